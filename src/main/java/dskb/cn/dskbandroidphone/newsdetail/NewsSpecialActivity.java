/*
 * Shows a topic page made of one or more sub-columns of articles in a pull-to-refresh list, with a
 * header row holding a collapsible abstract, a cover image and a tab strip, plus a second tab
 * strip pinned above the list. initViews resolves theme colours and inflates the header, then
 * initData asks NewsDetailPresenter for the topic's article metadata and loadColumns for its
 * column tree. loadColumns either shows an empty list, pages one visible sub-column through
 * loadSpecialNews, or hands several sub-columns to the presenter, whose result reaches
 * getSpecialData to build one concatenated list and its tabs. Both strips share tabItemList, whose
 * pos values are list row indexes, and ScrollListener moves both strips as the list scrolls.
 * onMyRefresh drops every adapter so the next load recreates them, load-more pages only in
 * single-column mode, and a playing video is moved into fullscreenContainer on landscape and
 * handed back on portrait.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.NewsListBaseActivity;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.ArticleListBuilder;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsAdapter;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.adapter.SpecialNewsAdapter;
import dskb.cn.dskbandroidphone.newsdetail.adapter.SpecialRecyclerAdapter;
import dskb.cn.dskbandroidphone.newsdetail.bean.NewsSpecialDataResponse;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.presenter.NewsDetailPresenter;
import dskb.cn.dskbandroidphone.newsdetail.view.NewsDetailView;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.subscribe.adapter.SubAdapter;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.MyGridView;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.WordWrapView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class NewsSpecialActivity extends NewsListBaseActivity implements NewsDetailView, NewsListBaseActivity.ListLoadListener {

    /**
     * Root view whose drawing cache backs shareBitmap while a share screenshot exists;
     * distroyWxBitmap disables that cache and clears the bitmap, and does nothing unless both
     * fields are set.
     */
    private View captureView;
    /**
     * Calls returned by requestUserInfo in loadColumns; onDestroy cancels only element 0 and then
     * drops the array.
     */
    private Call[] columnCalls;
    /**
     * Full formatted abstract kept apart from the TextView, so the collapsed text can be cut from
     * it and the expanded text restored from it by any of the three toggle handlers.
     */
    private StringBuffer abstractBuffer;
    /**
     * Shared by the three toggle listeners in bindColumnDescription; each flips it after expanding
     * or collapsing, so they stay in step whichever control the user taps.
     */
    private boolean abstractExpanded = false;
    /**
     * Set in initViews to toolbar_icon_bg, or to themeColor when that resource equals theme_color,
     * and forced to white in gray mode (themeGray 1).
     */
    private int toolbarIconColor;
    /**
     * Resolved in initViews from themeData.themeGray: 1 gives one_key_grey, 0 parses
     * themeData.themeColor, any other value uses the theme_color resource. It tints the tab
     * strips, toggle text, loading spinner and the status bar after full-screen video.
     */
    private int themeColor;
    /**
     * Placeholder for the cover image: a bitmap file from AppPaths.imageDir when themeData names a
     * placeholder and the file exists, else the bundled holder_31 drawable.
     */
    private Drawable placeholderDrawable;
    /**
     * Screenshot taken by shareShow for the share dialog; it is the captureView drawing cache and
     * is recycled and nulled by distroyWxBitmap.
     */
    private Bitmap shareBitmap;
    private WordWrapView subColumnWordWrap;
    /**
     * Copied from readApp.screenHeight in initViews; the video-stop scroll listener installed by
     * loadColumns compares item window positions against it.
     */
    int screenHeight = 0;
    /**
     * Whole seconds since the epoch when initViews ran; onDestroy subtracts it from the end time
     * to report how long the page was viewed.
     */
    long viewStartTime = 0;
    /**
     * Created lazily in onDestroy, and only when the isOpenForce flag is on.
     */
    StatPresenter statsPresenter = null;
    List<Integer> positions = new ArrayList<>();
    int scrollDistance = 0;
    /**
     * First visible row seen by the last ScrollListener.onScroll; when it is unchanged the
     * tab-sync work is skipped.
     */
    int lastFirstVisibleItem;
    private int pageNo = 0;
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    /**
     * Tab index ScrollListener last pushed to both strips; -1 until it pushes one, so the first
     * match always moves the indicators.
     */
    int selectedIndex = -1;
    /**
     * Whole seconds of the last tab selection or unselection, written by all four tab listeners.
     */
    long lastTabClickTime = 0;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;

    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;

    @BindView(R.id.lv_special)
    ListViewOfNews lvSpecial;

    @BindView(R.id.top_tabLayout)
    TabLayout topTabLayout;

    @BindView(R.id.special_titile)
    TextView specialTitile;

    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;

    /**
     * Tab strip inside headerView that scrolls away with the list; topTabLayout is the pinned
     * copy, and both are filled from tabItemList and kept on the same index.
     */
    public TabLayout tabLayout;

    @BindView(R.id.content_init)
    AVLoadingIndicatorView contentInitProgressbar;

    /**
     * Horizontal strip in the header backed by SpecialRecyclerAdapter over tabItemList; its item
     * clicks jump the list to the entry's pos.
     */
    public RecyclerView recyclerViewSpecialSubColumn;
    /**
     * True while the user drives the list; tab listeners set it false so their own list jump does
     * not move the indicators, and ScrollListener sets it true again on a touch scroll.
     */
    public boolean isScroll = true;

    /**
     * 1 when the article metadata says sharing is off: getArticle hides both share buttons and
     * ScrollListener then never shows them again.
     */
    private int shareClosed;
    private int thumbsClosed;
    /**
     * From the "isFromGeTui" extra; back button, back key and right swipe call fromGetuiFinish
     * instead of finish when it is set.
     */
    private boolean fromGetui = false;
    public String columnFullName;
    private int columnId;
    private NewsDetailPresenter newsPresenter;
    private String fileId;
    private String specialTitleText;
    private String abstractText;
    /**
     * Column link id used by loadColumns and loadSpecialData; a usable "magic_window_id" extra
     * overrides it in handleIntentExtras.
     */
    private String linkId;
    LinearLayout imgSwitchLayout;
    private View headerView;
    ImageView switchImageView;
    private ImageView topImageView;
    private String columnImgUrl;
    private String titleImageUrl;
    private String sharePicUrl;
    /**
     * Paging cursor from the response's "recLastID" (0 when absent or null); onMyRefresh resets it
     * and onMyGetBootom sends it back.
     */
    int recLastId = 0;
    /**
     * fileID of the last article on the most recent page; with theRowNumber it tells
     * loadSpecialNews where the next page starts.
     */
    public int theLastFileID = 0;
    public int theRowNumber = 0;
    /**
     * Passed unchanged to each SubAdapter constructor.
     */
    private int pageNumber = 1;
    /**
     * From the news_list_style integer resource: 1 or 2 selects SubAdapter for the list, any other
     * value selects NewsAdapter.
     */
    private int listStyle = 0;
    public boolean isTop = false;
    /**
     * Set true only when the parent column's keyword JSON has hideReadCount 1, then handed to each
     * adapter created afterwards.
     */
    private boolean hideReadCount = false;
    /**
     * Articles of the single visible sub-column, shared with subAdapterMain or newsAdapter;
     * loadSpecialNews clears it on refresh and appends otherwise.
     */
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    /**
     * Articles of all non-empty sub-columns laid end to end, rebuilt by getSpecialData and shown
     * by subAdapterAlt or newsAdapterAlt.
     */
    private ArrayList<HashMap<String, String>> subNewsList = new ArrayList<>();
    /**
     * One entry per non-empty sub-column with "title" and "pos", the list row of its first
     * article; tabItemList is the shown copy, refilled from this list when an entry with pos -1 is
     * picked.
     */
    private ArrayList<HashMap<String, Object>> columnTabList = new ArrayList<>();
    ArrayList<HashMap<String, Object>> tabItemList = new ArrayList<>();
    /**
     * Adapter over specialDataList built only by the last branch of loadColumns.
     */
    private SpecialNewsAdapter specialAdapter;

    /**
     * SubAdapter over newsList for single-column mode with list style 1 or 2.
     */
    private SubAdapter subAdapterMain;

    /**
     * SubAdapter over subNewsList for multi-column mode with list style 1 or 2.
     */
    private SubAdapter subAdapterAlt;

    private TextView abstractTextView;

    private TextView abstractToggleText;

    private MyGridView subColumnGrid;
    private TextView columnNameView;
    private LinearLayout columnNameLayout;
    private RelativeLayout fullscreenContainer;
    FrameLayout abstractLayout;
    private LinearLayout specialTopLayout;

    private AliyunVodPlayerView videoPlayerView;

    NewsAdapter newsAdapter;
    SpecialRecyclerAdapter recyclerAdapter;

    /**
     * NewsAdapter over subNewsList for multi-column mode with the other list styles.
     */
    private NewsAdapter newsAdapterAlt;
    /**
     * True only in single-column mode; onMyGetBootom pages only then, and getSpecialData uses it
     * to set up the single-column adapter once.
     */
    private boolean hasSingleColumn = false;
    private SimpleAdapter gridAdapter;
    /**
     * Column id sent to loadSpecialNews: the only visible sub-column in loadColumns, or the last
     * non-empty entry in getSpecialData.
     */
    private String currentColumnId;
    /**
     * Calls returned by requestArticles; onDestroy cancels only element 0.
     */
    private Call[] listCalls;

    /**
     * Scratch list that getSpecialData rebuilds for each sub-column before appending it to
     * subNewsList.
     */
    ArrayList<HashMap<String, String>> currentArticleList;

    /**
     * The application context doubles as the shared theme settings; initViews casts it again if
     * this field is null.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    int listPosition = 0;
    public boolean isFirstB = false;
    /**
     * Overwritten with the list's scroll state by ScrollListener and set to 2 by onMyRefresh.
     */
    public int isFirst = 0;
    int lastSelectedTab = -1;


    /**
     * Back buttons on the toolbar and the header overlay take the same exit path; both share
     * buttons open the same dialog.
     */
    @OnClick({R.id.img_back, R.id.img_share, R.id.img_special_back, R.id.img_special_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.img_special_back:
                if (this.fromGetui) {
                    fromGetuiFinish();
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.img_special_share:
            case R.id.img_share:
                shareShow();
                return;

            default:
                return;
        }

    }

    /**
     * Checks the adapters in a fixed order (subAdapterMain, newsAdapter, newsAdapterAlt,
     * subAdapterAlt) and acts only on the first whose getPlayerView is non-null. Going full screen
     * detaches that player from its list row into fullscreenContainer and hides the header layout;
     * going small gives the parked view back through restorePlayerView. Each branch then sets the
     * player's screen mode, control view status and gesture flag to match.
     */
    private void updateVideoScreenMode(boolean isSmallScreen) {
        if (subAdapterMain != null && subAdapterMain.getPlayerView() != null) {
            if (isSmallScreen) {
                // A non-empty container means an earlier switch parked the player there, so it is
                // returned to its row; on a portrait change with nothing parked this step is
                // skipped.
                if (fullscreenContainer.getChildCount() > 0) {
                    fullscreenContainer.removeAllViews();
                    subAdapterMain.restorePlayerView(videoPlayerView);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    // Content draws behind the status bar.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    // A toolbar_status_color equal to theme_color means "follow the runtime
                    // theme", so themeColor replaces it; only this first branch does this check,
                    // the other three use themeColor directly.
                    int statusColor = getResources().getColor(R.color.toolbar_status_color);
                    if (statusColor == getResources().getColor(R.color.theme_color)) {
                        statusColor = this.themeColor;
                    }
                    if (statusColor == getResources().getColor(R.color.white)) {
                        // On a white bar MIUI gets the light status bar flag for dark icons; this
                        // replaces the flags set above.
                        if (DeviceUtils.isMiui()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    } else {
                        if (DeviceUtils.isMeizu()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                    // The colour is applied after the flag handling, so the white and non-white
                    // cases differ only in their system UI flags.
                    window.setStatusBarColor(statusColor);
                    // Clearing FLAG_FULLSCREEN brings the status bar back.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    // Before Lollipop the window has no setStatusBarColor, so ScreenUtils sets up
                    // the decor and status bar instead.
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    // A black status bar goes with the full-screen player; FLAG_FULLSCREEN below
                    // then hides the bar.
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AliyunVodPlayerView jzvdStd = subAdapterMain.getPlayerView();
                ((ViewGroup) jzvdStd.getParent()).removeAllViews();
                videoPlayerView = jzvdStd;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(jzvdStd);
            }

            // The same four steps close every branch: swap header and container visibility, then
            // tell the player its mode so its controls redraw, with gestures on only in full
            // screen.
            specialTopLayout.setVisibility(isSmallScreen ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isSmallScreen ? View.GONE : View.VISIBLE);
            subAdapterMain.getPlayerView().setScreenMode(isSmallScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterMain.getPlayerView().getmControlView().setScreenModeStatus(isSmallScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterMain.getPlayerView().refreshScreenMode();
            subAdapterMain.getPlayerView().setOpenGesture(!isSmallScreen);
        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isSmallScreen) {
                if (fullscreenContainer.getChildCount() > 0) {
                    fullscreenContainer.removeAllViews();
                    newsAdapter.restorePlayerView(videoPlayerView);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(themeColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AliyunVodPlayerView jzvdStd = newsAdapter.getPlayerView();
                ((ViewGroup) jzvdStd.getParent()).removeAllViews();
                videoPlayerView = jzvdStd;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(jzvdStd);
            }

            specialTopLayout.setVisibility(isSmallScreen ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isSmallScreen ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(isSmallScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isSmallScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isSmallScreen);
        } else if (newsAdapterAlt != null && newsAdapterAlt.getPlayerView() != null) {
            if (isSmallScreen) {
                if (fullscreenContainer.getChildCount() > 0) {
                    fullscreenContainer.removeAllViews();
                    newsAdapterAlt.restorePlayerView(videoPlayerView);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(themeColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AliyunVodPlayerView jzvdStd = newsAdapterAlt.getPlayerView();
                ((ViewGroup) jzvdStd.getParent()).removeAllViews();
                videoPlayerView = jzvdStd;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(jzvdStd);
            }

            specialTopLayout.setVisibility(isSmallScreen ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isSmallScreen ? View.GONE : View.VISIBLE);
            newsAdapterAlt.getPlayerView().setScreenMode(isSmallScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapterAlt.getPlayerView().getmControlView().setScreenModeStatus(isSmallScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapterAlt.getPlayerView().refreshScreenMode();
            newsAdapterAlt.getPlayerView().setOpenGesture(!isSmallScreen);
        } else if (subAdapterAlt != null && subAdapterAlt.getPlayerView() != null) {
            if (isSmallScreen) {
                if (fullscreenContainer.getChildCount() > 0) {
                    fullscreenContainer.removeAllViews();
                    subAdapterAlt.restorePlayerView(videoPlayerView);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(themeColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setupDecorView(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AliyunVodPlayerView jzvdStd = subAdapterAlt.getPlayerView();
                ((ViewGroup) jzvdStd.getParent()).removeAllViews();
                videoPlayerView = jzvdStd;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(jzvdStd);
            }

            specialTopLayout.setVisibility(isSmallScreen ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isSmallScreen ? View.GONE : View.VISIBLE);
            subAdapterAlt.getPlayerView().setScreenMode(isSmallScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterAlt.getPlayerView().getmControlView().setScreenModeStatus(isSmallScreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterAlt.getPlayerView().refreshScreenMode();
            subAdapterAlt.getPlayerView().setOpenGesture(!isSmallScreen);
        }

    }

    /**
     * Tints through DrawableCompat so the tint works on old API levels; callers must use the
     * returned wrapper, not the drawable they passed in.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Requests one page of a single column starting after the (recId, lastFileId, lastRowNumber)
     * cursor, where (0, 0, 0) means the first page, and stores the new cursor from the reply.
     * Callers must have set up the adapter that matches listStyle, since onSuccess writes into it
     * without a null check.
     */
    private void loadSpecialNews(int recId, String columnId, int lastFileId, int lastRowNumber) {
        // The shared retry counter is reset so this request starts with a fresh retry budget.
        RequestManager.getInstance().retryCount = 0;
        this.listCalls = RequestManager.getInstance().requestArticles(recId, columnId, lastFileId, lastRowNumber, new RequestCallback<String>() {
            @Override
            public void onFail(String msg) {
                // On failure the spinner still goes away and the list shows whatever rows it
                // already had.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.onRefreshComplete();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String str) {
                try {
                    HashMap map = new HashMap();
                    // Only a body containing "list" is parsed; otherwise the map stays empty and
                    // the builder gets nothing to turn into articles.
                    if (!StringUtils.isBlank(str) && str.contains("list")) {
                        JSONObject json = new JSONObject(str);
                        String articlesJson = json.getString("list");
                        // A missing rowNumber or a body that is not JSON throws here; the catch
                        // below swallows it, the list keeps its rows, and the spinner and refresh
                        // state are still cleared after the catch.
                        Integer rowNumber = Integer.valueOf(json.getInt("rowNumber"));
                        if (!StringUtils.isBlank(articlesJson)) {
                            map.put("version", "0");
                            map.put("hasMore", Boolean.valueOf(true));
                            map.put("articles", articlesJson);
                        }
                        map.put("rowNumber", rowNumber);
                    }
                    // A refresh replaces the list; a load-more keeps old rows and appends the new
                    // page after them.
                    if (NewsSpecialActivity.this.isRefresh) {
                        NewsSpecialActivity.this.newsList.clear();
                    }
                    ArrayList articles = ArticleListBuilder.buildArticleList(map, 0);
                    JSONObject recLastJson = new JSONObject(str);
                    // An absent or JSON-null recLastID resets the cursor to 0 instead of keeping
                    // the value from the previous page.
                    if (!recLastJson.isNull("recLastID")) {
                        NewsSpecialActivity.this.recLastId = recLastJson.optInt("recLastID", 0);
                    } else {
                        NewsSpecialActivity.this.recLastId = 0;
                    }
                    if (articles != null && articles.size() > 0) {
                        NewsSpecialActivity.this.newsList.addAll(articles);
                        // The cursor comes from the last article: a page ending with fileID "5231"
                        // sets theLastFileID to 5231 and theRowNumber to the response's rowNumber,
                        // and onMyGetBootom sends both back.
                        HashMap lastArticle = (HashMap) articles.get(articles.size() - 1);
                        if (lastArticle != null && lastArticle.containsKey("fileID")) {
                            NewsSpecialActivity.this.theLastFileID = Integer.parseInt((String) lastArticle.get("fileID"));
                            NewsSpecialActivity.this.theRowNumber = ((Integer) map.get("rowNumber")).intValue();
                        }
                        // Ten or more articles is taken as a full page, so the footer offers more;
                        // a page of 7 turns it off.
                        if (articles.size() >= 10) {
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }

                        // Which adapter gets the shared newsList follows listStyle, the same rule
                        // used when the adapter was created.
                        if (NewsSpecialActivity.this.listStyle == 1 || NewsSpecialActivity.this.listStyle == 2) {
                            subAdapterMain.setDataList(newsList);
                            subAdapterMain.notifyDataSetChanged();
                        } else {
                            newsAdapter.setDataList(newsList);
                            newsAdapter.notifyDataSetChanged();
                        }
                        Logger.d(activityName, activityName + (articles.size() + " , theLastFileID:" + NewsSpecialActivity.this.theLastFileID + ",theRowNumber:" + NewsSpecialActivity.this.theRowNumber));
                    } else {
                        // An empty page ends paging but leaves the rows already loaded.
                        addFootViewForListView(false);
                    }
                } catch (Exception e) {

                }
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.special_title);
    }

    /**
     * Fetches the column tree for linkId and picks a mode from the parent column and its visible
     * sub-columns: none visible or the parent hidden gives an empty list, one gives single-column
     * paging, and several go to loadSpecialData. It also reads hideReadCount from the parent's
     * keyword JSON and, when newsAdapter exists, installs a scroll listener that stops its video
     * once the playing row leaves the screen.
     */
    private void loadColumns() {
        this.columnCalls = RequestManager.getInstance().requestUserInfo(this.linkId, "", new RequestCallback<String>() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String str) {

                if (str != null && str.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(str);
                    if (columnsResponse != null) {
                        NewColumn column = columnsResponse.column;
                        ArrayList<NewColumn> columns = columnsResponse.columns;
                        ArrayList<NewColumn> visibleColumns = new ArrayList<>();
                        // Sub-columns whose isHide is non-zero are dropped before counting, so two
                        // columns with one hidden count as one.
                        for (int i = 0; i < columns.size(); i++) {
                            NewColumn newColumn = columns.get(i);
                            if (newColumn.isHide == 0) {
                                visibleColumns.add(newColumn);
                            }
                        }
                        String keyword = column.keyword;
                        // The keyword is a JSON object; only {"hideReadCount":1} turns the flag
                        // on, malformed text is ignored, and nothing here sets it back to false.
                        if (!StringUtils.isBlank(keyword)) {
                            try {
                                if (1 == new JSONObject(keyword).getInt("hideReadCount")) {
                                    NewsSpecialActivity.this.hideReadCount = true;
                                }
                            } catch (Exception e) {
                            }
                        }
                        // The parent is hidden or has nothing visible: the header gets an empty
                        // NewsAdapter, no articles are requested and the footer is turned off.
                        if (column.isHide != 0 || visibleColumns.size() <= 0) {
                            hideLoading();
                            try {

                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            lvSpecial.addHeaderView(headerView);
                            NewsSpecialActivity.this.newsAdapter = new NewsAdapter(NewsSpecialActivity.this.activity, new ArrayList<HashMap<String, String>>(), 0, ExchangeColumnBean.exchangeNewColumn(column));
                            NewsSpecialActivity.this.lvSpecial.setAdapter(newsAdapter);
                            NewsSpecialActivity.this.newsAdapter.setHideReadCount(NewsSpecialActivity.this.hideReadCount);
                            NewsSpecialActivity.this.bindColumnDescription(column);
                            columnNameLayout.setVisibility(View.GONE);
                            lvSpecial.setVisibility(View.VISIBLE);
                            lvSpecial.onRefreshComplete();
                            NewsSpecialActivity.this.addFootViewForListView(false);

                        } else if (visibleColumns.size() == 1) {
                            NewsSpecialActivity.this.hasSingleColumn = true;
                            if (NewsSpecialActivity.this.listStyle == 1 || NewsSpecialActivity.this.listStyle == 2) {
                                if (NewsSpecialActivity.this.subAdapterMain == null) {
                                    try {

                                        if (headerView != null) {
                                            lvSpecial.removeHeaderView(headerView);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    lvSpecial.addHeaderView(headerView);
                                    NewsSpecialActivity.this.subAdapterMain = new SubAdapter(NewsSpecialActivity.this.activity, null, NewsSpecialActivity.this.newsList, 0, ExchangeColumnBean.exchangeNewColumn(column), NewsSpecialActivity.this.pageNumber, NewsSpecialActivity.this.listStyle, true);
                                    NewsSpecialActivity.this.lvSpecial.setAdapter(subAdapterMain);
                                    NewsSpecialActivity.this.lvSpecial.setDividerHeight(0);
                                    subAdapterMain.setHideReadCount(NewsSpecialActivity.this.hideReadCount);
                                }
                            } else if (NewsSpecialActivity.this.newsAdapter == null) {

                                try {

                                    if (headerView != null) {
                                        lvSpecial.removeHeaderView(headerView);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                NewsSpecialActivity.this.lvSpecial.addHeaderView(headerView);
                                NewsSpecialActivity.this.newsAdapter = new NewsAdapter(NewsSpecialActivity.this.activity, NewsSpecialActivity.this.newsList, 0, ExchangeColumnBean.exchangeNewColumn(column));
                                NewsSpecialActivity.this.lvSpecial.setAdapter(newsAdapter);
                                NewsSpecialActivity.this.newsAdapter.setHideReadCount(NewsSpecialActivity.this.hideReadCount);
                            }
                            // The single sub-column's id becomes the paging target and the first
                            // page is requested from an empty cursor.
                            NewsSpecialActivity.this.currentColumnId = "" + visibleColumns.get(0).columnID;
                            NewsSpecialActivity.this.bindColumnDescription(column);
                            columnNameLayout.setVisibility(View.GONE);
                            NewsSpecialActivity.this.setColumnName(visibleColumns.get(0));
                            NewsSpecialActivity.this.loadSpecialNews(0, NewsSpecialActivity.this.currentColumnId, 0, 0);
                            Logger.d(activityName, activityName + (",hideReadCountFromServer-0:" + NewsSpecialActivity.this.hideReadCount));
                        } else if (visibleColumns.size() > 1) {

                            // Several visible sub-columns: the presenter loads all of them at once
                            // and the result arrives in getSpecialData, which builds the tabs.
                            NewsSpecialActivity.this.newsPresenter.loadSpecialData(linkId, getString(R.string.zhuantiTopCountType), this);
                        } else {

                            try {

                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            lvSpecial.addHeaderView(headerView);
                            NewsSpecialActivity.this.specialAdapter = new SpecialNewsAdapter(NewsSpecialActivity.this, NewsSpecialActivity.this.activity, specialDataList);
                            NewsSpecialActivity.this.specialAdapter.setHideReadCount(NewsSpecialActivity.this.hideReadCount);
                            NewsSpecialActivity.this.lvSpecial.setAdapter(specialAdapter);
                            NewsSpecialActivity.this.hasSingleColumn = false;
                            columnNameLayout.setVisibility(View.GONE);
                            NewsSpecialActivity.this.newsPresenter.loadSpecialData(linkId, getString(R.string.zhuantiTopCountType), this);
                            Logger.d(activityName, activityName + (",hideReadCountFromServer-1:" + NewsSpecialActivity.this.hideReadCount));
                        }

                        // This listener is installed only when newsAdapter exists; getSpecialData
                        // later sets ScrollListener on the same list in its place.
                        if (NewsSpecialActivity.this.lvSpecial != null && NewsSpecialActivity.this.newsAdapter != null) {
                            NewsSpecialActivity.this.lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    if (NewsSpecialActivity.this.newsAdapter != null && NewsSpecialActivity.this.newsAdapter.isPlayingVideo()) {
                                        View topVideoView = NewsSpecialActivity.this.newsAdapter.getPlayingItemView();
                                        if (topVideoView != null) {
                                            int[] iArr = new int[2];
                                            topVideoView.getLocationInWindow(iArr);
                                            // A playing row whose top sits at or above the window
                                            // top, or at or below screenHeight, counts as off
                                            // screen: with screenHeight 1920 a top at y -5 or 1920
                                            // stops the player.
                                            if (iArr[1] <= 0 || iArr[1] >= NewsSpecialActivity.this.screenHeight) {
                                                NewsSpecialActivity.this.newsAdapter.stopPlayer();
                                                Logger.i("newsColumnListFragment adapter onScroll", "\u5411\u4e0a\u6ed1\u52a8 \u4e0d\u53ef\u89c1\u4e86\uff0c\u5c06\u5176\u6b63\u5728\u64ad\u653e\u7684\u89c6\u9891\u5173\u95ed\u6389");
                                            }
                                        }
                                        View bottomVideoView = NewsSpecialActivity.this.newsAdapter.getPlayingItemBottomView();
                                        if (bottomVideoView != null) {
                                            int[] iArr2 = new int[2];
                                            bottomVideoView.getLocationInWindow(iArr2);
                                            // The row's bottom part is checked only against the
                                            // lower edge, so a row sliding off the bottom also
                                            // stops playback.
                                            if (iArr2[1] >= NewsSpecialActivity.this.screenHeight) {
                                                NewsSpecialActivity.this.newsAdapter.stopPlayer();
                                                Logger.i("newsColumnListFragment adapter onScroll", "\u5411\u4e0b\u6ed1\u52a8 \u4e0d\u53ef\u89c1\u4e86\uff0c\u5c06\u5176\u6b63\u5728\u64ad\u653e\u7684\u89c6\u9891\u5173\u95ed\u6389");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the column's abstract collapsed to two lines with an arrow to expand it, or hides the
     * abstract block when the description is blank, then loads the cover image. Each call sets new
     * click listeners on the toggle text, the arrow layout and the arrow image, replacing any set
     * by an earlier call.
     */
    private void bindColumnDescription(NewColumn newColumn) {
        if (newColumn.description == null || newColumn.description.trim().equals("")) {
            this.abstractTextView.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        } else {
            this.abstractLayout.setVisibility(View.VISIBLE);
            this.abstractTextView.setVisibility(View.VISIBLE);
            // formatTitle can reduce a non-blank description to an empty string; the block is then
            // hidden even though the text view stays visible.
            if (!StringUtils.formatTitle(newColumn.description, this.activity).equals("")) {
                this.abstractTextView.setText(StringUtils.formatTitle(newColumn.description, this.activity));
            } else {
                abstractLayout.setVisibility(View.GONE);
            }
            this.abstractBuffer = new StringBuffer(StringUtils.formatTitle(newColumn.description, this.activity));
            // Line counts exist only after layout, so the collapse waits for the next layout pass;
            // the listener removes itself first so it runs once per binding.
            this.abstractTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    NewsSpecialActivity.this.abstractTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (NewsSpecialActivity.this.abstractTextView.getLineCount() > 2) {
                        // getLineEnd(1) is the offset where the second line ends; four characters
                        // are dropped for the ellipsis, so a second line ending at offset 48 shows
                        // 44 characters plus "...".
                        String str = NewsSpecialActivity.this.abstractBuffer.subSequence(0, NewsSpecialActivity.this.abstractTextView.getLayout().getLineEnd(1) - 4) + "...";
                        NewsSpecialActivity.this.abstractTextView.setText(str);
                        NewsSpecialActivity.this.abstractToggleText.setText(NewsSpecialActivity.this.getResources().getString(R.string.special_abstract_show));
                        // Only the arrow is offered for expanding; the toggle text gets its label
                        // but stays hidden.
                        NewsSpecialActivity.this.abstractToggleText.setVisibility(View.GONE);
                        NewsSpecialActivity.this.switchImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        NewsSpecialActivity.this.switchImageView.setVisibility(View.VISIBLE);
                        NewsSpecialActivity.this.imgSwitchLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Abstracts of two lines or fewer are shown whole and every toggle control is
                    // hidden.
                    NewsSpecialActivity.this.abstractToggleText.setVisibility(View.GONE);
                    NewsSpecialActivity.this.switchImageView.setVisibility(View.GONE);
                    NewsSpecialActivity.this.imgSwitchLayout.setVisibility(View.GONE);
                }
            });
            this.abstractToggleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // FastClickGuard drops rapid repeat taps, and abstractExpanded stays unchanged
                    // for them.
                    if (!FastClickGuard.isFastClick()) {
                        if (!NewsSpecialActivity.this.abstractExpanded) {
                            NewsSpecialActivity.this.abstractTextView.setText(NewsSpecialActivity.this.abstractBuffer);
                            int lineCount = NewsSpecialActivity.this.abstractTextView.getLineCount();
                            // extra text reveals whether the full abstract ends exactly at a line end
                            String text = String.valueOf(NewsSpecialActivity.this.abstractBuffer) + "\u4f60\u597d";
                            NewsSpecialActivity.this.abstractTextView.setText(text);
                            if (lineCount < NewsSpecialActivity.this.abstractTextView.getLineCount()) {
                                // When the probe adds a line, the full text is shown with a
                                // trailing newline, which gives the expanded abstract one extra
                                // line; otherwise the full text is shown as is.
                                NewsSpecialActivity.this.abstractTextView.setText(String.valueOf(NewsSpecialActivity.this.abstractBuffer) + "\n");
                            } else {
                                NewsSpecialActivity.this.abstractTextView.setText(NewsSpecialActivity.this.abstractBuffer);
                            }
                            NewsSpecialActivity.this.abstractToggleText.setText(NewsSpecialActivity.this.getResources().getString(R.string.special_abstract_hide));
                        } else {
                            // This handler collapses at the end of the third line, getLineEnd(2),
                            // measured on the expanded layout: a third line ending at offset 90
                            // leaves 86 characters plus "...".
                            int lineEnd = NewsSpecialActivity.this.abstractTextView.getLayout().getLineEnd(2);
                            String text = NewsSpecialActivity.this.abstractBuffer.subSequence(0, lineEnd - 4) + "...";
                            NewsSpecialActivity.this.abstractTextView.setText(text);
                            NewsSpecialActivity.this.abstractToggleText.setText(NewsSpecialActivity.this.getResources().getString(R.string.special_abstract_show));
                        }
                        NewsSpecialActivity.this.abstractExpanded = !NewsSpecialActivity.this.abstractExpanded;
                    }
                }
            });
            // Handler for the arrow's container. Expanding also points the arrow up, tinted with
            // the theme colour; collapsing cuts back to two lines and restores the down arrow.
            this.imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FastClickGuard.isFastClick()) {
                        if (!NewsSpecialActivity.this.abstractExpanded) {
                            NewsSpecialActivity.this.abstractTextView.setText(NewsSpecialActivity.this.abstractBuffer);
                            int lineCount = NewsSpecialActivity.this.abstractTextView.getLineCount();
                            // extra text reveals whether the full abstract ends exactly at a line end
                            String text = String.valueOf(NewsSpecialActivity.this.abstractBuffer) + "\u4f60\u597d";
                            NewsSpecialActivity.this.abstractTextView.setText(text);
                            if (lineCount < NewsSpecialActivity.this.abstractTextView.getLineCount()) {
                                NewsSpecialActivity.this.abstractTextView.setText(String.valueOf(NewsSpecialActivity.this.abstractBuffer) + "\n");
                            } else {
                                NewsSpecialActivity.this.abstractTextView.setText(NewsSpecialActivity.this.abstractBuffer);
                            }
                            // themeColor is worked out again with the same rule as initViews
                            // before the arrow is tinted.
                            if (NewsSpecialActivity.this.themeData.themeGray == 1) {
                                NewsSpecialActivity.this.themeColor = NewsSpecialActivity.this.getResources().getColor(R.color.one_key_grey);
                            } else if (NewsSpecialActivity.this.themeData.themeGray == 0) {
                                NewsSpecialActivity.this.themeColor = Color.parseColor(NewsSpecialActivity.this.themeData.themeColor);
                            } else {
                                NewsSpecialActivity.this.themeColor = NewsSpecialActivity.this.getResources().getColor(R.color.theme_color);
                            }
                            Drawable drawable = NewsSpecialActivity.tintDrawable(NewsSpecialActivity.this.getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(NewsSpecialActivity.this.themeColor));
                            NewsSpecialActivity.this.switchImageView.setBackgroundDrawable(drawable);
                        } else {
                            int lineEnd = NewsSpecialActivity.this.abstractTextView.getLayout().getLineEnd(1);
                            String text = NewsSpecialActivity.this.abstractBuffer.subSequence(0, lineEnd - 4) + "...";
                            NewsSpecialActivity.this.abstractTextView.setText(text);
                            NewsSpecialActivity.this.switchImageView.setBackgroundDrawable(NewsSpecialActivity.this.getResources().getDrawable(R.drawable.special_bottom));
                        }
                        NewsSpecialActivity.this.abstractExpanded = !NewsSpecialActivity.this.abstractExpanded;
                    }
                }
            });
            // Same expand and collapse steps when the arrow image itself is tapped, but the cached
            // themeColor is used without working it out again.
            this.switchImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FastClickGuard.isFastClick()) {
                        if (!NewsSpecialActivity.this.abstractExpanded) {
                            NewsSpecialActivity.this.abstractTextView.setText(NewsSpecialActivity.this.abstractBuffer);
                            int lineCount = NewsSpecialActivity.this.abstractTextView.getLineCount();
                            // extra text reveals whether the full abstract ends exactly at a line end
                            String text = String.valueOf(NewsSpecialActivity.this.abstractBuffer) + "\u4f60\u597d";
                            NewsSpecialActivity.this.abstractTextView.setText(text);
                            if (lineCount < NewsSpecialActivity.this.abstractTextView.getLineCount()) {
                                NewsSpecialActivity.this.abstractTextView.setText(String.valueOf(NewsSpecialActivity.this.abstractBuffer) + "\n");
                            } else {
                                NewsSpecialActivity.this.abstractTextView.setText(NewsSpecialActivity.this.abstractBuffer);
                            }
                            Drawable drawable = NewsSpecialActivity.tintDrawable(NewsSpecialActivity.this.getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(NewsSpecialActivity.this.themeColor));
                            NewsSpecialActivity.this.switchImageView.setBackgroundDrawable(drawable);
                        } else {
                            int lineEnd = NewsSpecialActivity.this.abstractTextView.getLayout().getLineEnd(1);
                            String text = NewsSpecialActivity.this.abstractBuffer.subSequence(0, lineEnd - 4) + "...";
                            NewsSpecialActivity.this.abstractTextView.setText(text);
                            NewsSpecialActivity.this.switchImageView.setBackgroundDrawable(NewsSpecialActivity.this.getResources().getDrawable(R.drawable.special_bottom));
                        }
                        NewsSpecialActivity.this.abstractExpanded = !NewsSpecialActivity.this.abstractExpanded;
                    }
                }
            });
        }
        // Kept so shareShow can fall back to the column image when no title image was passed in.
        this.columnImgUrl = newColumn.imgUrl;
        // Without Wi-Fi the bundled holder image is shown instead of downloading; the gray filter
        // is applied only to the downloaded image.
        if (!this.themeData.isWiFi) {
            Glide.with(ReaderApplication.getInstace()).load(R.drawable.holder_31).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(this.placeholderDrawable).into(this.topImageView);
        } else {
            Glide.with(ReaderApplication.getInstace()).load(newColumn.imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(this.placeholderDrawable).into(this.topImageView);
            if (this.themeData.themeGray == 1) {
                GrayFilter.apply(this.topImageView);
            }
        }
    }

    private void setColumnName(NewColumn newColumn) {
        this.columnNameView.setText(newColumn.columnName);
    }

    private void setColumnNameText(String column) {
        this.columnNameView.setText(column);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.news_special_activity;
    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * Reads the launch extras. columnID stays 0 when absent, and a magic_window_id other than
     * null, "null" or empty replaces both linkId and fileId. fileId must parse as an int, since
     * initData and onDestroy pass it to Integer.valueOf.
     */
    @Override
    protected void handleIntentExtras(Bundle extras) {
        this.linkId = extras.getString("linkID");
        this.fileId = extras.getString("fileID");
        this.specialTitleText = extras.getString("specialTitle");
        this.abstractText = extras.getString("abstract");
        this.fromGetui = extras.getBoolean("isFromGeTui");
        this.titleImageUrl = extras.getString("titleImageUrl");
        this.sharePicUrl = extras.getString("share_pic");
        this.columnFullName = extras.getString("columnFullName");
        try {
            if (extras.containsKey("columnID")) {
                this.columnId = extras.getInt("columnID");
            }
            String stringExtra = getIntent().getStringExtra("magic_window_id");
            if (stringExtra != null && !stringExtra.equalsIgnoreCase("null") && stringExtra.length() > 0) {
                this.linkId = stringExtra;
                this.fileId = stringExtra;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * EventBus delivers this on the main thread. It turns off the root view's drawing cache,
     * recycles the screenshot, and shows a toast only when the event carries a non-blank message;
     * shareShow calls it with an empty message, so that call is silent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.BoolStringSecondEvent event) {
        if (event == null || this.captureView == null || this.shareBitmap == null) {
            return;
        }
        this.captureView.destroyDrawingCache();
        this.captureView.setDrawingCacheEnabled(false);
        if (!this.shareBitmap.isRecycled()) {
            this.shareBitmap.recycle();
            this.shareBitmap = null;
        }
        if (!StringUtils.isBlank(event.message)) {
            ToastUtil.show(this.activity, event.message);
        }

    }


    @Override
    protected void initViews() {
        // Seconds, not milliseconds, to match the end time onDestroy reports.
        this.viewStartTime = System.currentTimeMillis() / 1000;
        // On devices matched by DeviceUtils.isMeizu the layout is extended behind the status bar
        // from the start.
        if (DeviceUtils.isMeizu()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (this.themeData == null) {
            this.themeData = (ThemeData) ReaderApplication.applicationContext;
        }

        // A theme colour from the server config replaces the stored one; any failure reading the
        // config keeps the old value.
        try {
            String tex = readApp.configresponse.theme.themeColor;
            if (tex != null) {
                themeData.themeColor = tex;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-gray theme with no colour string cannot be parsed, so it falls back to mode 2,
        // which uses the resource colour.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        if (this.themeData.themeGray == 1) {
            this.themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (this.themeData.themeGray == 0) {
            // Color.parseColor throws on text that is not a colour, so themeData.themeColor must
            // hold a value such as "#E53333" whenever themeGray is 0.
            this.themeColor = Color.parseColor(this.themeData.themeColor);
        } else {
            this.themeColor = getResources().getColor(R.color.theme_color);
        }

        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            this.toolbarIconColor = themeColor;
        } else {
            this.toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        if (this.themeData.themeGray == 1) {
            this.toolbarIconColor = getResources().getColor(R.color.white);
        }

        // As above, a toolbar colour equal to theme_color means "use the runtime theme colour".
        int toolbarBgColor = getResources().getColor(R.color.toolbar_status_color);
        if (toolbarBgColor == getResources().getColor(R.color.theme_color)) {
            toolbarBgColor = themeColor;
        }
        toolbarLayout.setBackgroundColor(toolbarBgColor);
        // White icons and title are the default; the branch below replaces all three.
        imgBack.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        imgShare.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        specialTitile.setTextColor(getResources().getColor(R.color.white));

        // Icon colour on a theme-coloured toolbar: white, or toolbar_news_nomal_font_bg1 when the
        // toolbar itself is white so the icons stay visible. Any other toolbar colour gets icons
        // in the theme colour, e.g. a white toolbar with a red theme shows red icons.
        int bg = getResources().getColor(R.color.white);
        if (toolbarBgColor == getResources().getColor(R.color.white)) {
            bg = getResources().getColor(R.color.toolbar_news_nomal_font_bg1);
        }

        if (toolbarBgColor == themeColor) {
            imgBack.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(bg)));
            imgShare.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(bg)));
            specialTitile.setTextColor(bg);
        } else {
            imgBack.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(themeColor)));
            imgShare.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(themeColor)));
            specialTitile.setTextColor(themeColor);
        }

        applyStatusBarColorByType(1);
        this.screenHeight = readApp.screenHeight;
        this.contentInitProgressbar.setIndicatorColor(toolbarBgColor);

        // Read before any adapter is built, since every adapter choice below depends on it.
        this.listStyle = getResources().getInteger(R.integer.news_list_style);

        contentInitProgressbar.setVisibility(View.VISIBLE);

        this.newsPresenter = new NewsDetailPresenter(this);

        // The header is inflated without a parent; every lookup below except the last two reads
        // from it, and it is added to the list later by loadColumns or getSpecialData.
        this.headerView = LayoutInflater.from(this.activity).inflate(R.layout.news_special_top, (ViewGroup) null);
        this.abstractTextView = (TextView) this.headerView.findViewById(R.id.tv_special_abstract);
        this.abstractToggleText = (TextView) this.headerView.findViewById(R.id.tv_special_abstract_show);
        this.switchImageView = (ImageView) this.headerView.findViewById(R.id.special_img_switch);
        this.topImageView = (ImageView) this.headerView.findViewById(R.id.img_special_top);
        this.subColumnGrid = (MyGridView) this.headerView.findViewById(R.id.mygv_special_sub_column);
        this.recyclerViewSpecialSubColumn = (RecyclerView) this.headerView.findViewById(R.id.recyclerView_special_sub_column);
        this.tabLayout = (TabLayout) this.headerView.findViewById(R.id.tabLayout);
        this.subColumnWordWrap = (WordWrapView) this.headerView.findViewById(R.id.vg_special_sub_column);
        this.columnNameLayout = (LinearLayout) this.headerView.findViewById(R.id.ll_newlist_top_column_name);
        this.columnNameView = (TextView) this.headerView.findViewById(R.id.tv_special_sub_column_name);
        this.abstractLayout = (FrameLayout) this.headerView.findViewById(R.id.special_abstract_layout);
        this.imgSwitchLayout = (LinearLayout) this.headerView.findViewById(R.id.img_switch_layout);
        this.specialTopLayout = (LinearLayout) findViewById(R.id.special_top_layout);
        fullscreenContainer = (RelativeLayout) findViewById(R.id.fullscreen_container);
        // Hooks this activity up as the list's load listener, so pull-down calls onMyRefresh and
        // reaching the bottom calls onMyGetBootom.
        setListView(this.lvSpecial, this);
        this.abstractToggleText.setTextColor(themeColor);

        this.lvSpecial.setLoadingColor(themeColor);

        // The list stays hidden behind the spinner until a load result makes it visible.
        this.lvSpecial.setVisibility(View.GONE);
        if (this.themeData == null || StringUtils.isBlank(this.themeData.placeholderImg) || !new File(AppPaths.imageDir + "/bitmap_md31.png").exists()) {
            this.placeholderDrawable = this.activity.getResources().getDrawable(R.drawable.holder_31);
        } else {
            this.placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md31.png"));
        }


    }

    /**
     * Presenter callback with the topic's metadata. shareClosed and thumbsClosed change only when
     * the key holds a non-empty value, which must be an Integer for the cast; the abstract it
     * carries replaces the one from the intent and is used as share text.
     */
    @Override
    public void getArticle(HashMap map) {
        Object shareClosedValue;
        Object thumbsClosedValue;
        if (map != null) {
            shareClosedValue = map.get("shareClosed");
            thumbsClosedValue = map.get("thumbsClosed");
            if (shareClosedValue != null && !"".equalsIgnoreCase(shareClosedValue.toString())) {
                this.shareClosed = (Integer) map.get("shareClosed");
            }

            if (thumbsClosedValue != null && !"".equalsIgnoreCase(thumbsClosedValue.toString())) {
                this.thumbsClosed = (Integer) map.get("thumbsClosed");
            }

            if (map.get("abstract") != null) {
                this.abstractText = map.get("abstract").toString();
            }

            // Hiding both share buttons here holds, since ScrollListener leaves the share buttons
            // alone while shareClosed is 1.
            if (this.shareClosed == 1) {
                imgShare.setVisibility(View.INVISIBLE);
                imgSpecialShare.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * Builds the multi-column list. Every sub-column with articles becomes a tab whose pos is the
     * list row of its first article. Columns with articles are appended to
     * subNewsList.
     */
    @Override
    public void getSpecialData(HashMap<String, String> map) {
        Logger.d(activityName, activityName + "-getSpecialData-" + map);
        // A null or empty map skips all building; the footer and refresh steps after this block
        // still run.
        if (map != null && map.size() > 0) {
            String parentColumnJson = map.get("parentColumn");
            String columnDataListJson = map.get("columnDataList");
            NewColumn newColumn = NewColumn.objectFromData(parentColumnJson);
            // The list is cleared and then replaced by a new parse of columnDataList, so entries
            // from an earlier call do not survive.
            this.specialDataList.clear();
            this.specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataListJson);
            int i = 0;
            if (this.subNewsList != null) {
                this.subNewsList.clear();
            }
            if (this.columnTabList != null) {
                this.columnTabList.clear();
            }
            if (this.tabItemList != null) {
                this.tabItemList.clear();
            }
            HashMap<String, String> extraMap = new HashMap<>();
            int subCount = 0;
            // Tab positions are list row indexes; the first tab points at row 2 and each later tab
            // adds the previous column's article count. Columns with 3, 0 and 5 articles give tabs
            // at rows 2 and 5, and the empty column gets no tab.
            int position = 2;
            int filledIndex = 0;
            while (i < this.specialDataList.size()) {
                Gson gson = new Gson();
                String columnJson = gson.toJson(this.specialDataList.get(i).getColumn());
                String articlesJson = gson.toJson(this.specialDataList.get(i).getList());
                String columnName = this.specialDataList.get(i).getColumn().getColumnName();
                HashMap articleMap = new HashMap();
                if (!StringUtils.isBlank(articlesJson)) {
                    articleMap.put("version", "0");
                    articleMap.put("hasMore", true);
                    articleMap.put("articles", articlesJson);
                    articleMap.put("title", this.specialDataList.get(i).getColumn().getColumnName());
                    articleMap.put("special", columnJson);
                }
                // The first build only tests whether the column has articles; the list is built
                // again once "specialsub" holds the 1-based count of non-empty columns so far.
                this.currentArticleList = ArticleListBuilder.buildArticleList(articleMap, 0);
                if (this.currentArticleList != null && this.currentArticleList.size() > 0) {
                    subCount++;
                    // Overwritten by every non-empty column, so it ends as the index of the last
                    // one; the single-column path below uses it.
                    filledIndex = i;
                    articleMap.put("specialsub", subCount + "");
                    this.currentArticleList = ArticleListBuilder.buildArticleList(articleMap, 0);
                    if (this.currentArticleList.size() > 0) {
                        NewsSpecialDataResponse.ColumnEntity.objectFromData(columnJson);
                        for (int row = 0; row < this.currentArticleList.size(); row++) {

                            // Only the last article of each sub-column gets isflag "3".
                            if (row == this.currentArticleList.size() - 1) {
                                this.currentArticleList.get(row).put("isflag", "3");
                            }
                        }
                        this.subNewsList.addAll(this.currentArticleList);
                    }
                    HashMap<String, Object> tabItem = new HashMap<>();
                    tabItem.put("title", columnName);
                    tabItem.put("pos", Integer.valueOf(position));
                    this.columnTabList.add(tabItem);
                    position += this.currentArticleList.size();
                }
                i++;
            }

            if (this.columnTabList != null) {
                this.tabItemList.addAll(this.columnTabList);
            }
            // Zero tabs or more than one gives multi-column mode on subNewsList; exactly one tab
            // gives single-column mode, set up only once while hasSingleColumn is false.
            if (this.tabItemList == null || this.tabItemList.size() != 1) {
                this.hasSingleColumn = false;
                bindColumnDescription(newColumn);
                if (this.listStyle == 1 || this.listStyle == 2) {
                    if (this.subAdapterAlt == null) {


                        try {

                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        this.lvSpecial.addHeaderView(this.headerView);
                        // Existing multi-column adapters are kept; after onMyRefresh they are null
                        // and get rebuilt around the new subNewsList.
                        this.subAdapterAlt = new SubAdapter(this.activity, null, this.subNewsList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn), this.pageNumber, this.listStyle, true);
                        this.lvSpecial.setAdapter(this.subAdapterAlt);
                        this.lvSpecial.setDividerHeight(0);
                        this.subAdapterAlt.setHideReadCount(this.hideReadCount);
                    }
                } else if (this.newsAdapterAlt == null) {


                    try {

                        if (headerView != null) {
                            lvSpecial.removeHeaderView(headerView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.lvSpecial.addHeaderView(this.headerView);
                    this.newsAdapterAlt = new NewsAdapter(this.activity, this.subNewsList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn));
                    this.lvSpecial.setAdapter(this.newsAdapterAlt);
                    this.newsAdapterAlt.setHideReadCount(this.hideReadCount);
                }
                this.columnNameLayout.setVisibility(View.GONE);
            } else if (!this.hasSingleColumn) {
                this.hasSingleColumn = true;
                if (this.listStyle == 1 || this.listStyle == 2) {
                    if (this.subAdapterMain == null) {


                        try {

                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        this.lvSpecial.addHeaderView(this.headerView);
                        this.subAdapterMain = new SubAdapter(this.activity, null, this.newsList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn), this.pageNumber, this.listStyle, true);
                        this.lvSpecial.setAdapter(this.subAdapterMain);
                        this.lvSpecial.setDividerHeight(0);
                        this.subAdapterMain.setHideReadCount(this.hideReadCount);
                    }
                } else if (this.newsAdapter == null) {


                    try {

                        if (headerView != null) {
                            lvSpecial.removeHeaderView(headerView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.lvSpecial.addHeaderView(this.headerView);
                    this.newsAdapter = new NewsAdapter(this.activity, this.newsList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn));
                    this.lvSpecial.setAdapter(this.newsAdapter);
                    this.newsAdapter.setHideReadCount(this.hideReadCount);
                }
                // Paging starts from the column that has articles, and only when more than one
                // entry came back.
                if (this.specialDataList != null && this.specialDataList.size() > 1) {
                    // The column is round-tripped through Gson to read its id and name; that id
                    // becomes the paging target and the first page is loaded as in loadColumns.
                    NewsSpecialDataResponse.ColumnEntity filledColumn = NewsSpecialDataResponse.ColumnEntity.objectFromData(new Gson().toJson(this.specialDataList.get(filledIndex).getColumn()));
                    this.currentColumnId = filledColumn.getColumnID() + "";
                    bindColumnDescription(newColumn);
                    this.columnNameLayout.setVisibility(View.GONE);
                    setColumnNameText(filledColumn.getColumnName());
                    loadSpecialNews(0, this.currentColumnId, 0, 0);
                }
            }
            // The adapter receives the concatenated list and the number of non-empty sub-columns,
            // then redraws; extraMap is always empty here.
            if (this.listStyle == 1 || this.listStyle == 2) {
                if (this.subAdapterAlt != null) {
                    this.subAdapterAlt.setSpecialData(this.subNewsList, subCount);
                    this.subAdapterAlt.setExtraMap(extraMap);
                    this.subAdapterAlt.notifyDataSetChanged();
                }
            } else if (this.newsAdapterAlt != null) {
                this.newsAdapterAlt.setSpecialData(this.subNewsList, subCount);
                this.newsAdapterAlt.setExtraMap(extraMap);
                this.newsAdapterAlt.notifyDataSetChanged();
            }
            // The grid stays hidden but is still filled. SimpleAdapter binds each key to the view
            // id at the same index, so with one id only "title" is shown.
            this.subColumnGrid.setVisibility(View.GONE);
            this.gridAdapter = new SimpleAdapter(this,
                    this.tabItemList,
                    R.layout.special_sub_column_gridview_item,

                    new String[]{"title", "pos"},
                    new int[]{R.id.sp_sub_column_gv_item});

            this.subColumnGrid.setAdapter(this.gridAdapter);
            this.gridAdapter.notifyDataSetChanged();
            this.subColumnGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An entry with pos -1 restores the full tab list from columnTabList; any
                    // other entry jumps the list to its row.
                    if (((Integer) NewsSpecialActivity.this.tabItemList.get(position).get("pos")).intValue() == -1) {

                        NewsSpecialActivity.this.tabItemList.clear();
                        NewsSpecialActivity.this.tabItemList.addAll(NewsSpecialActivity.this.columnTabList);
                        NewsSpecialActivity.this.gridAdapter.notifyDataSetChanged();
                    } else {

                        NewsSpecialActivity.this.lvSpecial.setSelection(((Integer) NewsSpecialActivity.this.tabItemList.get(position).get("pos")).intValue());
                    }
                }
            });


            if (this.tabLayout != null) {
                // The header strip is cleared and rebuilt on every call, so a refresh does not add
                // duplicate tabs.
                this.tabLayout.removeAllTabs();
            }

            // A single sub-column needs no tabs, so the strip is hidden then.
            if (this.tabItemList != null && this.tabItemList.size() == 1) {
                this.tabLayout.setVisibility(View.GONE);
            } else if (this.tabItemList == null) {
                this.tabLayout.setVisibility(View.GONE);
            } else {
                this.tabLayout.setVisibility(View.VISIBLE);
            }

            for (int iTab = 0; iTab < this.tabItemList.size(); iTab++) {
                TabLayout.Tab tab = this.tabLayout.newTab();
                tab.setText(this.tabItemList.get(iTab).get("title").toString());
                this.tabLayout.addTab(tab);
            }

            this.tabLayout.setSelectedTabIndicatorColor(themeColor);

            // 0 is TabLayout.MODE_SCROLLABLE, so long column names scroll instead of being
            // squeezed.
            this.tabLayout.setTabMode(0);
            this.tabLayout.setTabTextColors(this.getResources().getColor(R.color.black), themeColor);
            // 35 is passed straight in as pixels for the margin on each side of every tab.
            this.setIndicatorWidth(this.tabLayout, 35);
            this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    NewsSpecialActivity.this.isScroll = false;
                    NewsSpecialActivity.this.lastTabClickTime = System.currentTimeMillis() / 1000;

                    for (int j = 0; j < NewsSpecialActivity.this.tabItemList.size(); ++j) {
                        if (NewsSpecialActivity.this.tabItemList.get(j).get("title").toString().equals(tab.getText().toString())) {
                            if (((Integer) NewsSpecialActivity.this.tabItemList.get(j).get("pos")).intValue() == -1) {
                                NewsSpecialActivity.this.tabItemList.clear();
                                NewsSpecialActivity.this.tabItemList.addAll(NewsSpecialActivity.this.columnTabList);
                            } else {
                                if (j == NewsSpecialActivity.this.tabItemList.size() - 1) {

                                    // Each branch moves both strips so the header copy and the
                                    // pinned copy show the same tab.
                                    NewsSpecialActivity.this.topTabLayout.setScrollPosition(j - 1 < 0 ? 0 : j - 1, j, true, true);
                                    NewsSpecialActivity.this.tabLayout.setScrollPosition(j - 1 < 0 ? 0 : j - 1, j, true, true);
                                } else if (j == 0) {

                                    NewsSpecialActivity.this.topTabLayout.setScrollPosition(j - 1 < 0 ? 0 : j - 1, 0, true, true);
                                    NewsSpecialActivity.this.tabLayout.setScrollPosition(j - 1 < 0 ? 0 : j - 1, 0, true, true);
                                } else {
                                    long now = System.currentTimeMillis() / 1000;
                                    NewsSpecialActivity.this.topTabLayout.setScrollPosition(j - 1 < 0 ? 0 : j, 0, true, true);
                                    NewsSpecialActivity.this.tabLayout.setScrollPosition(j - 1 < 0 ? 0 : j, 0, true, true);

                                }
                                // The tab's first article is placed 40dp below the list's top
                                // edge.
                                NewsSpecialActivity.this.lvSpecial.setSelectionFromTop(((Integer) NewsSpecialActivity.this.tabItemList.get(j).get("pos")).intValue(), DensityUtils.dp2px(NewsSpecialActivity.this.activity, 40.0F));
                            }
                        }
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Matches the tab that lost selection by title; for an ordinary entry it
                    // selects the same index in both strips and jumps the list to that entry's row
                    // at 44dp from the top.
                    for (int j = 0; j < NewsSpecialActivity.this.tabItemList.size(); j++) {
                        NewsSpecialActivity.this.lastTabClickTime = System.currentTimeMillis() / 1000;
                        if (NewsSpecialActivity.this.tabItemList.get(j).get("title").toString().equals(tab.getText().toString())) {
                            if (((Integer) NewsSpecialActivity.this.tabItemList.get(j).get("pos")).intValue() == -1) {
                                NewsSpecialActivity.this.tabItemList.clear();
                                NewsSpecialActivity.this.tabItemList.addAll(NewsSpecialActivity.this.columnTabList);
                                // recyclerAdapter is assigned near the end of this method, before
                                // any user tap can reach this listener.
                                NewsSpecialActivity.this.recyclerAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    // the strip has already selected the new tab: both strips follow it
                                    int selected = NewsSpecialActivity.this.tabLayout.getSelectedTabPosition();
                                    NewsSpecialActivity.this.tabLayout.getTabAt(selected).select();
                                    NewsSpecialActivity.this.topTabLayout.getTabAt(selected).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                NewsSpecialActivity.this.isScroll = false;
                                NewsSpecialActivity.this.lvSpecial.setSelectionFromTop(((Integer) NewsSpecialActivity.this.tabItemList.get(j).get("pos")).intValue(), DensityUtils.dp2px(NewsSpecialActivity.this.activity, 44.0F));
                            }
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


            if (this.topTabLayout != null) {
                // The pinned strip is rebuilt from the same tabItemList so both strips keep
                // identical indexes, which the tab listeners and ScrollListener rely on.
                this.topTabLayout.removeAllTabs();
            }

            for (int iTab = 0; iTab < this.tabItemList.size(); iTab++) {
                TabLayout.Tab tab = this.topTabLayout.newTab();
                tab.setText(this.tabItemList.get(iTab).get("title").toString());
                this.topTabLayout.addTab(tab);
            }
            this.topTabLayout.setSelectedTabIndicatorColor(themeColor);

            this.topTabLayout.setTabMode(0);
            this.topTabLayout.setTabTextColors(this.getResources().getColor(R.color.black), themeColor);
            this.setIndicatorWidth(this.topTabLayout, 35);
            // Same selection handling as the header strip: match by title, sync both strips, then
            // jump the list 40dp below its top edge.
            this.topTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    NewsSpecialActivity.this.isScroll = false;
                    NewsSpecialActivity.this.lastTabClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < NewsSpecialActivity.this.tabItemList.size(); i++) {

                        if (NewsSpecialActivity.this.tabItemList.get(i).get("title").toString().equals(tab.getText().toString())) {
                            if (((Integer) NewsSpecialActivity.this.tabItemList.get(i).get("pos")).intValue() == -1) {
                                NewsSpecialActivity.this.tabItemList.clear();
                                NewsSpecialActivity.this.tabItemList.addAll(NewsSpecialActivity.this.columnTabList);

                            } else {
                                if (i == NewsSpecialActivity.this.tabItemList.size() - 1) {

                                    NewsSpecialActivity.this.topTabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, i, true, true);
                                    NewsSpecialActivity.this.tabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, i, true, true);
                                } else if (i == 0) {

                                    NewsSpecialActivity.this.topTabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, 0, true, true);
                                    NewsSpecialActivity.this.tabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, 0, true, true);
                                } else {
                                    long now = System.currentTimeMillis() / 1000;
                                    NewsSpecialActivity.this.topTabLayout.setScrollPosition(i - 1 < 0 ? 0 : i, 0, true, true);
                                    NewsSpecialActivity.this.tabLayout.setScrollPosition(i - 1 < 0 ? 0 : i, 0, true, true);
                                }
                                NewsSpecialActivity.this.lvSpecial.setSelectionFromTop(((Integer) NewsSpecialActivity.this.tabItemList.get(i).get("pos")).intValue(), DensityUtils.dp2px(NewsSpecialActivity.this.activity, 40.0F));
                            }
                        }
                    }


                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Same unselection handling as the header strip, with the 44dp jump.
                    NewsSpecialActivity.this.lastTabClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < NewsSpecialActivity.this.tabItemList.size(); i++) {

                        if (NewsSpecialActivity.this.tabItemList.get(i).get("title").toString().equals(tab.getText().toString())) {
                            if (((Integer) NewsSpecialActivity.this.tabItemList.get(i).get("pos")).intValue() == -1) {
                                NewsSpecialActivity.this.tabItemList.clear();
                                NewsSpecialActivity.this.tabItemList.addAll(NewsSpecialActivity.this.columnTabList);
                                NewsSpecialActivity.this.recyclerAdapter.notifyDataSetChanged();
                            } else {

                                try {
                                    // the strip has already selected the new tab: both strips follow it
                                    int selected = NewsSpecialActivity.this.topTabLayout.getSelectedTabPosition();
                                    NewsSpecialActivity.this.tabLayout.getTabAt(selected).select();
                                    NewsSpecialActivity.this.topTabLayout.getTabAt(selected).select();
                                    NewsSpecialActivity.this.tabItemList.size();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                NewsSpecialActivity.this.isScroll = false;
                                NewsSpecialActivity.this.lvSpecial.setSelectionFromTop(((Integer) NewsSpecialActivity.this.tabItemList.get(i).get("pos")).intValue(), DensityUtils.dp2px(NewsSpecialActivity.this.activity, 44.0F));

                            }
                        }

                    }

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The pinned strip follows the same rule as the header strip: hidden for a single
            // sub-column.
            if (this.tabItemList != null && this.tabItemList.size() == 1) {
                this.topTabLayout.setVisibility(View.GONE);
            } else if (this.tabItemList == null) {
                this.topTabLayout.setVisibility(View.GONE);
            } else {
                this.topTabLayout.setVisibility(View.VISIBLE);
            }

            // Replaces the video-stop listener from loadColumns with one that swaps the button
            // sets and keeps the tab indicators on the current section.
            this.lvSpecial.setOnScrollListener(new ScrollListener(this));

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.recyclerViewSpecialSubColumn.setLayoutManager(layoutManager);

            if (this.tabItemList != null && this.tabItemList.size() == 1) {
                this.recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else if (this.tabItemList == null) {
                this.recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else {
                this.recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            }
            // The adapter shares the tabItemList instance, so the clear and addAll calls on it
            // show up after notifyDataSetChanged.
            this.recyclerAdapter = new SpecialRecyclerAdapter(this, tabItemList);
            this.recyclerViewSpecialSubColumn.setAdapter(recyclerAdapter);
            this.recyclerAdapter.setOnItemClickListener(new SpecialRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (((Integer) NewsSpecialActivity.this.tabItemList.get(position).get("pos")).intValue() == -1) {
                        NewsSpecialActivity.this.tabItemList.clear();
                        NewsSpecialActivity.this.tabItemList.addAll(NewsSpecialActivity.this.columnTabList);
                        NewsSpecialActivity.this.recyclerAdapter.notifyDataSetChanged();
                    } else {

                        NewsSpecialActivity.this.lvSpecial.setSelection(((Integer) NewsSpecialActivity.this.tabItemList.get(position).get("pos")).intValue());
                    }
                }
            });
            if (map.size() > 0) {
                this.contentInitProgressbar.setVisibility(View.GONE);
                this.lvSpecial.setVisibility(View.VISIBLE);
            }

        }
        // Multi-column mode has no load-more, so the footer is switched off after every result,
        // empty or not.
        addFootViewForListView(false);

        // After a refresh the list returns to its top and the pull-to-refresh indicator is closed.
        if (isRefresh) {

            this.listViewOfNews.setSelection(0);
            this.lvSpecial.onRefreshComplete();
        }


    }

    /**
     * Sizes each tab to its text plus margin pixels on each side, so the indicator matches the
     * label: text 120px wide with margin 35 takes 190px. It runs after the strip's next layout and
     * reads TabLayout's private slidingTabIndicator and the TabView's textView by reflection; if
     * either field is missing the error is printed and the tabs keep their size.
     */
    public void setIndicatorWidth(TabLayout tabLayout, int margin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {

                try {
                    Field f = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    f.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) f.get(tabLayout);

                    int dp10 = margin;

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);


                        Field textViewField = tabView.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);

                        TextView mTextView = (TextView) textViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);


                        int width = mTextView.getWidth();
                        // Before the first layout the text view has no width, so it is measured
                        // with unspecified size to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }


                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;

                        params.rightMargin = dp10;
                        params.leftMargin = dp10;


                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the spinner 700 ms later on a new Timer thread; the view change is posted back to the
     * UI thread, since views may only be touched there.
     */
    @Override
    public void hideLoading() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                NewsSpecialActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);


                    }
                });
            }
        }, 700);
    }

    @Override
    public void showLoading() {

        this.contentInitProgressbar.setIndicatorColor(this.themeColor);
        this.contentInitProgressbar.setVisibility(View.VISIBLE);

    }



    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Order: the article metadata is requested first, then the column tree that decides the list
     * mode, then the behaviour, read-status, event and show-analysis reports. fileId must parse as
     * an int.
     */
    @Override
    protected void initData() {
        this.newsPresenter.loadArticle(Integer.valueOf(this.fileId), this.columnId);
        loadColumns();
        commitJifenUserBehavior(Integer.valueOf(this.fileId));
        markReadStatus(Integer.valueOf(this.fileId));
        EventModel.getInstance().postEvent(this.fileId + "", "0", "0", "0", null);
        commitDataShowAnalysis(this.columnFullName, this.fileId);
    }

    /**
     * A right swipe leaves the page the same way the back button does.
     */
    @Override
    public void rightMoveEvent() {
        if (this.fromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Portrait means small screen and any other orientation means full screen for the video
        // player.
        boolean isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        this.updateVideoScreenMode(isPortrait);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is locked to portrait before super.onCreate, so the page is first laid
        // out in portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Page-stay tracking resumes only when a restart is pending for this same news id; a
            // fileId that is not a number is caught and printed.
            if (EventTracker.TrackingState.restartPending && EventTracker.TrackingState.newsId == Integer.valueOf(this.fileId).intValue()) {
                EventTracker.getInstance(readApp).resumeColumnStay("\u6587\u7ae0\u8be6\u60c5\u9875");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (this.statsPresenter == null) {
                this.statsPresenter = new StatPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            // The page view is reported as JSON in whole seconds: a start of 1000 and an end of
            // 1075 give a duration of 75.
            this.statsPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + this.fileId + "\",\"news_view_start\":\"" + this.viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - this.viewStartTime) + "\"}");
        }

        // The player to release is picked in a different order from updateVideoScreenMode:
        // subAdapterMain, subAdapterAlt, newsAdapter, then newsAdapterAlt.
        if (this.subAdapterMain != null && this.subAdapterMain.getPlayerView() != null) {
            this.videoPlayerView = this.subAdapterMain.getPlayerView();
        } else if (this.subAdapterAlt != null && this.subAdapterAlt.getPlayerView() != null) {
            this.videoPlayerView = this.subAdapterAlt.getPlayerView();
        } else if (this.newsAdapter != null && this.newsAdapter.getPlayerView() != null) {
            this.videoPlayerView = this.newsAdapter.getPlayerView();
        } else if (this.newsAdapterAlt != null && this.newsAdapterAlt.getPlayerView() != null) {
            this.videoPlayerView = this.newsAdapterAlt.getPlayerView();
        }
        if (videoPlayerView != null) {
            videoPlayerView.stopPlayer();
            videoPlayerView.release();
            videoPlayerView = null;
        }
        // Only the first call of each array is cancelled before the references are dropped.
        if (this.columnCalls != null && this.columnCalls.length > 0 && this.columnCalls[0] != null) {
            this.columnCalls[0].cancel();
            this.columnCalls = null;
        }
        if (this.listCalls != null && this.listCalls.length > 0 && this.listCalls[0] != null) {
            this.listCalls[0].cancel();
            this.listCalls = null;
        }

        commitDataBackAnalysis(this.columnFullName, this.fileId);
        if (this.newsPresenter != null) {
            this.newsPresenter.cancelRequests();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape any key, not only back, returns to portrait and is consumed, so the first
        // back press leaves full-screen video instead of closing the page.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        lvSpecial.scrollBy(0, 0);

        StringBuilder sb = new StringBuilder();
        // The share URL is the base URL plus "/special_detail?newsid=" plus fileId, "_" and the
        // post_sid string, e.g. fileId 123 gives ".../special_detail?newsid=123_" followed by that
        // string; onPause builds the same URL.
        String shareUrl = sb.append(ServerConfig.getInstance().getBaseUrl()).append("/special_detail?newsid=").append(this.fileId).append("_").append(getResources().getString(R.string.post_sid)).toString();
        // true on resume and false on pause bracket the time the page is visible.
        EventTracker.getInstance(readApp).trackPageStay(true, this.fileId + "", this.columnId + "", this.columnFullName, this.specialTitleText, shareUrl, "");
    }

    @Override
    protected void onPause() {
        super.onPause();

        StringBuilder sb = new StringBuilder();
        String shareUrl = sb.append(ServerConfig.getInstance().getBaseUrl()).append("/special_detail?newsid=").append(this.fileId).append("_").append(getResources().getString(R.string.post_sid)).toString();
        EventTracker.getInstance(readApp).trackPageStay(false, this.fileId + "", this.columnId + "", this.columnFullName, this.specialTitleText, shareUrl, "");
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Pull-to-refresh resets the page cursor and nulls all four adapters, so loadColumns and
     * getSpecialData rebuild them with a freshly attached header. isRefresh makes loadSpecialNews
     * clear newsList and getSpecialData scroll back to the top, and the pinned strip stays hidden
     * until getSpecialData shows it again.
     */
    @Override
    public void onMyRefresh() {
        this.recLastId = 0;
        this.isFirstB = true;
        this.isRefresh = true;
        this.hasSingleColumn = false;
        this.subAdapterAlt = null;
        this.newsAdapter = null;
        this.subAdapterMain = null;
        this.newsAdapterAlt = null;

        if (this.topTabLayout != null) {
            this.topTabLayout.setVisibility(View.GONE);
        }

        loadColumns();
        lvSpecial.scrollBy(0, 0);
        this.isFirst = 2;

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onMyGetBootom() {
        // Load-more appends; only single-column mode pages, continuing from the cursor left by the
        // previous page.
        isRefresh = false;
        if (hasSingleColumn) {
            loadSpecialNews(this.recLastId, this.currentColumnId, this.theLastFileID, this.theRowNumber);
        }

    }

    /**
     * Picks the share image in priority order: sharePicUrl, then titleImageUrl, then columnImgUrl,
     * else an empty string, so a topic with only a column image shares that image. When the
     * isShowWxMinProgram flag is on it also screenshots the window, first clearing any earlier
     * capture silently. The dialog is built on the first call only; later calls show it again with
     * the values captured then.
     */
    public void shareShow() {
        String shareUrlPic = "";
        if (StringUtils.isBlank(this.titleImageUrl)) {
            if (!StringUtils.isBlank(this.columnImgUrl)) {
                shareUrlPic = this.columnImgUrl;
            }
        } else {
            shareUrlPic = this.titleImageUrl;
        }
        String shareUrlTmp = shareUrlPic;
        if (!StringUtils.isBlank(this.sharePicUrl)) {
            shareUrlTmp = this.sharePicUrl;
        }
        String shareUrlTmp2 = shareUrlTmp;
        String shareLink = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + this.fileId + "_" + getResources().getString(R.string.post_sid);
        int height = 0;

        if (getResources().getBoolean(R.bool.isShowWxMinProgram)) {
            distroyWxBitmap(new EventMessages.BoolStringSecondEvent(false, ""));
            // The screenshot is the root view's drawing cache; the dialog gets it cropped to its
            // height minus the status bar height and compressed, or a height of 0 when there is no
            // bitmap.
            this.shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            this.captureView = getWindow().getDecorView().getRootView();
            this.captureView.setDrawingCacheEnabled(true);
            this.captureView.buildDrawingCache();
            this.shareBitmap = this.captureView.getDrawingCache();
        }


        if (this.shareAlertDialog == null) {
            this.shareAlertDialog = new NewShareAlertDialog(this.activity, this.columnFullName, this, this.specialTitleText, this.abstractText, "0",
                    "3", this.fileId, this.linkId, shareUrlTmp2, DrawableUtils.compressImage(DrawableUtils.cropBitmap(this.shareBitmap, this.shareBitmap != null ? this.shareBitmap.getHeight() - getStatusBarHeight() : height, true)), shareLink, null);
            this.shareAlertDialog.setTargetType("3");
            shareAlertDialog.setCreatePosterEnabled(activity.getResources().getBoolean(R.bool.isShowNewsPoster));
            this.shareAlertDialog.show();
            return;
        }

        this.shareAlertDialog.show();
    }

    /**
     * Swaps the overlay and toolbar buttons when the header leaves the screen and keeps the
     * column tab indicators in step with the list while the user scrolls.
     */
    protected static class ScrollListener implements AbsListView.OnScrollListener {
        final NewsSpecialActivity activity;

        ScrollListener(NewsSpecialActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // The raw scroll state is stored in isFirst; a touch scroll hands indicator control
            // back to the list by setting isScroll.
            this.activity.isFirst = scrollState;
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                this.activity.isScroll = true;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Row 0 visible at the top means the header image is on screen, so the overlay back
            // and share buttons show; otherwise the toolbar ones do, and share buttons stay hidden
            // while shareClosed is 1.
            this.activity.isTop = firstVisibleItem == 0;
            if (this.activity.isTop) {
                this.activity.imgBack.setVisibility(View.GONE);
                this.activity.imgSpecialBack.setVisibility(View.VISIBLE);
                if (this.activity.shareClosed != 1) {
                    this.activity.imgShare.setVisibility(View.GONE);
                    this.activity.imgSpecialShare.setVisibility(View.VISIBLE);
                }
            } else {
                this.activity.imgSpecialBack.setVisibility(View.GONE);
                this.activity.imgBack.setVisibility(View.VISIBLE);
                if (this.activity.shareClosed != 1) {
                    this.activity.imgSpecialShare.setVisibility(View.GONE);
                    this.activity.imgShare.setVisibility(View.VISIBLE);
                }
            }

            if (firstVisibleItem == this.activity.lastFirstVisibleItem) {
                return;
            }
            this.activity.lastFirstVisibleItem = firstVisibleItem;

            // a tab tap scrolls the list itself; only user scrolling moves the indicator
            if (!this.activity.isScroll || this.activity.tabItemList.size() < 2) {
                return;
            }
            int index = -1;
            // The current section is the last tab whose pos is at or above the first visible row:
            // with tabs at rows 2, 5 and 9 and row 6 first visible, tab 1 is chosen.
            for (int i = 0; i < this.activity.tabItemList.size(); i++) {
                Object pos = this.activity.tabItemList.get(i).get("pos");
                if (pos instanceof Integer && (Integer) pos <= firstVisibleItem) {
                    index = i;
                }
            }
            // The strips move only when the section changes, and both move to the same index.
            if (index >= 0 && index != this.activity.selectedIndex) {
                this.activity.selectedIndex = index;
                this.activity.tabLayout.setScrollPosition(index, 0.0F, true, true);
                this.activity.topTabLayout.setScrollPosition(index, 0.0F, true, true);
            }
        }
    }
}
