/*
 * Draws one filled white triangle that fills the view's box, with its base along the top edge and
 * its apex at the middle of the bottom edge. The path is recomputed on each draw, so it fits any
 * size.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small white triangle under the edition picker that points down at the button that opened
 * it; its left margin places it over the button.
 */
public class TriangleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // For a 20 x 10 px view the points are (0, 0), (20, 0) and (10, 10).
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() / 2f, getHeight());
        // close() joins the apex back to the first point, and the FILL style paints the inside.
        path.close();
        canvas.drawPath(path, paint);
    }
}
