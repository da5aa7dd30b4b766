/*
 * Runs once fetchAppToken has a token for RequestManager.requestArticles. The token is used twice:
 * as the first argument of CryptoUtil.sign and as the token header of the GET. The enqueued Call
 * is stored in the manager's pendingCalls map and also in the one-slot array the caller holds.
 * ArticlesResponseCallback handles the reply and reads this object's fields again when it has to
 * retry.
 */
package dskb.cn.dskbandroidphone.network.request;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Token callback for requestArticles. It signs the paging arguments with the token, builds the
 * article URL and sends it. onFail passes a failed token fetch on to the caller.
 */
class ArticlesCallback implements RequestCallback<String> {
    final RequestManager requestManager;
    final String columnId;
    final int offset;
    final int count;
    final int type;
    final RequestCallback callback;
    /**
     * Shared with the caller of requestArticles. Slot 0 stays null until onSuccess builds the
     * call. That happens before requestArticles returns only when the token was already cached.
     */
    final Call[] calls;

    ArticlesCallback(RequestManager requestManager, final String columnId, final int offset, final int count, final int type, final RequestCallback callback, final Call[] calls) {
        this.requestManager = requestManager;
        this.columnId = columnId;
        this.offset = offset;
        this.count = count;
        this.type = type;
        this.callback = callback;
        this.calls = calls;
    }

    /**
     * Left empty because fetchAppToken calls it before any token is known. The caller's own
     * onStart is called later, in onSuccess, once the URL is built.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        HashMap<String, String> commonHeaders = ApiUrls
                .getCommonHeaders();
        String sign;
        try {
            String Token = "=======getArticlesDyRequest========Token==>" + result;
            // The signed text joins the header values and paging arguments with no separator, so
            // columnId "7", offset 20 and count 10 add "72010" between appVersion and deviceID.
            sign = CryptoUtil.sign(result, commonHeaders.get("tenant") + commonHeaders.get("nonce")
                    + commonHeaders.get("timeStamp") + commonHeaders.get("version")
                    + commonHeaders.get("appVersion") + columnId + offset + count
                    + commonHeaders.get("deviceID") + commonHeaders.get("source"));
            String urlParams = ApiUrls.getArticlesUrl(type,
                    commonHeaders.get("sid"), columnId, offset, count,
                    commonHeaders.get("deviceID"), commonHeaders.get("uid"),
                    commonHeaders.get("source"), sign);
            Logger.debug("simpleGetRequest urlParams ", urlParams);

            if (callback != null) {
                callback.onStart();
            }

            if (requestManager.apiService == null) {
                requestManager.apiService = ServiceFactory.create(ApiService.class);
            }
            Call call = requestManager.apiService.getWithHeaders(urlParams,
                    commonHeaders.get("tenant"), result, commonHeaders.get("timeStamp"),
                    commonHeaders.get("nonce"), commonHeaders.get("version"),
                    commonHeaders.get("UserAgent"));
            call.enqueue(new ArticlesResponseCallback(this));

            // Keyed by the URL string, so an earlier pending call for the same URL is replaced in
            // the map.
            requestManager.pendingCalls.put(urlParams, call);
            calls[0] = call;
        } catch (GeneralSecurityException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFail(String error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
