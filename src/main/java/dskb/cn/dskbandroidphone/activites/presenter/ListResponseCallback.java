/*
 * Parses the list reply into ActivitesListBean items and routes them by the presenter's flags:
 * getNextData for a load-more, getNewData otherwise. Failures deliver an empty list through the
 * same routing, so the view receives no items rather than null. Token errors restart loadList with
 * the captured page and category, up to the shared retry limit.
 */
package dskb.cn.dskbandroidphone.activites.presenter;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesListBean;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import com.founder.common.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ListResponseCallback implements Callback {
    final ListRequestCallback requestCallback;

    ListResponseCallback(ListRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Uses the same flag test as the success path. After loadMore the empty list goes to
        // getNextData; after loadCategory or refresh it goes to getNewData.
        if (requestCallback.presenter.view != null) {
            if (!requestCallback.presenter.freshLoad && requestCallback.presenter.loadingMore) {
                requestCallback.presenter.view.getNextData(new ArrayList<>());
            } else {
                requestCallback.presenter.view.getNewData(new ArrayList<>());
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        // Guards against a null body before toString is called; the emptiness check follows.
        if ((response.body() == null) || response.body().toString() == null) {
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
            // A body lacking success or msg is cancelled and nothing is delivered to the view.
            if (object.has("success") && object.has("msg")) {
                boolean success = object.optBoolean("success");
                if (!success) {
                    String msg = object.optString("msg");

                    // Token error: the cached "app_token" is dropped and the same page and
                    // category are reloaded. retryCount is shared with the presenter's other
                    // requests, and once it reaches 3 it is reset and an empty list is reported.
                    if (msg.contains("appToken")) {
                        // Looked up through CacheManager.getInstance with the application context
                        // instead of through presenter.cache; the presenter builds its cache the
                        // same way.
                        CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
                        cache.remove("app_token");
                        if (requestCallback.presenter.retryCount < 3) {
                            // extraParam comes from the presenter, meaning whatever the latest
                            // loadList stored. loadList leaves freshLoad and loadingMore
                            // unchanged, so the retried result is routed the same way.
                            requestCallback.presenter.loadList(requestCallback.categoryId, requestCallback.currentPage, requestCallback.presenter.extraParam);
                            requestCallback.presenter.retryCount++;
                        } else {
                            requestCallback.presenter.retryCount = 0;
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }

                } else {
                    //请求成功
                    try {
                        // Reads the list field as a JSON string.
                        ArrayList<ActivitesListBean> list = ActivitesListBean.arrayListFromData(object.optString("list"));
                        if (requestCallback.presenter.view != null) {
                            if (!requestCallback.presenter.freshLoad && requestCallback.presenter.loadingMore) {
                                requestCallback.presenter.view.getNextData(list);
                            } else {
                                requestCallback.presenter.view.getNewData(list);
                            }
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
            // JSON errors are logged with their message and then treated as a failure, giving an
            // empty list.
            Logger.error("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
        }
    }
}
