/*
 * Turns off font padding after the app-font setup, so this wins over any includeFontPadding value
 * from XML.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An app-font TextView without the font's extra top and bottom padding, so the text lines up
 * with icons and views of the same height beside it.
 */
public class TypefaceTextViewNoPadding extends TypefaceTextView {

    public TypefaceTextViewNoPadding(Context context) {
        this(context, null);
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
