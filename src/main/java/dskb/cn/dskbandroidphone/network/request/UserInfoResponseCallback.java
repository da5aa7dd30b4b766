/*
 * Maps the reply to a requestUserInfo GET onto the caller's callback. A 2xx JSON object without
 * both "success" and "msg" is the data and goes to onSuccess unchanged. A null body gives "no
 * return value : ". Envelopes, blank bodies, non-2xx statuses, parse errors and transport failures
 * give onFail(""), except a token rejection, which may trigger a resend instead.
 */
package dskb.cn.dskbandroidphone.network.request;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserInfoResponseCallback implements Callback {
    final UserInfoCallback userInfoCallback;

    UserInfoResponseCallback(UserInfoCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (userInfoCallback.callback != null)
            userInfoCallback.callback.onFail("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        // Only this case uses "no return value : "; every other failure here ends as onFail("").
        if (response.body() == null || response.body().toString() == null) {
            if (userInfoCallback.callback != null)
                userInfoCallback.callback.onFail(
                        "no return value : ");
            return;
        }
        String result = response.body().toString();

        if (StringUtils.isBlank(result)) {
            onFailure(null, null);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            // The presence of both keys is what marks an envelope; their values are read only
            // inside this branch.
            if (jsonObject.has("success") && jsonObject.has("msg")) {
                if (!jsonObject.optBoolean("success")) {
                    String msg = jsonObject
                            .optString("msg");
                    // As on the article and signed paths, a rejected token is dropped and the
                    // request sent again while the shared retryCount is below 3. At 3 or more,
                    // the count is reset and the caller gets onFail("").
                    if (msg.contains("appToken")) {
                        CacheManager
                                .getInstance(
                                        ReaderApplication.applicationContext)
                                .remove(
                                        "app_token");
                        if (userInfoCallback.requestManager.retryCount < 3) {
                            // The retry receives the original callback but a new call array, which
                            // the caller of the first request never sees. retryCount rises only
                            // after requestUserInfo returns.
                            userInfoCallback.requestManager.requestUserInfo(userInfoCallback.columnType,
                                    userInfoCallback.version, userInfoCallback.callback);
                            userInfoCallback.requestManager.retryCount++;
                        } else {
                            userInfoCallback.requestManager.retryCount = 0;
                            onFailure(null, null);
                        }
                    } else {
                        // Any other failure message is reported as onFail(""), and the server's
                        // msg is dropped.
                        onFailure(null, null);
                    }
                } else {
                    // A success envelope carries no data on this path and is reported as
                    // onFail("").
                    onFailure(null, null);
                }
                return;
            }
            if (userInfoCallback.callback != null) {
                // The caller gets the raw reply text, not the parsed object.
                userInfoCallback.callback.onSuccess(result);
            }
        } catch (Exception e) {
            Logger.debug("JSON", "JSON:" + e.getMessage());
            // Parse errors, and exceptions from the caller's onSuccess, both become onFail("").
            onFailure(null, null);
        }
    }
}
