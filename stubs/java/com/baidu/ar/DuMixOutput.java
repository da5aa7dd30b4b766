// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): the texture the engine draws into, and its size.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixOutput {

    private int outputWidth;
    private int outputHeight;

    public DuMixOutput(SurfaceTexture texture, int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int width) {
        outputWidth = width;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
    }
}
