/*
 * Connects the six fields of ChannelBottomAdapter.ChannelImgViewHolder to views found by id in an
 * item layout, and releases them again. The constructor fills every field at once and unbind
 * clears them. Binding therefore comes first, and unbind may run only once per binding object.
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

public class ChannelBottomAdapter$ChannelImgViewHolder_ViewBinding implements Unbinder {
  private ChannelBottomAdapter.ChannelImgViewHolder target;

  public ChannelBottomAdapter$ChannelImgViewHolder_ViewBinding(
      ChannelBottomAdapter.ChannelImgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.lay_channel_item = Utils.findRequiredViewAsType(source, R.id.lay_channel_item, "field 'lay_channel_item'", LinearLayout.class);
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.channelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'channelImg'", ImageView.class);
    target.unSelectBg = Utils.findRequiredViewAsType(source, R.id.unselect_bg, "field 'unSelectBg'", FrameLayout.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelBottomAdapter.ChannelImgViewHolder target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of clearing the
    // fields again.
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
