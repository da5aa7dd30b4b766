/*
 * Loads the posts for a position through ApiManager.getHeadlinesRx on an io thread and wraps them
 * in a HeadlineListEntity for the listener on the Android main thread. Stream errors go to
 * onLoadHeadlineListFailure unchanged, and unsubscribe cancels the most recent request if it is
 * still active.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.entity.HeadlineListEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class HeadlineListImpl implements HeadlineList {
    private Subscription mSubscription;
    private HeadlineListLoaderOnListener headlineListLoaderOnListener;

    public HeadlineListImpl(HeadlineListLoaderOnListener onLoadHeadlineListListener) {
        this.headlineListLoaderOnListener = onLoadHeadlineListListener;
    }

    @Override
    public void loadHeadlines(int position) {
        ApiManager.getInstance().init();
        // position is passed straight through as the getHeadlinesRx argument, with no range check
        // here, and each call replaces mSubscription.
        mSubscription = ApiManager.getHeadlinesRx(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        headlineListLoaderOnListener.onLoadHeadlineListFailure(e);
                    }

                    @Override
                    public void onNext(PostList postDataModel) {
                        HeadlineListEntity headlineListEntity = new HeadlineListEntity();
                        // The entity gets the same list object as the PostList, not a copy, and an
                        // empty list is still delivered as a success.
                        headlineListEntity.headlines = postDataModel.posts;
                        headlineListLoaderOnListener.onLoadHeadlineListSuccess(headlineListEntity);
                    }
                });


    }

    @Override
    public void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public interface HeadlineListLoaderOnListener {
        void onLoadHeadlineListSuccess(HeadlineListEntity headlineListEntity);
        void onLoadHeadlineListFailure(Throwable throwable);
    }

}
