/*
 * A single static width in pixels.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui;

import android.content.res.Resources;

/**
 * The screen's size for the e-paper's popups.
 */
public class ScreenInfo {
    /**
     * Read once when the class loads, so rotation does not update it.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
