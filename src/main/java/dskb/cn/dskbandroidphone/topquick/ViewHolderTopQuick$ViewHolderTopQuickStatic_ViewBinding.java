/*
 * Sets the holder's recyclerview field from the source view by id and clears it on unbind. The
 * lookup throws if the id is missing or the view is not a RecyclerView. A second unbind throws
 * IllegalStateException because target was nulled by the first.
 */
package dskb.cn.dskbandroidphone.topquick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class ViewHolderTopQuick$ViewHolderTopQuickStatic_ViewBinding implements Unbinder {
  private ViewHolderTopQuick$ViewHolderTopQuickStatic target;

  public ViewHolderTopQuick$ViewHolderTopQuickStatic_ViewBinding(ViewHolderTopQuick$ViewHolderTopQuickStatic target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewHolderTopQuick$ViewHolderTopQuickStatic target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerview = null;
  }
}
