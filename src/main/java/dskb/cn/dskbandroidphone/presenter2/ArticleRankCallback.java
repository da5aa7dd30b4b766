/*
 * Handles the reply to a signed ranking-article request by parsing the body as JSON and passing
 * the list under rankList to the presenter's RankView through showRankArticles. Failed HTTP
 * replies, parse errors and replies lacking success or msg go through onFailure, which shows a
 * null list. A msg mentioning appToken drops the cached token and restarts the load through the
 * presenter, so a new request and call replace the current ones.
 */
package dskb.cn.dskbandroidphone.presenter2;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.founder.common.util.Logger;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;

class ArticleRankCallback implements Callback {
    /**
     * Gives the presenter whose view is updated, and the column and phase ids reused when the load
     * is retried.
     */
    final ArticleRankRequest request;

    ArticleRankCallback(ArticleRankRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.debug("ranking", "onFailure");
        // The view may be absent; otherwise a null list passed to showRankArticles is how a
        // failure reaches it.
        if (request.presenter.rankView != null) {
            request.presenter.rankView.showRankArticles(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String data = response.body().toString();
            // An empty body ends handling here with no view update, unlike the other failure
            // paths.
            if (!StringUtils.isEmpty(data)) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.has("success") && json.has("msg")) {
                        if (!json.optBoolean("success")) {
                            // A failure message mentioning appToken removes the cached app_token
                            // entry before reloading, so the retry goes back through fetchAppToken
                            // via loadArticleRanking; columnId and phaseId are passed in the order
                            // that method expects.
                            if (json.optString("msg").contains("appToken")) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove
                                        ("app_token");
                                request.presenter.loadArticleRanking(request.columnId, request.phaseId);
                            } else {
                                // When success is false for another reason, a rankList that is
                                // present is still shown; without one the view gets the failure
                                // null.
                                if (json.has("rankList")) {
                                    String jsonStr = json.optString("rankList");
                                    ArrayList<RecSubColumn.RecSubsArticlesBean> listPhase =
                                            (ArrayList<RecSubColumn.RecSubsArticlesBean>)
                                                    RecSubColumn.RecSubsArticlesBean
                                                            .arrayBeanFromData(jsonStr);
                                    if (request.presenter.rankView != null) {
                                        request.presenter.rankView.showRankArticles(listPhase);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            // When success is true but rankList is missing, the view is not
                            // called.
                            if (json.has("rankList")) {
                                String jsonStr = json.optString("rankList");
                                ArrayList<RecSubColumn.RecSubsArticlesBean> listPhase =
                                        (ArrayList<RecSubColumn.RecSubsArticlesBean>)
                                                RecSubColumn.RecSubsArticlesBean
                                                        .arrayBeanFromData(jsonStr);
                                if (request.presenter.rankView != null) {
                                    request.presenter.rankView.showRankArticles(listPhase);
                                }
                            }
                        }

                    } else {
                        onFailure(null, null);
                    }

                } catch (Exception e) {
                    Logger.error("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            }
        } else {
            onFailure(null, null);
        }
    }
}
