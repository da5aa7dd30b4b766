/*
 * Shows a topic's header information and its paged discussion list in an XRecyclerView, with data
 * fetched through a DiscussPresenter that reports back through the TopicDetailView callbacks.
 * readArguments takes the topic id from the column's keyword JSON. initViews builds the adapter,
 * starts the first detail request and, in home-scroll mode, slides the parent page's toolbar and
 * bottom layout in response to vertical drags. Pull-to-refresh, load-more and EventBus events
 * share pageIndex and the isReloading, isRefreshing and isLoadingMore flags, which decide whether
 * an incoming page replaces or extends discussList and which progress indicator is ended. Rotation
 * moves the adapter's video player into a full-screen container and back.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.PraiseListener;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.network.callback.TopicDetailView;
import dskb.cn.dskbandroidphone.network.upload.DiscussPresenter;
import dskb.cn.dskbandroidphone.topicPlus.adapter.TopicColumnDetailRvAdapter;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailDiscussListResponse;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailMainInfoResponse;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.JsonUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function: 改版话题详情
 */

public class TopicPlusColumnDetailRvFragment extends BaseFragment2 implements TopicDetailView, PraiseListener, XRecyclerView.LoadingListener {

    /**
     * Cancelled in updateHeaderAnimation whenever it is still running.
     */
    ValueAnimator valueAnimator;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.join_tv)
    TextView join_tv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Touch coordinates written by the list's touch listener: the down values on ACTION_DOWN and
     * the move values on each ACTION_MOVE.
     */
    int downX;
    int downY;
    int moveX;
    int moveY;
    @BindView(R.id.topic_detail_fragment)
    XRecyclerView topicDetailFragment;
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    /**
     * True while the list cannot scroll further up. It is recomputed on every scroll-state change
     * and cleared by autoScrollHeader after that method shifts the list.
     */
    boolean atTop = true;
    /**
     * The view fields below belong to the parent page and are set only through the seven-argument
     * constructor. They stay null otherwise.
     */
    LinearLayout secondLayout;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    LinearLayout bottomLayout;
    View headerView;
    Toolbar toolbar;
    View extraView;
    View bottomView;
    /**
     * Holds the adapter's player while it sits in video_layout in landscape, so it can be handed
     * back to the adapter on return to portrait.
     */
    private AliyunVodPlayerView playerView;
    /**
     * When true, the next discussion page replaces discussList instead of being appended. It is
     * set by refresh and event reloads and cleared by onLoadMore.
     */
    private boolean isReloading = false;
    /**
     * The same list instance is passed to the adapter, so each change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();

    private TopicColumnDetailRvAdapter adapter;
    /**
     * Page requested next. It is reset to 0 on every reload and incremented once for each
     * non-empty page received.
     */
    private int pageIndex = 0;

    private DiscussPresenter discussPresenter;

    private int themeColor;
    private String topicId;

    private boolean isLoading = false;
    /**
     * Both flags keep showLoading from showing the centre spinner while the list's own pull or
     * load-more indicator is already visible.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private TopicDetailMainInfoResponse mainInfo;
    public Column column = null;

    /**
     * Read from the isHomeScroll argument. Together with the isScroll resource it turns on the
     * header padding and the drag-driven header animation.
     */
    boolean homeScroll = false;

    /**
     * The application context cast to ThemeData. Its themeGray and themeColor choose the colours
     * used throughout.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The toolbar-hiding behaviour applies only when this is 0.
     */
    int headerType = 0;

    private float pendingY = 0;
    private float prevY = 0;

    /**
     * function: 用构造方法传入父页面的View
     */
    public TopicPlusColumnDetailRvFragment(Toolbar toolbar, LinearLayout bottomLayout, View headerView,
                                           LinearLayout secondLayout, View extraView, int headerType, View bottomView) {
        // Parent views are stored only when a toolbar is supplied. With a null toolbar every
        // parent view stays null, and updateHeaderAnimation skips its work because of its own
        // toolbar check.
        if (toolbar != null) {
            this.secondLayout = secondLayout;
            this.bottomLayout = bottomLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.extraView = extraView;
            this.headerType = headerType;
            this.bottomView = bottomView;
        }
    }

    /**
     * Leaves all parent-page views null, which keeps the header-animation paths switched off.
     */
    public TopicPlusColumnDetailRvFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_rv_fragment;
    }

    @Override
    protected void readArguments(Bundle b) {
        // Every path of the block below assigns topicId again. The id actually used is therefore
        // the column keyword's topicDetailID or null.
        homeScroll = b.getBoolean("isHomeScroll", false);
        column = (Column) b.getSerializable("column");
        topicId = b.getString("topicID", "0");
        //话题ID取自栏目keyword中的JSON
        try {
            if (column != null) {
                String keyword = column.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    // For example, the keyword {"topicDetailID":"12"} gives "12". When the key is
                    // missing, optString returns an empty string, and initViews treats that as an
                    // error.
                    topicId = new JSONObject(keyword).optString("topicDetailID");
                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }
        } catch (Exception e) {
            // Malformed keyword JSON leaves topicId null, so initViews shows the error layout
            // instead of requesting data.
            topicId = null;
        }
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected boolean isRetainViewEnabled() {
        return true;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected void onUserInvisible() {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.BoolStringsSecondEvent event) {
        // The sticky event is removed first so it is not delivered again to later subscribers. The
        // list scrolls to the top only while this fragment is visible and the message equals this
        // column's id, compared ignoring case.
        EventBus.getDefault().removeStickyEvent(event);
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + event.message);
        if (isVisible() && topicDetailFragment != null && event.message.equalsIgnoreCase("" + column.columnId)) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ListViewToTop-" + event.success);
            topicDetailFragment.scrollToPosition(0);
        }
    }

    /**
     * function: 移除粘性事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.BoolFlagThirdEvent event) {
        // Consumes the sticky event without acting on it.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * function: 刷新列表显示（不加载网络数据）
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.BoolStringIntEvent event) {
        // Redraws the current discussList only. No request is made.
        if (event != null && adapter != null) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "CCCCCCCCCc-2");
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * function: 用于刷新话题列表
     */
    @Subscribe(sticky = true)

    public void UpdateTopicList(EventMessages.BoolStringFifthEvent event) {
        // Acts only after initViews has created the presenter. reloadTopicData does nothing unless
        // event.success is true.
        if (discussPresenter != null)
            reloadTopicData(event.success);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registering here delivers any pending sticky events to this fragment. The matching
        // unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        // Mode 0 with no colour string is switched to mode 2, so the theme_color resource is used
        // instead of parsing the string.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor))
            themeData.themeGray = 2;

        // Mode 1 uses the grey colour, mode 0 parses the configured colour string, and any other
        // mode uses the default theme colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // Pill-shaped background in the theme colour, with an 80 px radius on every corner.
        // GradientDrawable takes an x and a y value per corner, which gives eight numbers. The
        // button stays hidden until the first discussion page arrives.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);
        gradientDrawable.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(gradientDrawable);
        tvTopicDetailITake.setVisibility(View.GONE);

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(themeColor);
        gradientDrawable1.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(gradientDrawable1);


        // mainInfo is still null at this point. The header data reaches the adapter later through
        // setTopicInfo. discussList is shared with the adapter.
        adapter = new TopicColumnDetailRvAdapter(getActivity(), this.context, this, mainInfo, discussList, column.getColumnName());

        topicDetailFragment.setCurrentColumnID(String.valueOf(column.getColumnId()));
        topicDetailFragment.setAdapter(adapter);
        topicDetailFragment.setLoadingListener(this);
        topicDetailFragment.setRefreshProgressStyle(22);
        topicDetailFragment.setLoadingMoreProgressStyle(22);

        topicDetailFragment.setLayoutManager(new LinearLayoutManager(this.context));
        topicDetailFragment.setNestedScrollingEnabled(true);
        topicDetailFragment.setLoadingColor(themeColor);


        // canScrollVertically(-1) is false once the list is at its top, so atTop follows the list
        // position each time the scroll state changes.
        topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean can = recyclerView.canScrollVertically(-1);
                atTop = !can;
                String log = "-------> ???" + can;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String log = "-------> ???" + dy;
            }
        });

        bindParentScrollListener();

        // Created before the first request. UpdateTopicList relies on this field being non-null.
        discussPresenter = new DiscussPresenter(this);
        // A null or empty id shows the error layout, and no request is sent.
        if (topicId == null || StringUtils.isEmpty(topicId)) {
            setErrorState(true);
        } else {
            // Guests send an empty uid. The first request asks for page 0.
            discussPresenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        }

        // The top padding reserves room for the status bar plus the parent header: 86 dp when the
        // toolbar header is shown, 46 dp otherwise. The drag listener is installed only in the
        // first case.
        if (homeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                topicDetailFragment.setPadding(0, getStatusBarHeight() + DensityUtils.dp2px(context, 86), 0, 0);
                // Returns false so the RecyclerView still scrolls normally. A move counts as a
                // vertical drag when the horizontal change is under 20 px and the vertical change
                // is over 20 px since the previous move. For example, with lastMoveY 300, moveY
                // 270 and an x change of 5, the header collapses.
                topicDetailFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //办法3:获取当前滑动到的y值comm
                        final float nowY = event.getY();
                        float translationY = toolbar.getTranslationY();

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN://按下
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                prevY = downY;
                                // Resetting lastMoveY on touch-down makes the first move compare
                                // against the touch point instead of the previous gesture's last
                                // position.
                                lastMoveY = downY;
                                break;
                            case MotionEvent.ACTION_UP://抬起
                                break;
                            case MotionEvent.ACTION_MOVE:
                                //移动过程中
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();

                                String move = lastMoveY + "Action_up" + moveY + "<==========>" + (moveY - lastMoveY);

                                if (Math.abs(moveX - lastMoveX) < 20 && Math.abs(moveY - lastMoveY) > 20) {
                                    updateHeaderAnimation(0, moveY, lastMoveY);
                                }
                                prevY = nowY;
                                // The last positions are updated on every move, including moves
                                // that trigger no animation. The 20 px thresholds therefore
                                // compare consecutive events, not the whole drag.
                                lastMoveY = moveY;
                                lastMoveX = moveX;

                                break;
                        }
                        return false;
                    }
                });
            } else {
                topicDetailFragment.setPadding(0, getStatusBarHeight() + DensityUtils.dp2px(context, 46), 0, 0);
            }
        }
        // Ignored with a toast while ReminderManager2 reports an upload in progress, and debounced
        // by FastClickGuard. Logged-out users go to the login screen with isRedirectLogin set.
        // Logged-in users open the publish screen with the topic id and, once loaded, the config's
        // talkAbout and hintWord.
        tvTopicDetailITake.setOnClickListener(view -> {
            if (!ReminderManager2.getInstance().isUploading()) {
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                //话题PLUS点击参与
                Intent intent = new Intent();
                if (!readApp.isLogins) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                } else {
                    intent.setClass(context, TopicPublishActivity.class);
                    intent.putExtra("topicid", topicId);
                    if (mainInfo != null && mainInfo.getConfig() != null) {
                        intent.putExtra("talkAbout", mainInfo.getConfig().getTalkAbout());
                        intent.putExtra("hintWord", mainInfo.getConfig().getHintWord());
                    }
                }
                startActivity(intent);
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
            }
        });

    }

    @Override
    protected void autoScrollHeader() {
        // Runs only when the header is collapsed (isZoom) and the list sits at its top. It scrolls
        // the list 46 dp, the same distance the toolbar is hidden by, and clears atTop so it does
        // not repeat until a scroll-state change sets atTop again.
        if (homeScroll && getResources().getBoolean(R.bool.isScroll) && toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1") && atTop && ReaderApplication.getInstace().isZoom) {
            topicDetailFragment.scrollBy(0, DensityUtils.dp2px(context, 46));
            atTop = false;
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * Kept as fields so a later drag can cancel them or detect that no new toolbar animation was
     * built.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layoutAnimator = null;

    /**
     * A negative y minus lastY (finger moving up) collapses the header: the toolbar and
     * bottomLayout move to -46 dp and isZoom becomes true. A positive value moves both back to 0
     * and sets isZoom false. For example, y 270 and lastY 300 give moveF -30, which collapses.
     */
    private void updateHeaderAnimation(int k, int y, int lastY) {
        if (toolbar != null) {
            // Recomputes themeColor from the current theme mode.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

            String move = y + "<==========>" + lastY;

            // Running animations are cancelled first, so each new animation starts from the view's
            // current translationY and not from a stale end value; the toolbar's own runs on
            // unless the direction turns.
            ObjectAnimator previousToolbarAnimator = toolbarAnimator;
            // Example: after a collapse isZoom is true. A further upward move gives true on both
            // sides, so the collapsing animation keeps running. A downward move differs, so that
            // animation is cancelled.
            if (toolbarAnimator != null && toolbarAnimator.isRunning() && ((y - lastY) < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.cancel();
            }
            if (layoutAnimator != null && layoutAnimator.isRunning()) {
                layoutAnimator.cancel();
            }

            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            // The sign decides the direction: negative means the finger moved up the screen.
            int moveF = (y - lastY);

            if (moveF < 0) {
                // The toolbar is animated only when the state actually changes. When its hide
                // animation ends, bottomView is shown and, where supported, the status bar
                // switches to light mode.
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    headerView.getLayoutParams();

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isLightStatusBarSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                headerView.getLayoutParams();

                // The header is restored only if it is currently collapsed. At the end, bottomView
                // is hidden and the layout-stable system UI flag is applied where supported.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            bottomView.setVisibility(View.GONE);
                            if (DeviceUtils.isLayoutStableSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // Only an animator created in this call is started. Comparing against
            // previousToolbarAnimator stops a running or finished animator from being restarted
            // when no direction change occurred.
            if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom is updated only after the toolbar branch above has read its old value.
            // bottomLayout is animated on every qualifying drag, starting from its current
            // translation.
            if (moveF < 0) {
                ReaderApplication.getInstace().isZoom = true;
                layoutAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else {
                layoutAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (layoutAnimator != null) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                layoutAnimator.start();

            }
        }
    }

    /**
     * Positions from the previous move event, used for the drag thresholds in the touch listener.
     */
    int lastMoveY = 0;
    int lastMoveX = 0;

    private void loadDiscuss() {
        // Requests the page at the current pageIndex. Whether the result is appended depends on
        // isReloading at the time the response arrives.
        discussPresenter.loadDiscussList(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the adapter's player is detached from its parent and placed in video_layout
        // at full-screen mode. In portrait it is returned to the adapter, but only if video_layout
        // actually holds it. Gestures are enabled only in full screen.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (adapter != null && adapter.getPlayerView() != null) {
            if (isPortrait) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    adapter.setPlayerView(playerView);
                }
            } else {
                playerView = adapter.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                video_layout.removeAllViews();
                video_layout.addView(playerView);
            }
            video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            adapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getPlayerView().refreshScreenMode();
            adapter.getPlayerView().setOpenGesture(!isPortrait);
            // Draws the video container above its sibling views.
            video_layout.bringToFront();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the presenter creation and EventBus registration done in initViews.
        discussPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // These flags make the next page append to the list and keep the centre spinner hidden.
        // Without a network the page shows a toast and no further pages are offered.
        isRefreshing = false;
        isLoadingMore = true;
        isReloading = false;

        if (NetworkUtils.isNetworkAvailable(context)) {
            loadDiscuss();
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setHasMore(false);
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        isLoadingMore = false;
        isReloading = true;
        // Starts again from page 0 with isReloading set, so the next list response replaces
        // discussList. The adapter's player is released in both branches. Offline, the pull
        // indicator is closed immediately.
        pageIndex = 0;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
            adapter.releasePlayer();
            discussPresenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            topicDetailFragment.refreshComplete();
            adapter.releasePlayer();
        }
    }

    @Override
    public void priaseResult(String result) {
        // Reads praiseCount and discussID from the JSON, updates the first discussion with that
        // id, and redraws. Malformed JSON is ignored. The redraw happens even when no discussion
        // matches.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jObj = new JSONObject(result);
                int count = jObj.getInt("praiseCount");
                int DiscussID = jObj.getInt("discussID");
                Logger.d("prise-onSuccess", "prise-onSuccess:" + count);
                for (TopicDetailDiscussListResponse.ListEntity response : discussList) {
                    if (response.getDiscussID() == DiscussID) {
                        response.setPraiseCount(count);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {

        // A null response shows the error layout. Otherwise the join label shows the config's
        // hintWord or the default text, the config is stored as JSON under topicDetailConfig, and
        // the header data is handed to the adapter.
        if (topicDetailMainInfoResponse == null) {
            setErrorState(true);
        } else {
            setErrorState(false);
            mainInfo = topicDetailMainInfoResponse;
            if (mainInfo.getConfig() != null) {
                if (StringUtils.isEmpty(mainInfo.getConfig().getHintWord()))
                    join_tv.setText("我要参与");
                else
                    join_tv.setText(mainInfo.getConfig().getHintWord());
            }
            if (topicDetailMainInfoResponse != null && topicDetailMainInfoResponse.getConfig() != null)
                cache.put("topicDetailConfig", JsonUtils.toJson(topicDetailMainInfoResponse.getConfig()));

            adapter.setTopicInfo(mainInfo);
        }

    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        // A non-empty page advances pageIndex and then replaces the list on reload or appends to
        // it otherwise. An empty page clears the list only on reload, shows the error layout if
        // nothing remains, and stops load-more. For example, a reload returning 10 items refills
        // the list and sets pageIndex to 1.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> discussListtemp = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) topicDetailDiscussListResponse.getList();
        if (discussListtemp != null && discussListtemp.size() > 0) { //有数据就加载，没数据就显示平无更多
            pageIndex++;
            if (isReloading) {
                discussList.clear();
            } else {
                topicDetailFragment.loadMoreComplete();
            }
            discussList.addAll(discussListtemp);
            setErrorState(false);
            adapter.notifyDataSetChanged();
        } else {
            int tempSize = discussListtemp == null ? 0 : discussListtemp.size();
            Logger.print("==========", "setTopicDetailDiscussListData:" + tempSize);
            if (isReloading)
                discussList.clear();
            Logger.print("==========", "setTopicDetailDiscussListData:" + tempSize);
            if (discussList.size() == 0) {//为空的话显示无数据
                setErrorState(true);
            }
            topicDetailFragment.setNoMore(true);

        }
        // Only reloads end the pull indicator. isReloading is not reset here, so it stays true
        // until onLoadMore clears it.
        if (isReloading)
            topicDetailFragment.refreshComplete();
        isLoading = false;
        isRefreshing = false;
        isLoadingMore = false;

        // The join button appears after the first page response, whether or not that page had any
        // items.
        tvTopicDetailITake.setVisibility(View.VISIBLE);

    }

    @Override
    public void showError(String s1) {
        // A failed request hides the list only when nothing has loaded, and it ends the pull or
        // load-more indicator either way.
        if (discussList.size() == 0) {
            setErrorState(true);
        } else {
            hideLoading();
        }
        if (isReloading)
            topicDetailFragment.refreshComplete();
        else
            topicDetailFragment.loadMoreComplete();
        isLoading = false;
        isRefreshing = false;
        isLoadingMore = false;
    }

    @Override
    public void showLoading() {
        // The centre spinner is shown only for loads that were not started by a pull or load-more
        // gesture.
        if (!isRefreshing && !isLoadingMore) {

            avloadingprogressbar.setIndicatorColor(themeColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        // Always hides the list, even when pages are already loaded, and shows a network toast.
        setErrorState(true);
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));

    }


    /**
     * function: 更新单条讨论的点赞数和评论数
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(EventMessages.IntTripleEvent event) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-updateTopicData-1");
        // first is the discussion id, second the praise count and third the comment count. Ids of
        // 0 or below are ignored, but the sticky event is removed either way.
        if ( event.first>0) {
            for (TopicDetailDiscussListResponse.ListEntity response : discussList) {
                if (response.getDiscussID() ==  event.first) {
                    response.setPraiseCount(event.second);
                    response.setCommentCount(event.third);
                    break;
                }
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * @param isError 是否异常
     */
    public void setErrorState(boolean isError) {
        // The error branch hides the spinner, shows the no-data message and hides the list. The
        // non-error branch shows the list and calls showLoading, which shows the spinner unless a
        // pull or load-more is in progress.
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);

            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns the error image grey in grey-theme mode.
                cm.setSaturation(0f);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));

            topicDetailFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the flag is false. Otherwise it restarts from page 0 with isReloading set,
     * so the next list response replaces the current discussions.
     */
    public void reloadTopicData(boolean isPraise) {
        if (isPraise) {
            isReloading = true;
            pageIndex = 0;
            discussPresenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        }

    }


    /**
     * Applies only when the isAutoCheckLocationColumn resource is on and the parent is a
     * NewsViewPagerFragment with isHomeLocation set. Scrolling content upward (dy greater than 0)
     * hides the parent's location button, and any other scroll shows it.
     */
    private void bindParentScrollListener() {
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }
        if (getParentFragment() != null && (getParentFragment() instanceof NewsViewPagerFragment)) {
            final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
            if (parentFragment.isHomeLocation) {
                topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0) {
                            parentFragment.setHomeLocationButtonVisible(false);
                        } else {
                            parentFragment.setHomeLocationButtonVisible(true);
                        }
                    }
                });
            }
        }
    }


}
