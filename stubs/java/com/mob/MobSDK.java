// Stand-in for MobSDK (com.mob, not served): initialisation and the privacy grant, which reach no Mob server.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
