/*
 * Looks up the three views of DetailLivingPicFragment by id in a layout root and stores them in
 * its bound fields. Utils.findRequiredViewAsType fails, naming the field, when a view is absent or
 * of another type. unbind clears the fields again.
 */
package dskb.cn.dskbandroidphone.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class DetailLivingPicFragment_ViewBinding implements Unbinder {
  private DetailLivingPicFragment target;

  public DetailLivingPicFragment_ViewBinding(DetailLivingPicFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.see_detail_living_list2, "field 'xRecyclerView'", XRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.mdProLivingProgressbar = Utils.findRequiredViewAsType(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicFragment target = this.target;
    // The target is dropped after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.empty = null;
    target.mdProLivingProgressbar = null;
  }
}
