/*
 * One guard shared by the whole app: an accepted tap on any screen starts the interval for all of
 * them.
 */
package dskb.cn.dskbandroidphone.digital.util;

import android.os.SystemClock;

/**
 * Drops taps that follow an accepted tap too closely, so one screen is not opened twice.
 */
public class FastClickGuard {

    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Starts one interval in the past so the first tap passes: at now 0, 0 - (-500) = 500, which
     * is not below 500. Taps at 1000, 1300 and 1600 are accepted, dropped and accepted.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when the last accepted tap is less than half a second ago; the tap is then dropped
     * and does not restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
