/*
 * Article screen requests: load a post, vote it up, check or save a user's vote, post a comment,
 * and tear down.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.entity.User;

/**
 * 文章Presenter
 */
public interface PostPresenter {

    void loadPost(int postId);

    void votesUp(String category, int postId);

    void isVotedUp(User user, String category, int postId);

    void saveVotedUp(User user, String category, int postId);

    void postComment(String category, int postId, String content);

    void onDestroy();

}
