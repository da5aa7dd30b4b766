/*
 * Fills the three TextView fields of a special row holder from the row's view by resource id, and
 * nulls them again on unbind. The constructor must run before unbind, and unbind may run only
 * once.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class RvNewsAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSpecial target;

  public RvNewsAdapter$ViewHolderSpecial_ViewBinding(RvNewsAdapter.ViewHolderSpecial target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the row layout
    // must contain all three ids.
    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
  }
}
