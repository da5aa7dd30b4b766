/*
 * One callback for the detail reply, plus the loading callbacks inherited from LoadingView.
 */
package dskb.cn.dskbandroidphone.subscribe.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

/**
 * 订阅号详情：收到服务端的原始回复（失败时为失败信息）。
 */
public interface SubDetailView extends LoadingView {
    void getSubDetailViewK(String result);
}
