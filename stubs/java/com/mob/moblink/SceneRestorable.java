// Stand-in for MobLink (com.mob.moblink, not served): SceneRestorable, an activity that takes a restored scene.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
