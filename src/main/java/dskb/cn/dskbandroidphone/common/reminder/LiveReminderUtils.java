/*
 * Ties the saved reminders of ReminderManager to AlarmManager. setAlarm and cancelReminder build
 * the same broadcast PendingIntent for a reminder, keyed by its fileId, so a cancel finds the
 * alarm that a set made. When the alarm fires, AlarmReceiver posts a notification with the event
 * title, using the fileId as the notification id. It then removes the reminder from
 * ReminderManager. setAlarm does not store the reminder, so booking it in ReminderManager is a
 * separate step.
 */
package dskb.cn.dskbandroidphone.common.reminder;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import dskb.cn.dskbandroidphone.R;

/**
 * The alarms of booked live events: at the booked time a notification tells that the event
 * starts, and a tap on it opens the app.
 */
public class LiveReminderUtils {

    private static final String ACTION = "dskb.cn.dskbandroidphone.LIVE_REMINDER";
    private static final String CHANNEL_ID = "live_reminder";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_FILE_ID = "fileId";

    /**
     * Checks only the stored list, not AlarmManager; the context argument is not used.
     */
    public static boolean hasReminder(Context context, int fileId) {
        return ReminderManager.getInstance().hasReminder(fileId);
    }

    /**
     * Schedules the reminder's notification at the given time (epoch ms).
     */
    public static void setAlarm(Context context, ReminderBean reminder, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // set is inexact on newer Android versions, so the system may defer the alarm.
            // RTC_WAKEUP wakes the device at that wall-clock time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent(context, reminder));
        }
    }

    public static void cancelReminder(Context context, ReminderBean reminder) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent(context, reminder));
        }
    }

    private static PendingIntent pendingIntent(Context context, ReminderBean reminder) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(ACTION);
        intent.putExtra(EXTRA_TITLE, reminder.getTitle());
        intent.putExtra(EXTRA_FILE_ID, reminder.getFileId());
        // Using the fileId as the request code keeps each reminder's PendingIntent distinct. Two
        // reminders with the same fileId share one alarm, and FLAG_UPDATE_CURRENT takes the newer
        // title.
        return PendingIntent.getBroadcast(context, reminder.getFileId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Shows the notification of a reminder whose time has come.
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            // Channels exist from Android O on. Creating a channel that already exists only
            // updates its name, so repeating this on every alarm has no further effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.live_started_alert), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Without a launch intent the notification still shows, but a tap on it does nothing.
            PendingIntent open = launch == null ? null
                    : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(context.getString(R.string.live_started_alert))
                    .setContentText(intent.getStringExtra(EXTRA_TITLE))
                    .setAutoCancel(true)
                    .setContentIntent(open);
            // Because the fileId is the notification id, a second alarm for the same event
            // replaces the first notification.
            manager.notify(intent.getIntExtra(EXTRA_FILE_ID, 0), builder.build());
            // A bean with only fileId set is enough, since removal matches on fileId alone.
            ReminderBean done = new ReminderBean();
            done.setFileId(intent.getIntExtra(EXTRA_FILE_ID, 0));
            ReminderManager.getInstance().removeReminder(done);
        }
    }
}
