/*
 * Turns the sata reply into an ActivitesSataBean for the view's getActivitesSataData. Failures
 * report null through getActivitesDetailsData, the same view method the details flow uses. Token
 * errors clear the cached token and rerun loadSata for the same id until the shared retryCount
 * reaches 3.
 */
package dskb.cn.dskbandroidphone.activites.presenter;

import dskb.cn.dskbandroidphone.activites.bean.ActivitesSataBean;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SataResponseCallback implements Callback {
    final SataRequestCallback requestCallback;

    SataResponseCallback(final SataRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Failure goes to getActivitesDetailsData with null, not to getActivitesSataData.
        if (requestCallback.presenter.view != null) {
            requestCallback.presenter.view.getActivitesDetailsData(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        // The body is converted with toString and checked with StringUtils.isEmpty before parsing.
        String body = response.body().toString();
        if (StringUtils.isEmpty(body)) {
            onFailure(null, null);
            return;
        }
        try {
            //成功
            JSONObject object = new JSONObject(body);
            // Without both success and msg, the call is cancelled and the view gets nothing.
            if (object.has("success") && object.has("msg")) {
                boolean success = object.optBoolean("success");
                if (!success) {
                    String msg = object.optString("msg");

                    // Token error: clears "app_token" and retries loadSata with the same id while
                    // the shared retryCount is below 3. After that, the count is reset and the
                    // failure is reported.
                    if (msg.contains("appToken")) {
                        requestCallback.presenter.cache.remove("app_token");
                        if (requestCallback.presenter.retryCount < 3) {
                            requestCallback.presenter.loadSata(requestCallback.id);
                            requestCallback.presenter.retryCount++;
                        } else {
                            requestCallback.presenter.retryCount = 0;
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }

                } else {//请求成功
                    try {
                        // Parses the info field as a JSON string, unlike the details flow, which
                        // parses the whole body.
                        ActivitesSataBean info = ActivitesSataBean.objectFromData(object.optString("info"));
                        if (requestCallback.presenter.view != null) {
                            requestCallback.presenter.view.getActivitesSataData(info);
                        }
                    } catch (Exception e) {
                        // A bean parse error is only printed; the view is not called.
                        e.printStackTrace();
                    }
                }
            } else {
                call.cancel();
            }
        } catch (Exception e) {
            // Any other parsing exception is reported as a failure, then printed.
            onFailure(null, null);
            e.printStackTrace();
        }
    }
}
