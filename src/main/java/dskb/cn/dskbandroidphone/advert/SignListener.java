/*
 * Receives the app token from the token fetch, signs the column request with it and sends it
 * through Retrofit, leaving the reply to ResponseHandler. Its presenter, columnId and callback
 * fields are read by ResponseHandler for callbacks and reloads. onStart and onFail are empty, so a
 * failed token fetch never reaches the caller's callback.
 */
package dskb.cn.dskbandroidphone.advert;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class SignListener implements ResultCallback<String> {
    final ColumnAdPresenter presenter;
    final String columnId;
    final RequestCallback callback;

    SignListener(ColumnAdPresenter columnAdPresenter, String columnId, RequestCallback requestCallback) {
        this.presenter = columnAdPresenter;
        this.columnId = columnId;
        this.callback = requestCallback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(boolean init, String appToken) {
        // The tenant, nonce, timeStamp and version read here feed both the signature and the
        // request headers, so the two carry the same values.
        HashMap<String, String> signUrlHeader = ApiUrls.getCommonHeaders();
        String tenant = signUrlHeader.get("tenant");
        String nonce = signUrlHeader.get("nonce");
        String timeStamp = signUrlHeader.get("timeStamp");
        String version = signUrlHeader.get("version");
        String deviceID = signUrlHeader.get("deviceID");
        String source = signUrlHeader.get("source");
        String appVersion = signUrlHeader.get("appVersion");
        String uid = signUrlHeader.get("uid");

        try {
            String columnSign = null;
            try {
                 // The signed text joins tenant, nonce, timeStamp, version, appVersion, columnId,
                 // uid, deviceID and source in that order. Reordering them changes the signature.
                 columnSign = CryptoUtil.sign(appToken, tenant + nonce + timeStamp + version
                        + appVersion + columnId + uid + deviceID + source);
            } catch (GeneralSecurityException e) {
                // If signing fails, columnSign stays null and the request is still sent, with
                // "sign=null" in the URL.
                e.printStackTrace();
            }
            ApiService service = ServiceFactory.create(ApiService.class);
            String adUrl = presenter.buildAdUrl(columnId, columnSign);
            // The app token travels as a header as well as being the signing key.
            Call call = service.getWithHeaders(adUrl, tenant,  appToken, timeStamp,
                    nonce, version, WebViewUtils.getUserAgent());
            // The handler gets this listener so it can reach the presenter for retries and the
            // caller's callback.
            call.enqueue( new ResponseHandler(this,appToken));

        } catch (Exception e) {
            // Errors while building or enqueuing the call are only printed, and the caller's
            // callback is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(boolean init, String appToken) {

    }
}
