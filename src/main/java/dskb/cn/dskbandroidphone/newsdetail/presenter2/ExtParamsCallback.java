/*
 * Handles the Retrofit response for the live dynamic-parameter request sent by ExtParamsRequest.
 * It delivers a LiveExtParamsBean, or null, to the presenter's LivingView, which it reaches
 * through request.task.presenter. A body is accepted when its success field is true. When success
 * is false and msg mentions appToken, the cached app token is removed. Every other outcome goes to
 * onFailure, which makes ExtParamsRequest give the view null data.
 */
package dskb.cn.dskbandroidphone.newsdetail.presenter2;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.newsdetail.model.LiveExtParamsBean;
import dskb.cn.dskbandroidphone.util.StringUtils;

import com.founder.common.util.Logger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ExtParamsCallback implements Callback{
    final ExtParamsRequest request;
    /**
     * This is the signature that ExtParamsRequest computed for this request. It is passed back to
     * buildExtParamsUrl in the appToken branch.
     */
    final String sign;

    ExtParamsCallback(ExtParamsRequest mRequest, String sign) {
        this.request = mRequest;
        this.sign = sign;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Network errors, non-success responses and unusable bodies all end here. The empty
        // message is ignored by ExtParamsRequest.onFail, which simply sends null to the view.
        request.onFail("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            // The arguments are null because onFailure does not read them.
            onFailure(null, null);
        }
        else {
            // The body's toString is treated as the raw JSON text. If that text is empty, no
            // callback reaches the view at all.
            String result = response.body().toString();
            if (!StringUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Two shapes are accepted. A body carrying both success and msg is judged by
                    // success. A body carrying only success is accepted when success is true.
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("msg");
                            if (msg.contains("appToken")) {
                                //若因AppToken非法而导致请求失败，则清除缓存的AppToken
                                CacheManager.getInstance(ReaderApplication
                                        .applicationContext).remove("app_token");

                                request.task.presenter.buildExtParamsUrl( request.task.liveId,request.task.aid, sign);

                            }
                            else {
                                onFailure(null, null);
                            }
                            return;
                        }
                        else {//动态参数获取成功
                            // If parsing fails the bean is null, and the view is still called,
                            // with null meaning no parameters.
                            LiveExtParamsBean bean = LiveExtParamsBean.objectFromData(result);
                            if(bean != null){
                                if(request.task.presenter.view != null){
                                    request.task.presenter.view.getLiveExtParamsData(bean);
                                }
                            }else{
                                if(request.task.presenter.view != null){
                                    request.task.presenter.view.getLiveExtParamsData(null);
                                }
                            }

                        }
                    }
                    else if (jsonObject.has("success") && jsonObject.optBoolean("success")) {
                        LiveExtParamsBean bean =LiveExtParamsBean.objectFromData(result);

                        if(bean != null){
                            if(request.task.presenter.view != null){
                                request.task.presenter.view.getLiveExtParamsData(bean);
                            }
                        }else{
                            if(request.task.presenter.view != null){
                                request.task.presenter.view.getLiveExtParamsData(null);
                            }
                        }
                    }
                    else {
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    // Any exception in this block, including one thrown by the view callback, is
                    // logged and turned into a failure.
                    Logger.d("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            }
        }
    }
}
