/*
 * Binding for one sub-column grid item: the constructor looks up a required TypefaceTextView by id
 * in the item view, and unbind treats a null target as bindings already cleared.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

/**
 * 专题子栏目条目的视图绑定
 *
 */
public class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder target;

  public NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding(NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder target,
      View source) {
    // Butter Knife's findRequiredViewAsType throws, naming the quoted field, if the id is absent
    // from source or the view is not a TypefaceTextView.
    TypefaceTextView item = Utils.findRequiredViewAsType(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'", TypefaceTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
