/*
 * Fills the image, name and time fields of a TvVideoGridAdapter cell holder by id, and nulls them
 * on unbind. The image must be a SelfadaptionImageView, because the adapter calls setRatio on it.
 * A missing id or a wrong type throws during construction, and a second unbind throws
 * IllegalStateException.
 */
package dskb.cn.dskbandroidphone.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

public class TvVideoGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TvVideoGridAdapter.ViewHolder target;

  public TvVideoGridAdapter$ViewHolder_ViewBinding(TvVideoGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.liveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'liveImg'", SelfadaptionImageView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TvVideoGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveImg = null;
    target.liveName = null;
    target.liveTime = null;
  }
}
