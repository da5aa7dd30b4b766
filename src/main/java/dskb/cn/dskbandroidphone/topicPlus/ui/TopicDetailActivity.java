/*
 * Shows one discussion topic: a collapsing header with image, title, description, follower count,
 * open or closed status and follow button, above a paged list of discussion posts. initData asks
 * DiscussPresenter for the topic detail, and the TopicDetailView callbacks setTopicDetailBaseInfo
 * and setTopicDetailDiscussListData fill the header and the shared discussList that the adapter
 * renders. pageIndex, isRefreshing and isLoadingMore tie refresh and load-more requests to the
 * replies. Follow taps go through FollowPresenter to followResult, which posts an EventBus event
 * that this activity also receives and answers by reloading page 0. Other EventBus subscriptions
 * patch praise and comment counts in place, and onOffsetChanged fades header and toolbar views as
 * the app bar collapses.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.PraiseListener;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.network.callback.FollowView;
import dskb.cn.dskbandroidphone.network.callback.TopicDetailView;
import dskb.cn.dskbandroidphone.network.upload.DiscussPresenter;
import dskb.cn.dskbandroidphone.network.upload.FollowPresenter;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.topicPlus.adapter.TopicColumnDetailRvAdapter;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailDiscussListResponse;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailMainInfoResponse;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题广场-详情
 */
public class TopicDetailActivity extends BaseActivity implements TopicDetailView, FollowView, PraiseListener, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout ll_topic_detail_back;
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.tv_topic_toolbar_title)
    TextView tvTopicToolbarTitle;
    @BindView(R.id.img_topic_detail_toobar_top_img)
    ImageView imgTopicDetailToobarTopImg;
    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;
    @BindView(R.id.img_topic_detail_top_img)
    ImageView imgTopicDetailTopImg;
    @BindView(R.id.collapsing_topic)
    CollapsingToolbarLayout collapsingTopic;
    @BindView(R.id.error_bottom_layout)
    RelativeLayout error_bottom_layout;
    @BindView(R.id.error_bottom_back)
    LinearLayout error_bottom_back;
    @BindView(R.id.ll_topic_discuss_top_info)
    LinearLayout llTopicDiscussTopInfo;
    @BindView(R.id.tv_topic_follow_count)
    TypefaceTextViewInCircle tvTopicFollowCount;
    @BindView(R.id.tv_topic_follow_count2)
    TypefaceTextViewInCircle tvTopicFollowCount2;
    @BindView(R.id.tv_topic_is_follow)
    TextView tvTopicIsFollow;
    @BindView(R.id.tv_topic_detail_title)
    TextView tvTopicDetailTitle;
    @BindView(R.id.tv_topic_detail_title_des)
    TextView tvTopicDetailTitleDes;
    @BindView(R.id.collapsing_topic_rly)
    RelativeLayout rlyTopicBottom;
    @BindView(R.id.tv_topic_start_end_time)
    TypefaceTextViewInCircle tvTopicStartEndTime;
    @BindView(R.id.tv_topic_start_end_time2)
    TypefaceTextViewInCircle tvTopicStartEndTime2;
    @BindView(R.id.edt_topic_input_topic)
    TypefaceTextViewInCircle edtTopicInputTopic;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TypefaceTextViewInCircle edtTopicDiscussInputComment;
    @BindView(R.id.swipe_target)
    XRecyclerView lvTopicDiscussList;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    /**
     * Paging flags, set by the loading listener and updateMyFollow and read by
     * setTopicDetailDiscussListData to decide whether to clear, append or stop the list. While
     * isLoadingMore is true, further load-more requests are ignored.
     */
    private boolean isRefreshing = false, isLoadingMore = false, hasMore = true;
    /**
     * Counts pages that came back non-empty and is sent as the next page to request; a refresh
     * resets it to 0 and each non-empty reply adds 1.
     */
    private int pageIndex = 0;
    private boolean isTopicOpen = false;
    private LinearLayoutManager layoutManager;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    /**
     * Null until the first detail reply arrives; the follow button's click handler does nothing
     * while it is null.
     */
    private TopicDetailMainInfoResponse topicInfo;
    private TopicColumnDetailRvAdapter adapter;
    /**
     * Header shown when the list is empty; it is inflated and added at most once and removed when
     * a refresh brings back posts.
     */
    private View emptyView;
    /**
     * When set from the intent extras, back navigation goes through fromGetuiFinish instead of a
     * plain finish.
     */
    private boolean fromGeTui;
    private String topicId;
    /**
     * Sent with load-more requests; filled from the account in onResume and again when the follow
     * button is tapped.
     */
    private String uid;
    /**
     * Values from the intent; imageUrl is overwritten by the loaded topic's image, while
     * topicTitle stays the intent value and is what sharing uses.
     */
    private String topicTitle, imageUrl, columnFullName;
    private boolean pendingInit = false;//初始化处理
    private boolean loadMoreEnabled = true;
    /**
     * Receives the permission results and the selected photos passed on by checkPemission and
     * onActivityResult.
     */
    private UiPlaceholder uiPlaceholder;

    /**
     * Fades a view in (alpha 0 to 1) when asked for VISIBLE and out (1 to 0) for any other value;
     * fill-after keeps the final alpha once the animation ends.
     */
    public static void startAlphaAnimation(View view, long duration, int visibility) {
        AlphaAnimation animation = visibility == View.VISIBLE
                ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Called for the event that followResult posts after a successful follow or unfollow; a true
     * success flag triggers a reload of the topic from page 0.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.BoolStringIntEvent event) {
        if (event != null) {
            Logger.d(activityName, activityName + "CCCCCCCCCc-2");
            updateMyFollow(event.success);
        }
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // The id comes in as an int and is kept as a string for the request calls; a missing extra
        // gives "0".
        topicId = bundle.getInt("news_id", 0) + "";
        topicTitle = bundle.getString("news_title");
        columnFullName = bundle.getString("columnFullName");
        imageUrl = bundle.getString("imageTopPathUrl");
        fromGeTui = bundle.getBoolean("isFromGeTui", false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_detail;
    }

    /**
     * 权限检测
     */
    public void checkPemission() {
        // Asks for storage-write and camera permissions, with a message picked by the
        // isAuthorityDenied flag, and reports the outcome to uiPlaceholder.
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                uiPlaceholder.pushRequestPermission_success();
            }

            @Override
            public void onDenied() {
                uiPlaceholder.pushRequestPermission_failed();

            }
        }, getResources().getBoolean(R.bool.isAuthorityDenied) ? activity.getResources().getString(R.string.storage) : String.format(activity.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected boolean hasExitAnimation() {
        return true;
    }

    @Override
    protected boolean hasEnterAnimation() {
        return true;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    /**
     * Header state, derived in onOffsetChanged from how far the app bar has scrolled.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//完全展开的状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }

    /**
     * Starts null, so the first offset of 0 always runs the expanded branch and resets the alphas.
     */
    private CollapsingToolbarLayoutState collapseState;

    /**
     * Shared theme settings on the application object; initViews may write the server theme colour
     * into it.
     */
    private ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Resolved once in initViews and used for borders, loading colours, the share icon tint and
     * the collapsed header background.
     */
    private int themeColorValue;

    /**
     * Epoch seconds when the views were set up; onDestroy subtracts it to report how long the page
     * was open.
     */
    long startTimeSec;

    @Override
    protected void initViews() {
        // Registering here means sticky events already posted are delivered as soon as this
        // activity subscribes.
        startTimeSec = System.currentTimeMillis() / 1000;
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);

        // A non-null server theme colour replaces the stored one before the grey mode is chosen.
        String oauth2 = readApp.configresponse.theme.themeColor;
        if (oauth2 != null) {
            appTheme.themeColor = oauth2;
        }
        // Grey mode 0 means use the custom colour; with no colour to parse it falls back to mode
        // 2, which takes the built-in theme colour resource. Mode 1 uses the grey colour.
        if (appTheme.themeGray == 0 && StringUtils.isEmpty(appTheme.themeColor)) {
            appTheme.themeGray = 2;
        }
        if (appTheme.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (appTheme.themeGray == 0) {
            themeColorValue = Color.parseColor(appTheme.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

        // The adapter gets whatever topicInfo holds at this point; setTopicDetailBaseInfo later
        // passes the loaded topic through adapter.setTopicInfo.
        adapter = new TopicColumnDetailRvAdapter(TopicDetailActivity.this, activity, TopicDetailActivity.this, topicInfo, discussList, columnFullName, true);
        lvTopicDiscussList.setAdapter(adapter);
        ((SimpleItemAnimator) lvTopicDiscussList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Sets the same progress style for pull-to-refresh and for load-more.
        lvTopicDiscussList.setRefreshProgressStyle(22);
        lvTopicDiscussList.setLoadingMoreProgressStyle(22);

        layoutManager = new LinearLayoutManager(TopicDetailActivity.this);
        lvTopicDiscussList.setLayoutManager(layoutManager);
        lvTopicDiscussList.setNestedScrollingEnabled(true);
        // Makes onOffsetChanged run on every app bar scroll so the header fades follow the list.
        appbarLayoutTopic.addOnOffsetChangedListener(this);

        // Tints the loading indicator and the footer with the resolved theme colour.
        lvTopicDiscussList.setLoadingColor(themeColorValue);
        FooterView foterView = new FooterView(activity);
        foterView.setGrayColor(themeColorValue);
        lvTopicDiscussList.setFootView(foterView);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fading starts only in the second half of the scroll range. With a range of 400 px the
        // midpoint is 200, and an offset of -300 gives (300-200)/200 = 0.5, so header views sit at
        // alpha 0.5 and the toolbar at 0.5; at -400 the header is fully hidden.
        int totalScrollRange = appBarLayout.getTotalScrollRange() / 2;
        int absOffset = Math.abs(verticalOffset);

        if (absOffset >= totalScrollRange) {
            float offsetPercentage = (float) (absOffset - totalScrollRange) / totalScrollRange;

            float topPercentage = 1.0f - offsetPercentage;

            llTopicDiscussTopInfo.setAlpha(topPercentage);
            tvTopicIsFollow.setAlpha(topPercentage);
            rlyTopicBottom.setAlpha(topPercentage);
            topicToolbar.setAlpha(offsetPercentage);
            imgTopicDetailBackTopImg.setAlpha(offsetPercentage);
            // The image behind the toolbar takes the theme colour so the collapsed bar shows a
            // solid colour as it fades in.
            imgTopicDetailBackTopImg.setBackgroundColor(themeColorValue);
            Logger.d(activityName, activityName + "-onOffsetChanged--percentage-1--percentage," + topPercentage);
        }
        // Fully expanded: header views are restored to full alpha, the toolbar is hidden, and the
        // status bar becomes transparent so the header image shows under it.
        if (verticalOffset == 0) {
            if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = CollapsingToolbarLayoutState.EXPANDED;
                llTopicDiscussTopInfo.setAlpha(1f);
                tvTopicIsFollow.setAlpha(1f);
                rlyTopicBottom.setAlpha(1f);
                topicToolbar.setAlpha(0);
                imgTopicDetailBackTopImg.setAlpha(0f);
                if (DeviceUtils.canSetStatusBarColor()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(activity, 20)) {
            // COLLAPSED starts 20 dp before the midpoint of the scroll range; with a 400 px range
            // and 20 dp = 60 px, any offset of at least 140 px counts.
            if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = CollapsingToolbarLayoutState.COLLAPSED;
            }

        } else {
            if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                // Coming back from COLLAPSED into the middle zone restores the info block and
                // follow button, which the fade above may have left partly transparent.
                if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                    llTopicDiscussTopInfo.setAlpha(1f);
                    tvTopicIsFollow.setAlpha(1f);
                }
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }


    //取消或者关注对应的消息通知
    @Override
    public void followResult(String resultData, final int goFollow) {
        // goFollow is 1 for follow and 0 for unfollow; the reply must be JSON with a boolean
        // "success". Any parse error shows the same failure toast as a false flag.
        try {
            JSONObject json = new JSONObject(resultData);
            boolean success = json.getBoolean("success");
            if (success) {
                tvTopicIsFollow.setText(goFollow == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                if (appTheme.themeGray == 1) {
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(1, activity.getResources().getColor(R.color.one_key_grey));//边框宽度和颜色
                } else {
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(1, themeColorValue);//边框宽度和颜色
                }
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), goFollow == 1 ? getResources().getString(R.string.topic_follow_success, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicInfo.getConfig().getAttention()));
                //设置关注数量的变化
                Logger.d(activityName, activityName + "--AAAA--followResult-follows-0-" + topicInfo.getInterestCount());
                // The count is adjusted locally by one instead of being reloaded, and shown
                // without the 9999+ cap that setTopicDetailBaseInfo applies.
                topicInfo.setInterestCount(goFollow == 1 ? topicInfo.getInterestCount() + 1 : topicInfo.getInterestCount() - 1);
                Logger.d(activityName, activityName + "--AAAA--followResult-follows-1-" + topicInfo.getInterestCount());
                tvTopicFollowCount.setText(topicInfo.getInterestCount() + topicInfo.getConfig().getAttention());
                tvTopicFollowCount2.setText(topicInfo.getInterestCount() + topicInfo.getConfig().getAttention());

                // followedState decides the next tap's action: after a follow the button sends 0
                // (unfollow).
                followedState = goFollow == 1;
                // The cache flag and the event let other screens know the user's followed topics
                // changed; this activity also receives the event and reloads through
                // UpdateMyDiscuss.
                mCache.put("is_update_my_topic_follows_list", "1");
                EventBus.getDefault().post(new EventMessages.BoolStringIntEvent(true, topicId, goFollow));
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), goFollow == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
            }
        } catch (Exception e) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), goFollow == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
        }
        // Cleared on every outcome, including failures, so the button is not left blocked.
        followPending = false;
    }

    private DiscussPresenter discussPresenter;

    private FollowPresenter followPresenter;

    @Override
    protected void initData() {
        initOSS();
        discussPresenter = new DiscussPresenter(this);
        followPresenter = new FollowPresenter(this);
        Logger.d(activityName, activityName + "CCCCCCCCCc-0");
        // The first detail request uses the logged-in uid, or an empty string for a guest, and
        // page 0.
        discussPresenter.loadTopicDetail(topicId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
        // Pull-to-refresh resets to page 0 and reloads the whole topic detail, while load-more
        // only asks for the next page of posts and is skipped while one is already pending.
        lvTopicDiscussList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                isLoadingMore = false;
                pageIndex = 0;
                discussPresenter.loadTopicDetail(topicId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
            }

            @Override
            public void onLoadMore() {
                if (!isLoadingMore) {
                    isRefreshing = false;
                    isLoadingMore = true;
                    discussPresenter.loadDiscussList(topicId, uid, pageIndex + "");
                }
            }
        });
        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the topic has loaded are ignored, as are repeated quick taps and
                // taps while a follow request is pending.
                if (topicInfo != null) {
                    if (FastClickGuard.isFastClick()) return
                            ;
                    if (followPending)
                        return;
                    if (ReaderApplication.getInstace().isLogins) {
                        // When the isMustBingPhone resource is "1", a logged-in account with uType
                        // above 0 and no mobile number is sent to bind a phone instead of
                        // following.
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                            Intent intent = new Intent();
                            Bundle b = new Bundle();
                            b.putBoolean("isBingPhone", true);
                            b.putBoolean("isChangePhone", false);
                            intent.putExtras(b);
                            intent.setClass(activity, NewRegisterActivity2.class);
                            startActivity(intent);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                        } else {
                            uid = getAccountInfo().getUid() + "";
                            if (followPresenter != null) {
                                // Toggles the current state: 0 unfollows a followed topic, 1
                                // follows an unfollowed one.
                                followPresenter.followTopic(uid, topicId + "", followedState ? 0 : 1);
                            }
                        }
                    } else {
                        Intent intent = new Intent(activity, NewLoginActivity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("isAskBarLogin", true);
                        intent.putExtras(b);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    }
                }
            }
        });

        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown so the on-screen back button and the hardware back key leave
                // the same way.
                if (fromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }
        });
        // Tapping the collapsed toolbar scrolls the list to the top and expands the header with
        // animation.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussList.scrollToPosition(0);
                appbarLayoutTopic.setExpanded(true, true);
            }
        });
        edtTopicInputTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login; logged-in users open the publish screen with the topic
                // id and, when loaded, the topic's prompt texts.
                if (!readApp.isLogins) {
                    Intent intent = new Intent();
                    intent.setClass(TopicDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(TopicDetailActivity.this, activity.getResources().getString(R.string.please_login));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, TopicPublishActivity.class);
                    intent.putExtra("topicid", topicId);
                    if (topicInfo != null && topicInfo.getConfig() != null) {
                        intent.putExtra("talkAbout", topicInfo.getConfig().getTalkAbout());
                        intent.putExtra("hintWord", topicInfo.getConfig().getHintWord());

                    }
                    startActivity(intent);
                }
            }
        });
        // Both branches build a selector whose pressed and other states use a tinted copy of the
        // share icon; only the tint colour differs between grey and themed mode.
        if (appTheme.themeGray == 1) {
            Bitmap b = DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), getResources().getColor(R.color.one_key_grey));
            Drawable drawablenormal = new BitmapDrawable(b);
            imgBtnDetailShare.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawablenormal, drawablenormal, drawablenormal));
        } else {
            Bitmap b = DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), themeColorValue);
            Drawable drawablenormal = new BitmapDrawable(b);
            imgBtnDetailShare.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawablenormal, drawablenormal, drawablenormal));
        }
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });
        // Hidden at first; onOffsetChanged raises its alpha as the header collapses.
        topicToolbar.setAlpha(0f);
    }

    /**
     * followedState mirrors the server's follow flag and followResult; followPending blocks follow
     * taps while it is true.
     */
    private boolean followedState = false, followPending = false;

    /**
     * 品论或话题状态更新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(EventMessages.IntTripleEvent event) {
        // event.first is a discussion id, event.second its praise count and event.third its
        // comment count; ids of 0 or less change nothing.
        Logger.d(activityName, activityName + "-updateTopicData-1");

        if (event.first > 0) {
            for (int i = 0; i < discussList.size(); i++) {
                if (discussList.get(i).getDiscussID() == event.first) {
                    discussList.get(i).setPraiseCount(event.second);
                    discussList.get(i).setCommentCount(event.third);
                    break;
                }
            }
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        // Removing the sticky event stops it from being delivered again the next time any
        // subscriber registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 品论或话题状态更新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicPraise(EventMessages.IntStringSecondEvent event) {
        // Matches by comparing the discussion id, as a string, with event.message, and replaces
        // only the praise count of the first match.
        if (event == null) return;
        for (int i = 0; i < discussList.size(); i++) {
            if ((discussList.get(i).getDiscussID() + "").equals(event.message)) {
                discussList.get(i).setPraiseCount(event.code);
                break;
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(activityName, activityName + "--AAAA--onStop-");
    }

    /**
     * Starts the list's own refresh, which runs the onRefresh handler and reloads the topic from
     * page 0.
     */
    public void isUpdateTopicList(boolean isOk) {
        lvTopicDiscussList.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps uid current after a login on another screen, since load-more requests send this
        // field.
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (uiPlaceholder != null)
            uiPlaceholder.onPause();
        Logger.d(activityName, activityName + "--AAAA--onPause-");
    }

    @Override
    public void onBackPressed() {
        // Always finishes; a back key when opened from a push is already taken by onKeyDown.
        finish();
    }

    StatPresenter statPresenter;

    @Override
    public void onDestroy() {
        // Detaches the follow presenter, then, when the isOpenForce flag is on, reports the view
        // time before unregistering from EventBus.
        super.onDestroy();
        followPresenter.detachView();
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
            if(statPresenter==null){
                statPresenter=new StatPresenter();
            }

            long endTime = System.currentTimeMillis() / 1000;
            // Built by hand as JSON with every value quoted; a start of 1000 and an end of 1060
            // give a duration of "60" seconds.
            String data = "{\"news_id\":\"" + topicId + "\",\"news_view_start\":\"" + startTimeSec + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTimeSec) + "\"}";
            statPresenter.reportEvent("news_page_view", data);
        }

        EventBus.getDefault().unregister(this);
        // isDestroyed is only checked where DeviceUtils says it can be; otherwise a finishing
        // activity alone pauses Glide requests.
        if (DeviceUtils.canCheckDestroyed()) {
            if (isFinishing() && !isDestroyed())
                Glide.with(activity).pauseRequests();
        } else {
            if (isFinishing())
                Glide.with(activity).pauseRequests();
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        // The transparent status bar flags are set before the layout is attached so the header
        // image can draw behind the status bar.
        if (DeviceUtils.canSetStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 returns the picked photos under "dataList", which are handed on to
        // uiPlaceholder.
        if (requestCode == 200) {
            if (data != null) {
                String cn = activityName;
                ArrayList dataList = (ArrayList) (data.getExtras()).getSerializable("dataList");
                Logger.d(activityName, cn + ",photos:" + dataList.toString());
                uiPlaceholder.onPhotosSelected(dataList);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key here stops onBackPressed for activities opened from a push.
        if (fromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetail) {
        // A null detail switches the screen to the deleted-topic error view; a non-null one hides
        // any error view and shows the app bar again.
        if (topicDetail != null) {
            if (layout_error.getVisibility() == View.VISIBLE)
                layout_error.setVisibility(View.GONE);
            if (error_bottom_layout.getVisibility() == View.VISIBLE)
                error_bottom_layout.setVisibility(View.GONE);
            if (appbarLayoutTopic.getVisibility() == View.GONE)
                appbarLayoutTopic.setVisibility(View.VISIBLE);
            topicInfo = topicDetail;
            // Stored before the header is filled because followResult and the follow button read
            // topicInfo later.
            adapter.setTopicInfo(topicDetail);
            tvTopicDetailTitle.setText(topicDetail.getTitle());
            tvTopicToolbarTitle.setText(topicDetail.getTitle());
            tvTopicDetailTitleDes.setText(topicDetail.getDescription());
            imageUrl = topicDetail.getImgUrl();
            // The button text comes from the topic config: the "followed" label when isFollow is
            // 1, the "follow" label otherwise.
            tvTopicIsFollow.setText(topicDetail.getIsFollow() == 1 ? topicDetail.getConfig().getHasAttention() : topicDetail.getConfig().getAttention());
            if (appTheme.themeGray == 1) {
                GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                drawable.setStroke(1, getResources().getColor(R.color.one_key_grey));//边框宽度和颜色
                drawable.setColor(getResources().getColor(R.color.one_key_grey));
            } else {
                GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                drawable.setStroke(1, themeColorValue);//边框宽度和颜色
                drawable.setColor(themeColorValue);
            }

            // Counts above 9999 show as "9999+" followed by the label, so 12000 shows "9999+" and
            // 350 shows "350". The label falls back to the topic_follow string when config or its
            // attention text is missing or empty.
            if (topicDetail.getInterestCount() > 9999) {
                tvTopicFollowCount.setText("9999+" + (topicDetail.getConfig() != null && topicDetail.getConfig().getAttention() != null && !topicDetail.getConfig().getAttention().equals("") ? topicDetail.getConfig().getAttention() : activity.getResources().getString(R.string.topic_follow)) + "");
                tvTopicFollowCount2.setText("9999+" + (topicDetail.getConfig() != null && topicDetail.getConfig().getAttention() != null && !topicDetail.getConfig().getAttention().equals("") ? topicDetail.getConfig().getAttention() : activity.getResources().getString(R.string.topic_follow)) + "");
            } else {
                tvTopicFollowCount.setText(topicDetail.getInterestCount() + (topicDetail.getConfig() != null && topicDetail.getConfig().getAttention() != null && !topicDetail.getConfig().getAttention().equals("") ? topicDetail.getConfig().getAttention() : activity.getResources().getString(R.string.topic_follow)) + "");
                tvTopicFollowCount2.setText(topicDetail.getInterestCount() + (topicDetail.getConfig() != null && topicDetail.getConfig().getAttention() != null && !topicDetail.getConfig().getAttention().equals("") ? topicDetail.getConfig().getAttention() : activity.getResources().getString(R.string.topic_follow)) + "");
            }
            edtTopicInputTopic.setText(topicDetail.getConfig().getTalkAbout());
            edtTopicInputTopic.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_bg_askbar_plus_input_ask_comment_cornner));
            // The current time is formatted and parsed with the same pattern as the end time, so
            // both compare at seconds precision.
            Date now = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss");
            Date end = DateUtils.parseDate(topicDetail.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // Before the end time the topic is open and shows a countdown label; after it the
            // topic is closed. An unparsable end or an exact match leaves isTopicOpen as it was,
            // false on first load.
            if (end != null) {
                if (now.before(end)) {
                    String endLabel = DateUtils.getFutureDateLabel(now, end);
                    if (!StringUtils.isEmpty(endLabel)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time, endLabel));
                        tvTopicStartEndTime2.setText(getResources().getString(R.string.topic_end_time, endLabel));
                    }
                    isTopicOpen = true;
                } else if (now.after(end)) {
                    DateUtils.getDaysLaterLabel(now, end);
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTime2.setText(getResources().getString(R.string.topic_info_close));
                    isTopicOpen = false;
                }
            }
            // The comment input is always hidden here; the new-post input shows only while the
            // topic is open.
            edtTopicDiscussInputComment.setVisibility(View.GONE);
            edtTopicInputTopic.setVisibility(isTopicOpen ? View.VISIBLE : View.GONE);
            // Synced from the server so the next follow tap sends the correct toggle value.
            followedState = topicDetail.getIsFollow() == 1;
        } else {
            // On the white error screen the status bar is switched to dark icons so they stay
            // visible.
            if (DeviceUtils.canUseLightStatusBar()) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            layout_error.setVisibility(View.VISIBLE);
            error_bottom_layout.setVisibility(View.VISIBLE);
            appbarLayoutTopic.setVisibility(View.GONE);
            layout_error.setBackgroundColor(Color.WHITE);
            // An empty click listener makes the error layout take taps so they do not reach views
            // below it.
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            error_bottom_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            view_error_tv.setText("话题已删除");
        }
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse responseDiscussList) {
        // Replies can come after the activity has closed, and views are not touched then.
        if (isFinishing() || isDestroyed()) return;
        ArrayList<TopicDetailDiscussListResponse.ListEntity> tempData = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) responseDiscussList.getList();
        int discusListSize = discussList.size();
        // The header image is loaded each time a page arrives, using imageUrl set by the detail
        // reply; without a URL it shows a dimmed black background, and grey mode applies a grey
        // filter.
        if (!StringUtils.isEmpty(imageUrl)) {
            Glide.with(activity).load(imageUrl).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(imgTopicDetailTopImg);
            if (appTheme.themeGray == 1) {
                GrayFilter.applyGray(imgTopicDetailTopImg);
            }
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imgTopicDetailTopImg.setBackgroundColor(activity.getResources().getColor(R.color.black));
            imgTopicDetailTopImg.setAlpha(0.3f);
        }
        // A non-empty page moves pageIndex on; a refresh clears old posts first so page 0 replaces
        // the list instead of adding to it.
        if (tempData != null && tempData.size() > 0) {
            pageIndex++;
            if (isRefreshing) {
                discussList.clear();
            }
            Logger.d(activityName, activityName + "-isLoadMore-0-" + isLoadingMore);
            if (isLoadingMore) {
                lvTopicDiscussList.loadMoreComplete();
            }
            Logger.d(activityName, activityName + "-getAskBarPlusQuestionListData-0-");
            discussList.addAll(tempData);
            isLoadingMore = false;
            // Posts arrived after a refresh, so the empty-state header is removed.
            if (isRefreshing) {
                if (emptyView != null) {
                    lvTopicDiscussList.removeHeaderView(emptyView);
                }
            }
        } else {
            // The empty header is added only when a refresh or the first load returns nothing; an
            // empty load-more page keeps the list and marks the end with setNoMore.
            if (isRefreshing || discusListSize == 0) {
                discussList.clear();
                if (emptyView == null) {
                    emptyView = LayoutInflater.from(activity).inflate(R.layout.view_topic_error_comment, lvTopicDiscussList, false);
                    LinearLayout layout_error = (LinearLayout) emptyView.findViewById(R.id.layout_error);
                    ImageView view_error_iv = (ImageView) emptyView.findViewById(R.id.view_error_iv);
                    TypefaceTextView view_error_tv = (TypefaceTextView) emptyView.findViewById(R.id.view_error_tv);
                    layout_error.setVisibility(View.VISIBLE);
                    view_error_iv.setVisibility(View.VISIBLE);
                    view_error_tv.setVisibility(View.VISIBLE);
                    view_error_tv.setText(activity.getResources().getText(R.string.str_not_data));
                    view_error_iv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_no_data_top_img));
                    lvTopicDiscussList.addHeaderView(emptyView);
                }
            }
            Logger.d(activityName, activityName + "-isLoadMore-1-" + isLoadingMore);
            if (isLoadingMore) {
                lvTopicDiscussList.setNoMore(true);
            }
            // Staying true makes onLoadMore ignore further requests until a refresh or a non-empty
            // page resets the flag.
            isLoadingMore = true;
        }
        if (isRefreshing) {
            lvTopicDiscussList.refreshComplete();
        }
        adapter.notifyDataSetChanged();
        // When posts were appended the list scrolls to the last item held before the load; with 10
        // items it goes to index 9.
        if (discusListSize > 0 && !isRefreshing) {
            lvTopicDiscussList.scrollToPosition(discusListSize - 1);
        }
        isRefreshing = false;
    }

    @Override
    public void priaseResult(String priaseData) {
        // The reply is JSON with "praiseCount" and "discussID"; only the first matching post is
        // updated, and bad JSON is ignored.
        if (StringUtils.isEmpty(priaseData)) return;
        try {
            JSONObject json = new JSONObject(priaseData);
            int praiseCount = json.getInt("praiseCount");
            int discussID = json.getInt("discussID");
            Logger.d("prise-onSuccess", "prise-onSuccess:" + praiseCount);
            for (int i = 0; i < discussList.size(); i++) {
                if (discussList.get(i).getDiscussID() == discussID) {
                    discussList.get(i).setPraiseCount(praiseCount);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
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
    public void showError(String msg) {
    }

    public void shareShowTopicPlus() {
        // Shares the title from the intent and a URL built from the server base, the post_sid
        // resource and the topic id; nothing is shown when that title is empty.
        String shareContent = topicTitle;
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/topicColumn/" + (getResources().getString(R.string.post_sid)) + "/" + topicId;
        if (StringUtils.isEmpty(shareContent) || StringUtils.isEmpty(shareUrl)) {
            return;
        }
        NewShareAlertDialog shareAlertDialog = new NewShareAlertDialog(activity, columnFullName, this,
                shareContent,
                "",
                "0",
                "-1",
                topicId + "",
                topicId + "",
                "",
                null,
                shareUrl,
                null);
        // Target type "104" tags the share as a topic, and the poster option is turned off.
        shareAlertDialog.setTargetType("104");
        shareAlertDialog.setCreatePosterEnabled(false);
        shareAlertDialog.show();
    }

    public void updateMyFollow(boolean isFollowFlag) {
        // Only a successful result reloads; it resets to page 0 and marks a refresh so the reply
        // replaces the list.
        if (isFollowFlag) {
            isRefreshing = true;
            pageIndex = 0;
            discussPresenter.loadTopicDetail(topicId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
        }
    }
}
