/*
 * Holds a topic's main detail parsed from a JSON reply: objectFromData lets Gson fill the private
 * fields by name, and the getters expose them. Only the interest count is writable, so it can
 * change after parsing.
 */
package dskb.cn.dskbandroidphone.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 话题详情的主体信息：标题、简介、图片、关注数、截止时间和按钮文字配置。
 */
public class TopicDetailMainInfoResponse implements Serializable {
    private int topicID;
    private String title;
    private String description;
    private String imgUrl;
    private String endTime;
    private int isFollow;
    private int interestCount;
    /**
     * Uses the list screen's config type, so the same button-text keys apply on the detail screen.
     */
    private TopicListBean.ConfigBean config;

    /**
     * Any parse failure, including malformed JSON, is caught and turned into null, so callers must
     * check the result before reading it.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getTopicID() {
        return topicID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getInterestCount() {
        return interestCount;
    }

    public void setInterestCount(int interestCount) {
        this.interestCount = interestCount;
    }

    public TopicListBean.ConfigBean getConfig() {
        return config;
    }
}
