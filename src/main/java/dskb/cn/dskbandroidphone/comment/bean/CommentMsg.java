/*
 * Holds a message together with an integer noAudit value, both given to the constructor and
 * exposed through public fields as well as getters and setters; it is Serializable so it can
 * travel in an Intent or Bundle.
 */
package dskb.cn.dskbandroidphone.comment.bean;

import java.io.Serializable;

/**
 *评论信息实体类
 */

public class CommentMsg implements Serializable {
    public String msg;
    public int noAudit;

    public CommentMsg(String msg,int noAudit){
        this.msg=msg;
        this.noAudit=noAudit;

    }

    public String getMsg() {
        return msg;
    }

    public int getNoAudit() {
        return noAudit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoAudit(int noAudit) {
        this.noAudit = noAudit;
    }

}
