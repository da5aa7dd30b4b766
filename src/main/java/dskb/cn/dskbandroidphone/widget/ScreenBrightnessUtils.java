/*
 * Changes only this activity window's brightness through its layout params; other windows and the
 * system setting keep theirs.
 */
package dskb.cn.dskbandroidphone.widget;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets the brightness of one screen (the live player's brightness gesture), without touching the
 * system setting.
 */
public class ScreenBrightnessUtils {

    /**
     * brightness is on the player's 0..255 scale and is mapped to the window's 0..1, so 128 gives
     * about 0.5; values out of range are clamped.
     */
    public static void setBrightness(int brightness, Activity activity) {
        // With no activity or window there is nothing to change, and the call returns quietly.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Clamps to 0..255 before scaling, so 300 gives 1.0 and -5 gives 0.0.
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255.0f;
        // The params must be set back on the window for the change to take effect.
        window.setAttributes(params);
    }
}
