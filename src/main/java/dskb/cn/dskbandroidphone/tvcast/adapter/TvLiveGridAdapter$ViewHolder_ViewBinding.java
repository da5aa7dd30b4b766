/*
 * Fills the six view fields of a TvLiveGridAdapter cell holder from a cell view, and nulls them on
 * unbind. Every lookup is required, so the grid item layout must contain each id with the stated
 * type or construction throws. unbind may run only once.
 */
package dskb.cn.dskbandroidphone.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

public class TvLiveGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TvLiveGridAdapter.ViewHolder target;

  public TvLiveGridAdapter$ViewHolder_ViewBinding(TvLiveGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Must be a SelfadaptionImageView because the adapter calls setRatio on it. In the same way,
    // cardLayout must be a CardView because the adapter resizes its layout params.
    target.liveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'liveImg'", SelfadaptionImageView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    target.liveNowInfo = Utils.findRequiredViewAsType(source, R.id.live_nowInfo, "field 'liveNowInfo'", TextView.class);
    target.live_state_d = Utils.findRequiredViewAsType(source, R.id.live_state_d, "field 'live_state_d'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    TvLiveGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveImg = null;
    target.liveName = null;
    target.liveTime = null;
    target.liveNowInfo = null;
    target.live_state_d = null;
    target.cardLayout = null;
  }
}
