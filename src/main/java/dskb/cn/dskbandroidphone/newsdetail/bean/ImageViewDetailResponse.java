/*
 * Carries a picture article parsed from JSON with Gson: its title, column, closed flags, the list
 * of gallery pages and the ads. Private fields are read through getters and the public ones
 * directly.
 */
package dskb.cn.dskbandroidphone.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dskb.cn.dskbandroidphone.bean.AdvBean;

/**
 * 图集详情: a picture article (type 1), its pictures and the ads that may close the gallery. The
 * closed flags are 1 when comments, sharing or praise are switched off.
 */
public class ImageViewDetailResponse implements Serializable {

    private String title;
    private int columnID;
    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;
    /**
     * getImages hands out this same list, not a copy, so changes made through it show here.
     */
    private ArrayList<ImagesEntity> images;
    /**
     * Public and read directly. It is null when the reply has no adv key.
     */
    public List<AdvBean> adv;

    /**
     * Returns null when the reply can't be parsed.
     */
    public static ImageViewDetailResponse objectFromData(String str) {
        try {
            // Gson fills fields by their names, private ones too. Keys missing from the reply
            // leave ints at 0 and lists at null.
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public int getColumnID() {
        return columnID;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    /**
     * One page of the gallery: a picture with its caption, or (imageType 1) an ad with where it
     * leads.
     */
    public static class ImagesEntity implements Serializable {
        private String imageUrl;
        private String summary;
        private String sharePic;
        /**
         * imageType is the int that marks an ad page. type is a separate string field that Gson
         * fills from its own key.
         */
        public int imageType;
        public String type;
        public String advTitle;
        public int advID;
        public String contentUrl;
        public String adSubscript;
        public int adArticleType;
        public int adLinkType;
        public int articleID;
        public int articleLinkID;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSharePic() {
            return sharePic;
        }
    }
}
