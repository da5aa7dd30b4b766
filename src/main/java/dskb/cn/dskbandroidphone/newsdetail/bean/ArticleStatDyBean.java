package dskb.cn.dskbandroidphone.newsdetail.bean;

import java.io.Serializable;

/**
 * An article's counts as the article screens' getArticleStatDy receives them.
 */
public class ArticleStatDyBean implements Serializable {
}
