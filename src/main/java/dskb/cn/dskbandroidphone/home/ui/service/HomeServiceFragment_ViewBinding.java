/*
 * Binds the service fragment's list, loading indicator, error layout and error image from the
 * layout root. Debounced taps on the error layout go to the fragment's onClick. unbind nulls those
 * fields and detaches the listener so the fragment keeps no view references.
 */
package dskb.cn.dskbandroidphone.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class HomeServiceFragment_ViewBinding implements Unbinder {
  private HomeServiceFragment target;

  private View layoutErrorView;

  public HomeServiceFragment_ViewBinding(final HomeServiceFragment target, View source) {
    this.target = target;

    View view;
    target.wwHomeService = Utils.findRequiredViewAsType(source, R.id.ww_home_service, "field 'wwHomeService'", RecyclerView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    // The error layout view is kept in layoutErrorView so that unbind can later remove the click
    // listener set here.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeServiceFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wwHomeService = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;

    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
