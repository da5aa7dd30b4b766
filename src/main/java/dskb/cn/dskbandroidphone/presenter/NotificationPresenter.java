/*
 * Loads the post a push notification refers to and keeps the notification alongside it.
 */
package dskb.cn.dskbandroidphone.presenter;

import com.tencent.android.tpush.XGNotifaction;

public interface NotificationPresenter {

    void loadPost(String category, int postId, XGNotifaction xgNotifaction);

    void onDestroy();

}
