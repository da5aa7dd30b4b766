// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): DuMixStateListener.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public interface DuMixStateListener {
    void onInputSurfaceTextureAttach(SurfaceTexture texture);
}
