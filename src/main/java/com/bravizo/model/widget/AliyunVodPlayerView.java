/*
 * Hosts an AliPlayer inside a RelativeLayout and stacks on top of it a SurfaceView, an overlay
 * container for cover images, a gesture layer, a control bar, a guide view and a tips view, all
 * built in a fixed order by initViews. Player callbacks arrive through small listener classes that
 * forward to private handlers; these update the control and tips views and then relay to whatever
 * listeners the host has registered. The URL, auth and STS setters clear the remembered source,
 * reset the UI, and then either prepare at once or, on a mobile connection without permission,
 * show a network tip and wait for onContinuePlay. The playerState field mirrors the player's state
 * callbacks and decides what togglePlayPause, startPlayback and pausePlayback do, while the
 * seeking flag stops position reports from moving the progress bar. release stops the player,
 * releases it, and shuts down the network and orientation monitors and the surface handler.
 */
package com.bravizo.model.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravizo.model.R;
import com.bravizo.model.config.SourceConfig;
import com.bravizo.model.guide.GuideView;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.listener.LockPortraitListener;
import com.bravizo.model.listener.OnAutoPlayListener;
import com.bravizo.model.listener.OnChangeQualityListener;
import com.bravizo.model.listener.OnStoppedListener;
import com.bravizo.model.speed.SpeedView;
import com.bravizo.model.theme.ITheme;
import com.bravizo.model.tipsview.ErrorView;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.utils.ImageLoader;
import com.bravizo.model.utils.NetWatchdog;
import com.bravizo.model.utils.OrientationWatchDog;
import com.bravizo.model.utils.ScreenUtils;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.view.gesture.GestureDialogManager;
import com.bravizo.model.view.gesture.GestureView;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.bean.ChannelBean;
import com.founder.common.util.ActivityUtils;
import com.founder.common.util.AppStatus;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.PlaySettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Child views are added in creation order, so later ones draw on top: surface, overlay, gesture
 * layer, controls, guide, tips, and in cover mode the play button last. setTheme is passed on to
 * every direct child that implements ITheme.
 */
public class AliyunVodPlayerView extends RelativeLayout implements ITheme {
    private static final String TAG = AliyunVodPlayerView.class.getSimpleName();
    /**
     * This field is static, so it is shared by every instance. Whichever instance last called
     * setAliyunLoadingBegin decides the listener for all of them, and the loading-status listener
     * calls it even after its own view has been collected.
     */
    public static LoadingBeginListener loadingBeginListener;
    private GestureDialogManager gestureHelper;
    private NetWatchdog networkMonitor;
    private ImageView coverView;
    public ImageView playButton;
    private CreateSuccessListener createSuccessListener;
    private SpeedView speedView;
    public SurfaceView playerView;
    public ControlView controlView;
    public TipsView tipsView;
    private GestureView gestureView;
    private GuideView guideView;
    /**
     * This handler hides the SurfaceView when it gets a message with what == 1, but only while the
     * activity passed at construction is still reachable.
     */
    private SurfaceHideHandler surfaceHandler;
    private RelativeLayout overlayLayout;
    private AliPlayer player;
    /**
     * Set up as a field initializer, so it exists before any constructor body runs initViews.
     * onLoadingEnd2 depends on it being there.
     */
    private ResumeHandler resumeHandler = new ResumeHandler(this);
    private LockPortraitListener lockPortraitMode = null;
    private OrientationWatchDog orientationWatchDog;
    /**
     * While true, applyScreenMode treats every request as Full, and onKeyDown returns false for
     * every key except Home. onPlayerError clears it.
     */
    private boolean screenLocked = false;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    boolean lineBottom;
    /**
     * Becomes true when a drag starts or seekTo is called. It goes back to false on seek
     * completion, on playback completion, or on reset/retry/reload. While it is true,
     * CurrentPosition reports do not move the progress bar.
     */
    private boolean seeking = false;
    /**
     * When true, a finished drag only moves the bar and does not seek the player. Reset, retry and
     * reload set it back to false.
     */
    private boolean suppressSeek = false;
    /**
     * The last BufferedPosition extra value from the player, in the player's position units.
     * resetPlayback sets it back to 0.
     */
    private long bufferPosition = 0L;
    private long duration;
    private String videoId;
    /**
     * The last CurrentPosition extra value. It is updated on every report, even when the bar is
     * frozen by seeking.
     */
    public long currentPosition = 0L;
    /**
     * Holds one of the IPlayer state constants. onPlayerStateChanged writes it, and so does
     * setPlayerState from outside. onNetworkSwitchTo4G also sets it to paused directly.
     */
    public int playerState = 0;
    private IPlayer.OnInfoListener infoListener = null;
    private PlayerInfoListener playerInfoListener = null;
    private BufferPositionListener bufferListener = null;
    private IPlayer.OnErrorListener errorListener = null;
    private OnAutoPlayListener autoPlayListener = null;
    private IPlayer.OnPreparedListener preparedListener = null;
    private IPlayer.OnCompletionListener completionListener = null;
    private IPlayer.OnSeekCompleteListener seekCompleteListener = null;
    private OnChangeQualityListener changeQualityListener = null;
    private IPlayer.OnRenderingStartListener firstFrameListener = null;
    private BrightnessChangeListener brightnessListener = null;
    private VolumeChangeListener volumeListener = null;
    private TimeExpiredListener timeExpiredListener = null;
    public IPlayer.OnSnapShotListener snapShotListener = null;
    private Agreement4GListener agreement4GListener = null;
    private PlaybackControl playListener = null;
    private PlayerViewClickListener playerViewClickListener = null;
    private NetStateListener netConnectedListener = null;
    private NetAlertListener netAlertListener = null;
    private SeekStartListener seekStartListener;
    private OrientationChangeListener orientationChangeListener;
    private ControlView.OnShowMoreClickListener showMoreListener;
    private PlayStateBtnListener playStateBtnListener;
    /**
     * Set after each prepare: it is true only when media info exists and reports a duration of
     * zero or less.
     */
    private boolean isLiveSource = false;
    /**
     * In cover mode, player errors show the error tip only when this is true. setUrlSource copies
     * its showErrorTip argument here.
     */
    private boolean errorTipsEnabled = false;
    /**
     * Turns on cover mode. Each prepare then builds a cover image, a cast background, an icon and
     * a centred play button, hides the surface, and keeps the control bar from showing itself in
     * startPlayback.
     */
    private boolean showCover;
    private String coverUrl = "";
    public boolean isDownloadMode = false;
    public String playerName = "";
    private float currentSpeed;
    int lineNum = 0;
    private boolean openGesture = true;
    boolean rotating = false;
    private boolean advPlaying = false;
    /**
     * When false, getSP reports mobile playback as allowed, onNetworkSwitchTo4G does nothing, and
     * startPlayback skips the top-activity check.
     */
    private boolean checkTaskTop = true;
    private OnStoppedListener stoppedListener;
    /**
     * Whether the newest URL source matches the previous one by URI and title. When it stays true,
     * onContinuePlay can resume from lastPosition instead of preparing again.
     */
    boolean sameSource = true;
    /**
     * The first setUrlSource call only clears this flag, so sameSource keeps its initial true for
     * the first load.
     */
    boolean firstLoad = true;
    /**
     * Maps media to a played flag. onLoadingEnd2 puts the current mediaInfo (which may be null),
     * stopPlayer removes the player's current entry, and release clears the map.
     */
    private Map<MediaInfo, Boolean> playedMediaInfos = new HashMap<>();
    private MediaInfo mediaInfo;
    /**
     * The URI of the previous setUrlSource call. It is compared without regard to case to decide
     * sameSource.
     */
    private String lastSourceUri = "";
    public String sourceUri = "";
    public UrlSource currentSource;
    private VidAuth currentAuth;
    private VidSts currentSts;
    /**
     * The bar position saved when a switch to mobile data pauses playback. It is reset to 0 for a
     * new auth or STS source, and for a URL source that differs from the previous one.
     */
    private int lastPosition;
    /**
     * Written on the 0–100 gesture scale by the volume gesture, but setCurrentVolume stores
     * whatever value it passes straight to the player.
     */
    private float currentVolume;
    /**
     * The brightness the next brightness gesture starts from. The gesture handler updates it with
     * the dialog's result.
     */
    private int screenBrightness;
    private AudioManager audioManager = null;
    private int currentScreenBrightness;
    /**
     * Compared with the top activity in startPlayback. The XML constructors leave it null until
     * setActivity is called.
     */
    private Activity activity;
    public int playerType;
    /**
     * Passed to ControlView when it is built, so it has to be set before initViews runs.
     */
    ArrayList<ChannelBean> channelList;
    /**
     * Set by setOnChannelCount. A value above 1 makes onPlayerError suggest switching lines, and 0
     * shows an error straight away.
     */
    int channelCount;

    public interface BrightnessChangeListener {
        void onBrightnessChanged(int brightness);
    }

    public interface BufferPositionListener {
        void onBufferPosition(long position);
    }

    public interface CreateSuccessListener {
    }

    public interface NetAlertListener {
        void onNetAlert();
    }

    /**
     * Fed by WeakNetworkChangeListener with the connectivity events NetWatchdog reports.
     */
    public interface NetStateListener {
        void onNetStateChanged(boolean connected);

        void onNetLost();
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(boolean fromPort, AliyunScreenMode screenMode);
    }

    public interface PlayStateBtnListener {
        void onPlayStateChanged(int state);
    }

    /**
     * Called at the start of pausePlayback and startPlayback, before the UI or the player is
     * touched, and in every player state.
     */
    public interface PlaybackControl {
        void pause();

        void start();
    }

    public interface PlayerInfoListener {
        void onPositionChanged(long position);
    }

    public interface PlayerViewClickListener {
    }

    public enum PlayViewType {
        Download,
        ScreenCast
    }

    public interface SeekStartListener {
        void onSeekStart(int position);
    }

    public interface TimeExpiredListener {
    }

    /**
     * Called from the tips view's continue action after the user agrees to play over mobile data,
     * and before any re-prepare or resume.
     */
    public interface Agreement4GListener {
        void onAgreementAccepted();
    }

    public enum Theme {
        Blue,
        Green,
        Orange,
        Red
    }

    /**
     * Each listener class below holds the view through a WeakReference and skips its forward once
     * that reference is cleared. This one forwards first-frame rendering to onRenderingStart2.
     */
    private class WeakRenderingStartListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakRenderingStartListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onRenderingStart() {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onRenderingStart2();
            }
        }
    }

    /**
     * Forwards the result of a track (quality) change to onTrackChangeSuccess or
     * onTrackChangeFailed.
     */
    private static class WeakTrackChangedListener implements IPlayer.OnTrackChangedListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakTrackChangedListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onChangedFail(TrackInfo track, ErrorInfo errorInfo) {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onTrackChangeFailed(track, errorInfo);
            }
        }

        @Override
        public void onChangedSuccess(TrackInfo track) {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onTrackChangeSuccess(track);
            }
        }
    }

    /**
     * Forwards seek completion so the seeking flag is cleared and the bar can follow playback
     * again.
     */
    private static class WeakSeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakSeekCompleteListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSeekComplete() {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onSeekCompleted();
            }
        }
    }

    /**
     * Forwards every info event. onPlayerInfo keeps three codes for itself and passes the rest on.
     */
    private static class WeakInfoListener implements IPlayer.OnInfoListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakInfoListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onPlayerInfo(infoBean);
            }
        }
    }

    private static class WeakCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakCompletionListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onCompletion() {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onPlaybackCompleted();
            }
        }
    }

    /**
     * Forwards state changes. This is the normal path by which playerState follows the real
     * player.
     */
    private static class WeakStateChangedListener implements IPlayer.OnStateChangedListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakStateChangedListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onStateChanged(int state) {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onPlayerStateChanged(state);
            }
        }
    }

    private static class WeakLoadingStatusListener implements IPlayer.OnLoadingStatusListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakLoadingStatusListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        /**
         * The view's own buffering tip runs first, and then the static global listener runs,
         * whether or not the view still exists.
         */
        @Override
        public void onLoadingBegin() {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onLoadingBegin2();
            }
            LoadingBeginListener listener = AliyunVodPlayerView.loadingBeginListener;
            if (listener != null) {
                listener.onLoadingBegin3();
            }
        }

        @Override
        public void onLoadingProgress(int percent, float bitrate) {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onLoadingProgress2(percent);
            }
        }

        @Override
        public void onLoadingEnd() {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onLoadingEnd2();
            }
        }
    }

    private static class WeakErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakErrorListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onPlayerError(errorInfo);
            }
        }
    }

    /**
     * Ignores its constructor argument and reaches the outer instance directly. Connectivity
     * changes go on to netConnectedListener only when one is set.
     */
    private class WeakNetworkChangeListener implements NetWatchdog.NetConnectedListener {
        public WeakNetworkChangeListener(AliyunVodPlayerView view) {
        }

        @Override
        public void onConnected(boolean connected) {
            if (AliyunVodPlayerView.this.netConnectedListener != null) {
                AliyunVodPlayerView.this.netConnectedListener.onNetStateChanged(connected);
            }
        }

        @Override
        public void onDisconnected() {
            if (AliyunVodPlayerView.this.netConnectedListener != null) {
                AliyunVodPlayerView.this.netConnectedListener.onNetLost();
            }
        }
    }

    /**
     * Maps NetWatchdog transitions to handlers: a disconnect does nothing, Wi-Fi to mobile may
     * pause and show the tip, and mobile to Wi-Fi hides the tip.
     */
    private static class WeakNetworkListener implements NetWatchdog.NetChangeListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakNetworkListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onNetDisconnected() {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onNetDisconnected2();
            }
        }

        @Override
        public void onWifiTo4G() {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onNetworkSwitchTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onNetworkSwitchToWifi();
            }
        }
    }

    /**
     * Registered with the OrientationWatchDog, but it overrides none of the listener's methods, so
     * this view adds no orientation handling of its own.
     */
    private static class WeakOrientationListener implements OrientationWatchDog.OrientationListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakOrientationListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }
    }

    /**
     * On prepare it first runs onPlayerPrepared, which refreshes mediaInfo. It then classifies the
     * source as live or not, hides all tips, and in cover mode builds the cover overlay.
     */
    public class WeakPreparedListener implements IPlayer.OnPreparedListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public WeakPreparedListener(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onPrepared() {
            AliyunVodPlayerView view = this.viewRef.get();
            if (view != null) {
                view.onPlayerPrepared();
            }
            // Reads the mediaInfo that onPlayerPrepared just fetched. For example, a duration of 0
            // means live, 120000 means not live, and missing media info also means not live.
            if (AliyunVodPlayerView.this.mediaInfo == null || AliyunVodPlayerView.this.mediaInfo.getDuration() > 0) {
                AliyunVodPlayerView.this.isLiveSource = false;
            } else {
                AliyunVodPlayerView.this.isLiveSource = true;
            }
            if (AliyunVodPlayerView.this.tipsView != null) {
                AliyunVodPlayerView.this.tipsView.hideAll();
            }
            // Cover mode builds fresh views on every prepare. The cover image and cast views go
            // into overlayLayout, which resetPlayback empties. The play button is added to this
            // view itself, so resetPlayback can only hide it.
            if (AliyunVodPlayerView.this.showCover) {
                if (AliyunVodPlayerView.this.controlView != null) {
                    AliyunVodPlayerView.this.controlView.hide(ViewAction.HideType.Normal);
                }
                // The new cover replaces the previous coverView reference, and setCoverUri and
                // onRenderingStart2 act on this latest one.
                AliyunVodPlayerView.this.coverView = new ImageView(AliyunVodPlayerView.this.getContext());
                AliyunVodPlayerView.this.coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RelativeLayout.LayoutParams layoutParamsCover = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                AliyunVodPlayerView.this.coverView.setLayoutParams(layoutParamsCover);
                AliyunVodPlayerView.this.overlayLayout.addView(AliyunVodPlayerView.this.coverView, layoutParamsCover);
                final ImageView castBgView = new ImageView(AliyunVodPlayerView.this.getContext());
                final ImageView castIconView = new ImageView(AliyunVodPlayerView.this.getContext());
                AliyunVodPlayerView.this.playButton = new ImageView(AliyunVodPlayerView.this.getContext());
                castBgView.setImageResource(R.drawable.cast_center_bg);
                castBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // In download mode the cast background and icon are drawn in grey, and the cover
                // image is greyed after its load is started.
                if (AliyunVodPlayerView.this.isDownloadMode) {
                    GrayFilter.apply(castBgView);
                    GrayFilter.apply(castIconView);
                }
                castIconView.setImageResource(R.drawable.cast_center_icon_bg);
                // The starting icon depends on the state at prepare time: the prepared state gets
                // the pause icon, and any other state gets the start icon.
                if (AliyunVodPlayerView.this.playerState == IPlayer.prepared) {
                    AliyunVodPlayerView.this.playButton.setImageResource(R.drawable.video_play_pause);
                } else {
                    AliyunVodPlayerView.this.playButton.setImageResource(R.drawable.video_play_start);
                }
                // A 50-pixel padding on each side makes the touch area larger than the icon
                // without changing how the icon is drawn.
                AliyunVodPlayerView.this.playButton.setPadding(50, 50, 50, 50);
                RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams castIconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                coverParams.addRule(RelativeLayout.CENTER_VERTICAL);
                castIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                AliyunVodPlayerView.this.overlayLayout.addView(castBgView, coverParams);
                AliyunVodPlayerView.this.overlayLayout.addView(castIconView, castIconParams);
                AliyunVodPlayerView.this.addView(AliyunVodPlayerView.this.playButton, playParams);
                AliyunVodPlayerView.this.playButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When prepared or paused the button starts playback. In any other state it
                        // pauses.
                        if (AliyunVodPlayerView.this.playerState == IPlayer.prepared || AliyunVodPlayerView.this.playerState == IPlayer.paused) {
                            AliyunVodPlayerView.this.playButton.setImageResource(R.drawable.video_play_pause);
                            AliyunVodPlayerView.this.startPlayback();
                            return;
                        }
                        AliyunVodPlayerView.this.playButton.setImageResource(R.drawable.video_play_start);
                        AliyunVodPlayerView.this.pausePlayback();
                    }
                });
                // Hands the new button to ControlView together with the cover flag. Both are known
                // to be non-null at this point, because the button was just created.
                if (AliyunVodPlayerView.this.controlView != null && AliyunVodPlayerView.this.playButton != null) {
                    AliyunVodPlayerView.this.controlView.setCastPlayButton(AliyunVodPlayerView.this.showCover, AliyunVodPlayerView.this.playButton);
                }
                // In cover mode the surface is hidden even though onPlayerPrepared has just made
                // it visible, so the cover image takes its place.
                if (AliyunVodPlayerView.this.playerView != null) {
                    AliyunVodPlayerView.this.playerView.setVisibility(View.GONE);
                }
                if (AliyunVodPlayerView.this.coverView != null) {
                    // Loads coverUrl, which is set by setCoverUrl and not taken from media info,
                    // with black shown while loading and on failure. A loaded image hides the cast
                    // background and icon, and a failed load keeps them visible.
                    Glide.with(AliyunVodPlayerView.this.getContext()).load(AliyunVodPlayerView.this.coverUrl).priority(Priority.IMMEDIATE).placeholder(R.color.alivc_black).error(R.color.alivc_black).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (AliyunVodPlayerView.this.coverView != null && castBgView != null && castIconView != null) {
                                AliyunVodPlayerView.this.coverView.setImageDrawable(resource);
                                castBgView.setVisibility(View.GONE);
                                castIconView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            super.onLoadFailed(drawable);
                            if (castBgView != null && castIconView != null) {
                                castBgView.setVisibility(View.VISIBLE);
                                castIconView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The greying is applied right after the load request, independent of when the
                    // Glide callback arrives.
                    if (AliyunVodPlayerView.this.isDownloadMode) {
                        GrayFilter.apply(AliyunVodPlayerView.this.coverView);
                    }
                }
            }
        }
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(float volume);
    }

    /**
     * Both activity-aware constructors store their arguments before initViews, because building
     * the control, guide and tips views reads playerType, isDownloadMode, playerName, channelList
     * and lineNum.
     */
    public AliyunVodPlayerView(Context context, Activity activity, int playerType2, boolean downloadMode, String playerName2, ArrayList<ChannelBean> channelList2, int lineNum2) {
        super(context);
        this.activity = activity;
        this.playerType = playerType2;
        this.isDownloadMode = downloadMode;
        this.playerName = playerName2;
        this.channelList = channelList2;
        this.lineNum = lineNum2;
        initViews();
    }

    public AliyunVodPlayerView(Context context, Activity activity, int playerType2, boolean downloadMode, String playerName2) {
        super(context);
        this.activity = activity;
        this.playerType = playerType2;
        this.isDownloadMode = downloadMode;
        this.playerName = playerName2;
        initViews();
    }

    /**
     * The XML constructors leave activity null, playerType 0, playerName empty and channelList
     * null, so the surface handler holds an empty reference.
     */
    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Has no effect when player creation failed. Sizes are in MB and durations in seconds, as the
     * CacheConfig field names state.
     */
    public void applyCacheConfig(boolean enable, String dir, int maxDurationS, int maxSizeMB) {
        if (this.player != null) {
            CacheConfig cacheConfig = new CacheConfig();
            cacheConfig.mEnable = enable;
            cacheConfig.mMaxDurationS = maxDurationS;
            cacheConfig.mDir = dir;
            cacheConfig.mMaxSizeMB = maxSizeMB;
            this.player.setCacheConfig(cacheConfig);
        }
    }

    /**
     * The stored mode changes only when the request differs from the current mode, and what gets
     * stored is the lock-adjusted finalMode. Sub-views always receive finalMode. For example, if
     * the view is locked in Full and Small is requested, Full is stored and sent on.
     */
    public void applyScreenMode(AliyunScreenMode screenMode2, boolean cutout) {
        // 锁屏时始终按全屏处理
        AliyunScreenMode finalMode = this.screenLocked ? AliyunScreenMode.Full : screenMode2;
        if (screenMode2 != this.screenMode) {
            this.screenMode = finalMode;
        }
        if (this.controlView != null) {
            this.controlView.setScreenModeStatus(finalMode);
        }
        if (this.speedView != null) {
            this.speedView.setScreenMode(finalMode);
        }
        if (this.guideView != null) {
            this.guideView.setScreenMode(finalMode);
        }
        // Orientation is requested only when the context is an Activity. If a LockPortraitListener
        // is set, the view's layout params are changed instead of the activity's orientation.
        Context context = getContext();
        if (context instanceof Activity) {
            if (finalMode == AliyunScreenMode.Full) {
                if (getLockPortraitMode() == null) {
                    // cutout selects reverse landscape instead of normal landscape. The
                    // screen-mode button and the back button both pass false.
                    if (cutout) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else if (finalMode == AliyunScreenMode.Small) {
                if (getLockPortraitMode() == null) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    ViewGroup.LayoutParams lp2 = getLayoutParams();
                    // Small mode gives a 16:9 box at full width. For example, a screen 1080 wide
                    // gives 1080 × 9 / 16 = 607.5, which becomes 607 after the int cast.
                    lp2.height = (int) ((ScreenUtils.getWidth(context) * 9.0f) / 16.0f);
                    lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }
    }

    public void removeChildView(View child) {
        removeView(child);
    }

    /**
     * Every layer is added with full-size params, so all the layers cover the same area.
     */
    public void addChildView(View child) {
        addView(child, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Forgets all three kinds of source, so that after a setter runs, onContinuePlay finds only
     * the newly stored one.
     */
    private void clearSource() {
        this.currentSource = null;
        this.currentAuth = null;
        this.currentSts = null;
    }

    public Map<String, String> getAllDebugInfo() {
        return null;
    }

    public float getCurrentSpeed() {
        return this.currentSpeed;
    }

    /**
     * Reads the volume from the live player rather than from currentVolume, and returns 0 when
     * there is no player.
     */
    public float getCurrentVolume() {
        if (this.player != null) {
            return this.player.getVolume();
        }
        return 0.0f;
    }

    /**
     * Narrows the player's long duration to int.
     */
    public int getDuration() {
        if (this.player != null) {
            return (int) this.player.getDuration();
        }
        return 0;
    }

    public LockPortraitListener getLockPortraitMode() {
        return this.lockPortraitMode;
    }

    public MediaInfo getMediaInfo() {
        if (this.player != null) {
            return this.player.getMediaInfo();
        }
        return null;
    }

    public AliPlayer getPlayer() {
        return this.player != null ? this.player : null;
    }

    public PlayerConfig getPlayerConfig() {
        if (this.player != null) {
            return this.player.getConfig();
        }
        return null;
    }

    public SurfaceView getPlayerView() {
        return this.playerView;
    }

    public int getScreenBrightness() {
        return this.screenBrightness;
    }

    public AliyunScreenMode getScreenMode() {
        return this.screenMode;
    }

    /**
     * Decides whether playback over mobile data is allowed: always yes when checkTaskTop is off,
     * and otherwise the value of PlaySettings.allowMobilePlay.
     */
    private boolean getSP() {
        if (!this.checkTaskTop) {
            return true;
        }
        return PlaySettings.getInstance().allowMobilePlay;
    }

    /**
     * The order matters. The surface must exist before initPlayer reads its holder, the layers are
     * then stacked from the back to the front, the theme is applied once every child exists, and
     * resetControls hides the gesture and control layers until a prepare shows them.
     */
    private void initViews() {
        getSP();
        initSurfaceHandler();
        initSurfaceView();
        initPlayer();
        initContainer();
        initGestureView();
        initControlView();
        initGuideView();
        initTipsView();
        initNetworkMonitor();
        initOrientationWatchDog();
        initBrightnessHelper();
        setTheme(Theme.Blue);
        resetControls();
    }

    /**
     * Only an Activity context gets a GestureDialogManager. Without one, the brightness, volume
     * and seek-end gestures do nothing.
     */
    private void initBrightnessHelper() {
        Context context = getContext();
        if (context instanceof Activity) {
            this.gestureHelper = new GestureDialogManager((Activity) context);
        }
    }

    /**
     * A full-size container placed right above the surface. It holds the cover-mode views, and
     * resetPlayback removes them together.
     */
    private void initContainer() {
        this.overlayLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.overlayLayout.setLayoutParams(layoutParams);
        addChildView(this.overlayLayout);
    }

    /**
     * Wires the control bar to this view. The play button toggles playback, the seek bar drives
     * seekTo, and the screen-mode, voice and back buttons act on this view and its activity.
     */
    private void initControlView() {
        this.controlView = new ControlView(getContext(), this.playerType, this.isDownloadMode, this.playerName, this.channelList, this.lineNum, this.checkTaskTop);
        addChildView(this.controlView);
        this.controlView.setOnPlayStateClickListener(new ControlView.OnPlayStateClickListener() {
            @Override
            public void onPlayStateClick() {
                AliyunVodPlayerView.this.togglePlayPause();
            }
        });
        // The seeking flag stays set from drag start to drag end. Without it, CurrentPosition
        // reports would pull the bar away from the user's thumb.
        this.controlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeekStart(int position) {
                AliyunVodPlayerView.this.seeking = true;
            }

            @Override
            public void onSeekEnd(int position) {
                if (AliyunVodPlayerView.this.controlView != null) {
                    AliyunVodPlayerView.this.controlView.setVideoPosition(position);
                }
                if (AliyunVodPlayerView.this.suppressSeek) {
                    AliyunVodPlayerView.this.seeking = false;
                    return;
                }
                // seekStartListener is called after the seek has been issued, with the drop
                // position. It is skipped when suppressSeek is set.
                AliyunVodPlayerView.this.seekTo(position);
                if (AliyunVodPlayerView.this.seekStartListener != null) {
                    AliyunVodPlayerView.this.seekStartListener.onSeekStart(position);
                }
            }
        });
        this.controlView.setOnMenuClickListener(new ControlView.OnMenuClickListener() {
        });
        this.controlView.setOnScreenLockClickListener(new ControlView.OnScreenLockClickListener() {
        });
        this.controlView.setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onScreenModeClick() {
                // Any mode other than Small switches to Small. The request still goes through
                // applyScreenMode, so a locked screen stays Full.
                AliyunScreenMode mode = AliyunVodPlayerView.this.screenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small;
                AliyunVodPlayerView.this.applyScreenMode(mode, false);
            }
        });
        this.controlView.setOnVoiceBtnClickListener(new ControlView.OnVoiceBtnClickListener() {
            @Override
            public void onVoiceBtnClick() {
                // isVolumeMuted also creates audioManager if needed, so it must run before
                // audioManager is used below. The button is set to voice-on when the stream is
                // muted now, and then mute is toggled with the system volume UI.
                boolean mute = AliyunVodPlayerView.this.isVolumeMuted();
                AliyunVodPlayerView.this.controlView.setVoiceOn(!mute);
                AliyunVodPlayerView.this.audioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.STREAM_MUSIC, AudioManager.FLAG_SHOW_UI);
            }
        });
        this.controlView.setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                Logger.debug("log", "里面的back listener");
                // Back steps out of full screen first. From Small it finishes the host activity,
                // but only if the context is an Activity.
                if (AliyunVodPlayerView.this.screenMode == AliyunScreenMode.Full) {
                    AliyunVodPlayerView.this.applyScreenMode(AliyunScreenMode.Small, false);
                } else if (AliyunVodPlayerView.this.screenMode == AliyunScreenMode.Small) {
                    Context context = AliyunVodPlayerView.this.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
        this.controlView.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
        });
    }

    /**
     * Every gesture except double tap is ignored while an ad plays or a tip is showing. Double tap
     * checks only for an ad.
     */
    private void initGestureView() {
        this.gestureView = new GestureView(getContext());
        addChildView(this.gestureView);
        this.gestureView.setOnGestureListener(new GestureView.GestureListener() {
            @Override
            public void onSingleTap() {
                if (!AliyunVodPlayerView.this.advPlaying && (AliyunVodPlayerView.this.tipsView == null || !AliyunVodPlayerView.this.tipsView.tipShowing)) {
                    if (AliyunVodPlayerView.this.controlView != null) {
                        // A single tap closes an open menu through its state listener. Otherwise
                        // it toggles the control bar between shown and hidden.
                        if (AliyunVodPlayerView.this.controlView.menuShowing) {
                            if (AliyunVodPlayerView.this.controlView.menuStateListener != null) {
                                AliyunVodPlayerView.this.controlView.menuStateListener.onMenuStateChanged(false);
                            }
                        } else if (AliyunVodPlayerView.this.controlView.getVisibility() != View.VISIBLE) {
                            AliyunVodPlayerView.this.controlView.show();
                        } else {
                            AliyunVodPlayerView.this.controlView.hide(ViewAction.HideType.Normal);
                        }
                    }
                }
            }

            @Override
            public void onLeftVerticalDistance(float downBrightness, float mBrightness) {
                if (!AliyunVodPlayerView.this.advPlaying && (AliyunVodPlayerView.this.tipsView == null || !AliyunVodPlayerView.this.tipsView.tipShowing)) {
                    if (!AliyunVodPlayerView.this.openGesture) {
                        return;
                    }
                    // Scales the drag to percent of the view height. For example, a 200-pixel drag
                    // on an 800-pixel view gives 25, and its sign follows the drag direction.
                    // updateBrightnessDialog turns that delta into the new brightness, which is
                    // saved so the next gesture starts from it.
                    int delts = (int) (((mBrightness - downBrightness) * 100.0f) / AliyunVodPlayerView.this.getHeight());
                    if (AliyunVodPlayerView.this.gestureHelper != null) {
                        AliyunVodPlayerView.this.gestureHelper.showBrightnessDialog(AliyunVodPlayerView.this, AliyunVodPlayerView.this.screenBrightness);
                        int newBrightness = AliyunVodPlayerView.this.gestureHelper.updateBrightnessDialog(delts);
                        if (AliyunVodPlayerView.this.brightnessListener != null) {
                            AliyunVodPlayerView.this.brightnessListener.onBrightnessChanged(newBrightness);
                        }
                        AliyunVodPlayerView.this.screenBrightness = newBrightness;
                    }
                }
            }

            @Override
            public void onRightVerticalDistance(float downVolume, float mVolume) {
                if (!AliyunVodPlayerView.this.advPlaying && (AliyunVodPlayerView.this.tipsView == null || !AliyunVodPlayerView.this.tipsView.tipShowing)) {
                    if (!AliyunVodPlayerView.this.openGesture) {
                        return;
                    }
                    if (AliyunVodPlayerView.this.player != null) {
                        float oldVolume = AliyunVodPlayerView.this.player.getVolume();
                        // The player volume runs 0–1 but the dialog works in 0–100. For example,
                        // if the old volume is 0.5 the dialog starts at 50, and if it returns 70
                        // the player gets 0.7 while currentVolume and the listener get 70.
                        int delts = (int) (((mVolume - downVolume) * 100.0f) / AliyunVodPlayerView.this.getHeight());
                        if (AliyunVodPlayerView.this.gestureHelper != null) {
                            AliyunVodPlayerView.this.gestureHelper.showVolumeDialog(AliyunVodPlayerView.this, oldVolume * 100.0f);
                            float newVolume = AliyunVodPlayerView.this.gestureHelper.updateVolumeDialog(delts);
                            AliyunVodPlayerView.this.currentVolume = newVolume;
                            AliyunVodPlayerView.this.player.setVolume(newVolume / 100.0f);
                            if (AliyunVodPlayerView.this.volumeListener != null) {
                                AliyunVodPlayerView.this.volumeListener.onVolumeChanged(AliyunVodPlayerView.this.currentVolume);
                            }
                        }
                    }
                }
            }

            @Override
            public void onHorizontalDistance(float downF, float moveX) {
                if (!AliyunVodPlayerView.this.advPlaying && AliyunVodPlayerView.this.tipsView != null && AliyunVodPlayerView.this.tipsView.tipShowing) {
                }
            }

            @Override
            public void onDoubleTap() {
                if (AliyunVodPlayerView.this.advPlaying) {
                    return;
                }
                AliyunVodPlayerView.this.togglePlayPause();
            }

            @Override
            public void onGestureEnd() {
                if (!AliyunVodPlayerView.this.advPlaying && (AliyunVodPlayerView.this.tipsView == null || !AliyunVodPlayerView.this.tipsView.tipShowing)) {
                    if (!AliyunVodPlayerView.this.openGesture) {
                        return;
                    }
                    if (AliyunVodPlayerView.this.gestureHelper != null) {
                        AliyunVodPlayerView.this.gestureHelper.dismissBrightnessDialog();
                        AliyunVodPlayerView.this.gestureHelper.dismissVolumeDialog();
                        // The seek dialog returns the target position. A target at or past the end
                        // is pulled back by 1000, so with a duration of 60000 a target of 60500
                        // becomes 59000. A negative result means no seek.
                        int delta = AliyunVodPlayerView.this.gestureHelper.dismissSeekDialog();
                        int position = delta;
                        if (delta >= AliyunVodPlayerView.this.player.getDuration()) {
                            position = (int) (AliyunVodPlayerView.this.player.getDuration() - 1000);
                        }
                        if (position >= 0) {
                            AliyunVodPlayerView.this.seekTo(position);
                            AliyunVodPlayerView.this.seeking = true;
                        }
                    }
                }
            }
        });
    }

    private void initGuideView() {
        this.guideView = new GuideView(getContext(), this.playerType, this.isDownloadMode);
        addChildView(this.guideView);
    }

    /**
     * Monitoring starts as soon as the view is built. onResume and release stop it.
     */
    private void initNetworkMonitor() {
        Context context = getContext();
        this.networkMonitor = new NetWatchdog(context);
        this.networkMonitor.setNetChangeListener(new WeakNetworkListener(this));
        this.networkMonitor.setNetConnectedListener(new WeakNetworkChangeListener(this));
        this.networkMonitor.startWatch();
    }

    /**
     * The watchdog is created and given a listener here but not started, and onResume and release
     * stop or destroy it.
     */
    private void initOrientationWatchDog() {
        this.orientationWatchDog = new OrientationWatchDog(getContext());
        this.orientationWatchDog.setOrientationListener(new WeakOrientationListener(this));
    }

    /**
     * Every player callback is registered before any source is set. On API 26 and later the
     * display is attached at once, and older versions wait for surfaceCreated. If creation throws,
     * player stays null and a toast shows the message.
     */
    private void initPlayer() {
        try {
            this.player = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
            this.player.setOnPreparedListener(new WeakPreparedListener(this));
            this.player.setOnErrorListener(new WeakErrorListener(this));
            this.player.setOnLoadingStatusListener(new WeakLoadingStatusListener(this));
            this.player.setOnStateChangedListener(new WeakStateChangedListener(this));
            this.player.setOnCompletionListener(new WeakCompletionListener(this));
            this.player.setOnInfoListener(new WeakInfoListener(this));
            this.player.setOnRenderingStartListener(new WeakRenderingStartListener(this));
            this.player.setOnTrackChangedListener(new WeakTrackChangedListener(this));
            this.player.setOnSeekCompleteListener(new WeakSeekCompleteListener(this));
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                this.player.setDisplay(this.playerView.getHolder());
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "catch：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void initSurfaceHandler() {
        this.surfaceHandler = new SurfaceHideHandler(this.activity);
    }

    private void initSurfaceView() {
        // Created with the application context.
        this.playerView = new SurfaceView(getContext().getApplicationContext());
        addChildView(this.playerView);
        // The player is attached when the surface appears, redrawn on size changes, and detached
        // when the surface is destroyed, so it never holds a holder whose surface is gone.
        this.playerView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (AliyunVodPlayerView.this.player != null) {
                    AliyunVodPlayerView.this.player.setDisplay(surfaceHolder);
                    AliyunVodPlayerView.this.player.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                if (AliyunVodPlayerView.this.player != null) {
                    AliyunVodPlayerView.this.player.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (AliyunVodPlayerView.this.player != null) {
                    AliyunVodPlayerView.this.player.setDisplay(null);
                }
            }
        });
    }

    private void initTipsView() {
        this.tipsView = new TipsView(getContext(), this.playerType, this.isDownloadMode);
        this.tipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onRetryPlay() {
                AliyunVodPlayerView.this.retryPlay();
            }

            // Swaps the network tip for a loading tip, tells the host the user agreed, and then
            // either resumes a paused same-source playback with a saved position, or prepares the
            // stored source again. The URL source is checked first, then auth, then STS.
            @Override
            public void onContinuePlay() {
                AliyunVodPlayerView.this.tipsView.hideAll();
                AliyunVodPlayerView.this.tipsView.showNetLoading();
                if (AliyunVodPlayerView.this.agreement4GListener != null) {
                    AliyunVodPlayerView.this.agreement4GListener.onAgreementAccepted();
                }
                if (AliyunVodPlayerView.this.sameSource && AliyunVodPlayerView.this.lastPosition > 0) {
                    AliyunVodPlayerView.this.startPlayback();
                    if (AliyunVodPlayerView.this.showCover && AliyunVodPlayerView.this.playButton != null && AliyunVodPlayerView.this.playButton.getVisibility() != View.VISIBLE) {
                        AliyunVodPlayerView.this.playButton.setVisibility(View.VISIBLE);
                    }
                } else if (AliyunVodPlayerView.this.currentSource != null) {
                    AliyunVodPlayerView.this.prepareUrlSource(AliyunVodPlayerView.this.currentSource);
                } else if (AliyunVodPlayerView.this.currentAuth != null) {
                    AliyunVodPlayerView.this.prepareAuthSource(AliyunVodPlayerView.this.currentAuth);
                } else if (AliyunVodPlayerView.this.currentSts != null) {
                    AliyunVodPlayerView.this.player.setDataSource(AliyunVodPlayerView.this.currentSts);
                    AliyunVodPlayerView.this.player.prepare();
                }
            }

            // Stops playback and closes the host activity when the context is an Activity.
            @Override
            public void onStopPlay() {
                AliyunVodPlayerView.this.tipsView.hideAll();
                AliyunVodPlayerView.this.stopPlayer();
                Context context = AliyunVodPlayerView.this.getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            // Reloads the current URL source at the bar's present position.
            @Override
            public void onReplay() {
                AliyunVodPlayerView.this.reloadSource();
            }
        });
        addChildView(this.tipsView);
    }

    public boolean isCompleted() {
        return this.playerState == IPlayer.error;
    }

    public boolean isPlaying() {
        return this.playerState == IPlayer.started;
    }

    /**
     * audioManager is created lazily here, and the voice button relies on this call having
     * happened first.
     */
    private boolean isVolumeMuted() {
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // A music stream volume of 0 counts as muted.
        if (this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for the vidsts type. For any other type that is not localSource, the scheme
     * test gets null and the result is true. For localSource it is true only when the URL has no
     * scheme, so "/sdcard/a.mp4" gives true and an http URL gives false.
     */
    private boolean isLocalFileSource() {
        if ("vidsts".equals(SourceConfig.type)) {
            return false;
        }
        if (("localSource".equals(SourceConfig.type) ? Uri.parse(SourceConfig.url).getScheme() : null) == null) {
            return true;
        }
        return false;
    }

    public boolean isStopped() {
        return this.playerState == IPlayer.stopped;
    }

    private void onNetDisconnected2() {
    }

    /**
     * Acts only when no error tip is showing, the top check is on, mobile playback is not allowed
     * and no ad is playing. It then pauses, hides the layers, shows the network tip and saves the
     * bar position for onContinuePlay.
     */
    private void onNetworkSwitchTo4G() {
        if (!this.tipsView.isErrorShown()) {
            if (this.checkTaskTop && this.tipsView != null) {
                if (!getSP()) {
                    if (!this.advPlaying) {
                        pausePlayback();
                        // The state is set to paused locally so togglePlayPause() and startPlayback()
                        // treat the view as paused before the player reports it.
                        onPlayerStateChanged(IPlayer.paused);
                        this.gestureView.hide(ViewAction.HideType.Normal);
                        this.controlView.hide(ViewAction.HideType.Normal);
                        this.tipsView.showNetChangeTip();
                        NetAlertListener netAlert = this.netAlertListener;
                        if (netAlert != null) {
                            netAlert.onNetAlert();
                            if (this.controlView != null) {
                                this.controlView.hide(ViewAction.HideType.Normal);
                            }
                        }
                        if (this.controlView != null) {
                            // The saved position lets onContinuePlay resume this same source
                            // instead of preparing it again.
                            this.lastPosition = this.controlView.getVideoPosition();
                        }
                        // The cover play button is hidden while the network tip is up, and
                        // onContinuePlay shows it again.
                        if (this.showCover && this.playButton != null) {
                            this.playButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only hides the network tip and does not resume playback, so the user still continues through
     * the tip or the controls.
     */
    private void onNetworkSwitchToWifi() {
        if (!this.tipsView.isErrorShown()) {
            if (this.tipsView != null) {
                this.tipsView.hideNetChangeTip();
            }
        }
    }

    private void onLoadingBegin2() {
        if (this.tipsView != null) {
            this.tipsView.showBufferLoading();
        }
    }

    /**
     * Hides the buffering tip and, while playing, any remaining tips. It then marks the current
     * media as played and sends message 1, which pauses the view only if the resume handler was
     * armed with message 0 before.
     */
    private void onLoadingEnd2() {
        if (this.tipsView != null) {
            this.tipsView.hideBufferLoading();
        }
        if (isPlaying()) {
            this.tipsView.hideTipsOnPlaying();
        }
        this.playedMediaInfos.put(this.mediaInfo, true);
        this.resumeHandler.sendEmptyMessage(1);
    }

    private void onLoadingProgress2(int percent) {
        if (this.tipsView != null) {
            this.tipsView.updateLoadingPercent(percent);
            // A report of 100 percent hides the buffering tip even before onLoadingEnd arrives.
            if (percent == 100) {
                this.tipsView.hideBufferLoading();
            }
        }
    }

    /**
     * Builds the error tip. With several channels it suggests switching lines and restyles the
     * retry button. Otherwise it shows a retry button whose back action calls the tip listener's
     * retry. The try blocks absorb a missing tipsView or error view.
     */
    private void onPlayerError(ErrorInfo errorInfo) {
        if (this.tipsView != null) {
            this.tipsView.hideAll();
        }
        setScreenLock(false);
        String errorMessage = "播放错误";
        if (this.channelCount > 1) {
            errorMessage = "播放错误，请切换线路...";
            try {
                this.tipsView.errorView.retryText.setText("重新加载");
                this.tipsView.errorView.retryView.setBackground(getContext().getResources().getDrawable(R.drawable.alivc_rr_bg_white));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.tipsView.errorView.retryView.setVisibility(View.VISIBLE);
                this.tipsView.errorView.retryText.setText("点击播放");
                if (this.tipsView.tipClickListener != null) {
                    this.tipsView.errorView.setOnBackClickListener(new ErrorView.OnBackClickListener() {
                        @Override
                        public void onBackClick() {
                            AliyunVodPlayerView.this.tipsView.tipClickListener.onRetryPlay();
                        }
                    });
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // A loading timeout replaces whichever message was chosen above, even the multi-channel
        // one.
        if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
            errorMessage = "网络不给力";
        }
        // In cover mode the play button is hidden, and the tip appears only when setUrlSource
        // enabled error tips. Outside cover mode the tip always appears. The host's error listener
        // is told in every case.
        if (this.showCover) {
            if (this.playButton != null) {
                this.playButton.setVisibility(View.GONE);
            }
            if (this.errorTipsEnabled) {
                // The code is passed both as a number and as lowercase hex text. For example, a
                // value of 255 also becomes "ff".
                showError(errorInfo.getCode().getValue(), Integer.toHexString(errorInfo.getCode().getValue()), errorMessage);
            }
        } else {
            showError(errorInfo.getCode().getValue(), Integer.toHexString(errorInfo.getCode().getValue()), errorMessage);
        }
        if (this.errorListener != null) {
            this.errorListener.onError(errorInfo);
        }
    }

    /**
     * Clears seeking so later position reports move the bar again. It also shows the not-playing
     * state and relays completion.
     */
    private void onPlaybackCompleted() {
        this.seeking = false;
        if (this.tipsView != null) {
            isLocalFileSource();
        }
        if (this.controlView != null) {
            this.controlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
        if (this.completionListener != null) {
            this.completionListener.onCompletion();
        }
    }

    /**
     * Handles auto-play start, buffered position and current position here. Only codes outside
     * these three reach the host's info listener.
     */
    private void onPlayerInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            if (this.controlView != null) {
                this.controlView.setPlayState(ControlView.PlayState.Playing);
            }
            if (this.autoPlayListener != null) {
                this.autoPlayListener.onAutoPlayStarted();
            }
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            // The buffered position is drawn on the bar and relayed to the buffer listener.
            this.bufferPosition = infoBean.getExtraValue();
            this.controlView.setVideoBufferPosition((int) this.bufferPosition);
            if (this.bufferListener != null) {
                this.bufferListener.onBufferPosition(this.bufferPosition);
            }
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            this.currentPosition = infoBean.getExtraValue();
            // The bar moves only while started, the state isPlaying() reports, and never during a
            // drag or pending seek, so it does not fight the user's thumb. Listeners still get
            // every position.
            if (this.controlView != null && !this.seeking && this.playerState == IPlayer.started) {
                this.controlView.setVideoPosition((int) this.currentPosition);
            }
            if (this.playerInfoListener != null) {
                this.playerInfoListener.onPositionChanged(this.currentPosition);
            }
        } else if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            if (this.controlView != null) {
                this.controlView.setPlayState(ControlView.PlayState.Playing);
            }
            if (this.autoPlayListener != null) {
                this.autoPlayListener.onAutoPlayStarted();
            }
        } else if (this.infoListener != null) {
            this.infoListener.onInfo(infoBean);
        }
    }

    /**
     * The assignment inside the condition refreshes mediaInfo, so a missing player or missing
     * media info skips everything. The player's duration overwrites the one in the media info, the
     * control bar is given that media with the "FD" quality label, the layers and surface are
     * shown, and then the host's prepared listener runs.
     */
    private void onPlayerPrepared() {
        if (this.player != null && (this.mediaInfo = this.player.getMediaInfo()) != null) {
            this.videoId = this.player.getMediaInfo().getVideoId();
            this.duration = this.player.getDuration();
            this.mediaInfo.setDuration((int) this.duration);
            this.controlView.setMediaInfo(this.mediaInfo, "FD");
            this.controlView.setHideType(ViewAction.HideType.Normal);
            this.gestureView.setHideType(ViewAction.HideType.Normal);
            this.gestureView.show();
            if (this.tipsView != null) {
                this.tipsView.hideNetLoading();
            }
            this.playerView.setVisibility(View.VISIBLE);
            // Loads the media's own cover into the current coverView, if there is one. setCoverUri
            // ignores an empty URL.
            setCoverUri(this.mediaInfo.getCoverUrl());
            if (this.preparedListener != null) {
                this.preparedListener.onPrepared();
            }
        }
    }

    /**
     * Stores every state. Only stopped (which notifies the stopped listener) and started (which
     * shows Playing on the bar) touch anything else.
     */
    private void onPlayerStateChanged(int newState) {
        this.playerState = newState;
        if (newState == IPlayer.stopped) {
            if (this.stoppedListener != null) {
                this.stoppedListener.onStop();
            }
        } else if (newState == IPlayer.started && this.controlView != null) {
            this.controlView.setPlayState(ControlView.PlayState.Playing);
        }
    }

    /**
     * On the first frame the cover is shown or hidden, and then the host's first-frame listener is
     * told.
     */
    private void onRenderingStart2() {
        if (this.coverView != null) {
            // The cover stays up only in cover mode.
            this.coverView.setVisibility(this.showCover ? View.VISIBLE : View.GONE);
        }
        if (this.firstFrameListener != null) {
            this.firstFrameListener.onRenderingStart();
        }
    }

    /**
     * Clears seeking so the bar follows playback again. In cover mode the play button then shows
     * the pause_icon drawable.
     */
    private void onSeekCompleted() {
        this.seeking = false;
        if (this.seekCompleteListener != null) {
            this.seekCompleteListener.onSeekComplete();
        }
        if (this.showCover && this.playButton != null) {
            this.playButton.setImageResource(R.drawable.pause_icon);
        }
    }

    /**
     * A failed quality switch stops playback and reports code 0 with the player's message.
     */
    private void onTrackChangeFailed(TrackInfo trackInfo, ErrorInfo errorInfo) {
        if (this.tipsView != null) {
            this.tipsView.hideNetLoading();
        }
        stopPlayer();
        if (this.changeQualityListener != null) {
            this.changeQualityListener.onChangeQualityFail(0, errorInfo.getMsg());
        }
    }

    /**
     * Only VOD tracks count. The new definition is shown on the bar, playback resumes and the host
     * is told. Other track types are ignored.
     */
    private void onTrackChangeSuccess(TrackInfo trackInfo) {
        if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
            this.controlView.setCurrentQuality(trackInfo.getVodDefinition());
            startPlayback();
            if (this.tipsView != null) {
                this.tipsView.hideNetLoading();
            }
            if (this.changeQualityListener != null) {
                this.changeQualityListener.onChangeQualitySuccess(TrackInfo.Type.TYPE_VOD.name());
            }
        }
    }

    /**
     * Does nothing while locked. In Full with no LockPortraitListener, and when asked to exit, it
     * drops to Small. The orientation listener then receives the flag and the resulting mode.
     */
    private void onBackRequested(boolean exitFullscreen) {
        if (!this.screenLocked) {
            if (this.screenMode == AliyunScreenMode.Full) {
                if (getLockPortraitMode() == null && exitFullscreen) {
                    applyScreenMode(AliyunScreenMode.Small, false);
                }
            } else {
                AliyunScreenMode aliyunScreenMode = AliyunScreenMode.Small;
            }
            if (this.orientationChangeListener != null) {
                this.orientationChangeListener.onOrientationChanged(exitFullscreen, this.screenMode);
            }
        }
    }

    private void pauseIfPlayerExists() {
        if (this.player != null) {
            pausePlayback();
        }
    }

    /**
     * The caller must make sure player is non-null. The loading tip is shown before preparing, and
     * the auth source does not set auto-play.
     */
    private void prepareAuthSource(VidAuth vidAuth) {
        if (this.tipsView != null) {
            this.tipsView.showNetLoading();
        }
        if (this.controlView != null) {
            this.controlView.setIsMtsSource(false);
        }
        this.player.setDataSource(vidAuth);
        this.player.prepare();
    }

    /**
     * Turns on auto-play, so playback starts on its own after prepare. Unlike the auth path, no
     * loading tip is shown here.
     */
    private void prepareUrlSource(UrlSource urlSource) {
        if (this.controlView != null) {
            this.controlView.setForceQuality(true);
        }
        if (this.controlView != null) {
            this.controlView.setIsMtsSource(false);
        }
        this.player.setAutoPlay(true);
        this.player.setDataSource(urlSource);
        this.player.prepare();
    }

    public void refreshScreenMode() {
        if (this.controlView != null) {
            this.controlView.setScreenModeStatus(this.screenMode);
        }
    }

    /**
     * stopPlayer runs while the player still exists, so the played-map entry for its MediaInfo can
     * be removed. After that the player is released and all references are dropped, so later calls
     * mostly fall through their null checks. Child views stay attached.
     */
    public void release() {
        stopPlayer();
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        this.playerView = null;
        this.gestureView = null;
        this.controlView = null;
        this.coverView = null;
        this.gestureHelper = null;
        if (this.networkMonitor != null) {
            this.networkMonitor.stopWatch();
        }
        this.networkMonitor = null;
        this.tipsView = null;
        this.mediaInfo = null;
        if (this.orientationWatchDog != null) {
            this.orientationWatchDog.destroy();
        }
        this.orientationWatchDog = null;
        if (this.playedMediaInfos != null) {
            this.playedMediaInfos.clear();
        }
        if (this.surfaceHandler != null) {
            this.surfaceHandler.removeCallbacksAndMessages(null);
            this.surfaceHandler = null;
        }
    }

    /**
     * Returns the UI and positions to a blank state, removes the cover overlay, hides the play
     * button and stops the player. The stored source is left alone.
     */
    public void resetPlayback() {
        this.suppressSeek = false;
        this.seeking = false;
        this.currentPosition = 0;
        this.bufferPosition = 0;
        if (this.tipsView != null) {
            this.tipsView.hideAll();
        }
        if (this.controlView != null) {
            this.controlView.reset();
        }
        if (this.gestureView != null) {
            this.gestureView.reset();
        }
        if (this.overlayLayout != null) {
            this.overlayLayout.removeAllViews();
        }
        if (this.playButton != null) {
            this.playButton.setVisibility(View.GONE);
        }
        stopPlayer();
    }

    private void resetControls() {
        if (this.gestureView != null) {
            this.gestureView.hide(ViewAction.HideType.Normal);
        }
        if (this.controlView != null) {
            this.controlView.hide(ViewAction.HideType.Normal);
        }
    }

    /**
     * Prepares again whatever source the player already holds, without calling setDataSource. The
     * loading tip is skipped during ads.
     */
    public void retryPlay() {
        this.suppressSeek = false;
        this.seeking = false;
        if (this.tipsView != null) {
            this.tipsView.hideAll();
        }
        if (this.controlView != null) {
            this.controlView.reset();
        }
        if (this.gestureView != null) {
            this.gestureView.reset();
        }
        if (this.player != null) {
            if (this.tipsView != null && !this.advPlaying) {
                this.tipsView.showNetLoading();
            }
            this.player.prepare();
        }
    }

    public void reloadSource() {
        this.suppressSeek = false;
        this.seeking = false;
        // The bar position is read before reset clears it, and written back after the reset so the
        // bar keeps its place.
        int currentPos = this.controlView.getVideoPosition();
        if (this.tipsView != null) {
            this.tipsView.hideAll();
        }
        if (this.controlView != null) {
            this.controlView.reset();
            this.controlView.setVideoPosition(currentPos);
        }
        if (this.gestureView != null) {
            this.gestureView.reset();
        }
        if (this.player != null) {
            if (this.tipsView != null) {
                this.tipsView.showNetLoading();
            }
            // Always reloads currentSource, the URL source. The seek is issued right after
            // prepare, using the position read earlier.
            this.player.setDataSource(this.currentSource);
            this.player.prepare();
            this.player.seekTo(currentPos);
        }
    }

    /**
     * Starts the player after every seek, so seeking a paused video also resumes it.
     */
    private void seekAndStart(int position) {
        this.player.seekTo(position);
        this.player.start();
        if (this.controlView != null) {
            this.controlView.setPlayState(ControlView.PlayState.Playing);
        }
    }

    /**
     * Sets seeking before the seek, so the bar is frozen until onSeekCompleted clears it. Does
     * nothing without a player.
     */
    public void seekTo(int position) {
        if (this.player != null) {
            this.seeking = true;
            seekAndStart(position);
        }
    }

    public void setCoverUri(String coverUri) {
        // A null or empty URI is ignored. While playing, the cover is hidden.
        if (this.coverView != null && !TextUtils.isEmpty(coverUri)) {
            new ImageLoader(this.coverView).load(coverUri);
            this.coverView.setVisibility(isPlaying() ? View.GONE : View.VISIBLE);
        }
    }

    public void setCurrentSpeed(float speed) {
        this.currentSpeed = speed;
    }

    /**
     * The value goes straight to player.setVolume, while the volume gesture divides its 0–100
     * result by 100 first.
     */
    public void setCurrentVolume(float volume) {
        this.currentVolume = volume;
        this.player.setVolume(volume);
    }

    public void setLineBottom(boolean bottom) {
        this.lineBottom = bottom;
    }

    /**
     * Unlike setUrlSource, this path skips the mobile-data check and the sameSource tracking, and
     * prepares at once.
     */
    public void setLocalSource(UrlSource urlSource) {
        if (this.player != null) {
            clearSource();
            resetPlayback();
            this.currentSource = urlSource;
            prepareUrlSource(urlSource);
        }
    }

    /**
     * sourceUri is public and is recorded before the load. setLocalSource resets and stops again
     * after the explicit stop.
     */
    public void setLocalUrl(String uri, String title) {
        this.sourceUri = uri;
        stopPlayer();
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(uri);
        urlSource.setTitle(title);
        setLocalSource(urlSource);
    }

    public void setLockPortraitMode(LockPortraitListener lock) {
        this.lockPortraitMode = lock;
    }

    public void setScreenBrightness(int brightness) {
        this.screenBrightness = brightness;
    }

    public void setScreenMode(AliyunScreenMode mode) {
        this.screenMode = mode;
    }

    /**
     * The lock is passed on to the control and gesture layers. applyScreenMode and onKeyDown read
     * the local flag.
     */
    public void setScreenLock(boolean lock) {
        this.screenLocked = lock;
        if (this.controlView != null) {
            this.controlView.setScreenLockStatus(lock);
        }
        if (this.gestureView != null) {
            this.gestureView.setScreenLockStatus(this.screenLocked);
        }
    }

    public void setActivity(Activity activity2) {
        this.activity = activity2;
    }

    /**
     * While true, gestures are ignored, mobile-data tips are not shown, and the loading tip is not
     * shown on retry.
     */
    public void setAdvPlayer(boolean type) {
        this.advPlaying = type;
    }

    public void setAgreement4GPlayListener(Agreement4GListener listener) {
        this.agreement4GListener = listener;
    }

    public interface LoadingBeginListener {
        void onLoadingBegin3();
    }

    public void setAliyunLoadingBegin(LoadingBeginListener l) {
        loadingBeginListener = l;
    }

    /**
     * The mobile-data tip blocks preparation only when a tips view exists, mobile playback is not
     * allowed and no ad is playing. Every other case prepares at once. After the tip is accepted,
     * onContinuePlay prepares currentAuth.
     */
    public void setAuthInfo(VidAuth vidAuth) {
        if (this.player != null) {
            clearSource();
            resetPlayback();
            this.currentAuth = vidAuth;
            this.lastPosition = 0;
            if (this.controlView != null) {
                this.controlView.setForceQuality(vidAuth.isForceQuality());
            }

            // On a mobile connection without permission, a tip is shown and the source is
            // prepared only after onContinuePlay().
            if (NetWatchdog.is4GConnected(getContext())) {
                if (this.tipsView != null && !getSP() && !this.advPlaying) {
                    this.tipsView.showNetChangeTip();
                    NetAlertListener netAlert = this.netAlertListener;
                    if (netAlert != null) {
                        netAlert.onNetAlert();
                        if (this.controlView != null) {
                            this.controlView.hide(ViewAction.HideType.Normal);
                        }
                    }
                } else {
                    prepareAuthSource(vidAuth);
                }
            } else {
                prepareAuthSource(vidAuth);
            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        if (this.player != null) {
            this.player.setAutoPlay(autoPlay);
        }
    }

    public void setCirclePlay(boolean isCircle) {
        if (this.player != null) {
            this.player.setLoop(isCircle);
        }
    }

    public void setControlBarCanShow(boolean canShow) {
        if (this.controlView != null) {
            this.controlView.setControlBarCanShow(canShow);
        }
    }

    public void setCoverResource(int coverSrc) {
        if (this.coverView != null) {
            this.coverView.setImageResource(coverSrc);
            this.coverView.setVisibility(isPlaying() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Read when the next prepare builds the cover in cover mode, so set it before the source
     * finishes preparing.
     */
    public void setCoverUrl(String coverUrl2) {
        this.coverUrl = coverUrl2;
    }

    public void setCreateSuccessListener(CreateSuccessListener listener) {
        this.createSuccessListener = listener;
    }

    public void setCurrentScreenBrigtness(int brightness) {
        this.currentScreenBrightness = brightness;
    }

    /**
     * Keeps the line number here and passes it to the control and tips views.
     */
    public void setLineNum(int lineNum2) {
        this.lineNum = lineNum2;
        if (this.controlView != null) {
            this.controlView.setLineNum(lineNum2);
        }
        if (this.tipsView != null) {
            this.tipsView.setLineNum(lineNum2);
        }
    }

    public void setNetConnectedListener(NetStateListener listener) {
        this.netConnectedListener = listener;
    }

    public void setOnAutoPlayListener(OnAutoPlayListener listener) {
        this.autoPlayListener = listener;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener changeQualityListener2) {
        this.changeQualityListener = changeQualityListener2;
    }

    /**
     * A count of 0 shows the error tip straight away with code 1, which through showError also
     * pauses and stops playback. A count above 1 changes the message onPlayerError uses.
     */
    public void setOnChannelCount(int count) {
        this.channelCount = count;
        if (count == 0) {
            try {
                this.tipsView.errorView.retryView.setVisibility(View.VISIBLE);
                this.tipsView.errorView.retryText.setText("点击播放");
                showError(1, "", "播放错误");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        this.completionListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        this.errorListener = l;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) {
        this.firstFrameListener = l;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        this.infoListener = l;
    }

    /**
     * Replaces the internal loading-status listener on the player, so the buffering tips, the
     * played map and resumeHandler no longer receive loading events.
     */
    public void setOnLoadingListener(IPlayer.OnLoadingStatusListener l) {
        if (this.player != null) {
            this.player.setOnLoadingStatusListener(l);
        }
    }

    public void setOnLoadingbeginListener(IPlayer.OnLoadingStatusListener l) {
    }

    public void setOnPlayListener(PlaybackControl playListener2) {
        this.playListener = playListener2;
    }

    public void setOnPlayStateBtnClickListener(PlayStateBtnListener listener) {
        this.playStateBtnListener = listener;
    }

    public void setOnPlayerBufferInfoListener(BufferPositionListener l) {
        this.bufferListener = l;
    }

    public void setOnPlayerInfoListener(PlayerInfoListener l) {
        this.playerInfoListener = l;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        this.preparedListener = l;
    }

    public void setOnScreenBrightness(BrightnessChangeListener listener) {
        this.brightnessListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        this.seekCompleteListener = l;
    }

    public void setOnSeekStartListener(SeekStartListener seekStartListener2) {
        this.seekStartListener = seekStartListener2;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener showMoreListener2) {
        this.showMoreListener = showMoreListener2;
    }

    public void setOnSnapShotListener(IPlayer.OnSnapShotListener l) {
        this.snapShotListener = l;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        this.stoppedListener = listener;
    }

    public void setOnTimeExpiredErrorListener(TimeExpiredListener timeExpiredListener2) {
        this.timeExpiredListener = timeExpiredListener2;
    }

    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener l) {
        if (this.player != null) {
            this.player.setOnVideoSizeChangedListener(l);
        }
    }

    public void setOnVolumeListener(VolumeChangeListener listener) {
        this.volumeListener = listener;
    }

    public void setOpenGesture(boolean mOpenGesture) {
        this.openGesture = mOpenGesture;
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    public void setPlayerConfig(PlayerConfig config) {
        if (this.player != null) {
            this.player.setConfig(config);
        }
    }

    /**
     * Overrides the mirrored state until the next player state callback. This changes what
     * togglePlayPause, startPlayback and pausePlayback do.
     */
    public void setPlayerState(int state) {
        this.playerState = state;
    }

    public void setRenderMirrorMode(IPlayer.MirrorMode mode) {
        if (this.player != null) {
            this.player.setMirrorMode(mode);
        }
    }

    public void setRenderRotate(IPlayer.RotateMode rotateMode) {
        if (this.player != null) {
            this.player.setRotateMode(rotateMode);
        }
    }

    public void setShowOrHideNetAlertListener(NetAlertListener listener) {
        this.netAlertListener = listener;
    }

    @Override
    public void setTheme(Theme theme) {
        // Only direct children are visited, and initViews calls this after all of them have been
        // added.
        int childCount = getChildCount();
        // 遍历所有子View
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // 只有实现了主题接口的子View才设置主题
            if (child instanceof ITheme) {
                ((ITheme) child).setTheme(theme);
            }
        }
    }

    public void setTitleBarCanShow(boolean canShow) {
        if (this.controlView != null) {
            this.controlView.setTitleBarCanShow(canShow);
        }
    }

    /**
     * Records the error-tip flag, works out sameSource from the previous source, replaces the
     * stored source, and prepares unless the mobile-data tip must be shown first. The loading tip
     * is hidden at the end in every case.
     */
    public void setUrlSource(UrlSource urlSource, boolean showErrorTip) {
        if (this.player != null) {
            this.errorTipsEnabled = showErrorTip;
            if (!this.firstLoad) {
                // Uses currentSource before clearSource wipes it. The URI and title are both
                // compared without regard to case, and two null titles count as equal. For
                // example, "A.mp4"/"News" after "a.MP4"/"news" is the same source, so lastPosition
                // is kept.
                this.sameSource = this.lastSourceUri.equalsIgnoreCase(urlSource.getUri()) && this.currentSource != null && (this.currentSource.getTitle() == null ? urlSource.getTitle() == null : this.currentSource.getTitle().equalsIgnoreCase(urlSource.getTitle()));
            } else {
                this.firstLoad = false;
            }
            if (!this.sameSource) {
                this.lastPosition = 0;
            }
            this.lastSourceUri = urlSource.getUri();
            clearSource();
            resetPlayback();
            this.currentSource = urlSource;
            if (this.controlView != null) {
                this.controlView.setForceQuality(true);
            }
            // On mobile data with no tips view, nothing is prepared. This differs from setAuthInfo
            // and setVidSts, which prepare in that case.
            if (NetWatchdog.is4GConnected(getContext())) {
                if (this.tipsView != null) {
                    if (!getSP() && !this.advPlaying) {
                        this.tipsView.showNetChangeTip();
                        NetAlertListener netAlert = this.netAlertListener;
                        if (netAlert != null) {
                            netAlert.onNetAlert();
                            if (this.controlView != null) {
                                this.controlView.hide(ViewAction.HideType.Normal);
                            }
                        }
                    } else {
                        prepareUrlSource(urlSource);
                    }
                }
            } else {
                prepareUrlSource(urlSource);
            }
            if (this.tipsView != null) {
                this.tipsView.hideNetLoading();
            }
        }
    }

    /**
     * One combined test decides between showing the tip and preparing. After acceptance,
     * onContinuePlay sets currentSts as the data source and prepares.
     */
    public void setVidSts(VidSts vidSts) {
        if (this.player != null) {
            clearSource();
            resetPlayback();
            this.currentSts = vidSts;
            this.lastPosition = 0;
            if (this.controlView != null) {
                this.controlView.setForceQuality(vidSts.isForceQuality());
            }
            if (NetWatchdog.is4GConnected(getContext()) && this.tipsView != null && !getSP() && !this.advPlaying) {
                this.tipsView.showNetChangeTip();
                NetAlertListener netAlert = this.netAlertListener;
                if (netAlert != null) {
                    netAlert.onNetAlert();
                    if (this.controlView != null) {
                        this.controlView.hide(ViewAction.HideType.Normal);
                    }
                }
            } else {
                this.player.setDataSource(vidSts);
                this.player.prepare();
            }
        }
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        if (this.player != null) {
            this.player.setScaleMode(scaleMode);
        }
    }

    public void setWhetherCheckTaskTop(boolean checkTaskTop2) {
        this.checkTaskTop = checkTaskTop2;
    }

    public void setmOnPlayerViewClickListener(PlayerViewClickListener listener) {
        this.playerViewClickListener = listener;
    }

    /**
     * Pauses and then stops the player, shows the not-playing state, and, when a tips view exists,
     * hides the gesture and control layers with the End hide type before showing the error tip.
     */
    public void showError(int errorCode, String errorEvent, String errorMsg) {
        pausePlayback();
        stopPlayer();
        if (this.controlView != null) {
            this.controlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
        if (this.tipsView != null) {
            this.gestureView.hide(ViewAction.HideType.End);
            this.controlView.hide(ViewAction.HideType.End);
            this.tipsView.showErrorTip(errorCode, errorEvent, errorMsg);
        }
    }

    public void pauseIfSurfaceReady() {
        if (this.playerView != null) {
            pausePlayback();
        }
    }

    /**
     * Makes the surface visible and starts playback, unless the mobile-data tip has to be shown
     * first.
     */
    public void showSurface() {
        if (this.playerView != null) {
            this.playerView.setVisibility(View.VISIBLE);
            if (NetWatchdog.is4GConnected(getContext())) {
                if (this.tipsView != null) {
                    if (!getSP() && !this.advPlaying) {
                        this.tipsView.showNetChangeTip();
                        NetAlertListener netAlert = this.netAlertListener;
                        if (netAlert != null) {
                            netAlert.onNetAlert();
                            if (this.controlView != null) {
                                this.controlView.hide(ViewAction.HideType.Normal);
                            }
                        }
                    } else {
                        startPlayback();
                    }
                }
            } else {
                startPlayback();
            }
        }
    }

    public void setShowCover(boolean contains) {
        this.showCover = contains;
    }

    /**
     * Started pauses; paused or prepared starts; completion prepares again. Any other state
     * changes nothing. The listener then gets playerState as it stands, which changes only when
     * onPlayerStateChanged runs.
     */
    private void togglePlayPause() {
        if (this.playerState == IPlayer.started) {
            pausePlayback();
            if (this.showCover && this.playButton != null) {
                this.playButton.setImageResource(R.drawable.video_play_start);
            }
        } else if (this.playerState == IPlayer.paused || this.playerState == IPlayer.prepared) {
            startPlayback();
            if (this.showCover && this.playButton != null) {
                this.playButton.setImageResource(R.drawable.video_play_pause);
            }
        } else if (this.playerState == IPlayer.completion) {
            retryPlay();
        }
        if (this.playStateBtnListener != null) {
            this.playStateBtnListener.onPlayStateChanged(this.playerState);
        }
    }

    /**
     * Stops the network and orientation monitoring and pauses playback. ResumeHandler calls this
     * when it is armed.
     */
    public void onResume() {
        if (this.networkMonitor != null) {
            this.networkMonitor.stopWatch();
        }
        if (this.orientationWatchDog != null) {
            this.orientationWatchDog.stopWatch();
        }
        pauseIfPlayerExists();
    }

    /**
     * Tells playListener and sets the bar and cover icon to paused before the player gate is
     * checked.
     */
    public void pausePlayback() {
        if (this.playListener != null) {
            this.playListener.pause();
        }
        if (this.controlView != null) {
            this.controlView.setPlayState(ControlView.PlayState.NotPlaying);
            if (this.showCover && this.playButton != null) {
                this.playButton.setImageResource(R.drawable.video_play_start);
            }
        }
        // The UI is set to paused in every state, but the player is paused only while started or prepared.
        if (this.player != null && (this.playerState == IPlayer.started || this.playerState == IPlayer.prepared)) {
            this.player.pause();
        }
    }

    /**
     * Like pausePlayback, but playListener is not called. An iconRes of 0 falls back to the
     * standard start icon.
     */
    public void pauseWithIcon(int iconRes) {
        if (this.controlView != null) {
            this.controlView.setPlayState(ControlView.PlayState.NotPlaying);
            if (this.showCover && this.playButton != null) {
                if (iconRes != 0) {
                    this.playButton.setImageResource(iconRes);
                } else {
                    this.playButton.setImageResource(R.drawable.video_play_start);
                }
            }
        }
        if (this.player != null && (this.playerState == IPlayer.started || this.playerState == IPlayer.prepared)) {
            this.player.pause();
        }
    }

    /**
     * Changes only the bar and cover icon. The player is left as it is.
     */
    public void showPausedState() {
        if (this.controlView != null) {
            this.controlView.setPlayState(ControlView.PlayState.NotPlaying);
            if (this.showCover && this.playButton != null) {
                this.playButton.setImageResource(R.drawable.video_play_start);
            }
        }
    }

    /**
     * The tip, bar and gesture layer are updated in every state. Outside cover mode the bar is
     * shown. When the top check applies, activity must be set, because its class name is compared
     * with the top activity's name without regard to case.
     */
    public void startPlayback() {
        // 需要检查栈顶时，只有本页面位于栈顶才开始播放
        if (!this.checkTaskTop || !AppStatus.isTopCheckEnabled() || ActivityUtils.getTopActivityName(getContext()).equalsIgnoreCase(this.activity.getClass().getName())) {
            if (this.playListener != null) {
                this.playListener.start();
            }
            if (this.controlView != null) {
                if (!this.showCover) {
                    this.controlView.show();
                }
                this.controlView.setPlayState(ControlView.PlayState.Playing);
            }
            if (this.player != null) {
                if (this.gestureView != null) {
                    this.gestureView.show();
                }
                // player.start() is issued only when paused or prepared. The UI and playListener update in
                // any state.
                if (this.playerState == IPlayer.paused || this.playerState == IPlayer.prepared) {
                    this.player.start();
                    if (this.showCover && this.playButton != null) {
                        this.playButton.setImageResource(R.drawable.video_play_pause);
                    }
                }
            }
        } else {
            // When this page is not on top, nothing starts. The two activity names and the
            // comparison result are logged for debugging.
            Logger.debug("tvcast", "栈顶activity：" + ActivityUtils.getTopActivityName(getContext()));
            Logger.debug("tvcast", "当前view的activity：" + this.activity.getClass().getName());
            Logger.debug("tvcast", "栈顶比较：" + ActivityUtils.getTopActivityName(getContext()).equalsIgnoreCase(this.activity.getClass().getName()));
        }
    }

    /**
     * Finds the player's current MediaInfo before stopping, then stops, shows not-playing, and
     * removes that media from the played map. With no player the key is null, which also removes
     * an entry that onLoadingEnd2 may have put under a null mediaInfo.
     */
    public void stopPlayer() {
        MediaInfo curMediaInfo = null;
        if (this.player != null && this.playedMediaInfos != null) {
            curMediaInfo = this.player.getMediaInfo();
            Boolean isPlayed = this.playedMediaInfos.get(curMediaInfo);
        }
        if (this.player != null) {
            this.player.stop();
        }
        if (this.controlView != null) {
            this.controlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
        if (this.playedMediaInfos != null) {
            this.playedMediaInfos.remove(curMediaInfo);
        }
    }

    /**
     * A two-step latch. Message 0 arms it, and message 1 then calls the view's onResume once and
     * disarms it. Message 1 on its own does nothing. The no-argument Handler constructor binds it
     * to the Looper of the thread that builds the view.
     */
    private static class ResumeHandler extends Handler {
        private boolean resumed;
        private WeakReference<AliyunVodPlayerView> viewRef;

        public ResumeHandler(AliyunVodPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 0) {
                this.resumed = true;
            }
            if (what == 1) {
                AliyunVodPlayerView view = this.viewRef.get();
                if (view != null && this.resumed) {
                    view.onResume();
                    this.resumed = false;
                }
            }
        }
    }

    /**
     * Built from the activity given at construction. With the XML constructors that reference is
     * empty, so messages are dropped.
     */
    private class SurfaceHideHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        SurfaceHideHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.activityRef.get() != null && AliyunVodPlayerView.this.getContext() != null && msg.what == 1) {
                if (AliyunVodPlayerView.this.playerView != null) {
                    AliyunVodPlayerView.this.playerView.setVisibility(View.GONE);
                }
            }
        }
    }

    public int getPlayerState() {
        return this.playerState;
    }

    public String getSDKVersion() {
        return AliPlayerFactory.getSdkVersion();
    }

    public ControlView getmControlView() {
        return this.controlView;
    }

    public AliyunScreenMode getmCurrentScreenMode() {
        return this.screenMode;
    }

    public MediaInfo getCurrentMediaInfo() {
        return this.mediaInfo;
    }

    /**
     * In Full, any key other than Home or the volume keys goes to onBackRequested(true), which
     * drops to Small when allowed, and returns false. When locked, all keys except Home return
     * false. Every other case returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.screenMode == AliyunScreenMode.Full && keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            onBackRequested(true);
            return false;
        } else if (this.screenLocked && keyCode != KeyEvent.KEYCODE_HOME) {
            return false;
        } else {
            return true;
        }
    }
}
