/*
 * Connects the views in MyActivitesListFragment's layout to its fields through ButterKnife, and
 * sends clicks on the error layout to the fragment's onViewClicked. Each id is required, so a
 * missing view throws when binding with a message naming the field. unbind nulls every bound field
 * and drops the click listener. A binding can be unbound only once.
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

public class MyActivitesListFragment_ViewBinding implements Unbinder {
  private  MyActivitesListFragment target;

  /**
   * Kept only so unbind can take off the click listener set on the error layout.
   */
  private View layoutErrorView;

  public MyActivitesListFragment_ViewBinding(final MyActivitesListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingView'", AVLoadingIndicatorView.class);
    // A single lookup is used both for the layoutError field and as the click source.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // dispatched, which avoids duplicate refresh requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyActivitesListFragment target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.layoutError = null;
    target.errorIv = null;
    target.view_error_tv = null;

    // Clearing the listener keeps a late tap from calling onViewClicked after the fields are null.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
