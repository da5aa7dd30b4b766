/*
 * Tracks the connection as none, Wi-Fi or mobile, using a broadcast receiver registered on the
 * application context between startWatch and stopWatch. Each broadcast reads the active network
 * and passes its type to onNetworkChanged. That method compares the type with lastType and passes
 * the transition to two optional listeners. The static is4GConnected runs the same check without
 * watching.
 */
package com.bravizo.model.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connection while started and reports the changes the player cares about: Wi-Fi to
 * mobile data and back, and losing or regaining the connection.
 */
public class NetWatchdog {
    private static final int NONE = 0;
    private static final int WIFI = 1;
    private static final int MOBILE = 2;

    private Context context;
    private NetChangeListener netChangeListener;
    private NetConnectedListener netConnectedListener;
    /**
     * Last type passed to onNetworkChanged; it starts as NONE, but startWatch overwrites it before
     * the first check.
     */
    private int lastType = NONE;
    /**
     * Prevents registering the receiver twice, and prevents unregistering it when it is not
     * registered, which would throw.
     */
    private boolean watching = false;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChanged(getNetType(context));
        }
    };

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    public interface NetConnectedListener {
        /**
         * @param isReconnect true when the connection comes back after it was lost
         */
        void onConnected(boolean isReconnect);

        void onDisconnected();
    }

    public NetWatchdog(Context context) {
        // Keeps the application context, so the registration does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void setNetChangeListener(NetChangeListener listener) {
        this.netChangeListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        this.netConnectedListener = listener;
    }

    public void startWatch() {
        if (this.watching) {
            return;
        }
        // The listeners start out on Wi-Fi (a player on mobile data waits for the user's go-ahead
        // only once told so); the connection's sticky broadcast tells them at once what it is.
        this.lastType = WIFI;
        this.context.registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        this.watching = true;
        // Also checks once right away: starting on mobile data goes from WIFI to MOBILE and gives
        // onWifiTo4G at once.
        onNetworkChanged(getNetType(this.context));
    }

    public void stopWatch() {
        if (!this.watching) {
            return;
        }
        // Leaves lastType as it was; a later startWatch resets it to WIFI in any case.
        this.context.unregisterReceiver(this.receiver);
        this.watching = false;
    }

    /**
     * Compares the new connection with the last one seen. The same type again reports nothing.
     */
    void onNetworkChanged(int type) {
        int oldType = this.lastType;
        this.lastType = type;
        // Repeated broadcasts for the same type, such as the sticky one that follows the first
        // check, end here.
        if (type == oldType) {
            return;
        }
        if (type == NONE) {
            if (this.netChangeListener != null) {
                this.netChangeListener.onNetDisconnected();
            }
            if (this.netConnectedListener != null) {
                this.netConnectedListener.onDisconnected();
            }
            // Returns so that a drop is never also reported as a Wi-Fi or mobile switch.
            return;
        }
        // Coming back from NONE, for example NONE then MOBILE, gives onConnected(true) and, since
        // oldType is not WIFI, no onWifiTo4G.
        if (oldType == NONE) {
            if (this.netConnectedListener != null) {
                this.netConnectedListener.onConnected(true);
            }
        }
        if (this.netChangeListener != null) {
            if (oldType == WIFI && type == MOBILE) {
                this.netChangeListener.onWifiTo4G();
            } else if (oldType == MOBILE && type == WIFI) {
                this.netChangeListener.on4GToWifi();
            }
        }
    }

    private static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Every connected network that is not Wi-Fi is reported as MOBILE, so other transports
        // look like mobile data too.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    /**
     * True when the active connection is mobile data (any cellular generation), not Wi-Fi.
     */
    public static boolean is4GConnected(Context context) {
        return getNetType(context) == MOBILE;
    }
}
