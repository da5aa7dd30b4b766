/*
 * Binds the share grid cell's views for ButterKnife. The constructor finds the required icon and
 * name views in the inflated cell and assigns them to the holder. unbind clears them so the holder
 * no longer points at the views.
 */
package dskb.cn.dskbandroidphone.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.CircleImageView;

@SuppressWarnings("all")
public class NewShareAlertDialog$shareItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NewShareAlertDialog.shareItemAdapter.MyViewHolder target;

  public NewShareAlertDialog$shareItemAdapter$MyViewHolder_ViewBinding(NewShareAlertDialog.shareItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
    target.share_name = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    NewShareAlertDialog.shareItemAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_icon = null;
    target.share_name = null;
  }
}
