/*
 * Wraps one child and shows a press ripple as this layout's foreground. The child's pressed state
 * is copied up to the layout, and that state drives the ripple.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout around a button-like child (the follow buttons) that answers a press with a
 * ripple in the ripple colour while the child is pressed.
 */
public class RippleView extends FrameLayout {

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Copies the children's drawable states, such as pressed, to this layout, so the
        // foreground ripple reacts when the child is touched rather than the frame.
        setAddStatesFromChildren(true);
        setRippleColor(Color.LTGRAY, Color.TRANSPARENT);
    }

    /**
     * rippleColor is drawn at about a third of its strength over the view; backgroundColor fills
     * the view under it (0 for none).
     */
    public void setRippleColor(int rippleColor, int backgroundColor) {
        // Keeps the colour's RGB and divides its alpha by three, so an opaque colour with alpha
        // 255 becomes alpha 85.
        int translucent = Color.argb(Color.alpha(rippleColor) / 3, Color.red(rippleColor), Color.green(rippleColor), Color.blue(rippleColor));
        // The white ColorDrawable serves only as the mask, which bounds the ripple to the view's
        // rectangle; each call replaces the previous foreground.
        setForeground(new RippleDrawable(ColorStateList.valueOf(translucent), null, new ColorDrawable(Color.WHITE)));
        // A transparent background colour leaves the current background in place; it does not
        // clear it.
        if (backgroundColor != Color.TRANSPARENT) {
            setBackgroundColor(backgroundColor);
        }
    }
}
