/*
 * Binds the three views that AccountCancelActivity declares with @BindView, by resource id, and
 * clears them again on unbind.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class AccountCancelActivity_ViewBinding implements Unbinder {
  private AccountCancelActivity target;

  public AccountCancelActivity_ViewBinding(AccountCancelActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, naming the field.
    target.flAccountCancel = Utils.findRequiredViewAsType(source, R.id.fl_account_cancel, "field 'flAccountCancel'", FrameLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountCancelActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAccountCancel = null;
    target.avLoadingIndicatorView = null;
    target.imgLeftNavagationBack = null;
  }
}
