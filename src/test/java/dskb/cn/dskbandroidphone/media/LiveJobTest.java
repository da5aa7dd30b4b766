/*
 * Follows a live event from the 直播 column: its posts arrive from the server, its introduction tab
 * renders the abstract as HTML, and its stream plays once playback on mobile data is confirmed.
 * The fields introductionFragment and playerView of the detail screen, and lastSourceUri of the
 * player, are read by reflection, so renaming any of them breaks the test. Each wait allows 5000
 * or 10000 ms for the server and the player.
 */
package dskb.cn.dskbandroidphone.media;

import android.view.View;
import android.webkit.WebView;

import com.bravizo.model.widget.AliyunVodPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.fragments.IntroductionFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: live event (article type 6), from the 直播 column. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobTest extends AppTestBase {

    @Test
    public void liveEventShowsTheServersPostsAndPlaysItsStream() throws Exception {
        HomeActivity home = launchToHome();
        pressText(home.getWindow().getDecorView(), "直播");
        pressText(home.getWindow().getDecorView(), "直播：城市音乐节");
        waitForNextActivity("the live event", 5000);
        LivingListItemDetailActivity live = (LivingListItemDetailActivity) startNext();
        View root = live.getWindow().getDecorView();
        waitFor("the event's posts", 10000, () -> shown(root, "领先选手已过半程。") != null);
        assertNotNull(shown(root, "直播中"));
        // the introduction page, made after the event came in, shows its abstract
        IntroductionFragment introduction = ReflectionHelpers.getField(live, "introductionFragment");
        WebView page = introduction.getView().findViewById(R.id.webViewHtml);
        // The abstract is given to the page as HTML data through loadDataWithBaseURL, not as an
        // address, so the last loaded data is searched.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("城市马拉松今晨开跑。"));

        // on mobile data the stream waits for the user's go-ahead
        pressText(root, "点击刷新");
        pressText(root, "继续播放");
        AliyunVodPlayerView player = ReflectionHelpers.getField(live, "playerView");
        // isPlaying is polled until it turns true or 5000 ms pass.
        waitFor("the stream", 5000, player::isPlaying);
        // Only the end of the stream's address is compared, so the server's host does not matter.
        assertTrue(ReflectionHelpers.<String>getField(player, "lastSourceUri").endsWith("/media/live7001.m3u8"));
    }
}
