/*
 * Stacks four layers in one relative layout: a centred loading spinner, a centred buffering
 * spinner with a percent label, a full-size mobile-data prompt with continue and stop buttons, and
 * a full-size ErrorView. The buttons forward to the OnTipClickListener, and the error view's back
 * forwards to this view's back listener. showNetChangeTip and showErrorTip first call hideAll, so
 * only their own layer remains, and they keep tipShowing in step. The loading calls toggle only
 * their own layer.
 */
package com.bravizo.model.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The tips over the player: loading, buffering with its percent, the mobile-data question and
 * the error tip. At most one of them shows at a time.
 */
public class TipsView extends RelativeLayout {
    /**
     * Public so the owner can reach the message and retry views directly.
     */
    public ErrorView errorView;
    /**
     * Looked up at click time; while it is null, every button tap does nothing.
     */
    public OnTipClickListener tipClickListener;
    // True while the mobile-data question or the error tip asks for the user's choice.
    public boolean tipShowing = false;
    private LinearLayout netLoadingView;
    private LinearLayout bufferLoadingView;
    private TextView bufferText;
    private LinearLayout netChangeView;
    private OnBackClickListener backClickListener;
    // The number of lines the stream can switch between.
    private int lineNum;

    public interface OnTipClickListener {
        void onRetryPlay();

        void onContinuePlay();

        void onStopPlay();

        void onReplay();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public TipsView(Context context, int playerType, boolean downloadMode) {
        super(context);
        // The grey mode of the app greys the coloured buttons.
        if (downloadMode) {
            // From here on, playerType is used only as the colour of the continue button and of
            // the error view's retry box.
            playerType = Color.GRAY;
        }
        // newLoading adds each spinner to this layout itself, before the prompt and the error
        // view, so those two later full-size views draw above the spinners.
        this.netLoadingView = newLoading("加载中...");
        this.bufferLoadingView = newLoading("缓冲中...");
        // Index 1 is the text that newLoading adds after the progress bar at index 0; changing
        // newLoading's child order breaks this cast.
        this.bufferText = (TextView) this.bufferLoadingView.getChildAt(1);

        this.netChangeView = new LinearLayout(context);
        this.netChangeView.setOrientation(LinearLayout.VERTICAL);
        this.netChangeView.setGravity(Gravity.CENTER);
        this.netChangeView.setBackgroundColor(Color.BLACK);
        // Clickable so taps on the prompt's background are consumed rather than reaching the views
        // underneath.
        this.netChangeView.setClickable(true);
        TextView netText = newText("当前为移动网络，继续播放将消耗流量");
        this.netChangeView.addView(netText);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        TextView continueView = newButton("继续播放", playerType);
        continueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TipsView.this.tipClickListener != null) {
                    TipsView.this.tipClickListener.onContinuePlay();
                }
            }
        });
        // Stop has a fixed dark grey rather than the theme colour, so only continue stands out.
        TextView stopView = newButton("停止播放", Color.DKGRAY);
        stopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TipsView.this.tipClickListener != null) {
                    TipsView.this.tipClickListener.onStopPlay();
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(dp(8), dp(12), dp(8), 0);
        buttons.addView(continueView, buttonParams);
        // Copies buttonParams so the stop button gets the same margins in its own params object.
        buttons.addView(stopView, new LinearLayout.LayoutParams(buttonParams));
        this.netChangeView.addView(buttons);
        addView(this.netChangeView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.errorView = new ErrorView(context, playerType);
        this.errorView.setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TipsView.this.tipClickListener != null) {
                    TipsView.this.tipClickListener.onRetryPlay();
                }
            }
        });
        // Back on the error tip is the tips' back, unless the player view sets its own.
        this.errorView.setOnBackClickListener(new ErrorView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (TipsView.this.backClickListener != null) {
                    TipsView.this.backClickListener.onBackClick();
                }
            }
        });
        addView(this.errorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Everything starts hidden, including the freshly built spinners, and tipShowing starts
        // false.
        hideAll();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView newText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Colour 0 means no theme was given and falls back to dark grey, matching ErrorView's retry
     * box.
     */
    private TextView newButton(String text, int color) {
        TextView view = newText(text);
        view.setBackgroundColor(color != 0 ? color : Color.DKGRAY);
        view.setPadding(dp(16), dp(6), dp(16), dp(6));
        return view;
    }

    /**
     * Builds a vertical column with a spinner above a label, centres it and adds it to this view
     * at once; callers only keep the returned reference.
     */
    private LinearLayout newLoading(String text) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(getContext()), new LinearLayout.LayoutParams(dp(36), dp(36)));
        layout.addView(newText(text));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(layout, params);
        return layout;
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        this.tipClickListener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backClickListener = listener;
    }

    /**
     * The error tip has its own back button in full screen only; in small mode the page's back
     * is used.
     */
    public void setFullScreen(boolean fullScreen) {
        // Only the back icon's visibility changes; the error text and the retry box stay the same
        // in both modes.
        this.errorView.setBackVisible(fullScreen);
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    /**
     * Unlike the prompt and the error tip, this neither hides other layers nor touches tipShowing.
     */
    public void showNetLoading() {
        this.netLoadingView.setVisibility(VISIBLE);
    }

    public void hideNetLoading() {
        this.netLoadingView.setVisibility(GONE);
    }

    public void showBufferLoading() {
        // Resets the label each time, so a percent left from an earlier buffering round is never
        // shown first.
        this.bufferText.setText("缓冲中...");
        this.bufferLoadingView.setVisibility(VISIBLE);
    }

    public void hideBufferLoading() {
        this.bufferLoadingView.setVisibility(GONE);
    }

    /**
     * Only changes the label, which stays unseen while the buffering layer is hidden; a percent of
     * 45 gives the buffering text followed by " 45%".
     */
    public void updateLoadingPercent(int percent) {
        this.bufferText.setText("缓冲中 " + percent + "%");
    }

    public void showNetChangeTip() {
        hideAll();
        this.netChangeView.setVisibility(VISIBLE);
        this.tipShowing = true;
    }

    public void hideNetChangeTip() {
        this.netChangeView.setVisibility(GONE);
        // Leaves tipShowing true only if the error tip is still visible, so hiding the prompt does
        // not clear a pending error.
        this.tipShowing = isErrorShown();
    }

    /**
     * The message ends with the code, so "播放错误(4001)". The retry button keeps the label the
     * player view gave it.
     */
    public void showErrorTip(int errorCode, String errorEvent, String errorMsg) {
        // hideAll runs first, so the spinners and the mobile-data prompt disappear along with any
        // earlier error.
        hideAll();
        this.errorView.setMessage(errorMsg + "(" + errorCode + ")");
        this.errorView.setVisibility(VISIBLE);
        this.tipShowing = true;
    }

    public boolean isErrorShown() {
        // Derived from the error view's visibility rather than a separate flag, so it always
        // matches what is on screen.
        return this.errorView.getVisibility() == VISIBLE;
    }

    /**
     * Playing again clears the loading tips; the mobile-data question and an error stay.
     */
    public void hideTipsOnPlaying() {
        hideNetLoading();
        hideBufferLoading();
    }

    /**
     * Also clears tipShowing, so any caller that hides everything ends a pending choice as well.
     */
    public void hideAll() {
        hideNetLoading();
        hideBufferLoading();
        this.netChangeView.setVisibility(GONE);
        this.errorView.setVisibility(GONE);
        this.tipShowing = false;
    }
}
