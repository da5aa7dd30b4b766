/*
 * Mediates between the article view and a PostImpl model created with this presenter as listener.
 * Each request method forwards its arguments to one model call. Each listener method forwards one
 * outcome to the PostView method of the same name: the loaded post, the new vote count, comment
 * posting, whether the user has voted, and whether saving the vote worked. onDestroy unsubscribes
 * the model and then clears the view.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.Post;
import dskb.cn.dskbandroidphone.model.PostImpl;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.view.PostView;

public class PostPresenterImpl implements PostImpl.PostLoaderOnListener, PostPresenter {

    private PostView postView;
    private Post post;

    public PostPresenterImpl(PostView postView) {
        this.postView = postView;
        post = new PostImpl(this);
    }

    /**
     * The category is fixed to "news" here, while the other requests take it from the caller.
     */
    @Override
    public void loadPost(int postId) {
        post.loadPost("news", postId);
    }

    @Override
    public void votesUp(String category, int postId) {
        post.votesUp(category, postId);
    }

    /**
     * Forwards to the model's isVoted, and the answer comes back as onValidateVoted.
     */
    @Override
    public void isVotedUp(User user, String category, int postId) {
        post.isVoted(user, category, postId);
    }

    @Override
    public void saveVotedUp(User user, String category, int postId) {
        post.saveVotedUp(user, category, postId);
    }

    @Override
    public void postComment(String category, int postId, String content) {
        post.postComment(category, postId, content);
    }

    @Override
    public void onDestroy() {
        post.unsubscribe();
        postView = null;
    }

    @Override
    public void onLoadPostSuccess(PostEntity postEntity) {
        postView.onLoadPostSuccess(postEntity);
    }

    @Override
    public void onLoadPostFailure(Throwable throwable) {
        postView.onLoadPostFailure(throwable);
    }

    /**
     * votesup is the count the model reports after voting up.
     */
    @Override
    public void onVotesUpSuccess(int votesup) {
        postView.onVotesUpSuccess(votesup);
    }

    @Override
    public void onVotesUpFailure(Throwable throwable) {
        postView.onVotesUpFailure(throwable);
    }

    @Override
    public void onPostCommentSuccess() {
        postView.onPostCommentSuccess();
    }

    @Override
    public void onPostCommentFailure(Throwable throwable) {
        postView.onPostCommentFailure(throwable);
    }

    @Override
    public void onValidateVoted(boolean voted) {
        postView.onValidateVoted(voted);
    }

    @Override
    public void onSaveVotedUp(boolean success) {
        postView.onSaveVotedUp(success);
    }

}
