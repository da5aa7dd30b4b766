/*
 * Hosts a row of radio-button tabs above a ViewPager whose pages are child list fragments, and
 * fills both from presenter callbacks in one of three modes read from the arguments: news-parent
 * (catalog request), my-complaints, or the default mode with an "ask" button. tabTitles and
 * tabFragments are rebuilt by the callbacks and handed to setupViewPager, while tab clicks and
 * page selection are kept in step through selectedTabId and currentPosition. A tap on the ask
 * button while logged out opens login and sets pendingAskJump, and a later sticky EventBus event
 * resumes the jump. Orientation changes hide and restore the tab row, and hiding the fragment
 * notifies a radio/TV page through EventBus.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dm.mdstream.utils.StreamPageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ActivitesPagerAdapter;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListFragment;
import dskb.cn.dskbandroidphone.audio.ui.AudioListFragment;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bean.SunColumnsBean;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.crypto.PoliticalCatalogPresenter;
import dskb.cn.dskbandroidphone.callback.ColumnListCallback;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment2;
import dskb.cn.dskbandroidphone.home.ui.BlankFragment;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeBaoliaoFragment;
import dskb.cn.dskbandroidphone.home.ui.HomeScoreMallFragment;
import dskb.cn.dskbandroidphone.home.ui.HomeUserCenterFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnRvListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsWebViewFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.political.model.PoliticalBean;
import dskb.cn.dskbandroidphone.political.model.PoliticalCatalogResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalColumnsResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalDetailsResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalStatResponse;
import dskb.cn.dskbandroidphone.politics.presenter.PoliticalColumnsPresenter;
import dskb.cn.dskbandroidphone.contract.PoliticalView;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListFragment;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastDetailsFragment;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastParentFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class AskPoliticalParentFragment extends BaseFragment implements View.OnClickListener, PoliticalView, ViewPager.OnPageChangeListener, ColumnListCallback {

    /**
     * Holds the tabs in the order they were added; click handling and onPageSelected look a tab up
     * by child index, which matches its id when tabs are added with ids counting up from 0.
     */
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;

    @BindView(R.id.political_layout)
    RelativeLayout political_layout;

    @BindView(R.id.group_parent_layout)
    LinearLayout group_parent_layout;

    /**
     * Scrolled by the tab click handler so that the tapped tab ends up centred on screen.
     */
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;

    /**
     * The pager is locked in initData, so pages change only through setCurrentPosition, which tab
     * clicks call.
     */
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    @BindView(R.id.splie_line)
    View splie_line;

    @BindView(R.id.btn_search)
    ImageView btn_search;

    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar; // 进度加载动画

    @BindView(R.id.layout_error)
    LinearLayout layout_error; // 错误提示布局

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    /**
     * Column passed in the arguments; its columnID is used for catalog requests, the error retry
     * and search, and it is also handed to the "all" list fragments.
     */
    private NewColumn column;
    /**
     * Set by getPoliticalColumnsData and null until then; its search flag decides whether region
     * tabs are built and whether page changes click the matching tab, and its anonymous and
     * agreement values go to the ask screen.
     */
    private PoliticalColumnsResponse columnsResponse;
    /**
     * Created in every mode in initData and detached in onDestroy; loadColumns is called on it
     * only outside news-parent mode.
     */
    private PoliticalColumnsPresenter listPresenter; // 网络请求
    /**
     * Created only in news-parent mode, or lazily by the error-layout retry; it requests the
     * catalog for column.columnID starting at page 0.
     */
    private PoliticalCatalogPresenter columnPresenter;

    private String userId;             //用户id
    private String columnName;
    /**
     * Empty for the "all" tab; otherwise the region id of the last clicked tab, updated only when
     * the parent is not a news column.
     */
    private String selectedRegionId = "";
    boolean isHomeScroll;
    /**
     * 是否是我的投诉
     */
    private boolean isMyPolitical;
    /**
     * Starts at -1, so the first click on any tab runs, including tab 0, which is checked at
     * creation.
     */
    private int selectedTabId = -1;
    /**
     * Set when the ask button sends a logged-out user to login; startPendingAskActivity consumes
     * and clears it so that the jump happens at most once per login trip.
     */
    private boolean pendingAskJump = false;
    private boolean parentIsNews;   //父栏目是新闻
    /**
     * Index of the shown page; currentFragment reads it, and setCurrentPosition and setupViewPager
     * write it.
     */
    private int currentPosition;
    /**
     * Overrides currentPosition in setupViewPager whenever it is non-zero.
     */
    private int initialPosition = 0;
    /**
     * Set when showSunColumns builds a radio or TV page; onHiddenChanged posts its event only when
     * this is true.
     */
    private boolean hasTvCastTab = false;
    /**
     * True only while the tab row was hidden by a switch to landscape, so returning to portrait
     * restores only what the rotation hid.
     */
    private boolean hiddenByOrientation = false;

    /**
     * Filled only in the external-link branch of showSunColumns, where it becomes the themeColor
     * query value.
     */
    int themeColorInt;
    /**
     * Parallel to tabFragments: index n holds the title of page n, and both are handed together to
     * the pager adapter.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * The application object doubles as the theme holder; themeGray 1 selects grey styling and
     * themeColor holds an optional colour string.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Leaves every toolbar field null and toolbarStyle at 0, so child lists are built with the
     * toolbar-taking constructor only if the isScroll resource and the header flag are also set.
     */
    public AskPoliticalParentFragment() {

    }

    /**
     * Rebuilds the titles and fragments from a region catalog: tab 0 is "全部" with columnId "0" and
     * the parent column, and region k of the catalog gets tab id k+1 and its own list fragment.
     * For example, three regions give tab ids 0 to 3 and four pages.
     */
    private void buildTabsFromCatalog(PoliticalCatalogResponse.ListBean catalog) {
        tabTitles.clear();
        tabFragments.clear();
        addRadioTab(0, "全部", "");
        tabTitles.add("全部");
        Fragment firstFragment;
        // When the isScroll resource is true, toolbarStyle is 0 and the header flag is "1", child
        // lists receive the shared toolbar views; otherwise the no-argument constructor is used.
        // The same test recurs wherever an AskPoliticalListFragment is made.
        if (getResources().getBoolean(R.bool.isScroll) && toolbarStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            firstFragment = new AskPoliticalListFragment(toolbar, toolbarContainer, toolbarDivider, toolbarSubContainer, toolbarExtraView, toolbarStyle, toolbarExtraView2);
        } else {
            firstFragment = new AskPoliticalListFragment();
        }
        Bundle firstBundle = new Bundle();
        firstBundle.putBoolean("isAskPolitical", true);
        firstBundle.putSerializable("column", column);
        firstBundle.putBoolean("isMyPolitical", isMyPolitical);
        firstBundle.putString("columnId", "0");
        firstFragment.setArguments(firstBundle);
        tabFragments.add(firstFragment);
        // Starts at 1 because id 0 is taken by the "全部" tab, so region i-1 of the list becomes tab
        // i and page i.
        for (int i = 1; i <= catalog.getType().size(); i++) {
            PoliticalCatalogResponse.ListBean.RegionBean region = catalog.getType().get(i - 1);
            addRadioTab(i, region.getName(), region.getId() + "");
            tabTitles.add(region.getName());

            Fragment regionFragment;
            if (getResources().getBoolean(R.bool.isScroll) && toolbarStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                regionFragment = new AskPoliticalListFragment(toolbar, toolbarContainer, toolbarDivider, toolbarSubContainer, toolbarExtraView, toolbarStyle, toolbarExtraView2);
            } else {
                regionFragment = new AskPoliticalListFragment();
            }
            Bundle regionBundle = new Bundle();
            regionBundle.putBoolean("isAskPolitical", true);
            // Each region page gets its own NewColumn with the region id and name in place of the
            // parent column.
            NewColumn col = new NewColumn();
            col.columnID = region.getId();
            col.columnName = region.getName();
            regionBundle.putSerializable("column", col);
            regionBundle.putString("columnId", region.getId() + "");
            regionBundle.putBoolean("isMyPolitical", isMyPolitical);
            regionFragment.setArguments(regionBundle);
            tabFragments.add(regionFragment);
        }
        // The titles and fragments are complete here, so the adapter sees matching counts.
        setupViewPager(tabFragments);
    }

    /**
     * Creates a pill-shaped radio tab, adds it to the group and returns it. Its id doubles as the
     * page index and as the child index used to find it again; regionId is stored only for the
     * click handler.
     */
    private RadioButton addRadioTab(int id, String title, String regionId) {
        RadioButton btn = new RadioButton(this.context);
        btn.setId(id);
        btn.setTextSize(13);
        // Index 0 is the checked text colour and index 1 the default; in dark mode both are the
        // same dark colour, so checked and unchecked text look alike.
        int[] colors = new int[]{readApp.isDarkMode ? getResources().getColor(R.color.item_bg__color_dark) : getResources().getColor(themeData.themeGray == 1 ? R.color.black : R.color.item_bg_color_light), readApp.isDarkMode ? getResources().getColor(R.color.item_bg__color_dark) : getResources().getColor(R.color.gray_999_light)};
        // ColorStateList picks the first matching state set; the empty set matches anything, so it
        // must come after state_checked to act as the default.
        btn.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, colors));
        // Removing the radio circle leaves the background drawable as the only sign of selection.
        btn.setButtonDrawable(null);
        btn.setGravity(Gravity.CENTER);
        btn.setText(title);
        int hPadding = DensityUtils.dp2px(this.context, 10.0F);
        int vPadding = DensityUtils.dp2px(this.context, 2.0F);
        btn.setPadding(hPadding, vPadding, hPadding, vPadding);
        RadioGroup.LayoutParams params = createTabLayoutParams();
        btn.setLayoutParams(params);
        btn.setMinWidth(DensityUtils.dp2px(this.context, 65.0F));
        btn.setBackgroundDrawable(createTabBackground(themeData.themeGray));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current tab does nothing; this also ends the loop when
                // onPageSelected calls performClick on the tab that started the page change.
                if (selectedTabId == btn.getId()) return;
                int screenWidth = readApp.screenWidth;
                View buttonView = political_group_layout.getChildAt(id);
                int tabWidth = buttonView.getWidth();
                // Scroll offset that centres the tab: for a 1080px screen, a 200px tab and a left
                // edge of 900, offset = 900 - (540 - 100) = 460.
                int offset = buttonView.getLeft() - (screenWidth / 2 - tabWidth / 2);
                top_scroll_view.smoothScrollTo(offset, 0);
                if (!parentIsNews) {
                    // The "全部" tab clears the region filter and any other tab stores its region
                    // id.
                    selectedRegionId = btn.getId() == 0 ? "" : regionId;
                }
                selectedTabId = btn.getId();
                // Both branches pass the tab id as the page index, since tab 0 is also page 0.
                if (btn.getId() == 0) {
                    setCurrentPosition(0, false);
                } else {
                    setCurrentPosition(id, false);
                }
                // setCurrentPosition has already run, so currentFragment returns the newly
                // selected page, which is then reloaded from its first page.
                if (parentIsNews) {
                    Fragment currentFragment = currentFragment();
                    if (currentFragment != null) {
                        if (currentFragment instanceof AskPoliticalListFragment) {
                            ((AskPoliticalListFragment) currentFragment).refreshList();
                        } else if (currentFragment instanceof NewsColumnListFragment) {
                            NewsColumnListFragment newsFragment = (NewsColumnListFragment) currentFragment;
                            newsFragment.resetPaging();
                            newsFragment.onMyRefresh();
                        }
                    }
                }
            }
        });
        // Only the "全部" tab starts checked; the other tabs are checked later through clicks.
        if (btn.getId() == 0) btn.setChecked(true);
        political_group_layout.addView(btn, params);
        return btn;
    }

    /**
     * Builds the pill background for a tab with 30dp corners and an #F8F8F8 fill when not active.
     * StateListDrawable uses the first entry whose states all match, so the order of addState
     * calls decides which colour wins.
     */
    private StateListDrawable createTabBackground(int themeGray) {
        GradientDrawable unchecked = new GradientDrawable();
        int cornerRadius = DensityUtils.dp2px(context, 30.0F);
        unchecked.setColor(Color.parseColor("#F8F8F8"));
        unchecked.setCornerRadius(cornerRadius);
        StateListDrawable selector = new StateListDrawable();
        // The grey theme lists no state_checked entry, so its grey fill follows the selected,
        // pressed and focused states only.
        if (themeGray == 1) {
            GradientDrawable checked = new GradientDrawable();
            checked.setColor(getResources().getColor(R.color.one_key_grey));
            checked.setCornerRadius(cornerRadius);
            selector.addState(new int[]{android.R.attr.state_selected}, checked);
            selector.addState(new int[]{android.R.attr.state_pressed}, checked);
            selector.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, unchecked);
            selector.addState(new int[]{android.R.attr.state_focused}, checked);
            selector.addState(new int[]{-android.R.attr.state_focused}, unchecked);
        } else {
            GradientDrawable checked = new GradientDrawable();
            // A non-empty themeColor string is parsed; otherwise the theme_color resource is used.
            int fillColor = !StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color);
            checked.setColor(fillColor);
            checked.setCornerRadius(cornerRadius);
            // Listed first so that a checked tab shows the theme fill whatever its focus or press
            // state.
            selector.addState(new int[]{android.R.attr.state_checked}, checked);
            selector.addState(new int[]{android.R.attr.state_selected}, checked);
            selector.addState(new int[]{android.R.attr.state_pressed}, checked);
            selector.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, unchecked);
            selector.addState(new int[]{android.R.attr.state_focused}, checked);
            selector.addState(new int[]{-android.R.attr.state_focused}, unchecked);
        }
        return selector;
    }

    private RadioGroup.LayoutParams createTabLayoutParams() {
        // Tabs size to their text, down to the 65dp minimum set on the button,
        // and are 25dp tall with 14dp between them.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25.0F));
        params.rightMargin = DensityUtils.dp2px(context, 14.0F);
        return params;
    }

    /**
     * Reads the mode flags and the column; each missing boolean defaults to false, which selects
     * the default mode with the ask button.
     */
    @Override protected void readArguments(Bundle arguments) {
        columnName = arguments.getString("columnName");
        isMyPolitical = arguments.getBoolean("isMyPolitical", false);
        parentIsNews = arguments.getBoolean("parentColumnIsNews", false);
        column = (NewColumn) arguments.getSerializable("column");
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_political_parent_layout;
    }

    protected void initFields() { }

    /**
     * Sticky, so an account event posted before registration in initData is still delivered;
     * removing it afterwards stops it from firing again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(EventMessages.AccountEvent event) {
        if (event != null) startPendingAskActivity();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Unlike LoginSuccess it does not check the event for null, and it relies on pendingAskJump to
     * decide whether anything happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.BoolFlagThirdEvent event) {
        startPendingAskActivity();
        EventBus.getDefault().removeStickyEvent(event);
    }

    // 登录后继续跳转到提问页
    private void startPendingAskActivity() {
        if (pendingAskJump) {
            pendingAskJump = false;
            Intent intent = new Intent();
            Bundle args = new Bundle();
            args.putString("columnName", context.getString(R.string.political_ask_title));
            args.putBoolean("isAskQuesPolitical", true);
            if (columnsResponse != null) {
                args.putInt("anonymous", columnsResponse.getAnonymous());
                args.putInt("agreement", columnsResponse.getAgreement());
            }
            intent.putExtras(args);
            intent.setClass(context, MyPoliticalListActivity.class);
            startActivity(intent);
        }
    }

    @Override protected void initData() {
        // Must run before the sticky events can be delivered; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        btn_search.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_left_search), ColorStateList.valueOf(getResources().getColor(R.color.topic_commit_line_color))));
        // Keeps up to two pages on each side of the current one alive in the pager.
        vpNews.setOffscreenPageLimit(2);
        // Disables swiping and locks the pager, so page changes come only from tabs or
        // setCurrentPosition.
        setSlideEnabled(false);
        vpNews.setSlideLocked(true);
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(!StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
        }
        // An absent account is recorded as "-1".
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        } else {
            userId = "-1";
        }
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Search is scoped to the current column; allowDiscuss is sent only once the
                // columns response is known.
                Intent searchIntent = new Intent(context, SearchPoliticalActivity.class)
                    .putExtra("isPolitical", true)
                    .putExtra("column_id", column.columnID);
                if (columnsResponse != null) searchIntent.putExtra("allowDiscuss", columnsResponse.getAllowDiscuss());
                startActivity(searchIntent);
            }
        });
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                Bundle args = new Bundle();
                // Requires both the login flag and an account object; otherwise the user is sent
                // to login with isRedirectLogin set.
                if (readApp.isLogins && getAccountInfo() != null) {
                    args.putString("columnName", context.getString(R.string.political_ask_title));
                    args.putBoolean("isAskQuesPolitical", true);
                    if (columnsResponse != null) {
                        args.putInt("anonymous", columnsResponse.getAnonymous());
                        args.putInt("agreement", columnsResponse.getAgreement());
                    }
                    intent.putExtras(args);
                    intent.setClass(context, MyPoliticalListActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    args.putBoolean("isRedirectLogin", true);
                    intent.putExtras(args);
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    // Set after starting login, so the sticky login or redirect event can reopen
                    // the ask screen.
                    pendingAskJump = true;
                }
            }
        });
        // Pushes content below the header: 88dp with the toolbar header shown, else 46dp, plus the
        // status bar height in both cases.
        if (context.getResources().getBoolean(R.bool.isScroll) && isHomeScroll) {
            if (toolbar != null && toolbarStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                political_layout.setPadding(0, DensityUtils.dp2px(context, 88.0F) + getStatusBarHeight(), 0, 0);
            } else {
                political_layout.setPadding(0, DensityUtils.dp2px(context, 46.0F) + getStatusBarHeight(), 0, 0);
            }
        }
        listPresenter = new PoliticalColumnsPresenter(context, this);
        // Mode selection: news-parent requests the region catalog, while the other two modes load
        // the columns, and only the default mode shows the ask button.
        if (parentIsNews) {
            columnPresenter = new PoliticalCatalogPresenter(this);
            columnPresenter.pageIndex = 0;
            columnPresenter.requestCatalog(column.columnID);
        } else if (isMyPolitical) {
            listPresenter.loadColumns();
            tv_political_detail_i_take.setVisibility(View.GONE);
        } else {
            listPresenter.loadColumns();
            tv_political_detail_i_take.setVisibility(View.VISIBLE);
            if (this.themeData.themeGray == 1) {
                tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(!StringUtils.isEmpty(this.themeData.themeColor) ? Color.parseColor(this.themeData.themeColor) : getResources().getColor(R.color.theme_color));
                int i = DensityUtils.dp2px(this.context, 20.0F);
                // Corner radii come in x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two left corners are rounded by 20dp and the right edge
                // stays square.
                gradientDrawable.setCornerRadii(new float[]{i, i, 0, 0, 0, 0, i, i});
                tv_political_detail_i_take.setBackgroundDrawable(gradientDrawable);
            }
        }
        // The error layout is a retry button, handled in onClick.
        layout_error.setOnClickListener(this);
    }

    protected void initLayout() { }

    /**
     * Adds 88dp plus the status bar height as top padding when the toolbar header is shown; both
     * zoom branches use the same 88dp.
     */
    @Override protected void applyHeaderPadding() {
        if (toolbar != null && toolbarStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            int getstatuspadding;
            if (ReaderApplication.getInstace().isZoom) {
                getstatuspadding = 88;
                political_layout.setPadding(0, DensityUtils.dp2px(context, getstatuspadding) + getStatusBarHeight(), 0, 0);
            } else {
                getstatuspadding = 88;
                political_layout.setPadding(0, DensityUtils.dp2px(context, getstatuspadding) + getStatusBarHeight(), 0, 0);
            }
        }
    }

    /**
     * Reads the stored columns response, if one was loaded. Search value 1, or no stored response
     * as in the news-parent mode, shows the region tabs, except in my-complaints mode.
     */
    @Override public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean catalog) {
        if ((columnsResponse == null || columnsResponse.getSearch() == 1) && !isMyPolitical) {
            group_parent_layout.setVisibility(View.VISIBLE);
            splie_line.setVisibility(View.VISIBLE);
            buildTabsFromCatalog(catalog);
        } else {
            group_parent_layout.setVisibility(View.GONE);
            splie_line.setVisibility(View.GONE);
            // In my-complaints mode the tab row stays hidden and one "all" page with columnId "0"
            // is added. With a search flag other than 1 and no my-complaints mode, nothing is
            // added here, since getPoliticalColumnsData has already built the single page.
            if (isMyPolitical) {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll) && toolbarStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    fragment = new AskPoliticalListFragment(toolbar, toolbarContainer, toolbarDivider, toolbarSubContainer, toolbarExtraView, toolbarStyle, toolbarExtraView2);
                } else {
                    fragment = new AskPoliticalListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAskPolitical", true);
                bundle.putSerializable("column", column);
                bundle.putBoolean("isMyPolitical", isMyPolitical);
                bundle.putString("columnId", "0");
                fragment.setArguments(bundle);
                tabFragments.add(fragment);
                setupViewPager(tabFragments);
            }
        }
    }

    /**
     * No-op: this fragment does not use list or detail data, which its child fragments handle.
     */
    @Override public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> list) { }

    @Override public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> list) { }

    @Override public void getPoliticalDetailsData(PoliticalDetailsResponse response) { }

    /**
     * A search flag of 1 asks the presenter to reload and builds nothing here, since region tabs
     * come from getPoliticalCatalogList; any other value gives a single "全部" page with columnId
     * "0". The response is stored only after either branch has run.
     */
    @Override public void getPoliticalColumnsData(PoliticalColumnsResponse columnsResponse) {
        if (columnsResponse.getSearch() == 1) {
            listPresenter.reload();
        } else {
            hideLoading();
            tabTitles.clear();
            tabTitles.add("全部");
            Fragment fragment;
            if (getResources().getBoolean(R.bool.isScroll) && toolbarStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                fragment = new AskPoliticalListFragment(toolbar, toolbarContainer, toolbarDivider, toolbarSubContainer, toolbarExtraView, toolbarStyle, toolbarExtraView2);
            } else {
                fragment = new AskPoliticalListFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAskPolitical", true);
            bundle.putSerializable("column", column);
            bundle.putBoolean("isMyPolitical", isMyPolitical);
            bundle.putString("columnId", "0");
            fragment.setArguments(bundle);
            tabFragments.add(fragment);
            setupViewPager(tabFragments);
        }
        // Stored last, so during this call the field still holds the previous response, or null on
        // the first load.
        this.columnsResponse = columnsResponse;
    }

    @Override public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) { }

    /**
     * Builds one tab and page for each sub-column that is not hidden, choosing the page type from
     * columnStyle; the search button is hidden in this mode. A null list hides the tab row and
     * shows the error layout, while an empty list only hides the loading indicator.
     */
    @Override public void showSunColumns(NewColumn column, List<SunColumnsBean.ColumnsBeanX> sunColumns) {
        hideLoading();
        if (sunColumns != null) {
            if (sunColumns.size() > 0) {
                group_parent_layout.setVisibility(View.VISIBLE);
                splie_line.setVisibility(View.VISIBLE);
                btn_search.setVisibility(View.GONE);
                tabTitles.clear();
                for (int i = 0; i < sunColumns.size(); i++) {
                    SunColumnsBean.ColumnsBeanX sunColumn = sunColumns.get(i);
                    // Hidden columns get neither a title nor a tab. The tab id counts only visible
                    // columns, while the loop index i is still used as fragmentIndex.
                    if (sunColumn.isHide == 1) continue;
                    tabTitles.add(sunColumn.columnName);
                    // The sub-column id is passed as regionId, but the click handler stores it
                    // only when the parent is not a news column.
                    addRadioTab(tabTitles.size() - 1, sunColumn.columnName, "" + sunColumn.columnID);
                    Fragment fragment = null;
                    Bundle bundle = new Bundle();
                    // Styles are compared case-insensitively; any style not matched below falls
                    // through to a plain news list.
                    if ("新闻".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new NewsColumnListFragment();
                        bundle.putBoolean("searchbar", false);
                        bundle.putInt("fragmentIndex", i);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(sunColumn));
                    } else if ("问政".equalsIgnoreCase(sunColumn.columnStyle)) {
                        // politicsType 0 is sent as an empty string, 1 is sent as "1" and shows
                        // the ask button, and any other value is sent as its number with the
                        // button hidden, so 2 gives "2" and false.
                        int politicsType = sunColumn.politicsType;
                        String politicsTypeStr = politicsType + "";
                        boolean isShowAskPoliticalButton = false;
                        if (politicsType == 0) {
                            politicsTypeStr = "";
                        } else if (politicsType == 1) {
                            isShowAskPoliticalButton = true;
                        }
                        if (getResources().getBoolean(R.bool.isScroll) && toolbarStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new AskPoliticalListFragment(toolbar, toolbarContainer, toolbarDivider, toolbarSubContainer, toolbarExtraView, toolbarStyle, toolbarExtraView2);
                        } else {
                            fragment = new AskPoliticalListFragment();
                        }
                        NewColumn tempColumn = new NewColumn();
                        tempColumn.columnID = sunColumn.columnID;
                        tempColumn.columnName = sunColumn.columnName;
                        bundle.putBoolean("isAskPolitical", true);
                        bundle.putSerializable("column", tempColumn);
                        // An empty columnId here, unlike the "0" used for the "all" page.
                        bundle.putString("columnId", "");
                        bundle.putString("politicsType", politicsTypeStr);
                        bundle.putBoolean("isMyPolitical", isMyPolitical);
                        bundle.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                    } else if ("电视".equalsIgnoreCase(sunColumn.columnStyle) || "广播".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new TvCastParentFragment();
                        bundle.putInt("thisAttID", sunColumn.columnID);
                        bundle.putString("theParentColumnName", sunColumn.columnName);
                        // The home activity's current bottom index is passed only when hosted by
                        // HomeActivity.
                        if (getActivity() instanceof HomeActivity) {
                            bundle.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                        }
                        bundle.putInt("currentViewpagerIndex", i);
                        bundle.putBoolean("isNewsViewPager", true);
                        // Enables the visibility event in onHiddenChanged for this fragment.
                        hasTvCastTab = true;
                    } else if ("读报".equalsIgnoreCase(sunColumn.columnStyle)) {
                        if (getResources().getInteger(R.integer.epaper_style) == 1) {
                            fragment = new EpaperFragment2();
                            bundle.putInt("epaper", 1);
                            bundle.putInt("from_state", 1);
                            bundle.putString("columnId", sunColumn.columnID + "");
                            fragment.setArguments(bundle);
                        } else {
                            fragment = new EpaperFragment();
                            bundle.putInt("epaper", 1);
                            bundle.putInt("from_state", 1);
                            bundle.putString("columnId", sunColumn.columnID + "");
                        }
                    } else if ("书架".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new HomeServiceBookCaseFragment();
                        Bundle serviceBundle = new Bundle();
                        serviceBundle.putInt("thisAttID", sunColumn.columnID);
                        serviceBundle.putSerializable("NewColumn", column);
                        bundle.putAll(serviceBundle);
                    } else if ("音频".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new AudioListFragment();
                        Bundle audioBundle = new Bundle();
                        bundle.putString("columnID", sunColumn.columnID + "");
                        // The empty audioBundle is replaced by the final setArguments(bundle)
                        // below, so the page ends up with columnID from bundle.
                        fragment.setArguments(audioBundle);
                    } else if ("服务".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new HomeServiceFragment();
                        Bundle serviceBundle = new Bundle();
                        serviceBundle.putInt("thisAttID", sunColumn.columnID);
                        bundle.putAll(serviceBundle);
                    } else if ("服务分类".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new HomeServiceFragment2();
                        Bundle serviceBundle = new Bundle();
                        serviceBundle.putInt("thisAttID", sunColumn.columnID);
                        bundle.putAll(serviceBundle);
                    } else if ("外链".equalsIgnoreCase(sunColumn.columnStyle)) {
                        // themeGray 1 uses the grey colour and 0 the configured theme colour. Any
                        // other value, or an empty colour, uses the theme_color resource.
                        if (themeData.themeGray == 1) {
                            themeColorInt = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                            themeColorInt = Color.parseColor(themeData.themeColor);
                        } else {
                            themeColorInt = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                        }
                        String loginIdStr;
                        Account account = ReaderApplication.getInstace().getAccountInfo();
                        if (account != null) {
                            loginIdStr = account.getUid() + "";
                        } else {
                            loginIdStr = "0";
                        }
                        // Adding "/api/" and then removing every "api/" leaves the base URL with a
                        // trailing slash, so a base of X gives X/columnLink_detail. newsid joins
                        // the column id and post_sid with "_", and themeColor is the decimal ARGB
                        // int, so an opaque colour gives a negative number.
                        String url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "columnLink_detail?newsid=" + sunColumn.getColumnID() + "_" + getResources().getString(R.string.post_sid) + "&xky_deviceid=" + ApiUrls.getCommonHeaders().get("deviceID") + "&themeColor=" + String.valueOf(themeColorInt).replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + loginIdStr;
                        fragment = new NewsWebViewFragment();
                        bundle.putInt("theParentColumnID", sunColumn.columnID);
                        bundle.putString("theParentColumnName", sunColumn.columnName);
                        bundle.putInt("fragmentIndex", i);
                        bundle.putString("URL", url);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(sunColumn));
                    } else if ("报料".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new HomeBaoliaoFragment();
                        bundle.putInt("thisAttID", sunColumn.columnID);
                        bundle.putString("theParentColumnName", sunColumn.columnName);
                        fragment.setArguments(bundle);
                    } else if ("政情".equalsIgnoreCase(sunColumn.columnStyle)) {
                        if (getResources().getBoolean(R.bool.isShowPoliticalListLeftAndRight)) {
                            fragment = new FlutterPoliticalFragment();
                        } else {
                            fragment = new FlutterPoliticalFragment();
                        }
                        bundle.putInt("thisAttID", sunColumn.columnID);
                        bundle.putString("theParentColumnName", sunColumn.columnName);
                    } else if ("问答+".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new AskBarPlusColumnListFragment();
                        Bundle askBarPlusBundle = new Bundle();
                        askBarPlusBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(sunColumn));
                        bundle.putAll(askBarPlusBundle);
                    } else if ("话题+".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new TopicPlusColumnListFragment();
                        Bundle topicPlusBundle = new Bundle();
                        topicPlusBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(sunColumn));
                        bundle.putAll(topicPlusBundle);
                    } else if ("话题详情".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new TopicPlusColumnDetailRvFragment();
                        Bundle topicPlusBundle = new Bundle();
                        topicPlusBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(sunColumn));
                        bundle.putAll(topicPlusBundle);
                    } else if ("个人中心".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new HomeUserCenterFragment();
                        Bundle topicPlusBundle = new Bundle();
                        topicPlusBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(sunColumn));
                        bundle.putAll(topicPlusBundle);
                    } else if ("订阅".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new SubListFragment();
                        Bundle topicPlusBundle = new Bundle();
                        topicPlusBundle.putInt("fragmentIndex", i);
                        topicPlusBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(sunColumn));
                        bundle.putAll(topicPlusBundle);
                    } else if ("积分商城".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new HomeScoreMallFragment();
                        Bundle scoreBundle = new Bundle();
                        scoreBundle.putInt("thisAttID", sunColumn.columnID);
                        bundle.putAll(scoreBundle);
                    } else if ("本地".equalsIgnoreCase(sunColumn.columnStyle)) {
                        // The local page receives every sub-column, hidden ones included, as its
                        // child columns, and the selected column id is written to the cache under
                        // "selectTabID".
                        ArrayList localSubList = new ArrayList<>();
                        if (sunColumns.size() > 0) {
                            for (int j = 0; j < sunColumns.size(); j++) {
                                localSubList.add(ExchangeColumnBean.exchangeNewColumn(sunColumns.get(j)));
                            }
                        }
                        fragment = new NewsColumnListFragment();
                        bundle.putBoolean("searchbar", false);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(sunColumn));
                        bundle.putSerializable("childColumn", localSubList);
                        bundle.putString("clickFrom", "top_tab");
                        bundle.putInt("fragmentIndex", i);
                        cache.put("selectTabID", sunColumn.columnID + "");

                    } else if ("人民日报推荐".equalsIgnoreCase(sunColumn.columnStyle)) {
                        // The stream list is created through StreamPageUtils only when the
                        // resource switch is on and privacy has been agreed; otherwise a blank
                        // page keeps the tab and page counts aligned.
                        if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {
                            fragment = StreamPageUtils.createStreamListFragment(context.getString(R.string.mana_recommend_key));
                        } else {
                            fragment = new BlankFragment();
                        }
                    } else if ("视频".equalsIgnoreCase(sunColumn.columnStyle)) {
                        fragment = new NewsColumnRvListFragment();
                        // Video lists get the player flag and no pinned top items.
                        bundle.putBoolean("videoPlayer", true);
                        bundle.putInt("TopCount", 0);
                        bundle.putInt("fragmentIndex", i);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(sunColumn));
                    } else {
                        fragment = new NewsColumnListFragment();
                        bundle.putBoolean("searchbar", false);
                        bundle.putInt("fragmentIndex", i);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(sunColumn));
                    }
                    if (fragment != null) {
                        // The shared bundle replaces any arguments set earlier in a branch, such
                        // as the empty audio bundle.
                        fragment.setArguments(bundle);
                        tabFragments.add(fragment);
                    }
                }
                // The pager is set up only when at least one page was built.
                if (tabFragments.size() > 0) {
                    setupViewPager(tabFragments);
                }
            }
        } else {
            // A null list hides the tab row, logs that there are no sub-columns and shows the
            // retry layout.
            group_parent_layout.setVisibility(View.GONE);
            splie_line.setVisibility(View.GONE);
            Logger.info(BaseConstants.TAG, "暂无子栏目数据");
            showError("");
        }
    }

    @Override public void showNetError() { }

    /**
     * Unlike hideLoading and showError it does not check attachment first.
     */
    @Override public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override public void hideLoading() {
        // A presenter callback can arrive after the fragment has left its activity; the guard
        // skips view updates then.
        if (isDetached() || !isAdded() || isRemoving()) return;
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * The message is ignored; only the indicator and the retry layout change.
     */
    @Override public void showError(String errorInfo) {
        if (isDetached() || !isAdded() || isRemoving()) return;
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Only news-parent mode re-requests on tap, starting again at page 0 and creating
                // the catalog presenter if needed; in other modes the tap does nothing here.
                if (parentIsNews) {
                    if (columnPresenter == null) columnPresenter = new PoliticalCatalogPresenter(this);
                    columnPresenter.pageIndex = 0;
                    columnPresenter.requestCatalog(column.columnID);
                }
                break;
        }
    }

    /**
     * Landscape hides a visible tab row and its divider; portrait brings them back only if the
     * rotation hid them, so tabs hidden for mode reasons stay hidden.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            if (group_parent_layout.getVisibility() == View.VISIBLE) {
                group_parent_layout.setVisibility(View.GONE);
                hiddenByOrientation = true;
                if (splie_line.getVisibility() == View.VISIBLE) {
                    splie_line.setVisibility(View.GONE);
                }
            }
        } else {
            if (hiddenByOrientation) {
                group_parent_layout.setVisibility(View.VISIBLE);
                hiddenByOrientation = false;
                splie_line.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Installs a new adapter over the given fragments and titles and restores the page. A position
     * greater than the count is pulled back to the last page, so 5 with 3 fragments becomes 2; a
     * non-zero initialPosition then overrides it.
     */
    private void setupViewPager(ArrayList<Fragment> fragments) {
        ActivitesPagerAdapter adapter = new ActivitesPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        vpNews.setAdapter(adapter);
        // Makes this fragment's onPageSelected run for every page change on the pager.
        vpNews.addOnPageChangeListener(this);
        if (currentPosition > fragments.size()) currentPosition = fragments.size() - 1;
        if (initialPosition != 0) currentPosition = initialPosition;
        setCurrentPosition(currentPosition, false);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Only listPresenter is detached; the catalog presenter is not touched here.
        if (listPresenter != null) listPresenter.detachView();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int posiftioOffsetPixels) { }

    /**
     * With a search flag of 1, a page change clicks the matching tab, which checks it, scrolls it
     * into view and updates the region; the click handler's selectedTabId guard stops this from
     * looping.
     */
    @Override public void onPageSelected(int position) {
        if (columnsResponse != null && columnsResponse.getSearch() == 1 && political_group_layout != null) {
            View tab = political_group_layout.getChildAt(position);
            if (tab != null) {
                tab.performClick();
            }
        }
    }

    @Override public void onPageScrollStateChanged(int state) { }

    @Override public void onPause() { super.onPause(); }

    @Override public void onResume() { super.onResume(); }

    /**
     * Records the position even when the pager view is null, so currentFragment still follows the
     * latest choice.
     */
    public void setCurrentPosition(int currentPosition, boolean smoothScroll) {
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-setCurrentPosition-" + currentPosition);
        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition, smoothScroll);
        }
        this.currentPosition = currentPosition;
    }

    /**
     * When a radio or TV page is showing, posts its hidden state along with the home tab index (-1
     * outside HomeActivity) and the current sub-page index, so that page can react to visibility.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hasTvCastTab) {
            if (currentFragment() instanceof TvCastParentFragment ||
                    currentFragment() instanceof TvCastDetailsFragment) {
                int index = getActivity() instanceof HomeActivity ? ((HomeActivity) getActivity()).currentIndex : -1;
                int subIndex = currentPosition;
                EventBus.getDefault().post(new EventMessages.ListLoadEvent("广播电视", hidden, index, subIndex));
            }
        }
    }

    /**
     * Returns the page at currentPosition, or null for a negative index, an empty list or an index
     * past the end.
     */
    public Fragment currentFragment() {
        if (currentPosition < 0) return null;
        if (0 == tabFragments.size()) {
            return null;
        } else if (tabFragments.size() > currentPosition) {
            return tabFragments.get(currentPosition);
        }
        return null;
    }

    /**
     * Passing false turns off swiping and makes the pager stop child scrolling; true does the
     * reverse.
     */
    public void setSlideEnabled(boolean isAllowPagerSlip) {
        vpNews.setSlide(isAllowPagerSlip);
        vpNews.setStopChildScroll(!isAllowPagerSlip);
    }

    /**
     * Toolbar views shared from the host, passed on to child list fragments when the
     * header-toolbar test passes; all stay null when no toolbar was given.
     */
    LinearLayout toolbarSubContainer;
    LinearLayout toolbarContainer;
    View toolbarDivider;
    Toolbar toolbar;
    View toolbarExtraView;
    int toolbarStyle;
    View toolbarExtraView2;


    /**
     * Stores the toolbar views and style only when toolbar is non-null; otherwise every field
     * keeps its default, including toolbarStyle 0.
     */
    public AskPoliticalParentFragment(final Toolbar toolbar, LinearLayout toolbarContainer, View toolbarDivider, LinearLayout toolbarSubContainer, View toolbarExtraView, int toolbarStyle, View toolbarExtraView2) {
        if (toolbar != null) {
            this.toolbarSubContainer = toolbarSubContainer;
            this.toolbarContainer = toolbarContainer;
            this.toolbarDivider = toolbarDivider;
            this.toolbar = toolbar;
            this.toolbarExtraView = toolbarExtraView;
            this.toolbarStyle = toolbarStyle;
            this.toolbarExtraView2 = toolbarExtraView2;
        }
    }
}
