/*
 * Exercises the two routes a push payload takes into the app. On a cold start, the
 * ReceiveGeTuiData service receives it and the user then passes the splash and home screens. When
 * home is open and the notification is tapped, GetuiTransitActivity routes it. Each test reads the
 * routed screen's intent from the application shadow and checks its target class and extras.
 * getNextStartedActivity removes the intent it returns, so each start can be read only once and
 * the reads must follow the starts in order.
 */
package dskb.cn.dskbandroidphone.push;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.welcome.ui.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: push. The tests hand the payload over as the push SDK's service does. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest extends AppTestBase {

    @Test
    public void pushOnAColdStartGoesThroughTheSplashAndHomeToItsArticle() throws Exception {
        // a user who agreed before, whose app is not running
        launchToSignatureCheck().finish();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ReceiveGeTuiData.class);
        // The payload is JSON with id, ti and ty; the assertions below expect ty 0 with id 10001
        // to end on NewsDetailActivity with news_id 10001.
        push.putExtra("getuiData", "{\"id\":10001,\"ti\":\"城市地铁新线今日开通\",\"ty\":0}");
        push.putExtra("isFromGeTui", true);
        // startCommand(0, 1) delivers the intent to onStartCommand with no flags and start id 1.
        Robolectric.buildService(ReceiveGeTuiData.class, push).create().startCommand(0, 1);

        SplashActivity splash = (SplashActivity) startNext();
        continueBehindCheck(splash);
        agreeSplashPrivacy();
        waitForNextActivity("the home screen", 20000);
        // This starts the home screen; the article that home launches next is awaited separately.
        startNext();
        waitForNextActivity("the pushed article", 10000);
        // Only the article's intent is inspected, so the detail screen itself is never created
        // here.
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(10001, article.getIntExtra("news_id", 0));
    }

    @Test
    public void pushTappedWhileHomeIsOpenOpensItsPageByType() throws Exception {
        launchToHome();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), GetuiTransitActivity.class);
        // With ty 4 the same fields route to LinkNewsDetailActivity, which also receives the title
        // as news_title.
        tap.putExtra("stringType", "{\"id\":10006,\"ti\":\"外链：市民服务平台上线\",\"ty\":4}");
        Activity transit = startActivity(tap);
        // The transit screen routes and closes itself within its own start.
        assertTrue(transit.isFinishing());
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(10006, link.getIntExtra("news_id", 0));
        assertEquals("外链：市民服务平台上线", link.getStringExtra("news_title"));
        // Building the routed screen from that intent checks that it starts with these extras.
        startActivity(link);
    }

    @Test
    public void pushWithoutAPayloadTappedWhileHomeIsOpenLeavesTheUserAtHome() throws Exception {
        HomeActivity home = launchToHome();
        // With no stringType extra there is nothing to route, so the transit screen closes and
        // home must stay open.
        Activity transit = startActivity(new Intent(RuntimeEnvironment.getApplication(), GetuiTransitActivity.class));
        assertTrue(transit.isFinishing());
        assertFalse(home.isFinishing());
    }
}
