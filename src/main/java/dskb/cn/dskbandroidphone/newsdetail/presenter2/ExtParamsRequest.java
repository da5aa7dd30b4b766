/*
 * Runs once per refresh tick, after RequestManager.fetchAppToken has delivered its string. It
 * signs the dynamic-parameter query, builds the URL through the presenter and enqueues the request
 * with ExtParamsCallback. The Call is stored in presenter.extParamsCall, so that RefreshTask and
 * release can cancel it.
 */
package dskb.cn.dskbandroidphone.newsdetail.presenter2;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ExtParamsRequest implements RequestCallback<String> {

    final RefreshTask task;

    ExtParamsRequest(RefreshTask task) {
        this.task = task;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String reposon) {
        HashMap<String, String> headerMap = ApiUrls.getCommonHeaders();
        String sign = null;
        try {
            // The signed text joins the header values and task.liveId in this fixed order.
            // Changing the order changes the sign value.
            sign = CryptoUtil.sign(reposon, headerMap.get("tenant")
                    + headerMap.get("nonce") + headerMap.get("timeStamp")
                    + headerMap.get("version")
                    + headerMap.get("appVersion")
                    + headerMap.get("uid")        // uid
                    + task.liveId                    //  直播ID
                    + headerMap.get("deviceID")
                    + headerMap.get("source"));
        } catch (GeneralSecurityException e) {
            // On a signing error, sign stays null and the request is still built and, if the guard
            // below allows it, sent.
            e.printStackTrace();
        }

        String url = task.presenter.buildExtParamsUrl(task.liveId,task.aid, sign);

        // Both fields are nulled by release. A tick whose token arrives after release therefore
        // sends nothing.
        if(task.presenter.refreshTask != null && task.presenter.refreshTimer != null){
            ApiService apiService = ServiceFactory.create(ApiService.class);
            task.presenter.extParamsCall = apiService.getWithHeaders(url, headerMap.get("tenant"),
                    reposon, headerMap.get("timeStamp"), headerMap.get("nonce"), headerMap.get("version"),
                    headerMap.get("UserAgent"));

            task.presenter.extParamsCall.enqueue(new ExtParamsCallback(this,sign));
        }

    }

    @Override
    public void onFail(String msg) {
        // If the token fetch fails, the view receives null parameters.
        if (task.presenter.view != null) {
            task.presenter.view.getLiveExtParamsData(null);
        }
    }
}
