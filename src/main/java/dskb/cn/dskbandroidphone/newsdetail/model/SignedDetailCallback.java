/*
 * Receives the app token for NewsDetailModel.fetchSignedDetail and sends the signed detail
 * request. On success it signs the common header values plus the url with the token, builds the
 * signed URL through TemplateApi, and sends a GET with header values. The call and the service are
 * stored on the shared model, and the reply is handed to SignedResponseCallback. A token failure
 * triggers one repeat fetch, controlled by the model's canRetry flag.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.template.TemplateApi;
import com.founder.common.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SignedDetailCallback implements RequestCallback<String> {
    /**
     * All three fields are read by SignedResponseCallback through its parent reference.
     */
    final NewsDetailModel model;
    final RequestCallback callback;
    final String url;

    SignedDetailCallback(NewsDetailModel model, RequestCallback callback, String url) {
        this.model = model;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onFail(String error) {
        // canRetry lives on the shared singleton. A failure after the retry goes to the callback
        // and gives the next request its retry again.
        if (model.canRetry) {
            Logger.info("log", "第一次失败，再次请求一次.");
            model.fetchSignedDetail(url, callback);
            model.canRetry = false;
        } else {
            model.canRetry = true;
            if (callback != null) {
                callback.onFail(error);
            }
        }
    }

    @Override
    public void onSuccess(String result) {
        // onStart fires only after a token has been obtained, not when fetchSignedDetail is first
        // called.
        if (callback != null) {
            callback.onStart();
        }
        // The header map is built from the url, and it also supplies the sid and UserAgent values
        // used below.
        HashMap<String, String> map = ApiUrls.getCommonHeadersWithAid(url);
        try {
            // The signing order differs from the event post: tenant, nonce, timeStamp, version,
            // appVersion, url, deviceID, uid, source. Any change in order or in the parts changes
            // the signature.
            String sign = CryptoUtil.sign(result, map.get("tenant") + map.get("nonce") +
                    map.get("timeStamp") + map.get("version") + map.get("appVersion") + url +
                    map.get("deviceID") + map.get("uid") + map.get("source"));
            // A new service and call are stored on the singleton on every success, so overlapping
            // fetches overwrite each other's request.
            model.api = ServiceFactory.create(ApiService.class);
            model.request = model.api.getWithHeaders(
                    TemplateApi.getApi().buildSignedUrl(map.get("sid"), url, map.get("uid"), map.get("deviceID"), map.get("source"), sign),
                    map.get("tenant"), result, map.get("timeStamp"),
                    map.get("nonce"), map.get("version"), map.get("UserAgent"));
            // The reply handler is always created here with retry false, so its result reaches the
            // caller.
            model.request.enqueue(new SignedResponseCallback(this, false));
        } catch (GeneralSecurityException e) {
            // If signing throws, no request is sent and the callback, which has already had
            // onStart, gets no further call.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

    }
}
