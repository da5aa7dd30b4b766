/*
 * Binds the activity's frame layout, tab layout and view pager fields by view id, and sets them
 * back to null on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type.
 */
package dskb.cn.dskbandroidphone.baoliao.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

public class MySourceReplyListActivity_ViewBinding implements Unbinder {
  private MySourceReplyListActivity target;

  public MySourceReplyListActivity_ViewBinding(MySourceReplyListActivity target, View source) {
    this.target = target;

    target.myTipoffsFrameLayout = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_list, "field 'myTipoffsFrameLayout'", FrameLayout.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    MySourceReplyListActivity target = this.target;
    // Allows only one unbind: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTipoffsFrameLayout = null;
    target.xTablayout = null;
    target.vpNews = null;
  }
}
