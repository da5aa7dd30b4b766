/*
 * Turns the HTTP result of a regular-comments page into view updates: the list, whether more pages
 * exist along with the cursor for the next one, and hiding the loading state. Bodies with both
 * success and msg keys are handled as an envelope; there, an appToken message triggers a reload
 * with the same paging arguments, up to three times. Other bodies are parsed as a comment list
 * directly. Errors, including exceptions during parsing, end in onFailure, which shows an error
 * and marks that no more data exists.
 */
package dskb.cn.dskbandroidphone.commentdata.presenter;

import dskb.cn.dskbandroidphone.comment.bean.NewsComment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NormalCommentsResponseCallback implements Callback {
    final NormalCommentsCallback outer;

    NormalCommentsResponseCallback(NormalCommentsCallback outer) {
        this.outer = outer;
    }

    /**
     * onResponse also calls this directly with nulls, so it must not read its arguments. It
     * reports no further pages with cursor "0".
     */
    @Override
    public void onFailure(Call call, Throwable t) {

        if (this.outer.presenter.view != null) {
            this.outer.presenter.view.showError("");
            this.outer.presenter.view.setHasMoretData(false, "0");
            this.outer.presenter.view.hideLoading();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            try {
                JSONObject result = new JSONObject(response.body().toString());
                if (result.has("success") && result.has("msg")) {
                    boolean success = result.optBoolean("success");
                    if (success) {
                        if (this.outer.presenter.view != null) {
                            NewsComment news = NewsComment.objectFromData(response.body().toString());
                            this.outer.presenter.view.getNomalCommentsData(news.getList());
                            // More pages are signalled only when over 10 items arrive, with the
                            // last item's commentID as cursor. Example: 15 comments ending with id
                            // 8021 give (true, "8021"); exactly 10 give (false, "0").
                            if (news.getList() != null && news.getList().size() > 0) {
                                int length = news.getList().size();
                                if (length <= 0 || length <= 10) {
                                    this.outer.presenter.view.setHasMoretData(false, "0");
                                } else {
                                    int index = news.getList().get(news.getList().size() - 1).getCommentID();
                                    this.outer.presenter.view.setHasMoretData(true, index + "");
                                }
                            } else {
                                this.outer.presenter.view.setHasMoretData(false, "0");
                            }
                        }
                    } else {
                        String msg = result.optString("msg");
                        // appToken失效：清除缓存的token后重新请求，最多重试3次
                        if (msg.contains("appToken")) {
                            this.outer.presenter.cache.remove("app_token");
                            // After three retries the counter resets to 0 and the failure is
                            // reported, so a later load gets three fresh attempts.
                            if (this.outer.presenter.retryCount < 3) {
                                this.outer.presenter.loadNormalComments(this.outer.rootId, this.outer.sourceType, this.outer.lastFileId, this.outer.rowNumber);
                                this.outer.presenter.retryCount++;
                            } else {
                                this.outer.presenter.retryCount = 0;
                                this.onFailure(null, null);
                            }
                        } else {
                            this.onFailure(null, null);
                        }

                    }

                    // May run after onFailure has already hidden loading; it also runs right after
                    // a retry starts.
                    if (this.outer.presenter.view != null) {
                        this.outer.presenter.view.hideLoading();
                    }
                } else {
                    if (this.outer.presenter.view != null) {
                        // Same paging rule as the envelope branch above.
                        NewsComment news = NewsComment.objectFromData(response.body().toString());
                        this.outer.presenter.view.getNomalCommentsData(news.getList());
                        if (news.getList() != null && news.getList().size() > 0) {
                            int length = news.getList().size();
                            if (length <= 0 || length <= 10) {
                                this.outer.presenter.view.setHasMoretData(false, "0");
                            } else {
                                int index = news.getList().get(news.getList().size() - 1).getCommentID();
                                this.outer.presenter.view.setHasMoretData(true, index + "");
                            }
                        } else {
                            this.outer.presenter.view.setHasMoretData(false, "0");
                        }
                        this.outer.presenter.view.hideLoading();
                    }
                }
            } catch (Exception ex) {
                // Catches exceptions from parsing and from the view calls alike, and reports them
                // as a failed load.
                this.onFailure(null, null);
                ex.printStackTrace();
            }
        } else {
            // An unsuccessful HTTP status is reported the same way as a network failure.
            this.onFailure(null, null);
        }
    }
}
