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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.ReportActivity;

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
        assertTrue(url, url.startsWith(System.getProperty("server.url") + "/reportSubmitInfo/" + report.getString(R.string.post_sid) + "_0_"));
        assertTrue(SettingsJobTest.served(url).contains("举报"));

        // a while later the page's picture field asks for one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Object bridge = shadowOf(page).getJavascriptInterface("report_app");
        bridge.getClass().getMethod("checkIsHasWritePermissions", String.class, String.class).invoke(bridge, "1", "pic1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File picture = PersonalInfoJobTest.picture(report, "evidence.jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setAndroidQToPath(picture.getPath());
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, PersonalInfoJobTest.picked(media));

        waitFor("the uploaded picture", 15000, () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript: setSubmitFile("));
        String script = shadowOf(page).getLastLoadedUrl();
        JSONObject file = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        assertTrue(file.toString(), file.getString("fileId").equals("pic1")
                && file.getString("url").startsWith(System.getProperty("server.url") + "/uploads/"));
        try (InputStream served = new URL(file.getString("url")).openStream()) {
            assertTrue(served.readAllBytes().length > 0);
        }
    }
}
