/*
 * Token callback used by HomeActivity to log out on the server. Once an app token arrives, it
 * signs the common header values, posts the logout request through Retrofit and hands the reply to
 * a LogoutResponseHandler, which reads this object's activity and reason.
 */
package dskb.cn.dskbandroidphone.home.ui;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class LogoutCallback implements RequestCallback<String> {

    final HomeActivity activity;
    /**
     * Reason for the logout; LogoutResponseHandler passes it on to loginOutMethod and uses it to
     * decide whether to show a toast.
     */
    final String reason;

    LogoutCallback(HomeActivity activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String appToken) {

        HashMap<String, String> map = ApiUrls.getCommonHeaders();
        try {
            // Signed text is tenant, nonce, timeStamp, version, appVersion, deviceID and source,
            // joined with no separators in this order.
            String signSource = map.get("tenant") +
                    map.get("nonce") +
                    map.get("timeStamp") +
                    map.get("version") +
                    map.get("appVersion") +
                    map.get("deviceID") +
                    map.get("source");
            String sign = CryptoUtil.sign(appToken, signSource);
            ApiService apiService = ServiceFactory.create(ApiService.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", map.get("sid"));
            params.put("deviceID", map.get("deviceID"));
            params.put("source", map.get("source"));
            params.put("sign", sign);


            // The headers repeat the signed nonce and timeStamp and send the fresh token; the call
            // is sent asynchronously.
            Call<String> call = apiService.post(ApiUrls.logoutUrl(), params, map.get("tenant"),
                    appToken, map.get("timeStamp"), map.get("nonce"), map.get("version"), map.get("UserAgent"));
            call.enqueue(new LogoutResponseHandler(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String error) {

    }
}
