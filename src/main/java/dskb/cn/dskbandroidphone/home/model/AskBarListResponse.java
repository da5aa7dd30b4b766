/*
 * Parses the question list reply with Gson, which fills the fields by name, so the JSON keys must
 * match the field names. Only isFollow and interestCount can change afterwards, which lets a
 * screen update a row's follow state in place.
 */
package dskb.cn.dskbandroidphone.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 问答+列表：每项是一个问答（图片、标题、简介、关注状态与关注数）。
 */
public class AskBarListResponse implements Serializable {
    public boolean success;
    public String msg;
    private ArrayList<ListEntity> list;

    public static AskBarListResponse objectFromData(String str) {
        // Malformed text makes Gson throw; the caller gets null instead and must check for it.
        try {
            return new Gson().fromJson(str, AskBarListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<ListEntity> getList() {
        // Null when the reply had no list field.
        return list;
    }

    /**
     * Numbers missing from the JSON stay 0 and missing strings stay null.
     */
    public static class ListEntity implements Serializable {
        private int aid;
        private String title;
        private String imgUrl;
        private String description;
        private int isFollow;
        private int interestCount;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDescription() {
            return description;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }
    }
}
