/*
 * Callback that reports a comment submission's result text, its success flag and the item
 * position.
 */
package dskb.cn.dskbandroidphone.comment.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

///评论view
public interface CommentView extends LoadingView {

    void isCommitCommentSucess(String result, boolean isCommitSucess, int position);

}
