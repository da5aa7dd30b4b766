/*
 * Maps the column settings JSON onto four int flags read through getters. A flag missing from the
 * JSON stays 0, and objectFromData returns null instead of throwing when the text cannot be
 * parsed.
 */
package dskb.cn.dskbandroidphone.political.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 问政栏目的配置：是否可匿名、是否需同意协议、是否可评论、是否按分类检索。
 */
public class PoliticalColumnsResponse implements Serializable {
    private int anonymous;
    private int agreement;
    private int allowDiscuss;
    private int search;

    public static PoliticalColumnsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, PoliticalColumnsResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getAgreement() {
        return agreement;
    }

    public int getAllowDiscuss() {
        return allowDiscuss;
    }

    public int getSearch() {
        return search;
    }
}
