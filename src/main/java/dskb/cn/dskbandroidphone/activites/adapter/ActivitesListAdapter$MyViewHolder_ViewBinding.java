/*
 * Wires the five view fields of the activity-list row holder to the views found by id in an
 * inflated row, and clears them again on unbind. Each lookup uses ButterKnife's required-view
 * helper, which throws when the id is missing or the view has a different type.
 */
package dskb.cn.dskbandroidphone.activites.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;

public class ActivitesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ActivitesListAdapter.MyViewHolder target;

  public ActivitesListAdapter$MyViewHolder_ViewBinding(ActivitesListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.left_type = Utils.findRequiredViewAsType(source, R.id.left_type, "field 'left_type'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitesListAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran. The reference is cleared before the fields, so a
    // second call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratioFrameLayout = null;
    target.imageview = null;
    target.tag = null;
    target.left_type = null;
    target.content = null;
  }
}
