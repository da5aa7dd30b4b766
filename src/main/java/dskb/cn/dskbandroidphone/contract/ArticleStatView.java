/*
 * Single callback through which a loading-capable view receives an article's statistics count
 * bean.
 */
package dskb.cn.dskbandroidphone.contract;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;

public interface ArticleStatView extends LoadingView {
    void getArticleStatCount( ArticalStatCountBean body);
}
