/*
 * Forwards each scroll of the page to at most one listener, after the WebView has handled it, with
 * the new and old offsets in pixels.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The framework WebView of the points mall page, which tells a listener how far its page is
 * scrolled (pull-to-refresh is allowed only at the top).
 */
public class ScrollWebView extends WebView {

    /**
     * Holds one listener at a time: a later set replaces it, and null removes it.
     */
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(WebView webView, int x, int y, int oldX, int oldY);
    }

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's scroll state is already updated when the listener runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // l and t are the new horizontal and vertical offsets, and oldl and oldt the previous
            // ones; a t of 0 means the page is at the top.
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
