/*
 * Sends a user event on an article, such as a like or a collect, to the server and hands the
 * parsed reply to the caller. It first fetches an app token through RequestManager, signs a string
 * built from the common header values and the event fields with that token, and posts form params
 * plus header values. When the isOpenForce resource flag is on, event types "2" and "6" are also
 * reported as statistics through a StatPresenter created on first use. The model is a lazily built
 * singleton.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import com.founder.common.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventModel {

    /**
     * volatile makes sure a thread that sees a non-null instance in the unlocked check also sees
     * its constructor's writes.
     */
    private static volatile  EventModel instance;

    private EventModel(){
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops a second
     * instance when two threads both passed the outer check before either took the lock.
     */
    public static EventModel getInstance(){
        if(instance==null){
            synchronized (EventModel.class){
                if(instance==null){
                    instance=new EventModel();

                }
            }
        }
        return instance;
    }
    private CacheManager cache;
    /**
     * Created on the first reported event and then reused by every later event, because the model
     * is a singleton.
     */
    StatPresenter presenter;

    /**
     * Nothing is sent until the token arrives. The token is used both as the signing key and as a
     * request header. The reply reaches callback on the Retrofit callback path, not on the
     * caller's stack.
     */
    public void postEvent(final String articleId, final String type, final String eventType, String contentInfo, final RequestCallback<EventResponse> callback) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // One map supplies the signature input, the form params and the headers, so the
                // nonce, timeStamp, uid, deviceID and source are the same in all three.
                HashMap<String, String> map = ApiUrls.getCommonHeaders();
                String sign = null;
                try {
                    // The order of the concatenated parts decides the signature: tenant, nonce,
                    // timeStamp, version, appVersion, uid, articleId, type, eventType, deviceID,
                    // source. Reordering them changes the signed value. If signing throws, sign
                    // stays null and the post is still sent.
                    sign = CryptoUtil.sign(result, map.get("tenant") + map.get("nonce") + map.get("timeStamp") + map.get("version") + map.get("appVersion") + map.get("uid") + articleId + type + eventType + map.get("deviceID") + map.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                HashMap<String, String> params = new HashMap<>();
                // sid comes from the post_sid string resource, not from the header map.
                params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                params.put("id", articleId);
                params.put("uid", map.get("uid"));
                params.put("type", type);
                params.put("eventType", eventType);
                params.put("deviceID", map.get("deviceID"));
                params.put("source", map.get("source"));
                params.put("sign", sign);
                // The post arguments are positional: url, form params, tenant, token, timeStamp,
                // nonce, version, user agent.
                ServiceFactory.create(ApiService.class)
                        .post(
                                ApiUrls.eventUrl(),
                                params,
                                map.get("tenant"),
                                result,
                                map.get("timeStamp"),
                                map.get("nonce"),
                                map.get("version"),
                                WebViewUtils.getUserAgent()
                        ).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // A null or non-2xx response ends in onFailure, which passes null to
                        // callback.onFail.
                        if (response != null && response.isSuccessful()) {
                            String eventResponse = response.body().toString();
                            // An empty body string falls through this branch without calling
                            // either onSuccess or onFail.
                            if (!StringUtils.isEmpty(eventResponse)) {
                                try {
                                    // Building the JSONObject doubles as validation: text that is
                                    // not a JSON object throws, and the catch below turns that
                                    // into onFail.
                                    JSONObject obj = new JSONObject(eventResponse);
                                    if (!StringUtils.isEmpty(obj.toString())) {
                                        if (callback != null) {

                                            // Statistics reporting sits inside the callback null
                                            // check, so an event posted with a null callback is
                                            // never reported.
                                            EventResponse data = EventResponse.eventFromData(eventResponse);
                                            callback.onSuccess(data);
                                            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                                                if (presenter == null) {
                                                    presenter = new StatPresenter();
                                                }
                                                long endDate = System.currentTimeMillis() / 1000;
                                                // Only "2" (reported as news_like_click) and "6"
                                                // (reported as news_collect_click) produce a
                                                // statistics event. Other event types post to the
                                                // server only.
                                                if (eventType.equals("2")) {
                                                    presenter.reportEvent("news_like_click", "{\"news_id\":\"" + articleId + "\",}");

                                                } else if (eventType.equals("6")) {
                                                    presenter.reportEvent("news_collect_click", "{\"news_id\":\"" + articleId + "\",}");
                                                }
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } catch (Exception e) {
                                    // This also catches exceptions thrown from callback.onSuccess
                                    // or from reporting. In that case the caller gets onFail after
                                    // onSuccess has already run.
                                    Logger.debug("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }

                            }
                        } else {
                            onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // The error passed on is always null, so callers cannot tell a network
                        // error from a bad reply.
                        if (callback != null) {
                            callback.onFail(null);
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {

            }
        });
    }
}
