/*
 * Draws one horizontal dashed line across the view. The constructor sets up a gray dashed stroke
 * scaled by screen density, onMeasure sizes the height to that stroke plus padding, and onDraw
 * strokes the line between the left and right padding.
 */
package dskb.cn.dskbandroidphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dashed rule drawn under the text of a new discussion while no picture has been added; the
 * picture strip takes its place once there are pictures.
 */
public class TopicDiscussAddPicsLines extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TopicDiscussAddPicsLines(Context context) {
        this(context, null);
    }

    public TopicDiscussAddPicsLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        // A one-dp stroke; onMeasure reads it back to size the view.
        paint.setStrokeWidth(density);
        // Dashes of 4 dp with 3 dp gaps and phase 0; at density 3 that is 12 px on and 9 px off.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a 1 dp stroke at density 3 and no padding the wanted height is 3 px; resolveSize
        // lets an exact spec override it and an AT_MOST spec cap it.
        int height = Math.round(paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centred on the full height, so top and bottom padding only add space around the line.
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
