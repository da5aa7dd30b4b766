/*
 * Two separate callbacks, one per request: first the phase list, then the articles of a chosen
 * phase.
 */
package dskb.cn.dskbandroidphone.subscribe.view;

import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.subscribe.bean.RankPhaseResponse;

import java.util.ArrayList;

/**
 * 排行榜：期数列表与某一期的稿件排行（失败时为 null）。
 */
public interface RankView {
    void showRankPhases(ArrayList<RankPhaseResponse> phases);

    /**
     * Called once for each phase request.
     */
    void showRankArticles(ArrayList<RecSubColumn.RecSubsArticlesBean> articles);
}
