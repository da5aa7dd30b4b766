package dskb.cn.dskbandroidphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.newsdetail.service.AudioService;
import dskb.cn.dskbandroidphone.welcome.ui.PrivacyActivity;
import dskb.cn.dskbandroidphone.welcome.ui.SplashActivity;
import newsserver.NewsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: starts the server replacement (stubs/server) on the port of the
 * "server.url" setting, and drives the app as Robolectric hosts it. Network callbacks post to the
 * main looper, so waiting means idling that looper until a condition holds.
 */
public abstract class AppTestBase {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // On a device Retrofit hands its callbacks to the main thread; it knows the device by the
        // VM's name, which this host's VM doesn't carry.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, AppTestBase.class.getClassLoader());
        System.setProperty("java.vm.name", vm);
        if (server != null) {
            return;
        }
        URI url = URI.create(System.getProperty("server.url"));
        try {
            server = NewsServer.start(url.getPort(), Paths.get("stubs/server/data/content.json"));
        } catch (BindException alreadyRunning) {
            // another Robolectric sandbox of this JVM started it already
        }
    }

    /**
     * Binding to the app's own service: the device creates the service and hands its binder to
     * the connection; this host only does so for the binder it is given.
     */
    @Before
    public void hostServices() {
        Intent audio = new Intent(RuntimeEnvironment.getApplication(), AudioService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(audio,
                audio.getComponent(), Robolectric.buildService(AudioService.class, audio).create().get().onBind(audio));
    }

    /**
     * Runs the main looper until the condition holds; fails after timeoutMs. The looper's clock
     * goes on with real time, so delayed posts run as they would on a device, and so do
     * callbacks that other threads post.
     */
    public static void waitFor(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the activity that the app last asked to start (null if none). */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : startActivity(intent);
    }

    /**
     * The launcher from the manifest, the privacy screen agreed, the splash again: returns the
     * splash showing its signature check's dialog (the check stays in force).
     */
    public static SplashActivity launchToSignatureCheck() {
        startActivity(launcherIntent());
        agreePrivacyScreen((PrivacyActivity) startNext());
        return (SplashActivity) startNext();
    }

    /** The launcher activity of the manifest. */
    public static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Ticks the box and agrees: the privacy screen starts the splash again. */
    public static void agreePrivacyScreen(PrivacyActivity privacy) {
        privacy.cb_agreement.setChecked(true);
        privacy.btn_privacy_ok.performClick();
    }

    public static Activity startActivity(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Behind the check: dismisses its dialog without its button (which ends the process) and goes
     * on from the point right after the check, the splash's own fetchConfig.
     */
    public static void continueBehindCheck(SplashActivity splash) throws Exception {
        ShadowDialog.getLatestDialog().dismiss();
        Method fetchConfig = SplashActivity.class.getDeclaredMethod("fetchConfig");
        fetchConfig.setAccessible(true);
        fetchConfig.invoke(splash);
    }

    /** Agrees to the splash's privacy dialog once the config has come in. */
    public static void agreeSplashPrivacy() {
        waitFor("the splash's privacy dialog", 10000,
                () -> visibleDialog() != null && visibleDialog().findViewById(R.id.tv_privacy_ok) != null);
        visibleDialog().findViewById(R.id.tv_privacy_ok).performClick();
    }

    /**
     * Launcher to home behind the signature check, as a first-time user who agrees: returns home
     * once its bottom tabs (the server's columns) are there.
     */
    public static HomeActivity launchToHome() throws Exception {
        SplashActivity splash = launchToSignatureCheck();
        continueBehindCheck(splash);
        agreeSplashPrivacy();
        waitForNextActivity("the home screen", 20000);
        HomeActivity home = (HomeActivity) startNext();
        waitFor("the columns", 10000, () -> bottomTabs(home).getChildCount() > 0);
        return home;
    }

    public static ViewGroup bottomTabs(HomeActivity home) {
        return home.findViewById(R.id.ll_home_bottom_navigation_bottom);
    }

    /** Waits until the app has asked to start an activity (the ad counts down pageTime seconds). */
    public static void waitForNextActivity(String what, long timeoutMs) {
        waitFor(what, timeoutMs, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    public static Dialog visibleDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible views under root, depth first. */
    public static List<View> visibleViews(View root) {
        List<View> views = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return views;
        }
        views.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(visibleViews(group.getChildAt(i)));
            }
        }
        return views;
    }

    /** The texts of the visible text views under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : visibleViews(root)) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Whether a visible list under root shows items. */
    public static boolean hasListItems(View root) {
        for (View view : visibleViews(root)) {
            if ((view instanceof AdapterView || view instanceof RecyclerView) && ((ViewGroup) view).getChildCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** The first visible view under root whose text holds the given text, or null. */
    public static TextView find(View root, String text) {
        for (View view : visibleViews(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
                return (TextView) view;
            }
        }
        return null;
    }

    /** Prints the screen's visible texts and writes it as screens/NAME.png in the build dir. */
    public static void show(String name, View root) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name + ": " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // a view's animation (a fade-in) runs by the frame time of its draws: draw frames while it
        // runs, up to a second
        long end = System.currentTimeMillis() + 1000;
        do {
            if (ReflectionHelpers.getField(root, "mAttachInfo") != null) {
                ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            }
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end && visibleViews(root).stream()
                .anyMatch(view -> view.getAnimation() != null && !view.getAnimation().hasEnded()));
        File dir = new File(new File(AppTestBase.class.getResource("/robolectric.properties").toURI())
                .getParentFile().getParentFile(), "screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }
}
