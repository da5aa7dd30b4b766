/*
 * Holds the parsed article reply; objectFromData turns a JSON string into it with Gson, mapping
 * JSON keys straight onto the public fields. The nested VideosEntity and RelatedEntity hold the
 * video addresses and the related list that RelatedAdapter reads. Every type here implements
 * Serializable, so the object can travel in an Intent or Bundle; serializing it also serializes
 * each AdvBean in adv.
 */
package dskb.cn.dskbandroidphone.videoPlayer.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import dskb.cn.dskbandroidphone.bean.AdvBean;

import java.io.Serializable;
import java.util.List;

/**
 * A video article as getArticle gives it: its fields, its video files, the related articles and
 * the ads shown under it. Gson fills the fields by name; a failed article has fileID 0.
 */
public class VideoDetailResponse implements Serializable {
    public int fileID;
    public int columnID;
    public String columnName;
    public String title;
    /**
     * "abstract" is a Java keyword, so the annotation maps that JSON key onto abstractX; renaming
     * the field keeps the mapping, but changing the annotation value breaks it.
     */
    @SerializedName("abstract")
    public String abstractX;
    public String content;
    public String keywords;
    public String tag;
    public String pic1;
    public String publishTime;
    /**
     * The counts arrive as strings, so callers must parse them before doing arithmetic, and a
     * missing key leaves them null rather than "0".
     */
    public String countClick;
    public String countPraise;
    public String countDiscuss;
    public String author;
    public String editor;
    public String reporter;
    public String liability;
    /**
     * These flags are ints, so a key missing from the reply leaves them at 0, because Gson fills
     * only the keys that are present.
     */
    public int shareClosed;
    public int thumbsClosed;
    public int discussClosed;
    /**
     * A reply without a videos key leaves this list null rather than empty, so readers must check
     * for null.
     */
    public List<VideosEntity> videos;
    public List<RelatedEntity> related;
    public List<AdvBean> adv;

    /**
     * Malformed JSON gives null instead of throwing; VideoDetailPresenter replaces that null with
     * an empty object.
     */
    public static VideoDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, VideoDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getFileID() {
        return fileID;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getTitle() {
        return title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getContent() {
        return content;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getTag() {
        return tag;
    }

    public String getPic1() {
        return pic1;
    }

    /**
     * The name is lowercase, unlike publishTime in RelatedEntity, so callers of the two classes
     * use different getter names.
     */
    public String getpublishtime() {
        return publishTime;
    }

    public String getCountClick() {
        return countClick;
    }

    public String getCountPraise() {
        return countPraise;
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public String getAuthor() {
        return author;
    }

    public String getEditor() {
        return editor;
    }

    public String getReporter() {
        return reporter;
    }

    public String getLiability() {
        return liability;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public List<VideosEntity> getVideos() {
        return videos;
    }

    public List<RelatedEntity> getRelated() {
        return related;
    }

    /** One video file of the article. */
    public static class VideosEntity implements Serializable {
        public String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /** A related article: its id, column, type, title, picture, time and source. */
    public static class RelatedEntity implements Serializable {
        /**
         * RelatedAdapter shows only title, publishTime and pic1; the other fields travel with the
         * entity to its click listener.
         */
        public int relId;
        public int columnID;
        public int articleType;
        public String title;
        public String pic1;
        public String publishTime;
        public String source;

        public int getRelId() {
            return relId;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getTitle() {
            return title;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getSource() {
            return source;
        }
    }
}
