/*
 * Loads comment pages for a post by passing each request to a CommentModelImpl that has this
 * presenter as its listener, then hands each page or error to the comment view.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.Comment;
import dskb.cn.dskbandroidphone.model.CommentModel;
import dskb.cn.dskbandroidphone.model.CommentModelImpl;
import dskb.cn.dskbandroidphone.view.BaseCommentView;

import java.util.List;

/**
 * 评论Presenter实现
 */
public class CommentPresenterImpl implements CommentModelImpl.CommentsLoaderOnListener, BaseCommentPresenter {

    private BaseCommentView commentView;
    private CommentModel commentModel;

    public CommentPresenterImpl(BaseCommentView commentView) {
        this.commentView = commentView;
        commentModel = new CommentModelImpl(this);
    }

    /**
     * The page number is passed through unchanged and comes back with the list in onLoadSuccess,
     * so the view can tell which page arrived.
     */
    @Override
    public void loadComments(String category, int postId, int page) {
        commentModel.loadComments(category, postId, page);
    }

    @Override
    public void onDestroy() {
        commentModel.unsubscribe();
        commentView = null;
    }

    @Override
    public void onLoadSuccess(List<Comment> comments, int page) {
        commentView.onLoadCommentsSuccess(comments, page);
    }

    @Override
    public void onLoadFailure(Throwable throwable) {
        commentView.onLoadCommentsFailure(throwable);
    }

}
