/*
 * Parses the main record of a 问答+ detail page from the server's JSON: objectFromData turns the
 * reply into this object, and its model carries the session, its answerer, the counts, the status
 * and the time range. Gson fills every field by reflection, so the getters only read and nothing
 * changes after parsing.
 */
package dskb.cn.dskbandroidphone.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 问答+详情的主体：标题、图片、答主信息、提问数、关注数、状态和起止时间。
 */
public class AskBarPlusMainInfoResponse implements Serializable {
    /**
     * Null when the JSON has no model key, so getModel can return null even after a successful
     * parse.
     */
    private ModelBean model;

    /**
     * Any exception from Gson, such as malformed JSON, gives null instead of a partly built
     * object. Gson also gives null for a null or empty string, so callers must check the result.
     */
    public static AskBarPlusMainInfoResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AskBarPlusMainInfoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean implements Serializable {
        private int aid;
        private String title;
        private String imgUrl;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorDesc;
        private int askCount;
        private int interestCount;
        private int isFollow;
        private int publishStatus;
        private String beginTime;
        private String endTime;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
