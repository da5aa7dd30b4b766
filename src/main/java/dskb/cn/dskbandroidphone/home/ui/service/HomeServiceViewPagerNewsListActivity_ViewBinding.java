/*
 * Binds views in an inflated layout to fields of HomeServiceViewPagerNewsListActivity and later
 * clears them. The constructor looks up each view by resource id under source and assigns it to
 * the activity, and unbind nulls those same fields. Each instance supports one unbind, and a
 * second call throws.
 */
package dskb.cn.dskbandroidphone.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout;

public class HomeServiceViewPagerNewsListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and a null value marks the bindings as already cleared.
   */
  private HomeServiceViewPagerNewsListActivity target;

  /**
   * Each lookup fails with an exception if the id is absent from source or the view has the wrong
   * type, and the quoted string names the field in that error.
   */
  public HomeServiceViewPagerNewsListActivity_ViewBinding(HomeServiceViewPagerNewsListActivity target, View source) {
    this.target = target;

    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navigation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TypefaceTextView.class);
    // Uses the untyped lookup, so this field receives a plain View.
    target.viewToolbarBottomLine = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flNewsNiceTabContaner = Utils.findRequiredViewAsType(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.vpServiceNews = Utils.findRequiredViewAsType(source, R.id.vp_service_news, "field 'vpServiceNews'", ViewPagerSlide.class);
    target.mainSlideLayout = Utils.findRequiredViewAsType(source, R.id.main_slide_layout, "field 'mainSlideLayout'", TabSlideLayout.class);
  }

  @Override
  public void unbind() {
    HomeServiceViewPagerNewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call fail the null check
    // above.
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.viewToolbarBottomLine = null;
    target.toolbar = null;
    target.flNewsNiceTabContaner = null;
    target.contentInitProgressbar = null;
    target.vpServiceNews = null;
    target.mainSlideLayout = null;
  }
}
