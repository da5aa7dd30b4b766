// Stand-in for the maker's common library (com.founder.common, not served): NetworkState, the shared network and mobile-play flags.
package com.founder.common.util;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {

    private static NetworkState instance;

    /** The user agreed to play video over mobile data. */
    public boolean allowMobilePlay;
    public boolean mobileNetworkAllowed;
    public boolean autoPlay = true;
    public boolean isConnected;
    public boolean isWifi;

    public static synchronized NetworkState getInstance() {
        if (instance == null) {
            instance = new NetworkState();
        }
        instance.refresh();
        return instance;
    }

    /** Clears the user's choices. */
    public static synchronized void reset() {
        if (instance != null) {
            instance.allowMobilePlay = false;
            instance.mobileNetworkAllowed = false;
            instance.autoPlay = true;
        }
    }

    public static synchronized void release() {
        instance = null;
    }

    /** Reads the active network from the system, when the process has an application. */
    private void refresh() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        isConnected = info != null && info.isConnected();
        isWifi = isConnected && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
