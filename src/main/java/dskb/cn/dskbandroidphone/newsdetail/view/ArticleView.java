/*
 * Declares the one callback that hands a picture article's image detail to its screen; the other
 * callbacks the screen needs come from ArticleStatView.
 */
package dskb.cn.dskbandroidphone.newsdetail.view;

import dskb.cn.dskbandroidphone.contract.ArticleStatView;
import dskb.cn.dskbandroidphone.newsdetail.bean.ImageViewDetailResponse;

/**
 * The view of a picture article: ArticleDetailPresenter hands it the pictures and the counts.
 */
public interface ArticleView extends ArticleStatView {

    void getImageViewData(ImageViewDetailResponse response);
}
