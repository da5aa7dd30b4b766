/*
 * Four plain string fields in a Serializable class, so the whole object can go into an Intent or
 * Bundle as one extra.
 */
package dskb.cn.dskbandroidphone.newsdetail.bean;

import java.io.Serializable;

/**
 * The live event to open: handed to the live screens under the key "seeLiving". fileId is the
 * article's id, linkID the live event's id, content the share text or picture.
 */
public class SeeLiving implements Serializable {
    public String fileId;
    public String linkID;
    public String title;
    public String content;
}
