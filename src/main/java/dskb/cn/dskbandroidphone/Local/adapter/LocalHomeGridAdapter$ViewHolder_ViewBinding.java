/*
 * Binds a LocalHomeGridAdapter.ViewHolder to the local_img image, the local_name text and the
 * view_bg background view of a row. Unbind clears those fields and may run only once.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

public class LocalHomeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalHomeGridAdapter.ViewHolder target;

  public LocalHomeGridAdapter$ViewHolder_ViewBinding(LocalHomeGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.localImg = Utils.findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.local_name, "field 'localName'", TextView.class);
    // view_bg is fetched as a plain View with no type check, because only its layout params are
    // used.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    LocalHomeGridAdapter.ViewHolder target = this.target;
    // A repeated unbind lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
    target.viewBg = null;
  }
}
