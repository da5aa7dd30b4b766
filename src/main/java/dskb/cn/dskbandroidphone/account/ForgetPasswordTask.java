package dskb.cn.dskbandroidphone.account;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.security.GeneralSecurityException;
import java.util.HashMap;

//==================================================忘记密码=========================================================

class ForgetPasswordTask implements RequestCallback<String> {
    final AccountService accountService;
    final ResultCallback callback;
    final HashMap params;

    ForgetPasswordTask(AccountService accountService, ResultCallback callback, HashMap params) {
        this.accountService = accountService;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(String token) {
        if (callback != null) {
            callback.onStart();
        }
        HashMap headers = ApiUrls.getCommonHeaders();

        try {
            String sign = CryptoUtil.encrypt(token, (String) headers.get("tenant") + ((String) headers.get("nonce")) + ((String) headers.get("timeStamp")) + ((String) headers.get("version")) + ((String) headers.get("appVersion")) + ((String) params.get("mobile")) + ((String) params.get("password")) + ((String) params.get("encryptMode")) + (String) headers.get("deviceID") + (String) headers.get("source"));
            params.put("deviceID", ((String) headers.get("deviceID")));
            params.put("source", ((String) headers.get("source")));
            params.put("sign", sign);


            AccountService.api = ServiceFactory.create(ApiService.class);
            AccountService.api.post(UserApi.getInstance().getForgetPasswordUrl(), params, (String) headers.get("tenant"), token, (String) headers.get("timeStamp"), (String) headers.get("nonce"), (String) headers.get("version"), (String) headers.get("UserAgent"))
                    .enqueue(new ForgetPasswordCallback(this));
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
