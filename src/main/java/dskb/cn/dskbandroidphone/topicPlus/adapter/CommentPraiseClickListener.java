/*
 * Click listener for one comment row's praise control. It keeps the adapter, holder and comment so
 * CommentPraiseCallback can update them when the server answers.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.comment.bean.NewsComment;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;

/**
 * Sends a praise for one comment unless its row already shows the praised state.
 */
class CommentPraiseClickListener implements View.OnClickListener {
  CommentPraiseClickListener(DetailTopicDiscussCommentListAdapter commentAdapter, DetailTopicDiscussCommentListAdapter.ViewHolder viewHolder, NewsComment.ListEntity listEntity) {
    adapter = commentAdapter;
    holder = viewHolder;
    comment = listEntity;
  }

  @Override
  public void onClick(View v) {
    // The praised state is read from icon visibility set during binding. A repeat tap only shows
    // comment_dianzan_des and sends nothing.
    if (this.holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
      ToastUtil.show(adapter.context, adapter.context.getString(R.string.comment_dianzan_des));
    } else {
      // The icons change only when the reply arrives, so taps made before then each send another
      // request.
      EventModel.getInstance().postEvent(this.comment.getCommentID() + "", "1", "2", "0", new CommentPraiseCallback(this));
    }
  }

  /**
   * Package-private finals, read by CommentPraiseCallback through its parent reference.
   */
  final DetailTopicDiscussCommentListAdapter adapter;
  final NewsComment.ListEntity comment;
  final DetailTopicDiscussCommentListAdapter.ViewHolder holder;
}
