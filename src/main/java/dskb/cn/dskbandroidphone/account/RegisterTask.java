/*
 * Runs once RequestManager supplies the app token for a registration: it signs the request over
 * header values and the mobile, nickName, password, encryptMode and verifyCode params, adds
 * deviceID, source and sign to the params, and posts to the register URL. The headers map goes to
 * RegisterCallback so the reply is decoded with the nonce and deviceID that were sent.
 */
package dskb.cn.dskbandroidphone.account;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class RegisterTask implements RequestCallback<String> {
    final AccountService accountService;
    final ResultCallback callback;
    /**
     * Mutated below and reused by register on a retry, so each retry replaces the previous sign.
     */
    final HashMap<String, String> params;

    RegisterTask(AccountService accountService, ResultCallback callback, HashMap<String, String> params) {
        this.accountService = accountService;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(String token) {
        if (callback != null) {
            // The caller's onStart fires only when the token is available.
            callback.onStart();
        }
        HashMap<String, String> headers = ApiUrls.getCommonHeaders();

        try {
            // The fixed concatenation order is the signature input; any missing param is
            // concatenated as the text "null".
            String sign = CryptoUtil.encrypt(token, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + params.get("mobile") + params.get("nickName") + params.get("password") + params.get("encryptMode") + params.get("verifyCode") + headers.get("deviceID") + headers.get("source"));
            params.put("deviceID", headers.get("deviceID"));
            params.put("source", headers.get("source"));
            params.put("sign", sign);

            // Rebuilds the shared static api before posting.
            AccountService.api = ServiceFactory.create(ApiService.class);
            AccountService.api.post(UserApi.getInstance().getRegisterUrl(), params, headers.get("tenant"), token, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"))
                    .enqueue(new RegisterCallback(this, headers));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFail(String error) {

    }

    @Override
    public void onStart() {

    }
}
