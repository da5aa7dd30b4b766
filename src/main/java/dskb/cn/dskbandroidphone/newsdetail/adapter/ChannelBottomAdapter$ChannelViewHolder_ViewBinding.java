/*
 * Fills the five view fields of ChannelBottomAdapter.ChannelViewHolder from an item layout and
 * nulls them again on unbind, which may run only once per binding object.
 */
package dskb.cn.dskbandroidphone.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class ChannelBottomAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelBottomAdapter.ChannelViewHolder target;

  public ChannelBottomAdapter$ChannelViewHolder_ViewBinding(
      ChannelBottomAdapter.ChannelViewHolder target, View source) {
    this.target = target;

    // lay_channel_item is declared as a plain View in the holder, so it is looked up without a
    // type check, unlike the typed lookups that follow.
    target.lay_channel_item = Utils.findRequiredView(source, R.id.lay_channel_item, "field 'lay_channel_item'");
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.imgSelelct = Utils.findRequiredViewAsType(source, R.id.img_selelct, "field 'imgSelelct'", ImageView.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelBottomAdapter.ChannelViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.imgSelelct = null;
    target.lineDistance = null;
  }
}
