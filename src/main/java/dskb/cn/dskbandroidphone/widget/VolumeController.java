/*
 * Reports changes of the music stream volume through a broadcast receiver that lives between
 * register and unregister. Each broadcast rereads the volume and calls the listener only when the
 * value differs from the last one seen. register primes that last value first, so repeated
 * broadcasts for the same level stay silent.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

/**
 * Listens to the media volume while a player screen is open (register/unregister) and tells the
 * listener the new volume, in the system's steps (0 is silent), whenever it changes.
 */
public class VolumeController {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener listener;
    private BroadcastReceiver receiver;
    /**
     * -1 until register reads the real volume, which is never negative.
     */
    private int lastVolume = -1;

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    public VolumeController(Context context) {
        // register and unregister must use the same context, so the application one is kept for
        // both.
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public void register() {
        // A second register while already registered does nothing, so the receiver is never added
        // twice.
        if (receiver != null) {
            return;
        }
        // Priming with the current volume means the first broadcast fires the listener only if the
        // level really moved.
        lastVolume = currentVolume();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int volume = currentVolume();
                if (volume != lastVolume) {
                    lastVolume = volume;
                    if (listener != null) {
                        listener.onVolumeChanged(volume);
                    }
                }
            }
        };
        // From API 33 the overload with flags is used; the broadcast comes from the system, so the
        // receiver is marked exported to receive it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        }
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private int currentVolume() {
        // A missing AudioManager reads as 0, the silent step.
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
