/*
 * Fetches one post by entity type and id through ApiManager on an io thread and passes it to the
 * listener on the Android main thread. The listener has only a success callback, so a failed load
 * produces no call.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class NotificationImpl extends BaseImpl implements Notification {
    private Subscription postSubscription;
    private PostEntity post;
    private ReceiveNotificationOnListener notificationOnListener;

    public NotificationImpl(ReceiveNotificationOnListener notificationOnListener) {
        this.notificationOnListener = notificationOnListener;
    }

    @Override
    public void loadPost(String entityType, int entityId) {
        ApiManager.getInstance().init();
        postSubscription = ApiManager.getPost(entityType, entityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostResult>() {
                    @Override
                    public void onCompleted() {

                    }
                    // An empty onError still counts as handling the error in RxJava, so nothing is
                    // thrown and no callback fires.
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(PostResult postResult) {
                        // Only the post inside the PostResult is passed on to the listener.
                        notificationOnListener.loadPostSuccess(postResult.getPost());
                    }
                });
    }

    @Override
    public void unsubscribe() {
        doUnsubscribe(postSubscription);
    }

    public interface ReceiveNotificationOnListener {
        void loadPostSuccess(PostEntity post);
    }
}
