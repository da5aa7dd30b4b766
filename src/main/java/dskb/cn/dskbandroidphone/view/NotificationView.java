/*
 * Callback that delivers a loaded post together with the XGNotifaction passed alongside it.
 */
package dskb.cn.dskbandroidphone.view;

import com.tencent.android.tpush.XGNotifaction;

import dskb.cn.dskbandroidphone.model.entity.PostEntity;

public interface NotificationView {

    void loadPostSuccess(PostEntity postEntity, XGNotifaction xgNotifaction);

}
