package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.HomeLocationAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsPagerAdapter;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.newsdetail.service.AudioService;
import dskb.cn.dskbandroidphone.subscribe.adapter.SubAdapter;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.CustomDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;
import android.os.Bundle;
import com.dm.mdstream.utils.StreamPageUtils;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListFragment;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailFragment;
import dskb.cn.dskbandroidphone.audio.ui.AudioListFragment;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListFragment;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.crypto.ColumnsPresenter;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment2;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.BlankFragment;
import dskb.cn.dskbandroidphone.home.ui.HomeBaoliaoFragment;
import dskb.cn.dskbandroidphone.home.ui.HomeScoreMallFragment;
import dskb.cn.dskbandroidphone.home.ui.HomeUserCenterFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment;
import dskb.cn.dskbandroidphone.political.ui.AskPoliticalListFragment;
import dskb.cn.dskbandroidphone.political.ui.AskPoliticalParentFragment;
import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment;
import dskb.cn.dskbandroidphone.smallVideo.fragment.SmallVideoFragment;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListFragment;
import dskb.cn.dskbandroidphone.topicPlus.fragment.TopicDiscussDetailFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListFragment;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastParentFragment;
import dskb.cn.dskbandroidphone.util.StringUtils;
import org.json.JSONObject;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.animation.AnimationUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import dskb.cn.dskbandroidphone.adv.bean.NoOneFloatingAdvBean;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import java.util.List;
import android.view.animation.Interpolator;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import dskb.cn.dskbandroidphone.adv.bean.FloatingAdvBean;
import dskb.cn.dskbandroidphone.core.cache.AdvDialogHelper;
import dskb.cn.dskbandroidphone.core.cache.PresenterProvider;
import dskb.cn.dskbandroidphone.advert.ColumnAdPresenter;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.widget.RelativeLayout;
import com.founder.common.util.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListActivity;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.home.ui.ActivityViewCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.HomePoliticalActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceBookCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsAgentActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceViewPagerNewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.political.ui.MyPoliticalListActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListActivity;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoListFragmentActivity;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomUnderColumnAdapter;
import dskb.cn.dskbandroidphone.view.DragGridView;
import java.util.Collections;
import dskb.cn.dskbandroidphone.util.CityUtils;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import butterknife.OnClick;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.newsdetail.model.AudioItem;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastDetailsFragment;
import com.igexin.sdk.PushManager;
import dskb.cn.dskbandroidphone.activites.ui.ActivitesDetailsActivity;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioContentActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.political.ui.LinkPoliticalDetailActivity;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import java.util.Random;
import butterknife.OnTouch;
import com.founder.common.util.GrayFilter;
import com.google.gson.Gson;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.template.TemplateManager;

//新闻viewpager
/**
 * Holds the column pager for one parent column, building one child fragment per sub-column. It
 * also records which tab opens first.
 *
 * 新闻FRAGMENT
 * <p>
 * 顶部悬浮广告
 *
 * Pager of column fragments for the home screen; it also decides the column ad dialog and the
 * floating ad for the current column.
 *
 *栏目集合显示页面
 *
 * Pager fragment that also takes column-tree and sub-column callbacks. This part chooses which
 * sub-column the tab shows.
 *
 * Pager of column fragments. It also binds to AudioService so that it can feed the service a
 * playlist built from the column being shown. Page changes drive ad dialogs, stats, floating-image
 * visibility and top-bar behaviour.
 *
 * File description : 展示新闻栏目下的栏目组装页面
 */
public class NewsViewPagerFragment extends BaseFragment implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsChangedListener, SunColumnsView, NewsDetailCallback {
    /**
     * The pager holding one child fragment per column. setupPagerAdapter gives it a new
     * NewsPagerAdapter each time the column list is rebuilt, and setPagingEnabled turns swiping on
     * or off through setSlide.
     */
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    private static boolean sharedFlag;
    /**
     * Public and static, so it is read and set across all instances and by other classes.
     *
     * Static, so the value is shared by every instance of this fragment.
     */
    public static boolean autoRefreshEnabled;
    //-------------------top广告-------------------
    /**
     * Half of this value, plus 10 dp, is how far the floating ad slides.
     *
     * 当前页数
     */
    int pageIndex = 0;
    /**
     * Id of the parent column whose children fill this pager, read from the "thisAttID" argument.
     * It keys the default-tab cache, the column-order caches, the ColumnsPresenter load, the
     * ColumnAdPresenter window request and the HomeActivity tab strip lookup, so two instances
     * with the same id share those entries.
     */
    public int attId = 0;
    /**
     * Column of the page last selected by swipe or tap. It is written only in onPageSelected,
     * which uses it there to decide whether the floating ad image may show.
     */
    NewColumn currentColumn;

    /**
     * Bottom audio bar. showAudio makes it visible and stopandKillAudio hides it; both methods
     * belong to the NewsDetailCallback interface this fragment registers with AudioService once
     * bound.
     */
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    /**
     * setPlayerPause casts this view's drawable to AnimationDrawable, so the layout must give it
     * an animation-list drawable or that cast throws.
     */
    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;

    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;

    /**
     * Shows the pause icon while audio plays and the play icon while paused, as set by
     * setPlayerPause.
     */
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;

    /**
     * Progress bar whose maximum and position come from setAudioProgressBarMax and
     * setAudioProgressBar; showAudio swaps in a grey drawable under the grey theme.
     */
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;

    /**
     * Button that opens the regional column picker dialog. It is shown when isHomeLocation is set,
     * either from the "isHomeLocation" argument or when onHiddenChanged finds this bottom tab is
     * the location tab.
     */
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;

    /**
     * Raw "isShowIcon" argument. It is forwarded into several child bundles and, when it parses as
     * an integer, passed to the tab strip in setupPagerAdapter; otherwise 0 is passed.
     */
    private String columnIndexText;
    /**
     * Adapter created anew by every setupPagerAdapter call; initAudioList reads the fragment at
     * currentPosition through it.
     */
    private NewsPagerAdapter adapter;
    //-------------------top广告-------------------
    private String columnId = "";
    private String columnTitle = "";
    //记录当前页面
    private int currentPosition = 0;

    /**
     * Set by showColumnTree when the full column list has a "本地" column. While it is set and
     * columnsReceived is false, showColumnTree leaves the pager unbuilt and getSunColumnsX builds
     * it later through updateLocalColumn.
     */
    boolean hasLocalColumn;
    /**
     * columnTitles, titleIds and iconUrls are parallel lists filled by fillColumnLists, with index
     * i describing page i. titleIds holds each column's imgUrlUncheck and iconUrls its imgUrl; all
     * three go to NewsPagerAdapter and to the tab strip's setViewPager.
     */
    private ArrayList<String> columnTitles = new ArrayList<String>();
    private ArrayList<String> titleIds = new ArrayList<String>();
    private ArrayList<String> iconUrls = new ArrayList<String>();
    /**
     * 栏目列表
     */
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    /**
     * Columns not currently in the pager, that is, the lower grid of the column editor, taken from
     * showColumnTree's fiveMenus. Tapping one in setupColumnAdapters moves it into columns, and
     * whether this list is empty drives the subscribe button in updateTabs.
     */
    private ArrayList<NewColumn> homeColumns = new ArrayList<>();
    //fragments
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * 是否打开了加号下拉面板
     */
    public boolean aboveMenuOpen = false;
    /**
     * Becomes true once createFragments has picked a default tab. It is only ever set to true, so
     * later rebuilds of the pager keep whatever currentPosition holds instead of jumping back to
     * the default column.
     */
    private boolean defaultSwitchFound = false;
    /**
     * Holds the ColumnsPresenter created in onFirstUserVisible.
     */
    private BasePresenter columnLoader = null;
    /**
     * hasNewsColumn and foundNewsColumn are both set true in getSunColumnsX when a visible
     * news-style sub-column matching the saved tab or the current city is found; while
     * hasNewsColumn is true, the backward fallback scan there is skipped. Both are only ever set
     * to true, so a match in an earlier response also suppresses the fallback for later responses.
     */
    boolean hasNewsColumn = false;
    boolean foundNewsColumn = false;
    /**
     * Set true at the end of each getSunColumnsX call and cleared by showColumnTree just before it
     * starts a local-column load. showColumnTree builds the pager itself only if this flag is true
     * or there is no local column.
     */
    boolean columnsReceived = false;
    /**
     * Mirrors the play state from setPlayerPause: true after the pause icon is shown (audio
     * playing), false after the play icon is shown.
     */
    private boolean isFirstPage = true;
    /**
     * Index of the bottom tab this pager belongs to, from the "currentIndex" argument or the
     * view-taking constructor. Child fragments get the scroll-aware constructors only when it is
     * 0, and setupColumnAdapters overwrites it with currentPosition.
     */
    int currentIndex;
    int columnOffset = 0;
    private Column columnInfo = new Column();
    /**
     * Application context used as ThemeData. Throughout this class, themeGray 1 selects the grey
     * palette, 0 selects themeColor, and any other value falls back to R.color.theme_color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Becomes true once an "活动", "电视" or "广播" page fragment has been created; onHiddenChanged
     * posts the broadcast list event only when it is set.
     */
    private boolean dataLoaded = false;

    /**
     * Floating ad image over the pager. applyFloatingAdv sizes, loads and shows it; page changes
     * hide it on all but six list styles; FloatingAdv slides it partly off screen and back; its
     * click handler in initViewsAndEvents opens the ad target.
     */
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    Drawable floatingDrawable;

    /**
     * True until the first setupPagerAdapter call that finds a tab strip. Both branches that test
     * it end up selecting the tab at currentPosition.
     */
    private boolean firstTabSetup = true;

    /**
     * Created lazily in onPageSelected, and only when R.bool.isOpenForce is on, to report tab
     * clicks.
     */
    StatPresenter columnPresenter;
    /**
     * Binder from AudioService, set in onServiceConnected and cleared in onDestroy. Every use
     * checks it for null, because binding completes asynchronously after onCreate and clicks or
     * playlists may arrive before then.
     */
    private AudioService.AudioBinder audioBinder;
    /**
     * Intent naming AudioService, used both to start the service and to bind to it.
     */
    private Intent audioIntent;
    //设置连接
    private ServiceConnection audioServiceConnection;

    /**
     * True while a "政情" page is selected and false after any other page is selected; exposed
     * through isRecording().
     */
    private boolean isRecording = false;
    /**
     * Item maps whose audio entries feed the AudioService playlist. initAudioList replaces the
     * list, either with the current NewsColumnListFragment's dataList or with a list passed in,
     * and refreshList rewrites the "recSubs" JSON of recommendation items in place.
     */
    public ArrayList<HashMap<String, String>> questionList = new ArrayList<>();

    /**
     * Last state applied by setHomeLocationButtonVisible, starting true, so a repeated request for
     * the same state does nothing.
     */
    private boolean isHomeLocationShown = true;
    private String questionStartTimeLabel = "提问开始时间";
    /**
     * showNiceTab is read from the logo_toolbar_home_news_one_column_ishow string resource (true
     * when it is "1") and passed to HomeActivity.setIsShowNiceTab when the pager is built.
     * isShowingLocation records the last isLocation flag given to initAudioList.
     */
    boolean isShowingLocation, showNiceTab;
    /**
     * Whether this pager sits on the location bottom tab. It controls the location button and,
     * when R.bool.isAutoCheckLocationColumn is on, lets onPageSelected request the button again.
     */
    public boolean isHomeLocation;
    /**
     * newsAdapter and subAdapter are copied from the current NewsColumnListFragment in
     * initAudioList. The EventBus refreshList handlers notify whichever of them is non-null,
     * preferring newsAdapter.
     */
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    /**
     * toolbar, bottomLayout, bottomBarLayout, contentView, divider2 and bottomView are set only by
     * the view-taking constructor; with the no-argument constructor they stay null. They are
     * handed to the scroll-aware child constructors and animated by animateTopBarsIn.
     */
    Toolbar toolbar;
    LinearLayout bottomLayout;
    LinearLayout bottomBarLayout;
    View contentView, divider2, bottomView;
    AnimationDrawable voiceAnimation;
    /**
     * Presenter that loads the sub-columns of a local column; each "本地" match in showColumnTree
     * replaces it with a new one.
     */
    private LocationPresenter locationLoader;
    /**
     * Column of the last political, news-style or "本地" fragment built in createFragments.
     * dispatchAdvClick reads its columnID, so that method needs at least one such column to have
     * been built.
     */
    private NewColumn selectedColumn;
    /**
     * The floating ad item (type 11) from the latest column window response, or null when none has
     * arrived. Child bundles record "isFloatAdv" as advListBean == null when they are created, so
     * pages built before the ad arrives are told about it separately in applyFloatingAdv.
     */
    ColumenAdvBean.ListBean advListBean;
    /**
     * Frame passed only to the scroll-aware NewsColumnListFragment built for "新闻"-style columns.
     */
    FrameLayout floatingFrame;

    /**
     * No-argument constructor for hosts that supply no views. The fields set by the view-taking
     * constructor stay null, so the scroll-aware child constructors would receive nulls.
     */
    public NewsViewPagerFragment() {
    }

    /**
     * 显示点击首页地区资讯弹出框
     */
    private void showHomeLocationDialog() {
        // Ignores a tap that comes too soon after the previous one, so two dialogs are not
        // stacked.
        if (FastClickGuard.isFastClick()) return;
        GridView gridViewTextView;
        View mDialogContent = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        final CustomDialog dialog = new CustomDialog(context, 0, 0, mDialogContent, R.style.DialogTheme);
        dialog.setCancelable(true);
        dialog.show();
        TextView tvDialogTitle = (TypefaceTextView) mDialogContent.findViewById(R.id.dialog_title_name);
        gridViewTextView = (GridView) mDialogContent.findViewById(R.id.LocationGridView);
        // Everything below needs HomeActivity's location columns. In any other host the dialog
        // still shows, but its grid and close button are not wired.
        if (activity instanceof HomeActivity) {
            final ArrayList<ColumnClassifyResponse.ColumnsBean> homeLocationColumns = ((HomeActivity) activity).getHomeLocationColumns();
            // Column id of HomeActivity's current bottom tab, taken from AppState's column list.
            // The adapter receives it so it can mark the current region, and a tap on that same
            // region only dismisses the dialog.
            final int currentColumnId = AppState.getInstance().columns.get(((HomeActivity) activity).currentIndex).columnID;
            HomeLocationAdapter homeLocationAdapter = new HomeLocationAdapter(context, homeLocationColumns, currentColumnId);
            gridViewTextView.setAdapter(homeLocationAdapter);
            gridViewTextView.setScrollBarSize(DensityUtils.dp2px(context, 1));
            ViewGroup.LayoutParams layoutParams = gridViewTextView.getLayoutParams();
            // An empty list is counted as one item, so the grid still gets one row of height.
            int itemSize = homeLocationColumns.size() == 0 ? 1 : homeLocationColumns.size();
            // Grid height: three items per row and 50 dp per row for up to 12 items, and a fixed
            // 200 dp beyond that so the grid scrolls. For 7 items, 7 / 3.0 = 2.33 rounds up to 3
            // rows, giving 150 dp; for 13 items the height is 200 dp.
            float itemRowSize = (float) (itemSize / 3.0);
            double itemRowSize_Ceil = Math.ceil(Float.valueOf(itemRowSize));
            Integer itemRowSize_CeilCount = new Double(itemRowSize_Ceil).intValue();
            layoutParams.height = DensityUtils.dp2px(context, (itemSize <= 12) ? ((itemRowSize <= 0) ? 1 : itemRowSize_CeilCount) * 50 : 200);
            gridViewTextView.setLayoutParams(layoutParams);
            gridViewTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same quick-repeat guard as the button, applied here to taps on a grid item.
                    if (FastClickGuard.isFastClick())
                        return;
                    // Tapping the region already shown changes nothing. Any other region is
                    // converted to a NewColumn and handed to HomeActivity.updateHomeLocationData.
                    // The dialog closes in both cases.
                    if (homeLocationColumns.get(position).getColumnID() == currentColumnId) {
                    } else {
                        ColumnClassifyResponse.ColumnsBean columnsBean = homeLocationColumns.get(position);
                        ((HomeActivity) activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                    }
                    dialog.dismiss();
                }
            });
            ImageView btnClose = (ImageView) mDialogContent.findViewById(R.id.btn_close);
            // The title reads "点击" followed by the location button's label string.
            tvDialogTitle.setText("点击" + this.getResources().getString(R.string.HomeLocationButtonName));
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Static, so shared by every instance. Only the first news-list or "本地" fragment built after
     * the class loads can get the pull-down search bar and have its column tracked at build time;
     * every later one gets "searchbar" false.
     */
    private static boolean firstTabInit;
    /**
     * Sub-column chosen for the "本地" page, filled by getSunColumnsX and updateLocalColumn.
     * createFragments passes it to the "本地" fragment as "childColumn" and caches its id under
     * "selectTabID", which getSunColumnsX uses next time to pick the same sub-column.
     */
    private Column childColumn = new Column();
    /**
     * Placeholder drawable that applyFloatingAdv picks to match the floating ad's aspect ratio.
     */
    Drawable holder;
    int pendingTab = 0;
    boolean stateFlag = false;
    int stateValue = 0;
    /**
     * Map key under which dispatchAdvClick reads a question start time.
     */
    private String questionStartTimeKey = "提问开始时间";
    int scrollPosition = 0;
    int pendingTabIndex = 0;

    /**
     * Static flag that getSunColumnsX clears once a sub-column response has been applied.
     */
    private static boolean columnsLoading;
    int pendingPosition = 0;


    // Builds one pager fragment per column, choosing the fragment type from the column's style.
    private ArrayList<Fragment> createFragments(ArrayList<NewColumn> list) {
        // Returns an empty list rather than null when the fragment is detached or has no context,
        // so callers always get a list to size the pager from.
        ArrayList<Fragment> arrayList = new ArrayList<>();
        if (isDetached() || this.context == null) {
            return new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Fragment fragment;
                NewColumn newColumn = list.get(i);
                // The cache key is per parent column, so each pager remembers its own default tab.
                // The lookup runs for each column, but only until a default has been found.
                String defaultSwitchPostionID = cache.getAsString("cache_first_defaultswitch_column_id_" + this.attId);
                // Default tab choice: a cached column id wins. With no cached id, the first column
                // flagged defaultSwitchPostion == 1 becomes the default and its id is cached. For
                // columns A(0), B(1), C(1) and an empty cache, B at index 1 is chosen and stored,
                // and C is ignored because the flag is already set. If the cached id matches no
                // column, currentPosition is left alone.
                if (!this.defaultSwitchFound) {
                    if (!StringUtils.isBlank(defaultSwitchPostionID)) {
                        // Integer.valueOf throws NumberFormatException if the cached text is not a
                        // number; nothing in this method catches it.
                        if (newColumn.columnID == Integer.valueOf(defaultSwitchPostionID).intValue()) {
                            this.currentPosition = i;
                            this.defaultSwitchFound = true;
                        }
                    } else if (newColumn.defaultSwitchPostion == 1) {
                        cache.put("cache_first_defaultswitch_column_id_" + this.attId, newColumn.columnID + "");
                        this.currentPosition = i;
                        this.defaultSwitchFound = true;
                    }
                }
                // Every style branch follows one pattern. The seven-view constructor is used only
                // when R.bool.isScroll is on, this pager is on bottom tab 0 and
                // isShowToolsBarHeader is "1", so the child can move the toolbar and bottom bar
                // while scrolling; otherwise the no-argument constructor is used. The bundle then
                // carries the keys that particular child reads.
                if ("活动".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new ActivitesViewPagerFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new ActivitesViewPagerFragment();
                    }
                    Bundle bundle = new Bundle();
                    // Tells the child whether a floating ad was known when it was built; an ad
                    // that arrives later reaches list fragments through applyFloatingAdv instead.
                    bundle.putBoolean("isFloatAdv", advListBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", newColumn.columnID);
                    bundle.putSerializable("column", newColumn);
                    bundle.putString("theParentColumnName", newColumn.columnName);
                    bundle.putString("activites_ismine", "0");
                    bundle.putString("isShowIcon", this.columnIndexText);
                    // The bottom tab index is added only when hosted by HomeActivity; in another
                    // host the child gets no "currentIndex" key.
                    if (getActivity() instanceof HomeActivity) {
                        bundle.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                    }
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    // Marks that a page listening for hide/show has been built, so onHiddenChanged
                    // starts posting its event.
                    this.dataLoaded = true;
                } else if ("音频".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new AudioListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new AudioListFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFloatAdv", advListBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    // Audio list ids are passed as strings, including the parent id under the key
                    // "paentcolumnID".
                    bundle.putString("columnID", newColumn.columnID + "");
                    bundle.putString("paentcolumnID", this.attId + "");
                    fragment.setArguments(bundle);
                } else if ("电视".equalsIgnoreCase(newColumn.columnStyle) || "广播".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new TvCastParentFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new TvCastParentFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", newColumn.columnID);
                    bundle.putString("theParentColumnName", newColumn.columnName);
                    bundle.putString("isShowIcon", this.columnIndexText);
                    if (getActivity() instanceof HomeActivity) {
                        bundle.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                    }
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    this.dataLoaded = true;
                } else if ("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle) || "推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                    // A news-style column becomes a political page when its keyword is JSON with
                    // "wenzheng": 1. A keyword that is missing, is not JSON, or lacks that key
                    // leaves gjz false, because the parse error is swallowed, and the column gets
                    // a normal news list.
                    boolean gjz = false;
                    String keyword = newColumn.keyword;
                    try {
                        JSONObject jsonke = new JSONObject(keyword);
                        if (!jsonke.has("wenzheng") || jsonke.getInt("wenzheng") != 1) {
                            gjz = false;
                        } else {
                            gjz = true;
                        }
                    } catch (Exception e) {
                    }
                    if (gjz) {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new AskPoliticalParentFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", newColumn.columnID);
                        bundle.putString("columnName", newColumn.columnName);
                        bundle.putString("isShowIcon", this.columnIndexText);
                        bundle.putInt("currentIndex", this.currentIndex);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putBoolean("parentColumnIsNews", true);
                        bundle.putSerializable("column", newColumn);
                        fragment.setArguments(bundle);
                        // Remembered for dispatchAdvClick, which opens articles under this
                        // column's id.
                        this.selectedColumn = newColumn;
                    } else {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new NewsColumnListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView, this.floatingFrame);
                        } else {
                            fragment = new NewsColumnListFragment();
                        }
                        Bundle bundle = new Bundle();
                        // First news-style list across all instances: it may get the search bar,
                        // and its column click is tracked here, because onPageSelected tracks only
                        // when the position changes.
                        if (!firstTabInit) {
                            firstTabInit = true;
                            // The search bar is shown only when the isShowPullSearchBar resource
                            // is "1" and this column is the first page.
                            if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
                                bundle.putBoolean("searchbar", true);
                            } else {
                                bundle.putBoolean("searchbar", false);
                            }
                            DataAnalysisManager.getInstance().trackColumnClick(newColumn.fullColumn);
                            EventTracker.getInstance(this.readApp).trackChannelSwitch(newColumn);
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        bundle.putString("paentcolumnID", this.attId + "");
                        bundle.putBoolean("isFloatAdv", this.advListBean == null);
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("fragmentIndex", i);
                        // The child receives a Column converted from the NewColumn, while the
                        // political branch above passes the NewColumn itself.
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        fragment.setArguments(bundle);
                        this.selectedColumn = newColumn;
                    }
                } else if ("读报".equalsIgnoreCase(newColumn.columnStyle)) {
                    // epaper_style 1 uses EpaperFragment2 with a ColumnLvPosition of "2" on bottom
                    // tab 0 and "1" elsewhere. Any other style uses EpaperFragment without that
                    // key.
                    if (getResources().getInteger(R.integer.epaper_style) == 1) {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new EpaperFragment2(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new EpaperFragment2();
                        }
                        Bundle epaperBundle = new Bundle();
                        epaperBundle.putBoolean("isHomeScroll", true);
                        epaperBundle.putInt("epaper", 1);
                        epaperBundle.putInt("from_state", 1);
                        epaperBundle.putString("columnId", newColumn.columnID + "");
                        String columnLvPosition = "1";
                        // Inside HomeActivity the bottom tab index is read from the activity;
                        // otherwise this pager's currentIndex is used.
                        if (this.activity instanceof HomeActivity) {
                            if (((HomeActivity) getActivity()).currentIndex == 0) {
                                columnLvPosition = "2";
                            }
                            epaperBundle.putString("ColumnLvPosition", columnLvPosition);
                        } else {
                            if (this.currentIndex == 0) {
                                columnLvPosition = "2";
                            }
                            epaperBundle.putString("ColumnLvPosition", columnLvPosition);
                        }
                        fragment.setArguments(epaperBundle);
                    } else {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new EpaperFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new EpaperFragment();
                        }
                        Bundle epaperBundle = new Bundle();
                        epaperBundle.putBoolean("isHomeScroll", true);
                        epaperBundle.putInt("epaper", 1);
                        epaperBundle.putInt("from_state", 1);
                        epaperBundle.putString("columnId", newColumn.columnID + "");
                        fragment.setArguments(epaperBundle);
                    }
                } else if ("书架".equalsIgnoreCase(newColumn.columnStyle)) {
                    // Same rule as the other branches, written as its negation: the no-argument
                    // constructor unless all three scroll conditions hold.
                    if (!getResources().getBoolean(R.bool.isScroll) || this.currentIndex != 0 || !getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new HomeServiceBookCaseFragment();
                    } else {
                        fragment = new HomeServiceBookCaseFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", newColumn.columnID);
                    bundle.putSerializable("NewColumn", newColumn);
                    fragment.setArguments(bundle);
                } else if ("服务".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new HomeServiceFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new HomeServiceFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(bundle);
                } else if ("服务分类".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (newColumn.linkUrl.contains("askPlusColumn")) {
                        try {
                            // The news id is the text after "askPlusColumn?", with "newsid="
                            // removed, up to the first underscore, so
                            // ".../askPlusColumn?newsid=123_4" gives "123". A URL without that "?"
                            // part, or with a non-numeric id, throws and lands in the catch.
                            String theNewsID = newColumn.linkUrl.split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                            if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new AskBarPlusDetailFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                            } else {
                                fragment = new AskBarPlusDetailFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putBoolean("isHome", true);
                            bundle.putInt("news_id", Integer.parseInt(theNewsID));
                            bundle.putString("news_title", newColumn.columnName);
                            fragment.setArguments(bundle);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new NewsWebViewFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putInt("theParentColumnID", newColumn.columnID);
                            bundle.putString("theParentColumnName", newColumn.columnName);
                            bundle.putInt("fragmentIndex", i);
                            bundle.putString("URL", newColumn.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                            fragment.setArguments(bundle);
                        }
                    } else if (newColumn.linkUrl.contains("topicColumn")) {
                        try {
                            String topicURL = "{";
                            // The path after "topicColumn/" is split on "/": segment 1 is the
                            // topic id and segment 2, when present, the discussion id. "x/12"
                            // builds "{topicDetailID:12}" and "x/12/34" builds
                            // "{topicDetailID:12,discussID:34}"; segments beyond the third are
                            // ignored. parseInt serves only to reject non-numeric ids, and its
                            // exception sends the column to the web view.
                            String[] theNewsIDList = newColumn.linkUrl.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                            if (theNewsIDList.length < 3) {
                                for (int j = 0; j < theNewsIDList.length; j++) {
                                    if (j == 1) {
                                        int topicDetailNewsID = Integer.parseInt(theNewsIDList[1]);
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(topicURL);
                                        sb.append("topicDetailID:" + theNewsIDList[1]);
                                        sb.append("}");
                                        topicURL = sb.toString();
                                    }
                                }
                            } else {
                                for (int i2 = 0; i2 < theNewsIDList.length; i2++) {
                                    if (i2 == 1) {
                                        int topicDetailNewsID2 = Integer.parseInt(theNewsIDList[1]);
                                        StringBuilder sb2 = new StringBuilder();
                                        sb2.append(topicURL);
                                        sb2.append("topicDetailID:" + theNewsIDList[1]);
                                        topicURL = sb2.toString();
                                    } else if (i2 == 2) {
                                        int topicDiscuzNewsID = Integer.parseInt(theNewsIDList[2]);
                                        StringBuilder sb3 = new StringBuilder();
                                        sb3.append(topicURL);
                                        sb3.append(",discussID:" + theNewsIDList[2]);
                                        sb3.append("}");
                                        topicURL = sb3.toString();
                                    }
                                }
                            }
                            // The built text replaces the keyword on the shared NewColumn object,
                            // so the column list itself now carries it, and it travels to the
                            // topic fragment inside the converted column.
                            newColumn.keyword = topicURL;
                            // Fewer than three segments means a topic detail list; three or more
                            // means a single discussion.
                            if (theNewsIDList.length < 3) {
                                if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    fragment = new TopicPlusColumnDetailRvFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                                } else {
                                    fragment = new TopicPlusColumnDetailRvFragment();
                                }
                            } else if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new TopicDiscussDetailFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                            } else {
                                fragment = new TopicDiscussDetailFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                            bundle.putBoolean("isHome", true);
                            bundle.putString("topicTitle", newColumn.fullColumn);
                            fragment.setArguments(bundle);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new NewsWebViewFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putInt("theParentColumnID", newColumn.columnID);
                            bundle.putString("theParentColumnName", newColumn.columnName);
                            bundle.putInt("fragmentIndex", i);
                            bundle.putString("URL", newColumn.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                            fragment.setArguments(bundle);
                        }
                    } else {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new NewsWebViewFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new NewsWebViewFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", newColumn.columnID);
                        bundle.putString("theParentColumnName", newColumn.columnName);
                        bundle.putInt("fragmentIndex", i);
                        bundle.putString("URL", newColumn.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        fragment.setArguments(bundle);
                    }
                } else if ("报料".equalsIgnoreCase(newColumn.columnStyle)) {
                    // tipOffType 1 gets HomeBaoliaoFragment and any other value gets the list
                    // fragment; both receive the column id and name.
                    if (newColumn.getTipOffType() == 1) {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new HomeBaoliaoFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new HomeBaoliaoFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", newColumn.columnID);
                        bundle.putString("theParentColumnName", newColumn.columnName);
                        fragment.setArguments(bundle);
                    } else {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new BaoliaoListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new BaoliaoListFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", newColumn.columnID);
                        bundle.putString("theParentColumnName", newColumn.columnName);
                        fragment.setArguments(bundle);
                    }
                } else if ("政情".equalsIgnoreCase(newColumn.columnStyle)) {
                    // When isShowPoliticalListLeftAndRight is on, the no-argument constructor is
                    // used even if the scroll conditions hold.
                    if (getResources().getBoolean(R.bool.isShowPoliticalListLeftAndRight)) {
                        fragment = new FlutterPoliticalFragment();
                    } else if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new FlutterPoliticalFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new FlutterPoliticalFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", newColumn.columnID);
                    bundle.putString("theParentColumnName", newColumn.columnName);
                    fragment.setArguments(bundle);
                } else if ("问答+".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new AskBarPlusColumnListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new AskBarPlusColumnListFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                } else if ("话题+".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new TopicPlusColumnListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new TopicPlusColumnListFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                } else if ("话题详情".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new TopicPlusColumnDetailRvFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new TopicPlusColumnDetailRvFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                } else if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new HomeUserCenterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new SubListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new SubListFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                } else if ("积分商城".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new HomeScoreMallFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new HomeScoreMallFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(bundle);
                } else if ("本地".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new NewsColumnListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                    Bundle bundle = new Bundle();
                    if (!firstTabInit) {
                        firstTabInit = true;
                        if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
                            bundle.putBoolean("searchbar", true);
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))) {
                            bundle.putBoolean("searchbar", false);
                        }
                        DataAnalysisManager.getInstance().trackColumnClick(newColumn.fullColumn);
                        EventTracker.getInstance(this.readApp).trackChannelSwitch(newColumn);
                    } else {
                        bundle.putBoolean("searchbar", false);
                    }
                    bundle.putString("paentcolumnID", this.attId + "");
                    bundle.putBoolean("isFloatAdv", this.advListBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    bundle.putSerializable("childColumn", this.childColumn);
                    bundle.putString("clickFrom", "top_tab");
                    bundle.putInt("fragmentIndex", i);
                    // Saves the chosen sub-column id so getSunColumnsX prefers it on the next
                    // response. Before getSunColumnsX has run, childColumn is still a fresh
                    // Column.
                    cache.put("selectTabID", this.childColumn.columnId + "");
                    fragment.setArguments(bundle);
                    this.selectedColumn = newColumn;
                } else if ("人民日报推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                    // The stream list is created only when its init switch is on and the user has
                    // agreed to the privacy terms. Otherwise a BlankFragment keeps the page slot,
                    // so indices still match columns.
                    if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {
                        fragment = StreamPageUtils.createStreamListFragment(context.getString(R.string.mana_recommend_key));
                    } else {
                        fragment = new BlankFragment();
                    }
                } else if ("视频".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new NewsColumnRvListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new NewsColumnRvListFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("paentcolumnID", this.attId + "");
                    bundle.putBoolean("isFloatAdv", this.advListBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                } else if ("小视频".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new SmallVideoFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new SmallVideoFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    fragment.setArguments(bundle);
                } else if ("问政".equalsIgnoreCase(newColumn.columnStyle)) {
                    // politicsType 0 gets the political parent fragment. Any other type gets a
                    // list filtered by that type number, with the ask button shown only for type
                    // 1; that list fragment receives a stripped NewColumn holding only the id and
                    // name.
                    int askType = newColumn.politicsType;
                    if (askType == 0) {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new AskPoliticalParentFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", newColumn.columnID);
                        bundle.putString("columnName", newColumn.columnName);
                        bundle.putString("isShowIcon", this.columnIndexText);
                        bundle.putInt("currentIndex", this.currentIndex);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putSerializable("column", newColumn);
                        fragment.setArguments(bundle);
                    } else {
                        String askTypeString = askType + "";
                        boolean isShowAskPoliticalButton = false;
                        if (askType == 0) {
                            askTypeString = "";
                            isShowAskPoliticalButton = false;
                        } else if (askType == 1) {
                            isShowAskPoliticalButton = true;
                        }
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new AskPoliticalListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new AskPoliticalListFragment();
                        }
                        Bundle bundle = new Bundle();
                        NewColumn newcc = new NewColumn();
                        newcc.columnID = newColumn.columnID;
                        newcc.columnName = newColumn.columnName;
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putSerializable("column", newcc);
                        bundle.putString("columnId", "");
                        bundle.putString("politicsType", askTypeString + "");
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                        fragment.setArguments(bundle);
                    }
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new NewsColumnListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                    Bundle bundle = new Bundle();
                    if ("快讯公告".equalsIgnoreCase(newColumn.columnStyle)) {
                        bundle.putBoolean("isFloatAdv", false);
                    }
                    bundle.putString("paentcolumnID", this.attId + "");
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("fragmentIndex", i);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle);
                }
                // Exactly one fragment per column, in column order, so fragments.get(i) belongs to
                // columns.get(i); selectPosition, getCurrentFragment and initAudioList rely on
                // that pairing.
                arrayList.add(fragment);
            }
        }
        return arrayList;
    }

    /**
     * Slides the toolbar and bottom bar back to translationY 0 over 100 ms, then repaints the
     * header. It needs the views from the view-taking constructor. onPageSelected calls it for
     * "问政", "活动" and "政情" pages so those pages start with the bars fully shown.
     */
    private void animateTopBarsIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                int color;
                // Header colour: grey under the grey theme, the configured themeColor when
                // themeGray is 0, and R.color.theme_color otherwise.
                if (themeData.themeGray == 1) {
                    color = getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    color = Color.parseColor(themeData.themeColor);
                } else {
                    color = getResources().getColor(R.color.theme_color);
                }
                // When a top background image (themTopBg) is configured, the bar and divider turn
                // transparent so the image shows through; bottomView is hidden either way.
                bottomLayout.setBackgroundColor(StringUtils.isEmpty(themeData.themTopBg) ? color : Color.TRANSPARENT);
                divider2.setBackgroundColor(StringUtils.isEmpty(themeData.themTopBg) ? color : Color.TRANSPARENT);
                bottomView.setVisibility(View.GONE);
                // Status bar text turns dark on a white header and light otherwise. This is
                // applied only when there is no background image and the device supports light
                // status bars.
                if (StringUtils.isEmpty(themeData.themTopBg)&& DeviceUtils.supportsLightStatusBar()){
                    if (color == getResources().getColor(R.color.white))
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色变黑
                    else
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//字体变白色
                }
            }
        });
        animator.setDuration(100);
        animator.start();


        animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(bottomBarLayout, "translationY", bottomBarLayout.getTranslationY(), 0f);
        animator3.setDuration(100);
        animator3.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
        animator3.start();
    }

    /**
     * Refills the three title and icon lists in place from list, in the same order createFragments
     * uses, so tab i matches page i. Callers pass the same list they build fragments from.
     */
    private void fillColumnLists(ArrayList<NewColumn> list) {
        columnTitles.clear();
        titleIds.clear();
        iconUrls.clear();
        for (NewColumn column : list) {
            titleIds.add(column.imgUrlUncheck);
            iconUrls.add(column.imgUrl);
            columnTitles.add(column.columnName);
        }
    }

    /**
     * Reads a column window response and uses its floating ad item to size, load and show
     * imgFloatingHomeMsg. A response whose getSuccess() is false is ignored. When several items
     * have type 11, each overwrites the previous one, so the last in the list wins.
     */
    private void applyFloatingAdv(ColumenAdvBean advBean) {
        if (advBean.getSuccess()) {
            List<ColumenAdvBean.ListBean> list = advBean.getList();
            for (int i = 0; i < list.size(); i++) {
                ColumenAdvBean.ListBean bean = list.get(i);
                int type = bean.getType();//11 的类型是顶部悬浮
                // The base size is 25 dp converted by DensityUtils.dp2px; the ad width below is
                // this base scaled by the sizeScale ratio.
                int maxWidth = DensityUtils.dp2px(context, 25.0F);
                Integer sizeScale = bean.getSizeScale();  //1->4:3,2->2:1,3->3:1,4->4:1,5->16:9,6->6:1,7->大瀑布 16:9，8->普通竖图3:4,9->正方形1:1
                if (type == 11) {//type=11时代表顶部悬浮
                    advListBean = bean;
                    holder = context.getResources().getDrawable(R.drawable.holder_34);
                    // Width in pixels by sizeScale, using integer division before multiplying,
                    // with 3:4 as the default for values outside 1–9. If the base comes to 75 px,
                    // scale 2 gives 150, scale 5 gives 75 / 9 = 8, times 16 = 128, and the default
                    // gives 75 / 4 = 18, times 3 = 54. FloatingAdv halves this same value for its
                    // slide distance.
                    pageIndex = maxWidth / 4 * 3;
                    if (sizeScale == 1) {//1->4:3
                        pageIndex = maxWidth / 3 * 4;
                        holder = context.getResources().getDrawable(R.drawable.holder_43);
                    } else if (sizeScale == 2) {//2->2:1
                        pageIndex = maxWidth / 1 * 2;
                        holder = context.getResources().getDrawable(R.drawable.holder_21);
                    } else if (sizeScale == 3) {//3->3:1
                        pageIndex = maxWidth / 1 * 3;
                        holder = context.getResources().getDrawable(R.drawable.holder_31);
                    } else if (sizeScale == 4) {//4->4:1
                        pageIndex = maxWidth / 1 * 4;
                        holder = context.getResources().getDrawable(R.drawable.holder_41);
                    } else if (sizeScale == 5) {//5->16:9
                        pageIndex = maxWidth / 9 * 16;
                        holder = context.getResources().getDrawable(R.drawable.holder_169);
                    } else if (sizeScale == 6) {//6->6:1
                        pageIndex = maxWidth / 1 * 6;
                        holder = context.getResources().getDrawable(R.drawable.holder_41);
                    } else if (sizeScale == 7) {//7->大瀑布 16:9
                        pageIndex = maxWidth / 16 * 9;
                        holder = context.getResources().getDrawable(R.drawable.holder_big_916);
                    } else if (sizeScale == 8) {//8->普通竖图 3:4
                        pageIndex = maxWidth / 4 * 3;
                        holder = context.getResources().getDrawable(R.drawable.holder_34);
                    } else if (sizeScale == 9) {//9->正方形1:1
                        pageIndex = maxWidth / 1 * 1;
                        holder = context.getResources().getDrawable(R.drawable.holder_11);
                    }
                    // Caps the width at half the screen width; on a 1080 px wide screen anything
                    // above 540 becomes 540.
                    if (pageIndex > (DensityUtils.getScreenWidth(context) / 2)) {
                        pageIndex = DensityUtils.getScreenWidth(context) / 2;
                    }

                    ViewGroup.LayoutParams vlp = imgFloatingHomeMsg.getLayoutParams();
                    vlp.width = pageIndex;
                    imgFloatingHomeMsg.setLayoutParams(vlp);

                    // The image is cropped to fill the width just set.
                    String imgUrl = advListBean.getImgUrl();
                    ((RequestBuilder) Glide.with(context)
                            .load(imgUrl)
                            .centerCrop())
                            .into(imgFloatingHomeMsg);

                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);

                    // Under the grey theme the ad image is filtered to greyscale like the rest of
                    // the UI.
                    if (themeData.themeGray == 1) {
                        //黑白
                        GrayUtils.setGray(imgFloatingHomeMsg);
                    }

                    //Fragment通讯 更新列表的样式
                    for (int j = 0; j < fragments.size(); j++) {
                        // Tells pages that already exist that a floating ad is present, since
                        // their "isFloatAdv" argument was fixed at creation. Only
                        // NewsColumnListFragment, AudioListFragment, NewsColumnRvListFragment and
                        // ActivitesViewPagerFragment are notified.
                        Fragment fragment = fragments.get(j);
                        if (fragment instanceof NewsColumnListFragment) {
                            ((NewsColumnListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof AudioListFragment) {
                            ((AudioListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof NewsColumnRvListFragment) {
                            ((NewsColumnRvListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof ActivitesViewPagerFragment) {
                            ((ActivitesViewPagerFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        }
                    }
                }
            }
        }
    }

    /**
     * 本地模块的列的名字更新
     */
    private void updateLocalColumn(String columnName, String columnIdText, String imgUrl) {
        // Looks up columnIdText among the second-level columns of the "localBean" response cached
        // by getSunColumnsX and copies the match into childColumn; without a cached response or a
        // match, childColumn is unchanged. getSunColumnsX calls this before caching its new
        // response and passes "0", so the sub-column it chose stays unless a cached second-level
        // column has id 0.
        if (cache.getAsObject("localBean") != null) {
            ColumnClassifyResponse classifyResponse = (ColumnClassifyResponse) cache.getAsObject("localBean");
            for (int i = 0; i < classifyResponse.getColumns().size(); i++) {
                if (classifyResponse.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < classifyResponse.getColumns().get(i).getColumns().size(); j++) {
                        String temColumnID = "" + classifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                        if (temColumnID.equals(columnIdText)) {
                            childColumn.columnStyle = classifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = classifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(classifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(classifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(classifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = classifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = classifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(classifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }

        //更新fragments里面的columns
        for (int i = 0; i < columns.size(); i++) {
            // Every "本地" column, in both the pager list and the unselected list, takes the new
            // name and icon, so the tab and the column editor both show the chosen region.
            if ("本地".equalsIgnoreCase(columns.get(i).columnStyle)) {
                columns.get(i).columnName = columnName;
                columns.get(i).imgUrl = imgUrl;
            }
        }
        for (int i = 0; i < homeColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(homeColumns.get(i).columnStyle)) {
                homeColumns.get(i).columnName = columnName;
                homeColumns.get(i).imgUrl = imgUrl;
            }
        }

        //更新bottom
        ((HomeActivity) activity).setIsShowNiceTab(showNiceTab, false, StringUtils.isEmpty(columnId) ? "" : columnId);
        // Rebuilds the whole pager from columns: titles and icons first, then fresh fragments,
        // then a new adapter, so the local page is recreated with the updated childColumn.
        fillColumnLists(columns);
        fragments = createFragments(columns);
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-fragments-" + fragments.size());
        setupPagerAdapter(fragments);
    }

    private void setupPagerAdapter(ArrayList<Fragment> fragments) {
        // A new adapter on the child fragment manager, built from the current fragments and the
        // three title and icon lists.
        adapter = new NewsPagerAdapter(getChildFragmentManager(), fragments, columnTitles, titleIds, iconUrls);
        vpNews.setFragment(this);
        vpNews.setAdapter(adapter);
        vpNews.addOnPageChangeListener(this);
        // A position at or past the fragment count is moved back to the last index.
        if (currentPosition >= fragments.size()) {
            currentPosition = fragments.size() - 1;
        }
        // Moves the pager to currentPosition without animation and may request that column's ad
        // dialog.
        selectPosition(currentPosition);
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "--titles--" + columnTitles.toString());
        // The tab strip is bound only while the fragment and activity are alive, because this step
        // casts activity to HomeActivity.
        if (!isDetached() && !isRemoving() && !activity.isDestroyed() && !activity.isFinishing()) {
            // HomeActivity keeps one tab strip per parent id and bottom index; when it returns
            // null, no tabs are bound to this pager.
            if (((HomeActivity) activity).getTabSlideLayout(attId + "", currentIndex) != null) {
                int tempColumnId = 0;
                // columnIndexText goes to the tab strip as an integer when it is one, otherwise as
                // 0.
                if (StringUtils.isInteger(columnIndexText)) {
                    tempColumnId = Integer.parseInt(columnIndexText);
                }
                String isSubColumnIconColor = getResources().getString(R.string.isSubColumnIconColor);
                // Under the grey theme an icon colour mode of "0" becomes "2"; other modes pass
                // through unchanged.
                if (themeData.themeGray == 1) {
                    if ("0".equals(isSubColumnIconColor)) {
                        isSubColumnIconColor = "2";
                    }
                }

                ((HomeActivity) activity).getTabSlideLayout(attId + "", currentIndex).setViewPager(vpNews, tempColumnId, titleIds, iconUrls, isSubColumnIconColor);
                // Every setup marks the tab at currentPosition through setCurrentTab; the first
                // one only clears firstTabSetup as well.
                if (firstTabSetup) {
                    firstTabSetup = false;
                    if (currentPosition != 0) {
                        ((HomeActivity) activity).getTabSlideLayout(attId + "", currentIndex).setCurrentTab(currentPosition);
                    } else {
                        ((HomeActivity) activity).getTabSlideLayout(attId + "", currentIndex).setCurrentTab(0);
                    }
                } else {
                    ((HomeActivity) activity).getTabSlideLayout(attId + "", currentIndex).setCurrentTab(currentPosition);
                }
                // When this pager is not on bottom tab 0 and HomeActivity has not yet
                // auto-selected a bottom column, a click on the current bottom tab is posted 100
                // ms later. The activity flag is set inside the posted task, which skips the click
                // if this fragment has been detached or removed in the meantime.
                if (((HomeActivity) activity).currentIndex != 0 && !((HomeActivity) activity).firstAutoSelectBottomColumn) {
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDetached() && !isRemoving() && isAdded()) {
                                ((HomeActivity) activity).firstAutoSelectBottomColumn = true;
                                ((HomeActivity) activity).bottomTabView.get(((HomeActivity) activity).currentIndex).performClick();
                            }
                        }
                    }, 100);
                }
            }
        }
        // Last step: updates the subscribe button, tab layout and nice-tab state from the new page
        // count.
        updateTabs();
    }

    //根据稿件类型打开对应的详情页
    public void dispatchAdvClick(HashMap<String, String> item) {
        // Opens the detail page for an item map according to its "articleType". Returns when
        // detached, or when the map is non-null but empty.
        if(isDetached())return;
        if (item !=null&&item.isEmpty())return;
        String articleType = MapUtils.getString(item,"articleType");
        // Needs selectedColumn from createFragments; types 0, 1 and 7 open the article under its
        // column id.
        int columnId = selectedColumn.columnID;

        String questionStartTime = item.get(questionStartTimeKey);
        // A type "4" item with a real question start time (not null, not the text "null", not
        // empty) opens with the map alone; a type "4" item without one falls to a later branch
        // that also passes "4". For example, {"articleType":"4","提问开始时间":"null"} takes that later
        // branch. Types 2, 3 and 6 pass only the map, types 4 and 8 also pass the type text, and
        // unknown types open nothing.
        if ("4".equalsIgnoreCase(articleType)&&questionStartTime!=null&&!"null".equalsIgnoreCase(questionStartTime)&&questionStartTime.length()>0) {
            ArticleNavigator.openArticle(context, item);
        } else if ("0".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openArticle(context, item, columnId);
        } else if ("2".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openArticle(context, item);
        } else if ("1".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openArticle(context, item, columnId);
        } else if ("3".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openArticle(context, item);
        } else if ("4".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openArticle(context, item, articleType);
        } else if ("6".equalsIgnoreCase(articleType)) {
            ArticleNavigator.openArticle(context, item);
        } else if("7".equals(articleType)) {
            ArticleNavigator.openArticle(context, item, columnId);
        }else if("8".equals(articleType)) {
            ArticleNavigator.openArticle(context, item, articleType);
        }
    }


    /**
     * Receives the column tree: allMenu becomes the pager columns and fiveMenus the unselected
     * columns, kept as references to the caller's lists. Each "本地" column starts a sub-column
     * load. The pager is built here only if allMenu has no local column or its sub-columns have
     * already arrived; otherwise getSunColumnsX builds it through updateLocalColumn.
     */
    @Override
    public void showColumnTree(NewColumn columnData, ArrayList<NewColumn> allMenu, ArrayList<NewColumn> fiveMenus) {
        columns = allMenu;
        homeColumns = fiveMenus;
        // Each local column found in allMenu marks the build as deferred and starts a
        // LocationPresenter load with its id; columnsReceived is cleared first so an earlier
        // response does not count.
        for (int i = 0; i<allMenu.size(); i++){
            if ("本地".equalsIgnoreCase(allMenu.get(i).columnStyle)){
                hasLocalColumn = true;
                columnsReceived = false;
                locationLoader = new LocationPresenter(this);
                locationLoader.loadSunColumns(""+allMenu.get(i).columnID);
            }
        }
        // A local column found only among the five home menus still starts a load but does not set
        // hasLocalColumn, so it never defers the pager build. Each match replaces locationLoader,
        // keeping only the last presenter.
        for (int i = 0; i<fiveMenus.size(); i++){
            if ("本地".equalsIgnoreCase(fiveMenus.get(i).columnStyle)){
                locationLoader = new LocationPresenter(this);
                locationLoader.loadSunColumns(""+fiveMenus.get(i).columnID);
            }
        }
        //没有本地栏目或本地栏目已返回，直接加载
        if (!hasLocalColumn||columnsReceived){
            ((HomeActivity)activity).setIsShowSubScribe(false);
            ((HomeActivity)activity).setIsShowNiceTab(showNiceTab, false, !StringUtils.isEmpty(columnId)? columnId : "");
            // Same rebuild order as updateLocalColumn: title lists, fragments, then the adapter,
            // which also binds the tab strip and selects currentPosition.
            fillColumnLists(allMenu);
            fragments = createFragments(allMenu);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-fragments-"+fragments.size());
            setupPagerAdapter(fragments);
        }
    }

    /**
     * Moves the pager to position without animation, requests that column's ad dialog if it
     * qualifies, and records position as currentPosition. position must be a valid index into
     * columns, since columns.get(position) throws otherwise.
     */
    public void selectPosition(int position) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-setCurrentPosition-"+position);
        // vpNews is null until views are bound; in that case only the ad check and the bookkeeping
        // run.
        if (vpNews != null) {
            vpNews.setCurrentItem(position, false);
        }
        NewColumn column = columns.get(position);
        // PresenterProvider supplies the AdvDialogHelper for this context; while it reports a
        // dialog already showing, no new ad is requested.
        AdvDialogHelper advDialogController = PresenterProvider.getPresenter(context);
        if (!advDialogController.isDialogShowing()) {
            // advMap is keyed by column id, and only a missing entry (null) triggers a load for
            // this column.
            Boolean aBoolean = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
            // Styles that may show a column ad dialog. The same list appears in showCurrentAdv and
            // onPageSelected, so a style added here must be added there as well.
            if (column.columnStyle.equals("新闻")||column.columnStyle.equals("读报")||column.columnStyle.equals("外链")||column.columnStyle.equals("直播")||
                    column.columnStyle.equals("本地")||column.columnStyle.equals("生活")||column.columnStyle.equals("政情")||column.columnStyle.equals("新闻icon")
                    ||column.columnStyle.equals("问答+")||column.columnStyle.equals("话题+")||column.columnStyle.equals("话题详情")
                    ||column.columnStyle.equals("推荐")||column.columnStyle.equals("订阅")||column.columnStyle.equals("视频")
                    ||column.columnStyle.equals("小视频")||column.columnStyle.equals("定位栏目")||column.columnStyle.equals("电视")
                    ||column.columnStyle.equals("广播")||column.columnStyle.equals("问政")||column.columnStyle.equals("活动")
                    ||column.columnStyle.equals("地方")||column.columnStyle.equals("音频")||column.columnStyle.equals("话题")
                    ||column.columnStyle.equals("问答")) {
                if (aBoolean==null){
                    advDialogController.load(String.valueOf(column.getColumnID()));
                }
            }
        }
        currentPosition = position;//记录当前页码
    }

    /**
     * Records a position without moving the pager or checking ads; the next setupPagerAdapter or
     * movePage call starts from it.
     */
    public void setPosition(int position){
        currentPosition = position;
    }

    /**
     * Steps one page left or right from currentPosition, clamped to the first and last page, and
     * moves the pager without animation. With 5 pages at index 4, a move right stays at 4; at
     * index 0, a move left stays at 0. The pager's own onPageSelected then runs the ad and
     * statistics logic for a real change.
     */
    public void movePage(boolean moveLeft) {
        Logger.log("setCurrentPositionFromEpaper1",""+currentPosition);
        if(moveLeft) {
            if (currentPosition <= 0) {
                currentPosition = 0;
            } else {
                currentPosition--;
            }
        } else {
            if(currentPosition>=fragments.size()-1) {
                currentPosition = fragments.size()-1;
            } else {
                currentPosition ++;
            }
        }
        if(vpNews!=null) {
            vpNews.setCurrentItem(currentPosition, false);
        }
        Logger.log("setCurrentPositionFromEpaper2",""+currentPosition);
    }

    //返回状态之后更新之前的栏目数据
    public void refreshAfterDismiss() {
        // Rebuilds the pager after the column editor closes, but only if something changed it:
        // aboveMenuOpen is set by a drag, an add or onColumnsChanged. Drag mode is switched off in
        // every case.
        if (aboveMenuOpen) {
            aboveMenuOpen = false;
            Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-onDismiss-click_item-"+columns);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-onDismiss-click_item--0");
            // Hides every child fragment still held by the child fragment manager so old pages do
            // not remain visible beside the new adapter's pages. commitAllowingStateLoss lets this
            // run even after state was saved, and any exception is only logged.
            try {
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    List<Fragment> fragmentList = fragmentManager.getFragments();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    for (int i = 0; i<fragmentList.size(); i++){
                        Fragment fragment = fragmentList.get(i);
                        trans.hide(fragment);
                    }
                    trans.commitAllowingStateLoss();
                }}catch (Exception e){
                e.printStackTrace();
            }

            // New fragments, titles and adapter are built from the edited column order.
            fragments.clear();
            fragments = createFragments(columns);
            fillColumnLists(columns);
            setupPagerAdapter(fragments);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-onDismiss-click_item--1");
        }
        CustomAboveColumnAdapter.dragEnabled = false;
    }

    //判断当前广告和浮窗的显示/隐藏
    public void showCurrentAdv() {
        // Re-checks ads for the current page: loads the ad dialog if the style qualifies and no
        // entry is recorded, sets the floating image's visibility, and fetches the column window
        // again. Everything after the bounds check is skipped while an ad dialog is showing.
        if (columns!=null) {
            if (columns != null && columns.size() > currentPosition) {
                NewColumn column = columns.get(currentPosition);

                AdvDialogHelper advDialogController = PresenterProvider.getPresenter(context);
                if (!advDialogController.isDialogShowing()) {
                    Boolean aBoolean = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
                    if (column.columnStyle.equals("新闻") || column.columnStyle.equals("读报") || column.columnStyle.equals("外链") || column.columnStyle.equals("直播") ||
                            column.columnStyle.equals("本地") || column.columnStyle.equals("生活") || column.columnStyle.equals("政情") || column.columnStyle.equals("新闻icon")
                            || column.columnStyle.equals("问答+") || column.columnStyle.equals("话题+") || column.columnStyle.equals("话题详情")
                            || column.columnStyle.equals("推荐") || column.columnStyle.equals("订阅") || column.columnStyle.equals("视频")
                            || column.columnStyle.equals("小视频") || column.columnStyle.equals("定位栏目") || column.columnStyle.equals("电视")
                            || column.columnStyle.equals("广播") || column.columnStyle.equals("问政") || column.columnStyle.equals("活动")
                            || column.columnStyle.equals("地方") || column.columnStyle.equals("音频") || column.columnStyle.equals("话题") || column.columnStyle.equals("问答")) {
                        if (aBoolean == null) {
                            advDialogController.load(String.valueOf(column.getColumnID()));
                        }
                    }

                    // The floating ad is visible only on "新闻", "新闻icon", "直播", "地方", "视频" and "活动"
                    // pages, and only once an ad item exists; every other style hides it.
                    if (column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon")
                            || column.columnStyle.equals("直播") || column.columnStyle.equals("地方")
                            || column.columnStyle.equals("视频") || column.columnStyle.equals("活动")) {
                        if (advListBean != null) {
                            imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                        }

                    } else {
                        imgFloatingHomeMsg.setVisibility(View.GONE);
                    }

                    // Fetches the parent column's window ads again. A null body is ignored and a
                    // failure does nothing, leaving the current floating ad as it was.
                    new ColumnAdPresenter().loadColumnWindow("" + attId, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String data, String errorStr) {
                            if (data == null) {
                                return;
                            }
                            ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(data);
                            applyFloatingAdv(columenAdvBean);
                        }

                        @Override
                        public void onFail(String errorMsg, String errorStr) {
                        }

                    });

                }
            }
        }

    }

    /**
     * EventBus handler on the main thread. A start event slides the floating ad right by half its
     * width plus 10 dp over 500 ms, and a stop event slides it back to 0. With a width of 150 px
     * and 10 dp = 30 px, the slide is 75 + 30 = 105 px.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean bean) {
        if(bean.isStart()){
            // Only the start branch checks for a missing view; the stop branch posts to it
            // directly.
            if(imgFloatingHomeMsg==null)return;
            String message = "==============yyyyyyyyyyy====>" + bean.isStart();
            //浮窗向右移出一半
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    // Runs in a posted Runnable, so the animation starts from the view's message
                    // queue after pending layout work.
                    float reduce = DensityUtils.dp2px(context, 10.0F);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0, (pageIndex / 2) + reduce);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    final Interpolator accelerator = AnimationUtils
                            .loadInterpolator(context,
                                    android.R.interpolator.linear);

                    animator.setInterpolator(accelerator);

                }
            });


        }else {
            String message = "==============yyyyyyyyyyy====>" + bean.isStart();
            //浮窗移回原位
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    float reduce = DensityUtils.dp2px(context, 10.0F);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", (pageIndex / 2) + reduce,0);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    final Interpolator accelerator = AnimationUtils
                            .loadInterpolator(context,
                                    android.R.interpolator.linear);

                    animator.setInterpolator(accelerator);

                }
            });


        }

    }

    /**
     * Sets HomeActivity's subscribe button, tab layout and nice-tab flag from the page count. With
     * one page, the subscribe button and tab layout are shown only when unselected columns exist.
     * With more pages, the subscribe button shows when unselected columns exist or there are more
     * than 3 pages, and the nice tab is enabled with its second flag true. With no pages, the
     * subscribe button is hidden; for example, 4 pages and no unselected columns shows it.
     */
    public void updateTabs() {
        // Does no work once the fragment or its activity is going away, since every branch below
        // casts and calls into activity.
        if (isDetached()||isRemoving())return;
        // Every branch below casts and calls into activity, so a destroyed or finishing activity
        // ends the method here.
        if (activity.isDestroyed())return;
        if (activity.isFinishing())return;
        if(fragments.size()>0&&columns.size()>0) {
            if(fragments.size()==1&&columns.size()>=1) {
                // A single page with unselected columns forces the tab layout visible and selects
                // the tab at the bottom-tab index.
                if(homeColumns!=null&&homeColumns.size()>0) {
                    ((HomeActivity)activity).setIsShowSubScribe(true);
                    ((HomeActivity)activity).setShowTabLayout(true);
                    ((HomeActivity)activity).getTabSlideLayout(""+attId,currentIndex).setCurrentTab(currentIndex);
                } else {
                    ((HomeActivity)activity).setIsShowSubScribe(false);
                }
            }else {
                // For several pages, unselected columns always show the subscribe button;
                // otherwise it needs more than three pages.
                if(homeColumns!=null&&homeColumns.size()>0) {
                    ((HomeActivity)activity).setIsShowSubScribe(true);
                } else {
                    ((HomeActivity)activity).setIsShowSubScribe(fragments.size()>3);
                }
                ((HomeActivity)activity).setIsShowNiceTab(true, fragments.size()>1, null);
            }

        } else {
            ((HomeActivity)activity).setIsShowSubScribe(false);
        }
    }

    /**
     * Turns swiping between pages on or off through ViewPagerSlide.setSlide.
     */
    public void setPagingEnabled(boolean enabled){
        vpNews.setSlide(enabled);
    }

    /**
     * Whether a list in this pager hides the tab bar while it scrolls; the tab bar stays shown
     * unless it is set.
     */
    public boolean isHideTabOnScroll;

    /**
     * Shows or hides the tab bar above the pages (hidden while a list video plays full screen).
     */
    public void setTopBarVisible(boolean visible) {
        ((HomeActivity) activity).setShowTabLayout(visible);
    }

    /**
     * Reads everything from getArguments() rather than from the passed bundle; missing keys leave
     * 0, null or false.
     */
    @Override
    protected void readArguments(Bundle bundle) {//接收参数
        attId = getArguments().getInt("thisAttID");
        columnId = getArguments().getString("theParentColumnName");
        columnIndexText = getArguments().getString("isShowIcon");
        currentIndex = getArguments().getInt("currentIndex");
        isHomeLocation = getArguments().getBoolean("isHomeLocation");
    }

    /**
     * Registers for EventBus (released in onDestroy), fetches the floating ad, wires the ad click
     * and the location button, and sets pager options.
     */
    @Override
    protected void initViewsAndEvents() {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-initViewsAndEvents-");
        EventBus.getDefault().register(this);
        // First fetch of the parent column's window ads; a null body is ignored and failures are
        // silent.
        new ColumnAdPresenter().loadColumnWindow(attId + "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String s, String s1) {
                if(s!=null){
                    ColumenAdvBean columenAdvBean=ColumenAdvBean.objectFromData(s);
                    applyFloatingAdv(columenAdvBean);
                }
            }

            @Override
            public void onFail(String s, String s1) {

            }
        });
        // Floating ad click: does nothing until an ad item exists, then opens a target chosen by
        // getAdLinkType: 1 opens a URL, 3 opens a column, and anything else opens an article
        // through buildIntent.
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               if(advListBean!=null){
                    Bundle bundle = new Bundle();
                    Intent intent = null;
                    // Link type 1 needs a non-empty content URL; without one no intent is built
                    // and the click does nothing.
                    if(advListBean.getAdLinkType() == 1){
                        bundle.putString("news_title", advListBean.getTitle());
                        bundle.putString("article_type", String.valueOf(8));
                        bundle.putInt("news_id", advListBean.getAdvID());
                        bundle.putString("leftImageUrl", advListBean.getImgUrl());
                        bundle.putString("share_pic", "");
                        bundle.putInt("discussClosed", 0);
                        if (!StringUtils.isEmpty(advListBean.getContentUrl())) {
                            // A content URL containing the checked substring (compared in lower
                            // case) opens CreditActivity, with "&uid=<id>" appended when an
                            // account is logged in, and the extended URL is also stored back on
                            // advListBean. Any other URL opens the link detail page.
                            if (!StringUtils.isEmpty(advListBean.getContentUrl()) && advListBean.getContentUrl().toLowerCase().contains("duiba")) {
                                Account account = getAccountInfo();
                                String url = advListBean.getContentUrl();
                                if (account != null) {
                                    url += "&uid=" + account.getUid();
                                    advListBean.setContentUrl(url);
                                }
                                intent = new Intent(context, CreditActivity.class);
                            } else {
                                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            }
                            bundle.putString("url", advListBean.getContentUrl());
                            intent.putExtras(bundle);

                        }
                    }else if(advListBean.getAdLinkType() == 3){
                        // Link type 3 fetches the target column by article id and, inside the
                        // callback, opens an activity chosen by the column's style. intent stays
                        // null here, so the final start call is skipped for this type.
                        RequestManager.getInstance().requestUserInfo(String.valueOf(advListBean.getArticleID()), "",
                                new RequestCallback<String>(){
                                    @Override
                                    public void onStart()
                                    {
                                    }

                                    @Override
                                    public void onSuccess(String t)
                                    {
                                        // An empty or null response opens nothing.
                                        if (t != null && t.length() > 0)
                                        {
                                            NewColumn column = (ColumnsResponse.objectFromData(t)).column;
                                            column.getColumnStyle();
                                            final Intent intent;
                                            // Radio and TV columns open through
                                            // ArticleNavigator.openBroadcastColumn instead of an
                                            // intent.
                                            if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视"))
                                            {
                                                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                                ArticleNavigator.openBroadcastColumn(context, columnBean);
                                            } else if ("外链".equalsIgnoreCase(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();

                                                String url = column.linkUrl;
                                                // A link with the checked substring opens
                                                // CreditActivity, with the uid appended when logged
                                                // in, and returns early; other links open the web
                                                // view with the column name.
                                                if(url != null && url.contains("duiba")){
                                                    Account account = getAccountInfo();
                                                    if (account != null)
                                                    {
                                                        url += "&uid=" + account.getUid();
                                                    }
                                                    intent.putExtra("url",url);
                                                    Logger.log("duiba url",url);
                                                    intent.setClass(context, CreditActivity.class);
                                                    context.startActivity(intent);
                                                    return;
                                                }
                                                bundle.putString("url", column.linkUrl);
                                                bundle.putString("columnName", column.columnName);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, HomeServiceWebViewActivity.class);
                                                context.startActivity(intent);

                                            } else if ("小视频".equalsIgnoreCase(column.columnStyle))
                                            {
                                                intent = new Intent(context, SmallVideoActivity.class);
                                                final Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", column);
                                                bundle.putString("columnName", column.columnName);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("直播".equalsIgnoreCase(column.columnStyle)
                                                    || "生活".equalsIgnoreCase(column.columnStyle)
                                                    || (("新闻".equalsIgnoreCase(column.columnStyle)
                                                    || "新闻icon".equalsIgnoreCase(column.columnStyle))
                                                    && column.hasSubColumn == 0))
                                            {
                                                // Live, life, and news-style columns without
                                                // sub-columns open a single NewsListActivity;
                                                // news-style columns with sub-columns open the pager
                                                // activity in the next branch.
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                intent.putExtras(bundle);
                                                intent.setClass(context, NewsListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("读报".equalsIgnoreCase(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                intent.setClass(context, EpapaerActivity.class);
                                                bundle.putString("leftOrTab", "0");
                                                bundle.putBoolean("isHomeLeft", true);
                                                bundle.putBoolean("isBackVisible", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0)
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                bundle.putString("thisAttID", column.columnID + "");
                                                bundle.putString("columnName", column.columnName + "");
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("报料".equalsIgnoreCase(column.columnStyle))
                                            {
                                                // tipOffType 1 opens the submission screen unless an
                                                // upload is in progress, in which case a waiting
                                                // toast appears instead; other types open the list.
                                                if (column.getTipOffType() == 1)
                                                {
                                                    if (!ReminderManager2.getInstance().isUploading())
                                                    {
                                                        intent = new Intent();
                                                        final Bundle bundle = new Bundle();
                                                        intent.setClass(context, BaoLiaoActivity.class);
                                                        intent.putExtra("isHomeLeft", true);
                                                        intent.putExtra("title", column.columnName);
                                                        intent.putExtras(bundle);
                                                        context.startActivity(intent);
                                                    } else
                                                    {
                                                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.baoliao_uploading_waiting));
                                                    }
                                                } else
                                                {
                                                    intent = new Intent();
                                                    final Bundle bundle = new Bundle();
                                                    intent.setClass(context, BaoliaoListActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } else if ("话题+".equals(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicPlusColumnListActivity.class);
                                                bundle.putBoolean("isAddTopImage", true);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("话题详情".equals(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicPlusColumnDetailActivity.class);
                                                bundle.putString("topicID", column.columnID + "");
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("视频".equals(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                final Column mColumn = new Column();
                                                mColumn.setColumnStyle(column.columnStyle);
                                                mColumn.setColumnType(column.channelType);
                                                mColumn.setColumnId(column.columnID);
                                                mColumn.setColumnName(column.columnName);
                                                mColumn.setDescription(column.description);
                                                mColumn.setLinkUrl(column.linkUrl);
                                                mColumn.setColumnImgUrl(column.imgUrl);
                                                mColumn.setTopCount(column.topCount);
                                                mColumn.hasSubColumn = column.hasSubColumn;
                                                mColumn.setKeyword(column.keyword);
                                                mColumn.setFullNodeName(column.fullColumn);
                                                mColumn.showColRead = column.showColRead + "";
                                                bundle.putSerializable("column", mColumn);
                                                bundle.putString("style", column.columnStyle);
                                                bundle.putString("thisAttID", "" + column.columnID);
                                                bundle.putString("columnName", column.columnName);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, VideoListFragmentActivity.class);
                                                context.startActivity(intent);
                                            } else if ("问答+".equals(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                intent.setClass(context, AskBarPlusColumnListActivity.class);
                                                bundle.putSerializable("column", column);
                                                bundle.putBoolean("isAddTopImage", true);
                                                bundle.putBoolean("isFromMyAskbar", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("问政".equalsIgnoreCase(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                bundle.putString("columnName", column.columnName);
                                                bundle.putBoolean("isMyPolitical", false);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, MyPoliticalListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle))
                                            {
                                                intent = new Intent();
                                                final Bundle bundle = new Bundle();
                                                intent.setClass(context, HomeServiceActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                intent.putExtra("columnStyle", column.columnStyle);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else
                                            {
                                                // The remaining styles are tried in order below; a
                                                // style matched by none of them opens nothing.
                                                if ("订阅".equals(column.columnStyle))
                                                {
                                                    intent = new Intent();
                                                    final Bundle bundle = new Bundle();
                                                    intent.setClass(context, SubListActivityK.class);
                                                    // The subscription list is keyed by colSubRelID,
                                                    // parsed with Integer.valueOf, in place of the
                                                    // column id; a non-numeric value throws inside the
                                                    // callback.
                                                    Column columnSxb = ExchangeColumnBean.exchangeNewColumn(column);
                                                    //得到对应关系id传入
                                                    columnSxb.columnId = Integer.valueOf(column.colSubRelID);
                                                    bundle.putSerializable("column", columnSxb);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle))
                                                {
                                                    intent = new Intent();
                                                    final Bundle bundle = new Bundle();
                                                    intent.setClass(context, NewsAgentActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    intent.putExtra("columnStyle", column.columnStyle);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("政情".equals(column.columnStyle))
                                                {
                                                    intent = new Intent();
                                                    intent.setClass(context, HomePoliticalActivity.class);
                                                    final Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", column.columnID);
                                                    bundle.putString("theParentColumnName", column.columnName);
                                                    bundle.putBoolean("isLv1Column", true);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);

                                                    context.startActivity(intent);
                                                } else if ("活动".equalsIgnoreCase(column.columnStyle))
                                                {
                                                    intent = new Intent();
                                                    intent.setClass(context, ActivityViewCaseActivity.class);
                                                    final Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", column.columnID);
                                                    bundle.putSerializable("column", column);
                                                    bundle.putString("theParentColumnName", column.columnName);
                                                    bundle.putString("activites_ismine", "0");
                                                    bundle.putBoolean("isNewsViewPager", true);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else if ("书架".equals(column.columnStyle))
                                                {
                                                    intent = new Intent();
                                                    final Bundle bundle = new Bundle();
                                                    intent.setClass(context, HomeServiceBookCaseActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtra("theParentColumnName", column.columnName);
                                                    bundle.putSerializable("column", column);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String error)
                                    {

                                    }
                                });
                    }else{
                        // Article ads need both an article id and a link id, and nothing opens if
                        // either is 0. id is the article id except for types 6 and 3, which use
                        // the link id; aid is the link id for type 20 and the article id
                        // otherwise. For type 6 with article 10 and link 20, id is 20 and aid is
                        // 10.
                        if(advListBean.getArticleID()!=0 && advListBean.getArticleLinkID()!=0){
                            bundle.putInt("id",(advListBean.getAdArticleType() != 6 && advListBean.getAdArticleType() != 3) ?advListBean.getArticleID():advListBean.getArticleLinkID());
                            bundle.putInt("aid",advListBean.getAdArticleType() == 20?advListBean.getArticleLinkID():advListBean.getArticleID());
                            bundle.putString("ti", advListBean.getTitle());
                            bundle.putInt("ty",advListBean.getAdArticleType());
                            bundle.putString("link",advListBean.getContentUrl());
                            intent = buildIntent(bundle);
                        }
                    }
                   // Starts an activity only when a branch has built an intent.
                   if(intent!=null){
                       context.startActivity(intent);
                   }
               }
            }
        });
        // Location button: shown with its label when this is the location tab. In the scroll
        // layout it is pushed down 80 dp, which requires its layout params to be
        // RelativeLayout.LayoutParams.
        if (isHomeLocation) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(getResources().getString(R.string.HomeLocationButtonName));

            if (getResources().getBoolean(R.bool.isScroll)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btn_check_home_location.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(context, 80.0f);
                btn_check_home_location.setLayoutParams(layoutParams);
            }
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }

        // Read once here and used whenever the pager is built.
        showNiceTab = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1");
        // Keeps two pages on each side of the current one alive, so nearby pages keep their state
        // while swiping.
        vpNews.setOffscreenPageLimit(2);
        setPagingEnabled(true);
    }

    /**
     * Column loading is deferred until the pager is first visible: a ColumnsPresenter for attId is
     * created with this fragment, which implements ColumnTreeView and so receives showColumnTree.
     */
    @Override
    protected void onFirstUserVisible() {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onFirstUserVisible-");
        columnLoader = new ColumnsPresenter(true, context, this, attId, readApp);
        columnLoader.init();
    }

    /**
     * Wires HomeActivity's column editor to this pager: the upper drag grid edits columns, the
     * lower grid shows homeColumns, and the complete button toggles edit mode. The callbacks edit
     * columns and homeColumns in place and then notify the grids; refreshAfterDismiss later
     * rebuilds the pager from those lists. currentIndex is overwritten with currentPosition first.
     */
    public void setupColumnAdapters() {
        // top navigation
        currentIndex = getCurrentPosition();
        ((HomeActivity) activity).aboveAdapter = new CustomAboveColumnAdapter(context, this, attId, this, readApp.isDarkMode);
        ((HomeActivity) activity).underColumnAdapter = new CustomUnderColumnAdapter(context, readApp.isDarkMode);
        ((HomeActivity) activity).aboveAdapter.setColumns(columns, homeColumns);
        ((HomeActivity) activity).customGridviewAbove.bindAdapters(((HomeActivity) activity).aboveAdapter, ((HomeActivity) activity).underColumnAdapter, this.columns);
        ((HomeActivity) activity).aboveAdapter.setUnderAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).aboveAdapter.setGridView(((HomeActivity) activity).customGridviewUnder);
        ((HomeActivity) activity).customGridviewAbove.setAdapter(((HomeActivity) activity).aboveAdapter);
        ((HomeActivity) activity).customGridviewAbove.setIsLongClick(false);
        ((HomeActivity) activity).customGridviewAbove.setOnChangeListener(new DragGridView.DragGridListener() {
            @Override
            public void onLongClick(boolean isLongClick) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-column-onLongClick-" + isLongClick);
                // A long press switches the button text to "完成" in the theme colour, or in grey
                // when the grey theme is on or no theme colour is set.
                if (isLongClick) {
                    int one_key_grey = context.getResources().getColor(R.color.one_key_grey);
                    int themeColor = themeData.themeGray == 1 || StringUtils.isEmpty(themeData.themeColor) ? one_key_grey : Color.parseColor(themeData.themeColor);
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(themeColor);
                    ((HomeActivity) activity).tvColumnComplete.setText("完成");
                }
            }

            // Drag from one upper-grid slot to another: reorders columns so the dragged column
            // lands at to while columns with fixedPosition == 1 keep their indices, then caches
            // the order and moves currentPosition to the selected column's new index. A negative
            // from only marks the menu as changed.
            @Override
            public void onChange(int from, int to) {
                Logger.info("column", "onChange   form:" + from + "---- to:" + to);
                aboveMenuOpen = true;
                if (from < 0)
                    return;
                NewColumn column = columns.get(from);
                if (from < to) {
                    // Moving one step right is a plain swap.
                    if (from + 1 == to) {
                        //交换列表中的两个数据
                        java.util.Collections.swap(columns, from, to);
                    } else {
                        // Counts fixed columns strictly between from and to. If all of them are
                        // fixed, one swap is enough; if none are, the column is moved, inserted
                        // after to and then removed from its old index so it ends at to; otherwise
                        // it is moved and the fixed columns are repaired below.
                        int targetCount = 0;  //用于记录需要正序移动的数量
                        for (int i = to - 1; i > from; i--) {
                            if (columns.get(i).fixedPosition == 1) {
                                targetCount++;
                            }
                        }
                        //如果只需要正移，则直接交换一次,减少不必要的花销
                        if (targetCount == (to - from - 1)) {
                            Collections.swap(columns, from, to);
                        } else if (targetCount == 0) {//如果只需要后移，则直接移动
                            // Insert at to + 1, then remove from: dragging A from 0 to 2 in
                            // [A,B,C,D] gives [A,B,C,A,D] and then [B,C,A,D].
                            NewColumn column1 = columns.get(from);
                            columns.add(to + 1, column1);
                            columns.remove(from);
                        } else {
                            // Mixed case: after the move, fixed columns have shifted one place
                            // left, so each pass walks down from index and puts the nearest
                            // non-fixed column in front of a shifted fixed one. With B fixed,
                            // dragging A from 0 to 3 in [A,B,C,D] gives [B,C,D,A] after the move
                            // and [C,B,D,A] after the repair, with B back at index 1.
                            NewColumn column1 = columns.get(from);
                            columns.add(to + 1, column1);
                            columns.remove(from);
                            int index = to;
                            int count = 0;
                            int temp = -1;
                            while (count < targetCount) {
                                for (int i = index; i >= from; i--) {
                                    NewColumn column2 = columns.get(i);
                                    if (column2.fixedPosition == 0) {
                                        temp = i;
                                    } else {
                                        if (temp != -1) {
                                            NewColumn column3 = columns.get(temp);
                                            columns.add(i, column3);
                                            columns.remove(temp + 1);
                                            index = i;
                                            temp = index;
                                        }
                                    }
                                }
                                count++;
                            }
                        }
                    }
                } else if (from > to) {
                    // Moving one step left is a plain swap.
                    if (from - 1 == to) {
                        //交换列表中的两个数据
                        java.util.Collections.swap(columns, from, to);
                    } else {
                        // Mirror of the rightward case for fixed columns strictly between to and
                        // from: if all are fixed, one swap; if none are, insert at to and remove
                        // the old copy; with a mix, move and then repair.
                        int targetCount = 0;  //用于记录需要逆序移动的数量
                        int count = 1;  //用于记录逆序过程中间的动态数据
                        int sumCount = from - (to + 1);
                        for (int i = to + count; i < from; i++) {
                            NewColumn column1 = columns.get(i);
                            if ((column1).fixedPosition == 1) {
                                targetCount++;
                            }
                        }
                        if (targetCount == (sumCount)) {
                            Collections.swap(columns, from, to);
                        } else if (targetCount == 0) {
                            NewColumn column1 = columns.get(from);
                            columns.add(to, column1);
                            columns.remove(from + 1);
                        } else {
                            // Mixed case: after inserting at to, fixed columns have shifted one
                            // place right, so each pass walks down from the old index, remembers
                            // the first fixed column it meets, and moves the next non-fixed column
                            // below it into that slot. With B fixed, dragging D from 3 to 0 in
                            // [A,B,C,D] gives [D,A,B,C] after the move and [D,B,A,C] after the
                            // repair.
                            NewColumn column1 = columns.get(from);
                            columns.add(to, column1);
                            columns.remove(from + 1);
                            int temp = -1;
                            for (int j = 0; j < targetCount; j++)
                                for (int i = from; i > to; i--) {
                                    NewColumn column2 = columns.get(i);
                                    if (column2.fixedPosition == 0) {
                                        if (temp >= 0) {
                                            columns.remove(column2);
                                            columns.add(temp, column2);
                                            from = i - 1;
                                            temp = -1;
                                            break;
                                        }
                                    } else {
                                        if (temp == -1)
                                            temp = i;
                                    }
                                }
                            Logger.info("column", columns.toString());
                        }
                    }
                }
                // Puts the dragged column at to explicitly, which also covers the swap cases.
                columns.set(to, column);
                ((HomeActivity) activity).aboveAdapter.setHighlightPosition(to);
                // 缓存过的栏目已经重新排序
                ColumnsResponse response = new ColumnsResponse();
                response.columns = new ArrayList<NewColumn>();
                response.columns.addAll(columns);
                // The order is stored under a key built from attId and the app version name.
                TemplateManager.getInstance().columnCache.put("cache_selected_columns_" + attId + "_" + readApp.appVersionName, response);

                // currentPosition follows the column whose id is
                // CustomAboveColumnAdapter.selectedColumnId to its new index, so the rebuilt pager
                // reopens on the same column.
                for (int i = 0; i < columns.size(); i++) {
                    if (columns.get(i).columnID == CustomAboveColumnAdapter.selectedColumnId)
                        currentPosition = i;
                }
            }
        });

        ((HomeActivity) activity).underColumnAdapter.setColumns(homeColumns);

        ((HomeActivity) activity).customGridviewUnder.setAdapter(((HomeActivity) activity).underColumnAdapter);

        ((HomeActivity) activity).customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tap in the lower grid: moves that column from homeColumns to the end of columns
                // and caches both lists.
                aboveMenuOpen = true;
                boolean contains = false;
                // When the list has more than one entry and starts with a column of id -1, the
                // tapped position is shifted by one to skip that entry.
                if (homeColumns.size() > 1 && homeColumns.get(0).columnID == -1)
                    position++;
                //添加到上面的导航栏中
                NewColumn column = homeColumns.get(position);
                // While checking whether a column with the same name is already selected, any
                // column named "测试" is removed from columns through the iterator.
                for (java.util.Iterator<NewColumn> iterator = columns.iterator(); iterator.hasNext(); ) {
                    NewColumn newColumn = iterator.next();
                    if (newColumn.columnName.equals(column.columnName)) {
                        contains = true;
                    }
                    if (newColumn.columnName.equals("测试")) {
                        iterator.remove();
                    }
                }

                // A duplicate name is not added again, but the entry is removed from homeColumns
                // either way.
                if (!contains) {
                    columns.add(column);
                }
                homeColumns.remove(position);

                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                // 缓存重新排序后的栏目
                ColumnsResponse response = new ColumnsResponse();
                response.columns = new ArrayList<NewColumn>();
                response.columns.addAll(columns);
                TemplateManager.getInstance().columnCache.put("cache_selected_columns_" + attId + "_" + readApp.appVersionName, response);

                ColumnsResponse response2 = new ColumnsResponse();
                response2.columns = new ArrayList<NewColumn>();
                response2.columns.addAll(homeColumns);
                // Both the selected and the unselected lists are cached under keys specific to
                // attId and the app version.
                TemplateManager.getInstance().columnCache.put("cache_unselected_columns_" + attId + "_" + readApp.appVersionName, response2);
            }
        });
        ((HomeActivity) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit toggle: outside drag mode it puts the upper grid in edit state 2 and shows
                // "完成" in the theme colour; in drag mode it leaves editing, clears
                // CustomAboveColumnAdapter.dragEnabled, and shows "编辑" in light grey. Both paths
                // refresh both grids.
                if (!CustomAboveColumnAdapter.dragEnabled) {
                    int one_key_grey = context.getResources().getColor(R.color.one_key_grey);
                    ((HomeActivity) activity).customGridviewAbove.setEditState(2);
                    ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();

                    int themeColor = themeData.themeGray == 1 || StringUtils.isEmpty(themeData.themeColor) ? one_key_grey : Color.parseColor(themeData.themeColor);
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(themeColor);
                    ((HomeActivity) activity).tvColumnComplete.setText("完成");
                } else {
                    ((HomeActivity) activity).customGridviewAbove.isEditing = false;
                    CustomAboveColumnAdapter.dragEnabled = false;
                    ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).tvColumnComplete.setText("编辑");
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                }
            }
        });
    }

    // Picks the column to show from the sub-column response, then updates and caches it.
    @Override
    public void getSunColumnsX(String sunColumns) {
        // The response is handled only while attached with a context; otherwise columnsReceived is
        // not set either.
        if (!this.isDetached() && this.isAdded() && context != null) {
            // An empty or null response skips the choice but still sets columnsReceived below.
            if (sunColumns != null && !sunColumns.equals("")) {
                ColumnClassifyResponse localBean = ColumnClassifyResponse.objectFromData(sunColumns);
                if (localBean != null) {
                    String localTabName = "";
                    String defaultColumnImgUrl = "";
                    // With sub-column groups present, a hidden or empty group sets childColumn to
                    // the parent column. Inside visible groups the code looks for a visible "新闻",
                    // "新闻icon" or "生活" sub-column whose id equals the cached "selectTabID" or,
                    // when nothing is cached, whose name occurs in the current city text. Each
                    // match overwrites childColumn, so the last match wins.
                    if (localBean.getColumn() != null && localBean.getColumn().getHasSubColumn() > 0
                            && localBean.getColumns().size() > 0) {
                        for (int i = 0; i < localBean.getColumns().size(); i++) {
                            if (!(localBean.getColumns().get(i).getIsHide() == 0 && localBean.getColumns().get(i).getColumns() != null && localBean.getColumns().get(i).getColumns().size() > 0)) {
                                if (localBean.getColumn() != null) {
                                    childColumn.columnStyle = localBean.getColumn().getColumnStyle();
                                    childColumn.columnId = localBean.getColumn().getColumnID();
                                    childColumn.columnName = localBean.getColumn().getColumnName();
                                    childColumn.setColumnImgUrl(localBean.getColumn().getImgUrl());
                                    childColumn.setFullNodeName(localBean.getColumn().getFullColumn());
                                    childColumn.hasSubColumn = localBean.getColumn().getHasSubColumn();
                                    childColumn.topCount = localBean.getColumn().getTopCount();
                                    childColumn.setDescription(localBean.getColumn().getDescription());
                                    localTabName = localBean.getColumn().getColumnName();
                                    defaultColumnImgUrl = localBean.getColumn().getImgUrl();
                                }
                                continue;
                            }
                            for (int j = 0; j < localBean.getColumns().get(i).getColumns().size(); j++) {
                                // A cached tab id takes precedence over city matching; when an id
                                // is cached, city names are not consulted at all.
                                if (cache.getAsString("selectTabID") != null) {
                                    if (localBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && cache.getAsString("selectTabID").equals("" + localBean.getColumns().get(i).getColumns().get(j).getColumnID())
                                            && ("新闻".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                    )
                                    ) {
                                        hasNewsColumn = true;
                                        foundNewsColumn = true;
                                        childColumn.setColumnStyle(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(localBean.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(localBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(localBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(localBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = localBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = localBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(localBean.getColumns().get(i).getColumns().get(j).getDescription());
                                        localTabName = localBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                        defaultColumnImgUrl = localBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                } else {
                                    // The city match is by substring: a sub-column matches when
                                    // its name appears within CityUtils.getCity()'s text.
                                    if (localBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && CityUtils.getCity().indexOf(localBean.getColumns().get(i).getColumns().get(j).getColumnName()) != -1
                                            && ("新闻".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle())

                                    )
                                    ) {
                                        hasNewsColumn = true;
                                        foundNewsColumn = true;
                                        childColumn.setColumnStyle(localBean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(localBean.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(localBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(localBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(localBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = localBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = localBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(localBean.getColumns().get(i).getColumns().get(j).getDescription());
                                        localTabName = localBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                        defaultColumnImgUrl = localBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                }
                            }
                        }
                        // No preferred sub-column: scans groups and items backward, each hit
                        // overwriting childColumn, so the first group decides the result. If that
                        // group is visible with children, its first visible child wins; otherwise
                        // the parent column wins. For example, groups [G0 hidden, G1 visible with
                        // c1, c2] end with the parent column.
                        if (!hasNewsColumn) {
                            for (int i = localBean.getColumns().size() - 1; i >= 0; i--) {
                                if (localBean.getColumns().get(i).getIsHide() == 0 && localBean.getColumns().get(i).getColumns() != null && localBean.getColumns().get(i).getColumns().size() > 0) {
                                    for (int j = localBean.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                        if (localBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0) {
                                            if (!foundNewsColumn) {
                                                childColumn.columnStyle = localBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                                childColumn.columnId = localBean.getColumns().get(i).getColumns().get(j).getColumnID();
                                                childColumn.setColumnName(localBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                                childColumn.setColumnImgUrl(localBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                                childColumn.setFullNodeName(localBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                                childColumn.hasSubColumn = localBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                                childColumn.topCount = localBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                                childColumn.setDescription(localBean.getColumns().get(i).getColumns().get(j).getDescription());
                                                localTabName = localBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                                defaultColumnImgUrl = localBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                            }
                                        }
                                    }
                                } else {
                                    childColumn.columnStyle = localBean.getColumn().getColumnStyle();
                                    childColumn.columnId = localBean.getColumn().getColumnID();
                                    childColumn.columnName = localBean.getColumn().getColumnName();
                                    childColumn.setColumnImgUrl(localBean.getColumn().getImgUrl());
                                    childColumn.setFullNodeName(localBean.getColumn().getFullColumn());
                                    childColumn.hasSubColumn = localBean.getColumn().getHasSubColumn();
                                    childColumn.topCount = localBean.getColumn().getTopCount();
                                    childColumn.setDescription(localBean.getColumn().getDescription());
                                    localTabName = localBean.getColumn().getColumnName();
                                    defaultColumnImgUrl = localBean.getColumn().getImgUrl();
                                }
                            }
                        }
                    } else {
                        // column为空的状况
                        if (localBean.getColumn() == null) {
                            // Without a parent column the method returns before columnsReceived is
                            // set and without rebuilding the pager.
                            return;
                        }
                        // 没有可用的子栏目，直接使用当前栏目
                        childColumn.columnStyle = localBean.getColumn().getColumnStyle();
                        childColumn.columnId = localBean.getColumn().getColumnID();
                        childColumn.columnName = localBean.getColumn().getColumnName();
                        childColumn.setColumnImgUrl(localBean.getColumn().getImgUrl());
                        childColumn.setFullNodeName(localBean.getColumn().getFullColumn());
                        childColumn.hasSubColumn = localBean.getColumn().getHasSubColumn();
                        childColumn.topCount = localBean.getColumn().getTopCount();
                        childColumn.setDescription(localBean.getColumn().getDescription());
                        localTabName = localBean.getColumn().getColumnName();
                        defaultColumnImgUrl = localBean.getColumn().getImgUrl();
                    }

                    columnsLoading = false;
                    // Rebuilds the pager with the chosen childColumn and renames every "本地" column
                    // to its name and icon. The "0" id lets updateLocalColumn replace childColumn
                    // from the older cache only when a cached sub-column has id 0.
                    updateLocalColumn(localTabName, "0", defaultColumnImgUrl);
                    // Cached after the rebuild, so later refreshTabTitle events can look up
                    // sub-columns by id in this response.
                    cache.put("localBean", localBean);
                }
            }
            columnsReceived = true;
        }
    }

    /**
     * Builds the AudioService playlist. With isLocation false, the source is the current page's
     * list data, provided that page is a NewsColumnListFragment; with true, it is the given list,
     * and a null list does nothing. The list is searched for the file playing now, which becomes
     * the service's current item, and the playlist is built from that index onward.
     */
    @Override
    public void initAudioList(boolean isLocation, ArrayList<HashMap<String, String>> questionList) {
        isShowingLocation = isLocation;
        int i = 0;
        if (!isLocation) {
            // take the audio data of the column currently shown
            Fragment fragment = adapter.getItem(currentPosition);
            // Only a NewsColumnListFragment page supplies data and adapters; for any other page
            // questionList keeps its previous contents.
            if (fragment instanceof NewsColumnListFragment) {
                NewsColumnListFragment newsColumnListFragment = (NewsColumnListFragment) fragment;
                newsAdapter = newsColumnListFragment.newsAdapter;
                subAdapter = newsColumnListFragment.subAdapter;
                this.questionList = newsColumnListFragment.dataList;
                // i ends at the index of the playing file, or at the list size when nothing
                // matches; in that case the playlist below is empty and the service keeps its old
                // one.
                for (; i < this.questionList.size(); i++) {
                    if (this.questionList.get(i).containsKey("fileID") && audioBinder != null
                            && this.questionList.get(i).get("fileID").equals(audioBinder.getService().getAudioModel().getFileId())) {
                        audioBinder.getService().setCurrentItem(this.questionList.get(i));
                        break;
                    }
                }
            }

            // the playlist starts at the item that is playing now
            final int finalI = i;
            // Builds AudioItems on a background thread starting at index i. Recommendation items
            // (those with "recID") are skipped, and the first other item missing a non-empty
            // fileID, "音频标题" or "音频文件" ends the list. From [a, rec, b, c without file, d] the
            // playlist is [a, b].
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<AudioItem> audioItemList = new ArrayList<>();
                    for (int i = finalI; i < NewsViewPagerFragment.this.questionList.size(); i++) {
                        if (!NewsViewPagerFragment.this.questionList.get(i).containsKey("recID")) {
                            if (NewsViewPagerFragment.this.questionList.get(i).containsKey("fileID") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("fileID")) &&
                                    NewsViewPagerFragment.this.questionList.get(i).containsKey("音频标题") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("音频标题"))
                                    && NewsViewPagerFragment.this.questionList.get(i).containsKey("音频文件") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("音频文件"))
                            ) {
                                AudioItem audioItem = new AudioItem(NewsViewPagerFragment.this.questionList.get(i).get("fileID"),
                                        NewsViewPagerFragment.this.questionList.get(i).get("音频标题"), NewsViewPagerFragment.this.questionList.get(i).get("音频文件")
                                );

                                audioItemList.add(audioItem);
                            } else {
                                break;
                            }
                        }
                    }

                    // An empty result leaves the service playlist untouched; the binder is checked
                    // again because it may have been cleared in the meantime.
                    if (audioItemList.size() > 0) {
                        if (audioBinder != null) {
                            audioBinder.getService().setPlaylist(audioItemList);
                        }

                    }

                }
            }).start();
        } else if (questionList != null) {
            this.questionList = questionList;
            // Same search and playlist build as above, on the supplied list.
            for (; i < this.questionList.size(); i++) {
                if (this.questionList.get(i).containsKey("fileID") && audioBinder != null
                        && this.questionList.get(i).get("fileID").equals(audioBinder.getService().getAudioModel().getFileId())) {
                    audioBinder.getService().setCurrentItem(this.questionList.get(i));
                    break;
                }
            }

            final int finalI = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<AudioItem> audioItemList = new ArrayList<>();
                    for (int i = finalI; i < NewsViewPagerFragment.this.questionList.size(); i++) {
                        if (!NewsViewPagerFragment.this.questionList.get(i).containsKey("recID")) {
                            if (NewsViewPagerFragment.this.questionList.get(i).containsKey("fileID") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("fileID")) &&
                                    NewsViewPagerFragment.this.questionList.get(i).containsKey("音频标题") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("音频标题"))
                                    && NewsViewPagerFragment.this.questionList.get(i).containsKey("音频文件") && !StringUtils.isEmpty(NewsViewPagerFragment.this.questionList.get(i).get("音频文件"))
                            ) {
                                AudioItem audioItem = new AudioItem(NewsViewPagerFragment.this.questionList.get(i).get("fileID"),
                                        NewsViewPagerFragment.this.questionList.get(i).get("音频标题"), NewsViewPagerFragment.this.questionList.get(i).get("音频文件")
                                );

                                audioItemList.add(audioItem);
                            } else {
                                break;
                            }
                        }
                    }

                    if (audioItemList.size() > 0) {
                        if (audioBinder != null) {
                            audioBinder.getService().setPlaylist(audioItemList);
                        }

                    }

                }
            }).start();
        }
    }

    public boolean isRecording() {
        return isRecording;
    }


    /**
     * Voice bar and location button clicks: the controller closes the audio bar through the
     * service, the icon and the play/pause control toggle playback, the title opens the playing
     * item's article through dispatchAdvClick, and the location button opens the region dialog.
     * Audio actions do nothing before the service is bound.
     */
    @OnClick({R.id.btn_check_home_location, R.id.icon_iv_voice, R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().dismiss();
                }

                break;
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }

                break;
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }

                break;
            case R.id.btn_check_home_location:
                showHomeLocationDialog();
                break;
            case R.id.voice_tv_acticletitle:
                if (audioBinder != null) {
                    dispatchAdvClick(audioBinder.getService().getCurrentItem());
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //音频控制服务
        audioIntent = new Intent(context, AudioService.class);
        // Starts AudioService before binding, so the service can outlive this binding. On connect
        // the binder is kept and this fragment is added as the service's listener.
        activity.startService(audioIntent);
        audioServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                audioBinder = (AudioService.AudioBinder) service;
                audioBinder.getService().addListener(NewsViewPagerFragment.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running.
        activity.bindService(audioIntent, audioServiceConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener and unbinds only if the connection had completed. EventBus is
        // unregistered regardless, matching the register call in initViewsAndEvents.
        if (audioServiceConnection != null && audioBinder != null) {
            audioBinder.getService().removeListener(this);
            audioBinder = null;
            activity.unbindService(audioServiceConnection);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * On becoming visible, shows the location button if HomeActivity's current bottom tab is its
     * location tab. For TV and radio pages, once built, it posts a ListLoadEvent carrying the
     * hidden flag, the bottom tab index (-1 outside HomeActivity) and the page index.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (activity != null) {
                if (activity instanceof HomeActivity) {
                    int LocationColumnPos = ((HomeActivity) activity).LocationColumnPos;
                    int currentIndex = ((HomeActivity) activity).currentIndex;
                    if (currentIndex == LocationColumnPos) {
                        isHomeLocation = true;
                        btn_check_home_location.setVisibility(View.VISIBLE);
                        btn_check_home_location.setText(getResources().getString(R.string.HomeLocationButtonName));
                    }
                }
            }
        }


        if (dataLoaded && (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment)) {
            int curIndex = -1;
            if (getActivity() instanceof HomeActivity) {
                curIndex = ((HomeActivity) getActivity()).currentIndex;
            }
            EventBus.getDefault().post(new EventMessages.ListLoadEvent("广播电视", hidden, curIndex, getCurrentPosition()));
        }
    }

    /**
     * Only logs; the scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageScrollStateChanged-");
    }

    /**
     * Only logs; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageScrolled-");
    }

    /**
     * Handles a page change: requests the column ad dialog, reports a tab click when isOpenForce
     * is on, and sets floating ad visibility. It also brings the bars back for certain styles and
     * toggles scroll checking for "政情"; on a real change it logs statistics and refreshes the new
     * list page after 500 ms.
     */
    @Override
    public void onPageSelected(final int position) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageSelected-news-columns-position-" + position);
        // The guard uses the previous currentPosition, which is updated only further down, after
        // the change check.
        if (columns == null || columns.size() <= currentPosition || columns.get(currentPosition) == null) {
            return;
        }
        final NewColumn column = columns.get(position);

        AdvDialogHelper mPresenter = PresenterProvider.getPresenter(context);
        if (!mPresenter.isDialogShowing()) {
            // Same eligible style list and advMap check as selectPosition.
            Boolean isAdvToday = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
            if ((column.columnStyle.equals("新闻") || column.columnStyle.equals("读报") || column.columnStyle.equals("外链") || column.columnStyle.equals("直播") || column.columnStyle.equals("本地") || column.columnStyle.equals("生活")
                    || column.columnStyle.equals("政情") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("问答+") || column.columnStyle.equals("话题+") || column.columnStyle.equals("话题详情")
                    || column.columnStyle.equals("推荐") || column.columnStyle.equals("订阅") || column.columnStyle.equals("视频") || column.columnStyle.equals("小视频")
                    || column.columnStyle.equals("定位栏目") || column.columnStyle.equals("电视") || column.columnStyle.equals("广播") || column.columnStyle.equals("问政") || column.columnStyle.equals("活动")
                    || column.columnStyle.equals("地方") || column.columnStyle.equals("音频") || column.columnStyle.equals("话题") || column.columnStyle.equals("问答"))
                    && null == isAdvToday)

            {
                mPresenter.load(String.valueOf(column.getColumnID()));
            }
        }

        if (getResources().getBoolean(R.bool.isOpenForce)) {
            if (columnPresenter == null) {
                columnPresenter = new StatPresenter();
            }
            // Reports a "click_event" whose payload carries the column name under "top_tab_name".
            columnPresenter
                    .reportEvent(
                            "click_event",
                            "{\"top_tab_name\":\""
                                    + column.getColumnName()
                                    + "\",}");
        }


        currentColumn = columns.get(position);

        if (currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("新闻icon")
                || currentColumn.columnStyle.equals("直播") || currentColumn.columnStyle.equals("地方")
                || currentColumn.columnStyle.equals("视频")
                || currentColumn.columnStyle.equals("活动")) {

            if (advListBean != null) {
                imgFloatingHomeMsg.setVisibility(View.VISIBLE);
            }
        } else {
            imgFloatingHomeMsg.setVisibility(View.GONE);

        }

        // Political-inquiry and activity pages bring the toolbar and bottom bar back into view.
        if (column != null && "问政".equalsIgnoreCase(column.columnStyle) || (column != null && "活动".equalsIgnoreCase(column.columnStyle))) {

            animateTopBarsIn();
        }
        // The "政情" page also brings the bars back and turns on the pager's scroll-distance check;
        // isRecording follows the same condition.
        if (column != null && "政情".equalsIgnoreCase(column.columnStyle)) {
            animateTopBarsIn();
            vpNews.setCheckScrollDistance(true);
            isRecording = true;

        } else {
            vpNews.setCheckScrollDistance(false);
            isRecording = false;
        }

        boolean isAutoCheckLocationColumn = getResources().getBoolean(R.bool.isAutoCheckLocationColumn);
        // With isAutoCheckLocationColumn on, each page change on the location tab asks for the
        // location button to be shown.
        if (isHomeLocation && isAutoCheckLocationColumn) {
            setHomeLocationButtonVisible(true);
        }

        // Only a real change updates currentPosition and sends the column-click statistics on a
        // background thread. 500 ms later it asks the current list page to refresh if its column
        // was updated, provided that page is still added and visible.
        if (currentPosition != position) {
            currentPosition = position;
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageSelected-news-columns-" + column.columnName);
            //老数据统计
            new Thread(new Runnable() {
                public void run() {
                    DataAnalysisManager.getInstance().trackColumnClick(column.fullColumn);
                    EventTracker.getInstance(readApp).trackChannelSwitch(column);
                }
            }).start();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Fragment curFragment = getCurrentFragment();
                    if (curFragment instanceof NewsColumnListFragment && curFragment.isAdded() && curFragment.isVisible()) {
                        ((NewsColumnListFragment) curFragment).refreshIfColumnUpdated();
                    }
                }
            }, 500);
        }
    }

    /**
     * Maps the "ty" value in bundle to a detail activity and builds its extras from "id", "aid",
     * "ti", "link" and a few other keys. Unknown ty values open the plain news detail, and any
     * exception opens HomeActivity instead; the intent always gets FLAG_ACTIVITY_NEW_TASK.
     */
    public Intent buildIntent(Bundle bundle) {
        Intent intent = null;
        Bundle bundle2 = new Bundle();
        try {
            int ty = bundle.getInt("ty");
            // Types -1, 9, 10 and 103 open HomeActivity without article extras.
            if (ty == -1) {
                intent = new Intent(context, HomeActivity.class);
            } else if (ty == 4) {
                // Types 4, 8, 107 and 108 open the link detail page with article_type "4"; types
                // 4, 107 and 108 also pass the link.
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putString("article_type",String.valueOf(4));
                bundle2.putString("newsLink", bundle.getString("link"));
            } else if (ty == 1) {
                intent = new Intent(context, ImageViewActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putInt("column_id",0);
                bundle2.putInt("countPraise",0);
                bundle2.putString("news_title",bundle.getString("ti"));
            } else if (ty == 2) {
                // Video articles open the new video detail page when isUseNewOriginalVideDetails
                // is on, and the news detail page otherwise.
                if (context.getResources().getBoolean(
                        R.bool.isUseNewOriginalVideDetails)) {
                    intent = new Intent(context, VideoDetailsActivity.class);
                    bundle2.putInt("countPraise",0);
                    bundle2.putInt("news_id",bundle.getInt("id"));
                    bundle2.putInt("column_id",0);
                    bundle2.putString("news_title",bundle.getString("ti"));
                    bundle2.putString("article_type",String.valueOf(2));

                } else {
                    intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                    bundle2.putInt("countPraise",0);
                    bundle2.putInt("news_id",bundle.getInt("id"));
                    bundle2.putInt("column_id",0);
                    bundle2.putString("news_title",bundle.getString("ti"));

                }
            } else if (ty == 3) {//专题新闻列表
                // Special topic list: linkID comes from "id" and fileID from "aid", both as text.
                intent = new Intent(context, NewsSpecialActivity.class);
                bundle2.putString("specialTitle", bundle.getString("ti"));
                bundle2.putString("linkID", bundle.getInt("id")+"");
                bundle2.putString("fileID", bundle.getInt("aid")+"");
            }  else if (ty == 6) {//直播详情

                // isLivingShowVideo "0" selects the picture live page; any other value selects the
                // video live page.
                String val = ReaderApplication.getInstace().getResources()
                        .getString(R.string.isLivingShowVideo);
                if ("0".equalsIgnoreCase(val)) {
                    intent = new Intent(context, LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(context, LivingListItemDetailActivity.class);
                }
                SeeLiving living = new SeeLiving();
                // fileId is the "aid" int as text, so 57 gives "57", and linkID is the "id"; the
                // live object is passed as "seeLiving".
                int aid = bundle.getInt("aid");
                if(!StringUtils.isBlank(aid + "")){
                    living.fileId = aid + "";
                }else{
                    living.fileId = bundle.getInt("id")+"";
                }
                living.linkID = bundle.getInt("id") + "";
                living.title = bundle.getString("ti");

                bundle2.putSerializable("seeLiving", living);
                bundle2.putString("aid", aid + "");

            } else if (ty == 7) {//文章详情新闻
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                bundle2.putInt("countPraise",0);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putInt("column_id",0);
                bundle2.putString("news_title",bundle.getString("ti"));
            } else if (ty == 8) {//文章详情链接
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putString("article_type",String.valueOf(4));
            } else if (ty == 9) {
                intent = new Intent(context, HomeActivity.class);
            } else if (ty == 10) {
                intent = new Intent(context, HomeActivity.class);
            } else if(ty == 16){
                // Political link: the same id serves as news id and column id, and the title
                // doubles as the abstract.
                intent = new Intent(context, LinkPoliticalDetailActivity.class);
                bundle2.putInt("news_id", bundle.getInt("id"));
                bundle2.putInt("column_id", bundle.getInt("id"));
                bundle2.putString("news_title", bundle.getString("ti"));
                bundle2.putString("news_abstract", bundle.getString("ti"));
                bundle2.putBoolean("isMyPolitical", true);
            }else if(ty == 21){//小视频详情
                // The small video player starts with an empty list at position 0 and receives the
                // article id as "aid".
                intent = new Intent(context, SmallVideoListPlayerActivity.class);
                bundle2.putSerializable("dataMapList",new ArrayList<>());
                bundle2.putInt("currentPostion", 0);
                bundle2.putString("aid", bundle.getInt("id")+"");
                bundle2.putString("columnID", 0+"");
                bundle2.putSerializable("currentColumn",null);
            } else if(ty == 23){
                intent = new Intent(context, LinkBaoliaoDetailActivity.class);
                bundle2.putInt("news_id", bundle.getInt("id"));
                bundle2.putInt("column_id", bundle.getInt("id"));
                bundle2.putString("news_title", bundle.getString("ti"));
                bundle2.putString("news_abstract", bundle.getString("ti"));
            }else if(ty == 102){
                intent = new Intent(context, AskBarPlusDetailActivity.class);
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putInt("isAskPlus", 1);
                bundle2.putInt("news_id", bundle.getInt("aid"));
                bundle2.putString("article_type", String.valueOf(101));
            }else if(ty == 103){
                intent = new Intent(context, HomeActivity.class);
            }else if(ty == 104){
                intent = new Intent(context, TopicDetailActivity.class);
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putInt("isAskPlus", 1);
                bundle2.putInt("news_id", bundle.getInt("aid"));
                bundle2.putString("article_type", String.valueOf(102));
            }else if(ty == 105){
                intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                bundle2.putString("topicID", bundle.getInt("aid")+"");
                bundle2.putString("topicTitle", bundle.getString("ti"));
                bundle2.putInt("discussID",bundle.getInt("aid"));
                bundle2.putString("newsTitle", bundle.getString("ti"));
                bundle2.putString("columnFullName", bundle.getString("ti"));
                bundle2.putBoolean("isFromTopicDetail", true);
            }else if(ty == 106){//订阅
                // Subscribe_style 0 opens SubDetailActivityK; any other value opens
                // NewSubDetailActivityK.
                int Subscribestyle = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                if(Subscribestyle == 0){
                    Logger.log("zzz","SubDetailActivityK得到订阅的样式值：" + Subscribestyle);
                    intent = new Intent(context, SubDetailActivityK.class);
                }else{
                    Logger.log("zzz","NewSubDetailActivityK得到订阅的样式值：" + Subscribestyle);
                    intent = new Intent(context, NewSubDetailActivityK.class);
                }
                bundle2.putString("cid", bundle.getInt("id")+"");
                bundle2.putString("news_title", bundle.getString("ti"));
                bundle2.putString("columnFullName", bundle.getString("ti"));
                bundle2.putString("click_from","service_h5");
            }else if(ty == 107){
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putString("article_type",String.valueOf(4));
                bundle2.putString("newsLink",bundle.getString("link"));
            }else if(ty == 108){
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putString("article_type",String.valueOf(4));
                bundle2.putString("newsLink",bundle.getString("link"));
            }else if(ty == 109){ //进入邀请码界面
                // Invite code page: the URL carries sid, uid, the account's invite code and invite
                // count (0, "" and 0 when logged out). It then gets the push client id and a
                // signature unless they are already present, plus any non-empty "inviteCode" from
                // the bundle, which is also stored on the application.
                Account account = this.getAccountInfo();
                int uid = 0;
                int inviteNum = 0;
                String code = "";
                if (null != account) {
                    uid = account.getUid();
                    inviteNum = account.getInviteNum();
                    code = account.inviteCode;
                }
                String sid = ReaderApplication.getInstace().getResources()
                        .getString(R.string.post_sid);
                String url = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid
                        + "&uid=" + uid + "&code=" + code + "&inviteNum="
                        + inviteNum;
                // Failures while adding the device and invite parameters are logged, and the URL
                // built so far is still used.
                try {
                    String deviceid="";
                    if(!StringUtils.isBlank(PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext))){
                        new Random().nextInt(100);
                        deviceid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                    }
                    String sign = CryptoUtil.sign("SIGN_KEY_PLACEHOLDER", deviceid);
                    Logger.debug("NavigationDrawerFragment","NavigationDrawerFragment-xky_deviceid-"+deviceid);
                    if (!url.contains("xky_deviceid") && !url.contains("xky_sign") ){
                        url += "&xky_deviceid=" + deviceid + "&xky_sign="+sign;
                    }
                    if(bundle.getString("inviteCode") != null){
                        if(!bundle.getString("inviteCode").equals("")){
                            url += "&inviteCode=" + bundle.getString("inviteCode");
                            ReaderApplication.getInstace().inviteCode = bundle.getString("inviteCode");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                bundle2.putString("url", url);
                if(bundle.getString("inviteCode") != null){
                    if(!bundle.getString("inviteCode").equals("")){
                        bundle2.putString("inviteCode",bundle.getString("inviteCode"));
                    }
                }
                bundle2.putString("columnName", context.getResources().getString(R.string.share_invite_code));
                bundle2.putString("isInviteCode", "1");
            }else if (ty == 99) {//电子报新闻详情
                // E-paper detail: "json" is forwarded as column_url when non-empty.
                intent = new Intent(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putInt("column_id",999999999);
                bundle2.putString("news_title",bundle.getString("ti"));
                if(bundle.getString("json") != null){
                    if(!bundle.getString("json").equals("")){
                        bundle2.putString("column_url", bundle.getString("json"));
                    }
                }
                bundle2.putString("news_abstract", "");
            }else if (ty == 20) {//活动详情
                // Activity detail uses "aid" as its file id.
                intent = new Intent(context, ActivitesDetailsActivity.class);
                bundle2.putString("activites_fileid", bundle.getInt("aid")+"");
                bundle2.putString("activites_sharePic", bundle.getString("sharePic"));
            }else if (ty == 221||ty == 22) {

                // Types 22 and 221 open the audio dialog, playing "aid" in column "id".
                intent = new Intent(context, AudioDialogActivity.class);
                bundle2.putBoolean("isLinkInto", true);
                bundle2.putString("columnID", bundle.getInt("id")+"");
                bundle2.putInt("playingID", bundle.getInt("aid"));
                bundle2.putString("activites_sharePic", bundle.getString("sharePic"));

            } else if (ty == 220) {
                // Type 220 opens an audio album; an empty "countClick" becomes "0".
                intent = new Intent(context, AudioContentActivity.class);
                bundle2.putString("topTitle", bundle.getString("ti"));
                bundle2.putString("columnName", bundle.getString("ti"));
                bundle2.putString("columnID", bundle.getInt("aid")+"");
                bundle2.putString("parentColumnID", bundle.getInt("id")+"");
                bundle2.putInt("ratio", bundle.getInt("ratio"));
                bundle2.putString("colLifeBg", bundle.getString("colLifeBg"));
                if (!StringUtils.isBlank(bundle.getString("countClick"))) {
                    bundle2.putString("clickCount", bundle.getString("countClick"));
                } else {
                    bundle2.putString("clickCount", "0");
                }
                bundle2.putString("total", bundle.getString("total"));
                bundle2.putString("description", bundle.getString("description"));
                bundle2.putInt("allowShare", bundle.getInt("allowShare"));
                bundle2.putString("activites_sharePic", bundle.getString("sharePic"));
            } else {
                // Any other type opens the news detail page, the same screen type 7 opens.
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                bundle2.putInt("countPraise",0);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putInt("column_id",0);
                bundle2.putString("news_title",bundle.getString("ti"));
            }
        } catch (Exception e) {
            // On any exception the target becomes HomeActivity; bundle2, with whatever was put
            // before the failure, is still attached.
            e.printStackTrace();
            intent = new Intent(context, HomeActivity.class);
        }
        // Every branch, including the catch, has assigned intent by this point.
        intent.putExtras(bundle2);
        // NEW_TASK lets the intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Column editor callback: records whether the menu is open, since refreshAfterDismiss rebuilds
     * only when it is, and refreshes the upper grid.
     */
    @Override
    public void onColumnsChanged(boolean open) {
        aboveMenuOpen = open;
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).customGridviewAbove.refresh();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Fragment of the current page, or null when currentPosition is negative or beyond the list,
     * as before any pager build.
     */
    public Fragment getCurrentFragment() {
        if (this.currentPosition < 0) {
            return null;
        }
        if (this.fragments.size() > this.currentPosition) {
            return this.fragments.get(this.currentPosition);
        }
        return null;
    }

    /**
     * Takes the host's toolbar and bars so that children on bottom tab 0 can hide and show them
     * while scrolling.
     */
    public NewsViewPagerFragment(androidx.appcompat.widget.Toolbar toolbar,
                                 LinearLayout bottomBarLayout,
                                 View contentView,
                                 LinearLayout bottomLayout,
                                 View divider2,
                                 int currentIndex,
                                 View bottomView,
                                 FrameLayout floatingFrame,
                                 ImageView iv_playpause) {
        this.floatingFrame = floatingFrame;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.bottomBarLayout = bottomBarLayout;
        this.contentView = contentView;
        this.divider2 = divider2;
        this.currentIndex = currentIndex;
        this.bottomView = bottomView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    /**
     * Returning false leaves every touch on the pager to the pager's own touch handling.
     */
    @OnTouch(R.id.vp_news)
    public boolean onTouchEvent(View view) {
        return false;
    }

    /**
     * Sticky subscription event. When it reports success, "message" is a column id and a "detail"
     * of "0" means unsubscribed while anything else means subscribed. Each recommendation item's
     * "recSubs" JSON is parsed, the matching entries updated and the list written back as JSON,
     * and then the news or subscription adapter is redrawn.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.BoolStringsEvent FourStringEvent) {
        if (FourStringEvent != null && FourStringEvent.success) {
            if (questionList != null) {
                for (int i = 0; i < questionList.size(); i++) {
                    if (questionList.get(i).containsKey("recID") && questionList.get(i).containsKey("recSubs")) {
                        List<RecSubColumn.RecSubsBean> recSubs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(
                                questionList.get(i).get("recSubs").toString());
                        for (int j = 0; j < recSubs.size(); j++) {
                            if (FourStringEvent.message != null && FourStringEvent.message.equals(recSubs.get(j).getColumnID() + "")) {
                                recSubs.get(j).setIsSubscribed(FourStringEvent.detail.equals("0") ? false : true);
                            }
                        }
                        Gson gson = new Gson();
                        questionList.get(i).put("recSubs", gson.toJson(recSubs));
                    }
                }
            }

            // newsAdapter takes precedence when both adapters exist.
            if (newsAdapter != null)
                newsAdapter.notifyDataSetChanged();
            else if (subAdapter != null)
                subAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sticky account event: redraws the news adapter, or the subscription adapter when there is no
     * news adapter, so subscription states follow the logged-in account.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.AccountEvent event) {
        //刷新订阅页面
        if (event != null && newsAdapter != null)
            newsAdapter.notifyDataSetChanged();
        else if (event != null && subAdapter != null)
            subAdapter.notifyDataSetChanged();
    }


    /**
     * Sticky tab-title event from a local page: "first" is the new name, "second" the sub-column
     * id and "fifth" the icon URL. Only events whose third field is "top_tab", the clickFrom value
     * given to the "本地" page, rebuild the pager.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(EventMessages.FiveStringEvent event) {
        if (event != null && event.third.equals("top_tab")) {
            updateLocalColumn(event.first, event.second, event.fifth);
        }
    }

    /**
     * 语音播放暂停
     */
    @Override
    public void setPlayerPause(boolean isTrue) {
        // true shows the playing state: the voice animation runs and the button shows the pause
        // icon. false stops the animation and shows the play icon.
        if (isTrue == true) {
            //显示暂停
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.start();
            isFirstPage = true;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            //显示播放 isTrue==false
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();
            isFirstPage = false;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void setAudioProgressBar(int progress) {
        audioProgressBar.setProgress(progress);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    /**
     * 显示语音 show
     */
    @Override
    public void showAudio(String audioTitle) {
        // Sets the title and shows the bar; under the grey theme the icon and progress bar are
        // greyed first.
        tvTitle.setText(audioTitle);
        if (this.voiceImage != null && audioProgressBar != null && themeData.themeGray == 1) {
            GrayFilter.applyGray(this.voiceImage);
            audioProgressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        }
        layoutVoice.setVisibility(View.VISIBLE);
    }


    /**
     * Errors are shown as a toast on the application context.
     */
    @Override
    public void showError(String error) {
        ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), error);
    }

    /**
     * 隐藏语音播放栏
     */
    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }

    public ViewPagerSlide getNewsViewPager() {
        return vpNews;
    }

    /**
     * Shows or hides the location button, but only when R.bool.isAutoCheckLocationColumn is on and
     * the requested state differs from the last one applied. If the resource is off, nothing
     * changes, including the remembered state.
     */
    public void setHomeLocationButtonVisible(boolean isShow) {
        if (isShow != isHomeLocationShown) {
            if ((btn_check_home_location != null) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
                if (isShow) {
                    isHomeLocationShown = true;
                    btn_check_home_location.setVisibility(View.VISIBLE);
                } else {
                    isHomeLocationShown = false;
                    btn_check_home_location.setVisibility(View.GONE);
                }
            }
        }
    }
}
