/*
 * Gson fills the public fields by matching JSON keys to their exact names, including the two audio
 * fields and the nested picture lists. objectFromData is the only way in, and it turns every parse
 * failure into null, so callers must check for null before reading any field.
 */
package dskb.cn.dskbandroidphone.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 文章详情: the article JSON that the detail template reads (article.js, "var gArticleJson = {...}").
 * The two audio fields carry the names the article JSON gives them.
 */
public class NewsDetailResponse implements Serializable {

    public int fileId;
    public int columnID;
    public String version;
    public int countPraise;
    public String title;
    public String attAbstract;
    public String praiseAmount;
    public String praiseDescription;
    public int discussClosed;
    public String 音频标题;
    public String 音频文件;
    public List<ImagesBean> images;
    /**
     * Declared as Object, so each related entry comes out of Gson as a generic map, list, string
     * or number rather than a typed bean.
     */
    private List<Object> related;

    /**
     * Returns null when the article can't be parsed.
     */
    public static NewsDetailResponse objectFromData(String str) {
        try {
            // No renaming annotations are used, so renaming a field here leaves it at its default,
            // 0 or null, when the article is read.
            return new Gson().fromJson(str, NewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The articles related to this one, when it has any.
     */
    public List<Object> getRelated() {
        return related;
    }

    /**
     * The pictures of one article part.
     */
    public static class ImagesBean implements Serializable {
        public List<ImagearrayBean> imagearray;

        /**
         * One picture: its address, caption and its place among the article's pictures.
         */
        public static class ImagearrayBean implements Serializable {
            public String title;
            public String summary;
            public String ref;
            public String sharePic;
            public String imageUrl;
            public int position;

            public ImagearrayBean(String title, String summary, String ref, String sharePic, String imageUrl, int position) {
                this.title = title;
                this.summary = summary;
                this.ref = ref;
                this.sharePic = sharePic;
                this.imageUrl = imageUrl;
                this.position = position;
            }
        }
    }
}
