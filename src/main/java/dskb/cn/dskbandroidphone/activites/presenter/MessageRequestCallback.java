/*
 * Second step of fetchMessage: once the token arrives, it signs a request for one id, builds the
 * URL with ApiUrls.cancelActiveUrl and enqueues it, passing the reply to MessageResponseCallback.
 * It holds the caller's RequestCallback so the outcome goes to that caller instead of to the view.
 */
package dskb.cn.dskbandroidphone.activites.presenter;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class MessageRequestCallback implements RequestCallback<String> {
    final ActivitesPresenter presenter;
    final String id;
    /**
     * May be null; MessageResponseCallback checks it before every use.
     */
    final RequestCallback callback;

    MessageRequestCallback(ActivitesPresenter presenter, final String id, final RequestCallback requestCallback) {
        this.presenter = presenter;
        this.id = id;
        this.callback = requestCallback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String data) {  //data 是 appToken
        //再拿消息接口
        HashMap<String, String> headers = ApiUrls.getCommonHeaders();
        // Same field order as the detail and sata signatures, with the id between appVersion and
        // deviceID.
        String parameters = headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + id + headers.get("deviceID") + headers.get("source");

        try {
            // If signing throws, only the stack trace is printed and the caller's callback is not
            // invoked.
            String sign = CryptoUtil.sign(data, parameters);

            ApiService  service = ServiceFactory.create(ApiService.class);
            // Stored in messageCall so cancelCalls can stop it; the header values come from the
            // map used for signing.
            presenter.messageCall = service.getWithHeaders(
                    ApiUrls.cancelActiveUrl(headers.get("sid"), id, headers.get("uid"),headers.get("deviceID"), headers.get("source"), sign),
                    headers.get("tenant"),
                    data,
                    headers.get("timeStamp"),
                    headers.get("nonce"),
                    headers.get("version"),
                    headers.get("UserAgent")
            );
            presenter.messageCall.enqueue(new MessageResponseCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String msg) {

    }
}
