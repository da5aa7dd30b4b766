/*
 * Shared harness for the app's Robolectric tests: it starts one server replacement per JVM, clears
 * the app's static singletons and the event bus before every test so each test sees a new process,
 * and after every test waits for outstanding HTTP calls. A test moves between screens by acting on
 * a view and then calling startNext, which builds the activity the app asked for. Every wait goes
 * through waitFor, which idles the main looper in short real-time steps so posted, delayed and
 * cross-thread callbacks all run. The lookups search visible views only, matching text exactly or
 * partly, and the taps push FastClickGuard's record back so no tap is dropped.
 */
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dskb.cn.dskbandroidphone.account.AccountService;
import dskb.cn.dskbandroidphone.account.SignedPostClient;
import dskb.cn.dskbandroidphone.analytics.AnalyticsUtils;
import dskb.cn.dskbandroidphone.core.cache.PresenterProvider;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.core.cache.ColumnCache;
import dskb.cn.dskbandroidphone.core.network.service.ColumnService;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.ColumnItem;
import dskb.cn.dskbandroidphone.home.model.NewsListLoader;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailModel;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.newsdetail.service.AudioService;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.share.ShareManager2;
import dskb.cn.dskbandroidphone.template.TemplateManager;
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

    /**
     * Static so the one server outlives each test's fresh application; it stays null in a sandbox
     * whose start met BindException.
     */
    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // On a device Retrofit hands its callbacks to the main thread; it knows the device by the
        // VM's name, which this host's VM doesn't carry.
        String vm = System.getProperty("java.vm.name");
        // The class is initialised between the two setProperty calls, while the name reads Dalvik,
        // and the original name is restored right after for everything else.
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, AppTestBase.class.getClassLoader());
        System.setProperty("java.vm.name", vm);
        // The name swap sits before this early return, so it runs for every test class, not only
        // for the one that starts the server.
        if (server != null) {
            return;
        }
        URI url = URI.create(System.getProperty("server.url"));
        try {
            // The data path is relative, so it resolves against the working directory the tests
            // run from.
            server = NewsServer.start(url.getPort(), Paths.get("stubs/server/data/content.json"));
        } catch (BindException alreadyRunning) {
            // another Robolectric sandbox of this JVM started it already
        }
    }

    /** The running server replacement, for what a user reads outside the app (an SMS code). */
    public static NewsServer server() {
        return server;
    }

    /**
     * Binding to the app's own service: the device creates the service and hands its binder to
     * the connection; this host only does so for the binder it is given.
     */
    @Before
    public void hostServices() {
        Intent audio = new Intent(RuntimeEnvironment.getApplication(), AudioService.class);
        // The service is built and created here, so AudioService's onCreate has run before onBind
        // supplies the binder that a bindService for this intent then receives.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(audio,
                audio.getComponent(), Robolectric.buildService(AudioService.class, audio).create().get().onBind(audio));
    }

    /**
     * Runs the main looper until the condition holds; fails after timeoutMs. The looper's clock
     * goes on with real time, so delayed posts run as they would on a device, and so do
     * callbacks that other threads post.
     */
    public static void waitFor(String what, long timeoutMs, BooleanSupplier condition) {
        // The deadline is fixed once, so a timeout of 10000 lasts at least ten seconds of wall
        // time, whatever the looper's own clock does.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Idling before the check lets a condition that only needs the already-queued posts
            // return without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met in the last round
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Twenty real milliseconds of sleep are matched by twenty on the looper's clock, so a
            // post delayed by 1000 ms runs after about fifty rounds, much as it would on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the activity that the app last asked to start (null if none). */
    public static Activity startNext() {
        // getNextStartedActivity takes the intent off the queue, so a second call returns the one
        // after it, or null.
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
        // The casts require that the launcher leads to the privacy screen and that screen to the
        // splash; any other order throws ClassCastException here.
        return (SplashActivity) startNext();
    }

    /** The launcher activity of the manifest. */
    public static Intent launcherIntent() {
        // The package manager resolves the manifest's launcher entry; if there were none, the null
        // intent would fail in startActivity.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Ticks the box and agrees: the privacy screen starts the splash again. */
    public static void agreePrivacyScreen(PrivacyActivity privacy) {
        privacy.cb_agreement.setChecked(true);
        // performClick runs the listener at once; any activity it starts is only queued and waits
        // for startNext.
        privacy.btn_privacy_ok.performClick();
    }

    public static Activity startActivity(Intent intent) {
        try {
            // The class comes from the intent's component name, so the intent must be explicit.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, post-create, resume and becoming
            // visible, as on a launch.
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
        // The latest dialog is the check's only while nothing else has opened a dialog since the
        // splash started.
        ShadowDialog.getLatestDialog().dismiss();
        // fetchConfig is private and found by name at run time, so renaming it breaks this line
        // with NoSuchMethodException, and its own exceptions arrive wrapped in
        // InvocationTargetException.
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
        // The tabs are built from the server's columns, so a child count above zero means the
        // column reply has been handled.
        waitFor("the columns", 10000, () -> bottomTabs(home).getChildCount() > 0);
        return home;
    }

    public static ViewGroup bottomTabs(HomeActivity home) {
        // pressTab needs the tabs to be direct children of this container.
        return home.findViewById(R.id.ll_home_bottom_navigation_bottom);
    }

    /** Waits until the app has asked to start an activity (the ad counts down pageTime seconds). */
    public static void waitForNextActivity(String what, long timeoutMs) {
        // peekNextStartedActivity leaves the intent queued, so the startNext that follows still
        // receives it.
        waitFor(what, timeoutMs, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    public static Dialog visibleDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at: an older dialog still showing under a newer
        // dismissed one yields null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible views under root, depth first. */
    public static List<View> visibleViews(View root) {
        List<View> views = new ArrayList<>();
        // A hidden or gone view cuts off its whole subtree; the root's ancestors are not checked.
        if (root.getVisibility() != View.VISIBLE) {
            return views;
        }
        views.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Parent before children and children in index order, so find and shown return the
                // topmost, earliest match in the tree.
                views.addAll(visibleViews(group.getChildAt(i)));
            }
        }
        return views;
    }

    /** The page as the server serves it. */
    public static String served(String url) throws Exception {
        // A reply with an error status makes openStream throw an IOException rather than return
        // its body.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A page's form posted to the server, as its script posts it. */
    public static String post(String path, String form) throws Exception {
        // The path is joined after a single slash, so "activity/signUp" becomes server.url +
        // "/activity/signUp"; a leading slash in path would double it.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("server.url") + "/" + path).openConnection();
        // setDoOutput turns the request into a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            // The form is written as its UTF-8 bytes exactly as given; no URL encoding is done
            // here.
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply is what sends the request, and an error status throws an IOException
        // here.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The texts of the visible text views under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : visibleViews(root)) {
            // Empty texts are left out, so blank labels never appear in the list.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Whether a visible list under root shows items. */
    public static boolean hasListItems(View root) {
        for (View view : visibleViews(root)) {
            // Both kinds are ViewGroups, so the cast holds; only rows already laid out count, not
            // the adapter's items.
            if ((view instanceof AdapterView || view instanceof RecyclerView) && ((ViewGroup) view).getChildCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** The first visible view under root whose text holds the given text, or null. */
    public static TextView find(View root, String text) {
        for (View view : visibleViews(root)) {
            // A partial match: find(root, "音频") also returns a view reading "本周音频精选" if it comes
            // first.
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
                return (TextView) view;
            }
        }
        return null;
    }

    /** Prints the screen's visible texts and writes it as screens/NAME.png in the build dir. */
    public static void show(String name, View root) throws Exception {
        // Idling first lets pending layout and data posts land before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name + ": " + texts(root));
        // The root must be laid out: a width or height of zero makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // a view's animation (a fade-in) runs by the frame time of its draws: draw frames while it
        // runs, up to a second
        long end = System.currentTimeMillis() + 1000;
        // The loop draws at least once and stops after a second or once no visible view has an
        // unfinished animation.
        do {
            // mAttachInfo is set only on attached views; its mDrawingTime set to now makes each
            // draw advance a running animation by real time.
            if (ReflectionHelpers.getField(root, "mAttachInfo") != null) {
                ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            }
            // Each frame starts transparent, so a fading view is not blended over the previous
            // frame.
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end && visibleViews(root).stream()
                .anyMatch(view -> view.getAnimation() != null && !view.getAnimation().hasEnded()));
        // The screens directory lies two levels above the directory holding
        // robolectric.properties, which must be a plain file on disk for toURI to become a File.
        File dir = new File(new File(AppTestBase.class.getResource("/robolectric.properties").toURI())
                .getParentFile().getParentFile(), "screens");
        dir.mkdirs();
        // An existing picture of the same name is overwritten; the quality value has no effect for
        // PNG, which is lossless.
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }

    /**
     * Taps a view as a user does, a while after the last tap: the app drops taps that come within
     * half a second of the last one (FastClickGuard). Robolectric starts each test's clock anew,
     * but not that guard's record of the last tap, so the record is set a second back first.
     */
    public static void press(View view) {
        // Setting the record to a second ago keeps the gap from the last tap above the guard's
        // half second on this test's fresh clock.
        ReflectionHelpers.setStaticField(FastClickGuard.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
        view.performClick();
        // Idling runs what the click posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the row, tab or button that shows exactly the given text, once it shows: its nearest
     * clickable ancestor (or itself) holds the listener, or else the list that holds it as a row.
     */
    public static void pressText(View root, String text) {
        // shown matches the whole text, so the tap never lands on a longer text that merely
        // contains it.
        waitFor("\"" + text + "\"", 10000, () -> shown(root, text) != null);
        View view = shown(root, text);
        // The climb stops at the first clickable view or at a direct child of a list; a text with
        // neither above it would climb past the window's root and fail on the cast.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            ReflectionHelpers.setStaticField(FastClickGuard.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
            // A row has no click listener of its own, so the list's item listener is called with
            // the row's position and its adapter id.
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        press(view);
    }

    /** The first visible text view under root whose text is exactly the given text, or null. */
    public static TextView shown(View root, String text) {
        for (View view : visibleViews(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return (TextView) view;
            }
        }
        return null;
    }

    /** Taps home's bottom tab of the given name (the tab's frame holds the listener). */
    public static void pressTab(HomeActivity home, String name) {
        // The name is matched partly, then the climb goes up to the tab's frame, the direct child
        // of the tabs container.
        View tab = find(bottomTabs(home), name);
        while (tab.getParent() != bottomTabs(home)) {
            tab = (View) tab.getParent();
        }
        press(tab);
    }

    /** Taps the row of the given name in the user centre's list (a tab of home). */
    public static void pressUserCentreRow(HomeActivity home, String name) {
        ListView list = home.findViewById(R.id.user_center_mlv);
        // The adapter's items are searched, not the laid-out rows, so a row scrolled out of sight
        // is still found.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ColumnItem && name.equals(((ColumnItem) item).getName())) {
                ReflectionHelpers.setStaticField(FastClickGuard.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
                // getView with no view to reuse builds a fresh row, and the position is passed as
                // the item id as well.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name + " in the user centre");
    }

    /**
     * Lets the app's requests that are still on their way come back before the test ends: a reply
     * that came later would reach the next test's fresh application. Gives up after ten seconds
     * (a screen that polls keeps its client busy). The app's calls go through ServiceFactory's
     * client.
     */
    @After
    public void drainRequests() {
        // ServiceFactory's static retrofit is read by name; it is null when the test made no
        // request, and then there is nothing to wait for.
        okhttp3.OkHttpClient service = ReflectionHelpers.getStaticField(ServiceFactory.class, "retrofit") == null ? null
                : (okhttp3.OkHttpClient) ((retrofit2.Retrofit) ReflectionHelpers.getStaticField(ServiceFactory.class, "retrofit")).callFactory();
        try {
            // Only calls the dispatcher counts as running are awaited.
            waitFor("the app's requests", 10000, () -> service == null || service.dispatcher().runningCallsCount() == 0);
        } catch (AssertionError stillBusy) {
            // the next test may see a late reply
        }
    }

    /**
     * A device starts each run of the app in a new process. Robolectric gives each test a new
     * application but keeps the loaded classes, so the app's singletons would still hold the last
     * test's application (its caches, its files): they are made anew, as in a new process.
     */
    @Before
    public void newProcess() throws Exception {
        // A new app singleton holding the application must be added to this list, or it carries
        // state from test to test.
        for (Class<?> singleton : new Class<?>[]{TemplateManager.class, ColumnCache.class, PresenterProvider.class,
                RequestManager.class, ColumnService.class, NewsDetailModel.class, PriseModel.class, EventModel.class,
                CollectModel.class, UserInfoManager.class, AccountService.class, SignedPostClient.class, AppState.class,
                ShareManager.class, ShareManager2.class, DataAnalysisManager.class, ReminderManager.class,
                ReminderManager2.class, NewsListLoader.class, AnalyticsUtils.class}) {
            for (Field field : singleton.getDeclaredFields()) {
                // Only static, non-final fields whose type belongs to the app's package are
                // cleared; final fields and fields of JDK or library types keep their values.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && field.getType().getName().startsWith("dskb.cn.dskbandroidphone.")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // the event bus too: the last test's screens, which this host never destroys, stay
        // registered on it and would act on this test's events (a log-in)
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    /** The page that home's news pager shows (its top tab's column), once it is there. */
    public static View newsPage(HomeActivity home) {
        // The pager, its current fragment and that fragment's view each appear later than the one
        // before, so all three are awaited.
        waitFor("the news pager's page", 10000, () -> newsPager(home) != null && newsPager(home).getCurrentFragment() != null
                && newsPager(home).getCurrentFragment().getView() != null);
        return newsPager(home).getCurrentFragment().getView();
    }

    /** The top tabs of home's news pager (the columns under the bottom tab), once they are there. */
    public static View topTabs(HomeActivity home) {
        // Called only for its wait: the top tabs sit in the activity, not in the page.
        newsPage(home);
        return home.findViewById(R.id.main_tab_layout);
    }

    public static NewsViewPagerFragment newsPager(HomeActivity home) {
        // Only the activity's top-level fragments are searched, and the first visible news pager
        // wins.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsViewPagerFragment && fragment.isVisible()) {
                return (NewsViewPagerFragment) fragment;
            }
        }
        return null;
    }

    /** Logs in on the log-in screen that a gate opened; returns once it has closed. */
    public static void logIn(Activity login, String mobile, String password) {
        ((android.widget.EditText) login.findViewById(R.id.edit_login_phone)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.edit_login_pwd)).setText(password);
        press(login.findViewById(R.id.btn_login));
        // isFinishing turns true as soon as the screen calls finish, before it is destroyed.
        waitFor("the log-in", 10000, login::isFinishing);
    }

    /**
     * The user comes back to a screen that another one covered: on a device it pauses under the
     * other and resumes on return; this host leaves a covered screen resumed, so both are done here.
     */
    public static void returnTo(Activity activity) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause before resume, so the covered screen's onResume code runs as when the user comes
        // back.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
