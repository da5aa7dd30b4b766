/*
 * Styles a TypefaceTextView as a small tag. The constructor builds a GradientDrawable background
 * and sets text colour, size and dp padding, and setTipBackgroundColor later recolours that same
 * drawable.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * The tag in the top right corner of a header picture: white text on a patch of the tag colour
 * whose lower left corner is rounded.
 */
public class CornerTipView extends TypefaceTextView {

    private final GradientDrawable background = new GradientDrawable();

    public CornerTipView(Context context) {
        this(context, null);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float radius = 8 * density;
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the last pair, the bottom-left corner, is rounded: 8 dp, or 24 px at density 3.
        background.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, radius, radius});
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setPadding((int) (6 * density), (int) (2 * density), (int) (6 * density), (int) (2 * density));
    }

    public void setTipBackgroundColor(int color) {
        // Recolours the drawable already set as background, so shape and padding stay as built.
        background.setColor(color);
        invalidate();
    }
}
