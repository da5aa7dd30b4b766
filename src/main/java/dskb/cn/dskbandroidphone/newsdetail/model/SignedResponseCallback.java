/*
 * Handles the reply to the signed detail request. A successful, non-empty body is passed to the
 * caller as text. Every other outcome goes to onFailure, which serves the cached "cache_config"
 * entry if there is one and otherwise reports failure. When retry is true, nothing reaches the
 * caller.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import dskb.cn.dskbandroidphone.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignedResponseCallback implements Callback {
    final SignedDetailCallback parent;
    /**
     * The only construction shown, in SignedDetailCallback, passes false.
     */
    final boolean retry;

    SignedResponseCallback(SignedDetailCallback parent, boolean retry) {
        this.parent = parent;
        this.retry = retry;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (!retry) {
            if (parent.callback != null) {
                // The fallback is the "cache_config" entry, not a per-article entry. The text
                // "null" is treated as absent.
                String sCache = parent.model.cache.getAsString("cache_config");
                if (sCache != null && !"null".equalsIgnoreCase(sCache) && sCache.length() > 0) {
                    parent.callback.onSuccess(sCache);
                } else {
                    parent.callback.onFail("");
                }

            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            // The body is turned into text with toString, so the caller receives whatever text the
            // body type produces.
            String newsDetail = response.body().toString();
            if (!StringUtils.isEmpty(newsDetail)) {
                try {
                    if (!retry) {
                        if (parent.callback != null) {
                            parent.callback.onSuccess(newsDetail);
                        }
                    }
                } catch (Exception e) {
                    // This catches exceptions thrown from the caller's onSuccess, which then also
                    // receives onSuccess from the cache or onFail.
                    onFailure(null, null);
                    e.printStackTrace();
                }
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }
}
