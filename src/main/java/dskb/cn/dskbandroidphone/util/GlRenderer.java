/*
 * Every callback runs on the GLSurfaceView's render thread. Creation makes two external-OES
 * textures and wraps them as SurfaceTextures, and a size change sets the viewport before it is
 * forwarded. Each frame clears the screen and latches the newest output image. The output texture
 * is the only state shared between creation and drawing.
 */
package dskb.cn.dskbandroidphone.util;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the AR scan view: it makes the camera's input texture and the AR output texture
 * once the GL surface exists, hands both to its callback, and takes in each new output frame.
 * It draws no picture of its own, which the AR engine does.
 */
public class GlRenderer implements GLSurfaceView.Renderer {

    /**
     * Both methods are called from the render thread, not the main thread.
     */
    public interface Callback {
        void onSurfacesReady(SurfaceTexture inputTexture, SurfaceTexture outputTexture);

        void onSurfaceChanged(int width, int height);
    }

    private final Callback callback;
    /**
     * Null until onSurfaceCreated runs, so frames drawn before then skip the update.
     */
    private SurfaceTexture outputTexture;

    public GlRenderer(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[2];
        // GL_TEXTURE_EXTERNAL_OES is the target a SurfaceTexture needs, and linear filtering is
        // set on both textures so that scaled frames are smoothed when sampled.
        GLES20.glGenTextures(2, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        }
        SurfaceTexture inputTexture = new SurfaceTexture(textures[0]);
        outputTexture = new SurfaceTexture(textures[1]);
        callback.onSurfacesReady(inputTexture, outputTexture);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        callback.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (outputTexture != null) {
            // updateTexImage must run on the thread that owns the GL context, which onDrawFrame
            // does, and it takes the latest frame the producer has queued.
            outputTexture.updateTexImage();
        }
    }
}
