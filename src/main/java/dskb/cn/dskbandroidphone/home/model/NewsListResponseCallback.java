/*
 * Handles the Retrofit reply for one news-list request built by NewsListLoadCallback. A successful
 * body without both success and msg keys is stored in the cache under news_list_ plus the URL when
 * it looks like JSON, then handed to the caller. A body that reports failure with a msg mentioning
 * appToken removes the stored token and restarts the whole load through the loader's shared retry
 * counter. Every other failure goes to onFailure, which serves the cached copy if one exists and
 * the load is not a refresh.
 */
package dskb.cn.dskbandroidphone.home.model;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsListResponseCallback implements Callback {

  final NewsListLoadCallback loadCallback;
  final String urlParams;

  NewsListResponseCallback(NewsListLoadCallback loadCallback, String urlParams) {
    this.loadCallback = loadCallback;
    this.urlParams = urlParams;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    // With no caller callback there is nothing to report, so the cache is not read.
    if(loadCallback.callback != null) {
      String result = loadCallback.loader.cache.getAsString("news_list_" + urlParams);
      // Uses the same acceptance rule as the cache read before the request, so a refresh never
      // falls back to old data.
      if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0 && !loadCallback.refresh) {
        Logger.d("loadNewsList", "loadNewsList-result:" + result);
        loadCallback.callback.onSuccess(result);
      } else {
        loadCallback.callback.onFail("");
      }
    }
  }

  @Override
  public void onResponse(Call call, Response response) {

    if(response != null && response.isSuccessful()) {

      // A successful response with a null body ends here, and the caller gets no callback.
      if(response.body() != null && response.body().toString() != null) {

        String body = response.body().toString();
        if(!StringUtils.isEmpty(body)) {
          try {
            JSONObject json = new JSONObject(body);
            // A body with both keys is treated as a status reply and never as list data, so list
            // data is recognised by lacking them.
            if(json.has("success") && json.has("msg")) {

              // success get msg error,need response again
              if(!json.optBoolean("success")) {
                // Only msg text containing appToken triggers a retry. Other failed replies, and
                // status replies with success true, go to onFailure at the end of this branch.
                String msg = json.optString("msg");
                // appToken error,need response again
                if(msg.contains("appToken")) {
                  // remove old token
                  CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                  NewsListLoadCallback l = loadCallback;
                  // retry 3 times
                  if(l.loader.retryCount < 3) {
                    l.loader.loadNewsList(l.columnId, l.pageNo, l.pageSize, l.listType, l.refresh, l.useCache, l.sourceType, l.callback);
                    loadCallback.loader.retryCount++;
                  } else {
                    l.loader.retryCount = 0;
                    onFailure(null, null);
                  }
                  return;
                }
              }
              onFailure(null, null);
              return;
            } else {
              // A normal body resets the counter, so the next token error gets three fresh
              // retries.
              loadCallback.loader.retryCount = 0;
              // Only bodies that begin and end with matching brackets are cached, but any body
              // still reaches the caller.
              if(loadCallback.loader.isJsonString(response.body().toString())) {
                Logger.d("AAA-loadNewsList", "AAA--loadNewsList:" + response.body().toString());
                loadCallback.loader.cache.put("news_list_" + urlParams, response.body().toString());
              }
              if(loadCallback.callback != null) {
                loadCallback.callback.onSuccess(response.body().toString());
              }
            }
          } catch (Exception e) {
            // Any exception ends in the cache fallback. This includes a body that is a JSON array,
            // because new JSONObject rejects it.
            Logger.d("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
            return;
          }
        } else {
          onFailure(null, null);
          return;
        }
      }

    } else {
      onFailure(null, null);
    }
  }
}
