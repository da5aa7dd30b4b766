/*
 * Drives a single MediaPlayer over a play list of audio column items and keeps the playback state
 * in static fields that every screen reads. A play request goes through playIndex, which loads the
 * item's URL with prepareAsync unless that URL is already loaded. The prepared, completion, error,
 * buffering and seek callbacks then update the fields and tell every registered
 * AudioPlayerListener. While playing, a main-thread Runnable reports the position every 500 ms,
 * and each state change redraws the floating player and the notification. release is the one path
 * that ends playback, and forceReload then makes the next play load again.
 */
package dskb.cn.dskbandroidphone.audio.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.founder.common.util.Logger;
import com.imuxuan.floatingview.FloatingView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audio.bean.OrderDataBean;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListener;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListenerRegistry;
import dskb.cn.dskbandroidphone.audioplayer.service.timer.TimingCloseHelper;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.PrefsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The audio player of the app: one play list, played through the framework's MediaPlayer, with
 * its state shared by the list screens, the player screen, the floating player and the
 * notification. Every screen listens through AudioPlayerListenerRegistry.
 * <p>
 * Play orders: 0 plays the list once, 1 repeats the track, 2 repeats the list. When a track ends
 * order 0 goes on to the next one and stops after the last, 1 plays it again, 2 goes on and starts
 * over after the last. The previous and next buttons move one track; orders 1 and 2 wrap around.
 */
public class AudioPlayerManager {

    public enum PlayState {
        Playing,
        NotPlaying
    }

    /**
     * Told when the playing item can no longer be played (taken back or its file fails).
     */
    public interface RecallListener {
        /**
         * Called from onPlayerError after the item is marked taken back and the listeners are
         * told.
         */
        void onRecall();
    }

    /** OSS processing that turns a cover into the blurred background of the player screens. */
    public static final String IMAGE_PROCESS_SUFFIX = "?x-oss-process=image/resize,m_lfit,w_720,limit_1/blur,r_50,s_50/format,webp";
    public static final int CROSS_FADE_DURATION = 300;
    /**
     * Milliseconds between the position reports of progressTask.
     */
    private static final long PROGRESS_INTERVAL = 500L;
    /**
     * Tag of the floating play button, so refreshPlayStateViews can find it again in the rebuilt
     * container.
     */
    private static final String FLOATING_PLAY_BUTTON = "floating_play_button";

    /**
     * Set to Playing as soon as playIndex starts loading, before the audio is heard. It returns to
     * NotPlaying on pause, completion, error or release.
     */
    public static PlayState playState = PlayState.NotPlaying;
    // The playing item's place in the play list; -1 before the first item.
    public static int currentIndex = -1;
    /**
     * fileID of the playing item; syncList uses it to find the item's new place after the list
     * changes.
     */
    public static int currentFileId = -1;
    public static int currentColumnId = -1;
    // The column whose play button started the playback; -1 before any.
    public static int playColumnId = -1;
    // The row the header list of the column screen marks.
    public static int selectedIndex = -1;
    /**
     * 0, 1 or 2 as described above. It is set from the position chosen in the play order dialog
     * and saved under audioPlayOrderCacheKey.
     */
    public static int playOrder = 0;
    /**
     * Index into speedOptionList. When it is out of range, applySpeed leaves the speed alone.
     */
    public static int speedIndex = 1;
    /**
     * Index into timingCloseOptions; set back to 0 when the timer fires.
     */
    public static int timingOptionIndex = 0;
    public static int childColumnRadio = 1;
    /**
     * Used both to post and to cancel the notification.
     */
    public static int notificationId = 1001;
    /**
     * With hasPendingSeek, a position to seek to as soon as the next load is prepared.
     * resetProgress clears both.
     */
    public static int pendingSeekPosition = 0;
    /**
     * Set when the timing close fires and cleared when a new timer is chosen.
     */
    public static boolean isTimingClosed = false;
    /**
     * Set when the item cannot be played: taken back, no URL, or a player error. The player screen
     * then shows placeholder images.
     */
    public static boolean isUnavailable = false;
    public static boolean isLocalSource = false;
    /**
     * In link mode both the previous and the next button are reported as unusable.
     */
    public static boolean isLinkMode = false;
    // The header list of a column screen is the source of the playback.
    public static boolean isListPlaying = false;
    /**
     * Set when the list ended in order 0. togglePlay then loads again instead of resuming.
     */
    public static boolean isCompleted = false;
    /**
     * True until a track is played and again after release. refreshPlayStateIcons posts no
     * notification while it is set.
     */
    public static boolean isStopped = true;
    /**
     * True only between onPlayerPrepared and the next load, error or release. resume and
     * resumePlay need it.
     */
    public static boolean isPlayerReady = false;
    public static boolean hasPendingSeek = false;
    public static boolean isManualPause = false;
    /**
     * While the user drags the progress bar, progressTask still records the position but tells no
     * listener.
     */
    public static boolean isUserSeeking = false;
    public static boolean needResetProgress = false;
    public static boolean sortReversed = false;
    public static boolean isSameColumn = false;
    // Set when the play list has ended, so the next play starts it over.
    public static boolean needRestart = false;
    // Set when the player is released, so the next play loads again.
    public static boolean forceReload = false;
    public static String shareExtra = "";
    public static Activity playActivity;

    private static AudioPlayerManager instance;
    /**
     * When false, startPlay and play do nothing.
     */
    private static boolean canPlay = true;
    /**
     * Weak, so the manager does not keep a finished activity alive; it starts empty.
     */
    private static WeakReference<Activity> boundActivity = new WeakReference<>(null);

    /**
     * Set only while the play list dialog is open, so setAudioList can redraw it; cleared on
     * dismiss.
     */
    public RecyclerView.Adapter<?> playListAdapter;
    /**
     * Replaced, not changed in place, by setAudioList.
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> audioItems = new ArrayList<>();
    public ArrayList<OrderDataBean> speedOptionList = new ArrayList<>();
    /**
     * Milliseconds, as MediaPlayer reports them; all three are zeroed on each load.
     */
    public long currentPosition = 0;
    public long duration = 0;
    public long bufferedPosition = 0;
    // The playing item was taken back while it played.
    public boolean isInterrupted = false;
    // The column of the play list's items.
    public String listColumnId = "";

    private ArrayList<OrderDataBean> timingCloseOptions = new ArrayList<>();
    private ArrayList<OrderDataBean> playOrderOptions = new ArrayList<>();
    private MediaPlayer player;
    /**
     * The URL last handed to the player. playIndex and resumePlay compare against it to reuse a
     * load instead of starting another.
     */
    private String preparedUrl;
    /**
     * Chosen by setCurrentSource and loaded by preparePlayer.
     */
    private String pendingUrl;
    /**
     * True from prepareAsync until the prepared or error callback.
     */
    private boolean preparing = false;
    /**
     * Decides whether onPlayerPrepared starts the audio. pause clears it, so a load still running
     * when the user pauses stays paused.
     */
    private boolean playWhenReady = false;
    private int themeColor = Color.RED;
    private boolean grayTheme = false;
    private RecallListener recallListener;
    /**
     * Bound to the main looper, so progressTask runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while the player is ready and playing, so a pause, an
            // error or a completion ends the chain even without stopProgressUpdate.
            if (player != null && isPlayerReady && playState == PlayState.Playing) {
                currentPosition = player.getCurrentPosition();
                if (!isUserSeeking) {
                    final long position = currentPosition;
                    notifyListeners(new AudioPlayerListenerRegistry.Action() {
                        @Override
                        public void run(AudioPlayerListener listener) {
                            listener.playInfoListener(position);
                        }
                    });
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Lazy singleton; the static fields hold state even before it exists.
     */
    public static synchronized AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    private static void notifyListeners(AudioPlayerListenerRegistry.Action action) {
        AudioPlayerListenerRegistry.getInstance().forEach(action);
    }

    /**
     * The activity on screen; the floating player opens on it.
     */
    public static void bindActivity(Activity activity) {
        // Replaces the previous reference. showFloatingPlayer attaches to this activity only when
        // the floating view is not added yet.
        boundActivity = new WeakReference<>(activity);
    }

    public static boolean canPlay() {
        return canPlay;
    }

    public static void setCanPlay(boolean enabled) {
        canPlay = enabled;
    }

    /**
     * Pauses the audio (false) when other media starts, or resumes it (true).
     */
    public static void setPlaying(boolean playing) {
        if (instance == null) {
            return;
        }
        if (playing) {
            // resume does nothing unless a load is ready, so true before any load plays nothing.
            instance.resume();
        } else if (playState == PlayState.Playing) {
            // Pausing only from Playing avoids a pause event and a set isManualPause when nothing
            // plays.
            instance.pause();
        }
    }

    /**
     * After the app is restored from saved state the player is gone: nothing plays any more.
     */
    public static void setRestoreState(boolean restored) {
        // Applies only when restored with no player; a live player keeps its state.
        if (restored && (instance == null || instance.player == null)) {
            playState = PlayState.NotPlaying;
            isPlayerReady = false;
            isStopped = true;
        }
    }

    /**
     * Ends the playback for good: the player, the progress, the timing close and the
     * notification go; removeFloating also takes the floating player away.
     */
    public static void release(boolean removeFloating) {
        // The timer is cancelled first, even when no instance exists.
        TimingCloseHelper.cancelTiming();
        if (instance != null) {
            instance.stopProgressUpdate();
            if (instance.player != null) {
                // The player is released and dropped, so getPlayer builds a new one with its
                // callbacks on the next load.
                instance.player.release();
                instance.player = null;
            }
            instance.preparedUrl = null;
            instance.preparing = false;
            instance.playWhenReady = false;
            AudioNotificationManager.getInstance().cancelNotification(notificationId);
        }
        playState = PlayState.NotPlaying;
        isPlayerReady = false;
        isStopped = true;
        // Makes togglePlay load again instead of resuming the released player.
        forceReload = true;
        if (removeFloating) {
            FloatingView.get().remove();
        }
        // Listeners are told last, after all state is reset.
        notifyListeners(new AudioPlayerListenerRegistry.Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.destory();
            }
        });
    }

    /**
     * The bitmap drawn in one colour (its shape kept), or null without a bitmap.
     */
    public static Bitmap tintBitmap(Bitmap source, int color) {
        if (source == null) {
            return null;
        }
        // Draws into a new bitmap of the same size; the source is only drawn, never changed.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each pixel's alpha from the source and takes the colour from the filter, so
        // the shape stays and every opaque pixel turns the given colour. A half-transparent pixel,
        // for example, becomes that colour at half alpha.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    public void setThemeColor(int color, boolean gray) {
        // themeColor and grayTheme only colour the floating player's close text.
        this.themeColor = color;
        this.grayTheme = gray;
    }

    public void setRecallListener(RecallListener listener) {
        this.recallListener = listener;
    }

    public void setTimingCloseOptions(ArrayList<OrderDataBean> options) {
        // The option lists are kept by reference, not copied.
        this.timingCloseOptions = options;
    }

    public void setSpeedOptions(ArrayList<OrderDataBean> options) {
        this.speedOptionList = options;
    }

    public void setPlayOrderOptions(ArrayList<OrderDataBean> options) {
        this.playOrderOptions = options;
    }

    public MediaPlayer getPlayer() {
        // Built on first use and kept until release. Its callbacks are set once here, so every
        // load goes through the same handlers.
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    onPlayerPrepared();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onPlayerCompleted();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onPlayerError(what, extra);
                    // Returning true marks the error handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // Turns the buffered percent into milliseconds: duration 200000 and percent 45
                    // give 90000. duration is a long, so the product does not overflow an int.
                    bufferedPosition = duration * percent / 100;
                    notifyListeners(new AudioPlayerListenerRegistry.Action() {
                        @Override
                        public void run(AudioPlayerListener listener) {
                            listener.bufferListener(bufferedPosition);
                        }
                    });
                }
            });
            player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    // The position after a finished seek, which also sends loadingEnd to the
                    // listeners.
                    currentPosition = mp.getCurrentPosition();
                    notifyListeners(new AudioPlayerListenerRegistry.Action() {
                        @Override
                        public void run(AudioPlayerListener listener) {
                            listener.loadingEnd();
                        }
                    });
                }
            });
        }
        return player;
    }

    /**
     * Replaces the play list. The playing item keeps its place when the new list holds it.
     */
    public void setAudioList(List<AudioColumnsBean.ColumnBean.ListBean> list) {
        // The list is copied, so later changes to the caller's list do not reach the player; null
        // gives an empty list.
        audioItems = list == null ? new ArrayList<AudioColumnsBean.ColumnBean.ListBean>() : new ArrayList<>(list);
        // The column of the first item stands for the whole list.
        listColumnId = audioItems.isEmpty() ? "" : String.valueOf(audioItems.get(0).getColumnID());
        // syncList runs before the dialog redraws, so the playing row is marked at its new place.
        syncList();
        if (playListAdapter != null) {
            playListAdapter.notifyDataSetChanged();
        }
    }

    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> getAudioList() {
        return audioItems;
    }

    public AudioColumnsBean.ColumnBean.ListBean getCurrentAudio() {
        // Null when nothing has played yet or the index is past the end of a shorter list.
        if (currentIndex >= 0 && currentIndex < audioItems.size()) {
            return audioItems.get(currentIndex);
        }
        return null;
    }

    /**
     * Finds the playing file in the play list again, after the list was reloaded or reordered.
     */
    public void syncList() {
        // Example: file 42 at index 3 moves to index 0 after a reversed reload, and currentIndex
        // becomes 0. When the file is not in the list, currentIndex is left as it was.
        for (int i = 0; i < audioItems.size(); i++) {
            if (audioItems.get(i).getFileID() == currentFileId) {
                currentIndex = i;
                break;
            }
        }
    }

    /**
     * Tells every screen again whether the previous and next tracks can be played and redraws
     * the floating player and the notification.
     */
    public void syncState() {
        notifyNavigation();
        refreshPlayStateViews();
        refreshPlayStateIcons();
    }

    /**
     * Chooses the source that preparePlayer loads.
     */
    public void setCurrentSource(int index, String url) {
        // Sets only the index and URL. Nothing is loaded until preparePlayer runs, and
        // currentFileId does not change.
        currentIndex = index;
        pendingUrl = url;
    }

    /**
     * Starts loading the chosen source without playing it yet.
     */
    public void preparePlayer() {
        if (!StringUtils.isBlank(pendingUrl)) {
            // Loads with play false, so onPlayerPrepared only reports readiness and a later play
            // of the same URL reuses this load.
            prepare(pendingUrl, false);
        }
    }

    private void prepare(String url, boolean play) {
        // getPlayer comes first, so the first call creates the player and its callbacks.
        MediaPlayer mediaPlayer = getPlayer();
        stopProgressUpdate();
        // State is reset before the data source is set, so the prepared callback of this load sees
        // the right flags.
        playWhenReady = play;
        isPlayerReady = false;
        preparing = true;
        preparedUrl = url;
        currentPosition = 0;
        bufferedPosition = 0;
        duration = 0;
        try {
            // reset is needed because setDataSource is only valid on an idle player. prepareAsync
            // returns at once, and onPlayerPrepared follows.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.error("audio", "prepare failed: " + e.getMessage());
            // A bad URL or player state ends here: the item is handled like a playback error, and
            // no loadingStart is sent.
            preparing = false;
            onPlayerError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        notifyListeners(new AudioPlayerListenerRegistry.Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.loadingStart();
            }
        });
    }

    /**
     * Plays the item at index from its start, loading it unless it is the one already loaded.
     */
    private void playIndex(int index) {
        // An index outside the list does nothing and leaves every state as it was.
        if (index < 0 || index >= audioItems.size()) {
            return;
        }
        final AudioColumnsBean.ColumnBean.ListBean item = audioItems.get(index);
        currentIndex = index;
        currentFileId = item.getFileID();
        isCompleted = false;
        isStopped = false;
        isInterrupted = false;
        forceReload = false;
        String url = item.getAudioUrl();
        // Taken-back items and blank URLs are not loaded: listeners get noMediaSource, and no
        // notification is posted.
        if (item.isRecall() || StringUtils.isBlank(url)) {
            isUnavailable = true;
            playState = PlayState.NotPlaying;
            notifyListeners(new AudioPlayerListenerRegistry.Action() {
                @Override
                public void run(AudioPlayerListener listener) {
                    listener.noMediaSource();
                }
            });
            return;
        }
        isUnavailable = false;
        playState = PlayState.Playing;
        // The same URL already loading or loaded is reused. While it loads, playWhenReady makes
        // onPlayerPrepared start it; once loaded, it plays again from 0. This is how order 1
        // repeats a track without loading it again.
        if (url.equals(preparedUrl) && (preparing || isPlayerReady)) {
            playWhenReady = true;
            if (isPlayerReady) {
                player.seekTo(0);
                resume();
            }
        } else {
            prepare(url, true);
        }
        notifyNavigation();
        showNotification();
        refreshPlayStateViews();
    }

    private void onPlayerPrepared() {
        preparing = false;
        isPlayerReady = true;
        isStopped = false;
        needResetProgress = false;
        // getDuration gives milliseconds, and duration feeds the buffer and progress values.
        duration = player.getDuration();
        // Speed is applied while the player is not playing, so applySpeed pauses it again right
        // after.
        applySpeed();
        if (hasPendingSeek) {
            hasPendingSeek = false;
            // A seek requested before the load finished is applied now.
            player.seekTo(pendingSeekPosition);
        }
        // Cast for firstFrameStart, which takes an int length.
        final int length = (int) duration;
        notifyListeners(new AudioPlayerListenerRegistry.Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.loadingEnd();
            }
        });
        // Without playWhenReady the load stops at ready, as after preparePlayer or a pause during
        // loading.
        if (playWhenReady) {
            player.start();
            playState = PlayState.Playing;
            isManualPause = false;
            notifyListeners(new AudioPlayerListenerRegistry.Action() {
                @Override
                public void run(AudioPlayerListener listener) {
                    listener.firstFrameStart(length);
                    listener.start();
                }
            });
            startProgressUpdate();
        }
        refreshPlayStateViews();
        refreshPlayStateIcons();
    }

    private void onPlayerCompleted() {
        stopProgressUpdate();
        playState = PlayState.NotPlaying;
        // The position is set to the end, so listeners reading it see the full length.
        currentPosition = duration;
        notifyListeners(new AudioPlayerListenerRegistry.Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.onCompletion();
            }
        });
        // The move is non-manual, so order 1 replays the same index and order 0 ends after the
        // last. For example, with 3 items at index 2, order 0 gives -1 and order 2 gives 0.
        int next = nextIndex(currentIndex, false);
        if (next < 0) {
            // isCompleted and needRestart make the next togglePlay start again from the first
            // item.
            isCompleted = true;
            needRestart = true;
            refreshPlayStateViews();
            refreshPlayStateIcons();
        } else {
            playIndex(next);
        }
    }

    private void onPlayerError(int what, int extra) {
        Logger.error("audio", "player error " + what + "/" + extra);
        stopProgressUpdate();
        preparing = false;
        isPlayerReady = false;
        // preparedUrl is forgotten, so a later play of the same item loads it again.
        preparedUrl = null;
        playState = PlayState.NotPlaying;
        isUnavailable = true;
        isInterrupted = true;
        final AudioColumnsBean.ColumnBean.ListBean item = getCurrentAudio();
        if (item != null) {
            // The failing item is marked taken back, which greys it in the play list and makes a
            // tap on it do nothing.
            item.setRecall(true);
            final int position = currentIndex;
            notifyListeners(new AudioPlayerListenerRegistry.Action() {
                @Override
                public void run(AudioPlayerListener listener) {
                    listener.articleRecall(position, String.valueOf(item.getFileID()));
                }
            });
        }
        if (recallListener != null) {
            recallListener.onRecall();
        }
        refreshPlayStateViews();
        refreshPlayStateIcons();
    }

    /**
     * The track after index by the play order: manual moves by one and, in orders 1 and 2, wraps
     * around; otherwise order 1 stays on the track. -1 when there is none.
     */
    private int nextIndex(int index, boolean manual) {
        int size = audioItems.size();
        if (size == 0) {
            return -1;
        }
        if (playOrder == 1 && !manual) {
            // Order 1 stays on the track; from -1 it gives 0.
            return Math.max(index, 0);
        }
        int next = index + 1;
        if (next >= size) {
            // Past the end, order 0 has no next and orders 1 and 2 wrap to 0. For example, size 3,
            // index 2 and order 1 with a manual move give 0.
            return playOrder == 0 ? -1 : 0;
        }
        return next;
    }

    private int previousIndex(int index) {
        int size = audioItems.size();
        if (size == 0) {
            return -1;
        }
        int previous = index - 1;
        if (previous < 0) {
            // Before the start, order 0 has none and the others wrap to the last item. For
            // example, size 4 and index 0 give 3.
            return playOrder == 0 ? -1 : size - 1;
        }
        return previous;
    }

    private void notifyNavigation() {
        // Both directions are judged as the buttons move, manually, so order 1 still steps through
        // the list.
        final boolean canLast = !isLinkMode && previousIndex(currentIndex) >= 0;
        final boolean canNext = !isLinkMode && nextIndex(currentIndex, true) >= 0;
        notifyListeners(new AudioPlayerListenerRegistry.Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.CanPlayLast(canLast);
                listener.CanPlayNext(canNext);
            }
        });
    }

    /**
     * Plays the item at currentIndex; fromFirst starts the play list over.
     */
    public void startPlay(boolean fromFirst) {
        if (!canPlay) {
            return;
        }
        // With no item chosen yet, the list starts at its first item.
        if (fromFirst || currentIndex < 0) {
            currentIndex = 0;
        }
        // Any restart due from a finished list is done by this play.
        needRestart = false;
        playIndex(currentIndex);
    }

    /**
     * Goes on with the loaded track (from its start when fromStart), or loads it when none is.
     */
    public void resumePlay(boolean fromStart) {
        AudioColumnsBean.ColumnBean.ListBean item = getCurrentAudio();
        // Resumes only when the loaded URL is the current item's; in every other case startPlay
        // loads the item.
        if (isPlayerReady && item != null && item.getAudioUrl() != null && item.getAudioUrl().equals(preparedUrl)) {
            isCompleted = false;
            if (fromStart) {
                player.seekTo(0);
            }
            resume();
        } else {
            startPlay(false);
        }
    }

    /**
     * Plays a track of the list from its start; advance first moves on by the play order, so
     * from -1 the list begins at its first item.
     */
    public void play(boolean advance) {
        if (!canPlay) {
            return;
        }
        // Example: order 0 at the last item gives -1, and the play goes to the first item; order 1
        // replays the current index.
        int index = advance ? nextIndex(currentIndex, false) : currentIndex;
        needRestart = false;
        playIndex(index < 0 ? 0 : index);
    }

    /**
     * Pauses while playing, else plays: the loaded track goes on where it stopped, unless restart
     * or nothing loaded, which plays the item at currentIndex from its start.
     */
    public void togglePlay(boolean restart) {
        if (playState == PlayState.Playing) {
            pause();
        } else if (restart || !isPlayerReady || isCompleted || forceReload) {
            // A finished list, a player never loaded or released, or an explicit restart all load
            // again. needRestart picks the first item after a finished list, otherwise the current
            // one.
            startPlay(needRestart);
        } else {
            resume();
        }
    }

    public void playNext() {
        int next = nextIndex(currentIndex, true);
        // At the end in order 0 nothing happens, and listeners hear nothing.
        if (next < 0) {
            return;
        }
        // playNext reaches the listeners before the new item starts loading.
        notifyListeners(new AudioPlayerListenerRegistry.Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.playNext();
            }
        });
        playIndex(next);
    }

    public void playPrevious() {
        int previous = previousIndex(currentIndex);
        if (previous < 0) {
            return;
        }
        notifyListeners(new AudioPlayerListenerRegistry.Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.playLast();
            }
        });
        playIndex(previous);
    }

    private void resume() {
        // Without a prepared player nothing starts and no state changes.
        if (player == null || !isPlayerReady) {
            return;
        }
        player.start();
        playState = PlayState.Playing;
        isManualPause = false;
        isStopped = false;
        notifyListeners(new AudioPlayerListenerRegistry.Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.start();
            }
        });
        startProgressUpdate();
        refreshPlayStateViews();
        refreshPlayStateIcons();
    }

    public void pause() {
        // playWhenReady is cleared first, so a load in progress does not start when prepared.
        playWhenReady = false;
        // The player is paused only if it really plays; the state and listeners are updated either
        // way.
        if (player != null && isPlayerReady && player.isPlaying()) {
            player.pause();
            currentPosition = player.getCurrentPosition();
        }
        playState = PlayState.NotPlaying;
        isManualPause = true;
        stopProgressUpdate();
        notifyListeners(new AudioPlayerListenerRegistry.Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.pause();
            }
        });
        refreshPlayStateViews();
        refreshPlayStateIcons();
    }

    /**
     * Records a play state the caller set on the player itself.
     */
    public void updatePlayingState(boolean playing) {
        // Changes only the recorded state and the position reports, never the player.
        playState = playing ? PlayState.Playing : PlayState.NotPlaying;
        if (playing) {
            startProgressUpdate();
        } else {
            stopProgressUpdate();
        }
        refreshPlayStateViews();
        refreshPlayStateIcons();
    }

    public void resetProgress() {
        currentPosition = 0;
        bufferedPosition = 0;
        // A pending seek is dropped too, so the next load starts at 0.
        hasPendingSeek = false;
        pendingSeekPosition = 0;
        needResetProgress = true;
    }

    private void startProgressUpdate() {
        // Removing first keeps a single chain of progressTask running.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void stopProgressUpdate() {
        handler.removeCallbacks(progressTask);
    }

    private void applySpeed() {
        // Does nothing before a player exists or while speedIndex is outside the options.
        if (player == null || speedIndex < 0 || speedIndex >= speedOptionList.size()) {
            return;
        }
        try {
            // The option's value must parse as a float, so a value "1.5" gives 1.5. A value that
            // does not parse, or a player that rejects the params, is only logged.
            float speed = Float.parseFloat(speedOptionList.get(speedIndex).getValue());
            boolean wasPlaying = player.isPlaying();
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            // Setting a speed starts a paused player, so a pause is kept a pause.
            if (!wasPlaying) {
                player.pause();
            }
        } catch (Exception e) {
            Logger.error("audio", "speed not applied: " + e.getMessage());
        }
    }

    private void onTimingClose() {
        // The timer pauses the way the user would, then records the close and sets the timing
        // option back to the first.
        pause();
        isTimingClosed = true;
        timingOptionIndex = 0;
        notifyListeners(new AudioPlayerListenerRegistry.Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.onTimingClosed();
            }
        });
    }

    /**
     * Shows the track's cover, blurred background, title, editor and reporter; the images are
     * loaded again only when the track changed. ratioType 1 is a 4:3 cover, otherwise 16:9.
     */
    public void updateAudioInfoViews(boolean changed, ImageView bgView, ImageView coverView, TextView titleView,
                                     TextView editorView, TextView reporterView, int ratioType) {
        AudioColumnsBean.ColumnBean.ListBean item = getCurrentAudio();
        // Without a current item the title is cleared and both credits are hidden; the images are
        // left as they are.
        if (item == null) {
            titleView.setText("");
            editorView.setVisibility(View.GONE);
            reporterView.setVisibility(View.GONE);
            return;
        }
        titleView.setText(item.getTitle());
        editorView.setVisibility(StringUtils.isBlank(item.getEditor()) ? View.GONE : View.VISIBLE);
        editorView.setText("编辑：" + item.getEditor());
        reporterView.setVisibility(StringUtils.isBlank(item.getReporter()) ? View.GONE : View.VISIBLE);
        reporterView.setText("记者：" + item.getReporter());
        if (!changed) {
            return;
        }
        int placeholder = ratioType == 1 ? R.drawable.holder_43 : R.drawable.holder_big_169;
        String cover = !StringUtils.isBlank(item.getAudioPoster()) ? item.getAudioPoster() : item.getPic1();
        // An unavailable item shows the placeholders even when it has a cover URL.
        if (StringUtils.isBlank(cover) || isUnavailable) {
            coverView.setImageResource(placeholder);
            bgView.setImageResource(R.drawable.holder_audio_column_top_bg);
        } else {
            Glide.with(coverView.getContext()).load(cover).placeholder(placeholder).into(coverView);
            // The background loads the same cover with the OSS blur suffix appended.
            Glide.with(bgView.getContext()).load(cover + IMAGE_PROCESS_SUFFIX)
                    .placeholder(R.drawable.holder_audio_column_top_bg).into(bgView);
        }
    }

    /**
     * The options of the player screen: type 1 the play order, 2 the speed, 3 the timing close.
     * The choice is applied at once and its name goes to label.
     */
    public void showOptionDialog(Activity activity, final TextView label, Context context, String title, final int type, int color) {
        // Type 1 takes the play order options, 2 the speed ones, and anything else the timing
        // close ones.
        final ArrayList<OrderDataBean> options = type == 1 ? playOrderOptions : type == 2 ? speedOptionList : timingCloseOptions;
        if (options == null || options.isEmpty()) {
            return;
        }
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        // The checked row is the stored index, so option positions must line up with playOrder,
        // speedIndex and timingOptionIndex.
        int checked = type == 1 ? playOrder : type == 2 ? speedIndex : timingOptionIndex;
        // Only the application context is captured in the click handler.
        final Context appContext = context.getApplicationContext();
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderDataBean option = options.get(which);
                        if (type == 1) {
                            // The position becomes the play order, so the play order options must
                            // come in the order 0, 1, 2 described above.
                            playOrder = which;
                            PrefsUtils.putInt(appContext, "audioPlayOrderCacheKey", which);
                            // A new order can change whether the previous and next buttons work at
                            // the ends of the list.
                            notifyNavigation();
                        } else if (type == 2) {
                            speedIndex = which;
                            applySpeed();
                        } else {
                            timingOptionIndex = which;
                            isTimingClosed = false;
                            // The value is read as a long and handed to TimingCloseHelper with
                            // onTimingClose as the action to run.
                            TimingCloseHelper.startTiming(Long.parseLong(option.getValue()), new Runnable() {
                                @Override
                                public void run() {
                                    onTimingClose();
                                }
                            });
                        }
                        if (label != null) {
                            label.setText(option.getName());
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The play list: the playing item in the theme colour, taken-back items greyed; a tap plays
     * the item.
     */
    public void showPlayListDialog(Activity activity, final int color) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The title shows the list size at the time the dialog opens.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("播放列表（" + audioItems.size() + "）")
                .setView(list)
                .setNegativeButton("关闭", null)
                .create();
        playListAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Rows are plain TextViews with 14dp padding built in code, so no layout resource
                // is needed.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
                row.setPadding(padding, padding, padding, padding);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setSingleLine(true);
                row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The position is captured at bind time for the click handler.
                final int index = holder.getAdapterPosition();
                AudioColumnsBean.ColumnBean.ListBean item = audioItems.get(position);
                TextView row = (TextView) holder.itemView;
                if (item.isRecall()) {
                    row.setText(item.getTitle() + "（已失效）");
                    row.setTextColor(Color.parseColor("#CACACA"));
                } else {
                    row.setText(item.getTitle());
                    // The playing row takes the colour passed to the dialog.
                    row.setTextColor(position == currentIndex ? color : Color.parseColor("#333333"));
                }
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taken-back items cannot be played from the list. A tap resets progress,
                        // plays from the start and redraws the list, so the new row is coloured.
                        if (!audioItems.get(index).isRecall()) {
                            resetProgress();
                            playIndex(index);
                            notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return audioItems.size();
            }
        };
        list.setAdapter(playListAdapter);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Dropped on dismiss, so later list changes no longer update a closed dialog.
                playListAdapter = null;
            }
        });
        dialog.show();
    }

    /**
     * The small player kept over every screen: the title, a play/pause button and a close
     * button; a tap on the title opens the player screen.
     */
    public void showFloatingPlayer() {
        Activity activity = boundActivity.get();
        // Attaches only when an activity is bound and the floating view is not added yet.
        if (activity != null && !FloatingView.get().isAdded()) {
            FloatingView.get().attach(activity);
        }
        FloatingView.get().add();
        FrameLayout container = FloatingView.get().getView();
        if (container == null) {
            return;
        }
        // The content is rebuilt on every call, so old bars do not pile up.
        container.removeAllViews();
        final Context context = container.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xE6FFFFFF);
        bar.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        AudioColumnsBean.ColumnBean.ListBean item = getCurrentAudio();
        title.setText(item != null ? item.getTitle() : "");
        title.setTextColor(Color.parseColor("#333333"));
        title.setSingleLine(true);
        // The title is capped at half the screen width, leaving room for the buttons.
        title.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), AudioDialogActivity.class);
                // Starting an activity from a context that is not an activity needs NEW_TASK.
                if (!(v.getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                v.getContext().startActivity(intent);
            }
        });
        bar.addView(title);
        ImageView playButton = new ImageView(context);
        playButton.setTag(FLOATING_PLAY_BUTTON);
        playButton.setPadding(padding, 0, padding, 0);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay(false);
            }
        });
        bar.addView(playButton);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(grayTheme ? Color.GRAY : themeColor);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing ends playback entirely and removes the floating player.
                release(true);
            }
        });
        bar.addView(close);
        container.addView(bar);
        // Sets the play button's icon at once.
        refreshPlayStateViews();
    }

    /**
     * The floating player's button follows the play state.
     */
    public void refreshPlayStateViews() {
        FrameLayout container = FloatingView.get().getView();
        // Nothing to do while no floating player is shown.
        if (container == null) {
            return;
        }
        ImageView playButton = container.findViewWithTag(FLOATING_PLAY_BUTTON);
        if (playButton != null) {
            playButton.setImageResource(playState == PlayState.Playing ? R.drawable.floating_pause_icon2 : R.drawable.floating_start_icon2);
        }
    }

    /**
     * The notification follows the play state, once it has been shown.
     */
    public void refreshPlayStateIcons() {
        // No notification before the first play or after release, since isStopped is true then.
        if (getCurrentAudio() != null && !isStopped) {
            showNotification();
        }
    }

    private void showNotification() {
        AudioNotificationManager.getInstance().showNotification(playState == PlayState.Playing);
    }
}
