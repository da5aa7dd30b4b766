// Stand-in for the Youzan shop SDK (com.youzan, not served): setup, sign-in sync and sign-out, which reach no Youzan server.
package com.youzan.androidsdk;

import android.content.Context;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class YouzanSDK {

    /**
     * These do nothing here; the SDK's set up the shop, sign the user in and sign them out.
     */
    public static void init(Context context, String clientId, YouZanSDKX5Adapter adapter) {
    }

    public static void sync(Context context, YouzanToken token) {
    }

    public static void userLogout(Context context) {
    }
}
