/*
 * Parses the reply to a signed rank-phase request and hands the list under rankPhaseList to the
 * presenter's RankView through showRankPhases. A msg mentioning appToken clears the cached token
 * and restarts loadPhaseRanking for the same column. Unlike the article callback, onFailure here
 * only logs, so failed or malformed replies leave the view without any update.
 */
package dskb.cn.dskbandroidphone.presenter2;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.subscribe.bean.RankPhaseResponse;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.founder.common.util.Logger;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;

class RankPhaseCallback implements Callback {
    final RankPhaseRequest request;

    RankPhaseCallback(RankPhaseRequest rankPhaseRequest) {
        request = rankPhaseRequest;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Called directly with null arguments by the parsing paths below; nothing reaches the
        // view.
        Logger.debug("ranking", "onFailure");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String data = response.body().toString();
            if (!StringUtils.isEmpty(data)) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Both success and msg must be present; otherwise the reply counts as a
                    // failure.
                    if (json.has("success") && json.has("msg")) {
                        if (!json.optBoolean("success")) {
                            // Removing app_token before reloading lets the new RankPhaseRequest go
                            // back through fetchAppToken for the same columnId.
                            if (json.optString("msg").contains("appToken")) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove
                                        ("app_token");
                                request.presenter.loadPhaseRanking(request.columnId);
                            } else {
                                // When success is false for any other reason, a rankPhaseList that
                                // is present is still displayed.
                                if (json.has("rankPhaseList")) {
                                    String jsonStr = json.optString("rankPhaseList");
                                    // If arrayFromData returns something other than an ArrayList,
                                    // the cast throws ClassCastException, which the catch below
                                    // logs.
                                    ArrayList<RankPhaseResponse> listPhase = (ArrayList<RankPhaseResponse>) RankPhaseResponse
                                            .arrayFromData(jsonStr);
                                    if (request.presenter.rankView != null) {
                                        request.presenter.rankView.showRankPhases(listPhase);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            // A successful reply without rankPhaseList produces no call to the
                            // view.
                            if (json.has("rankPhaseList")) {
                                String jsonStr = json.optString("rankPhaseList");
                                ArrayList<RankPhaseResponse> listPhase = (ArrayList<RankPhaseResponse>) RankPhaseResponse
                                        .arrayFromData(jsonStr);
                                if (request.presenter.rankView != null) {
                                    request.presenter.rankView.showRankPhases(listPhase);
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
