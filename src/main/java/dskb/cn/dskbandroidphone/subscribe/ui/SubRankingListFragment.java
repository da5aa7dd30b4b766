/*
 * Shows an article ranking for one column. initViews starts two separate requests through
 * RankingPresenter: one for the phase tabs and one for the articles of the phase in rankId.
 * Tapping a phase tab stores its id, recolors the tabs and requests that phase's articles. Answers
 * arrive through the RankView callbacks, which ignore results once the fragment is detached.
 * Outstanding requests are cancelled when the view is destroyed.
 */
package dskb.cn.dskbandroidphone.subscribe.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.presenter2.RankingPresenter;
import dskb.cn.dskbandroidphone.subscribe.adapter.SubNewsRankingListAdatper;
import dskb.cn.dskbandroidphone.subscribe.bean.RankPhaseResponse;
import dskb.cn.dskbandroidphone.subscribe.view.RankView;

import java.util.ArrayList;

/**
 * 排行榜：上方是各期（点一期换成那一期的排行），下方是稿件排行。Arguments: columnID, rankID (the phase to show).
 */
public class SubRankingListFragment extends BaseFragment implements RankView {
    private String columnId;
    /**
     * Starts from the arguments and changes when a phase tab is tapped. It decides which tab is
     * highlighted and which phase is requested.
     */
    private String rankId;
    private RankingPresenter presenter;
    private LinearLayout phasesLayout;
    private TextView emptyView;
    private final ArrayList<RecSubColumn.RecSubsArticlesBean> articles = new ArrayList<>();
    private SubNewsRankingListAdatper adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_ranking_list;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Bundle.getString gives null for a missing key. These values are passed to the presenter
        // unchanged.
        columnId = arguments.getString("columnID");
        rankId = arguments.getString("rankID");
    }

    @Override
    protected void initViews() {
        super.initViews();
        phasesLayout = rootView.findViewById(R.id.sub_ranking_phases);
        emptyView = rootView.findViewById(R.id.sub_ranking_empty);
        adapter = new SubNewsRankingListAdatper(getActivity(), getContext(), articles);
        ((ListView) rootView.findViewById(R.id.sub_ranking_lv)).setAdapter(adapter);
        presenter = new RankingPresenter(getContext(), this);
        // The phase and article requests are independent and may answer in either order. Phase
        // tabs are colored from the current rankId whenever they arrive.
        presenter.loadPhaseRanking(columnId);
        presenter.loadArticleRanking(columnId, rankId);
    }

    @Override
    public void showRankPhases(ArrayList<RankPhaseResponse> phases) {
        // A late answer after detach, or a null phase list, leaves the current tabs unchanged.
        if (!isAdded() || phases == null) {
            return;
        }
        phasesLayout.removeAllViews();
        for (final RankPhaseResponse phase : phases) {
            TextView tab = new TextView(getContext());
            tab.setText(phase.rankName);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(30, 0, 30, 0);
            // The rank id is compared as text. For example, rankID 7 matches the argument "7", so
            // that tab gets the theme color.
            tab.setTextColor(getResources().getColor(String.valueOf(phase.rankID).equals(rankId) ? R.color.theme_color : R.color.text_color_666));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rankId is set before the request, so if the phases are loaded again, the
                    // tapped phase stays highlighted.
                    rankId = String.valueOf(phase.rankID);
                    for (int i = 0; i < phasesLayout.getChildCount(); i++) {
                        ((TextView) phasesLayout.getChildAt(i)).setTextColor(getResources().getColor(phasesLayout.getChildAt(i) == v ? R.color.theme_color : R.color.text_color_666));
                    }
                    presenter.loadArticleRanking(columnId, rankId);
                }
            });
            phasesLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void showRankArticles(ArrayList<RecSubColumn.RecSubsArticlesBean> list) {
        if (!isAdded()) {
            return;
        }
        // A null list shows as no articles, so the empty view appears.
        articles.clear();
        if (list != null) {
            articles.addAll(list);
        }
        // The adapter is given the fragment's own list before the refresh.
        adapter.setItems(articles);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Cancels any requests still pending. The isAdded checks above ignore any answer that
            // arrives after the fragment is detached.
            presenter.cancelRequests();
        }
    }
}
