/*
 * Wires the four text views of the my-activities row holder to views found by id in the row, and
 * nulls them on unbind. Required-view lookups throw when an id is missing or the view is not a
 * TextView.
 */
package dskb.cn.dskbandroidphone.activites.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class MyActivitesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyActivitesListAdapter.MyViewHolder target;

  public MyActivitesListAdapter$MyViewHolder_ViewBinding(MyActivitesListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.join_type = Utils.findRequiredViewAsType(source, R.id.join_type, "field 'join_type'", TextView.class);
    target.left_type = Utils.findRequiredViewAsType(source, R.id.left_type, "field 'left_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MyActivitesListAdapter.MyViewHolder target = this.target;
    // Unbind works once. The target is nulled before the fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_time = null;
    target.title = null;
    target.join_type = null;
    target.left_type = null;
  }
}
