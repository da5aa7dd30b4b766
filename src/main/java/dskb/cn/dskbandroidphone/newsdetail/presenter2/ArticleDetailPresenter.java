/*
 * Loads the data for an article detail screen and passes the results to an ArticleView.
 * fetchArticleStatCount asks NewsDetailModel for a stat-count string and hands the parsed
 * ArticalStatCountBean to the view. fetchImageViewDetail sends a GET through RequestManager and
 * keeps the Call in statCall. It stores each accepted body in CacheManager under the request URL,
 * so that a later failed request for the same URL can show the saved copy. Each callback checks
 * view for null before touching it, so after release a late response is kept away from the UI.
 */
package dskb.cn.dskbandroidphone.newsdetail.presenter2;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.bean.ImageViewDetailResponse;
import dskb.cn.dskbandroidphone.newsdetail.view.ArticleView;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailModel;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import retrofit2.Call;

/**
 * Description：文章详情
 */

public class ArticleDetailPresenter implements BasePresenter {

    private ArticleView view;
    /**
     * Only the image-detail request is held here. The stat-count request goes through
     * NewsDetailModel and is not cancelled by release.
     */
    private Call statCall;
    private CacheManager cache;

    public ArticleDetailPresenter(ArticleView view) {
        this.view = view;
        // This is the app-wide cache. It is used only as a fallback store for image-detail bodies,
        // keyed by their request URL.
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    /**
     * After this runs, callbacks still in flight find a null view and skip their UI work.
     */
    public void release() {
        if (statCall != null) {
            statCall.cancel();
            statCall = null;
        }
        if (view != null) {
            view = null;
        }
    }

    public void fetchArticleStatCount(String articalId) {
        NewsDetailModel.getInstance().fetchSignedDetail(articalId, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // An empty body is dropped, and the failure and start callbacks do nothing, so the
                // view only ever hears about a parsed count.
                String data = (String) result;
                if (!StringUtils.isEmpty(data)) {
                    if (view != null) {
                        ArticalStatCountBean countBean = ArticalStatCountBean.objectFromData(data);
                        view.getArticleStatCount(countBean);
                    }
                }
            }

            @Override
            public void onFail(Object msg) {

            }

            @Override
            public void onStart() {

            }

        });
    }


    public void fetchImageViewDetail(final int articleId, final int columnId, final String aid) {
        // The same URL string is the cache key for the put in onSuccess and the lookup in onFail.
        final String url = ApiUrls.getArticleUrl(articleId, columnId, aid);
        // Each call, including the re-request made from onSuccess, overwrites statCall, so release
        // cancels only the most recent request.
        statCall = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    ImageViewDetailResponse response = null;
                    if (result != null && !result.equals("")) {
                        boolean reloaded = false;
                        response = ImageViewDetailResponse.objectFromData(result);
                        if (response != null) {
                            //先检查返回的数据是否没有ColumnID，若没有，则不返回数据到UI，而尝试获取栏目ID
                            if (columnId <= 0 && response.getColumnID() > 0) {
                                reloaded = true;
                                fetchImageViewDetail(articleId, response.getColumnID(), aid);
                            } else {//保存图组新闻到缓存表
                                if (cache != null) {
                                    cache.put(url, result);
                                }
                            }
                        }

                        // When a reload was started, the view waits for that second response.
                        // Otherwise it receives the parsed response, which is null if parsing
                        // failed.
                        if (!reloaded) {
                            view.getImageViewData(response);
                        }
                    } else {
                        // An empty body is reported as an error, and the message passed is that
                        // body itself.
                        view.showError(result);
                    }

                    view.hideLoading();
                }
            }

            @Override
            public void onFail(String msg) {
                // A cached copy is shown first, and showError still follows. On a failure with a
                // cache hit the view therefore gets both the stale data and the error.
                if (cache != null) {
                    String data = cache.getAsString(url);
                    ImageViewDetailResponse response = null;
                    if (!StringUtils.isEmpty(data)) {
                        response = ImageViewDetailResponse.objectFromData(data);
                        if (view != null && response != null) {
                            view.getImageViewData(response);
                        }
                    }
                }

                if (view != null) {
                    view.showError(msg);
                    view.hideLoading();
                }
            }


        });
    }

    /**
     * Cleanup happens in release, not here.
     */
    @Override
    public void onDestroy() {

    }
}
