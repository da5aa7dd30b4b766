/*
 * Looks up the eleven views of one BaoliaoViewHolder item layout by id and stores them in the
 * holder's fields. unbind sets each of those fields back to null. Every lookup is required, so a
 * layout that lacks any id, or has a view of the wrong type, throws during construction. No
 * listeners are attached, so unbind only has to drop references.
 */
package dskb.cn.dskbandroidphone.baoliao.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;

public class BaoliaoListAdapter$BaoliaoViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is what lets unbind reject a second call.
   */
  private BaoliaoListAdapter.BaoliaoViewHolder target;

  public BaoliaoListAdapter$BaoliaoViewHolder_ViewBinding(BaoliaoListAdapter.BaoliaoViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception message, when the id is absent or the
    // view cannot be cast to the requested class.
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.baoliaoTime = Utils.findRequiredViewAsType(source, R.id.baoliao_time, "field 'baoliaoTime'", TextView.class);
    target.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TextView.class);
    target.imgNumber = Utils.findRequiredViewAsType(source, R.id.img_number, "field 'imgNumber'", TextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaoliaoListAdapter.BaoliaoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above instead of reaching
    // the holder.
    this.target = null;

    target.layoutAdRatio = null;
    target.saImgNewsImageRou = null;
    target.tvNewsItemTitle = null;
    target.fl_news_list_nomal_left_image = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImageRightRou = null;
    target.baoliaoTime = null;
    target.political_item_status = null;
    target.imgNumber = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
  }
}
