/*
 * Builds, in code, a black panel that consumes clicks, with a back icon in the top-left corner and
 * a centred column holding the message text and a retry box. The owner fills the message through
 * setMessage, wires retry and back through their setters, and toggles the back icon with
 * setBackVisible. The message, retry box and retry text fields are public, so the owner can also
 * restyle them directly.
 */
package com.bravizo.model.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravizo.model.R;

/**
 * The error tip: a back button, the message and a retry button.
 */
public class ErrorView extends RelativeLayout {
    public TextView messageView;
    public LinearLayout retryView;
    public TextView retryText;
    private ImageView backView;
    /**
     * Read at click time, so a listener set after construction still takes effect; while null,
     * back does nothing.
     */
    private OnBackClickListener backClickListener;

    public interface OnBackClickListener {
        void onBackClick();
    }

    public ErrorView(Context context, int themeColor) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Taps on the tip do not fall through to the gestures under it.
        setClickable(true);
        int padding = dp(10);
        backView = new ImageView(context);
        // Gives the icon the resource id alivc_error_back_small so it can be found by id.
        backView.setId(R.id.alivc_error_back_small);
        backView.setImageResource(R.drawable.new_title_imagebtn_back);
        backView.setPadding(padding, padding, padding, padding);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ErrorView.this.backClickListener != null) {
                    ErrorView.this.backClickListener.onBackClick();
                }
            }
        });
        // No position rule is added, so the icon sits at the panel's top-left corner at 44x44 dp.
        addView(backView, new RelativeLayout.LayoutParams(dp(44), dp(44)));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        this.messageView = new TextView(context);
        this.messageView.setTextColor(Color.WHITE);
        this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.messageView.setGravity(Gravity.CENTER);
        center.addView(this.messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.retryView = new LinearLayout(context);
        this.retryView.setGravity(Gravity.CENTER);
        // A theme colour of 0 falls back to dark grey, because colour 0 is fully transparent.
        this.retryView.setBackgroundColor(themeColor != 0 ? themeColor : Color.DKGRAY);
        this.retryView.setPadding(dp(16), dp(6), dp(16), dp(6));
        this.retryText = new TextView(context);
        this.retryText.setText("重试");
        this.retryText.setTextColor(Color.WHITE);
        this.retryView.addView(this.retryText);
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        retryParams.topMargin = dp(12);
        center.addView(this.retryView, retryParams);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the message and retry column over the whole panel.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);
    }

    /**
     * Converts dp to pixels for the display density and truncates, so 10 dp at density 2.75 gives
     * 27 pixels.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setBackVisible(boolean visible) {
        this.backView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }

    /**
     * The listener goes on the box, not on its text, so the whole padded box is the touch target.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        this.retryView.setOnClickListener(listener);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backClickListener = listener;
    }
}
