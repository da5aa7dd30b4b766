/*
 * Models a page of article comments as parsed from JSON with Gson: a notFind flag plus a list of
 * ListEntity rows, each a single comment with its author and, for replies, the parent comment's
 * content and author. The outer class and ListEntity each offer the same four static parsers:
 * whole string or keyed member, single object or list. The keyed forms first read one member of a
 * JSON object with org.json and hand its text to Gson. Because a default Gson is used, JSON keys
 * must match the field names exactly, such as commentID or countPraise.
 */
package dskb.cn.dskbandroidphone.comment.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章新闻评论数据实体类
 */
public class NewsComment implements Serializable{

    /**
     * Stays false when the JSON has no notFind key, since Gson leaves absent primitives at their
     * default.
     */
    private boolean notFind;
    private java.util.List<ListEntity> list;

    public java.util.List<ListEntity> getList() {
        return list;
    }

    public void setList(java.util.List<ListEntity> list) {
        this.list = list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }


    /**
     * Parses a JSON array of comment pages; nothing is caught here, so malformed JSON surfaces as
     * a Gson exception to the caller.
     */
    public static List<NewsComment> arrayNewsCommentFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // NewsComment objects rather than untyped maps.
        Type listType = new TypeToken<ArrayList<NewsComment>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static NewsComment objectFromData(String str) {

        try {
            // Any exception, including malformed JSON, becomes null, so callers must null-check
            // the result.
            return new Gson().fromJson(str, NewsComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<NewsComment> arrayNewsCommentFromData(String str, String key) {

        try {
            // Throws JSONException when str is not a JSON object, which ends in the empty list
            // below.
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewsComment>>(){}.getType();

            // getString throws if key is absent and turns a nested array or object into its JSON
            // text, which Gson then parses; a Gson parse error is not a JSONException and is not
            // caught by this block.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException: callers get an empty, mutable list instead of null,
        // unlike the keyed single-object parser, which returns null.
        return new ArrayList<NewsComment>();

    }

    public static NewsComment objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // As in the list variant, a missing key or non-object input leads to null, while a
            // Gson syntax error leaves the method as an exception.
            return new Gson().fromJson(jsonObject.getString(key), NewsComment.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static class ListEntity implements Serializable{
        /**
         * Starts false and stays so unless the JSON has an isHotComment key or setIsHotComment is
         * called; Gson matches the field name, not the getter name.
         */
        private boolean  isHotComment=false;
        private String content;
        private int countPraise;
        private String createTime;
        private int commentID;
        private String userName;
        private int userID;
        private String faceUrl;
        /**
         * When the JSON omits the parent fields, the strings stay null and the ids stay 0.
         */
        private String parentContent;
        private int parentID;
        private String parentUserName;
        private int parentUserID;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCommentID() {
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getParentContent() {
            return parentContent;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public void setParentUserID(int parentUserID) {
            this.parentUserID = parentUserID;
        }

        public  boolean getIsHotComment() {
            return isHotComment;
        }

        public void setIsHotComment(boolean hotComment) {
            isHotComment = hotComment;
        }
        /**
         * Same as the outer list parser but for bare comment rows; parse errors are not caught.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ListEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ListEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Example: for str {"list":[{"commentID":5}]} and key "list", getString returns the array
         * text and this yields one entity with commentID 5; a missing key yields an empty list.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ListEntity>>(){}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<ListEntity>();

        }

        public static ListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;

        }
    }
}
