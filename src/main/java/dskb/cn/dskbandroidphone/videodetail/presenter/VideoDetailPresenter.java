/*
 * Holds a view reference and a request address. loadData fetches the article with a plain GET and
 * parses it, and loadArticleStatCount fetches the counts through NewsDetailModel. setRequestUrl
 * must be called before loadData, and detach clears the view so that replies arriving after the
 * screen closes are dropped.
 */
package dskb.cn.dskbandroidphone.videodetail.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailModel;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.bean.VideoDetailResponse;
import dskb.cn.dskbandroidphone.videodetail.view.VideoDetailView;

/**
 * Loads a video article from the address set by setRequestUrl, and its counts.
 */
public class VideoDetailPresenter {
    private VideoDetailView view;
    private String requestUrl;

    public VideoDetailPresenter(VideoDetailView view) {
        this.view = view;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * A reply that is no article reaches the view as an article with file id 0.
     */
    public void loadData(Context context) {
        // Each callback branch calls hideLoading to match this showLoading, unless the view was
        // detached in between.
        if (view != null) {
            view.showLoading();
        }
        RequestManager.getInstance().simpleGet(requestUrl, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The view is checked inside the callback because detach may run while the request
                // is in flight.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                VideoDetailResponse detail = VideoDetailResponse.objectFromData(response);
                // A parse failure hands over a fresh object instead of null, so
                // getVideoDetailsData never receives null.
                view.getVideoDetailsData(detail != null ? detail : new VideoDetailResponse());
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }

    public void loadArticleStatCount(String articleId) {
        // Only onSuccess is overridden here; an empty reply is ignored, leaving the view's counts
        // untouched and showing no error.
        NewsDetailModel.getInstance().fetchSignedDetail(articleId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // The raw callback type hands the data over as an Object; the cast throws
                // ClassCastException if it is not a String.
                String response = (String) data;
                if (view != null && !StringUtils.isEmpty(response)) {
                    view.getArticleStatCount(ArticalStatCountBean.objectFromData(response));
                }
            }
        });
    }

    public void detach() {
        view = null;
    }
}
