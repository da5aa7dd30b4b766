/*
 * Two-callback contract for the article payer screen: one delivers the page of payers, the other
 * delivers the article's fields as a string-keyed map.
 */
package dskb.cn.dskbandroidphone.pay.view;

import dskb.cn.dskbandroidphone.pay.PayCommentBean;

import java.util.HashMap;

/**
 * What ArticlePayUserListPresenter hands to its screen: the users who paid for the article (null
 * when the request failed) and the article's fields.
 */
public interface PayCallback {

    void getArticalPayUserListView(PayCommentBean payCommentBean);

    void getArticle(HashMap<String, String> article);
}
