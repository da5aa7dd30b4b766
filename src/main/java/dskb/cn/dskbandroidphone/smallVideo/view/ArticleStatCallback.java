/*
 * A callback pair through which article data and article counts arrive separately, each tagged
 * with the article id so the receiver can match it to the right page.
 */
package dskb.cn.dskbandroidphone.smallVideo.view;

import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;

import java.util.HashMap;

/**
 * What SmallVideoPresenter delivers: an article as a map (null when it is gone) and its counts,
 * each with the article's id.
 */
public interface ArticleStatCallback {

    void getArticle(HashMap<String, String> articleMap, String aid);

    void getArticleStatCount(ArticalStatCountBean bean, String aid);
}
