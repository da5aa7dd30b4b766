// Stand-in for MobLink (com.mob.moblink, not served): no scene is ever restored, since that needs Mob's link server.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

public class MobLink {

    public static void setRestoreSceneListener(RestoreSceneListener listener) {
    }

    public static void updateNewIntent(Intent intent, Activity activity) {
    }
}
