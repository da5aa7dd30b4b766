package dskb.cn.dskbandroidphone.audio.bean;

/**
 * One audio article as getArticle gives it: the same fields as an item of an audio column.
 */
public class AudioArticleBean extends AudioColumnsBean.ColumnBean.ListBean {
}
