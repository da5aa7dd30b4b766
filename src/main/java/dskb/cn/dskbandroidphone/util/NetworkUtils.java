/*
 * Reads the active network from ConnectivityManager to tell whether the device is connected and
 * whether by Wi-Fi. It also reads the airplane-mode setting through the app-wide context. A
 * missing context or service gives the "no network" answer.
 */
package dskb.cn.dskbandroidphone.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import dskb.cn.dskbandroidphone.ReaderApplication;

/**
 * State of the device's network connection.
 */
public class NetworkUtils {

    public enum NetType {
        WIFI, MOBILE, NONE
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == NetType.WIFI;
    }

    public static NetType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }

    /**
     * Whether the device may use a network at all, that is airplane mode is off.
     */
    public static boolean isEnabled() {
        Context context = ReaderApplication.applicationContext;
        // With no application context yet the answer is true; otherwise a missing setting counts
        // as 0, airplane mode off.
        return context == null
                || Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0;
    }
}
