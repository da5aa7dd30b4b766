/*
 * Asks the Notification model for a post by category and id. When the post loads, the view
 * receives it together with the push notification object that came with the request.
 */
package dskb.cn.dskbandroidphone.presenter;

import com.tencent.android.tpush.XGNotifaction;

import dskb.cn.dskbandroidphone.model.Notification;
import dskb.cn.dskbandroidphone.model.NotificationImpl;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.view.NotificationView;

/**
 * 接收推送通知并加载PostEntity的Presenter
 */
public class NotificationPresenterImpl implements NotificationImpl.ReceiveNotificationOnListener, NotificationPresenter {

    /**
     * Holds the notification from the latest loadPost call. Each call overwrites it, so
     * loadPostSuccess pairs the post with the most recent notification.
     */
    private XGNotifaction xgNotifaction;
    private NotificationView notificationView;
    private Notification notification;

    public NotificationPresenterImpl(NotificationView notificationView) {
        this.notificationView = notificationView;
        notification = new NotificationImpl(this);
    }

    @Override
    public void loadPost(String category, int postId, XGNotifaction xgNotifaction) {
        notification.loadPost(category, postId);
        this.xgNotifaction = xgNotifaction;
    }

    @Override
    public void onDestroy() {
        notification.unsubscribe();
        this.xgNotifaction = null;
        this.notificationView = null;
    }

    @Override
    public void loadPostSuccess(PostEntity postEntity) {
        notificationView.loadPostSuccess(postEntity, xgNotifaction);
    }

}
