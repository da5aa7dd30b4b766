/*
 * Runs once fetchAppToken has a token for requestUserInfo. The token keys the signature over the
 * common header values and columnType, and is then sent as a header of the GET. A blank version
 * selects ApiUrls.getColumnsUrl, and any other value selects getColumnsVersionUrl, which also
 * carries version. The enqueued Call is stored under its URL in the manager's pendingCalls and in
 * slot 0 of the caller's array, and UserInfoResponseCallback handles the reply.
 */
package dskb.cn.dskbandroidphone.network.request;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Token callback for requestUserInfo. It signs columnType, picks the columns URL with or without
 * version, and sends the request. onFail passes a failed token fetch on to the caller's callback.
 */
class UserInfoCallback implements RequestCallback<String> {
    final RequestManager requestManager;
    final String columnType;
    final String version;
    final RequestCallback callback;
    /**
     * Shared with requestUserInfo's caller. Slot 0 stays null until onSuccess builds the call,
     * which happens before requestUserInfo returns only when the token was cached.
     */
    final Call[] calls;

    UserInfoCallback(RequestManager requestManager, final String columnType, final String version, final RequestCallback callback, final Call[] calls) {
        this.requestManager = requestManager;
        this.columnType = columnType;
        this.version = version;
        this.callback = callback;
        this.calls = calls;
    }

    /**
     * fetchAppToken calls this before it has a token; the caller's onStart is held back until
     * onSuccess.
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
            // The signed text joins tenant, nonce, timeStamp, version, appVersion, columnType,
            // deviceID and source with no separator. This version is the common header value, not
            // the version argument, which is never signed.
            sign = CryptoUtil.sign(result, commonHeaders.get("tenant") + commonHeaders.get("nonce")
                    + commonHeaders.get("timeStamp") + commonHeaders.get("version")
                    + commonHeaders.get("appVersion") + columnType
                    + commonHeaders.get("deviceID") + commonHeaders.get("source"));
            String urlParams;
            if (StringUtils.isBlank(version))
            {
                urlParams = ApiUrls.getColumnsUrl(
                        commonHeaders.get("sid"), columnType,
                        commonHeaders.get("deviceID"), commonHeaders.get("uid"),
                        commonHeaders.get("source"), sign);
            } else {
                urlParams = ApiUrls.getColumnsVersionUrl(
                        commonHeaders.get("sid"), columnType,
                        commonHeaders.get("deviceID"), version,
                        commonHeaders.get("uid"), commonHeaders.get("source"), sign);
            }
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
            call.enqueue(new UserInfoResponseCallback(this));
            // An earlier pending call with the same URL is replaced in the map.
            requestManager.pendingCalls.put(urlParams, call);
            calls[0] = call;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }
}
