/*
 * Walks the app from the manifest's launcher to the home screen in one Robolectric test, stopping
 * at each screen to print its texts and write its picture with show. Control passes between
 * screens through startNext, which builds whichever activity the previous screen last asked for,
 * so each startNext must follow the action that makes that request. The steps are the ones
 * launchToHome runs, split apart so the privacy screen, the check's dialog, the splash's privacy
 * dialog and the ad can each be captured.
 */
package dskb.cn.dskbandroidphone;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.welcome.ui.PrivacyActivity;
import dskb.cn.dskbandroidphone.welcome.ui.SplashActivity;

/**
 * The start program (mvn test -Dtest=AppStart): the server replacement, the application and the
 * launcher from the manifest, as a first-time user who agrees, to the home screen. Each screen's
 * visible texts are printed and its picture written to screens/ in the build dir.
 *
 * The pictures need Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE), which its
 * native runtime offers on Linux x86_64 and macOS; elsewhere the texts are printed all the same.
 *
 * The signature check stays in force: this host's build is not signed with the expected key, so
 * the check shows its mismatch dialog. The run begins behind it, from the splash's next step.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        show("1-launcher", startActivity(launcherIntent()));
        PrivacyActivity privacy = (PrivacyActivity) startNext();
        show("2-privacy", privacy);
        agreePrivacyScreen(privacy);
        SplashActivity splash = (SplashActivity) startNext();
        // A dialog has its own window, so its picture comes from that window's decor view rather
        // than from the splash's.
        show("3-signature-check", visibleDialog().getWindow().getDecorView());
        continueBehindCheck(splash);
        // fetchConfig's reply comes back from the server replacement through the main looper, so
        // the dialog shows only after waitFor has idled it.
        waitFor("the splash's privacy dialog", 10000, () -> visibleDialog() != null);
        show("4-splash-privacy", visibleDialog().getWindow().getDecorView());
        agreeSplashPrivacy();
        // The ad counts as shown once its image view holds a drawable; capturing earlier would
        // give an empty frame.
        waitFor("the ad", 10000, () -> splash.ivSpash.getDrawable() != null);
        show("5-ad", splash);
        // The ad's countdown decides when home is requested, which is why this wait is twice as
        // long as the others.
        waitForNextActivity("the home screen", 20000);
        HomeActivity home = (HomeActivity) startNext();
        ViewGroup tabs = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        waitFor("the columns", 10000, () -> tabs.getChildCount() > 0);
        // The columns come first and the list second, because the first column's list can only
        // fill after the tabs exist.
        waitFor("the first column's list", 10000, () -> hasListItems(home.findViewById(R.id.container)));
        show("6-home", home);
    }
}
