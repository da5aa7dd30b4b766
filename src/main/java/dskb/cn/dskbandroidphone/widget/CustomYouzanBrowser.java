/*
 * Extends the Youzan browser only to forward each scroll change to a
 * ScrollWebViewX5.OnScrollListener set through setScrollViewListener, passing itself as the
 * scrolled view.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * The Youzan shop browser of the shop column, which tells a listener how far its page is
 * scrolled, like ScrollWebViewX5.
 */
public class CustomYouzanBrowser extends YouzanBrowser {

    /**
     * Null until set; it holds one listener at a time, and a new one replaces the old.
     */
    private ScrollWebViewX5.OnScrollListener scrollListener;

    public CustomYouzanBrowser(Context context) {
        super(context);
    }

    public CustomYouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollWebViewX5.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the browser's own scroll handling is done before the listener hears
        // of it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
