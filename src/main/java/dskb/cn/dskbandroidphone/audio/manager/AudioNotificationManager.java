/*
 * Builds and posts the single notification of the audio player from AudioPlayerManager's current
 * item. It reuses AudioPlayerManager.notificationId, so each call replaces the last post and
 * cancelNotification removes it. The player calls showNotification on its state changes while an
 * item is loaded.
 */
package dskb.cn.dskbandroidphone.audio.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;

/**
 * The notification of the audio player: the playing title and whether it plays; a tap opens the
 * player screen.
 */
public class AudioNotificationManager {
    private static final String CHANNEL_ID = "audio_player";
    private static AudioNotificationManager instance;

    /**
     * Lazy singleton; synchronized so two threads cannot create two instances.
     */
    public static synchronized AudioNotificationManager getInstance() {
        if (instance == null) {
            instance = new AudioNotificationManager();
        }
        return instance;
    }

    public void showNotification(boolean playing) {
        Context context = ReaderApplication.getInstace();
        AudioColumnsBean.ColumnBean.ListBean item = AudioPlayerManager.getInstance().getCurrentAudio();
        // Nothing is posted without the application context, a current item or permission to show
        // notifications, and the call then returns quietly.
        if (context == null || item == null || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android 8 a notification needs its channel. Creating an existing channel again
            // changes nothing, so doing it on every call has no effect after the first, and low
            // importance keeps the notification silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "音频播放", NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, AudioDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Android 12 and above require a mutability flag on a PendingIntent, and UPDATE_CURRENT
        // keeps a single intent for request code 0.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Ongoing only while playing, so a paused notification can be swiped away. Only-alert-once
        // keeps the repeated posts from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(item.getTitle())
                .setContentText(playing ? "正在播放" : "已暂停")
                .setContentIntent(contentIntent)
                .setOngoing(playing)
                .setOnlyAlertOnce(true);
        NotificationManagerCompat.from(context).notify(AudioPlayerManager.notificationId, builder.build());
    }

    public void cancelNotification(int id) {
        Context context = ReaderApplication.getInstace();
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(id);
        }
    }
}
