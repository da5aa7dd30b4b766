/*
 * Binds the views of HomeServiceWebViewActivity's layout to its fields and routes clicks on six of
 * them to the activity's onClick. The constructor looks up each id under the source view, casts
 * it, and stores it on the target. For each clickable view it also keeps its own reference so
 * unbind can detach the listener later. unbind nulls every bound field and listener and can
 * succeed only once.
 */
package dskb.cn.dskbandroidphone.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class HomeServiceWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are live.
   */
  private HomeServiceWebViewActivity target;

  /**
   * Kept only for the clickable views, so unbind can clear their listeners without relying on the
   * target's fields.
   */
  private View imgRightSubmitView;
  private View imgRightShareView;
  private View imgLeftCloseView;
  private View imgRightFinishView;
  private View imgLeftNavagationBackView;
  private View layoutErrorView;

  /**
   * findRequiredView throws if an id is absent under source; the quoted description names the
   * field and method in that error message.
   */
  public HomeServiceWebViewActivity_ViewBinding(HomeServiceWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    // The debouncing listener ignores rapid repeated clicks. All six clickable views forward to
    // the same target.onClick, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    imgRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left_close, "field 'img_left_close' and method 'onClick'");
    target.img_left_close = Utils.castView(view, R.id.img_left_close, "field 'img_left_close'", ImageView.class);
    imgLeftCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_finish, "field 'img_right_finish' and method 'onClick'");
    target.img_right_finish = Utils.castView(view, R.id.img_right_finish, "field 'img_right_finish'", ImageView.class);
    imgRightFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container and loading indicator get no click handling; the typed lookup finds and casts
    // in one step.
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    imgLeftNavagationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeServiceWebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referencing the activity.
    this.target = null;

    target.imgRightSubmit = null;
    target.img_right_share = null;
    target.img_left_close = null;
    target.img_right_finish = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.img_left_navagation_back = null;
    target.layoutError = null;
    target.errorIv = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;
    imgLeftCloseView.setOnClickListener(null);
    imgLeftCloseView = null;
    imgRightFinishView.setOnClickListener(null);
    imgRightFinishView = null;
    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
