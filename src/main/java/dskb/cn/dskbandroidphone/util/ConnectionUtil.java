/*
 * Reads the top activity of this app's first task through ActivityManager.getAppTasks, which lists
 * only this app's own tasks.
 */
package dskb.cn.dskbandroidphone.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Which screen is in front.
 */
public class ConnectionUtil {

    /**
     * Class name of the activity on top of this app's task, or "" when it can't be read.
     */
    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return "";
        }
        // Only the first app task is checked; a null topActivity gives "".
        ComponentName top = tasks.get(0).getTaskInfo().topActivity;
        return top == null ? "" : top.getClassName();
    }
}
