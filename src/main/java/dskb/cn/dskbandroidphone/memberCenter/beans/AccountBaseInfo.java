/*
 * Carries the user's base profile as parsed from JSON by objectFromData. Only readers are exposed,
 * apart from setters for the nickname and the face picture. The audit list and the interaction
 * flags are nested objects that Gson fills from the same JSON text.
 */
package dskb.cn.dskbandroidphone.memberCenter.beans;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.bean.AuditBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's base info as getUserBaseInfoDy sends it (decrypted signStr): points, invites, the
 * profile fields, the changes still under review (auditStatusList) and the unread reply flags
 * (interaction). Gson fills the fields by their JSON names.
 */
public class AccountBaseInfo implements Serializable {

    /**
     * Gson leaves any field that is missing from the JSON at its default, so an absent count reads
     * 0 and an absent string, list or object reads null.
     */
    private String nickName;
    private String faceUrl;
    private String address;
    private int scores;
    private int inviteNum;
    /**
     * Null when the JSON has no auditStatusList, so callers must check before iterating.
     */
    private List<AuditBean> auditStatusList;
    /**
     * Null when the JSON has no interaction object.
     */
    private InteractionEntity interaction;

    /**
     * Null when str is not an account object.
     */
    public static AccountBaseInfo objectFromData(String str) {
        try {
            // A null str makes Gson return null as well, so both bad and missing input end in
            // null.
            return new Gson().fromJson(str, AccountBaseInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getAddress() {
        return address;
    }

    public int getScores() {
        return scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public List<AuditBean> getAuditStatusList() {
        return auditStatusList;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    /**
     * One flag per kind of reply: 1 means an unread reply waits, any other value none.
     */
    public static class InteractionEntity implements Serializable {

        /**
         * Each flag is 0 when the server omits it, which reads as no unread reply.
         */
        private int tipoffReply;
        private int politicsReply;
        private int unRedMsgReply;
        private int commentReply;

        public int getTipoffReply() {
            return tipoffReply;
        }

        public int getPoliticsReply() {
            return politicsReply;
        }

        public int getUnRedMsgReply() {
            return unRedMsgReply;
        }

        public int getCommentReply() {
            return commentReply;
        }
    }
}
