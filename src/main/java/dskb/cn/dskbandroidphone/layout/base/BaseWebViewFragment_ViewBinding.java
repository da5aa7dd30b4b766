/*
 * Binds BaseWebViewFragment's toolbar and web view by id from the inflated root, and clears both
 * on unbind.
 */
package dskb.cn.dskbandroidphone.layout.base;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class BaseWebViewFragment_ViewBinding implements Unbinder {
    private BaseWebViewFragment target;

    public BaseWebViewFragment_ViewBinding(BaseWebViewFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_base_webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        BaseWebViewFragment target = this.target;
        // Calling unbind twice throws, as target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;
    }
}
