/*
 * Turns the reply to the signed column-advert request into a callback on the caller's
 * RequestCallback held by SignListener. An empty or unsuccessful reply fails. JSON with success
 * false and a msg containing "appToken" clears the cached token and reloads through the presenter,
 * up to a limit. Any other success-false reply fails with null. A reply with success true, or one
 * lacking either key, passes its raw text to onSuccess.
 */
package dskb.cn.dskbandroidphone.advert;

import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseHandler implements  Callback {
    final  SignListener signListener;
    final String appToken;
    ResponseHandler(SignListener signListener, String appToken) {
        this.signListener = signListener;
        this.appToken = appToken;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // On a transport-level failure, the app token rather than any message text is passed as
        // the first argument to onFail.
        if (response == null  || !response.isSuccessful()){
            RequestCallback callback = signListener.callback;
            if (callback != null) {
                callback.onFail(appToken, signListener.columnId);
            }
            return;
        }
        // The raw text is whatever toString of the body gives. The same string is later parsed and
        // passed to the callbacks.
        String mess  = response.body().toString();
        if (StringUtils.isEmpty(mess)){
            RequestCallback callback = signListener.callback;
            if (callback != null) {
                callback.onFail(mess, signListener.columnId);
            }
            return;
        }

        try {
            JSONObject json = new JSONObject(mess);
            // A reply missing either "success" or "msg" is taken as a result and goes to onSuccess
            // below.
            if (json.has("success") && json.has("msg")) {
                if (!json.optBoolean("success")) {
                    String msg = json.optString("msg");
                    if (msg.contains("appToken")) {
                        // Rejected token: drop the cached one and retry a limited number of times
                        signListener.presenter.cache.remove("app_token");
                        // The count lives on the presenter. Past the limit of 3 the callback
                        // fails and the count starts again.
                        if (signListener.presenter.retryCount < 3) {
                            // With retryCount at 0, 1 and 2 a reload starts, so at most three
                            // reloads run. At 3 the count goes back to 0 and the caller fails.
                            // Nothing resets the count on success.
                            signListener.presenter.loadColumnWindow(signListener.columnId, signListener.callback);
                            signListener.presenter.retryCount=signListener.presenter.retryCount +1;
                        } else {
                            signListener.presenter.retryCount = 0;
                            if (signListener.callback != null) {
                                signListener.callback.onFail(null, signListener.columnId);
                            }
                        }
                    } else {
                        try {
                            if (new JSONObject(mess).has("msg")) {
                                signListener.callback.onFail(null, signListener.columnId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    if (signListener.callback != null) {
                        signListener.callback.onSuccess(mess, signListener.columnId);
                    }
                }
            } else {
                if (signListener.callback != null) {
                    signListener.callback.onSuccess(mess, signListener.columnId);
                }
            }

        }catch ( Exception e){
            if (signListener.callback != null) {
                signListener.callback.onFail(mess, signListener.columnId);
            }
            e.printStackTrace();
        }


    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A network failure is reported the same way as an unsuccessful response, with the app
        // token as the first argument.
        RequestCallback callback = signListener.callback;
        if (callback != null) {
            callback.onFail(appToken, signListener.columnId);
        }
    }
}
