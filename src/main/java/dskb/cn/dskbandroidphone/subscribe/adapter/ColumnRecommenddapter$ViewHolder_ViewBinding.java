/*
 * Connects a ColumnRecommenddapter.ViewHolder to its item view: the constructor finds the image,
 * name and layout views by id and stores them in the holder's fields, and unbind clears those
 * fields again.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class ColumnRecommenddapter$ViewHolder_ViewBinding implements Unbinder {
  private ColumnRecommenddapter.ViewHolder target;

  public ColumnRecommenddapter$ViewHolder_ViewBinding(ColumnRecommenddapter.ViewHolder target,
      View source) {
    this.target = target;

    target.columnReImg = Utils.findRequiredViewAsType(source, R.id.column_re_img, "field 'columnReImg'", ImageView.class);
    target.columnReName = Utils.findRequiredViewAsType(source, R.id.column_re_name, "field 'columnReName'", TextView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ColumnRecommenddapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so any later unbind call
    // reaches the check above.
    this.target = null;

    target.columnReImg = null;
    target.columnReName = null;
    target.recommendLayout = null;
  }
}
