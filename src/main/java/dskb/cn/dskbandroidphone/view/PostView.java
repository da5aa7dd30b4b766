/*
 * Callbacks for a post screen: loading the post, checking and saving vote state, voting up, and
 * posting a comment, with a failure callback where one is declared.
 */
package dskb.cn.dskbandroidphone.view;

import dskb.cn.dskbandroidphone.model.entity.PostEntity;

public interface PostView {

    void onLoadPostSuccess(PostEntity postEntity);
    void onLoadPostFailure(Throwable throwable);

    void onValidateVoted(boolean isVoted);

    void onVotesUpSuccess(int postId);
    void onVotesUpFailure(Throwable throwable);

    void onPostCommentSuccess();
    void onPostCommentFailure(Throwable throwable);

    void onSaveVotedUp(boolean result);

}
