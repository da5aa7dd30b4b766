/*
 * Carries the outcome of a comment deletion: a message, the id of the comment concerned and a
 * success flag, all set by the constructor and changeable through setters. Being Serializable, it
 * can be put into an Intent or Bundle and passed between screens.
 */
package dskb.cn.dskbandroidphone.comment.bean;

import java.io.Serializable;

/**
 * 评论删除 消息实体类
 */

public class CommentDeleteMsg implements Serializable{
    public String msg;
    public int commentID;
    boolean success;
    public CommentDeleteMsg(String msg,int commentID,boolean success){
        this.msg=msg;
        this.commentID=commentID;
        this.success = success;

    }

    public int getCommentID() {
        return commentID;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCommentID(int commentID) {
        this.commentID = commentID;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
