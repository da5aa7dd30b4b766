package dskb.cn.dskbandroidphone.home.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.founder.common.util.Logger;
import com.founder.common.util.NetworkState;
import com.founder.common.util.ToastUtil;
import com.mob.moblink.MobLink;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdkx5.YouzanBrowser;

import dskb.cn.dskbandroidphone.Local.LocalFragment;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayManager;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.model.HomeWxResponse;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.main.event.ScrollEventManager;
import dskb.cn.dskbandroidphone.crypto.ColumnLoader;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.media.listener.AudioPlayerListenerRegistry;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.network.NetStateReceiver;
import dskb.cn.dskbandroidphone.search.ui.SearchNewsActivity;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.widget.timer.ReturnHomeTimer;
import java.util.ArrayList;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

/**
 * Home screen hosting the column tabs, the navigation drawer and the custom-column panel. Back
 * handling runs through onKeyDown and onBackPressed, which must agree on the fromYouzanBack flag.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragItemListener, WxActivityCallback,
        SunColumnsView, SceneRestorable {

    private MallPresenter jifenMallHelper;
    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;
    @BindView(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    TextView titleTextView;
    private WebView webView;
    String currentTabKey;
    View topHeadView;
    View bottomView;

    private NewColumn currentColumn;

    private ColumnLoader columnLoader;

    private HomeWxResponse.WxListEntity wxListEntity;

    public int currentIndex;
    private String pendingScheme;
    private boolean isFirstLoaded;
    private HashMap<String, View> columnViews;
    private HashMap<String, LocalFragment> localFragments;
    /**
     * Keyed by "" + columnID, the same string key onBackPressed builds for each column.
     */
    private HashMap<String, HomeWebViewFragment> webViewFragments;
    private HashMap<String, YouzanFragment> columnDetailFragments;

    /**
     * True only when back came from the on-screen youzan back button; onKeyDown resets it to false
     * for the hardware key.
     */
    private boolean fromYouzanBack; //fromYouzan的返回

    /**
     * Looks for the first column whose fragment is added and visible and lets its browser step
     * back before leaving the screen. The web view map is checked first; the youzan map is only
     * used when the web view map is null or empty.
     */
    @Override
    public void onBackPressed() {
        // If columns is empty, neither loop runs and back does nothing unless both maps are null
        // or empty.
        final ArrayList<NewColumn> columns = AppState.getInstance().columns;
        int mCount = 0;
            if (webViewFragments != null && webViewFragments.size() > 0) {
            for (NewColumn column : columns) {
                HomeWebViewFragment homeWebViewFragment = webViewFragments.get("" + column.columnID);
                // Counted before the visibility test, so mCount == columns.size() means this is
                // the last column and nothing later can handle back.
                mCount++;
                if (homeWebViewFragment != null && homeWebViewFragment.isAdded() && homeWebViewFragment.isVisible()) {
                    final YouzanBrowser youzanBrowser = homeWebViewFragment.getYouzanBrowser();
                    // pageGoBack() returning false means the browser is at its first page. The
                    // on-screen button then does nothing; the hardware key leaves through
                    // callBackOnKeyDown.
                    if (youzanBrowser != null && !youzanBrowser.pageGoBack()) {
                        Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-0-");
                        if (fromYouzanBack) {
                            return;
                        } else {
                            callBackOnKeyDown();
                            Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-1-");
                            return;
                        }
                    } else {
                        if (mCount == columns.size()) {
                            Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-2-");
                            callBackOnKeyDown();
                            return;
                        } else {
                            // Not the last column: a non-null browser means pageGoBack() already
                            // stepped back, so back is consumed here. Without a browser the search
                            // moves on to later columns.
                            if (homeWebViewFragment.getYouzanBrowser() != null) {
                                Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-6-");
                                return;
                            } else {
                                Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-7-");
                                continue;
                            }
                        }
                    }
                } else {
                    // No visible fragment for this column; only the last one falls through to the
                    // default back action.
                    if (mCount == columns.size()) {
                        Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-3-");
                        callBackOnKeyDown();
                        return;
                    } else {
                        continue;
                    }
                }
            }
        } else if (columnDetailFragments != null && columnDetailFragments.size() > 0) {
            for (NewColumn column : columns) {
                YouzanFragment homeYouzanFragment = columnDetailFragments.get("" + column.columnID);
                mCount++;
                if (homeYouzanFragment != null && homeYouzanFragment.isAdded() && homeYouzanFragment.isVisible()) {
                    final YouzanBrowser youzanBrowser = homeYouzanFragment.webView;
                    if (youzanBrowser != null && !youzanBrowser.pageGoBack()) {
                        Logger.d(activityName, activityName + "-youzan-onBackPressed-0-");
                        if (fromYouzanBack) {
                            return;
                        } else {
                            callBackOnKeyDown();
                            Logger.d(activityName, activityName + "-youzan-onBackPressed-1-");
                            return;
                        }
                    } else {
                        if (mCount == columns.size()) {
                            Logger.d(activityName, activityName + "-youzan-onBackPressed-2-");
                            callBackOnKeyDown();
                            return;
                        } else {
                            if (homeYouzanFragment.webView != null) {
                                Logger.d(activityName, activityName + "-youzan-onBackPressed-6-");
                                return;
                            } else {
                                Logger.d(activityName, activityName + "-youzan-onBackPressed-7-");
                                continue;
                            }
                        }
                    }
                } else {
                    if (mCount == columns.size()) {
                        Logger.d(activityName, activityName + "-youzan-onBackPressed-3-");
                        callBackOnKeyDown();
                        return;
                    } else {
                        continue;
                    }
                }
            }
        } else {
            Logger.d(activityName, activityName + "-youzan-onBackPressed-5-");
            callBackOnKeyDown();
        }
    }

    private int pageIndex = 0;

    /**
     * The two numeric ids stand as they are; they are not listed as cases below, so clicks on them
     * fall through the switch without action.
     */
    @Override
    @OnClick({R.id.dialog_retry, 2131297169, 2131297202})
    public void onClick(View v) {
        // Only the search cases use this instance; the other cases build their own intents.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.dialog_retry:
                loadAllColumns();
                break;
            case R.id.rl_left_youzan_back_menu:
                //点击youzan返回按钮
                fromYouzanBack = true;
                onBackPressed();
                break;
            case R.id.logo_search_left_back:
                //订阅栏目返回按钮
                if (popViewSubScribe != null && popViewSubScribe.getVisibility()==View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        if (topHeadView != null) {
                            topHeadView.setVisibility(View.VISIBLE);
                        }
                        getCurrentNewsViewPagerFragment().onCustomColumnClosed();
                    }
                }
                break;
            case R.id.img_wx_home_msg: {
                intent = new Intent(this, HomeWxHuodongActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("wx_activity_key", wxListEntity);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.img_news_subcribe://订阅栏目
                refreshCurrentColumnView();
                break;
            case R.id.logo_right_navagation_menu:
            case R.id.rl_left_navagation_menu:
            case R.id.logo_left_navagation_menu:
            case R.id.logo_right_btn_img_mine:
                // While the subscribe panel is open, these buttons close it, and the drawer stays
                // shut until the next press.
                if (popViewSubScribe.getVisibility()==View.VISIBLE) {
                    if (customGridviewAbove != null) {
                        // Editing is cleared before the panel hides so the grid does not reopen in
                        // edit mode.
                        customGridviewAbove.isEditing = false;
                        customGridviewAbove.refreshEditState();
                    }
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        getCurrentNewsViewPagerFragment().onCustomColumnClosed();
                    }
                    if (topHeadView != null) {
                        topHeadView.setVisibility(View.VISIBLE);
                    }
                    break;
                }

                if (!mNavigationDrawerFragment.isDrawerOpen()) {
                    mNavigationDrawerFragment.openDrawer();
                    String name = "主页左侧滑呼出按钮";
                    String item = "function_nav";
                    AnalysisColumnClickCount(item, "home_left_nav_buttion_click", name);
                }
                break;
            case R.id.img_news_subcribe_nice_tab:
                refreshCurrentColumnView();
                break;
            case R.id.img_news_subcribe_nice_search:
            case R.id.rl_left_search_navagation_rly:
            case R.id.logo_left_search_lay:
            case R.id.logo_left_search_tv:
            case R.id.logo_left_search_ser_iv://搜索按钮
            case R.id.rl_left_navagation_search://搜索按钮
                intent.putExtra("columnId", "0");
                intent.setClass(activity, SearchNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.img_news_home_search:
                // Resource switch: 1 opens the e-paper; any other value falls back to
                // search_to_scan_state, where 0 opens search and anything else opens the scanner.
                int logoRightIconState = getResources().getInteger(R.integer.logo_right_icon_switch_to_function);
                if (logoRightIconState == 1) {
                    // Returning early drops rapid repeat taps so the target activity is not
                    // started twice.
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    Intent itent = new Intent();
                    Bundle bundle1 = new Bundle();
                    itent.setClass(this, EpapaerActivity.class);
                    bundle1.putString("leftOrTab", "0");
                    bundle1.putBoolean("isHomeLeft", true);
                    bundle1.putBoolean("isBackVisible", true);
                    itent.putExtras(bundle1);
                    startActivity(itent);
                    String name = getString(R.string.navigation_left_pager);
                    String item = "left_function";
                    String metkey = "home_left_select_click";
                    AnalysisColumnClickCount(item, metkey, name);
                } else {
                    int logo_right_icon_switch_to_scancode = getResources().getInteger(R.integer.search_to_scan_state);
                    if (logo_right_icon_switch_to_scancode == 0) {
                        if (FastClickGuard.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(activity, SearchNewsActivity.class).putExtra("columnId", "0"));
                    } else {
                        PackageManager pm = getPackageManager();
                        // The camera permission is checked for this package first; the request
                        // dialog is shown only when it is not granted.
                        int permission = pm.checkPermission("android.permission.CAMERA", getPackageName());
                        if ((permission == PackageManager.PERMISSION_GRANTED)) {
                            // The scanner needs a network connection, so without one only a toast
                            // is shown.
                            if (NetworkUtils.isConnected(activity)) {
                                startActivity(new Intent(activity, ScanActivity.class));
                            } else {
                                ToastUtil.show(activity, getResources().getString(R.string.network_error));
                            }

                        } else {
                            checkPermissions(new PermissionActivity.PermissionCallback() {

                                @Override
                                public void onGranted() {
                                    if (NetworkUtils.isConnected(activity)) {
                                        startActivity(new Intent(activity, ScanActivity.class));
                                    } else {
                                        ToastUtil.show(activity, getResources().getString(R.string.network_error));
                                    }

                                }

                                @Override
                                public void onDenied() {

                                }

                            }, getResources().getString(R.string.camera_can), new String[]{"android.permission.CAMERA"});
                        }
                    }
                }

                break;
            case R.id.logo_right_btn_img://扫一扫
                // Resource switch: 0 scanner, 1 e-paper, 2 external URL; any other value makes the
                // button do nothing.
                int scan_type = getResources().getInteger(R.integer.logo_right_btn_type);
                if (0 == scan_type) {
                    PackageManager pm = getPackageManager();
                    int permission = pm.checkPermission("android.permission.CAMERA", getPackageName());
                    if ((permission == PackageManager.PERMISSION_GRANTED)) {
                        if (NetworkUtils.isConnected(activity)) {
                            startActivity(new Intent(activity, ScanActivity.class));
                        } else {
                            ToastUtil.show(activity, getResources().getString(R.string.network_error));
                        }

                    } else {
                        checkPermissions(new PermissionActivity.PermissionCallback() {

                            @Override
                            public void onGranted() {
                                if (NetworkUtils.isConnected(activity)) {
                                    startActivity(new Intent(activity, ScanActivity.class));
                                } else {
                                    ToastUtil.show(activity, getResources().getString(R.string.network_error));
                                }

                            }

                            @Override
                            public void onDenied() {

                            }

                        }, getResources().getString(R.string.camera_can), new String[]{"android.permission.CAMERA"});
                    }
                } else if (1 == scan_type) {
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    Intent itent = new Intent();
                    Bundle bundle1 = new Bundle();
                    itent.setClass(this, EpapaerActivity.class);
                    bundle1.putString("leftOrTab", "0");
                    bundle1.putBoolean("isHomeLeft", true);
                    bundle1.putBoolean("isBackVisible", true);
                    itent.putExtras(bundle1);
                    startActivity(itent);
                    String nameLogo_right = getString(R.string.navigation_left_pager);  //左边抽屉的电子报
                    String itemLogo_right = "left_function";  //首页左边抽屉点击电子报
                    String metkeyLogo_right = "home_left_select_click";
                    AnalysisColumnClickCount(itemLogo_right, metkeyLogo_right, nameLogo_right);
                } else {
                    //外部链接
                    if (2 == scan_type) {
                        //App主要版面或栏目页面停留时间统计
                        EventTracker.getInstance(readApp).endColumnStay(true, EventTracker.currentColumn);
                        // A blank configured URL only shows a toast, so an unconfigured link never
                        // opens an empty page.
                        if (StringUtils.isBlank(getResources().getString(R.string.logo_right_btn_type2_url))) {
                            ToastUtil.show(activity, "请检查配置项中的链接地址");
                        } else {
                            Intent itent = new Intent();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("columnName", getResources().getString(R.string.app_name));
                            bundle1.putString("url", getResources().getString(R.string.logo_right_btn_type2_url));
                            itent.putExtras(bundle1);
                            itent.setClass(activity, HomeServiceWebViewActivity.class);
                            startActivity(itent);
                        }
                    }
                }
                break;
            case R.id.img_scoremall:
                Intent homeScoreintent = new Intent();
                Bundle homeScoreBundle = new Bundle();
                // The rules page URL is the server base URL plus "/uc/ruleDefine?sc=" and the
                // post_sid string resource.
                homeScoreBundle.putString("url",
                        ServerConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc="
                                + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                homeScoreBundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                homeScoreintent.putExtras(homeScoreBundle);
                homeScoreintent.setClass(activity, HomeServiceWebViewActivity.class);
                startActivity(homeScoreintent);
                break;
            case R.id.img_score_rank:
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                Intent intent1 = new Intent();
                // The score page needs both the login flag and account info; if either is missing
                // the user is sent to login instead.
                if (readApp.isLogins && getAccountInfo() != null) {
                    Bundle bundle = new Bundle();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // uid and sid go into the query, giving base +
                    // "/myScore?uid=42&sid=<post_sid>" for uid 42.
                    bundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall", true);
                    bundle.putString("columnName", "我的" + getResources().getString(R.string.scoreMallUnit));
                    intent1.putExtras(bundle);
                    intent1.setClass(this, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent1);
                } else {
                    intent1.setClass(this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent1.putExtras(bundle);
                    startActivity(intent1);//去登录页面
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the first layout pass is already portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Only currentColumn is restored from saved state; the fragment maps and indexes start
            // empty again.
            currentColumn = (NewColumn) savedInstanceState.getSerializable("currentColumn");
        }

        // Paired with the unregister in onDestroy; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
         // Rebuilds the column views at currentIndex so the selected tab survives the
         // configuration change.
         refreshColumns(AppState.getInstance().columns, currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (columnLoader != null) {
            columnLoader.detachView();
        }

        if (jifenMallHelper != null) {
            jifenMallHelper.cancelRequest();
        }
        if (!isDestroyed()) {
            TemplateManager.getInstance().cancelRequests();
        }
        isLoginPending = false;

        // These fields live on the application object, which outlives this activity, so they are
        // reset here or the next home screen would see stale state.
        readApp.homeCurrentLocationId = 0;
        readApp.homeLocationColumn = null;
        readApp.is_downloading_newversion = false;// 将是否下载了新的版本的标记恢复
        readApp.isExistsHome = false;// 将【首页是否存在】标记恢复

        // reset comes before release.
        NetworkState.reset();
        NetworkState.release();
        ReturnHomeTimer.cancel();// 从后台返回前台时间
        readApp.isMonitorTimerFinished = false;
        readApp.isMonitorTimerFronmBackground = false;

        TemplateManager.getInstance().cancelRequests();
        //关闭相册两个缓存
        com.luck.picture.lib.y0.i.j(this, 1);
        com.luck.picture.lib.y0.i.j(this, 2);
        //解除绑定
        EventBus.getDefault().unregister(this);
        ScrollEventManager.release();
        AudioPlayerListenerRegistry.clearListeners();
        AudioPlayManager.getInstance().release(true, true);
        // Unregistering is only tried when the application recorded a registration; any exception
        // is logged so the rest of teardown is not interrupted.
        try {
            if (ReaderApplication.getInstace().isRegisterNetworkFlag) {
                NetStateReceiver.unregister(ReaderApplication.getInstace());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; auto-repeat events from a held key go to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Logger.d(activityName, activityName + "-onKeyDown-" + forceUpdate);
            int ori = getResources().getConfiguration().orientation; // 获取屏幕方向
            // In landscape, back only returns to portrait and is consumed, so it never reaches the
            // drawer or page history.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            // Precedence: landscape, then open drawer, then open subscribe panel, then page
            // history through onBackPressed.
            if (mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.closeDrawer();
                return false;
            } else {
                if (popViewSubScribe.getVisibility()==View.VISIBLE) {
                    if (customGridviewAbove != null) {
                        customGridviewAbove.isEditing = false;
                        customGridviewAbove.refreshEditState();
                    }
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {

                        if (topHeadView != null) {
                            topHeadView.setVisibility(View.VISIBLE);
                        }

                        getCurrentNewsViewPagerFragment().onCustomColumnClosed();
                    }
                    return false;
                } else {
                    // Cleared so a browser at its first page lets the hardware key leave the
                    // screen.
                    fromYouzanBack = false;
                    onBackPressed();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i("appLinkScheme", "=========HomeonNewIntent===========>");
        // Replaces the stored intent so getIntent() and MobLink see the new link, not the one that
        // first launched the activity.
        this.setIntent(intent);
        // MobLink is only given the intent after privacy consent and SDK initialisation; before
        // that the link is ignored.
        if (readApp.isAgreePrivacy) {
            if (readApp.isInitedSDK) {
                MobLink.updateNewIntent(this.getIntent(), this);
            }
        }
    }

    private boolean isLoginPending;

}
