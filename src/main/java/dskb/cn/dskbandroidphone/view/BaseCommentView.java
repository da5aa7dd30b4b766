/*
 * Callbacks for comment loading, giving either the comments with the total page count or the
 * error.
 */
package dskb.cn.dskbandroidphone.view;

import dskb.cn.dskbandroidphone.model.Comment;

import java.util.List;

public interface BaseCommentView {

    void onLoadCommentsSuccess(List<Comment> comments, int totalPages);
    void onLoadCommentsFailure(Throwable throwable);

}
