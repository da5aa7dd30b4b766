/*
 * Binds the gallery LinearLayout of a sub-column row holder from its row view and releases it on
 * unbind. It follows the same pattern as the small-video special binding.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class RvNewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubColumn target;

  public RvNewsAdapter$ViewHolderSubColumn_ViewBinding(RvNewsAdapter.ViewHolderSubColumn target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes any later unbind call throw.
    this.target = null;

    target.layoutGallery = null;
  }
}
