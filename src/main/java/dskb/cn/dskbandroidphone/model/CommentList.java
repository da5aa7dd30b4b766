/*
 * Holds the comments of one reply as a list, with no count or page number of its own.
 */
package dskb.cn.dskbandroidphone.model;

import java.util.List;

/**
 * One page of comments; the total count comes in the Content-Range header of the reply.
 */
public class CommentList {
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }
}
