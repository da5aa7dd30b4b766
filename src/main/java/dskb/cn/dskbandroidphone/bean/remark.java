/*
 * Plain holder of an article id and a comment's text, with public fields and no methods.
 */
package dskb.cn.dskbandroidphone.bean;

/**
 * The statistics data of a submitted comment: the article and the comment's text.
 */
public class remark {

    public String news_id;
    public String comment;
}
