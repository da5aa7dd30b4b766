/*
 * Plays a channel's videos: a player sits on top, with a two-column grid of episodes below it that
 * a ColumnDataLoader fills. The loader's first page arrives in showNextPage. It replaces
 * videoItems, selects item 0 and calls playProgramme, which tears down any AliyunVodPlayerView and
 * builds a new one through createPlayer. Later pages come from requestNextPage and are appended in
 * getNextData, using the paging state that showPageState stores. Player callbacks and lifecycle
 * hooks compare homeTabIndex and viewPagerIndex with the HomeActivity tab and ViewPager page to
 * decide whether to show, pause or release the player. In home-scroll mode, vertical drags on the
 * list slide an injected toolbar and bottom layout out of view or back in.
 */
package dskb.cn.dskbandroidphone.tvcast.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.DeviceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.callback.ColumnsPageView;
import dskb.cn.dskbandroidphone.crypto.ColumnDataLoader;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.tvcast.adapter.TvVideoDetailsAdapter;
import dskb.cn.dskbandroidphone.tvcast.bean.TvcastProgrammeBean;
import dskb.cn.dskbandroidphone.tvcast.presenter.TvcastProgrammePresenter;
import dskb.cn.dskbandroidphone.tvcast.view.TvcastProgrammeView;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.VolumeController;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * List content changes only through showNextPage, which replaces it, and getNextData, which
 * appends to it. Selection and playback follow selectedPosition together with the videoUrl,
 * videoCoverUrl and videoTitle fields.
 */
public class TvCastVideoDetailsFragment extends BaseFragment implements TvcastProgrammeView,ColumnsPageView {

    @BindView(R.id.tv_top_layout)
    RelativeLayout tv_top_layout;
    @BindView(R.id.tv_top_bg)
    ImageView tv_top_bg;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout; // 没有数据时显示的布局
    @BindView(R.id.player_layout)
    RelativeLayout player_layout; // 播放窗口布局
    @BindView(R.id.tvcast_parent_layout)
    LinearLayout tvcast_parent_layout;
    @BindView(R.id.video_list)
    XRecyclerView videoRecyclerView; // 播放窗口下方选集视频列表
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;// 等待控件
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error; // 错误显示的布局
    // 首页传递状态变量
    LinearLayout extraLayout;
    /**
     * Set only by the toolbar constructor; animateTopBars slides it by the same 46dp as the
     * toolbar.
     */
    LinearLayout bottomLayout;
    ValueAnimator scrollAnimator;
    /**
     * Raw touch coordinates from the list's touch listener, kept as whole pixels.
     */
    int touchDownY;
    int touchDownX;
    int touchMoveY;
    int touchMoveX;
    /**
     * The following header views are passed in by the second constructor and stay null when the
     * fragment is built without them.
     */
    View toolbarContainer;
    Toolbar toolbar;
    View spacerView;
    View statusBarSpacer;
    /**
     * Created and started in initViews. Refresh, next-page requests and the data callbacks of this
     * fragment all go through it.
     */
    ColumnDataLoader programmePresenter;
    TvVideoDetailsAdapter videoAdapter;
    /**
     * Null whenever no player exists. createPlayer assigns a new instance, while releasePlayer and
     * updatePlayerState(true) release it and set it back to null.
     */
    private AliyunVodPlayerView vodPlayerView;
    private ArrayList<TvcastProgrammeBean> programmes;//点播视频列表
    /**
     * Measured once in initViews. screenHeight includes the navigation bar height, and
     * applyOrientation uses both values to size the player frame.
     */
    private int screenWidth;
    private int screenHeight;

    public boolean isRefreshing = false;// 是否有下拉刷新
    public boolean isFirstLoad = false;
    public boolean isLoadingMore = false;// 是否有上拉加载更多
    /**
     * Read from the "column" argument. Its name becomes the bar title in TvCastDetailsActivity,
     * and it is converted to a NewColumn for the loader.
     */
    ColumnClassifyResponse.ColumnBean column;
    private TvcastProgrammePresenter presenter;
    /**
     * Replaced on every playProgramme call and unregistered in onDestroy.
     */
    private VolumeController volumeController;
    private int themeColorValue; // 主题色值
    private GradientDrawable loadingDrawable;
    /**
     * The application context is cast to ThemeData, so the application object must implement it.
     * themeGray and isWiFi are read from it on each use.
     */
    private ThemeData themeConfig = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Passed to the player's task-top check, and when true it stops onPrepared from making the
     * player view visible.
     */
    private boolean playerHidden;
    // 在首页的栏目储存的位置
    private int currentIndex = 0;
    /**
     * From the "isHomeScroll" argument, defaulting to false. It gates the header padding, drag
     * handling and autoScrollHeader.
     */
    boolean isHomeScroll = false;
    /**
     * Stays -1 without the "currentViewpagerIndex" argument, and is compared with the
     * NewsViewPagerFragment's current page to tell whether this page is on screen.
     */
    private int viewPagerIndex = -1; // 当前电视台所在viewpager的fragment中的位置
    /**
     * Index of the highlighted and playing item. Set from the "currentPostion" argument, reset to
     * 0 by showNextPage, advanced on completion and changed by item clicks.
     */
    private int selectedPosition = 0;
    /**
     * Set by loadVideo. The error listener uses it to decide whether the cover layout stays
     * visible.
     */
    private boolean isNetworkVideo = true; // 播放的视频是不是互联网,默认是
    public boolean hasMoreData = false; // 是否有下页数据
    /**
     * These values are overwritten by showPageState and sent back unchanged in requestNextPage.
     * pageSize is also passed to the duplicate filter in getNextData.
     */
    private int pageNo = 0; // 上一页的pageNo值
    private int pageSize = -1; // 分页大小(默认：每页多少条)
    private int columnId = 0; // 栏目ID
    int lastId = 0;
    /**
     * These three fields are what createPlayer loads, so callers set them before playProgramme.
     */
    private String videoUrl = "";
    public String videoCoverUrl = "";
    public String videoTitle = "";
    /**
     * Each entry holds the keys "videoUrl", "videoImgUrl" and "title". The adapter was built from
     * this list, and each change to it here is followed by notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> videoItems = new ArrayList<>(); //某一个频道的视频地址集合

    /**
     * Gives every grid cell half the horizontal spacing on both sides and the full vertical
     * spacing above it. With 10dp, two neighbouring cells end up 5dp + 5dp = 10dp apart, and
     * nothing is added below any item.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int horizontalSpacing;
        int verticalSpacing;
        public SpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            String log="==========>"+parent.getChildAdapterPosition(view);
            outRect.left = horizontalSpacing / 2;
            outRect.top = verticalSpacing;
            outRect.right = horizontalSpacing / 2;
        }
    }

    /**
     * Builds a vertical two-column grid with 10dp spacing, a load-more footer, pull-to-refresh and
     * load-more listeners, and a click listener that switches the playing video.
     */
    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        videoRecyclerView.setLayoutManager(gridLayoutManager);
        videoRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 10.0F), DensityUtils.dp2px(context, 10.0F)));

        videoAdapter = new TvVideoDetailsAdapter(context, videoItems);
        videoRecyclerView.setAdapter(videoAdapter);
        FooterView mLoadMoreFooterView = new FooterView(context);
        mLoadMoreFooterView.setTextView("查看更多新闻");
        videoRecyclerView.setFootView(mLoadMoreFooterView);
        // Load-more goes through requestNextPage with the stored paging state. Refresh resets
        // lastId to 0 before calling refreshData(false), so page requests made afterwards send 0
        // until showPageState reports a new value.
        videoRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {
                // load more data here
                Logger.info("NewsColumnRvListFragment","onLoadMore====");
                isRefreshing = false;
                isLoadingMore = true;
                requestNextPage();
            }

            @Override
            public void onRefresh() {
                isRefreshing = true;
                isLoadingMore = false;
                lastId = 0;
                programmePresenter.refreshData(false);
            }
        });
        // Clicking the item that is already selected is ignored. Otherwise the highlight moves and
        // the item's fields are copied before playProgramme, because createPlayer reads videoUrl,
        // videoCoverUrl and videoTitle rather than the position.
        videoAdapter.setOnItemClickListener(new TvVideoDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 切换播放视频
                if (selectedPosition != position) {
                    selectedPosition = position;
                    videoAdapter.setSelectedPosition(position);
                    videoAdapter.notifyDataSetChanged();
                    HashMap<String, String> hashMap = videoItems.get(position);
                    videoUrl = hashMap.get("videoUrl");
                    videoCoverUrl = hashMap.get("videoImgUrl");
                    videoTitle = hashMap.get("title");
                    playProgramme(position);
                }
            }
        });
        // Highlights the item chosen by the "currentPostion" argument before any data arrives.
        // showNextPage later resets the highlight to 0.
        videoAdapter.setSelectedPosition(selectedPosition);
    }

    /**
     * Shows the cover layout over the player. The first-frame and net-alert callbacks hide it
     * again.
     */
    private void showTopLayout() {
        tv_top_layout.setVisibility(View.VISIBLE);
    }


    /**
     * Routes the hardware volume keys to the music stream. Any previous controller is unregistered
     * first, because playProgramme calls this for every video switch and several controllers would
     * otherwise stay registered.
     */
    private void setupVolumeListener() {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (volumeController != null) {
            volumeController.unregister();
        }
        volumeController = new VolumeController(context);
        volumeController.register();
        volumeController.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int i) {
                Logger.info("tvcast", "volume change : " + i);
                if (vodPlayerView != null && vodPlayerView.getmControlView() != null) {
                    // A volume of 0 switches the control view to muted, and any other value
                    // switches it back on.
                    vodPlayerView.getmControlView().setVoiceOn(i != 0);
                }
            }
        });
    }

    /**
     * A brightness of 0 is ignored. Other values are scaled from 0–255 to the window's 0–1 range,
     * so 128 becomes about 0.502.
     */
    private void setWindowBrightness(int brightness) {
        if (brightness == 0) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    /**
     * Called from onConfigurationChanged. Immersive full-screen flags are set in both
     * orientations. Without a player nothing else changes.
     */
    private void applyOrientation(boolean isLandscape) {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (vodPlayerView != null) {
            if(getActivity()!=null&&getActivity() instanceof HomeActivity){
                ((HomeActivity)getActivity()).setTabViewVisible(!isLandscape);
            }

            // Landscape hides the home tab bar, uses a black background, stretches the player
            // frame to the screen ratio, sets the window full-screen and turns off ViewPager
            // swiping so horizontal gestures stay with the player.
            tvcast_parent_layout.setBackgroundColor(isLandscape ? Color.BLACK : Color.WHITE);
            if (isLandscape) {
                // The stored dimensions are divided as measured in initViews. For example,
                // screenWidth 1080 and screenHeight 2400 give a ratio of about 2.222.
                float ratio = (float) screenHeight / screenWidth;
                ratio_framelayout.setRatio(ratio,DensityUtils.px2dp(getActivity(),screenHeight));
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (activity instanceof HomeActivity&&((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setPagingEnabled(false);
                }
            }
            else {
                // Portrait goes back to a 16:9 frame (1.778) at full screen width, shows the
                // system UI, clears full-screen, puts the player in small mode and turns ViewPager
                // swiping back on.
                ratio_framelayout.setRatio(1.778F,DensityUtils.px2dp(getActivity(),screenWidth));
                ScreenUtils.showSystemUI(activity.getWindow().getDecorView());
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                vodPlayerView.applyScreenMode(AliyunScreenMode.Small, false);
                if (activity instanceof HomeActivity&&((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setPagingEnabled(true);
                }


            }
            // Runs in both orientations after the frame and window have changed.
            vodPlayerView.refreshScreenMode();
        }
    }

    /**
     * Updated only when the list's scroll state changes. autoScrollHeader reads it and clears it
     * after its one-time offset.
     */
    boolean isAtTop = true;
    int initialTopOffset = 0;

    /**
     * Kept in fields so the next animateTopBars call can cancel or keep a running slide.
     */
    ObjectAnimator topBarAnimator = null;
    ObjectAnimator bottomBarAnimator = null;

    @Override
    protected int getLayoutId() {
        return R.layout.tv_cast_video_details_layout;
    }


    private float tempOffset = 0f;
    private float lastDragY = 0f;

    protected void onDataPrepare() {

    }

    protected void onDataReady() {

    }

    /**
     * Coordinates of the previous move event rather than the touch-down point. Each ACTION_MOVE
     * compares against them and then overwrites them.
     */
    int dragStartY=0;
    int dragStartX=0;
    // 动画状态
    private void animateTopBars(int scrollFlag, int animFlag, int y) {
        // 重新获取主题色
        if(toolbar!=null) {
            // themeGray 1 selects the gray colour, 0 parses themeColor, and any other value falls
            // back to the default theme colour. Color.parseColor throws IllegalArgumentException
            // for a string it cannot parse.
            if (themeConfig.themeGray == 1) {
                themeColorValue = getResources().getColor(R.color.one_key_grey);// 灰色
            } else if (themeConfig.themeGray == 0) {
                themeColorValue = Color.parseColor(themeConfig.themeColor);// 自定义色值
            } else {
                themeColorValue = getResources().getColor(R.color.theme_color);// 默认颜色
            }
            String logScroll=animFlag+"<==========>"+y;

            // 关闭之前的动画; the top bar's own runs on unless the direction turns.
            ObjectAnimator previousTopBarAnimator = topBarAnimator;
            // The running top animation is cancelled only when the requested direction differs
            // from isZoom. An upward drag while isZoom is already true leaves the hide animation
            // running instead of restarting it on every move event.
            if (topBarAnimator != null && topBarAnimator.isRunning() && (animFlag - y < 0) != ReaderApplication.getInstace().isZoom){
                topBarAnimator.cancel();
            }
            // The bottom animation is cancelled every time and rebuilt from the layout's current
            // translationY, so a reversal continues from wherever the layout currently sits.
            if (bottomBarAnimator != null && bottomBarAnimator.isRunning()) {
                bottomBarAnimator.cancel();
            }
            if(scrollAnimator!=null&&scrollAnimator.isRunning()){
                scrollAnimator.cancel();
            }
            // 手指上滑时隐藏工具栏，否则显示
            if (animFlag - y < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // Slides the toolbar up by 46dp, the same height that is used for the list
                    // padding and the bottom layout.
                    topBarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46.0F));
                    ViewGroup.LayoutParams params = toolbarContainer.getLayoutParams();
                    topBarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // 隐藏toolbar后将占位布局显示出来
                            statusBarSpacer.setVisibility(View.VISIBLE);
                            // setSystemUiVisibility replaces the decor view's whole flag set with
                            // this single light-status-bar flag.
                            if (DeviceUtils.supportsLightStatusBar()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams params = toolbarContainer.getLayoutParams();
                // 显示toolbar后将占位布局隐藏
                if (ReaderApplication.getInstace().isZoom) {
                    topBarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    topBarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            statusBarSpacer.setVisibility(View.GONE);
                            if (DeviceUtils.supportsStableLayout()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }


            // The identity check keeps an unchanged animator from being started again on every
            // move event.
            if (topBarAnimator != null && topBarAnimator != previousTopBarAnimator) {
                topBarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime)).start();
                topBarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is updated only after the top-bar branches above have read its old value.
            // Updating it earlier would make the show and hide checks see the new state and skip
            // the toolbar.
            if (animFlag - y < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomBarAnimator = ObjectAnimator.ofFloat(
                        bottomLayout,
                        "translationY",
                        bottomLayout.getTranslationY(),
                        -DensityUtils.dp2px(context, 46.0F));
            } else {
                bottomBarAnimator = ObjectAnimator.ofFloat(
                        bottomLayout,
                        "translationY",
                        bottomLayout.getTranslationY(),
                        0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (bottomBarAnimator != null) {
                bottomBarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomBarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomBarAnimator.start();
            }
        }

    }


    /**
     * Order matters here. Screen size and theme colour come first because the loading indicators
     * and player use them. homeTabIndex is recorded before the loader starts and before any player
     * callback compares it.
     */
    @Override
    protected void initViews() {
        noDataLayout.setVisibility(View.GONE);
        measureScreenSize();
        // 设置主题色
        if (themeConfig.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);// 灰色
        } else if (themeConfig.themeGray == 0) {
            // The same three-way colour choice as in animateTopBars, applied to the list's loading
            // colour, a bordered loading drawable and the progress indicator.
            themeColorValue = Color.parseColor(themeConfig.themeColor);// 自定义色值
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);// 默认颜色
        }
        videoRecyclerView.setLoadingColor(themeColorValue);
        loadingDrawable = DrawableUtils.createShape(8, Color.TRANSPARENT, themeColorValue, 2);
        avloadingprogressbar.setIndicatorColor(themeColorValue);

        // homeTabIndex is captured once here. Later checks compare it with
        // HomeActivity.currentIndex to know whether this fragment's tab is still the current one.
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            homeTabIndex = activity.currentIndex;
        }

        Column columnTemp = ExchangeColumnBean.exchangeNewColumn(column);
        // showNextPage uses videoAdapter, which initRecyclerView creates just below.
        programmePresenter = new ColumnDataLoader(context, this, columnTemp, readApp);
        programmePresenter.start();
        showTopLayout(); // 显示播放器顶部布局
        // 初始化列表
        initRecyclerView();

        // The header offsets apply only in home-scroll mode when the isScroll resource is true.
        // The top padding keeps the first row clear of the overlaid header: 86dp plus the status
        // bar with the toolbar header, otherwise 46dp plus the status bar.
        if(isHomeScroll&&context.getResources().getBoolean(R.bool.isScroll)){
            if (toolbar != null
                    && currentIndex == 0
                    && getString(R.string.isShowToolsBarHeader).equals("1")) {
                videoRecyclerView.setPadding(0, DensityUtils.dp2px(context, 86.0F) + getStatusBarHeight(), 0, 0);
                // Returning false lets the RecyclerView still handle the touch and scroll. For
                // example, a previous point of (300, 500) and a new one of (305, 470) give an X
                // change of 5 (under 20) and a Y change of 30 (over 20), so animateTopBars hides
                // the bars.
                videoRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        float dragOffset = event.getY(); // 手指当前的y坐标
                        float currentY = toolbar.getTranslationY();//当前toolbar的纵向位移
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: // 手指按下
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                lastDragY = touchDownY;
                                dragStartY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE: // 手指在屏幕上移动
                                touchMoveY = (int) event.getY();
                                touchMoveX = (int) event.getX();
                                String moveLog = dragStartY + "Action_up" + touchMoveY + "<==========>" + (touchMoveY - dragStartY);
                                if(Math.abs(touchMoveX -dragStartX)<20&&Math.abs(touchMoveY -dragStartY)>20) {
                                    animateTopBars(0, touchMoveY, dragStartY);
                                }
                                lastDragY=dragOffset;
                                // The baseline moves on every move event, including small ones, so
                                // a drag triggers only when a single move event covers more than
                                // 20px vertically.
                                dragStartY=touchMoveY;
                                dragStartX=touchMoveX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                videoRecyclerView.setPadding(0, DensityUtils.dp2px(context, 46.0F) + getStatusBarHeight(), 0, 0);
            }
        }
        // After each scroll state change, isAtTop becomes true exactly when the list cannot scroll
        // further up.
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollUp=recyclerView.canScrollVertically(-1);
                isAtTop=!canScrollUp;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }
    /**
     * When the list is at the top while the header is hidden, the list is scrolled by 46dp once.
     * isAtTop is then cleared, so this does not repeat until the scroll state changes again.
     */
    @Override
    protected void autoScrollHeader() {
        if(isHomeScroll) {
            if (toolbar != null
                    && currentIndex == 0
                    && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (isAtTop&&ReaderApplication.getInstace().isZoom) {
                    videoRecyclerView.scrollBy(0, DensityUtils.dp2px(context, 46.0F));
                    isAtTop = false;
                }
            }
        }
    }

    /**
     * The position argument is not read. The player loads whatever the videoUrl, videoCoverUrl and
     * videoTitle fields hold, so callers set them first. The old player is released before a new
     * one is attached.
     */
    private void playProgramme(int position) { // 播放当前选中的视频
        releasePlayer();
        if (activity instanceof TvCastDetailsActivity) {
            ((TvCastDetailsActivity) activity).setBarTitle(column.getColumnName());
        }
        showTopLayout(); // 显示播放器顶部布局
        createPlayer(); // 创建播放器
        setupVolumeListener(); // 监听手机音量变化
    }
    /**
     * Releases the player, empties its container and clears the reference, so the next
     * createPlayer builds a new instance from scratch.
     */
    private void releasePlayer() {
        if (vodPlayerView != null) {
            vodPlayerView.release();
            player_layout.removeAllViewsInLayout();
            vodPlayerView = null;
        }
    }
    /**
     * Appends a loaded page. Calls arriving after detach or without a context are dropped. Only
     * items returned by StringUtils.filterNewItems are added, and an exception while filtering
     * leaves the list unchanged. An empty page hides the list only when nothing has been loaded.
     * Load-more always finishes, and the list is marked as having no more data exactly when the
     * page is empty, so 0 items stops further loading while 3 items keeps it enabled.
     */
    @Override
    public void getNextData(ArrayList<HashMap<String, String>> hashMaps) {
        if(isDetached()||context==null)return;
        if (hashMaps.size() > 0) {
            Logger.d(BaseConstants.TAG,
                    BaseConstants.TAG + "-getNextData-" + hashMaps.size());
            try {
                ArrayList<HashMap<String, String>> hashMapArrayList = StringUtils.filterNewItems(videoItems, hashMaps, pageSize);
                if (hashMapArrayList.size() > 0) {
                    videoItems.addAll(hashMapArrayList);
                    videoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if(videoItems.size()==0) {
                videoRecyclerView.setVisibility(View.GONE);
            }
        }
        if (videoRecyclerView != null) {
            videoRecyclerView.loadMoreComplete();
        }
        if (videoRecyclerView != null&&!isDetached()&&isAdded()&&!isRemoving()) {
            videoRecyclerView.setNoMore(hashMaps.size() > 0 ? false : true);
        }
    }

    /**
     * Sends the pageNo, pageSize, columnId and lastId last stored by showPageState. Before the
     * first showPageState call these are 0, -1, 0 and 0.
     */
    private void requestNextPage() {
        programmePresenter.loadNextData(true, pageNo,
                pageSize, columnId,lastId);
    }
    /**
     * The loader reports its paging position here, and requestNextPage sends these values back on
     * the next load.
     */
    @Override
    public void showPageState(boolean isHasMoreData, int pageNo,
                               int pageSize,  int columnId, int lastId) {
        this.hasMoreData = isHasMoreData;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.columnId = columnId;
        this.lastId = lastId;
    }

    /**
     * Returns null while no player exists, for example after release or before the first
     * createPlayer.
     */
    public AliyunVodPlayerView getPlayerView() {
        return vodPlayerView;
    }

    /**
     * isStop true releases the player. isStop false shows the surface only when this fragment's
     * page is current: in HomeActivity with a ViewPager the page index must match, otherwise the
     * pager is paused; without a ViewPager the home tab must match. In TvCastDetailsActivity the
     * surface is always shown. Without a player, a non-stop call creates one.
     */
    public void updatePlayerState(boolean isStop){
        if(vodPlayerView!=null) {
            if(isStop){
                vodPlayerView.release();
                player_layout.removeAllViewsInLayout();
                vodPlayerView = null;
            }
            else{
                if(getActivity()instanceof HomeActivity) {
                    NewsViewPagerFragment f = ((HomeActivity) getActivity()).getCurrentNewsViewPagerFragment();
                    if(f!=null&&f instanceof NewsViewPagerFragment){
                        if (f.getCurrentPosition() == viewPagerIndex) {
                            vodPlayerView.showSurface();
                        }else{
                            vodPlayerView.pauseIfSurfaceReady();
                        }
                    }else{
                        int currentIndex1 = ((HomeActivity) getActivity()).currentIndex;
                        if (homeTabIndex == currentIndex1) {
                            vodPlayerView.showSurface();
                        }
                    }
                }
                else if(getActivity() instanceof TvCastDetailsActivity){
                    vodPlayerView.showSurface();
                }
            }
            Logger.info("tvcast", "状态：" + (vodPlayerView!=null?vodPlayerView.getPlayerState():"已销毁"));
            // When getPlayerState returns -1 or 1, the player is released even on a resume
            // request.
            if(vodPlayerView!=null&&(vodPlayerView.getPlayerState() == -1|| vodPlayerView.getPlayerState() == 1)) {
                Logger.info("tvcast","暂停的时候，正在初始化，只能销毁");
                vodPlayerView.release();
                player_layout.removeAllViewsInLayout();
                vodPlayerView = null;
            }
        }
        else{
            if(!isStop) {
                createPlayer();
            }
        }
    }


    @Override
    public void showColumnPage(NewColumn newColumn) {

    }

    @Override
    public void showColumnWithSubColumns(NewColumn newColumn, ArrayList<NewColumn> columns) {

    }

    /**
     * Shows the surface only when the player exists and is not already playing.
     */
    public void startPlayback() {
        if (vodPlayerView != null && !vodPlayerView.isPlaying()) {
            vodPlayerView.showSurface();
        }
    }

    /**
     * Hides the current player view and controls until onPrepared shows them again, and puts the
     * placeholder cover back. On WiFi the cover is fetched with Glide, using img2 when isNetwork
     * is true and img1 otherwise (createPlayer passes the same URL for both). Without a player,
     * only videoUrl and isNetworkVideo are updated and no source is set.
     */
    public void loadVideo(String url,String img1,String img2,String title,boolean isNetwork) {
        if(vodPlayerView!=null&&vodPlayerView.getPlayerView()!=null&&vodPlayerView.getmControlView()!=null) {
            vodPlayerView.getPlayerView().setVisibility(View.GONE);
            vodPlayerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        videoUrl = url;
        tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
        tv_top_layout.setVisibility(View.VISIBLE);
        if(!themeConfig.isWiFi){
            tv_top_bg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        }
        else {
            String url2=isNetwork?img2:img1;
            Glide.with(context).load(url2).priority(Priority.IMMEDIATE).placeholder(R.drawable.holder_big_169).dontAnimate().into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> drawableTransition) {
                    tv_top_bg.setImageDrawable(drawable);
                }
            });
            // Gray mode also desaturates the cover, but only on the WiFi path.
            if (themeConfig.themeGray == 1) {
                GrayFilter.applyGray(tv_top_bg);
            }
        }
        UrlSource source = new UrlSource();
        source.setUri(videoUrl);
        isNetworkVideo = isNetwork;
        if (vodPlayerView != null) {
            PlayerConfig playerConfig = vodPlayerView.getPlayerConfig();
            // Network timeout is 5000, with one retry after a failure. The config is written back
            // before setUrlSource so it applies to this source.
            playerConfig.mNetworkTimeout = 5000;
            //失败后重试次数
            playerConfig.mNetworkRetryCount = 1;
            vodPlayerView.setPlayerConfig(playerConfig);
            source.setTitle(title);
            vodPlayerView.setUrlSource(source, isNetwork); // 设置播放源
        }
    }
    /**
     * Reads "column", "currentIndex", "currentViewpagerIndex" and "currentPostion" (key spelled as
     * shown) only when present, so missing keys keep the field defaults. "isHomeScroll" defaults
     * to false.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        if (getArguments().containsKey("column")) { // 当前子栏目的json
            column = (ColumnClassifyResponse.ColumnBean) getArguments().getSerializable("column");
        }
        if (getArguments().containsKey("currentIndex")) {
            currentIndex = getArguments().getInt("currentIndex");
        }
        if (getArguments().containsKey("currentViewpagerIndex")) {
            viewPagerIndex = getArguments().getInt("currentViewpagerIndex");
        }
        if (getArguments().containsKey("currentPostion")) {
            selectedPosition = getArguments().getInt("currentPostion");
        }
        isHomeScroll = getArguments().getBoolean("isHomeScroll", false);
    }
    /**
     * Stores the programme list and hides the error layout. The grid itself is fed from
     * videoItems, not from this list.
     */
    @Override
    public void showProgrammeList(ArrayList<TvcastProgrammeBean> programmes) {
        layout_error.setVisibility(View.GONE);
        this.programmes = programmes;
    }
    @Override
    public void showSvaPrograms(List<TvcastProgrammeBean.SvaListBean> programmes) {
    }
    @Override
    public void setRefreshState(boolean isLoadingAll, boolean isRefresh) {
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showCloseApp() {

    }

    /**
     * Delivers the first page or a refreshed one. Calls made while the fragment is not attached or
     * is being removed are dropped. Selection resets to 0. A non-empty page replaces videoItems
     * and starts playing item 0 through a new player. An empty page shows the no-data message,
     * clears the list and starts no player. Both paths refresh the highlight and end the
     * pull-to-refresh state.
     */
    @Override
    public void showNextPage(ArrayList<HashMap<String, String>> hashMaps, boolean isLoadingAll, boolean isRefresh, boolean hasMore) {
        if (!isDetached() && isAdded() && !isRemoving()) {
            String log = "=================>" + hashMaps.toString();
            Logger.info("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());
            selectedPosition = 0;
            noDataLayout.setVisibility(View.GONE);
            noDataLayout.setBackgroundColor(Color.WHITE);
            if (hashMaps.size() > 0) {
                tv_no_data.setVisibility(View.GONE);
                iv_no_data.setVisibility(View.GONE);
                isRefreshing = false;
                videoItems.clear();
                videoItems.addAll(hashMaps);
                videoUrl = hashMaps.get(0).get("videoUrl");
                videoCoverUrl = hashMaps.get(0).get("videoImgUrl");
                videoTitle = hashMaps.get(0).get("title");
                playProgramme(0);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.VISIBLE);
                iv_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setText("暂时还没有内容");
                Logger.verbose("========", "dataLists的长度：" + hashMaps.size());
                videoItems.clear();
                videoItems.addAll(hashMaps);
            }
            videoAdapter.setSelectedPosition(selectedPosition);
            videoAdapter.notifyDataSetChanged();
            if (videoRecyclerView != null) {
                Logger.verbose("zzz", "key_news_column_update_time_");
                videoRecyclerView.refreshComplete();
            }
        }
    }



    /**
     * Builds a new player with the theme colour and gray flag, makes it the only child of
     * player_layout, and configures keep-screen-on, local caching under the device storage
     * directory, aspect-fit scaling and auto-play. It then registers the callbacks and finally
     * loads the current videoUrl, cover and title.
     */
    public void createPlayer() {
        vodPlayerView = new AliyunVodPlayerView(context, activity, themeColorValue, themeConfig.themeGray == 1, "");// 创建播放器
        player_layout.removeAllViews();
        player_layout.addView(vodPlayerView);
        if (vodPlayerView == null) return;

        vodPlayerView.setWhetherCheckTaskTop(playerHidden);
        // 屏幕保持亮起，无需定时灭屏
        vodPlayerView.setKeepScreenOn(true);
        // 开启本地缓存
        String sdCardDir = DeviceUtils.getStorageDir(ReaderApplication.getInstace().getApplicationContext());
        String saveDir = sdCardDir + "/video_save_cache";
        vodPlayerView.applyCacheConfig(true, saveDir, 3600, 300);
        // 设置缩放模式：默认上下黑边
        vodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        Fragment parentFragment = getParentFragment();
        // 设置自动播放
        vodPlayerView.setAutoPlay(true);
        // 设置视频准备完成监听
        vodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.info("tvcast", "===onPrepared==");
                if(vodPlayerView.getPlayerView() != null && vodPlayerView.getPlayerView().getVisibility() != View.VISIBLE && !playerHidden) {
                    vodPlayerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                boolean isHiddenTab=false;
                //判断是首页里面的电视台，还是根据页面上的单独的电视台
                if(getParentFragment()!=null&&getParentFragment() instanceof NewsViewPagerFragment){
                    if(((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()!=viewPagerIndex){
                        isHiddenTab=true;//是否隐藏
                    }
                }
                if(getParentFragment()!=null&&getParentFragment() instanceof TvCastParentFragment){
                    if(getParentFragment().getParentFragment()!=null&&getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){
                        if(homeTabIndex!=((HomeActivity) getActivity()).currentIndex){
                            isHiddenTab=true;
                        }
                        else{
                            if(((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() !=viewPagerIndex){
                                isHiddenTab=true;
                            }
                        }
                    }
                    else{
                        if(getActivity() instanceof HomeActivity){
                            int currentIndex1 = ((HomeActivity) getActivity()).currentIndex;
                            if(homeTabIndex!=currentIndex1){
                                isHiddenTab=true;
                            }
                        }
                    }
                }

                if (getUserVisibleHint() && !isHiddenTab) {
                    Logger.info("tvcast", "===onPrepared==开始播放，但是页面可见 当前电视在viewpagerfragment的index："+viewPagerIndex+";当前电视在根栏目的index:"+homeTabIndex);
                    startPlayback();
                } else {
                    updatePlayerState(true);
                    Logger.info("tvcast", "===onPrepared==开始播放，但是页面不可见 当前电视在viewpagerfragment的index："+viewPagerIndex+";当前电视在根栏目的index:"+homeTabIndex);
                }
            }
        });
        // The first rendered frame hides the cover. The same on-screen check then runs again, and
        // the player is released if the page has gone off screen while auto-play was starting.
        vodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                }
                Fragment parentFragment = getParentFragment();
                boolean isHiddenTab=false;
                if(parentFragment!=null&&getParentFragment() instanceof NewsViewPagerFragment){
                    if(((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()!=viewPagerIndex){
                        isHiddenTab=true;
                    }
                }
                if(getParentFragment()!=null&&getParentFragment() instanceof TvCastParentFragment){
                    if(getParentFragment().getParentFragment()!=null&&getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){
                        if(homeTabIndex!=((HomeActivity) getActivity()).currentIndex){
                            isHiddenTab=true;
                        }
                        else{
                            if(((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() !=viewPagerIndex){
                                isHiddenTab=true;
                            }
                        }
                    }
                    else{
                        if(getActivity() instanceof HomeActivity){
                            int currentIndex1 = ((HomeActivity) getActivity()).currentIndex;
                            if(homeTabIndex!=currentIndex1){
                                isHiddenTab=true;
                            }
                        }
                    }

                }
                if (getUserVisibleHint() && !isHiddenTab) {
                    Logger.info("tvcast","===onFirstFrameStart==开始播放，页面可见"+viewPagerIndex);
                }
                else {
                    updatePlayerState(true);
                    Logger.info("tvcast","===onFirstFrameStart==开始播放，但是页面不可见"+viewPagerIndex);
                }
            }
        });
        // Moves to the next item. For example, with 5 items at index 3, selectedPosition becomes 4
        // and that video plays. At index 4 it becomes 5, which is past the end, so nothing more
        // plays and the player stays in its paused state.
        vodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                vodPlayerView.showPausedState();
                selectedPosition++;
                if (selectedPosition <= videoItems.size() - 1) {
                    HashMap<String, String> hashMap = videoItems.get(selectedPosition);
                    videoUrl = hashMap.get("videoUrl");
                    videoCoverUrl = hashMap.get("videoImgUrl");
                    videoTitle = hashMap.get("title");
                    videoAdapter.setSelectedPosition(selectedPosition);
                    videoAdapter.notifyDataSetChanged();
                    playProgramme(selectedPosition);
                }
            }
        });
        // For network video the cover layout ends up hidden, and for other video it stays visible.
        // The error message and code are logged.
        vodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.VISIBLE);
                    if (isNetworkVideo) {
                        tv_top_layout.setVisibility(View.GONE);
                    }
                }
                Logger.info("tvcast", tv_top_layout.getVisibility() + "===" + errorInfo.getMsg()+"----code:"+errorInfo.getCode());
            }
        });
        // Applies the brightness to the window and mirrors it in the player's control view.
        vodPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessChangeListener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                // 调节当前window亮度
                setWindowBrightness(brightness);
                // 调节控件显示值
                if (vodPlayerView != null) {
                    vodPlayerView.setScreenBrightness(brightness);
                }
            }
        });
        // Maps the player's 0–100 volume to the 0–1 range, so 40 becomes 0.4.
        vodPlayerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                float max = 100.0f;
                float v = volume / max;

                // 调节播放器内部音量, 同时更改控件显示
                vodPlayerView.setCurrentVolume(v);
            }
        });

        // A network-change alert hides the cover so that the alert shown by the player is not
        // covered.
        vodPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlert() {//网络变化时回调
                if (tv_top_layout !=null) {
                    tv_top_layout.setVisibility(View.GONE);
                }

            }
        });
        loadVideo(videoUrl,videoCoverUrl,videoCoverUrl,videoTitle,true);
    }

    /**
     * Returns the same reference as getPlayerView.
     */
    public AliyunVodPlayerView getVodPlayerView(){
        return vodPlayerView;
    }
    /**
     * Creates a player when none exists. Otherwise it shows or pauses the surface using the same
     * tab and page checks as the player callbacks, and in TvCastDetailsActivity it always shows
     * the surface.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(vodPlayerView!=null) {
            if (getActivity() instanceof HomeActivity) {
                if (getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null
                            && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        if (homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            if (((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() == viewPagerIndex) {
                                vodPlayerView.showSurface();
                            } else {
                                vodPlayerView.pauseIfSurfaceReady();
                            }
                        }
                    } else {
                        if (homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            // Without an enclosing ViewPager, the surface is shown only if the
                            // player view is not already visible.
                            if (vodPlayerView.getPlayerView().getVisibility() != View.VISIBLE) {
                                vodPlayerView.showSurface();
                            }
                        }
                    }
                } else if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                        if (((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() == viewPagerIndex) {
                            vodPlayerView.showSurface();
                        } else {
                            vodPlayerView.pauseIfSurfaceReady();
                        }
                    }
                } else {
                    int currentIndex1 = ((HomeActivity) getActivity()).currentIndex;
                    if (homeTabIndex == currentIndex1) {
                        vodPlayerView.showSurface();
                    }
                }
            } else if (getActivity() instanceof TvCastDetailsActivity) {
                vodPlayerView.showSurface();
            }
        }
        else{
            createPlayer();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Stays -1 unless initViews runs inside HomeActivity.
     */
    private int homeTabIndex=-1; //首页栏目位置
    private int[] tabIndices = {-1,-1,-1}; //首页栏目位置

    /**
     * Releases the player before the view hierarchy is torn down. The reference itself is not
     * cleared here.
     */
    @Override
    public void onDestroyView() {
        if (vodPlayerView != null) {
            vodPlayerView.release();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                break;
        }
    }
    /**
     * Losing visibility releases the player. Becoming visible does nothing here, so onResume or a
     * caller of updatePlayerState(false) has to create or show the player again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            updatePlayerState(true);
        }
    }
    /**
     * Hiding the fragment releases the player in the same way as losing visibility.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            updatePlayerState(true);
        }
    }
    /**
     * Unregisters the volume controller that the last playProgramme call registered, and cancels
     * presenter requests when a presenter exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (volumeController != null) {
            volumeController.unregister();
        }
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    /**
     * Requires the host to deliver configuration changes to the fragment. Landscape and portrait
     * both go through applyOrientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Display.getSize reports the usable area, so the navigation bar height is added to the
     * height. For example, 1080 x 2160 with a 120px bar gives screenWidth 1080 and screenHeight
     * 2280.
     */
    private void measureScreenSize() {
        Display d = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y + ScreenUtils.getNavigationBarHeight(context);
    }

    /**
     * The framework re-creates fragments through this no-argument constructor. In that case all
     * header views stay null, and the toolbar drag handling is off.
     */
    public TvCastVideoDetailsFragment() {

    }
    /**
     * The header views are stored only when toolbar is non-null. Otherwise they all stay null,
     * which turns off animateTopBars and autoScrollHeader.
     */
    public TvCastVideoDetailsFragment(Toolbar toolbar, LinearLayout llUnderBanner,View toolbarContainer, LinearLayout extraLayout,View spacerView,int toolbarHeight,View statusBarSpacer) {

        if(toolbar!=null) {
            this.extraLayout = extraLayout;
            this.bottomLayout = llUnderBanner;
            this.toolbarContainer = toolbarContainer;
            this.toolbar = toolbar;
            this.spacerView=spacerView;
            this.initialTopOffset=toolbarHeight;
            this.statusBarSpacer=statusBarSpacer;
        }

    }


}
