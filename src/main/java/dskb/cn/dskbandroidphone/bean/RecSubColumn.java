/*
 * Holds the parsed pieces of a subscription recommendation and ranking reply. Each nested bean
 * that arrives as a JSON array or object has a static factory that hands its own JSON text to a
 * new Gson, so callers parse each part separately. RecSubsBean and RecArticlesBean extend the
 * existing column and article beans. RecSubsArticlesBean extends RecArticlesBean, so a ranking
 * article carries every recommended-article field plus its subscription's name, icon and degree.
 */
package dskb.cn.dskbandroidphone.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dskb.cn.dskbandroidphone.home.model.ListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅推荐与排行的数据：订阅号（栏目）、推荐稿件、排行稿件和排行期数。
 * Gson fills the fields by the server's JSON keys.
 */
public class RecSubColumn implements Serializable {

    /**
     * 订阅号：一个可订阅的栏目，带订阅状态和热度。
     */
    public static class RecSubsBean extends NewColumn {
        public boolean isSubscribed;
        public float subDegree;
        public int colSubCount;
        public int fileID;

        /**
         * Parses a JSON array text into subscriptions. The anonymous TypeToken subclass keeps the
         * generic element type that erasure would drop, so Gson builds RecSubsBean items rather
         * than plain maps. Malformed text makes Gson throw, and nothing here catches it.
         */
        public static List<RecSubsBean> arrayRecSubsBeanFromData(String str) {
            return new Gson().fromJson(str, new TypeToken<ArrayList<RecSubsBean>>() {
            }.getType());
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        /**
         * Reads the same field as isSubscribed(), so either getter gives the same answer.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public float getSubDegree() {
            return subDegree;
        }

        public int getColSubCount() {
            return colSubCount;
        }

        public int getFileID() {
            return fileID;
        }
    }

    /**
     * 推荐稿件
     */
    public static class RecArticlesBean extends ListResponse.ListArticles {
        private String sharePic;
        public String 直播开始时间;
        public String 直播结束时间;
        public String 活动开始时间;
        public String 活动结束时间;
        public String 投票开始时间;
        public String 投票结束时间;
        public String 提问开始时间;
        public String 提问结束时间;
        public String 音频文件;

        public String getSharePic() {
            return sharePic;
        }
    }

    /**
     * 排行稿件：稿件带所属订阅号的名称、图标和热度。
     */
    public static class RecSubsArticlesBean extends RecArticlesBean {
        private String columnName;
        private String columnImgUrl;
        /**
         * Kept as a String, unlike the float subDegree of RecSubsBean, so the ranking degree is
         * held as Gson reads it, with no numeric parsing here.
         */
        private String subDegree;

        public static List<RecSubsArticlesBean> arrayBeanFromData(String str) {
            return new Gson().fromJson(str, new TypeToken<ArrayList<RecSubsArticlesBean>>() {
            }.getType());
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnImgUrl() {
            return columnImgUrl;
        }

        public String getSubDegree() {
            return subDegree;
        }
    }

    /**
     * 排行的期数
     */
    public static class RecSubsPhaseInfoBean implements Serializable {
        private int rankID;

        /**
         * Parses a single JSON object rather than an array. rankID stays 0 when the key is absent,
         * since Gson leaves primitives at their default.
         */
        public static RecSubsPhaseInfoBean objectFromData(String str) {
            return new Gson().fromJson(str, RecSubsPhaseInfoBean.class);
        }

        public int getRankID() {
            return rankID;
        }
    }
}
