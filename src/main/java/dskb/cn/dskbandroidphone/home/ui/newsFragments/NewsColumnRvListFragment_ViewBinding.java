/*
 * Looks up three required layout views in the fragment's root and stores them in its fields.
 * unbind clears those references once; a second unbind throws IllegalStateException because the
 * target is already gone.
 */
package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class NewsColumnRvListFragment_ViewBinding implements Unbinder {
  private NewsColumnRvListFragment target;

  public NewsColumnRvListFragment_ViewBinding(NewsColumnRvListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the description
    // string names the field in the message.
    target.rvlist_linearlayout = Utils.findRequiredViewAsType(source, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'", LinearLayout.class);
    target.fl_newslist_fragment = Utils.findRequiredViewAsType(source, R.id.fl_newslist_fragment, "field 'fl_newslist_fragment'", FrameLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsColumnRvListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvlist_linearlayout = null;
    target.fl_newslist_fragment = null;
    target.video_layout = null;
  }
}
