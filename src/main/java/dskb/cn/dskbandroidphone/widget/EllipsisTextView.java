/*
 * Reads its Layout after every layout pass and calls OnEllipsisListener only when the ellipsis
 * state or the line count differs from the last report. lastEllipsized and lastLineCount hold that
 * last report, and setOnEllipsisListener clears it, so a new listener always hears the current
 * state once.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * An app-font TextView that tells a listener, after each layout in which it changes, whether the
 * text had to be cut with an ellipsis, and on how many lines it is laid out.
 */
public class EllipsisTextView extends TypefaceTextView {

    private OnEllipsisListener listener;
    /**
     * A Boolean so that null can mean nothing has been reported yet.
     */
    private Boolean lastEllipsized;
    /**
     * -1 can never match a real line count, so the first check always reports.
     */
    private int lastLineCount = -1;

    public interface OnEllipsisListener {
        void onEllipsisChanged(boolean ellipsisd, int lineNumber);
    }

    public EllipsisTextView(Context context) {
        this(context, null);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsisListener(OnEllipsisListener listener) {
        this.listener = listener;
        lastEllipsized = null;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (listener == null || layout == null) {
            return;
        }
        int lines = layout.getLineCount();
        // Only the last laid-out line's ellipsis count is read; with zero lines the text counts as
        // not cut.
        boolean ellipsized = lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
        if (lastEllipsized == null || lastEllipsized != ellipsized || lastLineCount != lines) {
            lastEllipsized = ellipsized;
            lastLineCount = lines;
            listener.onEllipsisChanged(ellipsized, lines);
        }
    }
}
