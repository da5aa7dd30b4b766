// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, not served): no device is registered and no notification arrives.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context) {
    }

    public static void registerPush(Context context, String account) {
    }

    /**
     * The builder is ignored here, whereas the XG SDK styles its notifications with it.
     */
    public static void setDefaultNotificationBuilder(Context context, XGCustomPushNotificationBuilder builder) {
    }
}
