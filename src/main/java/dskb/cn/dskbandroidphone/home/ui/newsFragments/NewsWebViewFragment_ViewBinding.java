/*
 * Binds the web-view fragment's share, back and close icons, its progress bar and its content
 * frames. The constructor finds each required view, assigns the fragment field, and routes the
 * three icons' clicks through one debounced onClick. unbind clears the fields, then detaches those
 * three listeners through the views kept here. It works once only; later calls throw.
 */
package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import dskb.cn.dskbandroidphone.R;

public class NewsWebViewFragment_ViewBinding implements Unbinder {
  private NewsWebViewFragment target;

  private View viewImgShare;

  private View viewImgbtnWebviewBack;

  private View viewImgClose;

  public NewsWebViewFragment_ViewBinding(final NewsWebViewFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing or the cast
    // fails, so it names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    viewImgShare = view;
    // All three icons share target.onClick, which can tell them apart only from the view passed
    // in. The debouncing base drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
    viewImgbtnWebviewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
    target.flNewsWebview = Utils.findRequiredViewAsType(source, R.id.fl_news_webview, "field 'flNewsWebview'", FrameLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_share = null;
    target.imgbtnWebviewBack = null;
    target.img_close = null;
    target.proNewslist = null;
    target.flNewsWebview = null;
    target.layout_content = null;

    // The stored views stay reachable after the fragment fields are nulled, which is why the
    // listeners are detached through them.
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgbtnWebviewBack.setOnClickListener(null);
    viewImgbtnWebviewBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
