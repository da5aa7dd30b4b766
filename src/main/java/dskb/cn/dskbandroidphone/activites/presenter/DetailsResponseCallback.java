/*
 * Turns the detail reply into an ActivitesDetailsBean for the presenter's view. Failure paths
 * other than the inner parse catch end in getActivitesDetailsData(null). A reply with success
 * false and an appToken message instead goes back through loadDetails until the shared retryCount
 * reaches 3.
 */
package dskb.cn.dskbandroidphone.activites.presenter;

import dskb.cn.dskbandroidphone.activites.bean.ActivitesDetailsBean;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DetailsResponseCallback implements Callback {
    final DetailsRequestCallback requestCallback;

    DetailsResponseCallback(final DetailsRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Arguments are unused, so internal paths call this with nulls.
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
        // The body is converted with toString and checked with StringUtils.isEmpty before any JSON
        // parsing.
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

                    // Token error: clears "app_token" and retries loadDetails with the same id
                    // while the shared retryCount is below 3. After that, the count is reset and
                    // the view gets null.
                    if (msg.contains("appToken")) {
                        requestCallback.presenter.cache.remove("app_token");
                        if (requestCallback.presenter.retryCount < 3) {
                            requestCallback.presenter.loadDetails(requestCallback.id);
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
                        // The whole body is parsed here, whereas the group, list and sata flows
                        // read a nested field.
                        ActivitesDetailsBean info = ActivitesDetailsBean.objectFromData(body);
                        if (requestCallback.presenter.view != null) {
                            requestCallback.presenter.view.getActivitesDetailsData(info);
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
            onFailure(null, null);
            e.printStackTrace();
        }
    }
}
