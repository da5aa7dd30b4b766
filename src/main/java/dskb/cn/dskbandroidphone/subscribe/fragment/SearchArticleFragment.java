/*
 * Lists the article results of a keyword search on the subscription search screen, with rows from
 * SearchPresenter2 shown in a news list. search() makes the first request only when the list is
 * empty, and first clears it when the host has set needClear. The presenter answers through
 * showLoading, hideLoading and loadSearchData. The inherited isRefresh flag decides whether an
 * answer replaces the list or is appended to it. pageOffset holds the number of rows already
 * loaded, so paging resumes from the list size.
 */
package dskb.cn.dskbandroidphone.subscribe.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.search.adapter.SearchNewsAdapter;
import dskb.cn.dskbandroidphone.search.bean.SearchHotBean;
import dskb.cn.dskbandroidphone.search.impl.SearchPresenter2;
import dskb.cn.dskbandroidphone.search.view.SearchView;
import dskb.cn.dskbandroidphone.subscribe.ui.SubSearchNewsActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

//订阅结果搜索文章
public class SearchArticleFragment extends BaseFragment2 implements BaseFragment2.FragmentCallback, SearchView {

    /**
     * The application object doubles as the theme holder; its themeGray and themeColor pick the
     * tint used below.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @BindView(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private SearchPresenter2 presenter = null;
    /**
     * The adapter is built over this same list and the click listener indexes into it, so changing
     * it and calling notifyDataSetChanged changes what is shown.
     */
    public ArrayList<HashMap<String, String>> searchResults = new ArrayList<>();

    private SearchNewsAdapter newsAdapter;
    String columnId;
    /**
     * Offset sent with every request: 0 for the first page, then the current row count when
     * paging. For example, after 20 rows the next request asks from 20.
     */
    public int pageOffset = 0;
    String searchKeyword;
    /**
     * One-shot flag set by the host through setNeedClear and consumed by the next search().
     */
    boolean needClear=false;
    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;
    private int themeColor;

    SubSearchNewsActivity activity;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_article;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void readArguments(Bundle bundle) {
         if (bundle != null) {
            // Falls back to "0" when the bundle has no "cid"; with a null bundle, columnId stays
            // null.
            columnId = bundle.getString("cid", "0");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // themeGray 1 selects the grey resource, 0 parses the themeColor string, and any other
        // value uses the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        presenter = new SearchPresenter2(context, this);
        presenter.retryCount=0;

        lvSearchSearchresult.setLoadingColor(themeColor);
        // Registers this fragment as the list callback, so pull-to-refresh and reaching the bottom
        // reach onMyRefresh and onMyGetBootom.
        setListViewListener(lvSearchSearchresult,this);

        initAdapter();
        lvSearchSearchresult.setOnItemClickListener(new ArticleItemClickListener());

    }

    protected void initAdapter(){
        newsAdapter = new SearchNewsAdapter(context, searchResults, false);
        lvSearchSearchresult.setAdapter(newsAdapter);
    }

    public void search(String keyword) {
        // Dropping the old rows lets the size check below accept a new keyword. The host progress
        // bar is shown until loadSearchData hides it.
        if(needClear){
            searchResults.clear();
            newsAdapter.notifyDataSetChanged();
            needClear=false;
            if(activity!=null){
                activity.materialProgressBar.setVisibility(View.VISIBLE);
            }
        }
        // A request is sent only when nothing is listed, so calling search again with results on
        // screen does nothing unless needClear was set. isRefresh makes the reply replace the
        // list.
        if(searchResults.size()<=0) {
            isRefresh = true;
            searchKeyword = keyword;
            if (presenter == null) {
                presenter = new SearchPresenter2(context, this);
                presenter.retryCount=0;
            }
            // The boolean is true only when the isSearchPaper string resource is "1"; the same
            // arguments are built for refresh and load-more.
            presenter.search(keyword, columnId, pageOffset, ReaderApplication.getInstace().getResources().getString(R.string.isSearchPaper).equals("1"), "订阅");
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected void releaseResources() {

    }

    @Override
    public void showLoading() {
        // The mask covers only refresh requests, so paging never hides the rows already listed.
        if (isRefresh) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);//刷新时显示加载逻辑
            // The same three-way tint choice as initViews, except that an empty themeColor string
            // also falls back to theme_color.
            if (themeData != null && themeData.themeGray == 1) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData != null && themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
            }
        }
    }

    @Override
    public void hideLoading() {
        if (isRefresh) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> searchResultList, boolean isHaveMore) {
        // Stored before anything else because onMyGetBootom reads it to decide whether to page.
        this.hasMore=isHaveMore;
        // On a refresh the old rows are dropped first; on a page load the new rows are appended
        // after them.
        if (isRefresh == true) {
            searchResults.clear();
        }
        if (searchResultList.size() > 0) {
            searchResults.addAll(searchResultList);
            newsAdapter.updateData(searchResults, searchKeyword);
            tvNoData.setVisibility(View.GONE);
        } else if (isRefresh == true) {
            tvNoData.setVisibility(View.VISIBLE);
        }
        if (isRefresh == true) {
            // After the first answer, later loads append, and showLoading/hideLoading stop
            // toggling the mask.
            isRefresh = false;
        }
        lvSearchSearchresult.onRefreshComplete();

        // An empty page does not call setHasMore, although hasMore was already updated above.
        if (searchResultList.size() > 0) {
            setHasMore(isHaveMore);
        }
        if(activity!=null){
            activity.materialProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadHotSearchData(SearchHotBean data) {

    }

    @Override
    public void onMyGetBootom() {
        // For example, with 15 rows listed the request asks from offset 15; isRefresh is false, so
        // the reply is appended.
        if (hasMore) {
            pageOffset = searchResults.size();
            presenter.search(searchKeyword, columnId, pageOffset, getResources().getString(R.string.isSearchPaper).equals("1"), "订阅");//加载更多
        }
    }

    @Override
    public void onMyRefresh() {
        // Resets the offset and requests the first page again, replacing the list. Before any
        // search there is nothing to reload.
        pageOffset = 0;//刷新
        if (StringUtils.isEmpty(searchKeyword)) {
            lvSearchSearchresult.onRefreshComplete();
            return;
        }
        isRefresh = true;
        presenter.search(searchKeyword, columnId, pageOffset, getResources().getString(R.string.isSearchPaper).equals("1"), "订阅");
    }

    // ListView条目点击监听器
    private class ArticleItemClickListener implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The click position is one ahead of the data index: position 1 reads
            // searchResults.get(0).
            HashMap<String, String> theMap = searchResults.get(position - 1);
            Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-onClick: " + theMap.toString());
            // articleType chooses the destination below; a code with no branch does nothing. The
            // row's columnID is passed to some ArticleNavigator overloads.
            String articleType = MapUtils.getString(theMap, "articleType");
            int columnId = MapUtils.getInt(theMap, "columnID");

            if (articleType.equalsIgnoreCase("0")) {//文章
                //跳转到文章详情页
                ArticleNavigator.openArticle(context, theMap,
                        columnId);
            }else if (articleType.equalsIgnoreCase("2")) {//CMS专题
                ArticleNavigator.openArticle(context, theMap);
            } else if (articleType.equalsIgnoreCase("1")) {//图集
                //跳转到图集页面
                ArticleNavigator.openArticle(context, theMap, columnId);
            } else if (articleType.equalsIgnoreCase("3")) {//视频
                //跳转到视频内容详情页
                ArticleNavigator.openArticle(context, theMap);
            } else if (articleType.equalsIgnoreCase("4")) {//H5
                ArticleNavigator.openArticle(context, theMap,
                        articleType);
            }else if (articleType.equalsIgnoreCase("6")) {//问政
                // 跳转到问政
                ArticleNavigator.openArticle(context, theMap);
            }else if (articleType.equals("7")) {
                //内购文章
                ArticleNavigator.openArticle(context, theMap, columnId);
            }else if (articleType.equals("8")) {
                //投票
                ArticleNavigator.openArticle(context, theMap,
                        articleType);
            }else if (articleType.equals("99")) {//APP原创
                ArticleNavigator.openArticle(context, theMap);
            }else if (articleType.equals("21")) { //直播
                ArticleNavigator.openArticle(context, theMap);
            }else if (articleType.equals("22")) { //音频
                // Audio rows open AudioDialogActivity directly. fileID must parse as an int, or
                // Integer.parseInt throws NumberFormatException.
                Intent audioIntent = new Intent(context, AudioDialogActivity.class);
                Bundle extras = new Bundle();
                extras.putBoolean("isLinkInto", true);
                extras.putString("columnID", "" +  theMap.get("columnID"));//该文章所在栏目ID
                extras.putInt("playingID", Integer.parseInt(theMap.get("fileID")));
                extras.putBoolean("showLoading", true);
                audioIntent.putExtras(extras);
                startActivity(audioIntent);
            }else if (articleType.equals("20")) { //活动
                String activeListType = theMap.get("activeListType");
                // -1 is kept when activeListType is missing or empty.
                int intActiveListType = -1;
                if(activeListType!=null && !StringUtils.isEmpty(activeListType))
                    intActiveListType = Integer.valueOf(activeListType);
                ArticleNavigator.openActivity(context, intActiveListType, theMap.get("linkID"), "2", theMap.get("columnName"), theMap.get("sharePic"));
            }
        }

    }


    /**
     * The host whose materialProgressBar search() shows and loadSearchData hides.
     */
    public void setActivity(SubSearchNewsActivity activity) {
        this.activity = activity;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    /**
     * Lets the host set the offset, such as 0, before starting a new search.
     */
    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }
}
