/*
 * Declares the comment presenter contract: loadComments requests one page of a post's comments in
 * a category, and onDestroy ends its use.
 */
package dskb.cn.dskbandroidphone.presenter;

/**
 * Loads the comment pages of one post for a BaseCommentView; onDestroy releases the model and the
 * view.
 */
public interface BaseCommentPresenter {
    void loadComments(String category, int postId, int page);

    void onDestroy();
}
