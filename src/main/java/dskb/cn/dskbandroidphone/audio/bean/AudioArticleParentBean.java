/*
 * Plain public fields with no getters. data has every field of an audio column item, since
 * AudioArticleBean extends ListBean.
 */
package dskb.cn.dskbandroidphone.audio.bean;

import java.io.Serializable;

/**
 * The reply for one audio article: success, the server's message on failure, and the article.
 */
public class AudioArticleParentBean implements Serializable {
    public boolean success;
    public String msg;
    public AudioArticleBean data;
}
