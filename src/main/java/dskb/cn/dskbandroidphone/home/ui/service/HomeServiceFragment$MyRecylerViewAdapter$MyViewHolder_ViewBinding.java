/*
 * Connects a service-grid view holder to its item views. The constructor looks up the required
 * image and title views in the item view by resource id and stores them on the holder. unbind
 * clears both fields, and it works only once.
 */
package dskb.cn.dskbandroidphone.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; it is set to null on unbind, and that null is what marks the
   * binding as cleared.
   */
  private HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target;

  public HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding(
      HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
    target.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and fails fast instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
  }
}
