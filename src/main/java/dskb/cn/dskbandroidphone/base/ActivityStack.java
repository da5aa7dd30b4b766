/*
 * Keeps a process-wide list of open activities so the app can finish all of them, or all but one
 * class, in one call. Activities are pushed as they start and removed as they end. finishAll and
 * finishAllExcept walk the list from its newest entry back. The list is static, so every caller of
 * getInstance shares the same one.
 */
package dskb.cn.dskbandroidphone.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.founder.common.util.DeviceUtils;

import dskb.cn.dskbandroidphone.ReaderApplication;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private ActivityStack() {}
    private static ActivityStack instance;
    /**
     * Creates the single instance on the first call, taking the class lock only while the field is
     * still null.
     */
    public static ActivityStack getInstance() {
        if (instance == null){
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }
    //一.创建栈
    private static List<Activity> activities = new LinkedList<>();
    //二.压入新的页面
    public synchronized void push(Activity activity) {
        activities.add(activity);
    }
    //三.结束全部页面
    public synchronized void finishAll() {

        // On Lollipop and above, every task of the app is finished and removed through
        // ActivityManager, and the list is then emptied without calling finish on each entry;
        // older versions finish the entries one by one.
        if (DeviceUtils.isLollipopOrAbove()) {
            ActivityManager activityManager = (ActivityManager) ReaderApplication.getInstace().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTaskList) {
                appTask.finishAndRemoveTask();
            }
            activities.clear();
        } else {
            // The index is recomputed from the current size after each removal, so each pass takes
            // the last element; with three entries it finishes index 2, then 1, then 0, and stops
            // when the size reaches 0 and the index becomes -1.
            for (int i = activities.size() - 1; i > -1; i = activities.size()- 1) {
                Activity activity = activities.get(i);
                remove(activity);
                activity.finish();
            }
        }
    }
    //四.结束指定页面以外的页面
    public synchronized void finishAllExcept(String cls) {
        int size;
        // Steps down one index whether the entry was kept or removed, because removing the entry
        // just visited does not shift the ones below it; for [A, B, A] with cls A it keeps index
        // 2, removes B at index 1 and keeps index 0.
        for (int i = activities.size() - 1; i > -1; i = size - 1) {
            Activity activity = activities.get(i);
            // Matches the fully qualified class name from getClass().getName(), so a simple name
            // such as "MainActivity" matches nothing and every entry is finished.
            if (cls.equals(activity.getClass().getName())) {
                size = i;
            } else {
                remove(activity);
                activity.finish();
                size = i;
            }
        }
    }
    //五.移除对应的页面
    public synchronized void remove(Activity activity) {
        // Asking to remove an activity that is not in the list leaves the list unchanged.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
    //六.页面计数
    public int size() {
        return activities.size();
    }
}
