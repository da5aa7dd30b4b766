/*
 * Shows one news column as a scrolling article list and reacts to paging, refresh, video and
 * floating-ad events. A ColumnDataLoader presenter fetches pages and calls back into showNextPage,
 * getNextData, showPageState and showColumnWithSubColumns, which fill the shared dataList.
 * refreshListAdapter or updateAdapterView then pushes that list into a SubAdapter for list styles
 * 1 and 2, or into a NewsAdapter otherwise. initViewsAndEvents wires the views and runs
 * initListView, either at once or after getSunColumnsX resolves a local child column. Scrolling
 * collapses the host toolbar through the application-wide isZoom flag, slides the floating ad and
 * stops off-screen video, and EventBus handlers trigger scroll-to-top and refreshes.
 */
package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ui.ActivitesDetailsActivity;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.FloatingAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.NoOneFloatingAdvBean;
import dskb.cn.dskbandroidphone.advert.ColumnAdPresenter;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListActivity;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioContentActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.ArticleListBuilder;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.core.network.service.ColumnService;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService;
import dskb.cn.dskbandroidphone.home.ui.ActivityViewCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.HomePoliticalActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceBookCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.LocationActivityK;
import dskb.cn.dskbandroidphone.home.ui.NewsAgentActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsAdapter;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceViewPagerNewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newslist.listener.ScrollCallback;
import dskb.cn.dskbandroidphone.crypto.ColumnDataLoader;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.newslist.scroll.ScrollEventManager;
import dskb.cn.dskbandroidphone.callback.ColumnsPageView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.political.ui.LinkPoliticalDetailActivity;
import dskb.cn.dskbandroidphone.political.ui.MyPoliticalListActivity;
import dskb.cn.dskbandroidphone.provider.ArticleCacheDb;
import dskb.cn.dskbandroidphone.search.ui.SearchNewsActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.subscribe.adapter.SubAdapter;
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListActivity;
import dskb.cn.dskbandroidphone.util.CityUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoListFragmentActivity;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.LocationBar;
import dskb.cn.dskbandroidphone.widget.SearchBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsColumnListFragment extends BaseFragment2 implements ColumnsPageView,
        BaseFragment2.FragmentCallback, SunColumnsView {

    Drawable placeholderDrawable;
    private String clientId;
    private ArticleCacheDb cacheDb;
    /**
     * Count of cached pages loadCachedPage has not read yet. It counts down toward zero and is
     * reloaded from ArticleCacheDb.getPageCount in initListView, in onMyRefresh and on every
     * showNextPage.
     */
    private int cachedCount;
    private String userId;
    /**
     * Origin tag from the arguments. The value "bottom_tab" makes initViewsAndEvents resolve a
     * local child column through LocationPresenter before loading. It is also forwarded to
     * LocationActivityK, with the text "null" sent when it is blank.
     */
    private String clickFrom;
    /**
     * Set by getSunColumnsX once a stored or city-matched child column has been picked. While it
     * is true, the fallback reverse scan in that method is skipped, so the chosen child column is
     * not overwritten.
     */
    boolean hasSelectedBottomColumn;
    ListViewOfNews newsListView;
    AVLoadingIndicatorView loadingIndicator;
    LinearLayout emptyView;
    TextView emptyText;
    public boolean audioList;
    ImageView emptyImage;
    public boolean isAskPolitical;
    private BasePresenter presenter;
    /**
     * Read from the argument key "paentcolumnID", spelled exactly as the callers must supply it.
     */
    String parentColumnId;
    ImageView floatingAdView;
    FrameLayout videoContainerFrame;
    RelativeLayout fullscreenContainer;
    private AliyunVodPlayerView videoPlayerView;
    /**
     * Current tab index of HomeActivity, captured when the views are set up. PlayerSwitch and
     * listenerColumSwitch compare it with event data to tell whether this fragment's tab is the
     * active one.
     */
    private int tabIndex;
    /**
     * This page's position inside the parent pager, taken from the "fragmentIndex" argument. It
     * stays 0 when the argument is absent, which matches the first page.
     */
    private int fragmentIndex;
    /**
     * Touch coordinates in pixels used by the toolbar touch listener: the down point, the current
     * MOVE point and the previous MOVE point that each delta is measured from.
     */
    int touchDownY;
    public boolean showSubTitle;
    int touchDownX;
    public boolean showReadCount;
    int touchY;
    public boolean showPubTime;
    int touchX;
    /**
     * Receives list scroll events. setScrollListener forwards to it only while subAdapter exists,
     * so a NewsAdapter-styled list never reaches this callback.
     */
    private ScrollCallback scrollCallback;
    private SearchBar searchBar;
    private LocationBar locationBar;
    private boolean isDragging;
    int toolbarColor;
    /**
     * Last ad of type 11 from the column-window response, or null until that request succeeds. The
     * click listener does nothing while it is null, and NoOneFloatingAdv only re-shows the ad view
     * when it is set.
     */
    ColumenAdvBean.ListBean floatingAdBean;
    ValueAnimator toolbarAnimator;
    /**
     * Pixel width of the floating ad, computed from its size scale and capped at half the screen.
     * Half of it plus 10dp is also the distance the ad slides toward the screen edge while the
     * list scrolls.
     */
    int floatingAdWidth = 0;
    boolean isFloatingAdVisible = true;//当前是否处于正常显示状态
    boolean floatingAdPending = false;//当前是否有一个开关动画正等待中
    /**
     * First visible list position from the previous onScroll call. Comparing it with the new
     * position tells onScroll which way the list moved and therefore whether to collapse or expand
     * the toolbar.
     */
    int lastFirstVisible = 0;
    boolean isAtTop = true;//自己的ListView是否回到顶部
    /**
     * Set when onUserVisible has scrolled the list back to offset 0. This keeps that reset to a
     * single run, and onUserInvisible clears it again after scrolling a collapsed list.
     */
    boolean homeScrolled = false;
    /**
     * Re-armed by onMyRefresh. showNextPage reads it to request a second page right after the
     * first one when the column's topCount is 10 or more, then clears it.
     */
    boolean needsFirstLoad = true;
    public NewsAdapter newsAdapter = null;
    public SubAdapter subAdapter = null;
    /**
     * From the "isHomeScroll" argument. Together with !isAskPolitical and the R.bool.isScroll
     * resource, it turns on the list's top padding and the collapsing-toolbar touch handling.
     */
    boolean isHomeScroll = false;
    /**
     * True when the column shows a floating ad. NoOneFloatingAdv changes it only when the parent
     * fragment is a NewsViewPagerFragment, and the scroll-state handler returns early while it is
     * true but no ad has loaded.
     */
    boolean hasFloatAdv = false;
    /**
     * Set to true when NoOneFloatingAdv hides the floating ad for an event with isVs() true, and
     * to false when the ad is allowed back.
     */
    boolean isAdVisibleSide = false;
    /**
     * The column whose articles are listed. readArguments fills it and showColumnPage may replace
     * it; several methods dereference it without a null check, so it must be set before
     * initViewsAndEvents runs.
     */
    public Column column = null;
    /**
     * Selected child column of a local column. It comes from the arguments, getSunColumnsX or
     * refreshColumn, and it is used instead of column for loading when its style is "新闻", "新闻icon"
     * or "生活".
     */
    public Column childColumn = null;
    private int lastPageStart = 0;
    /**
     * Paging cursor reported by the loader through showPageState and handed back unchanged by
     * loadNextPage. loadCachedPage also overwrites lastDocId with the fileID of the last cached
     * article.
     */
    private int lastDocId = 0;
    /**
     * Starts at -1. showNextPage replaces it with the first page's size only when the loader
     * reported 0.
     */
    private int lastTotal = -1;
    private int nextStart = 0;
    /**
     * Holds the value the loader reports as pageSize in showPageState, and is passed back as the
     * last loadNextData argument. onMyRefresh, resetPaging and refreshColumn reset it to 0.
     */
    int pageOffset = 0;
    /**
     * The single list shown by whichever adapter is active. It is passed to the adapters at
     * construction and again through setDataList, so clearing or appending here is what the list
     * displays after the next notify.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private float scrollStartY = 0.0F;
    private float lastTouchY = 0.0F;
    int prevTouchY = 0;
    int prevTouchX = 0;
    /**
     * Sub-columns kept by showColumnWithSubColumns after its style and isHide filter. They are
     * handed to the adapters as subColumns, and refreshListAdapter shows the empty footer only
     * when both this list and dataList are empty.
     */
    private ArrayList<NewColumn> newColumns = new ArrayList<NewColumn>();
    /**
     * The parent column object from the last showColumnWithSubColumns call; SubAdapter receives it
     * through setShowConfig.
     */
    private NewColumn topNewColumn = null;
    boolean isFirstPage = true;
    int selectedPosition = -1;
    private boolean searchBarEnabled = false;
    /**
     * True when column.columnStyle is "本地". That switches the topCount source to childColumn, adds
     * the location header, and makes an empty first page clear the list instead of showing the
     * empty view.
     */
    private boolean isLocalColumn = false;
    private Handler handler = new Handler();
    ObjectAnimator upToolbarAnimator = null;
    ObjectAnimator downToolbarAnimator = null;
    /**
     * True when column.columnStyle is "推荐". Such columns get a loader built with client and user
     * ids, no pinned items, and bottom paging from the local article cache.
     */
    private boolean isRecommendColumn = false;
    boolean hasSelectedChild = false;
    /**
     * Header and list style. They come from the arguments or from integer resources; listStyle 1
     * or 2 selects SubAdapter, and any other value selects NewsAdapter.
     */
    private int topStyle = 0;
    private int listStyle = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Pinned-item setting from the "TopCount" argument. It stays -1 when absent, and only the
     * value 0 has an effect: it forces zero pinned items in both adapters.
     */
    private int topCountSetting = -1;
    /**
     * Set by showColumnWithSubColumns when sub-columns appear or disappear, or when the top count
     * crosses zero. refreshListAdapter then builds a new SubAdapter instead of updating the old
     * one.
     */
    private boolean needsRebuild = false;
    /**
     * Set when the column's pinned count changes across zero (showColumnWithSubColumns) or changes
     * at all (showColumnPage). Like needsRebuild, it forces a new SubAdapter.
     */
    private boolean topCountChanged = false;
    // 为true时跳过下一次横竖屏切换的处理
    public boolean skipConfigChange = false;
    /**
     * One-shot flag set by the login, logout and network-image events. The next refreshListAdapter
     * builds a fresh SubAdapter and clears the flag.
     */
    private boolean forceRefresh = false;
    /**
     * Account value from the last logout event that triggered a refresh. A repeated event carrying
     * the same value is ignored.
     */
    private String lastLoginAccount = "";
    /**
     * Views owned by the hosting screen, passed through the constructor. The toolbar animation
     * translates toolbar and scrollLayout and toggles hiddenBar, and headerStyle 0 enables the
     * collapsing header.
     */
    LinearLayout landscapeLayout;
    LinearLayout scrollLayout;
    View toolbarSpacer;
    Toolbar toolbar;
    View statusSpacer;
    int headerStyle;
    View hiddenBar;
    FrameLayout extraContainer;

    /**
     * Leaves every host view field null, so the toolbar animation and the toolbar touch handling
     * are skipped. The framework also uses this constructor when it re-creates a fragment.
     */
    public NewsColumnListFragment() {
    }

    /**
     * Stores the host views only when a toolbar is given. With a null toolbar the result is the
     * same as the no-argument constructor.
     */
    public NewsColumnListFragment(Toolbar toolbar, LinearLayout scrollLayout, View toolbarSpacer, LinearLayout landscapeLayout,
            View statusSpacer, int headerStyle, View hiddenBar) {
        if (toolbar != null) {
            this.landscapeLayout = landscapeLayout;
            this.scrollLayout = scrollLayout;
            this.toolbarSpacer = toolbarSpacer;
            this.toolbar = toolbar;
            this.statusSpacer = statusSpacer;
            this.headerStyle = headerStyle;
            this.hiddenBar = hiddenBar;
        }
    }

    /**
     * Same as the seven-argument constructor but also keeps extraContainer. Nothing at all is
     * stored when toolbar is null.
     */
    public NewsColumnListFragment(Toolbar toolbar, LinearLayout scrollLayout, View toolbarSpacer, LinearLayout landscapeLayout,
            View statusSpacer, int headerStyle, View hiddenBar, FrameLayout extraContainer) {
        if (toolbar != null) {
            this.extraContainer = extraContainer;
            this.landscapeLayout = landscapeLayout;
            this.scrollLayout = scrollLayout;
            this.toolbarSpacer = toolbarSpacer;
            this.toolbar = toolbar;
            this.statusSpacer = statusSpacer;
            this.headerStyle = headerStyle;
            this.hiddenBar = hiddenBar;
        }
    }

    /**
     * Called by the base class with the fragment arguments. Booleans read with getBoolean default
     * to false and strings to null when their keys are absent.
     */
    @Override
    protected void readArguments(Bundle bundles) {
        parentColumnId = bundles.getString("paentcolumnID");
        hasFloatAdv = bundles.getBoolean("isFloatAdv", false);
        isHomeScroll = bundles.getBoolean("isHomeScroll", false);
        column = (Column) bundles.getSerializable("column");
        audioList = bundles.getBoolean("audioList");
        isAskPolitical = bundles.getBoolean("isAskPolitical", false);
        if (bundles.containsKey("childColumn")) {
            childColumn = (Column) bundles.getSerializable("childColumn");
        }
        searchBarEnabled = bundles.getBoolean("searchbar");
        if (bundles.containsKey("clickFrom")) {
            clickFrom = bundles.getString("clickFrom");
        }
        // The resource defaults apply only when a key is absent, so an explicit 0 in the arguments
        // overrides the configured style.
        if (bundles.containsKey("topStyle")) {
            topStyle = bundles.getInt("topStyle");
        } else {
            topStyle = getResources().getInteger(R.integer.news_head_style);
        }
        if (bundles.containsKey("listStyle")) {
            listStyle = bundles.getInt("listStyle");
        } else {
            listStyle = getResources().getInteger(R.integer.news_list_style);
        }
        if (bundles.containsKey("TopCount")) {
            topCountSetting = bundles.getInt("TopCount");
        }
        if (bundles.containsKey("fragmentIndex")) {
            fragmentIndex = bundles.getInt("fragmentIndex");
        }
    }

    /**
     * Scrolls this local column's list back to the top when the sticky event names the current
     * child column id, then tells listeners which child is shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(EventMessages.BoolStringsSecondEvent event) {
        // Removing the sticky event before handling it keeps it from being delivered again to
        // fragments that register later.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && event.detail != null && childColumn != null) {
            //判断是否是本地子栏目刷新链表到顶部
            if (isVisible() && newsListView != null && event.detail.equals("" + childColumn.columnId)) {
                newsListView.scrollToTop();
                // Posts the parent column id with the child column's name so other parts of the
                // screen can show which child is selected.
                EventBus.getDefault().post(new EventMessages.IntStringOrderEvent(column.columnId, childColumn.getColumnName()));
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Handles the same event type as ListLocationViewToTop, so both methods run for one post. This
     * one compares event.message with the parent column id, while the other compares event.detail
     * with the child column id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.BoolStringsSecondEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + event.message);
        // Hidden sibling pages ignore the event and keep their scroll position; only the visible
        // page with a created list scrolls to the top.
        if (isVisible() && newsListView != null) {
            if (event.message.equalsIgnoreCase("" + column.columnId)) { //判断是否是父栏目刷新链表到顶部
                Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-" + event.success);
                newsListView.scrollToTop();
            }
        }
    }

    /**
     * Toggles the floating ad from an event. isVs() true hides it and false shows it again if an
     * ad has loaded, and hasFloatAdv follows only when the parent is a NewsViewPagerFragment.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean event) {
        if (event != null) {
            if (event.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    hasFloatAdv = false;
                }
                isAdVisibleSide = true;
                if (floatingAdView != null) {
                    floatingAdView.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    hasFloatAdv = true;
                }
                isAdVisibleSide = false;
                if (floatingAdBean != null) {
                    if (floatingAdView != null) {
                        floatingAdView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Controls the inline player of the "广播电视" column when the HomeActivity tab captured in
     * tabIndex is the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.ListLoadEvent event) {
        if (event.columnId.equals("广播电视") && getActivity() instanceof HomeActivity
                && tabIndex == ((HomeActivity) getActivity()).currentIndex) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                // A refresh event pauses the player while its surface is ready. Otherwise only the
                // page whose fragmentIndex equals event.size shows its surface again.
                if (event.refresh) {
                    newsAdapter.getPlayerView().pauseIfSurfaceReady();
                } else if (fragmentIndex == event.size) {
                    newsAdapter.getPlayerView().showSurface();
                }
            }
        }
    }

    // 列表向上滑动时收起标题栏，向下滑动时展开
    private void animateToolbarScroll(int sclState, int firVisibleIt, int lastFirstVisible) {
        // Fragments created without host views have a null toolbar and skip every toolbar and
        // scrollLayout movement.
        if (toolbar != null) {
            // toolbarColor follows the theme: grey when themeGray is 1, the parsed themeColor when
            // it is 0, and the theme color resource for any other value.
            if (themeData.themeGray == 1) {
                toolbarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                toolbarColor = Color.parseColor(themeData.themeColor);
            } else {
                toolbarColor = getResources().getColor(R.color.theme_color);
            }
            String content = firVisibleIt + "<==========>" + lastFirstVisible;
            // Running animators are cancelled before new ones are built, so two opposite moves
            // never drive translationY at once; the toolbar's own runs on unless the direction
            // turns. Each new animator starts from the current translation, so a reversal part-way
            // does not jump.
            ObjectAnimator previousUpToolbarAnimator = upToolbarAnimator;
            if (upToolbarAnimator != null) {
                if (upToolbarAnimator.isRunning() && (firVisibleIt - lastFirstVisible < 0) != ReaderApplication.getInstace().isZoom) {
                    upToolbarAnimator.cancel();
                }
            }
            // The scrollLayout animator is always cancelled, because a new one is built on every
            // call further down.
            if (downToolbarAnimator != null) {
                if (downToolbarAnimator.isRunning()) {
                    downToolbarAnimator.cancel();
                }
            }
            if (toolbarAnimator != null) {
                if (toolbarAnimator.isRunning()) {
                    toolbarAnimator.cancel();
                }
            }
            // A negative difference asks for a collapse. onScroll passes (0, 1, 2) when later
            // items come into view and (0, 2, 1) when earlier ones do, and the touch listener
            // passes the new and previous finger y.
            if (firVisibleIt - lastFirstVisible < 0) {
                // isZoom is application-wide and records whether the toolbar is collapsed, so
                // every list fragment and every page switch sees the same state. A new toolbar
                // animator is built only when isZoom disagrees with the requested direction.
                // Otherwise upToolbarAnimator keeps its previous instance, which is not started
                // again below.
                if (!ReaderApplication.getInstace().isZoom) {
                    // Moves the toolbar up by 46dp, the same distance scrollLayout moves below, so
                    // the toolbar and the list container stay aligned.
                    upToolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46.0F));
                    final ViewGroup.LayoutParams spaLayoutParams = toolbarSpacer.getLayoutParams();
                    upToolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once collapsed, hiddenBar becomes visible and, where the device
                            // supports it, the status bar switches to light mode.
                            hiddenBar.setVisibility(View.VISIBLE);
                            if (DeviceUtils.supportsLightStatusBar()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams spaLayoutParams = toolbarSpacer.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // Expanding runs from wherever the toolbar currently sits back to translation
                    // 0, so an expand that interrupts a collapse continues smoothly.
                    upToolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    upToolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // setSystemUiVisibility replaces the whole flag set, so passing
                            // LAYOUT_STABLE alone also clears the light-status-bar flag set on
                            // collapse.
                            hiddenBar.setVisibility(View.GONE);
                            if (DeviceUtils.supportsLayoutStable()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }

            // The reference comparison with the saved instance ensures only an animator built
            // during this call is started; a reused instance is left alone.
            if (upToolbarAnimator != null && upToolbarAnimator != previousUpToolbarAnimator) {
                upToolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                upToolbarAnimator.start();
                upToolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom is written only after the toolbar decision above, so that decision used the
            // state from before this call. For example, the first collapse sees false, builds the
            // toolbar animator, then sets true; a second collapse sees true and moves only
            // scrollLayout to -46dp.
            if (firVisibleIt - lastFirstVisible < 0) {
                ReaderApplication.getInstace().isZoom = true;
                downToolbarAnimator = ObjectAnimator.ofFloat(scrollLayout, "translationY", scrollLayout.getTranslationY(), -DensityUtils.dp2px(context, 46.0F));
            } else {
                downToolbarAnimator = ObjectAnimator.ofFloat(scrollLayout, "translationY", scrollLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (downToolbarAnimator != null) {
                downToolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                downToolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                downToolbarAnimator.start();
            }
        }
    }

    /**
     * Requests the page after the current one, handing back the cursor values the loader last
     * reported through showPageState. The result arrives through showPageState and getNextData.
     */
    private void loadNextPage() {
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-getNextData-thisLastdocID:" + lastDocId);
        ((ColumnDataLoader) presenter).loadNextData(true, lastDocId, lastTotal, nextStart, pageOffset);
    }

    // 推荐栏目从本地缓存中逐页读取
    private void loadCachedPage() {
        // Reads cached pages from the highest index downward: with a page count of 3, successive
        // calls read pages 2, 1 and 0, and the fourth call reports that nothing more is available.
        if (cachedCount >= 1) {
            --cachedCount;
            String txt = cacheDb.getArticles(cachedCount);
            // Marks more data as available before reading. The empty-page branch below can turn
            // this back off through showPageState.
            setHasMore(true);
            HashMap<String, Object> temp = new HashMap<>();
            temp.put("version", "0");
            temp.put("hasMore", Boolean.TRUE);
            // Cached text of two characters or fewer is not passed on as articles, so the builder
            // gets no "articles" entry and returns an empty list.
            if (txt != null && txt.length() > 2) {
                temp.put("articles", txt);
            }
            ArrayList<HashMap<String, String>> fileLists =
                    ArticleListBuilder.buildArticleList(temp, column.getTopCount());
            // The fileID of the last cached article becomes lastDocId, so a later network page
            // continues after it.
            int size1 = fileLists.size();
            if (size1 > 0) {
                HashMap<String, String> hashmap_d = fileLists.get(size1 - 1);
                if (hashmap_d != null && hashmap_d.containsKey("fileID")) {
                    lastDocId = Integer.parseInt(hashmap_d.get("fileID"));
                }
            } else {
                // An empty cached page reports no more data: hasMore false, lastTotal and
                // nextStart 0, and pageOffset passed back unchanged.
                showPageState(false, lastDocId, 0, 0, pageOffset);
            }
            // Appends the cached articles through the same path as network pages. An empty list
            // here hides the list view only when nothing was shown before.
            getNextData(fileLists);
            hideLoading();
        } else {
            setHasMore(false);
        }
    }

    /**
     * Shows dataList after a full page load. It works out the pinned-item count, then creates or
     * updates the adapter for the current list style and sets the footer.
     */
    private void refreshListAdapter() {
        int topCount = 0;
        // A nonzero ArticleListBuilder.defaultTopCount wins over the column's own topCount. For
        // example, default 0 with a column topCount of 3 gives 3, default 5 with 3 gives 5, and a
        // null column or a topCount of 0 gives the default.
        if (isLocalColumn) {
            topCount = childColumn == null || childColumn.topCount == 0 ? ArticleListBuilder.defaultTopCount
                    : (ArticleListBuilder.defaultTopCount == 0 ? childColumn.topCount : ArticleListBuilder.defaultTopCount);
        } else {
            topCount = column == null || column.getTopCount() == 0 ? ArticleListBuilder.defaultTopCount
                    : (ArticleListBuilder.defaultTopCount == 0 ? column.getTopCount() : ArticleListBuilder.defaultTopCount);
        }
        Logger.info("ReaderHelper.topCount", "topCount:" + topCount);
        // The pinned count is capped by the number of loaded items, so 5 pinned with 2 items gives
        // 2.
        if (dataList.size() < topCount) {
            topCount = dataList.size();
        }
        // Recommended columns never pin items, whatever the column and default settings say.
        if (isRecommendColumn) {
            topCount = 0;
        }
        if (listStyle == 1 || listStyle == 2) {
            // A new SubAdapter is built when none exists or when the sub-columns, the pinned count
            // or an account or network event changed. Only forceRefresh is reset here;
            // needsRebuild and topCountChanged keep their values until showColumnWithSubColumns or
            // showColumnPage sets them again.
            if (subAdapter == null || needsRebuild || topCountChanged || forceRefresh) {
                forceRefresh = false;
                // topCountSetting 0 overrides the computed count with zero pinned items, in this
                // branch and in every adapter path below.
                subAdapter = new SubAdapter(context, this, dataList, (topCountSetting == 0 ? 0 : topCount), column, topStyle, listStyle, false);
                subAdapter.columnId = column.getColumnId();
                newsListView.setAdapter(subAdapter);
                subAdapter.setShowConfig(audioList, showPubTime, showSubTitle, showReadCount, newColumns, topNewColumn);
                newsListView.setDivider(null);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            } else {
                if (topCountSetting == 0) {
                    subAdapter.setTopCount(0);
                } else {
                    subAdapter.setTopCount(topCount);
                }
                subAdapter.setDataList(dataList);
                subAdapter.setShowConfig(audioList, showPubTime, showSubTitle, showReadCount, newColumns, topNewColumn);
                subAdapter.notifyDataSetChanged();
            }
            if (newsListView.getVisibility() != View.VISIBLE) {
                newsListView.setVisibility(View.VISIBLE);
            }
        } else {
            // NewsAdapter is built once and reused. Later loads only replace its data, sub-columns
            // and top count; refreshColumn clears it to force a new instance.
            if (newsAdapter == null) {
                if (topCountSetting == 0) {
                    newsAdapter = new NewsAdapter(context, dataList, 0, column);
                } else {
                    newsAdapter = new NewsAdapter(context, dataList, topCount, column);
                }
                newsAdapter.columnId = column.getColumnId();
                newsAdapter.subColumns = newColumns;
                newsListView.setAdapter(newsAdapter);
                newsAdapter.setAudioList(audioList);
                newsListView.setDivider(null);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            } else {
                newsAdapter.subColumns = newColumns;
                if (topCountSetting == 0) {
                    newsAdapter.setTopCount(0);
                } else {
                    newsAdapter.setTopCount(topCount);
                    newsAdapter.setAudioList(audioList);
                }
                newsAdapter.setDataList(dataList);
                newsAdapter.notifyDataSetChanged();
            }
        }
        // getResources needs the fragment to be attached, so a callback arriving after detachment
        // stops before the footer is touched.
        if (!isAdded()) {
            return;
        }
        String emptyMessage = getResources().getString(R.string.map_no_data);
        // The footer is first set with mode 0. Mode 2 with the no-data text is applied only when
        // there are neither sub-columns nor articles and the list does not already have exactly
        // one footer.
        setListFooter(0, emptyMessage, 100);
        if (newColumns.size() == 0 && dataList.size() == 0) {
            if (newsListView.getFooterViewsCount() != 1) {
                String emptyMessage2 = getResources().getString(R.string.map_no_data);
                setListFooter(2, emptyMessage2, 100);
            }
        }
    }

    /**
     * Installs the list's scroll-direction listener, with a variant that also shows or hides the
     * parent pager's top bar.
     */
    private void setScrollListener() {
        // The parent's top bar is driven only when the parent is a NewsViewPagerFragment and its
        // isHideTabOnScroll flag is set. Up-scrolling and reaching the bottom show the bar;
        // down-scrolling and reaching the top hide it.
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment parent = (NewsViewPagerFragment) getParentFragment();
            newsListView.setOnDetectScrollListener(new ListViewOfNews.ScrollDetectListener() {
                @Override
                public void onUpScrolling(int scrollY) {
                    if (parent != null && parent.isHideTabOnScroll) {
                        parent.setTopBarVisible(true);
                    }
                    // scrollCallback receives events only while a SubAdapter exists, so lists
                    // using NewsAdapter never reach it.
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onUpScrolling(scrollY);
                    }
                    // The ScrollEventManager singleton receives every scroll event in both
                    // variants, whatever the adapter or parent.
                    ScrollEventManager.getInstance().onUpScrolling(scrollY);
                }

                @Override
                public void onTopReached() {
                    if (parent != null && parent.isHideTabOnScroll) {
                        parent.setTopBarVisible(false);
                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onTopReached();
                    }
                    ScrollEventManager.getInstance().onTopReached();
                }

                @Override
                public void onBottomReached() {
                    if (parent != null && parent.isHideTabOnScroll) {
                        parent.setTopBarVisible(true);
                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onBottomReached();
                    }
                    ScrollEventManager.getInstance().onBottomReached();
                }

                @Override
                public void onDownScrolling(int scrollY) {
                    if (parent != null && parent.isHideTabOnScroll) {
                        parent.setTopBarVisible(false);
                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onDownScrolling(scrollY);
                    }
                    ScrollEventManager.getInstance().onDownScrolling(scrollY);
                }
            });
        } else {
            // Without a NewsViewPagerFragment parent, no top bar is toggled; events go only to
            // scrollCallback and ScrollEventManager.
            newsListView.setOnDetectScrollListener(new ListViewOfNews.ScrollDetectListener() {
                @Override
                public void onUpScrolling(int scrollY) {
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onUpScrolling(scrollY);
                    }
                    ScrollEventManager.getInstance().onUpScrolling(scrollY);
                }

                @Override
                public void onTopReached() {
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onTopReached();
                    }
                    ScrollEventManager.getInstance().onTopReached();
                }

                @Override
                public void onBottomReached() {
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onBottomReached();
                    }
                    ScrollEventManager.getInstance().onBottomReached();
                }

                @Override
                public void onDownScrolling(int scrollY) {
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onDownScrolling(scrollY);
                    }
                    ScrollEventManager.getInstance().onDownScrolling(scrollY);
                }
            });
        }
    }

    /**
     * Refreshes the current adapter after getNextData has appended a page. Unlike
     * refreshListAdapter, it never creates an adapter or changes the pinned count, so nothing
     * changes on screen when the adapter for the current style is still null.
     */
    private void updateAdapterView() {
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-updateAdapterView-dataLists.size-" + dataList.size());
        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                subAdapter.subColumns = newColumns;
                subAdapter.setNeedReset(false);
                subAdapter.setDataList(dataList);
                subAdapter.notifyDataSetChanged();
            }
        } else {
            if (newsAdapter != null) {
                newsAdapter.subColumns = newColumns;
                newsAdapter.setDataList(dataList);
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    // 视频横竖屏切换时移动播放器
    private void switchFullscreenVideo(boolean isNormal) {
        // Hides the host screen's tab bar in fullscreen and restores it in portrait. Video and
        // column-list hosts are also told the fullscreen state.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setTabViewVisible(isNormal);
        } else if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(isNormal);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!isNormal);
        } else if (getActivity() instanceof NewsColumnListActivity) {
            ((NewsColumnListActivity) getActivity()).hideShowFullScreenViews(isNormal);
            ((NewsColumnListActivity) getActivity()).changeFullFlag(!isNormal);
        }
        // Paging in the parent pager is disabled while fullscreen, so horizontal swipes on the
        // video do not switch pages.
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            ((NewsViewPagerFragment) getParentFragment()).setPagingEnabled(isNormal);
        }

        // The player is moved only when the NewsAdapter currently has one; the SubAdapter case is
        // handled separately below.
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isNormal) {
                // The player is handed back to the adapter only when the fullscreen container
                // holds a child, so a portrait change without a previous fullscreen move just
                // leaves fullscreen mode.
                if (fullscreenContainer.getChildCount() > 0) {
                    fullscreenContainer.removeAllViews();
                    newsAdapter.restorePlayerView(videoPlayerView);
                }
                ScreenUtils.exitFullScreen(activity);
            } else {
                // The player leaves its list cell by clearing every child of its parent, is
                // remembered in videoPlayerView for later restoring and release, and is placed in
                // the fullscreen container on a black background.
                AliyunVodPlayerView playerView_1 = newsAdapter.getPlayerView();
                ((ViewGroup) playerView_1.getParent()).removeAllViews();
                videoPlayerView = playerView_1;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(playerView_1);
                fullscreenContainer.setBackgroundColor(Color.BLACK);
                ScreenUtils.enterFullScreen(activity);
            }
            if (getParentFragment() instanceof NewsViewPagerFragment) {
                if (isNormal) {
                    ((NewsViewPagerFragment) getParentFragment()).setPagingEnabled(true);
                } else {
                    ((NewsViewPagerFragment) getParentFragment()).setPagingEnabled(false);
                }
            }
            // Exactly one of the list frame and the fullscreen container is visible, and the
            // player's screen mode and control view follow the same choice.
            videoContainerFrame.setVisibility(isNormal ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isNormal ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(isNormal ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isNormal ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            // Player gestures are enabled only in fullscreen, so touches on the small inline
            // player reach the list normally.
            newsAdapter.getPlayerView().setOpenGesture(!isNormal);
            fullscreenContainer.bringToFront();
        }
        // The same move is repeated for a SubAdapter player. When the SubAdapter has no player, a
        // previously remembered videoPlayerView resumes playback instead.
        if (subAdapter != null) {
            if (subAdapter.getPlayerView() != null) {
                if (isNormal) {
                    if (fullscreenContainer.getChildCount() > 0) {
                        fullscreenContainer.removeAllViews();
                        subAdapter.restorePlayerView(videoPlayerView);
                    }
                    ScreenUtils.exitFullScreen(activity);
                } else {
                    AliyunVodPlayerView playerView_1 = subAdapter.getPlayerView();
                    ((ViewGroup) playerView_1.getParent()).removeAllViews();
                    videoPlayerView = playerView_1;
                    fullscreenContainer.removeAllViews();
                    fullscreenContainer.addView(playerView_1);
                    fullscreenContainer.bringToFront();
                    ScreenUtils.enterFullScreen(activity);
                }
                videoContainerFrame.setVisibility(isNormal ? View.VISIBLE : View.GONE);
                fullscreenContainer.setVisibility(isNormal ? View.GONE : View.VISIBLE);
                subAdapter.getPlayerView().setScreenMode(isNormal ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                subAdapter.getPlayerView().getmControlView().setScreenModeStatus(isNormal ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                subAdapter.getPlayerView().refreshScreenMode();
                subAdapter.getPlayerView().setOpenGesture(!isNormal);
            } else {
                if (videoPlayerView != null) {
                    videoPlayerView.startPlayback();
                }
            }
        }
    }

    /**
     * Replaces column with the converted NewColumn and records whether its pinned count changed.
     * For example, 3 before and 0 after sets topCountChanged; a missing old column counts as 0.
     */
    @Override
    public void showColumnPage(final NewColumn targetColumn) {
        if (targetColumn != null) {
            int top1 = column == null ? 0 : column.topCount;
            column = ExchangeColumnBean.exchangeNewColumn(targetColumn);
            int top2 = column.topCount;
            topCountChanged = (top1 == top2) ? false : true;
        }
    }

    /**
     * Stores the loader's paging cursor. Note that its pageOffset argument goes to nextStart and
     * its pageSize argument goes to the field pageOffset, and loadNextPage sends both back in that
     * same order.
     */
    @Override
    public void showPageState(boolean hasMore, int lastDocID, int pageTotal, int pageOffset, int pageSize) {
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-setHasMoretData-" + hasMore + "," + lastDocID);
        isLoadMore = hasMore;
        lastDocId = lastDocID;
        lastTotal = pageTotal;
        nextStart = pageOffset;
        this.pageOffset = pageSize;
        setHasMore(hasMore);
    }

    // 根据栏目跳转类型生成打开广告内容的Intent
    public Intent buildAdvIntent(Bundle bundle) {
        // The source bundle uses "ty" for the content type, "id" and "aid" for identifiers, "ti"
        // for the title and "link" for a URL. Missing ints read as 0 and missing strings as null.
        Bundle extras = new Bundle();
        Intent intent;
        try {
            int type = bundle.getInt("ty");
            // Types -1, 9, 10 and 103 open HomeActivity with no extras.
            if (type == -1) {
                intent = new Intent(context, HomeActivity.class);
            } else if (type == 4) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("article_type", String.valueOf(4));
                extras.putString("newsLink", bundle.getString("link"));
            } else if (type == 1) {
                intent = new Intent(context, ImageViewActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 0);
                extras.putInt("countPraise", 0);
                extras.putString("news_title", bundle.getString("ti"));
            } else if (type == 2 && context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                intent = new Intent(context, VideoDetailsActivity.class);
                extras.putInt("countPraise", 0);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 0);
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("article_type", String.valueOf(2));
            } else if (type == 3) {
                intent = new Intent(context, NewsSpecialActivity.class);
                extras.putString("specialTitle", bundle.getString("ti"));
                extras.putString("linkID", "" + bundle.getInt("id"));
                extras.putString("fileID", "" + bundle.getInt("aid"));
            } else if (type == 6) {
                // The string resource isLivingShowVideo selects the picture-list variant when it
                // is "0" and the video variant for any other value.
                intent = "0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))
                        ? new Intent(context, LivingPicListItemDetailActivity.class)
                        : new Intent(context, LivingListItemDetailActivity.class);
                SeeLiving living = new SeeLiving();
                int aid = bundle.getInt("aid");
                if (!StringUtils.isBlank("" + aid)) {
                    living.fileId = "" + aid;
                } else {
                    living.fileId = "" + bundle.getInt("id");
                }
                living.linkID = "" + bundle.getInt("id");
                living.title = bundle.getString("ti");
                extras.putSerializable("seeLiving", living);
                extras.putString("aid", "" + aid);
            } else if (type == 7) {
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                extras.putInt("countPraise", 0);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 0);
                extras.putString("news_title", bundle.getString("ti"));
            } else if (type == 8) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("article_type", String.valueOf(4));
            } else if (type == 9) {
                intent = new Intent(context, HomeActivity.class);
            } else if (type == 10) {
                intent = new Intent(context, HomeActivity.class);
            } else if (type == 16) {
                // Types 16 and 23 put the same id in both news_id and column_id and reuse the
                // title as the abstract.
                intent = new Intent(context, LinkPoliticalDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("news_abstract", bundle.getString("ti"));
                extras.putBoolean("isMyPolitical", true);
            } else if (type == 21) {
                // The small-video player starts with an empty data list at position 0, identified
                // only by the "aid" string.
                intent = new Intent(context, SmallVideoListPlayerActivity.class);
                extras.putSerializable("dataMapList", new ArrayList<>());
                extras.putInt("currentPostion", 0);
                extras.putString("aid", "" + bundle.getInt("id"));
                extras.putString("columnID", "0");
                extras.putSerializable("currentColumn", null);
            } else if (type == 23) {
                intent = new Intent(context, LinkBaoliaoDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("news_abstract", bundle.getString("ti"));
            } else if (type == 102) {
                intent = new Intent(context, AskBarPlusDetailActivity.class);
                extras.putString("news_title", bundle.getString("ti"));
                extras.putInt("isAskPlus", 1);
                extras.putInt("news_id", bundle.getInt("aid"));
                extras.putString("article_type", String.valueOf(101));
            } else if (type == 103) {
                intent = new Intent(context, HomeActivity.class);
            } else if (type == 104) {
                intent = new Intent(context, TopicDetailActivity.class);
                extras.putString("news_title", bundle.getString("ti"));
                extras.putInt("isAskPlus", 1);
                extras.putInt("news_id", bundle.getInt("aid"));
                extras.putString("article_type", String.valueOf(102));
            } else if (type == 105) {
                intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                extras.putString("topicID", "" + bundle.getInt("aid"));
                extras.putString("topicTitle", bundle.getString("ti"));
                extras.putInt("discussID", bundle.getInt("aid"));
                extras.putString("newsTitle", bundle.getString("ti"));
                extras.putString("columnFullName", bundle.getString("ti"));
                extras.putBoolean("isFromTopicDetail", true);
            } else if (type == 106) {
                // The Subscribe_style integer resource picks SubDetailActivityK for 0 and
                // NewSubDetailActivityK for any other value.
                int subscribeStyle = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                if (subscribeStyle == 0) {
                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + subscribeStyle);
                    intent = new Intent(context, SubDetailActivityK.class);
                } else {
                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subscribeStyle);
                    intent = new Intent(context, NewSubDetailActivityK.class);
                }
                extras.putString("cid", "" + bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("columnFullName", bundle.getString("ti"));
                extras.putString("click_from", "service_h5");
            } else if (type == 107) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("article_type", String.valueOf(4));
                extras.putString("newsLink", bundle.getString("link"));
            } else if (type == 108) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("article_type", String.valueOf(4));
                extras.putString("newsLink", bundle.getString("link"));
            } else if (type == 109) {
                // Without a logged-in account, the invite URL carries uid 0, inviteNum 0 and an
                // empty code.
                Account account = getAccountInfo();
                int uid;
                int inviteNum;
                String inviteCode;
                if (account != null) {
                    uid = account.getUid();
                    inviteNum = account.getInviteNum();
                    inviteCode = account.inviteCode;
                } else {
                    inviteCode = "";
                    uid = 0;
                    inviteNum = 0;
                }
                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                // Builds the invite page address from the configured server base URL, with sid,
                // uid, code and inviteNum as query parameters.
                String url = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + uid
                        + "&code=" + inviteCode + "&inviteNum=" + inviteNum;
                try {
                    String clientid;
                    if (!StringUtils.isBlank(PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {
                        new Random().nextInt(100);
                        clientid = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
                    } else {
                        clientid = "";
                    }
                    String sign = CryptoUtil.sign("YOUR_SIGN_KEY", clientid);
                    Logger.debug("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + clientid);
                    // The device id and its signature are appended only when the URL does not
                    // already contain either parameter name, so they are never added twice.
                    if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                        url = url + "&xky_deviceid=" + clientid + "&xky_sign=" + sign;
                    }
                    // A non-empty inviteCode from the source bundle is added to the URL and also
                    // stored on the application, then passed on again as an extra below.
                    if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
                        url = url + "&inviteCode=" + bundle.getString("inviteCode");
                        ReaderApplication.getInstace().inviteCode = bundle.getString("inviteCode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                extras.putString("url", url);
                // Failures while building the signature are caught above, so the invite screen
                // still opens with the URL built up to that point.
                if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
                    extras.putString("inviteCode", bundle.getString("inviteCode"));
                }
                extras.putString("columnName", context.getResources().getString(R.string.share_invite_code));
                extras.putString("isInviteCode", "1");
            } else if (type == 99) {
                intent = new Intent(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                // Electronic-paper articles get a fixed column id, and a non-empty "json" string
                // is passed on as column_url.
                extras.putInt("column_id", 999999999);
                extras.putString("news_title", bundle.getString("ti"));
                if (bundle.getString("json") != null && !bundle.getString("json").equals("")) {
                    extras.putString("column_url", bundle.getString("json"));
                }
                extras.putString("news_abstract", "");
            } else if (type == 20) {
                intent = new Intent(context, ActivitesDetailsActivity.class);
                extras.putString("activites_fileid", "" + bundle.getInt("aid"));
                extras.putString("activites_sharePic", bundle.getString("sharePic"));
            } else if (type != 221 && type != 22) {
                if (type == 220) {
                    intent = new Intent(context, AudioContentActivity.class);
                    extras.putString("topTitle", bundle.getString("ti"));
                    extras.putString("columnName", bundle.getString("ti"));
                    extras.putString("columnID", "" + bundle.getInt("aid"));
                    extras.putString("parentColumnID", "" + bundle.getInt("id"));
                    extras.putInt("ratio", bundle.getInt("ratio"));
                    extras.putString("colLifeBg", bundle.getString("colLifeBg"));
                    // Click count falls back to "0" when countClick is blank.
                    if (!StringUtils.isBlank(bundle.getString("countClick"))) {
                        extras.putString("clickCount", bundle.getString("countClick"));
                    } else {
                        extras.putString("clickCount", "0");
                    }
                    extras.putString("total", bundle.getString("total"));
                    extras.putString("description", bundle.getString("description"));
                    extras.putInt("allowShare", bundle.getInt("allowShare"));
                    extras.putString("activites_sharePic", bundle.getString("sharePic"));
                } else {
                    intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                    extras.putInt("countPraise", 0);
                    extras.putInt("news_id", bundle.getInt("id"));
                    extras.putInt("column_id", 0);
                    extras.putString("news_title", bundle.getString("ti"));
                }
            } else {
                intent = new Intent(context, AudioDialogActivity.class);
                extras.putBoolean("isLinkInto", true);
                extras.putString("columnID", "" + bundle.getInt("id"));
                extras.putInt("playingID", bundle.getInt("aid"));
                extras.putString("activites_sharePic", bundle.getString("sharePic"));
            }
        } catch (Exception e) {
            // Any exception while building falls back to opening HomeActivity. Extras already
            // collected are still attached below.
            e.printStackTrace();
            intent = new Intent(context, HomeActivity.class);
        }
        intent.putExtras(extras);
        // NEW_TASK lets the intent start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Builds the view hierarchy once per view lifetime: it registers for events, loads the
     * floating ad, sets up touch, padding and theme handling, and then starts list loading
     * directly or after resolving a local child column.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // A detached fragment does nothing here, so it neither registers with EventBus nor
        // inflates views.
        if (isDetached()) return;
        // Registration is paired with the unregister call in onDestroy, and it makes the sticky
        // subscribers below receive pending events right away.
        EventBus.getDefault().register(this);
        // The root view is inflated only when the base class has not already provided one, which
        // keeps retained views.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_list_fragment, null);
        }
        floatingAdView = (ImageView) rootView.findViewById(R.id.img_Floating_home_msg);
        // The ad request runs only for columns flagged with a floating ad; the view stays in its
        // layout state until a type-11 ad arrives.
        if (hasFloatAdv) {
            ColumnAdPresenter adPresenter = new ColumnAdPresenter();
            String columnIdText = "" + column.getColumnId();
            adPresenter.loadColumnWindow("" + columnIdText, new RequestCallback<String>() {
                @Override
                public void onSuccess(String data, String message) {
                    if (data != null) {
                        ColumenAdvBean adDetails = ColumenAdvBean.objectFromData(data);
                        // Every type-11 entry overwrites floatingAdBean and the size, so when
                        // several are returned the last one wins.
                        if (adDetails.getSuccess()) {
                            List<ColumenAdvBean.ListBean> pdfs = adDetails.getList();
                            for (int i = 0; i < pdfs.size(); i++) {
                                ColumenAdvBean.ListBean pdf = pdfs.get(i);
                                Integer pdfType = pdf.getType();
                                // The base is 25dp in pixels, and the ratios use integer division
                                // first. At density 3 that is 75px: scale 1 gives 75/4*3 = 54,
                                // scale 2 gives 150, scale 5 gives 75/9*16 = 128, and scale 7
                                // gives 75/16*9 = 36.
                                int adviewWidth = DensityUtils.dp2px(context, 25.0F);
                                Integer sizeScale = pdf.getSizeScale();
                                if (pdfType.intValue() == 11) {
                                    floatingAdBean = pdf;
                                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    // Any sizeScale outside 1 to 9 keeps this 3:4 width and
                                    // placeholder.
                                    floatingAdWidth = adviewWidth / 4 * 3;
                                    if (sizeScale.intValue() == 1) {
                                        floatingAdWidth = adviewWidth / 4 * 3;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                                    } else if (sizeScale.intValue() == 2) {
                                        floatingAdWidth = adviewWidth / 1 * 2;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_21);
                                    } else if (sizeScale.intValue() == 3) {
                                        floatingAdWidth = adviewWidth / 1 * 3;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                                    } else if (sizeScale.intValue() == 4) {
                                        floatingAdWidth = adviewWidth / 1 * 4;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale.intValue() == 5) {
                                        floatingAdWidth = adviewWidth / 9 * 16;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_169);
                                    } else if (sizeScale.intValue() == 6) {
                                        floatingAdWidth = adviewWidth / 1 * 6;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale.intValue() == 7) {
                                        floatingAdWidth = adviewWidth / 16 * 9;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
                                    } else if (sizeScale.intValue() == 8) {
                                        floatingAdWidth = adviewWidth / 4 * 3;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    } else if (sizeScale.intValue() == 9) {
                                        floatingAdWidth = adviewWidth / 1 * 1;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_11);
                                    }
                                    // The ad is never wider than half the screen. For example,
                                    // scale 6 at 75px asks for 450px, which a 1080px screen caps
                                    // at 540px and so leaves unchanged.
                                    if (floatingAdWidth > DensityUtils.getScreenWidth(context) / 2) {
                                        floatingAdWidth = DensityUtils.getScreenWidth(context) / 2;
                                    }
                                    ViewGroup.LayoutParams params = floatingAdView.getLayoutParams();
                                    params.width = floatingAdWidth;
                                    floatingAdView.setLayoutParams(params);
                                    String imageUrl = floatingAdBean.getImgUrl();
                                    Glide.with(context).load(imageUrl).centerCrop().into(floatingAdView);
                                    floatingAdView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    // In the grey theme the ad view is desaturated even when no ad was loaded.
                    if (themeData.themeGray == 1) {
                        GrayFilter.setGray(floatingAdView);
                    }
                }

                @Override
                public void onFail(String message, String errorCode) {
                }
            });
        }
        // Opens the floating ad's target according to its link type. An unset ad or an unmatched
        // case leaves intent null and starts nothing.
        floatingAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (floatingAdBean != null) {
                    Bundle bundle = new Bundle();
                    int adLinkType = floatingAdBean.getAdLinkType();
                    Intent intent = null;
                    // Link type 1 opens a web page. A blank content URL leaves intent null, so the
                    // click does nothing.
                    if (adLinkType == 1) {
                        bundle.putString("news_title", floatingAdBean.getTitle());
                        bundle.putString("article_type", String.valueOf(8));
                        bundle.putInt("news_id", floatingAdBean.getAdvID());
                        bundle.putString("leftImageUrl", floatingAdBean.getImgUrl());
                        bundle.putString("share_pic", "");
                        bundle.putInt("discussClosed", 0);
                        if (!StringUtils.isBlank(floatingAdBean.getContentUrl())) {
                            if (!StringUtils.isBlank(floatingAdBean.getContentUrl())
                                    && floatingAdBean.getContentUrl().toLowerCase().contains("duiba")) {
                                Account account = getAccountInfo();
                                String contentUrl = floatingAdBean.getContentUrl();
                                if (account != null) {
                                    String creditUrl = contentUrl + "&uid=" + account.getUid();
                                    floatingAdBean.setContentUrl(creditUrl);
                                }
                                intent = new Intent(context, CreditActivity.class);
                            } else {
                                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            }
                            bundle.putString("url", floatingAdBean.getContentUrl());
                            intent.putExtras(bundle);
                        }
                    } else if (floatingAdBean.getAdLinkType().intValue() == 3) {
                        ColumnService.getInstance().getColumnInfo(String.valueOf(floatingAdBean.getArticleID()), "",
                                new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // An empty or missing reply opens nothing.
                                if (result != null && result.length() > 0) {
                                    NewColumn targetColumn = ColumnsResponse.objectFromData(result).column;
                                    targetColumn.getColumnStyle();
                                    // "广播" and "电视" columns go straight to
                                    // ArticleNavigator.openBroadcastColumn at the end of this
                                    // chain.
                                    if (!targetColumn.columnStyle.equalsIgnoreCase("广播")
                                            && !targetColumn.columnStyle.equalsIgnoreCase("电视")) {
                                        // An external-link column opens the credit page when its
                                        // URL contains the marker string, with the user id
                                        // appended when logged in, and a web view otherwise.
                                        if ("外链".equalsIgnoreCase(targetColumn.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            String linkUrl = targetColumn.linkUrl;
                                            if (linkUrl != null && linkUrl.contains("duiba")) {
                                                Account account = getAccountInfo();
                                                String creditUrl = targetColumn.linkUrl;
                                                if (account != null) {
                                                    creditUrl = creditUrl + "&uid=" + account.getUid();
                                                }
                                                intent.putExtra("url", creditUrl);
                                                Logger.info("duiba url", creditUrl);
                                                intent.setClass(context, CreditActivity.class);
                                                context.startActivity(intent);
                                            } else {
                                                bundle.putString("url", targetColumn.linkUrl);
                                                bundle.putString("columnName", targetColumn.columnName);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, HomeServiceWebViewActivity.class);
                                                context.startActivity(intent);
                                            }
                                        } else if ("小视频".equalsIgnoreCase(targetColumn.columnStyle)) {
                                            Intent intent = new Intent(context, SmallVideoActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("column", targetColumn);
                                            bundle.putString("columnName", targetColumn.columnName);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if (!"直播".equalsIgnoreCase(targetColumn.columnStyle)
                                                && !"生活".equalsIgnoreCase(targetColumn.columnStyle)
                                                && (!"新闻".equalsIgnoreCase(targetColumn.columnStyle)
                                                && !"新闻icon".equalsIgnoreCase(targetColumn.columnStyle)
                                                || targetColumn.hasSubColumn != 0)) {
                                            if ("读报".equalsIgnoreCase(targetColumn.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, EpapaerActivity.class);
                                                bundle.putString("leftOrTab", "0");
                                                bundle.putBoolean("isHomeLeft", true);
                                                bundle.putBoolean("isBackVisible", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if (!"新闻".equalsIgnoreCase(targetColumn.columnStyle)
                                                    && !"新闻icon".equalsIgnoreCase(targetColumn.columnStyle)
                                                    || targetColumn.hasSubColumn <= 0) {
                                                if ("报料".equalsIgnoreCase(targetColumn.columnStyle)) {
                                                    // tipOffType 1 opens the submission form, but only
                                                    // while no upload is running; otherwise a toast asks
                                                    // the user to wait. Any other type opens the
                                                    // submission list.
                                                    if (targetColumn.getTipOffType() == 1) {
                                                        if (!ReminderManager2.getInstance().isUploading()) {
                                                            Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            intent.setClass(context, BaoLiaoActivity.class);
                                                            intent.putExtra("isHomeLeft", true);
                                                            intent.putExtra("title", targetColumn.columnName);
                                                            intent.putExtras(bundle);
                                                            context.startActivity(intent);
                                                        } else {
                                                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                                                    context.getResources().getString(R.string.baoliao_uploading_waiting));
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        intent.setClass(context, BaoliaoListActivity.class);
                                                        intent.putExtra("thisAttID", targetColumn.columnID);
                                                        intent.putExtras(bundle);
                                                        context.startActivity(intent);
                                                    }
                                                } else if ("话题+".equals(targetColumn.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, TopicPlusColumnListActivity.class);
                                                    bundle.putBoolean("isAddTopImage", true);
                                                    bundle.putSerializable("column", targetColumn);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("话题详情".equals(targetColumn.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, TopicPlusColumnDetailActivity.class);
                                                    bundle.putString("topicID", "" + targetColumn.columnID);
                                                    bundle.putSerializable("column", targetColumn);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("视频".equals(targetColumn.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    Column videoColumn = new Column();
                                                    videoColumn.setColumnStyle(targetColumn.columnStyle);
                                                    videoColumn.setColumnType(targetColumn.channelType);
                                                    videoColumn.setColumnId(targetColumn.columnID);
                                                    videoColumn.setColumnName(targetColumn.columnName);
                                                    videoColumn.setDescription(targetColumn.description);
                                                    videoColumn.setLinkUrl(targetColumn.linkUrl);
                                                    videoColumn.setColumnImgUrl(targetColumn.imgUrl);
                                                    videoColumn.setTopCount(targetColumn.topCount);
                                                    videoColumn.hasSubColumn = targetColumn.hasSubColumn;
                                                    videoColumn.setKeyword(targetColumn.keyword);
                                                    videoColumn.setFullNodeName(targetColumn.fullColumn);
                                                    videoColumn.showColRead = "" + targetColumn.showColRead;
                                                    bundle.putSerializable("column", videoColumn);
                                                    bundle.putString("style", targetColumn.columnStyle);
                                                    bundle.putString("thisAttID", "" + targetColumn.columnID);
                                                    bundle.putString("columnName", targetColumn.columnName);
                                                    intent.putExtras(bundle);
                                                    intent.setClass(context, VideoListFragmentActivity.class);
                                                    context.startActivity(intent);
                                                } else if ("问答+".equals(targetColumn.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, AskBarPlusColumnListActivity.class);
                                                    bundle.putSerializable("column", targetColumn);
                                                    bundle.putBoolean("isAddTopImage", true);
                                                    bundle.putBoolean("isFromMyAskbar", true);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("问政".equalsIgnoreCase(targetColumn.columnStyle)) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("columnName", targetColumn.columnName);
                                                    bundle.putBoolean("isMyPolitical", false);
                                                    bundle.putSerializable("column", targetColumn);
                                                    intent.putExtras(bundle);
                                                    intent.setClass(context, MyPoliticalListActivity.class);
                                                    context.startActivity(intent);
                                                } else if (!"服务".equals(targetColumn.columnStyle)
                                                        && !"服务分类".equals(targetColumn.columnStyle)) {
                                                    if ("订阅".equals(targetColumn.columnStyle)) {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        intent.setClass(context, SubListActivityK.class);
                                                        Column subColumn = ExchangeColumnBean.exchangeNewColumn(targetColumn);
                                                        // Subscription columns are opened under colSubRelID
                                                        // as their column id. Integer.valueOf throws when
                                                        // that string is not a number.
                                                        subColumn.columnId = Integer.valueOf(targetColumn.colSubRelID);
                                                        bundle.putSerializable("column", subColumn);
                                                        intent.putExtras(bundle);
                                                        context.startActivity(intent);
                                                    } else if ("人民日报推荐".equalsIgnoreCase(targetColumn.columnStyle)) {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        intent.setClass(context, NewsAgentActivity.class);
                                                        intent.putExtra("thisAttID", targetColumn.columnID);
                                                        intent.putExtra("theParentColumnName", targetColumn.columnName);
                                                        intent.putExtra("columnStyle", targetColumn.columnStyle);
                                                        intent.putExtras(bundle);
                                                        context.startActivity(intent);
                                                    } else if ("政情".equals(targetColumn.columnStyle)) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(context, HomePoliticalActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("thisAttID", targetColumn.columnID);
                                                        bundle.putString("theParentColumnName", targetColumn.columnName);
                                                        bundle.putBoolean("isLv1Column", true);
                                                        bundle.putSerializable("column", targetColumn);
                                                        intent.putExtras(bundle);
                                                        context.startActivity(intent);
                                                    } else if ("活动".equalsIgnoreCase(targetColumn.columnStyle)) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(context, ActivityViewCaseActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("thisAttID", targetColumn.columnID);
                                                        bundle.putSerializable("column", targetColumn);
                                                        bundle.putString("theParentColumnName", targetColumn.columnName);
                                                        bundle.putString("activites_ismine", "0");
                                                        bundle.putBoolean("isNewsViewPager", true);
                                                        intent.putExtras(bundle);
                                                        context.startActivity(intent);
                                                    } else if ("书架".equals(targetColumn.columnStyle)) {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        intent.setClass(context, HomeServiceBookCaseActivity.class);
                                                        intent.putExtra("thisAttID", targetColumn.columnID);
                                                        intent.putExtra("theParentColumnName", targetColumn.columnName);
                                                        bundle.putSerializable("column", targetColumn);
                                                        intent.putExtras(bundle);
                                                        context.startActivity(intent);
                                                    }
                                                } else {
                                                    // The service styles "服务" and "服务分类" open the home
                                                    // service screen with the column id, name and style.
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, HomeServiceActivity.class);
                                                    intent.putExtra("thisAttID", targetColumn.columnID);
                                                    intent.putExtra("theParentColumnName", targetColumn.columnName);
                                                    intent.putExtra("columnStyle", targetColumn.columnStyle);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } else {
                                                // News columns with positive hasSubColumn open the
                                                // pager list of their sub-columns.
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("thisAttID", "" + targetColumn.columnID);
                                                bundle.putString("columnName", "" + targetColumn.columnName);
                                                bundle.putSerializable("column", targetColumn);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                                context.startActivity(intent);
                                            }
                                        } else {
                                            // Live, life and news columns without sub-columns open
                                            // a plain article list of the converted column.
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(targetColumn));
                                            intent.putExtras(bundle);
                                            intent.setClass(context, NewsListActivity.class);
                                            context.startActivity(intent);
                                        }
                                    } else {
                                        // Broadcast and TV columns are converted to the
                                        // classification bean expected by the broadcast navigator.
                                        ColumnClassifyResponse.ColumnBean bean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(targetColumn);
                                        ArticleNavigator.openBroadcastColumn(context, bean);
                                    }
                                }
                            }

                            // A failed column lookup is silently ignored, so the click has no
                            // visible effect.
                            @Override
                            public void onFail(String message) {
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                    } else if (floatingAdBean.getArticleID().intValue() != 0
                            && floatingAdBean.getArticleLinkID().intValue() != 0) {
                        // The other link types need both an article id and a link id. "id" takes
                        // the link id for types 6 and 3 and the article id otherwise, and "aid"
                        // takes the link id only for type 20.
                        bundle.putInt("id", floatingAdBean.getAdArticleType().intValue() != 6
                                && floatingAdBean.getAdArticleType().intValue() != 3 ? floatingAdBean.getArticleID()
                                : floatingAdBean.getArticleLinkID());
                        bundle.putInt("aid", floatingAdBean.getAdArticleType().intValue() == 20 ? floatingAdBean.getArticleLinkID()
                                : floatingAdBean.getArticleID());
                        bundle.putString("ti", floatingAdBean.getTitle());
                        bundle.putInt("ty", floatingAdBean.getAdArticleType());
                        bundle.putString("link", floatingAdBean.getContentUrl());
                        intent = buildAdvIntent(bundle);
                    }
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            }
        });

        newsListView = (ListViewOfNews) rootView.findViewById(R.id.newslist_fragment);

        // The collapsing header applies only to scrolling home lists outside the
        // political-question view and only when the R.bool.isScroll resource is on.
        if (!isAskPolitical && isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                // With a toolbar in header style 0 and the header flag "1", the list is padded by
                // 86dp plus the status bar so the first row starts below the host header.
                newsListView.setPadding(0, DensityUtils.dp2px(context, 86.0F) + getStatusBarHeight(), 0, 0);
                // 手指竖直拖动超过阈值时收起或展开标题栏
                newsListView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent m) {
                        float y = m.getY();
                        float toolBarY = toolbar.getTranslationY();
                        switch (m.getAction()) {
                            // ACTION_DOWN records the start point; prevTouchX is not reset here,
                            // so the first move compares x with the previous gesture's last x.
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) m.getY();
                                touchDownX = (int) m.getX();
                                lastTouchY = touchDownY;
                                prevTouchY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchY = (int) m.getY();
                                touchX = (int) m.getX();
                                String content
                                        = prevTouchY
                                        + "Action_up"
                                        + touchY
                                        + "<==========>"
                                        + (touchY - prevTouchY);
                                // The toolbar reacts only on lists with more than 6 items and on
                                // mostly vertical moves: under 5px sideways and over 5px up or
                                // down since the last MOVE. For example, y from 400 to 390 gives
                                // -10 and collapses, while 390 to 400 expands.
                                if (dataList.size() > 6) {
                                    if (Math.abs(touchX - prevTouchX) < 5) {
                                        if (Math.abs(touchY - prevTouchY) > 5) {
                                            animateToolbarScroll(0, touchY, prevTouchY);
                                        }
                                    }
                                }
                                lastTouchY = y;
                                prevTouchY = touchY;
                                prevTouchX = touchX;
                                break;
                            default:
                                break;
                        }
                        // Returning false leaves the event to the list, so normal scrolling
                        // continues alongside the toolbar animation.
                        return false;
                    }
                });
            } else {
                String content = "=================>未窒息了" + headerStyle;
                // Without the toolbar header, the padding is 46dp plus the status bar height.
                newsListView.setPadding(0, DensityUtils.dp2px(context, 46.0F) + getStatusBarHeight(), 0, 0);
            }
        }
        videoContainerFrame = rootView.findViewById(R.id.fl_newslist_fragment);
        fullscreenContainer = rootView.findViewById(R.id.rl_fullscreen_view);
        loadingIndicator = rootView.findViewById(R.id.loadingIndicator);
        emptyView = rootView.findViewById(R.id.emptyLayout);
        emptyText = rootView.findViewById(R.id.empty_msg);
        emptyImage = rootView.findViewById(R.id.empty_img);
        // In the grey theme, a zero-saturation color matrix greys the empty-state image, and the
        // loading indicators use the grey color; otherwise they use the parsed theme color.
        if (themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
            emptyImage.setColorFilter(cf);
            newsListView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            loadingIndicator.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            loadingIndicator.setIndicatorColor(Color.parseColor(themeData.themeColor));
            newsListView.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
        // Captured once here, so a later tab switch in HomeActivity does not change the tab this
        // fragment compares against.
        if (getActivity() instanceof HomeActivity) {
            tabIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        setScrollListener();
        //是否来自切换地区
        if (clickFrom != null && !clickFrom.equals("") && clickFrom.equals("bottom_tab")) {
            // Opened from the bottom tab, the fragment first loads the column's sub-columns;
            // getSunColumnsX picks the child column and then calls initListView.
            new LocationPresenter(this).loadSunColumns("" + column.columnId);
        } else {
            initListView();
        }
    }

    /**
     * Estimates the pixel offset by assuming every row is as tall as the first visible one. For
     * example, first position 3, row height 200 and child top -50 give 50 + 600 = 650.
     */
    public int getListScrollY() {//滚动偏移值
        View c = newsListView.getChildAt(0);//第一个可见元素
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = newsListView.getFirstVisiblePosition();//第一个可见元素的索引
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    @Override
    protected void onFirstUserVisible() {
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-onFirstUserVisible-");
    }

    /**
     * When the page goes out of view while the shared toolbar is collapsed and the list is at its
     * top, the list is shifted by 46dp and homeScrolled is cleared so onUserVisible can reset it
     * later.
     */
    @Override
    protected void onUserInvisible() {
        Logger.debug(BaseConstants.TAG, isAtTop + "-onUserInvisible-" + ReaderApplication.getInstace().isZoom);
        if (toolbar != null) {
            if (headerStyle == 0) {
                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                    if (isAtTop && ReaderApplication.getInstace().isZoom) {
                        newsListView.scrollTo(0, DensityUtils.dp2px(context, 46.0F));
                        homeScrolled = false;
                    }
                }
            }
        }
        // Both adapters are told the page is hidden, whichever one is in use.
        if (newsAdapter != null) {
            newsAdapter.onFragmentInvisible();
        }
        if (subAdapter != null) {
            subAdapter.onFragmentInvisible();
        }
    }

    /**
     * Sets up list loading: it classifies the column, creates and starts the loader, reads the
     * cache page count and installs the scroll, empty-view and header handling. It runs from
     * initViewsAndEvents or, for local columns, from getSunColumnsX.
     */
    public void initListView() {
        //是否本地栏目
        if (column != null && column.columnStyle != null && "本地".equalsIgnoreCase(column.columnStyle)) {
            isLocalColumn = true;
        } else {
            isLocalColumn = false;
        }
        //是否推荐栏目
        if (column != null && column.columnStyle != null && column.columnStyle.equals("推荐")) {
            isRecommendColumn = true;
        } else {
            isRecommendColumn = false;
        }
        clientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
        userId = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";

        // The loader gets childColumn when that child has a news or life style, and the parent
        // column otherwise; recommended columns also pass the push client id and user id.
        // childColumn.columnStyle must be non-null here.
        if (isRecommendColumn) {
            presenter = new ColumnDataLoader(context, NewsColumnListFragment.this, (childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活"))) ? childColumn : column, isRecommendColumn, clientId, userId, readApp);
        } else {
            presenter = new ColumnDataLoader(context, NewsColumnListFragment.this, (childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活"))) ? childColumn : column, readApp);
        }
        // The loader receives the parent column's topCount even when it loads the child column.
        if (column != null) {
            ((ColumnDataLoader) presenter).setTopCount(column.topCount);
        }
        presenter.start();
        cacheDb = new ArticleCacheDb(context);
        // If reading the cache fails, cachedCount keeps its previous value.
        try {
            cachedCount = cacheDb.getPageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll calls this on every layout pass, but the toolbar moves only when the
                // first visible position changes: forward collapses and backward expands.
                if (firstVisibleItem > lastFirstVisible) {
                    animateToolbarScroll(0, 1, 2);
                } else if (firstVisibleItem < lastFirstVisible) {
                    animateToolbarScroll(0, 2, 1);
                }
                lastFirstVisible = firstVisibleItem;

                int scrollY = getListScrollY();
                // isAtTop is true only when position 0 sits exactly at the top padding. For
                // example, 86dp at density 3 is 258px; with a 72px status bar the padding is 330,
                // and a first child at top 330 gives scrollY -330, whose absolute value matches.
                if (firstVisibleItem == 0 && Math.abs((DensityUtils.dp2px(context, 86.0F) + getStatusBarHeight())) == Math.abs(scrollY)) {
                    isAtTop = true;
                } else {
                    isAtTop = false;
                }
                String content = (DensityUtils.dp2px(context, 86.0F) + getStatusBarHeight()) + "=======scrollYscrollYscrollY========>" + scrollY;
                if (firstVisibleItem >= 1) {
                    // 正在播放的视频滑出屏幕后停止播放
                    if (newsAdapter != null && newsAdapter.isPlayingVideo()) {
                        View detailHeadView = newsAdapter.getPlayingItemView();
                        if (detailHeadView != null) {
                            int[] location = new int[2];
                            detailHeadView.getLocationInWindow(location);
                            // A playing item stops when its header view is at or above the window
                            // top or at or below the screen height.
                            if (location[1] <= 0 || location[1] >= readApp.screenHeight) {
                                newsAdapter.stopPlayer();
                                Logger.info("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                        View bottomView = newsAdapter.getPlayingItemBottomView();
                        if (bottomView != null) {
                            int[] location = new int[2];
                            bottomView.getLocationInWindow(location);
                            // Separately, the item's bottom view at or below the screen height
                            // also stops the player.
                            if (location[1] >= readApp.screenHeight) {
                                newsAdapter.stopPlayer();
                                Logger.info("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                    }
                    if (subAdapter != null && subAdapter.isPlayingVideo()) {
                        View detailHeadView = subAdapter.getPlayingItemView();
                        if (detailHeadView != null) {
                            int[] location = new int[2];
                            detailHeadView.getLocationInWindow(location);
                            if (location[1] <= 0 || location[1] >= readApp.screenHeight) {
                                subAdapter.stopPlayer();
                                Logger.info("newsColumnListFragment subAdapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                        View bottomView = subAdapter.getPlayingItemBottomView();
                        if (bottomView != null) {
                            int[] location = new int[2];
                            bottomView.getLocationInWindow(location);
                            if (location[1] >= readApp.screenHeight) {
                                subAdapter.stopPlayer();
                                Logger.info("newsColumnListFragment subAdapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                    }
                }
                // Once position 0 has scrolled out of view during a fling or idle state, the
                // search bar collapses. Clearing its tag makes this happen once, and it also
                // cancels the delayed hide.
                if (firstVisibleItem >= 1) {
                    if (!isDragging && searchBarEnabled && newsListView.getTag(R.id.search_bar_id) != null) {
                        Logger.info("====NewsColumnListF==111===", "" + newsListView.getHeaderViewsCount());
                        searchBar.setShow(false);
                        Logger.info("====NewsColumnListF==666===", "" + newsListView.getHeaderViewsCount());
                        newsListView.setTag(R.id.search_bar_id, null);
                        Logger.info("onScroll", "GONE 3 : " + firstVisibleItem);
                    }
                    // Local columns drop the location header the same way, once, after the first
                    // row leaves the screen.
                    if (isLocalColumn && newsListView.getTag(R.id.location_bar_id) != null) {
                        locationBar.setHidden(true);
                        newsListView.setTag(R.id.location_bar_id, null);
                    }
                } else if (isDragging && searchBarEnabled) {
                    Logger.info("====NewsColumnListF==222===", "" + newsListView.getHeaderViewsCount());
                    // Dragging at the top brings the search bar back and re-tags it, so it can be
                    // hidden again later.
                    searchBar.setShow(true);
                    newsListView.setTag(R.id.search_bar_id, searchBar);
                }
            }

            @Override
            public void onScrollStateChanged(final AbsListView view, int scrollState) {
                // When scrolling stops at position 0 with the first row exactly at the padding,
                // the list is at its top and the toolbar is expanded. getChildAt(0) assumes the
                // list has at least one row.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && newsListView.getFirstVisiblePosition() == 0) {
                    View c = newsListView.getChildAt(0);
                    String content = c.getTop() + "===============>" + Math.abs(DensityUtils.dp2px(context, 86.0F) + getStatusBarHeight());
                    if (c.getTop() == Math.abs(DensityUtils.dp2px(context, 86.0F) + getStatusBarHeight())) {
                        isAtTop = true;
                        content = c.getTop() + "===============>" + isAtTop;
                        animateToolbarScroll(0, 2, 1);
                    } else {
                        isAtTop = false;
                        content = c.getTop() + "===============>" + isAtTop;
                    }
                }
                // isDragging is true only while the finger drives the scroll. Flings and idle
                // clear it, which lets onScroll hide the search bar.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isDragging = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isDragging = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isDragging = true;
                        break;
                    default:
                        break;
                }

                if (column != null) {
                    String columnStyle = column.columnStyle;
                    // Only these column styles move the floating ad while scrolling.
                    if (columnStyle != null && (columnStyle.equals("新闻") || columnStyle.equals("新闻icon") || columnStyle.equals("直播") || columnStyle.equals("地方") || columnStyle.equals("视频") || columnStyle.equals("活动"))) {
                        // A column that expects an ad but has none loaded yet skips the movement
                        // entirely.
                        if (floatingAdBean == null && hasFloatAdv) return;
                        // 停止滑动时悬浮广告移回原位，滑动时移向屏幕边缘
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            if (!isFloatingAdVisible) {
                                floatingAdPending = true;
                                // Timer runs the task on its own background thread after 100ms, so
                                // the animation is posted back to the ad view's UI thread.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (floatingAdPending) {
                                            floatingAdPending = true;
                                            isFloatingAdVisible = true;
                                            // The sticky event lets other screens know the ad is
                                            // back in place; true is posted when it slides away.
                                            EventBus.getDefault().postSticky(new FloatingAdvBean(false));
                                            floatingAdView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Slides from the edge offset back to 0. For
                                                    // example, a 150px ad at density 3 starts 75 + 30 =
                                                    // 105px to the right.
                                                    ObjectAnimator animator
                                                            = ObjectAnimator.ofFloat(
                                                            floatingAdView,
                                                            "translationX",
                                                            floatingAdWidth / 2
                                                                    + DensityUtils.dp2px(context, 10.0F),
                                                            0);
                                                    animator.addListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            super.onAnimationEnd(animation);
                                                        }
                                                    });
                                                    animator.setDuration(500);
                                                    animator.start();
                                                    animator.setInterpolator(
                                                            AnimationUtils.loadInterpolator(
                                                                    ReaderApplication.applicationContext,
                                                                    android.R.interpolator.linear)
                                                    );
                                                }
                                            });
                                        }
                                    }
                                }, 100);
                            }
                        } else {
                            // The slide-out runs only on the first non-idle state after the ad was
                            // in place; later scroll states find isFloatingAdVisible false and
                            // just clear the pending flag.
                            if (isFloatingAdVisible) {
                                floatingAdPending = true;
                                newsListView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().postSticky(new FloatingAdvBean(true));
                                        floatingAdView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ObjectAnimator animator
                                                        = ObjectAnimator.ofFloat(
                                                        floatingAdView,
                                                        "translationX",
                                                        0,
                                                        floatingAdWidth / 2
                                                                + DensityUtils.dp2px(context, 10.0F));
                                                animator.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                    }
                                                });
                                                animator.setDuration(500);
                                                animator.start();
                                                animator.setInterpolator(
                                                        AnimationUtils.loadInterpolator(
                                                                ReaderApplication.applicationContext,
                                                                android.R.interpolator.linear)
                                                );
                                            }
                                        });
                                    }
                                });
                            } else {
                                if (floatingAdPending) {
                                    floatingAdPending = false;
                                }
                            }
                            // Any scroll state other than idle marks the ad as moved away, so the
                            // next idle state schedules the slide back.
                            isFloatingAdVisible = false;
                        }
                    }
                }
            }
        });
        // Tapping the empty view hides it and asks the loader for fresh data.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                emptyView.setVisibility(View.GONE);
                ((ColumnDataLoader) presenter).refreshData(true);
            }
        });
        // Hands the list to the base class, which routes pull-to-refresh and bottom-reached events
        // to onMyRefresh and onMyGetBootom.
        setListViewListener(newsListView, this);
        newsListView.setHeaderDividersEnabled(false);
        searchBar = new SearchBar(context);
        // The search header opens news search with column id "0".
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String columnId = "0";
                Intent intent = new Intent();
                intent.putExtra("columnId", columnId);
                intent.setClass(getContext(), SearchNewsActivity.class);
                getContext().startActivity(intent);
            }
        });
        // The location header is created once and reused when initListView runs again, for example
        // after getSunColumnsX.
        if (locationBar == null) {
            locationBar = new LocationBar(context);
        }
        // Removing before adding keeps a repeated initListView from stacking a second copy of the
        // same header.
        if (isLocalColumn) {
            newsListView.removeHeaderView(locationBar);
            newsListView.addHeaderView(locationBar);
            newsListView.setTag(R.id.location_bar_id, locationBar);
        }
        // Opens location selection for the parent column with the current child id, 0 when there
        // is none.
        locationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, LocationActivityK.class);
                intent.putExtra("cid", "" + column.columnId);
                intent.putExtra("clickFrom", !StringUtils.isBlank(clickFrom) ? clickFrom : "null");
                intent.putExtra("selectID", childColumn == null ? 0 : childColumn.columnId);
                // The stored child id is read back by getSunColumnsX to reselect the same child
                // after the location screen returns.
                cache.put("selectBottomID", childColumn == null ? "0" : "" + childColumn.columnId);
                context.startActivity(intent);
            }
        });
        if (searchBarEnabled) {
            Logger.info("====NewsColumnListF==333===", "" + newsListView.getHeaderViewsCount());
            if (searchBar != null) {
                // The bar is removed first so repeated calls leave one search header.
                newsListView.removeHeaderView(searchBar);
            }
            newsListView.addHeaderView(searchBar);
            Logger.info("====NewsColumnListF==555===", "" + newsListView.getHeaderViewsCount());
            newsListView.setTag(R.id.search_bar_id, searchBar);
            // 2秒后收起搜索框
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (newsListView.getTag(R.id.search_bar_id) != null) {
                        Logger.info("====NewsColumnListF==444===", "" + newsListView.getHeaderViewsCount());
                        searchBar.setShow(false);
                        Logger.info("====NewsColumnListF==777===", "" + newsListView.getHeaderViewsCount());
                        newsListView.setTag(R.id.search_bar_id, null);
                    }
                }
            };
            // The delayed hide runs on the fragment's handler; if onScroll has already hidden and
            // untagged the bar, the tag check makes it do nothing.
            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * When the page comes into view, its list offset is aligned with the shared toolbar state, the
     * adapters are told, and any pending skip of a configuration change is dropped.
     */
    @Override
    protected void onUserVisible() {
        Logger.debug(BaseConstants.TAG, isAtTop + "-onUserVisible-" + ReaderApplication.getInstace().isZoom);
        if (isHomeScroll && !isAskPolitical && toolbar != null) {
            if (headerStyle == 0) {
                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                    // Collapsed toolbar at the top: shift by 46dp. Expanded toolbar at the top:
                    // reset to 0, but only once until onUserInvisible clears homeScrolled.
                    if (isAtTop && ReaderApplication.getInstace().isZoom) {
                        newsListView.scrollTo(0, DensityUtils.dp2px(context, 46.0F));
                    } else if (isAtTop && !ReaderApplication.getInstace().isZoom && !homeScrolled) {
                        newsListView.scrollTo(0, 0);
                        Logger.debug(BaseConstants.TAG, isAtTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                        homeScrolled = true;
                    }
                }
            }
        }
        if (newsAdapter != null) {
            newsAdapter.onFragmentVisible();
        }
        if (subAdapter != null) {
            subAdapter.onFragmentVisible();
        }
        // A skip requested in onPause is cancelled here, so the next orientation change is handled
        // normally.
        if (skipConfigChange) {
            skipConfigChange = false;
        }
    }

    public void setScrollCallback(ScrollCallback callback) {
        this.scrollCallback = callback;
    }

    /**
     * Shows the refresh animation only when a refresh is requested and the network is available.
     * isLoadMore follows pullUp in every case.
     */
    @Override
    public void setRefreshState(boolean refresh, boolean pullUp) {
        isRefresh = refresh;
        if (refresh && NetworkUtils.isNetworkAvailable(context)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                newsListView.startRefresh();
            } else {
                ToastUtil.show(context.getApplicationContext(), getResources().getString(R.string.network_error));
            }
        }
        isLoadMore = pullUp;
    }

    /**
     * Negative or zero heights from ScreenUtils are reported as 0, so padding sums never shrink.
     */
    @Override
    public int getStatusBarHeight() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        return (statusBarHeight <= 0) ? 0 : statusBarHeight;
    }

    /**
     * Refreshes the list when the column is stale. The timestamp is the one showNextPage stored
     * for this column id, and nothing happens when there is none.
     */
    public void refreshIfColumnUpdated() {
        Long nowtime = System.currentTimeMillis();
        String colupdatetime = cache.getAsString("key_news_column_update_time_" + column.columnId);
        if (!StringUtils.isBlank(colupdatetime)) {
            Long oldtime = Long.valueOf(colupdatetime);
            // Staleness is the monitor flag, or an age at least the newsColumnUpdateTime resource
            // in milliseconds. For example, stored 1000, now 61000 and a setting of 60000 give
            // 60000 >= 60000, so a refresh runs.
            if (readApp.isMonitorTimerFinished || nowtime - oldtime >= Integer.valueOf(getResources().getString(R.string.newsColumnUpdateTime)).intValue()) {
                Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-updateDataRefresh-new-column-list-updata-");
                newsListView.scrollToTop();
                // The refresh starts 500ms after the scroll to top.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsListView.startRefresh();
                        onMyRefresh();
                    }
                }, 500);
            }
            // The monitor flag is consumed here whether or not a refresh ran.
            if (readApp.isMonitorTimerFinished) {
                readApp.isMonitorTimerFinished = false;
            }
        }
    }

    /**
     * Receives the column and its sub-columns from the loader. It adopts the column's pinned
     * count, keeps only displayable visible sub-columns, and flags whether the SubAdapter must be
     * rebuilt.
     */
    @Override
    public void showColumnWithSubColumns(NewColumn information, ArrayList<NewColumn> subColumns) {
        if (isDetached() || context == null) return;
        int preSize = newColumns.size();
        int topCount = column.topCount;
        topNewColumn = information;
        // column.topCount is overwritten with the loader's value; the previous value is kept above
        // to detect a change.
        column.topCount = information.topCount;
        newColumns.clear();
        for (NewColumn column : subColumns) {
            // Keeps visible sub-columns whose style ends with one of these names. The test is a
            // suffix match, so any style ending in "新闻" passes as well. The loop variable hides
            // the column field inside the loop.
            if (column.isHide == 0 && (column.columnStyle.endsWith("新闻") || column.columnStyle.endsWith("新闻icon") ||
                    column.columnStyle.endsWith("外链") ||
                    column.columnStyle.endsWith("生活") || column.columnStyle.endsWith("报料") ||
                    column.columnStyle.endsWith("关联订阅") || column.columnStyle.endsWith("话题+") || column.columnStyle.endsWith("问答+") ||
                    column.columnStyle.endsWith("视频") || column.columnStyle.endsWith("电视") ||
                    column.columnStyle.endsWith("广播") || column.columnStyle.endsWith("跳转App") ||
                    column.columnStyle.endsWith("问政") || column.columnStyle.endsWith("读报") ||
                    column.columnStyle.endsWith("订阅分类") || column.columnStyle.endsWith("关联订阅") ||
                    column.columnStyle.endsWith("话题详情") || column.columnStyle.endsWith("音频"))) {//只保留这几种
                newColumns.add(column);
            }
        }
        // A rebuild is needed when sub-columns appear or disappear. For example, 0 before and 2
        // now sets needsRebuild; 2 and 3 does not.
        if (preSize > 0 && newColumns.size() <= 0) {
            needsRebuild = true;
        } else if (preSize <= 0 && newColumns.size() > 0) {
            needsRebuild = true;
        } else {
            needsRebuild = false;
        }
        // With an unchanged sub-column presence, the pinned count crossing zero triggers both
        // flags. For example, 0 to 5 sets both, 3 to 5 clears both. When the sub-column test
        // already set needsRebuild, topCountChanged keeps its earlier value.
        if (!needsRebuild) {
            if (topCount > 0 && column.topCount <= 0) {
                needsRebuild = true;
            } else if (topCount <= 0 && column.topCount > 0) {
                needsRebuild = true;
            } else {
                needsRebuild = false;
            }
            if (topCount > 0 && column.topCount <= 0) {
                topCountChanged = true;
            } else if (topCount <= 0 && column.topCount > 0) {
                topCountChanged = true;
            } else {
                topCountChanged = false;
            }
        }
    }

    /**
     * Appends a further page to dataList and refreshes the existing adapter. An empty page leaves
     * the list as it is, unless nothing was ever loaded, in which case the list view is hidden.
     */
    @Override
    public void getNextData(ArrayList<HashMap<String, String>> nextPageData_2) {
        if (isDetached() || context == null) return;
        if (nextPageData_2.size() > 0) {
            Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-getNextData-" + nextPageData_2.size());
            try {
                if (nextPageData_2.size() > 0) {
                    dataList.addAll(nextPageData_2);
                    updateAdapterView();
                } else {
                    setListFooter(0, getResources().getString(R.string.map_no_data), 100);
                    setListFooter(1, getResources().getString(R.string.map_no_data), 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (dataList.size() == 0) {
            // An empty first page through this path hides the list view; showNextPage makes it
            // visible again through refreshListAdapter.
            newsListView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the child column of a local column from its classification reply, announces the choice
     * and then starts loading through initListView. A null or empty reply does nothing.
     */
    @Override
    public void getSunColumnsX(String arrayList) {
        if (arrayList != null && !arrayList.equals("")) {
            ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(arrayList);
            if (columnClassifyResponse != null) {
                String allChildColumnName;
                // The two-level scan runs only when the column has sub-columns and the reply lists
                // groups; otherwise the column itself becomes the child column.
                if (columnClassifyResponse.getColumn() != null && columnClassifyResponse.getColumn().getHasSubColumn() > 0 && columnClassifyResponse.getColumns().size() > 0) {
                    allChildColumnName = "";
                    for (int j = 0; j < columnClassifyResponse.getColumns().size(); j++) {
                        if (columnClassifyResponse.getColumns().get(j).getIsHide() == 0 && columnClassifyResponse.getColumns().get(j).getColumns() != null && columnClassifyResponse.getColumns().get(j).getColumns().size() > 0) {
                            for (int k = 0; k < columnClassifyResponse.getColumns().get(j).getColumns().size(); k++) {
                                // When a selection id is cached, only a visible news or life entry
                                // with that id is taken. The city-name match below is tried only
                                // when no id is cached or the entry is not such an entry.
                                if (cache.getAsString("selectBottomID") != null
                                        && columnClassifyResponse.getColumns().get(j).getColumns().get(k).getIsHide() == 0
                                        && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle())
                                        || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle())
                                        || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle()))) {
                                    if (cache.getAsString("selectBottomID").equals("" + columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnID())) {
                                        hasSelectedBottomColumn = true;
                                        hasSelectedChild = true;
                                        if (childColumn == null) {
                                            childColumn = new Column();
                                        }
                                        childColumn.setColumnStyle(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle());
                                        childColumn.setColumnId(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnID());
                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getDescription());
                                        allChildColumnName = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnName();
                                    }
                                } else if (columnClassifyResponse.getColumns().get(j).getColumns().get(k).getIsHide() == 0
                                        && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle())
                                        || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle())
                                        || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle()))
                                        && CityUtils.getCity().indexOf(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnName()) != -1) {
                                    // Without a cached id, a visible news or life entry whose name
                                    // occurs in the current city string is taken. Later matches
                                    // overwrite earlier ones, so the last match in the scan wins.
                                    hasSelectedBottomColumn = true;
                                    hasSelectedChild = true;
                                    if (childColumn == null) {
                                        childColumn = new Column();
                                    }
                                    childColumn.setColumnStyle(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle());
                                    childColumn.setColumnId(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnID());
                                    childColumn.setColumnName(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnName());
                                    childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getImgUrl());
                                    childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getFullColumn());
                                    childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getHasSubColumn();
                                    childColumn.topCount = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getTopCount();
                                    childColumn.setDescription(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getDescription());
                                    allChildColumnName = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnName();
                                }
                            }
                        }
                    }
                    // Without any match, the scan runs backward and overwrites on every qualifying
                    // entry, so the first qualifying entry in forward order wins. For example,
                    // with entries A, B and C it visits C, B and A and keeps A.
                    if (!hasSelectedBottomColumn) {
                        for (int j = columnClassifyResponse.getColumns().size() - 1; j >= 0; j--) {
                            if (columnClassifyResponse.getColumns().get(j).getIsHide() == 0 && columnClassifyResponse.getColumns().get(j).getColumns() != null && columnClassifyResponse.getColumns().get(j).getColumns().size() > 0) {
                                for (int k = columnClassifyResponse.getColumns().get(j).getColumns().size() - 1; k >= 0; k--) {
                                    if (columnClassifyResponse.getColumns().get(j).getColumns().get(k).getIsHide() == 0 && !hasSelectedChild
                                            && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle())
                                            || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle()))) {
                                        if (childColumn == null) {
                                            childColumn = new Column();
                                        }
                                        childColumn.columnStyle = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnStyle();
                                        childColumn.columnId = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnID();
                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(j).getColumns().get(k).getDescription());
                                        allChildColumnName = columnClassifyResponse.getColumns().get(j).getColumns().get(k).getColumnName();
                                    }
                                }
                            }
                        }
                    }
                    EventBus.getDefault().post(new EventMessages.IntStringOrderEvent(column.columnId, allChildColumnName));
                    // The reply is cached under "localTabBean" for refreshColumn to search later.
                    cache.put("localTabBean", columnClassifyResponse);
                } else {
                    // A column without sub-columns is its own child column, so the loader loads
                    // the column itself.
                    if (childColumn == null) {
                        childColumn = new Column();
                    }
                    childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                    childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                    childColumn.setColumnName(columnClassifyResponse.getColumn().getColumnName());
                    childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                    childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                    childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                    childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                    childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());
                    allChildColumnName = columnClassifyResponse.getColumn().getColumnName();
                }
                EventBus.getDefault().post(new EventMessages.IntStringOrderEvent(column.columnId, allChildColumnName));
                // List loading starts only after the child column is known, because initListView
                // decides which column the loader uses.
                initListView();
            }
        }
    }

    @Override
    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Reacts to a tab switch, where first and second differ. Only the current pager page shows its
     * player again when this fragment's tab is the new tab; otherwise it stops the player. Outside
     * a pager the player always stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.IntPairEvent event) {
        if (event.first != event.second) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                        if (tabIndex == event.second) {
                            newsAdapter.getPlayerView().showSurface();
                        } else {
                            newsAdapter.stopPlayer();
                        }
                    }
                } else {
                    newsAdapter.stopPlayer();
                    Logger.info("bravizo", "adapter bravizo 直接销毁");
                }
            }
        }
        if (event.first != event.second) {
            if (subAdapter != null && subAdapter.getPlayerView() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                        if (tabIndex == event.second) {
                            subAdapter.getPlayerView().showSurface();
                        } else {
                            subAdapter.stopPlayer();
                        }
                    }
                } else {
                    subAdapter.stopPlayer();
                    Logger.info("bravizo", "adapter bravizo 直接销毁");
                }
            }
        }
    }

    /**
     * Rotates the inline video in or out of fullscreen, unless onPause asked to skip the next
     * change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.info("newsColumnListFragment", "onConfigurationChanged");
        // The skip flag is consumed before super is called, so the skipped change reaches neither
        // the base class nor the player move.
        if (skipConfigChange) {
            skipConfigChange = false;
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Portrait means normal mode; landscape and any other orientation go to fullscreen.
        boolean isNormalMode = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;
        switchFullscreenVideo(isNormalMode);
    }

    /**
     * Releases the player remembered for fullscreen, detaches the loader from this view and
     * unregisters from EventBus, matching the registration in initViewsAndEvents.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayerView != null) {
            if (videoPlayerView.getPlayerView() != null) {
                videoPlayerView.getPlayerView().setVisibility(View.GONE);
            }
            videoPlayerView.release();
            videoPlayerView = null;
        }
        if (presenter != null) {
            if (presenter instanceof ColumnDataLoader) {
                ((ColumnDataLoader) presenter).detachView();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-onHiddenChanged-" + hidden);
    }

    /**
     * Called when the list reaches its bottom. Recommended columns read the next cached page after
     * 500ms; other columns request the next network page. Without network a toast is shown and
     * further paging stops.
     */
    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (isRecommendColumn) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCachedPage();
                    }
                }, 500);
            } else {
                loadNextPage();
            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setHasMore(false);
        }
    }

    /** Starts paging over: the next page the loader delivers replaces the list. */
    public void resetPaging() {
        pageOffset = 0;
        if (presenter != null) {
            ((ColumnDataLoader) presenter).setRefresh(true);
        }
    }

    /**
     * Restarts paging from the first page: it re-arms the second-page request, releases players
     * and reloads the cache count before asking the loader for fresh data.
     */
    @Override
    public void onMyRefresh() {
        pageOffset = 0;
        if (presenter != null) {
            ((ColumnDataLoader) presenter).setRefresh(true);
            needsFirstLoad = true;
            if (newsAdapter != null) {
                newsAdapter.releasePlayer();
            }
            if (subAdapter != null) {
                subAdapter.releasePlayer();
            }
            // The cache database is reopened and its page count reloaded, so recommended columns
            // page through the cache from its newest end again.
            cacheDb = new ArticleCacheDb(context);
            cachedCount = cacheDb.getPageCount();
            if (NetworkUtils.isNetworkAvailable(context)) {
                Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
                // The pull-to-refresh call passes false here, while the empty-view tap passes
                // true.
                if (presenter != null) {
                    ((ColumnDataLoader) presenter).refreshData(false);
                }
            } else {
                // Without network the refresh animation is ended at once, so the list does not
                // stay in its refreshing state.
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
                newsListView.onRefreshComplete();
            }
        }
    }

    /**
     * Stops inline players on pause, but only pauses a fullscreen one and sets skipConfigChange so
     * the next onConfigurationChanged returns without moving the player.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.info("newsColumnListFragment", "onPause");
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            boolean isFullscreenMode
                    = ((newsAdapter.getPlayerView().getmCurrentScreenMode()
                    == AliyunScreenMode.Full) ? true : false);
            if (!isFullscreenMode) {
                newsAdapter.stopPlayer();
            } else {
                AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
                if (videoPlayerView != null) {
                    videoPlayerView.pausePlayback();
                    skipConfigChange = true;
                }
                if (playerView != null) {
                    playerView.pausePlayback();
                    skipConfigChange = true;
                }
            }
        }
        if (subAdapter != null) {
            if (subAdapter.getPlayerView() != null) {
                boolean isFullscreenMode
                        = ((subAdapter.getPlayerView().getmCurrentScreenMode()
                        == AliyunScreenMode.Full) ? true : false);
                if (!isFullscreenMode) {
                    subAdapter.stopPlayer();
                } else {
                    AliyunVodPlayerView playerView = subAdapter.getPlayerView();
                    if (videoPlayerView != null) {
                        videoPlayerView.pausePlayback();
                        skipConfigChange = true;
                    }
                    if (playerView != null) {
                        playerView.pausePlayback();
                        skipConfigChange = true;
                    }
                }
            } else {
                // Without a SubAdapter player, a remembered fullscreen player is paused in the
                // same way.
                if (videoPlayerView != null && videoPlayerView.getmCurrentScreenMode() == AliyunScreenMode.Full) {
                    videoPlayerView.pausePlayback();
                    skipConfigChange = true;
                }
            }
        }
    }

    /**
     * Resumes any adapter players paused or stopped earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-onResume-");
        if (newsAdapter != null) {
            newsAdapter.resumePlayer();
        }
        if (subAdapter != null) {
            subAdapter.resumePlayer();
        }
    }

    /**
     * Releases adapter players whenever the fragment stops; onResume resumes them when it returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (newsAdapter != null) {
            newsAdapter.releasePlayer();
        }
        if (subAdapter != null) {
            subAdapter.releasePlayer();
        }
    }

    /**
     * Switches a local column to the child picked on the location screen: it finds that child in
     * the cached classification, clears the list and adapters, and loads from the first page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(EventMessages.FiveStringEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Runs only for bottom-tab switches and only when getSunColumnsX has cached the
        // classification reply.
        if (event != null && cache.getAsObject("localTabBean") != null && event.third.equals("bottom_tab")) {
            ColumnClassifyResponse localTabsBean = (ColumnClassifyResponse) cache.getAsObject("localTabBean");
            for (int i = 0; i < localTabsBean.getColumns().size(); i++) {
                for (int j = 0; localTabsBean.getColumns().get(i).getColumns() != null && j < localTabsBean.getColumns().get(i).getColumns().size(); j++) {
                    // Matches the child id in event.second against news and life entries; when
                    // several match, the last one found wins.
                    if (("" + localTabsBean.getColumns().get(i).getColumns().get(j).getColumnID()).equals(event.second)
                            && ("新闻".equalsIgnoreCase(localTabsBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                            || "新闻icon".equalsIgnoreCase(localTabsBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                            || "生活".equalsIgnoreCase(localTabsBean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                        // An existing childColumn is updated in place rather than replaced.
                        if (childColumn == null) {
                            childColumn = new Column();
                        }
                        childColumn.columnStyle = localTabsBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                        childColumn.columnId = localTabsBean.getColumns().get(i).getColumns().get(j).getColumnID();
                        childColumn.setColumnName(localTabsBean.getColumns().get(i).getColumns().get(j).getColumnName());
                        childColumn.setColumnImgUrl(localTabsBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                        childColumn.setFullNodeName(localTabsBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                        childColumn.hasSubColumn = localTabsBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                        childColumn.topCount = localTabsBean.getColumns().get(i).getColumns().get(j).getTopCount();
                        childColumn.setDescription(localTabsBean.getColumns().get(i).getColumns().get(j).getDescription());
                    }
                }
            }
            if (newColumns != null) {
                newColumns.clear();
            }
            if (listStyle == 1 || listStyle == 2) {
                if (subAdapter != null) {
                    if (subAdapter.subColumns != null) {
                        subAdapter.subColumns.clear();
                    }
                }
            } else {
                if (newsAdapter != null) {
                    if (newsAdapter.subColumns != null) {
                        newsAdapter.subColumns.clear();
                    }
                }
            }
            if (dataList != null) {
                dataList.clear();
            }
            setListFooter(0, getResources().getString(R.string.sub_detail_no_data), 100);
            // Dropping both adapters makes the next refreshListAdapter build new ones for the new
            // child column.
            newsAdapter = null;
            subAdapter = null;
            if (newsListView != null) {
                // The load starts from cursor zero for every paging value, as for a first page.
                pageOffset = 0;
                ((ColumnDataLoader) presenter).loadNextData(true, 0, 0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * A login event forces a fresh SubAdapter and a full refresh, so account-dependent content is
     * reloaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(EventMessages.AccountEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            forceRefresh = true;
            if (newsListView != null) {
                newsListView.startRefresh();
            }
            onMyRefresh();
            Logger.info("=====NewsColumnListFragment====", "refreshListLogin");
        }
    }

    /**
     * A logout event refreshes only when its value differs from the last handled one or contains
     * "其他设备". For example, "a" after "" refreshes and stores "a"; a second "a" is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(EventMessages.StringSeventhEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            if (!lastLoginAccount.equals(event.value) || event.value.contains("其他设备")) {
                forceRefresh = true;
                if (newsListView != null) {
                    newsListView.startRefresh();
                }
                onMyRefresh();
                lastLoginAccount = event.value;
            }
            Logger.info("=====NewsColumnListFragment====", "refreshListLogout");
        }
    }

    /**
     * Stops any inline player as soon as the page is no longer visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                newsAdapter.stopPlayer();
            }
            if (subAdapter != null && subAdapter.getPlayerView() != null) {
                subAdapter.stopPlayer();
            }
        }
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    /**
     * Only a running refresh is ended on error; paging errors leave the list unchanged.
     */
    @Override
    public void showError(String msg) {
        if (newsListView != null && isRefresh) {
            newsListView.onRefreshComplete();
        }
    }

    /**
     * The indicator appears only when the base class allows loading indicators and the view
     * exists.
     */
    @Override
    public void showLoading() {
        if (isShowLoading && loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changing the network image-loading setting rebuilds and refreshes the list, so images follow
     * the new setting.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void switchNetLoadImg(EventMessages.EmptyEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            forceRefresh = true;
            if (newsListView != null) {
                newsListView.startRefresh();
            }
            onMyRefresh();
            Logger.info("=====NewsColumnListFragment====", "切换网络加载图片开关，刷新栏目");
        }
    }

    /**
     * Receives the first page of a load or refresh. It stores the display flags used by
     * refreshListAdapter, replaces dataList, and records the column's update time.
     */
    @Override
    public void showNextPage(ArrayList<HashMap<String, String>> nextPageList, boolean showSubTitle, boolean showReadCount, boolean showPubTime) {
        this.showSubTitle = showSubTitle;
        this.showReadCount = showReadCount;
        this.showPubTime = showPubTime;
        // The refresh animation is ended before the detach checks, so it stops even when the rest
        // is skipped.
        if (newsListView != null) {
            newsListView.onRefreshComplete();
        }
        if (isDetached()) return;
        if (context == null) return;
        // Each first page reloads the cache page count for recommended-column paging.
        cacheDb = new ArticleCacheDb(context);
        cachedCount = cacheDb.getPageCount();
        if (nextPageList.size() > 0) {
            dataList.clear();
            dataList.addAll(nextPageList);
            // A zero total from the loader is replaced by the first page's size.
            if (lastTotal == 0) {
                lastTotal = dataList.size();
            }
            refreshListAdapter();
            isRefresh = false;
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        } else if (!isLocalColumn) {
            // Non-local columns with an empty first page clear the data, show the empty view with
            // the no-data text and hide the list.
            if (nextPageList.size() == 0 && emptyView != null) {
                dataList.clear();
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(context.getResources().getString(R.string.sub_detail_no_data));
                if (dataList.size() == 0) {
                    newsListView.setVisibility(View.GONE);
                }
            }
        } else {
            // Local columns with an empty first page refresh the adapter with an empty list
            // instead of showing the empty view.
            dataList.clear();
            dataList.addAll(nextPageList);
            refreshListAdapter();
        }
        // Stored per column id; refreshIfColumnUpdated measures staleness from this time.
        cache.put("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());
        // Columns pinning 10 or more items request the next page at once after the first load, but
        // only once per refresh. For example, topCount 12 fetches page two immediately, while 9
        // waits for the bottom.
        if (column.topCount >= 10 && needsFirstLoad) {
            loadNextPage();
            needsFirstLoad = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * With views retained, initViewsAndEvents reuses the existing rootView instead of inflating a
     * new one.
     */
    @Override
    protected boolean isRetainViewEnabled() {
        return true;
    }

    /**
     * Receives sticky BoolStringsEvent posts without acting on them; the sticky event is not
     * removed here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.BoolStringsEvent event) {
    }

    @Override
    public void showNetError() {
    }
}
