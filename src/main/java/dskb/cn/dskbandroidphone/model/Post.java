/*
 * Contract for one post's actions: load it, upvote it, check or record a local vote, post a
 * comment, and cancel.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.model.entity.User;

public interface Post {
    void loadPost(String type, int id);
    void votesUp(String type, int id);
    void isVoted(User user, String type, int id);
    void saveVotedUp(User user, String type, int id);
    void postComment(String type, int id, String content);

    void unsubscribe();
}
