/*
 * Gson fills the five fields by their exact names. The key here is fileID with a capital ID, not
 * the fileId of NewsDetailResponse, so each class matches its own reply; an absent key leaves 0 or
 * null.
 */
package dskb.cn.dskbandroidphone.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * getArticle's reply as the article screen reads it when it was opened without a content address:
 * the address of the article's JSON and the title and picture to share.
 */
public class NewsSimpleDetail implements Serializable {
    public int fileID;
    public int columnID;
    public String title;
    public String pic1;
    public String contentUrl;

    /**
     * Returns null when the reply can't be parsed.
     */
    public static NewsSimpleDetail objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsSimpleDetail.class);
        } catch (Exception e) {
            return null;
        }
    }
}
