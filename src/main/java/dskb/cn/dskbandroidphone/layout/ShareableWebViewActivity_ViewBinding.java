/*
 * Connects ShareableWebViewActivity's webView field to the view with id shareable_web_view, looked
 * up under the activity's decor view or a given root, and clears the field again on unbind.
 */
package dskb.cn.dskbandroidphone.layout;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class ShareableWebViewActivity_ViewBinding implements Unbinder {
  private ShareableWebViewActivity target;

  public ShareableWebViewActivity_ViewBinding(ShareableWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareableWebViewActivity_ViewBinding(ShareableWebViewActivity target, View source) {
    this.target = target;

    // Lookup fails with an exception if the layout lacks that id or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.shareable_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ShareableWebViewActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
