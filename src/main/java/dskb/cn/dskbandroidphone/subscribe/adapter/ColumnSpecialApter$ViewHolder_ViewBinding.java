/*
 * Binding for the special-column holder: the constructor looks up the required ImageView with id
 * column_special_img, and unbind throws IllegalStateException whenever target is null.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class ColumnSpecialApter$ViewHolder_ViewBinding implements Unbinder {
  private ColumnSpecialApter$ViewHolder target;

  public ColumnSpecialApter$ViewHolder_ViewBinding(ColumnSpecialApter$ViewHolder target,
      View source) {
    ImageView columnSpecialImg = Utils.findRequiredViewAsType(source, R.id.column_special_img, "field 'columnSpecialImg'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
