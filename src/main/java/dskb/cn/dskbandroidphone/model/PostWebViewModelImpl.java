/*
 * Sends a like for a news post on a background IO thread and reports either the upvote count or
 * the error to a listener on the Android main thread. The listener is fixed at construction. like
 * stores its subscription so that unsubscribe can cancel it later through BaseImpl. Nothing is
 * reported on completion, so the listener hears only through onNext or onError.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class PostWebViewModelImpl extends BaseImpl implements PostWebViewModel {

    private Subscription likeSubscription;
    private PostWebViewLoaderOnListener postWebViewLoaderOnListener;

    public PostWebViewModelImpl(PostWebViewLoaderOnListener postWebViewLoaderOnListener) {
        this.postWebViewLoaderOnListener = postWebViewLoaderOnListener;
    }

    @Override
    public void like(int id) {
        ApiManager.getInstance().init();
        // Each call replaces the stored subscription, so unsubscribe cancels only the most recent
        // like request.
        likeSubscription = ApiManager.like("news", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        postWebViewLoaderOnListener.onLikeFailure(e);
                    }

                    @Override
                    public void onNext(PostResult postResult) {
                        // The number reported is the upvotes field of the returned post, not a
                        // count kept on the device.
                        postWebViewLoaderOnListener.onLikeSuccess(postResult.getPost().getUpvotes());
                    }
                });
    }

    @Override
    public void unsubscribe() {
        doUnsubscribe(likeSubscription);
    }

    public interface PostWebViewLoaderOnListener {
        void onLikeSuccess(int likeNum);

        void onLikeFailure(Throwable e);
    }
}
