/*
 * Holds the audio player's listeners in one process-wide list and runs an action on each of them.
 * getInstance creates the single registry lazily under the class lock. setPlayingArticle is one
 * such report, built on forEach.
 */
package dskb.cn.dskbandroidphone.audioplayer.listener;

import dskb.cn.dskbandroidphone.audio.bean.AudioArticleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens listening to the audio player. The player reports through forEach, so a listener
 * removed during a report is skipped and one added is reached from the next report on.
 */
public class AudioPlayerListenerRegistry {
    private static AudioPlayerListenerRegistry instance;
    private final List<AudioPlayerListener> listeners = new ArrayList<>();

    public interface Action {
        void run(AudioPlayerListener listener);
    }

    public static synchronized AudioPlayerListenerRegistry getInstance() {
        if (instance == null) {
            instance = new AudioPlayerListenerRegistry();
        }
        return instance;
    }

    /**
     * This is static and clears the shared instance's list; it creates the instance first if there
     * is none yet.
     */
    public static void clearListeners() {
        getInstance().listeners.clear();
    }

    public void addListener(AudioPlayerListener listener) {
        // Null and duplicates are ignored, so a screen that registers twice still gets one call
        // per report.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AudioPlayerListener listener) {
        listeners.remove(listener);
    }

    public void forEach(Action action) {
        // Example: with A and B registered, if A removes B while it runs, the contains check skips
        // B; if A adds C, C is not in this copy and waits for the next report.
        for (AudioPlayerListener listener : new ArrayList<>(listeners)) {
            if (listeners.contains(listener)) {
                action.run(listener);
            }
        }
    }

    /**
     * Hands the article of the playing item to every listener.
     */
    public void setPlayingArticle(final AudioArticleBean article) {
        forEach(new Action() {
            @Override
            public void run(AudioPlayerListener listener) {
                listener.playingArticleData(article);
            }
        });
    }
}
