/*
 * Callbacks that the audio player sends through AudioPlayerListenerRegistry to every registered
 * screen, one listener at a time.
 */
package dskb.cn.dskbandroidphone.audioplayer.listener;

import dskb.cn.dskbandroidphone.audio.bean.AudioArticleBean;

/**
 * What the audio player reports to the screens that show it. Positions and durations are in
 * milliseconds.
 */
public interface AudioPlayerListener {

    void start();

    void pause();

    void stop();

    void onCompletion();

    /** The track is prepared and starts; duration is its length. */
    void firstFrameStart(int duration);

    /** The play position, about twice a second while playing. */
    void playInfoListener(long position);

    /** How far the track is buffered. */
    void bufferListener(long bufferPosition);

    void loadingStart();

    void loadingEnd();

    /** The track has no address to play. */
    void noMediaSource();

    void playLast();

    void playNext();

    void CanPlayLast(boolean canPlayLast);

    void CanPlayNext(boolean canPlayNext);

    /** The item at position of the play list, with this file id, can no longer be played. */
    void articleRecall(int position, String fileId);

    /** The timing close has stopped the playback. */
    void onTimingClosed();

    /** The player is released. */
    void destory();

    /** The article of the playing item is loaded. */
    void playingArticleData(AudioArticleBean articleBean);
}
