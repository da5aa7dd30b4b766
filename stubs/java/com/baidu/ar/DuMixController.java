// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): the AR engine; it sets up, recognises nothing and loads no case, and recording or taking a picture fails.
package com.baidu.ar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;

public class DuMixController {

    private static final String UNAVAILABLE = "AR engine is not available";

    private final ARProxyManager proxyManager = new ARProxyManager();
    private DuMixCallback callback;

    public static DuMixController getInstance(Context context, DefaultParams params) {
        return new DuMixController();
    }

    public void setStateListener(DuMixStateListener listener) {
    }

    public void setDefinedLuaListener(DefinedLuaListener listener) {
    }

    public void addLuaMsgListener(LuaMsgListener listener) {
    }

    public ARProxyManager getARProxyManager() {
        return proxyManager;
    }

    public void setup(DuMixInput input, DuMixOutput output, DuMixCallback callback) {
        this.callback = callback;
        if (callback != null) {
            // Reports success without starting any engine, unlike the SDK. The callback is kept
            // only so that release can call onRelease.
            callback.onSetup(true, input, output);
        }
    }

    public void changeOutputSize(int width, int height) {
    }

    /**
     * Loads nothing and never calls onCaseCreate or onError, unlike the SDK.
     */
    public void loadCase(ARType type, String casePath, String caseId) {
    }

    public void clearCase() {
    }

    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public void startRecord(String path, long maxDurationMillis, RecordCallback recordCallback) {
        recordCallback.onRecorderComplete(false, UNAVAILABLE);
    }

    public void stopRecord() {
    }

    public void takePicture(String path, PhotoCallback photoCallback) {
        photoCallback.onPictureTake(false, UNAVAILABLE);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void pauseScene() {
    }

    public void resumeScene() {
    }

    public void release() {
        if (callback != null) {
            callback.onRelease();
            callback = null;
        }
    }
}
