/*
 * Parses the praise and discussion counts of one question from JSON. Both stay 0 when absent, and
 * a parse failure returns null, which loadPoliticalStat ignores without reporting.
 */
package dskb.cn.dskbandroidphone.political.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 一条问政的点赞数与评论数。
 */
public class PoliticalStatResponse implements Serializable {
    private int countPraise;
    private int countDiscuss;

    public static PoliticalStatResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, PoliticalStatResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }
}
