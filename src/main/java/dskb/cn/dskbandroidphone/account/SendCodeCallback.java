/*
 * Reads the reply to an SMS verification-code request and reports to the caller's ResultCallback
 * as a (flag, Object) pair. On a non-2xx or missing response it reports the "msg" field of the app
 * token string parsed as JSON; on a rejected reply it reports the "msg" field of the body. A body
 * missing "success" or "msg" counts as success and is passed on raw. A token rejection drops the
 * cached token and re-enters AccountService.sendVerifyCode, bounded by the shared retryCount;
 * ResendCodeCallback's retries also land here.
 */
package dskb.cn.dskbandroidphone.account;

import dskb.cn.dskbandroidphone.util.StringUtils;
import com.founder.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendCodeCallback implements Callback {

    final SendCodeTask task;

    /**
     * The app token string, kept to supply a failure message when the response is unusable.
     */
    final String token;

    SendCodeCallback(SendCodeTask task, String token) {
        this.task = task;
        this.token = token;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Transport failures report "" here, unlike ResendCodeCallback, which reads a message from
        // the token.
        if (task.callback != null) {
            task.callback.onFail(false, "");
            Logger.debug("MemberCenterMsg:", "result is failure!");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            if (task.callback != null) {
                try {
                    // The token string is parsed as JSON; its "msg" value is reported if present,
                    // otherwise "", and a parse error also gives "".
                    JSONObject jsonObject = new JSONObject(token);
                    if (jsonObject.has("msg")) {
                        task.callback.onFail(false, jsonObject.get("msg"));
                    } else {
                        task.callback.onFail(false, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    task.callback.onFail(false, "");
                }
                Logger.debug("MemberCenterMsg:", "result is failure!");
            }
            return;
        }

        String body = response.body().toString();

        // If parsing here throws, the exception is only printed and the caller hears nothing
        // further.
        if (StringUtils.isEmpty(body)) {
            if (task.callback != null) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("msg")) {
                        task.callback.onFail(false, jsonObject.get("msg"));
                    } else {
                        task.callback.onFail(false, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.debug("MemberCenterMsg:", "result is failure!");
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Either key missing is treated as success and the raw body is passed on.
            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                if (task.callback != null) {
                    task.callback.onSuccess(true, response.body().toString());
                    Logger.debug("MemberCenterMsg:", "result is successful!");
                }
            } else if (!jsonObject.optBoolean("success")) {
                String msg = jsonObject.optString("msg");
                // Starting from 0, three token rejections retry (0→1→2→3) and the fourth resets
                // the counter to 0 and reports msg.
                if (msg.contains("appToken")) {
                    task.accountService.cache.remove("app_token");
                    if (task.accountService.retryCount < 3) {
                        task.accountService.sendVerifyCode(task.params, task.callback);
                        task.accountService.retryCount++;
                    } else {
                        task.accountService.retryCount = 0;
                        if (task.callback != null) {
                            task.callback.onFail(false, msg);
                        }
                    }
                } else {
                    // Other rejections re-parse the body and report its "msg" value as an Object.
                    try {
                        JSONObject jsonObject1 = new JSONObject(body);
                        if (jsonObject1.has("msg")) {
                            task.callback.onFail(false, jsonObject1.get("msg"));
                        } else {
                            task.callback.onFail(false, "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Explicit success reports the raw body with flag true.
                try {
                    JSONObject jsonObject1 = new JSONObject(body);
                    if (jsonObject1.has("msg")) {
                        task.callback.onSuccess(true, body);
                    } else {
                        task.callback.onFail(false, "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Covers parse errors and exceptions from the caller's own callbacks; the body is
            // parsed again for "msg", and if that fails too the caller gets no callback.
            if (task.callback != null) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("msg")) {
                        task.callback.onFail(false, jsonObject.get("msg"));
                    } else {
                        task.callback.onFail(false, "");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                Logger.debug("MemberCenterMsg:", "result is failure!");
            }
            e.printStackTrace();
        }

    }
}
