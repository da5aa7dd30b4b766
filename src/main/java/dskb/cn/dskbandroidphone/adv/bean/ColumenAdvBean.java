/*
 * Gson builds the whole bean from the reply text, and the getters only read the fields back. The
 * one exception is setContentUrl, which lets a caller change an ad's tap target after parsing. The
 * outer bean holds the success flag and the ad rows, and each ListBean is one ad.
 */
package dskb.cn.dskbandroidphone.adv.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getColumnWindowAdv: the ads of a column. type picks where an ad shows (10 the pop-up
 * dialog, 11 the floating image, others the list), sizeScale its aspect ratio, adLinkType what a
 * tap opens (1 a link, 3 a column, else the article adArticleType/articleID/articleLinkID).
 */
public class ColumenAdvBean implements Serializable {

    private boolean success;
    private List<ListBean> list;

    /**
     * Gson fills fields by their names, so each field name must match its JSON key. A key the
     * reply lacks leaves its field at the Java default of 0, false or null. A null str gives back
     * null instead of a bean.
     */
    public static ColumenAdvBean objectFromData(String str) {
        return new Gson().fromJson(str, ColumenAdvBean.class);
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * This is null when the reply has no list key, so callers check it before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int advID;
        private int type;
        private int sizeScale;
        private int adLinkType;
        private String title;
        private String imgUrl;
        private String contentUrl;
        private int articleID;
        private int articleLinkID;
        private int adArticleType;
        private String adSubscript;
        private int isShowTitle;

        /**
         * Each int field is boxed when it is returned. Because an int field defaults to 0, these
         * Integer getters never return null.
         */
        public Integer getAdvID() {
            return advID;
        }

        public Integer getType() {
            return type;
        }

        public Integer getSizeScale() {
            return sizeScale;
        }

        public Integer getAdLinkType() {
            return adLinkType;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public Integer getArticleID() {
            return articleID;
        }

        public Integer getArticleLinkID() {
            return articleLinkID;
        }

        public Integer getAdArticleType() {
            return adArticleType;
        }

        public String getAdSubscript() {
            return adSubscript;
        }

        public Integer getIsShowTitle() {
            return isShowTitle;
        }
    }
}
