/*
 * Gson fills this object from a political list response. It holds the success flag, a message and
 * the rows, and each row carries the fields the list adapter shows and passes to the detail
 * screen. The bean is Serializable, so it can be put in a Bundle.
 */
package dskb.cn.dskbandroidphone.political.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 问政列表：每项是一条问政（标题、提问人、时间、办理状态、评论与点赞数）。
 */
public class PoliticalBean implements Serializable {
    public boolean success;
    public String msg;
    /**
     * Null when the response has no list field.
     */
    public ArrayList<PoliticalListchildBean> list;

    /**
     * Returns null instead of throwing when the text is not valid JSON for this shape.
     */
    public static PoliticalBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, PoliticalBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Read-only through getters, with Gson setting the private fields by their JSON names.
     */
    public static class PoliticalListchildBean implements Serializable {
        /**
         * Sent to the detail screen as "news_id".
         */
        private int fileID;
        private int columnID;
        private String title;
        private String userName;
        private String createTime;
        /**
         * The list adapter shows a value of 1 as replied and every other value as waiting.
         */
        private int currentStatus;
        private int countPraise;
        private int countDiscuss;
        private String contentUrl;

        public int getFileID() {
            return fileID;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getTitle() {
            return title;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
