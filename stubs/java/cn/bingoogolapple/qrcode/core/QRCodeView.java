// Replacement for BGAQRCode (cn.bingoogolapple, not served): QRCodeView, the scan frame over an empty area; no camera is opened here, so starting the camera reports onScanQRCodeOpenCameraError and codes come only from pictures (QRCodeDecoder).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    /**
     * This is empty here, while the library's startSpot begins recognising camera frames, so
     * onScanQRCodeSuccess is never called from this class.
     */
    public void startSpot() {
    }

    public void stopSpot() {
    }

    public void onDestroy() {
        delegate = null;
    }
}
