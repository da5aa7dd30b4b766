/*
 * Tests the report (举报) web page shown in ReportActivity, opened from the user centre or from an
 * article's share sheet. One test answers the page's picture request through the report_app
 * bridge, hands back a gallery pick and waits for the app to give the uploaded URL to the page's
 * setSubmitFile. The other submits twice through submit(), which plays the page's script part by
 * hand. It then reads the server's stored feedback to check each report's reporter uid and target.
 */
package dskb.cn.dskbandroidphone.memberCenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.comment.CommentJobTest;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.ReportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: report content (举报), the report page and a picture it attaches (OSS). */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest extends AppTestBase {

    @Test
    public void theReportPageGetsThePictureItAsksForUploaded() throws Exception {
        HomeActivity home = launchToHome();
        pressTab(home, "我的");
        pressUserCentreRow(home, "举报");
        Activity report = startNext();
        assertTrue(report instanceof ReportActivity);
        WebView page = SettingsJobTest.webView(report);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page URL must start with the server's reportSubmitInfo path, the post_sid string and
        // "_0_". The rest of the URL is not checked.
        assertTrue(url, url.startsWith(System.getProperty("server.url") + "/reportSubmitInfo/" + report.getString(R.string.post_sid) + "_0_"));
        assertTrue(served(url).contains("举报"));

        // a while later the page's picture field asks for one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Object bridge = shadowOf(page).getJavascriptInterface("report_app");
        // Calls the bridge the way the picture field does, with "1" and the field id pic1. The id
        // must come back in the setSubmitFile call below.
        bridge.getClass().getMethod("checkIsHasWritePermissions", String.class, String.class).invoke(bridge, "1", "pic1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File picture = PersonalInfoJobTest.picture(report, "evidence.jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The Android Q path is set to the same file, so the upload finds it whichever path the
        // activity reads.
        media.setAndroidQToPath(picture.getPath());
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, PersonalInfoJobTest.picked(media));

        // The app answers the page by loading a javascript: URL, and the wait ends once that URL
        // is the setSubmitFile call.
        waitFor("the uploaded picture", 15000, () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript: setSubmitFile("));
        String script = shadowOf(page).getLastLoadedUrl();
        // The text between the first "(" and the last ")" is parsed as JSON, so
        // "setSubmitFile({...})" gives "{...}".
        JSONObject file = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        assertTrue(file.toString(), file.getString("fileId").equals("pic1")
                && file.getString("url").startsWith(System.getProperty("server.url") + "/uploads/"));
        try (InputStream served = new URL(file.getString("url")).openStream()) {
            assertTrue(served.readAllBytes().length > 0);
        }
    }

    @Test
    public void reportsFromTheUserCentreAndAnArticlesShareSheetAreStoredWithReporterAndTarget() throws Exception {
        HomeActivity home = launchToHome();
        LoginJobTest.loggedIn(home, LoginJobTest.MOBILE, LoginJobTest.PASSWORD);
        pressUserCentreRow(home, "举报");
        submit((ReportActivity) startNext(), "用户中心的举报");

        // Goes back to the first bottom tab before opening the article from home.
        press(bottomTabs(home).getChildAt(0));
        Activity article = CommentJobTest.openArticle(home, "城市地铁新线今日开通");
        // The share sheet's 举报 item is pressed only after the article's articleType field has been
        // loaded.
        waitFor("the article's type", 10000, () -> ReflectionHelpers.getField(article, "articleType") != null);
        press(article.findViewById(R.id.img_btn_detail_share));
        PraiseCollectShareJobTest.pressShareItem(visibleDialog(), "举报");
        submit((ReportActivity) startNext(), "文章的举报");

        // Both reports must be stored with uid 1015. Their targets must be 0_0_0 for the user
        // centre and 2_10001_0 for article 10001.
        String reports = server().posted("feedback");
        assertTrue(reports, reports.contains("{\"uid\":\"1015\",\"target\":\"0_0_0\",\"pics\":\"\",\"content\":\"用户中心的举报\"")
                && reports.contains("{\"uid\":\"1015\",\"target\":\"2_10001_0\",\"pics\":\"\",\"content\":\"文章的举报\""));
    }

    /**
     * What the report page's script does (X5 runs it on a device, a host these machines lack): it
     * makes the app's 提交 its submit button, whose reportSubmit() posts the page's form.
     */
    private static void submit(ReportActivity report, String text) throws Exception {
        WebView page = SettingsJobTest.webView(report);
        String html = served(shadowOf(page).getLastLoadedUrl());
        // The served HTML must still contain the setTopTitle call and the reportSubmit function
        // this method imitates, so a changed page fails here instead of being posted wrongly.
        assertTrue(html, html.contains("report_app.setTopTitle(3,") && html.contains("function reportSubmit()"));
        // setTopTitle(3, "提交") is called on the bridge by reflection as the page's script would
        // call it. Idling then lets the activity put up its submit button.
        ReflectionHelpers.callInstanceMethod(shadowOf(page).getJavascriptInterface("report_app"), "setTopTitle",
                ReflectionHelpers.ClassParameter.from(int.class, 3), ReflectionHelpers.ClassParameter.from(String.class, "提交"));
        shadowOf(Looper.getMainLooper()).idle();
        press(report.findViewById(R.id.baoliao_save));
        // Pressing the submit button must make the activity call reportSubmit() in the page.
        assertEquals("javascript:reportSubmit()", shadowOf(page).getLastLoadedUrl());
        StringBuilder form = new StringBuilder("content=" + URLEncoder.encode(text, "UTF-8"));
        // Every name/value input in the HTML is appended URL-encoded after content, rebuilding the
        // form that reportSubmit posts. For example, name="a" value="b x" adds "&a=b+x".
        Matcher field = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (field.find()) {
            form.append('&').append(field.group(1)).append('=').append(URLEncoder.encode(field.group(2), "UTF-8"));
        }
        // The server must accept the rebuilt form with success true and the message 提交成功.
        assertEquals("{\"success\":true,\"msg\":\"提交成功\"}", post("api/feedBack", form.toString()));
    }
}
