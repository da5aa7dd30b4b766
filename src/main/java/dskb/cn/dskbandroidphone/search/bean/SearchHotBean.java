/*
 * Models the hot-search payload: a list of topics and a list of hot words, each entry carrying the
 * same eight fields. The two static helpers turn a JSON array string into a typed list with Gson,
 * and fall back to an empty ArrayList when parsing throws. All the classes are Serializable so the
 * lists can travel in a Bundle, where the hot-list details screen reads them back with
 * getSerializable.
 */
package dskb.cn.dskbandroidphone.search.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHotBean implements Serializable {
    /**
     * Either list stays null until it is set or filled by Gson from a matching key.
     */
    private List<TopicListBean> topicList;
    private List<WordListBean> wordList;

    /**
     * Gson fills these fields by their exact names, so the JSON keys must match them, including
     * searchTpye as spelled. Absent keys leave Strings null and ints 0.
     */
    public static class TopicListBean implements Serializable{
        /**
         * endTime : string
         * startTime : string
         * expireType : 0
         * id : 0
         * pic : string
         * searchTpye : 0
         * title : string
         * topicId : string
         */

        private String endTime;
        private String startTime;
        private int expireType;
        private int id;
        private String pic;
        private int searchTpye;
        private String title;
        private String topicId;

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getExpireType() {
            return expireType;
        }

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public int getSearchTpye() {
            return searchTpye;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setExpireType(int expireType) {
            this.expireType = expireType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSearchTpye(int searchTpye) {
            this.searchTpye = searchTpye;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }

    /**
     * Has the same fields as TopicListBean but is a separate type, so hot words and topics cannot
     * be mixed in one typed list.
     */
    public static class WordListBean implements Serializable{
        /**
         * endTime : string
         * startTime : string
         * expireType : 0
         * id : 0
         * pic : string
         * searchTpye : 0
         * title : string
         * topicId : string
         */

        private String endTime;
        private String startTime;
        private int expireType;
        private int id;
        private String pic;
        private int searchTpye;
        private String title;
        private String topicId;

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getExpireType() {
            return expireType;
        }

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public int getSearchTpye() {
            return searchTpye;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setExpireType(int expireType) {
            this.expireType = expireType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSearchTpye(int searchTpye) {
            this.searchTpye = searchTpye;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

    }

    /**
     * Example: [{"title":"a","topicId":"5"}] yields one TopicListBean with title a and topicId
     * "5", with the other fields left at their defaults. Gson's result is returned as is; only a
     * thrown exception, such as one from malformed JSON, leads to the new empty list.
     */
    public static List<TopicListBean> jsonObjDataTopicList(String jsonString) {
        List<TopicListBean> list;
        try {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, which a
            // plain List.class would lose, so Gson builds TopicListBean objects.
            Type listType = new TypeToken<List<TopicListBean>>() {
            }.getType();
            list = new Gson().fromJson(jsonString, listType);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Mirrors jsonObjDataTopicList for WordListBean, with the same fallback to an empty list when
     * parsing throws.
     */
    public static List<WordListBean> jsonObjDataWordList(String jsonString) {
        List<WordListBean> list;
        try {
            Type listType = new TypeToken<List<WordListBean>>() {
            }.getType();
            list = new Gson().fromJson(jsonString, listType);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public List<WordListBean> getWordList() {
        return wordList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public void setWordList(List<WordListBean> wordList) {
        this.wordList = wordList;
    }
}
