/*
 * Draws in two passes: translucent black over everything outside a centred square, then short
 * white strokes along each corner of that square. The square and the stroke length are recomputed
 * from the current size on every draw, so nothing carries over between sizes.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The cover over the camera picture while the AR scan looks for a target: the picture is dimmed
 * except for a square window in the middle, whose corners are marked in white.
 */
public class ScanCoverView extends View {

    private final Paint dimPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    public ScanCoverView(Context context) {
        this(context, null);
    }

    public ScanCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Translucent black: the 0x99 alpha byte lets the camera picture show through the dimmed
        // area.
        dimPaint.setColor(0x99000000);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke, converted to pixels with the screen density.
        cornerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The window's side is 70% of the shorter side of the view.
        float side = Math.min(width, height) * 0.7f;
        // Centres the square; for example, a 1080 x 1920 view gives side 756 and a frame from
        // (162, 582) to (918, 1338).
        frame.set((width - side) / 2f, (height - side) / 2f, (width + side) / 2f, (height + side) / 2f);
        // The four rectangles do not overlap: full-width bands above and below the frame, then
        // left and right bands only between its top and bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, width, frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, width, height, dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, dimPaint);
        // Each corner arm is an eighth of the side, 94.5 px in the example above. Every corner
        // gets one horizontal and one vertical line pointing into the frame.
        float corner = side / 8f;
        canvas.drawLine(frame.left, frame.top, frame.left + corner, frame.top, cornerPaint);
        canvas.drawLine(frame.left, frame.top, frame.left, frame.top + corner, cornerPaint);
        canvas.drawLine(frame.right, frame.top, frame.right - corner, frame.top, cornerPaint);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.top + corner, cornerPaint);
        canvas.drawLine(frame.left, frame.bottom, frame.left + corner, frame.bottom, cornerPaint);
        canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - corner, cornerPaint);
        canvas.drawLine(frame.right, frame.bottom, frame.right - corner, frame.bottom, cornerPaint);
        canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - corner, cornerPaint);
    }
}
