/*
 * Callbacks that a loading-capable view implements to receive an article's detail text, share URL,
 * comment counts and refresh state.
 */
package dskb.cn.dskbandroidphone.contract;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

public interface ArticleActionView extends LoadingView {

    void showDetail(String newsDetail);

    void showShareUrl(String shareUrl);

    void showCommentCount(long count, int commentTotal);

    void setRefreshing(boolean isRefreshing);
}
