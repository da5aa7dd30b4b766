/*
 * Copies the views of one reply row into the holder's fields and later clears them. The
 * constructor finds each field by resource id in the row's root view and casts it to the expected
 * type. unbind then releases every reference once, and the two steps must run in that order.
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

public class MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MyNewsSourceReplyListAdatper.ViewHolder holder;

  public MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding(MyNewsSourceReplyListAdatper.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // inflated layout or the view has another type, so every one of these ids must exist in the
    // row layout.
    holder.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    holder.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    holder.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    holder.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    holder.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    holder.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    holder.baoliaoTime = Utils.findRequiredViewAsType(source, R.id.baoliao_time, "field 'baoliaoTime'", TextView.class);
    holder.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TextView.class);
    holder.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    holder.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyNewsSourceReplyListAdatper.ViewHolder holder = this.holder;
    // A second call finds null here and throws instead of clearing again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so this binding no longer keeps the holder reachable.
    this.holder = null;

    holder.layoutAdRatio = null;
    holder.saImgNewsImageRou = null;
    holder.tvNewsItemTitle = null;
    holder.fl_news_list_nomal_left_image = null;
    holder.flNewsListNomalRightImage = null;
    holder.saImgNewsImageRightRou = null;
    holder.baoliaoTime = null;
    holder.political_item_status = null;
    holder.center_play_icon = null;
    holder.center_play_icon2 = null;
  }
}
