/*
 * Adds centre gravity on top of the app-font TextView; it is set after the parent constructor, so
 * it replaces any gravity from XML.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * An app-font TextView for the small counters and labels drawn on round or pill backgrounds: the
 * text is kept centred in the shape that the caller sets as background.
 */
public class TypefaceTextViewInCircle extends TypefaceTextView {

    public TypefaceTextViewInCircle(Context context) {
        this(context, null);
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        // The two-argument super applies the default textViewStyle.
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
