/*
 * Requests the headline list for one fixed category id and passes only its first post to the
 * listener on the Android main thread. The request runs on an io thread. Errors from the stream go
 * to onLoadFailure, and unsubscribe cancels the latest request if it is still active.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 电子报加载类，
 */
public class EpaperImpl implements Epaper {

    /**
     * Passed as the argument to getHeadlinesRx, the same call that HeadlineListImpl makes with a
     * value supplied by its caller.
     */
    private static final int EPAPER_CATEGORY_ID = 10;
    private Subscription mSubscription;
    private EpaperLoaderOnListener epaperLoaderOnListener;

    public EpaperImpl(EpaperLoaderOnListener onLoadHeadlinesListener) {
        this.epaperLoaderOnListener = onLoadHeadlinesListener;
    }

    @Override
    public void loadEpaper() {
        ApiManager.getInstance().init();
        mSubscription = ApiManager.getHeadlinesRx(EPAPER_CATEGORY_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        epaperLoaderOnListener.onLoadFailure(e);
                    }

                    @Override
                    public void onNext(PostList postList) {
                        // An empty posts list produces no callback at all, neither success nor
                        // failure, so the listener hears nothing for that response.
                        if(postList.posts.size() > 0) {
                            PostEntity postEntity = postList.posts.get(0);
                            epaperLoaderOnListener.onLoadSuccess(postEntity);
                        }
                    }
                });

    }

    @Override
    public void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


    public interface EpaperLoaderOnListener {
        void onLoadSuccess(PostEntity postEntity);
        void onLoadFailure(Throwable throwable);
    }

}
