/*
 * Fetches headlines for a fixed category in the background, picks one post at random and hands it
 * to a listener on the main thread as the splash content. An empty or null list, or a chosen post
 * without a featured image, is turned into a failure. The subscription is kept so that unsubscribe
 * can cancel a request still in flight.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import java.util.Random;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SplashImpl implements Splash {
    /**
     * The category id passed to the headlines request; this class never uses any other category.
     */
    private final static int DEFAULT_CATEGORY_ID = 9;

    private Subscription mSubscription;
    private SplashLoaderOnListener splashLoaderOnListener;

    public SplashImpl(SplashLoaderOnListener splashLoaderOnListener) {
        this.splashLoaderOnListener = splashLoaderOnListener;
    }

    @Override
    public void getImage() {
        ApiManager.getInstance().init();
        mSubscription = ApiManager.getHeadlinesRx(DEFAULT_CATEGORY_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        splashLoaderOnListener.onLoadFailure(e);
                    }

                    @Override
                    public void onNext(PostList posts) {
                        // A null list counts as size zero, so it takes the same failure path as an
                        // empty one.
                        int postSize = posts != null ? posts.posts.size() : 0;
                        if (postSize > 0) {
                            Random random = new Random();
                            // nextInt(postSize) yields 0 to postSize-1, so with 5 posts any index
                            // from 0 to 4 can be picked.
                            PostEntity post = posts.posts.get(random.nextInt(postSize));
                            if (post.getFeatured_image() == null) {
                                // RxJava's subscribe wraps the observer so that an exception
                                // thrown in onNext is delivered to onError, which reports it
                                // through onLoadFailure.
                                throw new NullPointerException();
                            } else {
                                splashLoaderOnListener.onLoadSuccess(post);
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Skips a request that was never started or is already cancelled, the same check
        // BaseImpl.doUnsubscribe makes, since this class does not extend it.
        if (!(mSubscription == null || mSubscription.isUnsubscribed())) {
            mSubscription.unsubscribe();
        }
    }

    public interface SplashLoaderOnListener {
        void onLoadSuccess(PostEntity post);

        void onLoadFailure(Throwable e);
    }


}
