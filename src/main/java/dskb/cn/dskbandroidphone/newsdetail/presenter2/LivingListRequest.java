/*
 * Second step of fetchLivingList. It receives the string from RequestManager.fetchAppToken and
 * signs the list query with it. It then builds the URL with presenter.buildLiveListUrl and
 * enqueues the call with LivingListCallback. It keeps the original query arguments so that
 * LivingListCallback can repeat the same load after an appToken rejection.
 */
package dskb.cn.dskbandroidphone.newsdetail.presenter2;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class LivingListRequest implements RequestCallback<String> {
    final LivingDetailPresenter presenter;
    final int rowNumber;
    final int lastFileId;
    final int isAsc;
    final String aid;
    final String liveId;

    LivingListRequest(LivingDetailPresenter presenter, String aid, String liveId, int rowNumber, int lastFileId, int isAsc) {
        this.presenter = presenter;
        this.aid = aid;
        this.liveId = liveId;
        this.rowNumber = rowNumber;
        this.lastFileId = lastFileId;
        this.isAsc = isAsc;
    }

    @Override
    public void onSuccess(String reposon) {
        HashMap<String, String> headerMap = ApiUrls.getCommonHeaders();
        String sign = null;
        try {
            // The ints are joined as decimal text. For example, rowNumber 20, lastFileId 0 and
            // isAsc 1 add "2001" to the signed text. Changing the order changes the sign value.
            sign = CryptoUtil.sign(reposon, headerMap.get("tenant")
                    + headerMap.get("nonce") + headerMap.get("timeStamp")
                    + headerMap.get("version")
                    + headerMap.get("appVersion") + aid + liveId + rowNumber + lastFileId + isAsc
                    + headerMap.get("deviceID")
                    + headerMap.get("source"));
        } catch (GeneralSecurityException e) {
            // On a signing error, sign stays null and the request is still sent.
            e.printStackTrace();
        }

        // deviceID and source come from the same header map that was signed, so the URL matches
        // the signed text.
        String url = presenter.buildLiveListUrl(liveId, lastFileId, rowNumber, aid, isAsc, headerMap.get("deviceID"), headerMap.get("source"), sign);
        ApiService apiService = ServiceFactory.create(ApiService.class);
        // The call is stored on the presenter before it is enqueued, so that handleLivingData's
        // listCall check passes and release can cancel it.
        presenter.listCall = apiService.getWithHeaders(url, headerMap.get("tenant"),
                reposon, headerMap.get("timeStamp"), headerMap.get("nonce"), headerMap.get("version"),
                headerMap.get("UserAgent"));

        presenter.listCall.enqueue(new LivingListCallback(this));
    }

    @Override
    public void onFail(String msg) {
        // A failed token fetch shows the network-error message and hides loading.
        presenter.onLoadFailed(msg);
    }

    @Override
    public void onStart() {

    }
}
