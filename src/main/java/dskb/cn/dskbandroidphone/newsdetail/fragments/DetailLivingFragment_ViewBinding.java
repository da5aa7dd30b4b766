/*
 * Connects DetailLivingFragment's annotated fields to views in the inflated layout and routes
 * clicks on the error layout to onViewClicked through Butter Knife's debouncing listener. unbind
 * reverses this: it nulls every bound field and removes the click listener.
 */
package dskb.cn.dskbandroidphone.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class DetailLivingFragment_ViewBinding implements Unbinder {
  private DetailLivingFragment target;

  private View viewLayoutError;

  public DetailLivingFragment_ViewBinding(final DetailLivingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks that ID or the view has the wrong type, so
    // the fragment's layout must contain all eight views.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'view_error_tv'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    // The clicked view is kept so unbind can later detach its listener.
    viewLayoutError = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // triggers a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", TextView.class);
    target.mdProLivingProgressbar = Utils.findRequiredViewAsType(source, R.id.mdProLivingProgressbar, "field 'mdProLivingProgressbar'", AVLoadingIndicatorView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_living_list, "field 'layoutContent'", FrameLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.see_detail_living_list2, "field 'xRecyclerView'", XRecyclerView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
  }

  @Override
  public void unbind() {
    DetailLivingFragment target = this.target;
    // A second unbind throws instead of failing silently, because the target reference is cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.view_error_tv = null;
    target.layout_error = null;
    target.listview_top = null;
    target.mdProLivingProgressbar = null;
    target.layoutContent = null;
    target.xRecyclerView = null;
    target.v2 = null;

    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
  }
}
