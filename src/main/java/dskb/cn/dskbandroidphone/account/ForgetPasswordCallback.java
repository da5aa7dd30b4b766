/*
 * Reads the reply to the signed forgot-password POST and reports to the caller's ResultCallback as
 * a (flag, text) pair. A transport failure, a non-2xx status, an empty body or unparseable JSON
 * all give onFail(false, ""). A JSON body missing either "success" or "msg" counts as success and
 * clears the cached "login" entry; an explicit success:false whose msg mentions "appToken" drops
 * the cached token and re-enters AccountService.forgetPassword with the same params and callback,
 * bounded by the shared retryCount.
 */
package dskb.cn.dskbandroidphone.account;

import dskb.cn.dskbandroidphone.util.StringUtils;
import com.founder.common.util.Logger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgetPasswordCallback implements Callback {

    final ForgetPasswordTask task;

    ForgetPasswordCallback(ForgetPasswordTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Reached when no HTTP reply arrived at all; the caller gets an empty message rather than
        // the throwable's text.
        Logger.debug("forgetPwdService", "forgetPwdService,onResponse:" + t.getMessage());
        if (task.callback != null) {
            task.callback.onFail(false, "");
            Logger.debug("MemberCenterMsg:", "result is failure!");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Logger.debug("registService", "registService,onResponse:" + response.toString());
        if (!response.isSuccessful()) {
            if (task.callback != null) {
                task.callback.onFail(false, "");
                Logger.debug("forgetPwdService:", "result is failure!");
            }
            return;
        }

        // A successful status is taken to carry a body; its toString is the text parsed below.
        String body = response.body().toString();

        if (StringUtils.isEmpty(body)) {
            if (task.callback != null) {
                task.callback.onFail(false, "");
                Logger.debug("forgetPwdService:", "result is failure!");
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Either key missing is treated as success: the cached "login" entry is removed and
            // the raw body is passed on.
            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                task.accountService.cache.remove("login");
                if (task.callback != null) {
                    task.callback.onSuccess(true, response.body().toString());
                    Logger.debug("forgetPwdService:", "result is successful!");
                }
            } else {
                boolean success = jsonObject.optBoolean("success");
                if (!success) {
                    String msg = jsonObject.optString("msg");
                    // Starting from 0, the first three token rejections each trigger a retry
                    // (0→1→2→3); the fourth resets the counter to 0 and reports the whole body as
                    // a failure.
                    if (msg.contains("appToken")) {
                        task.accountService.cache.remove("app_token");
                        if (task.accountService.retryCount < 3) {
                            task.accountService.forgetPassword(task.params, task.callback);
                            task.accountService.retryCount++;
                        } else {
                            task.accountService.retryCount = 0;
                            if (task.callback != null) {
                                task.callback.onFail(false, body);
                            }
                        }
                    } else if (!StringUtils.isEmpty(msg)) {
                        if (task.callback != null) {
                            Logger.debug("forgetPwdService", "forgetPwdService msg not null -onFailure:" + response.toString());
                            task.callback.onFail(false, body);
                        }
                    } else {
                        if (task.callback != null) {
                            task.callback.onFail(false, body);
                            Logger.debug("forgetPwdService:", "result is failure!");
                        }
                    }
                } else {
                    if (task.callback != null) {
                        task.callback.onSuccess(success, body);
                        Logger.debug("forgetPwdService:", "result is successful!");
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions thrown from the caller's own onSuccess above are caught here too, so such
            // a caller then also receives onFail.
            if (task.callback != null) {
                task.callback.onFail(false, "");
                Logger.debug("forgetPwdService:", "result is failure!");
            }
            e.printStackTrace();
        }

    }
}
