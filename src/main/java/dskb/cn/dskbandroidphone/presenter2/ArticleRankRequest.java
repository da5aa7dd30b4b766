/*
 * Receives the string produced by RequestManager.fetchAppToken and uses it to sign and
 * authenticate a ranking-list request for one column and phase, then enqueues that request with
 * ArticleRankCallback. The created call is stored on the presenter so cancelRequests can stop it.
 */
package dskb.cn.dskbandroidphone.presenter2;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ArticleRankRequest implements RequestCallback<String> {
    final RankingPresenter presenter;
    final String phaseId;
    final String columnId;

    ArticleRankRequest(RankingPresenter presenter, String phaseId, String columnId) {
        this.presenter = presenter;
        this.phaseId = phaseId;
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
            // The signature covers the common header values, phaseId and columnId in this fixed
            // order; a missing header becomes the text null, e.g. a null uid contributes the four
            // characters null. If signing throws, sign stays null and the request is still sent.
            sign = CryptoUtil.sign(data, tenant + nonce + timestamp + headers.get("version") + headers.get("appVersion") + phaseId + columnId + headers
                    .get("uid") + headers.get("deviceID") + headers.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.getSubRankListUrl(headers.get
                        ("sid"), columnId, phaseId, headers.get("uid"), headers.get("deviceID"),
                headers.get("source"), sign);

        ApiService apiService = ServiceFactory.create(ApiService.class);
        // Stored on the presenter before enqueueing so a later cancelRequests can cancel this
        // call.
        presenter.articleCall = apiService.getWithHeaders(url, tenant, data, timestamp, nonce, headers.get
                ("version"), headers.get("UserAgent"));

        presenter.articleCall.enqueue(new ArticleRankCallback(this));
    }

    @Override
    public void onFail(String exception) {
    }
}
