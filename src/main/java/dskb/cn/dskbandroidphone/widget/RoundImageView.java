/*
 * Clips the image drawing to a rounded rectangle the size of the view, with the radius kept in
 * pixels. setType and setBorderRadius change the stored values and request a redraw.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with rounded corners: type 0 rounds them by the border radius (in dp, 5 unless set),
 * type 1 keeps square corners.
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_RECT = 1;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int type = TYPE_ROUND;
    /**
     * Corner radius in pixels, already multiplied by the screen density.
     */
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default radius is 5 dp; at density 3 this is 15 px.
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /** The corner radius in dp. */
    public void setBorderRadius(int radiusDp) {
        this.radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Other types, and a radius of zero or less, draw the image with no clip.
        if (type != TYPE_ROUND || radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The path is rebuilt on every draw from the current size, so it follows resizes.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip to this drawing, so later drawing on the same canvas is
        // not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
