/*
 * Contract for loading one page of comments on an entity and cancelling it.
 */
package dskb.cn.dskbandroidphone.model;

public interface CommentModel {
    void loadComments(String type, int id, int page);
    void unsubscribe();
}
