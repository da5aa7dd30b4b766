/*
 * Sends a praise for one comment when its praise area is tapped, unless the row already shows the
 * praised icon, and hands the result to a PraiseCallback.
 */
package dskb.cn.dskbandroidphone.comment.adapter;

import android.view.View;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.comment.bean.NewsComment;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;

class PraiseClickListener implements View.OnClickListener {

    /**
     * Package-visible so that PraiseCallback can update the entity, the holder and the adapter
     * after the request returns.
     */
    final NewsComment.ListEntity entity;
    final CommentAdapter.ViewHolder holder;
    final CommentAdapter adapter;

    PraiseClickListener(CommentAdapter adapter, CommentAdapter.ViewHolder holder, NewsComment.ListEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // The praised icon's visibility stands for the praised state, so a repeat tap only shows a
        // notice and sends nothing.
        if(holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE){
            ToastUtil.show(adapter.context,adapter.context.getString(R.string.comment_dianzan_des));
        }else{
            EventTracker.getInstance(ReaderApplication.getInstace())
                .trackCommentLike(adapter.currentUserId+"","","","");
            EventModel model = EventModel.getInstance();
            // Sends the comment id as a string together with fixed codes; the callback is given
            // this listener so it can update the same row.
            model.postEvent(entity.getCommentID() + "", "1", "2", "0",new PraiseCallback(this));
        }
    }
}
