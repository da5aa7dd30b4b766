/*
 * Uses the string from RequestManager.fetchAppToken to sign and send the rank-phase list request
 * for one column, storing the call in the presenter's rankCall and enqueuing RankPhaseCallback.
 */
package dskb.cn.dskbandroidphone.presenter2;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class RankPhaseRequest implements RequestCallback<String> {
    final String columnId;
    final RankingPresenter presenter;

    RankPhaseRequest(RankingPresenter rankingPresenter, String columnId) {
        presenter = rankingPresenter;
        this.columnId = columnId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String data) {
        HashMap<String, String> headers = ApiUrls.getCommonHeaders();
        String tenant = headers.get("tenant");
        String nonce = headers.get("nonce");
        String timestamp = headers.get("timeStamp");
        String sign = null;
        try {
            // A literal 0 is appended after uid, matching the value sent as the third URL argument
            // below; for uid 5 and deviceID d that part reads 50d. A signing failure leaves sign
            // null, but the request still goes out.
            sign = CryptoUtil.sign(data, tenant + nonce + timestamp + headers.get("version") + headers.get("appVersion") + headers
                    .get("uid") + 0 + headers.get("deviceID") + headers.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.getSubRankPhaseListUrl(headers.get("sid"), headers.get("uid"), 0 + "",
                columnId, headers.get("deviceID"), headers.get("source"), sign);

        ApiService apiService = ServiceFactory.create(ApiService.class);
        // Stored on the presenter before enqueueing so cancelRequests can cancel this call.
        presenter.rankCall = apiService.getWithHeaders(url, tenant, data, timestamp, nonce, headers.get
                ("version"), headers.get("UserAgent"));

        presenter.rankCall.enqueue(new RankPhaseCallback(this));
    }

    @Override
    public void onFail(String exception) {
    }
}
