/*
 * Callbacks an article screen implements. Only getArticle must be written. Every other callback
 * has an empty default body, so a screen overrides just the ones it uses and the presenter can
 * call any of them without checking.
 */
package dskb.cn.dskbandroidphone.newsdetail.view;

import java.util.HashMap;

import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;

/**
 * The view of an article screen, as NewsDetailPresenter drives it: the article's fields, its
 * counts, its content for the page, and the loading and error states. A screen takes only what it
 * shows; a special topic takes its sub-columns through getSpecialData.
 */
public interface NewsDetailView {

    void getArticle(HashMap<String, String> map);

    default void getArticleStatCount(ArticalStatCountBean bean) {
    }

    default void refreshView(Object data) {
    }

    default void setLoading(boolean loading) {
    }

    /**
     * This showError takes a flag and a throwable, and the String overload below takes a message.
     * They are separate methods, so overriding one does not catch calls made to the other.
     */
    default void showError(boolean show, Throwable error) {
    }

    default void showContentLayout(boolean show) {
    }

    default void showToast(String text) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showNetError() {
    }

    default void showError(String msg) {
    }

    /**
     * A special topic's parent column ("parentColumn") and its sub-columns with their articles
     * ("columnDataList"), both as JSON.
     */
    default void getSpecialData(HashMap<String, String> map) {
    }
}
