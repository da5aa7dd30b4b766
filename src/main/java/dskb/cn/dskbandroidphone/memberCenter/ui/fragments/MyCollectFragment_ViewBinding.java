/*
 * Looks up the collection list, the no-data text and the no-data image in the fragment's view and
 * stores them in its fields. unbind clears them again.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

/**
 * Binds the collection list and its empty-state image and text.
 */
public class MyCollectFragment_ViewBinding implements Unbinder {
  private MyCollectFragment target;

  public MyCollectFragment_ViewBinding(MyCollectFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class. The quoted text names
    // the field in that error.
    target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.lv_my_collect, "field 'newsListFragment'", ListViewOfNews.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCollectFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsListFragment = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
