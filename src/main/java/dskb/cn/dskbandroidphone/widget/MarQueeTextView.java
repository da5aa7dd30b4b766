/*
 * Sets up a single-line TextView to ellipsize as a marquee that repeats forever, and has it always
 * report itself focused, since TextView runs a marquee only for a focused or selected view.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line app-font TextView whose text keeps scrolling sideways (marquee) when it is wider
 * than the view. It reports itself focused, so the marquee runs without taking the focus from
 * other views.
 */
public class MarQueeTextView extends TypefaceTextView {

    public MarQueeTextView(Context context) {
        this(context, null);
    }

    public MarQueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 means the marquee repeats without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Always true, whatever the real focus is, so the marquee starts as soon as the text
        // overflows.
        return true;
    }
}
