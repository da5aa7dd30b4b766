/*
 * Binds layout_error in BlankFragment by resource id and clears it on unbind; unbinding twice
 * throws.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class BlankFragment_ViewBinding implements Unbinder {
  private BlankFragment target;

  public BlankFragment_ViewBinding(BlankFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not a LinearLayout, throws and names the field.
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BlankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
  }
}
