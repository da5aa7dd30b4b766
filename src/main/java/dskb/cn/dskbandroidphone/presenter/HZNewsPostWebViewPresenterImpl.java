/*
 * Sends a like for a post to the PostWebViewModelImpl it creates with itself as listener, and
 * forwards the resulting like count or error to the post web view.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.PostWebViewModel;
import dskb.cn.dskbandroidphone.model.PostWebViewModelImpl;
import dskb.cn.dskbandroidphone.view.HZNewsPostWebView;

public class HZNewsPostWebViewPresenterImpl implements PostWebViewModelImpl.PostWebViewLoaderOnListener, HZNewsPostWebViewPresenter {

    PostWebViewModel postWebViewModel;
    HZNewsPostWebView postWebView;

    public HZNewsPostWebViewPresenterImpl(HZNewsPostWebView postWebView) {
        this.postWebView = postWebView;
        this.postWebViewModel = new PostWebViewModelImpl(this);
    }

    @Override
    public void like(int postId) {
        postWebViewModel.like(postId);
    }

    @Override
    public void onDestory() {
        postWebViewModel.unsubscribe();
        this.postWebView = null;
    }

    /**
     * The int passed on is the count the model reports, not one the presenter computes.
     */
    @Override
    public void onLikeSuccess(int likes) {
        postWebView.onLikeSuccess(likes);
    }

    @Override
    public void onLikeFailure(Throwable throwable) {
        postWebView.onLikeFailure(throwable);
    }

}
