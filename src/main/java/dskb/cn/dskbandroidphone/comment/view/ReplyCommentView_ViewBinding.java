/*
 * View binding that looks up the reply list widget in the source view when it is built and writes
 * it into the target's field. Unbinding clears that field and the stored target.
 */
package dskb.cn.dskbandroidphone.comment.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.MyListView;

public class ReplyCommentView_ViewBinding implements Unbinder {
  private ReplyCommentView target;

  public ReplyCommentView_ViewBinding(ReplyCommentView target, View source) {
    this.target = target;

    target.replyCommentList = Utils.findRequiredViewAsType(source, R.id.reply_comment_list, "field 'replyCommentList'", MyListView.class);
  }

  @Override
  public void unbind() {
    ReplyCommentView target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyCommentList = null;
  }
}
