/*
 * Binds the hot-list details screen's root LinearLayout and its RecyclerView by id onto the
 * activity, and clears both fields in unbind.
 */
package dskb.cn.dskbandroidphone.search.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class SearhHotListDetailsActivity_ViewBinding implements Unbinder {
  private SearhHotListDetailsActivity target;

  public SearhHotListDetailsActivity_ViewBinding(SearhHotListDetailsActivity target, View source) {
    this.target = target;

    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearhHotListDetailsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.hot_recyclerview = null;
  }
}
