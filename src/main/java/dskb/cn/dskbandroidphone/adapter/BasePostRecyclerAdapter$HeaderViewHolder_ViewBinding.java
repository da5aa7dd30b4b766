/*
 * Connects a HeaderViewHolder to its slider: the constructor finds the required slider_news view
 * under the given root and stores it in the holder, and unbind clears that reference.
 */
package dskb.cn.dskbandroidphone.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;

import dskb.cn.dskbandroidphone.R;

public class BasePostRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private BasePostRecyclerAdapter.HeaderViewHolder target;

  public BasePostRecyclerAdapter$HeaderViewHolder_ViewBinding(BasePostRecyclerAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.sliderShow = Utils.findRequiredViewAsType(source, R.id.slider_news, "field 'sliderShow'", SliderLayout.class);
  }

  @Override
  public void unbind() {
    BasePostRecyclerAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderShow = null;
  }
}
