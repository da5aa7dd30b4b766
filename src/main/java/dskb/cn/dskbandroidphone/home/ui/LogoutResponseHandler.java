/*
 * Retrofit callback that reads the server's reply to the logout request from LogoutCallback. It
 * acts only while the activity is alive, and only on a JSON body that has both "success" and
 * "msg".
 */
package dskb.cn.dskbandroidphone.home.ui;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutResponseHandler implements Callback<String> {

    final LogoutCallback logoutCallback;

    LogoutResponseHandler(LogoutCallback callback) {
        this.logoutCallback = callback;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A reply after the activity is finishing or destroyed is dropped, so nothing touches a
        // dead screen.
        if (logoutCallback.activity.isFinishing() || logoutCallback.activity.isDestroyed()) {
            return;
        }

        if (response != null && response.isSuccessful()) {
            // The body is read before the try block, so only the JSON parsing below falls through
            // to onFailure.
            String jsonStr = response.body().toString();
            if(StringUtils.isEmpty(jsonStr)) {
                onFailure(null, null);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // A reply missing either key is ignored silently.
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (!jsonObject.optBoolean("success")) {

                            // A failure whose msg mentions appToken clears the cached app_token
                            // and runs loginOutMethod with the original reason.
                            if (jsonObject.optString("msg").contains("appToken")) {
                                ((BaseActivity) logoutCallback.activity).mCache.remove("app_token");
                                logoutCallback.activity.loginOutMethod(logoutCallback.reason);
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            String msgStr;
                            try {
                                // Uses the literal "退出成功" when msg is absent. The toast is skipped
                                // when the reason contains "其他设备".
                                msgStr = jsonObject.optString("msg", "退出成功");
                                if (!logoutCallback.reason.contains("其他设备")) {
                                    ToastUtil.showToast(logoutCallback.activity, msgStr);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (Exception e) {
                    onFailure(null, null);
                    e.printStackTrace();
                }
            }
        } else {
            onFailure(null, null);
        }

        // Cancels the call after handling if it is not already cancelled.
        if(call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * Every failure path here, including the direct calls above with null arguments, ends in this
     * empty method.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
