/*
 * Connects LocalDetailActivity's annotated fields to views found under source and routes
 * back-arrow clicks to target.onClick. The constructor fills every field; unbind nulls them and
 * detaches the click listener. A second unbind throws IllegalStateException.
 */
package dskb.cn.dskbandroidphone.Local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

public class LocalDetailActivity_ViewBinding implements Unbinder {
  private LocalDetailActivity target;

  private View imgBackView;

  public LocalDetailActivity_ViewBinding(final LocalDetailActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail when a view with that id is absent or of the wrong type. The
    // quoted string names the field in that failure message.
    target.localToolbarText = Utils.findRequiredViewAsType(source, R.id.local_toolbar_text, "field 'localToolbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so that unbind can remove the click listener it attaches here.
    imgBackView = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous one has been
    // handled, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.localRecyclerView = Utils.findRequiredViewAsType(source, R.id.local_recyclerView, "field 'localRecyclerView'", XRecyclerView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", SelfadaptionImageView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.local_appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.localToolbar = Utils.findRequiredViewAsType(source, R.id.local_toolbar, "field 'localToolbar'", Toolbar.class);
    target.localToolbarName = Utils.findRequiredViewAsType(source, R.id.local_toolbar_name, "field 'localToolbarName'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalDetailActivity target = this.target;
    // target doubles as the bound flag: it is non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localToolbarText = null;
    target.imgBack = null;
    target.localRecyclerView = null;
    target.headImg = null;
    target.appbarLayout = null;
    target.localToolbar = null;
    target.localToolbarName = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
