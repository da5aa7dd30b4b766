/*
 * Parses a topic-list reply with Gson into a success flag, a message, the button-text config and a
 * page of topics. The top-level fields are public and read directly, for example success, while
 * the nested beans keep theirs private behind getters. The list fragment reads success, the config
 * and the list, and appends the list to the topics it already shows.
 */
package dskb.cn.dskbandroidphone.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 话题列表，带话题栏目的文字配置（关注、参与等按钮文字）。
 */
public class TopicListBean implements Serializable {
    public boolean success;
    public String msg;
    public ConfigBean config;
    /**
     * Null or empty when a page has no more topics; the list fragment reads either case as the end
     * of paging.
     */
    public List<ListBean> list;

    /**
     * Any parse error yields null; the list fragment treats null the same as success being false.
     */
    public static TopicListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicListBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ConfigBean getConfig() {
        return config;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ConfigBean implements Serializable {
        private String attention;
        private String hasAttention;
        private String participate;
        private String talkAbout;
        private String hintWord;

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public String getHintWord() {
            return hintWord;
        }
    }

    public static class ListBean implements Serializable {
        private int topicID;
        private String title;
        private String imgUrl;
        private int isBigPic;
        private int isFollow;
        private int interestCount;
        private int topicCount;

        public int getTopicID() {
            return topicID;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsBigPic() {
            return isBigPic;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getTopicCount() {
            return topicCount;
        }
    }
}
