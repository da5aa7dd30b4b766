/*
 * Handles the HTTP result of a hot-comments request and hands the parsed list to the presenter's
 * view. A body with both success and msg keys is treated as an envelope. On success the body is
 * parsed as NewsComment. On failure, a msg mentioning appToken drops the cached token and reloads,
 * up to three times per presenter. A body without those keys is parsed as a comment list directly.
 * Every other failure path ends in the outer callback's onFail.
 */
package dskb.cn.dskbandroidphone.commentdata.presenter;

import dskb.cn.dskbandroidphone.comment.bean.NewsComment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HotCommentsResponseCallback implements Callback {
    final HotCommentsCallback outer;

    HotCommentsResponseCallback(HotCommentsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        this.outer.onFail("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            try {
                JSONObject result = new JSONObject(response.body().toString());
                // Both keys must be present; a body with only one of them falls into the
                // direct-parse branch below.
                if (result.has("success") && result.has("msg")) {
                    boolean success = result.optBoolean("success");
                    if (success) {
                        if (this.outer.presenter.view != null) {
                            try {
                                NewsComment news = NewsComment.objectFromData(response.body().toString());
                                if (news != null) {
                                    this.outer.presenter.view.getHotCommentsData(news.getList());
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                this.outer.onFail("");
                            }
                        }
                    } else {
                        String msg = result.optString("msg");
                        // appToken失效：清除缓存的token后重新请求，最多重试3次
                        if (msg.contains("appToken")) {
                            // The token is removed before the limit check, so it is dropped even
                            // when no retry follows.
                            outer.presenter.cache.remove("app_token");
                            // retryCount values 0, 1 and 2 each allow a reload. At 3 nothing is
                            // reloaded and no failure is reported, but loading is still hidden
                            // below. This path never resets the counter.
                            if (outer.presenter.retryCount < 3) {
                                outer.presenter.loadHotComments(outer.rootId, outer.sourceType);
                                outer.presenter.retryCount++;
                            }
                        } else {
                            this.outer.onFail("");
                        }
                    }
                    // Runs for every envelope outcome, including right after a retry has been
                    // started.
                    if (this.outer.presenter.view != null) {
                        this.outer.presenter.view.hideLoading();
                    }
                } else {
                    try {
                        NewsComment news = NewsComment.objectFromData(response.body().toString());
                        if (news != null) {
                            this.outer.presenter.view.getHotCommentsData(news.getList());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        this.outer.onFail("");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                this.outer.onFail("");
            }
        } else {
            this.outer.onFail("");
        }
    }
}
