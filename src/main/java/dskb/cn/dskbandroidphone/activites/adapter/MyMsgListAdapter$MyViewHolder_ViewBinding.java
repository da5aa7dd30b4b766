/*
 * Wires the title, time and content text views and the dot and icon image views of the
 * message-list row holder, and nulls them on unbind. Each lookup throws when an id is missing or
 * the view type does not match.
 */
package dskb.cn.dskbandroidphone.activites.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class MyMsgListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyMsgListAdapter.MyViewHolder target;

  public MyMsgListAdapter$MyViewHolder_ViewBinding(MyMsgListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", ImageView.class);
    target.system_left_icon = Utils.findRequiredViewAsType(source, R.id.system_left_icon, "field 'system_left_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyMsgListAdapter.MyViewHolder target = this.target;
    // Unbind can run once. The target is cleared before the fields, so a second call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.content = null;
    target.red_dot = null;
    target.system_left_icon = null;
  }
}
