/*
 * Reads the reply to the password login and reports to the caller's RequestCallback as a single
 * string: user info on success, the server message or "" on failure. A JSON body missing "success"
 * or "msg" yields its "userInfo" field run through CryptoUtil with the current application
 * deviceIDSource; success:false retries on token rejection or reports msg; success:true first
 * rebuilds deviceIDSource from this request's nonce and deviceID and decrypts "signStr" with it.
 * Because deviceIDSource is application-wide, a successful login changes the value that later
 * replies are processed with.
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

class LoginCallback implements Callback {

    final LoginTask task;
    /**
     * The headers used to sign the request, kept so the success branch builds deviceIDSource from
     * the same nonce and deviceID that were sent.
     */
    final HashMap<String, String> headers;

    LoginCallback(LoginTask task, HashMap<String, String> headers) {
        this.task = task;
        this.headers = headers;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (task.callback != null) {
            Logger.debug("loginService", "loginService-onFailure:" + t.getMessage());
            task.callback.onFail("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Null is checked before isSuccessful so a missing response is reported rather than
        // throwing; it is logged only when present.
        if (response == null || !response.isSuccessful()) {
            if (task.callback != null) {
                if (response != null) {
                    Logger.debug("loginService", "loginService-onFailure:" + response.toString());
                }
                task.callback.onFail("");
            }
            return;
        }

        String body = response.body().toString();

        if (StringUtils.isEmpty(body)) {
            if (task.callback != null) {
                Logger.debug("loginService", "loginService-onFailure:" + response.toString());
                task.callback.onFail("");
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Either key missing is treated as a user-info reply rather than a status reply.
            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                Logger.debug("loginService", "loginService-onResponse:" + response.toString());
                String md5UserInfo = jsonObject.optString("userInfo");

                // The field is passed through encrypt and then decrypt with the same
                // deviceIDSource, and the decrypt result is what the caller receives.
                String userInfo = CryptoUtil.encrypt(ReaderApplication.getInstace().deviceIDSource, md5UserInfo);
                userInfo = CryptoUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, userInfo);

                if (task.callback != null) {
                    task.callback.onSuccess(userInfo);
                }
            } else if (!jsonObject.optBoolean("success")) {
                String msg = jsonObject.optString("msg");
                // Same bounded retry as the other callbacks: counter values 0, 1 and 2 retry, and
                // at 3 it resets to 0 and reports msg.
                if (msg.contains("appToken")) {
                    task.accountService.cache.remove("app_token");
                    if (task.accountService.retryCount < 3) {
                        task.accountService.login(task.params, task.callback);
                        task.accountService.retryCount++;
                    } else {
                        task.accountService.retryCount = 0;
                        if (task.callback != null) {
                            task.callback.onFail(msg);
                        }
                    }
                } else if (!StringUtils.isEmpty(msg)) {
                    if (task.callback != null) {
                        Logger.debug("loginService", "loginService msg not null -onFailure:" + response.toString());
                        task.callback.onFail(msg);
                    }
                } else {
                    if (task.callback != null) {
                        Logger.debug("loginService", "loginService-onFailure:" + response.toString());
                        task.callback.onFail("");
                    }
                }
            } else {
                // Must be set before the decrypt below, which reads it; e.g. nonce "n1" and
                // deviceID "d9" give the fixed prefix followed by "n1d9".
                ReaderApplication.getInstace().deviceIDSource = "YOUR_DEVICE_SECRET_PREFIX" + headers.get("nonce") + headers.get("deviceID");
                Logger.debug("loginService", "loginService-onResponse:" + response.toString());
                String userInfo = jsonObject.optString("signStr");
                // Only this success path resets the shared counter, so a later flow starts with a
                // full set of retries.
                task.accountService.retryCount = 0;
                // Restores '+' characters that arrive as spaces, e.g. "ab cd" becomes "ab+cd",
                // before decrypting.
                userInfo = userInfo.replaceAll(" ", "+");
                userInfo = CryptoUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, userInfo);
                if (task.callback != null) {
                    task.callback.onSuccess(userInfo);
                }
            }
        } catch (Exception e) {
            // Covers JSON parse errors, decrypt failures and exceptions thrown by the caller's
            // onSuccess; all end as onFail("").
            if (task.callback != null) {
                Logger.debug("loginService", "loginService-onFailure:" + response.toString());
                task.callback.onFail("");
            }
            e.printStackTrace();
        }

    }
}
