package dskb.cn.dskbandroidphone.home.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.mob.moblink.SceneRestorable;

import dskb.cn.dskbandroidphone.Local.LocalFragment;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailFragment;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.common.PermissionUtil;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnRvListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.crypto.ColumnLoader;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
import dskb.cn.dskbandroidphone.topicPlus.fragment.TopicDiscussDetailFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastDetailsFragment;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastParentFragment;
import dskb.cn.dskbandroidphone.util.CityUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.niceTabLayoutVp.NiceTabLayout;
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home screen that hosts the top or bottom column tabs, swaps the column fragment when a tab is
 * picked, styles the toolbar per tab, and can move the location column to the user's city or
 * district.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView,
        NavigationDrawerFragment.DrawerCallback, DragGridView.DragItemListener, WxActivityCallback,
        SunColumnsView, SceneRestorable {

    private ArrayList<ColumnClassifyResponse.ColumnsBean> homeColumns;
    ImageView imgTopBack;
    StatPresenter welcomePresenter;
    private LocationPresenter locationPresenter;
    private NewColumn currentColumn;
    TabSlideLayout tabSlideLayout;
    ImageView imgHeaderFirst;
    ImageView headerImageView;
    private ActionBar actionBar;
    View bottomView;
    String extraData;
    View dividerView;
    RelativeLayout msgLayout;
    public ImageView imgNewsSubcribe;
    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    ImageView headerImage;
    ImageView imgTitleIcon;
    View topHeadView;
    ImageView imgNewsSearchIcon;
    ImageView imgLoginBadge;
    private ColumnLoader columnLoader;
    ImageView imgTopMenu;
    FrameLayout contentContainer;
    LinearLayout layoutLinearOne;
    int themeColor;
    private int tabPosition = 0;
    public int currentIndex;
    /**
     * lastCurrIndex holds the tab shown before the current switch. switchColumn compares it with
     * the new position to detect a re-tap, and only then updates it.
     */
    public int LocationColumnPos, lastCurrIndex;

    private String homeStyleKey;
    private String autoSwitchFlag;
    private boolean hasSearchBadge;

    private boolean hasWxMsg;
    GradientDrawable cornerDrawable;
    boolean hasToolbarImage;
    ThemeData themeData12;
    private boolean hasTransparentToolbar;
    private Drawable backgroundDrawable;
    private Bitmap backgroundBitmap;
    private boolean hzFeelMode;
    private HashMap<String, NiceTabLayout> niceTabLayoutMap;
    private HashMap<String, View> viewMap;
    private HashMap<String, ActivitesViewPagerFragment> activitesFragmentMap;
    private HashMap<String, LocalFragment> localFragmentMap;
    private HashMap<String, HomeWebViewFragment> webViewFragmentMap;
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragmentMap;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusFragmentMap;
    private HashMap<String, AskBarPlusDetailFragment> askBarPlusFragmentMap;
    private HashMap<String, HomeColumnFragment> homeColumnFragmentMap;
    private HashMap<String, HomeBaoliaoFragment> homeBaoliaoFragmentMap;
    private HashMap<String, BaoliaoListFragment> baoliaoListFragmentMap;
    private HashMap<String, NewsColumnListFragment> newsColumnListFragmentMap;
    private HashMap<String, FlutterPoliticalFragment> politicalFragmentMap;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusDetailFragmentMap;
    private HashMap<String, NewsColumnRvListFragment> newsColumnRvListFragmentMap;
    private boolean hasHomeLocation;
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    /**
     * isFirstLaunch makes the location permission prompt run at most once. switchColumn clears it
     * before asking.
     */
    private boolean isFirstLaunch, isLocationPending, isLoginPending;
    private boolean defaultColumnSet;

    private void applyHeaderImage(boolean enableHeaderImg, ImageView toolbarHeader, Drawable headerDrawable, LinearLayout tabContainer) {
        // Stops here once the activity is closing, so none of the views below are touched.
        if (isDestroyed() || isFinishing()) return;
        hasTransparentToolbar = enableHeaderImg;
        if (enableHeaderImg) {
            if (headerDrawable != null) {
                toolbarHeader.setImageDrawable(headerDrawable);
                if (readApp.isDarkMode) GrayFilter.applyDarkFilter(toolbarHeader);
                // Both filters can apply. The dark filter runs first, then the gray filter on top
                // of it.
                if (themeData12.themeGray == 1) GrayFilter.applyGrayFilter(toolbarHeader);
            }
            toolbarHeader.setVisibility(View.VISIBLE);
            // Only the first tab, or a column in HZ Feel mode, draws the header under a
            // transparent status bar. Other tabs keep the divider and top view. setStatusBarColor
            // needs API 21.
            if (currentIndex == 0 || hzFeelMode) {
                dividerView.setVisibility(View.GONE);
                toolbar_top_v2.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
            bottomView.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.top_reg_img_bg_color));
            tabContainer.setBackgroundColor(Color.TRANSPARENT);
            // Icon backgrounds are restyled only when all eight views exist. If any one is null,
            // none of them change.
            if (msgLayout != null && imgNewsSubcribe != null && imgNewsSearchIcon != null && imgLoginBadge != null && headerImage != null &&
                    imgTitleIcon != null && imgTopMenu != null && imgTopBack != null) {
                msgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                imgNewsSubcribe.setBackgroundDrawable(DrawableUtils.createRoundedBackground(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
                imgNewsSearchIcon.setBackgroundDrawable(DrawableUtils.createRoundedBackground(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
                imgLoginBadge.setBackgroundDrawable(DrawableUtils.createRoundedBackground(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
                headerImage.setBackgroundDrawable(DrawableUtils.createRoundedBackground(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
                imgTopMenu.setBackgroundDrawable(DrawableUtils.createRoundedBackground(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
                imgTopBack.setBackgroundDrawable(DrawableUtils.createRoundedBackground(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
            }
            if (tabSlideLayout != null) {
                // hasTransparentToolbar was just set to true in this branch, so this always picks
                // TRANSPARENT here.
                tabSlideLayout.setBackgroundColor(hasTransparentToolbar ? Color.TRANSPARENT : themeColor);
            }
        } else {
            dividerView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            toolbarHeader.setVisibility(View.GONE);
        }
    }


    private void setBadgeCount(int count) {
        // The presenter is created on first use and reused after that. The count is sent as its
        // decimal string.
        if (locationPresenter == null)
            locationPresenter = new LocationPresenter(this);
        locationPresenter.loadSunColumns(count + "");
    }

    /**
     * 按定位得到的区、城市切换到匹配的本地栏目
     */
    private void selectLocationColumn() {
        String areaName = CityUtils.getDistrict();
        String currentCity = CityUtils.getCity();
        Logger.info("homelocation", "获取定位后的城市：" + currentCity);
        Logger.info("homelocation", "获取定位后的城市-区：" + areaName);

        // With no city but a default location column from the server, the current choice is kept.
        if (StringUtils.isBlank(currentCity) && defaultLocationColumn != null) {
            return;
        }

        for (int i = 0; i < getHomeLocationColumns().size(); i++) {
            ColumnClassifyResponse.ColumnsBean columnsBean = homeColumns.get(i);
            String columnName;
            // Names longer than two characters lose their last character before matching. For
            // example, "ABCD" is matched as "ABC". Names of two characters or fewer are matched
            // whole.
            if (columnsBean.getColumnName().length() > 2) {
                columnName = columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1);
            } else {
                columnName = columnsBean.getColumnName();
            }

            // The district is tried before the city, so a district match wins. If the located
            // string already contains the current column's name, nothing switches.
            if (areaName.contains(columnName)) {
                if (areaName.contains(currentColumn.columnName)) {
                    return;
                }
                updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                return;
            } else if (currentCity.contains(columnName)) {
                if (currentCity.contains(currentColumn.columnName)) {
                    return;
                }
                updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                return;
            }
        }
        //遍历完所有区域都没匹配到结果
        Logger.info("homelocation", "获取定位后的城市没有该栏目");

        // No column matched, so the first home column is used. With an empty list, nothing
        // changes.
        if (homeColumns != null && homeColumns.size() > 0) {
            updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(homeColumns.get(0)));
        }
    }

    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;


    private void switchColumn(NewColumn column, int position) {
        // A style of "" or the text "null" means the column data did not load. Only a toast is
        // shown, but the toolbar updates below still run.
        if ("".equalsIgnoreCase(column.columnStyle) || "null".equalsIgnoreCase(column.columnStyle)) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.loading_error));
        } else {
            // A re-tap on the current TV or radio tab, or on a news tab whose visible child is a
            // TV cast fragment, only refreshes the toolbar. The fragment is not shown again.
            if (position == lastCurrIndex && (column.columnStyle.equalsIgnoreCase("电视") || column.columnStyle.equalsIgnoreCase("广播")))
                setToolBarShowContent(column);
            else if (position == lastCurrIndex && column.columnStyle.equalsIgnoreCase("新闻")) {
                NewsViewPagerFragment newsViewPagerFragment = getCurrentNewsViewPagerFragment();
                if (newsViewPagerFragment != null) {
                    Fragment currentFragment = newsViewPagerFragment.getCurrentFragment();
                    if (currentFragment instanceof TvCastDetailsFragment || currentFragment instanceof TvCastParentFragment)
                        setToolBarShowContent(column);
                    else
                        showColumnFragment(column, position, lastCurrIndex);
                } else
                    showColumnFragment(column, position, lastCurrIndex);
            } else
                showColumnFragment(column, position, lastCurrIndex);
            lastCurrIndex = position;
            //定位栏目申请获取定位权限
            if (readApp.isAgreePrivacy && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && position == LocationColumnPos && isLocationPending && isFirstLaunch) {
                // Cleared before the request so a second visit never prompts again.
                isFirstLaunch = false;
                // The prompt appears only when both fine and coarse are denied. If either one is
                // granted, location starts directly, but only when open_location_permission is
                // set.
                if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED &&
                        getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Rechecks on grant, because the user may have left the location tab
                            // while the dialog was open.
                            if (LocationColumnPos == currentIndex &&
                                    PermissionUtil.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                                    PermissionUtil.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                CityUtils cityUtils = new CityUtils(readApp);
                                if (!cityUtils.hasLocation())
                                    cityUtils.startLocation();
                                cityUtils.requestLocation(new CityUtils.CityCallback() {
                                    @Override
                                    public void onResult() {
                                        selectLocationColumn();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDenied() {
                        }
                    }, getResources().getString(R.string.home_location), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                } else if (getResources().getBoolean(R.bool.open_location_permission)) {
                    CityUtils cityUtils = new CityUtils(readApp);
                    if (!cityUtils.hasLocation())
                        cityUtils.startLocation();
                    cityUtils.requestLocation(new CityUtils.CityCallback() {
                        @Override
                        public void onResult() {
                            selectLocationColumn();
                        }
                    });
                }
            }
        }

        String IsShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String search_icon = getResources().getString(R.string.home_nomal_toolbar_search);

        // On the first tab, when the header flag is "1" and the first column's style is "新闻icon",
        // the top header view is fixed at 46dp.
        if (getResources().getString(R.string.isShowToolsBarHeader).equals("1") && position == 0
                && "新闻icon".equalsIgnoreCase(AppState.getInstance().columns.get(position).columnStyle))
            DensityUtils.setViewHeight(topHeadView, DensityUtils.dp2px(HomeActivity.this, 46.0F));

        // The login badge is shown only on the first tab, and only when autoSwitchFlag is "1" and
        // the badge is enabled.
        if ("1".equals(autoSwitchFlag) && hasSearchBadge && imgLoginBadge != null)
            imgLoginBadge.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        imgWxHomeMsg.setVisibility(position == 0 && hasWxMsg ? View.VISIBLE : View.GONE);

        if (position == 0) {
            // With no top background URL, or with the header flag set, the first tab uses the
            // plain toolbar background. Otherwise it uses the cached toolbar_image.jpg if present,
            // or downloads it under that same name.
            if (StringUtils.isEmpty(themeData12.themTopBg) || "1".equalsIgnoreCase(IsShowToolsBarHeader)) {
                updateToolbarBackground();
            } else if (hasToolbarImage && new File(AppPaths.cacheDir + "/toolbar_image.jpg").exists()) {
                Bitmap bitmap = DrawableUtils.decodeBitmap(AppPaths.cacheDir + "/toolbar_image.jpg");
                // The cached bitmap is converted to grayscale when the gray theme is on.
                setToolbarBitmapBackground(themeData12.themeGray == 1 ? DrawableUtils.toGrayscale(bitmap, getResources().getColor(R.color.one_key_grey)) : bitmap);
            } else
                downloadToolbarImage(themeData12.themTopBg, "toolbar_image.jpg");
        } else {
            updateToolbarBackground();
        }
    }

    private void handleLocationResult(ColumnClassifyResponse.ColumnBean bean, List<ColumnClassifyResponse.ColumnsBean> str) {
        String name = CityUtils.getDistrict();
        if (!StringUtils.isEmpty(name)) {
            // A known district means the location column can be resolved from it.
            isLoginPending = true;
            updateLocationColumn(bean, str, false);
        } else if (hasHomeLocation && defaultLocationColumn == null) {
            updateLocationColumn(bean, str, false);
        } else {
            //接口返回了默认栏目,使用默认栏目
            if (defaultLocationColumn != null) {
                Logger.info("location", "定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                if (!hasHomeLocation) {
                    ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                }
                // The slot is removed and then re-added at the same index. This keeps the list
                // length and every other tab's position unchanged.
                AppState.getInstance().columns.remove(LocationColumnPos);
                NewColumn nc = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                // The replacement column is always shown with the news style, whatever the server
                // style is.
                nc.columnStyle = "新闻";
                AppState.getInstance().columns.add(LocationColumnPos, nc);
                // Switches only when the location column is the home column or the first tab, and
                // only if no default column was set yet or the user is already on that tab.
                if ((hasHomeLocation || LocationColumnPos == 0) && (!defaultColumnSet || currentIndex == LocationColumnPos)) {
                    currentColumn = AppState.getInstance().columns.get(LocationColumnPos);
                    switchColumn(nc, currentIndex);
                }
                applyColumns(AppState.getInstance().columns, currentIndex);
            } else {
                //默认使用第一个栏目
                if (str.size() > 0) {
                    ColumnClassifyResponse.ColumnsBean cBean = str.get(0);
                    Logger.info("location", "定位失败，默认定位的栏目：" + cBean.toString());
                    if (!hasHomeLocation) {
                        ReaderApplication.homeCurrentLocationId = cBean.getColumnID();
                    }
                    AppState.getInstance().columns.remove(LocationColumnPos);
                    NewColumn nc = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cBean);
                    nc.columnStyle = "新闻";
                    AppState.getInstance().columns.add(LocationColumnPos, nc);
                    if ((hasHomeLocation || LocationColumnPos == 0) && (!defaultColumnSet || currentIndex == LocationColumnPos)) {
                        currentColumn = AppState.getInstance().columns.get(LocationColumnPos);
                        switchColumn(nc, currentIndex);
                    }
                    applyColumns(AppState.getInstance().columns, currentIndex);
                }
            }
        }
    }

    private void bindTabClick(RelativeLayout tab, int index, NewColumn column) {
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields are set before switchColumn runs, so code that reads them during
                // the switch sees the new tab. For example, the permission callback compares
                // currentIndex with LocationColumnPos.
                currentIndex = index;
                hzFeelMode = column.columnName.contains("HZ Feel");
                currentColumn = column;
                if (getResources().getBoolean(R.bool.isOpenForce)) {
                    if (welcomePresenter == null)
                        welcomePresenter = new StatPresenter();
                    welcomePresenter.trackEvent("click_event", "{\"bottom_tab_name\":\"" + currentColumn.getColumnName() + "\",}");
                }
                if (getResources().getBoolean(R.bool.isScroll)) {
                    scrollTabsToCurrent();
                }
                setBottomSelected(currentIndex);
                switchColumn(column, currentIndex);
            }
        });
    }

    private void applyToolbarBackground() {
        // Nothing happens until a background drawable has been loaded.
        if (backgroundDrawable == null) return;
        ImageView headerImg = imgHeaderFirst;
        // imgHeaderFirst is used unless layoutLinearOne is missing or hidden and contentContainer
        // is visible. In that case headerImageView is used.
        if (layoutLinearOne == null || layoutLinearOne.getVisibility() != View.VISIBLE) {
            if (contentContainer != null && contentContainer.getVisibility() == View.VISIBLE) {
                headerImg = headerImageView;
            }
        }
        if (themeData12.themeGray == 1) {
            GrayFilter.applyGrayFilter(headerImg);
        }
        if (headerImg != null) {
            // The header is sized only the first time it becomes visible, so later calls keep the
            // first bitmap's aspect.
            if (headerImg.getVisibility() != View.VISIBLE) {
                headerImg.setVisibility(View.VISIBLE);
                if (backgroundBitmap != null) {
                    ViewGroup.LayoutParams params = headerImg.getLayoutParams();
                    // Height follows the bitmap's aspect at full screen width. For example, a
                    // 1080x540 bitmap gives a ratio of 2.0, so on a 1080px screen the height is
                    // 540.
                    float ratio = (float) backgroundBitmap.getWidth() / backgroundBitmap.getHeight();
                    int width = readApp.screenWidth;
                    int height = (int) (width / ratio);
                    params.width = width;
                    params.height = height;
                    headerImg.setLayoutParams(params);

                    ViewGroup.LayoutParams v0Params = toolbar_top_v0.getLayoutParams();
                    // The spacer fills the header minus the 46dp toolbar. At density 3.0 that is
                    // 540 - 138 = 402px.
                    v0Params.height = height - DensityUtils.dp2px(activity, 46.0F);
                    toolbar_top_v0.setLayoutParams(v0Params);
                }
            }
            headerImg.setImageDrawable(backgroundDrawable);
            headerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Without a header view, the drawable becomes the toolbar's own background.
            mToolbar.setBackground(backgroundDrawable);
        }
    }
}
