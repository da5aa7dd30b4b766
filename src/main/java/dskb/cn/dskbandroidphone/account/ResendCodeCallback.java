/*
 * Reads the reply to a resent SMS verification code and reports to the caller's ResultCallback as
 * a (flag, Object) pair. Failure messages are taken from the "msg" field of a JSON object, either
 * the app token string itself on transport or status failures, or the reply body otherwise,
 * falling back to "". On a token rejection it drops the cached token and calls
 * AccountService.sendVerifyCode, not resendVerifyCode, without checking or changing retryCount.
 * Several paths call the caller's callback without a null check, so resendVerifyCode needs a
 * non-null callback.
 */
package dskb.cn.dskbandroidphone.account;

import dskb.cn.dskbandroidphone.util.StringUtils;
import com.founder.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResendCodeCallback implements Callback {

    final ResendCodeTask task;

    /**
     * The app token string, kept to supply a failure message when there is no usable reply.
     */
    final String token;

    ResendCodeCallback(ResendCodeTask task, String token) {
        this.task = task;
        this.token = token;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (task.callback != null) {
            try {
                // The token string is parsed as JSON; its "msg" value is reported if present,
                // otherwise "", and a parse error also yields "".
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
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A missing response or a non-2xx status is reported from the token string, as in
        // onFailure.
        if (response == null || !response.isSuccessful()) {
            try {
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
            return;
        }

        String body = response.body().toString();

        // If parsing here throws, the exception is only printed and the caller receives no
        // callback.
        if (StringUtils.isEmpty(body)) {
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
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Either key missing counts as success and the raw body is passed on.
            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                if (task.callback != null) {
                    task.callback.onSuccess(true, response.body().toString());
                    Logger.debug("MemberCenterMsg:", "result is successful!");
                }
            } else if (!jsonObject.optBoolean("success")) {
                String msg = jsonObject.optString("msg");
                // The retry goes through sendVerifyCode, so it is bounded by SendCodeCallback's
                // counter check rather than by a check here.
                if (msg.contains("appToken")) {
                    task.accountService.cache.remove("app_token");
                    task.accountService.sendVerifyCode(task.params, task.callback);
                } else {
                    if (jsonObject.has("msg")) {
                        // The msg value is passed as the Object returned by get, not converted to
                        // a String.
                        task.callback.onFail(false, jsonObject.get("msg"));
                    } else {
                        task.callback.onFail(false, "");
                    }
                }
            } else {
                // Explicit success reports the raw body with flag true.
                task.callback.onSuccess(true, response.body().toString());
                Logger.debug("MemberCenterMsg:", "result is successful!");

            }
        } catch (Exception e) {
            // On any exception the body is parsed again to pull out "msg"; if that parse also
            // fails, the caller gets no callback.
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
            e.printStackTrace();
        }

    }
}
