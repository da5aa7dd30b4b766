/*
 * Gson model for an activity's praise and comment counts and the user's collect and praise flags,
 * all kept as strings exactly as sent.
 */
package dskb.cn.dskbandroidphone.activites.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 活动的点赞数、评论数和当前用户是否收藏、点赞。
 */
public class ActivitesSataBean implements Serializable {
    private String countPraise;
    private String countDiscuss;
    private String isCollect;
    private String isPraise;

    /**
     * Returns null rather than throwing when parsing fails or yields nothing.
     */
    public static ActivitesSataBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ActivitesSataBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getCountPraise() {
        return countPraise;
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsPraise() {
        return isPraise;
    }

}
