/*
 * Wires PrivacyActivity's fields to the views in its layout and routes clicks from five buttons to
 * its onClick, then undoes both on unbind. The constructor looks up each view by id in source,
 * casts it to the field's type and stores it on target. Clickable views are also kept in private
 * fields so unbind can detach their listeners. unbind may run only once, and afterwards the
 * activity's view fields are null.
 */
package dskb.cn.dskbandroidphone.welcome.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a second unbind is detected.
   */
  private PrivacyActivity target;

  private View viewPrivacyCancel;

  private View viewPrivacyOk;

  private View viewPrivacyPrivacy;

  private View viewPrivacyUse;

  private View viewClose;

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is missing, so
    // a layout lacking any of these views cannot be bound.
    view = Utils.findRequiredView(source, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel' and method 'onClick'");
    target.btn_privacy_cancel = Utils.castView(view, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel'", TextView.class);
    viewPrivacyCancel = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, then passes the view
    // to onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'logoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy_ok, "field 'btn_privacy_ok' and method 'onClick'");
    target.btn_privacy_ok = Utils.castView(view, R.id.btn_privacy_ok, "field 'btn_privacy_ok'", TextView.class);
    viewPrivacyOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy' and method 'onClick'");
    target.btn_privacy_privacy = Utils.castView(view, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy'", TextView.class);
    viewPrivacyPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_use, "field 'btn_privacy_use' and method 'onClick'");
    target.btn_privacy_use = Utils.castView(view, R.id.btn_privacy_use, "field 'btn_privacy_use'", TextView.class);
    viewPrivacyUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", RelativeLayout.class);
    target.layout_privacy_container = Utils.findRequiredViewAsType(source, R.id.layout_privacy_container, "field 'layout_privacy_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", TextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // target is cleared before the fields, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_privacy_cancel = null;
    target.logoIv = null;
    target.btn_privacy_ok = null;
    target.btn_privacy_privacy = null;
    target.btn_privacy_use = null;
    target.layout_des = null;
    target.layout_privacy_container = null;
    target.btn_close = null;
    target.tv_content = null;
    target.cb_agreement = null;

    // Listeners are removed through the views kept here, because the activity's own fields are
    // already null at this point.
    viewPrivacyCancel.setOnClickListener(null);
    viewPrivacyCancel = null;
    viewPrivacyOk.setOnClickListener(null);
    viewPrivacyOk = null;
    viewPrivacyPrivacy.setOnClickListener(null);
    viewPrivacyPrivacy = null;
    viewPrivacyUse.setOnClickListener(null);
    viewPrivacyUse = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
