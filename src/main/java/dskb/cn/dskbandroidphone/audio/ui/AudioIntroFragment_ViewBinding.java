/*
 * Fills the four view fields of AudioIntroFragment from its root view, and sets them back to null
 * on unbind. Each lookup is required and type-checked, so a missing id or wrong view type throws
 * and names the field. A second unbind throws because the target is cleared on the first one.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class AudioIntroFragment_ViewBinding implements Unbinder {
  private AudioIntroFragment target;

  public AudioIntroFragment_ViewBinding(AudioIntroFragment target, View source) {
    this.target = target;

    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewFrameLayout = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
  }
}
