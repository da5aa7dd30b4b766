/*
 * Does the same forwarding as ScrollWebView, for the X5 WebView class: every scroll change is
 * passed, after super has run, to the one listener that was set.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 WebView of the web columns and the points mall, which tells a listener how far its page
 * is scrolled (the pages move their bars and refresh switch with it).
 */
public class ScrollWebViewX5 extends WebView {

    /**
     * Replaced by each setScrollViewListener call; null stops the callbacks.
     */
    private OnScrollListener scrollListener;

    public interface OnScrollListener {
        void onScrollChanged(WebView webView, int x, int y, int oldx, int oldy);
    }

    public ScrollWebViewX5(Context context) {
        super(context);
    }

    public ScrollWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called once per scroll change; x and y are the new offsets, and oldx and oldy the
        // previous ones.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
