/*
 * Linear layout that keeps a list of reply comments and holds a list widget, which the generated
 * binding class fills from the reply_comment_list view.
 */
package dskb.cn.dskbandroidphone.comment.view;

import android.widget.LinearLayout;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.model.Comment;
import dskb.cn.dskbandroidphone.widget.MyListView;

import java.util.ArrayList;

public class ReplyCommentView extends LinearLayout {

    private ArrayList<Comment> comments;
    @BindView(R.id.reply_comment_list)
    MyListView replyCommentList;

    protected ReplyCommentView() {
        super(null);
    }

    public void setReplyData(ArrayList<Comment> comments) {
        this.comments = comments;
        throw null;
    }
}
