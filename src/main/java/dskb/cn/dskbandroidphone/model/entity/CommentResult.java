/*
 * Wraps a single Comment in the field comment, with no accessors.
 */
package dskb.cn.dskbandroidphone.model.entity;

import dskb.cn.dskbandroidphone.model.Comment;

/**
 * Reply to posting a comment: the comment as stored.
 */
public class CommentResult {
    private Comment comment;
}
