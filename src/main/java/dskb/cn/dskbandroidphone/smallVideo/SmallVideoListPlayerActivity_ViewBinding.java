/*
 * Wires the small-video list player activity's views from its inflated layout into the activity's
 * fields and routes share-button clicks to the activity's onClick; unbind reverses all of this.
 */
package dskb.cn.dskbandroidphone.smallVideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.smallVideo.view.AliyunListPlayerView;

public class SmallVideoListPlayerActivity_ViewBinding implements Unbinder {
  private SmallVideoListPlayerActivity target;

  private View shareView;

  public SmallVideoListPlayerActivity_ViewBinding(SmallVideoListPlayerActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change must keep these ids and types.
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
    target.NetSpeed = Utils.findRequiredViewAsType(source, R.id.net_speed, "field 'NetSpeed'", TextView.class);
    target.mListPlayerView = Utils.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListPlayerView.class);
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
    View view;
    // The share view is fetched once and kept in shareView, because it gets both a field and a
    // click listener that unbind must later remove.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.iv_share, "field 'share'", ImageView.class);
    shareView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.prompt_text = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'prompt_text'", TextView.class);
    target.promptLayout = Utils.findRequiredViewAsType(source, R.id.prompt_layout, "field 'promptLayout'", FrameLayout.class);
    target.playVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallVideoListPlayerActivity target = this.target;
    // Unbind may run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedLayout = null;
    target.NetSpeed = null;
    target.mListPlayerView = null;
    target.mBackImageView = null;
    target.share = null;
    target.prompt_text = null;
    target.promptLayout = null;
    target.playVideo = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener holds through the captured target.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
