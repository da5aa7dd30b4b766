/*
 * Binds SplashActivity's fields to views from its layout by id and sends clicks on four of them to
 * the activity's onClick. Each clickable view is also kept here, so unbind can remove its listener
 * after clearing the activity's fields. The constructor must run before any of those fields are
 * used, and unbind may run only once.
 */
package dskb.cn.dskbandroidphone.welcome.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewSplashGif;

  private View viewSplash;

  private View viewSplashSkip;

  private View viewLayoutError;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // ivSpashGif and ivSpash are both clickable, so onClick receives either image and must tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.ivSpashGif, "field 'ivSpashGif' and method 'onClick'");
    target.ivSpashGif = Utils.castView(view, R.id.ivSpashGif, "field 'ivSpashGif'", GifImageView.class);
    viewSplashGif = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
    target.ivSpash = Utils.castView(view, R.id.ivSpash, "field 'ivSpash'", ImageView.class);
    viewSplash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field player_layout is bound to the videoFrameLayout id; the field and id names differ,
    // so trace this one by id in the layout.
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.videoFrameLayout, "field 'player_layout'", FrameLayout.class);
    target.flSplashWebview = Utils.findRequiredViewAsType(source, R.id.flSplashWebview, "field 'flSplashWebview'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
    target.btnSplashSkip = Utils.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
    viewSplashSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole error layout is clickable, not a single button inside it.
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
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpashGif = null;
    target.ivSpash = null;
    target.player_layout = null;
    target.flSplashWebview = null;
    target.btnSplashSkip = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layoutContent = null;

    // Listeners are detached last, through the views kept in this class rather than the activity's
    // cleared fields.
    viewSplashGif.setOnClickListener(null);
    viewSplashGif = null;
    viewSplash.setOnClickListener(null);
    viewSplash = null;
    viewSplashSkip.setOnClickListener(null);
    viewSplashSkip = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
  }
}
