/*
 * A timer task that runs on the Timer's own thread for each tick of the presenter's refreshTimer.
 * It cancels any dynamic-parameter call still pending and starts a new one by requesting an app
 * token with an ExtParamsRequest.
 */
package dskb.cn.dskbandroidphone.newsdetail.presenter2;

import dskb.cn.dskbandroidphone.network.request.RequestManager;

import java.util.TimerTask;

class RefreshTask extends TimerTask{
    final LivingDetailPresenter presenter ;
    final String liveId ;
    final String aid ;
    RefreshTask(LivingDetailPresenter presenter,String liveId, String aid) {
        this.presenter = presenter;
        this.liveId = liveId;
        this.aid = aid;
    }

    @Override
    public void run() {
        if(presenter.extParamsCall != null){
            presenter.extParamsCall.cancel();
        }

        RequestManager.getInstance().fetchAppToken(new ExtParamsRequest(this));


    }
}
