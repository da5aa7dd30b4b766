/*
 * Reads the reply to the registration POST and reports to the caller's ResultCallback as a (flag,
 * text) pair. A body missing "success" or "msg" is cached under "login" and passed on raw;
 * success:false retries on token rejection through AccountService.register or reports msg;
 * success:true rebuilds the application-wide deviceIDSource from this request's nonce and deviceID
 * and passes on the decrypted "signStr". Transport failures, non-2xx replies, empty bodies and
 * parse errors all give onFail(false, "").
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

class RegisterCallback implements Callback {

    final RegisterTask task;

    /**
     * The signing headers, kept so deviceIDSource is built from the nonce and deviceID that were
     * sent.
     */
    final HashMap<String, String> headers;

    RegisterCallback(RegisterTask task, HashMap<String, String> headers) {
        this.task = task;
        this.headers = headers;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.debug("registService", "registService,onResponse:" + t.getMessage());
        if (task.callback != null) {
            task.callback.onFail(false, "");
            Logger.debug("MemberCenterMsg:", "result is failure!");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The response is logged before its status is checked.
        Logger.debug("registService", "registService,onResponse:" + response.toString());
        if (!response.isSuccessful()) {
            if (task.callback != null) {
                task.callback.onFail(false, "");
                Logger.debug("MemberCenterMsg:", "result is failure!");
            }
            return;
        }

        String body = response.body().toString();

        if (StringUtils.isEmpty(body)) {
            if (task.callback != null) {
                task.callback.onFail(false, "");
                Logger.debug("MemberCenterMsg:", "result is failure!");
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Either key missing counts as success; the raw body is stored under "login", whereas
            // the forgot-password callback removes that entry.
            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                task.accountService.cache.put("login", response.body().toString());
                if (task.callback != null) {
                    task.callback.onSuccess(true, response.body().toString());
                    Logger.debug("MemberCenterMsg:", "result is successful!");
                }
            } else if (!jsonObject.optBoolean("success")) {
                String msg = jsonObject.optString("msg");
                // Bounded retry on the shared counter: values 0 to 2 retry, and at 3 it resets to
                // 0 and the caller gets msg.
                if (msg.contains("appToken")) {
                    task.accountService.cache.remove("app_token");
                    if (task.accountService.retryCount < 3) {
                        task.accountService.register(task.params, task.callback);
                        task.accountService.retryCount++;
                    } else {
                        task.accountService.retryCount = 0;
                        if (task.callback != null) {
                            task.callback.onFail(false, msg);
                        }
                    }
                } else if (!StringUtils.isEmpty(msg)) {
                    if (task.callback != null) {
                        Logger.debug("loginService", "loginService msg not null -onFailure:" + response.toString());
                        task.callback.onFail(false, msg);
                    }
                } else {
                    if (task.callback != null) {
                        task.callback.onFail(false, "");
                        Logger.debug("MemberCenterMsg:", "result is failure!");
                    }
                }
            } else {
                // Set before the decrypt below, which reads it.
                ReaderApplication.getInstace().deviceIDSource = "YOUR_DEVICE_SECRET_PREFIX" + headers.get("nonce") + headers.get("deviceID");
                Logger.debug("loginService", "loginService-onResponse:" + response.toString());
                String userInfo = jsonObject.optString("signStr");
                // Spaces are restored to '+' before decrypting, e.g. "ab cd" becomes "ab+cd".
                userInfo = userInfo.replaceAll(" ", "+");
                userInfo = CryptoUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, userInfo);
                if (task.callback != null) {
                    // On this path the caller receives the decrypted user info, not the raw body.
                    task.callback.onSuccess(true, userInfo);
                }
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by the caller's onSuccess, which is then followed by
            // onFail.
            if (task.callback != null) {
                task.callback.onFail(false, "");
                Logger.debug("MemberCenterMsg:", "result is failure!");
            }
            e.printStackTrace();
        }

    }
}
