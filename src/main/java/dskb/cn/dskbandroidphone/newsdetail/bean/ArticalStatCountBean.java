/*
 * Holds an article's counts and this user's praise and collect flags, parsed from a JSON reply
 * with Gson.
 */
package dskb.cn.dskbandroidphone.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 文章统计数: an article's click, comment and praise counts, and whether this user praised or
 * collected it (1 yes, 0 no).
 */
public class ArticalStatCountBean implements Serializable {

    private int countClick;
    private int countDiscuss;
    private int countPraise;
    private int isPraise;
    private int isCollect;

    /**
     * Returns null when the reply can't be parsed.
     */
    public static ArticalStatCountBean objectFromData(String str) {
        try {
            // Gson sets fields by name and leaves keys absent from the reply at 0, so a missing
            // isPraise or isCollect reads as no.
            return new Gson().fromJson(str, ArticalStatCountBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCountClick() {
        return countClick;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }

    /**
     * The praise count and the praise flag are the only values that can change after parsing.
     */
    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
