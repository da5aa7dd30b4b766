/*
 * Serializable holder for one discussion post, with public fields plus setters. It holds no logic,
 * so fields can be set directly or through the setters, and Serializable lets it travel in a
 * Bundle or Intent.
 */
package dskb.cn.dskbandroidphone.topicPlus.bean;

import java.io.Serializable;

/**
 * 一条待发布的视频讨论：上传完视频和封面后填入其地址再发布。
 */
public class TopicBean implements Serializable {
    public String topicID;
    public String uid;
    public String discussContent;
    public String publishstatus;
    /**
     * videoPics and videos are each a single String, not a list.
     */
    public String videoPics;
    public String videos;

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDiscussContent(String discussContent) {
        this.discussContent = discussContent;
    }

    public void setPublishstatus(String publishstatus) {
        this.publishstatus = publishstatus;
    }

    public void setVideoPics(String videoPics) {
        this.videoPics = videoPics;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
