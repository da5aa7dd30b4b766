/*
 * Binds the fragment's list, loading indicator, error layout, error image and error text views by
 * ID into its fields, and forwards clicks on the error layout to onViewClicked. Each lookup is a
 * required one, so a missing view or wrong type fails at bind time. unbind nulls those fields and
 * removes the click listener, and may run only once.
 */
package dskb.cn.dskbandroidphone.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class ActivitesChildListFragment_ViewBinding implements Unbinder {
  private ActivitesChildListFragment target;

  private View clickableView;

  public ActivitesChildListFragment_ViewBinding(final ActivitesChildListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    clickableView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitesChildListFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.layoutError = null;
    target.errorIv = null;
    target.view_error_tv = null;

    // Removing the listener drops the view's reference to the fragment.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
