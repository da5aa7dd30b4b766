/*
 * Runs the newspaper reading screen: a header with a layout tab and a list tab, history, share and
 * menu buttons, and a content area that is either a two-page ViewPager or the ll_container frame
 * where child fragments are swapped. onCreateView reads the arguments, resolves the colors and
 * styles the header, then calls refreshView(""). refreshView builds the pager when displayMode is
 * 0 and isBottomEpaperVerticalLoad is "1", attaches this fragment to the presenter and asks it to
 * load, with results arriving through setLoading and showEpaperData. showEpaperData calls
 * updateTabState and switchPage. epaperFragment, listFragment, currentDate and presenter are
 * shared by all these paths, and a date picked on the history screen comes back through
 * onActivityResult into refreshView.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;

import com.umeng.analytics.MobclickAgent;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.BaseEpaperFragment;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.mvp.presenter.EpaperPresenter;
import dskb.cn.dskbandroidphone.digital.mvp.presenter.EpaperPresenterImpl;
import dskb.cn.dskbandroidphone.digital.mvp.view.EpaperPageView;
import dskb.cn.dskbandroidphone.digital.epaperhistory.ui.HistoryEpaperActivity;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.AccountBaseInfo;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.PosterAlertDialog;
import dskb.cn.dskbandroidphone.widget.VerticalViewPager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报纸阅读版块
 */
public class EpaperFragment extends BaseEpaperFragment implements EpaperPageView, View.OnClickListener, VerticalViewPager.OnEdgeDragListener {

    //true:首页DrawerFragment,false:侧拉页
    public boolean isHome;
    /**
     * Set from the "isHomeScroll" argument; only when it and the isScroll resource are both true
     * does onCreateView add top padding to epaperLayout, and setUserVisibleHint recomputes that
     * padding only when it is true.
     */
    boolean isHomeScroll = false;
    /**
     * When true, the left button finishes the activity instead of toggling the drawer and shows
     * the back icon instead of the menu icon; it is also copied into
     * epaperFragment.reloadOnResume.
     */
    private boolean isHomeLeft = false;
    private boolean isBackVisible = false;
    private boolean showDotStarted = false;//左上角红点
    /**
     * "1" hides the left button unless isBackVisible is set. Any other value takes the
     * status-bar-height and red-dot branch, including the null that Bundle.getString returns when
     * the key is absent.
     */
    private String leftOrTab = "0";
    /**
     * Child that shows the page layout. It is created lazily in refreshView or switchPage and then
     * reused, so its currentPage and layoutIdAndDate carry over between refreshes unless they are
     * reset.
     */
    private EPaperLayoutFragment epaperFragment;
    /**
     * Child that shows the article list, created lazily like epaperFragment and reused; its
     * lastDataStr follows currentDate.
     */
    private EPaperListFragment listFragment;
    private EpaperPresenter presenter;
    /**
     * Written by onPageSelected; 0 while the layout page is shown, 1 for the list page.
     */
    private int currentPageIndex;
    private LinearLayout leftTab;
    private ViewPager contentPager;
    private LinearLayout rightTab;
    private ImageView leftRedDot;
    private ImageView indicatorLeft;
    private ImageView indicatorRight;
    private TextView mainDate;
    private TextView tabLeftText;
    private TextView tabRightText;
    private ArrayList<Fragment> pageFragments;
    private MaterialProgressBar loadingBar;
    /**
     * Combined layout id and date string. It is only assigned from the history result, so until
     * then it is null and is handed to the children and the history screen as null.
     */
    private String currentDate;
    /**
     * Built only when epaper_news_indicator_style is 1; it then serves as the background of the
     * selected tab, and with any other style both tabs get a null background.
     */
    private GradientDrawable indicatorDrawable;
    private LinearLayout containerLayout;

    private ImageView backImage;
    private ImageView historyButton;
    private ImageView shareButton;
    private View toolbarTopView;
    private RelativeLayout titleLayout;
    private RelativeLayout historyLeftButton;
    private ImageView historyLeftImage;
    private RelativeLayout slideLeftButton;
    private int savedPage;
    private int extraOffset;
    /**
     * The pager's right overscroll effect, read by reflection. While it is still animating, a
     * scroll state change opens the history screen. It stays null if the reflection fails, which
     * disables that behaviour.
     */
    private EdgeEffect rightEdgeEffect;

    /**
     * Comes from the "epaper" int argument, which defaults to 0. Mode 0 allows the vertical
     * two-page pager; mode 1 always swaps children inside ll_container and hides the left button
     * in the non-"1" leftOrTab branch.
     */
    private int displayMode;
    /**
     * Accent color resolved once in onCreateView. It is used wherever a color resource equals
     * theme_color, and in grey mode.
     */
    private int themeColor;
    private int iconColor;
    private int statusBarColor;
    private View dividerLine;
    private String columnId;
    /**
     * Height given to the top spacer view when leftOrTab is not "1"; it stays 0 if the argument is
     * missing.
     */
    private int staBarHeight = 0;
    /**
     * Together with epaper_title_bg_style 1, the value 1 gives the title bar the
     * epaper_title_bg_color background.
     */
    private int fromState = 0;
    /**
     * The application context cast to ThemeData. themeGray 1 means grey mode and 0 means a custom
     * color string; onCreateView rewrites 0 with an empty string to 2 on this shared object.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Makes setUserVisibleHint skip the padding recalculation on the first visible call, because
     * onCreateView has already set the padding.
     */
    private boolean firstUserVisible = true;

    LinearLayout tabsLayout;
    LinearLayout contentLayout;
    View headerView;
    LinearLayout epaperLayout;
    /**
     * A non-null host toolbar in mode 0, with isShowToolsBarHeader "1", selects the 86dp top
     * padding case.
     */
    Toolbar toolbar;
    View bottomView;
    int toolbarMode;
    View footerView;


    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment. Every
     * host view then stays null, so the toolbar padding case cannot apply.
     */
    public EpaperFragment() {
    }

    /**
     * The host views are kept only when toolbar is non-null; otherwise every one of them stays
     * null.
     */
    public EpaperFragment(Toolbar toolbar, LinearLayout contentLayout, View headView, LinearLayout tabsLayout, View bottomView, int toolbarMode, View footerView) {
        if (toolbar != null) {
            this.tabsLayout = tabsLayout;
            this.contentLayout = contentLayout;
            this.headerView = headView;
            this.toolbar = toolbar;
            this.bottomView = bottomView;
            this.toolbarMode = toolbarMode;
            this.footerView = footerView;
        }
    }

    /**
     * Builds the screen in one pass: arguments, then colors, then view lookup and styling, then
     * the first load. refreshView needs contentPager, containerLayout, the tabs and the
     * indicators, so it must run after they are found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_epaper, container, false);
        // Guarded because the view can be created again while this instance is still registered,
        // and registering the same subscriber twice throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each flag defaults to false when the bundle lacks its key. A missing "epaper" key
            // gives displayMode 0.
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            isHome = bundle.getBoolean("isHome", false);
            displayMode = bundle.getInt("epaper");
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            isBackVisible = bundle.getBoolean("isBackVisible");
            showDotStarted = bundle.getBoolean("showDotStarted");
            leftOrTab = bundle.getString("leftOrTab");
            columnId = bundle.getString("columnId");
            // The containsKey checks keep the 0 defaults when these keys are absent.
            if (bundle.containsKey("staBarHeight")) {
                staBarHeight = bundle.getInt("staBarHeight");
            }
            if (bundle.containsKey("from_state"))
                fromState = bundle.getInt("from_state");
        }
        loadingBar = (MaterialProgressBar) rootView.findViewById(R.id.progress);
        loadingBar.setVisibility(View.GONE);
        dividerLine = rootView.findViewById(R.id.divide_line);
        // No grey mode and no custom color: the shared ThemeData switches to 2, so the final
        // branch below picks the theme_color resource.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Mode 1 uses the grey resource and mode 0 parses the stored color string, where
        // Color.parseColor throws on a malformed value. Every other mode uses theme_color.
        if (themeData.themeGray == 1) {
            themeColor = readApp.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // A color resource that equals theme_color acts as a marker meaning "follow the runtime
        // theme color". The same comparison repeats below for tab text, toolbar, status bar and
        // divider colors.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        // Grey mode overrides the choice above so that icons are white on the grey bar.
        if (themeData.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        // Style 1 draws the selected tab as a filled rounded rectangle with an 8px radius and a
        // 1px stroke of the same color.
        if (getResources().getInteger(R.integer.epaper_news_indicator_style) == 1) {
            indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setColor(getResources().getColor(R.color.epaper_news_indicator_bg));
            indicatorDrawable.setStroke(1, getResources().getColor(R.color.epaper_news_indicator_bg));
            indicatorDrawable.setCornerRadius(8f);
        }

        loadingBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        contentPager = rootView.findViewById(R.id.viewpager_epaper_content);

        // 通过反射取得ViewPager右侧边缘效果,用于判断是否拉到了最后一页的边缘
        try {
            // getDeclaredField searches only the exact runtime class. If the pager is a subclass,
            // NoSuchFieldException is caught below and rightEdgeEffect stays null.
            Field leftEdge = contentPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdge = contentPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdge != null && rightEdge != null) {
                leftEdge.setAccessible(true);
                rightEdge.setAccessible(true);
                rightEdgeEffect = (EdgeEffect) rightEdge.get(contentPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        containerLayout = rootView.findViewById(R.id.ll_container);
        // l2 is the layout tab and l3 the list tab; both route through onClick, which also records
        // a tracking event.
        leftTab = (LinearLayout) rootView.findViewById(R.id.l2);
        leftTab.setOnClickListener(this);
        rightTab = (LinearLayout) rootView.findViewById(R.id.l3);
        rightTab.setOnClickListener(this);
        epaperLayout = rootView.findViewById(R.id.epaper_layout);
        slideLeftButton = rootView.findViewById(R.id.home_slideleft);
        toolbarTopView = rootView.findViewById(R.id.epaper_toolbar_top_v);
        titleLayout = rootView.findViewById(R.id.epaper_title_lay);
        backImage = rootView.findViewById(R.id.img_epaper_back);
        leftRedDot = rootView.findViewById(R.id.left_drawer_red_dot);
        slideLeftButton.setOnClickListener(this);
        historyButton = rootView.findViewById(R.id.main_history_btn);
        // Every header icon is tinted with iconColor, so grey mode turns them white.
        Drawable forward = getResources().getDrawable(R.drawable.epaper_header_right);
        historyButton.setImageDrawable(DrawableUtils.tintDrawable(forward, ColorStateList.valueOf
                (iconColor)));
        historyButton.setOnClickListener(this);
        historyLeftButton = rootView.findViewById(R.id.main_history_btn_left);
        shareButton = rootView.findViewById(R.id.main_share_btn_right);
        historyLeftImage = (ImageView) rootView.findViewById(R.id.main_history_img_left);
        shareButton.setOnClickListener(this);
        historyLeftButton.setOnClickListener(this);

        // The spacer above the title bar only shows in scroll builds; its height is set just below
        // when leftOrTab is not "1".
        if (getResources().getBoolean(R.bool.isScroll)) {
            toolbarTopView.setVisibility(View.VISIBLE);
        } else {
            toolbarTopView.setVisibility(View.GONE);
        }

        // With "1" the button is shown only when isBackVisible is true. Otherwise it is hidden for
        // displayMode 1, and the red dot starts visible only when showDotStarted is set and the
        // user is logged in.
        if (leftOrTab != null && leftOrTab.equals("1")) {
            slideLeftButton.setVisibility(View.GONE);
            if (isBackVisible) {
                slideLeftButton.setVisibility(View.VISIBLE);
            }
        } else {
            DensityUtils.setViewHeight(toolbarTopView, staBarHeight);
            if (1 == displayMode) {
                slideLeftButton.setVisibility(View.GONE);
            } else {
                slideLeftButton.setVisibility(View.VISIBLE);
            }
            // This is only the initial state; getUserJiFenScore later overrides the dot's
            // visibility from the sticky score event.
            if (showDotStarted && readApp.isLogins) {
                leftRedDot.setVisibility(View.VISIBLE);
            } else {
                leftRedDot.setVisibility(View.GONE);
            }
            if (themeData.themeGray == 1) {
                GrayFilter.setGray(leftRedDot);
            }
        }

        // A boolean resource picks one of two header layouts: history on the left with share on
        // the right, or only history on the right.
        if (getResources().getBoolean(R.bool.epaper_left_history_right_share)) {
            historyLeftButton.setVisibility(View.VISIBLE);
            historyButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            historyLeftButton.setVisibility(View.GONE);
            historyButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        }
        // isHomeLeft selects the back arrow; otherwise news_head_icon_style 1 selects the new menu
        // icon and any other value the old one.
        Drawable icLeftHead = getResources().getDrawable(!isHomeLeft ? getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu : R.drawable
                .new_title_imagebtn_back);
        backImage.setImageDrawable(DrawableUtils.tintDrawable(icLeftHead, ColorStateList.valueOf(iconColor)));

        Drawable icShareR = getResources().getDrawable(R.drawable.new_share_btn_icon);
        shareButton.setImageDrawable(DrawableUtils.tintDrawable(icShareR, ColorStateList.valueOf(iconColor)));

        Drawable icHistoryL = getResources().getDrawable(R.drawable.epaper_header_right);
        historyLeftImage.setImageDrawable(DrawableUtils.tintDrawable(icHistoryL, ColorStateList.valueOf
                (iconColor)));

        indicatorLeft = (ImageView) rootView.findViewById(R.id.v2);
        // Tinted with the indicator color here; it may be tinted again after the title bar color
        // is known, and only then is it set on both indicators.
        Drawable drawable = getResources().getDrawable(R.drawable.news_tab_indicator);
        drawable = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf(getResources().getColor(R.color.epaper_news_indicator_bg)));
        indicatorRight = (ImageView) rootView.findViewById(R.id.v3);

        mainDate = (TextView) rootView.findViewById(R.id.main_date);
        tabLeftText = rootView.findViewById(R.id.tv2);
        tabRightText = rootView.findViewById(R.id.tv3);
        // Sets the same colors that updateTabState(true) applies, so the layout tab appears
        // selected before any data arrives.
        if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
            tabLeftText.setTextColor(themeColor);
        } else {
            tabLeftText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
        }
        if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
            tabRightText.setTextColor(themeColor);
        } else {
            tabRightText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
        }
        if (themeData.themeGray == 1) {
            tabLeftText.setTextColor(getResources().getColor(R.color.white));
            tabRightText.setTextColor(getResources().getColor(R.color.white));
        }

        leftTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
        rightTab.setBackgroundDrawable(null);

        // Starts the first load. It has to follow the view lookups above, since refreshView and
        // updateTabState touch the pager, the container, the tabs and the indicators.
        refreshView("");


        //更改色值为统一的
        GradientDrawable check = new GradientDrawable();
        // check carries the title bar color c and uncheck the press color; together they form the
        // selector background of the four header buttons.
        GradientDrawable uncheck = new GradientDrawable();
        // c ends up as the title bar color: the runtime theme color when toolbar_bg marks it or in
        // grey mode, otherwise toolbar_bg.
        int c;
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            c = themeColor;
            titleLayout.setBackgroundColor(c);
            check.setColor(c);
        } else {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            check.setColor(getResources().getColor(R.color.toolbar_bg));
            c = getResources().getColor(R.color.toolbar_bg);
            if (themeData.themeGray == 1) {
                c = themeColor;
                titleLayout.setBackgroundColor(c);
                check.setColor(c);
            }
        }
        // An indicator in the same color as the bar would vanish, so it becomes white, or #CFCFCF
        // when the bar itself is white.
        if (c == getResources().getColor(R.color.epaper_news_indicator_bg)) {//   为保证视觉效果,更改左上角指示头文件色值
            if (c != getResources().getColor(R.color.white)) {
                drawable = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf
                        (getResources().getColor(R.color.white)));
            } else {
                drawable = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf
                        (Color.parseColor("#CFCFCF")));
            }
        }
        indicatorLeft.setImageDrawable(drawable);
        indicatorRight.setImageDrawable(drawable);

        // Same marker rule as above. The chosen color paints the top spacer, which sits where the
        // status bar is.
        if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
            statusBarColor = themeColor;
        } else {
            statusBarColor = getResources().getColor(R.color.toolbar_status_color);
        }
        toolbarTopView.setBackgroundColor(statusBarColor);
        //状态栏背景白色时，设置字体为黑色
        if (statusBarColor == getResources().getColor(R.color.white)) {
            // Only white status bars get dark icons, and only where supported. requireNonNull
            // throws if the fragment is not attached to an activity.
            if (DeviceUtils.isLightStatusBarSupported()) {
                Objects.requireNonNull(getActivity()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }


        // The divider under the header follows the marker rule, and grey mode always paints it
        // with themeColor.
        if (getResources().getColor(R.color.toolbar_bottom_line_color) ==
                getResources().getColor(R.color.theme_color)) {
            dividerLine.setBackgroundColor(themeColor);
        } else {
            dividerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {
                dividerLine.setBackgroundColor(themeColor);
            }
        }

        uncheck.setColor(getResources().getColor(R.color.icon_selector_press));

        slideLeftButton.setBackgroundDrawable(DrawableUtils.newSelector(getContext(), check,
                uncheck, uncheck, uncheck));
        historyButton.setBackgroundDrawable(DrawableUtils.newSelector(getContext(), check,
                uncheck, uncheck, uncheck));
        historyLeftButton.setBackgroundDrawable(DrawableUtils.newSelector(getContext(), check,
                uncheck, uncheck, uncheck));
        shareButton.setBackgroundDrawable(DrawableUtils.newSelector(getContext(), check,
                uncheck, uncheck, uncheck));
        // Applies only with title style 1 and from_state 1, and it replaces the background chosen
        // for c above; grey mode still wins.
        if (getResources().getInteger(R.integer.epaper_title_bg_style) == 1) {
            if (fromState == 1) {
                titleLayout.setBackgroundColor(getResources().getColor(R.color.epaper_title_bg_color));
                if (themeData.themeGray == 1) {
                    titleLayout.setBackgroundColor(themeColor);
                }
            }
        }

        // Top padding is 86dp when a host toolbar in mode 0 shows its header, 46dp when not on
        // home, and no fixed part on home. getStatusBarHeight() is added each time. Example:
        // 86dp at density 2 is 172px plus that value.
        if (isHomeScroll && getResources().getBoolean(R.bool.isScroll)) {
            // isShowToolsBarHeader is a string resource compared to "1", not a boolean.
            if (toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                epaperLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 86) + getStatusBarHeight(), 0, 0);
            } else {
                if (!isHome)
                    epaperLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 46) + getStatusBarHeight(), 0, 0);
                else
                    epaperLayout.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }

        return rootView;
    }

    /**
     * Sends an analytics event only after privacy consent and SDK initialisation. The label and
     * content form a one-entry map; for example the layout tab sends key epaper_use with
     * {epaper_use_click=<epaper_layout text>}.
     */
    public void trackEvent(String key, String label, String content) {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
            HashMap<String, String> map = new HashMap<>();
            map.put(label, content);
            Logger.d("eventID", "eventID=" + key + ",hashMap=" + map.toString());
            //使用key关联，并提交信息
            MobclickAgent.onEvent(getContext(), key, map);
        }
    }

    /**
     * Called by the vertical pager with the drag distance f. Beyond 50dp, which is 150px at
     * density 3, it moves to the list page. During an active drag, with vertical loading "1", it
     * also calls goToPage(-1, true) on the layout child. It returns 0 in every case.
     */
    @Override
    public int onEdgeDrag(float f, boolean isDragging) {
        if (f > DensityUtils.dp2px(getContext(), 50)) {
            try {
                contentPager.setCurrentItem(1);
                if (isDragging)
                    if (epaperFragment != null) {
                        if ("1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                            epaperFragment.goToPage(-1, true);
                        }
                    }
            } catch (Exception ex) {
            }
        }
        return 0;
    }


    public void setLeftRedDotVisible(boolean visible) {
        if (visible) {
            leftRedDot.setVisibility(View.GONE);
        } else {
            leftRedDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the layout child's currentPage, or 0 when that child is missing; sharePoster puts
     * this value in the share URL.
     */
    public int getCurrentPage() {
        if (epaperFragment != null)
            if (epaperFragment.currentPage != 0)
                return epaperFragment.currentPage;
        return 0;
    }

    /**
     * 用户JIFEN红点显示隐藏
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.UserScoresEvent userScoresEvent) {
        // Sticky main-thread subscription, so the last posted event is delivered right after
        // register in onCreateView, when leftRedDot already exists. Any of the four reply flags
        // equal to 1 shows the dot; a null entity leaves it as it is.
        AccountBaseInfo.InteractionEntity interactions = userScoresEvent.interactionEntity;
        if (interactions != null) {
            if (userScoresEvent.interactionEntity.getTipoffReply() == 1 || userScoresEvent.interactionEntity.getUnRedMsgReply() == 1
                    || userScoresEvent.interactionEntity.getPoliticsReply() == 1
                    || userScoresEvent.interactionEntity.getCommentReply() == 1) {
                leftRedDot.setVisibility(View.VISIBLE);
            } else {
                leftRedDot.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 历史报纸
     */
    public void openHistory(View v) {
        //历史报纸
        Intent intent = new Intent(getActivity(), HistoryEpaperActivity.class);
        // currentDate, possibly null, is passed as currentEpaper. onActivityResult matches the
        // return by resultCode 2001, not by this request code.
        intent.putExtra("currentEpaper", currentDate);
        startActivityForResult(intent, 2001);
    }

    /**
     * 版面
     */
    public void selectLayoutTab(View v) {
        // In pager mode the tab only scrolls the pager to page 0; otherwise switchPage replaces
        // the child in ll_container. The tab styling is updated either way.
        if ("1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            try {
                contentPager.setCurrentItem(0);
            } catch (Exception ex) {
            }
        } else
            switchPage(true);
        updateTabState(true);
    }

    /**
     * 列表
     */
    public void selectListTab(View v) {
        // Mirror of selectLayoutTab for page 1, the list page.
        if ("1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            try {
                contentPager.setCurrentItem(1);
            } catch (Exception ex) {
            }
        } else
            switchPage(false);
        updateTabState(false);
    }

    /**
     * 跳转报纸,可传入版面与日期跳转至指定对象.
     *
     * @param layoutIdAndDate 报纸版面与日期
     */
    public void refreshView(String layoutIdAndDate) {
        // Reload entry point used by the first load, by the refresh button and by the history
        // result. It rebuilds the pager or shows the container, resets the layout page in
        // horizontal mode, and asks the presenter to load the given layout and date, where an
        // empty string is what the first load passes.
        Logger.d("EpaperFragment", "EpaperFragment-refreshView:" + layoutIdAndDate);
        // The pager is used only when both the mode and the resource allow it; every other case
        // shows ll_container and leaves the child placement to switchPage.
        if (displayMode == 0 && "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            contentPager.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
            // A new list and a new adapter are built on each call, but the same two fragment
            // instances are reused, with the layout fragment always at index 0 and the list at
            // index 1.
            pageFragments = new ArrayList<>();
            if (epaperFragment == null) {
                epaperFragment = new EPaperLayoutFragment();
            }
            epaperFragment.reloadOnResume = isHomeLeft;
            epaperFragment.displayMode = "0";
            // The layout child reads the date before the presenter reloads, so it sees the value
            // picked on the history screen, or null on the first load.
            epaperFragment.layoutIdAndDate = currentDate;
            if (listFragment == null) {
                listFragment = new EPaperListFragment();
            }
            pageFragments.add(epaperFragment);
            pageFragments.add(listFragment);
            EpaperPagerAdapter adapter = new EpaperPagerAdapter(getChildFragmentManager(), pageFragments);
            contentPager.setAdapter(adapter);
            contentPager.setCurrentItem(0);
            // setOnPageChangeListener keeps a single listener, so repeated refreshes replace it
            // instead of stacking listeners.
            contentPager.setOnPageChangeListener(new EpaperPageChangeListener());
        } else {
            contentPager.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        }

        // Only in horizontal mode ("0") does the layout child go back to the first page; in pager
        // mode it keeps the page it was on.
        if (epaperFragment != null && "0".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            //定位到报纸版面第一版，而不是上一次退出时查看的版面
            epaperFragment.currentPage = 0;
        }

        prepareRefresh();
        // The presenter is created and attached once and then reused; onDestroy detaches it.
        if (presenter == null) {
            presenter = new EpaperPresenterImpl();
            presenter.attachView(this);
        }
        updateTabState(true);
        // This fragment is the attached view, so the outcome comes back through setLoading and
        // showEpaperData.
        presenter.loadData(1, layoutIdAndDate);
    }

    /**
     * 控制抽屉页面显示
     */
    public void toggleDrawer(View v) {
        // The keyboard is hidden only when a view supplies a window token. The cast below needs a
        // HomeActivity host; onClick reaches this only when isHomeLeft is false.
        if (v != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                    (v.getWindowToken(), 0);
        }
        if (((HomeActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen())
            ((HomeActivity) getActivity()).mNavigationDrawerFragment.closeDrawer();
        else
            ((HomeActivity) getActivity()).mNavigationDrawerFragment.openDrawer();
    }

    /**
     * 版面和列表切换
     */
    public void switchPage(boolean isLocalLayout) {
        // Also creates the presenter, because showEpaperData can lead here and selectLayoutTab can
        // call this before refreshView has run.
        if (presenter == null) {
            presenter = new EpaperPresenterImpl();
            presenter.attachView(this);
        }
        if (isLocalLayout) {
            if (epaperFragment == null) {
                epaperFragment = new EPaperLayoutFragment();
            }

            // Both children receive currentDate so that switching tabs keeps them on the same
            // issue.
            String string = currentDate;
            epaperFragment.layoutIdAndDate = string;
            if (listFragment != null)
                listFragment.lastDataStr = string;

            // Mode 1 always places the child in ll_container. Mode 0 does so only in horizontal
            // mode "0"; with "1" the pager already holds both children, and only the fields above
            // change.
            if (1 == displayMode) {
                Logger.d("EpaperFragment", "-EpaperFragment-child");

                epaperFragment.reloadOnResume = isHomeLeft;
                epaperFragment.displayMode = "1";
                // Each switch adds a back stack entry. commitAllowingStateLoss lets the swap run
                // even after the activity has saved its state.
                getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, epaperFragment).commitAllowingStateLoss();
            } else {
                Logger.d("EpaperFragment", "-EpaperFragment-activity");
                epaperFragment.reloadOnResume = isHomeLeft;
                epaperFragment.displayMode = "0";
                //满足横向滚动和底板进入条件
                if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, epaperFragment).commitAllowingStateLoss();
                }
            }
        } else {
            // List branch with the same placement rules as the layout branch.
            if (listFragment == null) {
                listFragment = new EPaperListFragment();
            }
            listFragment.lastDataStr = currentDate;
            if (1 == displayMode) {
                getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, listFragment).commitAllowingStateLoss();
            } else {
                if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, listFragment).commitAllowingStateLoss();
                }
            }
        }

    }


    /***
     * 每次切换报纸设置背景颜色
     */
    private void updateTabState(boolean layout) {
        // The selected tab gets the indicator image when the indicator style is 0, the rounded
        // background when it is 1, and neither for other values. Its text takes the selected
        // color, the other tab takes the unselected color, and grey mode makes both white. For
        // example, style 1 with the list selected hides both images and gives the rounded
        // background to rightTab.
        if (layout) {    //左侧版面
            indicatorLeft.setVisibility(getResources().getInteger(R.integer.epaper_news_indicator_style) != 0 ? View.INVISIBLE : View.VISIBLE);
            indicatorRight.setVisibility(View.INVISIBLE);
            leftTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
            rightTab.setBackgroundDrawable(null);
            if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabLeftText.setTextColor(themeColor);
            } else {
                tabLeftText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
            }
            if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabRightText.setTextColor(themeColor);
            } else {
                tabRightText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
            }
            if (themeData.themeGray == 1) {
                tabLeftText.setTextColor(getResources().getColor(R.color.white));
                tabRightText.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            indicatorLeft.setVisibility(View.INVISIBLE);
            indicatorRight.setVisibility(getResources().getInteger(R.integer.epaper_news_indicator_style) != 0 ? View.INVISIBLE : View.VISIBLE);
            leftTab.setBackgroundDrawable(null);
            rightTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
            if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabRightText.setTextColor(themeColor);
            } else {
                tabRightText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
            }
            if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabLeftText.setTextColor(themeColor);
            } else {
                tabLeftText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
            }
            if (themeData.themeGray == 1) {
                tabLeftText.setTextColor(getResources().getColor(R.color.white));
                tabRightText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The history screen signals a choice with resultCode 2001. A BoolFlagEvent is posted
        // first, then the picked value is stored in currentDate and reloaded. Exceptions are
        // caught and printed.
        if (resultCode == 2001) {
            try {
                if (data != null) {
                    EventBus.getDefault().post(new EventMessages.BoolFlagEvent(true));
                    currentDate = data.getStringExtra("selectData");
                    Logger.d("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + currentDate);
                    refreshView(currentDate);
                    updateTabState(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every header click goes through here; btn_refresh repeats the first load with an empty
        // argument.
        switch (v.getId()) {
            case R.id.main_history_btn:
            case R.id.main_history_btn_left: {
                openHistory(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
                break;
            }
            case R.id.main_share_btn_right: {
                // Rapid repeated taps are dropped, so only one poster dialog and download starts.
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                sharePoster();
                break;
            }
            case R.id.home_slideleft: {
                // The same button closes the activity when it is opened from the home left side,
                // and otherwise opens or closes the navigation drawer.
                if (isHomeLeft) {
                    getActivity().finish();
                } else {
                    toggleDrawer(v);
                }
                break;
            }
            case R.id.l2: {
                selectLayoutTab(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
                break;
            }
            case R.id.l3: {
                selectListTab(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
                break;
            }
            case R.id.btn_refresh: {
                refreshView("");
                break;
            }
            default:
                break;
        }
    }

    /**
     * Before consent, shows the privacy dialog and stops, with no download until a later tap.
     * After consent, it opens the poster dialog at once, then downloads the poster and hands it to
     * the dialog. The URL uses the sid header, columnId, "0", the current page, and the layout id
     * and date split from "id:date". A value without a colon leaves both empty, and nothing is
     * downloaded when the layout child is missing.
     */
    private void sharePoster() {
        if (getActivity() != null) {
            final FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof BaseActivity) {
                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity
                            .OnPrivacyClickListener() {
                        @Override
                        public void onPrivacyClick(boolean agree) {
                            if (!agree) {
                                ((BaseActivity) activity).materialPrivacyDialog = null;
                            } else {
                                ((BaseActivity) activity).initSDKMethod();
                            }
                        }
                    });
                    return;
                }
                ((BaseActivity) activity).posterAlertDialog = new PosterAlertDialog(getContext
                        (), getActivity(), 1);
                if (!((BaseActivity) activity).posterAlertDialog.isShowing()) {
                    ((BaseActivity) activity).posterAlertDialog.show();
                }
                HashMap<String, String> commonHeaders = ApiUrls.getCommonHeaders();
                if (epaperFragment != null) {
                    String layoutIdAndDate = epaperFragment.layoutIdAndDate;
                    String layoutId = "";
                    String date = "";
                    if (!TextUtils.isEmpty(layoutIdAndDate)) {
                        String[] split = layoutIdAndDate.split(":");
                        if (split != null && split.length >= 2) {
                            layoutId = split[0];
                            date = split[1];
                        }
                    }
                    final String shareUrl = ApiUrls.sharePosterUrl(commonHeaders.get("sid"),
                            columnId, "0", getCurrentPage() + "", layoutId, date);
                    // A timestamp to the second gives each share its own file name, in the form
                    // posterPage plus yyyyMMdd_HHmmss plus .png.
                    final String fileName = "posterPage" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                            Locale.CHINA).format(new Date()) + ".png";
                    RequestManager.getInstance().downloadToPath(shareUrl, fileName, new
                            RequestCallback<String>() {

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // The download can finish after the user has left the screen;
                                    // the fragment state is checked before touching the activity.
                                    if (getActivity() == null || isDetached() || isRemoving()) {
                                        return;
                                    }
                                    // The dialog is updated on the UI thread whichever thread
                                    // delivers the callback.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // The poster is loaded only while the dialog is still
                                            // showing, so closing it before the download ends
                                            // drops the result.
                                            if (((BaseActivity) activity).posterAlertDialog !=
                                                    null && ((BaseActivity) activity)
                                                    .posterAlertDialog.isShowing()) {
                                                ((BaseActivity) activity).posterAlertDialog
                                                        .loadPoster(fileName, shareUrl);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String errorInfo) {

                                }
                            });
                }
            }
        }
    }

    /**
     * Mirrors onCreateView: the presenter stops calling back into this fragment, and EventBus
     * releases it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the layout only when returning from an article and the layout child is attached and
     * visible.
     */
    public void refreshEpaperFragment(boolean fromArticle) {
        if (fromArticle && epaperFragment != null && epaperFragment.isAdded() && epaperFragment.isVisible()) {
            epaperFragment.reloadLayout();
        }
    }

    /**
     * The progress bar is found again from rootView if the field is null, and nothing happens when
     * there is still no bar.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loadingBar == null) {
            if (rootView != null)
                loadingBar = (MaterialProgressBar) rootView.findViewById(R.id.progress);
        }

        if (loadingBar != null)
            loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Flag 1 selects and shows the layout tab; any other flag selects and shows the list.
     */
    @Override
    public void showEpaperData(Object data, int flag) {
        Logger.d("EpaperFragment", "EpaperFragment-flg:" + flag);
        if (flag == 1) {
            updateTabState(true);
            switchPage(true);
        } else {
            updateTabState(false);
            switchPage(false);
        }
    }

    /**
     * The first visible call only clears the flag. Later calls, with a header-showing host
     * toolbar, not on home and in scroll mode, set the top padding to 46dp plus the status bar
     * when zoomed, otherwise 86dp plus it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!firstUserVisible) { //第一次横竖切换选中时判断是否是全屏
                if (toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    if (!isHome && isHomeScroll) {
                        if (ReaderApplication.getInstace().isZoom)
                            epaperLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 46) + getStatusBarHeight(), 0, 0);
                        else
                            epaperLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 86) + getStatusBarHeight(), 0, 0);
                    }
                }
            }
            firstUserVisible = false;
        }
    }


    /**
     * Pager listener that keeps the tab styling in step with swipes and turns an overscroll past
     * the last page into opening the history screen.
     */
    public class EpaperPageChangeListener implements ViewPager.OnPageChangeListener {
        private int startOffset = savedPage * 2 + extraOffset;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 在最后一页继续向右拉时打开历史报纸
            if (rightEdgeEffect != null&&!rightEdgeEffect.isFinished()&&displayMode == 0 && "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                openHistory(null);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 is the layout child and any other page the list child, which gets the current
            // date when shown.
            currentPageIndex = position;
            if (position == 0) {
                updateTabState(true);
            } else {
                updateTabState(false);
                if (listFragment != null) {
                    listFragment.lastDataStr = currentDate;
                }
            }

        }
    }


    /**
     * Serves the fixed list built in refreshView, so index 0 is the layout child and index 1 the
     * list child.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public EpaperPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
