/*
 * Binds the two views of a share-grid row holder. The constructor finds share_icon and share_name
 * in the inflated row by id, checks each view's type, and stores them on the holder. unbind clears
 * them and can run only once.
 */
package dskb.cn.dskbandroidphone.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.CircleImageView;

public class PosterAlertDialog$shareItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PosterAlertDialog.shareItemAdapter.MyViewHolder target;

  public PosterAlertDialog$shareItemAdapter$MyViewHolder_ViewBinding(
      PosterAlertDialog.shareItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
    target.share_name = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    PosterAlertDialog.shareItemAdapter.MyViewHolder target = this.target;
    // The target reference is cleared before the holder's fields, so a second unbind call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_icon = null;
    target.share_name = null;
  }
}
