/*
 * Attaches HomeYouZanWebViewActivity's frame layout and loading indicator to its fields by view
 * id, and sends back_button clicks to the activity's onClick through a debouncing listener. unbind
 * clears the fields and detaches the listener.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class HomeYouZanWebViewActivity_ViewBinding implements Unbinder {
  private HomeYouZanWebViewActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View backButtonView;

  public HomeYouZanWebViewActivity_ViewBinding(final HomeYouZanWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.flLeftYouzan = Utils.findRequiredViewAsType(source, R.id.fl_left_youzan, "field 'flLeftYouzan'", FrameLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeYouZanWebViewActivity target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLeftYouzan = null;
    target.avloadingprogressbar = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
