// Stand-in for the maker's common library (com.founder.common, not served): ActivityUtils, the class name of the top activity of this app's task.
package com.founder.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityUtils {

    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
                return tasks.get(0).topActivity.getClassName();
            }
        }
        return "";
    }
}
