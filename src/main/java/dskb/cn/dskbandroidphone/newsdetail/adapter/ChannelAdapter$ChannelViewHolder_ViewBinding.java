/*
 * Fills a ChannelViewHolder's six fields from views found by id under its item view, and nulls
 * them again on unbind. Unlike the image-holder binding, the item container is fetched as a plain
 * View with no type check, while the other five are cast to TextView, ImageView, LinearLayout or
 * RelativeLayout.
 */
package dskb.cn.dskbandroidphone.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class ChannelAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.ChannelViewHolder target;

  public ChannelAdapter$ChannelViewHolder_ViewBinding(ChannelAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    // Only a missing id fails here; any widget type is accepted because the holder's field is
    // declared as View.
    target.lay_channel_item = Utils.findRequiredView(source, R.id.lay_channel_item, "field 'lay_channel_item'");
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.imgSelelct = Utils.findRequiredViewAsType(source, R.id.img_selelct, "field 'imgSelelct'", ImageView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelAdapter.ChannelViewHolder target = this.target;
    // Only one unbind is allowed; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.imgSelelct = null;
    target.lineLayout = null;
    target.lineDistance = null;
  }
}
