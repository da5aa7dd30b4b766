/*
 * Shows a parent column's sub-columns as swipeable tabs, each tab hosting a fragment chosen by the
 * sub-column's style. handleIntentExtras reads the parent column and ids from the launch extras.
 * initViews then colours the status bar, title, back icon and tab strip from the app theme, and
 * finally creates the presenter with the parent column id. Results come back through the
 * ServiceViewPagerView callbacks. getServiceViewPagerColumns drops hidden entries and hands the
 * rest to addColumnFragments, which fills parallel lists and wires the adapter and tab strip.
 * Orientation changes switch between a fullscreen landscape mode and the normal portrait layout.
 */
package dskb.cn.dskbandroidphone.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.audio.ui.AudioListFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment2;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsPagerAdapter;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnRvListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsWebViewFragment;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.crypto.ServiceViewPagerPresenter;
import dskb.cn.dskbandroidphone.callback.ServiceViewPagerView;
import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment;
import dskb.cn.dskbandroidphone.smallVideo.fragment.SmallVideoFragment;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListFragment;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastParentFragment;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;
import java.util.Iterator;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * Implements ServiceViewPagerView to receive loading state and the column list. Also implements
 * OnPageChangeListener, registered on the pager in addColumnFragments, whose three callbacks do
 * nothing here.
 */
public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements ServiceViewPagerView, ViewPager.OnPageChangeListener {

    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @BindView(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_service_news)
    ViewPagerSlide vpServiceNews;
    @BindView(R.id.main_slide_layout)
    TabSlideLayout mainSlideLayout;
    /**
     * themeTint is computed once in initViews and reused for tab colours and for the status bar on
     * return to portrait; webThemeColor is recomputed for each external-link sub-column.
     */
    int themeTint, webThemeColor;

    @BindView(R.id.fl_news_nice_tab_contaner)
    FrameLayout flNewsNiceTabContaner;

    @BindView(R.id.img_left_navigation_back)
    ImageView imgLeftNavagationBack;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    /**
     * themeGray selects the colour source: 1 means grey mode, 0 means themeColor is parsed as a
     * colour string, and any other value falls back to the theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private ServiceViewPagerPresenter presenter;
    private NewsPagerAdapter pagerAdapter;

    /**
     * fragments, titles, unselectedIconUrls and iconUrls are appended together in
     * addColumnFragments, so index i in each describes the same tab; the adapter and tab strip
     * rely on that alignment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> unselectedIconUrls = new ArrayList<>();
    private ArrayList<String> iconUrls = new ArrayList<>();

    private String columnName;
    private int toolbarIconColor;
    private Column column;

    /**
     * Taken from the "thisAttID" extra and forwarded to video and audio tabs under the
     * "paentcolumnID" key; stays 0 when the extra is absent.
     */
    private int parentColumnId = 0;

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // The id arrives as a String, so a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if (extras.containsKey("thisAttID")) {
            parentColumnId = Integer.parseInt(extras.getString("thisAttID"));
        } else {
            parentColumnId = 0;
        }
        columnName = extras.getString("columnName");
        // The NewColumn extra is converted to a Column; initViews later reads column.columnId to
        // build the presenter.
        column = ExchangeColumnBean.exchangeNewColumn((NewColumn) extras.getSerializable("column"));
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.home_service_viewpager_newlist_activity;
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void initViews() {
        // 设置沉浸式样式
        if (DeviceUtils.supportsTransparentStatusBar()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Letting the window draw system bar backgrounds is what allows the status bar to take
            // a solid colour; the translucent flag added two lines up is cleared again and does
            // not stay set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Example: themeGray 1 gives one_key_grey, 0 parses themeData.themeColor (Color.parseColor
        // throws IllegalArgumentException on an unparseable string), and a value such as 2 uses
        // the theme_color resource.
        if (themeData.themeGray == 1) {
            themeTint = activity.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeTint = Color.parseColor(themeData.themeColor);
        } else {
            themeTint = activity.getResources().getColor(R.color.theme_color);
        }

        applyStatusBarColor();

        // A colour resource equal to theme_color is treated as meaning "use the runtime tint", so
        // themeTint is substituted. The same comparison recurs below for the title, the tab
        // background, the tab text colours and the tab container.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor = themeTint;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        // Grey mode overrides whichever icon colour was chosen above with white.
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }


        // The title text and back icon are restyled only when the header colour resource is white;
        // otherwise they keep their layout styling.
        if (getResources().getColor(R.color.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
            if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                // When isShowLogoThemeColor is true the title is white regardless of the font
                // colour resource.
                tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : themeTint);
            } else {
                tvHomeTitle.setTextColor(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white : R.color.toolbar_font_bg));
            }
            // Placed after both branches so grey mode always wins with white title text.
            if (themeData.themeGray == 1) {
                tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
            }
            // The back arrow is tinted white when isShowLogoThemeColor is set, otherwise with
            // toolbarIconColor, which already includes the grey-mode override.
            Drawable drawable = DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : toolbarIconColor));
            imgLeftNavagationBack.setImageDrawable(drawable);

            tvHomeTitle.setText(columnName);
        }

        // The first argument is true only for a parent column whose style matches "新闻icon"; a null
        // column compares against "" and yields false. The second argument flags grey mode.
        mainSlideLayout.setTabStyle("新闻icon".equalsIgnoreCase(column != null ? column.columnStyle : ""), themeData.themeGray == 1);

        // The background is replaced only when it is a plain ColorDrawable whose colour equals the
        // theme_color resource; other drawables are left as laid out.
        if (mainSlideLayout.getBackground() instanceof ColorDrawable) {
            if (((ColorDrawable) mainSlideLayout.getBackground()).getColor() == getResources().getColor(R.color.theme_color)) {
                mainSlideLayout.setBackgroundColor(themeTint);
            }
        }
        // Indicator style 0 gets an explicit width of 20; other styles keep the width
        // TabSlideLayout already has.
        if (mainSlideLayout.getIndicatorStyle() == 0)
            mainSlideLayout.setIndicatorWidth(20);

        // In grey mode, selected text, unselected text and the indicator are all white, so tabs
        // differ only through the indicator's position.
        if (themeData.themeGray == 1) {
            mainSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            mainSlideLayout.setTextSelectColor(getResources().getColor(R.color.white));
            mainSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
        } else {
            mainSlideLayout.setIndicatorColor(getResources().getColor(R.color.toolbar_news_indicator_bg));
            if (getResources().getColor(R.color.toolbar_news_nomal_font_bg1) == getResources().getColor(R.color.theme_color)) {
                mainSlideLayout.setTextUnselectColor(themeTint);
            } else {
                mainSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
            }
            if (getResources().getColor(R.color.toolbar_news_selected_font_bg1) == getResources().getColor(R.color.theme_color)) {
                mainSlideLayout.setTextSelectColor(themeTint);
            } else {
                mainSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
            }

            if (getResources().getColor(R.color.toolbar_home_news_bg) == getResources().getColor(R.color.theme_color)) {
                flNewsNiceTabContaner.setBackgroundColor(themeTint);
            }
        }

        // Swiping starts enabled; onConfigurationChanged turns it off in landscape and back on in
        // portrait.
        vpServiceNews.setSlide(true);
        // The presenter is created last, after every view is bound and coloured, because the
        // loading and column callbacks below show, hide and populate those views.
        presenter = new ServiceViewPagerPresenter(activity, column.columnId + "", this);
        presenter.init();
    }

    /**
     * Builds one tab per entry: appends both icon URLs and the title, then picks a fragment by a
     * case-insensitive match on columnStyle, falling back to NewsColumnListFragment. A null or
     * empty list skips the loop but still installs an adapter over empty lists.
     */
    private void addColumnFragments(ArrayList<NewColumn> newColumnList) {
        // Stays "" throughout; it is only read at the "新闻icon" check further down, and only when
        // column is null.
        String theParentColumnName = "";
        if (newColumnList != null && newColumnList.size() > 0) {
            for (int i = 0; i < newColumnList.size(); i++) {
                NewColumn newColumn = newColumnList.get(i);
                unselectedIconUrls.add(newColumn.imgUrlUncheck);
                iconUrls.add(newColumn.imgUrl);
                titles.add(newColumn.columnName);
                Fragment fragment = null;
                // Each branch packs a Bundle under the keys its fragment reads, so key spellings
                // such as "paentcolumnID" and "theParentColumnName" are part of that contract.
                if ("政情".equalsIgnoreCase(newColumn.columnStyle)) {
                    boolean isShowPoliticalListLeftAndRight = getResources().getBoolean(R.bool.isShowPoliticalListLeftAndRight);
                    if (isShowPoliticalListLeftAndRight) {
                        fragment = new FlutterPoliticalFragment();
                    } else {
                        fragment = new FlutterPoliticalFragment();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", newColumn.columnID);
                    bundle.putString("theParentColumnName", newColumn.columnName);
                    fragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(newColumn.columnStyle)) {
                    // Same three-way colour choice as themeTint, but resolved through the
                    // application instance's resources.
                    if (themeData.themeGray == 1) {
                        webThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0) {
                        webThemeColor = Color.parseColor(themeData.themeColor);
                    } else {
                        webThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                    }
                    // uid stays "0" when no account is logged in; otherwise it is the account's
                    // uid as text.
                    Account user = ReaderApplication.getInstace().getAccountInfo();
                    String uid = "0";
                    if (user != null) {
                        uid = "" + user.getUid();
                    }

                    String url = ServerConfig.getInstance().getBaseUrl() + "/api/";
                    // If getBaseUrl returns B, url is B + "/api/" and siteRoot becomes B + "/";
                    // replace removes every "api/" occurrence, including any already inside B.
                    String siteRoot = url.replace("api/", "");
                    // newsid joins the column id and the post_sid string with "_", e.g. column 12
                    // gives "12_" followed by post_sid. themeColor is the int colour in decimal,
                    // so opaque black appears as -16777216.
                    String URL = siteRoot + "columnLink_detail?newsid=" + newColumn.getColumnID() + "_" + getResources().getString(R.string.post_sid) + "&xky_deviceid=" + ApiUrls.getCommonHeaders().get("deviceID") + "&themeColor=" + String.valueOf(webThemeColor).replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;

                    fragment = new NewsWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("theParentColumnID", newColumn.columnID);
                    bundle.putString("theParentColumnName", newColumn.columnName);
                    bundle.putString("URL", URL);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                } else if ("视频".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new NewsColumnRvListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("paentcolumnID", parentColumnId + "");
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    // fragmentIndex is the tab's position in the pager, the same i used for the
                    // parallel lists.
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                } else if ("读报".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getInteger(R.integer.epaper_style) == 1) {
                        fragment = new EpaperFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", newColumn.columnID + "");
                        // The first tab gets ColumnLvPosition "2" and every later tab gets "1".
                        bundle.putString("ColumnLvPosition", i == 0 ? "2" : "1");
                        fragment.setArguments(bundle);
                    } else {
                        fragment = new EpaperFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", newColumn.columnID + "");
                        fragment.setArguments(bundle);
                    }
                } else if ("电视".equalsIgnoreCase(newColumn.columnStyle) || "广播".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new TvCastParentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", newColumn.columnID);
                    bundle.putString("theParentColumnName", newColumn.columnName);
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new SubListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                } else if ("小视频".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new SmallVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    fragment.setArguments(bundle);
                } else if ("活动".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new ActivitesViewPagerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putInt("thisAttID", newColumn.columnID);
                    // Passes the parent column, not this sub-column, under the "column" key.
                    bundle.putSerializable("column", column);
                    bundle.putString("theParentColumnName", newColumn.columnName);
                    bundle.putString("activites_ismine", "0");
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                } else if ("音频".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new AudioListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFloatAdv", false);
                    bundle.putString("columnID", newColumn.columnID + "");
                    bundle.putString("paentcolumnID", parentColumnId + "");
                    fragment.setArguments(bundle);
                } else if ("书架".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new HomeServiceBookCaseFragment();
                    Bundle b = new Bundle();
                    b.putInt("thisAttID", newColumn.columnID);
                    // As with the activity tab, the parent column is passed, here under
                    // "NewColumn".
                    b.putSerializable("NewColumn", column);
                    fragment.setArguments(b);
                } else if ("服务".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new HomeServiceFragment();
                    Bundle b = new Bundle();
                    b.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(b);
                } else if ("服务分类".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new HomeServiceFragment2();
                    Bundle b = new Bundle();
                    b.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(b);
                } else {
                    fragment = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                }
                // Every branch assigns a fragment, so exactly one entry is added per title and the
                // lists stay aligned.
                fragments.add(fragment);
            }
        }
        pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), fragments, titles, unselectedIconUrls, iconUrls);
        vpServiceNews.setAdapter(pagerAdapter);
        vpServiceNews.addOnPageChangeListener(this);
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
        // when swiping back.
        vpServiceNews.setOffscreenPageLimit(2);
        String indicatorColorType = getResources().getString(R.string.isSubColumnIconColor);
        // Grey mode promotes indicator colour type "0" to "2"; other configured values pass
        // through unchanged.
        if (themeData.themeGray == 1 && indicatorColorType.equals("0")) {
            indicatorColorType = "2";
        }
        int subScriptType = 0;
        // subScriptType stays 0 unless the parent style is "新闻icon"; then it is 2 when
        // isShowToolsBarHeader is "1", else 1.
        if ("新闻icon".equalsIgnoreCase(column != null ? column.columnStyle : theParentColumnName)) {
            if ("1".equals(getResources().getString(R.string.isShowToolsBarHeader))) {
                subScriptType = 2;
            } else {
                subScriptType = 1;
            }
        }
        mainSlideLayout.setViewPager(vpServiceNews, subScriptType, unselectedIconUrls, iconUrls, indicatorColorType);
        // With a single tab the strip is hidden, and the title falls back to that tab's name when
        // no columnName was passed.
        if (fragments.size() == 1) {
            flNewsNiceTabContaner.setVisibility((View.GONE));
            if (StringUtils.isEmpty(columnName)) {
                tvHomeTitle.setText(titles.get(0));
            }
        }

    }

    /**
     * Nothing is loaded here; loading starts from presenter.init at the end of initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes full screen with the toolbar and tab strip hidden, and swaps the pager's
        // setSlide/setSlideLocked flags. Portrait reverses every step.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtils.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            flNewsNiceTabContaner.setVisibility(View.GONE);
            vpServiceNews.setSlide(false);
            vpServiceNews.setSlideLocked(true);


        } else {
            ScreenUtils.showSystemUI(getWindow().getDecorView());
            // On return to portrait the status bar is repainted with themeTint, since fullscreen
            // mode had hidden it.
            ScreenUtils.setStatusBarColor(this, themeTint, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            vpServiceNews.setSlide(true);
            vpServiceNews.setSlideLocked(false);
        }
    }

    /**
     * In landscape, any key press requests portrait and consumes the event, so Back rotates
     * instead of closing. The requested orientation then stays fixed to portrait.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Hides the tab strip while loading and tints the spinner with the same three-way theme rule
     * as initViews.
     */
    @Override
    public void showLoading() {
        flNewsNiceTabContaner.setVisibility((View.GONE));
        contentInitProgressbar.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            // As in initViews, only themeGray 0 parses themeColor here.
            contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        } else {
            contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * The strip is shown again only for more than one tab, matching the single-tab hiding in
     * addColumnFragments.
     */
    @Override
    public void hideLoading() {
        if (fragments.size() > 1) {
            flNewsNiceTabContaner.setVisibility((View.VISIBLE));
        }
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * Removes entries with non-zero isHide in place through the iterator, which avoids a
     * ConcurrentModificationException. Example: flags 0, 1, 0 leave two tabs. datas is modified
     * and must not be null.
     */
    @Override
    public void getServiceViewPagerColumns(NewColumn thisColumn, ArrayList<NewColumn> datas) {
        for (Iterator<NewColumn> iterator = datas.iterator(); iterator.hasNext(); ) {
            NewColumn column = iterator.next();
            if (column.isHide != 0) {
                iterator.remove();
            }
        }
        // A lone bulletin sub-column is replaced by the parent column itself
        if (datas.size() == 1 && datas.get(0).columnStyle.equals("快讯公告")) {
            ArrayList<NewColumn> newColumns = new ArrayList<>();
            newColumns.add(thisColumn);
            addColumnFragments(newColumns);
        } else {
            addColumnFragments(datas);
        }

    }
}
