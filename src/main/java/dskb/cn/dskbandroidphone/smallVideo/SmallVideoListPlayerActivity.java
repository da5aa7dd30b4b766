package dskb.cn.dskbandroidphone.smallVideo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.NetworkState;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ShareFunctionBean;
import dskb.cn.dskbandroidphone.bean.ShareRouteBean;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.ReadStatusHelper;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.smallVideo.adapter.SmallVideoAdapter2;
import dskb.cn.dskbandroidphone.smallVideo.bean.SmallRelatedVideoBean;
import dskb.cn.dskbandroidphone.smallVideo.bean.VideoBean;
import dskb.cn.dskbandroidphone.smallVideo.presenter.SmallVideoPresenter;
import com.bravizo.model.utils.NetWatchdog;
import dskb.cn.dskbandroidphone.smallVideo.util.SmallVideoHelper;
import dskb.cn.dskbandroidphone.smallVideo.view.AliyunListPlayerView;
import dskb.cn.dskbandroidphone.smallVideo.view.ArticleStatCallback;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.ShareFunctionHorizotalList;
import dskb.cn.dskbandroidphone.widget.ShareRouteHorizotalList;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallVideoListPlayerActivity extends BaseActivity implements ArticleStatCallback, Handler.Callback {

    /**
     * Set to true when getArticle receives a null detail map; the network handlers then keep the
     * speed layout hidden.
     */
    public boolean isDelete = false;

    /**
     * Set on disconnect and consumed on the next reconnect, so the current article is reloaded
     * through getVideoArticle once per outage.
     */
    public boolean isNetConnet = false;

    /**
     * True after a Wi-Fi to mobile switch and false after the reverse; onResume and
     * handleNetReconnected combine it with NetworkState.allowMobilePlay to decide whether playback
     * may resume.
     */
    public boolean is4G = false;

    /**
     * Both share lists are cleared and rebuilt on every share click, so they only hold the entries
     * for the dialog currently shown.
     */
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<>();

    private List<ShareRouteBean> shareRouteList = new ArrayList<>();

    /**
     * Only the first network-change callback may show the speed layout on its own; both change
     * handlers set this to false, after which other conditions decide.
     */
    boolean isFirstNetCheck = true;

    @BindView(R.id.list_player_view)
    AliyunListPlayerView mListPlayerView;

    @BindView(R.id.iv_share)
    ImageView share;

    /**
     * Detail map of the article last returned to getArticle.
     */
    HashMap<String, String> articleMap = new HashMap<String, String>();

    private String userToken;

    //文章的唯一Id
    private String aid;

    /**
     * Read from the "columnID" extra; it is handed to the player view and to page-stay tracking,
     * and sent as news_id in the view event reported in onDestroy.
     */
    private String columnId;

    //当前点击item项---文章前一页的位置
    public int currentPostion;

    //如果是大屏小视频过来的，不是从文章列表过来的
    boolean isSmallVideo;


    @BindView(R.id.net_speed)
    TextView NetSpeed;

    //最近最后一次刷新的具体条目---对应的索引
    private int lastRefreshIndex = -1;

    //列表数据节点-----网络获取的数据集合在缓存的节点
    ArrayList<HashMap<String, String>> dataMapList = new ArrayList<HashMap<String, String>>();

    //视频列表数据
    List<VideoBean> videoList = new ArrayList<>();

    /**
     * Keyed by aid and accumulated across articles; the whole map is passed to the player view
     * after every stat callback.
     */
    HashMap<String, ArticalStatCountBean> articleStatMap = new HashMap<>();

    @BindView(R.id.prompt_layout)
    public FrameLayout promptLayout;

    @BindView(R.id.speed_layout)
    public LinearLayout speedLayout;

    @BindView(R.id.play_video)
    TextView playVideo;

    @BindView(R.id.prompt_text)
    TextView prompt_text;

    /**
     * True from a disconnect until the next reconnect callback; it tells handleNetReconnected that
     * recovery is needed and changes what the play button does.
     */
    public boolean isUnConect;

    /**
     * Copied into the player view's pageIndex in initViews; 0 when the extra is absent.
     */
    public int lastFileID;

    /**
     * Copied into the player view's lastCursor in initViews; 0 when the extra is absent.
     */
    public int  rowNumber;

    /**
     * Null when the activity is opened without a column; getArticle then rebuilds the list from
     * the article detail alone, and the share dialog passes column id 0 and an empty abstract.
     */
    Column column;

    private NetWatchdog netMonitor;

    /**
     * Only written, reset to false by onRefresh.
     */
    private boolean isRefreshing = false;

    @BindView(R.id.iv_back)
    ImageView mBackImageView;

    /**
     * Whole seconds since the epoch, so the duration reported in onDestroy is in seconds.
     */
    long startTime;

    StatPresenter statPresenter;

    ShareManager shareHelper;

    SmallVideoHelper smallVideoHelper;

    @Override
    public int getThemeResId()
    {
        return 0;
    }

    @Override
    protected boolean shouldShowToolbar()
    {
        return false;
    }

    @Override
    protected String getToolbarTitleText()
    {
        return null;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_aliyun_list_player;
    }

    @Override
    protected void handleIntentExtras(Bundle extras)
    {
        // Reads every launch parameter before the views are set up; getString and getSerializable
        // give null and getInt gives 0 for absent keys.
        userToken = extras.getString("list_player_user_token");

        aid = extras.getString("aid");

        columnId = extras.getString("columnID");

        currentPostion = extras.getInt("currentPostion");

        if (extras.getBoolean("isSmallVideo")) {
            isSmallVideo = true;
        } else {
            isSmallVideo = false;
        }

        // Either source can yield null (no cached entry or no extra), which is why later code
        // checks dataMapList for null before using it.
        if (isSmallVideo) {
            //如果大屏小视频进入当前列表模块，则取到保存当前的所有视频列表
            dataMapList = (ArrayList<HashMap<String, String>>) mCache.getAsObject("small_video_dataMapList");
        } else {
            //列表网络获取的数据
            dataMapList = (ArrayList<HashMap<String, String>>) extras.getSerializable("dataMapList");
        }
        column = (Column) extras.getSerializable("currentColumn");
        lastFileID = extras.getInt("lastFileID");
        rowNumber = extras.getInt("rowNumber");
    }

    @Override
    protected void initViews()
    {
        startTime = System.currentTimeMillis()/1000;

        // Registers refreshSmall as a subscriber; onDestroy unregisters it, and both calls must
        // stay paired.
        EventBus.getDefault().register(this);
        applyStatusBarColorByType(4);
        setLoading(true);
        try {
            // Integer.valueOf throws on a null or non-numeric aid and the catch then just skips
            // the event; the event is posted only when the article was not yet read, so this check
            // must stay before markArticleRead, which would otherwise make it always read.
            if (!ReadStatusHelper.isNewsRead(activity, Integer.valueOf(aid))) {
                EventModel.getInstance().postEvent("" + aid, "0", "0", "0", null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        markArticleRead();

        shareHelper = ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // The empty listener makes the prompt layer consume taps so they do not reach the player
        // view beneath it.
        promptLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        // Created with this activity as its callback target; it must exist before the loadArticle
        // and loadArticleStatCount calls below.
        videoDataPresenter = new SmallVideoPresenter(this);

        mListPlayerView.setVideoActivity(this);

        // Each position gets its own UUID as play source id and the SparseArray maps position to
        // UUID, so the player view can find the source of a page; with three items, positions 0, 1
        // and 2 each map to a distinct UUID.
        if (dataMapList != null && dataMapList.size() > 0) {
            SparseArray<String> smallEitorVideoUrl = new SparseArray<>();
            for (int i = 0; i < dataMapList.size(); i++) {
                //每个item项生成专属的UUID作为播放源标识
                String uuid = UUID.randomUUID().toString();
                mListPlayerView.addPlayUrl(dataMapList.get(i).get("videoUrl"), uuid);
                smallEitorVideoUrl.put(i, uuid);
                HashMap<String, ArticalStatCountBean> map = new HashMap<>();
            }
            mListPlayerView.setData(dataMapList);
            mListPlayerView.setCorrelationTable(smallEitorVideoUrl);
            mListPlayerView.setMovePostion(currentPostion);

            // Hands over the paging values and the list itself, so the player view continues from
            // where the list screen stopped.
            mListPlayerView.pageIndex = lastFileID;
            mListPlayerView.lastCursor = rowNumber;
            mListPlayerView.videoList = dataMapList;
            mListPlayerView.setCurrentColumn(column);
        }

        // Runs also when the list is null or empty, so the player view is given the current list
        // in every case.
        mListPlayerView.setData(dataMapList);

        initListeners();

        if (column != null) {
            mListPlayerView.setColumn(column);
        }
        // With a blank aid nothing is requested and the article callbacks never run; a non-blank,
        // non-numeric aid makes parseInt throw.
        if (!StringUtils.isBlank(aid)) {
            videoDataPresenter.loadArticle(Integer.parseInt(aid));
            videoDataPresenter.loadArticleStatCount(aid);
        }

    }

    /**
     * Holds the activity weakly so the player view's listener does not keep a finished activity in
     * memory; once it has been collected, refresh calls are dropped.
     */
    private static class RefreshCallback implements AliyunListPlayerView.RefreshListener {

        private WeakReference<SmallVideoListPlayerActivity> activityRef;

        public RefreshCallback(SmallVideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onRefresh();
            }
        }
    }

    /**
     * The watchdog is created here but only started in onStart and stopped in onStop; the null
     * checks there cover a call before this method has run.
     */
    private void initListeners() {
        netMonitor = new NetWatchdog(this);
        netMonitor.setNetChangeListener(new NetChangeListener(this));
        netMonitor.setNetConnectedListener(new ReconnectListener(this));

        mListPlayerView.setOnRefreshDataListener(new RefreshCallback(this));

        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Forwards watchdog connect and disconnect events through a weak reference, doing nothing once
     * the activity has been collected.
     */
    private static class ReconnectListener implements NetWatchdog.NetConnectedListener {
        private final WeakReference<SmallVideoListPlayerActivity> activityRef;

        public ReconnectListener(SmallVideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onConnected(boolean isWifiToWifi) {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleNetReconnected(isWifiToWifi);
            }
        }

        @Override
        public void onDisconnected() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleNetUnconnected();
            }
        }
    }

    /**
     * Sets both flags so the next reconnect knows to recover and to reload the article once,
     * pauses the player, and turns the prompt into a disconnect message with a retry label while
     * hiding the speed layout.
     */
    private void handleNetUnconnected() {
        isUnConect = true;
        isNetConnet = true;
        mListPlayerView.player.pause();

        promptLayout.setVisibility(View.VISIBLE);

        prompt_text.setText(getString(R.string.smallVideo_net_unconnect));

        playVideo.setText(getString(R.string.smallVideo_net_resert));

        speedLayout.setVisibility(View.GONE);
    }

    /**
     * Recovers playback after a reconnect; the work is done only if a disconnect was seen first.
     */
    private void handleNetReconnected(boolean isWifiToWifi) {

        String msg1 = isUnConect + "onReNetConnected......" + mListPlayerView.isPaused;

        // The prompt stays visible only on mobile data without permission for mobile play;
        // otherwise it is hidden.
        if (is4G && !NetworkState.getInstance().allowMobilePlay) {
            promptLayout.setVisibility(View.VISIBLE);
        } else {
            promptLayout.setVisibility(View.GONE);
        }

        if (isUnConect) {

            // A paused video is reattached at the current index but kept paused with its pause
            // overlay, controls and play icon shown; a playing video is restarted at currentUrl
            // instead.
            if (mListPlayerView.isPaused) {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                mListPlayerView.detachPlayer();
                mListPlayerView.attachPlayerAt(mListPlayerView.currentIndex);
                mListPlayerView.isPaused = true;
                SmallVideoAdapter2.VideoViewHolder newHolder = (SmallVideoAdapter2.VideoViewHolder)mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentIndex);
                newHolder.getPauseOverlay().setVisibility(View.VISIBLE);
                newHolder.getPauseControls().setVisibility(View.VISIBLE);
                mListPlayerView.playIcon.setVisibility(View.VISIBLE);
            } else {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                mListPlayerView.moveToVideo(mListPlayerView.currentUrl);
            }
        }

        // Cleared after recovery so a later connect event without a prior disconnect skips the
        // recovery above.
        isUnConect = false;

        if (isDelete) {
            speedLayout.setVisibility(View.GONE);
        } else {
            speedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the article as read only when read-marking is enabled for it, then logs the stored
     * state.
     */
    private void markArticleRead() {
        if (ReadStatusHelper.isMarkReadEnabled(activity, aid) && aid != null) {
            ReadStatusHelper.markNewsRead(activity, Integer.parseInt(aid));
            boolean isRead = ReadStatusHelper.isNewsRead(activity, Integer.parseInt(aid));
            Logger.d(activityName, activityName + "--isRead--" + isRead);
        }
    }

    @Override
    protected void initData() {
        // The transparent status bar is set only on devices where DeviceUtils reports support.
        if (DeviceUtils.supportsStatusBarColor()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void getArticle(HashMap<String, String> articleMap, String aid) {
        AudioPlayerManager.setPlaying(false);
        if (articleMap != null) {
            //有数据
            share.setVisibility(View.VISIBLE);

            HashMap<String, Boolean> contentMapDelete = new HashMap<>();

            contentMapDelete.put(aid, false);
            mListPlayerView.setAritleDelete(contentMapDelete);

            // The holder is null when the current item is not laid out; the catch absorbs that and
            // the deleted view is left as it is.
            try {
                SmallVideoAdapter2.VideoViewHolder holder = (SmallVideoAdapter2.VideoViewHolder)mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentIndex);
                holder.getDeletedView().setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.articleMap = articleMap;
            mListPlayerView.setDataMap(articleMap);

            HashMap<String, List<SmallRelatedVideoBean>> relatedData = new HashMap<>();

            // The related value is serialized back to JSON and parsed into beans, then stored both
            // as the current related list and in a map keyed by aid.
            if (articleMap.containsKey("related")) {
                String jRelated = JSON.toJSONString(articleMap.get("related"));
                List<SmallRelatedVideoBean> smallRelatedBeans = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(jRelated);
                mListPlayerView.setRelatedData(smallRelatedBeans);
                relatedData.put(aid, smallRelatedBeans);
                mListPlayerView.setRelatedListData(relatedData);
            }

            if (articleMap.containsKey("editor")) {
                mListPlayerView.setEditorData(articleMap.get("editor"));
            }

            // Copies the three switches from the detail into the entry at currentPostion, where
            // the share dialog reads them; String.valueOf turns a missing switch into "null",
            // which the dialog treats as closed because only "0" means open.
            if (dataMapList != null && dataMapList.size() > 0) {

                HashMap<String, String> map = dataMapList.get(currentPostion);

                map.put("shareClosed", String.valueOf(articleMap
                        .get("shareClosed")));
                map.put("thumbsClosed", String.valueOf(articleMap
                        .get("thumbsClosed")));
                map.put("discussClosed", String.valueOf(articleMap
                        .get("discussClosed")));
                dataMapList.set(currentPostion, map);

                mListPlayerView.setData(dataMapList);

            }

            mListPlayerView.setColumnID(columnId);
            mListPlayerView.setAid(aid);

            // Without a column the list is replaced by this one article at position 0; its first
            // video's URL becomes the item's videoUrl and play source, and the player jumps to it.
            if (column == null) {

                if (dataMapList == null) {
                    dataMapList = new ArrayList<HashMap<String, String>>();
                }
                dataMapList.clear();
                dataMapList.add(articleMap);
                currentPostion = 0;
                if (dataMapList != null && dataMapList.size() > 0) {
                    SparseArray<String> smallEitorVideoUrl = new SparseArray<>();

                    for (int i = 0; i < dataMapList.size(); i++) {
                        String uuid = UUID.randomUUID().toString();
                        String jsonVideo = JSON.toJSONString(dataMapList.get(i).get("videos"));
                        List<VideoBean> videoList = VideoBean.arrayRecSubsBeanFromData(jsonVideo);

                        // With no videos no source is registered and no UUID is stored, so
                        // smallEitorVideoUrl.get(0) below returns null.
                        if (videoList.size() > 0) {
                            mListPlayerView.addPlayUrl(videoList.get(0).getVideoUrl(), uuid);
                            smallEitorVideoUrl.put(i, uuid);
                            dataMapList.get(i).put("videoUrl", videoList.get(0).getVideoUrl());
                        }
                    }
                    mListPlayerView.setData(dataMapList);
                    mListPlayerView.setCorrelationTable(smallEitorVideoUrl);

                    mListPlayerView.setVideoActivity(this);

                    mListPlayerView.setMovePostion(currentPostion);
                    mListPlayerView.moveToVideo(smallEitorVideoUrl.get(0));
                }
                mListPlayerView.setData(dataMapList);
            }
        } else {
            HashMap<String, Boolean> contentMapDelete = new HashMap<>();
            contentMapDelete.put(aid, true);
            share.setVisibility(View.GONE);
            isDelete = true;
            mListPlayerView.setAritleDelete(contentMapDelete);

            try {
                SmallVideoAdapter2.VideoViewHolder holder = (SmallVideoAdapter2.VideoViewHolder)mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentIndex);
                holder.getDeletedView().setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mListPlayerView.detachPlayer();
        }
    }

    /**
     * Stat callback; a logged-in user's praise state comes from isPraise equal to 1 in the counts,
     * a guest's from the praise record PriseModel keeps for this aid.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean countBean, String aid) {
        Account user = getAccountInfo();
        articleStatMap.put(aid, countBean);
        mListPlayerView.setMapCountBean(articleStatMap);
        if (user != null) {
            //已经登录
            mListPlayerView.setIsPrise(countBean.getIsPraise() == 1);
        } else {
            mListPlayerView.setIsPrise(PriseModel.getInstance().isPrised("" + aid));
        }
        mListPlayerView.setCommentDiscuss(countBean.getCountDiscuss());
    }

    /**
     * Switches the current article to the item at the given position by reading its fileID;
     * this.aid is updated so tracking and later loads use the new article, and stats are requested
     * before the detail.
     */
    public void getVideoArticle(int postition) {
        String aid = String.valueOf(dataMapList.get(postition).get("fileID"));
        this.aid = aid;
        if (!StringUtils.isBlank(aid)) {
            videoDataPresenter.loadArticleStatCount(aid);
            videoDataPresenter.loadArticle(Integer.parseInt(aid));
        }
    }

    /**
     * Only messages whose what is 101010 are handled, showing the speed text; returning false lets
     * the Handler's own handleMessage run too.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 101010) {
            String speed = (String) msg.obj;
            NetSpeed.setText(speed);
        }
        return false;
    }

    /**
     * Builds the bottom share dialog for the entry at currentPostion, returning early when there
     * is no list.
     */
    @OnClick(R.id.iv_share)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_share) {
            if (dataMapList == null) {
                return;
            }
            shareFunctionList.clear();
            shareRouteList.clear();
            String shareClosed = String.valueOf(dataMapList.get(currentPostion).get("shareClosed"));
            HashMap<String, String> map = dataMapList.get(currentPostion);
            // Share routes are built only when shareClosed is "0"; the cover image is sharePic, or
            // pic1 when sharePic is blank.
            if ("0".equalsIgnoreCase(shareClosed)) {
                String url = null;
                if (!StringUtils.isBlank(map.get("sharePic"))) {
                    url = map.get("sharePic");
                } else {
                    url = map.get("pic1");
                }

                shareRouteList.add(new ShareRouteBean(R.drawable.create_poster_icon,
                        "生成海报", url, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_wechat,
                        activity.getResources().getString(R.string.ssdk_wechat), url, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_wechatmements,
                        activity.getResources().getString(R.string.ssdk_wechatmoments), url, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_qq,
                        activity.getResources().getString(R.string.ssdk_qq), url, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_qzone,
                        activity.getResources().getString(R.string.ssdk_qzone), url, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_sina,
                        activity.getResources().getString(R.string.ssdk_sinaweibo), url, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_message,
                        "短信", url, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.dialog_email,
                        activity.getResources().getString(R.string.ssdk_email), url, map.get("videoUrl")));
                // Both branches build the copy-link route with the article's share URL made from
                // its fileID.
                if (column == null) {
                    String fileID = String.valueOf(map.get("fileID"));
                    shareRouteList.add(new ShareRouteBean(R.drawable.logo_share_copylink, activity.getResources().
                            getString(R.string.logo_share_copylink), url, shareHelper.buildNewsShareUrl(Integer.parseInt(fileID), activity)));
                } else {
                    shareRouteList.add(new ShareRouteBean(R.drawable.logo_share_copylink,
                            activity.getResources()
                                    .getString(R.string.logo_share_copylink),
                            url, shareHelper.buildNewsShareUrl(Integer
                            .valueOf(map
                                    .get("fileID")), activity)));
                }
            }

            // Praise is offered only when thumbsClosed is "0"; collect and report are always
            // added, so the function list is never empty.
            if ("0".equals(String.valueOf(dataMapList.get(currentPostion).get("thumbsClosed")))) {
                shareFunctionList.add(new ShareFunctionBean(R.drawable.dialog_praise, "点赞", currentPostion, dataMapList.get(currentPostion)));
            }


            shareFunctionList.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor,
                    "收藏", currentPostion, dataMapList.get(currentPostion)));

            shareFunctionList.add(new ShareFunctionBean(R.drawable.report_article_icon,
                    "举报", currentPostion, dataMapList.get(currentPostion)));

            View view = LayoutInflater.from(activity).inflate(R.layout.share_popup, null, false);
            final Dialog dialog = new Dialog(activity, R.style.style_dialog);

            dialog.setContentView(view);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.live_circle_bg);
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The dialog takes 95 percent of the display width, for example 1026 px on a 1080 px
            // wide screen, and wraps its content in height.
            lp.width = (int) (display.getWidth() * 0.95); // 设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            TextView tv_cancle = (TypefaceTextView) view.findViewById(R.id.tv_cancle);
            LinearLayout shareRouteLayout = (LinearLayout) view.findViewById(R.id.ll_gallery_shareroute);
            LinearLayout shareFunctionLayout = (LinearLayout) view.findViewById(R.id.ll_gallery_function);

            ShareRouteHorizotalList shareRouteLst;
            // Without a column the route list gets column id 0 and an empty abstract; with one it
            // gets the column's id and the item's abstract.
            if (column == null) {
                String fileIDSmall = String.valueOf(dataMapList.get(currentPostion).get("fileID"));
                shareRouteLst = new ShareRouteHorizotalList(fileIDSmall, dialog, this, activity, shareRouteList, dataMapList.get(currentPostion).get("title"),
                        shareHelper.buildNewsShareUrl(Integer.valueOf(fileIDSmall), activity), fileIDSmall, 1, 0, "");
            } else {
                shareRouteLst = new ShareRouteHorizotalList(dataMapList.get(currentPostion).get("fileID"),
                        dialog, this, activity, shareRouteList, dataMapList.get(currentPostion).get("title"),
                        shareHelper.buildNewsShareUrl(Integer.valueOf(dataMapList.get(currentPostion).get("fileID")), activity), dataMapList.get(currentPostion).get("fileID"),
                        1, column.columnId, dataMapList.get(currentPostion).get("abstract"));
            }

            // A closed share hides the whole route row instead of showing an empty one.
            if ("0".equalsIgnoreCase(shareClosed)) {

                shareRouteLayout.setVisibility(View.VISIBLE);
                shareRouteLayout.removeAllViews();
                if (shareRouteLayout.getChildCount() < 1) {
                    shareRouteLayout.addView(shareRouteLst);
                }
            } else {
                shareRouteLayout.setVisibility(View.GONE);
            }
            ShareFunctionHorizotalList shareFunctionLst = new ShareFunctionHorizotalList(this, activity, shareFunctionList, 1);
            if (shareFunctionLayout != null) {
                shareFunctionLayout.removeAllViews();
            }
            if (shareFunctionLayout.getChildCount() < 1) {
                shareFunctionLayout.addView(shareFunctionLst);
            }
            // get(0) always finds an entry because collect and report are always added; only that
            // first item receives the dialog.
            shareFunctionList.get(0).setDialog(dialog);
            final Dialog finalDialog = dialog;
            tv_cancle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finalDialog.dismiss();
                }
            });
        }
    }

    /**
     * Created in initViews and used to load article details and stat counts for the current aid.
     */
    SmallVideoPresenter videoDataPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // When the isOpenForce flag is set, reports a news_page_view event whose JSON carries
        // start, end and duration in seconds; a start of 1000 and an end of 1090 gives a duration
        // of "90".
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (null == statPresenter) {
                statPresenter = new StatPresenter();
            }
            long endTime = System.currentTimeMillis() / 1000;
            statPresenter.reportEvent("news_page_view",
                    "{\"news_id\":\"" + columnId + "\"," + "\"news_view_start\":\"" + startTime + "\"," +
                            "\"news_view_duration_end\":" +
                            "\"" + endTime + "\"," + "\"news_view_duration\":" +
                            "\"" + (endTime - startTime) + "\"}");
        }

        if (smallVideoHelper != null) {
            throw null;
        }

        // Releases the player view's player when the activity is destroyed.
        if (mListPlayerView != null) {
            mListPlayerView.releasePlayer();
        }

        try {
            // Resumes column-stay tracking only when a restart is pending for this same article; a
            // null or non-numeric aid throws and the catch skips it.
            if (EventTracker.TrackingState.restartPending && EventTracker.TrackingState.newsId == Integer.valueOf(aid)) {
                EventTracker.getInstance(readApp).resumeColumnStay("文章详情页");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On mobile data the player leaves the background only if mobile play was allowed; on other
     * networks it always does, and page-stay tracking starts, ended again in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AudioPlayerManager.setPlaying(false);

        if (is4G) {
            if (NetworkState.getInstance().allowMobilePlay) {
                if (mListPlayerView != null) {
                    mListPlayerView.setOnBackground(false);
                }
            }
        } else {
            if (mListPlayerView != null) {
                mListPlayerView.setOnBackground(false);
            }
        }

        EventTracker.getInstance(ReaderApplication.getInstace()).trackPageStay(true, "" + aid, "" + columnId, column != null ? column.getColumnName() : "", currentEntryValue("fileID"), currentEntryValue("title"), "");
    }

    /**
     * Brings the player to the foreground and starts network watching, which onStop stops again.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }

        if (netMonitor != null) {
            netMonitor.startWatch();
        }
    }

    /**
     * Marks the player as backgrounded and stops the watchdog so no network callbacks arrive while
     * the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mListPlayerView != null) {
            mListPlayerView.setOnStateBackground(true);
        }

        if (netMonitor != null) {
            netMonitor.stopWatch();
        }
    }

    /**
     * Marks the player as backgrounded and closes the page-stay period that onResume opened.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mListPlayerView != null) {
            mListPlayerView.setOnStateBackground(true);
        }

        EventTracker.getInstance(ReaderApplication.getInstace()).trackPageStay(false, "" + aid, "" + columnId, column != null ? column.getColumnName() : "", currentEntryValue("fileID"), currentEntryValue("title"), "");
    }

    /**
     * Returns "" when there is no list; otherwise the value under key in the entry at
     * currentPostion, which is null when the key is absent.
     */
    private String currentEntryValue(String key) {
        if (dataMapList == null) {
            return "";
        }
        return dataMapList.get(currentPostion).get(key);
    }

    /**
     * Runs on the main thread and passes the event's message to the player view's praise state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSmall(EventMessages.BoolStringEvent events) {
        mListPlayerView.setPraise(events.message);
    }

    private void setLoading(boolean isLoadingShow)
    {


    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type)
    {

    }

    @Override
    public void onNetDisConnect()
    {

    }

    /**
     * Forwards watchdog network-type changes through a weak reference, doing nothing once the
     * activity has been collected.
     */
    private static class NetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<SmallVideoListPlayerActivity> activityRef;

        public NetChangeListener(SmallVideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void on4GToWifi() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.handle4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleNetDisconnected();
            }
        }

        @Override
        public void onWifiTo4G() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleWifiTo4G(activity);
            }
        }
    }

    /**
     * On a switch to Wi-Fi the speed layout is hidden, then shown on the first check unless the
     * article is deleted; a paused video is paused through the player view and keeps the layout
     * hidden; for example the first callback while playing a live article shows it, later ones
     * leave it hidden.
     */
    private void handle4GToWifi() {
        is4G = false;

            String msg = "on4GToWifi......" + mListPlayerView.isPaused;

            speedLayout.setVisibility(View.GONE);
            if (isFirstNetCheck) {
                if (isDelete) {
                    speedLayout.setVisibility(View.GONE);
                } else {
                    speedLayout.setVisibility(View.VISIBLE);
                }
            }
            isFirstNetCheck = false;

            if (mListPlayerView.isPaused) {
                mListPlayerView.pausePlayback();
                speedLayout.setVisibility(View.GONE);
            }
    }

    private void handleNetDisconnected() {
    }

    /**
     * On a switch to mobile data without permission, the prompt is shown and playback paused; with
     * permission the speed layout is shown, but a deleted article or a paused video hides it
     * again.
     */
    private void handleWifiTo4G(SmallVideoListPlayerActivity activity) {
            String msg = "onWifiTo4G......" + NetworkState.getInstance().allowMobilePlay;
            is4G = true;
            if (!NetworkState.getInstance().allowMobilePlay) {
                promptLayout.setVisibility(View.VISIBLE);
                speedLayout.setVisibility(View.GONE);
                prompt_text.setText("您正在使用流量播放");
                playVideo.setText("继续播放");
                mListPlayerView.player.pause();
                isFirstNetCheck = false;
            } else {
                speedLayout.setVisibility(View.VISIBLE);
                if (isFirstNetCheck) {
                    if (isDelete) {
                        speedLayout.setVisibility(View.GONE);
                    } else {
                        speedLayout.setVisibility(View.VISIBLE);
                    }
                }
                isFirstNetCheck = false;
            }

            if (isDelete) {
                speedLayout.setVisibility(View.GONE);
            }
            if (mListPlayerView.isPaused) {
                speedLayout.setVisibility(View.GONE);
            }

        // After a disconnect the button only restarts playback; otherwise it also sets
        // allowMobilePlay on the shared NetworkState, which later switches and onResume read.
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUnConect) {
                    promptLayout.setVisibility(View.GONE);

                    NetworkState.getInstance().allowMobilePlay = true;

                   mListPlayerView.player.start();

                    mListPlayerView.isPaused = false;

                    mListPlayerView.playIcon.setVisibility(View.GONE);
                } else {
                    mListPlayerView.player.start();
                    mListPlayerView.isPaused = false;
                    mListPlayerView.playIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resets the refresh flag and index to -1 before refreshData runs.
     */
    private void onRefresh() {
        isRefreshing = false;

        lastRefreshIndex = -1;

        refreshData();

    }

    private void refreshData() {
        setLoading(false);
    }
}
