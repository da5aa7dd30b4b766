/*
 * Connects SplashActivity's image, progress container, progress bar and progress text fields to
 * their views, and routes clicks on the image to share() and on the progress container to
 * cancel(). The two clickable views are kept in fields so unbind can remove their listeners and
 * clear all four activity fields.
 */
package dskb.cn.dskbandroidphone.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import dskb.cn.dskbandroidphone.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131624143;

  private View view2131624144;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception if the layout has no splashview, since the field and the
    // click method both need it.
    view = Utils.findRequiredView(source, R.id.splashview, "field 'splashview' and method 'share'");
    target.splashview = Utils.castView(view, R.id.splashview, "field 'splashview'", SimpleDraweeView.class);
    view2131624143 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so share() is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.progressContainer, "field 'progressContainer' and method 'cancel'");
    target.progressContainer = Utils.castView(view, R.id.progressContainer, "field 'progressContainer'", FrameLayout.class);
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashview = null;
    target.progressContainer = null;
    target.progressBar = null;
    target.progressText = null;

    // Removing the listeners stops clicks after unbind from reaching the activity.
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
  }
}
