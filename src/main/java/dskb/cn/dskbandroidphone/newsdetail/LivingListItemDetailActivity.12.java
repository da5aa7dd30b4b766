package dskb.cn.dskbandroidphone.newsdetail;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.NetworkState;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.fragments.DetailLivingFragment;
import dskb.cn.dskbandroidphone.newsdetail.fragments.IntroductionFragment;
import dskb.cn.dskbandroidphone.newsdetail.model.LivingResponseEvent;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.view.PayCallback;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen for one live item. It shows the header and cover, live times and status, pay
 * views, the description, and the player for the selected line.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i, PayCallback, LivingView {
    /**
     * This is static, so it is shared by all instances. When true, a flag-1 event fades the
     * description out.
     */
    public static boolean isClickShowLiveDes = true;

    /**
     * 直播播放
     */
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    private int payMode;
    private boolean isPlaying;

    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    private Drawable placeholderDrawable;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    private boolean hasLoaded;

    LivingResponse.MainEntity.liveStreamArray currentStream;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView channelContainer;
    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;

    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;

    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
    @BindView(R.id.tran_img)
    ImageView tranImg;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;
    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    private int themeColor4;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.layout_des)
    LinearLayout layout_des;

    //视频封面控件
    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;

    //错误情况显示控件
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.img_error_icon)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;
    @BindView(R.id.tv_join_count)
    TextView tv_join_count;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;

    @BindView(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;
    @BindView(R.id.live_state_text)
    TextView liveStateText;

    private String shareUrl;

    private String fileId;

    private SeeLiving seeLiving;

    private String liveId;
    private String liveTitle;
    private String columnName;
    private int channelCount;
    private ReminderClickListener clickListener;
    IntroductionFragment introductionFragment;
    AliyunVodPlayerView playerView;
    Pattern pattern;

    /**
     * This is a sticky subscription delivered on the main thread, so the last posted event also
     * arrives when the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHeaderInfo(LivingResponseEvent livingEvent) {
        EventBus.getDefault().r(livingEvent);
        //判断是否自动播放
        this.livingEvent = livingEvent;
        isPlaying = livingEvent.isFromFragmentRefresh;
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        zoomContext.setText(seeLiving.title);
        Logger.info("setHeaderInfo", isClickShowLiveDes + " : " + livingEvent.toString());
        // Flag -1 shows only the no-data error and returns before any header, time or player state
        // is touched.
        if (livingEvent.flag == -1) {
            layoutError.setVisibility(View.VISIBLE);
            view_error_tv.setText(getResources().getString(R.string.str_not_data));
            if (themeData24.themeGray == 1)
                GrayFilter.applyGray(errorIv);
            layoutLivingContent.setVisibility(View.GONE);

            return;
        } else {
            layoutError.setVisibility(View.GONE);
            layoutLivingContent.setVisibility(View.VISIBLE);
        }
        // Flag 1 only fades the description out when the description toggle is on. Nothing else in
        // the event is applied.
        if (livingEvent.flag == 1) {
            if (isClickShowLiveDes) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback can run after the activity is finishing or destroyed, and
                        // fadeOutAnimation may not be created yet.
                        if (!isDestroyed() && !isFinishing() && fadeOutAnimation != null) {
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                            img_live_desc_show.setSelected(false);
                        }
                    }
                });
            }
            return;
        }
        // Publish 0 shows the "not submitted" text in both the header and the introduction
        // fragment, then returns before stream and time handling.
        if (livingEvent.publish == 0) {//暂无直播
            ivLiveHeader.setVisibility(View.VISIBLE);
            ivLiveHeader0.setVisibility(View.VISIBLE);
            ivHeaderTop.setVisibility(View.GONE);
            ivHeaderTop0.setVisibility(View.GONE);
            tvLiveDescription.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);

            if (introductionFragment != null) {
                introductionFragment.loadContent(getResources().getString(R.string.live_no_submit));
            }
            tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
            return;
        }

        if (livingEvent.liveStreamArray != null) {
            try {
                // get() throws when currentChannelIndex is outside the list, and
                // getPlaybackUrl().equals("") throws on a null URL. Both are caught here and leave
                // currentStream null, which sends the event into the no-stream branch below.
                currentStream = livingEvent.liveStreamArray.get(currentChannelIndex);
                //选集播放暂停:播放错误
                if (currentStream.liveLineStatus == 3 && currentStream.getPlaybackUrl().equals("")) {
                    liveStateText.setText("播放错误");
                    setupLiveStateClick();
                    releasePlayerView();

                }
            } catch (Exception e) {
                e.printStackTrace();
                currentStream = null;
            }
        } else {
            currentStream = null;
        }
        shareUrl = livingEvent.headerImgUrl;
        if (livingEvent.articleInfo != null) {

            // Only praiseStatus 1 shows the pay views and records the amount; any other value
            // hides them.
            payMode = livingEvent.articleInfo.praiseStatus;
            if (payMode == 1) {
                seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                payAmount = livingEvent.articleInfo.praiseAmount + "";
            } else {
                seeListItemDetailTvPay.setVisibility(View.GONE);
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
            // liveTitle holds the click count used as the join count, columnName holds the
            // start-time string, and liveId below holds the end-time string. All three are parsed
            // or shown under these names.
            liveTitle = livingEvent.articleInfo.countClick + "";
            columnName = livingEvent.articleInfo.直播开始时间;
            // The reminder start time is set only once, from the first event that reaches here.
            if (clickListener != null && clickListener.startTime == null) {
                clickListener.setStartTime(columnName);
            }
            liveId = livingEvent.articleInfo.直播结束时间;
            //设置参与人数
            if (tv_join_count != null && liveTitle != null && liveTitle.length() > 0 && !liveTitle.equalsIgnoreCase("null"))
                tv_join_count.setText(String.format(getResources().getString(R.string.live_join_count), liveTitle));
            Date startTime = null;
            Date endTime = null;
            Date currentTime = null;
            String startTimeStr = null;
            String endTimeStr = null;
            // The literal text "null" is treated the same as a missing value.
            if (columnName != null && !columnName.equalsIgnoreCase("null")) {
                startTime = DateUtils.parseDate(columnName, "yyyy-MM-dd HH:mm");
                if (startTime != null)
                    startTimeStr = DateUtils.formatDateTime(startTime);
            }
            // The current time goes through the same "yyyy-MM-dd HH:mm" format as the start and
            // end times, so seconds are dropped and all three compare at the same precision.
            currentTime = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
            if (liveId != null && !liveId.equalsIgnoreCase("null")) {
                endTime = DateUtils.parseDate(liveId, "yyyy-MM-dd HH:mm");
                if (endTime != null)
                    endTimeStr = DateUtils.formatTime(endTime);
            }

            if (!channelHidden)
                rlLiveTopInfo.setVisibility(View.VISIBLE);
            else
                rlLiveTopInfo.setVisibility(View.GONE);
            seeListItemDetailHeader.setVisibility(View.VISIBLE);
            seeListItemDetailFooter.setVisibility(View.VISIBLE);
            flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);
            // A status label is set only when both times parse and the end is after the start;
            // otherwise the previous label stays. Times are compared at minute precision, so a
            // current time equal to the start (for example both 10:00) is neither before nor after
            // it and falls through to the special_living label.
            if (startTime != null && endTime != null && endTime.after(startTime)) {
                if (currentTime.before(startTime)) {
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare)); //"直播未开始");
                } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going)); //"直播中");
                } else if (currentTime.after(endTime)) {
                    if (currentStream != null) {
                        if (!TextUtils.isEmpty(currentStream.playbackUrl))
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end)); //"直播已结束");
                        else
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end)); //"直播已结束");
                    } else
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end)); //"直播已结束");
                } else {
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                }
                if (themeData24.themeGray == 1) {
                    tvLiveTopInfoStatus.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }
            // The pay user list is reloaded only for refresh events.
            if (livingEvent.isRefresh) {
                payPresenter.loadPayUserList(seeLiving.fileId, pageNo + "");
            }
            // startTimeStr is non-null only when startTime parsed, so startTime is safe to read
            // here. getYear() and getMonth() are offset values, but they are only compared for
            // equality.
            if (tv_start_time != null && startTimeStr != null && startTimeStr.length() > 0 && !startTimeStr.equalsIgnoreCase("null")) {
                int startYear = startTime.getYear();
                int startMonth = startTime.getMonth();
                int startDate = startTime.getDate();
                // 结束时间可能缺失
                int endYear = endTime != null ? endTime.getYear() : -1;
                int endMonth = endTime != null ? endTime.getMonth() : -1;
                int endDate = endTime != null ? endTime.getDate() : -1;
                String timeStr = String.format(getResources().getString(R.string.live_alert_time), startTimeStr);
                if (endTimeStr != null && !endTimeStr.equalsIgnoreCase("null")) {
                    // On the same calendar day only the end clock time is appended; otherwise the
                    // full end date and time is appended.
                    if (startYear == endYear && startMonth == endMonth && startDate == endDate) {
                        timeStr = timeStr + " - " + endTimeStr;
                    } else {
                        timeStr = timeStr + " - " + DateUtils.formatDateTime(endTime);
                    }
                }
                tv_start_time.setText(timeStr);
            }
        }
        //无视频地址
        if (currentStream == null) {
            llLiveZoom.setVisibility(View.GONE);
            isFollowed = false;
            hasLiveStream = true;
            layoutLiveRefresh.setVisibility(View.GONE);
            if (channelRecyclerView != null)
                channelRecyclerView.setVisibility(View.GONE);
            if (channelContainer != null)
                channelContainer.setVisibility(View.GONE);
            if (playerView != null) {
                playerView.pausePlayback();
            }
            if (channelHidden) {
                int screenWidth = DensityUtils.getScreenWidth(activity);
                int screenHeight = DensityUtils.getScreenHeight(activity);
                String str = screenWidth + "<======>" + screenHeight;
                if (ratio_framelayout != null) {
                    ratio_framelayout.setRatioCusCode(screenWidth / screenHeight);
                    liveBottomLL.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                layoutParams.topMargin = DensityUtils.getScreenWidth(activity) * (screenWidth / screenHeight);
                liveBottomLL.setLayoutParams(layoutParams);
                seeListItemDetailFooter.setVisibility(View.GONE);
            } else {
                if (ratio_framelayout != null) {
                    // 1920 / 640 gives a 3:1 header in the no-stream layout.
                    ratio_framelayout.setRatioCusCode(1920f / 640f);//3.0
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                // The bottom bar sits under the 3:1 header, minus 1 dp so the two overlap
                // slightly. For example a 1080 px wide screen gives 360 px minus 1 dp.
                layoutParams.topMargin = DensityUtils.getScreenWidth(activity) / 3 - DensityUtils.dp2px(activity, 1.0f);
                liveBottomLL.setLayoutParams(layoutParams);
            }
            int screenW = DensityUtils.getScreenWidth(activity);

            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
            // This is roughly the same 3:1 height. For example 1080 * 0.333 = 359.64, which
            // truncates to 359 px.
            layoutParam.height = (int) (screenW * 0.333);
            layoutParam.width = screenW;
            player_parent_layout.setLayoutParams(layoutParam);
            // Leaving playerMode 1 restores the zoom icon and returns to mode 0.
            if (playerMode == 1) {
                tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                playerMode = 0;
            }
            //显示图片
            String description = "";
            // The description shown before this event is kept so case 0 can skip re-animating
            // unchanged text.
            if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                description = tvLiveDescription.getText().toString();
            }
            String imgUrl = livingEvent.headerImgUrl;
            if (imgUrl != null && !imgUrl.equalsIgnoreCase("null")) {
                if (activity == null)
                    activity = this;
                Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-headerImgUrl-" + livingEvent.headerImgUrl);
                Glide.with(activity).load(imgUrl + (!imgUrl.endsWith(".gif")
                        && !imgUrl.endsWith(".GIF") ?
                        "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"
                        : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"))
                        .g(com.bumptech.glide.load.engine.h.d)
                        .X(placeholderDrawable).into(ivLiveHeader);
                Glide.with(activity).load(imgUrl + (!imgUrl.endsWith(".gif")
                        && !imgUrl.endsWith(".GIF") ?
                        "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"
                        : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"))
                        .g(com.bumptech.glide.load.engine.h.d)
                        .X(placeholderDrawable).into(ivLiveHeader0);

                if (themeData24.themeGray == 1) {
                    GrayFilter.applyGray(ivLiveHeader);
                    GrayFilter.applyGray(ivLiveHeader0);
                }

            }
            Date currentDate = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
            Date dateStartTime = null;
            if (columnName != null && columnName.length() > 0)
                dateStartTime = DateUtils.parseDate(columnName, "yyyy-MM-dd HH:mm");
            // "Not started" needs a parsed start time that is still in the future. A start time
            // that fails to parse counts as started.
            boolean isLiveNotStart = (dateStartTime != null && currentDate.before(dateStartTime));
            if (isLiveNotStart) {//直播未开始，显示直播未开始的UI
                layout_live_notstart.setVisibility(View.VISIBLE);
                btn_startAlert.setVisibility(View.VISIBLE);
                if (livingEvent.abstractX != null) {
                    commentText = livingEvent.abstractX;
                }
                if (commentText != null && !commentText.equalsIgnoreCase("null") && tvLiveDescription != null
                        && commentText.length() > 0) {
                    tvLiveDescription.startAnimation(fadeInAnimation);
                    tvLiveDescription.setVisibility(View.VISIBLE);
                    layout_des.setVisibility(View.GONE);
                    img_live_desc_show.setSelected(true);
                    tvLiveDescription.setText(commentText);
                    if (introductionFragment != null) {
                        introductionFragment.loadContent(commentText);
                    }
                }
                player_layout.setVisibility(View.VISIBLE);
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.VISIBLE);
                ivHeaderTop0.setVisibility(View.GONE);

            } else {
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                layout_live_notstart.setVisibility(View.GONE);
                if (livingEvent.abstractX != null) {
                    commentText = livingEvent.abstractX;
                }
                if (dateStartTime == null) {
                    // When a touch reload is pending, or a description is already shown, the
                    // player layout and description are left as they are.
                    if (!DetailLivingFragment.touchReloadPending && (description == null || description.length() <= 0)) {
                        player_layout.setVisibility(View.GONE);
                        if (commentText != null && !commentText.equalsIgnoreCase("null") && tvLiveDescription != null
                                && commentText.length() > 0) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.GONE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(commentText);
                            if (introductionFragment != null) {
                                introductionFragment.loadContent(commentText);
                            }
                        }
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    layout_live_notstart.setVisibility(View.GONE);

                    switch (livingEvent.flag) {
                        case 1:
                            if (isClickShowLiveDes) {
                                if (DeviceUtils.isApi17OrAbove()) {
                                    if (!isDestroyed()) {
                                        if (fadeOutAnimation != null) {
                                            tvLiveDescription.clearAnimation();
                                            tvLiveDescription.startAnimation(fadeOutAnimation);
                                            img_live_desc_show.setSelected(false);
                                        }
                                    }
                                } else {
                                    if (fadeOutAnimation != null) {
                                        tvLiveDescription.clearAnimation();
                                        tvLiveDescription.startAnimation(fadeOutAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                }
                            }
                            return;
                        case 0:
                            player_layout.setVisibility(View.GONE);
                            // description is never null here because it starts as "". The fade-in
                            // runs only when the text actually changes.
                            if (commentText != null && !description.equals(commentText) && !commentText.equalsIgnoreCase("null")) {
                                tvLiveDescription.startAnimation(fadeInAnimation);
                                tvLiveDescription.setVisibility(View.VISIBLE);
                                layout_des.setVisibility(View.GONE);
                                img_live_desc_show.setSelected(true);
                                tvLiveDescription.setText(commentText);
                                if (introductionFragment != null) {
                                    introductionFragment.loadContent(commentText);
                                }
                            }
                            // With no abstract, a description that is currently toggled on is
                            // faded out.
                            if ((commentText == null || commentText.length() <= 0) && isClickShowLiveDes) {
                                // Activity.isDestroyed() exists only from API 17, so older devices
                                // skip that check.
                                if (DeviceUtils.isApi17OrAbove()) {
                                    if (!isDestroyed()) {
                                        if (fadeOutAnimation != null) {
                                            tvLiveDescription.clearAnimation();
                                            tvLiveDescription.startAnimation(fadeOutAnimation);
                                            img_live_desc_show.setSelected(false);
                                        }
                                    }
                                } else {
                                    if (fadeOutAnimation != null) {
                                        tvLiveDescription.clearAnimation();
                                        tvLiveDescription.startAnimation(fadeOutAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                }
                            }
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            ivLiveHeader0.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }

        } else {
            // A stream exists, so the zoom cover is shown and the player takes the 16:9 size while
            // in playerMode 0.
            llLiveZoom.setVisibility(View.VISIBLE);
            if (!channelHidden)
                ratio_framelayout.setRatioCusCode(1.778f);
            if (useBottomChannel && channelContainer != null) {
                if (!channelHidden)
                    channelContainer.setVisibility(View.VISIBLE);
                // Passing null removes any earlier click listener on the channel container.
                channelContainer.setOnClickListener(null); // 重新设置点击事件
            }
            if (playerMode == 0) {
                int screenWidth = DensityUtils.getScreenWidth(activity);

                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
                layoutParam.height = (screenWidth / 16) * 9;
                layoutParam.width = screenWidth;
                player_parent_layout.setLayoutParams(layoutParam);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                layoutParams.topMargin = DensityUtils.getScreenWidth(activity) / 16 * 9;
                liveBottomLL.setLayoutParams(layoutParams);
            }
            // Unlike the other branches, commentText is replaced here even when the abstract is
            // null.
            commentText = livingEvent.abstractX;
            // Comparing with the text already shown, ignoring case, avoids restarting the fade-in
            // for the same description.
            if (commentText != null && !commentText.equalsIgnoreCase("null") && tvLiveDescription != null
                    && commentText.length() > 0 && tvLiveDescription.getText() != null
                    && !commentText.equalsIgnoreCase(tvLiveDescription.getText().toString())) {
                tvLiveDescription.startAnimation(fadeInAnimation);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.GONE);
                tvLiveDescription.setText(commentText);
                if (introductionFragment != null) {
                    introductionFragment.loadContent(commentText);
                }
            }
            if (currentStream != null) {
                // The whole live stream is disabled. The player is released and the refresh notice
                // is shown. The player is made INVISIBLE rather than GONE, so it keeps its space,
                // and the method returns before any line-status handling.
                if (livingEvent.liveStream.disabled) {
                    isControlBarVisible = true;
                    if (playerView != null)
                        playerView.pausePlayback();
                    releasePlayerView();
                    btnRefreshStart.setVisibility(View.GONE);
                    tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                    btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                    layoutLiveRefresh.setVisibility(View.VISIBLE);
                    if (player_layout.getVisibility() != View.INVISIBLE) {
                        player_layout.setVisibility(View.INVISIBLE);
                    }
                    hasLoaded = true;
                    return;
                } else if (currentStream.disabled || currentStream.liveLineStatus == 4) { //如果当前线路已经停止播放  就显示暂停播放界面
                    if (playerView != null)
                        playerView.pausePlayback();
                    zoomBg.setVisibility(View.VISIBLE);

                    hideTask = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's background thread, so view changes are
                            // posted back to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (useBottomChannel) {
                                        if (channelContainer != null) {
                                            if (!channelHidden)
                                                channelContainer.setVisibility(View.VISIBLE);
                                            channelContainer.setOnClickListener(null); // 重新设置点击事件
                                        }
                                    } else {
                                        if (!channelHidden && !keepChannelVisible) {
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                }
                            });
                            hideTimer.cancel();
                            hideTimer = null;
                            hideTask.cancel();
                            hideTask = null;
                        }
                    };
                    // A new Timer is made only when none is pending. While one is pending,
                    // hideTask is replaced but not scheduled, and the pending run cancels whatever
                    // hideTask holds at that moment.
                    if (hideTimer == null) {
                        hideTimer = new Timer();
                        hideTimer.schedule(hideTask, 5000, 5000);
                    }
                    liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                    setupLiveStateClick();
                }

                // On a non-Wi-Fi connection with no payment required, playback waits for a manual
                // start. The cover is shown at half opacity behind the refresh notice.
                if (!NetworkUtils.isWifiConnected(LivingListItemDetailActivity.this) && !isPayRequired) {
                    btnRefreshStart.setVisibility(View.VISIBLE);
                    tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                    layoutLiveRefresh.setVisibility(View.VISIBLE);
                    NetworkState.getInstance().autoPlay = false;//用户需手动点击开始播放
                    // 480x270 is 16:9, matching the player area used when a stream exists.
                    Glide.with(activity).load(shareUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").c()
                            .into(imgRefreshBg);
                    if (themeData24.themeGray == 1) {
                        GrayFilter.applyGray(imgRefreshBg);
                    }
                    imgRefreshBg.setAlpha(0.5f);
                } else {
                    player_layout.setVisibility(View.VISIBLE);
                    // The line status picks the UI: 0 and 1 are not started, 2 is live, 3 is ended
                    // with playback, and 4 is a paused line.
                    channelCount = currentStream.liveLineStatus;
                    switch (channelCount) {
                        case 3://直播结束
                            int visibility3 = layoutLiveRefresh.getVisibility();
                            if (isControlBarVisible && visibility3 == View.VISIBLE) {
                                layoutLiveRefresh.setVisibility(View.GONE);
                            }
                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);
                            // A null playback URL becomes "", which takes the play-error path
                            // below.
                            defaultText = liveStreamArray.get(currentChannelIndex).playbackUrl == null ? ""
                                    : liveStreamArray.get(currentChannelIndex).playbackUrl;
                            layout_live_notstart.setVisibility(View.GONE);
                            String playbackUrlText = defaultText;
                            if (playbackUrlText != null && playbackUrlText.length() > 0) {
                                isFollowed = true;
                                try {
                                    if (ivLiveHeader.getVisibility() == View.VISIBLE)
                                        ivLiveHeader.setVisibility(View.GONE); //隐藏添加的直播封面  “old”
                                    if (ivLiveHeader0.getVisibility() == View.VISIBLE)
                                        ivLiveHeader0.setVisibility(View.GONE); //隐藏添加的直播封面  “old0”
                                    hasLiveStream = false;
                                    // Any URL containing ".mp4", including in a query, is opened
                                    // as on-demand video; everything else is opened as live.
                                    if (playbackUrlText.contains(".mp4")) {//是点播视频
                                        initBraviZo(true);
                                    } else {
                                        initBraviZo(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With a single line, tapping the cover shows the channel list for
                                // 5 s. With several lines, only the error state is shown.
                                if (liveStreamArray != null && liveStreamArray.size() == 1) {
                                    zoomBg.setVisibility(View.VISIBLE);
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    releasePlayerView();
                                    zoomBg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                            hideTask = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!keepChannelVisible) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                                channelRecyclerView.setOnClickListener(null);
                                                            }
                                                        }
                                                    });
                                                    hideTimer.cancel();
                                                    hideTimer = null;
                                                    hideTask.cancel();
                                                    hideTask = null;
                                                }
                                            };
                                            if (hideTimer == null) {
                                                hideTimer = new Timer();
                                                hideTimer.schedule(hideTask, 5000, 5000);
                                            }
                                        }
                                    });
                                } else if (liveStreamArray != null && liveStreamArray.size() > 1) {
                                    zoomBg.setVisibility(View.VISIBLE);
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    releasePlayerView();
                                }
                            }
                            break;
                        case 0:
                        case 1:
                            layout_live_notstart.setVisibility(View.VISIBLE);
                            break;
                        case 2://直播进行中
                            int visibility = layoutLiveRefresh.getVisibility();
                            if (isControlBarVisible && visibility == View.VISIBLE) {
                                layoutLiveRefresh.setVisibility(View.GONE);
                            }
                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);
                            if (liveStreamArray != null && liveStreamArray.size() > 0)
                                defaultText = liveStreamArray.get(currentChannelIndex).rtmpUrl;
                            layout_live_notstart.setVisibility(View.GONE);
                            if (defaultText != null && defaultText.length() > 0) {
                                // hasLiveStream true means the cover is still up. The first live
                                // URL hides it, initializes the player once, and clears the flag.
                                if (hasLiveStream) {
                                    if (ivLiveHeader.getVisibility() == View.VISIBLE)
                                        ivLiveHeader.setVisibility(View.GONE); //隐藏添加的直播封面  “old”
                                    if (ivLiveHeader0.getVisibility() == View.VISIBLE)
                                        ivLiveHeader0.setVisibility(View.GONE); //隐藏添加的直播封面  “old0”
                                    hasLiveStream = false;
                                    initBraviZo(false);
                                }
                                // When the event did not come from a fragment refresh, the player
                                // is created if it is missing.
                                if (!isPlaying) {
                                    if (playerView == null)
                                        initBraviZo(false);
                                    isFollowed = true;
                                }
                            } else {
                                // With no RTMP URL, the old player is released and a new one is
                                // created.
                                releasePlayerView();
                                if (playerView == null)
                                    initBraviZo(false);
                            }
                            break;
                        case 4:
                            // On a paused line, tapping the cover shows the channel selector and
                            // hides it again after 5 s. The side list stays hidden in playerMode
                            // 1.
                            zoomBg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (useBottomChannel) {
                                        if (channelContainer != null) {
                                            channelContainer.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (playerMode == 1) {
                                            channelRecyclerView.setVisibility(View.GONE);
                                        } else {
                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    hideTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (useBottomChannel) {
                                                        if (channelContainer != null) {
                                                            if (!channelHidden)
                                                                channelContainer.setVisibility(View.VISIBLE);
                                                            channelContainer.setOnClickListener(null); // 重新设置点击事件
                                                        }
                                                    } else {
                                                        if (!channelHidden && !keepChannelVisible) {
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                            channelRecyclerView.setOnClickListener(null);
                                                        }
                                                    }
                                                }
                                            });
                                            hideTimer.cancel();
                                            hideTimer = null;
                                            hideTask.cancel();
                                            hideTask = null;
                                        }
                                    };
                                    if (hideTimer == null) {
                                        hideTimer = new Timer();
                                        hideTimer.schedule(hideTask, 5000, 5000);
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * These hold at most one pending auto-hide of the channel list. Each task clears both fields
     * after its single run.
     */
    Timer hideTimer;
    TimerTask hideTask;

}
