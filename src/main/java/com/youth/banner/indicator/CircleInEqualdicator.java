/*
 * Sizes and draws a row of dots from the shared indicator config. Every dot gets a slot as wide as
 * the larger of the two widths, so dots of either size sit centred in equal slots and stay evenly
 * spaced.
 */
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Banner indicator of round dots whose selected dot may differ in size from the others: normal
 * dots are normalWidth across, the selected one selectedWidth, all centred on one line and
 * indicatorSpace apart.
 */
public class CircleInEqualdicator extends BaseIndicator {

    public CircleInEqualdicator(Context context) {
        this(context, null);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int slotWidth() {
        return Math.max(config.getNormalWidth(), config.getSelectedWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        // With one page or none, the superclass measurement is kept and nothing is drawn.
        if (count <= 1) {
            return;
        }
        // Three dots with a slot of 20 and a space of 10 measure 3*20 + 2*10 = 80 wide and 20
        // high.
        int width = count * slotWidth() + (count - 1) * config.getIndicatorSpace();
        setMeasuredDimension(width, slotWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float slot = slotWidth();
        float centerY = slot / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            float radius = (selected ? config.getSelectedWidth() : config.getNormalWidth()) / 2f;
            // Slot centre: with a slot of 20 and a space of 10, dot 1 sits at 1*(20+10) + 10 = 40.
            float centerX = i * (slot + config.getIndicatorSpace()) + slot / 2f;
            canvas.drawCircle(centerX, centerY, radius, mPaint);
        }
    }
}
