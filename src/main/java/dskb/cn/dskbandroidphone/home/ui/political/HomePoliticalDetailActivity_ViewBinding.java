/*
 * Holds the activity only between construction and unbind. The constructor throws
 * IllegalStateException if the layout has no FrameLayout with the container id, and unbind nulls
 * the activity's field so the frame is no longer referenced.
 */
package dskb.cn.dskbandroidphone.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

/**
 * Binds the detail container frame onto the activity; each binding can be unbound only once.
 */
public class HomePoliticalDetailActivity_ViewBinding implements Unbinder {
  private HomePoliticalDetailActivity target;

  public HomePoliticalDetailActivity_ViewBinding(HomePoliticalDetailActivity target,
      View source) {
    this.target = target;

    // The quoted description names the field in the exception message when the lookup or the cast
    // fails.
    target.flLocalPoliticalDetailContaner = Utils.findRequiredViewAsType(source, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomePoliticalDetailActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLocalPoliticalDetailContaner = null;
  }
}
