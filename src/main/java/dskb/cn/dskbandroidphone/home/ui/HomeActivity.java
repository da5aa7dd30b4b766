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
import com.tencent.smtt.sdk.WebView;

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

/**
 * The activity is itself the listener or callback for each interface it implements, so any of them
 * can call into it.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView, NavigationDrawerFragment
        .DrawerCallback, DragGridView.DragGridListener, WxActivityCallback, SunColumnsView, SceneRestorable {

    /**
     * This is static, so it is shared by every HomeActivity instance and keeps its value across
     * activity recreation while the process lives.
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
    boolean hasToolbarImage;
    public NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Both adapters are public and start as null.
     */
    public CustomAboveColumnAdapter aboveAdapter;   //上方栏目Adapter
    public CustomUnderColumnAdapter underColumnAdapter; //下面的栏目Adapter

    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    private ActionBar mActionBar;
    private ColumnLoader columnLoader;
    private LocationPresenter locationPresenter;
    private Bundle intentExtras;
    private androidx.fragment.app.g fragmentManager;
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
    int statusBarHeight;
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
     */
    private HashMap<String,HomeWebViewFragment> webFragments = new HashMap<>();
    private HashMap<String,YouzanFragment> youzanFragments = new HashMap<>();
    private HashMap<String,AskPoliticalListFragment> askPoliticalListFragments = new HashMap<>();
    private HashMap<String,TvCastParentFragment> tvCastParentFragments = new HashMap<>();
    private HashMap<String, SmallVideoFragment> smallVideoFragments = new HashMap<>();
    private HashMap<String,NewsViewPagerFragment> newsViewPagerFragments = new HashMap<>();
    private HashMap<String,NewsColumnListFragment> newsColumnListFragments = new HashMap<>();
    private HashMap<String,LocalFragment> localFragments = new HashMap<>();
    private HashMap<String,AudioListFragment> audioListFragments = new HashMap<>();
    private HashMap<String,EpaperFragment> epaperFragments = new HashMap<>();
    private HashMap<String,EpaperFragment2> epaperFragments2 = new HashMap<>();
    private HashMap<String,BaoliaoListFragment> baoliaoListFragments = new HashMap<>();
    private HashMap<String,AskBarPlusColumnListFragment> askBarPlusColumnListFragments = new HashMap<>();
    private HashMap<String,AskBarPlusDetailFragment> askBarPlusDetailFragments = new HashMap<>();
    private HashMap<String,TopicPlusColumnListFragment> topicPlusColumnListFragments = new HashMap<>();
    private HashMap<String,TopicPlusColumnDetailRvFragment> topicPlusColumnDetailRvFragments = new HashMap<>();
    private HashMap<String,FlutterPoliticalFragment> flutterPoliticalFragments = new HashMap<>();
    private HashMap<String,ActivitesViewPagerFragment> activitesViewPagerFragments = new HashMap<>();
    private HashMap<String,HomeServiceFragment> homeServiceFragments = new HashMap<>();
    private HashMap<String,HomeServiceFragment2> homeServiceFragment2s = new HashMap<>();
    private HashMap<String,HomeServiceBookCaseFragment> homeServiceBookCaseFragments = new HashMap<>();
    private HashMap<String,HomeBaoliaoFragment> homeBaoliaoFragments = new HashMap<>();
    private HashMap<String,HomeScoreMallFragment> homeScoreMallFragments = new HashMap<>();
    private HashMap<String,TopicDiscussDetailFragment> topicDiscussDetailFragments = new HashMap<>();
    private HashMap<String,AskPoliticalParentFragment> askPoliticalParentFragments = new HashMap<>();
    private HashMap<String,NewsColumnRvListFragment> newsColumnRvListFragments = new HashMap<>();

    /**
     * -1 means no location column position has been recorded.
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
     */
    GradientDrawable drawable = new GradientDrawable();
    GradientDrawable drawable2 = new GradientDrawable();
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

    private HashMap<String, NiceTabLayout> niceTabLayouts = new HashMap<>();
    private HashMap<String, TabSlideLayout> tabSlideLayouts = new HashMap<>();
    private HashMap<String, View> columnViews = new HashMap<>();
    private HashMap<String, View> homeTabViews = new HashMap<>();

    private HashMap<String,HomeUserCenterFragment> userCenterFragments = new HashMap<>();
    private HashMap<String,SubListFragment> subListFragments = new HashMap<>();
    private HashMap<String,NewsColumnListFragment> newsColumnFragments = new HashMap<>();
    private HashMap<String,TopicPlusColumnDetailRvFragment> topicPlusColumnDetailRvFragments2 = new HashMap<>();
    /**
     * Despite the name, the values are Fragment instances keyed by String, not fragment managers.
     */
    private HashMap<String,Fragment> fragmentManagers = new HashMap<>();

    private boolean isFullScreen = false;
}
