/*
 * Connects a ChannelImgViewHolder's six fields to views inside its item layout and later releases
 * them. The constructor looks up each view by resource id under the given source view and casts it
 * to the field's widget type; unbind clears the same fields and may run only once per binding
 * object.
 */
package dskb.cn.dskbandroidphone.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class ChannelAdapter$ChannelImgViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ChannelAdapter.ChannelImgViewHolder target;

  public ChannelAdapter$ChannelImgViewHolder_ViewBinding(ChannelAdapter.ChannelImgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type, so the
    // item layout must contain all six ids with matching widget classes.
    target.lay_channel_item = Utils.findRequiredViewAsType(source, R.id.lay_channel_item, "field 'lay_channel_item'", LinearLayout.class);
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.channelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'channelImg'", ImageView.class);
    target.unSelectBg = Utils.findRequiredViewAsType(source, R.id.unselect_bg, "field 'unSelectBg'", FrameLayout.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelAdapter.ChannelImgViewHolder target = this.target;
    // A repeat call finds null here and throws; the reference is cleared before the holder's views
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.channelImg = null;
    target.unSelectBg = null;
    target.lineDistance = null;
  }
}
