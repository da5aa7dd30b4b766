/*
 * Binds FlutterPoliticalFragment's frameLayout to the frame_layout view, failing if it is missing
 * or not a FrameLayout, and clears it again in an unbind that may run only once.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class FlutterPoliticalFragment_ViewBinding implements Unbinder {
  private FlutterPoliticalFragment target;

  public FlutterPoliticalFragment_ViewBinding(FlutterPoliticalFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FlutterPoliticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
