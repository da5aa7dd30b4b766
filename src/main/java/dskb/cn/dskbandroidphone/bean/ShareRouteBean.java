/*
 * Describes one share target whose icon, title, picture and address are set once in the
 * constructor and only read back through getters. It is Serializable, so it can be put into a
 * Bundle or an Intent extra.
 */
package dskb.cn.dskbandroidphone.bean;

import java.io.Serializable;

/**
 * One share target of the share row: its icon, its title, the picture to share and the address.
 */
public class ShareRouteBean implements Serializable {

    private final int shareRouteImg;
    private final String shareRouteTitle;
    private final String pic1;
    private final String url;

    public ShareRouteBean(int shareRouteImg, String shareRouteTitle, String pic1, String url) {
        this.shareRouteImg = shareRouteImg;
        this.shareRouteTitle = shareRouteTitle;
        this.pic1 = pic1;
        this.url = url;
    }

    public int getShareRouteImg() {
        return shareRouteImg;
    }

    public String getShareRouteTitle() {
        return shareRouteTitle;
    }

    public String getPic1() {
        return pic1;
    }

    public String getUrl() {
        return url;
    }
}
