/*
 * Keeps at most one pending close on the main thread's Handler, tracked in static fields so that
 * any caller can start, replace or cancel it; isTiming tells whether a countdown is running.
 */
package dskb.cn.dskbandroidphone.audioplayer.service.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * The timing close of the audio player: after the chosen time the action runs once (the player
 * pauses and reports onTimingClosed).
 */
public class TimingCloseHelper {
    public static boolean isTiming = false;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable pending;

    /**
     * Starts the countdown, replacing one already running; 0 or less only cancels.
     */
    public static void startTiming(long delayMillis, final Runnable onClose) {
        // Cancelling first keeps at most one close pending: starting 30 minutes and then 10
        // minutes leaves only the 10-minute close.
        cancelTiming();
        if (delayMillis <= 0) {
            return;
        }
        isTiming = true;
        pending = new Runnable() {
            @Override
            public void run() {
                // The state is cleared before onClose runs, so onClose can start a new countdown
                // without it being wiped.
                isTiming = false;
                pending = null;
                onClose.run();
            }
        };
        handler.postDelayed(pending, delayMillis);
    }

    public static void cancelTiming() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        isTiming = false;
    }
}
