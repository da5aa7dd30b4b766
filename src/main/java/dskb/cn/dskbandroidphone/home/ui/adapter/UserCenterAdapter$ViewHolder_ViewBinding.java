/*
 * Connects a user-center list item holder to its row: two ImageViews around a middle TextView,
 * plus a red-dot ImageView, each looked up by id in the source view. unbind nulls all four and can
 * run only once per binding.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class UserCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCenterAdapter.ViewHolder target;

  public UserCenterAdapter$ViewHolder_ViewBinding(UserCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userCenterLeftIv = Utils.findRequiredViewAsType(source, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'", ImageView.class);
    target.userCenterMiddleTv = Utils.findRequiredViewAsType(source, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'", TextView.class);
    target.userCenterRightIv = Utils.findRequiredViewAsType(source, R.id.user_center_item_right_iv, "field 'userCenterRightIv'", ImageView.class);
    // The red-dot id is left_drawer_red_dot, not a user_center_item id, so the row layout must
    // include that id as well.
    target.left_drawer_red_dot = Utils.findRequiredViewAsType(source, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.userCenterLeftIv = null;
    target.userCenterMiddleTv = null;
    target.userCenterRightIv = null;
    target.left_drawer_red_dot = null;
  }
}
