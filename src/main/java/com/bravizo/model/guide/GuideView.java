/*
 * Shows a full-screen text overlay of gesture hints whose visibility depends on the screen mode
 * and on a flag kept in private shared preferences. setScreenMode makes it visible only in full
 * screen while the flag is unset. A tap hides it and stores the flag, so later calls keep it
 * hidden.
 */
package com.bravizo.model.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bravizo.model.widget.AliyunScreenMode;

/**
 * The gesture guide: the first time the player goes full screen it explains the drags and taps,
 * until a tap dismisses it for good.
 */
public class GuideView extends TextView {
    private static final String PREFS = "alivc_player_guide";
    private static final String KEY_SHOWN = "guide_shown";

    public GuideView(Context context, int playerType, boolean downloadMode) {
        super(context);
        setText("左侧上下滑动：调节亮度\n右侧上下滑动：调节音量\n双击：暂停/播放\n\n点击关闭");
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        // Starts hidden; only setScreenMode can reveal it.
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                // apply writes to disk in the background, but the in-memory preferences see the
                // flag at once, so the next setScreenMode already reads true.
                getPrefs().edit().putBoolean(KEY_SHOWN, true).apply();
            }
        });
    }

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setScreenMode(AliyunScreenMode screenMode) {
        if (screenMode == AliyunScreenMode.Full && !getPrefs().getBoolean(KEY_SHOWN, false)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
