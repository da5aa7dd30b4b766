// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): the camera texture handed to the engine, which draws nothing from it.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixInput {

    public DuMixInput(SurfaceTexture texture, int width, int height) {
    }

    public void setFrontCamera(boolean frontCamera) {
    }
}
