/*
 * Builds both bars in code as children of one relative layout and keeps their visibility in step
 * with several flags: hideType, titleBarCanShow, controlBarCanShow, topBarVisible, lineNum,
 * screenMode and isFullScreenLocked. show applies those flags, makes the layer visible and
 * schedules autoHide on a main-thread handler, and hide cancels it. Touches on the seek bar or the
 * line switch restart the countdown. Player updates come in through setMediaInfo, setVideoPosition
 * and setPlayState. Clicks go out through optional listeners read at click time, so each can be
 * set or replaced at any point.
 */
package com.bravizo.model.view.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravizo.model.R;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.utils.TimeFormatUtils;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.founder.common.bean.ChannelBean;

import java.util.ArrayList;

/**
 * The control layer over the player: a top bar (back, title, line switch) and a bottom bar (play
 * state, position, seek bar, duration, quality, voice, screen mode). Shown on demand and hidden
 * again after a few seconds.
 */
public class ControlView extends RelativeLayout implements ViewAction {
    /**
     * Delay before autoHide runs; every show, seek release or line click restarts the full five
     * seconds.
     */
    private static final long AUTO_HIDE_DELAY = 5000L;
    /**
     * Shared background colour of both bars.
     */
    private static final int BAR_COLOR = 0x99000000;

    public enum PlayState {
        Playing,
        NotPlaying
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public interface OnSeekListener {
        void onSeekStart(int position);

        void onSeekEnd(int position);
    }

    public interface OnMenuClickListener {
    }

    public interface OnMenuStateListener {
        void onMenuStateChanged(boolean showing);
    }

    public interface OnScreenLockClickListener {
    }

    public interface OnScreenModeClickListener {
        void onScreenModeClick();
    }

    public interface OnVoiceBtnClickListener {
        void onVoiceBtnClick();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnShowMoreClickListener {
    }

    public interface OnControlHideShowListener {
        void onControlHideShow(boolean isShow);
    }

    public interface OnScreenLineClickListener {
        void onScreenLineClick(boolean show);
    }

    public interface OnChannelClickListener {
        void onChannelClick(boolean show);
    }

    // A menu over the video; while it shows, a tap on the video only closes it.
    public boolean menuShowing = false;
    public OnMenuStateListener menuStateListener;
    // Whether the page's channel list may show with the controls; the page sets it.
    public boolean isChannelCanShow = false;
    // Locked in full screen: the bars stay hidden and back is ignored.
    public boolean isFullScreenLocked = false;
    // The line switch entry of the top bar, shown when there is more than one line.
    public LinearLayout channelLayout;

    private LinearLayout titleBar;
    private ImageView backView;
    private TextView titleView;
    private TextView lineView;
    private LinearLayout controlBar;
    private ImageView playStateView;
    private TextView positionView;
    private SeekBar seekBar;
    private TextView durationView;
    private TextView qualityView;
    private TextView voiceView;
    private TextView screenModeView;
    /**
     * The page's cover play button while cover mode is on, otherwise null; setPlayState updates it
     * along with the bar's own icon.
     */
    private ImageView castPlayButton;

    private OnPlayStateClickListener playStateClickListener;
    private OnSeekListener seekListener;
    private OnMenuClickListener menuClickListener;
    private OnScreenLockClickListener screenLockClickListener;
    private OnScreenModeClickListener screenModeClickListener;
    private OnVoiceBtnClickListener voiceBtnClickListener;
    private OnBackClickListener backClickListener;
    private OnShowMoreClickListener showMoreClickListener;
    private OnControlHideShowListener controlHideShowListener;
    private OnScreenLineClickListener screenLineClickListener;
    private OnChannelClickListener channelClickListener;

    /**
     * 0 means no theme colour, and the seek bar then keeps its default tint.
     */
    private int themeColor;
    private String playerName;
    private int lineNum;
    private PlayState playState = PlayState.NotPlaying;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    /**
     * Once this is End, hide cannot change it; only reset or setHideType bring back Normal so that
     * show works again.
     */
    private HideType hideType = HideType.Normal;
    /**
     * topBarVisible and titleBarCanShow are separate: the first only decides the back icon, the
     * second decides the whole top bar.
     */
    private boolean topBarVisible = true;
    private boolean titleBarCanShow = true;
    private boolean controlBarCanShow = true;
    /**
     * Any of forceQuality, isMtsSource or an empty quality hides the quality label; see
     * updateQuality.
     */
    private boolean forceQuality = false;
    private boolean isMtsSource = false;
    private String currentQuality = "";
    /**
     * Whether the line list is open; each line click flips it, and show resets it to
     * isChannelCanShow.
     */
    private boolean lineShowing = false;
    /**
     * True while the thumb is held, so player position updates do not move the thumb under the
     * finger.
     */
    private boolean seeking = false;
    /**
     * Last position from the player, kept even while seeking, so getVideoPosition never returns
     * the thumb's position.
     */
    private int videoPosition = 0;
    private int duration = 0;
    /**
     * Bound to the main looper, so autoHide runs on the main thread, where view changes are
     * allowed.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper());
    private Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            // Hides with Normal, so the next show still works.
            ControlView.this.hide(HideType.Normal);
        }
    };

    /**
     * playerType is the page's theme colour (0 keeps the default), downloadMode is the grey mode,
     * playerName is the first title, and lineNum the number of lines to switch between.
     */
    public ControlView(Context context, int playerType, boolean downloadMode, String playerName, ArrayList<ChannelBean> channelList, int lineNum, boolean checkTaskTop) {
        super(context);
        // The grey mode of the app greys the one coloured part, the seek bar.
        this.themeColor = downloadMode ? Color.GRAY : playerType;
        this.playerName = playerName;
        this.lineNum = lineNum;
        // initViews reads playerName and lineNum, so both must be set before it runs.
        initViews();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView newTextButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setGravity(Gravity.CENTER);
        // Horizontal padding only; the height comes from each caller's layout params.
        view.setPadding(dp(8), 0, dp(8), 0);
        return view;
    }

    private void initViews() {
        // Top bar: back, title, line switch.
        this.titleBar = new LinearLayout(getContext());
        this.titleBar.setOrientation(LinearLayout.HORIZONTAL);
        this.titleBar.setGravity(Gravity.CENTER_VERTICAL);
        this.titleBar.setBackgroundColor(BAR_COLOR);
        this.backView = new ImageView(getContext());
        this.backView.setId(R.id.alivc_title_back_small);
        this.backView.setImageResource(R.drawable.new_title_imagebtn_back);
        this.backView.setPadding(dp(10), dp(10), dp(10), dp(10));
        this.backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock is checked at click time, so a lock set later still blocks back.
                if (!ControlView.this.isFullScreenLocked && ControlView.this.backClickListener != null) {
                    ControlView.this.backClickListener.onBackClick();
                }
            }
        });
        this.titleBar.addView(this.backView, new LinearLayout.LayoutParams(dp(44), dp(44)));
        this.titleView = newTextButton(this.playerName);
        this.titleView.setGravity(Gravity.CENTER_VERTICAL);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets the title take all the space left by back and the line
        // switch, with any overflow ellipsized.
        this.titleBar.addView(this.titleView, new LinearLayout.LayoutParams(0, dp(44), 1.0f));
        this.channelLayout = new LinearLayout(getContext());
        this.lineView = newTextButton("线路");
        this.channelLayout.addView(this.lineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // The listener sits on the container, so the whole line entry is tappable, not just its
        // text.
        this.channelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ControlView.this.onLineClick();
            }
        });
        this.titleBar.addView(this.channelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_TOP);
        addView(this.titleBar, titleParams);

        // Bottom bar: play state, position, seek bar, duration, quality, voice, screen mode.
        this.controlBar = new LinearLayout(getContext());
        this.controlBar.setOrientation(LinearLayout.HORIZONTAL);
        this.controlBar.setGravity(Gravity.CENTER_VERTICAL);
        this.controlBar.setBackgroundColor(BAR_COLOR);
        this.playStateView = new ImageView(getContext());
        // Starts with the play icon to match playState's default of NotPlaying.
        this.playStateView.setImageResource(R.drawable.video_play_start);
        this.playStateView.setPadding(dp(8), dp(8), dp(8), dp(8));
        this.playStateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ControlView.this.playStateClickListener != null) {
                    ControlView.this.playStateClickListener.onPlayStateClick();
                }
            }
        });
        this.controlBar.addView(this.playStateView, new LinearLayout.LayoutParams(dp(40), dp(40)));
        this.positionView = newTextButton(TimeFormatUtils.formatTime(0));
        this.controlBar.addView(this.positionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.seekBar = new SeekBar(getContext());
        // Tinting is skipped for colour 0, which leaves the default look.
        if (this.themeColor != 0) {
            this.seekBar.setProgressTintList(ColorStateList.valueOf(this.themeColor));
            this.seekBar.setThumbTintList(ColorStateList.valueOf(this.themeColor));
        }
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the time text here; setVideoPosition sets the text
                // itself, and its setProgress calls report fromUser as false.
                if (fromUser) {
                    ControlView.this.positionView.setText(TimeFormatUtils.formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Set before the listener call, so a position update arriving meanwhile no longer
                // moves the thumb.
                ControlView.this.seeking = true;
                // No auto-hide while the thumb is held.
                ControlView.this.hideHandler.removeCallbacks(ControlView.this.autoHide);
                if (ControlView.this.seekListener != null) {
                    // Reports the thumb's progress in the units that setMediaInfo gave to setMax.
                    ControlView.this.seekListener.onSeekStart(bar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Cleared first, so the next setVideoPosition moves the thumb again.
                ControlView.this.seeking = false;
                // Releasing the thumb restarts the countdown that onStartTrackingTouch cancelled.
                ControlView.this.scheduleAutoHide();
                if (ControlView.this.seekListener != null) {
                    ControlView.this.seekListener.onSeekEnd(bar.getProgress());
                }
            }
        });
        this.controlBar.addView(this.seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        this.durationView = newTextButton(TimeFormatUtils.formatTime(0));
        this.controlBar.addView(this.durationView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts empty; updateQuality at the end of initViews hides it until a quality is set.
        this.qualityView = newTextButton("");
        this.controlBar.addView(this.qualityView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        this.voiceView = newTextButton("声音");
        this.voiceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ControlView.this.voiceBtnClickListener != null) {
                    ControlView.this.voiceBtnClickListener.onVoiceBtnClick();
                }
            }
        });
        this.controlBar.addView(this.voiceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        this.screenModeView = newTextButton("全屏");
        this.screenModeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ControlView.this.screenModeClickListener != null) {
                    ControlView.this.screenModeClickListener.onScreenModeClick();
                }
            }
        });
        this.controlBar.addView(this.screenModeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(this.controlBar, barParams);

        // Applies the initial flags: with lineNum 1 the line switch is hidden, and the empty
        // quality label is hidden.
        updateTitleBar();
        updateQuality();
    }

    private void onLineClick() {
        // Flips rather than sets, so the first click after show opens the list only if
        // isChannelCanShow was false.
        this.lineShowing = !this.lineShowing;
        if (this.screenLineClickListener != null) {
            this.screenLineClickListener.onScreenLineClick(this.lineShowing);
        }
        if (this.channelClickListener != null) {
            this.channelClickListener.onChannelClick(this.lineShowing);
        }
        // A line click counts as activity and restarts the auto-hide countdown.
        scheduleAutoHide();
    }

    private void updateTitleBar() {
        // Back stays reachable in full screen even where the page hides the top bar.
        this.backView.setVisibility(this.topBarVisible || this.screenMode == AliyunScreenMode.Full ? VISIBLE : GONE);
        // One line leaves nothing to switch, so the entry shows only from two lines up.
        this.channelLayout.setVisibility(this.lineNum > 1 ? VISIBLE : GONE);
        // Hides the whole top bar when the page forbids it or the lock is on, whatever the back
        // and line settings are.
        this.titleBar.setVisibility(this.titleBarCanShow && !this.isFullScreenLocked ? VISIBLE : GONE);
    }

    private void updateQuality() {
        // For example, quality "HD" with neither flag set shows "HD"; an MTS source or a forced
        // quality hides it even with the text set.
        boolean showQuality = !this.forceQuality && !this.isMtsSource && !TextUtils.isEmpty(this.currentQuality);
        // The text is set even while hidden, so clearing a flag later shows the current value at
        // once.
        this.qualityView.setText(this.currentQuality);
        this.qualityView.setVisibility(showQuality ? VISIBLE : GONE);
    }

    private void scheduleAutoHide() {
        // Removing first keeps at most one pending autoHide, so the delay counts from the latest
        // call.
        this.hideHandler.removeCallbacks(this.autoHide);
        this.hideHandler.postDelayed(this.autoHide, AUTO_HIDE_DELAY);
    }

    @Override
    public void show() {
        // Checked first, so a blocked show neither tells the listener nor schedules autoHide.
        if (this.hideType == HideType.End) {
            return;
        }
        // Each show resets the line-list state to the page's choice, and the next line click
        // toggles from there.
        this.lineShowing = this.isChannelCanShow;
        updateTitleBar();
        // Recomputed on each show, so a bar hidden by the lock comes back once the lock is off.
        this.controlBar.setVisibility(this.controlBarCanShow && !this.isFullScreenLocked ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        if (this.controlHideShowListener != null) {
            this.controlHideShowListener.onControlHideShow(true);
        }
        // Every show arms the countdown, so the layer disappears after five seconds without
        // further input.
        scheduleAutoHide();
    }

    @Override
    public void hide(HideType hideType) {
        // End is sticky: hide(Normal) after hide(End) keeps End, so a later routine hide does not
        // undo an earlier End.
        if (this.hideType != HideType.End) {
            this.hideType = hideType;
        }
        // Cancels the pending autoHide so it cannot later fire a second hide and a second listener
        // call.
        this.hideHandler.removeCallbacks(this.autoHide);
        setVisibility(GONE);
        // The listener hears false on every hide, even if the layer was already hidden.
        if (this.controlHideShowListener != null) {
            this.controlHideShowListener.onControlHideShow(false);
        }
    }

    public void setHideType(HideType hideType) {
        // Unlike hide, this overwrites End as well; it is the only way out of End besides reset.
        this.hideType = hideType;
    }

    @Override
    public void reset() {
        // Set to Normal first, so the hide at the end does not keep an End state.
        this.hideType = HideType.Normal;
        this.videoPosition = 0;
        this.duration = 0;
        this.seeking = false;
        // Max 0 empties the bar until setMediaInfo supplies a duration.
        this.seekBar.setMax(0);
        this.seekBar.setProgress(0);
        this.seekBar.setSecondaryProgress(0);
        this.positionView.setText(TimeFormatUtils.formatTime(0));
        this.durationView.setText(TimeFormatUtils.formatTime(0));
        setPlayState(PlayState.NotPlaying);
        // Ends hidden, so the layer shows again only on the next show call.
        hide(HideType.Normal);
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
        // The pause icon while playing, the play icon otherwise.
        int icon = playState == PlayState.Playing ? R.drawable.video_play_pause : R.drawable.video_play_start;
        this.playStateView.setImageResource(icon);
        // Keeps the cover button's icon in step while cover mode is on.
        if (this.castPlayButton != null) {
            this.castPlayButton.setImageResource(icon);
        }
    }

    /**
     * In cover mode the page's big play button stands in for the bar's own and follows the play
     * state.
     */
    public void setCastPlayButton(boolean showCover, ImageView playButton) {
        // Leaving cover mode drops the reference, so later play state changes no longer touch that
        // button.
        this.castPlayButton = showCover ? playButton : null;
        // The bar's own play button hides in cover mode, so only one play control is visible.
        this.playStateView.setVisibility(showCover ? GONE : VISIBLE);
    }

    public void setMediaInfo(MediaInfo mediaInfo, String quality) {
        // A null MediaInfo keeps the old duration but still updates the quality.
        if (mediaInfo != null) {
            this.duration = mediaInfo.getDuration();
            // The seek bar's range equals the duration, so progress and setVideoPosition share the
            // same units.
            this.seekBar.setMax(this.duration);
            this.durationView.setText(TimeFormatUtils.formatTime(this.duration));
        }
        setCurrentQuality(quality);
    }

    public void setCurrentQuality(String quality) {
        // Null becomes the empty string, which updateQuality treats as no quality and hides.
        this.currentQuality = quality == null ? "" : quality;
        updateQuality();
    }

    public void setForceQuality(boolean forceQuality) {
        this.forceQuality = forceQuality;
        updateQuality();
    }

    public void setIsMtsSource(boolean isMtsSource) {
        this.isMtsSource = isMtsSource;
        updateQuality();
    }

    /**
     * The bar follows the player only while the thumb is not held.
     */
    public void setVideoPosition(int position) {
        this.videoPosition = position;
        if (!this.seeking) {
            this.seekBar.setProgress(position);
            this.positionView.setText(TimeFormatUtils.formatTime(position));
        }
    }

    public int getVideoPosition() {
        return this.videoPosition;
    }

    public void setVideoBufferPosition(int position) {
        // The secondary progress shows the buffered range, in the same units as the position.
        this.seekBar.setSecondaryProgress(position);
    }

    public void setVoiceOn(boolean on) {
        // Only the label changes; muting itself is left to the voice button's listener.
        this.voiceView.setText(on ? "声音" : "静音");
    }

    public void setScreenModeStatus(AliyunScreenMode mode) {
        this.screenMode = mode;
        this.screenModeView.setText(mode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
        if (mode == AliyunScreenMode.Small) {
            // Leaving full screen always drops the lock, since setScreenLockStatus allows it only
            // in Full.
            this.isFullScreenLocked = false;
        }
        // Re-evaluates back's visibility for the new mode, and the title bar for a lock that was
        // just cleared.
        updateTitleBar();
    }

    public void setFullScreen(boolean fullScreen) {
        setScreenModeStatus(fullScreen ? AliyunScreenMode.Full : AliyunScreenMode.Small);
    }

    /**
     * The lock holds in full screen only; while locked both bars stay hidden.
     */
    public void setScreenLockStatus(boolean locked) {
        // A lock asked for in Small mode ends up false, so setScreenLockStatus(true) there changes
        // nothing.
        this.isFullScreenLocked = locked && this.screenMode == AliyunScreenMode.Full;
        // Unlocking shows nothing at once; the bars return with the next show.
        if (this.isFullScreenLocked) {
            this.titleBar.setVisibility(GONE);
            this.controlBar.setVisibility(GONE);
        }
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
        // Re-runs updateTitleBar, so the line switch appears or hides at once for the new count.
        updateTitleBar();
    }

    public void setTopBarVisible(boolean visible) {
        this.topBarVisible = visible;
        // Affects only the back icon, and only in Small mode.
        updateTitleBar();
    }

    public void setTitleBarCanShow(boolean canShow) {
        this.titleBarCanShow = canShow;
        updateTitleBar();
    }

    public void setControlBarCanShow(boolean canShow) {
        this.controlBarCanShow = canShow;
        // Unlike show, this makes the bar visible even while locked.
        this.controlBar.setVisibility(canShow ? VISIBLE : GONE);
    }

    public void setTitleVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the title's space, so the line switch stays at the
        // right edge.
        this.titleView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setTitleTxt(String title) {
        this.titleView.setText(title);
    }

    /**
     * A title too long for the bar scrolls instead of being cut.
     */
    public void setMarquee(boolean marquee) {
        this.titleView.setEllipsize(marquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // -1 repeats the marquee without end; the setting has no effect while the title is
        // ellipsized at the end.
        this.titleView.setMarqueeRepeatLimit(-1);
    }

    /**
     * A marquee title scrolls only while active.
     */
    public void setActive(boolean active) {
        // A marquee runs only on a selected view, which is why selection stands for being active
        // here.
        this.titleView.setSelected(active);
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener listener) {
        this.playStateClickListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        this.seekListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setOnScreenLockClickListener(OnScreenLockClickListener listener) {
        this.screenLockClickListener = listener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener listener) {
        this.screenModeClickListener = listener;
    }

    public void setOnVoiceBtnClickListener(OnVoiceBtnClickListener listener) {
        this.voiceBtnClickListener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        this.showMoreClickListener = listener;
    }

    public void setOnControlHideShowListener(OnControlHideShowListener listener) {
        this.controlHideShowListener = listener;
    }

    public void setOnScreenLineClickListener(OnScreenLineClickListener listener) {
        this.screenLineClickListener = listener;
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        this.channelClickListener = listener;
    }
}
