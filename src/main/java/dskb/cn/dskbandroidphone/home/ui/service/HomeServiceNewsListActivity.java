/*
 * Shows the news list of one service column, and in landscape shows the list's video player full
 * screen. Intent extras give a starting column ID, name and column. initData asks the presenter
 * for the service column. getServiceColumnsID stores that column's ID and name and requests a news
 * page, and getServiceNewListData fills newsData and then builds or refreshes an adapter. Paging
 * state comes back through isHashNextPager and is reused by load-more, while pull-to-refresh
 * restarts at page 0. Rotation moves the adapter's player view between the list and video_layout.
 */
package dskb.cn.dskbandroidphone.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.base.NewsListBaseActivity;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.ArticleListBuilder;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsAdapter;
import dskb.cn.dskbandroidphone.crypto.NewsListPresenter;
import dskb.cn.dskbandroidphone.callback.ServiceListView;
import dskb.cn.dskbandroidphone.subscribe.adapter.SubAdapter;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 服务页面----->新闻列表
 */
public class HomeServiceNewsListActivity extends NewsListBaseActivity
        implements NewsListBaseActivity.ListLoadListener, ServiceListView{

    /**
     * Colour for the list's loading indicator, chosen in initViews from themeData. It keeps its
     * default 0 when status bar tinting is unsupported.
     */
    private int themeColor;
    private NewsListPresenter presenter;
    /**
     * Passed only to the SubAdapter constructor and never changed in this class.
     */
    private int pageNumber = 1;
    /**
     * Stays 0 until createAdapters reads R.integer.news_list_style; a value of 1 or 2 selects
     * SubAdapter, any other value selects NewsAdapter.
     */
    private int listStyle = 0;
    private NewsAdapter newsAdapter = null;
    private String columnName;
    private int columnIdInt = 0;
    private Column column;
    /**
     * The one list object that is cleared, appended to and handed to whichever adapter exists.
     */
    private ArrayList<HashMap<String, String>> newsData = new ArrayList<>();
    /**
     * Last page count reported by isHashNextPager, sent back with each load-more request.
     */
    private int pageCount = 0;
    private SubAdapter subAdapter;


    /**
     * Page index from the last isHashNextPager call; onMyRefresh resets it to 0.
     */
    int pageIndex = 0;


    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeServiceNewlist;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    /**
     * Holds the adapter's player view while it sits in video_layout in landscape, so it can be
     * handed back on return to portrait and released in onDestroy.
     */
    private AliyunVodPlayerView videoPlayer;
    /**
     * The application context is cast to ThemeData to read the grey-mode flag and the theme colour
     * string.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected int getLayoutResId() {
        return R.layout.home_service_newlist_activity;
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    /**
     * Integer.parseInt throws NumberFormatException if "thisAttID" holds a non-numeric string; a
     * missing key gives column ID 0.
     */
    @Override
    protected void handleIntentExtras(Bundle extras) {
        //获取栏目ID
        columnIdInt = extras.containsKey("thisAttID") ? Integer.parseInt(extras.getString("thisAttID")) : 0;
        columnName = extras.getString("columnName");
        column=ExchangeColumnBean.exchangeNewColumn((NewColumn) extras.getSerializable("column"));
    }
    @Override
    protected void initViews() {
        if (DeviceUtils.isStatusBarTintSupported()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 selects the grey colour, 0 parses themeData.themeColor, and any other
            // value uses the theme_color resource.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            }else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }
        lvHomeServiceNewlist.setLoadingColor(themeColor);

        setListView(lvHomeServiceNewlist, this);
        // presenter exists only after this line, so initData and every load call depend on
        // initViews having run first.
        presenter = new NewsListPresenter(this, column);
    }


    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The indicator is shown only while the inherited isFirst flag is set. Here any themeGray
        // other than 1 parses themeData.themeColor, with no resource fallback.
        if(isFirst){
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType currentConnectType) {
    }
    @Override
    protected void initData() {
        // Each call, including a retry from the error layout, starts again from the service column
        // lookup.
        presenter.loadServiceColumns(columnIdInt);
    }
    @Override
    public void onNetDisConnect() {
    }

    public void showException(String ex) {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }
    @Override
    public void showError(String errorMsg) {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }
    @Override
    public void getServiceColumnsID(NewColumn column) {
        // With no usable column, onMyRefresh loads page 0 using whatever columnIdInt came from the
        // intent extras.
        if (column == null || StringUtils.isBlank(column.columnName)) {
            onMyRefresh();
        } else {
            this.column = ExchangeColumnBean.exchangeNewColumn(column);
            // If the conversion yields null, neither the title nor the list is loaded.
            if (this.column != null) {
                this.columnIdInt = this.column.columnId;
                this.columnName = this.column.columnName;
                tvHomeTitle.setText(columnName);
                // On a first load this sends pageIndex 0, pageCount 0 and a current size of 0.
                presenter.loadNewsPage(pageIndex, columnIdInt, pageCount, newsData.size());
            }
        }
    }

    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> newsList) {
        // A refresh replaces the list, while a load-more appends to it. When the combined list is
        // empty, the error layout shows and only an existing adapter is told of the change.
        if(isRefresh) {
            newsData.clear();
        }
        newsData.addAll(newsList);
        if (newsData.size() <= 0) {
            layout_error.setVisibility(View.VISIBLE);
            if (subAdapter != null || newsAdapter != null) {
                refreshAdapterData();
            }
        } else {
            layout_error.setVisibility(View.GONE);

            refreshAdapterData();
        }
        // The list leaves its refreshing state on every result, whether empty or not.
        lvHomeServiceNewlist.onRefreshComplete();
    }
    /**
     * SubAdapter is checked first. Because createAdapters builds only one adapter type, at most
     * one of the two is non-null. With neither present, the adapters are built and attached
     * instead of notified.
     */
    private void refreshAdapterData() {
        if (subAdapter != null) {
            subAdapter.setDataList(newsData);
            subAdapter.notifyDataSetChanged();
        } else if (newsAdapter != null) {
            newsAdapter.setDataList(newsData);
            Logger.info("===", "===" + column.getTopCount());
            newsAdapter.notifyDataSetChanged();
        } else {
            setupListAdapter();
        }
    }

    private void setupListAdapter() {
        createAdapters();//创建Adapter
        // listStyle is set by createAdapters on the line above, so this test sees the resource
        // value and not the initial 0.
        boolean isSubPixo = listStyle == 1 || listStyle == 2;//风格1或者风格2  表示订阅为样式
        if (isSubPixo) {
            if (subAdapter != null) {
                lvHomeServiceNewlist.setAdapter(subAdapter);
            }
        } else {
            if (newsAdapter != null) {
                lvHomeServiceNewlist.setAdapter(newsAdapter);
            }
        }
        lvHomeServiceNewlist.setDateByColumnId(columnIdInt);
    }
    private void createAdapters() {
        Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-currentColumn-" + columnIdInt);
        int listType;
        // For example, topCount 3 with a global defaultTopCount of 5 gives listType 5. With a
        // global value of 0 it gives 3. A null column, or a topCount of 0, uses defaultTopCount
        // directly.
        if(column!=null&&column.getTopCount()!=0){
            listType=column.getTopCount();
            //如果全局配置不是0的话  读全局配置
            if(ArticleListBuilder.defaultTopCount!=0){
                listType=ArticleListBuilder.defaultTopCount;
            }
        }else{
            listType = ArticleListBuilder.defaultTopCount;
        }
        listStyle = getResources().getInteger(R.integer.news_list_style);
        boolean isSubPixo = listStyle == 1 || listStyle == 2;//风格1或者风格2  表示订阅为样式
        if (isSubPixo) {
            // The subscription-style adapter gets newsData plus the column, pageNumber and
            // listStyle; listType is not used on this branch.
            subAdapter = new SubAdapter(activity, null, newsData, 0, column, pageNumber, listStyle, true);
            subAdapter.columnId = columnIdInt;
        } else {
            newsAdapter = new NewsAdapter(this, newsData, listType, column);
            newsAdapter.columnId = columnIdInt;
        }
    }
    /**
     * Load-more runs only if the last isHashNextPager call reported more pages. It passes the
     * stored pageIndex and pageCount and the current item count as the offset.
     */
    @Override
    public void onMyGetBootom() {
        if(isHashMore)
            presenter.loadNewsPage(pageIndex, columnIdInt, pageCount, newsData.size());
    }

    /**
     * The presenter reports paging state here. These values feed the next onMyGetBootom call, and
     * the footer view follows isHashMore.
     */
    @Override
    public void isHashNextPager(boolean isHashMore, int pageCount, int pageIndex) {
        this.isHashMore = isHashMore;
        this.pageCount = pageCount;
        this.pageIndex=pageIndex;
        addFootViewForListView(isHashMore);
    }

    /**
     * pageIndex is reset here, but pageCount keeps its old value until the next isHashNextPager
     * call overwrites it.
     */
    @Override
    public void onMyRefresh() {
        pageIndex = 0;
        presenter.loadNewsPage(0, columnIdInt, 0, 0);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait is treated as landscape.
        applyScreenLayout(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    private boolean isPortrait = false;
    /**
     * Nothing changes unless a NewsAdapter exists and has a player view. isPortrait is stored for
     * onResume.
     */
    private void applyScreenLayout(boolean isPortrait) {
        this.isPortrait = isPortrait;
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPortrait) {
                CommonUtils.setFullScreen(this, true);
                //竖屏要加载videoview
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    // In portrait the player held in videoPlayer is taken out of video_layout and
                    // returned to the adapter, but only if video_layout has a child.
                    newsAdapter.restorePlayerView(videoPlayer);
                }
            } else {
                CommonUtils.setFullScreen(this, false);
                AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                videoPlayer = playerView;
                video_layout.removeAllViews();
                video_layout.addView(videoPlayer);//添加到父控件
            }
            // Portrait shows the list container and hides video_layout; landscape does the
            // reverse.
            parent_layout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            // Gestures are on only in full-screen landscape mode.
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
        }

        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPortrait) {
                //竖屏要加载videoview
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    newsAdapter.restorePlayerView(videoPlayer);
                }
            } else {
                AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                videoPlayer = playerView;
                video_layout.removeAllViews();
                video_layout.addView(videoPlayer);//添加到父控件
            }
            parent_layout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
        }

    }
    /**
     * Only NewsAdapter tracks playback, so with SubAdapter nothing is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (newsAdapter != null) {
            if (newsAdapter.isPlayingVideo()) {
                newsAdapter.getPlayerView().pausePlayback();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Full-screen mode is reapplied on resume only when in landscape with a player held in
        // video_layout.
        if (!isPortrait && videoPlayer != null) {//横屏要加载videoview
            CommonUtils.setFullScreen(this, false);
        }
    }
    /**
     * Pending presenter requests are cancelled, then both the adapter's player and any player held
     * for landscape are released. videoPlayer is then cleared so it is not reused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
        if (newsAdapter != null) {
            newsAdapter.releasePlayer();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape asks for portrait and consumes the key without leaving. Back in
        // portrait calls onBackPressed. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控返回键
            //对于视频在横屏状态返回，变回竖屏
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
                HomeServiceNewsListActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
                return true;
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void leftMoveEvent() {

    }
    @Override
    public void rightMoveEvent() {

    }
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * A tap on the error layout reruns initData, which starts again with the service column
     * lookup.
     */
    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                initData();
                break;

        }
    }
}
