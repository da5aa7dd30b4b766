/*
 * Read-only holder of a comment's text, its creation time as text and its author User. Nothing in
 * the class changes the fields.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.model.entity.User;

/**
 * One comment on a post, with the user who wrote it.
 */
public class Comment {
    private String content;
    /**
     * Kept as the text the server sent. Nothing here parses it.
     */
    private String created_at;
    private User user;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public User getUser() {
        return user;
    }
}
