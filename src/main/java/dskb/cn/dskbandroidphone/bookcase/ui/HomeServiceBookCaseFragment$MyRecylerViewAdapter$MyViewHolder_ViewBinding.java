/*
 * Binds the grid item holder's image, title and parent layout fields to their views by id when
 * constructed, and sets the same three fields back to null on unbind.
 */
package dskb.cn.dskbandroidphone.bookcase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class HomeServiceBookCaseFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is missing from the source view
   * or the view has another type.
   */
  public HomeServiceBookCaseFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding(
      HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
    target.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
    target.item_parent_layout = Utils.findRequiredViewAsType(source, R.id.item_parent_layout, "field 'item_parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target = this.target;
    // target is nulled on the first unbind, so any later call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
    target.item_parent_layout = null;
  }
}
