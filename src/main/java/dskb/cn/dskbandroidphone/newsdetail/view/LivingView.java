/*
 * Callbacks a live-event screen implements: one delivers the live list, one delivers the stream
 * parameters each time the presenter's timer fires, and three drive the loading and error display.
 */
package dskb.cn.dskbandroidphone.newsdetail.view;

import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.model.LiveExtParamsBean;

/**
 * The view of a live event: LivingDetailPresenter hands it the live list and, on its timer, the
 * live event's changing parameters (its stream lines).
 */
public interface LivingView {

    void getLivingData(LivingResponse livingResponse);

    void getLiveExtParamsData(LiveExtParamsBean liveExtParamsBean);

    void showLoading();

    void hideLoading();

    void showError(String error);
}
