/*
 * Holds two flags, likable and commentable, that stay false until their setters are called.
 */
package dskb.cn.dskbandroidphone.model.entity;

public class AppConfigEntity {
    private boolean likable = false;
    private boolean commentable = false;

    public boolean isCommentable() {
        return commentable;
    }

    public void setCommentable(boolean commentable) {
        this.commentable = commentable;
    }


    public void setLikable(boolean liable) {
        this.likable = liable;
    }

    public boolean isLikable() {
        return likable;
    }
}
