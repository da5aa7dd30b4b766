/*
 * Gson model for a list of system messages, parsed from a JSON array; every field is a string as
 * sent.
 */
package dskb.cn.dskbandroidphone.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条系统消息：标题、内容、时间、类型和阅读状态。
 */
public class MsgListBean implements Serializable {
    private String id;
    private String msgType;
    private String title;
    private String content;
    private String time;
    private String msgStatus;

    /**
     * Never returns null: parse errors and a JSON null both give an empty list.
     */
    public static ArrayList<MsgListBean> arrayListFromData(String str) {
        try {
            ArrayList<MsgListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<MsgListBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<MsgListBean>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public String getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    /**
     * This is the only setter, so the read status is the one field that can be changed locally
     * after parsing; nothing set here is sent anywhere by this class.
     */
    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

}
