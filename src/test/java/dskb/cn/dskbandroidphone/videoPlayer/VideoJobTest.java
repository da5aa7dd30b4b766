/*
 * Checks that video screens load and play the expected media file. The 视频 tab opens a video detail
 * with related videos, the 小视频 column opens a list player, and a topic discussion's video opens
 * full screen. Players are read from private fields by reflection. Each test first presses the
 * mobile-data go-ahead 继续播放 and then waits for playback and a source URI ending in the video's
 * file. The topic test runs at the taller phone height from its own Config.
 */
package dskb.cn.dskbandroidphone.videoPlayer;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.source.UrlSource;
import com.bravizo.model.widget.AliyunVodPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.activity.VideoBraviZoViewActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.smallVideo.view.AliyunListPlayerView;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job: video (the 视频 tab, article type 2) and short video (the 小视频 column, type 21). */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest extends AppTestBase {

    @Test
    public void videoTabOpensTheVideoWithItsRelatedOnesAndPlaysIt() throws Exception {
        HomeActivity home = launchToHome();
        pressTab(home, "视频");
        pressText(home.getWindow().getDecorView(), "视频：城市夜景");
        // The detail screen is awaited before startNext creates it.
        waitForNextActivity("the video", 5000);
        VideoDetailsActivity video = (VideoDetailsActivity) startNext();
        View root = video.getWindow().getDecorView();
        waitFor("the related videos", 10000, () -> shown(root, "视频：非遗手艺") != null);
        assertNotNull(shown(root, "视频：城市夜景"));

        // on mobile data the video waits for the user's go-ahead
        pressText(root, "继续播放");
        AliyunVodPlayerView player = ReflectionHelpers.getField(video, "playerView");
        waitFor("the video to play", 5000, player::isPlaying);
        // The source is checked after playing starts, so the file name confirms which video the
        // player loaded.
        assertTrue(ReflectionHelpers.<String>getField(player, "lastSourceUri").endsWith("/media/v10108.mp4"));
    }

    @Test
    public void shortVideoOpensTheColumnsVideosAndPlaysTheTappedOneOnTheUsersGoAhead() throws Exception {
        HomeActivity home = launchToHome();
        pressText(home.getWindow().getDecorView(), "小视频");
        pressText(home.getWindow().getDecorView(), "小视频：雨后彩虹");
        waitForNextActivity("the short videos", 5000);
        SmallVideoListPlayerActivity shortVideos = (SmallVideoListPlayerActivity) startNext();
        View root = shortVideos.getWindow().getDecorView();
        // The list player view is private to the activity and is read from mListPlayerView.
        AliyunListPlayerView list = ReflectionHelpers.getField(shortVideos, "mListPlayerView");

        // on mobile data the list waits for the user's go-ahead
        pressText(root, "继续播放");
        Object player = list.player;
        // The list player's state field is polled until it reads 3. The state is read through the
        // list's player field.
        waitFor("the tapped video to play", 5000, () -> ReflectionHelpers.<Integer>getField(player, "state") == 3);
        // The source field's URI must end with the tapped video's file, v10111.mp4.
        assertTrue(ReflectionHelpers.<UrlSource>getField(player, "source").getUri().endsWith("/media/v10111.mp4"));
    }

    /** A phone's height: the topic's header leaves the default screen no room for its list. */
    @Test
    @Config(qualifiers = "h780dp")
    public void topicDiscussionsVideoPlaysFullScreen() throws Exception {
        HomeActivity home = launchToHome();
        pressText(topTabs(home), "话题");
        pressText(newsPage(home), "我的城市美食");
        Activity topic = startNext();
        View screen = topic.getWindow().getDecorView();
        waitFor("the topic's discussions", 10000, () -> find(screen, "夜市小吃探店") != null);
        View row = find(screen, "夜市小吃探店");
        // Climbs from the text to the RecyclerView's direct child, which is the discussion's row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // controller_stop_play2 is looked up inside that row, so the press starts this
        // discussion's video and not another's.
        press(row.findViewById(R.id.controller_stop_play2));
        VideoBraviZoViewActivity video = (VideoBraviZoViewActivity) startNext();
        pressText(video.getWindow().getDecorView(), "继续播放");
        AliyunVodPlayerView player = ReflectionHelpers.getField(video, "playerView");
        waitFor("the discussion's video to play", 5000, player::isPlaying);
        // The full-screen player's source must end with d2.mp4, the file of the discussion that
        // was pressed.
        assertTrue(ReflectionHelpers.<String>getField(player, "lastSourceUri").endsWith("/media/d2.mp4"));
    }
}
