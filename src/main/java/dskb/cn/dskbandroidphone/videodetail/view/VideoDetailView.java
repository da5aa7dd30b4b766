/*
 * The callback interface that VideoDetailPresenter reports to: the loading methods come from
 * LoadingView, and the two methods here deliver the parsed article and its stat counts.
 */
package dskb.cn.dskbandroidphone.videodetail.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.videoPlayer.bean.VideoDetailResponse;

/**
 * The video article screen as VideoDetailPresenter drives it: the article, and its counts and
 * the reader's marks.
 */
public interface VideoDetailView extends LoadingView {

    void getVideoDetailsData(VideoDetailResponse response);

    void getArticleStatCount(ArticalStatCountBean bean);
}
