/*
 * Connects the topic list row holder to its layout. The constructor finds each of the seven
 * required views by id and stores it on the holder, casting all but the divider to its widget
 * type, and unbind nulls them all again. A row layout that lacks any of these ids fails at binding
 * time.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.RippleView;

public class MyTopicFollowListAdatper$ViewHolder_ViewBinding implements Unbinder {
  private MyTopicFollowListAdatper.ViewHolder target;

  public MyTopicFollowListAdatper$ViewHolder_ViewBinding(MyTopicFollowListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    target.topicGZtv = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_gz, "field 'topicGZtv'", TextView.class);
    target.topicCYtv = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_cy, "field 'topicCYtv'", TextView.class);
    target.topicGZbtn = Utils.findRequiredViewAsType(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'", TextView.class);
    target.topicGZrv = Utils.findRequiredViewAsType(source, R.id.topic_item_rv_gz, "field 'topicGZrv'", RippleView.class);
    target.topictitle = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_title, "field 'topictitle'", TextView.class);
    target.topicUrl = Utils.findRequiredViewAsType(source, R.id.topic_item_iv, "field 'topicUrl'", ImageView.class);
    // The divider is stored as a plain View, so no type cast is checked for it.
    target.topicView = Utils.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
  }

  @Override
  public void unbind() {
    MyTopicFollowListAdatper.ViewHolder target = this.target;
    // Guards against a second unbind: target is nulled before the fields are cleared, so this
    // check trips on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicGZtv = null;
    target.topicCYtv = null;
    target.topicGZbtn = null;
    target.topicGZrv = null;
    target.topictitle = null;
    target.topicUrl = null;
    target.topicView = null;
  }
}
