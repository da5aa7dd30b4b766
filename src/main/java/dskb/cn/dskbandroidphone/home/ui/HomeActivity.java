package dskb.cn.dskbandroidphone.home.ui;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import android.webkit.WebView;

import dskb.cn.dskbandroidphone.Local.LocalFragment;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListFragment;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailFragment;
import dskb.cn.dskbandroidphone.audio.ui.AudioListFragment;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.crypto.ColumnLoader;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.home.model.HomeWxResponse;
import dskb.cn.dskbandroidphone.home.model.SplashBean;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomUnderColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnRvListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment2;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.political.ui.AskPoliticalListFragment;
import dskb.cn.dskbandroidphone.political.ui.AskPoliticalParentFragment;
import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment;
import dskb.cn.dskbandroidphone.smallVideo.fragment.SmallVideoFragment;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListFragment;
import dskb.cn.dskbandroidphone.topicPlus.fragment.TopicDiscussDetailFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListFragment;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastParentFragment;
import dskb.cn.dskbandroidphone.view.CustomGridView;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.niceTabLayoutVp.NiceTabLayout;
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import android.content.Intent;
import androidx.core.app.NotificationManagerCompat;
import com.founder.common.util.Logger;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.util.CityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.ToastUtil;
import dskb.cn.dskbandroidphone.core.cache.AdvDialogHelper;
import dskb.cn.dskbandroidphone.core.cache.PresenterProvider;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.AccountBaseInfo;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.common.PermissionUtil;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastDetailsFragment;
import java.io.File;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.common.EventMessages;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.adv.bean.FloatingAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.UpdateAdvBean;
import dskb.cn.dskbandroidphone.util.ColorUtils;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.res.ResourcesCompat;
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
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.reminder.LiveReminderUtils;
import dskb.cn.dskbandroidphone.common.reminder.ReminderBean;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import com.google.gson.Gson;
import dskb.cn.dskbandroidphone.presenter.HomePresenter;
import dskb.cn.dskbandroidphone.home.downTemplate.DownTemplateService;
import dskb.cn.dskbandroidphone.crypto.ColumnsPresenter;
import dskb.cn.dskbandroidphone.util.ClipboardUtils;
import java.net.URLDecoder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import dskb.cn.dskbandroidphone.base.ActivityStack;
import dskb.cn.dskbandroidphone.util.ConnectionUtil;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import butterknife.OnClick;
import com.founder.common.util.NetworkState;
import com.mob.moblink.MobLink;
import com.youzan.androidsdkx5.YouzanBrowser;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.newslist.scroll.ScrollEventManager;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListenerRegistry;
import dskb.cn.dskbandroidphone.network.NetStateReceiver;
import dskb.cn.dskbandroidphone.search.ui.SearchNewsActivity;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.monitor.ReturnHomeTimer;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import dskb.cn.dskbandroidphone.activity.HelpActivity;
import dskb.cn.dskbandroidphone.welcome.ui.SplashActivity;
import android.view.ViewParent;
import com.founder.common.util.SystemUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import java.util.Map;
import dskb.cn.dskbandroidphone.base.BaseConstants;

/**
 * The activity is itself the listener or callback for each interface it implements, so any of them
 * can call into it.
 *
 * Home screen that builds the bottom navigation tabs from the column list, plays the toolbar
 * reveal animation and installs the callbacks for the credits mall pages.
 *
 * Home screen that hosts the top or bottom column tabs, swaps the column fragment when a tab is
 * picked, styles the toolbar per tab, and can move the location column to the user's city or
 * district.
 *
 * Styling here depends on appTheme.themeGray. When it is 1, the toolbar, status bar, tab icons
 * and search buttons take themeColor or a gray filter instead of the configured resource colors.
 *
 * Home screen that hosts one fragment per top-level column in R.id.container. A column's fragment
 * is created once, then kept in a style-specific map keyed by the column id string, so returning
 * to a column reuses the same instance and its state.
 *
 * 主界面
 *
 * Home screen. It rebuilds its toolbar per tab and keeps one fragment per string key for web,
 * baoliao, subscribe and topic-plus columns.
 *
 * Home screen that hosts the column list. Each column's top tab bar and inflated view are cached
 * by tab key, and the shared column list in AppState drives both the content and the bottom tabs.
 *
 * Home screen hosting the column tabs, the navigation drawer and the custom-column panel. Back
 * handling runs through onKeyDown and onBackPressed, which must agree on the fromYouzanBack flag.
 *
 * Home screen: switches column fragments and tab strips and sets toolbar, status bar and drawer to
 * match the current column and theme.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView, NavigationDrawerFragment
        .DrawerCallback, DragGridView.DragItemListener, WxActivityCallback, SunColumnsView, SceneRestorable {

    /**
     * This is static, so it is shared by every HomeActivity instance and keeps its value across
     * activity recreation while the process lives.
     *
     * Static, so the value outlives this activity instance and is shared by every instance.
     */
    public static boolean isMagicWindowCome;

    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    @BindView(R.id.home_layout)
    RelativeLayout home_layout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    @BindView(R.id.container)
    FrameLayout layoutContainer;
    @BindView(R.id.bottom_splite_line)
    View bottom_splite_line;
    @BindView(R.id.baoliao_notification)
    LinearLayout baoliaoNotification;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.custom_gridview_under)
    public CustomGridView customGridviewUnder;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;
    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.tv_column_complete)
    public TextView tvColumnComplete;
    @BindView(R.id.my_category_v)
    public View vCateGory;
    @BindView(R.id.more_category_v)
    public View vCateGoryMore;
    //订阅栏
    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;
    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;   //微信公众号消息
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    /**
     * This is null until an image view is chosen.
     */
    private ImageView currentImageView = null;

    RelativeLayout logoRightContainer;
    private ImageView imgSearchToolbar;
    public ImageView imgNewsSubcribe;
    /**
     * These lists are created with the activity, so they are never null at construction, only
     * empty.
     */
    public ArrayList<RelativeLayout> bottomTabView = new ArrayList<>();
    public ArrayList<Integer> bottomHumpIndexs = new ArrayList<>();
    TypefaceTextView typefaceTitle;
    LinearLayout layoutLinearOne;
    LinearLayout headerBackground;
    ImageView headerImageView;
    ImageView customColumnIcon;
    RelativeLayout rlFloatingLayer;
    private ImageView imgSubscribeSecond;
    ImageView headerImage;
    ImageView imgHeaderFirst;
    FrameLayout contentContainer;
    private ImageView imgNewsSearchIcon;
    private ImageView imgFloatingBack;
    ImageView imgHeaderExtra;
    private LinearLayout llUnderBottomSpliteLine;
    ImageView imgYouZanBack;
    ImageView imgTitleIcon;
    FrameLayout fragmentContainer;
    public HomeUserCenterFragment userCenterFragmentK;
    View headerView;
    View bottomView;
    ImageView imgMsgDotRight;
    /**
     * 顶部联动标题view
     */
    View topHeadView;
    RelativeLayout msgLayout;
    TextView titleTextView;
    ImageView imgTopMenu;
    ImageView ivTabIconOne;
    TextView columnEditorTopTitle;
    ImageView ivTabIconFour;
    ImageView imgTopBack;
    FrameLayout frameContainer;
    ImageView imgHeaderThird;
    ImageView ivTabIconFive;
    private RelativeLayout rlSearchBar;
    ImageView imgHeaderSecond;
    ImageView ivTabIconTenAlt;
    RelativeLayout rlWeatherStatus;
    FrameLayout bottomContainer;
    View dividerView;
    View coverView;
    ImageView ivTabIconElevenAlt;
    TabSlideLayout currentTabSlideLayout;
    //标记该背景图片为大图
    boolean hasToolbarImage;
    public NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Both adapters are public and start as null.
     */
    public CustomAboveColumnAdapter aboveAdapter;   //上方栏目Adapter
    public CustomUnderColumnAdapter underColumnAdapter; //下面的栏目Adapter

    /**
     * Fallback column from the server, used when neither area nor city gives a match.
     */
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    private ActionBar mActionBar;
    private ColumnLoader columnLoader;
    private LocationPresenter locationPresenter;
    private Bundle intentExtras;
    private FragmentManager fragmentManager;
    private ConfigResponse.AdvEntity floatingLayerShow;
    private NewColumn columnShow;
    private HomeWxResponse.WxListEntity weXinArticle;
    private MallPresenter mallPresenter;
    /**
     * This starts as an empty string rather than null.
     */
    private String totalPoints = "";
    private int TabEntryID = 0;
    StatPresenter welcomePresenter;
    String nightModeIsChanged;
    private WebView webView;
    /**
     * This holds the MobLink Scene this activity receives as a SceneRestorable.
     */
    Scene mobLinkScene;
    SplashBean splashBeans;
    private String defaultTitle;

    int selectedTabIndex = 0;
    /**
     * Pixel height used for every status-bar spacer below.
     */
    int statusBarHeight;
    /**
     * 导航色
     */
    int themeColor;
    int iconColor;

    /**
     * Both animators are null until they are created, so check before starting or cancelling them.
     */
    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;
    /**
     * These are per-instance constants for the first and second positions.
     */
    private final int defaultIndex = 0;
    private final int secondIndex = 1;
    private long lastClickTime = 0;
    private long exitTime = 0;
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<TextView> tabTextViews = new ArrayList<>();
    private final int slowDuration = 500;
    public Account account = null;
    private boolean mBackKeyPressed = false;
    private boolean fromGuide = true;
    private boolean fromBaoliao = false;
    private String magicWindowType = "";
    private String homeStyleKey = "";
    /**
     * These flags and counters are Strings, not numbers. Compare them with equals; == checks
     * identity, not content.
     */
    private String automaticSwitch = "0";
    private String mUnReadCount = "0";
    private String personalCenter = "1";
    /**
     * This is the initial user tab label, used until it is replaced.
     */
    private String mUserTab = "我的";

    private boolean isColumnShow = false;
    private final int themeStyleRes = 300;
    /**
     * This starts as an empty instance, so the field itself is not null before a real response is
     * stored. Its inner fields still hold whatever ConfigResponse's constructor leaves.
     */
    private ConfigResponse configResponse = new ConfigResponse();
    private boolean hasSearchBadge = false;
    private boolean hasWxMsg = false;
    /**
     * This cast runs while the activity is being constructed, before onCreate.
     * ReaderApplication.applicationContext must already be set and must be a ThemeData; if it is
     * not a ThemeData, construction fails with ClassCastException.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * -1 marks no position yet, since no list index is negative.
     */
    private int lastPagePosition = -1;
    public int currentIndex = 0;

    /**
     * Each map keeps at most one fragment per String key. Putting an existing key replaces the
     * earlier fragment. HashMap is unsynchronized.
     *
     * Keyed by "" + columnID, the same string key onBackPressed builds for each column.
     */
    private HashMap<String,HomeWebViewFragment> webViewFragments = new HashMap<>();
    /**
     * YouZan link columns are cached here, not in webViewFragments.
     */
    private HashMap<String,YouzanFragment> youzanFragments = new HashMap<>();
    private HashMap<String,AskPoliticalListFragment> askPoliticalListFragments = new HashMap<>();
    private HashMap<String,TvCastParentFragment> tvCastFragments = new HashMap<>();
    private HashMap<String, SmallVideoFragment> smallVideoFragments = new HashMap<>();
    /**
     * Every map below is keyed by columnID + "", the same string used as the fragment tag in the
     * container, so a map entry and a tagged fragment refer to the same column.
     *
     * One map per fragment type, each keyed by the column ID as a string. A new map needs a
     * matching hide step in hideFragments, or its fragment stays visible when another tab is
     * shown.
     */
    private HashMap<String,NewsViewPagerFragment> newsFragments = new HashMap<>();
    /**
     * Shared by the 直播, 推荐 and 生活 styles. localNewsFragments holds the same fragment class for 本地
     * columns in a separate map.
     */
    private HashMap<String,NewsColumnListFragment> newsListFragments = new HashMap<>();
    private HashMap<String,LocalFragment> localFragments = new HashMap<>();
    private HashMap<String,AudioListFragment> audioListFragments = new HashMap<>();
    private HashMap<String,EpaperFragment> epaperFragments = new HashMap<>();
    private HashMap<String,EpaperFragment2> epaperDetailFragments = new HashMap<>();
    private HashMap<String,BaoliaoListFragment> baoliaoListFragments = new HashMap<>();
    private HashMap<String,AskBarPlusColumnListFragment> askBarColumnListFragments = new HashMap<>();
    private HashMap<String,AskBarPlusDetailFragment> askBarDetailFragments = new HashMap<>();
    private HashMap<String,TopicPlusColumnListFragment> topicColumnListFragments = new HashMap<>();
    private HashMap<String,TopicPlusColumnDetailRvFragment> topicColumnDetailFragments = new HashMap<>();
    private HashMap<String,FlutterPoliticalFragment> politicalFragments = new HashMap<>();
    private HashMap<String,ActivitesViewPagerFragment> activitesFragments = new HashMap<>();
    private HashMap<String,HomeServiceFragment> homeServiceFragments = new HashMap<>();
    private HashMap<String,HomeServiceFragment2> serviceFragments = new HashMap<>();
    private HashMap<String,HomeServiceBookCaseFragment> bookCaseFragments = new HashMap<>();
    private HashMap<String,HomeBaoliaoFragment> baoliaoFragments = new HashMap<>();
    private HashMap<String,HomeScoreMallFragment> scoreMallFragments = new HashMap<>();
    private HashMap<String,TopicDiscussDetailFragment> topicDiscussFragments = new HashMap<>();
    private HashMap<String,AskPoliticalParentFragment> askPoliticalParentFragments = new HashMap<>();
    private HashMap<String,NewsColumnRvListFragment> newsColumnFragments = new HashMap<>();

    /**
     * -1 means no location column position has been recorded.
     *
     * Index in AppState columns that the location column replaces.
     *
     * A news column shown at this position is created with isHomeLocation true. The int default of
     * 0 means the first column.
     */
    public int LocationColumnPos = -1;

    private boolean isFromGeTui = false;
    private boolean fromWXDailyTask = false;
    private boolean fromMemberTask = false;
    /**
     * This is a boxed Boolean. Unboxing it after it has been set to null throws
     * NullPointerException.
     */
    Boolean isLoggedIn = Boolean.TRUE;
    private boolean hasLoginEntry;

    private ImageView imgSubscribeThird;
    private boolean ivHasImage = true;

    private boolean isDrawerEnabled = true;
    private boolean isAnimEnabled = true;
    private boolean needResetAboveColumn = false;

    /**
     * These start as null rather than empty. Call equals on a literal, not on the field, to avoid
     * a NullPointerException.
     */
    private String isShPush = null;
    private String isShnews = null;

    /**
     * This starts at -1, while selectedTabIndex starts at 0. The two are separate fields and are
     * not kept in step by their initializers.
     */
    private int currentTabIndex = -1;
    private int currentColumnIndex = 0;
    private boolean hasAdArticalContent = false;
    private boolean hasHomeLocation = false;
    private boolean isLocationPending = false;
    private boolean isRefreshing = false;
    private boolean isLogin = false;
    private boolean defaultColumnSet = false;
    public boolean firstAutoSelectBottomColumn = false;
    /**
     * With no initializer, this starts at 0, the same as currentColumnIndex.
     */
    private int currentColumnIndex2;

    /**
     * -1 means no tab index is waiting.
     */
    private int pendingTabIndex = -1;

    /**
     * This key is a String starting at "0", not an int, so compare it with equals.
     */
    private String currentEpaperKey = "0";
    private boolean isLoginPending = false;
    private boolean isSubscribeShown = false;
    /**
     * -1 means no switch index has been chosen.
     */
    private int defaultSwitchIndex = -1;

    /**
     * This has no initializer, so it is null until a list is assigned.
     */
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    /**
     * Each activity instance creates its own two drawables, so changing their color or shape here
     * does not affect another instance.
     *
     * One shared instance behind several toolbar views; recolouring it affects all of them.
     */
    GradientDrawable logoRightDrawable = new GradientDrawable();
    GradientDrawable cornerDrawable = new GradientDrawable();
    /**
     * Set once a top background has loaded, and on failure in the local layout.
     */
    boolean hasTransparentToolbar = false;
    boolean hasFloatingLayer = false;
    /**
     * Both caches are null until something is stored. Check for null before use.
     */
    private Drawable cachedDrawable = null;
    private Bitmap cachedBitmap = null;
    /**
     * -1 means no previous index has been stored.
     */
    public int lastCurrIndex = -1;
    private boolean isTabAnimEnabled = true;

	/**
	 * Keyed by column id as a string, the same key used by columnViewMap.
	 */
    private HashMap<String, NiceTabLayout> niceTabLayouts = new HashMap<>();
    private HashMap<String, TabSlideLayout> tabSlideLayouts = new HashMap<>();
    private HashMap<String, View> columnViewMap = new HashMap<>();
    /**
     * Keyed like tabSlideLayouts; holds the view swapped into frameContainer.
     */
    private HashMap<String, View> tabViews = new HashMap<>();

    /**
     * 用户中心
     */
    private HashMap<String,HomeUserCenterFragment> userCenterFragments = new HashMap<>();
    private HashMap<String,SubListFragment> subscribeFragments = new HashMap<>();
    private HashMap<String,NewsColumnListFragment> localNewsFragments = new HashMap<>();
    /**
     * Used only for the 话题详情 style. Topic links inside 外链 columns are cached in
     * topicColumnDetailFragments instead.
     */
    private HashMap<String,TopicPlusColumnDetailRvFragment> topicDetailFragments = new HashMap<>();
    /**
     * The values are Fragment instances keyed by String.
     */
    private HashMap<String,Fragment> fragmentCache = new HashMap<>();

    private boolean isFullScreen = false;
    private NewColumn currentColumn;
    private int currentPosition = 0;
    String currentTabKey;
    private boolean hzFeelMode;
    private int locationColumnIndex;

    /**
     * The same application object as themeData.
     * themeGray == 1 switches to the gray palette: icons go white and images get a gray filter.
     */
    ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;


    /**
     * Allows one retry of the toolbar download. It is cleared after use.
     */
    private boolean isDownloadRetry;

    private MallPresenter jifenMallHelper;
    private String autoSwitchFlag;
    private String personalTabIndex;
    private boolean isMoreCategoryShown;
    int columnCount;
    private boolean isColumnLoaded;
    private int defaultTabIndex = 0;
    ObjectAnimator toolbarAnimator;
    ObjectAnimator toolbarContainerAnimator;
    View toolbarInnerLine;

    private LinearLayout llNormalTitle;


    private ArrayList<ColumnClassifyResponse.ColumnsBean> homeColumns;
    TabSlideLayout tabSlideLayout;
    private ActionBar actionBar;
    String extraData;
    ImageView imgLoginBadge;
    private int tabPosition = 0;
    /**
     * Cached top background, reused across calls instead of reloading.
     */
    private Drawable backgroundDrawable;
    private Bitmap backgroundBitmap;
    private HashMap<String, NiceTabLayout> niceTabLayoutMap;
    private HashMap<String, View> viewMap;
    private HashMap<String, ActivitesViewPagerFragment> activitesFragmentMap;
    private HashMap<String, LocalFragment> localFragmentMap;
    private HashMap<String, HomeWebViewFragment> webViewFragmentMap;
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragmentMap;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusFragmentMap;
    private HashMap<String, AskBarPlusDetailFragment> askBarPlusFragmentMap;
    private HashMap<String, Fragment> homeColumnFragmentMap;
    private HashMap<String, HomeBaoliaoFragment> homeBaoliaoFragmentMap;
    private HashMap<String, BaoliaoListFragment> baoliaoListFragmentMap;
    private HashMap<String, NewsColumnListFragment> newsColumnListFragmentMap;
    private HashMap<String, FlutterPoliticalFragment> politicalFragmentMap;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusDetailFragmentMap;
    private HashMap<String, NewsColumnRvListFragment> newsColumnRvListFragmentMap;
    /**
     * isFirstLaunch makes the location permission prompt run at most once. It starts true, and
     * switchColumn clears it before asking.
     */
    private boolean isFirstLaunch = true;

    private int tabIndex=0;
    private HomeWxResponse.WxListEntity wxListEntity;
    // 栏目按钮和搜索按钮图标的着色
    int iconTintColor;
    FrameLayout frameLayout;
    private int selectedIndex = 0;
    private int currentColumnId;
    private boolean isTitleHidden;
    SplashBean splashBean;
    private ConfigResponse.AdvEntity advEntity;
    ImageView homeImageView;
    private int mainTab = 0;
    private boolean exitPending = false;//退出程序
    private boolean locationColumnMatched;
    private int homeTabIndex = 0;
    private String userTabPosition;
    private String mUserTabTitle;
    private String userTabIcon;
    private String userTabUncheckIcon;
    private int columnRequestRetryCount;
    private int locationColumnId;
    private boolean tabSearchLeft;
    int toolbarIconColor;
    private HomePresenter homePresenter;

    //启动引导页 + 新消息提示点
    private ImageView imgLoginGuide;

    String pendingValue;
    private ColumnsPresenter columnsPresenter;
    private HashMap<String, Fragment> columnFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusFragments;
    ImageView imgHeaderIcon;
    private int pageIndex = 0;
    LinearLayout searchLayout;
    ImageView imgScoreRank;
    int headerIconColor;
    private String toolbarStyle;
    // The navigation drawer opens from the start side, so its menu button sits on the left ("1"
    // would put it on the right).
    private String menuSide = "0";
    private int pendingIndex = 0;
    private String currentColumnTitle;
    private boolean isFirstLoaded;

    /**
     * True only when back came from the on-screen youzan back button; onKeyDown resets it to false
     * for the hardware key.
     */
    private boolean fromYouzanBack; //fromYouzan的返回
    FrameLayout contentFrameLayout;
    boolean stateFlag;
    ImageView topImageView;
    FrameLayout overlayFrameLayout;
    private String extraInfo;
    private HashMap<String, TopicPlusColumnListFragment> topicPlusListFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusDetailFragments;
    private int stateCode = 0;
	private int lastPosition = 0;
	private String msgLayoutKey;



    /**
     * Puts a location-matched column into AppState columns at LocationColumnPos, replacing what
     * was there, and refreshes the tabs. With no children the parent column itself is used. With
     * hasHomeLocation set, the city match is skipped, so the first child is always taken and the
     * parent's attributes are used.
     */
    private void updateLocationColumn(ColumnClassifyResponse.ColumnBean columnBean, final List<ColumnClassifyResponse.ColumnsBean> children, boolean useLocCity){
        if (children.size() > 0) {
            // Without home location, fallback is the first child that is not hidden. If every
            // child is hidden, locationColumnIndex keeps its earlier value.
            if (!hasHomeLocation) {
                for (int i = 0; i < children.size(); i++) {
                    if (children.get(i).getIsHide() == 0) {
                        locationColumnIndex = i;
                        break;
                    }
                }
            }
            String locCity;
            if (useLocCity) {
                locCity = CityUtils.getCity();
            } else {
                locCity = CityUtils.getDistrict();
            }
            String col_key = columnBean.getKeyword();
            ArrayList<String> ignoreLoctions = new ArrayList<>();
            // The keyword is parsed as JSON only when it mentions ignoreLocation. A parse error
            // leaves the list with whatever entries were read before it.
            if (col_key.contains("ignoreLocation")) {
                try {
                    JSONObject jsonObject = new JSONObject(col_key);
                    String ignoreJson = jsonObject.getString("ignoreLocation");
                    JSONArray jsonArray = new JSONArray(ignoreJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ignoreLoctions.add(jsonArray.getString(i));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            boolean isColumnTypeOtherLoc;
            for (ColumnClassifyResponse.ColumnsBean columnsBean : children) {
                // Names longer than two characters lose their last character before matching. For
                // example, a three-character name "ABC" gives the keyword "AB".
                String column_keyword = "";
                if (columnsBean.getColumnName().length() > 2) {
                    column_keyword = columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1);
                } else {
                    column_keyword = columnsBean.getColumnName();
                }
                // The city also loses its last character, and a child matches when what is left
                // contains the keyword. For example, city "ABD" becomes "AB", which contains "AB".
                // The empty check runs first, so substring never sees an empty string.
                if (StringUtils.isEmpty(locCity) || !locCity.substring(0, locCity.length() - 1).contains(column_keyword)) {
                    if (!hasHomeLocation) {
                        continue;
                    }
                }
                isColumnTypeOtherLoc = false;

                // A matched child whose keyword appears in an ignoreLocation entry is swapped for
                // the child at locationColumnIndex.
                for (int j = 0; j < ignoreLoctions.size(); j++) {
                    if (ignoreLoctions.get(j).contains(column_keyword)) {
                        isColumnTypeOtherLoc = true;
                        break;
                    }
                }
                if (!hasHomeLocation) {
                    if (columnsBean.getIsHide() == 1) { //包含定位城市的栏目是隐藏栏目，改用第一个未隐藏的栏目
                        isColumnTypeOtherLoc = true;
                    }
                }
                if (isColumnTypeOtherLoc) { //找到的栏目类别非本地
                    if (locationColumnIndex < 0)
                        return;
                    else
                        columnsBean = children.get(locationColumnIndex);
                }

                if (!hasHomeLocation) {
                    ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                }
                Logger.info("location", "定位到的栏目：" + columnsBean.getColumnName());
                // Remove followed by add at the same index is a replacement. LocationColumnPos
                // must be a valid index into columns, or this throws.
                AppState.getInstance().columns.remove(LocationColumnPos);
                NewColumn newColumn = null;
                if (hasHomeLocation) { // 添加首页定位栏目的栏目属性
                    newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean);
                } else {
                    newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                }
                newColumn.columnStyle = "新闻";
                AppState.getInstance().columns.add(LocationColumnPos, newColumn);
                // The visible column is switched only for home location, for position 0, or when
                // the default column is this position. Otherwise only the tab list is rebuilt.
                if (hasHomeLocation || LocationColumnPos == 0 || (defaultColumnSet && defaultSwitchIndex == LocationColumnPos)) { //设置默认栏目第一个的时候更新
                    currentColumn = AppState.getInstance().columns.get(LocationColumnPos);
                    switchColumn(newColumn, currentIndex);
                }
                setupBottomTabs(AppState.getInstance().columns, currentIndex);
                // Only the first matching child is applied.
                break;
            }
            // The area pass found nothing, so it retries once with the city. The recursive call
            // has useLocCity true and cannot come back into this branch. With no city, the
            // server's default column is used. If that is also null, the column list is left as it
            // was.
            if (!useLocCity && ReaderApplication.homeCurrentLocationId <= 0) { //定位失败 非本地相关栏目 取地级市 还定位不到取接口返回的默认地级市栏目
                if (!StringUtils.isEmpty(CityUtils.getCity())) {
                    updateLocationColumn(columnBean , children , true);
                    return;
                }
                if (defaultLocationColumn != null) {
                    Logger.info("location", "locCity为空，定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                    if (!hasHomeLocation) {
                        ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                    }
                    AppState.getInstance().columns.remove(LocationColumnPos);
                    NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                    newColumn.columnStyle = "新闻";
                    AppState.getInstance().columns.add(LocationColumnPos, newColumn);
                    if (hasHomeLocation || LocationColumnPos == 0 || (defaultColumnSet && defaultSwitchIndex == LocationColumnPos)) { //设置默认栏目第一个的时候更新
                        currentColumn = AppState.getInstance().columns.get(LocationColumnPos);
                        switchColumn(newColumn, currentIndex);
                    }
                    setupBottomTabs(AppState.getInstance().columns, currentIndex);
                }
                return;
            }
            // The city pass found no match either, so the first child is used. Unlike the other
            // branches, position 0 alone does not switch the visible column here.
            if (useLocCity && ReaderApplication.homeCurrentLocationId <= 0) {
                ColumnClassifyResponse.ColumnsBean columnsBean = children.get(0);
                ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                AppState.getInstance().columns.remove(LocationColumnPos);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                newColumn.columnStyle = "新闻";
                AppState.getInstance().columns.add(LocationColumnPos, newColumn);
                if (defaultColumnSet && defaultSwitchIndex == LocationColumnPos) { //设置默认栏目第一个的时候更新
                    currentColumn = AppState.getInstance().columns.get(LocationColumnPos);
                    switchColumn(newColumn, currentIndex);
                }
                setupBottomTabs(AppState.getInstance().columns, currentIndex);
            }

        } else {
            AppState.getInstance().columns.remove(LocationColumnPos);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean);
            newColumn.columnStyle = "新闻";
            AppState.getInstance().columns.add(LocationColumnPos, newColumn);
            if (hasHomeLocation || LocationColumnPos == 0 || (defaultColumnSet && defaultSwitchIndex == LocationColumnPos)) { //设置默认栏目第一个的时候更新
                currentColumn = AppState.getInstance().columns.get(LocationColumnPos);
                switchColumn(newColumn, currentIndex);
            }
            setupBottomTabs(AppState.getInstance().columns, currentIndex);
        }
    }

    private boolean notificationsEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * Rebuilds the current news pager's adapters, then syncs the header with the subscribe panel.
     * The rebuild is delayed 100 ms when aboveAdapter is null and runs on the next frame
     * otherwise.
     */
    private void refreshCurrentColumnView() {
        if (getCurrentNewsViewPagerFragment() != null) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment is looked up again when the delayed task runs, not captured
                    // beforehand.
                    getCurrentNewsViewPagerFragment().setupColumnAdapters();
                    getCurrentNewsViewPagerFragment().refreshAfterDismiss();
                }
            }, aboveAdapter == null? 100 : 0);

            // While the subscribe panel is shown, the top header is visible and the custom column
            // layout is hidden. Otherwise it is the reverse.
            if (popViewSubScribe.getVisibility() == View.VISIBLE) { //订阅显示栏目
                if (topHeadView != null)
                    topHeadView.setVisibility(View.VISIBLE);
                setCustomColumnLayoutHideShow(false);
            } else {
                if (topHeadView!= null)
                    topHeadView.setVisibility(View.GONE);
                setCustomColumnLayoutHideShow(true);
            }
        }
    }

    /**
     * Downloads the top toolbar image to fileName. An empty url does nothing. On success, only
     * "toolbar_image.jpg" is applied, read back from AppPaths.downloadDir.
     */
    private void downloadToolbarImage(final String url, final String fileName) {
        //下载保存顶部设置图片
        if (!StringUtils.isEmpty(url)) {
            RequestManager.getInstance().downloadToPath(url, AppPaths.downloadDir + "/" + fileName, new RequestCallback<Object>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(final Object result) {
                    Logger.debug(activityName, activityName + "-downLoadBitmap-onSuccess:" + result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback can arrive after the activity is closing. The finishing
                            // and destroyed checks keep a dead activity from being touched.
                            if (!isFinishing() && !isDestroyed() &&
                                    fileName.equals("toolbar_image.jpg")
                                    && result != null) {
                                Logger.debug(activityName, activityName + "-downLoadBitmap-onSuccess-toolbar_img.png-:" + result);
                                Bitmap bitmap = DrawableUtils.loadBitmap(AppPaths.downloadDir + "/toolbar_image.jpg");

                                // appTheme must be set before a download completes, because it
                                // is read here without a null check.
                                if (appTheme.themeGray==1) {
                                    bitmap = DrawableUtils.tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey));
                                }
                                // The bitmap becomes the toolbar background only on the first tab
                                // or in hzFeelMode.
                                if (currentIndex == 0 || hzFeelMode)
                                    setToolbarBitmapBackground(bitmap);
                                if (mCache != null && !StringUtils.isEmpty(appTheme.themTopBg)) {
                                    //对比缓存的url,看是否相同
                                    if (!StringUtils.isEmpty(mCache.getAsString("theme_top_bg")) && mCache.getAsString("theme_top_bg").equals(appTheme.themTopBg)) {
                                        hasToolbarImage = true;
                                    } else {
                                        hasToolbarImage = false;
                                        mCache.put("theme_top_bg", appTheme.themTopBg);
                                    }
                                }

                            }
                        }
                    });
                }

                @Override
                public void onFail(Object result) {
                    Logger.debug(activityName, activityName + "-downLoadBitmap-onFail:" + result);
                    // A failure retries once while isDownloadRetry is set. The flag is cleared
                    // after the retry is issued, so later failures do not loop.
                    if (isDownloadRetry) {
                        downloadToolbarImage(url,fileName);
                        isDownloadRetry = false;
                    }
                }
            });
        }

    }

    /**
     * Builds the detail intent for a push payload held in defaultTitle as JSON. Returns null when
     * the payload is null or empty. isFromGeTui is always put in the extras.
     */
    private Intent createPushIntent() {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("isFromGeTui", isFromGeTui);

        Intent intent = null;
        // GeTui Task 获取个推推送云平台透传消息
        if (defaultTitle != null && !defaultTitle.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(defaultTitle);
                // optInt gives 0 for a missing "ty", which falls through to the plain news detail
                // branch.
                int value = jsonObject.optInt("ty");
                if (value == 4) {
                    intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    bundle.putInt("news_id", jsonObject.getInt("id"));
                    bundle.putString("news_title", jsonObject.getString("ti"));
                    bundle.putString("article_type", String.valueOf(4));
                    if (jsonObject.has("sharePic")) {
                        bundle.putString("share_pic", jsonObject.getString("sharePic"));
                    }

                } else if (value == 1) { //图集类型
                    intent = new Intent(this, ImageViewActivity.class);
                    bundle.putInt("news_id", jsonObject.getInt("id"));
                    bundle.putInt("column_id", 0);
                    bundle.putInt("countPraise", 0);
                    if (jsonObject.has("sharePic")) {
                        bundle.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                } else if (value == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) { //视频
                    intent = new Intent(this, VideoDetailsActivity.class);
                    bundle.putInt("countPraise", 0);
                    bundle.putInt("news_id", jsonObject.getInt("id"));
                    bundle.putInt("column_id", 0);
                    bundle.putString("article_type", String.valueOf(2));

                    if (jsonObject.has("sharePic")) {
                        bundle.putString("share_pic", jsonObject.getString("sharePic"));
                    }

                } else if (value == 3) { //专题
                    intent = new Intent(this, NewsSpecialActivity.class);
                    bundle.putString("specialTitle", jsonObject.getString("ti"));
                    bundle.putString("linkID", "" + jsonObject.getInt("id"));
                    bundle.putString("fileID", "" + jsonObject.getInt("aid"));
                    if (jsonObject.has("sharePic")) {
                        bundle.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                } else if (value == 6) { //直播
                    // The string resource "0" picks the picture live screen. Any other value picks
                    // the video live screen.
                    if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                        intent = new Intent(this, LivingPicListItemDetailActivity.class);
                    } else {
                        intent = new Intent(this, LivingListItemDetailActivity.class);
                    }
                    SeeLiving seeLiving = new SeeLiving();
                    seeLiving.fileId = jsonObject.getString("aid");
                    seeLiving.linkID = jsonObject.getString("id");
                    seeLiving.title = jsonObject.getString("ti");
                    if (jsonObject.has("sharePic")) {
                        bundle.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                    bundle.putSerializable("seeLiving", seeLiving);
                } else if (value == 101) { //邀请码
                    intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                    bundle.putString("news_title", jsonObject.getString("ti"));
                    bundle.putInt("isAskPlus", 1);//区分是问哪里的详情传递
                    // These types read "aid" with optInt, so a missing id becomes 0 instead of an
                    // exception. Branches that use getInt throw on a missing "id".
                    bundle.putInt("news_id", jsonObject.optInt("aid"));
                    bundle.putString("article_type", String.valueOf(101));
                    if (jsonObject.has("sharePic")) {
                        bundle.putString("share_pic", jsonObject.getString("sharePic"));
                    }

                } else if (value == 9) { //问吧
                    intent = new Intent(this, AskBarPlusDetailActivity.class);
                    bundle.putString("news_title", jsonObject.getString("ti"));
                    bundle.putInt("isAskPlus", 1);//区分是问哪里的详情传递
                    bundle.putInt("news_id", jsonObject.optInt("aid"));
                    if (jsonObject.has("sharePic")) {
                        bundle.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                } else if (value == 23) { //爆料
                    intent = new Intent(this, LinkBaoliaoDetailActivity.class);
                    bundle.putInt("news_id", jsonObject.getInt("id"));
                    bundle.putInt("column_id", jsonObject.getInt("id"));
                    bundle.putString("news_title", jsonObject.getString("ti"));
                    bundle.putString("news_abstract", jsonObject.getString("ti"));
                } else if (value == 102) { //问吧
                    intent = new Intent(this, AskBarPlusDetailActivity.class);
                    bundle.putString("news_title", jsonObject.getString("ti"));
                    bundle.putInt("isAskPlus", 1);//区分是问哪里的详情传递
                    bundle.putInt("news_id", jsonObject.optInt("aid"));
                    bundle.putString("article_type", String.valueOf(101));
                    if (jsonObject.has("sharePic")) {
                        bundle.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                } else if (value == 103) { //话题
                    intent = new Intent(this, TopicDetailActivity.class);
                    bundle.putString("news_title", jsonObject.getString("ti"));
                    bundle.putInt("isAskPlus", 1);//区分是问哪里的详情传递
                    bundle.putInt("news_id", jsonObject.optInt("aid"));
                    bundle.putInt("discussID", jsonObject.optInt("aid"));
                    if (jsonObject.has("sharePic")) {
                        bundle.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                } else if (value == 21) { //微视频
                    intent = new Intent(activity, SmallVideoListPlayerActivity.class);

                    // The small video player takes a one-element list. Its single map carries the
                    // cover image when sharePic is present, plus the file id.
                    ArrayList<HashMap<String, Object>> dataMapList = new ArrayList<>();
                    dataMapList.add(new HashMap<String, Object>());
                    if (jsonObject.has("sharePic"))
                        dataMapList.get(0).put("videoImgUrl", jsonObject.getString("sharePic"));
                    dataMapList.get(0).put("fileID", "" + jsonObject.optInt("aid"));
                    bundle.putSerializable("dataMapList", dataMapList);
                    bundle.putInt("currentPostion", 0);
                    bundle.putString("aid", "" + jsonObject.optInt("aid"));
                    bundle.putString("columnID", "0");
                } else {
                    intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    bundle.putInt("countPraise", 0);
                    bundle.putInt("news_id", jsonObject.getInt("id"));
                    bundle.putInt("column_id", 0);
                    if (jsonObject.has("sharePic")) {
                        bundle.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (intent != null) {
                intent.putExtras(bundle);
            }
        }
        return intent;
    }

    /**
     * This activity is passed as both arguments to ColumnLoader, and the columns start loading at
     * once.
     */
    private void initPresenter(){
        columnLoader = new ColumnLoader(this, this);
        columnLoader.loadColumns();
    }

    /**
     * The refresh flag is one-shot. It is removed on every read, so only the first check after "1"
     * is stored returns true.
     */
    private boolean shouldRefreshScoreMall() {
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Logger.debug(activityName, activityName + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove("score_mall_url_refresh");
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");//刷新
    }

    /**
     * Slides the toolbar and its container from their current vertical offset back to 0, each over
     * 100 ms with a linear curve. When the toolbar slide ends, the title area is made transparent
     * only on the first tab or in hzFeelMode, and only if the toolbar is marked transparent.
     * Otherwise it is filled with the theme color.
     */
    private void startToolbarAnimations() {
        toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
        toolbarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (llNormalTitle != null)
                    llNormalTitle.setBackgroundColor(hasTransparentToolbar && (currentIndex == 0 || hzFeelMode) ? Color.TRANSPARENT : themeColor);
                if (toolbarInnerLine != null) {
                    toolbarInnerLine.setBackgroundColor(hasTransparentToolbar && (currentIndex == 0 || hzFeelMode) ? Color.TRANSPARENT : themeColor);
                }

                if (toolbar_top_v0 != null) {
                    toolbar_top_v0.setVisibility(View.GONE);
                }

                // The light status bar flag makes the status icons dark so they stay visible on a
                // white theme. setSystemUiVisibility replaces all previous flags, so the two
                // branches set exactly one flag each.
                if (DeviceUtils.supportsLightStatusBar()) {
                    if (themeColor == getResources().getColor(R.color.white)) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        });
        toolbarAnimator.setDuration(100);
        toolbarAnimator.start();
        toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.interpolator.linear));
        toolbarContainerAnimator = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0);
        toolbarContainerAnimator.setDuration(100);
        toolbarContainerAnimator.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.interpolator.linear));
        toolbarContainerAnimator.start();
    }

    /**
     * Rebuilds the bottom bar from scratch. The tab list comes from initBottomUserTab, so the
     * personal tab settings can change which columns appear. At most five tabs are built: 3
     * columns give 3 tabs, 8 columns give 5.
     */
    private void setupBottomTabs(ArrayList<NewColumn> columns, int initIndex) {
        ArrayList<NewColumn> finalColumns = initBottomUserTab(columns, autoSwitchFlag, personalTabIndex);
        // Old tabs are removed first so a rebuild does not append a second set. Later,
        // getChildAt(i) relies on child i being the tab added in pass i.
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }
        if (imageViews != null && imageViews.size() > 0) {
            imageViews.clear();
        }
        if (tabTextViews != null && tabTextViews.size() > 0) {
            tabTextViews.clear();
        }

        int tabCount = finalColumns != null && finalColumns.size() <= 5 ? finalColumns.size() : 5;
        final float heightDp = 52f;

        // These lists are refilled on every call, so they always describe the current set of tabs.
        // Both must already exist.
        bottomTabView.clear();
        bottomHumpIndexs.clear();

        for (int i = 0; i < tabCount; i++) {
            RelativeLayout bottomTabLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            final NewColumn column = finalColumns.get(i);
            RelativeLayout relativeLayout = bottomTabLayout.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView imageView = bottomTabLayout.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView textView = bottomTabLayout.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView up_bg = bottomTabLayout.findViewById(R.id.up_bg);
            // Only the tab whose position equals initIndex is drawn as selected.
            updateColumnTab(column, imageView, textView, initIndex == i);
            bindTabClick(relativeLayout, i, column);

            bottomTabView.add(relativeLayout);
            imageViews.add(imageView);
            tabTextViews.add(textView);
            // The personal center tab gets the raised hump background only when autoSwitchFlag is
            // "1" and the more category entry is shown.
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                boolean humpNeeded = "1".equals(autoSwitchFlag) && isMoreCategoryShown;
                layoutColumnTab(heightDp, up_bg, relativeLayout, imageView, tabCount, humpNeeded);
                if (humpNeeded) {
                    bottomHumpIndexs.add(i);
                }
            } else {
                // Any other tab is raised when its colNaviType is "2", or when it is the location
                // column and the columns have finished loading.
                boolean nextNaviTypeCondition = column.colNaviType != null
                        && ("2").equals(column.colNaviType);
                if (nextNaviTypeCondition || (i == LocationColumnPos && isColumnLoaded)) {
                    bottomHumpIndexs.add(i);
                }
                layoutColumnTab(heightDp, up_bg, relativeLayout, imageView, tabCount, nextNaviTypeCondition ||
                        (i == LocationColumnPos && isColumnLoaded));
            }
            llHomeBottomNavigationBottom.addView(bottomTabLayout);
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(initIndex == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        // With a single column there is nothing to switch between, so the whole bar is hidden.
        // This check uses the full list size, not the capped tab count.
        if (finalColumns.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
        // 广告弹窗未显示且当前栏目还没有广告记录时，加载该栏目的广告
        AdvDialogHelper advDialogHelper = PresenterProvider.getPresenter(activity);
        if (!advDialogHelper.isDialogShowing()) {
            // advMap is keyed by the column id as a string. A null entry means this column has no
            // advert record yet, so the load below runs only for a listed style and only while no
            // advert dialog is showing.
            Boolean adv = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            if ((currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("读报") ||
                    currentColumn.columnStyle.equals("外链") || currentColumn.columnStyle.equals("直播")
                    || currentColumn.columnStyle.equals("本地") || currentColumn.columnStyle.equals("生活")
                    || currentColumn.columnStyle.equals("政情") || currentColumn.columnStyle.equals("新闻icon")
                    || currentColumn.columnStyle.equals("问答+") || currentColumn.columnStyle.equals("话题+")
                    || currentColumn.columnStyle.equals("话题详情") || currentColumn.columnStyle.equals("推荐")
                    || currentColumn.columnStyle.equals("订阅") || currentColumn.columnStyle.equals("视频")
                    || currentColumn.columnStyle.equals("小视频") || currentColumn.columnStyle.equals("定位栏目")
                    || currentColumn.columnStyle.equals("电视") || currentColumn.columnStyle.equals("广播")
                    || currentColumn.columnStyle.equals("问政") || currentColumn.columnStyle.equals("活动")
                    || currentColumn.columnStyle.equals("地方") || currentColumn.columnStyle.equals("音频")
                    || currentColumn.columnStyle.equals("话题") || currentColumn.columnStyle.equals("问答")) && adv == null) {
                advDialogHelper.load(String.valueOf(currentColumn.getColumnID()));
            }
        }
    }

    /**
     * Same layout as setupBottomTabs, plus a red dot for unread interaction replies. This version
     * uses the columns exactly as passed and does not refill bottomTabView or bottomHumpIndexs.
     */
    private void setupBottomTabsWithBadges(ArrayList<NewColumn> columns, int initIndex, AccountBaseInfo.InteractionEntity interactionEntity) {
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
            //如果布局中已经存在子view，则先删除所有子view
        }
        if (imageViews != null && imageViews.size() > 0) {
            imageViews.clear();
        }
        if (tabTextViews != null && tabTextViews.size() > 0) {
            tabTextViews.clear();
        }

        int tabCount = columns != null && columns.size() <= 5 ? columns.size() : 5;
        final float heightDp = 52f;
        for (int i = 0; i < tabCount; i++) {
            RelativeLayout bottomTabLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            final NewColumn column = columns.get(i);
            RelativeLayout relativeLayout = bottomTabLayout.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView imageView = bottomTabLayout.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView textView = bottomTabLayout.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView bottom_red_dot = bottomTabLayout.findViewById(R.id.bottom_red_dot);
            ImageView up_bg = bottomTabLayout.findViewById(R.id.up_bg);
            updateColumnTab(column, imageView, textView, initIndex == i);
            bindTabClick(relativeLayout, i, column);
            imageViews.add(imageView);
            tabTextViews.add(textView);

            // The dot is shown when any one of the four reply flags equals 1. In that case, tabs
            // other than personal center keep the dot visibility set in the layout. Otherwise
            // every tab hides its dot.
            if (interactionEntity != null && (interactionEntity.getTipoffReply() == 1 || interactionEntity.getUnRedMsgReply() == 1
                    || interactionEntity.getPoliticsReply() == 1 || interactionEntity.getCommentReply() == 1)) {
                if (column.columnStyle.equalsIgnoreCase("个人中心")) {
                    bottom_red_dot.setVisibility(View.VISIBLE);
                    // When themeGray is 1, the dot is drawn in gray to match the rest of the gray
                    // theme.
                    if (appTheme.themeGray == 1) {
                        GrayFilter.apply(bottom_red_dot);
                    }
                    /*个人中心右上角红点位置调整*/
                    if (isMoreCategoryShown) {
                        // With the more category entry shown, the dot is moved to 10dp from the
                        // top and 20dp from the right. These values are converted to pixels for
                        // the current screen density.
                        RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) bottom_red_dot.getLayoutParams();
                        imageParam.topMargin = DensityUtils.dp2px(activity, 10);
                        imageParam.rightMargin = DensityUtils.dp2px(activity, 20);
                        bottom_red_dot.setLayoutParams(imageParam);
                    }
                }
            } else {
                bottom_red_dot.setVisibility(View.GONE);
            }
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                boolean humpNeeded = "1".equals(autoSwitchFlag) && isMoreCategoryShown;
                layoutColumnTab(heightDp, up_bg, relativeLayout, imageView, tabCount, humpNeeded);
            } else {
                boolean nextNaviTypeCondition = column.colNaviType != null
                        && ("2").equals(column.colNaviType);
                boolean humpNeeded = nextNaviTypeCondition || (i == LocationColumnPos && isColumnLoaded);
                layoutColumnTab(heightDp, up_bg, relativeLayout, imageView, tabCount, humpNeeded);
            }

            llHomeBottomNavigationBottom.addView(bottomTabLayout);
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(initIndex == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        if (columns.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is a static field on CreditActivity, so each call replaces the previous one. It
     * keeps a reference to this activity until it is replaced.
     */
    private void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onLocalRefresh(WebView view, String jifenValue) {
                // 积分刷新回调
                ToastUtil.show(activity, getString(R.string.home_jifen_total_title) + jifenValue);
                // After the credit balance changes, the user base info is fetched again using the
                // uid as a string. Nothing is fetched when no account is stored.
                Account mAccount = getAccountInfo();
                if (mAccount != null) {
                    UserInfoManager.getInstance().fetchUserBaseInfo(
                            "" + mAccount.getUid()
                    );
                }
            }

            @Override
            public void onCopyCode(WebView view, final String quanCode) {
                // 点击兑换按钮获取优惠券码回调
                copy(quanCode, activity);
                new MaterialDialog.Builder(activity).title(getString(R.string.home_quan_title)).content(getString(R.string.home_quan_already_title) + quanCode).positiveText(getString(R.string.base_yes)).positiveColor(themeColor).negativeText(getString(R.string.base_no)).negativeColor(themeColor).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            }

            @Override
            public void onLoginClick(WebView view, String url) {
                // 登陆回调，参数为当前商城界面的URL
                Logger.debug("initCreditsListener", "-initCreditsListener-" + url);
                // This only runs when the user is not logged in. The mall WebView is kept and
                // given the app user agent. The login screen receives the mall URL as "redirect"
                // along with the isMallCredit flag.
                if (!readApp.isLogins) {
                    webView = view;
                    webView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }
            }

            @Override
            public void onShareClick(WebView view, String title, String content, String imgUrl, String linkUrl) {
                // The share text comes from a resource template with the app name filled in. The
                // title, image and link come from the mall page.
                String shareContent = String.format(ReaderApplication.getInstace().getResources()
                        .getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources()
                        .getString(R.string.app_name));
                ShareManager.getInstance(activity).shareWebLink(shareContent, title, "",
                        imgUrl, linkUrl, null);
            }
        };
    }

    /**
     * LocationColumnPos must be a valid index into the shared AppState column list. The badge is
     * keyed by that column's id.
     */
    private void updateLocationBadge() {
        setBadgeCount(AppState.getInstance().columns.get(LocationColumnPos).columnID);
    }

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
                if (appTheme.themeGray == 1) GrayFilter.applyGrayFilter(toolbarHeader);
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
                imgNewsSubcribe.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
                imgNewsSearchIcon.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
                imgLoginBadge.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
                headerImage.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
                imgTopMenu.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
                imgTopBack.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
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
                                    PermissionUtil.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                                    PermissionUtil.hasPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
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
            if (StringUtils.isEmpty(appTheme.themTopBg) || "1".equalsIgnoreCase(IsShowToolsBarHeader)) {
                updateToolbarBackground();
            } else if (hasToolbarImage && new File(AppPaths.downloadDir + "/toolbar_image.jpg").exists()) {
                Bitmap bitmap = DrawableUtils.loadBitmap(AppPaths.downloadDir + "/toolbar_image.jpg");
                // The cached bitmap is converted to grayscale when the gray theme is on.
                setToolbarBitmapBackground(appTheme.themeGray == 1 ? DrawableUtils.tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey)) : bitmap);
            } else
                downloadToolbarImage(appTheme.themTopBg, "toolbar_image.jpg");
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
                setupBottomTabs(AppState.getInstance().columns, currentIndex);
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
                    setupBottomTabs(AppState.getInstance().columns, currentIndex);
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
                    welcomePresenter.reportEvent("click_event", "{\"bottom_tab_name\":\"" + currentColumn.getColumnName() + "\",}");
                }
                if (getResources().getBoolean(R.bool.isScroll)) {
                    startToolbarAnimations();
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
        if (appTheme.themeGray == 1) {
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

    /**
     * 设置toolbar背景
     */
    private void updateToolbarBackground() {
        // A transparent toolbar keeps whatever background it already has, so no fill or height
        // change is applied.
        if (hasTransparentToolbar) {
            return;
        }
        // 自定义ShapeDrawable
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        //设置画笔样式
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        // When a color resource is defined equal to theme_color, the runtime themeColor is used
        // instead of the resource value. This lets a changed theme reach every place configured as
        // theme_color.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            shapeDrawable.getPaint().setColor(themeColor);
        } else {
            shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolbar_bg));
        }


        // Each later check overrides the fill set before it. The order is base color, then
        // first-tab header color, then gray mode, then the toolbar-image case.
        if ((currentIndex == 0 || hzFeelMode) && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (getResources().getBoolean(R.bool.isShowLogoThemeColor)) {
                shapeDrawable.getPaint().setColor(themeColor);
            } else {
                shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolsbar_header_theme_color));
            }

        }
        if (appTheme.themeGray == 1) {
            shapeDrawable.getPaint().setColor(themeColor);
        }

        // The image case only applies off the first tab (currentIndex > 0), on tab key "1", with a
        // toolbar image or top background, on devices that can color the status bar.
        if ((hasToolbarImage || !StringUtils.isBlank(appTheme.themTopBg)) && currentIndex > 0 && "1".equalsIgnoreCase(currentTabKey) && DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            int color = getResources().getColor(R.color.toolbar_status_color);
            if (color == getResources().getColor(R.color.theme_color)) {
                color = themeColor;
            }
            if (appTheme.themeGray == 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                color = themeColor;
            }
            //设置以白色为主题，导致状态栏字体看不清
            if (color == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            shapeDrawable.getPaint().setColor(color);

        }
        Drawable[] drawables = new Drawable[1];
        drawables[0] = shapeDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        homeToolbar.setBackgroundDrawable(layerDrawable);
        // The content is laid out under the status bar, so the toolbar grows by its height. For
        // example, 46dp at density 3 is 138px, plus a 72px status bar gives 210px.
        DensityUtils.setViewHeight(homeToolbar, DensityUtils.dp2px(this, 46) + statusBarHeight);
    }

    private void setToolbarBitmapBackground(Bitmap bitmap) {
        if (hasTransparentToolbar) {
            return;
        }
        // 自定义ShapeDrawable
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        //设置画笔样式
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        // The white bottom layer shows through wherever the bitmap is transparent or does not
        // cover the toolbar.
        shapeDrawable.getPaint().setColor(Color.WHITE);

        Drawable[] drawables = new Drawable[2];
        drawables[0] = shapeDrawable;
        // The second layer is drawn over the first, so the bitmap sits on top of the white fill.
        drawables[1] = new BitmapDrawable(bitmap);
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        homeToolbar.setBackgroundDrawable(layerDrawable);
        DensityUtils.setViewHeight(homeToolbar, DensityUtils.dp2px(this, 46) + statusBarHeight);
    }

    private void updateColumnTab(NewColumn channel, ImageView iconView, TextView textView, boolean isSelected) {
        // Style 1 gives normal tabs separate checked and unchecked image URLs. The personal-center
        // tab always goes to the other branch.
        if (getResources().getInteger(R.integer.news_tab_style) == 1 && !"个人中心".equalsIgnoreCase(channel.columnStyle)) {
            String iconUrl = "";
            String selectedUrl = "";
            if (isSelected) {
                selectedUrl = channel.imgUrl;

            } else {
                // Inside this branch the ternary is always true, so imgUrlUncheck is used.
                iconUrl = getResources().getInteger(R.integer.news_tab_style) == 1 ? channel.imgUrlUncheck : channel.imgUrl;
            }

            if (isSelected) {
                // A blank URL falls back to the bundled bottom_new_normal drawable.
                Glide.with(activity).load(StringUtils.isBlank(selectedUrl) ? R.drawable.bottom_new_normal : selectedUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // A custom target sets the drawable itself so the gray filter can
                                // be applied again after every load replaces the image.
                                iconView.setImageDrawable(resource);
                                if (appTheme.themeGray == 1) {
                                    GrayFilter.applyGray(iconView);
                                }
                            }
                        });

            } else {
                Glide.with(activity).load(StringUtils.isBlank(iconUrl) ? R.drawable.bottom_new_normal : iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (appTheme.themeGray == 1) {
                                    GrayFilter.applyGray(iconView);
                                }
                            }
                        });
            }


        } else {
            String iconUrl = "";
            String selectedUrl = "";
            if ("个人中心".equalsIgnoreCase(channel.columnStyle)) {
                // For the personal-center tab the icon sources are userTabIcon when selected and
                // userTabUncheckIcon otherwise. If blank, they fall back to drawables chosen by
                // news_head_icon_style.
                selectedUrl = this.userTabIcon;
                iconUrl = this.userTabUncheckIcon;
            } else {
                iconUrl = channel.imgUrl;
                selectedUrl = channel.imgUrl;
            }


            if (isSelected) {
                Glide.with(activity).load(StringUtils.isBlank(selectedUrl) ?
                        ("个人中心".equalsIgnoreCase(channel.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected) : R.drawable.bottom_new_normal) : selectedUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (appTheme.themeGray == 1) {
                                    GrayFilter.applyGray(iconView);
                                }
                            }
                        });

            } else {
                // 个人中心未选择状态的图标（新版）
                // 个人中心未选择状态的图标 (老版)
                Glide.with(activity)
                        .load(StringUtils.isBlank(iconUrl) ?
                                ("个人中心".equalsIgnoreCase(channel.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal) : R.drawable.icon_tab_user_nomal_new) : iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (appTheme.themeGray == 1) {
                                    GrayFilter.applyGray(iconView);
                                }
                            }
                        });
            }

        }
        textView.setText(channel.columnName);
        // Only the selected tab's label takes themeColor; the others are gray.
        textView.setTextColor(isSelected ? themeColor : getResources().getColor(R.color.gray));
    }

    private void layoutColumnTab(float indicatorWidthDp, ImageView indicator, RelativeLayout tabContainer, ImageView iconView, int tabCount, boolean isSelected) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int tabWidth = 0;
        int margin = 0;
        // A tabCount of 0 leaves width and margin at 0 and avoids dividing by zero.
        if (tabCount != 0) {
            tabWidth = screenWidth / tabCount;
            // The margin centers the indicator in one tab. For example, 1080px / 5 tabs = 216px; a
            // 20dp indicator at density 3 is 60px, so the margin is (216 - 60) / 2 = 78px.
            margin = (int) ((tabWidth - DensityUtils.dp2px(this, indicatorWidthDp)) * 0.5);
        }
        if (isSelected) {
            // 选中的tab显示指示条
            RelativeLayout.LayoutParams indicatorParam = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            indicatorParam.setMargins(margin, 0, margin, 0);
            indicator.setVisibility(View.VISIBLE);
            // The selected tab takes weight 1.0 with zero width and a fixed 59dp height.
            // Unselected tabs get a fixed width of screenWidth / tabCount and match the parent
            // height.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(this, 0), DensityUtils.dp2px(this, 59), 1.0f);
            tabContainer.setClipChildren(false);
            tabContainer.setLayoutParams(param);
            tabContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT);

            RelativeLayout.LayoutParams ivParam = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this, 30), DensityUtils.dp2px(this, 30));
            ivParam.setMargins(DensityUtils.dp2px(this, 6), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 6), DensityUtils.dp2px(this, 2));
            ivParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconView.setLayoutParams(ivParam);

        } else {
            // 未选中的tab隐藏指示条
            indicator.setVisibility(View.GONE);
            tabContainer.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }

    }


    private void updateWxMsg(HomeWxResponse.WxListEntity wxListEntity) {
        this.wxListEntity = wxListEntity;
        // The icon is only shown on the first tab or in hzFeelMode. The image loads only when a
        // URL is present.
        if (wxListEntity.getWxMsgID() > 0 && (currentIndex == 0 || hzFeelMode)) {
            imgWxHomeMsg.setVisibility(View.VISIBLE);
            imgWxHomeMsg.setOnClickListener(this);
            if (!StringUtils.isBlank(wxListEntity.getWxMsgImg())) {
                Glide.with(activity).load(wxListEntity.getWxMsgImg()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imgWxHomeMsg);
            } else {
                hasWxMsg = false;
            }
        }

        // This runs after the block above. For any id > 0 hasWxMsg ends true, even when the image
        // URL was blank. For id <= 0 it is left unchanged.
        if (wxListEntity.getWxMsgID() > 0) {
            hasWxMsg = true;
            if (appTheme.themeGray == 1) {
                GrayFilter.applyGray(imgWxHomeMsg);
            }
        }
    }


    private void refreshAccount() {
        account = getAccountInfo();
        // A missing or unsuccessful account clears the login flag and the cached "login" entry.
        if (account == null || !account.isSuccess()) {
            readApp.isLogins = false;
            mCache.remove("login");
        } else {
            // The fallback nickname is the app name plus the last 6 digits of the mobile number.
            // For example, "13800001234" gives app_name + "001234". A mobile number shorter than 6
            // characters makes substring throw.
            if (StringUtils.isBlank(account.getNickName()) && !StringUtils.isBlank(account.getMobile())) {
                account.setNickName(getString(R.string.app_name) + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));
            }
            readApp.isLogins = true;
            /*
            如果是第三方登录，需要设置第三方登录
             */
            if (account.isIsThirdPartyLogin()) {
                // This only ever sets the third-party flag to true; it is never cleared here.
                readApp.isLoginOthers = true;
            }

            if (ReaderApplication.getInstace().isLogins && account != null) {
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-JifenBehaviorService-login");
                UserInfoManager.getInstance().commitUserBehavior("2", "0");

                // 请求用户信息 首页"我的"右上角的小红点需要用
                if (currentIndex == 0 || hzFeelMode) if (imgMsgDotRight != null)
                    UserInfoManager.getInstance().fetchUserBaseInfo(readApp.getAccountInfo().getUid() + "");


            }
            // The account event is only posted on the logged-in path, after the flags above are
            // set.
            EventBus.getDefault().post(new EventMessages.AccountEvent(account));

        }
    }

    /**
     * 沉浸式
     */

    private void updateStatusBar() {
        if (DeviceUtils.supportsStatusBarColor()) {

            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            /*
            使内容显示在状态栏下
             */
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            int color = getResources().getColor(R.color.toolbar_status_color);
            // && binds tighter than ||. themeColor is used either when autoSwitchFlag is "1" and
            // personalTabIndex equals currentIndex as a string, or when the status color resource
            // equals theme_color. personalTabIndex is only read when autoSwitchFlag is "1".
            if ("1".equals(autoSwitchFlag) && personalTabIndex.equals(currentIndex + "") || color == getResources().getColor(R.color.theme_color)) {
                color = themeColor;
            }
            if (appTheme.themeGray == 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                color = themeColor;
            }
            // With a toolbar image or top background the status bar is transparent so the image
            // shows beneath it. This overrides the gray-mode color.
            if (hasToolbarImage || !StringUtils.isBlank(appTheme.themTopBg)) {
                color = getResources().getColor(R.color.transparent);
            }
            //设置以白色为主题，导致状态栏字体看不清
            if (color == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
                // This replaces the earlier flags and drops LAYOUT_STABLE.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.setStatusBarColor(color);
        }


    }

    private void updateSearchBarStyle() {
        // Only tab key "1" restyles the column and search buttons; other keys leave them
        // unchanged.
        if ("1".equalsIgnoreCase(currentTabKey)) {
            if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)
                    && appTheme.themeGray != 1) {
                customColumnIcon.setBackgroundColor(themeColor);
                imgLoginBadge.setBackgroundColor(themeColor);
            } else if (appTheme.themeGray != 1) {
                customColumnIcon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
                imgLoginBadge.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
            }
            customColumnIcon.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(iconTintColor)));
            imgLoginBadge.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(iconTintColor)));

            // The second color set (the "2" resources) overrides the first only on the first tab
            // or in hzFeelMode, and only when isChangeSubColumnColor is "1".
            if ("1".equalsIgnoreCase(currentTabKey) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor)) && (currentIndex == 0 || hzFeelMode)) {
                if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)
                        && appTheme.themeGray != 1) {
                    customColumnIcon.setBackgroundColor(themeColor);
                    imgLoginBadge.setBackgroundColor(themeColor);
                } else if (appTheme.themeGray != 1) {
                    customColumnIcon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    imgLoginBadge.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                }
                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)  && appTheme.themeGray != 1) {
                    customColumnIcon.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(themeColor)));
                    imgLoginBadge.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(themeColor)));
                } else if (appTheme.themeGray != 1) {
                    customColumnIcon.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
                    imgLoginBadge.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
                }

                if (appTheme.themeGray == 1) {
                    imgLoginBadge.setBackgroundColor(getResources().getColor(R.color.white));
                    // setColorFilter stays on the view until it is replaced. In gray mode the
                    // column icon is later filtered with themeColor.
                    customColumnIcon.setColorFilter(getResources().getColor(R.color.white));
                    imgLoginBadge.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(themeColor)));
                }
            } else {
                if (appTheme.themeGray == 1) {
                    imgLoginBadge.setBackgroundColor(themeColor);
                }

            }
            // In gray mode this runs last, so customColumnIcon always ends on a white background
            // with a themeColor filter while on tab "1".
            if (appTheme.themeGray == 1) {
                if ("1".equalsIgnoreCase(currentTabKey)) {
                    customColumnIcon.setBackgroundColor(Color.WHITE);
                    customColumnIcon.setColorFilter(themeColor);
                } else {
                    customColumnIcon.setBackgroundColor(themeColor);
                }
            }

        }
    }


    private void updateToolbarPadding() {
        // && binds tighter than ||. The padding is added when a non-transparent toolbar has a top
        // background, or when off the first tab outside hzFeelMode.
        if (!hasTransparentToolbar && StringUtils.isNotBlank(appTheme.themTopBg) || currentIndex != 0 && !hzFeelMode) {
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
    }


    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The package is passed under both the platform extra and the "app_package"/"app_uid"
            // keys, so settings screens that read either set of keys can find this app.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }

    }

    /**
     * 显示栏目内容
     */
    private void showColumnFragment(NewColumn column, int position, int tag) {
        // Picks the fragment for the column's style, creating and caching it on first use, and
        // commits everything in one transaction. tagName and attid are the same string, so the tag
        // in the container always matches the map key. A style that matches no branch adds
        // nothing, and the transaction then holds only what hideFragments queued.
        currentColumnId = column.columnID;
        String tagName = currentColumnId + "";//fragment的tag,标记fragment
        String columnName = column.columnName;
        String columnStyle = column.columnStyle;
        String attid = column.columnID + "";
        setToolBarShowContent(column);
        // hideFragments gets this same transaction before the chosen fragment is added or reused,
        // so both sets of changes are committed together.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // The tag argument is used only here, paired with position.
        EventBus.getDefault().postSticky(new EventMessages.IntPairEvent(tag, position));
        String isShowIcon = "0";

        // Worked values for 新闻icon. With currentTabKey "1", position 0 gives "2" whatever
        // hzFeelMode is, and a later position gives "1" only when hzFeelMode is off. With any
        // other tab key the result is always "1". Every other style keeps "0". currentTabKey must
        // be non-null when the style is 新闻icon.
        if (!"新闻icon".equalsIgnoreCase(columnStyle)) {
            isShowIcon = "0";
        } else {
            if (!currentTabKey.equals("1") || position != 0 && !hzFeelMode) {
                isShowIcon = "1";
            } else {
                isShowIcon = "2";
            }
        }
        //移除首页定位栏目的缓存
        if (position != 0) {
            // Runs only when switching to a non-first column while the location column sits at
            // position 0 and hasHomeLocation is false. The fragment tagged with the location
            // column's id goes to the transaction, and its map entry is dropped. The next visit to
            // that column through this method therefore builds a new NewsViewPagerFragment.
            if (LocationColumnPos == 0 && !hasHomeLocation) {
                if (newsFragments.size() > 0 && ReaderApplication.homeLocationColumn != null) {
                    List<Fragment> list = fragmentManager.getFragments();
                    // Only the first fragment whose tag matches is handled. The map entry is
                    // removed even when no tagged fragment is found.
                    for (int i = 0; i < list.size(); i++) {
                        Fragment fragment = list.get(i);
                        if ((ReaderApplication.homeLocationColumn != null) && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(ReaderApplication.homeLocationColumn.getColumnID() + "")) {
                            transaction.hide(fragment);
                            break;
                        }
                    }
                    newsFragments.remove(ReaderApplication.homeLocationColumn.getColumnID() + "");
                }
            }
        }

        // Both news styles share newsFragments. Unlike the other styles, NewsViewPagerFragment is
        // always built with the toolbar views, plus layoutContainer and imgFloatingHomeMsg,
        // whatever R.bool.isScroll says.
        if ("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle)) {
            if (newsFragments.get(attid) != null) {
                transaction.show(newsFragments.get(attid));
                NewsViewPagerFragment newsViewPagerFragment = newsFragments.get(attid);
                // showCurrentAdv runs only when a cached fragment is reused, not when the fragment
                // is first created.
                newsViewPagerFragment.showCurrentAdv();
            } else {
                NewsViewPagerFragment fragment = new NewsViewPagerFragment(homeToolbar,
                        layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0, layoutContainer, imgFloatingHomeMsg);

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", position);
                // True only for the position stored in LocationColumnPos.
                bundle.putBoolean("isHomeLocation", position == LocationColumnPos);
                fragment.setArguments(bundle);

                transaction.add(R.id.container, fragment, tagName);
                newsFragments.put(attid, fragment);
            }
            // A freshly created fragment is never hidden, so creating one always posts the
            // visible-column event. For a reused fragment, the result depends on its hidden state
            // at this point.
            if (!newsFragments.get(attid).isHidden()) {
                Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-ListViewToTopMessageEvent-" + attid);
                postVisibleColumnEvent();
            }
        } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
            if (activitesFragments.get(attid) != null) {
                transaction.show(activitesFragments.get(attid));
            } else {
                Fragment fragment = null;
                // The toolbar-aware constructor is used only when three things hold:
                // R.bool.isScroll is true, the column is first or hzFeelMode is on, and
                // isShowToolsBarHeader is "1". Every other case uses the no-argument constructor.
                // The branches below repeat the same rule.
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new ActivitesViewPagerFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new ActivitesViewPagerFragment();
                    }
                } else {
                    fragment = new ActivitesViewPagerFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", column.columnID);
                bundle.putSerializable("column", column);
                bundle.putString("theParentColumnName", column.columnName);
                bundle.putString("activites_ismine", "0");
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", position);
                bundle.putBoolean("isLvOneColumn", true);
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                // The cast holds because both constructors above build an
                // ActivitesViewPagerFragment.
                activitesFragments.put(attid, (ActivitesViewPagerFragment) fragment);

            }
        } else if ("地方".equalsIgnoreCase(column.columnStyle)) {
            if (localFragments.get(attid) != null) {
                transaction.show(localFragments.get(attid));
            } else {
                LocalFragment fragment = new LocalFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", column.columnID);
                bundle.putSerializable("column", column);
                bundle.putString("theParentColumnName", column.columnName);
                bundle.putInt("spanCount", column.lifeColumnRowNum);
                bundle.putString("activites_ismine", "0");
                bundle.putString("isShowIcon", isShowIcon);

                bundle.putInt("currentIndex", position);

                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                localFragments.put(attid, fragment);
            }
        } else if ("读报".equalsIgnoreCase(columnStyle)) {
            // epaper_style 1 selects EpaperFragment2, and any other value uses EpaperFragment. The
            // two types are cached in separate maps.
            boolean newStyle = getResources().getInteger(R.integer.epaper_style) == 1;
            if (newStyle) {
                if (epaperDetailFragments.get(attid) != null) {
                    transaction.show(epaperDetailFragments.get(attid));
                } else {
                    Fragment fragment;
                    fragment = new EpaperFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putBoolean("isHome", true);
                    bundle.putString("leftOrTab", homeStyleKey);
                    bundle.putString("ColumnLvPosition", "1");
                    bundle.putBoolean("showDotStarted", hasLoginEntry);
                    bundle.putInt("staBarHeight", statusBarHeight);
                    bundle.putString("columnId", attid);
                    fragment.setArguments(bundle);
                    epaperDetailFragments.put(attid, (EpaperFragment2) fragment);
                    transaction.add(R.id.container, fragment, tagName);
                    // currentEpaperKey changes only when an epaper fragment is created. Reusing a
                    // cached one leaves it on whichever epaper fragment was created last.
                    currentEpaperKey = tagName;
                }
            } else {
                if (epaperFragments.get(attid) != null) {
                    transaction.show(epaperFragments.get(attid));
                } else {
                    Fragment fragment = null;
                    if (getResources().getBoolean(R.bool.isScroll)) {
                        if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new EpaperFragment(homeToolbar,
                                    layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                        } else {
                            fragment = new EpaperFragment();
                        }
                    } else {
                        fragment = new EpaperFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("leftOrTab", homeStyleKey);
                    bundle.putBoolean("showDotStarted", hasLoginEntry);
                    bundle.putInt("staBarHeight", statusBarHeight);
                    bundle.putString("columnId", attid);
                    fragment.setArguments(bundle);
                    epaperFragments.put(attid, (EpaperFragment) fragment);

                    transaction.add(R.id.container, fragment, tagName);
                    currentEpaperKey = tagName;

                }
            }
        } else if ("服务".equalsIgnoreCase(columnStyle)) {

            if (homeServiceFragments.get(attid) != null) {
                transaction.show(homeServiceFragments.get(attid));
            } else {
                Fragment homeServiceFragment = null;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeServiceFragment = new HomeServiceFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        homeServiceFragment = new HomeServiceFragment();
                    }
                } else {
                    homeServiceFragment = new HomeServiceFragment();
                }
                Bundle bundle = new Bundle();
                // This style creates its fragment with isHomeScroll false. The web view built
                // after a failed askPlusColumn parse also passes false.
                bundle.putBoolean("isHomeScroll", false);
                bundle.putInt("thisAttID", currentColumnId);

                homeServiceFragment.setArguments(bundle);
                transaction.add(R.id.container, homeServiceFragment, tagName);
                homeServiceFragments.put(attid, (HomeServiceFragment) homeServiceFragment);
            }
        } else if ("服务分类".equalsIgnoreCase(columnStyle)) {

            if (serviceFragments.get(attid) != null) {
                transaction.show(serviceFragments.get(attid));
            } else {
                Fragment homeServiceFragment = null;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeServiceFragment = new HomeServiceFragment2(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        homeServiceFragment = new HomeServiceFragment2();
                    }
                } else {
                    homeServiceFragment = new HomeServiceFragment2();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                homeServiceFragment.setArguments(bundle);
                transaction.add(R.id.container, homeServiceFragment, tagName);
                serviceFragments.put(attid, (HomeServiceFragment2) homeServiceFragment);
            }
        } else if ("书架".equalsIgnoreCase(columnStyle)) {
            if (bookCaseFragments.get(attid) != null) {
                transaction.show(bookCaseFragments.get(attid));
            } else {
                Fragment homeServiceFragment = null;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeServiceFragment = new HomeServiceBookCaseFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        homeServiceFragment = new HomeServiceBookCaseFragment();
                    }
                } else {
                    homeServiceFragment = new HomeServiceBookCaseFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putSerializable("NewColumn", column);
                homeServiceFragment.setArguments(bundle);
                transaction.add(R.id.container, homeServiceFragment, tagName);
                bookCaseFragments.put(attid, (HomeServiceBookCaseFragment) homeServiceFragment);
            }
        } else if ("外链".equalsIgnoreCase(columnStyle)) {
            // isYouZan is true only when keyword is JSON whose "isYouZan" reads as the integer 1.
            // A null or non-JSON keyword, a missing key or a non-numeric value all end in the
            // catch and leave it false.
            boolean isYouZan = false;
            String keyword = column.keyword;


            try {
                JSONObject json = new JSONObject(keyword);
                int flag = json.getInt("isYouZan");
                if (flag == 1) {
                    isYouZan = true;
                }
            } catch (Exception e) {
                isYouZan = false;
            }


            if (isYouZan) {
                if (youzanFragments.get(attid) != null) {
                    transaction.show(youzanFragments.get(attid));
                } else {
                    Fragment fragment;
                    if (getResources().getBoolean(R.bool.isScroll)) {
                        if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new YouzanFragment(homeToolbar,
                                    layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                        } else {
                            fragment = new YouzanFragment();
                        }
                    } else {
                        fragment = new YouzanFragment();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", currentColumnId);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("url", column.linkUrl);
                    bundle.putString("isYouZan", column.keyword);
                    fragment.setArguments(bundle);
                    transaction.add(R.id.container, fragment, tagName);
                    youzanFragments.put(attid, (YouzanFragment) fragment);
                }
            } else {
                // The lookup order matters. A column id already cached as a web view, ask detail,
                // topic discussion or topic detail fragment is reused as that type, even if
                // linkUrl would now parse differently. linkUrl must be non-null for the checks
                // below.
                if (webViewFragments.get(attid) != null) {
                    transaction.show(webViewFragments.get(attid));
                } else if (askBarDetailFragments.get(attid) != null) {
                    transaction.show(askBarDetailFragments.get(attid));
                } else if (topicDiscussFragments.get(attid) != null) {
                    transaction.show(topicDiscussFragments.get(attid));
                } else if (topicColumnDetailFragments.get(attid) != null) {
                    transaction.show(topicColumnDetailFragments.get(attid));
                } else if (column.linkUrl.contains("askPlusColumn")) {
                    /*    外链跳转问答详情*/
                    try {
                        // Example: "…askPlusColumn?newsid=123_<sid>" leaves "newsid=123_<sid>",
                        // then "123_<sid>", then "123", where <sid> is the post_sid string. Two
                        // cases throw and send the column to the catch, which shows it as a plain
                        // web view: nothing after "askPlusColumn?", or an id that is not a number.
                        String indexLink = column.linkUrl.split("askPlusColumn\\?")[1];
                        indexLink = indexLink.replace("newsid=", "");
                        indexLink = indexLink.replace("_" + getResources().getString(R.string.post_sid), "");
                        Fragment fragment;
                        if (getResources().getBoolean(R.bool.isScroll)) {
                            if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new AskBarPlusDetailFragment(homeToolbar,
                                        layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                            } else {
                                fragment = new AskBarPlusDetailFragment();
                            }
                        } else {
                            fragment = new AskBarPlusDetailFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHome", true);
                        bundle.putBoolean("isHomeScroll", true);
                        // parseInt also limits the id to the int range. A larger number throws
                        // into the catch.
                        bundle.putInt("news_id", Integer.parseInt(indexLink));
                        bundle.putString("news_title", column.columnName);

                        fragment.setArguments(bundle);
                        transaction.add(R.id.container, fragment, tagName);
                        askBarDetailFragments.put(attid, (AskBarPlusDetailFragment) fragment);
                    } catch (Exception e) {
                        // On a parse failure the column is cached as a web view. Later visits find
                        // it in webViewFragments first and never retry the parse.
                        e.printStackTrace();
                        //解析失败时按普通外链显示
                        Fragment fragment;
                        if (getResources().getBoolean(R.bool.isScroll)) {
                            if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new HomeWebViewFragment(homeToolbar,
                                        layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                            } else {
                                fragment = new HomeWebViewFragment();
                            }
                        } else {
                            fragment = new HomeWebViewFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHomeScroll", false);
                        bundle.putInt("thisAttID", currentColumnId);
                        bundle.putString("theParentColumnName", columnName);
                        bundle.putString("description", column.description);
                        bundle.putString("url", column.linkUrl);
                        bundle.putString("isYouZan", column.keyword);
                        fragment.setArguments(bundle);
                        transaction.add(R.id.container, fragment, tagName);
                        webViewFragments.put(attid, (HomeWebViewFragment) fragment);
                    }
                } else if (column.linkUrl.contains("topicColumn")) {
                    try {
                        // split treats urlFlag as a regular expression, so characters in post_sid
                        // that have regex meaning change the match. Example:
                        // "…topicColumn/<sid>/12/34" yields ["12", "34"] and a discussion
                        // fragment, while "…topicColumn/<sid>/12" yields ["12"] and a topic detail
                        // fragment. A URL lacking the full flag throws on [1] and ends up as a
                        // plain web view.
                        String urlFlag = "topicColumn" + "/" + getResources().getString(R.string.post_sid) + "/";
                        String topicIDs = column.linkUrl.split(urlFlag)[1];
                        //话题id，可能为topicid  或 topicid/discussid
                        topicIDs = topicIDs.replace(urlFlag, "");
                        String[] array = topicIDs.split("/");

                        // Example keywords: two parts give "{topicDetailID:12,discussID:34}", and
                        // one part gives "{topicDetailID:12}". The ints serve only as a check: a
                        // non-numeric id throws and sends the column to the catch. An empty
                        // remainder splits to one empty string and fails the same way.
                        String topicKeyword = "{";
                        /*话题id  │ 话题id/话题详情id */
                        if (array.length >= 2) {
                            for (int i = 0; i < array.length; i++) {
                                if (i == 0) {
                                    int topicID = Integer.parseInt(array[0]);
                                    topicKeyword = topicKeyword + "topicDetailID:" + array[0];
                                } else {
                                    int discussID = Integer.parseInt(array[1]);
                                    topicKeyword = topicKeyword + ",discussID:" + array[1] + "}";
                                }
                            }
                        } else {
                            for (int i = 0; i < array.length; i++) {
                                if (i == 0) {
                                    int topicID = Integer.parseInt(array[0]);
                                    topicKeyword = topicKeyword + "topicDetailID:" + array[0] + "}";
                                }
                            }
                        }
                        // This overwrites keyword on the column object that was passed in, before
                        // it is converted for the bundle. The caller's column keeps the built
                        // string.
                        column.keyword = topicKeyword;
                        if (array.length >= 2) {
                            Fragment fragment;
                            if (getResources().getBoolean(R.bool.isScroll)) {
                                if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    fragment = new TopicDiscussDetailFragment(homeToolbar,
                                            layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                                } else {
                                    fragment = new TopicDiscussDetailFragment();
                                }
                            } else {
                                fragment = new TopicDiscussDetailFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                            bundle.putBoolean("isHome", true);
                            bundle.putString("topicTitle", column.fullColumn);
                            fragment.setArguments(bundle);
                            transaction.add(R.id.container, fragment, tagName);
                            topicDiscussFragments.put(attid, (TopicDiscussDetailFragment) fragment);
                        } else {
                            Fragment fragment;
                            if (getResources().getBoolean(R.bool.isScroll)) {
                                if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    fragment = new TopicPlusColumnDetailRvFragment(homeToolbar,
                                            layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                                } else {
                                    fragment = new TopicPlusColumnDetailRvFragment();
                                }
                            } else {
                                fragment = new TopicPlusColumnDetailRvFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                            bundle.putBoolean("isHome", true);
                            bundle.putString("topicTitle", column.fullColumn);
                            fragment.setArguments(bundle);
                            transaction.add(R.id.container, fragment, tagName);
                            topicColumnDetailFragments.put(attid, (TopicPlusColumnDetailRvFragment) fragment);
                        }
                    } catch (Exception e) {
                        // As with the ask link, a failed topic parse caches a web view that later
                        // visits reuse without parsing again.
                        e.printStackTrace();
                        //解析失败时按普通外链显示
                        Fragment fragment;
                        if (getResources().getBoolean(R.bool.isScroll)) {
                            if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new HomeWebViewFragment(homeToolbar,
                                        layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                            } else {
                                fragment = new HomeWebViewFragment();
                            }
                        } else {
                            fragment = new HomeWebViewFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", currentColumnId);
                        bundle.putString("theParentColumnName", columnName);
                        bundle.putString("description", column.description);
                        bundle.putString("url", column.linkUrl);
                        bundle.putString("isYouZan", column.keyword);
                        fragment.setArguments(bundle);
                        transaction.add(R.id.container, fragment, tagName);
                        webViewFragments.put(attid, (HomeWebViewFragment) fragment);
                    }
                } else {
                    Fragment fragment;
                    if (getResources().getBoolean(R.bool.isScroll)) {
                        if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new HomeWebViewFragment(homeToolbar,
                                    layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                        } else {
                            fragment = new HomeWebViewFragment();
                        }
                    } else {
                        fragment = new HomeWebViewFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", currentColumnId);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("description", column.description);
                    bundle.putString("url", column.linkUrl);
                    bundle.putString("isYouZan", column.keyword);
                    fragment.setArguments(bundle);
                    transaction.add(R.id.container, fragment, tagName);
                    webViewFragments.put(attid, (HomeWebViewFragment) fragment);
                }
            }
            // Runs for every 外链 column, whether its fragment was cached or newly created.
            setYouZanWebViewBack(false);

        } else if ("报料".equalsIgnoreCase(columnStyle)) {
            // Both tip-off maps are checked before tipOffType, so a column keeps whichever
            // fragment type it got first, even if tipOffType changes later. Type 1 builds
            // HomeBaoliaoFragment, and any other value builds the list.
            if (baoliaoListFragments.get(attid) != null) {
                transaction.show(baoliaoListFragments.get(attid));
            } else if (baoliaoFragments.get(attid) != null) {
                transaction.show(baoliaoFragments.get(attid));
            } else if (column.getTipOffType() == 1) {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new HomeBaoliaoFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new HomeBaoliaoFragment();
                    }
                } else {
                    fragment = new HomeBaoliaoFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", columnName);
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                baoliaoFragments.put(attid, (HomeBaoliaoFragment) fragment);
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new BaoliaoListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new BaoliaoListFragment();
                    }

                } else {
                    fragment = new BaoliaoListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", column.columnID);
                bundle.putString("theParentColumnName", column.columnName);
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                baoliaoListFragments.put(attid, (BaoliaoListFragment) fragment);
            }
        } else if ("音频".equalsIgnoreCase(columnStyle)) {
            if (audioListFragments.get(attid) != null) {
                transaction.show(audioListFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new AudioListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new AudioListFragment();
                    }
                } else {
                    fragment = new AudioListFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                // Unlike most styles, the id goes in as a string under "columnID".
                bundle.putString("columnID", attid);
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                audioListFragments.put(attid, (AudioListFragment) fragment);
            }
        } else if ("直播".equalsIgnoreCase(columnStyle) || "推荐".equalsIgnoreCase(columnStyle) || "生活".equalsIgnoreCase(columnStyle)) {
            if (newsListFragments.get(attid) != null) {
                transaction.show(newsListFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new NewsColumnListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                } else {
                    fragment = new NewsColumnListFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                newsListFragments.put(attid, (NewsColumnListFragment) fragment);
            }
            if (!newsListFragments.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }

        } else if ("政情".equalsIgnoreCase(columnStyle)) {

            if (politicalFragments.get(attid) != null) {
                transaction.show(politicalFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new FlutterPoliticalFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new FlutterPoliticalFragment();
                    }
                } else {
                    fragment = new FlutterPoliticalFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", columnName);
                bundle.putBoolean("isLv1Column", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                politicalFragments.put(attid, (FlutterPoliticalFragment) fragment);
            }

        } else if ("积分商城".equalsIgnoreCase(columnStyle)) {

            if (scoreMallFragments.get(attid) != null) {
                transaction.show(scoreMallFragments.get(attid));
                // Only the reuse path can post the refresh event. A freshly created mall fragment
                // does not get it.
                if (shouldRefreshScoreMall()) {
                    EventBus.getDefault().post(new EventMessages.BoolFlagFourthEvent(true));
                }
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new HomeScoreMallFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new HomeScoreMallFragment();
                    }
                } else {
                    fragment = new HomeScoreMallFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                scoreMallFragments.put(attid, (HomeScoreMallFragment) fragment);
            }
            // These toolbar changes run on every visit to the mall column, cached or new. The
            // header image and message layout are hidden only when homeStyleKey is "1".
            // imgTopMenu, imgTopBack and imgTitleIcon must be non-null here.
            imgTopMenu.setVisibility(View.VISIBLE);
            imgTopBack.setVisibility(View.VISIBLE);
            if ("1".equals(homeStyleKey)) {
                headerImage.setVisibility(View.INVISIBLE);
                msgLayout.setVisibility(View.INVISIBLE);
            }
            imgTitleIcon.setVisibility(View.INVISIBLE);
            Logger.info("img_score_rank", "VISIBLE");
        } else if ("问答+".equalsIgnoreCase(columnStyle)) {
            if (askBarColumnListFragments.get(attid) != null) {
                transaction.show(askBarColumnListFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new AskBarPlusColumnListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new AskBarPlusColumnListFragment();
                    }
                } else {
                    fragment = new AskBarPlusColumnListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                askBarColumnListFragments.put(attid, (AskBarPlusColumnListFragment) fragment);
            }
            if (!askBarColumnListFragments.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("话题+".equalsIgnoreCase(columnStyle)) {
            if (topicColumnListFragments.get(attid) != null) {
                transaction.show(topicColumnListFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new TopicPlusColumnListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new TopicPlusColumnListFragment();
                    }
                } else {
                    fragment = new TopicPlusColumnListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                topicColumnListFragments.put(attid, (TopicPlusColumnListFragment) fragment);
            }
            if (!topicColumnListFragments.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("话题详情".equals(columnStyle)) {
            if (topicDetailFragments.get(attid) != null) {
                transaction.show(topicDetailFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new TopicPlusColumnDetailRvFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new TopicPlusColumnDetailRvFragment();
                    }
                } else {
                    fragment = new TopicPlusColumnDetailRvFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                topicDetailFragments.put(attid, (TopicPlusColumnDetailRvFragment) fragment);
            }
            if (!topicDetailFragments.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
            if (userCenterFragments.get(attid) != null) {
                // The event is posted only when an existing user center fragment is reused, and
                // before the cached fragment goes to the transaction.
                EventBus.getDefault().post(new EventMessages.BoolFlagSixthEvent(true));
                transaction.show(userCenterFragments.get(attid));
            } else {
                // The new instance is also kept in the public userCenterFragmentK field. This
                // style never gets the toolbar-aware constructor.
                userCenterFragmentK = new HomeUserCenterFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                userCenterFragmentK.setArguments(bundle);
                transaction.add(R.id.container, userCenterFragmentK, tagName);
                userCenterFragments.put(attid, userCenterFragmentK);
            }

        } else if ("订阅".equalsIgnoreCase(columnStyle)) {
            if (subscribeFragments.get(attid) != null) {
                transaction.show(subscribeFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new SubListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new SubListFragment();
                    }
                } else {
                    fragment = new SubListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                subscribeFragments.put(attid, (SubListFragment) fragment);
            }
            if (!subscribeFragments.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("问政".equalsIgnoreCase(columnStyle)) {
            // politicsType 0 selects AskPoliticalParentFragment, and any other value selects
            // AskPoliticalListFragment. Each type has its own map.
            int mPoliticsType = column.politicsType;
            if (mPoliticsType == 0) {
                if (askPoliticalParentFragments.get(attid) != null) {
                    transaction.show(askPoliticalParentFragments.get(attid));
                } else {
                    Fragment fragment;
                    if (getResources().getBoolean(R.bool.isScroll)) {
                        if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new AskPoliticalParentFragment(homeToolbar,
                                    layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                    } else {
                        fragment = new AskPoliticalParentFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("columnName", column.columnName);
                    bundle.putString("isShowIcon", isShowIcon);
                    bundle.putInt("currentIndex", position);

                    bundle.putBoolean("isMyPolitical", false);
                    bundle.putSerializable("column", column);
                    fragment.setArguments(bundle);

                    transaction.add(R.id.container, fragment, tagName);
                    askPoliticalParentFragments.put(attid, (AskPoliticalParentFragment) fragment);
                }
            } else {
                if (askPoliticalListFragments.get(attid) != null) {
                    transaction.show(askPoliticalListFragments.get(attid));
                } else {
                    // Only type 1 turns on the ask button. Other non-zero types pass their number
                    // as a string, so 2 becomes "2".
                    String type = mPoliticsType + "";
                    boolean showAskPoliticalButton = false;
                    if (mPoliticsType == 0) {
                        type = "";
                    } else if (mPoliticsType == 1) {
                        type = mPoliticsType + "";
                        showAskPoliticalButton = true;
                    } else {
                        type = mPoliticsType + "";
                    }
                    Fragment fragment;
                    if (getResources().getBoolean(R.bool.isScroll)) {
                        if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new AskPoliticalListFragment(homeToolbar,
                                    layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                        } else {
                            fragment = new AskPoliticalListFragment();
                        }
                    } else {
                        fragment = new AskPoliticalListFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", column);
                    bundle.putString("columnId", "");
                    bundle.putString("politicsType", type);
                    bundle.putBoolean("isMyPolitical", false);
                    bundle.putBoolean("isShowAskPoliticalButton", showAskPoliticalButton);
                    fragment.setArguments(bundle);


                    transaction.add(R.id.container, fragment, tagName);
                    askPoliticalListFragments.put(attid, (AskPoliticalListFragment) fragment);
                }
            }
        } else if ("本地".equalsIgnoreCase(columnStyle)) {
            if (localNewsFragments.get(attid) != null) {
                transaction.show(localNewsFragments.get(attid));
            } else {
                // The title is cleared only when the 本地 fragment is first created. The bundled
                // column comes from currentColumn rather than from the column argument.
                titleTextView.setText("");
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new NewsColumnListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                } else {
                    fragment = new NewsColumnListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putBoolean("searchbar", false);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                bundle.putString("clickFrom", "bottom_tab");
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                localNewsFragments.put(attid, (NewsColumnListFragment) fragment);

            }
            if (!localNewsFragments.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }

        } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
            if (fragmentCache.get(attid) != null) {
                transaction.show(fragmentCache.get(attid));
            } else {
                // The stream fragment needs both the mana_init_switch_flag resource and
                // isAgreePrivacy. Otherwise a BlankFragment is cached under this id. Because the
                // cached entry is found first, it stays for later visits even if privacy is agreed
                // afterwards.
                if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {
                    StreamFragment streamFragment = StreamPageUtils.createStreamListFragment(activity.getString(R.string.mana_recommend_key));
                    transaction.add(R.id.container, streamFragment, tagName);
                    fragmentCache.put(attid, streamFragment);
                } else {
                    BlankFragment blankFragment = new BlankFragment();
                    transaction.add(R.id.container, blankFragment, tagName);
                    fragmentCache.put(attid, blankFragment);
                }
            }
        } else if ("视频".equalsIgnoreCase(columnStyle)) {
            if (newsColumnFragments.get(attid) != null) {
                transaction.show(newsColumnFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new NewsColumnRvListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new NewsColumnRvListFragment();
                    }
                } else {
                    fragment = new NewsColumnRvListFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                // Both video styles pass TopCount 0 and videoPlayer true. They differ only in
                // fragment class and map.
                bundle.putBoolean("videoPlayer", true);
                bundle.putInt("TopCount", 0);
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                newsColumnFragments.put(attid, (NewsColumnRvListFragment) fragment);
            }
        } else if ("小视频".equalsIgnoreCase(columnStyle)) {
            if (smallVideoFragments.get(attid) != null) {
                transaction.show(smallVideoFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new SmallVideoFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new SmallVideoFragment();
                    }
                } else {
                    fragment = new SmallVideoFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                bundle.putBoolean("videoPlayer", true);
                bundle.putInt("TopCount", 0);
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                smallVideoFragments.put(attid, (SmallVideoFragment) fragment);
            }
        } else if ("电视".equalsIgnoreCase(columnStyle) || "广播".equalsIgnoreCase(columnStyle)) {
            if (tvCastFragments.get(attid) != null) {
                transaction.show(tvCastFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new TvCastParentFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarInnerLine, position, toolbar_top_v0);
                    } else {
                        fragment = new TvCastParentFragment();
                    }
                } else {
                    fragment = new TvCastParentFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", position);

                bundle.putSerializable("column", column);
                fragment.setArguments(bundle);
                transaction.add(R.id.container, fragment, tagName);
                tvCastFragments.put(attid, (TvCastParentFragment) fragment);
            }
        }

        transaction.commitAllowingStateLoss();
        // The refresh and click tracking run only when isCommit is true. The click counter below
        // runs either way.
        boolean isCommit = fragmentManager.executePendingTransactions();
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isCommit:" + isCommit);
        if (isCommit) {
            refreshVisibleFragments();
            // The runnable reads currentColumn when the thread runs, not when it is created. A
            // later switch that happens before the thread starts changes what gets reported.
            // currentColumn must be non-null here and below.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    DataAnalysisManager.getInstance().trackColumnClick(currentColumn.fullColumn);
                    EventTracker.getInstance(readApp).trackNavClick(currentColumn);
                }
            };
            // A new thread is started for every committed switch.
            Thread columnClickReport = new Thread(runnable);
            columnClickReport.start();
        }
        // When fullColumn is empty, the plain columnName is counted instead.
        if (!StringUtils.isEmpty(currentColumn.fullColumn)) {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.fullColumn);
        } else {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.columnName);
        }
        // The actionBar field is reassigned here on every switch. 地方, 读报 and 个人中心 get one action
        // bar call, and every other style gets the other.
        if ((actionBar = getSupportActionBar()) != null) {
            if ("地方".equalsIgnoreCase(columnStyle)
                    || "读报".equalsIgnoreCase(columnStyle) || "个人中心".equalsIgnoreCase(columnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        if (columnStyle.equalsIgnoreCase("地方")) {
            if (actionBar != null) {
                actionBar.hide();
            }
            // setStatusBarColor exists only from API 21, hence the version check. The layout flags
            // let content draw under the status bar, which is then made transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //改变状态栏样式
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);//颜色
            }
            // This method resets these flags, toolbar_top_v2 and the divider only for 地方 columns.
            hasTransparentToolbar = false;
            isTitleHidden = false;
            toolbar_top_v2.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * For each column, refresh whichever of its fragments is visible. The pager is checked first,
     * then the standalone news list, then the bottom epaper. Each map is keyed by the column id as
     * a string.
     */
    private void refreshVisibleFragments() {
        NewsViewPagerFragment fragment;
        Fragment currentFragment;
        EpaperFragment epaperFragment;
        NewsColumnListFragment newsColumnFragment;
        for (NewColumn column : AppState.getInstance().columns) {
            // Keys are the decimal string of columnID, so column 12 is looked up as "12".
            fragment = newsFragments.get(column.columnID + "");
            newsColumnFragment = newsListFragments.get(column.columnID + "");
            epaperFragment = epaperFragments.get(column.columnID + "");
            if (fragment != null && fragment.isVisible()) {
                currentFragment = fragment.getCurrentFragment();
                if (currentFragment instanceof NewsColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onResume-0-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    ((NewsColumnListFragment) currentFragment).refreshIfColumnUpdated();
                } else if (getResources().getInteger(R.integer.epaper_style) == 1) {
                    if (currentFragment instanceof EpaperFragment2 && currentFragment.isAdded() && currentFragment.isVisible()) {
                        EpaperFragment2 epaperFragment2 = ((EpaperFragment2) currentFragment);
                        // Only reset when the reader is on the first page, so a reader partway
                        // through an edition is not moved back.
                        if (epaperFragment2.getCurrentPage() == 0) {
                            epaperFragment2.resetEditionDialog(true);
                        }
                    }
                } else {
                    if (currentFragment instanceof EpaperFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                        EpaperFragment epaperFragment1 = (EpaperFragment) currentFragment;
                        if (epaperFragment1.getCurrentPage() == 0) {
                            epaperFragment1.refreshEpaperFragment(true);
                        }
                    }
                }

            } else if (newsColumnFragment != null && newsColumnFragment.isVisible()) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + newsColumnFragment.isVisible());
                newsColumnFragment.refreshIfColumnUpdated();
            } else {
                // The bottom epaper refreshes only when isBottomEpaperVerticalLoad is "0", and
                // only on its first page.
                if (epaperFragment != null && epaperFragment.isAdded() && epaperFragment.isVisible() && "0".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    if (epaperFragment.getCurrentPage() == 0) {
                        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.isVisible());
                        epaperFragment.refreshEpaperFragment(true);
                    }
                }
            }
        }
    }

    // Posts the column event for the first visible column only.
    private void postVisibleColumnEvent() {
        NewsViewPagerFragment fragment;
        AskBarPlusColumnListFragment askBarFragment;
        TopicPlusColumnListFragment topicListFragment;
        TopicPlusColumnDetailRvFragment topicDetailFragment;
        SubListFragment subscribeFragment;
        Fragment currentFragment;
        NewsColumnListFragment newsColumnFragment;
        NewsColumnListFragment localNewsFragment;
        for (NewColumn column : AppState.getInstance().columns) {
            fragment = newsFragments.get(column.columnID + "");
            newsColumnFragment = newsListFragments.get(column.columnID + "");
            askBarFragment = askBarColumnListFragments.get(column.columnID + "");
            topicListFragment = topicColumnListFragments.get(column.columnID + "");
            topicDetailFragment = topicDetailFragments.get(column.columnID + "");
            subscribeFragment = subscribeFragments.get(column.columnID + "");
            localNewsFragment = localNewsFragments.get(column.columnID + "");
            if (fragment != null && fragment.isVisible()) {
                currentFragment = fragment.getCurrentFragment();
                if (currentFragment instanceof NewsColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onResume-0-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    NewsColumnListFragment columnListFragment = (NewsColumnListFragment) currentFragment;
                    // A column whose style equals the literal "本地" posts the child column id as a
                    // second argument. Every other style posts only the column id.
                    if ("本地".equalsIgnoreCase(columnListFragment.column.columnStyle)) {
                        EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, columnListFragment.column.columnId + "", columnListFragment.childColumn.columnId + ""));
                    } else
                        EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, columnListFragment.column.columnId + ""));
                } else if (currentFragment instanceof AskBarPlusColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, ((AskBarPlusColumnListFragment) currentFragment).column.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onResume-2-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, ((TopicPlusColumnListFragment) currentFragment).column.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnDetailRvFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, ((TopicPlusColumnDetailRvFragment) currentFragment).column.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnDetailRvFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, ((TopicPlusColumnDetailRvFragment) currentFragment).column.columnId + ""));
                } else if (currentFragment instanceof SubListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, ((SubListFragment) currentFragment).getColumn().columnId + ""));
                } else {
                    // The pager is visible, but its current page is none of the handled fragment
                    // types. Move on to the next column without posting.
                    continue;
                }
            } else if (newsColumnFragment != null && newsColumnFragment.isVisible()) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onResume-1-" + column.columnName + ",isVisible:" + newsColumnFragment.isVisible());
                EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, newsColumnFragment.column.columnId + ""));
            } else if (askBarFragment != null && askBarFragment.isVisible()) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onResume-2-" + column.columnName + ",isVisible:" + askBarFragment.isVisible());
                EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, askBarFragment.column.columnId + ""));
            } else if (topicListFragment != null && topicListFragment.isVisible()) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onResume-3-" + column.columnName + ",isVisible:" + topicListFragment.isVisible());
                EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, topicListFragment.column.columnId + ""));
            } else if (topicDetailFragment != null && topicDetailFragment.isVisible()) {
                EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, topicDetailFragment.column.columnId + ""));
            } else if (subscribeFragment != null && subscribeFragment.isVisible()) {
                EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, subscribeFragment.getColumn().columnId + ""));
            } else {
                if (localNewsFragment != null && localNewsFragment.isVisible() && localNewsFragment.childColumn != null) {
                    EventBus.getDefault().post(new EventMessages.BoolStringsSecondEvent(true, localNewsFragment.column.columnId + "", localNewsFragment.childColumn.columnId + ""));
                } else {
                    // A local news fragment posts only when it is visible and has a child column,
                    // because its event needs both the parent and the child id.
                    continue;
                }
            }
            // Stop after the first column that posted an event. Every branch that finds nothing to
            // post uses continue, so reaching this line means exactly one event went out.
            break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AccountFailed(EventMessages.BoolStringAltEvent event) {
        // Login state is cleared and the message is forwarded before its text is inspected, so
        // every account failure logs the user out.
        if (event != null) {
            Logger.log("accountfailed", event.message);
            readApp.isLogins = false;
            mCache.remove("login");
            EventBus.getDefault().post(new EventMessages.StringSeventhEvent(event.message));
            if (!StringUtils.isBlank(event.message)) {
                // A message containing "无效" or "未登录" shows no toast. Only the "未登录" case also
                // posts an AccountEvent with null. A blank message clears the login but posts no
                // AccountEvent.
                if (event.message.contains("无效") || event.message.contains("未登录")) {
                    if (event.message.contains("未登录"))
                        EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                } else {
                    ToastUtil.show(activity, event.message);
                    EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                }

            }
        }
        // The event is sticky. Removing it stops a later registration from receiving it again and
        // repeating the logout.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void OnDragGridViewItemClick(final int position) {
        setCustomColumnLayoutHideShow(false);
        if (getCurrentNewsViewPagerFragment() != null) {
            getCurrentNewsViewPagerFragment().refreshAfterDismiss();
            getCurrentNewsViewPagerFragment().selectPosition(position);
            if (topHeadView != null) {
                setTopHomeToorbarCustomizeHeadHideShow(true);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SplashBean(SplashBean splashBean) {
        if (null != splashBean) {
            isFullScreen = true;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UpdateAdvBean(UpdateAdvBean updateAdvBean) {
        String msg = ReaderApplication.getInstace().AdvalertDialog.size() + "==========>" + updateAdvBean.isVs();
        if (updateAdvBean.isVs()) {
            ReaderApplication.getInstace().isUpdate = true;
        } else {

            if (ReaderApplication.getInstace().AdvalertDialog != null && ReaderApplication.getInstace().AdvalertDialog.size() > 0) {
                // AdvalertDialog and AdvalertDialogCid are read at the same index. The id of the
                // dialog being shown is recorded in advMap as true.
                ReaderApplication.getInstace().advMap.put("" + String.valueOf(ReaderApplication.getInstace().AdvalertDialogCid.get(0)), true);
                ReaderApplication.getInstace().AdvalertDialog.get(0).show();
                // Clearing both lists keeps them the same length, and any dialogs after the first
                // are dropped.
                ReaderApplication.getInstace().AdvalertDialog.clear();
                ReaderApplication.getInstace().AdvalertDialogCid.clear();
            }
            ReaderApplication.getInstace().isUpdate = false;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoNotificationMessage(EventMessages.BoolStringBoolThirdEvent message) {
        baoliaoNotification.setVisibility(View.VISIBLE);
        textView.setText(message.message);
        textView.setBackgroundColor(themeColor);
        baoliaoNotification.setBackgroundColor(themeColor);
        textTitle.setText(getResources().getText(R.string.baoliao_fail));
        if (message.flag) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setVisibility(View.VISIBLE);
        }
        clearData();
        // TimerTask runs on the Timer's own thread. The visibility change is therefore posted to
        // the view instead of being applied directly.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (baoliaoNotification != null)
                    baoliaoNotification.post(new Runnable() {
                        @Override
                        public void run() {
                            baoliaoNotification.setVisibility(View.GONE);
                        }
                    });
            }
        }, 3 * 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean f) {
        if (f.isStart()) {
            if (imgWxHomeMsg == null) {
                return;
            }
            //开始执行动画，和显示/隐藏的逻辑
            String msg = "==============yyyyyyyyyyy====>" + f.isStart();
            // Posting defers the animation until the view's message queue runs it.
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", 0, DensityUtils.dp2px(HomeActivity.this, 36));
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    valueAnimator.setDuration(500);
                    valueAnimator.start();
                    valueAnimator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });
        } else {
            String msg = "==============yyyyyyyyyyy====>" + f.isStart();
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", DensityUtils.dp2px(HomeActivity.this, 36), 0);
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    valueAnimator.setDuration(500);
                    valueAnimator.start();
                    valueAnimator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });
        }
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.home_activity_title);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        intentExtras = extras;
        isFromGeTui = extras.getBoolean("isFromGeTui");
        if (isFromGeTui) {
            defaultTitle = intentExtras.getString("getuiData");
        }
        mobLinkScene = (Scene) intentExtras.getSerializable("scene");
        splashBean = (SplashBean) intentExtras.getSerializable("splashBean");
        // The assignment stores the flag and tests it in one step, so hasAdArticalContent always
        // reflects the extra.
        if (hasAdArticalContent = intentExtras.getBoolean("isHasAdArticalContent")) {
            advEntity = (ConfigResponse.AdvEntity) intentExtras.getSerializable("AdArticalContent");
        }
        // A missing value, the literal "null" and an empty string are all treated as "no cached
        // config".
        String configCache = mCache.getAsString("cache_config");
        if (configCache == null || "null".equalsIgnoreCase(configCache) || configCache.length() <= 0)
            configCache = "";
        if (!(null == configCache || "".equalsIgnoreCase(configCache) || "null".equalsIgnoreCase(configCache)
                || configCache.length() <= 0)) {
            // An already loaded configResponse is preferred over parsing the cached string again.
            if (null != appTheme.configResponse) {
                configResponse = appTheme.configResponse;
            } else
                configResponse = (ConfigResponse.objectFromData(configCache));
            if (null != configResponse && null != configResponse.theme) {
                appTheme = (ThemeData) getApplication();
                ReaderApplication.getInstace().configresponse = configResponse;
                // A configured color string is parsed with Color.parseColor. A blank one falls
                // back to the theme_color resource, stored as hex.
                if (!StringUtils.isBlank(ReaderApplication.getInstace().configresponse.theme.themeColor)) {
                    appTheme.themeColor = (configResponse.theme.themeColor);
                    themeColor = Color.parseColor(appTheme.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                    appTheme.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color));
                }
                // Write the chosen color back into the shared config so later readers never find
                // it blank.
                if (StringUtils.isBlank(ReaderApplication.getInstace().configresponse.theme.themeColor)) {
                    ReaderApplication.getInstace().configresponse.theme.themeColor = (appTheme.themeColor);
                }
                // This runs after the color is chosen, so themeGray == 1 always overrides it with
                // grey.
                if (configResponse.theme.themeGray == 1) {
                    themeColor = getResources().getColor(R.color.one_key_grey);
                }
                appTheme.themeGray = (configResponse.theme.themeGray);
                if ((appTheme.themeGray == 0) && StringUtils.isBlank(ReaderApplication.getInstace().configresponse.theme.themeColor))
                    appTheme.themeGray = (2);
                // A blank top background leaves the previous themTopBg value in place.
                if (!StringUtils.isBlank(configResponse.theme.themTopBg))
                    appTheme.themTopBg = (configResponse.theme.themTopBg);
                appTheme.isHideAllReadCount = (configResponse.theme.isHideAllReadCount);
                appTheme.isHideAllPublishDate = (configResponse.theme.isHideAllPublishDate);
                appTheme.placeholderImg = (configResponse.theme.placeholderImg);
                appTheme.placeVoice = (configResponse.theme.placeVoice);
                appTheme.placeVideo = (configResponse.theme.placeVideo);
                //存储toolbar图片
                if (mCache != null && !StringUtils.isBlank(appTheme.themTopBg)) {
                    if (!StringUtils.isBlank(mCache.getAsString("theme_top_bg")) && mCache.getAsString("theme_top_bg").equals(appTheme.themTopBg)) {
                        hasToolbarImage = true;
                    } else {
                        hasToolbarImage = false;
                        mCache.put("theme_top_bg", appTheme.themTopBg);
                    }
                }

            } else {
                themeColor = getResources().getColor(R.color.theme_color);
                appTheme.themeColor = (ColorUtils.toHexString(getResources().getColor(R.color.theme_color)));
                appTheme.themeGray = (2);

            }
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
            appTheme.themeColor = (ColorUtils.toHexString(getResources().getColor(R.color.theme_color)));

        }
        // The magic-window type and id are read only when the flag is set, so they keep their
        // previous values otherwise.
        isMagicWindowCome = intentExtras.getBoolean("magic_window_flag");
        if (isMagicWindowCome) {
            magicWindowType = intentExtras.getString("magic_window_type");
            homeStyleKey = intentExtras.getString("magic_window_id");
        }

    }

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
                NewColumn column = AppState.getInstance().columns.get(i2);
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
                    this.currentColumn = AppState.getInstance().columns.get(this.currentIndex);
                    switchColumn(this.currentColumn, this.currentIndex);
                    break;
                }
            }
            // No visible tab matched. The retry counter is reset so this request starts with a
            // fresh retry budget.
            if (isJumpFailed) {
                HashMap<String, String> commonHeaders = ApiUrls.getCommonHeaders();
                RequestManager.getInstance().retryCount = 0;
                RequestManager.getInstance().signedRequest(ApiUrls.getColumnUrl(commonHeaders.get("sid"), columnId, commonHeaders.get("uid")), columnId+"", new RequestCallback<String>() {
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
        TemplateManager.getInstance().appCache.remove("baoliao_data");
    }

    /**
     * source must not be null, because it is trimmed before copying.
     */
    public void copy(String source, Context context) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(source.trim());
    }

    @Override
    protected int getLayoutResId() {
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
        this.iconTintColor = this.toolbarIconColor;
        if (getResources().getBoolean(R.bool.isScroll)) {
            // This leaves room for a 46 dp toolbar plus the status bar, so the column picker opens
            // below them.
            this.popViewSubScribe.setPadding(0, DensityUtils.dp2px(this.activity, 46.0f) + this.statusBarHeight, 0, 0);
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
                        ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareToPlatform(toApp, share.shareTitle, null, share.shareImageUrl, share.shareWebUrl, ShareSDK.getPlatform(SinaWeibo.NAME));
                    } else if (share.sChannel.equals("wechatFriend")) {
                        ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareToPlatform(toApp, share.shareTitle, null, share.shareImageUrl, share.shareWebUrl, ShareSDK.getPlatform(WechatMoments.NAME));
                    } else if (share.sChannel.equals("QQ")) {
                        ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareToPlatform(toApp, share.shareTitle, null, share.shareImageUrl, share.shareWebUrl, ShareSDK.getPlatform(QQ.NAME));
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
            LiveReminderUtils.setAlarm(getApplicationContext(), reminderBean, reminderBean.getAlarm());
        }
        if (!notificationsEnabled()) {
            new MaterialDialog.Builder(this.activity).content(getResources().getString(R.string.discuss_getui_cancel_commit)).cancelable(false).positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok)).positiveColor(this.themeColor).negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel)).negativeColor(this.themeColor).onPositive(new MaterialDialog.ButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Notification settings are opened only on API 26 and above. On older versions
                    // the dialog just closes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
        // The toolbar and the message layout follow whether the user centre is a bottom tab.
        this.toolbarStyle = this.autoSwitchFlag;
        this.msgLayoutKey = this.autoSwitchFlag;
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
            initCreditsListener();
        }
    }

    public void getMalllUrlInfo() {
        this.account = getAccountInfo();
        // Guests and logged-in users without account info request the mall with an empty user ID.
        if (!this.readApp.isLogins || this.account == null) {
            this.jifenMallHelper.fetchMallUrl("", "");
        } else {
            this.jifenMallHelper.fetchMallUrl("" + this.account.getUid(), "");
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
                        updateLocationBadge();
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
    public TabSlideLayout getTabSlideLayout(String tabKey, int position) {
        return this.tabSlideLayouts.get(tabKey) != null ? this.tabSlideLayouts.get(tabKey) : initNewsTabSlideLayout(tabKey, position);
    }

    /**
     * Hides every fragment attached for any column in the global column list, so the caller can
     * then show just one. Only IDs in that list at call time are visited, so a fragment whose
     * column has since been removed from the list is not hidden here.
     */
    public void hideFragments(FragmentTransaction fragmentTransaction) {

        for (int i = 0; i < AppState.getInstance().columns.size(); i++) {

            // Every map is keyed by the decimal string of columnID; the user tab added in
            // initBottomUserTab has ID 10000, so its key is "10000". One ID may have entries in
            // several maps, and all of them are hidden.
            String column = "" + AppState.getInstance().columns.get(i).columnID;
            if (newsFragments.get(column) != null) {
                fragmentTransaction.hide(newsFragments.get(column));
            }
            if (epaperFragments.get(column) != null) {
                fragmentTransaction.hide(epaperFragments.get(column));
            }
            if (epaperDetailFragments.get(column) != null) {
                fragmentTransaction.hide(epaperDetailFragments.get(column));
            }
            if (localFragments.get(column) != null) {
                fragmentTransaction.hide(localFragments.get(column));
            }
            if (activitesFragments.get(column) != null) {
                fragmentTransaction.hide(activitesFragments.get(column));
            }
            if (homeServiceFragments.get(column) != null) {
                fragmentTransaction.hide(homeServiceFragments.get(column));
            }
            if (webViewFragments.get(column) != null) {
                fragmentTransaction.hide(webViewFragments.get(column));
            }
            if (topicDiscussFragments.get(column) != null) {
                fragmentTransaction.hide(topicDiscussFragments.get(column));
            }
            if (topicColumnDetailFragments.get(column) != null) {
                fragmentTransaction.hide(topicColumnDetailFragments.get(column));
            }
            if (askBarDetailFragments.get(column) != null) {
                fragmentTransaction.hide(askBarDetailFragments.get(column));
            }
            if (youzanFragments.get(column) != null) {
                fragmentTransaction.hide(youzanFragments.get(column));
            }
            if (baoliaoFragments.get(column) != null) {
                fragmentTransaction.hide(baoliaoFragments.get(column));
            }
            if (baoliaoListFragments.get(column) != null) {
                fragmentTransaction.hide(baoliaoListFragments.get(column));
            }
            if (audioListFragments.get(column) != null) {
                fragmentTransaction.hide(audioListFragments.get(column));
            }
            if (newsListFragments.get(column) != null) {
                fragmentTransaction.hide(newsListFragments.get(column));
            }
            if (this.politicalFragments.get(column) != null) {
                fragmentTransaction.hide(this.politicalFragments.get(column));
            }
            if (scoreMallFragments.get(column) != null) {
                fragmentTransaction.hide(scoreMallFragments.get(column));
            }
            if (askBarColumnListFragments.get(column) != null) {
                fragmentTransaction.hide(askBarColumnListFragments.get(column));
            }
            if (topicColumnListFragments.get(column) != null) {
                fragmentTransaction.hide(topicColumnListFragments.get(column));
            }
            if (userCenterFragments.get(column) != null) {
                fragmentTransaction.hide(userCenterFragments.get(column));
            }
            if (serviceFragments.get(column) != null) {
                fragmentTransaction.hide(serviceFragments.get(column));
            }
            if (topicDetailFragments.get(column) != null) {
                fragmentTransaction.hide(topicDetailFragments.get(column));
            }
            if (subscribeFragments.get(column) != null) {
                fragmentTransaction.hide(subscribeFragments.get(column));
            }
            if (localNewsFragments.get(column) != null) {
                fragmentTransaction.hide(localNewsFragments.get(column));
            }
            if (fragmentCache.get(column) != null) {
                fragmentTransaction.hide(fragmentCache.get(column));
            }
            if (smallVideoFragments.get(column) != null) {
                fragmentTransaction.hide(smallVideoFragments.get(column));
            }
            if (newsColumnFragments.get(column) != null) {
                fragmentTransaction.hide(newsColumnFragments.get(column));
            }
            if (tvCastFragments.get(column) != null) {
                fragmentTransaction.hide(tvCastFragments.get(column));
            }
            if (askPoliticalListFragments.get(column) != null) {
                fragmentTransaction.hide(askPoliticalListFragments.get(column));
            }
            if (askPoliticalParentFragments.get(column) != null) {
                fragmentTransaction.hide(askPoliticalParentFragments.get(column));
            }
            if (bookCaseFragments.get(column) != null) {
                fragmentTransaction.hide(bookCaseFragments.get(column));
            }
        }
    }

    //初始化 底部的 个人中心Tab
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columns
                    , String newTitle
                    , String position) {
        // The list is returned unchanged only when it has at least two entries and already holds
        // the user-center tab added below, at whatever position it was put.
        boolean hasUserTab = false;
        for (int i = 0; columns != null && i < columns.size(); i++) {
            hasUserTab = hasUserTab || (columns.get(i).columnID == 10000 && "个人中心".equals(columns.get(i).columnStyle));
        }
        if (columns != null && columns.size() >= 2 && hasUserTab) {
            return columns;
        } else {
            ArrayList<NewColumn> newColumns = new ArrayList<>();
            // The user tab is added only when newTitle is exactly "1". In every case the resulting
            // list replaces the global column list.
            if (null != newTitle && newTitle.equals("1")) {
                NewColumn newUserCol = new NewColumn();
                newUserCol.columnID = 10000;
                newUserCol.columnName = mUserTabTitle;
                newUserCol.description = "";
                newUserCol.hasSubColumn = 0;
                newUserCol.linkUrl = "";
                newUserCol.columnStyle = "个人中心";
                newUserCol.channelType = "";
                newUserCol.topCount = 0;
                newUserCol.imgUrl = "";
                newUserCol.keyword = "";
                newUserCol.isHide = 0;
                newUserCol.fullColumn = mUserTabTitle;

                // position must hold a decimal integer, or Integer.parseInt throws
                // NumberFormatException.
                int index = Integer.parseInt(position);
                // A position from 1 to size inserts the tab before the element at that index, in a
                // new list. For example, with four columns and position "2" the result is c0, c1,
                // user, c2, c3.
                if (index > 0 && index <= columns.size()) {
                    for (int i = 0; i < index; i++) {
                        newColumns.add(columns.get(i));
                    }
                    newColumns.add(newUserCol);
                    for (int i = index; i < columns.size(); i++) {
                        newColumns.add(columns.get(i));
                    }
                    columns = newColumns;
                } else if (index == -1 || index > columns.size()) {
                    columns.add(newUserCol);
                }
            }
            AppState.getInstance().columns = columns;
            return AppState.getInstance().columns;
        }
    }

    /**
     * This is a sticky event handled on the main thread. It is removed at the end, so a later
     * registration does not deliver it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.UserScoresEvent event) {
        //保存积分数据
        Account account = getAccountInfo();
        // The awarded score is added to the stored score, but any score of 0 or more overwrites it
        // next. The bonus only survives when score is negative. With a stored 10 and a bonus of 5,
        // a score of 20 gives 20 and a score of -1 gives 15.
        if (event.scoreFromClick > 0) {
            int order = account.getScores() + event.scoreFromClick;
            account.setScores(order);
        }
        if (event.score >= 0) {
            account.setScores(event.score);
        }
        if (event.inviteNum > 0) {
            account.setInviteNum(event.inviteNum);
        }
        // These three fields are always overwritten from the event, even when the event's values
        // are empty.
        account.setFaceUrl(event.faceUrl);
        account.setAddress(event.address);
        account.setNickName(event.nickname);


        Gson gson = new Gson();
        String accountInfo = gson.toJson(account);
        // The merged account is saved as JSON before the drawer is refreshed, so the drawer reads
        // the same values that were stored.
        updateAccountInfo(accountInfo);
        mNavigationDrawerFragment.refreshPending = false;
        //用户积分
        int myScore = account.getScores();
        mNavigationDrawerFragment.tvUserScore.setText(myScore > 0 ? myScore
                + activity.getResources().getString(R.string.scoreMallUnit)
                : myScore + activity.getResources().getString(R.string.scoreMallUnit));
        // With no nickname, the name shown is the app name plus the last six characters of the
        // mobile number. For example, "12345678" gives "345678". The mobile number must be at
        // least six characters long, or substring throws.
        if (StringUtils.isEmpty(account.getNickName())) {
            mNavigationDrawerFragment.titleNicknameLeft
                    .setText(
                            getString(R.string.app_name)
                                    + account
                                    .getMobile()
                                    .substring(account.getMobile().length() - 6, account.getMobile().length())
                    );
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(account.getNickName());
        }
        //昵称标识
        if (readApp.isAuditingName) {
            mNavigationDrawerFragment.name_audit_tv.setVisibility(View.VISIBLE);
            GradientDrawable nameDrawable = DrawableUtils.createShape(DensityUtils.dp2px(activity, 8.0F), Color.parseColor("#999999"), Color.parseColor("#999999"), 0);
            mNavigationDrawerFragment.name_audit_tv.setBackground(nameDrawable);
        } else {
            mNavigationDrawerFragment.name_audit_tv.setVisibility(View.GONE);
        }

        // When isWiFi is false, the default icon is shown and no face image is loaded.
        if (!appTheme.isWiFi) {
            mNavigationDrawerFragment.loginHeadLeft.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.sub_normal_icon11));
        } else {
            //头像标识
            if (readApp.isAuditingPic) {
                mNavigationDrawerFragment.header_shadow_img.setVisibility(View.VISIBLE);
                mNavigationDrawerFragment.header_shadow_tv.setVisibility(View.VISIBLE);
            } else {
                mNavigationDrawerFragment.header_shadow_img.setVisibility(View.GONE);
                mNavigationDrawerFragment.header_shadow_tv.setVisibility(View.GONE);
            }
            // The disk cache is skipped, so a new picture at the same face URL is not served from
            // an old disk copy.
            Glide
                    .with(activity)
                    .load(account.getFaceUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(mNavigationDrawerFragment.loginHeadLeft);
        }

        if (event.interactionEntity != null) {
            mNavigationDrawerFragment.updateInteractionTips(event.interactionEntity);
            // Any one of the four reply flags equal to 1 marks an unread interaction. In that case
            // the tabs are rebuilt with the entity so the indicator appears.
            if (event.interactionEntity.getTipoffReply() == 1
                    || event.interactionEntity.getUnRedMsgReply() == 1
                    || event.interactionEntity.getPoliticsReply() == 1
                    || event.interactionEntity.getCommentReply() == 1) {
                hasLoginEntry = true;
                setupBottomTabsWithBadges(AppState.getInstance().columns, currentIndex, event.interactionEntity);
                //login_guide
                if (headerImage != null && headerImage.getVisibility() == View.VISIBLE && imgLoginGuide != null) {
                    imgLoginGuide.setVisibility(View.VISIBLE);
                    if (appTheme.themeGray == 1) {
                        GrayFilter.setGray(imgLoginGuide);
                    }
                }
                if (imgMsgDotRight != null) {
                    imgMsgDotRight.setVisibility(View.VISIBLE);
                    if (appTheme.themeGray == 1) {
                        GrayFilter.setGray(imgMsgDotRight);
                    }
                }
            } else {
                hasLoginEntry = false;
                setupBottomTabsWithBadges(AppState.getInstance().columns, currentIndex, null);
                if (imgLoginGuide != null) {
                    imgLoginGuide.setVisibility(View.GONE);
                }
                if (imgMsgDotRight != null) {
                    imgMsgDotRight.setVisibility(View.GONE);
                }
            }
        } else {
            // With no interaction data only the tips are cleared. hasLoginEntry, the tabs and both
            // markers keep their previous state.
            mNavigationDrawerFragment.updateInteractionTips(null);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void getWxActivityData(HomeWxResponse respWx) {
        // The response can arrive after the activity starts finishing, so views are touched only
        // while it is still alive.
        if (respWx != null && !isFinishing() && !isDestroyed()) {
            if (respWx.isSuccess()) {
                ArrayList<HomeWxResponse.WxListEntity> wxList = respWx.getWxList();
                // Only the first entry with wxMsgPos 0 is used. If a successful response has no
                // such entry, hasWxMsg and the icon keep their previous state. Only a failed
                // response hides the icon.
                if (wxList.size() > 0) {
                    for (int i = 0; i < wxList.size(); i++) {
                        HomeWxResponse.WxListEntity wxListEntity = wxList.get(i);
                        if (wxListEntity.getWxMsgPos() == 0) {
                            updateWxMsg(wxListEntity);
                            return;
                        }
                    }
                }
            } else {
                hasWxMsg = false;
                imgWxHomeMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        jifenMallHelper = new MallPresenter(this);
        jifenMallHelper.start();

        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                refreshAccount();
            }
        });

        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override

            public void run() {
                loadAllColumns();
            }
        }, 500);

        if (isFromGeTui) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isFromGeTui-" + isFromGeTui);
            Intent notificationIntent = createPushIntent();
            if (notificationIntent != null) {
                isFromGeTui = false;
                startActivity(notificationIntent);
            }
        }

        if (hasAdArticalContent) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isHasAdArticalContent-" + hasAdArticalContent);
            if (advEntity != null) {
                Intent intent = null;
                Bundle bundle = new Bundle();
                //否带ADLinkType1是跳转跳连接
                if (advEntity.getAdLinkType() == 1) {
                    bundle.putString("news_title", advEntity.getTitle());
                    bundle.putString("article_type", String.valueOf(8));
                    bundle.putInt("news_id", advEntity.getAdvID());
                    bundle.putString("leftImageUrl", advEntity.getImgUrl());
                    bundle.putString("share_pic", advEntity.getSharePic());
                    bundle.putInt("discussClosed", 0);
                    if (!StringUtils.isEmpty(advEntity.getContentUrl()) && advEntity.getContentUrl().toLowerCase().contains("duiba")) {//跳转多吧
                        Account account = getAccountInfo();
                        String accountURL = advEntity.getContentUrl();
                        if (account != null) {
                            accountURL += "&uid=" + account.getUid();
                            advEntity.setContentUrl(accountURL);
                        }
                        intent = new Intent(this, CreditActivity.class);
                    } else {//跳转广告详情
                        intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    }
                    bundle.putString("url", advEntity.getContentUrl());
                    intent.putExtras(bundle);
                } else {
                    if (advEntity.getArticleID() != 0 && advEntity.getArticleLinkID() != 0) {
                        bundle.putInt("id", advEntity.getArticleType() == 6 || advEntity.getArticleType() == 3 ? advEntity.getArticleLinkID() : advEntity.getArticleID());
                        bundle.putInt("aid", advEntity.getArticleType() == 20 ? advEntity.getArticleLinkID() : advEntity.getArticleID());
                        bundle.putString("ti", advEntity.getTitle());
                        bundle.putInt("ty", advEntity.getArticleType());
                        bundle.putString("link", advEntity.getContentUrl());
                        intent = getActivityFromLinkType(bundle);
                    }
                }
                if (intent != null) {
                    hasAdArticalContent = false;
                    startActivity(intent);
                }

            }
        }

        if (splashBean != null) {
            initappLinkIntent(new Bundle(), splashBean.getId(), splashBean.getAid(), splashBean.getTy(), splashBean.getTi(), splashBean.getJson(), splashBean.getLink(), splashBean.getKey(), splashBean.getInviteCode());
        }

        if (mobLinkScene != null) {//MobLink跳转
            try {
                HashMap<String, Object> sceneMap = mobLinkScene.params;
                String id = (String) sceneMap.get("id");
                String aid = (String) sceneMap.get("aid");
                String ty = (String) sceneMap.get("ty");
                String ti = (String) sceneMap.get("ti");
                String contentUrl = (String) sceneMap.get("contentUrl");
                String link = (String) sceneMap.get("link");
                String key = (String) sceneMap.get("key");
                String inviteCode = (String) sceneMap.get("inviteCode");
                Bundle extraBundle = new Bundle();
                if ("220".equalsIgnoreCase(ty)) {
                    String colLifeBg = (String) sceneMap.get("colLifeBg");
                    String countClick = (String) sceneMap.get("countClick");
                    String description = (String) sceneMap.get("description");
                    String total = (String) sceneMap.get("total");

                    extraBundle.putString("colLifeBg", colLifeBg);
                    extraBundle.putString("countClick", countClick);
                    extraBundle.putString("description", description);
                    extraBundle.putString("total", total);
                }
                initLinkIntent(extraBundle, id, aid, ty, ti, contentUrl, link, key, inviteCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String newsFirst = mCache.getAsString("news_first");
        //根据剪切板的内容判断是否符合跳转条件
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Logger.d("TomSample", ClipboardUtils.getClipboardText());
                //先判断是不是appLink唤醒app的
                if (splashBean == null && mobLinkScene == null) {
                    if (newsFirst == null || newsFirst.equals("")) {
                        Uri uri = Uri.parse(ClipboardUtils.getClipboardText());
                        if (uri != null) {
                            String scheme = uri.getScheme();
                            try {
                                if (scheme.equals(getResources().getString(R.string.post_sid) + "app")) {
                                    splashBean = new SplashBean();
                                    String aid = uri.getQueryParameter("aid");
                                    String ti = uri.getQueryParameter("ti") != null ? uri.getQueryParameter("ti") : "";
                                    ti = URLDecoder.decode(ti);
                                    String id = uri.getQueryParameter("id");
                                    String ty = uri.getQueryParameter("ty") != null ? uri.getQueryParameter("ty") : "";
                                    ty = URLDecoder.decode(ty);
                                    String contentUrl = uri.getQueryParameter("contentUrl") != null ? uri.getQueryParameter("contentUrl") : "";
                                    contentUrl = URLDecoder.decode(contentUrl);
                                    String link = uri.getQueryParameter("link") != null ? uri.getQueryParameter("link") : "";
                                    link = URLDecoder.decode(link);
                                    String inviteCode = uri.getQueryParameter("inviteCode");

                                    if (aid != null)
                                        splashBean.setAid(aid);
                                    if (ti != null)
                                        splashBean.setTi(ti);
                                    if (id != null)
                                        splashBean.setId(id);
                                    if (ty != null)
                                        splashBean.setTy(ty);
                                    if (contentUrl != null)
                                        splashBean.setJson(contentUrl);
                                    if (link != null)
                                        splashBean.setLink(link);
                                    if (inviteCode != null)
                                        splashBean.setInviteCode(inviteCode);

                                    Logger.print("appLinkScheme", uri.toString() + "==============>" + aid);

                                    if (splashBean != null) {
                                        Bundle bundle = new Bundle();
                                        if (splashBean.getId() != null) {
                                            initappLinkIntent(bundle, splashBean.getId(), splashBean.getAid(), splashBean.getTy(), splashBean.getTi(), splashBean.getJson(), splashBean.getLink(), splashBean.getKey(), splashBean.getInviteCode());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                String string = ClipboardUtils.getClipboardText();
                String sid = getResources().getString(R.string.post_sid) + "app";
                if (string.contains(sid)) {
                    ClipboardUtils.clearClipboard();
                }
                mCache.put("news_first", "home");
            }
        });

        startService(new Intent(this, DownTemplateService.class));

        try {
            checkUpdate(false);
        } catch (Exception e) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkUpdate-" + e.getMessage());
        }

    }

    /**
     * Rebuilds the toolbar for the current tab and can be called repeatedly. headerStyle "1"
     * inflates the header layout; any other value inflates the plain toolbar. id is compared with
     * 0 and with currentIndex to decide the first-tab background and status-bar handling.
     */
    public void initHeaderUI(String headerStyle, int id) {
        boolean hasTransparentHeader = false;
        // A transparent header needs something to show through it: a toolbar image, a non-empty
        // themTopBg, or a background already loaded. Header style "1" alone is not enough.
        if (hasToolbarImage || !StringUtils.isEmpty(appTheme.themTopBg) || hasTransparentToolbar) {
            if ("1".equalsIgnoreCase(headerStyle)) {
                hasTransparentHeader = true;
            }
        }

        //标题栏背景与图标颜色 图标背景色
        if (hasTransparentHeader) {
            logoRightDrawable.setColor(Color.TRANSPARENT);
        } else
            if(getResources().getColor(R.color.toolbar_bg)
                == getResources().getColor(R.color.theme_color)){
            logoRightDrawable.setColor(themeColor);
        }else{
            logoRightDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
            // Gray mode is checked after the resource colour and overrides it, so this must stay
            // the last assignment in the branch.
            if(appTheme.themeGray==1){
                logoRightDrawable.setColor(themeColor);
            }
        }
        cornerDrawable.setColor(getResources().getColor(R.color.icon_selector_press));
        // columnCount holds an ARGB colour used to tint the toolbar icons, not a count.
        if( getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            columnCount=themeColor;
        } else {
            columnCount = getResources().getColor(R.color.toolbar_icon_bg);
        }

        if(appTheme.themeGray==1){
            columnCount = getResources().getColor(R.color.white);
        }

        if( getResources().getColor(R.color.header_toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            headerIconColor=themeColor;
        }else {
            headerIconColor = getResources().getColor(R.color.header_toolbar_icon_bg);
        }

        if(appTheme.themeGray==1){
            headerIconColor = getResources().getColor(R.color.white);
        }

        //首屏使用
        if(currentIndex<1){
            columnCount = headerIconColor;
        }

        //状态栏	与主题色同步	 状态栏颜色
        DensityUtils.setViewHeight(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(themeColor);

        DensityUtils.setViewHeight(toolbar_top_v0, statusBarHeight + DensityUtils.dp2px(activity, 0.5f));

        // removeAllViews comes before inflating, so switching styles replaces the toolbar instead
        // of stacking a second one. Every view field below is re-fetched from the new mToolbar.
        // References taken in an earlier call point at the detached toolbar.
        if ("1".equalsIgnoreCase(headerStyle)) {
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container, false);
            headerView = mToolbar.findViewById(R.id.toolbar_top_v1);

            rlFloatingLayer = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_search_navagation_rly);
            imgTopBack = (ImageView) mToolbar.findViewById(R.id.rl_left_search_navagation_menu);
            rlFloatingLayer.setOnClickListener(this);

            bottomContainer = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            // The column manager is hidden in the header layout and shown in the plain toolbar at
            // 342.
            bottomContainer.setVisibility(View.GONE);
            fragmentContainer = (FrameLayout) mToolbar.findViewById(R.id.toolbar_lay);

            imgHeaderFirst = (ImageView) mToolbar.findViewById(R.id.top_red_img);
            headerImageView = (ImageView) mToolbar.findViewById(R.id.top_red_img2);
            dividerView = mToolbar.findViewById(R.id.toolbar_top_v);
            // The divider is hidden when toolbarStyle is "1", or when it is "0" and
            // isShowToolsBarHeader is "1"; otherwise it is shown. "1".equals tolerates a null
            // toolbarStyle. The same rule appears elsewhere in this class, also negated.
            dividerView.setVisibility(
                ("1".equals(toolbarStyle) ? View.GONE:
                    ((toolbarStyle != null && toolbarStyle.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))?View.GONE:View.VISIBLE)));
            // In the header layout the divider, sized to statusBarHeight, fills the status-bar
            // space, so the outer spacer is hidden.
            toolbar_top_v2.setVisibility(View.GONE);
            DensityUtils.setViewHeight(dividerView, statusBarHeight);

            toolbarInnerLine = mToolbar.findViewById(R.id.view_toolbar_inner_line);
            bottomView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            contentContainer = (FrameLayout) mToolbar.findViewById(R.id.logo_center_lay);
            contentContainer.setVisibility(View.VISIBLE);
            layout_toolbar_container.addView(mToolbar);

            imgLoginBadge = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            imgLoginBadge.setOnClickListener(this);

            imgNewsSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            imgNewsSearchIcon.setOnClickListener(this);
            customColumnIcon = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            //tab下拉菜单阴影
            imgSearchToolbar = (ImageView) mToolbar.findViewById(R.id.tab_shadow);
            customColumnIcon.setOnClickListener(this);

            topHeadView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);

            layoutLinearOne = (LinearLayout) mToolbar.findViewById(R.id.logo_left_lay);
            layoutLinearOne.setVisibility(View.GONE);
            ivTabIconTenAlt = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_middle);
            logoRightContainer = (RelativeLayout) mToolbar.findViewById(R.id.logo_right_btn_layout);
            ivTabIconFour = (ImageView) mToolbar.findViewById(R.id.logo_right_btn_img);
            ivTabIconOne = (ImageView) mToolbar.findViewById(R.id.logo_right_btn_img_mine);
            ivTabIconFour.setOnClickListener(this);
            ivTabIconOne.setOnClickListener(this);
            ivTabIconTenAlt.setImageDrawable(
                    getResources().getDrawable(
                            getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_header_middle_new:R.drawable.icon_header_middle
                    )
            );
            // Gray mode greys the middle logo after it is set.
            if(appTheme.themeGray==1){
                GrayFilter.applyGray(ivTabIconTenAlt);
            }

            topHeadView.setBackgroundColor(Color.TRANSPARENT);

            //状态变量设置导航栏中间位置按钮
            if ("2".equalsIgnoreCase(this.activity.getResources().getString(R.string.home_nomal_toolbar_search))) {
                rlSearchBar = (RelativeLayout) mToolbar.findViewById(R.id.logo_search_custom_column_back_layout);
                llNormalTitle = (LinearLayout) mToolbar.findViewById(R.id.logo_search_custom_column_layout);
                ImageView imgSearchBack = (ImageView) mToolbar.findViewById(R.id.logo_search_left_back);
                rlSearchBar.setBackgroundColor(themeColor);
                imgSearchBack.setOnClickListener(this);
                if ("0".equalsIgnoreCase(this.toolbarStyle)) {
                    RelativeLayout layoutLeftMore = null;
                    ImageView imgAvatar = null;
                    // menuSide must be non-null here because it is dereferenced directly. "1" puts
                    // the menu button and its red dot on the right; any other value puts them on
                    // the left.
                    if (menuSide.equalsIgnoreCase("1")) {
                        layoutLeftMore = (RelativeLayout) mToolbar.findViewById(R.id.logo_right_navagation_menu_layout);
                        imgAvatar = (ImageView) mToolbar.findViewById(R.id.logo_right_navagation_menu);
                        imgMsgDotRight = (ImageView) mToolbar.findViewById(R.id.logo_right_navagation_menu_red_dot);
                    } else {
                        layoutLeftMore = (RelativeLayout) mToolbar.findViewById(R.id.logo_left_navagation_menu_layout);
                        imgAvatar = (ImageView) mToolbar.findViewById(R.id.logo_left_navagation_menu);
                        imgMsgDotRight = (ImageView) mToolbar.findViewById(R.id.logo_left_navagation_menu_red_dot);
                    }
                    imgAvatar.setImageDrawable(DrawableUtils.tintDrawable(
                            getResources().getDrawable(
                                    getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu),
                            ColorStateList.valueOf(columnCount)));
                    // The colour filter decides the final icon colour over the tint. On a white
                    // toolbar the icon takes the theme colour so it stays visible; otherwise it
                    // uses the toolbar icon colour.
                    if(getResources().getColor(R.color.toolbar_bg)==Color.WHITE){
                        imgAvatar.setColorFilter(themeColor);
                    }else {
                        imgAvatar.setColorFilter(columnCount);
                    }

                    layoutLeftMore.setVisibility(View.VISIBLE);
                    imgAvatar.setOnClickListener(this);
                    // The red dot appears only when there is a login entry.
                    if (hasLoginEntry) {
                        imgMsgDotRight.setVisibility(View.VISIBLE);
                        if(appTheme.themeGray==1){
                            GrayFilter.applyGray(imgMsgDotRight);
                        }
                    } else {
                        imgMsgDotRight.setVisibility(View.GONE);
                    }
                }
                layoutLinearOne.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
                searchLayout = (LinearLayout) mToolbar.findViewById(R.id.logo_left_search_lay);
                searchLayout.setOnClickListener(this);
                // search_lr 1 uses the right-hand search icon, any other value the left one.
                if(getResources().getInteger(R.integer.search_lr)==1){
                    imgHeaderIcon = (ImageView) mToolbar.findViewById(R.id.logo_right_search_ser_iv);
                }else {
                    imgHeaderIcon = (ImageView) mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                }
                imgHeaderIcon.setVisibility(View.VISIBLE);
                imgHeaderIcon.setOnClickListener(this);
                typefaceTitle = (TypefaceTextView) mToolbar.findViewById(R.id.logo_left_search_tv);
                typefaceTitle.setOnClickListener(this);

                ivTabIconElevenAlt = (ImageView) mToolbar.findViewById(R.id.logo_left_iv);
                ivTabIconElevenAlt.setVisibility(View.VISIBLE);
                ivTabIconElevenAlt.setImageDrawable(
                        getResources().getDrawable(
                                getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_header_middle_new:R.drawable.icon_header_middle
                        )
                );
                if(appTheme.themeGray==1){
                    GrayFilter.applyGray(ivTabIconElevenAlt);
                }
            }

            if(getResources().getColor(R.color.toolbar_home_news_bottom_line_color)
                    ==getResources().getColor(R.color.theme_color)){
                toolbarInnerLine.setBackgroundColor(themeColor);
                bottomView.setBackgroundColor(themeColor);
            }else {
                toolbarInnerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
                bottomView.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            }

            // Gray mode overrides the line colours chosen just above.
            if(appTheme.themeGray==1){
                toolbarInnerLine.setBackgroundColor(themeColor);
                bottomView.setBackgroundColor(themeColor);
            }

            // These stay transparent so the header background drawn behind the toolbar shows
            // through.
            dividerView.setBackgroundColor(getResources().getColor(R.color.transparent));
            layoutLinearOne.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar, layout_toolbar_container, false);
            LinearLayout otherLayoutToolbar = (LinearLayout) mToolbar.findViewById(R.id.color_toolbar_bg);
            bottomContainer = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            bottomContainer.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);
            imgLoginBadge = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);
            imgLoginBadge.setOnClickListener(this);
            imgNewsSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            ivTabIconFive = (ImageView) mToolbar.findViewById(R.id.left_blank_view);
            imgNewsSearchIcon.setOnClickListener(this);

            dividerView = mToolbar.findViewById(R.id.toolbar_top_v);
            dividerView.setVisibility(
                    ("1".equals(toolbarStyle) ? View.GONE:
                        ((toolbarStyle != null && toolbarStyle.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))?View.GONE:View.VISIBLE))
            );
            DensityUtils.setViewHeight(dividerView, statusBarHeight);

            bottomView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);

            // Local builds hide the divider whatever the rule above decided.
            if (getResources().getBoolean(R.bool.isLocal)) {
                dividerView.setVisibility(View.GONE);
            }

            // The toolbar and its inner layout share the one logoRightDrawable instance. It is
            // also used elsewhere in this class, so a later setColor on it recolours all of them.
            mToolbar.setBackgroundDrawable(logoRightDrawable);
            otherLayoutToolbar.setBackgroundDrawable(logoRightDrawable);

            if(getResources().getColor(R.color.toolbar_status_color)
                    ==getResources().getColor(R.color.theme_color)){
                dividerView.setBackgroundColor(themeColor);
            } else {
                dividerView.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
            }
            toolbar_top_v2.setVisibility(View.VISIBLE);
            // userTabPosition must parse as an int whenever it is non-empty, or parseInt throws. On
            // that tab, content is laid out under the status bar, which takes the theme colour.
            if (StringUtils.isNotEmpty(userTabPosition)
                    && currentIndex == Integer.parseInt(userTabPosition)) {
                if (DeviceUtils.supportsStatusBarColor()) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(themeColor);
                }
            } else if (!("1".equals(toolbarStyle) ? true: (toolbarStyle != null &&
                            toolbarStyle.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1")))) {
                this.applyStatusBarColor();
            } else if ((id == 0) && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                this.applyStatusBarColor();
            } else if ((id != 0) && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                if(id != 0){
                    dividerView.setVisibility(View.VISIBLE);
                }
                this.applyStatusBarColor();
            } else {
                if(id==0 && dividerView.getVisibility()!=View.VISIBLE){
                    dividerView.setVisibility(View.VISIBLE);
                }
                this.updateStatusBar();
            }

            if(getResources().getColor(R.color.toolbar_bottom_line_color)
                    ==getResources().getColor(R.color.theme_color)){
                bottomView.setBackgroundColor(themeColor);
            } else {
                bottomView.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            }

            if(appTheme.themeGray==1){
                bottomView.setBackgroundColor(themeColor);
            }

            // The background image exists only when tab 0 is both requested and current. It is
            // looked up on the activity, not on the toolbar.
            if (id == 0 && id == currentIndex) {
                currentImageView = (ImageView) findViewById(R.id.normal_style_top_bg);

                ViewGroup.LayoutParams params = currentImageView.getLayoutParams();
                // The image covers the status bar plus the 46dp toolbar. For example, a 72 px
                // status bar at density 3 gives 72 + 138 = 210 px.
                params.height = statusBarHeight + DensityUtils.dp2px(this, 46);
                currentImageView.setLayoutParams(params);

                // hasTransparentToolbar means an earlier load already succeeded, so the cached
                // backgroundDrawable is reused without another request.
                if (hasTransparentToolbar) {
                    //如果已经成功加载，直接使用就行
                    applyHeaderImage(true, currentImageView, backgroundDrawable, otherLayoutToolbar);
                } else {
                    // isTitleHidden guards against starting a second top-background load. It is
                    // set true right after the request is queued, so a later call takes the else
                    // path even if the first load has not finished yet.
                    if (!isTitleHidden) {
                        // RESOURCE disk caching keeps the decoded image for repeat launches. HIGH
                        // priority puts this request ahead of content images.
                        Glide.with(this).load(appTheme.themTopBg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                priority(Priority.HIGH).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException ex, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Logger.log("topbg", "顶部logo加载失败 ex:"+ex.getMessage());
                                toolbar_top_v2.setVisibility(View.GONE);
                                // Returning false lets Glide still call the target's onLoadFailed,
                                // so on failure the status spacer is hidden and the target then
                                // applies the error drawable. Returning true would skip that
                                // target callback.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                applyHeaderImage(false, currentImageView, errorDrawable, otherLayoutToolbar);
                            }

                            @Override
                            public void onResourceReady(Drawable source, Transition<? super Drawable> transition) {
                                // The drawable and its bitmap are kept so later calls and the
                                // non-network paths can reuse them.
                                backgroundDrawable = source;
                                backgroundBitmap = DrawableUtils.drawableToBitmap(backgroundDrawable);
                                applyHeaderImage(true, currentImageView, backgroundDrawable, otherLayoutToolbar);
                            }
                        });
                    } else {
                        //这块需要考虑的是，异常情况和加载成功之间补偿逻辑
                        applyHeaderImage(false, currentImageView, null, otherLayoutToolbar);
                    }
                    // Set even when no load was started, so the network request for themTopBg runs
                    // at most once per activity.
                    isTitleHidden = true;
                }
            }
        }
        // This reset applies to both layouts. The branches below set a colour again where one is
        // needed.
        mToolbar.setBackgroundColor(Color.TRANSPARENT);

        if (this.activity.getResources().getBoolean(R.bool.isLocal)) {
            if (DeviceUtils.supportsStatusBarColor()) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                if(toolbarColor == getResources().getColor(R.color.theme_color)){
                    toolbarColor = themeColor;
                }
                if(appTheme.themeGray==1){
                    this.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    toolbarColor = themeColor;
                }

                // Any background image makes the status colour transparent. Only a white status
                // colour switches to dark status-bar icons.
                int statusColor = (hasToolbarImage || !StringUtils.isEmpty(appTheme.themTopBg)) ?
                        getResources().getColor(R.color.transparent) : toolbarColor;
                if (statusColor == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
                    // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE from the
                    // earlier calls is dropped here.
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            if (mToolbar != null) {
                this.applyStatusBarColor();

                toolbar_top_v2.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                this.updateToolbarPadding();
                if (DeviceUtils.supportsStatusBarColor()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // One post_sid value forces a white status bar ahead of the transparency
                    // rules.
                    if (getResources().getString(R.string.post_sid).equals("jincaipingxiang")) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                    } else
                    if (hasTransparentHeader || hasTransparentToolbar) {//透明
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    } else {
                        getWindow().setStatusBarColor(themeColor);//有背景
                    }
                }
                if (hasTransparentHeader) {
                    //如果已经成功加载，直接使用就行
                    if (!hasTransparentToolbar) {
                        if (!isTitleHidden) {
                            Glide.with(this).load(appTheme.themTopBg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                    priority(Priority.HIGH).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException ex, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Listener failure uses the raw toolbar_status_color, unlike
                                    // onStart, which maps theme_color to themeColor.
                                    Logger.log("topbg", "顶部logo加载失败 ex:"+ex.getMessage());

                                    int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                    mToolbar.setBackgroundColor(toolbarColor);

                                    // The target's onLoadFailed below still runs and sets the same
                                    // colour again, because this listener returns false.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(new SimpleTarget<Drawable>() {

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // Set on failure as well as on success. Later calls then skip
                                    // the load and take the cached-drawable-or-colour path below,
                                    // so a failed image is never retried.
                                    hasTransparentToolbar = true;

                                    int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                    mToolbar.setBackgroundColor(toolbarColor);
                                }

                                @Override
                                public void onResourceReady(Drawable source, Transition<? super Drawable> transition) {
                                    backgroundDrawable = source;
                                    backgroundBitmap = DrawableUtils.drawableToBitmap(backgroundDrawable);

                                    applyToolbarBackground();
                                    hasTransparentToolbar = true;
                                }

                                // Runs when the request begins. Until the image arrives, the
                                // toolbar shows either the status colour or the drawable cached by
                                // an earlier load, so it is never left transparent over nothing.
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (backgroundDrawable == null) {
                                        int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                        // toolbar_status_color equal to theme_color means "follow
                                        // the runtime theme", so the live themeColor is used
                                        // instead of the resource value.
                                        toolbarColor = (toolbarColor == getResources().getColor(R.color.theme_color)) ? themeColor : toolbarColor;
                                        mToolbar.setBackgroundColor(toolbarColor);
                                    } else {
                                        applyToolbarBackground();
                                    }
                                }
                            });
                        } else {
                            //这块需要考虑的是，异常情况和加载成功之间补偿逻辑
                            if (backgroundDrawable == null) {
                                int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                toolbarColor = (toolbarColor == getResources().getColor(R.color.theme_color)) ? themeColor : toolbarColor;
                                mToolbar.setBackgroundColor(toolbarColor);
                            } else {
                                applyToolbarBackground();
                            }
                        }
                        isTitleHidden = true;
                    } else {
                        // The background was already loaded, or had failed, in an earlier call.
                        // Use the cached image, otherwise a solid colour.
                        if (backgroundDrawable == null) {
                            int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                            toolbarColor = (toolbarColor == getResources().getColor(R.color.theme_color)) ? themeColor : toolbarColor;
                            mToolbar.setBackgroundColor(toolbarColor);
                        } else {
                            applyToolbarBackground();
                        }
                    }
                    // The inner line is hidden under a transparent header so it does not cut
                    // across the image.
                    toolbarInnerLine.setVisibility(View.GONE);
                } else {//非透明
                    mToolbar.setBackgroundColor(themeColor);

                }
                //边界处理
                this.updateToolbarPadding();
            }
        } else {
            // The non-local layout colours the toolbar only when the header is shown and
            // toolbar_status_color_switch is on. Otherwise only the status bar is set.
            if (getResources().getString(R.string.isShowToolsBarHeader).equals("1") && getResources().getBoolean(R.bool.toolbar_status_color_switch) && (mToolbar != null)) {
                //设置顶部样式
                this.applyStatusBarColor();

                if (hasTransparentHeader) {
                    //如果已经成功加载，直接使用就行
                    if (!hasTransparentToolbar) {
                        if (!isTitleHidden) {
                            Glide.with(this).load(appTheme.themTopBg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                    priority(Priority.HIGH).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException ex, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    Logger.log("topbg", "顶部logo加载失败 ex:"+ex.getMessage());

                                    // This branch falls back to the theme colour on failure, not
                                    // to toolbar_status_color.
                                    mToolbar.setBackgroundColor(themeColor);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(new SimpleTarget<Drawable>() {

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    mToolbar.setBackgroundColor(themeColor);
                                }

                                @Override
                                public void onResourceReady(Drawable source, Transition<? super Drawable> transition) {
                                    backgroundDrawable = source;
                                    backgroundBitmap = DrawableUtils.drawableToBitmap(backgroundDrawable);

                                    applyToolbarBackground();
                                    // Set only on success here, so a failed load is retried on the
                                    // next call while isTitleHidden is still false.
                                    hasTransparentToolbar = true;
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (backgroundDrawable == null) {
                                        int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                        toolbarColor = (toolbarColor == getResources().getColor(R.color.theme_color)) ? themeColor : toolbarColor;
                                        mToolbar.setBackgroundColor(toolbarColor);
                                    } else {
                                        applyToolbarBackground();
                                    }
                                }
                            });
                        } else {
                            //这块需要考虑的是，异常情况和加载成功之间补偿逻辑
                            if (backgroundDrawable == null) {
                                int toolbarColor = getResources().getColor(R.color.toolbar_status_color);
                                toolbarColor = (toolbarColor == getResources().getColor(R.color.theme_color)) ? themeColor : toolbarColor;
                                mToolbar.setBackgroundColor(toolbarColor);
                            } else {
                                applyToolbarBackground();
                            }
                        }
                        isTitleHidden = true;
                    } else {
                        applyToolbarBackground();
                    }
                    toolbarInnerLine.setVisibility(View.GONE);
                } else {//非透明
                    mToolbar.setBackgroundColor(themeColor);
                }
                updateToolbarPadding();
            } else {
                // Same condition as the divider-hidden rule.
                if ("1".equals(toolbarStyle) ? true: (toolbarStyle != null &&
                        toolbarStyle.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
                    this.updateStatusBar();
                } else {
                    this.applyStatusBarColor();
                }

            }
        }
        frameContainer = (FrameLayout) mToolbar.findViewById(R.id.fl_news_nice_tab_contaner);
        titleTextView = (TextView) mToolbar.findViewById(R.id.tv_home_title);
        // Looked up on the whole activity and null-checked, because currentColumn may be unset and
        // the view may be absent.
        TextView titleTextView1 = (TextView) this.findViewById(R.id.tv_home_title);
        if(titleTextView1!=null && currentColumn!=null){
            titleTextView1.setText(currentColumn.columnName);
        }
        if(getResources().getColor(R.color.toolbar_font_bg)==getResources().getColor(R.color.theme_color)){
            titleTextView.setTextColor(themeColor);
        } else {
            titleTextView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }

        if(appTheme.themeGray==1){
            titleTextView.setTextColor(getResources().getColor(R.color.white));
        }
        headerImage = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu);
        imgLoginGuide = (ImageView) mToolbar.findViewById(R.id.left_drawer_red_dot);

        headerImage.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu),
                ColorStateList.valueOf(columnCount)));

        imgYouZanBack = (ImageView) mToolbar.findViewById(R.id.rl_left_youzan_back_menu);
        imgTitleIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);

        headerImage.setOnClickListener(this);
        imgYouZanBack.setOnClickListener(this);
        imgNewsSubcribe = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe);
        //tab下拉菜单阴影
        imgSubscribeSecond = (ImageView) mToolbar.findViewById(R.id.tab_shadow2);

        imgNewsSubcribe.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        R.drawable.custom_column),
                ColorStateList.valueOf(columnCount)));
        imgNewsSubcribe.setOnClickListener(this);
        imgYouZanBack.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(columnCount)));

        Drawable failPicture=null;

        // The search slot shows the e-paper icon when logo_right_icon_switch_to_function is 1.
        // Otherwise it shows search when search_to_scan_state is 0, or scan for any other value.
        if(getResources().getInteger(R.integer.logo_right_icon_switch_to_function)==1){
            failPicture = getResources().getDrawable(R.drawable.icon_logo_right_epaper);
        }else{
            failPicture = getResources().getDrawable(
                    (getResources().getInteger(R.integer.search_to_scan_state)==0)
                            ?R.drawable.ic_news_home_search
                            :R.drawable.icon_left_qrc_scan);
        }

        imgNewsSearchIcon.setImageDrawable(DrawableUtils.tintDrawable(
                failPicture,
                ColorStateList.valueOf(columnCount)));
        imgNewsSubcribe.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        R.drawable.custom_column),
                ColorStateList.valueOf(columnCount)));

        imgTopMenu = (ImageView) mToolbar.findViewById(R.id.img_scoremall);
        imgTopMenu.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        R.drawable.ic_scoremall_help),
                ColorStateList.valueOf(columnCount)));
        imgTopMenu.setOnClickListener(this);
        imgScoreRank = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
        imgScoreRank.setImageDrawable(DrawableUtils.tintDrawable(
                getResources().getDrawable(
                        R.drawable.icon_jfscore_number),
                ColorStateList.valueOf(columnCount)));
        imgScoreRank.setOnClickListener(this);

        // A plain toolbar (style "1" without the header) hides all right-side action buttons.
        if ("1".equalsIgnoreCase(this.toolbarStyle) && !"1".equalsIgnoreCase(headerStyle)) {
            imgNewsSubcribe.setVisibility(View.GONE);
            imgSubscribeSecond.setVisibility(View.GONE);

            imgNewsSearchIcon.setVisibility(View.GONE);
            imgScoreRank.setVisibility(View.GONE);
            imgTopMenu.setVisibility(View.GONE);
        }
        //登录提示小圆点设置
        if (hasLoginEntry && this.toolbarStyle.equals("0") && readApp.isLogins) {
            imgLoginGuide.setVisibility(View.VISIBLE);
            if(appTheme.themeGray==1){
                GrayFilter.applyGray(imgLoginGuide);
            }
        } else {
            imgLoginGuide.setVisibility(View.GONE);
        }
        //若首页存在三级样式，不变更按钮背景，直接显示
        if (!"1".equalsIgnoreCase(headerStyle)&&!hasTransparentToolbar) {
            imgNewsSubcribe.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
            imgNewsSearchIcon.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
            imgLoginBadge.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
            headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
            imgTopMenu.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
            imgScoreRank.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
        }
        vCateGory.setBackgroundColor(themeColor);
        vCateGoryMore.setBackgroundColor(themeColor);

        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        if ("1".equalsIgnoreCase(isShowSearchIcon)) {
            if (imgNewsSearchIcon != null) {
                // With isShowSearchIcon "1", search appears only on the first tab or in
                // hzFeelMode, and the subscribe button is always hidden.
                imgNewsSearchIcon.setVisibility((currentIndex == 0 || hzFeelMode) ? View.VISIBLE : View.GONE);
            }
            imgNewsSubcribe.setVisibility(View.GONE);
            imgSubscribeSecond.setVisibility(View.GONE);
            if (!"1".equalsIgnoreCase(headerStyle) && ivTabIconFive != null) {
                // INVISIBLE keeps the blank view's space, balancing the visible search icon on a
                // plain toolbar. GONE removes that space.
                if ("1".equalsIgnoreCase(this.toolbarStyle) && imgNewsSearchIcon.getVisibility() == View.VISIBLE) {
                    ivTabIconFive.setVisibility(View.INVISIBLE);
                } else {
                    ivTabIconFive.setVisibility(View.GONE);
                }
            }

        } else if ("2".equals(isShowSearchIcon)) {
            imgNewsSubcribe.setVisibility(View.GONE);
            imgSubscribeSecond.setVisibility(View.GONE);

        } else {
            if (imgNewsSearchIcon != null) {
                imgNewsSearchIcon.setVisibility(View.GONE);
            }
            // customColumnIcon and imgSearchToolbar are assigned only in the header branch, so
            // they are null until that branch has run once.
            if (customColumnIcon != null) {
                customColumnIcon.setVisibility(View.GONE);
            }
            if (imgSearchToolbar != null) {
                imgSearchToolbar.setVisibility(View.GONE);
            }
        }
        msgLayout = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_user_navagation_rly);

        if ("1".equals(headerStyle)) {
            msgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if(hasTransparentToolbar){
            msgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }else{
            msgLayout.setBackgroundDrawable(logoRightDrawable);
        }
        if("1".equals(this.toolbarStyle)){
            msgLayout.setVisibility(View.GONE);
        }else{
            msgLayout.setVisibility(View.VISIBLE);
        }
        // rlFloatingLayer keeps its reference after a switch back to the normal layout. It is
        // shown only for header style "1" with logo_left_search on.
        if (rlFloatingLayer != null && imgTopBack != null) {
            if ((!"1".equals(headerStyle) || !this.activity.getResources().getBoolean(R.bool.logo_left_search))) {
                rlFloatingLayer.setVisibility(View.GONE);
                hasFloatingLayer = false;
            } else {
                hasFloatingLayer = true;
                if(hasTransparentToolbar){
                    rlFloatingLayer.setBackgroundColor(getResources().getColor(R.color.transparent));
                }else {
                    rlFloatingLayer.setBackgroundDrawable(logoRightDrawable);
                }

                imgTopBack.setColorFilter(columnCount);

                rlFloatingLayer.setVisibility(View.VISIBLE);
            }
        }else{
            hasFloatingLayer = false;
        }

        // Swipe-back is off on the home screen.
        this.setSwipeBackEnable(false);

        //非默认样式切换到透明样式
        if (hasTransparentToolbar) {
            // With the header shown, the toolbar keeps the colour or image set above.
            if (!getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            }
            msgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            imgNewsSubcribe.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
            imgNewsSearchIcon.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
            imgLoginBadge.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
            headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
            imgTopMenu.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
            imgScoreRank.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, null));
        } else {
            imgNewsSearchIcon.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
            imgLoginBadge.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
            headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
            imgTopMenu.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
            imgScoreRank.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
        }

        // Local builds always hide both status spacers, whatever the branches above decided.
        if (getResources().getBoolean(R.bool.isLocal)) {
            toolbar_top_v2.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        if (currentColumn != null) {
            // Runs last, so the theme-coloured status bar on a "个人中心" column wins over every
            // earlier status-bar setting. setStatusBarColor needs API 21.
            if ("个人中心".equalsIgnoreCase(currentColumn.columnStyle) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.getWindow().getDecorView();
                getWindow().setStatusBarColor(themeColor);
            }
        }
    }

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
            tabSlideLayout.setTabStyle("新闻icon".equalsIgnoreCase(currentColumn != null ? currentColumn.columnStyle : ""), appTheme.themeGray == 1);
            if (appTheme.themeGray != 1) {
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
                // The tab row shows whatever is drawn behind the toolbar.
                tabSlideLayout.setBackgroundColor(Color.TRANSPARENT);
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
                    if (appTheme.themeGray != 1) {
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
            if (appTheme.themeGray == 1) {
                int typefaceColor = getResources().getColor(R.color.white);
                if (!hasTransparentToolbar && (position == 0 || hzFeelMode) && "1".equalsIgnoreCase(currentTabKey)) {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    // The first or HZ Feel column gets white when
                    // toolbar_news_bg follows the theme, otherwise themeColor. Other columns get
                    // themeColor when toolbar_bg follows the theme, otherwise white.
                    tabSlideLayout.setBackgroundColor((position == 0 || hzFeelMode) ? (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) ? Color.WHITE : themeColor : getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color) ? themeColor : Color.WHITE);
                }

                if (position == 0 || hzFeelMode) {
                    if ("新闻icon".equals(currentColumn.columnStyle)) {
                        typefaceColor = "1".equals(currentTabKey) ? themeColor : getResources().getColor(R.color.white);
                        tabSlideLayout.setTextUnselectColor(typefaceColor);
                        typefaceColor = ("1".equals(currentTabKey) && tabSlideLayout.getIndicatorStyle() != 2) ? themeColor : getResources().getColor(R.color.white);
                        tabSlideLayout.setTextSelectColor(typefaceColor);
                        typefaceColor = "1".equals(currentTabKey) ? themeColor : getResources().getColor(R.color.white);
                        tabSlideLayout.setIndicatorColor(typefaceColor);
                    } else {
                        typefaceColor = "1".equals(currentTabKey) ? themeColor : getResources().getColor(R.color.white);
                        tabSlideLayout.setTextUnselectColor(typefaceColor);
                        typefaceColor = ("1".equals(currentTabKey) && tabSlideLayout.getIndicatorStyle() == 2) ? getResources().getColor(R.color.white) : themeColor;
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
                    tabSlideLayout.setTextSelectColor(tabSlideLayout.getIndicatorStyle() == 2 ? themeColor : typefaceColor);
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
                                    setupBottomTabs(AppState.getInstance().columns, currentIndex);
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
                                            actionBar.hide();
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
                                    updateLocationBadge();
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
            public void onFail(String msg) {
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
        RequestManager.getInstance().fetchAppToken(new LogoutCallback(this, value));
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
            mNavigationDrawerFragment.refreshAccountInfo(null);
            hasLoginEntry = false;
            // The drawer interaction info and the e-paper red dot are reset only when
            // autoSwitchFlag is "0".
            if (autoSwitchFlag.equals("0")) {
                mNavigationDrawerFragment.updateInteractionTips(null);
                // The cached e-paper fragment may be absent for currentEpaperKey, so it is looked
                // up and checked before use.
                if (epaperFragments.size() > 0 && epaperFragments.get(currentEpaperKey) != null) {
                    epaperFragments.get(currentEpaperKey).setLeftRedDotVisible(true);
                }
            }
            setupBottomTabsWithBadges(AppState.getInstance().columns, currentIndex, null);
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
                    if (readApp.isAppOnForeground(activity)) {//app进程在前台，直接回到首页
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
        } else if (youzanFragments != null && youzanFragments.size() > 0) {
            for (NewColumn column : columns) {
                YouzanFragment homeYouzanFragment = youzanFragments.get("" + column.columnID);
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

    /**
     * The two numeric ids stand as they are; they are not listed as cases below, so clicks on them
     * fall through the switch without action.
     */
    @Override
    @OnClick({R.id.dialog_retry, R.id.include_home_toorbar_customize_head, R.id.iv_toolbar_middle})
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
                        getCurrentNewsViewPagerFragment().refreshAfterDismiss();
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
                        getCurrentNewsViewPagerFragment().refreshAfterDismiss();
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
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                startActivity(new Intent(activity, ScanActivity.class));
                            } else {
                                ToastUtil.show(activity, getResources().getString(R.string.network_error));
                            }

                        } else {
                            checkPermissions(new PermissionActivity.PermissionCallback() {

                                @Override
                                public void onGranted() {
                                    if (NetworkUtils.isNetworkAvailable(activity)) {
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
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            startActivity(new Intent(activity, ScanActivity.class));
                        } else {
                            ToastUtil.show(activity, getResources().getString(R.string.network_error));
                        }

                    } else {
                        checkPermissions(new PermissionActivity.PermissionCallback() {

                            @Override
                            public void onGranted() {
                                if (NetworkUtils.isNetworkAvailable(activity)) {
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
         setupBottomTabs(AppState.getInstance().columns, currentIndex);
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
        com.luck.picture.lib.tools.PictureFileUtils.deleteCacheDirFile(this, 1);
        com.luck.picture.lib.tools.PictureFileUtils.deleteCacheDirFile(this, 2);
        //解除绑定
        EventBus.getDefault().unregister(this);
        ScrollEventManager.release();
        AudioPlayerListenerRegistry.clearListeners();
        AudioPlayerManager.release(true);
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

                        getCurrentNewsViewPagerFragment().refreshAfterDismiss();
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

    @Override
    protected void onResume() {
        super.onResume();
        // All resume work below runs only while AppState reports the app as not loaded. Once that
        // flag is set, resuming does nothing here except reset isMagicWindowCome.
        if (!AppState.getInstance().loaded) {
            // isTabAnimEnabled is a one-shot skip. When it is set, this resume does not refresh
            // the visible fragments and clears the flag, so the next resume refreshes again.
            if (!isTabAnimEnabled) {
                // Posting to the decor view queues the refresh on the main thread after the
                // current resume pass, not inside it.
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        refreshVisibleFragments();
                    }
                });
            } else {
                isTabAnimEnabled = false;
            }
            // Presenter setup is posted the same way, so it runs after the refresh queued above,
            // if any.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    initPresenter();
                }
            });
            // Base user info is fetched only when the session is logged in and account info is
            // present. The uid is turned into a string by concatenating it with "".
            if (readApp.isLogins && readApp.getAccountInfo() != null) {
                UserInfoManager.getInstance().fetchUserBaseInfo("" +
                        readApp.getAccountInfo().getUid());
            }
        }
        // This static flag lives for the whole process and is reset on the first resume after it
        // is set.
        if (isMagicWindowCome) {
            isMagicWindowCome = false;
        }
        getResources().getBoolean(R.bool.istest);
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene != null) {
            Logger.info("appLinkScheme", "home" + "willRestoreScene --------> " + scene.getParams().toString());
            Logger.info("appLinkScheme", "=========" + "home" + "onReturnSceneData" + "onReturnSceneData" + "===========>" + scene.getPath());
            // Scene data opens a link only when isLoggedIn is true. Otherwise the scene is logged
            // and dropped.
            if (isLoggedIn) {
                ReaderApplication.getInstace().isMoblink = true;
                // Every param is cast to String. A missing key gives null, and a non-string value
                // throws ClassCastException.
                String id = (String) scene.params.get("id");
                String aid = (String) scene.params.get("aid");
                String type = (String) scene.params.get("ty");
                String title = (String) scene.params.get("ti");
                String content = (String) scene.params.get("key");
                String contentUrl = (String) scene.params.get("contentUrl");
                String link = (String) scene.params.get("link");
                String inviteCode = (String) scene.params.get("inviteCode");
                Bundle bundle = new Bundle();
                // Only types "220" and "221" add extra keys to the bundle. Any other type passes
                // an empty bundle to initLinkIntent.
                if ("220".equalsIgnoreCase(type)) {
                    bundle.putString("colLifeBg", (String) scene.params.get("colLifeBg"));
                    bundle.putString("countClick", (String) scene.params.get("countClick"));
                    bundle.putString("description", (String) scene.params.get("description"));
                    bundle.putString("total", (String) scene.params.get("total"));
                } else if ("221".equalsIgnoreCase(type)) {
                    bundle.putString("pic", (String) scene.params.get("pic"));
                    bundle.putString("editor", (String) scene.params.get("editor"));
                    bundle.putString("reporter", (String) scene.params.get("reporter"));
                    bundle.putString("audioTime", (String) scene.params.get("audioTime"));
                }
                initLinkIntent(bundle, id, aid, type, title, contentUrl, link, content, inviteCode);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The column is saved only when one is selected. Code that reads "currentColumn" back must
        // handle the key being absent.
        if (currentColumn != null)
            outState.putSerializable("currentColumn", currentColumn);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isDrawerEnabled makes this run once, on the first gain of focus after it is set. The
        // splash and help screens are closed only when this window has focus.
        if (hasFocus && isDrawerEnabled) {
            isDrawerEnabled = false;

            SplashActivity.finishSplashActivity();
            HelpActivity.finishHelpActivity();
        }
    }

    /**
     * The event is sticky, so its last value is delivered again to each new subscriber. It arrives
     * on the main thread, which makes the direct TextView update valid.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshHomeTitle(EventMessages.IntStringOrderEvent refresh) {
        if (refresh != null) {
            if(AppState.getInstance().columns != null && AppState.getInstance().columns.size() > 0){
                for (int i = 0; i < AppState.getInstance().columns.size(); i++) {
                    // Every column whose id matches is renamed, so duplicate ids are all updated.
                    if(refresh.order == AppState.getInstance().columns.get(i).columnID){
                        AppState.getInstance().columns.get(i).columnName = refresh.message;
                    }
                }
            }
            // The toolbar title changes even when no column id matches.
            titleTextView.setText(refresh.message);
        }
    }

    /**
     * Slides the bottom bar by its own height. Show moves it from 100% below its position up to 0,
     * and hide moves it from 0 down to 100%. Both run for 300 ms.
     */
    public void setBottomHideShow(boolean show) {
        // Clearing first stops a slide that is still running, so a quick show followed by hide
        // does not start from a half-moved bar.
        llHomeBottomNavigationBottom.clearAnimation();
        TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(300);
        TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llHomeBottomNavigationBottom.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnimation.setDuration(300);
        if (show) {
            llHomeBottomNavigationBottom.setAnimation(showAnimation);
            // Visibility changes at once. The attached animation plays on the next draw.
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        } else {
            llHomeBottomNavigationBottom.setAnimation(hideAnimation);
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.AccountEvent refresh) {
        // A failed account reply (AccountFailed, UserInfoManager) posts the event with a null account.
        Logger.d(activityName, activityName + "-refreshLoginInfo-" + (refresh.account != null ? refresh.account.getNickName() : null));
        if (readApp.isLogins) {
            mNavigationDrawerFragment.refreshAccountInfo(refresh.account);
        }
        // The cached column title is cleared on every account event, whether or not the user is
        // logged in.
        currentColumnTitle = "";
    }

    /**
     * position indexes AppState columns and must be below columns.size(). currentColumn must be
     * non-null, because its style and id are read without a check.
     */
    public void setBottomSelected(int position) {
        final int index = position;

        AdvDialogHelper advDialogHelper = PresenterProvider.getPresenter(HomeActivity.this.activity);
        // The promo dialog is loaded only when none is showing, only for the listed column styles,
        // and at most once per column. advMap is keyed by the column id as a string.
        if (!advDialogHelper.isDialogShowing()) {// 宣传弹窗未显示
            boolean isShowed = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID())) != null;// 当前栏目宣传弹窗是否已显示
            if (!(currentColumn.columnStyle.equals("新闻")|| currentColumn.columnStyle.equals("读报")
                    || currentColumn.columnStyle.equals("外链")|| currentColumn.columnStyle.equals("直播")
                    || currentColumn.columnStyle.equals("本地")|| currentColumn.columnStyle.equals("生活")
                    || currentColumn.columnStyle.equals("政情")|| currentColumn.columnStyle.equals("新闻icon")
                    || currentColumn.columnStyle.equals("问答+")|| currentColumn.columnStyle.equals("话题+")
                    || currentColumn.columnStyle.equals("话题详情")|| currentColumn.columnStyle.equals("推荐")
                    || currentColumn.columnStyle.equals("订阅")|| currentColumn.columnStyle.equals("视频")
                    || currentColumn.columnStyle.equals("小视频")|| currentColumn.columnStyle.equals("定位栏目")
                    ||currentColumn.columnStyle.equals("电视")||currentColumn.columnStyle.equals("广播")
                    ||currentColumn.columnStyle.equals("问政")||currentColumn.columnStyle.equals("活动")
                    ||currentColumn.columnStyle.equals("地方")||currentColumn.columnStyle.equals("音频")
                    ||currentColumn.columnStyle.equals("话题")||currentColumn.columnStyle.equals("问答")))
            {// 其他栏目不加载宣传弹窗
            } else if (!isShowed)// 栏目支持&&宣传弹窗未显示：加载宣传弹窗
            {
                advDialogHelper.load(String.valueOf(currentColumn.getColumnID()));
            }
        }
        // Header style "1" is used only when currentTabKey is "1" and either this is the first tab
        // or hzFeelMode is on. Every other case uses "0".
        if ((position == 0 || hzFeelMode) && "1".equalsIgnoreCase(currentTabKey)) {
            initHeaderUI("1", position);
        } else {
            initHeaderUI("0", position);
        }

        if (actionBar != null) {
            // 地方, 读报 and 个人中心 columns draw under a transparent status bar on API 21 and up. All
            // other columns get the status bar colour reapplied.
            if (!"地方".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle) && !"读报".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle) && !"个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)) {
                applyStatusBarColor();
                actionBar.show();
            } else {
                actionBar.hide();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                toolbar_top_v2.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }
        if (!"地方".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle) && !"读报".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle) && !"个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)) {
            //非地方栏目恢复样式
            if (getResources().getInteger(R.integer.epaper_style) == 1 && getResources().getColor(R.color.toolbar_status_color) != Color.WHITE && DeviceUtils.supportsTransparentStatusBar()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            layout_toolbar_container.setVisibility(View.VISIBLE);
            // For the other columns, toolbar_top_v2 is shown only for 读报 with tab key "1" and the
            // status-colour switch on.
            if ("1".equalsIgnoreCase(currentTabKey) && getResources().getBoolean(R.bool.toolbar_status_color_switch) && "读报".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)) {
                toolbar_top_v2.setVisibility(View.VISIBLE);
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }
        } else {//地方、读报和个人中心还原样式
            layout_toolbar_container.setVisibility(View.GONE);
            if ("1".equalsIgnoreCase(currentTabKey) && getResources().getBoolean(R.bool.toolbar_status_color_switch)) {
                if("读报".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)){
                    // With epaper_style 1, 读报 hides the top bar and asks for dark status bar icons
                    // where supported. The flag replaces all earlier system UI flags.
                    if (getResources().getInteger(R.integer.epaper_style) == 1) {
                            toolbar_top_v2.setVisibility(View.GONE);
                        if (DeviceUtils.supportsLightStatusBar()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏深色文字
                        }
                    }else {
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }
                } else{
                    toolbar_top_v2.setVisibility(View.VISIBLE);
                }
            } else if ("0".equals(currentTabKey)&& "读报".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)&& "1".equalsIgnoreCase(autoSwitchFlag)){
                toolbar_top_v2.setVisibility(View.VISIBLE);
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }
            // 地方 always hides the top bar, whatever the branches above decided.
            if("地方".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)){
                toolbar_top_v2.setVisibility(View.GONE);
            }
        }

        int columnNum;
        // The bar holds at most 5 tabs. For example, 8 columns give 5 tabs and 3 columns give 3.
        // imageViews, tabTextViews and the bar's children need at least columnNum entries.
        if (AppState.getInstance().columns == null || AppState.getInstance().columns.size() > 5) {
            columnNum = 5;//默认最多5个
        } else {
            columnNum = AppState.getInstance().columns.size();//根据个数显示
        }
        if (llHomeBottomNavigationBottom != null) {
            for (int i = 0; i < columnNum; i++) {
                // With news_tab_style 1, unselected tabs use imgUrlUncheck. 个人中心 always goes to
                // the else branch, which uses its own icons.
                if (getResources().getInteger(R.integer.news_tab_style) == 1 && !"个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(i).columnStyle)) {
                    String imgIncomeUrl, imgOutgoUrl;
                    Object defImg;
                    if (index == i) {
                        imgIncomeUrl = AppState.getInstance().columns.get(i).imgUrl;
                        imgOutgoUrl = imgIncomeUrl;
                        defImg = R.drawable.bottom_new_normal;
                    } else {
                        imgIncomeUrl = getResources().getInteger(R.integer.news_tab_style) == 1 ? AppState.getInstance().columns.get(i).imgUrlUncheck : AppState.getInstance().columns.get(i).imgUrl;
                        imgOutgoUrl = imgIncomeUrl;
                        defImg = R.drawable.bottom_new_normal;
                    }
                    // A final copy of i is needed because the Glide callback runs later, after the
                    // loop has moved on.
                    final int position1 = i;
                    if (index == i) {//当前选中
                        // A blank URL falls back to a bundled drawable. Each loaded icon is grayed
                        // when themeGray is 1.
                        Glide.with(HomeActivity.this.activity)
                                .load(StringUtils.isBlank(imgIncomeUrl) ? defImg : imgIncomeUrl)
                                .placeholder(imageViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        imageViews.get(position1).setImageDrawable(drawable);
                                        if (appTheme.themeGray == 1) {
                                            GrayFilter.applyGray(imageViews.get(position1));
                                        }
                                    }
                                });
                    } else {
                        Glide.with(HomeActivity.this.activity)
                                .load(StringUtils.isBlank(imgOutgoUrl) ? defImg : imgOutgoUrl)
                                .placeholder(imageViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        imageViews.get(position1).setImageDrawable(drawable);
                                        if (appTheme.themeGray == 1) {
                                            GrayFilter.applyGray(imageViews.get(position1));
                                        }
                                    }
                                });
                    }
                } else {
                    String imgIncomeUrl, imgOutgoUrl;
                    if ("个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(i).columnStyle)) {
                        // 个人中心 takes userTabIcon when selected and userTabUncheckIcon when not. It falls
                        // back to the user icons chosen by news_head_icon_style.
                        imgIncomeUrl = userTabIcon;
                        imgOutgoUrl = userTabUncheckIcon;
                    } else {
                        imgIncomeUrl = AppState.getInstance().columns.get(i).imgUrl;
                        imgOutgoUrl = AppState.getInstance().columns.get(i).imgUrl;
                    }
                    final int position1 = i;
                    if (index == i) {//当前选中
                        Glide.with(HomeActivity.this.activity)
                                .load(StringUtils.isBlank(imgIncomeUrl) ?
                                        ("个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(i).columnStyle) ?
                                                (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected)
                                                : R.drawable.bottom_new_normal) : imgIncomeUrl)
                                .placeholder(imageViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        imageViews.get(position1).setImageDrawable(drawable);
                                        if (appTheme.themeGray == 1) {
                                            GrayFilter.applyGray(imageViews.get(position1));
                                        }
                                    }
                                });
                    } else {
                        Glide.with(HomeActivity.this.activity)
                                .load(StringUtils.isBlank(imgOutgoUrl) ?
                                        ("个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(i).columnStyle) ?
                                                (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal)
                                                : R.drawable.bottom_new_normal) : imgOutgoUrl)
                                .placeholder(imageViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        imageViews.get(position1).setImageDrawable(drawable);
                                        if (appTheme.themeGray == 1) {
                                            GrayFilter.applyGray(imageViews.get(position1));
                                        }
                                    }
                                });

                    }
                }
                // The selected tab's text uses themeColor, and the others use bottom_bar_text.
                tabTextViews.get(i).setTextColor(index == i ? themeColor : getResources().getColor(R.color.bottom_bar_text));
                // When the same index as lastCurrIndex is chosen again while the current column is
                // 电视, 广播 or 视频, the selected state of the tabs is left as it was.
                if (index == lastCurrIndex) {
                    if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") && !currentColumn.columnStyle.equalsIgnoreCase("视频")) {
                        llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
                    }
                } else {
                    llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
                }
            }
        }
    }

	//记录状态栏高度
	@Override public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		int statusBarHeight = getStatusBarHeight();
		// A non-positive reading keeps the previously stored height instead of overwriting it with
		// 0.
		if(statusBarHeight>0){
			this.statusBarHeight = statusBarHeight;
		}
		Logger.info("ZhouT", "状态栏-方法1:" + this.statusBarHeight + "==px2dp:==" + DensityUtils.px2dp(activity, this.statusBarHeight));
	}

	//自定义首页
	public void setCustomColumnLayoutHideShow(boolean isShow) {
		// Cancels any slide still running so a quick re-toggle does not mix the two animations.
		popViewSubScribe.clearAnimation();
		// Slides up from one full panel height below its resting place (Y from 1.0 to 0.0 of its
		// own height) over 300 ms.
		TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		showAnimation.setDuration(300);
		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {
				if (hasFloatingLayer) {
					if (rlFloatingLayer != null && (currentIndex == 0 || hzFeelMode)) {
						rlFloatingLayer.setVisibility(View.GONE);
					}
				}
			}
			@Override public void onAnimationRepeat(Animation animation) {
			}
			@Override public void onAnimationEnd(Animation animation) {
				// The panel is made VISIBLE only here, at the end of the slide. Clearing the
				// animation afterwards stops it from replaying on the next layout.
				popViewSubScribe.setVisibility(View.VISIBLE);
				popViewSubScribe.clearAnimation();
				if (getResources().getBoolean(R.bool.isScroll)) {
					if (readApp.isZoom) {
						// The top padding keeps the panel content below the status bar. When not
						// zoomed it also clears a 46dp toolbar; for example, 72px at density 3
						// gives 72 + 138 = 210px.
						popViewSubScribe.setPadding(0, statusBarHeight, 0, 0);
					} else {
						popViewSubScribe.setPadding(0, statusBarHeight + DensityUtils.dp2px(activity, 46), 0, 0);
					}
				}

					if (tvColumnComplete != null) {
						tvColumnComplete.setText("编辑");
						tvColumnComplete.setTextColor(activity.getResources().getColor(R.color.gray_999_light));
					}

				// -1 is sent when there is no current news pager fragment.
				int tempFragment = getCurrentNewsViewPagerFragment() != null ? getCurrentNewsViewPagerFragment().getCurrentPosition() : -1;
				// Listeners get true after the panel opens and false after it closes (see the hide
				// listener), with the current tab and sub-position.
				EventBus.getDefault().post(new EventMessages.ListLoadEvent("广播电视", true, currentIndex, tempFragment));
				// The login guide is hidden while the panel is open and restored on close. This
				// only happens for logged-in users when msgLayoutKey is "0".
				if (hasLoginEntry&&msgLayoutKey.equals("0")) {
					if (readApp.isLogins && imgLoginGuide != null) {
						imgLoginGuide.setVisibility(View.GONE);
					}
				}
				if(hasSearchBadge){
					if (imgLoginBadge != null&&(currentIndex == 0||hzFeelMode)) {
						imgLoginBadge.setVisibility(View.GONE);
					}
				}
			}
		});

		// The reverse of the show slide: Y moves from 0.0 to 1.0 of the panel height, pushing it
		// down out of view.
		TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
		hideAnimation.setDuration(300);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {

			}

			@Override public void onAnimationEnd(Animation animation) {
				popViewSubScribe.setVisibility(View.GONE);
				popViewSubScribe.clearAnimation();
				int tempFragment =getCurrentNewsViewPagerFragment()!=null? getCurrentNewsViewPagerFragment().getCurrentPosition() : -1;
				EventBus.getDefault().post(new EventMessages.ListLoadEvent("广播电视", false, currentIndex, tempFragment));
				if (hasLoginEntry&&msgLayoutKey.equals("0")) {
					if (readApp.isLogins&&imgLoginGuide != null) {
						imgLoginGuide.setVisibility(View.VISIBLE);
					}
				}
				if(hasSearchBadge){
					if (imgLoginBadge != null&&(currentIndex == 0||hzFeelMode)) {
						imgLoginBadge.setVisibility(View.VISIBLE);
					}
				}
			}
			@Override public void onAnimationRepeat(Animation animation) {
			}
		});
		if (isShow) {//显示

			// While the editor is open, a transparent home toolbar is given a solid theme color.
			// The close branch calls applyToolbarBackground to undo it.
			if(currentIndex==0||hzFeelMode) {//首页透明的处理
				if (hasTransparentToolbar) {
					if ("1".equalsIgnoreCase(currentTabKey)) {
						mToolbar.setBackgroundColor(themeColor);
					}
				}
			}

			if(rlSearchBar!=null) {
				if ("1".equalsIgnoreCase(currentTabKey) && "1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon)) && "2".equalsIgnoreCase(getResources().getString(R.string.home_nomal_toolbar_search))) {
					rlSearchBar.setVisibility(View.VISIBLE);
					llNormalTitle.setVisibility(View.GONE);

					// A white status bar needs the light-status-bar flag so its icons are drawn
					// dark and stay readable.
					if (getResources().getColor(R.color.white) == getResources().getColor(R.color.toolbar_status_color)) {
						if (DeviceUtils.supportsDarkStatusBar()) {
							getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
						}
					}

					// setStatusBarColor exists only from API 21 (LOLLIPOP) onward.
					if (getResources().getColor(R.color.white) == getResources().getColor(R.color.toolbar_status_color) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						getWindow().setStatusBarColor(Color.WHITE);//设置状态栏背景色
					}
				}
			}


			popViewSubScribe.setAnimation(showAnimation);

			if ("1".equalsIgnoreCase(currentTabKey)) {
				headerImage.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : columnCount)));
			} else {
				headerImage.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(columnCount)));
			}


			// The corner background is applied when the search icon is "1", when the header is
			// off, or off the first tab when the icon is "0" or "2" and the header is on.
			if(getResources().getString(R.string.isShowSearchIcon).equals("1")||
					(currentIndex !=0 &&getResources().getString(R.string.isShowSearchIcon).equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))||
					(currentIndex !=0 &&getResources().getString(R.string.isShowSearchIcon).equals("2") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))||
					getResources().getString(R.string.isShowToolsBarHeader).equals("0")){
				if(("1".equals(getResources().getString(R.string.isShowToolsBarHeader))||hasTransparentToolbar)&&(currentIndex==0||hzFeelMode)) {
					headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
				}else{
					headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
				}
			}
			msgLayout.setVisibility(View.VISIBLE);
			imgNewsSubcribe.setVisibility(View.GONE);
			if (imgSearchToolbar != null) imgSearchToolbar.setVisibility(View.GONE);
			imgNewsSearchIcon.setVisibility(View.GONE);

			titleTextView.setVisibility(View.GONE);

			AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "主页自定义栏目按钮");
		} else {//隐藏

			if(currentIndex==0||hzFeelMode) {//首页透明的处理
				if (hasTransparentToolbar) {
					if ("1".equalsIgnoreCase(currentTabKey)) {
						applyToolbarBackground();
					}
				}
			}

			if(rlSearchBar!=null) {
				if ("1".equalsIgnoreCase(currentTabKey) && "1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&& "2".equalsIgnoreCase(getResources().getString(R.string.home_nomal_toolbar_search))) {
					rlSearchBar.setVisibility(View.GONE);
					llNormalTitle.setVisibility(View.VISIBLE);
				}
			}

			// Opening always shows msgLayout; closing hides it only when msgLayoutKey is "1".
			if("1".equals(msgLayoutKey)){
				msgLayout.setVisibility(View.GONE);
			}else {
				msgLayout.setVisibility(View.VISIBLE);
			}
				if (hasFloatingLayer) {
					if (rlFloatingLayer != null && (currentIndex == 0 || hzFeelMode)) {
						rlFloatingLayer.setVisibility(View.VISIBLE);
					}
				}

			popViewSubScribe.setAnimation(hideAnimation);

			if ("1".equalsIgnoreCase(currentTabKey)) {
				headerImage.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : columnCount)));
			} else {
				headerImage.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(columnCount)));
			}

			if(getResources().getString(R.string.isShowSearchIcon).equals("1")&&getResources().getColor(R.color.toolbar_bg)==getResources().getColor(R.color.theme_color)){
				if("1".equals(getResources().getString(R.string.isShowToolsBarHeader))&&(currentIndex==0||hzFeelMode)) {
					headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
				}else{
					headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this, logoRightDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
				}
			}

			String isShowHeaderIcon = getResources().getString(R.string.isShowToolsBarHeader);

			if("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&&"1".equals(isShowHeaderIcon)){
				imgNewsSubcribe.setVisibility(View.GONE);
				imgSearchToolbar.setVisibility(View.GONE);
			}else {
				imgNewsSubcribe.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
				if (imgSearchToolbar != null) imgSearchToolbar.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE : View.VISIBLE);
				imgNewsSearchIcon.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.VISIBLE : View.GONE);
			}
		}

		if(mToolbar!=null) {
			// The toolbar goes transparent, with color 0 and no top padding, only when the panel
			// closes with a transparent toolbar on the first tab or in hzFeelMode. Every other
			// case gets themeColor plus statusBarHeight padding so the bar clears the status bar.
			mToolbar.setBackgroundColor((isShow) || !hasTransparentToolbar || (currentIndex != 0&&!hzFeelMode) ? themeColor : 0);
			mToolbar.setPadding(0, isShow || !hasTransparentToolbar || (currentIndex != 0&&!hzFeelMode) ? statusBarHeight : 0, 0, 0);
		}

		// Only the first of these three header images that qualifies is toggled. Without a
		// transparent toolbar, the first two stay GONE even after the panel closes.
		if (imgHeaderFirst != null && imgHeaderFirst.getVisibility() == View.VISIBLE) {
			imgHeaderFirst.setVisibility(isShow || !hasTransparentToolbar ? View.GONE : View.VISIBLE);
		} else if (headerImageView != null && headerImageView.getVisibility() == View.VISIBLE) {
			headerImageView.setVisibility(isShow || !hasTransparentToolbar ? View.GONE : View.VISIBLE);
		} else if (currentImageView != null) {
			currentImageView.setVisibility(isShow ? View.GONE : View.VISIBLE);
		}


		setTopToolBarHideShow(!isShow);
		// Bottom navigation is toggled only when there is more than one column. With a null list,
		// no columns or a single column, it stays hidden.
		if (AppState.getInstance().columns != null && AppState.getInstance().columns.size() > 1) {
			setBottomHideShow(!isShow);
		} else {
			llHomeBottomNavigationBottom.setVisibility(View.GONE);
		}

		// This runs after both branches, so with a transparent toolbar it overrides the header
		// backgrounds chosen above with a transparent one.
		if (hasTransparentToolbar) {
			headerImage.setBackgroundDrawable(DrawableUtils.newSelector(this, getResources().getDrawable(R.color.transparent), cornerDrawable, cornerDrawable, cornerDrawable));
		}

		// The editor title is adjusted only off the first tab.
		if(currentIndex != 0) {
			setShowColumnEditorTopTitle(isShow);
		}
	}

	public void setIsShowNiceTab(boolean isShowTabHeader,boolean isNiceTab,String cName){
		// On the first tab or in hzFeelMode, the nice-tab container is forced visible regardless
		// of the argument.
		if(currentIndex == 0||hzFeelMode){
			isNiceTab = true;
		}
		frameContainer.setVisibility(isNiceTab?View.VISIBLE:View.GONE);
		if((isNiceTab||isShowTabHeader)){
			if(topHeadView!=null)
			topHeadView.setVisibility(View.VISIBLE);
			titleTextView.setVisibility(isNiceTab?View.GONE:View.VISIBLE);
		}else{
			if(topHeadView!=null)
			topHeadView.setVisibility(View.GONE);
		}

		// The title changes only when it is visible and cName is non-empty; otherwise it keeps its
		// previous text.
		if(titleTextView.getVisibility()==View.VISIBLE&&!StringUtils.isEmpty(cName))
			titleTextView.setText(cName);
	}

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected boolean hasEnterAnimation() {
        return false;
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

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

    public void onNavigationDrawerItemSelected(int position) {

    }

    public void setIsShowSubScribe(boolean isShow) {
        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setIsShowSubScribe-0-" + isShow);

        //显示订阅相关内容
        String isShowToolsBarHeader1 = getResources().getString(R.string.isShowToolsBarHeader);
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String homeSearchType = getResources().getString(R.string.home_nomal_toolbar_search);

        //判定图片是否为大图  规避亮色导航栏没有白底展示图标
        boolean isLightColor = true;
        // A toolbar image (flag or theme background) counts only when the header itself is enabled
        // with "1". In that case the title bar goes transparent instead of getting a solid color.
        if ((hasToolbarImage || !StringUtils.isEmpty(appTheme.themTopBg)) && "1".equalsIgnoreCase(isShowToolsBarHeader1)) {
            isLightColor = false;
        }

        // The full toolbar layout applies only to the first tab or in hzFeelMode; other tabs fall
        // to the else branch, which hides the second set of column icons.
        if (currentIndex == 0 || hzFeelMode) {
            if ("1".equalsIgnoreCase(isShowSearchIcon) && "1".equalsIgnoreCase(isShowToolsBarHeader1)) {
                if (llNormalTitle != null) {
                    //设置 图片与非图片模式
                    if (!isLightColor) {
                        llNormalTitle.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        int fontColor = activity.getResources().getColor(R.color.toolsbar_header_theme_color);
                        //白色背景的 订阅icon 搜索icon 时候
                        if (fontColor == activity.getResources().getColor(R.color.white)) {
                            llNormalTitle.setBackgroundColor(Color.WHITE);
                            if (headerBackground != null) {
                                GradientDrawable drawable = (GradientDrawable) headerBackground.getBackground();
                                drawable.setColor(activity.getResources().getColor(R.color.gray_ededed));
                            }
                            if (imgHeaderIcon != null) {
                                imgHeaderIcon.setColorFilter(themeColor);

                            }
                        } else {
                            //设置toolbar 与界面Theme 匹配
                            llNormalTitle.setBackgroundColor(themeColor);
                        }
                    }
                }

                if (customColumnIcon != null && imgSubscribeSecond != null) {

                    // 显示icon
                    customColumnIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    imgSubscribeSecond.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                    imgSearchToolbar.setVisibility(View.GONE);
                    int sourceColor = getResources().getColor(R.color.toolbar_font_bg);
                    if (sourceColor == getResources().getColor(R.color.white)) {
                        // With a white toolbar font and subscription hidden, the top header view
                        // takes the theme color.
                        if (topHeadView != null && !isShow) {
                            topHeadView.setBackgroundColor(themeColor);
                        }
                    }
                }
                imgNewsSearchIcon.setVisibility(View.VISIBLE);
                //判定是否显示logo图标
                if (getResources().getBoolean(R.bool.logo_right_btn) && logoRightContainer != null) {
                    logoRightContainer.setVisibility(View.VISIBLE);
                    int logo_right_btn_type = getResources().getInteger(R.integer.logo_right_btn_type);
                    //logo 按钮分类
                    if (ivTabIconFour != null) {
                        // bgDrawable is the same object as logoRightDrawable, so the recolor below
                        // also changes the drawable passed to the selector.
                        GradientDrawable bgDrawable = logoRightDrawable;
                        int sourceColor = getResources().getColor(R.color.toolbar_bg);
                        if (sourceColor == getResources().getColor(R.color.white) && isLightColor) {
                            logoRightDrawable.setColor(themeColor);
                        }
                        // Type 0, 1 or 2 picks the scan, e-paper or link icon. Any other value
                        // keeps the current image, but the background below is still replaced.
                        if (logo_right_btn_type == 0) {
                            //code扫描
                            ivTabIconFour.setImageDrawable(
                                    DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_logo_right_scan),
                                            ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))
                                    ));
                        } else if (1 == logo_right_btn_type) {
                            ivTabIconFour.setImageDrawable(
                                    DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_logo_right_epaper),
                                            ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))
                                    ));
                        } else if (2 == logo_right_btn_type) {
                            ivTabIconFour.setImageDrawable(
                                    DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_logo_right_link),
                                            ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))
                                    ));
                        }
                        ivTabIconFour.setBackgroundDrawable(DrawableUtils.newSelector(this, bgDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
                    }
                }
            } else if ("1".equalsIgnoreCase(isShowToolsBarHeader1) && homeSearchType.equals("1")) {
                imgNewsSearchIcon.setVisibility(View.GONE);
                imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
                imgSearchToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            } else if ("1".equalsIgnoreCase(isShowToolsBarHeader1) && homeSearchType.equals("2")) {
                contentContainer.setVisibility(View.GONE);
                layoutLinearOne.setVisibility(View.VISIBLE);
                imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
                imgSearchToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            } else if ("2".equals(isShowSearchIcon) && "0".equals(homeSearchType)) {
                if (customColumnIcon != null && imgSubscribeSecond != null) {
                    // 显示icon
                    customColumnIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    imgSubscribeSecond.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                    imgSearchToolbar.setVisibility(View.GONE);
                }
            }

        } else {
            imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (imgSearchToolbar != null) imgSearchToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (customColumnIcon != null) {
                customColumnIcon.setVisibility(View.GONE);
            }
            if (imgSubscribeSecond != null) {
                imgSubscribeSecond.setVisibility(View.GONE);
            }
        }
        // Subscribe state is refreshed only when the icons are shown.
        if (isShow) {
            updateSearchBarStyle();
        }
    }

	public void shareClickListener(String Title, String Content, String ImgPath) {
        // Share title is prefix, app name and suffix joined; the link argument is empty.
        ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext())
                .shareWebLink(getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text),
                        Title, "", Content, ImgPath, null);
    }

    public void setNewsNiceTabLayout(String flag) {
        // Nothing is swapped unless a tab layout is registered for this column key.
        if (niceTabLayouts.get(flag) != null) {
            // Clearing first also detaches the view if it was already in frameContainer, so its
            // parent is null below.
            frameContainer.removeAllViews();
            View view = columnViewMap.get(flag);
            if (view != null) {
                // A view can have only one parent; addView throws IllegalStateException if it is
                // still attached elsewhere. The previous parent must be a FrameLayout for the cast
                // to hold.
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((FrameLayout) parent).removeView(view);
                }
                frameContainer.addView(view);
            }
        }
    }

    public void setNewsTabSlideLayout(String flag) {
        // Same swap as setNewsNiceTabLayout, but gated on tabSlideLayouts and taking the view from
        // tabViews.
        if (tabSlideLayouts.get(flag) != null) {
            frameContainer.removeAllViews();
            View view = tabViews.get(flag);
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((FrameLayout) parent).removeView(view);
                }
                frameContainer.addView(view);
            }
        }
    }

    public void setShowColumnEditorTopTitle(boolean isShow) {
        // Looked up on every call; the layout may not contain this view, hence the null check.
        columnEditorTopTitle = findViewById(R.id.column_editor_top_title);
        if (columnEditorTopTitle != null) {
            columnEditorTopTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowTabLayout(boolean show) {
        if(frameContainer != null) {
            frameContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    public void setTabViewVisible(boolean show) {
        rl_home_bottom_navigation_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
        layout_toolbar_container.setVisibility(show ? View.VISIBLE : View.GONE);
        bottom_splite_line.setVisibility(show ? View.VISIBLE : View.GONE);
        // The WeChat badge follows the bars only where setIsShowSubScribe shows the full toolbar
        // and a message is pending.
        if ((currentIndex == 0 || hzFeelMode) && hasWxMsg) {
            imgWxHomeMsg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // Hiding the bars also makes the window fullscreen; showing them clears the flag.
        if(show)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DrawerLayout mDrawer = findViewById(R.id.drawer_layout);
        // The drawer is locked closed only while the bars are hidden and autoSwitchFlag is "0";
        // every other call unlocks it.
        if ("0".equals(autoSwitchFlag) && !show) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void setToolBarShowContent(NewColumn column) {
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        // 显示订阅
        if ("\u65b0\u95fb".equalsIgnoreCase(column.columnStyle) || "\u65b0\u95fbicon".equalsIgnoreCase(column.columnStyle)) {
            imgNewsSubcribe.setVisibility(View.VISIBLE);
            if (imgSearchToolbar != null) imgSearchToolbar.setVisibility(View.VISIBLE);

            if ("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                msgLayout.setVisibility(("1").equals(autoSwitchFlag) ? View.GONE : View.VISIBLE);
            }
            // These three calls override the visibility set above. With home_nomal_toolbar_search
            // "1", only imgNewsSearchIcon shows; with any other value, subscribe and toolbar
            // search show. The msgLayout choice above is kept.
            imgNewsSubcribe.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals(  "1") ? View.GONE : View.VISIBLE);
            if (imgSearchToolbar != null) imgSearchToolbar.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals( "1") ? View.GONE : View.VISIBLE);
            imgNewsSearchIcon.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals( "1") ? View.VISIBLE : View.GONE);
            // 切换tab
            frameContainer.setVisibility(View.VISIBLE);
            if("1".equals(column.subColumnAlign)){
                ViewGroup.LayoutParams lp = frameContainer.getLayoutParams();
                // The tab strip shrinks to its tabs when subColumnAlign is "1".
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                frameContainer.setLayoutParams(lp);
            }
            titleTextView.setVisibility(View.GONE);
            // The key is the column id as a string, matching the keys of tabViews and
            // tabSlideLayouts.
            setNewsTabSlideLayout("" + column.columnID);
            if (getCurrentNewsViewPagerFragment() != null) {
                getCurrentNewsViewPagerFragment().updateTabs();
            }
        } else { // 显示新闻名称
            if (!"1".equals(autoSwitchFlag) && !"2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.INVISIBLE);
                if (imgSearchToolbar != null) imgSearchToolbar.setVisibility(View.INVISIBLE);
            } else if ("1".equals(autoSwitchFlag) && "1".equalsIgnoreCase(currentTabKey) && "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.INVISIBLE);
                imgSearchToolbar.setVisibility(View.INVISIBLE);
                msgLayout.setVisibility(View.INVISIBLE);
            } else {
                imgNewsSubcribe.setVisibility(View.GONE);
                if (imgSearchToolbar != null) imgSearchToolbar.setVisibility(View.GONE);
                // msgLayout stays INVISIBLE (keeps its space) when isShowSearchIcon is not 0, 1 or
                // 2, or is "2" while autoSwitchFlag is not "1". In every other case it is GONE and
                // frees its space.
                msgLayout.setVisibility(!"1".equalsIgnoreCase(isShowSearchIcon) && !"0".equalsIgnoreCase(isShowSearchIcon) && (!"2".equalsIgnoreCase(isShowSearchIcon) || !"1".equals(autoSwitchFlag)) ? View.INVISIBLE : View.GONE);
            }

            frameContainer.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            // The title comes from currentColumn, which updateHomeLocationData sets, not from the
            // column argument.
            titleTextView.setText(currentColumn.columnName);
        }

        // INVISIBLE keeps the menu's space in the bar; GONE, used with autoSwitchFlag "1",
        // releases it.
        if ("1".equals(autoSwitchFlag)) {
            imgTopMenu.setVisibility(View.GONE);
        } else {
            imgTopMenu.setVisibility(View.INVISIBLE);
        }

        imgTopBack.setVisibility(View.GONE);
        imgTitleIcon.setVisibility(View.GONE);
    }


    public void setTopHomeToorbarCustomizeHeadHideShow(boolean isShow) {
        // The old animation is cleared so only the one attached below drives the view.
        topHeadView.clearAnimation();
        // Show slides up from one own height below to its place; hide slides from its place down
        // one own height. Both take 300 ms.
        TranslateAnimation TranslateY_SHOW = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        TranslateY_SHOW.setDuration(300);
        TranslateAnimation TranslateY_HIDE = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        TranslateY_HIDE.setDuration(300);
        TranslateY_SHOW.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only when the animation ends, so the view keeps its old state
                // while it moves.
                topHeadView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        TranslateY_HIDE.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topHeadView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (isShow) {
            // setAnimation only attaches the animation; unlike startAnimation, it does not
            // start it itself.
            topHeadView.setAnimation(TranslateY_SHOW);
        } else {
            topHeadView.setAnimation(TranslateY_HIDE);
        }
    }

    public void setTopToolBarHideShow(boolean isShow) {
        frameContainer.clearAnimation();
        titleTextView.clearAnimation();
        // Showing only refreshes the tab layout; it does not change visibility here.
        if (isShow) {
            if (getCurrentNewsViewPagerFragment() != null) {
                getCurrentNewsViewPagerFragment().updateTabs();
            }
        } else {
            TranslateAnimation TranslateYOne = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            TranslateYOne.setDuration(300);
            // On hide the title is reset to the app name and both title and tabs become GONE.
            titleTextView.setText(activity.getResources().getString(R.string.app_name));
            frameContainer.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            titleTextView.startAnimation(TranslateYOne);
        }
    }

    // 设置有赞返回按钮
    public void setYouZanWebViewBack(boolean isBack) {
        if (isBack) {
            headerImage.setVisibility(View.GONE);
            imgYouZanBack.setVisibility(View.VISIBLE);
        } else {
            headerImage.setVisibility(View.VISIBLE);
            imgYouZanBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void applyStatusBarColor() {
        int color = getResources().getColor(R.color.toolbar_status_color);
        // A status color resource equal to theme_color means "follow the theme", so the runtime
        // themeColor is used.
        if (color == getResources().getColor(R.color.theme_color)) {
            color = themeColor;
        }
        // A white status bar gets dark icons where light status bars are supported.
        if (color == getResources().getColor(R.color.white) && SystemUtils.supportsLightStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // 灰色主题时统一使用主题色
        if (appTheme.themeGray == 1) {
            if (SystemUtils.supportsStableLayout()) {
                // setSystemUiVisibility replaces the whole flag set, so in the gray theme the
                // light-status-bar flag set above is dropped and only LAYOUT_STABLE remains.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = themeColor;
        }
        ScreenUtils.setStatusBarColorForDrawerLayout(this, (DrawerLayout) findViewById(R.id.drawer_layout), color, 0);
    }

    public void updateHomeLocationData(NewColumn column) {
        hasHomeLocation = true;
        currentColumn = column;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragment maps use the id as a string, so id 12 is looked up as "12".
        NewsViewPagerFragment fragment = newsFragments.get("" + ReaderApplication.homeCurrentLocationId);
        if (fragment != null && fragment.isAdded()) {
            transaction.hide(fragment);
            fragment.onDestroy();
        }
        newsFragments.remove("" + ReaderApplication.homeCurrentLocationId);
        transaction.commitAllowingStateLoss();
        // The old location's fragment is removed and dropped from the map before
        // homeCurrentLocationId is overwritten. This order lets the old id find it and makes
        // showColumnFragment build a new one for the new id.
        ReaderApplication.homeCurrentLocationId = column.columnID;
        showColumnFragment(column, currentIndex, lastCurrIndex);
    }

    /**
     * Sticky, so an event posted before this activity registers is still delivered, on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.StringFlagEvent event) {
        // The event's value field carries the URL to load; empty or null is ignored.
        String url = event.value;
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (webView != null) {
            // Headers are built from the page currently loaded, not from the new URL.
            Map<String, String> Header = WebViewUtils.getHeaders(webView.getUrl());
            webView.loadUrl(url, Header);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
