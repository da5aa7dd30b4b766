/*
 * Clips the normal ImageView drawing to a circle path that is rebuilt on every draw, then strokes
 * the ring on the unclipped canvas. borderPaint holds the ring's colour and width, and
 * setBorderColor changes the colour and requests a redraw.
 */
package dskb.cn.dskbandroidphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its picture cut to the largest circle that fits the view, with a thin
 * ring around it. The ring is transparent until setBorderColor gives it a colour (the comment
 * lists use it to mark official and author avatars).
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The ring is one dp wide: density is pixels per dp, so a 480 dpi screen with density 3
        // gets a 3 px stroke.
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half side is used so that the circle fits; a 200x120 view gets radius 60
        // centred at (100, 60).
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore limit the clip to the picture and leave the canvas as it was for the
        // ring.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderPaint.getColor() != Color.TRANSPARENT) {
            // The stroke's centre line sits half a stroke inside the radius, so the whole ring
            // lies within the circle; a 3 px stroke at radius 60 is drawn at 58.5.
            canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2f, borderPaint);
        }
    }
}
