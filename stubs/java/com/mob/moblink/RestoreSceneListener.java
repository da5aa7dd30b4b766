// Stand-in for MobLink (com.mob.moblink, not served): RestoreSceneListener, told about restored scenes.
package com.mob.moblink;

import android.app.Activity;

public interface RestoreSceneListener {
    Class<? extends Activity> willRestoreScene(Scene scene);

    void completeRestore(Scene scene);

    void notFoundScene(Scene scene);
}
