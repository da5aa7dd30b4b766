/*
 * Turns the reply to a signed request into a report to the caller's callback, or into a retry. A
 * JSON reply with both "success" and "msg" is treated as an envelope. A token rejection clears the
 * cached token and restarts signedRequest, and other failures pass msg on. A success envelope
 * yields data only for getUserBaseInfoDy, whose signStr is decrypted with a key built from the
 * request's nonce and deviceID. Any other JSON object goes to onSuccess unchanged.
 */
package dskb.cn.dskbandroidphone.network.request;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignedResponseCallback implements Callback {
    final SignedRequestCallback signedRequestCallback;
    /**
     * The commonHeaders map used to sign the request; only nonce and deviceID are read, to build
     * the decryption key.
     */
    final HashMap map;

    SignedResponseCallback(SignedRequestCallback signedRequestCallback, final HashMap map) {
        this.signedRequestCallback = signedRequestCallback;
        this.map = map;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (signedRequestCallback.callback != null)
            signedRequestCallback.callback.onFail("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx status becomes onFail("") through onFailure.
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        // A 2xx reply without a body gets its own message, "no return value : ".
        if (response.body() == null || response.body().toString() == null) {
            if (signedRequestCallback.callback != null)
                signedRequestCallback.callback.onFail(
                        "no return value : ");
            return;
        }
        String result = response.body().toString();
        if (!StringUtils.isBlank(result)) {
            try {
                // Text that is not a JSON object, such as a bare array or plain string, throws
                // here and is reported by the catch below.
                JSONObject json = new JSONObject(result);
                // Both keys must be present for the envelope branch. JSON with only one of them,
                // or neither, goes to onSuccess unchanged.
                if (json.has("success") && json.has("msg")) {
                    if (!json.optBoolean("success")) {
                        String msg = json.optString("msg");
                        // A msg mentioning "appToken" means the token was rejected. The cached
                        // token is dropped so signedRequest fetches a new one, and the request is
                        // retried while retryCount is below 3. Once the count reaches 3, the
                        // count is reset and the caller gets onFail with msg.
                        if (msg.contains("appToken")) {
                            CacheManager
                                    .getInstance(
                                            ReaderApplication.applicationContext)
                                    .remove(
                                            "app_token");
                            if (signedRequestCallback.requestManager.retryCount < 3) {
                                // The retry passes the original url, extraParam and callback, so
                                // the caller's callback receives the retry's result. Because the
                                // token cache was just cleared, the retry first fetches a new
                                // token, and retryCount rises only after signedRequest returns.
                                signedRequestCallback.requestManager.signedRequest(signedRequestCallback.url, signedRequestCallback.extraParam, signedRequestCallback.callback);
                                signedRequestCallback.requestManager.retryCount++;
                            } else {
                                signedRequestCallback.requestManager.retryCount = 0;
                                if (signedRequestCallback.callback != null) {
                                    signedRequestCallback.callback.onFail(msg);
                                }
                            }
                        } else {
                            if (signedRequestCallback.callback != null) {
                                // msg is passed on as it stands, or as "" when blank.
                                signedRequestCallback.callback.onFail(StringUtils.isBlank(msg) ? "" : msg);
                            }
                        }
                    } else {
                        // Only getUserBaseInfoDy carries data in a success envelope, inside
                        // signStr. For any other URL, a success envelope is reported as
                        // onFail("").
                        if (signedRequestCallback.url.contains("getUserBaseInfoDy?")) {
                            try {
                                // The key is a fixed prefix followed by the request's nonce and
                                // deviceID. It is stored in ReaderApplication.deviceIDSource and
                                // stays there after this call.
                                ReaderApplication
                                        .getInstace().deviceIDSource = "DEVICE_ID_SALT_PLACEHOLDER"
                                        + map.get("nonce")
                                        + map.get("deviceID");

                                String signStr = json
                                        .optString("signStr");
                                // Each space becomes "+" before decryption, for example "ab cd"
                                // turns into "ab+cd"; the replacement "\\+" writes a literal plus.
                                signStr = signStr
                                        .replaceAll(" ", "\\+");

                                String userinfo = CryptoUtil
                                        .decrypt(ReaderApplication.getInstace().deviceIDSource, signStr);
                                Logger.debug("loginOthersService",
                                        "loginOthersService-onResponse:" + response.toString());

                                // The caller receives the decrypted text, not the raw JSON reply.
                                if (signedRequestCallback.callback != null)
                                    signedRequestCallback.callback.onSuccess(userinfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (signedRequestCallback.callback != null)
                                    signedRequestCallback.callback.onFail("");
                            }
                        } else {
                            if (signedRequestCallback.callback != null)
                                signedRequestCallback.callback.onFail("");
                        }
                    }
                    return;
                }
                // JSON objects that are not envelopes reach the caller unchanged.
                if (signedRequestCallback.callback != null)
                    signedRequestCallback.callback.onSuccess(result);

            } catch (Exception e) {
                // Parse errors, and exceptions thrown by the caller's onSuccess, both end here as
                // onFail("").
                Logger.debug("JSON",
                        "JSON:" + e.getMessage());
                if (signedRequestCallback.callback != null)
                    signedRequestCallback.callback.onFail("");
            }
        } else {
            if (signedRequestCallback.callback != null)
                signedRequestCallback.callback.onFail("");
        }
    }
}
