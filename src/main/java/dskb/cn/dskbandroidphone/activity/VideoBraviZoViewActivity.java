/*
 * Shows a portrait-locked screen that plays a single video URL taken from the launch extras, and
 * reports play, pause, end and error events for statistics. handleIntentExtras stores the URL,
 * initViews sets up the volume-key listener, and initData builds the player view, wires its
 * listeners and hands it the URL through setPlaySource. The activity methods onPause and onResume
 * pause or resume the player and flip isPaused, which the reconnect handler checks. onDestroy
 * unregisters the volume listener and releases the player. The fields playerView, url and toast
 * are shared by the lifecycle methods, the listeners and the helpers.
 */
package dskb.cn.dskbandroidphone.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.util.ColorUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.VolumeController;
import dskb.cn.dskbandroidphone.widget.monitor.ReturnHomeTimer;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Hosts one AliyunVodPlayerView inside player_layout. Starting video playback switches off
 * background audio through AudioPlayerManager.
 */
public class VideoBraviZoViewActivity extends BaseActivity {

    // 播放器
    private AliyunVodPlayerView playerView;
    /**
     * Null until handleIntentExtras runs. It is used both as the play source and to work out the
     * format in reportPlayEvent.
     */
    private String url = null;
    private int playCount = 0;
    /**
     * Application-wide theme settings: themeGray == 1 selects grey styling, otherwise themeColor
     * is used, falling back to the theme_color resource when blank.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    // 播放区域
    private RelativeLayout playerLayout;
    /**
     * In the shown code this bar is only tinted to the theme.
     */
    private MaterialProgressBar progressBar;

    // 播放状态标记
    private boolean isPaused = true;

    // 重连接机制
    protected Handler reconnectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled here, and those are the ones
            // scheduleReconnect posts.
            if (msg.what != 1) return;
            // The loop re-arms only while the screen is resumed, networking is enabled and no
            // network is reachable. Pausing or regaining a network stops it, and each round shows
            // a toast and waits 500 ms.
            if (!isPaused && NetworkUtils.isEnabled() && !NetworkUtils.isNetworkAvailable(VideoBraviZoViewActivity.this)) {
                scheduleReconnect();
            }
        }
    };

    // 数据统计：视频播放
    private void reportPlayEvent(String msg) {
        try {
            // Any failure here, such as a null media info or url, lands in the catch block below,
            // so statistics never interrupt playback.
            final int totalTime = playerView.getCurrentMediaInfo().getDuration();
            // The text after the last dot becomes the format: "a/clip.m3u8" gives "m3u8". A URL
            // with no dot yields the whole URL. A URL made only of dots splits to an empty array
            // and keeps the default "mp4".
            String[] videoFormat = url.split("\\.");
            String resourceFormat = "mp4";
            if (videoFormat.length > 0) {
                resourceFormat = videoFormat[videoFormat.length - 1];
            }
            // Positions are scaled by 0.001 and rounded, so a currentPosition of 12345 is reported
            // as "12".
            DataAnalysisManager.getInstance().trackMediaPlay("", "", url, resourceFormat, "", "",
                    msg, Math.round(playerView.currentPosition * 0.001) + "", Math.round(totalTime * 0.001) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the last toast so showToast can cancel it before showing the next one.
     */
    private Toast toast = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.video_ali_player_view_activity;
    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.videoview_activity_title);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Yields null if the extra is missing. initView later passes url straight to
        // setPlaySource.
        url = extras.getString("url");
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        setupVolumeControl();
    }

    @Override
    protected void initData() {
        // 初始化页面
        initView();
    }

    /**
     * Binds the hardware volume keys to the media stream and keeps the player's sound icon in step
     * with the volume: a new volume of 0 shows it as off, anything else as on.
     */
    private void setupVolumeControl() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        volumeController = new VolumeController(activity);
        volumeController.register();
        volumeController.setVolumeChangeListener(newVol -> {
            Logger.verbose("tvcast", "volume change : " + newVol);
            // playerView is assigned only in initView, so a volume change before then must be
            // ignored.
            if (playerView == null)
                return;
            if (playerView.getmControlView() != null)
                playerView.getmControlView().setVoiceOn(newVol != 0);
        });
    }

    private VolumeController volumeController;

    /**
     * Builds the player UI, configures caching, scaling and autoplay, registers every listener and
     * finally starts the source. It relies on url already being set.
     */
    private void initView() {
        playerLayout = findViewById(R.id.player_layout);
        progressBar = findViewById(R.id.content_init_progressbar);
        // Grey mode tints the progress bar grey. Otherwise it uses themeColor, or theme_color when
        // themeColor is blank.
        if (themeData.themeGray == 1) {
            progressBar.setSupportIndeterminateTintList(
                    ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            progressBar.setSupportIndeterminateTintList(
                    ColorStateList.valueOf(Color.parseColor(StringUtils.isBlank(themeData.themeColor)
                            ? ColorUtils.toHexString(getResources().getColor(R.color.theme_color))
                            : themeData.themeColor)));
        }

        // 暂停后台音频播放
        AudioPlayerManager.setPlaying(false);

        // 初始化播放器UI
        playerView = new AliyunVodPlayerView(activity, this, Color.parseColor(StringUtils.isBlank(themeData.themeColor)
                ? ColorUtils.toHexString(getResources().getColor(R.color.theme_color))
                : themeData.themeColor),themeData.themeGray == 1, "");

        // Clearing first keeps exactly one player view in the layout.
        playerLayout.removeAllViews();
        playerLayout.addView(playerView);

        if (playerView == null)
            return;

        // 设置Activity信息
        playerView.setActivity(this);

        // 保持屏幕常亮
        playerView.setKeepScreenOn(true);

        // 设置缓存
        String savePath = DeviceUtils.getStorageDir(activity) + "/video_save_cache";
        playerView.applyCacheConfig(true, savePath, 3600, 300);

        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        if (playerView.getmControlView() != null)
            playerView.getmControlView().setTopBarVisible(true);

        // 自动播放
        playerView.setAutoPlay(true);

        // While a video is showing, the return-home timer is blocked and cancelled. The completion
        // listener below re-allows and restarts it.
        if (activity.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
            ReturnHomeTimer.canReturnHome = false;
            ReturnHomeTimer.getInstance(activity.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).cancel();
        }

        // 播放结束
        playerView.setOnCompletionListener(() -> {
            // 数据统计：视频播放结束
            reportPlayEvent("ended");
            // Once playback ends, the "ended" event is reported first and the controls are then
            // put in their paused state.
            playerView.showPausedState();
            // 启动返回首页计时
            if (activity.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                ReturnHomeTimer.canReturnHome = true;
                ReturnHomeTimer.getInstance(activity.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
            }
        });

        // 数据统计：视频播放异常
        playerView.setOnErrorListener(errorInfo -> reportPlayEvent("error"));

        // 数据统计：播放和暂停
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlaybackControl() {
            @Override
            public void start() {
                // 暂停后台音频播放
                AudioPlayerManager.setPlaying(false);

                // Background audio is turned off before the "play" event is reported, so the two
                // sources never play at the same time.
                reportPlayEvent("play");
            }

            @Override
            public void pause() {
                reportPlayEvent("pause");
            }
        });

        playerView.setOnErrorListener(errorInfo -> {
            Logger.debug(activityName, activityName + ",errorCode:" + errorInfo.getCode());

            // Shown as "code:message" through showToast, which posts to the UI thread.
            showToast(errorInfo.getCode() + ":" + errorInfo.getMsg());
        });

        // 调节亮度
        playerView.setOnScreenBrightness(newBrightness -> {
            // Applied to the window first, then mirrored into the player view so its own
            // brightness state matches.
            setWindowBrightness(newBrightness);

            if (playerView != null) {
                playerView.setScreenBrightness(newBrightness);
            }
        });

        // 调节音量
        playerView.setOnVolumeListener(volume -> {
            // The slider value runs 0–100 and is scaled to 0–1, so 50 becomes 0.5. Exactly 0 shows
            // the sound as off.
            playerView.setCurrentVolume(volume / 100.0F);
            if (volume > 0.0F)
                playerView.getmControlView().setVoiceOn(true);
            else
                playerView.getmControlView().setVoiceOn(false);
        });

        // 移动网络提示
        playerView.setShowOrHideNetAlertListener(() -> {
        });

        setPlaySource(url);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.info(activityName, "onConfigurationChanged");

        super.onConfigurationChanged(newConfig);

        // Runs after super so the player re-lays out for the new configuration.
        playerView.refreshScreenMode();
    }

    /**
     * 设置屏幕亮度
     * <p>
     * 范围把控到0~255
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps the 0–255 value onto the window's 0–1 scale, so 128 becomes about 0.502. No
        // clamping happens here.
        float screenBrightness = brightness / 255f;
        lp.screenBrightness = screenBrightness;
        window.setAttributes(lp);
    }

    private void showToast(final String errorMessage) {
        // 子线程中弹Toast 弹不出来
        VideoBraviZoViewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast makes a fast burst of messages replace one another
                // instead of queueing.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(VideoBraviZoViewActivity.this, errorMessage, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * 延时重连
     */
    private void scheduleReconnect() {
        showToast("正在重连...");

        // Clearing pending messages first keeps at most one reconnect message queued.
        reconnectHandler.removeCallbacksAndMessages(null);
        reconnectHandler.sendMessageDelayed(reconnectHandler.obtainMessage(1), 500L);
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    /**
     * 创建方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Logger.info(activityName, "onDestroy");

        if (volumeController != null) {
            volumeController.unregister();
        }

        super.onDestroy();
        // Releases the player after the volume listener and the base class have been torn down.
        playerView.release();
    }


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        VideoBraviZoViewActivity.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back first returns to portrait and is consumed. A second Back in portrait
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void applyFullscreenUi() {
        // Uses the legacy flag or the immersive flag set depending on the device, and changes
        // nothing if neither applies.
        if (DeviceUtils.useLegacyFullscreen()) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (DeviceUtils.supportsImmersiveMode()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * 暂停方法
     */
    @Override
    public void onPause() {
        Logger.info(activityName, "onPause");
        super.onPause();

        // Drops the reference, so a toast shown later will not cancel one from before the pause.
        toast = null;

        playerView.pausePlayback();

        // Setting isPaused stops the reconnect handler from scheduling further rounds.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fullscreen flags are re-applied on every resume, not just once at creation.
        applyFullscreenUi();

        isPaused = false;

        playerView.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.debug(activityName, "触摸屏幕");
        }
        // Touches are only logged on ACTION_DOWN. Returning false leaves them unconsumed.
        return false;
    }

    /**
     * 设置播放源
     *
     * @param input String 播放地址
     */
    public void setPlaySource(String input) {
        // If playerView is null the source is built but discarded.
        UrlSource alivcSource = new UrlSource();
        alivcSource.setUri(input);
        if (playerView != null) {
            // The player's config is read, its network timeout and retry count are changed, and it
            // is written back before the source is set, so these settings govern loading this URL.
            PlayerConfig config = playerView.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            playerView.setPlayerConfig(config);

            alivcSource.setTitle("");
            // The false argument is passed through to the player unchanged, and autoplay, set
            // earlier in initView, starts playback.
            playerView.setUrlSource(alivcSource, false);
        }
    }
}
