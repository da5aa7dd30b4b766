/*
 * Models one discussion parsed from JSON by objectFromData, which lets Gson fill the private
 * fields by name, including the nested attachment lists and the reply configuration. AttUrlsEntity
 * groups attachments into three lists whose entries all carry just a URL, and ConfigEntity holds a
 * name and image pair. Only the praise count can be changed after parsing.
 */
package dskb.cn.dskbandroidphone.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 一条讨论的详情：内容、附件、点赞与评论数，以及官方回复者的名称与头像配置。
 */
public class TopicDiscussContentResponse implements Serializable {
    private int discussID;
    private String title;
    private String content;
    private String imgUrl;
    private String nickName;
    private String faceUrl;
    private String createTime;
    private int praiseCount;
    private int commentCount;
    /**
     * Null when the reply has no attUrls object; each of its lists is likewise null when absent
     * from the JSON.
     */
    private AttUrlsEntity attUrls;
    private ConfigEntity config;

    /**
     * Returns null rather than throwing when the string cannot be parsed, so callers test for null
     * before reading any field.
     */
    public static TopicDiscussContentResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDiscussContentResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getDiscussID() {
        return discussID;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public AttUrlsEntity getAttUrls() {
        return attUrls;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    public static class AttUrlsEntity implements Serializable {
        private List<PicsEntity> pics;
        private List<PicsEntity> videos;
        private List<PicsEntity> videoPics;

        public List<PicsEntity> getPics() {
            return pics;
        }

        public List<PicsEntity> getVideos() {
            return videos;
        }

        public List<PicsEntity> getVideoPics() {
            return videoPics;
        }

        /**
         * One attachment entry; pictures, videos and video pictures all share this shape and
         * differ only in which list holds them.
         */
        public static class PicsEntity implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    public static class ConfigEntity implements Serializable {
        private String govName;
        private String govImage;

        public String getGovName() {
            return govName;
        }

        public String getGovImage() {
            return govImage;
        }
    }
}
