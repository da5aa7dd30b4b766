package dskb.cn.dskbandroidphone.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import com.mob.moblink.SceneRestorable;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.Local.LocalFragment;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailFragment;
import dskb.cn.dskbandroidphone.base.ActivityStack;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.political.ui.AskPoliticalParentFragment;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.util.ConnectionUtil;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen that hosts the column list. Each column's top tab bar and inflated view are cached
 * by tab key, and the shared column list in AppState drives both the content and the bottom tabs.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView,
        NavigationDrawerFragment.DrawerItemListener, DragGridView.DragGridListener, WxActivityCallback, SunColumnsView, SceneRestorable {
    public NavigationDrawerFragment mNavigationDrawerFragment;
    String currentTabKey;
    private long lastClickTime;
    TabSlideLayout tabSlideLayout;
    ImageView headerImageView, imgLoginBadge;

    private ActionBar actionBar;
    @BindView(R.id.container)
    FrameLayout layoutContainer;
    FrameLayout frameContainer;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    View dividerView;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    ThemeData themeData12;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    private String autoSwitchFlag;
    View bottomView;
    int themeColor;
    int statusBarHeight;
    int columnCount;
    public int currentIndex;
    private int pendingIndex = 0;
    private LocationPresenter locationPresenter;
    private NewColumn currentColumn;
    private String homeStyleKey;
    private ConfigResponse configResponse;
    private ImageView imgLoginGuide, imgMsgDotRight;
    private boolean isLocationPending;
    private int locationColumnId;//定位栏目ID
    private boolean isColumnLoaded;
    private boolean hzFeelMode;
    private boolean hasTransparentToolbar, isTitleHidden;
    private HashMap<String, TabSlideLayout> tabSlideLayouts;
    private HashMap<String, View> tabViews;
    private HashMap<String, EpaperFragment> epaperFragments;
    private HashMap<String, LocalFragment> localFragments;
    private HashMap<String, HomeServiceFragment> homeServiceFragments;
    private HashMap<String, HomeServiceFragment2> serviceFragments;
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments;
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragments;
    private HashMap<String, NewsColumnListFragment> localNewsFragments;
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragments;
    private String currentColumnTitle;
    public int LocationColumnPos;
    private boolean defaultColumnSet;
    private int lastPagePosition = 0, defaultSwitchIndex;
    private boolean hasLoginEntry;
    private String currentEpaperKey;

    /**
     * 新闻栏目的顶部导航
     */
    public TabSlideLayout initNewsTabSlideLayout(String tabKey, int position) {
        // After the activity is finishing or destroyed, nothing is inflated or cached, and callers
        // get a detached TabSlideLayout so they never receive null.
        if (!isDestroyed() && !isFinishing()) {
            frameContainer.removeAllViews();
            // The tabKey argument is used only as the cache key. currentTabKey comes from a
            // resource, and only the value "1" enables the second-palette and gray-theme branches
            // below.
            currentTabKey = getResources().getString(R.string.isShowToolsBarHeader);

            View view = LayoutInflater.from(activity).inflate(R.layout.news_slide_tab_layout, null, false);
            tabSlideLayout = (TabSlideLayout) view.findViewById(R.id.main_tab_layout);
            // A null currentColumn counts as a non-icon style here.
            tabSlideLayout.setTabStyle("新闻icon".equalsIgnoreCase(currentColumn != null ? currentColumn.columnStyle : ""), themeData12.themeGray == 1);
            if (themeData12.themeGray != 1) {
                // A color resource equal to theme_color acts as a marker meaning "use the runtime
                // themeColor"; any other value is applied as is. The same rule repeats for every
                // color below.
                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg1) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextUnselectColor(themeColor);
                } else {
                    tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
                }
                if (getResources().getColor(R.color.toolbar_news_selected_font_bg1) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextSelectColor(themeColor);
                    // Indicator style 2 always takes toolbar_news_indicator_bg unchanged.
                    // Otherwise a transparent indicator resource keeps it transparent, and a
                    // visible one becomes white when toolbar_news_bg2 follows the theme, or
                    // themeColor when it does not.
                    tabSlideLayout.setIndicatorColor(tabSlideLayout.getIndicatorStyle() != 2 ? getResources().getColor(R.color.toolbar_news_indicator_bg) != getResources().getColor(R.color.transparent) ? getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color) ? getResources().getColor(R.color.white) : themeColor : getResources().getColor(R.color.transparent) : getResources().getColor(R.color.toolbar_news_indicator_bg));
                } else {
                    tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
                }
            }
            if (hasTransparentToolbar) {
                // 0 is fully transparent ARGB, so the tab row shows whatever is drawn behind the
                // toolbar.
                tabSlideLayout.setBackgroundColor(0);
            } else {
                if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setBackgroundColor(themeColor);
                } else {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
                }

            }
            // The second palette needs both currentTabKey and isChangeSubColumnColor to be "1". It
            // then applies only to the first column, or to any column while hzFeelMode is on. It
            // overrides the colors set above but leaves the transparent background alone.
            if ("1".equalsIgnoreCase(currentTabKey) && ("1").equals(getResources().getString(R.string.isChangeSubColumnColor))) {
                //第一个栏目或HZ Feel栏目使用第二套导航颜色
                if (position == 0 || hzFeelMode) {
                    if (!hasTransparentToolbar) {
                        if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {
                            tabSlideLayout.setBackgroundColor(themeColor);
                        } else {
                            tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                        }
                    }
                    if (themeData12.themeGray != 1) {
                        if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
                            tabSlideLayout.setTextUnselectColor(themeColor);
                        } else {
                            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg2));
                        }
                        if (getResources().getColor(R.color.toolbar_news_selected_font_bg2) == getResources().getColor(R.color.theme_color)) {
                            tabSlideLayout.setTextSelectColor(themeColor);
                            tabSlideLayout.setIndicatorColor(tabSlideLayout.getIndicatorStyle() != 2 ? getResources().getColor(R.color.toolbar_news_indicator_bg) != getResources().getColor(R.color.transparent) ? themeColor : getResources().getColor(R.color.transparent) : getResources().getColor(R.color.toolbar_news_indicator_bg));
                        } else {
                            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg2));
                        }
                    }
                }
            }
            // The gray theme is applied last and replaces the background and all three text and
            // indicator colors set above.
            if (themeData12.themeGray == 1) {
                int typefaceColor = getResources().getColor(R.color.white);
                if (!hasTransparentToolbar && (position == 0 || hzFeelMode) && "1".equalsIgnoreCase(currentTabKey)) {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    // -1 is opaque white (0xFFFFFFFF). The first or HZ Feel column gets white when
                    // toolbar_news_bg follows the theme, otherwise themeColor. Other columns get
                    // themeColor when toolbar_bg follows the theme, otherwise white.
                    tabSlideLayout.setBackgroundColor((position == 0 || hzFeelMode) ? (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) ? -1 : themeColor : getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color) ? themeColor : -1);
                }

                if (position == 0 || hzFeelMode) {
                    if ("新闻icon".equals(currentColumn.columnStyle)) {
                        typefaceColor = "1".equals(currentTabKey) ? themeColor : getResources().getColor(R.color.white);
                        tabSlideLayout.setTextUnselectColor(typefaceColor);
                        typefaceColor = ("1".equals(currentTabKey) && tabSlideLayout.getmIndicatorStyle() != 2) ? themeColor : getResources().getColor(R.color.white);
                        tabSlideLayout.setTextSelectColor(typefaceColor);
                        typefaceColor = "1".equals(currentTabKey) ? themeColor : getResources().getColor(R.color.white);
                        tabSlideLayout.setIndicatorColor(typefaceColor);
                    } else {
                        typefaceColor = "1".equals(currentTabKey) ? themeColor : getResources().getColor(R.color.white);
                        tabSlideLayout.setTextUnselectColor(typefaceColor);
                        typefaceColor = ("1".equals(currentTabKey) && tabSlideLayout.getmIndicatorStyle() == 2) ? getResources().getColor(R.color.white) : themeColor;
                        tabSlideLayout.setTextSelectColor(typefaceColor);
                        typefaceColor = "1".equals(currentTabKey) ? themeColor : getResources().getColor(R.color.white);
                        tabSlideLayout.setIndicatorColor(typefaceColor);
                    }
                } else {
                    // In this branch the position is not 0 and hzFeelMode is off, so unselected
                    // text and the indicator are white. Selected text turns themeColor only for
                    // indicator style 2.
                    typefaceColor = (position == 0 || hzFeelMode) && "1".equalsIgnoreCase(currentTabKey) ? getResources().getColor(R.color.one_key_grey) : getResources().getColor(R.color.white);
                    tabSlideLayout.setTextUnselectColor(typefaceColor);
                    tabSlideLayout.setTextSelectColor(tabSlideLayout.getmIndicatorStyle() == 2 ? themeColor : typefaceColor);
                    tabSlideLayout.setIndicatorColor(typefaceColor);
                }
            }
            updateSearchBarStyle();

            // Only indicator style 0 gets a fixed width; other styles keep their own width.
            if (tabSlideLayout.getIndicatorStyle() == 0) {
                tabSlideLayout.setIndicatorWidth(20);
            }
            // The container is cleared right before the add, so it holds exactly this one tab
            // view.
            frameContainer.removeAllViews();
            frameContainer.addView(view);
            // A later call with the same tabKey replaces the cached layout and view.
            tabSlideLayouts.put(tabKey, tabSlideLayout);
            tabViews.put(tabKey, view);
            return tabSlideLayout;
        }
        return new TabSlideLayout(activity);
    }

    /**
     * Sends lastClickTime as its decimal string (0 becomes "0") and rebuilds the shared column
     * list from the response.
     */
    public void loadAllColumns() {
        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-loadAllColumns-parentColumnId-" + lastClickTime);

        TemplateManager.getInstance().loadColumns(true, lastClickTime + "", new RequestCallback<String>() {

            @Override
            public void onStart() {
                layoutContainer.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String data) {
                // The response can arrive after the activity has been closed, so UI work is
                // skipped then.
                if (!isFinishing() && !isDestroyed()) {
                    if (data != null && data.length() > 0) {
                        ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);
                        if (columnsResponse != null) {
                            if (columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
                                // A closeApp flag of "1" returns before the column list is touched
                                // and before the progress bar is hidden.
                                if ("1".equalsIgnoreCase(columnsResponse.closeApp)) {
                                    showCloseAppDialog();
                                    return;
                                }
                                // Only columns with isHide == 0 are kept, so every index below
                                // refers to visible columns in response order.
                                AppState.getInstance().columns.clear();
                                for (int i = 0; i < columnsResponse.columns.size(); i++) {
                                    NewColumn newColumn = columnsResponse.columns.get(i);
                                    if (newColumn.isHide == 0) {
                                        // lastPagePosition is a field that counts visible columns
                                        // from 1. It carries over between calls.
                                        lastPagePosition++;
                                        AppState.getInstance().columns.add(newColumn);

                                        // Only the first location column is recorded, because
                                        // isLocationPending then stays true. LocationColumnPos is
                                        // its 0-based index in the visible list.
                                        if (!isLocationPending && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && newColumn.columnStyle.equals("定位栏目")) {
                                            locationColumnId = newColumn.columnID;
                                            isColumnLoaded = ("2").equals(newColumn.colNaviType);
                                            LocationColumnPos = AppState.getInstance().columns.size() - 1;
                                            isLocationPending = true;
                                        }
                                        // Only the first four visible columns are examined. Until
                                        // a column with defaultSwitchPostion == 1 is found, each
                                        // one resets the index to 0 and sets hzFeelMode from its
                                        // own name. The flagged column's running count freezes
                                        // both values.
                                        if (!defaultColumnSet && lastPagePosition < 5) {
                                            currentIndex = newColumn.defaultSwitchPostion == 1 ? lastPagePosition : 0;
                                            hzFeelMode = newColumn.columnName.contains("HZ Feel");
                                            defaultSwitchIndex = newColumn.defaultSwitchPostion == 1 ? lastPagePosition : 0;
                                            defaultColumnSet = newColumn.defaultSwitchPostion == 1;
                                        }

                                    }
                                }
                                if (AppState.getInstance().columns != null && AppState.getInstance().columns.size() > 0) {
                                    // With autoSwitchFlag "1", a default index of 4 or more falls
                                    // back to the first column.
                                    if ("1".equalsIgnoreCase(autoSwitchFlag) && currentIndex >= 4) {
                                        currentIndex = 0;
                                    }
                                    // switchColumn runs before initBottomTabs, so content is shown
                                    // before the bottom tabs exist. The selection is then set
                                    // again for non-zero indices.
                                    currentColumn = AppState.getInstance().columns.get(currentIndex);
                                    switchColumn(currentColumn, currentIndex);
                                    initBottomTabs(AppState.getInstance().columns, currentIndex);
                                    if (currentIndex != 0) {
                                        setBottomSelected(currentIndex);
                                        if (!currentColumn.columnStyle.equalsIgnoreCase("地方") && !currentColumn.columnStyle.equalsIgnoreCase("读报") && !currentColumn.columnStyle.equalsIgnoreCase("个人中心")) {
                                            // The top toolbar is shown only when the tab-header
                                            // resource is not "1".
                                            if (!"1".equals(currentTabKey)) {
                                                toolbar_top_v2.setVisibility(View.VISIBLE);
                                            }
                                            if (currentColumn.columnStyle.equalsIgnoreCase("地方")) {
                                                toolbar_top_v2.setVisibility(View.GONE);
                                            }
                                            dividerView.setVisibility(View.GONE);
                                        }
                                    } else if (currentColumn.columnStyle.equalsIgnoreCase("地方")) {
                                        setBottomSelected(currentIndex);
                                    }
                                    // A local column draws edge to edge. On API 21 and above the
                                    // layout extends under a transparent status bar, and the top
                                    // toolbar and divider are hidden.
                                    if (currentColumn.columnStyle.equalsIgnoreCase("地方")) {
                                        actionBar = getSupportActionBar();
                                        if (actionBar != null)
                                            actionBar.l();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            // Make page fullscreen
                                            getWindow().getDecorView().setSystemUiVisibility(
                                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                                        }
                                        hasTransparentToolbar = false;
                                        isTitleHidden = false;
                                        toolbar_top_v2.setVisibility(View.GONE);
                                        dividerView.setVisibility(View.GONE);
                                    }
                                }
                                // LocationColumnPos starts at 0, so this check also runs when no
                                // location column was recorded in this response.
                                if (LocationColumnPos >= 0) {
                                    checkLocationColumn();
                                }
                            } else {
                                // An empty body, an unparseable body and an empty column list all
                                // end in the same error layout.
                                layoutContainer.setVisibility(View.GONE);
                                layoutError.setVisibility(View.VISIBLE);
                            }
                        } else {
                            layoutContainer.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutContainer.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }

                    contentInitProgressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                layoutContainer.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The stored value is updated before the token request finishes, so a repeated value is
     * ignored even if the earlier request failed.
     */
    public void loginOutMethod(String value) {
        //同一个值只处理一次
        if (value.equals(currentColumnTitle)) {
            return;
        }
        currentColumnTitle = value;
        RequestManager.getInstance().fetchAppToken(new AppTokenCallback(this, value));
    }

    /**
     * 收到登录状态变化事件，未登录时清除本地登录信息
     *
     * @param events Event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.StringSeventhEvent events) {
        // The subscription is sticky, so the last posted event is delivered again whenever this
        // activity registers. The drawer login state is refreshed every time, but local data is
        // cleared only when logged out.
        mNavigationDrawerFragment.refreshLoginState();
        if (!readApp.isLogins) {
            //清除这个两键
            mCache.remove("login");
            mCache.remove("userphoto.png");
            mNavigationDrawerFragment.setAccountInfo(null);
            hasLoginEntry = false;
            // The drawer interaction info and the e-paper red dot are reset only when
            // autoSwitchFlag is "0".
            if (autoSwitchFlag.equals("0")) {
                mNavigationDrawerFragment.setInteractionInfo(null);
                // The cached e-paper fragment may be absent for currentEpaperKey, so it is looked
                // up and checked before use.
                if (epaperFragments.size() > 0 && epaperFragments.get(currentEpaperKey) != null) {
                    epaperFragments.get(currentEpaperKey).setLeftRedDotVisible(true);
                }
            }
            updateBottomTabs(AppState.getInstance().columns, currentIndex, null);
            if (imgLoginGuide != null)
                imgLoginGuide.setVisibility(View.GONE);
            if (imgMsgDotRight != null)
                imgMsgDotRight.setVisibility(View.GONE);
            // Runs last, after the local login data and badges are cleared.
            loginOutMethod(events.value);
        }
    }

    /**
     * 轮询计时结束时回到首页并刷新
     *
     * @param event 计时事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorTimerRefreshList(EventMessages.StringAltEvent event) {
        if (getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
            if (event != null && "refresh".equals(event.value)) {
                if (!isFinishing() && !isDestroyed()) {
                    // Marked finished in both branches. The background flag tells later code that
                    // the return to the first column is still pending.
                    readApp.isMonitorTimerFinished = true;
                    if (readApp.isAppOnForeground3(activity)) {//app进程在前台，直接回到首页
                        readApp.isMonitorTimerFronmBackground = false;
                        //关闭侧滑菜单
                        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
                            mNavigationDrawerFragment.closeDrawer();
                        }
                        // When another activity is on top, every other activity is finished first.
                        // HomeActivity is then started to bring the home screen forward.
                        if (!getClass().getName().equalsIgnoreCase(ConnectionUtil.getTopActivityName(activity))) {
                            ActivityStack.getInstance().finishAllExcept(getClass().getName());
                            //回退到首页
                            Intent intent = new Intent();
                            intent.setClass(this, HomeActivity.class);
                            startActivity(intent);
                        }

                        // Switches only when not already on the first column. columns.get(0)
                        // assumes the column list is not empty.
                        if (currentIndex != 0) {
                            currentIndex = 0;
                            currentColumn = AppState.getInstance().columns.get(currentIndex);
                            setBottomSelected(currentIndex);
                            switchColumn(currentColumn, currentIndex);
                        }
                        NewsViewPagerFragment newsViewPagerFragment = getCurrentNewsViewPagerFragment();
                        // currentIndex is 0 here, so the inner news pager is also moved back to
                        // its first page.
                        if (newsViewPagerFragment != null && newsViewPagerFragment.getCurrentPosition() != 0) {
                            newsViewPagerFragment.selectPosition(currentIndex);
                        }
                        refreshVisibleFragments();

                    } else {//app进程不在前台
                        readApp.isMonitorTimerFronmBackground = true;
                    }
                }

            }
        }
    }

}
