/*
 * Shows the comments for one news item or video. Hot and normal comments are requested one after
 * the other through CommentListPresenter, and each result comes back through its own callback;
 * whichever callback finds both halves loaded merges them, with up to five hot entries first, and
 * hands the list to a new CommentAdapter. Scrolling to the bottom appends pages of normal comments
 * using a cursor and an offset. A refresh, or a posted CommentMsg, resets paging and reloads both
 * halves. On video pages the first non-empty result also adds a header with title, counts, praise
 * icons, an HTML synopsis, related videos, rotating ads and share buttons. EventBus registration
 * in initData is undone in onDestroy, and the presenter is cancelled and dropped in onDetach.
 */
package dskb.cn.dskbandroidphone.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.CommentBaseFragment;
import dskb.cn.dskbandroidphone.bean.AdvBean;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.comment.adapter.CommentAdapter;
import dskb.cn.dskbandroidphone.comment.bean.CommentDeleteMsg;
import dskb.cn.dskbandroidphone.comment.bean.CommentMsg;
import dskb.cn.dskbandroidphone.comment.bean.NewsComment;
import dskb.cn.dskbandroidphone.comment.view.CommentListView;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentListPresenter;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.fragments.DetailLivingFragment;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.LivingResponseEvent;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.pay.PayCommentBean;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.adapter.RelatedAdapter;
import dskb.cn.dskbandroidphone.videoPlayer.bean.VideoDetailResponse;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.view.NonScrollListView;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object serves as the list's bottom and refresh listener, the presenter's view, the adapter's
 * action listener and the click handler for the header buttons.
 */
public class CommentListFragment extends CommentBaseFragment implements ListViewOfNews.ListBottomListener,
        ListViewOfNews.ListRefreshListener, CommentListView, CommentAdapter.CommentActionListener, View.OnClickListener {
    /**
     * "-1" until initData finds an account, then that account's uid as text.
     */
    private String userId = "-1";
    private Account account;
    /**
     * "0" for the first page and after every reload; setHasMoretData replaces it with the value
     * the presenter reports, and loadNormalComments sends it with the next request.
     */
    private String cursor = "0";
    private CommentListPresenter presenter = null;
    /**
     * The list given to the adapter; mergeComments returns a new list that replaces it, and bottom
     * loads append to it directly.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    /**
     * Raw hot results, kept apart from normalComments so each merge can put hot entries first;
     * cleared when a refresh or the initial load gets new data.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    /**
     * Every normal page received since the last refresh; its size is the offset that onGetBottom
     * requests next.
     */
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private RelatedAdapter relatedAdapter;
    /**
     * hotLoaded and normalLoaded gate the merge; mergeComments and showComments reset both, so
     * each reload must deliver both halves again before anything is shown.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;

    /**
     * Set by the presenter; drives the footer and decides whether onGetBottom requests another
     * page.
     */
    private boolean hasMore = false;
    /**
     * Set by reloadComments and cleared by showComments and onGetBottom; while it is set, results
     * replace old data, empty results still clear it, and mergeComments ends the pull-to-refresh
     * animation.
     */
    private boolean isRefresh = false;
    /**
     * Set by onGetBottom; a non-empty normal page then skips the merge and is appended to the
     * shown list.
     */
    private boolean isLoadingBottom = false;
    /**
     * True from initData until the first merge; results arriving meanwhile replace the lists, and
     * the merge swaps the progress bar for the list.
     */
    private boolean isInitLoading = false;

    private FooterView footerView = null;
    /**
     * The number of hot entries passed to the adapter as the hot section. mergeComments sets it
     * to the number actually returned, at most 5, or to 0.
     */
    private int hotCount = 5; //热点评论默认5条
    /**
     * Offset sent with each normal request: 0 on the first load and on reloads,
     * normalComments.size() on bottom loads.
     */
    private int pageIndex = 0;
    private int sourceType;
    /**
     * Set by pullToRefresh when the list is not yet at the top; the scroll listener from initData
     * starts the refresh once scrolling stops at position 0.
     */
    private boolean needRefresh = false;
    /**
     * downY, lastY and lastDeltaY track the current touch gesture; lastDeltaY keeps the last
     * move's direction for ACTION_UP.
     */
    private float downY = 0;
    private float lastY = 0;
    private String newsKey;
    private float lastDeltaY;
    private int newsId;
    private Boolean isInput;
    private boolean isLivingPage;
    private String newsTitle;
    private String emptyText = "";
    private String editor;
    private String clickCount;
    private String flag;
    private String publishTime;
    private String praiseCount;
    private ImageView cancelGreatImage;
    private ImageView greatNormalImage;
    private TypefaceTextView likeCount;
    private ShareManager shareHelper;
    private String shareUrl;
    private String abstractText;
    private String shareDesc;
    private boolean isVideoDetails;
    private int defaultCount = 0;
    /**
     * discussClosed and shareClosed are read only on video pages; the value 1 hides the comments
     * and the share rows in the header.
     */
    private int discussClosed;
    private int shareClosed;
    private ArrayList<PayCommentBean.ListBean> payComments = new ArrayList<>();
    private String livingAid = "";
    /**
     * Application-wide theme: themeGray 1 means grey mode, 0 means use the themeColor string, any
     * other value the default theme colour resource.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    private List<VideoDetailResponse.RelatedEntity> relatedList;
    private List<AdvBean> advList;
    /**
     * Keeps the video header from being added again when showComments runs after each reload.
     */
    private boolean headerAdded = false;
    /**
     * Cached praise state; the normal praise icon does nothing while it is true.
     */
    private boolean isPraised = false;
    private boolean isLive;
    /**
     * Starts true and is updated only by the scroll listener that ScrollListToLineY installs.
     */
    private boolean isScrollIdle = true;
    private TypefaceTextViewInCircle adTitleView;
    private TypefaceTextView adSubscriptView;
    private ImageView adImageView;
    /**
     * Built with the Handler(Callback) constructor, so it runs on the looper of the thread that
     * called startAdRotation; the timer thread only posts messages to it.
     */
    private Handler adHandler;
    private int msgAdRotate = 1;
    /**
     * -1 until the first rotation tick; openAdLink falls back to index 0 while it is -1.
     */
    private int adIndex = -1;
    private boolean canReply;
    /**
     * Repeats every 3000 ms once started; onDestroy cancels it.
     */
    private Timer adTimer = null;
    @BindView(R.id.comment_list)
    ListViewOfNews lvCommentList;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.listview_top)
    TextView listview_top;
    /**
     * Static, so the 500 ms window in isFastClick is shared by every instance of this fragment.
     */
    private static long lastClickTime;

    /**
     * Shows the footer with the loading text while more pages exist, and removes it otherwise.
     */
    private void setFooterVisible(boolean visible) {
        if (visible) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            // The count check keeps the same footer from being added twice; it treats this footer
            // as the list's only one.
            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    /**
     * Besides building the list, it clears both loaded flags, ends the initial progress view and,
     * during a refresh, ends the refresh animation. Example: 8 hot and 20 normal entries give
     * hotCount 5 and a 25-entry list whose first five are flagged hot; 0 hot entries give hotCount
     * 0 and a copy of the normal list.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hots, ArrayList<NewsComment.ListEntity> normals) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getCommentData-0-" + comments.size());
        normalLoaded = false;
        hotLoaded = false;

        if (isInitLoading) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isInitLoading = false;
        }
        if (isRefresh) {
            lvCommentList.onRefreshComplete();
        }

        ArrayList<NewsComment.ListEntity> mergeList = new ArrayList<>();
        if (hots != null && hots.size() > 0) {
            // Caps the hot section at five. hotCount is passed to the adapter, so it must match
            // the number of flagged entries at the head of the list.
            hotCount = Math.min(5, hots.size());
            for (int i = 0; i < hotCount; i++) {
                hots.get(i).setIsHotComment(true);
                mergeList.add(hots.get(i));
            }
        } else {
            hotCount = 0;
        }
        if (normals != null && normals.size() > 0) {
            // Normal entries are appended as they are, with no comparison to the hot entries.
            mergeList.addAll(normals);
        }
        return mergeList;
    }

    private void loadHotComments() {
        // The numeric news id is sent as a string; sourceType is passed through unchanged.
        presenter.loadHotComments(newsId + "", sourceType);
    }

    private void loadNormalComments() {
        // cursor and pageIndex must already be set for the page wanted: "0" and 0 for the first
        // page.
        presenter.loadNormalComments(newsId + "", sourceType, cursor, pageIndex);
    }

    /**
     * These four visibility hooks have empty bodies, so nothing here loads or refreshes in
     * response to them.
     */
    protected void onFirstVisible() {

    }

    protected void onVisibleChanged() {

    }

    protected void onLazyLoad() {

    }

    protected void onVisibilityChanged(boolean visible) {

    }

    /**
     * Order matters here. The EventBus subscription comes first so posted events are received.
     * isInitLoading and the progress view are set before the two requests, so the first results
     * replace any lists and end the progress state. The footer, theme colour and list listeners
     * are attached after the requests are made.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        shareHelper = ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareHelper.setShareContent(newsKey, "" + newsId, "0", "3");
        presenter = new CommentListPresenter(this);
        presenter.init();
        // Must be true before the requests so the first results clear and replace the lists.
        isInitLoading = true;
        lvCommentList.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        loadHotComments();
        // The first normal request always starts at offset 0.
        pageIndex = 0;
        loadNormalComments();
        account = getAccountInfo();
        if (account != null) {
            userId = "" + account.getUid();
        }
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        //获取主题色
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        lvCommentList.setLoadingColor(themeColor);
        footerView.setGrayColor(themeColor);
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        lvCommentList.setOnRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);

        //初始化评论评论presenter
        commentPresenter = new CommentSubmitPresenter(getContext(), this);
        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Completes a refresh deferred by pullToRefresh: it runs only when scrolling stops
                // at the first position, and clearing needRefresh keeps it to one run.
                if (scrollState == SCROLL_STATE_IDLE && lvCommentList.getFirstVisiblePosition() == 0) {
                    if (needRefresh) {
                        lvCommentList.startRefresh();
                        onRefresh();
                        needRefresh = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so a detached fragment or a missing top bar
                // stops the list from reacting to touches.
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }

                float currentY = event.getY();
                // listview_top slides with the finger. Its offset accumulates from its current
                // translation instead of from the gesture start.
                float originalTranslationY = listview_top.getTranslationY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        lastY = downY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float deltaY = event.getY() - lastY;
                        float translationY = originalTranslationY + deltaY;
                        // A move applies only when the result stays within [-height, 0]. Example:
                        // height 120 and translation -50; moving up 30 gives -80, which is
                        // applied; another 60 up would give -140, which is skipped, and the bar
                        // stays at -80.
                        if (translationY <= 0 && translationY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(translationY);
                        }

                        lastY = currentY;
                        lastDeltaY = deltaY;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Releasing after an upward move posts one LivingResponseEvent with flag
                        // 1. The static touchReloadPending blocks repeats until onRefresh or a
                        // CommentMsg clears it.
                        if (lastDeltaY < 0) {
                            if (!DetailLivingFragment.touchReloadPending) {
                                DetailLivingFragment.touchReloadPending = true;
                                LivingResponseEvent livingEvent = new LivingResponseEvent();
                                livingEvent.flag = 1;
                                EventBus.getDefault().post(livingEvent);
                            }
                        }

                        break;
                }
                // Returning false lets the list still scroll and handle its own pull-to-refresh.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_list;
    }

    /**
     * Missing keys fall back as follows: canReply is true, isInput is false, livingAid stays ""
     * and isLivingPage stays false. The video-only values are read only when the "isVideoDeatils"
     * key, spelled as written, is true.
     */
    @Override
    protected void initFromArguments(Bundle bundle) {
        newsId = bundle.getInt("newsid");
        newsTitle = bundle.getString("topic");
        editor = bundle.getString("editor");
        abstractText = bundle.getString("abstractX");
        canReply = bundle.getBoolean("canReply", true);
        sourceType = bundle.getInt("sourceType");
        isInput = bundle.getBoolean("isInput", false);
        if (bundle.containsKey("livingaid")) {
            livingAid = bundle.getString("livingaid");
        }
        if (bundle.containsKey("isLivingPage")) {
            isLivingPage = bundle.getBoolean("isLivingPage");
        }
        isLive = bundle.getBoolean("isLive");
        isVideoDetails = bundle.getBoolean("isVideoDeatils");
        if (isVideoDetails) {
            // createHeaderView parses clickCount with Integer.valueOf, so it must hold an integer
            // string by the time the header is built.
            clickCount = bundle.getString("countClick");
            publishTime = bundle.getString("publishTime");
            praiseCount = bundle.getString("countPraise");
            discussClosed = bundle.getInt("discussClosed");
            shareClosed = bundle.getInt("shareClosed");
        }
    }

    /**
     * Copies the same event fields into the same members as getVideoDetailsData. They only appear
     * on screen if they are set before createHeaderView runs, which happens once.
     */
    public void updateVideoInfo(EventMessages.VideoDetailEvent event) {
        newsKey = event.id;
        flag = event.title;
        shareUrl = event.summary;
        relatedList = event.relatedList;
        advList = event.advList;
        clickCount = event.videoUrl;
        abstractText = event.shareUrl;
    }


    /**
     * Restarts paging from cursor "0" and offset 0. isRefresh makes both callbacks replace the old
     * data. Video pages also post a sticky EventMessages with code 2001, which EventBus keeps for
     * subscribers that register later.
     */
    public void reloadComments() {
        isRefresh = true;
        isLoadingBottom = false;
        cursor = "0";
        pageIndex = 0;
        loadHotComments();
        loadNormalComments();
        if (isVideoDetails) {
            EventBus.getDefault().postSticky(new EventMessages(2001, "刷新"));
        }
    }

    /**
     * If the list is already at the top, the refresh starts now. Otherwise needRefresh stays set,
     * and the scroll listener starts the refresh when scrolling stops at the top. Exceptions are
     * printed and swallowed.
     */
    public void pullToRefresh() {
        try {
            lvCommentList.scrollToTop();
            needRefresh = true;
            if (lvCommentList.getFirstVisiblePosition() == 0) {
                lvCommentList.prepareRefresh();
                lvCommentList.startRefresh();
                onRefresh();
            } else {
                //滚动到屏幕外，执行刷新回顶部，置于刷新失败后续效果
                lvCommentList.scrollToTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollListToLineY(EventMessages event) {
        // The check reads the static EventMessages.message, not a field of this event instance.
        if (event == null || !EventMessages.message.equals("滑动")) {
            return;
        }
        // Replaces the scroll listener installed in initData, so from then on a pending
        // needRefresh is no longer acted on when scrolling stops.
        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    isScrollIdle = true;
                } else {
                    isScrollIdle = false;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Jumps only when the list is not scrolling. The posted Runnable selects the first row
        // after the header views, which is the first comment.
        if (isScrollIdle) {
            lvCommentList.post(new Runnable() {
                @Override
                public void run() {
                    lvCommentList.setSelection(lvCommentList.getHeaderViewsCount());
                }
            });
        }
    }

    /**
     * With true, it records the like and sends the praise event. Both the success and failure
     * callbacks store the praise locally, switch the icons and show the praise toast. The count
     * comes from the response on success; on failure it comes from praiseCount plus one. With
     * false, it only shows the already-praised toast.
     */
    public void praise(boolean result) {

        if (result) {
            EventTracker.getInstance(readApp).trackLike(newsId + "", "", "", "", "");
            EventModel.getInstance().postEvent(newsId + "", "0", "2", "0", new RequestCallback<EventResponse>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse eventRsponse) {
                    if (eventRsponse != null && eventRsponse.isSuccess()) {
                        isPraised = PriseModel.getInstance().savePrise(context, newsId + "");
                        updatePraiseIcon(isPraised);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getApplicationContext().getString(R.string.prise_sucess));
                        try {
                            float countPraise = eventRsponse.getCountPraise();
                            likeCount.setText(StringUtils.formatCount(countPraise));
                            DataAnalysisManager.getInstance().trackArticleLike(newsKey, newsId + "");
                        } catch (Exception e) {
                            // Any exception while formatting or tracking falls back to onFail, so
                            // the locally incremented count is shown instead.
                            onFail(null);
                        }
                    } else {
                        onFail(null);
                    }
                }

                @Override
                public void onFail(EventResponse response) {
                    isPraised = PriseModel.getInstance().savePrise(context, newsId + "");
                    updatePraiseIcon(isPraised);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getApplicationContext().getString(R.string.prise_sucess));
                    try {
                        // Example: praiseCount "12" shows "13"; text that is not an integer gets
                        // "1" appended instead.
                        likeCount.setText(String.valueOf(Integer.parseInt(praiseCount) + 1));
                    } catch (NumberFormatException e) {
                        likeCount.setText(praiseCount + "1");
                    }
                }
            });
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Needs a non-empty advList and the ad views bound by createHeaderView. The timer fires at
     * once and then every 3000 ms. Each tick advances adIndex by one and wraps it: with 3 ads the
     * sequence is 0, 1, 2, 0, and so on.
     */
    private void startAdRotation() {

        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == msgAdRotate) {
                    adIndex++;
                    if (adIndex > advList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdItem(adIndex);
                }
                return false;
            }
        });

        adTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // A fresh Message for each tick, because a Message cannot be queued again while it
                // is still in use.
                Message msg = new Message();
                msg.what = msgAdRotate;
                adHandler.sendMessage(msg);
            }
        };
        adTimer.schedule(timerTask, 0, 3000);
    }

    /**
     * Reloads the stored praise state for this news id into isPraised and the icons; it needs the
     * header's icon views.
     */
    private void refreshPraiseState() {
        boolean isPrised = PriseModel.getInstance().isPrised(newsId + "");
        isPraised = isPrised;
        updatePraiseIcon(isPrised);
    }

    /**
     * Exactly one of the two icons is visible: the cancel icon when praised, the normal icon
     * otherwise.
     */
    public void updatePraiseIcon(boolean isPrised) {
        greatNormalImage.setVisibility(isPrised ? View.GONE : View.VISIBLE);
        cancelGreatImage.setVisibility(isPrised ? View.VISIBLE : View.GONE);
    }

    /**
     * On refresh or initial load, a non-empty page replaces the normal comments. A bottom load
     * appends its page straight to the shown list and skips the merge. An empty result clears data
     * only during a refresh. In the other cases, the merge happens once the hot half has also
     * arrived.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> data) {
        normalLoaded = true;
        if (data != null && data.size() > 0) {
            if (isRefresh || isInitLoading) {
                normalComments.clear();
                comments.clear();
            }
            normalComments.addAll(data);
            if (isLoadingBottom) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingBottom);
                isLoadingBottom = false;
                // The hot section and hotCount stay as they were; only the new page is added after
                // the current entries.
                comments.addAll(data);
                commentAdapter.notifyDataSetChanged();
                // Reset so the check below does not merge again and rebuild the adapter for a
                // bottom page.
                normalLoaded = false;
                lvCommentList.onRefreshComplete();
            }
        } else {
            if (isRefresh) {
                //请求失败或返回空数据时清空之前的数据
                normalComments.clear();
                comments.clear();
            }
            // An empty bottom page likewise must not trigger a merge that would rebuild the list.
            if (isLoadingBottom) {
                normalLoaded = false;
            }
            lvCommentList.onRefreshComplete();
        }

        // If hot comments have not arrived yet, getHotCommentsData performs this merge later.
        if (normalLoaded && hotLoaded) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getNomalCommentsData-0-" + comments.size());
            comments = mergeComments(hotComments, normalComments);

            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getNomalCommentsData-1-" + comments.size());
            showComments(comments);
        }
    }

    /**
     * hotLoaded is set even for empty or null data, so a missing hot half never blocks the normal
     * half from being shown.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> data) {

        if (data != null && data.size() > 0) {
            if (isRefresh || isInitLoading) {
                hotComments.clear();
                comments.clear();
            }
            hotComments.addAll(data);
        } else if (isRefresh) {
            //为空数据时先清除以前的数据
            hotComments.clear();
            comments.clear();
        }

        hotLoaded = true;
        if (normalLoaded) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getHotCommentsData-0-" + comments.size());
            comments = mergeComments(hotComments, normalComments);

            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getHotCommentsData-1-" + comments.size());
            showComments(comments);
        }
    }

    /**
     * Clicking a related item opens VideoDetailsActivity when its article type is 2 and the
     * isUseNewOriginalVideDetails setting is true; any other item opens NewsDetailActivity. Both
     * receive the title, id and column id.
     */
    private void setupRelatedList(NonScrollListView listviewRelated) {
        relatedAdapter = new RelatedAdapter(context, relatedList);
        listviewRelated.setAdapter(relatedAdapter);

        relatedAdapter.setOnItemClickListener(new RelatedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoDetailResponse.RelatedEntity data) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", data.getTitle());
                bundle.putInt("news_id", data.getRelId());
                bundle.putInt("column_id", data.getColumnID());

                //判断是否属于需要跳转新的视频播放页
                if (data.getArticleType() == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                } else {
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);//其他类型走原流程
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Clearing touchReloadPending lets the next upward release post again. Refreshes within 500 ms
     * of the last accepted one are dropped.
     */
    @Override
    public void onRefresh() {
        DetailLivingFragment.touchReloadPending = false;
        if (!isFastClick()) {
            reloadComments();
        }
    }

    /**
     * Example: a call accepted at 1000 ms makes a call at 1300 ms fast (300 ms apart), and
     * lastClickTime stays 1000. A call at 1600 ms is 600 ms apart, so it is not fast and becomes
     * the new reference. An interval of zero or less also counts as not fast.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (0 < timeInterval && timeInterval < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * The loading text is set only when more pages exist, but the footer spinner is shown in every
     * case.
     */
    @Override
    public void showLoading() {
        if (isInitLoading) {
            if (contentInitProgressbar != null) {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
        if (footerView != null) {
            if (hasMore) {
                footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            }
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showNetError() {
    }

    /**
     * Stores the cursor for the next page and adds or removes the footer to match hasMore.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String lastCruser) {
        this.hasMore = hasMore;
        cursor = lastCruser;
        setFooterVisible(hasMore);
    }

    /**
     * A new adapter is built on every call, so bottom loads that append directly depend on the
     * adapter created at the last merge. An empty list shows the no-data view instead: 80 dp by
     * default, 240 dp with a different image and text on live pages, and 40 dp on pages that are
     * neither live nor video.
     */
    private void showComments(ArrayList<NewsComment.ListEntity> mCommentList) {
        normalLoaded = false;
        hotLoaded = false;
        isRefresh = false;
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + ":mCommentData:" + mCommentList.size());
        if (mCommentList.size() > 0) {

            // The header is added before setAdapter below, which ListView on older Android
            // versions requires.
            if (!headerAdded && isVideoDetails) {
                lvCommentList.addHeaderView(createHeaderView());
                headerAdded = true;
                // With discussion closed, the first adapter gets an empty list, so only the header
                // shows.
                commentAdapter = new CommentAdapter(context, discussClosed == 1 ? new ArrayList<>() : mCommentList, hotCount, this, true);
                if (discussClosed == 1) {
                    lvCommentList.setBackgroundColor(Color.WHITE);
                }
            } else {
                if (isVideoDetails) {
                    commentAdapter = new CommentAdapter(context, mCommentList, hotCount, this, true);
                } else {
                    commentAdapter = new CommentAdapter(context, mCommentList, hotCount, this);
                }
            }

            lvCommentList.setAdapter(commentAdapter);
            lvCommentList.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            // 80 dp is the starting size; the live and default branches below override it.
            ViewGroup.LayoutParams lp = ivNoData.getLayoutParams();
            lp.width = DensityUtils.dp2px(context, 80);
            lp.height = DensityUtils.dp2px(context, 80);
            ivNoData.setLayoutParams(lp);
            if (isLive) {
                ViewGroup.LayoutParams lpLive = ivNoData.getLayoutParams();
                lpLive.width = DensityUtils.dp2px(context, 240);
                lpLive.height = DensityUtils.dp2px(context, 240);
                ivNoData.setLayoutParams(lpLive);
                tvNoData.setText(getResources().getString(R.string.str_not_diss));
                ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
                noDataLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else if (isVideoDetails) {
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            } else {
                ivNoData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lpDefault = ivNoData.getLayoutParams();
                lpDefault.width = DensityUtils.dp2px(context, 40);
                lpDefault.height = DensityUtils.dp2px(context, 40);
                ivNoData.setLayoutParams(lpDefault);
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            }
            tvNoData.setVisibility(View.VISIBLE);
            // Saturation 0 turns the no-data image grey in grey theme mode.
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter rf = new ColorMatrixColorFilter(cm);
                ivNoData.setColorFilter(rf);
            }
        }
    }

    /**
     * The next offset is the number of normal comments held. Example: after pages of 20 and 20,
     * pageIndex becomes 40. Nothing is requested when hasMore is false.
     */
    @Override
    public void onGetBottom() {
        isRefresh = false;
        isLoadingBottom = true;
        if (hasMore) {
            pageIndex = normalComments.size();
            loadNormalComments();

        }
    }

    /**
     * Deletion goes through commentPresenter only for a logged-in user; otherwise the login screen
     * opens with a prompt.
     */
    @Override
    public void onCommentItemDelete(HashMap param) {
        if (readApp.isLogins) {
            commentPresenter.deleteComment(param);
            EventTracker.getInstance(readApp).trackDeleteComment(newsId + "", "", "", newsTitle);
        } else {
            Intent it = new Intent();
            it.setClass(context, NewLoginActivity.class);
            startActivity(it);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * Without a network the click is ignored. A logged-in user whose account type is above 0 and
     * who has no mobile number is sent to phone binding, when the isMustBingPhone setting is "1".
     * Other logged-in users get the reply dialog, addressed to the masked user name.
     */
    @Override
    public void onCommentItemClick(Object item) {
        Intent it = new Intent();
        if (!NetworkUtils.isNetworkAvailable(ReaderApplication.applicationContext)) {
            return;
        }

        if (readApp.isLogins) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle xvbundle = new Bundle();
                xvbundle.putBoolean("isBingPhone", true);
                xvbundle.putBoolean("isChangePhone", false);
                it.putExtras(xvbundle);
                it.setClass(context, NewRegisterActivity2.class);
                startActivity(it);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                Logger.i("xxxxxxxxxxxx", "===============》执行次数");
                NewsComment.ListEntity commentEntity = (NewsComment.ListEntity) item;
                String replyUser = getResources().getString(R.string.base_replay) + CommonUtils.maskPhoneNumber(commentEntity.getUserName());
                setNewsInfo(commentEntity.getCommentID(), newsId, newsTitle, replyUser);

                // showCommentDialog and bottomSheetDialog are inherited; show is skipped if the
                // dialog is already open.
                showCommentDialog(true);
                if (!bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
            }
        } else {
            it.setClass(context, NewLoginActivity.class);
            startActivity(it);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * Uses the ad currently shown by rotation, or index 0 before the first tick; advList must be
     * non-empty. Type 1 ads open a URL and type 2 ads open an article through BaseActivity. Any
     * other link type does nothing.
     */
    private void openAdLink() {
        int i = 0;
        if (advList.size() != 0 && adIndex != -1) {
            i = adIndex;
        }
        int adLinkType = advList.get(i).adLinkType;
        if (adLinkType == 1) {
            // URLs containing this marker, in any case, open in CreditActivity; all other type 1
            // links open the link detail page as article type 8.
            if (advList.get(i).contentUrl.toLowerCase().contains("duiba")) {
                Account account = getAccountInfo();
                String url = advList.get(i).contentUrl;
                if (account != null)
                    url = url + "&uid=" + account.getUid();
                Intent it = new Intent(context, CreditActivity.class);
                it.putExtra("url", url);
                context.startActivity(it);
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", newsTitle);
                bundle.putString("article_type", String.valueOf(8));
                bundle.putInt("news_id", newsId);
                bundle.putString("leftImageUrl", advList.get(i).imgUrl);
                bundle.putString("share_pic", advList.get(i).sharePic);
                bundle.putInt("discussClosed", 0);
                intent.putExtras(bundle);
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            }
        } else if (adLinkType == 2) {
            int adArticleType = advList.get(i).adArticleType;//子分类
            int articleLinkID = advList.get(i).articleLinkID;
            int articleID = advList.get(i).articleID;
            String title = advList.get(i).title;
            String contentUrl = advList.get(i).contentUrl;

            Bundle bundle = new Bundle();
            // Example: sub-type 6 or 3 sends id = articleLinkID and aid = articleID; sub-type 20
            // sends id = articleID and aid = articleLinkID; other sub-types send articleID for
            // both.
            bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? articleLinkID : articleID);
            bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
            bundle.putString("ti", title);
            bundle.putInt("ty", adArticleType);
            bundle.putString("link", contentUrl);

            Intent it = ((BaseActivity) activity).getActivityFromLinkType(bundle);
            if (it != null) {
                context.startActivity(it);
            }
        }
    }

    /**
     * The image URL gets a resize suffix for 720 by 240. Non-GIF images also get a webp format
     * step, which the GIF suffix leaves out. Grey mode filters the image after the load is
     * started.
     */
    private void showAdItem(int position) {
        AdvBean advBean = advList.get(position);
        adTitleView.setText(advBean.title);
        adSubscriptView.setText(advBean.adSubscript);
        if (context != null) {
            boolean isGif = advBean.imgUrl != null && (advBean.imgUrl.endsWith(".gif")
                    || advBean.imgUrl.endsWith(".GIF"));
            String suffix = isGif ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
            // DiskCacheStrategy.RESOURCE caches the decoded and transformed image rather than the
            // original download.
            Glide.with(context).load(advBean.imgUrl + suffix)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.holder_31)
                    .into(adImageView);
        }
        if (theme.themeGray == 1) {
            GrayFilter.applyGray(adImageView);
        }
    }

    /**
     * Runs once per fragment, from showComments on a video page. It stores the praise and ad views
     * in fields, so praise, refreshPraiseState and the ad rotation update this header. It reads
     * newsTitle, editor, flag, clickCount, publishTime, praiseCount, abstractText, relatedList and
     * advList as they are at that moment.
     */
    private View createHeaderView() {

        View view = LayoutInflater.from(context).inflate(R.layout.video_top_layout, null);
        TextView tvTitle = (TypefaceTextView) view.findViewById(R.id.videoplayer_title);
        TextView tvEditor = (TypefaceTextView) view.findViewById(R.id.videoplayer_editor);
        TextView flagTextView = (TypefaceTextView) view.findViewById(R.id.video_item_flag);
        TextView clickCountTextView = (TypefaceTextView) view.findViewById(R.id.see_count);
        ImageView videoplayerEye = (ImageView) view.findViewById(R.id.videoplayer_eye);
        TextView createTime = (TypefaceTextView) view.findViewById(R.id.video_create_time);

        //点赞按钮相关
        cancelGreatImage = (ImageView) view.findViewById(R.id.img_cancel_great);
        greatNormalImage = (ImageView) view.findViewById(R.id.img_great_nor);
        likeCount = (TypefaceTextView) view.findViewById(R.id.like_count);

        View splite_line = view.findViewById(R.id.splite_line);
        View splite_line_big = view.findViewById(R.id.splite_line_big1);

        final FrameLayout webContainer = (FrameLayout) view.findViewById(R.id.webviewFrameLayout);

        //微信分享按钮（朋友圈、微信好友、QQ、微博）
        LinearLayout btn_share_wechatmoments = (LinearLayout) view.findViewById(R.id.btn_share_wechatmoments);
        ImageView img_share_momnet = (ImageView) view.findViewById(R.id.wechatmoments_img);
        LinearLayout btn_share_wechat = (LinearLayout) view.findViewById(R.id.btn_share_wechat);
        ImageView img_share_wechat = (ImageView) view.findViewById(R.id.wechat_img);
        LinearLayout btn_share_qq = (LinearLayout) view.findViewById(R.id.btn_share_qq);
        ImageView img_share_qq = (ImageView) view.findViewById(R.id.qq_img);
        LinearLayout btn_share_sina = (LinearLayout) view.findViewById(R.id.btn_share_sina);
        ImageView img_share_sina = (ImageView) view.findViewById(R.id.sina_img);


        adTitleView = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_title);
        adSubscriptView = (TypefaceTextView) view.findViewById(R.id.tv_news_item_title_ad);
        adImageView = (ImageView) view.findViewById(R.id.img_news_item_image);
        LinearLayout advLayout = (LinearLayout) view.findViewById(R.id.news_list_ad_par_lay);

        FrameLayout relatedFrameLayout = (FrameLayout) view.findViewById(R.id.related_framelayout);
        TextView relatedTextView = (TypefaceTextView) view.findViewById(R.id.related_tv);

        NonScrollListView listviewRelated = (NonScrollListView) view.findViewById(R.id.listview_related);

        View bottomlineBig = view.findViewById(R.id.splite_line_big);

        //设置文章主题
        tvTitle.setText(newsTitle);

        LinearLayout share_line_layout = (LinearLayout) view.findViewById(R.id.share_line_layout);
        LinearLayout share_btn_layout = (LinearLayout) view.findViewById(R.id.share_btn_layout);

        // shareClosed 1 removes both the divider and the share buttons.
        if (shareClosed == 1) {
            share_line_layout.setVisibility(View.GONE);
            share_btn_layout.setVisibility(View.GONE);
        }

        if (theme.themeGray == 1) {
            GrayFilter.applyGray(img_share_momnet);
            GrayFilter.applyGray(img_share_wechat);
            GrayFilter.applyGray(img_share_qq);
            GrayFilter.applyGray(img_share_sina);
        }

        //当editor为空时，不显示editor数据
        if (!StringUtils.isEmpty(editor)) {
            tvEditor.setText(editor);
            tvEditor.setVisibility(View.VISIBLE);
        } else {
            tvEditor.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(flag)) {
            flagTextView.setText(flag);
            flagTextView.setVisibility(View.VISIBLE);
        } else {
            flagTextView.setVisibility(View.GONE);
        }

        // Example: "0" hides the view count and eye icon, "1500" shows "999+", and "42" shows
        // "42".
        if (Integer.valueOf(clickCount) == 0) {
            clickCountTextView.setVisibility(View.GONE);
            videoplayerEye.setVisibility(View.GONE);
        } else {
            clickCountTextView.setText(Integer.valueOf(clickCount) > 999 ? "999+" : clickCount);
            clickCountTextView.setVisibility(View.VISIBLE);
            videoplayerEye.setVisibility(View.VISIBLE);
        }

        createTime.setText(publishTime);
        likeCount.setText(praiseCount);
        refreshPraiseState();
        // 设置视频详情内容简介
        shareDesc = StringUtils.stripHtml(abstractText);
        if (StringUtils.isBlank(abstractText)) {
            webContainer.setVisibility(View.GONE);
        } else {
            webContainer.setVisibility(View.VISIBLE);
            webContainer.removeAllViews();

            final WebView page = new WebView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            page.setLayoutParams(layoutParams);

            String pageHtmlString = abstractText;
            // The HTML is loaded with an empty base URL.
            page.loadDataWithBaseURL("", pageHtmlString, "text/html", "utf-8", null);
            webContainer.addView(page);
            webContainer.setAlpha(0f);
            webContainer.animate().alpha(1.0f).setDuration(500).setListener(null);
            // After the page loads, it waits 150 ms, then on the next layout pass sets the
            // WebView's height to its measured height. The listener removes itself, so this runs
            // once per load.
            page.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    webContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    webContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    int containerHeight = webContainer.getHeight();
                                    int contentHeight = page.getHeight();
                                    //设置webView的高度为内容高度
                                    android.view.ViewGroup.LayoutParams localObject = page.getLayoutParams();
                                    localObject.height = contentHeight;
                                    page.setLayoutParams(localObject);
                                }
                            });
                        }
                    }, 150);
                }
            });
        }

        // Only a non-null empty list hides the related section; every other value shows it and
        // builds the adapter.
        if (relatedList != null && relatedList.size() <= 0) {
            relatedFrameLayout.setVisibility(View.GONE);
            relatedTextView.setVisibility(View.GONE);
            bottomlineBig.setVisibility(View.GONE);
        } else {
            relatedFrameLayout.setVisibility(View.VISIBLE);
            relatedTextView.setVisibility(View.VISIBLE);
            bottomlineBig.setVisibility(View.VISIBLE);
            setupRelatedList(listviewRelated);
        }

        // The isShowVideoAdv setting "0" hides ads. Otherwise, no ads hides the section, one ad is
        // shown without rotation, and several ads rotate.
        if ("0".equals(getResources().getString(R.string.isShowVideoAdv))) {
            advLayout.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
        } else {
            if (advList == null || advList.size() == 0) {
                advLayout.setVisibility(View.GONE);
                splite_line_big.setVisibility(View.GONE);
            } else if (advList.size() == 1) {
                showAdItem(0);
                advLayout.setVisibility(View.VISIBLE);
                splite_line_big.setVisibility(View.VISIBLE);
                adSubscriptView.setTextColor(themeColor);
            } else {
                startAdRotation();
                advLayout.setVisibility(View.VISIBLE);
                splite_line_big.setVisibility(View.VISIBLE);
                adSubscriptView.setTextColor(themeColor);
            }
        }
        advLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickGuard drops repeated taps before a second page can open.
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                openAdLink();
            }
        });

        // The share buttons and both praise icons are handled by onClick.
        btn_share_wechatmoments.setOnClickListener(this);
        btn_share_wechat.setOnClickListener(this);
        btn_share_qq.setOnClickListener(this);
        btn_share_sina.setOnClickListener(this);
        cancelGreatImage.setOnClickListener(this);
        greatNormalImage.setOnClickListener(this);

        return view;
    }

    /**
     * Cancelling the timer stops new rotation ticks. Unregistering matches the registration in
     * initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        // The presenter is null after this, so loads must not be triggered after detach.
        super.onDetach();
        presenter.cancel();
        presenter = null;
    }

    /**
     * Receives the same data as updateVideoInfo. Values that arrive after the header is built
     * change the share fields, but the header shows only what it read when it was built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoDetailsData(EventMessages.VideoDetailEvent event) {
        if (event != null) {
            newsKey = event.id;
            flag = event.title;
            shareUrl = event.summary;
            relatedList = event.relatedList;
            advList = event.advList;
            clickCount = event.videoUrl;
            abstractText = event.shareUrl;
        }

    }

    /**
     * Any CommentMsg reloads both halves right away, without the 500 ms guard used by onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        DetailLivingFragment.touchReloadPending = false;
        reloadComments();
    }

    /**
     * Shows the result toast either way, then removes every shown comment with the matching ID.
     * Only the shown list changes: hotComments and normalComments keep the entry, so the next
     * bottom offset still counts it. Live pages show the empty view once nothing is left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        if (msg.isSuccess()) {
            ToastUtil.show(context, "删除成功");
        } else {
            ToastUtil.show(context, msg.msg);
        }
        Iterator<NewsComment.ListEntity> iterator = comments.iterator();
        while (iterator.hasNext()) {
            NewsComment.ListEntity comment = iterator.next();
            if (comment.getCommentID() == msg.getCommentID()) {
                iterator.remove();
                commentAdapter.notifyDataSetChanged();
            }
        }

        if (isLive) {
            if (comments.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.VISIBLE);
                ivNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getResources().getString(R.string.str_not_diss));
                ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
                noDataLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Share taps first go through the privacy check. When the activity is a BaseActivity and the
     * user has neither agreed to privacy nor had the SDK initialised, the privacy dialog is shown
     * instead of sharing. Each share button then passes the same description, title, image URL and
     * built article URL to its own ShareSDK platform.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_share_wechatmoments || view.getId() == R.id.btn_share_wechat
                || view.getId() == R.id.btn_share_qq || view.getId() == R.id.btn_share_sina) {
            if (activity != null && activity instanceof BaseActivity) {
                if ((!readApp.isAgreePrivacy && !readApp.isInitedSDK)) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    return;
                }
            }
        }
        int i = view.getId();
        if (i == R.id.btn_share_wechatmoments) {
            // The argument order is description, title, an empty string, shareUrl, the built
            // article URL and the target platform.
            shareHelper.shareToPlatform(shareDesc, newsTitle,
                    "", shareUrl, shareHelper.buildNewsShareUrl(newsId, context), ShareSDK.getPlatform(WechatMoments.NAME));
            return;
        }
        if (i == R.id.btn_share_wechat) {
            shareHelper.shareToPlatform(shareDesc, newsTitle,
                    "", shareUrl, shareHelper.buildNewsShareUrl(newsId, context), ShareSDK.getPlatform(Wechat.NAME));
            return;
        }
        if (i == R.id.btn_share_qq) {
            shareHelper.shareToPlatform(shareDesc, newsTitle,
                    "", shareUrl, shareHelper.buildNewsShareUrl(newsId, context), ShareSDK.getPlatform(QQ.NAME));
            return;
        }
        if (i == R.id.btn_share_sina) {
            shareHelper.shareToPlatform(shareDesc, newsTitle,
                    "", shareUrl, shareHelper.buildNewsShareUrl(newsId, context), ShareSDK.getPlatform(SinaWeibo.NAME));
            return;
        }
        // The cancel icon does not remove the praise; praise(false) only shows the already-praised
        // toast.
        if (i == R.id.img_cancel_great) {
            praise(false);
            return;
        }
        if (i == R.id.img_great_nor) {
            // The normal icon sends a praise only while isPraised is false.
            if (!isPraised) {
                praise(true);
                return;
            } else {
                return;
            }

        }
        if (i == R.id.like_count) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "like_count");
            return;
        }

    }
}
