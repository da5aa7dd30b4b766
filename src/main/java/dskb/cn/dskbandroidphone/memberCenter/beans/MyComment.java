/*
 * Parses a user's comment list from JSON: a notFind flag plus ListEntity records, each carrying an
 * article reference, author, text, source and creation time. MyComment and ListEntity each offer
 * the same four parsers: one object or an array from a whole string, and one object or an array
 * read from one key of an outer JSON object. Error handling differs between them, as noted at each
 * method.
 */
package dskb.cn.dskbandroidphone.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyComment implements Serializable {

    /**
     * Copied from the JSON field of the same name and left false when that field is absent.
     */
    private boolean notFind;
    private List<ListEntity> list;

    /**
     * Parses a whole JSON array. Nothing is caught here, so malformed JSON throws Gson's exception
     * to the caller.
     */
    public static List<MyComment> arrayMyCommentFromData(String str) {

        Type listType = new TypeToken<ArrayList<MyComment>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Catches every Exception, so malformed input returns null instead of throwing. Callers must
     * null-check the result.
     */
    public static MyComment objectFromData(String str) {
        MyComment myComment = null;
        try {
            myComment = new Gson().fromJson(str, MyComment.class);
            return myComment;
        } catch (Exception e) {

            return null;
        }

    }

    public List<ListEntity> getList() {
        return list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    /**
     * The key's value comes back from getString as JSON text even when it is a nested object. A
     * missing key or an invalid outer string prints the trace and returns null. A Gson parse error
     * is not a JSONException, so it still propagates.
     */
    public static MyComment objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MyComment.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The array form of the key lookup. On a JSONException it returns an empty list rather than
     * null.
     */
    public static List<MyComment> arrayMyCommentFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<MyComment>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<MyComment>();
    }

    /**
     * One comment record. The int fields stay 0 and the strings stay null when the JSON omits
     * them.
     */
    public static class ListEntity implements Serializable {

        private String topic;
        private String createTime;
        private String userName;
        private int articleType;
        private int userID;
        private int commentID;
        private int source;
        private String content;
        private int articleID;

        /**
         * Lets Gson exceptions reach the caller, unlike objectFromData below.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Any exception, including a Gson parse error, becomes null.
         */
        public static ListEntity objectFromData(String str) {
            ListEntity listEntity = null;
            try {
                listEntity = new Gson().fromJson(str, ListEntity.class);
                return listEntity;
            } catch (Exception e) {

                return null;
            }

        }


        public int getArticleID() {
            return articleID;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getCommentID() {
            return commentID;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getSource() {
            return source;
        }

        public String getTopic() {
            return topic;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setArticleID(int articleID) {
            this.articleID = articleID;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Looks up the key and parses one record. It returns null on a missing key or an invalid
         * outer object.
         */
        public static ListEntity objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Looks up the key and parses an array. It returns an empty list on a missing key or an
         * invalid outer object.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<ListEntity>();
        }
    }
}
