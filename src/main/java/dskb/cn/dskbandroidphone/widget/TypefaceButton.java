/*
 * Applies the shared app font after the normal button setup; all constructors chain to the
 * three-argument one, where this happens.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A Button drawn in the app font (see TypefaceTextView).
 */
public class TypefaceButton extends AppCompatButton {

    public TypefaceButton(Context context) {
        this(context, null);
    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        // Using buttonStyle as the default style keeps the standard button look when the button is
        // inflated from XML.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TypefaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceTextView.applyAppTypeface(this);
    }
}
