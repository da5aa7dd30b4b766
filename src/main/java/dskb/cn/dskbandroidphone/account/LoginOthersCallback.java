/*
 * Reads the reply to the third-party login and reports a single string to the caller's
 * RequestCallback. It follows the same three reply shapes as LoginCallback, but most failure paths
 * go through onFailure(null, null), which reports an empty message, and a body missing "success"
 * or "msg" is passed on raw instead of being decoded. The success path rebuilds the
 * application-wide deviceIDSource from this request's nonce and deviceID and decrypts "signStr"
 * with it; unlike password login, it does not reset the shared retryCount.
 */
package dskb.cn.dskbandroidphone.account;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.util.StringUtils;
import com.founder.common.util.Logger;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginOthersCallback implements Callback {

    final LoginOthersTask task;

    /**
     * The signing headers, kept so deviceIDSource is built from the nonce and deviceID of this
     * request.
     */
    final HashMap<String, String> headers;

    LoginOthersCallback(LoginOthersTask task, HashMap<String, String> headers) {
        this.task = task;
        this.headers = headers;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (task.callback != null) {
            // also called internally with a null throwable
            String message = t != null ? t.getMessage() : "";
            Logger.debug("loginOthersService", "loginOthersService-onFailure:" + message);
            // The caller gets the throwable's message on a transport failure and "" on every
            // internal path.
            task.callback.onFail(message);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            if (task.callback != null) {
                if (response != null) {
                    Logger.debug("loginOthersService", "loginOthersService-onFailure:" + response.toString());
                }
                task.callback.onFail("");
            }
            return;
        }

        String body = response.body().toString();

        if (StringUtils.isEmpty(body)) {
            // An empty body is routed through onFailure(null, null), so the caller sees
            // onFail("").
            onFailure(null, null);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Either key missing counts as success and the raw body is passed unchanged.
            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                Logger.debug("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                if (task.callback != null) {
                    task.callback.onSuccess(body);
                }
            } else if (!jsonObject.optBoolean("success")) {
                String msg = jsonObject.optString("msg");
                // Retries while the shared counter is below 3; once exhausted the counter resets
                // and the caller gets onFail("") rather than msg.
                if (msg.contains("appToken")) {
                    task.accountService.cache.remove("app_token");
                    if (task.accountService.retryCount < 3) {
                        task.accountService.loginWithOthers(task.params, task.callback);
                        task.accountService.retryCount++;
                    } else {
                        task.accountService.retryCount = 0;
                        onFailure(null, null);
                    }
                } else {
                    // Any other rejection is reported as onFail(""); the server's msg is not
                    // passed on.
                    onFailure(null, null);
                }
            } else {
                try {
                    // Set before the decrypt that reads it below.
                    ReaderApplication.getInstace().deviceIDSource = "YOUR_DEVICE_SECRET_PREFIX" + headers.get("nonce") + headers.get("deviceID");

                    String userInfo = jsonObject.optString("signStr");
                    // Spaces are turned back into '+' before decrypting, e.g. "ab cd" becomes
                    // "ab+cd".
                    userInfo = userInfo.replaceAll(" ", "+");

                    userInfo = CryptoUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, userInfo);

                    Logger.debug("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                    if (task.callback != null) {
                        task.callback.onSuccess(userInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(null, null);
                }
            }
        } catch (Exception e) {
            onFailure(null, null);
            e.printStackTrace();
        }
    }
}
