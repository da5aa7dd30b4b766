/*
 * Robolectric tests of logging in and out: from the user centre and log-in screen, a wrong
 * password, a stale stored token, an account the server refuses, and third-party log-in. logIn
 * fills in and sends the log-in form, and loggedIn then waits until the log-in screen finishes,
 * the point toast appears and the account has a nickname. Other test classes call loggedIn to get
 * a logged-in user. loggedOut confirms the settings log-out and waits for the server's toast.
 * Account state is read through ReaderApplication's account info, which is null while logged out.
 */
package dskb.cn.dskbandroidphone.memberCenter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job: log in / out (user centre, log-in screen, settings). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends AppTestBase {

    /** A user of the server's data that only these account tests use. */
    public static final String MOBILE = "13715000000";
    /**
     * This is the password the server holds for MOBILE.
     */
    public static final String PASSWORD = "g4pass01";

    /** User centre, its log-in link, phone and password sent: returns the log-in screen. */
    static Activity logIn(HomeActivity home, String mobile, String password) {
        // The user centre's log-in link is only shown while logged out, so this must be called
        // before any log-in.
        pressTab(home, "我的");
        press(home.findViewById(R.id.user_header_login_tv));
        Activity login = startNext();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_login_pwd)).setText(password);
        press(login.findViewById(R.id.btn_login));
        // The log-in screen is returned straight away. Callers wait for the outcome themselves, as
        // a failed log-in leaves the screen open.
        return login;
    }

    public static void loggedIn(HomeActivity home, String mobile, String password) {
        Activity login = logIn(home, mobile, password);
        // The log-in screen finishes itself only when the log-in succeeds.
        waitFor("the log-in", 10000, login::isFinishing);
        // a log-in earns a point; the award clears the stored name until the base info comes back
        waitFor("the log-in's point and the account's base info", 10000, () -> "积分 +1".equals(ShadowToast.getTextOfLatestToast())
                && !StringUtils.isEmpty(ReaderApplication.getInstace().getAccountInfo().getNickName()));
    }

    /** Settings, 退出登录, confirmed: returns once the server has answered. */
    public static void loggedOut(HomeActivity home) {
        // The user centre row 设置 opens settings, and its log-out has to be confirmed in a dialog.
        pressUserCentreRow(home, "设置");
        Activity settings = startNext();
        press(settings.findViewById(R.id.setting_logout_tv));
        press(button(visibleDialog().getWindow().getDecorView(), "确定"));
        // The helper returns only when the server's log-out toast appears.
        waitFor("the log-out", 10000, () -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The visible text view whose whole text is the given one. */
    static View button(View root, String text) {
        // The first match is returned in the order visibleViews yields the views. A text that
        // merely contains the given text does not count, and null means no match.
        for (View view : visibleViews(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    static String headerName(HomeActivity home) {
        // The header name is read from the user centre's text view, as it is currently shown.
        return ((TextView) home.findViewById(R.id.user_header_name_tv)).getText().toString();
    }

    @Test
    public void logInFromTheUserCentreThenLogOutInSettings() throws Exception {
        HomeActivity home = launchToHome();
        loggedIn(home, MOBILE, PASSWORD);
        // After a log-in, the header shows the account's nickname.
        assertEquals("账户测试员", headerName(home));
        // The account info holds the uid the server returned for this account.
        assertEquals(1015, ReaderApplication.getInstace().getAccountInfo().getUid());

        pressUserCentreRow(home, "设置");
        Activity settings = startNext();
        press(settings.findViewById(R.id.setting_logout_tv));
        press(button(visibleDialog().getWindow().getDecorView(), "确定"));
        // the server's answer to the log-out
        waitFor("the log-out", 10000, () -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the log-out, the account info is cleared to null, and the header switches from the
        // logged-in layout back to the log-in one.
        assertNull(ReaderApplication.getInstace().getAccountInfo());
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_header_new_login_lay).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.user_header_login_lay).getVisibility());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        HomeActivity home = launchToHome();
        Activity login = logIn(home, MOBILE, "not-the-password");
        // Any toast counts as the answer; its text is checked on the next line.
        waitFor("the server's answer", 10000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused log-in leaves the log-in screen open and stores no account.
        assertFalse(login.isFinishing());
        assertNull(ReaderApplication.getInstace().getAccountInfo());
    }

    @Test
    public void aStaleAppTokenIsDroppedAndTheLogInSentAgain() throws Exception {
        HomeActivity home = launchToHome();
        // An invalid app token is cached under app_token before the log-in. The log-in still has
        // to finish with the right uid.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("app_token", "expired");
        loggedIn(home, MOBILE, PASSWORD);
        assertEquals(1015, ReaderApplication.getInstace().getAccountInfo().getUid());
    }

    /** The server knows the account no more: each refused base info logs the app out at the server. */
    @Test
    public void aRefusedAccountIsLoggedOutEachTime() throws Exception {
        launchToHome();
        for (int i = 0; i < 2; i++) {
            // Toasts are reset on each round, so showedToast sees only that round's toasts. The
            // test then shows that a second refusal causes another server log-out.
            ShadowToast.reset();
            UserInfoManager.getInstance().fetchUserBaseInfo("999999");
            // Both toasts are needed: the refusal and the server's log-out answer.
            waitFor("the log-out", 10000, () -> ShadowToast.showedToast("用户不存在") && ShadowToast.showedToast("退出成功"));
        }
    }

    @Test
    public void thirdPartyLogInWithoutTheAppsInstalledIsReported() throws Exception {
        HomeActivity home = launchToHome();
        pressTab(home, "我的");
        press(home.findViewById(R.id.user_header_qq_iv));
        // Without QQ installed, pressing the QQ icon only shows the install hint.
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());

        press(home.findViewById(R.id.user_header_login_tv));
        Activity login = startNext();
        press(login.findViewById(R.id.img_login_wechat));
        // Without the WeChat app, the attempt fails with an authorisation toast, and no account is
        // set.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(ReaderApplication.getInstace().getAccountInfo());
    }
}
