/*
 * Holds one submitted tip-off with its review and reply state, and parses a JSON array of them
 * with Gson. Gson fills the private fields directly by name, so field names must match the JSON
 * keys. The getters and setters serve code that reads or edits the object afterwards. The class
 * and its attachment type are Serializable, so a whole object can be put into an Intent or Bundle.
 */
package dskb.cn.dskbandroidphone.baoliao.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MySourceReplyListResponse implements Serializable {


    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson builds
     * MySourceReplyListResponse objects rather than maps. A null or empty string makes fromJson
     * return null, and malformed JSON throws JsonSyntaxException.
     */
    public static List<MySourceReplyListResponse> arrayTipoffsDiscussListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<MySourceReplyListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    private String userName;
    private String createTime;
    private String phone;
    /**
     * Review state read by the list adapter: 0, 2 and 3 show as pending, awaiting reply and
     * rejected, and 1 as replied.
     */
    private int shStatus;
    /**
     * 作者
     */
    private String replyAuth;

    private String content;
    private String replyTime;
    private String replyContent;
    /**
     * Boxed, so a reply whose JSON lacks this key keeps null here.
     */
    private Integer replyStatus;
    private Integer id;
    private Integer uid;
    private String topic;
    public int auditType;
    /**
     * Lists of picture, video and video-thumbnail entries. Each list is null when it is absent
     * from the JSON.
     */
    private AttachmentsBean attachments;


    public AttachmentsBean getAttachments() {
        return attachments;
    }

    public void setAttachments(AttachmentsBean attachments) {
        this.attachments = attachments;
    }

    public static class AttachmentsBean implements Serializable {
        private ArrayList<String> pics;
        private ArrayList<String> videos;
        private ArrayList<String> videoPics;

        public ArrayList<String> getPics() {
            return pics;
        }

        public void setPics(ArrayList<String> pics) {
            this.pics = pics;
        }

        public ArrayList<String> getVideos() {
            return videos;
        }

        public void setVideos(ArrayList<String> videos) {
            this.videos = videos;
        }

        public ArrayList<String> getVideoPics() {
            return videoPics;
        }

        public void setVideoPics(ArrayList<String> videoPics) {
            this.videoPics = videoPics;
        }
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getReplyAuth() {
        return replyAuth;
    }

    public void setReplyAuth(String replyAuth) {
        this.replyAuth = replyAuth;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShStatus() {
        return shStatus;
    }

    public void setShStatus(int shStatus) {
        this.shStatus = shStatus;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyTopic) {
        this.replyContent = replyTopic;
    }

    /**
     * Unboxes replyStatus, so it throws NullPointerException while the field is null.
     */
    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(Integer replyStatus) {
        this.replyStatus = replyStatus;
    }

    /**
     * Unboxing throws NullPointerException while id is null, and getUid below behaves the same way
     * for uid.
     */
    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * int overload next to the Integer setter. Both store into the same boxed field.
     */
    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
