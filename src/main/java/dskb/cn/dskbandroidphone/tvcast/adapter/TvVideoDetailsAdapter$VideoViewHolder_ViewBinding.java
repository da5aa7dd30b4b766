/*
 * Binds the video holder's image and title views by id and clears them on unbind. A missing
 * voideo_img or video_name id, or a view of the wrong type, throws during construction. A second
 * unbind throws IllegalStateException.
 */
package dskb.cn.dskbandroidphone.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

public class TvVideoDetailsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private TvVideoDetailsAdapter.VideoViewHolder target;

  public TvVideoDetailsAdapter$VideoViewHolder_ViewBinding(TvVideoDetailsAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.videoImg = Utils.findRequiredViewAsType(source, R.id.voideo_img, "field 'videoImg'", SelfadaptionImageView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
  }

  @Override
  public void unbind() {
    TvVideoDetailsAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImg = null;
    target.videoName = null;
  }
}
