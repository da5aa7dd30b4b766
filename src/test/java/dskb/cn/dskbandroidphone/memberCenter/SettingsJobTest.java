/*
 * Robolectric tests that drive the app from its home screen to the user centre's settings and the
 * screens they open, then check what the server got or sent back. The feedback, about and policy
 * pages, the account cancelling page and the cache clearing each get their own test, and each test
 * starts again from launchToHome. The cancelling tests talk to the page's web view through
 * pageGoesTo, which sends an xkyapp address into the app's own link handling. The app's reply is
 * read as the last loaded javascript: address. AskPoliticalJobTest reuses webView and pageGoesTo.
 */
package dskb.cn.dskbandroidphone.memberCenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.home.ui.AccountCancelActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.AboutActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: settings, about, feedback, the policy pages and account cancelling. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends AppTestBase {

    /**
     * Returns the first WebView among the activity's visible views, in the order visibleViews
     * yields them.
     */
    public static WebView webView(Activity activity) {
        for (View view : visibleViews(activity.getWindow().getDecorView())) {
            if (view instanceof WebView) {
                return (WebView) view;
            }
        }
        // Null when no WebView is visible, so a caller that passes the result to shadowOf fails
        // there.
        return null;
    }

    /** The page goes to url, as its own script or link would. */
    public static void pageGoesTo(WebView page, String url) {
        // Calls the client's shouldOverrideUrlLoading, the method a real navigation goes through,
        // so the app's own handling of xkyapp and outside addresses runs. The request claims the
        // main frame, no redirect, a user gesture, GET and no headers.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        });
        // Idling the main looper runs the work the handler posted (the javascript answer, a
        // finish), so asserts made right after this call see it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackFromSettingsReachesTheServer() throws Exception {
        HomeActivity home = launchToHome();
        pressTab(home, "我的");
        pressUserCentreRow(home, "设置");
        Activity settings = startNext();
        press(settings.findViewById(R.id.btn_setting_feedback));
        Activity feedback = startNext();
        press(feedback.findViewById(R.id.btn_feedback_commit));
        // With the content still empty, commit only shows the prompt toast and the screen stays
        // open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("希望增加夜间模式");
        press(feedback.findViewById(R.id.btn_feedback_commit));
        // The screen finishes only once the server has answered, so waiting up to 10000 ms for
        // isFinishing waits for the upload.
        waitFor("the server's answer", 10000, feedback::isFinishing);
        assertEquals("反馈提交成功，感谢您的意见", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutAndThePolicyPagesAreTheConfiguredSitesPages() throws Exception {
        HomeActivity home = launchToHome();
        String config = ReaderApplication.getInstace().configUrl;
        pressTab(home, "我的");
        pressUserCentreRow(home, "关于");
        Activity about = startNext();
        assertTrue(about instanceof AboutActivity);
        String aboutUrl = shadowOf(webView(about)).getLastLoadedUrl();
        // startsWith rather than equals, so a query added after aboutus.html still passes.
        assertTrue(aboutUrl, aboutUrl.startsWith(config + "/aboutus.html"));
        assertTrue(served(aboutUrl).contains("关于我们"));

        pressUserCentreRow(home, "设置");
        Activity settings = startNext();
        press(settings.findViewById(R.id.btn_setting_protocol));
        // getNextStartedActivity takes the intent off the queue, so each press here is followed by
        // exactly one read of its own intent.
        Intent protocol = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(config + "/protocol.html", protocol.getStringExtra("url"));
        assertTrue(served(protocol.getStringExtra("url")).contains("用户协议"));
        press(settings.findViewById(R.id.btn_setting_privacy));
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(config + "/privacy.html", privacy.getStringExtra("url"));
        assertTrue(served(privacy.getStringExtra("url")).contains("隐私政策"));
    }

    @Test
    public void cancellingTheAccountOnItsPageLogsOut() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13719200000", "k2pass01");
        pressUserCentreRow(home, "设置");
        Activity settings = startNext();
        press(settings.findViewById(R.id.setting_logout_cancellation));
        Activity cancel = startNext();
        assertTrue(cancel instanceof AccountCancelActivity);
        WebView page = webView(cancel);
        waitFor("the cancelling page", 10000, () -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page's address has to carry the logged-in account's uid, 1192 for this account, as
        // the uid parameter.
        assertTrue(url, url.contains("/appAccountCancel?") && url.contains("&uid=1192"));
        assertTrue(served(url).contains("注销账号"));

        // the page's button asks the app to sign the uid with its token; the page sends the sign
        assertTrue(served(url).contains("xkyapp://getAccountTokenSign//?str=1192"));
        pageGoesTo(page, "xkyapp://getAccountTokenSign//?str=1192");
        // The app answers by loading "javascript: getAccountTokenSign('…')". The JSON between the
        // first and the last single quote holds sign and token.
        waitFor("the app's sign", 10000, () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript: getAccountTokenSign('"));
        String script = shadowOf(page).getLastLoadedUrl();
        JSONObject signed = new JSONObject(script.substring(script.indexOf('\'') + 1, script.lastIndexOf('\'')));
        // The cancel request goes to the server directly with the app's sign and token, as the
        // page's own script would send it.
        assertEquals("{\"success\":true,\"msg\":\"账号已注销\"}", post("api/accountCancel",
                "uid=1192&sign=" + signed.getString("sign") + "&token=" + signed.getString("token")));
        pageGoesTo(page, "xkyapp://logoutAccount");
        // The logout address finishes the page and clears the stored account. pageGoesTo has
        // already idled the looper, so no wait is needed.
        assertTrue(cancel.isFinishing());
        assertNull(ReaderApplication.getInstace().getAccountInfo());

        // The cancelled account can no longer log in: the refusal toast shows and the log-in
        // screen stays open.
        Activity login = LoginJobTest.logIn(home, "13719200000", "k2pass01");
        waitFor("the refusal", 10000, () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void theCancellingPageSignsOnlyForTheServersPages() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, "13800000000", "123456");
        pressUserCentreRow(home, "设置");
        press(startNext().findViewById(R.id.setting_logout_cancellation));
        WebView page = webView(startNext());
        waitFor("the cancelling page", 10000, () -> shadowOf(page).getLastLoadedUrl() != null);
        pageGoesTo(page, "xkyapp://getAccountTokenSign//?str=1");
        waitFor("the app's sign", 10000, () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript: getAccountTokenSign('"));
        // a link on it leads to another site, which asks the same and gets nothing
        pageGoesTo(page, "https://www.example.com/");
        pageGoesTo(page, "xkyapp://getAccountTokenSign//?str=1");
        // After the move to another site the sign request loads nothing, so the last loaded
        // address stays that site's.
        assertEquals("https://www.example.com/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void clearingTheCacheEmptiesTheImageCache() throws Exception {
        HomeActivity home = launchToHome();
        pressTab(home, "我的");
        pressUserCentreRow(home, "设置");
        Activity settings = startNext();
        // a picture that the lists left in the image cache
        FutureTarget<File> picture = Glide.with(settings).downloadOnly().load(System.getProperty("server.url") + "/img/cached.png").submit();
        waitFor("the cached picture", 10000, picture::isDone);
        File cached = picture.get();
        assertTrue(cached.exists());
        press(settings.findViewById(R.id.btn_setting_clean));
        // Clearing asks for confirmation first, so the dialog's confirm button has to be pressed.
        press(LoginJobTest.button(visibleDialog().getWindow().getDecorView(), "确定"));
        waitFor("the cleared cache", 10000, () -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
    }
}
