/*
 * Shows one column's feed in a pull-to-refresh list, with paging, inline video autoplay, a
 * floating column ad, host bars that hide while the user drags, and a full-screen player on
 * rotation. A ColumnDataLoader created in initColumnData answers through the ColumnsPageView
 * callbacks, which fill dataLists and columnList and push them into a lazily built RvNewsAdapter.
 * Scroll listeners and lifecycle callbacks pick, start and stop the playing item through
 * playPosition, playEnabled and scrollLocked. EventBus subscribers, registered on first visibility
 * and unregistered in onDestroy, let other screens toggle autoplay, scroll to top, hide the ad,
 * switch column or patch subscription flags.
 */
package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.ViewLocationUtils;
import dskb.cn.dskbandroidphone.activites.ui.ActivitesDetailsActivity;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.FloatingAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.NoOneFloatingAdvBean;
import dskb.cn.dskbandroidphone.advert.ColumnAdPresenter;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListActivity;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioContentActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.home.ui.ActivityViewCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.HomePoliticalActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceBookCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsAgentActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.RvNewsAdapter;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceViewPagerNewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.crypto.ColumnDataLoader;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.newslist.scroll.ScrollEventManager;
import dskb.cn.dskbandroidphone.callback.ColumnsPageView;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.political.ui.LinkPoliticalDetailActivity;
import dskb.cn.dskbandroidphone.political.ui.MyPoliticalListActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoListFragmentActivity;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;
import dskb.cn.dskbandroidphone.widget.FooterView;

import com.founder.common.util.GrayFilter;
import com.founder.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ColumnsPageView so the loader can push pages and paging state into the fragment, and
 * XRecyclerView.LoadingListener so the list's pull-down and load-more gestures arrive as onRefresh
 * and onLoadMore.
 */
public class NewsColumnRvListFragment extends BaseFragment2 implements ColumnsPageView, XRecyclerView.LoadingListener {
    @BindView(R.id.rvlist_linearlayout)
    LinearLayout rvlist_linearlayout;
    @BindView(R.id.fl_newslist_fragment)
    FrameLayout fl_newslist_fragment;
    /**
     * Looked up by id in initViews rather than bound, so they stay null until initViews has run;
     * several callbacks that can arrive early test them for null before use.
     */
    XRecyclerView recyclerView;
    AVLoadingIndicatorView loadingIndicator;
    LinearLayout loadingLayout;
    TextView noDataText;
    ImageView themeIcon;
    /**
     * Built by setupAdapter on the first page and reused after that; refreshColumn sets it back to
     * null so the next page builds a fresh one. Many methods skip their work while it is null.
     */
    public RvNewsAdapter adapter = null;

    ImageView floatingAdImage;
    /**
     * Receives the player while a video is full screen; fl_newslist_fragment, which holds the
     * list, is hidden at the same moment and shown again when the player goes back.
     */
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    /**
     * Set from the column-window ad response; when several entries have type 11, the loop leaves
     * the last one here. While it is null, taps on the ad image do nothing, and the scroll
     * listener animates the ad only if noOneAdShown is set.
     */
    ColumenAdvBean.ListBean adBean;

    Drawable adPlaceholder;
    /**
     * Width in pixels given to the floating ad image, derived from the ad's size scale. Half of it
     * plus 10 dp is how far the ad slides right while the list scrolls.
     */
    int adWidth = 0;
    /**
     * floatingAdHidden is true while the ad sits in its resting place; the scroll listener clears
     * it when it slides the ad out and a delayed task sets it again after sliding back.
     * floatingAdPending lets a scroll that starts within the delay cancel that slide-back.
     */
    boolean floatingAdHidden = true;
    boolean floatingAdPending = false;

    Toolbar toolbar;
    LinearLayout topLayout;
    LinearLayout bottomLayout;
    View headerView;
    /**
     * Refreshed on every scroll state change from canScrollVertically(-1); the visibility
     * callbacks shift the list by the bar height only while it is true.
     */
    boolean atListTop = true;
    /**
     * Records whether the list has already been shifted by 46 dp to match the hidden bars, so
     * onUserVisible and onUserInvisible shift it at most once in each direction.
     */
    boolean toolbarScrolled = false;
    /**
     * Only mode 0 enables the drag-to-hide touch listener and the compensating scrolls in the
     * visibility callbacks.
     */
    int toolbarHeaderMode = 0;
    View extraView;
    View bottomShadow;

    public Column column = null, childColumn = null;
    /**
     * Paging cursor stored by showPageState and handed back unchanged to the loader by
     * loadNextPage; nextStart is -1 until the first page reports its state.
     */
    private int lastDocId = 0, nextStart = -1, nextCount = 0;
    int nextFlag = 0;
    /**
     * Rows as key/value maps. The adapter is given this same list instance, so it is cleared and
     * refilled in place, never reassigned.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    /**
     * Sub-columns filtered by showColumnWithSubColumns; the adapter receives it as subColumnList
     * in setupAdapter and updateAdapterView.
     */
    private ArrayList<NewColumn> columnList = new ArrayList<>();
    /**
     * The application context cast to ThemeData. themeGray 1 selects the grey palette, 0 the
     * configured themeColor string, and any other value the theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    int themeColor;
    boolean isHomeScroll;
    /**
     * -1 when the TopCount argument is absent; only the value 0 together with isVideoPlayer
     * selects the adapter constructor that also receives the RecyclerView.
     */
    private int topCount = -1;
    private Boolean isVideoPlayer = false;
    //播放视频
    private AliyunVodPlayerView videoPlayerView;
    private boolean refreshing = false;
    /**
     * 0 means no pending autoplay decision. onScrolled sets 1 when dy is negative, so the idle
     * handler picks from the last visible item, and 2 when dy is positive, so it picks from the
     * first; the idle handler resets it to 0 after acting.
     */
    private int scrollDirection = 0;
    /**
     * Switched by updatePlayState through setPlayEnabled; while false, onScrolled returns at once
     * and the idle handler never starts a video.
     */
    private boolean playEnabled = false;
    /**
     * Position of the item chosen to play, -1 when none. The idle handler hands playPosition - 1
     * to preparePlay, so a chosen position 4 prepares item 3.
     */
    public int playPosition = -1;
    /**
     * userVisible mirrors setUserVisibleHint. needRefresh is set by event code 640 and makes
     * onResume replay once when nothing is playing, then it is cleared.
     */
    public boolean userVisible = false, needRefresh = false;
    /**
     * isFloatAdv decides in initViews whether the column ad is requested. noOneAdShown is set by
     * NoOneFloatingAdv when the other ad is showing, which also lets the scroll listener run the
     * slide animation.
     */
    boolean isFloatAdv = true, noOneAdShown = false;
    /**
     * When set through setScrollLocked, the idle handler skips autoplay and only stops a playing
     * video whose item has left the screen.
     */
    private boolean scrollLocked;
    /**
     * fragmentIndex is this page's position in the parent pager, read from the arguments;
     * homeTabIndex is the HomeActivity tab captured in initViews. Visibility checks compare both
     * with the host's current positions.
     */
    private int fragmentIndex, homeTabIndex;
    private float slideOffset = 0;
    private float lastTouchY = 0;
    int downY;//按下时的Y坐标
    int downX;//按下时的X坐标
    /**
     * Kept so animateToolbar can cancel a running slide before starting another;
     * translateXAnimator animates bottomLayout's translationY.
     */
    ObjectAnimator translateYAnimator = null;
    ObjectAnimator translateXAnimator = null;
    ValueAnimator valueAnimator;

    /**
     * Needed for the framework to recreate the fragment; a fragment built this way has no toolbar,
     * so every toolbar-hiding path is skipped.
     */
    public NewsColumnRvListFragment() {
    }

    /**
     * The host's bars are stored only when toolbar is non-null; with a null toolbar all the other
     * view arguments are dropped too, and the hiding code tests toolbar before touching any of
     * them.
     */
    public NewsColumnRvListFragment(Toolbar toolbar, LinearLayout bottomLayout, View headerView, LinearLayout topLayout,
                                    View extraView, int toolbarHeaderMode, View bottomShadow) {
        if (toolbar != null) {
            this.topLayout = topLayout;
            this.bottomLayout = bottomLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.extraView = extraView;
            this.toolbarHeaderMode = toolbarHeaderMode;
            this.bottomShadow = bottomShadow;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_rvlist_fragment;
    }

    /**
     * column is read without a presence check and later code dereferences it, so callers must
     * always supply it. childColumn, TopCount, videoPlayer and fragmentIndex keep null, -1, false
     * and 0 when absent; isFloatAdv defaults to true and isHomeScroll to false.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        String paentcolumnID = bundle.getString("paentcolumnID");
        Logger.i("NewsColumnRvListFragment", "getBundleExtras");
        isFloatAdv = bundle.getBoolean("isFloatAdv", true);
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        column = (Column) bundle.getSerializable("column");
        if (bundle.containsKey("childColumn")) {
            childColumn = (Column) bundle.getSerializable("childColumn");
        }
        if (bundle.containsKey("TopCount")) {
            topCount = bundle.getInt("TopCount");
        }
        if (bundle.containsKey("videoPlayer")) {
            isVideoPlayer = bundle.getBoolean("videoPlayer");
        }
        if (bundle.containsKey("fragmentIndex")) {
            fragmentIndex = bundle.getInt("fragmentIndex");
        }
    }

    // 按下 Home 键时置为 true
    public boolean homePressed = false;
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Set by onPause when a full-screen video is paused; onConfigurationChanged then ignores the
     * next landscape change once instead of swapping the player again.
     */
    public boolean orientationChanging = false;

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }


    /**
     * The ColumnDataLoader built in initColumnData; the refresh and paging paths cast it back to
     * reach refreshData and loadNextData.
     */
    private BasePresenter presenter;

    /**
     * Replaces the list with a first page. The call is dropped once the fragment has no context or
     * is detached, not added or being removed, because the loader can answer late. A non-empty
     * page hides the empty layout; an empty page shows it with the no-data text and still empties
     * the list through setupAdapter. In both cases the update time is cached and the refresh
     * header is closed.
     */
    @Override
    public void showNextPage(ArrayList<HashMap<String, String>> datas, boolean resetPage, boolean hasTopMenu, boolean forceRefresh) {
        if (context != null && !isDetached() && isAdded() && !isRemoving()) {
            Logger.i("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());
            if (datas.size() > 0) {
                isRefresh = false;
                dataLists.clear();
                dataLists.addAll(datas);

                setupAdapter();
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }else{
                // The empty layout doubles as a retry button: its click listener, set in
                // initColumnData, hides it and asks the loader to refresh.
                loadingLayout.setVisibility(View.VISIBLE);
                noDataText.setText(R.string.sub_detail_no_data);// 没有数据
                Logger.e("========", "dataLists的长度：" + datas.size());
                dataLists.clear();
                dataLists.addAll(datas);

                setupAdapter();
            }

            // The key embeds the column id, so each column keeps its own last-update time, stored
            // as epoch milliseconds in string form.
            cache.put("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());
            if (recyclerView != null) {
                Logger.e("zzz", "key_news_column_update_time_");
                recyclerView.refreshComplete();
            }
            Logger.i("NewsColumnRvListFragment", "getNewData====");
        }

    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isRetainViewEnabled() {
        return true;
    }

    /**
     * Slides the toolbar and bottomLayout away or back, called from the touch listener with y as
     * the current touch Y and lastDocId as the previous one (this parameter shadows the paging
     * field). A negative difference hides both by 46 dp and sets the shared isZoom flag; otherwise
     * both return to 0 and isZoom is cleared.
     */
    private void animateToolbar(int type, int y, int lastDocId) {
        if (toolbar != null) {
            if (themeData.themeGray == 1) {
                themeColor = this.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = this.getResources().getColor(R.color.theme_color);
            }
            String premise = y + "<==========>" + lastDocId;
            // Each new animator starts from getTranslationY, so cancelling first makes a quick
            // reversal continue from where the bars are instead of finishing the old slide.
            if (translateYAnimator != null && translateYAnimator.isRunning()) {
                translateYAnimator.cancel();
            }

            if (translateXAnimator != null && translateXAnimator.isRunning()) {
                translateXAnimator.cancel();
            }

            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            // A negative difference means the finger moved up since the previous move event; for
            // example y 300 after 330 gives -30 and hides the bars, while 330 after 300 shows
            // them.
            if (y - lastDocId < 0) {
                // isZoom lives on the application object, so every page sharing these bars sees
                // one hidden state; a new toolbar animator is built only when that state is about
                // to flip.
                if (!ReaderApplication.getInstace().isZoom) {
                    translateYAnimator = ObjectAnimator.
                            ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46)});

                    ViewGroup.LayoutParams lp = headerView.getLayoutParams();

                    translateYAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar is hidden the shadow is shown and, where supported,
                            // the light-status-bar flag switches the status bar to dark icons.
                            bottomShadow.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isLightStatusBarSupported()) {
                                getActivity()
                                        .getWindow()
                                        .getDecorView()
                                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }

                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams lp = headerView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    translateYAnimator = ObjectAnimator.
                            ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), 0});

                    translateYAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // setSystemUiVisibility replaces the whole flag set, so setting only
                            // the layout-stable flag also drops the light-status-bar flag set on
                            // hide.
                            bottomShadow.setVisibility(View.GONE);

                            if (DeviceUtils.isLayoutStableSupported()) {

                                getActivity()
                                        .getWindow()
                                        .getDecorView()
                                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }

                        }
                    });

                }
            }
            //设置动画时间
            if (translateYAnimator != null) {
                translateYAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                translateYAnimator.start();
                translateYAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            if (y - lastDocId < 0) {

                // isZoom is written only here, after the toolbar branch above has already read its
                // previous value to decide whether to rebuild.
                ReaderApplication.getInstace().isZoom = true;
                translateXAnimator = ObjectAnimator.
                        ofFloat(bottomLayout, "translationY", new float[]{bottomLayout.getTranslationY(), -DensityUtils.dp2px(context, 46)});

            } else {
                translateXAnimator = ObjectAnimator.
                        ofFloat(bottomLayout, "translationY", new float[]{bottomLayout.getTranslationY(), 0});

                ReaderApplication.getInstace().isZoom = false;
            }

            if (translateXAnimator != null) {
                translateXAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                translateXAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                translateXAnimator.start();
            }
        }
    }

    /**
     * After the first move, touchStartY and touchStartX hold the previous move position rather
     * than the down position, because each move overwrites them.
     */
    int touchStartY = 0;
    int touchStartX = 0;
    int moveY, moveX;
    /**
     * Makes setupAdapter install its scroll listener on the RecyclerView once, even though
     * setupAdapter runs for every first page and after refreshColumn.
     */
    private boolean scrollListenerAdded = false;

    /**
     * Builds the adapter and attaches it to the list on first use, or hands the current rows and
     * sub-columns to the existing one and resets it to page 0. After that it installs, once, the
     * scroll listener that slides the floating ad and drives video autoplay.
     */
    private void setupAdapter() {
        if (adapter == null) {
            // Only a video list with TopCount 0 gets the constructor that also receives the
            // RecyclerView.
            if (topCount == 0 && isVideoPlayer) {
                adapter = new RvNewsAdapter(getContext(), dataLists, 0, column, "", isVideoPlayer, recyclerView, this);
            } else {
                adapter = new RvNewsAdapter(getContext(), dataLists, 0, column, "", this);
            }
            // The list is told the column id as a string, so id 42 becomes "42".
            adapter.currentColumnId = column.getColumnId();
            adapter.subColumnList = columnList;
            recyclerView.setCurrentColumnID(String.valueOf(column.getColumnId()));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.subColumnList = columnList;
            adapter.setPageIndex(0);
            adapter.setDataList(dataLists, "");
            adapter.notifyDataSetChanged();
        }

        if (scrollListenerAdded) {
            return;
        }
        scrollListenerAdded = true;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The ad animation runs only when a column ad was loaded or the other floating ad
                // is showing; the autoplay logic below runs regardless.
                if (adBean != null || noOneAdShown) {
                    // 悬浮窗广告的展现与隐藏
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!floatingAdHidden) {
                            // 已经隐藏，停止滑动后延时恢复显示
                            floatingAdPending = true;
                            // A new Timer is created for each idle event and its task runs on the
                            // timer's own thread after 100 ms, which is why the view work is
                            // posted back to floatingAdImage.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // If a scroll started within the 100 ms, the scroll branch has
                                    // cleared floatingAdPending and the slide-back is skipped.
                                    if (floatingAdPending) {
                                        floatingAdPending = true;
                                        floatingAdHidden = true;
                                        // The sticky FloatingAdvBean carries false here and true
                                        // when the ad slides out, so subscribers that register
                                        // later still get the latest state.
                                        EventBus.getDefault().postSticky(new FloatingAdvBean(false));
                                        floatingAdImage.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Slides from half the ad width plus 10 dp back to 0
                                                // over 500 ms; an ad 60 px wide at density 3 starts
                                                // at 30 + 30 = 60 px.
                                                ObjectAnimator animator = ObjectAnimator.ofFloat(floatingAdImage, "translationX", new float[]{adWidth / 2 + DensityUtils.dp2px(context, 10), 0});
                                                animator.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                    }
                                                });
                                                animator.setDuration(500);
                                                animator.start();
                                                animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                            }
                                        });
                                    }
                                }
                            }, 100);
                        }
                    } else {
                        // 开始滑动时把悬浮广告移出一半
                        if (floatingAdHidden) {
                            // Runs only while the ad is at rest, so a scroll slides it out once
                            // and later state changes during the same gesture do not repeat the
                            // animation.
                            floatingAdPending = true;

                            NewsColumnRvListFragment.this.recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().postSticky(new FloatingAdvBean(true));
                                    floatingAdImage.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(floatingAdImage, "translationX", new float[]{0, adWidth / 2 + DensityUtils.dp2px(context, 10)});
                                            animator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            animator.setDuration(500);
                                            animator.start();
                                            animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));

                                        }
                                    });
                                }
                            });
                        } else if (floatingAdPending) {
                            floatingAdPending = false;
                        }
                        floatingAdHidden = false;
                    }
                }

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                atListTop = !recyclerView.canScrollVertically(-1);
                // While scrolling is locked the listener only stops playback: when the first
                // visible position minus one is past the playing index, or when the list's screen
                // top plus the playing item's screen top reaches the screen height.
                if (scrollLocked && adapter.hasPlayingItem()) {
                    if (adapter.getPlayingPosition() >= 0) {
                        if (manager.findFirstVisibleItemPosition() - 1 > adapter.getPlayingPosition()) {
                            adapter.stopAllVideos();
                        }
                        if (null != (manager.findViewByPosition(adapter.getPlayingPosition()))) {
                            View playerItem = manager.findViewByPosition(adapter.getPlayingPosition());
                            int listTop = ViewLocationUtils.getViewLocationOnScreen(NewsColumnRvListFragment.this.recyclerView)[1];
                            int itemTop = ViewLocationUtils.getViewLocationOnScreen(playerItem)[1];
                            if ((listTop + itemTop) >= ScreenUtils.getScreenHeight(context)) {
                                adapter.stopAllVideos();
                            }
                        }
                    }
                } else if (!scrollLocked && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (playEnabled && scrollDirection != 0) {

                        switch (scrollDirection) {
                            case 1: {
                                //下滑，计算是否应该播放可见的最后一个item
                                playLastVisibleItem(manager);
                            }
                            break;
                            case 2: {
                                //上滑，计算是否应该播放可见的第一个item
                                playFirstVisibleItem(manager);
                            }
                            break;
                        }
                        Logger.i("NewsColumnRvListFragment",
                                "onScrollStateChanged:应播放的下标为： " + (playPosition -
                                        1));
                        // preparePlay takes playPosition minus one; for example playPosition 5
                        // prepares item 4 in the given direction before startPlay runs.
                        if (playPosition != -1) {
                            adapter.preparePlay(playPosition - 1, scrollDirection);
                        }
                        if (scrollDirection != 0 && playEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {//只有当播放可用并且滑动状态为 空闲 的时候，才能进行播放。
                            adapter.startPlay(scrollDirection);
                        }
                        // Resetting to 0 means the next idle event does nothing until a scroll
                        // again pushes the current item half out.
                        scrollDirection = 0;
                    }
                }
            }

            // Only records a direction for the idle handler: when the item after playPosition is
            // more than half outside the list, the current video stops and scrollDirection is set,
            // 2 for dy > 0 and 1 for dy < 0; dy 0 does nothing.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!scrollLocked && !scrollLocked) {
                    if (!playEnabled) {
                        return;
                    }
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (dy > 0) {
                        // The view checked is playPosition + 1, so with no choice yet
                        // (playPosition -1) it is position 0.
                        if (isItemHalfHidden(playPosition + 1, manager, dy > 0, NewsColumnRvListFragment.this.recyclerView)) {
                            scrollDirection = 2;
                            Logger.e("NewsColumnRvListFragment", "上滑消失了一半了" + playPosition);
                            adapter.stopCurrentVideo();
                        }
                    } else if (dy < 0) {
                        if (isItemHalfHidden(playPosition + 1, manager, dy > 0, NewsColumnRvListFragment.this.recyclerView)) {
                            scrollDirection = 1;
                            Logger.e("NewsColumnRvListFragment", "下滑消失了一半了" + playPosition);
                            adapter.stopCurrentVideo();
                        }
                    }
                }
            }
        });
    }

    /**
     * Forwards scroll deltas to ScrollEventManager when the isAutoCheckLocationColumn flag is set.
     * Inside a NewsViewPagerFragment it hides the parent's home-location button while dy > 0,
     * shows it otherwise, and reports reaching the top when position 0 is fully visible; outside
     * such a parent dy > 0 goes to onDownScrolling instead.
     */
    private void setupAutoCheckLocation() {
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment parent = (NewsViewPagerFragment) getParentFragment();
            // isHomeLocation is read once here, so a later change on the parent does not affect
            // this listener.
            boolean isHomeLocation = parent.isHomeLocation;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        if (isHomeLocation) {
                            parent.setHomeLocationButtonVisible(false);
                        }
                        Logger.i("NewsColumnRvListFragment", "上滑：" + dy);
                        ScrollEventManager.getInstance().onUpScrolling(dy);

                    } else {
                        if (isHomeLocation) {
                            parent.setHomeLocationButtonVisible(true);
                        }
                        // A dy of 0 also lands in this branch, and with the first row fully
                        // visible it reports the top.
                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                            Logger.i("NewsColumnRvListFragment", "滑动到顶部了");
                            ScrollEventManager.getInstance().onTopReached();
                        } else {
                            ScrollEventManager.getInstance().onDownScrolling(dy);
                        }
                        Logger.i("NewsColumnRvListFragment", "下滑：" + dy);
                    }
                }
            });
        } else {
            // Without a pager parent there is no location button and no top report; dy > 0 goes to
            // onDownScrolling and anything else to onUpScrolling.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        Logger.i("NewsColumnRvListFragment", "上滑：" + dy);
                        ScrollEventManager.getInstance().onDownScrolling(dy);

                    } else {
                        Logger.i("NewsColumnRvListFragment", "下滑：" + dy);
                        ScrollEventManager.getInstance().onUpScrolling(dy);
                    }
                }
            });
        }

    }

    /**
     * Tells whether the view at a position has more than half of its video area outside the list,
     * using screen coordinates. Scrolling up it compares how far the item's top is above the
     * list's top with (height - videoOffsetHeight) / 2; scrolling down, how far its bottom is
     * below the list's bottom with (height + videoOffsetHeight) / 2. Example: height 600, offset
     * 100, list top 200, item top 0 gives 200 against 250, so false. A position with no laid-out
     * view also gives false.
     */
    public boolean isItemHalfHidden(int position, LinearLayoutManager manager, boolean isUp, RecyclerView recyclerView) {
        if (null != (manager.findViewByPosition(position))) {
            View playerItem = manager.findViewByPosition(position);
            int listBottom = ViewLocationUtils.getViewLocationOnScreen(recyclerView)[1] + recyclerView.getHeight();
            int listTop = ViewLocationUtils.getViewLocationOnScreen(recyclerView)[1];
            int itemTop = ViewLocationUtils.getViewLocationOnScreen(playerItem)[1];
            int itemBottom = itemTop + playerItem.getHeight();
            if (isUp) {
                if (listTop > itemTop) {
                    if (listTop - itemTop > ((playerItem.getHeight() - adapter.videoOffsetHeight) * 1.f / 2)) {//上滑，判断item上半部分是否已移出列表
                        return true;
                    }
                }
            } else {
                if (!isUp) {
                    if (itemBottom > listBottom) {//下滑
                        if (itemBottom - listBottom > (playerItem.getHeight() + adapter.videoOffsetHeight) * 1.f / 2) {//下滑，判断item下半部分是否已移出列表
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Finds the views, colours the list and its indicators for the theme, starts the data loader,
     * installs the drag and scroll listeners and requests the column's floating ad. It also
     * registers the Home-key receiver that onDestroy unregisters.
     */
    @Override
    protected void initViews() {
        super.initViews();

        //初始化界面内容
        if (rootView == null) {
            // rootView is normally provided by the base class; this fallback inflates the same
            // layout without a parent.
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_rvlist_fragment, null);
        }

        // ACTION_CLOSE_SYSTEM_DIALOGS is also sent when Home is pressed; the receiver tells that
        // case apart by the reason extra.
        activity.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        floatingAdImage = (ImageView) rootView.findViewById(R.id.img_Floating_home_msg);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerView);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loadingIndicator);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.no_download_layout);
        noDataText = (TextView) rootView.findViewById(R.id.no_download_text);
        themeIcon = (ImageView) rootView.findViewById(R.id.book_loading);

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        // The fragment receives the list's pull-to-refresh and load-more gestures as onRefresh and
        // onLoadMore.
        recyclerView.setLoadingListener(this);
        FooterView footerView = new FooterView(context);
        recyclerView.setFootView(footerView);


        // Saturation 0 renders the loading icon in grey; in grey mode the list, indicator and
        // footer all use the one_key_grey colour instead of the theme colour.
        if (themeData.themeGray == 1) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(colorMatrix);
            themeIcon.setColorFilter(grayColorFilter);
            recyclerView.setLoadingColor(this.getResources().getColor(R.color.one_key_grey));
            loadingIndicator.setIndicatorColor(this.getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(this.getResources().getColor(R.color.one_key_grey));

        } else {
            // Color.parseColor throws IllegalArgumentException for a malformed themeColor string.
            loadingIndicator.setIndicatorColor(Color.parseColor(themeData.themeColor));
            recyclerView.setLoadingColor(Color.parseColor(themeData.themeColor));
            footerView.setGrayColor(Color.parseColor(themeData.themeColor));
        }

        // Captured once, so later visibility checks know which home tab this page belongs to.
        if (getActivity() instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        // Must run after loadingLayout is found, because it installs the retry click listener on
        // it.
        initColumnData();
        // Toolbar 隐藏动画相关
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            // Drag-to-hide needs a toolbar, header mode 0 and the isShowToolsBarHeader string "1",
            // on top of the isHomeScroll argument and isScroll flag checked above; otherwise only
            // the padding is set.
            if (toolbar != null && toolbarHeaderMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                // The top padding keeps the first rows clear of the bars laid over the list. It is
                // 86 dp with the toolbar header and 46 dp otherwise, plus
                // getStatusBarHeight().
                recyclerView.setPadding(0, DensityUtils.dp2px(context, 86) + getStatusBarHeight(), 0, 0);
                // Returns false so the RecyclerView still handles the touch and scrolls; the
                // listener only watches moves and drives animateToolbar.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        float y = event.getY();
                        float transitionY = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();//获取点击的Y轴坐标
                                downX = (int) event.getX();
                                lastTouchY = downY;
                                touchStartY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:// 手指 滑动的操作

                                moveY = (int) event.getY();//获取滑动的Y轴坐标
                                moveX = (int) event.getX();
                                float premise = lastTouchY;
                                String s = touchStartY + "Action_up" + moveY + "<==========>" + (moveY -
                                        touchStartY);
                                // A move counts when it shifts more than 20 px vertically and less
                                // than 20 px horizontally since the previous move, e.g. from (100,
                                // 500) to (105, 470); smaller or sideways moves leave the bars
                                // alone.
                                if (Math.abs(moveX - touchStartX) < 20 && Math.abs(moveY - touchStartY) > 20) {//点击误触防范
                                    animateToolbar(0, moveY, touchStartY);

                                }
                                lastTouchY = y;
                                // Each move becomes the reference for the next one, so the 20 px
                                // threshold applies per move event, not to the whole drag.
                                touchStartY = moveY;
                                touchStartX = moveX;
                                break;
                        }
                        return false;
                    }
                });
            }else {
                recyclerView.setPadding(0, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), 0, 0);
            }
        }
        setupAutoCheckLocation();

        //需要显示悬浮广告
        if (isFloatAdv) {
            // Requests the floating window ad for this column; on failure nothing happens and the
            // image keeps its layout visibility.
            new ColumnAdPresenter().loadColumnWindow("" + column.getColumnId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String dataJson, String resultString) {

                    if (null != dataJson) {

                        // A response marked unsuccessful is ignored; otherwise every entry of type
                        // 11 is applied in turn, so the last such entry decides the ad shown.
                        ColumenAdvBean columnAdvBean = ColumenAdvBean.objectFromData(dataJson);

                        if (columnAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columnAdvBean.getList();

                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBean = list.get(i);
                                if (listBean.getType() == 11) {
                                    adBean = listBean;
                                    // Base size is 25 dp and the default width is three quarters
                                    // of it with integer division, so 75 px at density 3 gives 75
                                    // / 4 * 3 = 54.
                                    int width = DensityUtils.dp2px(context, 25);
                                    adPlaceholder = context.getResources().getDrawable(R.drawable.holder_34);
                                    adWidth = width / 4 * 3;

                                    // sizeScale picks the width multiple and placeholder; scale 5
                                    // gives width / 9 * 16, so 75 px becomes 8 * 16 = 128, and a
                                    // scale outside 1 to 9 keeps the default width and
                                    // placeholder.
                                    if (adBean.getSizeScale() == 1) {
                                        adWidth = adWidth;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
                                    } else if (adBean.getSizeScale() == 2) {
                                        adWidth = width / 1 * 2;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_21);
                                    } else if (adBean.getSizeScale() == 3) {
                                        adWidth = width / 1 * 3;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_31);
                                    } else if (adBean.getSizeScale() == 4) {
                                        adWidth = width / 1 * 4;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (adBean.getSizeScale() == 5) {
                                        adWidth = width / 9 * 16;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_169);
                                    } else if (adBean.getSizeScale() == 6) {
                                        adWidth = width / 1 * 6;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (adBean.getSizeScale() == 7) {
                                        adWidth = width / 16 * 9;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_916);
                                    } else if (adBean.getSizeScale() == 8) {
                                        adWidth = adWidth;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_34);
                                    } else if (adBean.getSizeScale() == 9) {
                                        adWidth = width / 1 * 1;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_11);
                                    }

                                    // The width is capped at half the screen; scale 6 gives 75 * 6
                                    // = 450 px, which a 720 px screen cuts to 360.
                                    if (adWidth > DensityUtils.getScreenWidth(context) / 2) {
                                        adWidth = DensityUtils.getScreenWidth(context) / 2;
                                    }

                                    ViewGroup.LayoutParams layoutParams = floatingAdImage.getLayoutParams();
                                    layoutParams.width = adWidth;
                                    floatingAdImage.setLayoutParams(layoutParams);

                                    String imgURL = adBean.getImgUrl();


                                    // Glide loads the image centre-cropped into the view after its
                                    // width has been set above.
                                    Glide.with(context)
                                            .load(imgURL)
                                            .centerCrop()
                                            .into(floatingAdImage);
                                    floatingAdImage.setVisibility(View.VISIBLE);

                                    if (themeData.themeGray == 1) {

                                        GrayFilter.setGray(floatingAdImage);

                                    }

                                }

                            }
                        }

                    }
                }

                @Override
                public void onFail(String error, String resultString) {

                }
            });
        }

        Logger.i("NewsColumnRvListFragment", "initViewsAndEvents");
        // Until an ad is loaded taps do nothing. adLinkType 1 opens the ad's content URL, type 3
        // looks up a column by article id and opens the screen for its style, and any other type
        // with both article ids non-zero goes through buildIntentFromBundle.
        floatingAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adBean != null) {

                    Intent mIntent = null;
                    Bundle bundle = new Bundle();

                    // The bundle describes the ad as article type 8 with the ad id; with a blank
                    // content URL no intent is built and nothing opens.
                    if (adBean.getAdLinkType() == 1) {

                        bundle.putString("news_title", adBean.getTitle());
                        bundle.putString("article_type", String.valueOf(8));
                        bundle.putInt("news_id", adBean.getAdvID());
                        bundle.putString("leftImageUrl", adBean.getImgUrl());
                        bundle.putString("share_pic", "");
                        bundle.putInt("discussClosed", 0);

                        if (!StringUtils.isBlank(adBean.getContentUrl())) {

                            // URLs containing the marker string get the user id appended and open
                            // in CreditActivity; other URLs open the link detail page.
                            if (!StringUtils.isBlank(adBean.getContentUrl()) && adBean.getContentUrl().toLowerCase().contains("duiba")) {
                                Account account = getAccountInfo();
                                String urlStr = adBean.getContentUrl();
                                if (account != null) {
                                    int uid = account.getUid();
                                    // The id is appended with '&', so the URL is expected to
                                    // already carry a query; ...?a=1 with uid 7 becomes
                                    // ...?a=1&uid=7.
                                    urlStr = urlStr + "&uid=" + uid;
                                    adBean.setContentUrl(urlStr);


                                }
                                mIntent = new Intent(context, CreditActivity.class);

                            } else {

                                mIntent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            }
                            bundle.putString("url", adBean.getContentUrl());
                            mIntent.putExtras(bundle);
                        }
                    } else if (adBean.getAdLinkType() == 3) {

                        // The column arrives asynchronously and each branch below starts its own
                        // activity, so the intent at the end stays null for this type; a style
                        // matching no branch opens nothing.
                        RequestManager.getInstance()
                                .requestUserInfo(String.valueOf(adBean.getArticleID()), "", new RequestCallback<String>() {
                                    @Override
                                    public void onSuccess(String dataJson) {
                                        if (dataJson != null && dataJson.length() > 0) {

                                            NewColumn column;
                                            // columnStyle picks the target screen; most styles are
                                            // compared ignoring case, while the topic, video, Q&A,
                                            // service, politics, bookshelf and subscription styles
                                            // use exact equals.
                                            column = ColumnsResponse.objectFromData(dataJson).column;
                                            column.getColumnStyle();
                                            if (column.columnStyle.equalsIgnoreCase("广播") ||
                                                    column.columnStyle.equalsIgnoreCase("电视")) {
                                                ColumnClassifyResponse.ColumnBean newColumn = ColumnClassifyResponse.ColumnBean
                                                        .NewColumn2ColumnBean(column);
                                                ArticleNavigator.openBroadcastColumn(context, newColumn);
                                            } else if ("外链".equalsIgnoreCase(column.columnStyle)) {

                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                String outerLinkTitle = column.linkUrl;
                                                // External-link columns whose link contains the
                                                // marker get the uid appended and open
                                                // CreditActivity; any other link, including a null
                                                // one, opens HomeServiceWebViewActivity titled with
                                                // the column name.
                                                if (outerLinkTitle != null && outerLinkTitle.contains("duiba")) {
                                                    Account account = getAccountInfo();
                                                    if (account != null) {
                                                        int uid = account.getUid();
                                                        outerLinkTitle += "&uid=" + uid;
                                                    }
                                                    intent.putExtra("url", outerLinkTitle);
                                                    Logger.i("duiba url", outerLinkTitle);
                                                    intent.setClass(context, CreditActivity.class);
                                                    context.startActivity(intent);


                                                } else {

                                                    bundle.putString("url", column.linkUrl);
                                                    bundle.putString("columnName", column.columnName);
                                                    intent.putExtras(bundle);
                                                    intent.setClass(context, HomeServiceWebViewActivity.class);
                                                    context.startActivity(intent);


                                                }


                                            } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                                                Intent mIntent = new Intent(context, SmallVideoActivity.class);
                                                Bundle mBuddle = new Bundle();
                                                mBuddle.putSerializable("column", column);
                                                mBuddle.putString("columnName", column.columnName);
                                                mIntent.putExtras(mBuddle);

                                                context.startActivity(mIntent);
                                            } else if ("直播".equalsIgnoreCase(column.columnStyle)
                                                    || "生活".equalsIgnoreCase(column.columnStyle)
                                                    || (("新闻".equalsIgnoreCase(column.columnStyle)
                                                    || "新闻icon".equalsIgnoreCase(column.columnStyle))
                                                    && column.hasSubColumn == 0)) {

                                                // Plain news columns without sub-columns, plus live
                                                // and life styles, open NewsListActivity with the
                                                // column converted to a Column; news columns that
                                                // have sub-columns go to the pager screen further
                                                // down.
                                                Intent mIntent = new Intent(context, NewsListActivity.class);

                                                Bundle mBuddle = new Bundle();
                                                mBuddle.putSerializable("column", ExchangeColumnBean
                                                        .exchangeNewColumn(column));
                                                mIntent.putExtras(mBuddle);
                                                context.startActivity(mIntent);
                                            } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, EpapaerActivity.class);
                                                bundle.putString("leftOrTab", "0");
                                                bundle.putBoolean("isHomeLeft", true);
                                                bundle.putBoolean("isBackVisible", true);
                                                intent.putExtras(bundle);
                                                context
                                                        .startActivity(intent);

                                            } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column
                                                    .columnStyle)) && column.hasSubColumn > 0) {

                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("thisAttID", String.valueOf(column.columnID));
                                                bundle.putString("columnName", String.valueOf(column.columnName));
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("报料".equalsIgnoreCase(column.columnStyle)) {

                                                // TipOffType 1 opens the submit form unless an
                                                // upload is running, in which case a toast asks the
                                                // user to wait; other types open the tip-off list
                                                // for the column.
                                                if (column.getTipOffType() == 1) {

                                                    if (ReminderManager2.getInstance().isUploading()) {

                                                        ToastUtil.showMessage(ReaderApplication.getInstace
                                                                        ().getApplicationContext(),
                                                                context.getResources().getString
                                                                        (R.string.baoliao_uploading_waiting));
                                                    } else {

                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        intent.setClass(context, BaoLiaoActivity
                                                                .class);
                                                        intent.putExtra("isHomeLeft", true);
                                                        intent.putExtra("title", column
                                                                .columnName);
                                                        intent.putExtras(bundle);
                                                        context
                                                                .startActivity(intent);

                                                    }
                                                } else {

                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();

                                                    intent.setClass(context, BaoliaoListActivity
                                                            .class);
                                                    intent.putExtra
                                                            ("thisAttID", column
                                                                    .columnID);
                                                    intent.putExtras(bundle);
                                                    context
                                                            .startActivity(intent);


                                                }


                                            } else if ("话题+".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicPlusColumnListActivity.class);
                                                bundle.putBoolean("isAddTopImage", true);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("话题详情".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicPlusColumnDetailActivity.class);
                                                bundle.putString("topicID", "" + column.columnID);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("视频".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                // The video list screen takes a Column, so the
                                                // NewColumn fields are copied one by one, with
                                                // showColRead turned into a string.
                                                Column oneColumn = new Column();
                                                oneColumn.setColumnStyle(column
                                                        .columnStyle);
                                                oneColumn.setColumnType(column.channelType);
                                                oneColumn.setColumnId(column.columnID);
                                                oneColumn.setColumnName(column
                                                        .columnName);
                                                oneColumn.setDescription(column.description);
                                                oneColumn.setLinkUrl(column.linkUrl);
                                                oneColumn.setColumnImgUrl(column.imgUrl);
                                                oneColumn.setTopCount(column.topCount);
                                                oneColumn.hasSubColumn = column.hasSubColumn;

                                                oneColumn.setKeyword(column.keyword);
                                                oneColumn.setFullNodeName(column.fullColumn);

                                                oneColumn.showColRead = String.valueOf(column.showColRead);

                                                bundle.putSerializable("column", oneColumn);
                                                bundle.putString("style", column
                                                        .columnStyle);
                                                bundle.putString("thisAttID", String.valueOf
                                                        (column.columnID));
                                                bundle.putString("columnName", column
                                                        .columnName);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, VideoListFragmentActivity.class);
                                                context
                                                        .startActivity(intent);
                                            } else if ("问答+".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, AskBarPlusColumnListActivity.class);
                                                bundle.putSerializable("column", column);
                                                bundle.putBoolean("isAddTopImage", true);
                                                bundle.putBoolean("isFromMyAskbar", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("columnName", column.columnName);
                                                bundle.putBoolean("isMyPolitical", false);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, MyPoliticalListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("服务".equals(column.columnStyle) || "服务分类".equals
                                                    (column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, HomeServiceActivity.class);
                                                intent.putExtra("thisAttID", column
                                                        .columnID);
                                                intent.putExtra("theParentColumnName", column
                                                        .columnName);
                                                intent.putExtra("columnStyle", column
                                                        .columnStyle);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("政情".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, HomePoliticalActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("thisAttID", column.columnID);
                                                bundle.putString("theParentColumnName", column.columnName);
                                                bundle.putBoolean("isLv1Column", true);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);

                                            } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, ActivityViewCaseActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("thisAttID", column.columnID);
                                                bundle.putSerializable("column", column);
                                                bundle.putString("theParentColumnName", column.columnName);
                                                bundle.putString("activites_ismine", "0");
                                                bundle.putBoolean("isNewsViewPager", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("书架".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, HomeServiceBookCaseActivity.class);
                                                intent.putExtra("thisAttID", column
                                                        .columnID);
                                                intent.putExtra("theParentColumnName", column
                                                        .columnName);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);

                                            } else if ("订阅".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, SubListActivityK.class);
                                                // The copied column's id is replaced by colSubRelID,
                                                // which is the id the subscription list screen is
                                                // given.
                                                Column oneColumn = ExchangeColumnBean
                                                        .exchangeNewColumn(column);
                                                oneColumn.columnId = Integer.valueOf(column
                                                        .colSubRelID);
                                                bundle.putSerializable("column", oneColumn);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);

                                            } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, NewsAgentActivity.class);
                                                intent.putExtra("thisAttID", column
                                                        .columnID);
                                                intent.putExtra("theParentColumnName", column
                                                        .columnName);
                                                intent.putExtra("columnStyle", column
                                                        .columnStyle);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String resultString) {
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                });

                    } else if (adBean.getArticleID() != 0 && adBean.getArticleLinkID() != 0) {

                        // The id is the article id, except for types 6 and 3, which use the link
                        // id; aid is the link id only for type 20. Type 6 with article 10 and link
                        // 20 gives id 20 and aid 10.
                        bundle.putInt("id", (adBean.getAdArticleType() != 6 && adBean
                                .getAdArticleType() != 3) ? adBean
                                .getArticleID() : adBean.getArticleLinkID());
                        bundle.putInt("aid", adBean.getAdArticleType() == 20 ? adBean
                                .getArticleLinkID() : adBean.getArticleID());
                        bundle.putString("ti", adBean.getTitle());
                        bundle.putInt("ty", adBean.getAdArticleType());
                        bundle.putString("link", adBean.getContentUrl());

                        mIntent = buildIntentFromBundle(bundle);

                    }

                    // Null for type 3, which opens its own screen later, and for type 1 without a
                    // URL.
                    if (mIntent != null) {
                        context.startActivity(mIntent);
                    }

                }


            }
        });
    }

    /**
     * Builds the loader for this column and starts it; results come back through the
     * ColumnsPageView methods. Calling it again builds a new loader and replaces the retry
     * listener on the loading layout.
     */
    public void initColumnData() {
        presenter = new ColumnDataLoader(context, this, column, readApp);
        presenter.start();
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.setVisibility(View.GONE);
                ((ColumnDataLoader) presenter).refreshData(false);
            }
        });
        Logger.i("NewsColumnRvListFragment", "initColumnData====");
    }


    @Override
    protected void onFirstUserVisible() {
        // EventBus registration happens here, so the subscribers below get nothing until the page
        // is first shown; sticky events posted earlier are delivered at registration, and
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onFirstUserVisible-");
        Logger.i("NewsColumnRvListFragment", "onFirstUserVisible");
    }

    /**
     * Lets the adapter stop playback when the page leaves the screen, and keeps the list offset in
     * step with hidden bars.
     */
    @Override
    protected void onUserInvisible() {

        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onUserInvisible-");

        //被动停止播放
        if (adapter != null) {
            adapter.onInvisible();
        }
        // At the top with the bars hidden, the list is scrolled 46 dp once and toolbarScrolled is
        // set, so onUserVisible does not repeat the scroll.
        if (toolbar != null && toolbarHeaderMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")
                && atListTop) {
            if (ReaderApplication.getInstace().isZoom && !toolbarScrolled) {
                recyclerView.scrollBy(0, DensityUtils.dp2px(context, 46));
                toolbarScrolled = true;
            }

        }
    }

    /**
     * Resumes the adapter, then reconciles the list offset with the shared bar state: at the top
     * with bars hidden it scrolls 46 dp once, and at the top with bars shown after such a scroll
     * it scrolls back. Two visits while hidden therefore scroll only once.
     */
    @Override
    protected void onUserVisible() {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onUserVisible-" + column.getColumnName());
        Logger.i("NewsColumnRvListFragment", "onUserVisible");

        if (adapter != null) {
            Logger.i("NewsColumnRvListFragment", "onUserVisible");
            if (adapter != null) {
                adapter.onVisible();
            }
        }


        if (isHomeScroll && toolbar != null && toolbarHeaderMode == 0 && getString(R.string.isShowToolsBarHeader).equals
                ("1")) {

            if (atListTop && ReaderApplication.getInstace().isZoom && !toolbarScrolled) {
                //呈现
                recyclerView.scrollBy(0, DensityUtils.dp2px(context, 46));
                toolbarScrolled = true;
            } else if (atListTop && !ReaderApplication.getInstace().isZoom && toolbarScrolled) {
                //隐藏
                recyclerView.scrollBy(0, -DensityUtils.dp2px(context, 46));
                Logger.d(BaseConstants.TAG, atListTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                toolbarScrolled = false;
            }

        }
    }

    public void setPlayEnabled(boolean enable) {
        playEnabled = enable;
    }

    /**
     * True only when the adapter exists, the fragment is resumed and user-visible, and either
     * HomeActivity shows the tab in homeTabIndex with this page current in its pager (or there is
     * no pager parent), or the host is VideoListFragmentActivity.
     */
    public boolean isCurrentPageVisible() {
        if (adapter != null && isResumed() && getUserVisibleHint() && getActivity() instanceof HomeActivity) {
            int homeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
            Fragment fragment = getParentFragment();
            if (getActivity() instanceof HomeActivity && homeTabIndex == homeCurrentIndex) {
                if (fragment == null || !(fragment instanceof NewsViewPagerFragment) || (fragmentIndex == ((NewsViewPagerFragment) fragment)
                        .getCurrentPosition())) {
                    return true;
                }
            }
        } else if (adapter != null && isResumed() && getUserVisibleHint() && (activity instanceof VideoListFragmentActivity)) {
            return true;
        }
        return false;
    }

    public void setScrollLocked(boolean locked) {
        this.scrollLocked = locked;
    }

    public void setScrollDirection(int direction) {
        this.scrollDirection = direction;
    }

    /**
     * Chooses playPosition after a scroll with dy < 0: the last visible item, or the one before it
     * if more than half of it is below the list. If the first visible position is 1, that item
     * wins when its top is within half of videoItemHeight. Example: last visible 6 half hidden
     * gives 5; first visible 1 with top -100 and videoItemHeight 600 then gives 1.
     */
    public void playLastVisibleItem(LinearLayoutManager manager) {
        int lastVisibleItem = manager.findLastVisibleItemPosition();
        if (isItemHalfHidden(lastVisibleItem, manager, false, NewsColumnRvListFragment.this.recyclerView)) {
            Logger.e("NewsColumnRvListFragment", "底部的view 消失了一半了" + playPosition);
            playPosition = lastVisibleItem - 1;
        } else {
            playPosition = lastVisibleItem;
            Logger.e("NewsColumnRvListFragment", "底部的view 可以播放，" + playPosition);
        }
        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        if (firstVisibleItem - 1 == 0) {
            Logger.i("NewsColumnRvListFragment", "应该播第一个");

            // getTop is relative to the list, so a negative value is how far the item has moved
            // above the list's top edge.
            View playerItem = manager.findViewByPosition(manager.findFirstVisibleItemPosition());
            int detaHeight = playerItem.getTop();
            if (Math.abs(detaHeight) > Math.abs(adapter.videoItemHeight * 1.f / 2)) {
                Logger.i("NewsColumnRvListFragment", "===============没到一半" + playerItem.getTop());
            } else {
                Logger.i("NewsColumnRvListFragment", "===============到一半了啊" + playerItem.getTop());
                playPosition = manager.findFirstVisibleItemPosition();

            }

        } else {
            Logger.i("第一个", manager.findFirstVisibleItemPosition() + "===");
        }
    }

    /**
     * Chooses playPosition after a scroll with dy > 0: the first visible item if less than half of
     * its video area has gone above the top, else the next one. Example: top -200, height 600,
     * offset 100 gives 200 against 250, so the first item stays.
     */
    public void playFirstVisibleItem(LinearLayoutManager manager) {
        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        View playerItem = manager.findViewByPosition(firstVisibleItem);

        int playerItemHeight = playerItem.getHeight();
        //判断此item是否消失了一多半
        if (Math.abs(playerItem.getTop()) < ((playerItemHeight - adapter.videoOffsetHeight) * 1.f / 2)) {
            Logger.i("NewsColumnRvListFragment", "第一个可见,应播放的下标为:" + firstVisibleItem);
            playPosition = firstVisibleItem;
        } else {
            Logger.i("NewsColumnRvListFragment", "第一个不可见，应播放的下标为:" + (firstVisibleItem + 1));
            playPosition = firstVisibleItem + 1;
        }

        // When the last visible position minus one equals the row count the end of the list is
        // showing, and that last item is chosen instead.
        if (manager.findLastVisibleItemPosition() - 1 == dataLists.size()) {

            Logger.i("NewsColumnRvListFragment", "应该播最后一个");
            playPosition = manager.findLastVisibleItemPosition() - 1;
        } else {
            Logger.i("NewsColumnRvListFragment", manager.findLastVisibleItemPosition() + "=====" + dataLists.size());

        }
    }

    @Override
    public void showColumnPage(NewColumn column) {
    }

    /**
     * Rebuilds columnList, keeping order, from sub-columns with isHide 0 whose style ends with one
     * of the listed names. Because endsWith is used, any longer style sharing one of these
     * suffixes also passes; the adapter gets the list on the next setupAdapter or
     * updateAdapterView.
     */
    @Override
    public void showColumnWithSubColumns(NewColumn column, ArrayList<NewColumn> subColumns) {
        NewColumn subColumn;
        columnList.clear();
        for (int i = 0; i < subColumns.size(); i++) {

            subColumn = subColumns.get(i);

            if (subColumn.isHide == 0) {

                if (subColumn.columnStyle.endsWith("新闻")
                        || subColumn.columnStyle.endsWith("新闻icon")

                        || subColumn.columnStyle.endsWith("外链")

                        || subColumn.columnStyle.endsWith("报料")
                        || subColumn.columnStyle.endsWith("关联订阅")
                        || subColumn.columnStyle.endsWith("话题+")
                        || subColumn.columnStyle.endsWith("问答+")
                        || subColumn.columnStyle.endsWith("视频")
                        || subColumn.columnStyle.endsWith("电视")
                        || subColumn.columnStyle.endsWith("广播")
                        || subColumn.columnStyle.endsWith("跳转App")
                        || subColumn.columnStyle.endsWith("问政")
                        || subColumn.columnStyle.endsWith("读报")
                        || subColumn.columnStyle.endsWith("订阅分类")
                        || subColumn.columnStyle.endsWith("关联订阅")
                        || subColumn.columnStyle.endsWith("话题详情")
                        || subColumn.columnStyle.endsWith("音频")) {
                    columnList.add(subColumn);
                }

            }
        }
    }

    /**
     * 记录是否还有更多数据以及下一页的请求参数
     */
    @Override
    public void showPageState(boolean hasMore, int lastDocId, int nextStart, int nextCount, int nextFlag) {
        // hasMore is kept by the base class; the four cursor values are stored as received and
        // passed back by loadNextPage.
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-setHasMoretData-" + hasMore + "," + lastDocId);
        this.hasMore = hasMore;
        this.lastDocId = lastDocId;
        this.nextStart = nextStart;
        this.nextCount = nextCount;
        this.nextFlag = nextFlag;
        Logger.i("NewsColumnRvListFragment", "setHasMoretData====");
    }

    /**
     * Hands the stored cursor to the loader; the rows come back through getNextData. refreshColumn
     * calls the same loader method with an all-zero cursor.
     */
    private void loadNextPage() {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-getNextData-thisLastdocID:" + lastDocId);
        ((ColumnDataLoader) presenter).loadNextData(true, lastDocId, nextStart, nextCount, nextFlag);
    }

    /**
     * The spinner appears only when the base class's isShowLoading is set; hideLoading hides it
     * without that check.
     */
    @Override
    public void showLoading() {
        if (isShowLoading && loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        Logger.i("NewsColumnRvListFragment", "showLoading");
    }

    @Override
    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Only a BaseActivity host can show the close-app dialog; other hosts ignore the request.
     */
    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    /**
     * Stores the refresh and has-more flags reported by the loader for the base class.
     */
    @Override
    public void setRefreshState(boolean flag, boolean isHasMore) {
        isRefresh = flag;

        if (flag == true) {

            if (NetworkUtils.isNetworkAvailable(context) && !NetworkUtils.isNetworkAvailable(context)) {
                ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            }
        }
        this.hasMore = isHasMore;
        Logger.i("NewsColumnRvListFragment", "startLoadNetData====");
    }

    /**
     * Appends a further page. The load-more footer is closed first; a non-empty page is appended
     * and pushed to the adapter, and an empty one marks the list as having no more, so an empty
     * page after 40 rows leaves 40 rows with the end reached.
     */
    @Override
    public void getNextData(ArrayList<HashMap<String, String>> resultData) {

        Date previousTime = new Date(System.currentTimeMillis());

        if (recyclerView != null) {
            recyclerView.loadMoreComplete();
        }

        if (resultData.size() > 0) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-getNextData-" + resultData.size());
            dataLists.addAll(resultData);
            updateAdapterView();
        } else {
            Logger.e("getNextData", "没有更多数据");
        }


        // setNoMore is skipped once the fragment is detached, not added or being removed.
        if (recyclerView != null && !isDetached() && isAdded() && !isRemoving()) {

            recyclerView.setNoMore(resultData.size() > 0 ? false : true);

        }
        Logger.i("NewsColumnRvListFragment", "getNextData====");
    }

    /**
     * Unlike the reuse path of setupAdapter it keeps the adapter's page index, since rows are only
     * appended.
     */
    private void updateAdapterView() {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-updateAdapterView-dataLists.size-" + dataLists.size());
        if (adapter != null) {
            adapter.subColumnList = columnList;
            adapter.setDataList(dataLists, "");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 横竖屏切换时，在列表与全屏视频之间切换显示
     *
     * @param open 竖屏时为 true
     */
    private void setTabHeight(boolean open) {
        // Subscription detail hosts move the player themselves and the method returns there;
        // HomeActivity and VideoListFragmentActivity only toggle their tab bars before the shared
        // player swap below.
        if (activity instanceof SubDetailActivityK) {
            if (adapter != null && adapter.getPlayerView() != null) {
                ((SubDetailActivityK) activity).hideTopView(open, this, adapter.getPlayerView());
            }
            return;
        } else if (activity instanceof NewSubDetailActivityK) {
            if (adapter != null && adapter.getPlayerView() != null) {
                ((NewSubDetailActivityK) activity).hideTopView(open, this, adapter.getPlayerView());
            }
            return;
        } else if (getActivity() instanceof HomeActivity) {
            getHomeActivity().setTabViewVisible(open);
        } else if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(open);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!open);
        }
        // Without a player view nothing is moved, so a rotation with no video only toggles the tab
        // bars.
        if (adapter != null && adapter.getPlayerView() != null) {
            if (open) {
                if (video_layout.getChildCount() > 0) {
                    //把全屏时的播放器交还给adapter，以便在列表中继续播放
                    video_layout.removeAllViews();
                    adapter.restorePlayerView(videoPlayerView);
                }
                if (activity instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {

                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setTopBarVisible(true);
                }
                ScreenUtils.exitFullScreen(activity);
            } else {//全屏时把播放器移到 video_layout 中播放
                // The player is detached by clearing every view of its cell parent, then kept in
                // videoPlayerView so the portrait branch can give that same instance back to the
                // adapter.
                AliyunVodPlayerView currentAliyunVodPlayerView = adapter.getPlayerView();
                ViewGroup parentViewGroup = (ViewGroup) currentAliyunVodPlayerView.getParent();
                parentViewGroup.removeAllViews();
                videoPlayerView = currentAliyunVodPlayerView;
                video_layout.removeAllViews();
                video_layout.addView(currentAliyunVodPlayerView);
                if (activity instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setTopBarVisible(false);
                }
                ScreenUtils.enterFullScreen(activity);
            }


            // The list container and the full-screen container are shown alternately; the player
            // switches to Full mode with gestures on, or back to Small with gestures off.
            fl_newslist_fragment.setVisibility(open ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(open ? View.GONE : View.VISIBLE);
            adapter.setFullScreen(!open);
            adapter.getPlayerView().setScreenMode(open ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getPlayerView().getmControlView().setScreenModeStatus(open ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getPlayerView().refreshScreenMode();
            adapter.getPlayerView().setOpenGesture(!open ? true : false);
        }
    }

    /**
     * When offline no request is sent, so setHasMore(false) ends the load-more state right
     * away.
     */
    @Override
    public void onLoadMore() {
        // Online, the stored cursor goes to the loader; offline a toast is shown and
        // setHasMore(false) is called.
        isRefresh = false;
        isRefresh = false;
        isLoadMore = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onLoadMore-");
            loadNextPage();
        } else {
            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setHasMore(false);
        }
        Logger.i("NewsColumnRvListFragment", "onLoadMore====");

    }

    /**
     * Pull-to-refresh reloads the first page, which comes back through showNextPage; offline only
     * a toast is shown.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
            ((ColumnDataLoader) presenter).refreshData(false);
        } else {
            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
        }
        Logger.i("NewsColumnRvListFragment", "onRefresh====");
    }

    /**
     * Portrait restores the list and landscape moves the player full screen through setTabHeight.
     * When onPause set orientationChanging, one landscape change is consumed without calling super
     * or swapping, and any other change just clears the flag.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (orientationChanging == true && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationChanging = false;
            return;
        }
        orientationChanging = false;
        super.onConfigurationChanged(newConfig);
        setTabHeight(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? true : false);
    }

    /**
     * code and message are static on EventMessages, so the event object carries nothing itself.
     * Code 630 on a video list turns autoplay on only for the exact enable text and off for any
     * other; code 640 marks needRefresh for the next onResume. Being sticky, the last such event
     * is replayed at registration.
     */
    @Subscribe(sticky = true)
    public void changeIsAutoPlay(EventMessages event) {
        if (EventMessages.code == 630 && adapter != null) {
            if (isVideoPlayer) {
                adapter.setAutoPlay(EventMessages.message.equals("开启自动播放"));
            }
        }
        if (EventMessages.code == 640) {
            needRefresh = true;
        }
    }

    /**
     * Scrolls to the first row when the page is visible and the event's detail equals
     * childColumn's id; the sticky copy is removed on receipt so pages registering later do not
     * replay it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(EventMessages.BoolStringsSecondEvent message) {
        EventBus.getDefault().removeStickyEvent(message);
        if (message != null && message.detail != null && childColumn != null) {
            if (isVisible() && recyclerView != null && message.detail.equals("" + childColumn.columnId)) {
                recyclerView.scrollToPosition(0);
            }
            EventBus.getDefault().removeStickyEvent(message);
        }
    }

    /**
     * 监听回到顶部的通知，记录当前栏目的状态
     *
     * @param message
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.BoolStringsSecondEvent message) {
        EventBus.getDefault().removeStickyEvent(message);
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" +
                isVisible());
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden()
        );
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + message.message);
        if (isVisible() && recyclerView != null && message.message.equalsIgnoreCase("" + column.columnId)) {

            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-" + message.success);

        }
    }

    /**
     * isVs true hides the floating ad and sets noOneAdShown, which also lets the scroll listener
     * animate; false shows the ad again only if a column ad was loaded. isFloatAdv changes only
     * for pages inside a NewsViewPagerFragment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void NoOneFloatingAdv(NoOneFloatingAdvBean message) {

        if (message != null) {

            if (message.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                noOneAdShown = true;
                if (floatingAdImage != null) {
                    floatingAdImage.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                noOneAdShown = false;
                if (adBean != null) {
                    if (floatingAdImage != null) {
                        floatingAdImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Code 6190 carries a progress value in EventMessages.message as a decimal string, blank
     * meaning 0; Long.valueOf throws NumberFormatException on any other text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(EventMessages message) {
        if (EventMessages.code == 6190 && adapter != null) {
            adapter.setPlayProgress(Long.valueOf(StringUtils.isBlank(EventMessages.message) ? "0" : EventMessages.message));
        }
    }

    /**
     * Reacts only to the fixed channel id, on the current home tab, for a video list whose pager's
     * current page is also a video list: refresh true pauses the adapter and false resumes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.ListLoadEvent message) {
        if (message.columnId.equals("广播电视") && getActivity() instanceof HomeActivity
                && homeTabIndex == ((HomeActivity) getActivity()).currentIndex
                && adapter != null && isVideoPlayer && isVideoPlayerActive()) {
            if (message.refresh) {
                adapter.pause();
            } else {
                adapter.resume();
            }
        }
    }

    /**
     * A pair whose values differ is read as a switch to the tab in second: this video page resumes
     * when it is on that tab and is the pager's current page, and otherwise stops; a page on that
     * tab without a pager parent does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.IntPairEvent message) {
        if (message.first != message.second && adapter != null && isVideoPlayer) {
            if (adapter != null) {
                if (homeTabIndex == message.second) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                            adapter.resume();
                        } else {
                            adapter.stopCurrentVideo();
                        }
                    }
                } else {
                    adapter.stopCurrentVideo();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerOnPageSelect(EventMessages message) {
        // The test reads the static EventMessages.code, so any EventMessages post while that code
        // is 100 stops every video on this page.
        if (message != null && 100 == EventMessages.code) {
            if (adapter != null) {
                // 滑动viewPager切换栏目时，停止所有视频
                adapter.stopAllVideos();
            }
        }
    }

    /**
     * Moves this page to a column chosen from the bottom tab: it finds event.second among the
     * cached tab columns of the news, news icon or life styles and copies it into childColumn. It
     * then empties the sub-columns and rows, drops the adapter and asks the loader for data with
     * an all-zero cursor; events not marked bottom_tab, or without cached tab data, are only
     * removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(EventMessages.FiveStringEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && cache.getAsObject("localTabBean") != null && event.third.equals("bottom_tab")) {
            ColumnClassifyResponse response = (ColumnClassifyResponse) cache.getAsObject("localTabBean");
            for (int i = 0; i < response.getColumns().size(); i++) {
                ColumnClassifyResponse.ColumnsBean columnsBean = response.getColumns().get(i);
                for (int j = 0; columnsBean.getColumns() != null && j < columnsBean.getColumns().size(); j++) {
                    ColumnClassifyResponse.ColumnBean columnBean = columnsBean.getColumns().get(j);
                    if (("" + columnBean.getColumnID()).equals(event.second)
                            && ("新闻".equalsIgnoreCase(columnBean.getColumnStyle())
                            || "新闻icon".equalsIgnoreCase(columnBean.getColumnStyle())
                            || "生活".equalsIgnoreCase(columnBean.getColumnStyle()))) {
                        if (childColumn == null) {
                            childColumn = new Column();
                        }
                        childColumn.columnStyle = columnBean.getColumnStyle();
                        childColumn.columnId = columnBean.getColumnID();
                        childColumn.setColumnName(columnBean.getColumnName());
                        childColumn.setColumnImgUrl(columnBean.getImgUrl());
                        childColumn.setFullNodeName(columnBean.getFullColumn());
                        childColumn.hasSubColumn = columnBean.getHasSubColumn();
                        childColumn.topCount = columnBean.getTopCount();
                        childColumn.setDescription(columnBean.getDescription());
                    }
                }
            }
            if (columnList != null) {
                columnList.clear();
            }
            if (adapter != null) {
                ArrayList<NewColumn> adapterColumns = adapter.subColumnList;
                if (adapterColumns != null) {
                    adapterColumns.clear();
                }
            }
            if (dataLists != null) {
                dataLists.clear();
            }
            setListFooter(0, getResources().getString(R.string.sub_detail_no_data), 100);
            // With adapter null, setupAdapter builds a new adapter on the next page; the scroll
            // listener stays installed because scrollListenerAdded is still true, and it reads the
            // adapter field afresh.
            adapter = null;
            if (recyclerView != null) {
                ((ColumnDataLoader) presenter).loadNextData(true, 0, 0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Patches subscription state in loaded rows without reloading: for each row holding recID and
     * recSubs, the recSubs JSON is parsed, the entry whose column id equals event.message gets
     * isSubscribed set unless detail is "0", and the list is written back as JSON. The adapter is
     * not notified here, so rows show the change when they rebind.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.BoolStringsEvent event) {
        if (event != null && event.success && dataLists != null) {
            for (int i = 0; i < dataLists.size(); i++) {
                if (dataLists.get(i).containsKey("recID") && dataLists.get(i).containsKey("recSubs")) {
                    List list = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataLists.get(i).get("recSubs").toString());
                    for (int j = 0; j < list.size(); j++) {
                        String subColumnId = event.message;
                        if (subColumnId != null && subColumnId.equals("" + ((RecSubColumn.RecSubsBean) list.get(j)).getColumnID())) {
                            ((RecSubColumn.RecSubsBean) list.get(j)).setIsSubscribed(!event.detail.equals("0"));
                        }
                    }
                    dataLists.get(i).put("recSubs", new Gson().toJson(list));
                }
            }
        }
    }

    /**
     * Inside a NewsViewPagerFragment, reports whether the pager's current page is a video list of
     * this class; any other parent, or none, gives true.
     */
    public boolean isVideoPlayerActive() {

        if (getParentFragment() instanceof NewsViewPagerFragment) {
            if (((NewsViewPagerFragment) getParentFragment()).getCurrentFragment() instanceof NewsColumnRvListFragment) {
                return ((NewsColumnRvListFragment) ((NewsViewPagerFragment) getParentFragment())
                        .getCurrentFragment()).isVideoPlayer;
            }
            return false;
        }
        return true;

    }

    /**
     * Called by a pager when the page changes; userVisible is recorded before updatePlayState acts
     * on it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.i("NewsColumnRvListFragment", "-setUserVisibleHint-" + isVisibleToUser);
        userVisible = isVisibleToUser;
        updatePlayState();
    }

    /**
     * Visible, resumed and holding rows: autoplay restarts at playPosition, or 0 when none was
     * chosen, and scroll-driven switching is enabled. Invisible with an adapter: the current video
     * stops and switching is disabled. Any other combination leaves play state unchanged.
     */
    private void updatePlayState() {
        if (isDetached()) {
            return;
        }
        if (userVisible && isResumed() && adapter != null && dataLists.size() > 0) {
            initialLoad = false;
            adapter.autoPlay(playPosition != -1 ? playPosition : 0);
            setPlayEnabled(true);
        } else if (!userVisible && adapter != null) {
            Logger.e("NewsColumnRvListFragment", "用户切换列表页至不可见，应移除正在播放的视频");
            adapter.stopCurrentVideo();
            setPlayEnabled(false);
        }

        Logger.i("NewsColumnRvListFragment", "play");
    }

    /**
     * Autoplays only when isCurrentPageVisible confirms this is the page on screen, which also
     * guarantees the adapter exists; then replays once if code 640 set needRefresh and nothing is
     * playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("NewsColumnRvListFragment", "-onResume-" + "=====" + getUserVisibleHint());
        if (isCurrentPageVisible()) {
            adapter.autoPlay(playPosition == -1 ? 0 : playPosition);
        }
        if (isCurrentPageVisible() && needRefresh && !adapter.isPlaying()) {
            adapter.replay();
            needRefresh=false;
        }
    }

    /**
     * A playing small-screen video is stopped. A full-screen one is only paused, both the moved
     * player and the adapter's, and orientationChanging is set so the next landscape configuration
     * change is ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.d("NewsColumnRvListFragment", "-onPause-");
        if (adapter != null) {
            if (adapter.isPlaying()) {
                if (adapter.getPlayerView().getmCurrentScreenMode() != AliyunScreenMode.Full) {
                    adapter.stopCurrentVideo();
                } else {
                    AliyunVodPlayerView currentPlayerView = adapter.getPlayerView();
                    if (videoPlayerView != null) {
                        videoPlayerView.pausePlayback();
                        orientationChanging = true;
                    }
                    if (currentPlayerView != null) {
                        currentPlayerView.pausePlayback();
                        orientationChanging = true;
                    }
                }
            }
            adapter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops playback, then unregisters the Home receiver, catching the IllegalArgumentException
     * the platform throws for a receiver that is not registered, and leaves EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("NewsColumnRvListFragment", "onDestroy");
        if (adapter != null) {
            adapter.stopCurrentVideo();
            adapter.stopAllVideos();
        }
        try {
            activity.unregisterReceiver(homeKeyReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Show and hide transactions are treated like pager visibility: showing goes through
     * setUserVisibleHint so autoplay runs, hiding stops the current video.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("NewsColumnRvListFragment", "-onHiddenChanged-" + hidden);
        if (!hidden) {
            setUserVisibleHint(true);
        } else {
            if (adapter != null) {
                adapter.stopCurrentVideo();
            }
        }
    }


    private boolean initialLoad = true;

    /**
     * 根据链接信息构建跳转详情页的 Intent
     *
     * @return
     */
    public Intent buildIntentFromBundle(Bundle linkedNewsInfo) {
        // Maps a link bundle to the screen for its article type in ty, reading id, aid, ti, link
        // and type-specific keys. Type -1 and types 9, 10 and 103 open HomeActivity, types 4, 8,
        // 107 and 108 the link page, and unlisted types the news detail page. Any exception while
        // building falls back to HomeActivity, and the result always carries
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = null;
        Bundle bundle = new Bundle();
        int articleType = -1;
        try {
            // Bundle.getInt returns 0 when ty is missing, and 0 matches no branch, so such a
            // bundle opens the news detail page.
            articleType = linkedNewsInfo.getInt("ty");
            if (articleType == -1) {
                intent = new Intent(context, HomeActivity.class);
            } else if (articleType == 4) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", linkedNewsInfo.getString("link"));
            } else if (articleType == 1) {
                //图集
                intent = new Intent(context, ImageViewActivity.class);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putInt("countPraise", 0);
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));

            } else if (articleType == 2 && context.getResources().getBoolean(R.bool
                    .isUseNewOriginalVideDetails)) {
                // Type 2 reaches the video detail page only when the resource flag is set;
                // otherwise it falls through to the final news detail branch.
                intent = new Intent(context, VideoDetailsActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                bundle.putString("article_type", String.valueOf(2));
            } else if (articleType == 3) {
                intent = new Intent(context, NewsSpecialActivity.class);
                bundle.putString("specialTitle", linkedNewsInfo.getString("ti"));
                bundle.putString("linkID", "" + linkedNewsInfo.getInt("id"));
                bundle.putString("fileID", "" + linkedNewsInfo.getInt("aid"));
            } else if (articleType == 6) {

                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources()
                        .getString(R.string.isLivingShowVideo))) {
                    intent = new Intent(context, LivingPicListItemDetailActivity.class);

                } else {
                    intent = new Intent(context, LivingListItemDetailActivity.class);
                }
                SeeLiving seeLiving = new SeeLiving();
                String id = linkedNewsInfo.getInt("aid") + "";
                if (!StringUtils.isBlank(id)) {
                    seeLiving.fileId = "" + id;
                } else {
                    seeLiving.fileId = "" + linkedNewsInfo.getInt("id");
                }
                seeLiving.linkID = "" + linkedNewsInfo.getInt("id");
                seeLiving.title = linkedNewsInfo.getString("ti");
                bundle.putSerializable("seeLiving", seeLiving);
                bundle.putString("aid", "" + linkedNewsInfo.getInt("aid"));
            } else if (articleType == 7) {
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
            } else if (articleType == 8) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
            } else if (articleType == 9) {

                intent = new Intent(context, HomeActivity.class);

            } else if (articleType == 10) {
                intent = new Intent(context, HomeActivity.class);
            } else if (articleType == 16) {
                intent = new Intent(context, LinkPoliticalDetailActivity.class);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putInt("column_id", linkedNewsInfo.getInt("id"));
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                bundle.putString("news_abstract", linkedNewsInfo.getString("ti"));
                bundle.putBoolean("isMyPolitical", true);
            } else if (articleType == 21) {

                // The small-video player opens with an empty list, position 0 and the id as aid,
                // so it starts from that single item.
                intent = new Intent(context, SmallVideoListPlayerActivity.class);

                bundle.putSerializable("dataMapList", new ArrayList<Column>());
                bundle.putInt("currentPostion", 0);
                bundle.putString("aid", linkedNewsInfo.getInt("id") + "");
                bundle.putString("columnID", "0");
                bundle.putSerializable("currentColumn", null);
            } else if (articleType == 23) {
                //报料回复
                intent = new Intent(context, LinkBaoliaoDetailActivity.class);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putInt("column_id", linkedNewsInfo.getInt("id"));
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                bundle.putString("news_abstract", linkedNewsInfo.getString("ti"));
            } else if (articleType == 102) {
                intent = new Intent(context, AskBarPlusDetailActivity.class);
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", linkedNewsInfo.getInt("aid"));
                bundle.putString("article_type", String.valueOf(101));
            } else if (articleType == 103) {
                intent = new Intent(context, HomeActivity.class);
            } else if (articleType == 104) {
                intent = new Intent(context, TopicDetailActivity.class);
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", linkedNewsInfo.getInt("aid"));
                bundle.putString("article_type", String.valueOf(102));
            } else if (articleType == 105) {
                //话题+详情页
                intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                bundle.putString("topicID", "" + linkedNewsInfo.getInt("aid"));
                bundle.putString("topicTitle", linkedNewsInfo.getString("ti"));
                bundle.putInt("discussID", linkedNewsInfo.getInt("aid"));
                bundle.putString("newsTitle", linkedNewsInfo.getString("ti"));
                bundle.putString("columnFullName", linkedNewsInfo.getString("ti"));
                bundle.putBoolean("isFromTopicDetail", true);
            } else if (articleType == 106) {
                int i_sub = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                if (i_sub == 0) {
                    intent = new Intent(context, SubDetailActivityK.class);
                    Logger.e("zzz", "SubDetailActivityK得到订阅的样式值：" + i_sub);

                } else {
                    Logger.e("zzz", "NewSubDetailActivityK得到订阅的样式值：" + i_sub);
                    intent = new Intent(context, NewSubDetailActivityK.class);
                }
                bundle.putString("cid", "" + linkedNewsInfo.getInt("id"));//订阅的栏目id
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                bundle.putString("columnFullName", linkedNewsInfo.getString("ti"));
                bundle.putString("click_from", "service_h5");
            } else if (articleType == 107) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", linkedNewsInfo.getString("link"));
            } else if (articleType == 108) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", linkedNewsInfo.getString("link"));
            } else if (articleType == 109) {
                //邀请码
                int uid = 0;
                String inviteCode = "";
                int invite = 0;
                Account account = getAccountInfo();
                if (account != null) {
                    uid = account.getUid();
                    inviteCode = account.inviteCode;
                    invite = account.getInviteNum();
                }
                // The invite URL joins the server base URL, the sid resource and the account's
                // uid, code and invite count, with 0 and empty values when logged out; uid 7, code
                // AB and 3 invites give .../invitecode?sid=S&uid=7&code=AB&inviteNum=3.
                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                String mUrlStr = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + uid + "&code=" +
                        inviteCode
                        + "&inviteNum=" + invite;
                try {

                    String gt_deviceid = "";

                    // The push client id, when present, becomes xky_deviceid and is signed with
                    // CryptoUtil.sign; both parameters are appended only if the URL carries
                    // neither yet.
                    if (!StringUtils.isBlank(PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {

                        Random rand = new Random();
                        int r = rand.nextInt(100);

                        gt_deviceid = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
                    }

                    String key = "YOUR_SIGN_KEY";
                    String xky_deviceid = gt_deviceid;
                    String xky_sign = CryptoUtil.sign(key, xky_deviceid);
                    Logger.d("NavigationDrawerFragment", "NavigationDrawerFragment" + "-" + "xky_deviceid-" + xky_deviceid);
                    if (!mUrlStr.contains("xky_deviceid") && !mUrlStr.contains("xky_sign")) {
                        mUrlStr = mUrlStr + "&xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;
                    }
                    // A non-empty inviteCode in the bundle is appended to the URL and also stored
                    // on ReaderApplication.
                    if (linkedNewsInfo.getString("inviteCode") != null && !linkedNewsInfo.getString
                            ("inviteCode").equals("")) {
                        mUrlStr = mUrlStr + "&inviteCode=" + linkedNewsInfo.getString("inviteCode");
                        ReaderApplication.getInstace().inviteCode = linkedNewsInfo.getString("inviteCode");
                    }


                } catch (Exception e) {
                    // A failure while signing or appending is caught and the URL is used as built
                    // so far.
                    e.printStackTrace();
                }

                intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                bundle.putString("url", mUrlStr);
                if (linkedNewsInfo.getString("inviteCode") != null && !linkedNewsInfo.getString("inviteCode").equals
                        ("")) {
                    bundle.putString("inviteCode", linkedNewsInfo.getString("inviteCode"));
                }
                bundle.putString("columnName", context.getResources().getString(R.string.share_invite_code));
                bundle.putString("isInviteCode", "1");
            } else if (articleType == 99) {
                //报纸详情页
                intent = new Intent(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putInt("column_id", 999999999);
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
                if (linkedNewsInfo.getString("json") != null && !linkedNewsInfo.getString("json").equals("")) {
                    bundle.putString("column_url", linkedNewsInfo.getString("json"));
                }
                bundle.putString("news_abstract", "");
            } else if (articleType == 20) {
                //活动详情页
                intent = new Intent(context, ActivitesDetailsActivity.class);
                // The activity page gets aid as its file id and the share picture as given.
                bundle.putString("activites_fileid", "" + linkedNewsInfo.getInt("aid"));
                bundle.putString("activites_sharePic", linkedNewsInfo.getString("sharePic"));
            } else if (articleType == 221 || articleType == 22) {
                //音频播放页
                intent = new Intent(context, AudioDialogActivity.class);
                // Types 221 and 22 share the audio player, with id as the column id and aid as the
                // playing item.
                bundle.putBoolean("isLinkInto", true);
                bundle.putString("columnID", "" + linkedNewsInfo.getInt("id"));
                bundle.putInt("playingID", linkedNewsInfo.getInt("aid"));
                bundle.putString("activites_sharePic", linkedNewsInfo.getString("sharePic"));
            } else if (articleType == 220) {
                //音频列表
                intent = new Intent(context, AudioContentActivity.class);
                bundle.putString("topTitle", linkedNewsInfo.getString("ti"));
                bundle.putString("columnName", linkedNewsInfo.getString("ti"));
                bundle.putString("columnID", "" + linkedNewsInfo.getInt("aid"));
                bundle.putString("parentColumnID", "" + linkedNewsInfo.getInt("id"));
                // getInt gives 0 for a missing ratio or allowShare key.
                bundle.putInt("ratio", linkedNewsInfo.getInt("ratio"));
                bundle.putString("colLifeBg", linkedNewsInfo.getString("colLifeBg"));
                // A blank click count is sent as "0" so the audio list always receives a value.
                if(!StringUtils.isBlank(linkedNewsInfo.getString("countClick"))) {
                    bundle.putString("clickCount", linkedNewsInfo.getString("countClick"));
                }else {
                    bundle.putString("clickCount", "0");
                }
                bundle.putString("total", linkedNewsInfo.getString("total"));
                bundle.putString("description", linkedNewsInfo.getString("description"));
                bundle.putInt("allowShare", linkedNewsInfo.getInt("allowShare"));
                bundle.putString("activites_sharePic", linkedNewsInfo.getString("sharePic"));
            }else{
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", linkedNewsInfo.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putString("news_title", linkedNewsInfo.getString("ti"));
            }
        } catch (Exception e) {
            e.printStackTrace();

            intent = new Intent(context, HomeActivity.class);

        }
        // The bundle is attached even when empty, as for the HomeActivity targets; NEW_TASK lets
        // the intent start from a non-activity context.
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Casts without checking the host; setTabHeight calls it only after confirming the host is a
     * HomeActivity.
     */
    public HomeActivity getHomeActivity(){
        return (HomeActivity) getActivity();
    }

    /***
     * 功能描述:HOMEKEY监听
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        // Only a reason equal to SYSTEM_HOME_KEY sets homePressed; TextUtils.equals returns false
        // for a missing reason instead of throwing.
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";// "home" 导航键
        String SYSTEM_HOME_KEY_LONG = "recentapps";// "recent apps" 导航键

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    Logger.i("onReceive", "按下了home键");
                    homePressed = true;
                }
            }
        }
    };
}
