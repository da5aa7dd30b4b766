/*
 * Opens TV and radio channels from home's 电视 and 广播 tabs and checks what their players load.
 * openChannel presses the tab and then the channel name, waits for the channel screen to start,
 * and creates it. fragment finds the player's fragment among the children of the screen's top
 * fragments. waitForSource waits until the player reports playing and its lastSourceUri, read by
 * reflection, ends with the expected media file. That confirms both live and replay sources.
 */
package dskb.cn.dskbandroidphone.tvcast;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravizo.model.widget.AliyunVodPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastDetailsActivity;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastDetailsFragment;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastVideoDetailsFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job: TV and radio, the 电视 and 广播 columns. */
@RunWith(RobolectricTestRunner.class)
public class TvCastJobTest extends AppTestBase {

    /**
     * The tab and the channel are both pressed in home's window, so the channel must be visible
     * once the tab is selected.
     */
    private static TvCastDetailsActivity openChannel(HomeActivity home, String tab, String channel) throws Exception {
        pressText(home.getWindow().getDecorView(), tab);
        pressText(home.getWindow().getDecorView(), channel);
        waitForNextActivity("the channel", 5000);
        return (TvCastDetailsActivity) startNext();
    }

    /**
     * Searches one level deep: the child fragments of each top-level fragment. A fragment nested
     * further or at the top level is not found, and the AssertionError names the type.
     */
    private static <T extends Fragment> T fragment(TvCastDetailsActivity channel, Class<T> type) {
        for (Fragment parent : channel.getSupportFragmentManager().getFragments()) {
            for (Fragment child : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void waitForSource(AliyunVodPlayerView player, String file) {
        // Playing alone is not enough, since the player keeps playing while it switches; the file
        // name at the end of lastSourceUri shows which source is loaded.
        waitFor(file + " to play", 5000, () -> player.isPlaying()
                && ReflectionHelpers.<String>getField(player, "lastSourceUri").endsWith("/media/" + file));
    }

    @Test
    public void tvChannelPlaysLiveAndReplaysAProgrammeOfItsList() throws Exception {
        TvCastDetailsActivity channel = openChannel(launchToHome(), "电视", "新闻综合频道");
        View root = channel.getWindow().getDecorView();
        waitFor("the channel's programmes", 10000, () -> shown(root, "07:00 早间新闻") != null);
        assertNotNull(shown(root, "新闻综合频道 直播"));

        // on mobile data the stream waits for the user's go-ahead
        pressText(root, "继续播放");
        AliyunVodPlayerView player = fragment(channel, TvCastDetailsFragment.class).getPlayerView();
        waitForSource(player, "tv1.m3u8");
        pressText(root, "07:00 早间新闻");
        // Picking a programme asks for the go-ahead again before switching from the live tv1.m3u8
        // to the replay tv1_1.mp4.
        pressText(root, "继续播放");
        waitForSource(player, "tv1_1.mp4");
    }

    @Test
    public void onDemandChannelListsItsVideosAndPlaysTheTappedOne() throws Exception {
        TvCastDetailsActivity channel = openChannel(launchToHome(), "电视", "城市故事");
        View root = channel.getWindow().getDecorView();
        waitFor("the channel's videos", 10000, () -> shown(root, "城市故事 第二集") != null);
        assertNotNull(shown(root, "城市故事 第一集"));

        pressText(root, "城市故事 第二集");
        // This fragment's player is read from its vodPlayerView field by reflection, whereas the
        // live channel's fragment exposes getPlayerView.
        AliyunVodPlayerView player = ReflectionHelpers.getField(fragment(channel, TvCastVideoDetailsFragment.class), "vodPlayerView");
        waitForSource(player, "v17212.mp4");
    }

    @Test
    public void radioGridShowsWhatIsOnAirAndOpensTheStation() throws Exception {
        HomeActivity home = launchToHome();
        pressText(home.getWindow().getDecorView(), "广播");
        // The radio grid must show the programme on air before any station is opened; openChannel
        // then presses 广播 again, which keeps that tab.
        waitFor("what is on air", 10000, () -> shown(home.getWindow().getDecorView(), "交通早高峰") != null);
        TvCastDetailsActivity station = openChannel(home, "广播", "交通广播");
        View root = station.getWindow().getDecorView();
        waitFor("the station's programmes", 10000, () -> shown(root, "07:00 交通早高峰") != null);
        assertTrue(shown(root, "交通广播 直播") != null);
    }
}
