/*
 * Derives an image view's height from its width: setRatio stores a width-over-height factor and
 * requests a layout, and onMeasure divides the offered width by it. It starts with centre cropping
 * so a picture fills the derived box.
 */
package dskb.cn.dskbandroidphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height follows its width: height = width / ratio. setRatio(1.7778F) gives a
 * 16:9 picture, setRatio(1F) a square. With no ratio (0) it measures like a plain ImageView.
 */
public class SelfadaptionImageView extends AppCompatImageView {

    private float ratio;

    public SelfadaptionImageView(Context context) {
        this(context, null);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width gives no size to divide, so it measures normally.
        if (ratio <= 0 || View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Rounded, not truncated: width 1080 with ratio 1.7778 gives 607.49, so 607.
        setMeasuredDimension(width, Math.round(width / ratio));
    }
}
