/*
 * Holds a draft between edits. Every field stays null until it is set, so a restored draft has
 * null for anything never filled in. It contains only Strings and ArrayLists of Strings, so the
 * whole draft serializes as one object.
 */
package dskb.cn.dskbandroidphone.home.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The draft of a tip-off or a topic post, kept in the app cache ("baoliao_data", "topic_data")
 * until it is sent: the chosen pictures and video thumbnails, their source paths, the text and the
 * sender's name and phone.
 */
public class BaoliaoBackBean implements Serializable {

    /**
     * Public, with setters but no getters, unlike the private fields below.
     */
    public ArrayList<String> mImageList;
    public ArrayList<String> mVideoList;
    private String baoliaoContent;
    private String topic;
    /**
     * The setters store the list passed in, not a copy, so later changes the caller makes to that
     * list show up in the draft.
     */
    private ArrayList<String> inselectImgDataList;
    private ArrayList<String> inselectVideoDataList;
    /**
     * Free text; no values are checked here.
     */
    private String mediaType;
    private String name;
    /**
     * Name and phone are stored as given, without any check.
     */
    private String phone;

    public void setmImageList(ArrayList<String> mImageList) {
        this.mImageList = mImageList;
    }

    public void setmVideoList(ArrayList<String> mVideoList) {
        this.mVideoList = mVideoList;
    }

    public String getBaoliaoContent() {
        return baoliaoContent;
    }

    public void setBaoliaoContent(String baoliaoContent) {
        this.baoliaoContent = baoliaoContent;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public ArrayList<String> getInselectImgDataList() {
        return inselectImgDataList;
    }

    public void setInselectImgDataList(ArrayList<String> inselectImgDataList) {
        this.inselectImgDataList = inselectImgDataList;
    }

    public ArrayList<String> getInselectVideoDataList() {
        return inselectVideoDataList;
    }

    public void setInselectVideoDataList(ArrayList<String> inselectVideoDataList) {
        this.inselectVideoDataList = inselectVideoDataList;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
