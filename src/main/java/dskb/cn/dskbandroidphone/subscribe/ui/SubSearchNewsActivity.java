/*
 * Runs a two-tab search screen: tab 0 searches subscription accounts and tab 1 searches articles,
 * both scoped to the column id taken from the launching intent. Keywords arrive from the
 * keyboard's search action, the search button, a tapped history chip or an activity result. Each
 * of these paths sets keyword, resets pageIndex and calls subMoreFragment.search, except that the
 * keyboard path stops on blank input. The article tab only searches when it is selected. Past
 * keywords are kept newest-first in historyKeywords, written to mCache under historyCacheKey and
 * shown as wrapping chips through historyAdapter, while hot words and topics come back through the
 * SearchView overrides.
 */
package dskb.cn.dskbandroidphone.subscribe.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.NewsListBaseActivity;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsPagerAdapter;
import dskb.cn.dskbandroidphone.search.adapter.SearchHistoryAdapter;
import dskb.cn.dskbandroidphone.search.adapter.SearchTopicAdapter;
import dskb.cn.dskbandroidphone.search.bean.SearchHotBean;
import dskb.cn.dskbandroidphone.search.impl.SearchPresenter;
import dskb.cn.dskbandroidphone.search.view.SearchView;
import dskb.cn.dskbandroidphone.subscribe.fragment.SearchArticleFragment;
import dskb.cn.dskbandroidphone.subscribe.fragment.SearchSubMoreFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SubSearchNewsActivity extends NewsListBaseActivity
        implements
        SearchView,
        NewsListBaseActivity.ListLoadListener, TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {

    //输入框
    @BindView(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @BindView(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;

    /**
     * Shows or hides the soft keyboard for the keyword field; it is created in initViews, so
     * onEditorAction depends on initViews having run.
     */
    private SoftInputManager searchTextHelper;
    /**
     * Intent extras stored by handleIntentExtras; initData later reads the isPolitical flag from
     * this same Bundle.
     */
    private Bundle arguments = null;
    private SearchPresenter presenter = null;
    /**
     * Current search term, shared by every search path, by saveSearchHistory and by the article
     * tab when it is selected.
     */
    private String keyword = "";
    private int themeColor;
    private boolean isPolitical; //是否搜索政务

    //数据
    public ArrayList<HashMap<String, String>> mData = new ArrayList();

    /**
     * Offset for the next subscription-account page. It is reset to 0 on each new search and set
     * to the number of rows held in mData by onMyGetBootom. It is also handed to the article tab
     * as its page offset.
     */
    protected int pageIndex = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Cache key under which the history list is read in initHistoryList and rewritten after every
     * add, single delete or full clear.
     */
    private String historyCacheKey = "search_all_history";//搜索词历史

    /**
     * 搜索历史
     */
    @BindView(R.id.search_history_layout)
    RelativeLayout search_history_layout;
    private List<String> historyKeywords;
    @BindView(R.id.search_history_icon)
    ImageView search_history_icon;
    @BindView(R.id.search_history_title)
    TextView search_history_title;
    @BindView(R.id.right_del_btn)
    ImageView right_del_btn;
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;

    /**
     * Cap on stored keywords; once this many are held, saveSearchHistory drops the last (oldest)
     * one before inserting.
     */
    private final int maxHistorySize = 10;
    private List<String> historyList = new ArrayList<>();
    /**
     * True while the history chips are hidden by the title/icon toggle; flipped on each tap.
     */
    private boolean historyCollapsed = false;
    private SearchHistoryAdapter historyAdapter;

    /**
     * 热门搜索话题
     */
    private SearchTopicAdapter topicAdapter;
    private ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();
    private ArrayList<SearchHotBean.WordListBean> wordList = new ArrayList<>();


    @BindView(R.id.sub_slide_layout)
    TabSlideLayout viewSlideBar;
    @BindView(R.id.sub_vp)
    ViewPagerSlide viewPagerSlide;
    /**
     * Pager pages 0 and 1; both are built in initViews and called directly by the search handlers,
     * so none of those handlers may run before initViews.
     */
    SearchSubMoreFragment subMoreFragment;
    SearchArticleFragment articleFragment;
    @BindView(R.id.sub_list)
    FrameLayout sub_list;

    /**
     * Column id from the "cid" extra; passed to both fragments as an argument and to each
     * subscription search. It stays null when there are no extras.
     */
    String columnId;
    /**
     * 刷新进度条
     */
    @BindView(R.id.content_init_progressbar)
    public MaterialProgressBar materialProgressBar;

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    public int getThemeResId() {
        return R.style.LivingTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sub_search;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * Puts keyword at the front of the history, drops duplicates, then saves the list and
     * refreshes the chips. An empty keyword is never stored.
     */
    private void saveSearchHistory() {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // With ten entries the last is removed first, so after inserting the list is back at ten,
        // or at nine if the keyword was already present.
        if (historyKeywords.size() >= maxHistorySize) {
            historyKeywords.remove(historyKeywords.size() - 1);
        }
        historyList = historyKeywords;
        historyKeywords.add(0, keyword);
        // LinkedHashSet keeps the first occurrence in insertion order, so the copy just placed at
        // index 0 survives. Example: history [a, b, c] and keyword b become [b, a, b, c], then [b,
        // a, c].
        LinkedHashSet set = new LinkedHashSet();
        set.addAll(historyKeywords);
        historyKeywords.clear();
        historyKeywords.addAll(set);
        mCache.put(historyCacheKey, historyKeywords);
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows the history header and chips only when at least one keyword is stored; a null list
     * counts as empty.
     */
    private void updateHistoryVisibility() {
        if (historyKeywords != null && historyKeywords.size() > 0) {
            search_history_layout.setVisibility(View.VISIBLE);
            recyclerview_history.setVisibility(View.VISIBLE);
        } else {
            search_history_layout.setVisibility(View.GONE);
            recyclerview_history.setVisibility(View.GONE);
        }
    }

    private void initHistoryList() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(SubSearchNewsActivity.this);
        // Zero for both settings is FlexboxLayoutManager's row direction with flex-start
        // justification, so the chips fill left to right and wrap.
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        recyclerview_history.setLayoutManager(layoutManager);
        // 搜索历史
        historyKeywords = (List<String>) mCache.getAsObject(historyCacheKey);
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
        }
        updateHistoryVisibility();
        historyAdapter = new SearchHistoryAdapter(historyKeywords, SubSearchNewsActivity.this);
        recyclerview_history.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String keywordString) {
                // A tapped chip reruns that keyword. It fills the field with the cursor at the
                // end, restarts paging and clears the account tab's old rows before searching. It
                // then jumps back to tab 0 and marks the article tab to clear as well.
                Logger.debug("search", "搜索历史点击事件：" + keywordString);
                keyword = keywordString;
                etSearchKeyword.setText(keyword);
                etSearchKeyword.setSelection(keyword.length());
                pageIndex = 0;
                materialProgressBar.setVisibility(View.VISIBLE);
                sub_list.setVisibility(View.VISIBLE);
                subMoreFragment.setNeedClear(true);
                subMoreFragment.search(keyword, columnId);
                viewSlideBar.setCurrentTab(0);
                if (articleFragment != null) {
                    articleFragment.setNeedClear(true);
                }
            }
        });
        historyAdapter.setOnDeleteClickListener(new SearchHistoryAdapter.OnHistoryDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {

                Logger.debug("search", "删除搜索历史：" + position);
                // Removes by adapter position and writes the list back at once. When the last chip
                // goes, the chip area gets a 15dp left padding.
                historyKeywords.remove(position);
                mCache.put(historyCacheKey, historyKeywords);
                historyAdapter.notifyDataSetChanged();
                if(historyKeywords.size()==0){
                    recyclerview_history.setPadding(DensityUtils.dp2px(activity, 15.0f),0,0,0);
                }

            }
        });
    }

    private void initNoScrollLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(SubSearchNewsActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false; //屏蔽掉竖直方向滑动
            }
        };
    }

    private void initTopicAdapter() {
        // The topic adapter gets the gray flag only when themeGray is 1.
        if (themeData.themeGray == 1) {
            topicAdapter = new SearchTopicAdapter(topicList, SubSearchNewsActivity.this, true);
        } else {
            topicAdapter = new SearchTopicAdapter(topicList, SubSearchNewsActivity.this, false);
        }
    }

    private boolean initialized = true;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Kept for initData; when extras are null, columnId stays null and that null is what the
        // fragments and searches receive.
        arguments = extras;
        if (arguments != null) {
            columnId = arguments.getString("cid");
        }
    }

    @Override
    protected void initViews() {
        // Picks the accent color: grey when themeGray is 1, the configured color string when it is
        // 0, and the theme_color resource otherwise. Color.parseColor throws if themeColor is not
        // a valid color string.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        if (DeviceUtils.isAboveLollipop()) {
            // The translucent-status flag is added and then cleared, so it ends up off, while the
            // window is set to draw the system bar backgrounds.
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        initFooterView();
        //设置进度条颜色
        materialProgressBar.setSupportIndeterminateTintList(
                ColorStateList.valueOf(themeColor));

        viewSlideBar.setTextSelectColor(themeColor);
        viewSlideBar.setTextUnselectColor(Color.BLACK);
        viewSlideBar.setIndicatorColor(themeColor);
        int indicatorWidth = 20;
        viewSlideBar.setIndicatorWidth(indicatorWidth);
        // Titles and fragments are matched by index: 0 is the subscription-account search and 1 is
        // the article search. onPageSelected relies on this order.
        ArrayList<String> topTitleArray = new ArrayList<>();
        topTitleArray.add("订阅号");
        topTitleArray.add("搜稿件");
        ArrayList<Fragment> listFragment = new ArrayList<>();
        subMoreFragment = new SearchSubMoreFragment();
        subMoreFragment.setActivity(this);
        // Each fragment gets its own Bundle carrying the same column id.
        Bundle subBundle = new Bundle();
        subBundle.putString("cid", columnId);
        subMoreFragment.setArguments(subBundle);
        articleFragment = new SearchArticleFragment();
        Bundle articleBundle = new Bundle();
        articleBundle.putString("cid", columnId);
        articleFragment.setArguments(articleBundle);
        articleFragment.setActivity(this);
        listFragment.add(subMoreFragment);
        listFragment.add(articleFragment);

        String iscolor = this.getResources().getString(R.string.isSubColumnIconColor);

        NewsPagerAdapter myPagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), listFragment, topTitleArray, null, null);
        viewPagerSlide.setAdapter(myPagerAdapter);
        viewPagerSlide.addOnPageChangeListener(this);

        viewSlideBar.resetTabs();
        // Binds the tab strip to the pager starting at tab 0; iscolor is a string resource handed
        // through unchanged.
        viewSlideBar.setViewPager(viewPagerSlide, 0, topTitleArray, iscolor);

        viewSlideBar.setCurrentTab(0);
        viewSlideBar.setTextSizeSame(true);
        viewSlideBar.updateTabSelection(0);

        //输入框化搜索
        EditTextUtils.setCursorColor(etSearchKeyword, themeColor);
        searchTextHelper = SoftInputManager.attach(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button becomes INVISIBLE rather than GONE when the field is empty, so
                // it keeps its space in the layout.
                int i = etSearchKeyword.getText().toString().length();
                btSearchClearbt.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard starts hidden when the screen opens.
        searchTextHelper.hide();
    }

    @Override
    protected void initData() {
        super.initData();

        // Reads from the Bundle saved by handleIntentExtras, so that method must already have
        // stored non-null extras.
        isPolitical = arguments.getBoolean("isPolitical");

        initHistoryList();
        /**
         * 加载热搜词
         */
        presenter = new SearchPresenter(activity, this);
        pageIndex = 0;
        presenter.loadHotSearch();

    }

    @Override
    public void loadHotSearchData(SearchHotBean searchResultBean) {
        // A null result is swapped for an empty bean so that the size checks below never see null
        // lists.
        if (searchResultBean == null) {
            searchResultBean = new SearchHotBean();
            searchResultBean.setWordList(new ArrayList<SearchHotBean.WordListBean>());
            searchResultBean.setTopicList(new ArrayList<SearchHotBean.TopicListBean>());
        }

        // The result lists are appended to, not replaced, so a second result adds to the first.
        // The topic adapter is rebuilt only when there are hot items or saved history.
        if (searchResultBean != null && (searchResultBean.getTopicList().size() > 0 || searchResultBean.getWordList().size() > 0)
                || historyKeywords.size() > 0) {
            wordList.addAll(searchResultBean.getWordList());
            topicList.addAll(searchResultBean.getTopicList());
            initNoScrollLayout();
            initTopicAdapter();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String s) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1101 with RESULT_OK and a non-empty "keyword" extra starts a search.
        // This path searches the account tab and saves the keyword, but does not switch tabs.
        if (requestCode == 1101 && resultCode == RESULT_OK) {
            if (data != null) {
                String data_str = data.getStringExtra("keyword");
                if (!StringUtils.isEmpty(data_str)) {
                    pageIndex = 0;
                    mData.clear();
                    keyword = data_str;
                    sub_list.setVisibility(View.VISIBLE);
                    etSearchKeyword.setText(keyword);
                    etSearchKeyword.setSelection(keyword.length());

                    subMoreFragment.search(keyword, columnId);
                    saveSearchHistory();
                }

            }
        }

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A rightward swipe closes the screen; leftward swipes do nothing.
     */
    @Override
    public void rightMoveEvent() {
        this.finish();
    }

    @OnClick({R.id.bt_search_clearbt, R.id.bt_search_searchbt, R.id.search_history_title,
            R.id.right_del_btn, R.id.search_history_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_clearbt:
                // Clearing the query hides the results container and brings the history back into
                // view.
                sub_list.setVisibility(View.GONE);
                etSearchKeyword.setText(null);
                btSearchClearbt.setVisibility(View.INVISIBLE);
                historyAdapter.notifyDataSetChanged();
                updateHistoryVisibility();
                break;
            case R.id.search_history_icon:
            case R.id.search_history_title:
                // The icon shows expand-more while the list is open and expand-less while it is
                // collapsed; the flag flips only after the views change.
                if (historyCollapsed) {
                    recyclerview_history.setVisibility(View.VISIBLE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black));
                } else {
                    recyclerview_history.setVisibility(View.GONE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_less_black));
                }
                historyCollapsed = !historyCollapsed;

                break;
            case R.id.bt_search_searchbt:
                // Runs the trimmed text against the account tab and returns to tab 0. Unlike the
                // keyboard path, it neither checks for blank input nor records history.
                pageIndex = 0;
                mData.clear();
                sub_list.setVisibility(View.VISIBLE);
                keyword = etSearchKeyword.getText().toString().trim();
                materialProgressBar.setVisibility(View.VISIBLE);
                subMoreFragment.search(keyword, columnId);
                viewSlideBar.setCurrentTab(0);

                break;
            case R.id.right_del_btn:
                // Wipes all history, writes the empty list to the cache and hides the results
                // container.
                historyKeywords.clear();
                sub_list.setVisibility(View.GONE);
                mCache.put(historyCacheKey, historyKeywords);
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
                recyclerview_history.setPadding(DensityUtils.dp2px(activity, 15.0f), 0,
                        0, 0);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Any exception from the tracker is printed and swallowed so that destruction still
        // finishes.
        try {
            if (EventTracker.TrackingState.restartPending) {
                EventTracker.getInstance(readApp).resumeColumnStay("订阅搜索");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Handles only the keyboard's search action; other actions return false so the editor's
        // default handling runs. A search action is always consumed, even on blank input.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.isFirst = true;
            pageIndex = 0;
            mData.clear();
            keyword = etSearchKeyword.getText().toString().trim();
            //关闭键盘
            searchTextHelper.hide();
            isHashMore=false;
            // After trimming, input of only spaces is empty. In that case the user sees a toast,
            // and the history and current results stay as they were.
            if (keyword.replaceAll(" ", "").equals("")) {
                ToastUtil.show(activity,"请输入关键字...");
                return true;
            } else {
                sub_list.setVisibility(View.VISIBLE);
                // Only non-blank input reaches history, and it is saved before the search starts.
                saveSearchHistory();
                materialProgressBar.setVisibility(View.VISIBLE);
                if (subMoreFragment != null) {
                    subMoreFragment.setNeedClear(true);
                    subMoreFragment.search(keyword, columnId);
                    viewSlideBar.setCurrentTab(0);
                }
                if (articleFragment != null) {
                    articleFragment.setNeedClear(true);
                }

            }
            return true;

        }
        return false;
    }


    @Override
    public void showError(final String s) {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), s);
    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> data, boolean isHashMor) {
    }


    @Override
    public void onMyGetBootom() {
        // Loads more only while isHashMore is set; a new keyboard search clears it. The next
        // offset is the number of rows already held in mData.
        if (isHashMore)
        {
            this.pageIndex=mData.size();
            subMoreFragment.search(keyword, columnId);
        }
    }

    @Override
    public void onMyRefresh() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the article tab restarts it from offset 0 with the current keyword, then sets
        // its offset to pageIndex.
        if (position == 1) {
            articleFragment.isLoadMore = false;
            articleFragment.pageOffset = 0;
            articleFragment.search(keyword);
            articleFragment.setPageOffset(pageIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Each time the screen returns to the front, the tracker ends the stay for
     * EventTracker.currentColumn.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.getInstance(readApp).endColumnStay(true, EventTracker.currentColumn);
    }
}
