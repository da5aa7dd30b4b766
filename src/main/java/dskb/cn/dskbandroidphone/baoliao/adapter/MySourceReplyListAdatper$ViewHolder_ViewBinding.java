/*
 * Binding for the empty holder. The constructor still requires the my_tipoffs_plan_tv text view,
 * then throws null, a NullPointerException, so no instance is ever returned. unbind throws in
 * every case, with the "already cleared" message only when holder is null.
 */
package dskb.cn.dskbandroidphone.baoliao.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class MySourceReplyListAdatper$ViewHolder_ViewBinding implements Unbinder {
  private MySourceReplyListAdatper$ViewHolder holder;

  public MySourceReplyListAdatper$ViewHolder_ViewBinding(MySourceReplyListAdatper$ViewHolder holder, View source) {
    Utils.findRequiredViewAsType(source, R.id.my_tipoffs_plan_tv, "field 'my_tipoffs_plan_tv'", TypefaceTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    throw null;
  }
}
