/*
 * Public fields with no checks, so any of them may be null when sent.
 */
package dskb.cn.dskbandroidphone.home.model;

import java.io.Serializable;

/**
 * The text fields of a tip-off being sent; the attachments travel beside it.
 */
public class BaoliaoPostBean implements Serializable {

    public String userName;
    public String phone;
    public String topic;
    public String content;
}
