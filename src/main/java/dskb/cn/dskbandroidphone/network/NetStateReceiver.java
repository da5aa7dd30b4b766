/*
 * Keeps one receiver, the last seen network type and the listener list in static fields, so every
 * caller shares them. register seeds the last type and registers with the application context, so
 * the receiver outlives any single screen. onReceive compares each new type with the last one and
 * notifies only on a change. It copies the listeners under the class lock and calls them outside
 * it.
 */
package dskb.cn.dskbandroidphone.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import dskb.cn.dskbandroidphone.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the connectivity broadcast for the whole app (register at start, unregister at exit)
 * and tells each registered NetStateListener when the network comes up or goes down.
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final List<NetStateListener> observers = new ArrayList<>();
    private static NetStateReceiver receiver;
    private static NetworkUtils.NetType lastType;

    public static synchronized void register(Context context) {
        if (receiver == null) {
            receiver = new NetStateReceiver();
            // Seeding with the current type means a broadcast that only repeats it, such as one
            // sent right after registering, notifies nobody.
            lastType = NetworkUtils.getNetworkType(context);
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // RECEIVER_NOT_EXPORTED exists only from API 33. Older versions use the two-argument
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(receiver, filter);
            }
        }
    }

    public static synchronized void unregister(Context context) {
        if (receiver != null) {
            // Observers and lastType are kept. A later register seeds lastType again.
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static synchronized void registerObserver(NetStateListener listener) {
        // null and a listener already in the list are ignored, so each listener is called at most
        // once per change.
        if (listener != null && !observers.contains(listener)) {
            observers.add(listener);
        }
    }

    public static synchronized void removeObserver(NetStateListener listener) {
        observers.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkUtils.NetType type = NetworkUtils.getNetworkType(context);
        List<NetStateListener> listeners;
        synchronized (NetStateReceiver.class) {
            // A type equal to the last one calls nothing. NONE after any other type calls
            // onDisConnect. Any other type after NONE, or after a different type, calls
            // onConnected(type).
            if (type == lastType) {
                return;
            }
            lastType = type;
            // The copy lets a listener add or remove listeners during its callback without
            // disturbing the loop below.
            listeners = new ArrayList<>(observers);
        }
        for (NetStateListener listener : listeners) {
            if (type == NetworkUtils.NetType.NONE) {
                listener.onDisConnect();
            } else {
                listener.onConnected(type);
            }
        }
    }
}
