/*
 * Starts two ranking loads, phases for a column and articles for a phase, each by first asking
 * RequestManager for an app token. The request objects then create Retrofit calls, store them in
 * rankCall and articleCall, and their callbacks report to rankView.
 */
package dskb.cn.dskbandroidphone.presenter2;

import android.content.Context;

import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;
import dskb.cn.dskbandroidphone.subscribe.view.RankView;

import retrofit2.Call;

public class RankingPresenter implements BasePresenter {
    Call rankCall;
    Call articleCall;
    RankView rankView;
    private Context context;


    public RankingPresenter(Context context, RankView rankView) {
        this.context = context;
        this.rankView = rankView;
    }

    @Override
    public void start() {
    }

    /**
     * Only calls already created in a request's onSuccess can be cancelled; a load still waiting
     * for its token is not affected.
     */
    public void cancelRequests() {
        if (rankCall != null) {
            rankCall.cancel();
            rankCall = null;
        }
        if (articleCall != null) {
            articleCall.cancel();
            articleCall = null;
        }
    }

    //获取时间的列表
    public void loadPhaseRanking(String columnId) {
        RequestManager.getInstance().fetchAppToken(new RankPhaseRequest(this, columnId));
    }

    //获取文章的列表
    public void loadArticleRanking(String articleID, String phaseID) {
        RequestManager.getInstance().fetchAppToken(new ArticleRankRequest(this, phaseID, articleID));
    }


}
