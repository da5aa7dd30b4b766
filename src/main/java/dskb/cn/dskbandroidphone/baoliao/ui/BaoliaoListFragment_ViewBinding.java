/*
 * Looks up the fragment's recycler by id in the inflated view and assigns it to the field, then
 * sets the field back to null on unbind. Because unbind also clears target, calling it a second
 * time throws IllegalStateException.
 */
package dskb.cn.dskbandroidphone.baoliao.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;

public class BaoliaoListFragment_ViewBinding implements Unbinder {
  private BaoliaoListFragment target;

  public BaoliaoListFragment_ViewBinding(BaoliaoListFragment target, View source) {
    this.target = target;

    target.baoliaoRecycler = Utils.findRequiredViewAsType(source, R.id.baoliao_recycler, "field 'baoliaoRecycler'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaoliaoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baoliaoRecycler = null;
  }
}
