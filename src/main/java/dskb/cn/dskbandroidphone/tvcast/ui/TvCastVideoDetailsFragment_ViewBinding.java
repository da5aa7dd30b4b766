/*
 * Connects TvCastVideoDetailsFragment's view fields, including its top area, player area,
 * empty-state views and video list, to views in an inflated layout by id. The error layout's
 * clicks go to the fragment's onViewClicked through a debouncing listener. unbind sets each bound
 * field back to null and removes that listener, so the fragment holds no view references after it.
 */
package dskb.cn.dskbandroidphone.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;

public class TvCastVideoDetailsFragment_ViewBinding implements Unbinder {
  private TvCastVideoDetailsFragment target;

  private View layoutErrorView;

  /**
   * Every lookup is required, so the layout must contain each id with the expected type or the
   * binding fails here.
   */
  public TvCastVideoDetailsFragment_ViewBinding(final TvCastVideoDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // The error layout is found as a plain View first so the same object can both be cast into the
    // field and get the click listener.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    // tvcast_parent_layout is also reached from the parent fragment, which sets its top padding
    // for the header-scroll layout.
    target.tvcast_parent_layout = Utils.findRequiredViewAsType(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'", LinearLayout.class);
    target.tv_top_bg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tv_top_bg'", ImageView.class);
    target.tv_top_layout = Utils.findRequiredViewAsType(source, R.id.tv_top_layout, "field 'tv_top_layout'", RelativeLayout.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // The field name differs from the id: noDataLayout is bound to no_data_layout.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // The video list field videoRecyclerView is bound to the video_list id as an XRecyclerView.
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    TvCastVideoDetailsFragment target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvcast_parent_layout = null;
    target.tv_top_bg = null;
    target.tv_top_layout = null;
    target.ratio_framelayout = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.noDataLayout = null;
    target.player_layout = null;
    target.videoRecyclerView = null;

    // Removing the listener stops later clicks on the error view from calling a fragment whose
    // views are unbound.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
