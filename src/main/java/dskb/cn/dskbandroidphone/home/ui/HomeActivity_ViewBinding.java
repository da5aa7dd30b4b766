/*
 * Connects HomeActivity's view fields and click handling to its layout. The constructor looks up
 * each view by id in source, checks its type and stores it in the matching field of target. It
 * then gives three views a debounced listener that calls target.onClick. Those three views are
 * kept here so unbind can remove their listeners. unbind then clears every field it set and may be
 * called only once.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.CustomGridView;
import dskb.cn.dskbandroidphone.view.DragGridView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept only so unbind can take its click listener off again; the same holds for the two fields
   * below.
   */
  private View viewDialogRetry;

  private View view7f090391;

  private View view7f0903b2;

  /**
   * Must run after the layout is inflated into source. A required view that is missing, or of
   * another type, makes the lookup throw with the field or method named in the message.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.homeToolbar = Utils.findRequiredViewAsType(source, R.id.home_top_tb, "field 'homeToolbar'", Toolbar.class);
    // Bound as plain View, so any widget type with this id passes; the same holds for the other
    // View-typed fields.
    target.toolbar_top_v2 = Utils.findRequiredViewAsType(source, R.id.toolbar_top_v2, "field 'toolbar_top_v2'", View.class);
    target.home_layout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'home_layout'", RelativeLayout.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.layout_toolbar_container = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'layoutContainer'", FrameLayout.class);
    target.bottom_splite_line = Utils.findRequiredViewAsType(source, R.id.bottom_splite_line, "field 'bottom_splite_line'", View.class);
    target.baoliaoNotification = Utils.findRequiredViewAsType(source, R.id.baoliao_notification, "field 'baoliaoNotification'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // Project views: the layout must use CustomGridView here and DragGridView for
    // customGridviewAbove, or the type check fails.
    target.customGridviewUnder = Utils.findRequiredViewAsType(source, R.id.custom_gridview_under, "field 'customGridviewUnder'", CustomGridView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rl_home_bottom_navigation_bottom = Utils.findRequiredViewAsType(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'", RelativeLayout.class);
    target.llHomeBottomNavigationBottom = Utils.findRequiredViewAsType(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'", LinearLayout.class);
    target.toolbar_top_v0 = Utils.findRequiredViewAsType(source, R.id.toolbar_top_v0, "field 'toolbar_top_v0'", View.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.customGridviewAbove = Utils.findRequiredViewAsType(source, R.id.custom_gridview_above, "field 'customGridviewAbove'", DragGridView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.tvColumnComplete = Utils.findRequiredViewAsType(source, R.id.tv_column_complete, "field 'tvColumnComplete'", TextView.class);
    target.vCateGory = Utils.findRequiredViewAsType(source, R.id.my_category_v, "field 'vCateGory'", View.class);
    target.vCateGoryMore = Utils.findRequiredViewAsType(source, R.id.more_category_v, "field 'vCateGoryMore'", View.class);
    target.popViewSubScribe = Utils.findRequiredViewAsType(source, R.id.ll_column_custmer, "field 'popViewSubScribe'", View.class);
    target.imgWxHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'", ImageView.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    // view is reused for each clickable view; the field copy keeps each one for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_retry, "method 'onClick'");
    viewDialogRetry = view;
    // The debouncing listener drops a click that arrives before the last click's re-enable has run
    // on the main thread. This holds across all such listeners, so a double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one onClick, which must tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_home_toorbar_customize_head, "method 'onClick'");
    view7f090391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_middle, "method 'onClick'");
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared just below, so a second unbind fails here instead of running on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.homeToolbar = null;
    target.toolbar_top_v2 = null;
    target.home_layout = null;
    target.drawer_layout = null;
    target.layout_toolbar_container = null;
    target.layoutContainer = null;
    target.bottom_splite_line = null;
    target.baoliaoNotification = null;
    target.textView = null;
    target.customGridviewUnder = null;
    target.textTitle = null;
    target.rl_home_bottom_navigation_bottom = null;
    target.llHomeBottomNavigationBottom = null;
    target.toolbar_top_v0 = null;
    target.contentInitProgressbar = null;
    target.customGridviewAbove = null;
    target.layoutError = null;
    target.tvColumnComplete = null;
    target.vCateGory = null;
    target.vCateGoryMore = null;
    target.popViewSubScribe = null;
    target.imgWxHomeMsg = null;
    target.imgFloatingHomeMsg = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    viewDialogRetry.setOnClickListener(null);
    viewDialogRetry = null;
    view7f090391.setOnClickListener(null);
    view7f090391 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
