// Replacement for BGAQRCode (cn.bingoogolapple, not served): ScanBoxView, the scan frame: a centred square with coloured corners and a scan line.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cornerColor = Color.WHITE;
    private int scanLineColor = Color.WHITE;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }

    public void setScanLineColor(int color) {
        scanLineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight()) * 0.65f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        float corner = side / 8f;
        float stroke = getResources().getDisplayMetrics().density * 3;
        paint.setStrokeWidth(stroke);
        paint.setColor(cornerColor);
        float right = left + side;
        float bottom = top + side;
        canvas.drawLines(new float[]{
                left, top, left + corner, top, left, top, left, top + corner,
                right, top, right - corner, top, right, top, right, top + corner,
                left, bottom, left + corner, bottom, left, bottom, left, bottom - corner,
                right, bottom, right - corner, bottom, right, bottom, right, bottom - corner}, paint);
        paint.setColor(scanLineColor);
        // The line stays fixed at the square's middle, whereas the library animates its scan line
        // across the box.
        canvas.drawLine(left + corner, top + side / 2f, right - corner, top + side / 2f, paint);
    }
}
