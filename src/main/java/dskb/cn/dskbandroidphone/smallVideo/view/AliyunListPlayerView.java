/*
 * Plays a vertically paged list of short videos with one shared list player, moving a single
 * TextureView-based player view into whichever page is current. Pages of items arrive through the
 * ColumnsPageView callbacks from the ColumnDataLoader built in setColumn. Each item's videoUrl is
 * registered with the player under a fresh random key, and correlationTable maps adapter position
 * to that key. The PagerLayoutManager listener drives playback: a selected page calls playAt,
 * which reparents the player view and moves the player to the key, while a detached current page
 * stops the player and clears its surface. Pause, background and the activity's network and
 * deletion flags decide in the player callbacks whether playback may run, and setVideoActivity
 * must be called before pages change or player callbacks arrive, since several of them read the
 * activity unchecked.
 */
package dskb.cn.dskbandroidphone.smallVideo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.utils.NetWatchdog;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.founder.common.util.Logger;
import com.founder.common.util.NetworkState;
import com.founder.common.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.analytics.AnalyticsUtils;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.crypto.ColumnDataLoader;
import dskb.cn.dskbandroidphone.callback.ColumnsPageView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.smallVideo.adapter.PagerLayoutManager;
import dskb.cn.dskbandroidphone.smallVideo.adapter.SmallVideoAdapter2;
import dskb.cn.dskbandroidphone.smallVideo.bean.SmallRelatedVideoBean;
import dskb.cn.dskbandroidphone.smallVideo.listener.PageListener;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements ColumnsPageView so the ColumnDataLoader created in setColumn reports back to it; only
 * showNextPage, showPageState and getNextData(list) act, and the other eight overrides are empty.
 */
public class AliyunListPlayerView extends FrameLayout
        implements ColumnsPageView {


    /**
     * Renders the player's video; it lives inside containerView, so it is detached and reattached
     * each time the player view moves to another page.
     */
    private TextureView textureView;
    /**
     * Surface wrapping the TextureView's current SurfaceTexture; created when the texture becomes
     * available and released when it is destroyed.
     */
    private Surface playerSurface;
    /**
     * Key of the item last retried after an error; cleared in onPrepared, so each key gets one
     * retry per failed prepare.
     */
    private String lastErrorKey;
    private View containerView;
    private PagerLayoutManager layoutManager;
    /**
     * Adapter position of the page that owns the player; set by page attach, page selection and
     * setMovePostion, and read by event reporting, rendering start and praise updates.
     */
    public int currentIndex;
    /**
     * True after a user pause or playback completion; onPrepared then skips starting and
     * onStateChanged pauses again, so a pause survives a re-prepare.
     */
    public boolean isPaused;
    /**
     * Last playback position and duration in whole seconds, taken from CurrentPosition info and
     * sent with each play event.
     */
    private long currentSeconds;
    private long durationSeconds;
    private GestureDetector gestureDetector;
    private SmallVideoAdapter2 adapter;
    /**
     * Position-to-key map from the latest data batch; a fresh table replaces it whenever items are
     * registered with the player.
     */
    private SparseArray<String> correlationTable;

    /**
     * Set when a refresh is requested or when fewer than five items remain below the first visible
     * page; setData clears it and isDataLoading.
     */
    private boolean isRefreshing;
    private boolean isDataLoading;
    /**
     * While true, playAt and attachPlayerAt update currentUrl without moving the player, and
     * onPrepared does not start playback.
     */
    private boolean isInBackground;
    public RecyclerView recyclerView;
    TipsView tipsView;
    /***
     * 滚动到指定位置
     */
    public static void scrollToPosition(PagerLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }


    /**
     * Inflates the list layout into this view and wires two refresh controls: the
     * SmartRefreshLayout handles load more, while the SwipeRefreshLayout and the refresh text hand
     * pull-to-refresh to the RefreshListener. It must run after initPagerLayoutManager, because
     * the RecyclerView takes layoutManager here.
     */
    private void initRefreshView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        //栏目下拉刷新
        if (column == null) {
            // From the constructor, column is still null, so both controls start off;
            // setCurrentColumn repeats this check later and turns load more on.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
        }
        // Pull refresh is off in both branches here and in setCurrentColumn, so this runs only if
        // it is enabled elsewhere; it reloads through dataLoader, which exists only after
        // setColumn, and records the time in the ClassicsHeader preferences.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            //刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                if (dataLoader != null) {
                    dataLoader.refreshData(false);
                }

                //将刷新时间保存到sp中
                SharedPreferences sp = getContext().getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
                if (sp != null) {
                    sp.edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).apply();
                }
            }
        });
        // getNextData reads dataLoader without a check, so setColumn has to run before
        // setCurrentColumn enables load more.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                //加载下一页
                getNextData();

            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.list_player_recyclerview);
        swipeRefreshLayout = view.findViewById(R.id.refresh_view);
        refreshText = view.findViewById(R.id.tv_refresh);
        //下拉刷新
        swipeRefreshLayout.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        // Marks isRefreshing and forwards to the listener from setOnRefreshDataListener; the
        // spinner and the flag are cleared when new data reaches setData.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    isRefreshing = true;
                    refreshListener.onRefresh();
                }
            }
        });

        // Tapping the refresh text starts the spinner itself, since no swipe did, then follows the
        // same path as a pull.
        refreshText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                if (refreshListener != null) {
                    isRefreshing = true;
                    refreshListener.onRefresh();
                }
            }
        });

        // The adapter gets a back-reference to this view through setPlayerView.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SmallVideoAdapter2(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setPlayerView(this);
    }

    public void setCorrelationTable(SparseArray<String> table) {
        this.correlationTable = table;
    }

    private void initUtils() {
        new NetWatchdog(getContext());
    }

    private RefreshListener refreshListener;
    private dskb.cn.dskbandroidphone.smallVideo.view.refresh.AlivcSwipeRefreshLayout swipeRefreshLayout;
    private TextView refreshText;

    /**
     * Callback for pull and tap refresh; the owner reloads, and the result comes back through
     * setData or showNextPage.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Builds the paging manager once and installs its page listener only if none is set, so
     * repeated calls don't stack listeners. That listener decides which page plays.
     */
    private void initPagerLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new PagerLayoutManager(getContext());
            layoutManager.setItemPrefetchEnabled(true);
        }
        if (layoutManager.isPageListenerNull()) {
            layoutManager.setPageListener(new PageListener() {
                @Override
                public void onPageAttached() {
                    // findFirstVisibleItemPosition returns -1 before anything is laid out, and
                    // then currentIndex keeps the value setMovePostion gave it.
                    int first = layoutManager.findFirstVisibleItemPosition();
                    if (first != -1) {
                        currentIndex = first;
                    }

                    // Only raises isRefreshing when fewer than five items remain. For example, 10
                    // items with the first visible at 6 leaves 4. No load is started from here.
                    if (adapter.getItemCount() - first < 5) {
                        if (!isRefreshing) {
                            if (!isDataLoading) {
                                isRefreshing = true;
                            }
                        }
                    }
                    //播放当前的
                    if (!skipAutoPlay) {
                        playAt(currentIndex);
                    }

                    skipAutoPlay = false;
                    pendingPosition = -1;

                }

                /**
                 * 选中位置改变
                 * @param position 新的位置
                 * @param isBottom 是否底部
                 * @param itemView ItemView
                 */
                @Override
                public void onPageSelected(final int position, boolean isBottom, View itemView) {

                    // Page changes do nothing until setCurrentColumn has supplied a column.
                    if (column == null) {
                        return;
                    }
                    // Requires setVideoActivity; a newly selected page clears isDelete, so the
                    // loading and state callbacks stop hiding the speed indicator and pausing.
                    activity.isDelete = false;

                    SmallVideoAdapter2.VideoViewHolder holder =
                            (SmallVideoAdapter2.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                    // Reselecting the playing page is ignored unless it is the page just detached.
                    // For example, detaching page 3 sets pendingPosition to 3, and selecting 3
                    // again replays it.
                    if (currentIndex == position&&pendingPosition!=position) {
                        return;
                    }
                    // Resets the progress bar for the new item; the holder for this position must
                    // be bound, because its selected marker is shown without a null check.
                    progressBar.setProgress(0);
                    int size = adapter.getItemCount();
                    SmallVideoAdapter2.VideoViewHolder videoViewHolder =
                            (SmallVideoAdapter2.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                    videoViewHolder.selectedView.setVisibility(VISIBLE);


                    // playAt runs before currentIndex changes, so the reselect test above still
                    // compares against the previous page.
                    playAt(position);

                    //处理：current postion
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                        if (activity != null) {
                            activity.speedLayout.setVisibility(View.GONE);
                            activity.currentPostion = position;
                            activity.getVideoArticle(position);
                        }

                    }

                    currentIndex = position;
                }


                @Override
                public void onPageDetached(boolean isNext, int position, View itemView) {
                    // Only the playing page reacts to being detached; any other page leaving the
                    // screen is ignored.
                    if (currentIndex == position) {
                        SmallVideoAdapter2.VideoViewHolder holder1 =
                                (SmallVideoAdapter2.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                        if (holder1 != null) {
                            holder1.selectedView.setVisibility(GONE);
                        }
                        // Remembering the position lets onPageSelected replay it if the user
                        // swipes back to it.
                        pendingPosition = position;
                        if (!skipAutoPlay) {
                            // Stopping clears the frame because of mClearFrameWhenStop, and
                            // dropping the surface frees it for the next page.
                            detachPlayer();
                        }

                        SmallVideoAdapter2.VideoViewHolder holder =
                                (SmallVideoAdapter2.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                        if (holder != null) {
                            // Showing the cover again means the page shows its still image until
                            // onRenderingStart hides it next time.
                            holder.getCoverView().setVisibility(VISIBLE);
                        }
                    }
                }
            });
        }
    }

    boolean isPraised;
    String articleId;

    /**
     * Reports a media event for the item at currentIndex. Its fields come from the item map:
     * videoUrl as the name, plus title, fileID, pic1, and publishtime converted to epoch
     * milliseconds. Any exception, such as a bad index, a null URL or an unparsable time, silently
     * drops the event.
     */
    private void reportPlayEvent(String eventType) {
        try {
            if (player != null) {
                String classify = "", author = "", mediaId = "", tags = "", coverImage = "";
                if (currentList != null) {
                    classify = currentList.get(currentIndex).get("videoUrl");
                    author = currentList.get(currentIndex).get("publishtime");
                    tags = currentList.get(currentIndex).get("title");
                    mediaId = String.valueOf(currentList.get(currentIndex).get("fileID"));
                    coverImage = currentList.get(currentIndex).get("pic1");
                }

                String mediaName = classify;
                // The media type is the text after the last dot, so a URL ending a.m3u8 gives
                // m3u8. A URL with no dot splits into itself, so the whole URL becomes the type;
                // mp4 remains only when split yields no parts, as for a string made only of dots.
                String[] videoUrlSuffix = mediaName.split("\\.");
                String mediaType = "mp4";
                if (videoUrlSuffix.length > 0) {
                    mediaType = videoUrlSuffix[videoUrlSuffix.length - 1];
                }

                String mediaAuthor = "";
                if (!StringUtils.isBlank(author)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定义日期格式
                    // SimpleDateFormat with no time zone set parses in the device's default zone,
                    // and parse throws on text that doesn't match the pattern.
                    Date d = sdf.parse(author);
                    long milliSeconds = d.getTime();
                    mediaAuthor = milliSeconds + "";
                }

                // Position and duration are the seconds last stored by the CurrentPosition info
                // callback, not values read from the player now.
                DataAnalysisManager.getInstance().trackMediaPlay(tags, mediaId, mediaName, mediaType, coverImage, mediaAuthor, eventType, currentSeconds + "", durationSeconds + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single list player created in initPlayer; every page uses it through keys from
     * correlationTable.
     */
    public AliListPlayer player;
    /**
     * Collects each player initPlayer creates; initTheme is public, and every call to it adds one.
     */
    public ArrayList<AliListPlayer> players;


    /**
     * Creates the list player, sets buffering and looping, and installs the listeners that gate
     * playback on pause, background, network and deletion state.
     */
    private void initPlayer() {
        player = AliPlayerFactory.createAliListPlayer(getContext());
        players.add(player);
        player.enableHardwareDecoder(true);
        player.setPreloadCount(1);
        // Looping comes from the smallVideoAuto boolean resource.
        player.setLoop(getResources().getBoolean(R.bool.smallVideoAuto));


        PlayerConfig config = player.getConfig();
        // Times are in milliseconds: playback may begin once 100 ms is buffered, and buffering is
        // capped at 50 s. Clearing the frame on stop keeps a stopped page from showing an old
        // frame.
        config.mClearFrameWhenStop = true;
        config.mMaxDelayTime = 30000;
        config.mMaxBufferDuration = 50000;
        config.mHighBufferDuration = 30000;
        config.mStartBufferDuration = 100;
        player.setConfig(config);
        // Keeps the screen awake while this view is visible.
        setKeepScreenOn(true);

        // Shows the speed indicator while buffering, unless the activity reports no connection or
        // a deleted item; the TipsView loading state is shown only if one has been set.
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if(activity!=null) {
                    activity.speedLayout.setVisibility(View.VISIBLE);
                    if (activity.isUnConect) {
                        activity.speedLayout.setVisibility(View.GONE);
                    }
                    if (activity.isDelete) {
                        activity.speedLayout.setVisibility(View.GONE);
                    }
                }
                if (tipsView != null) {
                    tipsView.showBufferLoading();
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {
            }

            @Override
            public void onLoadingEnd() {
                if(activity!=null) {
                    activity.speedLayout.setVisibility(View.GONE);
                }
                if(activity.isUnConect) {
                    activity.speedLayout.setVisibility(View.GONE);
                }
            }
        });

        // Runs on every state change in a fixed order. A deleted item is paused, a started state
        // hides the speed and prompt views, and on mobile data without permission the prompt is
        // shown. The last check pauses again whenever isPaused is set or mobile play is not
        // allowed, so a started state is reverted while either holds.
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onStateChanged(int newState) {
                String message = activity.isDelete + "==================>onStateChanged" + newState;
                if (activity.isDelete) {
                    if (activity != null) {
                        activity.speedLayout.setVisibility(View.GONE);
                    }
                    pausePlayback();
                }
                if (newState == IPlayer.started) {
                    if(activity!=null)
                    activity.speedLayout.setVisibility(View.GONE);
                    activity.promptLayout.setVisibility(GONE);
                }
                if (activity.isUnConect) {
                    activity.speedLayout.setVisibility(View.GONE);
                }
                if (activity.is4G && !NetworkState.getInstance().allowMobilePlay) {
                    activity.promptLayout.setVisibility(VISIBLE);
                }
                if (isPaused || (activity.is4G && !NetworkState.getInstance().allowMobilePlay)) {
                    player.pause();
                }
            }
        });
        // Marks the item paused and rewinds to the start, so tapping the play icon replays it from
        // zero.
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                isPaused = true;
                player.seekTo(0);
                playIcon.setVisibility(VISIBLE);
                reportPlayEvent("ended");
            }
        });
        // Clearing lastErrorKey lets a later error on this item trigger another retry.
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                lastErrorKey = null;
                // Starts only when not paused and in the foreground, and then only on Wi-Fi or
                // with mobile play allowed. 'play' is reported whenever the first test passes,
                // even if the network check allowed no start.
                if (!isPaused && !isInBackground) {
                    if (NetworkUtils.isWifiConnected(getContext())) {

                        player.start();
                    }else if(NetworkState.getInstance().allowMobilePlay){
                        player.start();
                    }
                    reportPlayEvent("play");
                }
                // A deleted item is paused right after preparing, which also shows the play icon.
                if (activity.isDelete) {
                    if (activity != null) {
                        activity.speedLayout.setVisibility(View.GONE);
                    }
                    pausePlayback();
                }
            }
        });
        // Hides the placeholder at once and the cover 200 ms later by sleeping the callback's
        // thread; the holder at currentIndex must be bound.
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (recyclerView != null) {
                    SmallVideoAdapter2.VideoViewHolder holder =
                            (SmallVideoAdapter2.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentIndex);
                    holder.getPlaceholderView().setVisibility(GONE);
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    holder.getCoverView().setVisibility(GONE);
                }
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean != null) {
                    // extraValue is the position in milliseconds. For example, 4500 of 15000 ms
                    // gives 4500/15000*100 = 30 percent, currentSeconds round(4.5) = 5 and
                    // durationSeconds 15. The division is done in float, so a zero duration does
                    // not throw.
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        float extraValue = infoBean.getExtraValue();
                        if (progressBar != null) {
                            progressBar.setProgress((int) (extraValue / player.getDuration() * 100));
                        }

                        currentSeconds = Math.round(extraValue * 0.001);
                        durationSeconds = Math.round(player.getDuration() * 0.001);
                    } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                        // 缓存成功无需处理
                    } else if (infoBean.getCode() == InfoCode.CacheError) {
                        String err = "缓存失败事件" + infoBean.getExtraMsg();
                    }
                }

            }
        });
        // For example, key K fails, so lastErrorKey becomes K and the player moves to K again; if
        // K fails again before preparing, the keys match and only the error event is sent.
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // On an error the player is moved to the current key again, retrying the same
                // item once until it prepares.
                if (currentUrl != null && !currentUrl.equals(lastErrorKey)) {
                    lastErrorKey = currentUrl;
                    moveToVideo(currentUrl);
                }
                String err = errorInfo.getCode() + " --- " + errorInfo.getMsg() + "---" + errorInfo.getExtra();
                reportPlayEvent("error");
            }
        });
    }

    private void notifyDataChanged(final ArrayList<HashMap<String, String>> dataLists) {
    }

    private boolean isReady;

    /**
     * Resolves the theme color, then runs the init chain in order. The player must exist before
     * its view sets the surface, the progress bar is tinted with the resolved color, and the
     * paging manager is built before the RecyclerView takes it. Calling this again creates another
     * player and inflates the list layout into this view again.
     */
    public void initTheme() {

        try {
            // A missing config chain is swallowed, and the ThemeData color is kept.
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null)
                themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (themeData.themeColor != null) {

            // themeGray 1 selects grey, 0 parses the configured color, and any other value uses
            // the default. Color.parseColor throws on a malformed string and sits outside the try.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        //当前是否为灰色模式
        isGrayTheme = themeData.themeGray == 1;
        initPlayer();
        initPlayerView();
        initPagerLayoutManager();
        initRefreshView();
        initUtils();
    }

    public ImageView playIcon;
    MaterialProgressBar progressBar;
    boolean isGrayTheme;
    //将数据传进来
    public ArrayList<HashMap<String, String>> videoList;
    /**
     * The list last passed to setData; playAt, attachPlayerAt, setMovePostion and reportPlayEvent
     * check and read positions against it.
     */
    private ArrayList<HashMap<String, String>> currentList;
    String columnId;
    /**
     * Holds the player key last chosen from correlationTable, not a URL; the error handler retries
     * with it.
     */
    public String currentUrl;
    /**
     * Created by setColumn; null until then.
     */
    ColumnDataLoader dataLoader;
    /**
     * 设置翻页数据
     */
    public int pageIndex;
    public int lastCursor;
    public int pageTotal;
    int pageOffset;
    public boolean hasMore;

    /* 是否跳过自动播放 */
    boolean skipAutoPlay;

    /**
     * Set by setCurrentColumn; while it is null, page selection is ignored and load more stays
     * off.
     */
    Column column;
    public boolean hasPendingData;
    /**
     * Owning activity from setVideoActivity; the player callbacks use its isDelete, isUnConect and
     * is4G flags and its speed and prompt views.
     */
    SmallVideoListPlayerActivity activity;
    public CacheManager cacheManager;

    private ThemeData themeData;
    /**
     * 刷新布局
     */
    SmartRefreshLayout refreshLayout;

    /**
     * Fields are set before initTheme because the init chain reads them; for example, initPlayer
     * adds to players. The application context must be a ThemeData.
     */
    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        themeData = (ThemeData) ReaderApplication.applicationContext;
        currentUrl = "";
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        videoList = new ArrayList<HashMap<String, String>>();
        players = new ArrayList<AliListPlayer>();
        pageIndex = 0;
        lastCursor = -1;
        pageTotal = 0;
        pageOffset = 0;
        hasMore = false;
        skipAutoPlay = false;
        hasPendingData = false;
        pendingPosition = -1;
        isReady = false;
        themeColor = 0;
        currentList = new ArrayList<HashMap<String, String>>();
        initTheme();

    }

    /**
     * Per-article counts keyed by the id or url string that setPraise and praise look up.
     */
    HashMap<String, ArticalStatCountBean> statCountMap;

    public void setMapCountBean(HashMap<String, ArticalStatCountBean> map) {
        statCountMap = map;
        if (adapter != null) {
            adapter.setStatCountMap(map);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the entry for url as praised and adds one to its count, then refreshes only the holder
     * at currentIndex. When the map is set, url must be in it, since the entry is used without a
     * check.
     */
    public void setPraise(String url) {
        if (statCountMap != null) {
            ArticalStatCountBean bean = statCountMap.get(url);
            bean.setIsPraise(1);
            bean.setCountPraise(bean.getCountPraise() + 1);
            //点过赞了
            adapter.setStatCountMap(statCountMap);
        }
        SmallVideoAdapter2.VideoViewHolder videoViewHolder =
                (SmallVideoAdapter2.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentIndex);
        adapter.updatePraise(videoViewHolder, url);
    }




    /**
     * Unlike setColumn, this only stores the column and sets the refresh controls: a non-null
     * column enables load more and lets page selection run.
     */
    public void setCurrentColumn(Column column) {
        this.column = column;
        //栏目下拉刷新
        if (column == null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
        }
    }

    public void setCommentDiscuss(int number) {
        if (adapter != null) {
            adapter.setCommentDiscuss(number);
            adapter.notifyDataSetChanged();
        }
    }

    public void setIsPrise(boolean isPrise) {
        isPraised = isPrise;
        if (adapter != null) {
            adapter.setIsPrise(isPrise);
            adapter.notifyDataSetChanged();
        }
    }

    public void setAid(String aid) {
        this.articleId = aid;
    }

    public void setRelatedData(List<SmallRelatedVideoBean> dataLists) {
        if (adapter != null) {
            adapter.setRelatedData(dataLists);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears both loading flags and the swipe spinner, then gives the list to the adapter and
     * keeps the same list object as currentList.
     */
    public void setData(ArrayList<HashMap<String, String>> list) {
        notifyDataChanged(list);
        isDataLoading = false;
        isRefreshing = false;
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            this.currentList = list;
        }
    }

    public void setDataMap(HashMap map) {
        if (adapter != null) {
            adapter.setDataMap(map);
            adapter.notifyDataSetChanged();
        }
    }

    public void setEditorData(String editorName) {
        if (adapter != null) {
            adapter.setEditorData(editorName);
            adapter.notifyDataSetChanged();
        }
    }

    public void setRelatedListData(HashMap<String, List<SmallRelatedVideoBean>> map) {
        if (adapter != null) {
            adapter.setRelatedListData(map);
            adapter.notifyDataSetChanged();
        }
    }

    public void setAritleDelete(HashMap map) {
        if (adapter != null) {
            adapter.setArticleDelete(map);
            adapter.notifyDataSetChanged();
        }
    }
    //设置当前页面
    public void setMovePostion(int postion) {
        // Positions past the end of the current list are ignored. The page is current before it
        // is laid out: a page just attached has no size yet, so no visible position to read.
        if (postion < currentList.size()) {
            // currentIndex is set before scrolling, so when the attach callback finds no visible
            // position yet, it plays this one.
            currentIndex = postion;
            if (recyclerView != null && layoutManager != null) {
                scrollToPosition(layoutManager, recyclerView, postion);
            }

        }
    }

    /**
     * Posts a praise event when bool is true. On server success the local praise is saved and the
     * counts are updated; on failure nothing is shown. When bool is false, only the
     * already-praised toast appears.
     */
    public void praise(final boolean bool, final String articleId) {
        final Context context = getContext();
        if (bool) {
            EventModel.getInstance().postEvent("" + articleId, "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onSuccess(EventResponse result) {
                    // isPraised takes the local save result before the server result is checked.
                    isPraised = PriseModel.getInstance().savePrise(getContext(), "" + articleId);
                    if (result.isSuccess()) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        if (statCountMap != null) {
                            ArticalStatCountBean bean = statCountMap.get(articleId);
                            bean.setIsPraise(1);
                            bean.setCountPraise(bean.getCountPraise() + 1);
                            //点过赞了
                            adapter.setStatCountMap(statCountMap);

                            SmallVideoAdapter2.VideoViewHolder videoViewHolder =
                                    (SmallVideoAdapter2.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentIndex);
                            adapter.updatePraise(videoViewHolder, articleId);
                        }
                    } else {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_failed));
                    }

                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFail(EventResponse result) {
                }
            });

            //点赞数据统计
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                // Analytics are sent right after the request is posted, without waiting for its
                // result. The page URL is base + /news_detail?newsid= + id + _ + post_sid, so id
                // 123 gives newsid=123_ followed by post_sid. userName stays empty unless the user
                // is logged in.
                String userName = "";
                Account account = AccountHelper.getAccount();
                if (ReaderApplication.getInstace().isLogins && account != null) {
                    userName = String.valueOf(account.getUid());
                }
                String articleUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "news_detail" + "?newsid=" + articleId + "_" + getResources().getString(R.string.post_sid);
                AnalyticsUtils analyticsUtils = AnalyticsUtils.getInstance(context);
                analyticsUtils.setUserInfo(userName, "", "", "", String.valueOf(articleId), StringUtils.isEmpty(articleUrl) ? "" : articleUrl, getResources().getString(R.string.news_analytics_organization_id));
                analyticsUtils.sendPraise();
            }

        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Registers url with the list player under key; without a player, the call is dropped.
     */
    public void addPlayUrl(String url, String key) {
        if (player != null) {
            player.addUrl(url, key);
        }
    }

    /**
     * Starts playback directly, without the network checks onPrepared applies.
     */
    public void resumePlayback() {
        isPaused = false;
        playIcon.setVisibility(GONE);
        player.start();
        reportPlayEvent("play");
    }

    /**
     * Stops and releases the player; the field still refers to it afterwards.
     */
    public void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
        }
    }


    public void moveToVideo(String url) {
        if (player != null) {
            player.moveTo(url);
        }
    }

    /**
     * Single-tap handler: switches between resumePlayback and pausePlayback based on isPaused.
     */
    public void togglePlayPause() {
        if (isPaused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    public void pausePlayback() {
        isPaused = true;
        playIcon.setVisibility(VISIBLE);
        player.pause();
        reportPlayEvent("pause");
    }

    /**
     * Builds the player view once, with no parent; playAt and attachPlayerAt move it between
     * pages.
     */
    private void initPlayerView() {
        containerView = inflate(getContext(), R.layout.layout_list_player_view, null);
        playIcon = containerView.findViewById(R.id.iv_play_icon);
        textureView = containerView.findViewById(R.id.list_player_textureview);
        progressBar = containerView.findViewById(R.id.progress);
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));


        // Because the view is detached and reattached as pages change, the texture is destroyed
        // and recreated, and each time the player gets a new Surface and redraws the current
        // frame.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Surface surface1 = new Surface(surface);
                playerSurface = surface1;
                if (player != null) {
                    player.setSurface(surface1);
                    player.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (player != null) {
                    player.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The player's Surface is released here, and returning true lets the TextureView
                // release the SurfaceTexture.
                if (player != null) {
                    player.setSurface(null);
                }
                if (playerSurface != null) {
                    playerSurface.release();
                    playerSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        // onDown must return true for the detector to see the rest of the gesture; a confirmed
        // single tap, not part of a double tap, toggles playback.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlayPause();
                return true;
            }

        });
        containerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });


    }


    public SparseArray<String> getCorrelationTable() {
        return this.correlationTable;
    }

    /**
     * Moves the player view into the page's container and the player to that page's key, clearing
     * any pause. The range test returns early for negative positions and for those above
     * currentList.size().
     */
    public void playAt(int position) {
        if (position < 0 || position > currentList.size()) {
            return;
        }
        isPaused = false;
        playIcon.setVisibility(GONE);
        SmallVideoAdapter2.VideoViewHolder videoViewHolder =
                (SmallVideoAdapter2.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        ViewParent parent = containerView.getParent();
        // addView throws if containerView still has a parent, so it is first removed from a
        // FrameLayout parent; index 0 places it beneath the holder's other children.
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(containerView);
        }
        if (videoViewHolder != null) {
            // If the holder isn't bound, the view stays detached but the player still moves.
            videoViewHolder.getPlayerContainer().addView(containerView, 0);
        }

        // While in the background, only the key is updated and the player is not moved.
        currentUrl = correlationTable.get(position);
        if (!isInBackground) {
            player.moveTo(currentUrl);
        }
    }

    /**
     * 将播放的view依附到当前的播放position上
     *
     * @param position
     */
    public void attachPlayerAt(int position) {

        if (position < 0 || position > currentList.size()) {
            return;
        }
        playIcon.setVisibility(GONE);
        SmallVideoAdapter2.VideoViewHolder videoViewHolder =
                (SmallVideoAdapter2.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        //view 添加到containerView上
        ViewParent parent = containerView.getParent();
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(containerView);
        }
        if (videoViewHolder != null) {
            videoViewHolder.getPlayerContainer().addView(containerView, 0);
        }

        currentUrl = correlationTable.get(position);
        if (!isInBackground) {
            player.moveTo(currentUrl);
        }
    }

    /**
     * Detaching the view destroys its texture; the surface is also cleared here so the stopped
     * player holds none.
     */
    public void detachPlayer() {
        ViewParent parent = containerView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(containerView);
        }
        player.stop();
        player.setSurface(null);
    }

    private StsInfo mStsInfo;

    public void setOnRefreshDataListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setStsInfo(StsInfo info) {
        mStsInfo = info;
    }

    public void setVideoActivity(SmallVideoListPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the flag, then pauses when already paused or going to the background, which sends
     * another pause event and shows the icon. Returning to the foreground resumes unless the
     * activity marks the item deleted; that case needs the activity to be set.
     */
    public void setOnBackground(boolean isBackground) {
        isInBackground = isBackground;
        if (isPaused) {
            pausePlayback();
        } else if (isBackground) {
            pausePlayback();
        } else if (!activity.isDelete) {
            resumePlayback();
        }
    }

    /**
     * Works like setOnBackground but pauses the player directly, leaving isPaused and the icon
     * unchanged and sending no pause event, so a later foreground call resumes.
     */
    public void setOnStateBackground(boolean isBackground) {
        isInBackground = isBackground;
        if (isPaused) {
            player.pause();
        } else if (isBackground) {
            player.pause();
        } else if (!activity.isDelete) {
            resumePlayback();
        }
    }


    /**
     * Same setup as the two-argument constructor.
     */
    public AliyunListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themeData = (ThemeData) ReaderApplication.applicationContext;
        currentUrl = "";

        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

        videoList = new ArrayList<HashMap<String, String>>();
        players = new ArrayList<AliListPlayer>();
        pageIndex = 0;
        lastCursor = -1;
        pageTotal = 0;
        pageOffset = 0;
        hasMore = false;
        skipAutoPlay = false;
        hasPendingData = false;
        pendingPosition = -1;
        isReady = false;
        themeColor = 0;
        currentList = new ArrayList<HashMap<String, String>>();
        initTheme();
    }


    /**
     * Creates the data loader that reports to this view; it does not set the column field, which
     * setCurrentColumn does.
     */
    public void setColumn(Column column) {

        dataLoader = new ColumnDataLoader(getContext(), this, column, ReaderApplication.getInstace());
    }

    private int pendingPosition;
    int themeColor;

    public void setColumnID(String columnId) {
        this.columnId = columnId;
        if (adapter != null) {
            adapter.setColumnId(columnId);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Replaces the list with this page, registers every item's videoUrl under a new random key and
     * rebuilds correlationTable, then asks the activity for the article at currentIndex.
     */
    @Override
    public void showNextPage(ArrayList<HashMap<String, String>> dataLists, boolean hasMore,
                             boolean showRefreshIcon, boolean showRefreshTip) {
        Logger.info("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());
        // Both branches replace the contents the same way; only a non-empty list also clears
        // hasPendingData.
        if (videoList.size() > 0) {
            hasPendingData = false;
            videoList.clear();
            videoList.addAll(dataLists);
        } else {
            Logger.debug("========", "dataLists的长度：" + videoList.size());
            videoList.clear();
            videoList.addAll(dataLists);
        }
        // An empty page leaves videoList empty but does not reach setData, so the adapter,
        // currentList and the key table keep the previous batch.
        if (videoList != null && videoList.size() > 0) {
            SparseArray<String> correlationTable = new SparseArray<>();
            for (int i = 0; i < videoList.size(); i++) {
                // For example, 10 items make 10 addUrl calls, with positions 0 to 9 mapped to
                // their keys.
                String key = UUID.randomUUID().toString();
                addPlayUrl(videoList.get(i).get("videoUrl"), key);
                correlationTable.put(i, key);
            }
            setData(videoList);
            setCorrelationTable(correlationTable);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        activity.getVideoArticle(currentIndex);
    }


    /**
     * Asks for the next page with the cursor values last stored by showPageState; dataLoader must
     * exist.
     */
    private void getNextData() {
        dataLoader.loadNextData(true, pageIndex, lastCursor, pageTotal,
                pageOffset);
    }



    @Override
    public void showPageState(boolean hasMore, int pageIndex, int lastCursor, int pageTotal, int pageOffset) {
        this.hasMore = hasMore;
        this.pageIndex = pageIndex;
        this.lastCursor = lastCursor;
        this.pageTotal = pageTotal;
        this.pageOffset = pageOffset;
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showCloseApp() {
    }

    @Override
    public void showColumnWithSubColumns(NewColumn column, ArrayList<NewColumn> mTabs) {
    }

    @Override
    public void showColumnPage(NewColumn column) {
    }

    @Override
    public void setRefreshState(boolean isRefreshing, boolean isBottom) {
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> dataLists) {
        if (dataLists.size() > 0) {
            try {
                //对新传过来的数据进行去重

                ArrayList<HashMap<String, String>> mDataList = StringUtils.filterNewItems(videoList, dataLists, lastCursor);
                if (mDataList.size() > 0) {
                    videoList.addAll(mDataList);
                    ArrayList<HashMap<String, String>> dataLists2 = new ArrayList<>();
                    if (videoList != null && videoList.size() > 0) {
                        SparseArray<String> correlationTable = new SparseArray<>();
                        for (int i = 0; i < videoList.size(); i++) {
                            String key = UUID.randomUUID().toString();
                            addPlayUrl(videoList.get(i).get("videoUrl"), key);
                            correlationTable.put(i, key);
                        }
                        setData(videoList);
                        setCorrelationTable(correlationTable);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int size = videoList.size();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

}
