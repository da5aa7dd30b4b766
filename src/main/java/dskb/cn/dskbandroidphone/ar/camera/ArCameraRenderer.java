/*
 * All methods share one deprecated Camera instance. openCamera sets it up, setSurfaceTexture and
 * startPreview send frames into the texture, and stopPreview and release end it. The expected
 * order is open, set texture, start, stop, release. Every later method checks camera for null, so
 * after a failed open they all do nothing.
 */
package dskb.cn.dskbandroidphone.ar.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import com.founder.common.util.Logger;

import java.util.List;

/**
 * The camera feed of the AR scan: it previews into the texture the AR engine reads.
 */
@SuppressWarnings("deprecation")
public class ArCameraRenderer {
    private Camera camera;

    /**
     * The preview goes straight into the engine's texture, so there is no context of its own to
     * bind before the camera calls.
     */
    public void makeCurrent() {
    }

    /**
     * Opens the camera with the preview size nearest to width x height, turned to match the
     * display rotation (a Surface.ROTATION_* value).
     */
    public void openCamera(int cameraId, int width, int height, int rotation) {
        try {
            // Camera.open throws when the camera is missing or in use. The catch then leaves
            // camera null and skips the rest of the setup.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Logger.error("ar", "camera not opened: " + e.getMessage());
            camera = null;
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                // The loop picks the size with the smallest sum of width and height differences.
                // For a request of 1280x720, a 1280x768 size scores 0+48=48 and beats 1920x1080 at
                // 640+360=1000. On a tie the earlier size in the list is kept.
                if (Math.abs(size.width - width) + Math.abs(size.height - height)
                        < Math.abs(best.width - width) + Math.abs(best.height - height)) {
                    best = size;
                }
            }
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        // Adding 360 before the modulo keeps the result within 0..359. ROTATION_0 gives 90,
        // ROTATION_90 gives (90-90+360)%360=0, and ROTATION_270 gives 180.
        camera.setDisplayOrientation((90 - degrees + 360) % 360);
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (Exception e) {
            Logger.error("ar", "preview texture not set: " + e.getMessage());
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void release() {
        if (camera != null) {
            camera.release();
            // Clearing the field turns the later calls into no-ops and lets openCamera run again.
            camera = null;
        }
    }
}
