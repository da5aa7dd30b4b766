package dskb.cn.dskbandroidphone.network.request;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the article reply. Only JSON without both "success" and "msg" counts as data. Any
 * envelope except a token rejection, including one with success true, ends as onFail("").
 */
class ArticlesResponseCallback implements Callback {
    final ArticlesCallback articlesCallback;

    ArticlesResponseCallback(ArticlesCallback articlesCallback) {
        this.articlesCallback = articlesCallback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (articlesCallback.callback != null) {
            articlesCallback.callback.onFail("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        if (response.body() == null || response.body().toString() == null) {
            if (articlesCallback.callback != null)
                articlesCallback.callback.onFail(
                        "no return value : ");
            return;
        }
        String result = response.body().toString();

        // A blank body counts as a failure.
        if (StringUtils.isBlank(result)) {
            onFailure(null, null);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("success") && jsonObject.has("msg")) {
                if (!jsonObject.optBoolean("success")) {
                    String msg = jsonObject
                            .optString("msg");
                    // Token rejected: the cached token is cleared and requestArticles is sent
                    // again with the same arguments while the shared retryCount is below 3. The
                    // retry's call array never reaches the original caller. At 3 or more, the
                    // count is reset and the caller gets onFail("").
                    if (msg.contains("appToken")) {
                        CacheManager
                                .getInstance(
                                        ReaderApplication.applicationContext)
                                .remove(
                                        "app_token");
                        if (articlesCallback.requestManager.retryCount < 3) {
                            articlesCallback.requestManager.requestArticles(articlesCallback.type,
                                    articlesCallback.columnId, articlesCallback.offset, articlesCallback.count, articlesCallback.callback);
                            articlesCallback.requestManager.retryCount++;
                        } else {
                            articlesCallback.requestManager.retryCount = 0;
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
                return;
            }
            if (articlesCallback.callback != null) {
                articlesCallback.callback.onSuccess(result);
            }
        } catch (Exception e1) {
            Logger.debug("JSON", "JSON:" + e1.getMessage());
            // Parse errors, and exceptions from the caller's onSuccess, both become onFail("").
            onFailure(null, null);
        }
    }
}
