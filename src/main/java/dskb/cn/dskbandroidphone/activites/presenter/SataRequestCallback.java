/*
 * Second step of loadSata: once the token arrives, it signs the sata request for one id and
 * enqueues it, and SataResponseCallback handles the reply. The call handle is kept in the
 * presenter's sataCall, which cancelCalls can cancel.
 */
package dskb.cn.dskbandroidphone.activites.presenter;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SataRequestCallback implements RequestCallback<String> {
    final ActivitesPresenter presenter;
    /**
     * Kept so SataResponseCallback can retry the same id after a token error.
     */
    final String id;

    SataRequestCallback(ActivitesPresenter presenter, final String id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String data) {  //data 是 appToken
        //再拿sata接口
        HashMap<String, String> headers = ApiUrls.getCommonHeaders();
        // Same order as the detail signature, with the id between appVersion and deviceID.
        String parameters = headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + id + headers.get("deviceID") + headers.get("source");

        try {
            // If signing throws, only the stack trace is printed and no request is made.
            String sign = CryptoUtil.sign(data, parameters);

            ApiService  service = ServiceFactory.create(ApiService.class);
            // The URL carries sid, id, uid, deviceID, source and the signature; the header values
            // come from the same map used for signing, so timeStamp and nonce match.
            presenter.sataCall = service.getWithHeaders(
                    ApiUrls.getActiveStatUrl(headers.get("sid"), id, headers.get("uid"),headers.get("deviceID"), headers.get("source"), sign),
                    headers.get("tenant"),
                    data,
                    headers.get("timeStamp"),
                    headers.get("nonce"),
                    headers.get("version"),
                    headers.get("UserAgent")
            );
            presenter.sataCall.enqueue(new SataResponseCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String msg) {

    }
}
