// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): a player that decodes and draws nothing, but goes through the player's states and calls its listeners on the main thread as a player does: prepare gives onPrepared (and, with auto-play, a start), start the first frame and position info, a seek onSeekComplete, and a seek to the end onCompletion.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

public class AliPlayer implements IPlayer {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnStateChangedListener stateChangedListener;
    private OnCompletionListener completionListener;
    private OnInfoListener infoListener;
    private OnRenderingStartListener renderingStartListener;
    private OnSeekCompleteListener seekCompleteListener;

    private PlayerConfig config = new PlayerConfig();
    private Object source;
    private MediaInfo mediaInfo;
    private int state = idle;
    private long position;
    private boolean autoPlay;
    private boolean loop;
    private boolean rendered;
    private float volume = 1f;

    AliPlayer() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) { preparedListener = listener; }
    public void setOnStateChangedListener(OnStateChangedListener listener) { stateChangedListener = listener; }
    public void setOnCompletionListener(OnCompletionListener listener) { completionListener = listener; }
    public void setOnInfoListener(OnInfoListener listener) { infoListener = listener; }
    public void setOnRenderingStartListener(OnRenderingStartListener listener) { renderingStartListener = listener; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) { seekCompleteListener = listener; }

    // Nothing is fetched or decoded, so no error, loading, track change or size change ever happens.
    public void setOnErrorListener(OnErrorListener listener) { }
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) { }
    public void setOnTrackChangedListener(OnTrackChangedListener listener) { }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) { }

    public void setDataSource(UrlSource source) { setSource(source); }
    public void setDataSource(VidAuth source) { setSource(source); }
    public void setDataSource(VidSts source) { setSource(source); }

    private void setSource(Object source) {
        this.source = source;
        mediaInfo = null;
        position = 0;
        rendered = false;
        changeState(initalized);
    }

    public void prepare() {
        if (source == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                mediaInfo = new MediaInfo();
                changeState(prepared);
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (autoPlay) {
                    info(InfoCode.AutoPlayStart, 0);
                    start();
                }
            }
        });
    }

    public void start() {
        if (state != prepared && state != paused && state != completion && state != started) {
            return;
        }
        changeState(started);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!rendered) {
                    rendered = true;
                    if (renderingStartListener != null) {
                        renderingStartListener.onRenderingStart();
                    }
                }
                // Position info is sent once per start, and the position never advances on its
                // own. The SDK's player keeps reporting CurrentPosition while playing, so progress
                // here moves only on seeks.
                info(InfoCode.CurrentPosition, position);
            }
        });
    }

    public void pause() {
        if (state == started) {
            changeState(paused);
        }
    }

    public void stop() {
        if (state != idle && state != initalized) {
            position = 0;
            rendered = false;
            changeState(stopped);
        }
    }

    public void seekTo(final long target) {
        position = Math.max(0, target);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
                info(InfoCode.CurrentPosition, position);
                if (getDuration() > 0 && position >= getDuration()) {
                    complete();
                }
            }
        });
    }

    private void complete() {
        changeState(completion);
        if (completionListener != null) {
            completionListener.onCompletion();
        }
        if (loop) {
            position = 0;
            start();
        }
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        source = null;
        mediaInfo = null;
        state = idle;
        preparedListener = null;
        stateChangedListener = null;
        completionListener = null;
        infoListener = null;
        renderingStartListener = null;
        seekCompleteListener = null;
    }

    private void changeState(final int newState) {
        state = newState;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (stateChangedListener != null) {
                    stateChangedListener.onStateChanged(newState);
                }
            }
        });
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) {
            infoListener.onInfo(new InfoBean(code, value));
        }
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    /** Nothing is downloaded, so nothing is cached. */
    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** Nothing is decoded, by hardware or otherwise. */
    public void enableHardwareDecoder(boolean enable) {
    }

    // Nothing is drawn: the display settings are taken and have no effect.
    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void redraw() {
    }

    public void setScaleMode(ScaleMode mode) {
    }

    public void setMirrorMode(MirrorMode mode) {
    }

    public void setRotateMode(RotateMode mode) {
    }
}
