package dskb.cn.dskbandroidphone.layout.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import dskb.cn.dskbandroidphone.R;

/**
 * The fields are assigned directly from this class, so they must stay non-private in
 * BaseWebViewFragment.
 */
public class BaseWebViewFragment_ViewBinding implements Unbinder {
    private BaseWebViewFragment target;

    public BaseWebViewFragment_ViewBinding(BaseWebViewFragment target, View source) {
        this.target = target;

        target.toolbar = b_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = b_2.b(source, R.id.fragment_base_webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        BaseWebViewFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;
    }
}
