/*
 * Keeps the url as received and resolves it against Constant.BASE_URL only when the absolute form
 * is asked for.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.util.Constant;

/**
 * An image of a post. The server gives its url either in full or as a path on its own host;
 * callers append "/width" to the absolute url to ask for a resized copy.
 */
public class PostImage {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * For example "/uploads/1.jpg" gives Constant.BASE_URL + "/uploads/1.jpg"; a url that already
     * names its scheme is returned as is.
     */
    public String getAbsoluteUrl() {
        if (url == null || url.contains("://")) {
            return url;
        }
        // Plain joining adds no slash: "uploads/1.jpg" is appended right after BASE_URL.
        return Constant.BASE_URL + url;
    }
}
