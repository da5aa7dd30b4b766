/*
 * Counts the activities that are started but not yet stopped, across the whole application, and
 * reports the change from 0 to 1 as foreground and from 1 to 0 as background to one listener.
 * getInstance creates and registers the shared instance on its first call only; later calls ignore
 * the application passed in. A listener must be set before the first activity starts, because both
 * callbacks call it directly.
 */
package dskb.cn.dskbandroidphone;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onActivityStarted and onActivityStopped; only these two
     * callbacks change it.
     */
    public int activeCount = 0;
    private ForegroundListener listener;
    
    private static AppForegroundMonitor sInstance;

    public static AppForegroundMonitor getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new AppForegroundMonitor();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }
    
    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }
    
    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }    
    
    @Override
    public void onActivityStarted(Activity activity) {
        /* 此处只计算STARTED和STOPPED事件来判定Activity的可见性 */
        if (activeCount++ == 0) {
            // The post-increment compares the old value, so only the first start from an empty
            // count reports foreground. With two activities, A starts (0 to 1, fires) and then B
            // starts (1 to 2, silent).
            listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement compares the new value, so only the stop that empties the count
        // reports background. Switching between two activities usually starts the next one before
        // stopping the old, so the count stays above zero.
        if (--activeCount == 0) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override
    public void onActivityResumed(Activity activity) { }
    @Override
    public void onActivityPaused(Activity activity) { }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override
    public void onActivityDestroyed(Activity activity) { }
}
