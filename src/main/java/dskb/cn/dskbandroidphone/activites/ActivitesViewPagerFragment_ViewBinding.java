/*
 * Connects views in an ActivitesViewPagerFragment's inflated layout to its fields through
 * ButterKnife, and routes clicks on the error layout to the fragment's onViewClicked. The
 * constructor looks up each required view by id and casts it to the field's type. unbind nulls
 * those fields and removes the click listener. It can be called only once per binding.
 */
package dskb.cn.dskbandroidphone.activites;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

public class ActivitesViewPagerFragment_ViewBinding implements Unbinder {
  private  ActivitesViewPagerFragment target;

  /**
   * Keeps the error layout view so unbind can remove the listener it was given here.
   */
  private View layoutErrorView;

  public ActivitesViewPagerFragment_ViewBinding(final ActivitesViewPagerFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    // One lookup serves both the layoutError field and the click handler, so the description names
    // both for the error message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // dispatched, so one tap cannot start two retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
    // Kept as a plain View, so no cast is made.
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitesViewPagerFragment target = this.target;
    // A second unbind call fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call hits the check above.
    this.target = null;

    target.viewErrorTv = null;
    target.layoutError = null;
    target.vpNews = null;
    target.political_group_layout = null;
    target.top_scroll_view = null;
    target.splite_line = null;
    target.imgFloatingHomeMsg = null;

    // Removing the listener stops a late click from reaching a fragment whose fields are already
    // null.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
