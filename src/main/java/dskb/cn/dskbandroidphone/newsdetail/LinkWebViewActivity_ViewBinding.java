/*
 * Connects LinkWebViewActivity's annotated fields and click handler to the views of a given root
 * view. The constructor looks up each required view, casts it to the field's type and assigns it
 * to the activity. Five of those views receive a debouncing listener that forwards the tap to the
 * activity's onClick. Those views are also kept here, so unbind can clear the activity's fields
 * and detach the listeners; a second unbind throws.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class LinkWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a repeated unbind is detected.
   */
  private LinkWebViewActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewImgBack;

  private View viewImgClose;

  private View viewImgShare;

  private View viewLayoutError;

  private View viewImgLeftNavagationBack;

  /**
   * Each lookup fails with the quoted field description when the id is missing from source or the
   * view has the wrong type, so layout and fields must match before the activity can use them.
   */
  public LinkWebViewActivity_ViewBinding(final LinkWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener ignores further clicks until its reset has been posted to the main
    // thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    viewImgLeftNavagationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
  }

  /**
   * Must be called at most once after construction. It releases every view reference held by the
   * activity and this object, so the activity's view fields are null afterwards.
   */
  @Override
  public void unbind() {
    LinkWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWebView = null;
    target.contentInitProgressbar = null;
    target.imgBack = null;
    target.imgClose = null;
    target.imgShare = null;
    target.layoutError = null;
    target.errorIv = null;
    target.img_left_navagation_back = null;
    target.tv_home_title = null;
    target.layout_content = null;
    target.toorbar_back_lay = null;

    // Removing the listeners breaks the link from the views back to the activity held by the
    // anonymous listeners.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewImgLeftNavagationBack.setOnClickListener(null);
    viewImgLeftNavagationBack = null;
  }
}
