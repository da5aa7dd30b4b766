/*
 * Gson model of one activity's detail response, read from its top-level info object;
 * objectFromData is the entry point, and the getters only expose what was parsed. Both classes are
 * Serializable, so a parsed detail can be placed in an Intent or Bundle.
 */
package dskb.cn.dskbandroidphone.activites.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 一个活动的详情（info）。
 */
public class ActivitesDetailsBean implements Serializable {
    /**
     * Stays null when the JSON has no info key, so callers must check it before reading details.
     */
    private InfoBean info;

    /**
     * Returns null instead of throwing when the text is not valid JSON for this shape or when Gson
     * yields nothing, so callers must handle null.
     */
    public static ActivitesDetailsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ActivitesDetailsBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * 活动详情：报名与活动时间、名额、地点、主办方、内容和评论、点赞、分享开关。
     */
    public static class InfoBean implements Serializable {
        /**
         * Field names are the JSON keys, since no SerializedName annotations are used; a missing
         * key leaves null for strings and 0 for ints.
         */
        private String title;
        private int activeListType;
        private int activeType;
        /**
         * Times are kept as the strings sent and are never parsed here.
         */
        private String activeStartTime;
        private String activeEndTime;
        private int activeIsEnter;
        private String enterStartTime;
        private String enterEndTime;
        private int takePartStatus;
        private int activeOnlineNum;
        private int activeReservedNum;
        private int countSign;
        private String activeAdress;
        private String activeContent;
        private String activeSponsorOrBus;
        /**
         * The closed flags are ints as sent; this class gives no meaning to their values.
         */
        private int activeDiscussClosed;
        private int activeTumbsClosed;
        private int activeShareClosed;
        private int activeIntegral;

        public String getTitle() {
            return title;
        }

        public int getActiveListType() {
            return activeListType;
        }

        public int getActiveType() {
            return activeType;
        }

        public String getActiveStartTime() {
            return activeStartTime;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public int getActiveIsEnter() {
            return activeIsEnter;
        }

        public String getEnterStartTime() {
            return enterStartTime;
        }

        public String getEnterEndTime() {
            return enterEndTime;
        }

        public int getTakePartStatus() {
            return takePartStatus;
        }

        public int getActiveOnlineNum() {
            return activeOnlineNum;
        }

        public int getActiveReservedNum() {
            return activeReservedNum;
        }

        public int getCountSign() {
            return countSign;
        }

        public String getActiveAdress() {
            return activeAdress;
        }

        public String getActiveContent() {
            return activeContent;
        }

        public String getActiveSponsorOrBus() {
            return activeSponsorOrBus;
        }

        public int getActiveDiscussClosed() {
            return activeDiscussClosed;
        }

        public int getActiveTumbsClosed() {
            return activeTumbsClosed;
        }

        public int getActiveShareClosed() {
            return activeShareClosed;
        }

        public int getActiveIntegral() {
            return activeIntegral;
        }

    }
}
