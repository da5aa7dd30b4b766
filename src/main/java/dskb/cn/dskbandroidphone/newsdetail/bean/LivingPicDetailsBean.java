/*
 * Holds one picture address and its link. Because it is Serializable, a list of these can travel
 * in an Intent extra.
 */
package dskb.cn.dskbandroidphone.newsdetail.bean;

import java.io.Serializable;

/**
 * One picture of the gallery: its address and, when the picture leads somewhere, the page it
 * opens.
 */
public class LivingPicDetailsBean implements Serializable {
    public String pic;
    public String picLinkUrl;

    public LivingPicDetailsBean(String pic, String picLinkUrl) {
        this.pic = pic;
        this.picLinkUrl = picLinkUrl;
    }
}
