/*
 * Handles the Retrofit response of a search. A non-blank successful body is parsed as JSON and
 * then either delivered to the view as a list, answered by restarting the search after an appToken
 * rejection, or treated as a failure. Every failure path goes through onFailure, which delegates
 * to SearchRequest.onFail, so the searching flag is cleared and the view gets an empty list. The
 * original query is read back from the SearchRequest so that a retry resends the same parameters.
 */
package dskb.cn.dskbandroidphone.search.impl;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import com.founder.common.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchResponseCallback implements Callback {
    final SearchRequest request;

    SearchResponseCallback(SearchRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The callback is untyped, so the body's toString output is used as the JSON text.
        if (response != null && response.isSuccessful()) {
            String result = response.body().toString();
            if (!StringUtils.isBlank(result)) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    ArrayList list;
                    boolean hasMore;
                    // A body carrying both success and msg is a status envelope. A body without
                    // them is read directly for its list.
                    if (jobj.has("success") && jobj.has("msg")) {
                        if (!jobj.optBoolean("success")) {
                            // Only a message that mentions appToken leads to a retry. Any other
                            // rejection fails.
                            if (jobj.optString("msg").contains("appToken")) {
                                // The cached app token was rejected: drop it and retry a limited number of times
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                // Restarts are allowed while retryCount is 0, 1 or 2, so at most
                                // three. searching must be cleared first, or SearchRequest would
                                // see a call in flight and drop the retry.
                                if (this.request.presenter.retryCount < 3) {
                                    this.request.presenter.searching = false;
                                    this.request.presenter.search(this.request.keyword, this.request.colId, this.request.rowNumber, this.request.hasPaper, this.request.colStyle);
                                    ++this.request.presenter.retryCount;
                                } else {
                                    this.onFailure(null, null);
                                }
                            } else {
                                this.onFailure(null, null);
                            }
                        } else {
                            list = this.request.presenter.parseList(jobj);
                            // A full page of 20 results means more may follow
                            hasMore = false;
                            // For example, 20 maps give hasMore true, while 19 maps or an empty
                            // list give false.
                            if (list != null && list.size() == 20) {
                                hasMore = true;
                            }

                            if (this.request.presenter.view != null) {
                                this.request.presenter.searching = false;
                                this.request.presenter.view.hideLoading();
                                this.request.presenter.view.loadSearchData(list, hasMore);
                            }
                        }
                    } else {
                        // Uses the same page-size rule: exactly 20 results sets hasMore.
                        list = this.request.presenter.parseList(jobj);
                        hasMore = false;
                        if (list != null && list.size() == 20) {
                            hasMore = true;
                        }

                        if (this.request.presenter.view != null) {
                            this.request.presenter.searching = false;
                            this.request.presenter.view.hideLoading();
                            this.request.presenter.view.loadSearchData(list, hasMore);
                        }
                    }
                } catch (Exception e) {
                    Logger.error("JSON", "JSON:" + e.getMessage());
                    this.onFailure(null, null);
                }
            } else {
                Logger.info("search:", "result is blank!");
                this.onFailure(null, null);
            }
        } else {
            Logger.info("search:", "result is failure!");
            this.onFailure(null, null);
        }

    }

    /**
     * call and t are unused; onResponse also calls this method with nulls.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.info("search:", "result is failure!");
        this.request.onFail("");
    }
}
