// Stand-in for the Getui push SDK (com.igexin, not served): nothing registers with a push server, so there is never a client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** Empty: the device is not registered for push. */
    public String getClientid(Context context) {
        return "";
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
