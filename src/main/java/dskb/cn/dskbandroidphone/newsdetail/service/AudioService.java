/*
 * Runs one MediaPlayer that screens reach through the binder, while registered NewsDetailCallback
 * listeners learn its progress and state. start() resets the player and prepares it
 * asynchronously. onPrepared then starts playing and posts the progress task, which reposts itself
 * on the main looper while audio plays. On completion the finished id is looked up in playlist
 * first; only when that finds nothing does list mode fetch the following articles until one has
 * audio. audioModel is what is loaded, and notifyPause, togglePlayPause, restoreState and the
 * completion chain all read it.
 */
package dskb.cn.dskbandroidphone.newsdetail.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.bean.NewsDetailResponse;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.newsdetail.model.AudioItem;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plays the audio of an article, for the audio bars of the news list and the article screens,
 * through the framework's MediaPlayer. When an audio ends it goes on with the next one of the
 * playlist, or, started from a list of articles, with the next article of the list that has
 * audio: that article is loaded and kept as currentAudio.
 */
public class AudioService extends Service {
    /**
     * The progress task reposts itself at this delay, giving about two position updates a second.
     */
    private static final long PROGRESS_INTERVAL = 500L;

    /** The article loaded for the list playback, the one now playing. */
    public static NewsDetailResponse currentAudio;
    /** The length of the playing audio in seconds, as text. */
    public static String duration = "0";

    private final AudioBinder binder = new AudioBinder();
    /**
     * Every notification loops over a copy of this list, so a listener may add or remove itself
     * inside a callback without a ConcurrentModificationException.
     */
    private final List<NewsDetailCallback> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private AudioItem audioModel;
    private String currentNewsId;
    /**
     * True only while play(id, true, list) is in effect; play(item) clears it, so a single audio
     * never runs on into the article list.
     */
    private boolean listMode = false;
    private ArrayList<HashMap<String, String>> audioList = new ArrayList<>();
    // Audios to play after one another, the playing one among them.
    private ArrayList<AudioItem> playlist = new ArrayList<>();
    // The list entry of the playing audio, for the screen to open it.
    private HashMap<String, String> currentItem;
    /**
     * True from onPrepared until the next start, stop, release or error. isPlaying, start, pause
     * and the duration and position reads are only reached while it is true, because these calls
     * are invalid on a MediaPlayer that has not finished preparing.
     */
    private boolean prepared = false;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task ends itself once playback stops running, so after a pause it has to be
            // posted again, as togglePlayPause and restoreState do.
            if (player != null && prepared && player.isPlaying()) {
                int position = player.getCurrentPosition();
                for (NewsDetailCallback listener : new ArrayList<>(listeners)) {
                    listener.setAudioProgressBar(position);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public class AudioBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    public static void startAudioService(Context context, Intent intent) {
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    public void addListener(NewsDetailCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NewsDetailCallback listener) {
        listeners.remove(listener);
    }

    public void setAudioModel(AudioItem audioModel) {
        this.audioModel = audioModel;
    }

    public AudioItem getAudioModel() {
        return audioModel;
    }

    /**
     * The audios that follow one another from now on; the playing one keeps playing.
     */
    public void setPlaylist(ArrayList<AudioItem> items) {
        // Copied, so later changes to the caller's list don't change what follows; a null list
        // throws here.
        this.playlist = new ArrayList<>(items);
    }

    public void setCurrentItem(HashMap<String, String> item) {
        this.currentItem = item;
    }

    public HashMap<String, String> getCurrentItem() {
        return currentItem;
    }

    /** The article screen that started the playback. */
    public void setCurrentNewsId(String newsId) {
        this.currentNewsId = newsId;
    }

    /**
     * Plays the audio set by setAudioModel, the article with this id; inList goes on through
     * list (article maps with their "fileID") when it ends.
     */
    public void play(String id, boolean inList, ArrayList<HashMap<String, String>> list) {
        // Listeners learn the mode and list even when nothing starts: with audioModel id "15",
        // play("12", true, list) only updates the list. id must not be null, since equals is
        // called on it.
        listMode = inList;
        audioList = list != null ? list : new ArrayList<HashMap<String, String>>();
        for (NewsDetailCallback listener : new ArrayList<>(listeners)) {
            listener.initAudioList(inList, audioList);
        }
        if (audioModel != null && id.equals(audioModel.getId())) {
            start(audioModel);
        }
    }

    /** Plays one article's audio alone. */
    public void play(AudioItem item) {
        listMode = false;
        audioModel = item;
        start(item);
    }

    private void start(AudioItem item) {
        // Only one audio plays: the column player stops for the article's audio.
        AudioPlayerManager.setPlaying(false);
        // A blank url returns before listeners see the title, though the column player has already
        // been stopped.
        if (StringUtils.isBlank(item.getUrl())) {
            return;
        }
        // Created once with its three listeners and reused; later starts only reset it, so the
        // listeners stay attached.
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    // Whole seconds by integer division: 95300 ms gives "95".
                    duration = String.valueOf(mp.getDuration() / 1000);
                    mp.start();
                    for (NewsDetailCallback listener : new ArrayList<>(listeners)) {
                        listener.setAudioProgressBarMax(mp.getDuration());
                        listener.setPlayerPause(true);
                    }
                    handler.post(progressTask);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onAudioCompleted();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.error("audio", "article audio error " + what + "/" + extra);
                    prepared = false;
                    notifyPause(false);
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call onCompletion, which would skip to the next audio.
                    return true;
                }
            });
        }
        // Cleared before the reset, so no progress tick queries the player between now and the
        // next onPrepared.
        prepared = false;
        handler.removeCallbacks(progressTask);
        for (NewsDetailCallback listener : new ArrayList<>(listeners)) {
            listener.showAudio(item.getTitle());
        }
        try {
            // reset returns the player to idle, which setDataSource needs when the player already
            // held an audio. prepareAsync returns at once and later failures arrive in onError; a
            // url rejected here is only logged, and the player stays unprepared.
            player.reset();
            player.setDataSource(item.getUrl());
            player.prepareAsync();
        } catch (Exception e) {
            Logger.error("audio", "article audio not played: " + e.getMessage());
        }
    }

    private void notifyPause(boolean playing) {
        // no audio loaded, nothing paused: the screens read the loaded audio when told
        if (audioModel == null) {
            return;
        }
        for (NewsDetailCallback listener : new ArrayList<>(listeners)) {
            listener.setPlayerPause(playing);
        }
    }

    /**
     * Goes on with the next audio of the playlist, else, when playing from an article list, with
     * the next article of the list.
     */
    private void onAudioCompleted() {
        handler.removeCallbacks(progressTask);
        notifyPause(false);
        if (audioModel == null) {
            return;
        }
        // Stopping at size - 1 keeps i + 1 in range. For playlist ids a, b, c, a finished b starts
        // c, while a finished c, or an id not in the playlist, falls through to list mode.
        for (int i = 0; i < playlist.size() - 1; i++) {
            if (playlist.get(i).getId().equals(audioModel.getId())) {
                audioModel = playlist.get(i + 1);
                start(audioModel);
                return;
            }
        }
        if (listMode) {
            playNextInList(audioModel.getId());
        }
    }

    /**
     * Loads the article after id in the list and plays its audio; articles without audio are
     * passed over.
     */
    private void playNextInList(String id) {
        // Finds the finished article by its "fileID"; if it is absent from the list or last in it,
        // playback simply ends there.
        int index = -1;
        for (int i = 0; i < audioList.size(); i++) {
            if (id.equals(audioList.get(i).get("fileID"))) {
                index = i;
                break;
            }
        }
        if (index < 0 || index + 1 >= audioList.size()) {
            return;
        }
        final String nextId = audioList.get(index + 1).get("fileID");
        // The article URL takes an int, so a non-numeric next id ends the chain.
        if (!StringUtils.isInteger(nextId)) {
            return;
        }
        String url = ApiUrls.getArticleUrl(Integer.parseInt(nextId), 0, getResources().getString(R.string.post_sid));
        RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                NewsDetailResponse article = NewsDetailResponse.objectFromData(response);
                // A failed parse or an empty 音频文件 repeats the search from nextId, one request per
                // article. With list ids 10, 11, 12 and 10 finished, 11 has no audio, so 12 is
                // requested next and played.
                if (article == null || StringUtils.isBlank(article.音频文件)) {
                    playNextInList(nextId);
                    return;
                }
                // currentAudio changes only when an article with audio is found, and the new item
                // takes 音频标题 as its title.
                currentAudio = article;
                audioModel = new AudioItem(nextId, article.音频标题, article.音频文件);
                start(audioModel);
            }
        });
    }

    public void togglePlayPause() {
        // Playing pauses, and prepared but paused resumes, stopping the column player first as
        // start does. Otherwise (stopped, failed or still preparing) a loaded audio is started
        // again from its beginning.
        if (player != null && prepared && player.isPlaying()) {
            pause();
        } else if (player != null && prepared) {
            AudioPlayerManager.setPlaying(false);
            player.start();
            notifyPause(true);
            handler.post(progressTask);
        } else if (audioModel != null) {
            start(audioModel);
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        // Runs even when nothing was playing, so every screen ends up showing the paused state.
        handler.removeCallbacks(progressTask);
        notifyPause(false);
    }

    public void stop() {
        if (player != null) {
            // reset drops the data source, so the audio must be prepared again; audioModel is
            // kept, so togglePlayPause can restart it.
            player.reset();
        }
        prepared = false;
        handler.removeCallbacks(progressTask);
        notifyPause(false);
    }

    /** Stops and closes the audio bar of every screen. */
    public void dismiss() {
        stop();
        // Cleared after stop, so stop's notifyPause still reaches listeners, while later pause
        // notices stay silent until new audio is set.
        audioModel = null;
        for (NewsDetailCallback listener : new ArrayList<>(listeners)) {
            listener.stopandKillAudio();
        }
    }

    /** Shows the playing audio again on a screen that came back. */
    public void restoreState() {
        // Read once so every listener gets the same state. The task is removed before reposting,
        // so two copies never run at once and double the tick rate.
        boolean playing = player != null && prepared && player.isPlaying();
        for (NewsDetailCallback listener : new ArrayList<>(listeners)) {
            if (audioModel != null) {
                listener.showAudio(audioModel.getTitle());
            }
            if (player != null && prepared) {
                listener.setAudioProgressBarMax(player.getDuration());
                listener.setAudioProgressBar(player.getCurrentPosition());
            }
            listener.setPlayerPause(playing);
        }
        if (playing) {
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            // Nulled so that the next start builds a new player and attaches its listeners again.
            player = null;
        }
        prepared = false;
    }
}
