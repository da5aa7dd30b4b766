/*
 * A binding for LocalStreetAdapter$LocalViewHolder that looks up the street_img view as a
 * SelfadaptionImageView in the source view. Unbind refuses to run when no target is held.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

public class LocalStreetAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalStreetAdapter$LocalViewHolder target;

  public LocalStreetAdapter$LocalViewHolder_ViewBinding(LocalStreetAdapter$LocalViewHolder target,
      View source) {
    // The lookup fails if street_img is absent or is not a SelfadaptionImageView.
    SelfadaptionImageView localImg = Utils.findRequiredViewAsType(source, R.id.street_img, "field 'localImg'",
        SelfadaptionImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
