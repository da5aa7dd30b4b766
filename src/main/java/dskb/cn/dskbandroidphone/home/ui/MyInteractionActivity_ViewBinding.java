/*
 * Attaches MyInteractionActivity's toolbar and RecyclerView to its fields by view id.
 * findRequiredViewAsType throws when a view is missing or has another type. unbind nulls both
 * fields, and a second unbind throws IllegalStateException.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class MyInteractionActivity_ViewBinding implements Unbinder {
  private MyInteractionActivity target;

  public MyInteractionActivity_ViewBinding(MyInteractionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcViewMyInteraction = Utils.findRequiredViewAsType(source, R.id.rc_view_my_interaction, "field 'rcViewMyInteraction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyInteractionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcViewMyInteraction = null;
  }
}
