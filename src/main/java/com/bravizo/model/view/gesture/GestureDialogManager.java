/*
 * Opens centred popup boxes that report brightness or volume in percent during a drag, and turns
 * each drag step into a value for the caller to apply. Each box keeps one order: show records the
 * start percent and opens it, update adds the drag's percent to that start and rewrites the label,
 * and dismiss closes it and clears the field so the next show opens a new one. The two boxes use
 * separate fields and may be open together.
 */
package com.bravizo.model.view.gesture;

import android.app.Activity;
import android.graphics.Color;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The small boxes shown over the player while a drag changes the brightness or the volume. Both
 * work in percent: a box keeps the value it was opened with and each update adds the drag's
 * percent to it, within 0 to 100.
 */
public class GestureDialogManager {
    private Activity activity;
    /**
     * Non-null only between show and dismiss; this null check is what stops a second brightness
     * box from opening mid-drag.
     */
    private PopupWindow brightnessDialog;
    private PopupWindow volumeDialog;
    /**
     * Every update is measured from this start, not from the previous update, so each delta is the
     * total since the drag began.
     */
    private int startBrightnessPercent;
    private float startVolumePercent;

    public GestureDialogManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shown centred on parent only when parent is attached to a window; otherwise the popup is
     * returned unshown, and later setText and dismiss calls still work on it.
     */
    private PopupWindow showDialog(View parent) {
        TextView text = new TextView(this.activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setBackgroundColor(0xB3000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.activity.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        PopupWindow dialog = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (parent.getWindowToken() != null) {
            dialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        return dialog;
    }

    private static void setText(PopupWindow dialog, String text) {
        ((TextView) dialog.getContentView()).setText(text);
    }

    /**
     * brightness is on the 0 to 255 scale; 0 or less means not set, and the window's or the
     * system's brightness is taken instead.
     */
    public void showBrightnessDialog(View parent, int brightness) {
        if (this.brightnessDialog != null) {
            return;
        }
        // Window brightness runs from 0 to 1, and a negative value means it follows the system, so
        // it is used only when non-negative; otherwise the system setting is read, defaulting to
        // 128.
        if (brightness <= 0) {
            float windowBrightness = this.activity.getWindow().getAttributes().screenBrightness;
            if (windowBrightness >= 0) {
                brightness = (int) (windowBrightness * 255);
            } else {
                brightness = Settings.System.getInt(this.activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
            }
        }
        // A brightness of 128 gives 12800 / 255 = 50; the cap keeps system values above 255 at
        // 100.
        this.startBrightnessPercent = Math.min(100, brightness * 100 / 255);
        this.brightnessDialog = showDialog(parent);
        setText(this.brightnessDialog, "亮度 " + this.startBrightnessPercent + "%");
    }

    /**
     * Returns the new brightness on the 0 to 255 scale: 50 percent gives 127.
     */
    public int updateBrightnessDialog(int delta) {
        // A start of 40 with a delta of 75 clamps to 100, which returns 255; with no box open the
        // value is still computed from the last start.
        int percent = Math.max(0, Math.min(100, this.startBrightnessPercent + delta));
        if (this.brightnessDialog != null) {
            setText(this.brightnessDialog, "亮度 " + percent + "%");
        }
        return percent * 255 / 100;
    }

    public void dismissBrightnessDialog() {
        if (this.brightnessDialog != null) {
            this.brightnessDialog.dismiss();
            this.brightnessDialog = null;
        }
    }

    public void showVolumeDialog(View parent, float volumePercent) {
        if (this.volumeDialog != null) {
            return;
        }
        this.startVolumePercent = volumePercent;
        this.volumeDialog = showDialog(parent);
        setText(this.volumeDialog, "音量 " + (int) volumePercent + "%");
    }

    /**
     * Returns the new volume in percent.
     */
    public float updateVolumeDialog(int delta) {
        float percent = Math.max(0f, Math.min(100f, this.startVolumePercent + delta));
        if (this.volumeDialog != null) {
            setText(this.volumeDialog, "音量 " + (int) percent + "%");
        }
        return percent;
    }

    public void dismissVolumeDialog() {
        if (this.volumeDialog != null) {
            this.volumeDialog.dismiss();
            this.volumeDialog = null;
        }
    }

    /**
     * The player view opens no position box (sideways drags move nothing), so there is no target
     * position: -1 tells the caller to skip the seek.
     */
    public int dismissSeekDialog() {
        return -1;
    }
}
