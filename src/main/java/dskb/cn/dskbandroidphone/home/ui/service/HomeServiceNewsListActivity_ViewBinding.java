/*
 * Binds the service news list screen's views from its content root: the list, loading indicator,
 * title, video container, list container and error layout. Debounced taps on the error layout are
 * routed to the activity's onViewClicked. unbind nulls every bound field and detaches that
 * listener, so the views are released when the activity is torn down.
 */
package dskb.cn.dskbandroidphone.home.ui.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

public class HomeServiceNewsListActivity_ViewBinding implements Unbinder {
  private HomeServiceNewsListActivity target;

  private View layoutErrorView;

  public HomeServiceNewsListActivity_ViewBinding(final HomeServiceNewsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvHomeServiceNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    // The error layout is both a field and a click target, so it is found once and cast, and the
    // same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeServiceNewsListActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHomeServiceNewlist = null;
    target.contentInitProgressbar = null;
    target.tvHomeTitle = null;
    target.video_layout = null;
    target.parent_layout = null;
    target.layout_error = null;

    // The error layout is the only view given a listener here, so it is the only one to detach.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
