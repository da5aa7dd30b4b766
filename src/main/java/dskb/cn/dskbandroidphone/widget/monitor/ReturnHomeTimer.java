/*
 * Callers get the shared timer through getInstance, then call start on each release and stop on
 * each touch. start always cancels any running countdown first, so an instance never has more than
 * one live CountDownTimer. Asking for a different length or tick stops the old instance before
 * replacing it. cancel drops the instance, so the next getInstance builds a fresh one that stays
 * idle until start.
 */
package dskb.cn.dskbandroidphone.widget.monitor;

import android.os.CountDownTimer;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.common.EventMessages;

/**
 * The idle countdown of the return-home monitor (R.bool.isOpeanMonitorReturnHome). There is one
 * timer in the app: every touch stops it and every release starts it again, and the video screens
 * stop it while a video plays. When it runs out, it posts StringAltEvent("refresh"), on which
 * HomeActivity goes back to the home page and reloads it.
 * <p>
 * getInstance hands out that one timer, made again only when the length or the tick changes.
 * The flags record what the callers last did with it.
 */
public class ReturnHomeTimer {

    public static boolean enabled;
    public static boolean canReturnHome;
    public static boolean cancelled;
    public static boolean finished;
    public static boolean paused;

    private static ReturnHomeTimer instance;

    private final long millisInFuture;
    private final long countDownInterval;
    private CountDownTimer timer;

    private ReturnHomeTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public static synchronized ReturnHomeTimer getInstance(long millisInFuture, long countDownInterval) {
        // Reuse depends on both values. getInstance(60000, 1000) twice returns the same object,
        // but a later getInstance(30000, 1000) stops the first one and returns a new one, which
        // does not count until start is called.
        if (instance == null || instance.millisInFuture != millisInFuture || instance.countDownInterval != countDownInterval) {
            if (instance != null) {
                instance.stop();
            }
            instance = new ReturnHomeTimer(millisInFuture, countDownInterval);
        }
        return instance;
    }

    /** Stops the timer and forgets it (the app is leaving the home page). */
    public static synchronized void cancel() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
        // This runs after stop, so a cancel leaves both paused and cancelled true.
        cancelled = true;
    }

    /** Counts the full length again from now. */
    public synchronized void start() {
        // Clearing any running countdown first keeps repeated starts from stacking timers that
        // would each post the refresh event. stop sets paused, which is cleared right after.
        stop();
        paused = false;
        cancelled = false;
        finished = false;
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finished = true;
                EventBus.getDefault().post(new EventMessages.StringAltEvent("refresh"));
            }
        };
        timer.start();
    }

    /** Stops counting until the next start. */
    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        paused = true;
    }
}
