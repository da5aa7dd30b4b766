/*
 * Gson model for a topic's discussion list. objectFromData parses the whole reply, each ListEntity
 * holds one discussion, and AttUrlsEntity groups its attachments as three lists of url holders.
 * Field names must match the JSON keys, because Gson maps them by name.
 */
package dskb.cn.dskbandroidphone.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 话题下的讨论列表。
 */
public class TopicDetailDiscussListResponse implements Serializable {
    public boolean success;
    public String msg;
    /**
     * Stays null when the reply has no list key, because no empty default is created.
     */
    private List<ListEntity> list;

    /**
     * Returns null whenever Gson throws, so callers must check for null before calling getList.
     */
    public static TopicDetailDiscussListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * 一条讨论：发布人、内容、附件（图片、视频与视频封面）和点赞、评论数。
     */
    public static class ListEntity implements Serializable {
        /**
         * Ids and counts are ints. A JSON value here that is not an integer makes the whole parse
         * throw, and objectFromData then returns null.
         */
        private int discussID;
        private int topicID;
        private String title;
        private String content;
        private String nickName;
        private String faceUrl;
        private String createTime;
        private int praiseCount;
        private int commentCount;
        /**
         * Null when the discussion has no attachment object.
         */
        private AttUrlsEntity attUrls;

        public int getDiscussID() {
            return discussID;
        }

        public int getTopicID() {
            return topicID;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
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

        /**
         * Only the praise and comment counts have setters. Every other field is fixed once parsed.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        public static class AttUrlsEntity implements Serializable {
            private List<PicsEntity> pics;
            /**
             * Videos and their cover pictures use the same url-holder type as pictures.
             */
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
             * Each attachment entry carries only a url, which is null when the key is missing.
             */
            public static class PicsEntity implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
