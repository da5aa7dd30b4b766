/*
 * Runs the audio column and its player screens under Robolectric. Robolectric's media player is
 * used instead of real decoding, and each test registers the server's audio files with their
 * durations first. Tests then press through the column, the sub-column, the floating player and
 * the news list, and they read the shared player manager to see what plays. Because the manager
 * and the listener registry are held statically, both are cleared after every test.
 */
package dskb.cn.dskbandroidphone.audio;

import android.view.View;
import android.widget.ListView;

import com.imuxuan.floatingview.FloatingView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.audio.ui.AudioContentActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListener;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListenerRegistry;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job: audio news (the 音频 column and its player), played through the framework's MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobTest extends AppTestBase {

    /** What the device would decode: the server's audio file, 65 seconds long. */
    private static void serverAudio(String file) {
        // The key must be the same URL the app gives the player. MediaInfo(65000, 0) gives a 65000
        // ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("server.url") + "/media/" + file),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
    }

    /**
     * Returns the current title only while the player is playing, so null covers stopped, paused
     * and finished alike.
     */
    private static String playing() {
        return AudioPlayerManager.getInstance().getPlayer().isPlaying() ? AudioPlayerManager.getInstance().getCurrentAudio().getTitle() : null;
    }

    /** The process ends with the test: its player and the screens listening to it go. */
    @After
    public void endPlayback() {
        // Both objects are static, so they are cleared here to keep one test's player and
        // listeners from reaching the next test.
        AudioPlayerManager.release(true);
        AudioPlayerListenerRegistry.clearListeners();
    }

    /** 本周音频精选, tapped in the audio column, playing in the player screen. */
    private static AudioDialogActivity playFromColumn(View column) {
        pressText(column, "音频");
        pressText(column, "本周音频精选");
        // The player screen may be started from a posted task, so the test waits for it before
        // taking it with startNext.
        waitForNextActivity("the player screen", 5000);
        AudioDialogActivity player = (AudioDialogActivity) startNext();
        waitFor("the audio to play", 5000, () -> "本周音频精选".equals(playing()));
        return player;
    }

    @Test
    public void audioColumnPlaysTheTappedItemInThePlayerScreenAndTakesTheNextTap() throws Exception {
        serverAudio("a10124.mp3");
        HomeActivity home = launchToHome();
        View column = home.getWindow().getDecorView();
        AudioDialogActivity player = playFromColumn(column);
        View root = player.getWindow().getDecorView();
        assertNotNull(shown(root, "本周音频精选"));
        // The 65000 ms set in serverAudio is 1 minute 5 seconds, shown as 01:05 once the player
        // knows the track's length.
        waitFor("its length", 5000, () -> shown(root, "01:05") != null);

        // back in the column, the item opens again
        player.finish();
        pressText(column, "本周音频精选");
        waitForNextActivity("the player screen again", 5000);
        assertEquals(AudioDialogActivity.class, startNext().getClass());
    }

    @Test
    public void aClosedPlayerScreenNoLongerListensToThePlayer() throws Exception {
        serverAudio("a10124.mp3");
        HomeActivity home = launchToHome();
        AudioDialogActivity player = playFromColumn(home.getWindow().getDecorView());
        player.finish();
        // Finishing alone does not run onDestroy under Robolectric, so it is driven here; that is
        // where the screen stops listening.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(player);
        List<AudioPlayerListener> listening = new ArrayList<>();
        // Copies the registry's current listeners into a list so they can be searched.
        AudioPlayerListenerRegistry.getInstance().forEach(listening::add);
        assertFalse(listening.contains(player));
    }

    @Test
    public void subColumnListsItsEpisodesAndPlaysTheTappedOne() throws Exception {
        serverAudio("a10114.mp3");
        HomeActivity home = launchToHome();
        pressText(home.getWindow().getDecorView(), "音频");
        pressText(home.getWindow().getDecorView(), "早间新闻");
        waitForNextActivity("the sub-column", 5000);
        AudioContentActivity episodes = (AudioContentActivity) startNext();
        View root = episodes.getWindow().getDecorView();
        waitFor("its episodes", 10000, () -> shown(root, "早间新闻 第二期") != null);
        // The header counts the two episodes of the sub-column.
        assertNotNull(shown(root, "共2集"));
        // the list asks for isAsc=1: the episodes by their time, oldest first
        assertTrue(texts(root).indexOf("早间新闻 第一期") < texts(root).indexOf("早间新闻 第二期"));

        pressText(root, "早间新闻 第一期");
        waitFor("the episode to play", 5000, () -> "早间新闻 第一期".equals(playing()));
    }

    @Test
    public void episodesPlayedToTheirEndStartOverFromTheFloatingPlayersButton() throws Exception {
        // short files, so the episodes play through
        for (String file : new String[]{"a10114.mp3", "a10115.mp3", "a10116.mp3", "a10124.mp3"}) {
            // Every file lasts 1000 ms, so a whole sub-column plays out within the wait below.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("server.url") + "/media/" + file),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        HomeActivity home = launchToHome();
        View column = home.getWindow().getDecorView();
        pressText(column, "音频");
        // the column's play button brings up the floating player
        waitFor("the column's play button", 10000, () -> column.findViewById(R.id.right_start_btn) != null);
        press(column.findViewById(R.id.right_start_btn));
        waitFor("the floating player", 5000, () -> FloatingView.get().isShowing());

        pressText(column, "早间新闻");
        waitForNextActivity("the sub-column", 5000);
        View root = startNext().getWindow().getDecorView();
        pressText(root, "早间新闻 第一期");
        waitFor("the episode to play", 5000, () -> "早间新闻 第一期".equals(playing()));
        // With two episodes, index 1 is the last one. Completion shows as the flag being set on
        // that index with nothing left playing.
        waitFor("the episodes to play to their end", 10000, () -> AudioPlayerManager.isCompleted
                && AudioPlayerManager.currentIndex == 1 && playing() == null);

        // The floating player's button is found by its tag, and a press after completion starts
        // again from the first episode.
        press(FloatingView.get().getView().findViewWithTag("floating_play_button"));
        waitFor("the episodes to start over", 5000, () -> "早间新闻 第一期".equals(playing()));
    }

    @Test
    public void anAudioArticleInTheNewsListPlaysAfterTheAudioColumnWasSeen() throws Exception {
        serverAudio("a10017.mp3");
        AudioPlayerManager.currentIndex = -1; // a new process: nothing played yet
        HomeActivity home = launchToHome();
        // the audio column's header hands its items to the player, nothing plays
        pressText(topTabs(home), "音频");
        waitFor("the column's items", 10000, () -> shown(home.getWindow().getDecorView(), "本周音频精选") != null);

        pressText(topTabs(home), "推荐");
        ListView list = newsPage(home).findViewById(R.id.newslist_fragment);
        waitFor("the list", 10000, () -> find(list, "城市地铁新线今日开通") != null);
        // Scrolls the list so the audio article's row is among the views before it is pressed.
        list.setSelection(15);
        pressText(list, "音频：早间新闻播报");
        waitForNextActivity("the player screen", 5000);
        assertEquals(AudioDialogActivity.class, startNext().getClass());
        waitFor("the audio to play", 5000, () -> "音频：早间新闻播报".equals(playing()));
    }

    @Test
    public void aSecondTapOnCollectInThePlayerTakesTheCollectBack() throws Exception {
        serverAudio("a10124.mp3");
        HomeActivity home = launchToHome();
        View column = home.getWindow().getDecorView();
        AudioDialogActivity player = playFromColumn(column);
        press(player.findViewById(R.id.audio_collect_btn));
        // Collecting needs a logged-in user, so the first press opens the log-in screen.
        logIn(startNext(), "13900000000", "abc12345");
        // the log-in's points come as a toast of their own; the collect's toast is the one after it
        waitFor("the log-in's points", 10000, () -> "积分 +1".equals(ShadowToast.getTextOfLatestToast()));

        // The press made before the log-in does not count, so this is the first collect.
        press(player.findViewById(R.id.audio_collect_btn));
        waitFor("the collect", 10000, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second press on the same button undoes the collect, and the toast reports that.
        press(player.findViewById(R.id.audio_collect_btn));
        waitFor("the collect taken back", 10000, () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }
}
