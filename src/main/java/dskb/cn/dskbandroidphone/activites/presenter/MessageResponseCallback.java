/*
 * Reports the outcome of the fetchMessage request to the caller's RequestCallback. Transport,
 * status, empty-body and parse failures call onSuccess with an empty string. A server reply with
 * success false calls onFail with its msg, and success calls onSuccess with msg. Token errors
 * restart fetchMessage with the same id and callback.
 */
package dskb.cn.dskbandroidphone.activites.presenter;

import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MessageResponseCallback implements Callback {
    final MessageRequestCallback requestCallback;

    MessageResponseCallback(final MessageRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Transport-level failures go to onSuccess with an empty string rather than to onFail.
        if (requestCallback.callback != null) {
            requestCallback.callback.onSuccess("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        String body = response.body().toString();
        if (StringUtils.isEmpty(body)) {
            onFailure(null, null);
            return;
        }
        try {
            //成功
            JSONObject object = new JSONObject(body);
            if (object.has("success") && object.has("msg")) {
                boolean success = object.optBoolean("success");
                if (!success) {
                    String msg = object.optString("msg");

                    // Token error: retries fetchMessage with the same id and callback. After three
                    // retries on the shared count, the count is reset and the callback gets onFail.
                    if (msg.contains("appToken")) {
                        requestCallback.presenter.cache.remove("app_token");
                        if (requestCallback.presenter.retryCount < 3) {
                            // The same id and caller callback are reused, so the caller receives
                            // exactly one final result from the retried chain.
                            requestCallback.presenter.fetchMessage(requestCallback.id,requestCallback.callback);
                            requestCallback.presenter.retryCount++;
                        } else {
                            requestCallback.presenter.retryCount = 0;
                            if (requestCallback.callback != null) {
                                // Once the retry limit is reached, the server's msg is handed to
                                // onFail.
                                requestCallback.callback.onFail(msg);
                            }
                        }
                    } else {
                        if (requestCallback.callback != null) {
                            requestCallback.callback.onFail(msg);
                        }
                    }

                } else if (requestCallback.callback != null) {//请求成功
                    // On success the payload delivered is the msg text itself.
                    String content = object.optString("msg");
                    requestCallback.callback.onSuccess(content);
                }
            } else {
                // Without both success and msg, the call is cancelled and the caller is not
                // notified.
                call.cancel();
            }
        } catch (Exception e) {
            onFailure(null, null);
            e.printStackTrace();
        }
    }
}
