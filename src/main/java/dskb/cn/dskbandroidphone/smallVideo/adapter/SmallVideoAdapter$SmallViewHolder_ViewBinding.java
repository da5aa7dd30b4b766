/*
 * Binds the views of one small-video list row to the fields of SmallVideoAdapter.SmallViewHolder
 * and later releases them. The constructor looks up each view by id in the inflated row and stores
 * it on the holder, and unbind clears those fields; unbind may run only once per binding.
 */
package dskb.cn.dskbandroidphone.smallVideo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

public class SmallVideoAdapter$SmallViewHolder_ViewBinding implements Unbinder {
  private SmallVideoAdapter.SmallViewHolder target;

  public SmallVideoAdapter$SmallViewHolder_ViewBinding(SmallVideoAdapter.SmallViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout, and the AsType
    // variants also check the view's class, so a layout mismatch fails here rather than on first
    // use.
    target.smallVideoImg = Utils.findRequiredViewAsType(source, R.id.smallVideo_img, "field 'smallVideoImg'", SelfadaptionImageView.class);
    target.smallVideo_img169 = Utils.findRequiredViewAsType(source, R.id.smallVideo_img169, "field 'smallVideo_img169'", SelfadaptionImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.rootBackView = Utils.findRequiredView(source, R.id.root_back_view, "field 'rootBackView'");
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", TextView.class);
    target.rootRightView = Utils.findRequiredView(source, R.id.root_right_view, "field 'rootRightView'");
    target.rootLeftView = Utils.findRequiredView(source, R.id.root_left_view, "field 'rootLeftView'");
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallVideoAdapter.SmallViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind fails fast instead of touching
    // an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallVideoImg = null;
    target.smallVideo_img169 = null;
    target.mRootView = null;
    target.rootBackView = null;
    target.videoContent = null;
    target.rootRightView = null;
    target.rootLeftView = null;
    target.videoTime = null;
  }
}
