/*
 * Binds the WebView field of AboutusWebViewActivity to its layout view in the ButterKnife style,
 * and clears the field again on unbind.
 */
package dskb.cn.dskbandroidphone.layout;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class AboutusWebViewActivity_ViewBinding implements Unbinder {
    private AboutusWebViewActivity target;

    public AboutusWebViewActivity_ViewBinding(AboutusWebViewActivity target) {
        // With no view given, lookups search the window's decor view, which holds the activity's
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    public AboutusWebViewActivity_ViewBinding(AboutusWebViewActivity target, View source) {
        this.target = target;

        // ButterKnife throws at bind time if the layout has no view with this id or if that view
        // is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.shareable_web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        AboutusWebViewActivity target = this.target;
        // unbind may run only once per binding; target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
