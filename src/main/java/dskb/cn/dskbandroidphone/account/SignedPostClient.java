/*
 * Posts a signed user-info change. postSignedRequest first fetches an app token from
 * RequestManager. In that fetch's success callback it builds the common headers and signs a fixed
 * concatenation of header and parameter values with the token. It then adds the signature plus
 * deviceID and source to the caller's map and enqueues a Retrofit POST to UserApi's
 * modify-user-info URL. The JSON reply is translated into calls on the caller's RequestCallback.
 * One lazily created instance is shared, and it holds a CacheManager built from the application
 * context.
 */
package dskb.cn.dskbandroidphone.account;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.model.SyncLock;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import com.founder.common.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 带签名的网络请求
 */

public class SignedPostClient {

    public CacheManager cache;

    /**
     * volatile so the unsynchronised first null check in getInstance sees a fully constructed
     * object published by another thread.
     */
    private static volatile SignedPostClient instance = null;

    private SignedPostClient() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }


    public static SignedPostClient getInstance() {
        if (instance == null) {
            synchronized (SyncLock.class) {
                if (instance == null) {
                    instance = new SignedPostClient();
                }
            }
        }
        return instance;
    }

    /**
     * params is mutated once the token arrives, because deviceID, source and sign are written into
     * it. callback may be null, and every path checks it before calling it.
     */
    public void postSignedRequest(final HashMap params, final RequestCallback callback) {

        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFail(String data) {
                if (callback != null) {
                    // The token failure message is dropped, so the caller receives an empty
                    // string.
                    callback.onFail("");
                }
            }

            @Override
            public void onSuccess(final String appToken) {
                // Headers are read once, so the same nonce and timestamp values feed both the
                // signature and the request arguments.
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                String signature = null;

                try {
                    // Concatenation order is tenant, nonce, timeStamp, version, appVersion, uid,
                    // password, encryptMode, deviceID, source; reordering changes the signature. A
                    // missing key contributes the text "null" through string concatenation.
                    signature = CryptoUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") +
                            headers.get("timeStamp") + headers.get("version") +
                            headers.get("appVersion") + headers.get("uid") +
                            params.get("password") + params.get("encryptMode") +
                            headers.get("deviceID") + headers.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                //加签以后放进去的两个字段
                params.put("deviceID", headers.get("deviceID"));
                params.put("source", headers.get("source"));
                // The signature is stored in the same map as the signed fields, so the request
                // body carries it.
                params.put("sign", signature);

                // Tenant, app token, timestamp, nonce and version travel as separate arguments
                // beside the params map. The URL is fixed to UserApi's modify-user-info address.
                Call postSignedCall = ServiceFactory.create(ApiService.class)
                        .post(UserApi.getInstance().getModifyUserInfoUrl(), params, headers.get("tenant"),
                                appToken, headers.get("timeStamp"), headers.get("nonce"),
                                headers.get("version"), WebViewUtils.getUserAgent());
                postSignedCall.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (callback != null) {
                            callback.onFail("");
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // A null or non-2xx response goes through onFailure, so the caller sees
                        // the same empty-string failure as a network error.
                        if (response == null || !response.isSuccessful()) {
                            onFailure(null, null);
                            return;
                        }
                        final String result = response.body().toString();
                        if (StringUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject obj_result = new JSONObject(result);
                            // A missing success key reads as false. For example, {"success":true}
                            // or {"success":true,"auditStatusList":[]} gives onSuccess with the
                            // body. {"success":true,"auditStatusList":[1]} gives onFail with the
                            // body, and so does {"success":false}.
                            if (obj_result.optBoolean("success")) {
                                if (callback == null) {
                                    return;
                                }
                                JSONArray status = obj_result.optJSONArray("auditStatusList");
                                if (status == null || StringUtils.isEmpty(status.toString())) {
                                    callback.onSuccess(response.body().toString());
                                } else {
                                    if (status.length() > 0) {
                                        if (callback != null) {
                                            callback.onFail(result);
                                        }
                                    } else {
                                        callback.onSuccess(response.body().toString());
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail(result);
                                }
                            }
                        } catch (Exception e) {
                            Logger.d("JSON", "JSON:" + e.getMessage());
                            // Unparseable JSON is logged and then reported as the empty-string
                            // failure.
                            onFailure(null, null);
                        }
                    }
                });
            }
        });


    }
}
