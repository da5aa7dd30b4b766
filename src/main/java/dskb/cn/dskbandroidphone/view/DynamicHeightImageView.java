/*
 * Sizes an image view from its width alone: setHeightRatio stores a height-over-width factor and
 * asks for a new layout, and onMeasure multiplies the width the parent offers by it.
 */
package dskb.cn.dskbandroidphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height is its width times the height ratio, for example 1.0 / 3 for a strip
 * three times as wide as it is high. A ratio of 0 measures like a plain ImageView.
 */
public class DynamicHeightImageView extends AppCompatImageView {

    private double heightRatio;

    public DynamicHeightImageView(Context context) {
        this(context, null);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        // Setting the same ratio again skips requestLayout, so repeated binds cause no extra
        // layout pass.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width gives no size to scale, so measuring falls back to the plain
        // ImageView way.
        if (heightRatio <= 0 || View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height is truncated and the height spec is ignored: width 1001 with ratio 0.5625
        // gives 563.06, so 563.
        setMeasuredDimension(width, (int) (width * heightRatio));
    }
}
