/*
 * Fills AudioListActivity's frameLayout field from its root view, type-checked as a FrameLayout,
 * and sets it back to null on unbind. A second unbind throws IllegalStateException because the
 * target is cleared on the first one.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  public AudioListActivity_ViewBinding(AudioListActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AudioListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
