/*
 * Gson reads the "my subscriptions" response into a success flag and one entry per subscribed
 * account. Each entry holds the account's column data and its articles.
 */
package dskb.cn.dskbandroidphone.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import dskb.cn.dskbandroidphone.bean.RecSubColumn;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订阅：每个订阅号带它最新的几篇稿件（subArticallist，原样保留 JSON）。
 */
public class HomeSubscribeBean implements Serializable {
    public boolean success;
    public String msg;
    /**
     * This count comes from the response separately from the list. Nothing shown here reads it;
     * MySubActivityK uses the list itself.
     */
    public int sublistSize;
    public List<SublistBean> sublist;

    public static HomeSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, HomeSubscribeBean.class);
        } catch (Exception e) {
            // Parse failures give null, which MySubActivityK treats like an empty result.
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public static class SublistBean implements Serializable {
        public RecSubColumn.RecSubsBean subcolumn;
        /**
         * Gson stores this as an untyped JsonArray, so each article's fields must be read from the
         * JSON when they are used.
         */
        public JsonArray subArticallist;

        public RecSubColumn.RecSubsBean getSubcolumn() {
            return subcolumn;
        }
    }
}
