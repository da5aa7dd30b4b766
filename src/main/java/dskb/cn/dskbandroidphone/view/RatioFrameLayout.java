/*
 * Gives a FrameLayout a fixed shape by rewriting both measure specs as EXACTLY before FrameLayout
 * measures its children, so the children see the derived height. setRatio records a fallback width
 * and then goes through setRatioCusCode, which stores the ratio and requests a layout.
 */
package dskb.cn.dskbandroidphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout kept at a width:height ratio, for pictures and the video player. The width comes
 * from the parent and the height is width / ratio: setRatioCusCode(3.0F) gives a strip three times
 * as wide as high, setRatio(1.778F, widthDp) a 16:9 player. The width in dp is used only where
 * the parent leaves the width open. With no ratio (0) it measures like a plain FrameLayout.
 */
public class RatioFrameLayout extends FrameLayout {

    private float ratio;
    /**
     * Fallback width in dp; it stays 0 when only setRatioCusCode was called, so an unspecified
     * width then measures to 0 by 0.
     */
    private float widthDp;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatioCusCode(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setRatio(float ratio, float widthDp) {
        this.widthDp = widthDp;
        setRatioCusCode(ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            // Example: 360 dp at density 3 gives 1080 px; with ratio 1.778 the height is
            // round(1080 / 1.778) = round(607.4) = 607.
            width = Math.round(widthDp * getResources().getDisplayMetrics().density);
        }
        int height = Math.round(width / ratio);
        // Calling super with EXACTLY specs, rather than setMeasuredDimension, also measures the
        // children into the new box.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
