/*
 * Keeps the upload state in one lazily created shared instance and turns messages and progress
 * into one system notification. Callers either set a message and call show, or call
 * updateProgress. Both paths build through builder and post through notify, which always uses the
 * application context and the same notification id. Each call therefore replaces the notification
 * before it. The handler, uploading flag and progress dialog are public fields that other code
 * sets and reads directly.
 */
package dskb.cn.dskbandroidphone.common.reminder;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;

/**
 * State of the one upload (a tip-off or a topic post with pictures and video) that runs at a
 * time: whether it runs, the progress dialog of the screen that started it, the handler that
 * screen listens on, and the notification that shows the compression and upload progress.
 */
public class ReminderManager2 {

    private static final String CHANNEL_ID = "upload";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Created by the first getInstance call; the method is synchronized so that two threads cannot
     * create two instances.
     */
    private static ReminderManager2 instance;

    public Handler handler;
    public boolean uploading;
    public Dialog progressDialog;
    /**
     * Starts empty, so calling show before any setMessage posts the app name with empty text
     * rather than null.
     */
    private String message = "";

    public static synchronized ReminderManager2 getInstance() {
        if (instance == null) {
            instance = new ReminderManager2();
        }
        return instance;
    }

    public boolean isUploading() {
        return uploading;
    }

    public Context getContext() {
        return ReaderApplication.applicationContext;
    }

    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    /**
     * The text the next notification shows, such as "压缩中..." or "提交成功".
     */
    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    /**
     * Shows the current message in the upload notification.
     */
    public void show() {
        showNotification(NOTIFICATION_ID, getContext().getString(R.string.app_name), message);
    }

    public void showNotification(int notificationId, String title, String text) {
        notify(notificationId, builder(title, text));
    }

    /**
     * Shows the progress (0 to 100) of the step named by title in the notification.
     */
    public void updateProgress(String title, float progress) {
        // Rounds the progress, then clamps it to 0..100: 42.6 becomes 43, -5 becomes 0 and 130
        // becomes 100.
        int percent = Math.max(0, Math.min(100, Math.round(progress)));
        // Uses the same id as show, so a progress bar replaces the message notification and a
        // later show replaces the bar.
        notify(NOTIFICATION_ID, builder(title, percent + "%").setProgress(100, percent, false));
    }

    /**
     * setOnlyAlertOnce stops repeated updates under the same id from alerting the user again.
     */
    private NotificationCompat.Builder builder(String title, String text) {
        return new NotificationCompat.Builder(getContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true);
    }

    private void notify(int notificationId, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager the notification is dropped without any error.
        if (manager == null) {
            return;
        }
        // Channels exist only from Android 8 (API 26). Creating a channel that already exists is
        // allowed, so this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(notificationId, builder.build());
    }
}
