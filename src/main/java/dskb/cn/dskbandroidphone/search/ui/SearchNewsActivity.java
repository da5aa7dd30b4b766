/*
 * Runs a news search screen. Until a search starts it shows a panel of cached history keywords,
 * hot words and topics; after that, results are paged into an XRecyclerView. Keywords reach
 * SearchPresenter from the keyboard search key, the search button, history and hot-word taps, and
 * the hot list screen's result. The presenter calls back into loadHotSearchData and loadSearchData
 * through the SearchView interface. mData is the one result list shared with the result adapter,
 * and pageOffset and isFirstPage decide whether a batch replaces it or extends it. History is a
 * list of at most ten keywords, newest first, kept in mCache under a single key.
 */
package dskb.cn.dskbandroidphone.search.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.search.adapter.SearchHistoryAdapter;
import dskb.cn.dskbandroidphone.search.adapter.SearchHotAdapter;
import dskb.cn.dskbandroidphone.search.adapter.SearchNewsRecyclerAdapter;
import dskb.cn.dskbandroidphone.search.adapter.SearchTopicAdapter;
import dskb.cn.dskbandroidphone.search.bean.SearchHotBean;
import dskb.cn.dskbandroidphone.search.impl.SearchPresenter;
import dskb.cn.dskbandroidphone.search.view.SearchView;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements SearchView so the presenter can push loading state, errors, hot data and result
 * batches back here, and OnEditorActionListener so the keyboard's search key starts a query.
 */
public class SearchNewsActivity extends BaseActivity implements SearchView, TextView.OnEditorActionListener {
    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @BindView(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @BindView(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @BindView(R.id.lv_search_searchresult)
    XRecyclerView lvSearchSearchresult;
    @BindView(R.id.search_history_title)
    TextView search_history_title;
    @BindView(R.id.search_history_icon)
    ImageView search_history_icon;
    @BindView(R.id.right_del_btn)
    ImageView right_del_btn;
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;
    @BindView(R.id.search_history_layout)
    RelativeLayout search_history_layout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.hot_blank_line)
    View hot_blank_line;
    @BindView(R.id.topic_blank_line)
    View topic_blank_line;
    @BindView(R.id.hot_title_layout)
    LinearLayout hot_title_layout;
    @BindView(R.id.top_title_layout)
    LinearLayout top_title_layout;
    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;
    @BindView(R.id.topic_recyclerview)
    RecyclerView topic_recyclerview;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.history_splite_line)
    View history_splite_line;
    @BindView(R.id.hot_splite_line)
    View hot_splite_line;

    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;

    //更多按钮
    @BindView(R.id.hot_more_tv)
    TextView hot_more_tv;
    @BindView(R.id.topic_more_tv)
    TextView topic_more_tv;

    /**
     * Stored by handleIntentExtras. initViews and initData call getBoolean on it, so it must be
     * set before either runs or those calls hit null.
     */
    private Bundle intentExtras = null;
    private SearchPresenter searchPresenter = null;
    /**
     * Result rows shared with searchResultAdapter. Its size is also the offset for the next page,
     * so it is emptied only when a new keyword search starts.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
    private SearchNewsRecyclerAdapter searchResultAdapter;//新闻搜索结果
    /**
     * An item offset, not a page index: 0 for a fresh search, otherwise the number of rows already
     * in mData.
     */
    protected int pageOffset = 0;

    private SoftInputManager editTextHelper;

    private String keyword;//搜索内容
    private int themeColor;//皮肤色值
    private boolean isPolitical;

    /**
     * The application object cast to ThemeData. Its themeGray value picks grey (1), the configured
     * color string (0) or the default theme color (any other value).
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    private boolean isFromEpaperSearch;


    //************************搜索历史相关***************************************
    /**
     * 缓存的所有搜索历史
     */
    private List<String> historyKeywords;
    /**
     * 搜索历史本地缓存的key
     */
    private String historyCacheKey = "search_all_history";
    /**
     * 最大的缓存数量
     */
    private final int maxHistorySize = 10;

    /**
     * After the first saveSearchHistory call, this refers to the same list object as
     * historyKeywords.
     */
    private List<String> historyList = new ArrayList<>();

    private SearchHistoryAdapter historyAdapter;

    //搜索历史是否处于收起状态
    private boolean isHistoryExpanded = false;

    //热点与话题相关-----------------------------------------------
    private SearchTopicAdapter topicAdapter;
    private SearchHotAdapter hotWordAdapter;

    private ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();

    private ArrayList<SearchHotBean.WordListBean> hotWordList = new ArrayList<>();

    /**
     * Puts the current keyword at the front of history, drops duplicates and writes the list to
     * mCache. If ten entries are already held, the last one is removed first. Because historyList
     * and historyKeywords are one object, the set must be filled before clear() empties it.
     * Example: history [b, a] with keyword a becomes [a, b, a]; the LinkedHashSet keeps first
     * occurrences {a, b}, and the stored list becomes [a, b]. An exception is printed and leaves
     * the list as far as it got.
     */
    private void saveSearchHistory() {
        if (!StringUtils.isEmpty(keyword)) {//添加到history列表的最前面并保存
            try {//添加到列表中！
                if (historyKeywords.size() >= maxHistorySize) {
                    historyKeywords.remove(historyKeywords.size() - 1);
                }
                historyList = historyKeywords;
                if (historyList == null) {
                    historyList = new ArrayList<>();
                }
                if (historyList.size() == 0) {
                    historyList.add(keyword);
                } else {
                    historyList.add(0, keyword);
                }
                //去重，保留最先出现的位置
                LinkedHashSet set = new LinkedHashSet();
                if (historyKeywords != null && historyKeywords.size() > 0) {
                    set.addAll(historyKeywords);
                }
                historyList.clear();
                if (set.size() > 0) {
                    historyList.addAll(set);
                }

                //保存至缓存
                mCache.put(historyCacheKey, historyList);

                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据数据源更新搜索历史的面板显隐
     */
    private void updateHistoryVisibility() {
        // All three views follow one condition. In the shown code this method is called only from
        // initHistoryView.
        if (historyKeywords != null && historyKeywords.size() > 0) {
            search_history_layout.setVisibility(View.VISIBLE);
            recyclerview_history.setVisibility(View.VISIBLE);
            history_splite_line.setVisibility(View.VISIBLE);
        } else {
            search_history_layout.setVisibility(View.GONE);
            recyclerview_history.setVisibility(View.GONE);
            history_splite_line.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化搜索历史面板
     */
    private void initHistoryView() {

        // Lays history keywords out in a row, left to right, packed toward the start.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerview_history.setLayoutManager(flexboxLayoutManager);
        //加载缓存历史数据
        historyKeywords = (List<String>) mCache.getAsObject(historyCacheKey);
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
        }
        updateHistoryVisibility();
        // The adapter receives historyKeywords itself, so notifyDataSetChanged after an in-place
        // edit is how changes reach the screen.
        historyAdapter = new SearchHistoryAdapter(historyKeywords, this);
        recyclerview_history.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String name) {
                Logger.info("search", "搜索历史点击事件：" + name);
                scrollview.setVisibility(View.GONE);
                //关闭软键盘
                if (editTextHelper != null) {
                    editTextHelper.hide();
                }
                // A history tap resets isFirstPage and pageOffset, so the loading mask shows and
                // loadSearchData replaces rows rather than appending. It does not call
                // saveSearchHistory, so the keyword's position in history stays the same.
                keyword = name;
                etSearchKeyword.setText(keyword);
                etSearchKeyword.setSelection(keyword.length());

                isFirstPage = true;
                pageOffset = 0;
                //搜索
                searchPresenter.search(keyword, pageOffset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
            }
        });
        historyAdapter.setOnDeleteClickListener(new SearchHistoryAdapter.OnHistoryDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                Logger.info("search", "删除搜索历史：" + position);
                // Removes by adapter position, persists the shorter list and refreshes. When the
                // last keyword goes, the list gets 15dp of left padding, the same value the
                // clear-all button sets.
                historyKeywords.remove(position);
                mCache.put(historyCacheKey, historyKeywords);
                historyAdapter.notifyDataSetChanged();
                if (historyKeywords.size() == 0) {
                    recyclerview_history.setPadding(DensityUtils.dp2px(activity, 15.0F), 0, 0, 0);
                }
            }
        });
    }

    private void initHotWordView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //RecyclerView自身不纵向滚动，由外层ScrollView滚动
                return false;
            }
        };

        hot_recyclerview.setLayoutManager(linearLayoutManager);
        // The final flag passes themeGray == 1, the same grey-mode test initViews uses for
        // themeColor.
        hotWordAdapter = new SearchHotAdapter(hotWordList, this, false, themeData.themeGray == 1);
        hot_recyclerview.setAdapter(hotWordAdapter);
        hotWordAdapter.setOnWordClickListener(new SearchHotAdapter.OnHotWordClickListener() {
            @Override
            public void onWordClick(int position, SearchHotBean.WordListBean data, boolean canMove) {
                // A hot-word tap runs a search and also records the keyword in history, which a
                // history tap does not. mData is cleared directly here, and isFirstPage is left as
                // it was.
                scrollview.setVisibility(View.GONE);
                pageOffset = 0;
                mData.clear();
                if (searchResultAdapter != null) {
                    searchResultAdapter.notifyDataSetChanged();
                }
                keyword = data.getTitle();
                //设置文本展示到顶部
                etSearchKeyword.setText(keyword);
                //设置光标到末尾
                etSearchKeyword.setSelection(keyword.length());
                //搜索
                searchPresenter.search(keyword, pageOffset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
                //添加到history列表中并保存
                saveSearchHistory();
                //关闭软键盘
                if (editTextHelper != null) {
                    editTextHelper.hide();
                }
            }
        });

        // The hot-word title, list and divider appear only when hotWordList has entries.
        // loadHotSearchData fills the list before calling this.
        hot_title_layout.setVisibility(hotWordList.size() > 0 ? View.VISIBLE : View.GONE);
        hot_recyclerview.setVisibility(hotWordList.size() > 0 ? View.VISIBLE : View.GONE);
        hot_splite_line.setVisibility(hotWordList.size() > 0 ? View.VISIBLE : View.GONE);

    }

    private void initTopicView() {
        // Topics are shown in a two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        topic_recyclerview.setLayoutManager(gridLayoutManager);
        topicAdapter = new SearchTopicAdapter(topicList, this, themeData.themeGray == 1);
        topic_recyclerview.setAdapter(topicAdapter);
        // Passes the soft-input helper as the adapter's action listener; the helper is created in
        // initViews.
        topicAdapter.setActionListener(editTextHelper);
        // Only the title and the grid follow topicList here; no divider is toggled, unlike the
        // hot-word section.
        top_title_layout.setVisibility(topicList.size() > 0 ? View.VISIBLE : View.GONE);
        topic_recyclerview.setVisibility(topicList.size() > 0 ? View.VISIBLE : View.GONE);

    }
    //--------------------------------------------------------


    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        intentExtras = extras;
    }

    @Override
    protected void initViews() {
        // themeColor is later applied to the cursor, section dividers, loading color and footer. A
        // value of 1 gives grey, 0 parses themeData.themeColor as a color string, and anything
        // else gives the app theme color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        //设置沉浸式状态栏
        if (DeviceUtils.supportsTranslucentStatusBar()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyStatusBarColor();

        hot_blank_line.setBackgroundColor(themeColor);
        topic_blank_line.setBackgroundColor(themeColor);

        lvSearchSearchresult.setLoadingColor(themeColor);

        // Read before initSearchResultView because the result adapter is built with this flag.
        // initData also branches on it, so initViews must run first.
        isFromEpaperSearch = intentExtras.getBoolean("fromEaperSearch");
        EditTextUtils.setCursorColor(etSearchKeyword, themeColor);

        // The helper wraps the keyword field and is reused to hide the keyboard after searches,
        // taps and the first panel scroll.
        editTextHelper = SoftInputManager.attach(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button becomes INVISIBLE rather than GONE when the field is empty, so
                // it keeps its space in the layout.
                int len = etSearchKeyword.getText().toString().length();
                if (len == 0) {
                    btSearchClearbt.setVisibility(View.INVISIBLE);
                } else {
                    btSearchClearbt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editTextHelper.hide();
        // The vertical result layout is set before initSearchResultView attaches the adapter.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        lvSearchSearchresult.setLayoutManager(layoutManager);
        initSearchResultView();

        // View.setOnScrollChangeListener exists only from API 23, so older devices never hide the
        // keyboard on scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // Only the first scroll of the panel hides the keyboard. isFirstScroll is not
                    // set back to true anywhere in this class.
                    if (isFirstScroll) {
                        isFirstScroll = false;
                        editTextHelper.hide();
                    }
                }
            });
        }


    }

    @Override
    protected void initData() {
        isPolitical = intentExtras.getBoolean("isPolitical");
        // The presenter must exist before initHistoryView, because history taps call search on it.
        searchPresenter = new SearchPresenter(activity, this);
        searchPresenter.useColumnStyle = false;
        // The hot data request goes out before history is loaded. loadHotSearchData reads
        // historyKeywords.size(), so it relies on initHistoryView having run by the time the
        // result arrives.
        searchPresenter.loadHotSearch();
        initHistoryView();
        // When opened from e-paper search, the history divider is hidden and the presenter
        // switches to column style; otherwise useColumnStyle stays false.
        if (isFromEpaperSearch) {
            history_splite_line.setVisibility(View.GONE);
            searchPresenter.setColumnStyle(isFromEpaperSearch);
        } else {
            searchPresenter.useColumnStyle = false;
        }
    }

    @Override
    public void showLoading() {
        // Only the first batch of a search covers the screen with the mask; later pages use the
        // list footer. The tint follows the same three-way theme choice as initViews, but also
        // checks themeColor for emptiness before parsing it.
        if (isFirstPage) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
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
        // Uses the same flag as showLoading, so load-more requests never touch the mask.
        if (isFirstPage) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        // The list is made visible again by the next loadSearchData call.
        lvSearchSearchresult.setVisibility(View.GONE);//搜索出错时隐藏搜索结果列表
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), error);
    }

    public void showException(String error) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void rightMoveEvent() {
        // This swipe closes the screen; leftMoveEvent ignores its gesture.
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * 是否为第一页的加载
     */
    private boolean isFirstPage = true;

    /**
     * On the first page mData is emptied before adding; otherwise the batch is appended. Example:
     * a first batch of 20 sets mData to 20 rows and isFirstPage to false. onLoadMore then sends
     * offset 20, a second batch of 20 grows mData to 40, and an empty batch after that calls
     * setNoMore(true). An empty first batch shows tvNoData and skips setNoMore, because mData
     * stays empty.
     */
    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> articleList, final boolean mHasMore) {
        Logger.debug(activityName, activityName + "-loadSearchData-0-" + articleList.size() + "-mHasMore-" + mHasMore);
        // Ends the footer spinner of a pending load-more whether or not rows arrived.
        lvSearchSearchresult.loadMoreComplete();
        if (scrollview.getVisibility() == View.VISIBLE) {
            scrollview.setVisibility(View.GONE);
        }
        if (isFirstPage) {
            mData.clear();
        }
        // Notifies before the new rows are added, so an emptied first page is redrawn even when
        // the batch has no rows.
        if (searchResultAdapter != null) {
            searchResultAdapter.notifyDataSetChanged();
        }
        if (articleList.size() > 0) {
            mData.addAll(articleList);
            searchResultAdapter.updateData(mData, keyword);
            tvNoData.setVisibility(View.GONE);
        } else {
            if (isFirstPage) {
                //第一页没有搜索到任何内容时，展示“暂无搜索结果的文本”控件
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
        if (isFirstPage) {
            isFirstPage = false;
        }
        if (lvSearchSearchresult.getVisibility() != View.VISIBLE) {
            lvSearchSearchresult.setVisibility(View.VISIBLE);
        }

        // A non-empty batch keeps load-more open; only an empty batch after earlier rows ends it.
        if (mData.size() > 0) {
            lvSearchSearchresult.setNoMore(articleList.size() <= 0);
        }
    }

    protected void initSearchResultView() {
        // The adapter is built with mData itself, so rows added to mData appear after notify or
        // updateData.
        searchResultAdapter = new SearchNewsRecyclerAdapter(this, mData, isFromEpaperSearch);
        lvSearchSearchresult.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new SearchNewsRecyclerAdapter.OnNewsItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (editTextHelper != null) {
                    editTextHelper.hide();
                }
                // The click position indexes mData directly.
                HashMap<String, String> subBannerItemData = mData.get(position);
                Logger.debug(activityName, activityName + "-onClick: " + subBannerItemData.toString());
                // Tracking uses linkID when columnID reads as 0, and columnFullColumn when
                // columnName is blank. columnFullColumn is overwritten with columnName only after
                // the tracking call, so tracking sees the value that came with the row.
                subBannerItemData.put("columnFullName", MapUtils.getString(subBannerItemData, "columnName"));//设置全称栏目为栏目名称
                //新闻item点击埋点
                EventTracker.getInstance(readApp).trackNewsListClick(false, MapUtils.getString(subBannerItemData, "fileID"),
                        MapUtils.getInt(subBannerItemData, "columnID") == 0 ? MapUtils.getString(subBannerItemData, "linkID") : MapUtils.getString(subBannerItemData, "columnID"),
                        StringUtils.isBlank(MapUtils.getString(subBannerItemData, "columnName")) ? MapUtils.getString(subBannerItemData, "columnFullColumn") : MapUtils.getString(subBannerItemData, "columnName"),
                        MapUtils.getString(subBannerItemData, "title"));

                String articleType = MapUtils.getString(subBannerItemData, "articleType");
                int columnID = MapUtils.getInt(subBannerItemData, "columnID");
                subBannerItemData.put("columnFullColumn", MapUtils.getString(subBannerItemData, "columnName"));
                // Dispatches on the articleType string. Types 0, 1 and 7 open with columnID; 4 and
                // 8 pass the type; 2, 3, 6, 21 and 99 use the two-argument form; 22 and 20 have
                // their own launch. Any other type does nothing.
                if (articleType.equalsIgnoreCase("0")) {//普通新闻
                    ArticleNavigator.openArticle(activity, subBannerItemData, columnID);
                } else if (articleType.equalsIgnoreCase("2")) {//组图新闻
                    ArticleNavigator.openArticle(activity, subBannerItemData);
                } else if (articleType.equalsIgnoreCase("1")) {//视频新闻
                    ArticleNavigator.openArticle(activity, subBannerItemData, columnID);
                } else if (articleType.equalsIgnoreCase("3")) {//外链
                    ArticleNavigator.openArticle(activity, subBannerItemData);
                } else if (articleType.equalsIgnoreCase("4")) {//音频文章
                    ArticleNavigator.openArticle(activity, subBannerItemData, articleType);
                } else if (articleType.equalsIgnoreCase("6")) {//PPT文章
                    ArticleNavigator.openArticle(activity, subBannerItemData);
                } else if (articleType.equals("7")) {//专题文章
                    ArticleNavigator.openArticle(activity, subBannerItemData, columnID);
                } else if (articleType.equals("8")) {//问吧
                    ArticleNavigator.openArticle(activity, subBannerItemData, articleType);
                } else if (articleType.equals("99")) {//外部阅读外链
                    ArticleNavigator.openArticle(activity, subBannerItemData);
                } else if (articleType.equals("21")) {//调查
                    ArticleNavigator.openArticle(activity, subBannerItemData);
                } else if (articleType.equals("22")) {//听报
                    //音频
                    Intent mIntent = new Intent(SearchNewsActivity.this, AudioDialogActivity.class);
                    // Type 22 opens AudioDialogActivity directly. fileID must be numeric text,
                    // because Integer.parseInt throws otherwise and nothing here catches it.
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isLinkInto", true);
                    mBundle.putString("columnID", "" + subBannerItemData.get("columnID"));
                    mBundle.putInt("playingID", Integer.parseInt(subBannerItemData.get("fileID")));
                    mBundle.putBoolean("showLoading", true);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);

                } else if (articleType.equals("20")) {//活动

                    String activeType = subBannerItemData.get("activeListType");
                    // A missing or empty activeListType leaves atvType at -1; a non-numeric value
                    // makes Integer.valueOf throw.
                    int atvType = -1;
                    if (activeType != null) {
                        if (!StringUtils.isEmpty(activeType)) {
                            atvType = Integer.valueOf(activeType);
                        }

                    }
                    ArticleNavigator.openActivity(activity, atvType, (String) (subBannerItemData.get("linkID")), "2", (String) (subBannerItemData.get("columnName")), (String) (subBannerItemData.get("sharePic")));
                }
            }
        });
        // 设置进度条相关
        lvSearchSearchresult.setLoadingMoreProgressStyle(22);//设置进度条样式
        // With pull-to-refresh disabled, onRefresh only closes the refresh state, and paging
        // happens only through load-more.
        lvSearchSearchresult.setPullRefreshEnabled(false);//禁止下拉刷新
        lvSearchSearchresult.setLoadingColor(themeColor);
        FooterView footerView = new FooterView(activity);
        // The footer uses the same themeColor as the list's loading color.
        footerView.setGrayColor(themeColor);
        lvSearchSearchresult.setFootView(footerView);//设置底部加载更多样式
        lvSearchSearchresult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                lvSearchSearchresult.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The offset is the count of rows already shown, for example 20 after one batch of
                // 20. Because isFirstPage is already false, the returned batch is appended.
                pageOffset = mData.size();
                if (searchPresenter != null)
                    searchPresenter.search(keyword, pageOffset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
            }
        });
    }


    /**
     * 是否为第一次滚动热搜与话题面板
     */
    private boolean isFirstScroll = true;

    @Override
    public void loadHotSearchData(SearchHotBean data) {
        // A null result is treated as two empty lists, so the checks below never read null lists.
        if (data == null) {
            data = new SearchHotBean();
            data.setWordList(new ArrayList<>());
            data.setTopicList(new ArrayList<>());
        }
        // Read as (data present and topics or words exist) or history exists. Example: no hot data
        // but three history keywords still shows the panel, and the hot and topic sections hide
        // themselves through their own size checks.
        if (data != null && (data.getTopicList().size() > 0 || data.getWordList().size() > 0) || historyKeywords.size() > 0) {
            scrollview.setVisibility(View.VISIBLE);
            //加载话题与热点数据
            hotWordList.addAll(data.getWordList());
            topicList.addAll(data.getTopicList());
            initHotWordView();
            initTopicView();
        } else {
            scrollview.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.right_del_btn, R.id.bt_search_clearbt, R.id.bt_search_searchbt,
            R.id.search_history_title, R.id.search_history_icon, R.id.hot_more_tv, R.id.topic_more_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_search_searchbt:
                //搜索按钮点击后，进行搜索
                pageOffset = 0;
                mData.clear();
                if (searchResultAdapter != null) {
                    searchResultAdapter.notifyDataSetChanged();
                }
                keyword = etSearchKeyword.getText().toString().trim();

                // The third argument is true only when the isSearchPaper string resource is
                // exactly "1". Every search call in this class passes it this way, with an empty
                // last argument.
                searchPresenter.search(keyword, pageOffset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
                break;
            case R.id.bt_search_clearbt:
                //清空搜索框的内容
                etSearchKeyword.setText(null);
                btSearchClearbt.setVisibility(View.INVISIBLE);
                break;
            case R.id.right_del_btn:
                //删除搜索历史
                historyKeywords.clear();
                mCache.put(historyCacheKey, historyKeywords);
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
                recyclerview_history.setPadding(DensityUtils.dp2px(activity, 15.0F), 0, 0, 0);
                break;
            case R.id.search_history_title:
            case R.id.search_history_icon:
                // A shown list gets the expand_more icon, and a hidden one gets expand_less.
                if (isHistoryExpanded) {//收起状态时，将其展开
                    recyclerview_history.setVisibility(View.VISIBLE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black));
                } else {//展开状态时，将其收起
                    recyclerview_history.setVisibility(View.GONE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_less_black));
                }
                isHistoryExpanded = !isHistoryExpanded;
                break;

            case R.id.hot_more_tv:
                // Sends the full hotWordList as a Serializable extra, with hotOrTopicDetails 0
                // here and 1 for topics. Request code 1101 routes the chosen keyword back to
                // onActivityResult.
                Intent hotIntent = new Intent();
                hotIntent.setClass(SearchNewsActivity.this, SearhHotListDetailsActivity.class);
                Bundle hotBundle = new Bundle();
                hotBundle.putInt("hotOrTopicDetails", 0);
                hotBundle.putString("title", "热点榜");
                hotBundle.putSerializable("list", hotWordList);
                hotIntent.putExtras(hotBundle);
                startActivityForResult(hotIntent,1101);
                break;
            case R.id.topic_more_tv:
                Intent intent = new Intent();
                intent.setClass(SearchNewsActivity.this, SearhHotListDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("hotOrTopicDetails", 1);
                bundle.putString("title", "话题榜");
                bundle.putSerializable("list", topicList);
                intent.putExtras(bundle);
                // The topic list opens with startActivity, so it returns nothing to this screen.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the hot list screen (code 1101, RESULT_OK, non-empty keyword extra)
        // starts a search. It follows the same steps as a hot-word tap, including saving history.
        if(requestCode == 1101 && resultCode == RESULT_OK && data != null) {
            String hotWord = data.getStringExtra("keyword");
            if(!StringUtils.isEmpty(hotWord)) {
                pageOffset = 0;
                mData.clear();
                if (searchResultAdapter != null) {
                    searchResultAdapter.notifyDataSetChanged();
                }
                keyword = hotWord;
                //设置文本展示到顶部
                etSearchKeyword.setText(hotWord);
                //设置光标到末尾
                etSearchKeyword.setSelection(keyword.length());
                //搜索
                searchPresenter.search(keyword, pageOffset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
                //添加到history列表中并保存
                saveSearchHistory();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is handled. Other actions, and blank or whitespace-only input,
        // return false so the editor keeps its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keywordTemp = etSearchKeyword.getText().toString().trim();
            if (!StringUtils.isBlank(keywordTemp)) {
                // This path and the history tap set isFirstPage back to true. loadSearchData clears it after the
                // first batch, and showLoading and hideLoading act only while it is true.
                isFirstPage = true;
                pageOffset = 0;
                mData.clear();
                if (searchResultAdapter != null) {
                    searchResultAdapter.notifyDataSetChanged();
                }
                keyword = keywordTemp;
                editTextHelper.hide();
                if (scrollview.getVisibility() == View.VISIBLE) {//搜索之后，将热点话题部分隐藏
                    scrollview.setVisibility(View.GONE);
                }
                //无论本地是否保存过，都重新保存一次，以确保其展示在最前
                saveSearchHistory();
                searchPresenter.search(keyword, pageOffset, getResources().getString(R.string.isSearchPaper).equals("1"), "");
                Logger.info("xxxxxxxxxxxxxxx", "==================搜索6");
                return true;
            }
        }

        return false;
    }

    /**
     * 是否为第一次onResume
     */
    private boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because initViews already hides the keyboard. Later resumes
        // hide it after 50 ms, unless the activity is finishing or destroyed by then.
        if (!isFirstResume) {
            //延迟50毫秒后处理软键盘
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        if (editTextHelper != null) {
                            editTextHelper.hide();
                        }
                    }
                }
            }, 50);

        }
        isFirstResume = false;
        // Calls endColumnStay for EventTracker.currentColumn on every resume. onDestroy may resume
        // it under the search label.
        EventTracker.getInstance(readApp).endColumnStay(true, EventTracker.currentColumn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // searchPresenter is created in initData, so this line depends on initData having run.
        searchPresenter.release();
        try {
            // Tracking resumes only when restartPending is set. Any exception is printed so
            // onDestroy still completes.
            if (EventTracker.TrackingState.restartPending) {
                EventTracker.getInstance(readApp).resumeColumnStay("搜索");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.LivingTheme;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
}
