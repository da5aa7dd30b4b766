/*
 * Handles the reply to the signed tip-off list request and turns it into a call to onTipOffsLoaded
 * on the fragment. On success the fragment gets a parsed TipOffListBean and an empty message; on
 * failure it gets null and the server's msg, or an empty string. A reply whose success flag is
 * false and whose msg mentions appToken instead clears the cached token and restarts the load
 * through the presenter, bounded by its retryCount. The presenter, page parameters and view are
 * all reached through the TipOffTokenCallback that created this object.
 */
package dskb.cn.dskbandroidphone.crypto;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.home.model.TipOffListBean;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TipOffListCallback implements Callback{

    /**
     * Source of the presenter and of the lastFileId and rowNumber used when a load is restarted.
     */
    final TipOffTokenCallback tokenCallback;
    /**
     * The app token this request was signed with and sent under.
     */
    final String token;

    TipOffListCallback(TipOffTokenCallback tokenCallback, String token) {
        this.tokenCallback = tokenCallback;
        this.token = token;
    }

    /**
     * Also called directly from onResponse with null arguments once retries run out, so call and t
     * are not read here.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        if (tokenCallback.presenter.view != null) {
            tokenCallback.presenter.view.onTipOffsLoaded(null,"");
            Logger.d("MemberCenterMsg:", "result is failure!");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {


        if(response != null && response.isSuccessful()) {
            // toString on the body gives the raw reply text for the String call made by
            // TipOffTokenCallback.
            final String data = response.body().toString();
            if(!StringUtils.isEmpty(data)){
                try {

                    JSONObject jsonObj = new JSONObject(data);
                    // Only replies carrying both "success" and "msg" are checked for the token
                    // error; a reply missing either key is parsed straight into a bean.
                    if(jsonObj.has("success")&&jsonObj.has("msg")){
                        if(!jsonObj.optBoolean("success")){
                            // Example: {"success":false,"msg":"appToken expired"} takes the retry
                            // path, while {"success":false,"msg":"no data"} sends "no data" to the
                            // view with a null bean.
                            if (jsonObj.optString("msg").contains("appToken")) {

                                // Token rejected: drop the cached token and retry up to 3 times
                                tokenCallback.presenter.cache.remove("app_token");
                                // Reloads while the count is 0, 1 or 2, so at most 3 retries.
                                // After that the count is reset and the view gets a null bean.
                                if(tokenCallback.presenter.retryCount < 3){
                                    // Restarts the whole chain at loadTipOffList with the same
                                    // page parameters, after the cached token entry has been
                                    // removed.
                                    tokenCallback.presenter.loadTipOffList(tokenCallback.lastFileId, tokenCallback.rowNumber);
                                    tokenCallback.presenter.retryCount+=1;
                                }else{
                                    tokenCallback.presenter.retryCount = 0;
                                    // Reuses the failure path, which gives the view a null bean
                                    // and an empty message.
                                    onFailure(null, null);
                                }
                            }else{

                                try {
                                    // Parses the text again only to read msg, which becomes the
                                    // message shown with the null bean.
                                    JSONObject jsonObject = new JSONObject(data);
                                    if (jsonObject.has("msg")) {
                                        tokenCallback.presenter.view.onTipOffsLoaded(null,jsonObject.get("msg").toString());
                                    }else{
                                        tokenCallback.presenter.view.onTipOffsLoaded(null,"");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            if (tokenCallback.presenter.view != null) {
                                // With success true, the whole reply text is parsed into the bean
                                // and passed on with an empty message.
                                TipOffListBean bean = TipOffListBean.objectFromData(data);
                                tokenCallback.presenter.view.onTipOffsLoaded(bean,"");
                                Logger.d("MemberCenterMsg:", "result is successful!");
                            }
                        }
                    }else{
                        if (tokenCallback.presenter.view != null) {
                            TipOffListBean bean = TipOffListBean.objectFromData(data);
                            tokenCallback.presenter.view.onTipOffsLoaded(bean,"");
                            Logger.d("MemberCenterMsg:", "result is successful!");
                        }
                    }

                } catch (Exception e) {
                    // Any exception while parsing or delivering ends up here; the reply is parsed
                    // again to pass its msg along, and if that parse also fails the view is not
                    // called.
                    if (tokenCallback.presenter.view != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("msg")) {
                                tokenCallback.presenter.view.onTipOffsLoaded(null,jsonObject.get("msg").toString());
                            }else{
                                tokenCallback.presenter.view.onTipOffsLoaded(null,"");
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        Logger.d("MemberCenterMsg:", "result is failure!");
                    }
                    e.printStackTrace();
                }
            }else{
                // Reached when a successful response has an empty body text.
                if (tokenCallback.presenter.view != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("msg")) {
                            tokenCallback.presenter.view.onTipOffsLoaded(null,jsonObject.get("msg").toString());
                        }else{
                            tokenCallback.presenter.view.onTipOffsLoaded(null,"");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Logger.d("MemberCenterMsg:", "result is failure!");
                }
            }

        } else {

            // Non-2xx or null response: msg is looked up in the error body. If that body is
            // missing or not JSON, the view gets a null bean and an empty message.
            if (tokenCallback.presenter.view != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response != null && response.errorBody() != null ? response.errorBody().string() : "");
                    if (jsonObject.has("msg")) {
                        tokenCallback.presenter.view.onTipOffsLoaded(null,jsonObject.get("msg").toString());
                    }else{
                        tokenCallback.presenter.view.onTipOffsLoaded(null,"");
                    }
                } catch (Exception e) {
                    tokenCallback.presenter.view.onTipOffsLoaded(null,"");
                    e.printStackTrace();
                }
                Logger.d("MemberCenterMsg:", "result is failure!");
            }
        }

    }
}
