/*
 * Second stage of RequestManager.signedRequest. fetchAppToken delivers the app token to onSuccess,
 * which signs extraParam with it, appends the device parameters and sign to url, and sends a GET
 * carrying the token as a header. The Call goes into the caller's one-slot array before it is
 * enqueued. SignedResponseCallback receives this object and the header map used for signing, and
 * turns the reply into the caller's onSuccess or onFail.
 */
package dskb.cn.dskbandroidphone.network.request;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class SignedRequestCallback implements RequestCallback<String> {
    final RequestManager requestManager;
    final String url;
    /**
     * Goes into the signed text only; it never appears in the URL built here.
     */
    final String extraParam;
    final RequestCallback callback;
    final Call[] calls;

    SignedRequestCallback(RequestManager requestManager, final String url, final String extraParam, final RequestCallback callback, final Call[] calls) {
        this.requestManager = requestManager;
        this.url = url;
        this.extraParam = extraParam;
        this.callback = callback;
        this.calls = calls;
    }

    /**
     * Empty because fetchAppToken calls it before the token exists. The caller's onStart comes
     * from onSuccess after the URL is built.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        HashMap<String, String> commonHeaders = ApiUrls
                .getCommonHeaders();
        String sign;
        String urlParams = null;
        try {
            // For getUserBaseInfoDy URLs, the isSingleLogin string resource goes between
            // extraParam and deviceID in the signed text. It is also added to the URL together
            // with sid, and SignedResponseCallback later decrypts that reply.
            if (url.contains("getUserBaseInfoDy?")) {
                sign = CryptoUtil
                        .sign(result,
                                commonHeaders
                                        .get("tenant")
                                        + commonHeaders
                                        .get("nonce")
                                        + commonHeaders
                                        .get("timeStamp")
                                        + commonHeaders
                                        .get("version")
                                        + commonHeaders
                                        .get("appVersion")
                                        + extraParam
                                        + ReaderApplication
                                        .getInstace()
                                        .getResources()
                                        .getString(
                                                R.string.isSingleLogin)
                                        + commonHeaders
                                        .get("deviceID")
                                        + commonHeaders
                                        .get("source"));

                // url must already hold a query, because each parameter is joined with "&". For
                // example, url "base/api/getUserBaseInfoDy?uid=5" becomes
                // "base/api/getUserBaseInfoDy?uid=5&sid=S&isSingleLogin=I&deviceID=D&source=R&sign=G".
                urlParams = url
                        + "&sid="
                        + commonHeaders.get("sid")
                        + "&isSingleLogin="
                        + ReaderApplication
                        .getInstace()
                        .getResources()
                        .getString(
                                R.string.isSingleLogin)
                        + "&deviceID="
                        + commonHeaders
                        .get("deviceID")
                        + "&source="
                        + commonHeaders
                        .get("source")
                        + "&sign=" + sign;
            } else {
                // Other URLs sign tenant, nonce, timeStamp, version, appVersion, extraParam,
                // deviceID and source joined with no separator. Only deviceID, source and sign are
                // appended to the URL.
                sign = CryptoUtil
                        .sign(result,
                                commonHeaders
                                        .get("tenant")
                                        + commonHeaders
                                        .get("nonce")
                                        + commonHeaders
                                        .get("timeStamp")
                                        + commonHeaders
                                        .get("version")
                                        + commonHeaders
                                        .get("appVersion")
                                        + extraParam
                                        + commonHeaders
                                        .get("deviceID")
                                        + commonHeaders
                                        .get("source"));
                urlParams = url + "&deviceID="
                        + commonHeaders.get("deviceID")
                        + "&source="
                        + commonHeaders.get("source")
                        + "&sign=" + sign;
            }
            Logger.debug("simpleGetRequest urlParams ", urlParams);
            // The caller's onStart fires only once signing has succeeded. A failed token fetch
            // therefore reaches the caller as onFail with no onStart before it.
            if (callback != null) {
                callback.onStart();
            }

            if (requestManager.apiService == null) {
                requestManager.apiService = ServiceFactory.create(ApiService.class);
            }
            // calls[0] is set before enqueue, and RequestManager.signedRequest reads the same
            // array right after fetchAppToken returns. The token fills the header slot. The same
            // commonHeaders map goes to SignedResponseCallback, so the nonce and deviceID used for
            // signing are still at hand for decryption.
            calls[0] = requestManager.apiService.getWithHeaders(urlParams,
                    commonHeaders.get("tenant"), result, commonHeaders.get("timeStamp"),
                    commonHeaders.get("nonce"), commonHeaders.get("version"),
                    commonHeaders.get("UserAgent"));
            calls[0].enqueue(new SignedResponseCallback(this, commonHeaders));

        } catch (GeneralSecurityException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Every token failure reaches the caller as onFail(""), whatever the cause.
     */
    @Override
    public void onFail(String error) {
        if (callback != null)
            callback.onFail("");
    }
}
