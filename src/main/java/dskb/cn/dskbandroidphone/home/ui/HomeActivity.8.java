package dskb.cn.dskbandroidphone.home.ui;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.dm.mdstream.ActionBarConfig;
import com.dm.mdstream.MdStream;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.ShareCallBack;
import com.dm.mdstream.ui.ActivityContext;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.ToastUtil;
import com.mob.moblink.SceneRestorable;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailFragment;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.reminder.LiveReminderUtils;
import dskb.cn.dskbandroidphone.common.reminder.ReminderBean;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2;
import dskb.cn.dskbandroidphone.crypto.ColumnLoader;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
        MallView, NavigationDrawerFragment.DrawerCallback,
        DragGridView.DragItemListener, WxActivityCallback, SunColumnsView, SceneRestorable {

    @BindView(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;
    @BindView(R.id.home_layout)
    RelativeLayout home_layout;

    ImageView headerImage;
    private boolean exitPending = false;//退出程序
    private NewColumn currentColumn;

    public int currentIndex;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;
    public int LocationColumnPos;
    public Account account;
    private ConfigResponse configResponse;
    private MallPresenter jifenMallHelper;
    private ArrayList<TextView> tabTextViews;
    private boolean locationColumnMatched;
    private int homeTabIndex = 0;
    private ColumnLoader columnLoader;
    TextView titleTextView;
    ThemeData themeData;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> homeColumns;
    private HashMap<String, TabSlideLayout> tabSlideLayouts;
    private HashMap<String, NewsViewPagerFragment> newsFragments;
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments;
    private HashMap<String, HomeServiceFragment2> serviceFragments;
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments;

    private HashMap<String, YouzanFragment> columnDetailFragments;
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> columnDetailFragments2;
    private HashMap<String, Fragment> fragmentCache;
    private String autoSwitchFlag;
    private String personalTabIndex;
    private String userTabPosition;
    private String mUserTabTitle;
    private boolean isMoreCategoryShown;
    String currentTabKey;
    int statusBarHeight;
    private boolean hzFeelMode = false;
    private String homeStyleKey;
    private String userTabIcon;
    private String userTabUncheckIcon;
    private int columnRequestRetryCount;
    private int locationColumnId;
    private boolean isLocationPending;
    private boolean hasHomeLocation;
    private boolean tabSearchLeft;
    int themeColor;
    int toolbarIconColor;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    private FragmentManager fragmentManager;

    /**
     * Back must be pressed twice within 2000 ms to exit. The first press only shows a toast and
     * arms exitPending, and a Timer thread clears it again. The second press reports the
     * termination event when isOpenForce is set, releases audio and analytics, then finishes and
     * exits the app.
     */
    public void callBackOnKeyDown() {
        if (!this.exitPending) {
            this.exitPending = true;
            ToastUtil.showShort(this, getString(R.string.home_exit_app));
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    HomeActivity.this.exitPending = false;
                }
            }, 2000);
            return;
        }
        if (getResources().getBoolean(R.bool.isOpenForce)) {
            new StatPresenter().reportEvent("app_terminate", "");
        }
        AudioPlayerManager.release(true);
        DataAnalysisManager.getInstance().onAppExit();
        finish();
        getBaseApplication().exitApp();
    }

    /**
     * Tries to select a level-one column by ID among the bottom tabs. If none matches, it fetches
     * the column from the server and opens it on its own.
     */
    @Subscribe
    public void checkLevelOneColumn(EventMessages.IntStringEvent event) {
        if (event != null) {
            int columnId = event.code;
            // Only the visible bottom tabs are searched. That is 5 when there are more than 5
            // columns, or 4 when autoSwitchFlag is "1" because the user tab takes a slot. With 5
            // or fewer columns, all of them are searched.
            int i = 5;
            if (AppState.getInstance().columns.size() > 5) {
                if ("1".equals(this.autoSwitchFlag)) {
                    i = 4;
                }
            } else {
                i = AppState.getInstance().columns.size();
            }
            boolean isJumpFailed = true;
            for (int i2 = 0; i2 < i; i2++) {
                NewColumn column = (NewColumn) AppState.getInstance().columns.get(i2);
                // A pending location jump is not allowed when the user tab is shown and the
                // location column sits at position 5.
                boolean canJumpToLocation = !("1".equalsIgnoreCase(this.autoSwitchFlag) && this.LocationColumnPos == 5);
                // This is overwritten on every pass, so after the loop it reflects the last column
                // visited.
                this.hzFeelMode = column.columnName.contains("HZ Feel");
                // When a location jump is pending for this ID, the branch below is taken on the
                // first pass. It jumps to LocationColumnPos without comparing against the column
                // at i2.
                if (!this.isLocationPending || columnId != this.locationColumnId || !canJumpToLocation) {
                    if (columnId == column.columnID) {
                        isJumpFailed = false;
                        this.currentIndex = i2;
                        setBottomSelected(this.currentIndex);
                        this.currentColumn = column;
                        switchColumn(this.currentColumn, this.currentIndex);
                        break;
                    }
                } else {
                    isJumpFailed = false;
                    this.currentIndex = this.LocationColumnPos;
                    setBottomSelected(this.currentIndex);
                    this.currentColumn = (NewColumn) AppState.getInstance().columns.get(this.currentIndex);
                    switchColumn(this.currentColumn, this.currentIndex);
                    break;
                }
            }
            // No visible tab matched. The retry counter is reset so this request starts with a
            // fresh retry budget.
            if (isJumpFailed) {
                HashMap commonHeaders = ApiUrls.getCommonHeaders();
                RequestManager.getInstance().retryCount = 0;
                RequestManager.getInstance().signedRequest(ApiUrls.getColumnUrl((String) commonHeaders.get("sid"), columnId, (String) commonHeaders.get("uid")), columnId+"", new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFail(String s) {
                        ToastUtil.showShort(HomeActivity.this.activity, "跳转失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            NewColumn column = NewColumn.objectFromData(s);
                            // A null or unparsable column is handled the same as a network
                            // failure, with a toast.
                            if (column != null) {
                                ArticleNavigator.openColumn(HomeActivity.this, HomeActivity.this.activity, column);
                            } else {
                                onFail("");
                            }
                        } catch (Exception e) {
                            onFail("");
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public void clearData() {
        // Putting null under this key is what drops the cached baoliao data.
        TemplateManager.getInstance().cache.put("baoliao_data", null);
    }

    /**
     * source must not be null, because it is trimmed before copying.
     */
    public void copy(String source, Context context) {
        ((ClipboardManager) context.getSystemService("clipboard")).setText(source.trim());
    }

    @Override
    protected int getContentLayout() {
        // The choice of layout here must match the isScroll check in initViews, which pads the
        // column picker only for the scrolling layout.
        return getResources().getBoolean(R.bool.isScroll) ? R.layout.activity_home : R.layout.activity_nor_home;
    }

    @Override
    protected void initViews() {
        // themeGray 1 means gray mode, and 0 means the server color is used. Color.parseColor
        // throws IllegalArgumentException if themeColor is not a valid color string. Any other
        // value falls back to the resource theme color.
        if (  this.themeData.themeGray == 1){
            this.themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (this.themeData.themeGray == 0) {
            this.themeColor = Color.parseColor(this.themeData.themeColor);
        }else {
            this.themeColor = getResources().getColor(R.color.theme_color);
        }
        // If the toolbar icon resource is the same color as the theme resource, icons follow the
        // runtime theme color. Otherwise they keep their own color. Gray mode overrides both with
        // white.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            this.toolbarIconColor = this.themeColor;
        } else {
            this.toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (  this.themeData.themeGray == 1){
            this.toolbarIconColor = getResources().getColor(R.color.white);
        }
        if (getResources().getBoolean(R.bool.isScroll)) {
            // This leaves room for a 46 dp toolbar plus the status bar, so the column picker opens
            // below them.
            this.popViewSubScribe.setPadding(0, DensityUtils.dip2px(this.activity, 46.0f) + this.statusBarHeight, 0, 0);
        }
        this.personalTabIndex = String.valueOf(getResources().getInteger(R.integer.UserOrTab));
        // The MdStream SDK is set up only when its switch is on and the user has agreed to the
        // privacy policy.
        if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {
            ActionBarConfig Actionbar = new ActionBarConfig();
            Actionbar.setShowActionbarTitle(true);
            Actionbar.setUseActionbarShareIcon(true);
            Actionbar.setActionbarBackground(new ColorDrawable(this.themeColor));
            Actionbar.setActionbarTitleColor(this.toolbarIconColor);
            Actionbar.setActionbarBackIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.dangmei_back, null));
            Actionbar.setActionbarShareIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.dangmei_share, null));
            MdStream.newBuilder().context(this).userId("").loggable(true).appKey(getString(R.string.mana_appkey)).actionBarConfig(Actionbar).streamDetailsActivityClass(MediumDetailsActivity.class).supportShareChannels(new ShareChannel[]{ShareChannel.QQ, ShareChannel.SINA_WEIBO
                    , ShareChannel.WECHAT_FRIEND
            }).shareCallBack(new ShareCallBack() {
                @Override
                public void onShare(ActivityContext context, ShareInfo share) {
                    String toApp = HomeActivity.this.getResources().getString(R.string.share_left_text) + HomeActivity.this.getResources().getString(R.string.app_name) + HomeActivity.this.getResources().getString(R.string.share_right_text);
                    // With no channel, the app's own share panel is shown. Channel names are
                    // matched exactly, and any other value shares nothing.
                    if (share.sChannel == null) {
                        HomeActivity.this.shareClickListener(share.shareTitle, share.shareImageUrl, share.shareWebUrl);
                    } else if (share.sChannel.equals("sinaWeibo")) {
                        ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext()).share(toApp, share.shareTitle, null, share.shareImageUrl, share.shareWebUrl, ShareSDK.getPlatform(SinaWeibo.NAME));
                    } else if (share.sChannel.equals("wechatFriend")) {
                        ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext()).share(toApp, share.shareTitle, null, share.shareImageUrl, share.shareWebUrl, ShareSDK.getPlatform(WechatMoments.NAME));
                    } else if (share.sChannel.equals("QQ")) {
                        ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext()).share(toApp, share.shareTitle, null, share.shareImageUrl, share.shareWebUrl, ShareSDK.getPlatform(QQ.NAME));
                    }
                }
            }).build();
        }
        // An empty listener makes the layout clickable, so touches on it are consumed and do not
        // reach views behind it.
        this.home_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.readApp.isFirstOpen = true;
        this.readApp.isMoblink = true;
        for (ReminderBean reminderBean : ReminderManager.getInstance().getReminders()) {
            LiveReminderUtils.addReminder(getApplicationContext(), reminderBean);
        }
        if (!notificationsEnabled()) {
            new MaterialDialog.Builder(this.activity).content(getResources().getString(R.string.discuss_getui_cancel_commit)).cancelable(false).positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok)).positiveColor(this.themeColor).negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel)).negativeColor(this.themeColor).onPositive(new MaterialDialog.ButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Notification settings are opened only on API 26 and above. On older versions
                    // the dialog just closes.
                    if (Build.VERSION.SDK_INT >= 26) {
                        HomeActivity.this.openNotificationSettings();
                    }
                }
            }).onNegative(new MaterialDialog.ButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    materialDialog.dismiss();
                }
            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        }
        this.readApp.isExistsHome = true;
        if (this.configResponse != null) {
            this.autoSwitchFlag = this.configResponse.getUcTabisShow();
            // An empty flag becomes "0". A null flag stays null, and that null value is also
            // passed to the drawer setup below.
            if (this.autoSwitchFlag != null && "".equals(this.autoSwitchFlag)) {
                this.autoSwitchFlag = "0";
            }
            // The user tab position is kept only when the user tab is shown. Otherwise it is
            // cleared.
            if ("1".equals(this.autoSwitchFlag)) {
                this.userTabPosition = this.configResponse.getUcTabPosition();
            } else {
                this.userTabPosition = null;
            }
            this.mUserTabTitle = this.configResponse.getUcTabString();
            this.userTabIcon = this.configResponse.getUcTabIcon();
            this.userTabUncheckIcon = this.configResponse.ucTabUncheckIcon;
            this.isMoreCategoryShown = this.configResponse.ucTabOut != null && this.configResponse.ucTabOut.equals("1");
        }
        this.currentTabKey = getResources().getString(R.string.isShowToolsBarHeader);
        this.tabSearchLeft = getResources().getBoolean(R.bool.tab_search_left);
        initHeaderUI(this.currentTabKey, 0);//初始化头部信息

        this.customGridviewAbove.setDragGridViewItemClickListener(this);
        this.titleTextView.setVisibility(View.VISIBLE);
        this.popViewSubScribe.setVisibility(View.GONE);
        this.fragmentManager = getSupportFragmentManager();
        this.mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // This must run after the config block above, because it receives autoSwitchFlag.
        this.mNavigationDrawerFragment.setUp(this, this.mToolbar, R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), this.autoSwitchFlag);
        if (  this.themeData.themeGray == 1) {
            GrayFilter.setGray(this.mNavigationDrawerFragment.loginHeadLeftBg);
        }

        AudioPlayerManager.getInstance();
        AudioPlayerManager.bindActivity(this);
        AudioPlayerManager.getInstance().setThemeColor(themeColor, themeData.themeGray == 1);
    }

    /**
     * Returns the news fragment for the current column, looked up by its column ID as a string. It
     * returns null when nothing is found.
     */
    public NewsViewPagerFragment getCurrentNewsViewPagerFragment(){
        NewColumn newColumn = currentColumn;
        if (newColumn != null){
            return newsFragments.get(""+newColumn.columnID);
        }else if (newsFragments.size() > 0){
            return newsFragments.get(0);
        }
        return null;
    }

    /**
     * Created lazily so callers never receive null.
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        if (this.homeColumns == null) {
            this.homeColumns = new ArrayList<>();
        }
        return this.homeColumns;
    }

    @Override
    public void getHomeMallUrl(String url) {
        // An empty URL is ignored. A valid one opens the mall and then triggers a refresh of the
        // URL.
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            refreshMallUrl();
        }
    }

    public void getMalllUrlInfo() {
        this.account = getAccountInfo();
        // Guests and logged-in users without account info request the mall with an empty user ID.
        if (!this.readApp.isLogins || this.account == null) {
            this.jifenMallHelper.loadMallUrl("", "");
        } else {
            this.jifenMallHelper.loadMallUrl("" + this.account.getUid(), "");
        }
    }

    /**
     * Handles the location column response. Null or empty input is ignored.
     */
    @Override
    public void getSunColumnsX(String s) {
        ColumnClassifyResponse response;
        if (s != null && !s.equals("")) {
            response = ColumnClassifyResponse.objectFromData(s);
            // An incomplete response is retried at most 3 times, and only while a location
            // position is set (LocationColumnPos >= 0). After that it is dropped silently.
            if (response == null || response.getColumns() == null || response.getColumn() == null) {
                int i = this.columnRequestRetryCount;
                if (i < 3) {
                    this.columnRequestRetryCount = i + 1;
                    if (this.LocationColumnPos >= 0) {
                        requestLocationColumns();
                        return;
                    }
                    return;
                }
                return;
            }
            // homeColumns and the default location column are worked out only once, on the first
            // valid response.
            if (this.homeColumns == null) {
                this.homeColumns = new ArrayList<>();
                String district = null;
                String city = null;
                if (ReaderApplication.iplbsAddressBean != null) {
                    district = ReaderApplication.iplbsAddressBean.getDistrict();
                    city = ReaderApplication.iplbsAddressBean.getCity();
                }

                String keyword = response.getColumn().getKeyword();
                ArrayList<String>  mIgnoreLocationName = new ArrayList<>();
                // The keyword holds JSON such as {"ignoreLocation": [...]}. If parsing fails, the
                // ignore list keeps only the entries read before the error.
                if (keyword.contains("ignoreLocation")) {
                    try {
                        String ignoreLocation = new JSONObject(keyword).getString("ignoreLocation");
                        JSONArray json = new JSONArray(ignoreLocation);
                        for (int i = 0; i < json.length(); i++) {
                            mIgnoreLocationName.add(json.getString(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                int i;
                // Scans visible columns in order and stops at the first one whose name contains
                // the district, or failing that the city. homeColumns then holds only the visible
                // columns up to and including that match.
                for (i = 0; i < response.getColumns().size(); i++) {
                    if (response.getColumns().get(i).getIsHide() == 0) {
                        HomeActivity.this.homeColumns.add(response.getColumns().get(i));
                        if (!StringUtils.isEmpty(district) && response.getColumns().get(i).getColumnName().contains(district)) {
                            defaultLocationColumn = response.getColumns().get(i);
                            locationColumnMatched = true;
                            break;
                        } else if (!StringUtils.isEmpty(city) && response.getColumns().get(i).getColumnName().contains(city)) {
                            defaultLocationColumn = response.getColumns().get(i);
                            locationColumnMatched = true;
                            break;
                        }
                    }
                }
                // With no match, the first column of the full response becomes the default.
                if (!locationColumnMatched) {
                    if (response.getColumns().size() > 0) {
                        defaultLocationColumn = response.getColumns().get(0);
                    }
                } else {
                    for (i = 0; i < mIgnoreLocationName.size(); i++) {
                        // A matched column is rejected when any ignore entry contains its name. In
                        // that case the default falls back to the first column.
                        if (mIgnoreLocationName.get(i).contains(defaultLocationColumn.getColumnName())) {
                            locationColumnMatched = false;
                            if (response.getColumns().size() > 0) {
                                defaultLocationColumn = response.getColumns().get(0);
                            }
                            break;
                        }
                    }
                }
            }
            // The parent column is published globally only when no home location has been set.
            if (!this.hasHomeLocation) {
                ReaderApplication.homeLocationColumn = response.getColumn();
            }
            // Removes hidden columns in place. The index steps back after each removal so the
            // element that shifts into this slot is still checked. For example, with [0,1,1,0] the
            // two hidden entries at 1 and 2 are both removed.
            for (int i2 = 0; i2 < response.getColumns().size(); i2++) {
                if (response.getColumns().get(i2).getIsHide() == 1) {
                    response.getColumns().remove(i2);
                    i2--;
                }
            }
            handleLocationResult(response.getColumn(), response.getColumns());
        }
    }

    /**
     * Returns the cached tab layout for this key, or builds a new one when none exists.
     */
    public TabSlideLayout getTabSlideLayout(String str, int i) {
        return this.tabSlideLayouts.get(str) != null ? this.tabSlideLayouts.get(str) : initNewsTabSlideLayout(str, i);
    }
}
