/*
 * Drives the splash screen under Robolectric through its start-up paths with helpers inherited
 * from AppTestBase. The first test stops at the signature-check dialog and confirms that nothing
 * has started yet. It then continues past the check, agrees to the privacy prompt and waits for
 * the ad, the theme colour and the home screen's tabs. The second test taps the ad, and the third
 * resolves a dskbapp link and checks the article it opens.
 */
package dskb.cn.dskbandroidphone.welcome;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.SettingsJobTest;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.welcome.ui.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: start, consent, ad, deep link. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest extends AppTestBase {

    @Test
    public void consentThenBehindTheSignatureCheckConfigAdAndHomeWithTheServersColumns() throws Exception {
        SplashActivity splash = launchToSignatureCheck();
        // the check is in force: its dialog shows and the splash goes no further
        assertTrue(texts(visibleDialog().getWindow().getDecorView()).toString().contains("签名校验失败"));
        // peek leaves the queue untouched, so null means no activity has been started while the
        // dialog is up.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Nothing behind the check has set the config on the application yet.
        assertNull(((ThemeData) RuntimeEnvironment.getApplication()).configResponse);

        continueBehindCheck(splash);
        agreeSplashPrivacy();
        waitFor("the ad", 10000, () -> splash.ivSpash.getDrawable() != null);
        // The configured theme colour must already be applied by the time the ad image is drawn.
        assertEquals("#C62828", ((ThemeData) RuntimeEnvironment.getApplication()).themeColor);
        waitForNextActivity("the home screen", 20000);
        // The cast fails the test if the next started activity is not the home screen.
        HomeActivity home = (HomeActivity) startNext();
        waitFor("the columns", 10000, () -> bottomTabs(home).getChildCount() > 0);
        // List equality checks both the five labels and their left-to-right order.
        assertEquals(Arrays.asList("新闻", "视频", "读报", "服务", "我的"), texts(bottomTabs(home)));
    }

    @Test
    public void aTapOnTheAdOpensTheAdsPage() throws Exception {
        SplashActivity splash = launchToSignatureCheck();
        continueBehindCheck(splash);
        agreeSplashPrivacy();
        waitFor("the ad", 10000, () -> splash.ivSpash.getDrawable() != null);
        press(splash.ivSpash);
        waitForNextActivity("the home screen", 20000);
        // The splash still moves on to home after the tap, so home is started first and the ad
        // page second. Swapping these two calls would pass the home screen to webView.
        startNext();
        Activity ad = startNext();
        String url = shadowOf(SettingsJobTest.webView(ad)).getLastLoadedUrl();
        assertTrue(url, url.contains("/adv_detail?newsid=4_"));
        assertTrue(served(url).contains("市民服务平台上线"));
    }

    @Test
    public void deepLinkOpensItsArticleByType() throws Exception {
        launchToHome();
        // ti is the percent-encoded title asserted below, and id and title must arrive unchanged
        // as extras.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dskbapp://?id=10001&ty=0&ti=%E6%A0%87%E9%A2%98"));
        // A null handler means no manifest filter accepts the dskbapp scheme.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull(handler);
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        startActivity(link);
        // The handler must forward to the article screen, and this takes that forwarded start off
        // the queue.
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // With a default of 0, a missing news_id fails as 0.
        assertEquals(10001, article.getIntExtra("news_id", 0));
        assertEquals("标题", article.getStringExtra("news_title"));
    }
}
