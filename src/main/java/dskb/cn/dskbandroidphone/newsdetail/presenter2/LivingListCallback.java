/*
 * Interprets the Retrofit response to the live-list request that LivingListRequest sends. A body
 * carrying a main field is passed to presenter.handleLivingData, unless it also carries a msg with
 * success false. In that case a msg mentioning appToken clears the cached token and restarts the
 * whole load through fetchLivingList, counted in presenter.retryCount. Every other outcome ends in
 * onFailure, which shows the presenter's network-error message.
 */
package dskb.cn.dskbandroidphone.newsdetail.presenter2;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import com.founder.common.util.Logger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LivingListCallback implements Callback {

    final LivingListRequest request;

    LivingListCallback(LivingListRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The message is unused; onLoadFailed shows a fixed string.
        request.onFail("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
        }
        else {
            // If the body text is empty, nothing is called, and the loading indicator stays as it
            // was.
            String result = response.body().toString();
            if (!StringUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("msg");
                            if (msg.contains("appToken")) {
                                //若因AppToken非法而导致请求失败，则重新获取AppToken尝试重新加载列表数据
                                CacheManager.getInstance(ReaderApplication
                                        .applicationContext).remove("app_token");
                                // Once retryCount reaches 3, the rejection goes to the failure
                                // path and the count starts again for the next load.
                                if (request.presenter.retryCount < 3) {
                                    // The retry reuses the original paging arguments. Example
                                    // starting from 0: three rejections each trigger a new load
                                    // and raise the count to 3, and the fourth rejection fails.
                                    request.presenter.fetchLivingList(request.liveId, request.lastFileId, request.rowNumber, request.aid, request.isAsc);
                                    request.presenter.retryCount++;
                                }
                                else {
                                    request.presenter.retryCount = 0;
                                    onFailure(null, null);
                                }
                            }
                            else {
                                onFailure(null, null);
                            }
                            return;
                        }
                        else if (jsonObject.has("main")) {
                            // A body with success true and a main field goes on to parsing and
                            // display.
                            request.presenter.handleLivingData(result);
                        }
                        else {
                            onFailure(null, null);
                        }
                    }
                    else if (jsonObject.has("main")) {
                        // A body without msg is accepted whenever it has main, whatever success
                        // holds.
                        request.presenter.handleLivingData(result);
                    }
                    else {
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or handling the body is logged and shown
                    // as a load failure.
                    Logger.d("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            }
        }
    }
}
