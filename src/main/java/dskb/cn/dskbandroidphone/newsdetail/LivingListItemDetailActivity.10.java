package dskb.cn.dskbandroidphone.newsdetail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.NetworkState;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.comment.ui.CommentListFragment;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelBottomAdapter;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.fragments.DetailLivingFragment;
import dskb.cn.dskbandroidphone.newsdetail.fragments.IntroductionFragment;
import dskb.cn.dskbandroidphone.newsdetail.model.LivingResponseEvent;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.PayCommentBean;
import dskb.cn.dskbandroidphone.pay.view.PayCallback;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Live-item detail screen. It holds the Aliyun player, a header with a collapsible description, a
 * three-tab pager and the pay and comment entry points. Every bound view's taps are routed through
 * onClick below.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i
        , PayCallback, LivingView {

    private DetailLivingFragment detailLivingFragment;
    private CommentListFragment commentListFragment;
    IntroductionFragment introductionFragment;
    private SeeLiving seeLiving;

    @BindView(R.id.discuss_view)
    View discussView;

    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;

    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;

    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;

    @BindView(R.id.layout_live_error_frame)
    public LinearLayout layoutError;

    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;

    /**
     * Static, so the description's shown or hidden state is shared by every instance of this
     * screen and outlives any one activity.
     */
    public static boolean isClickShowLiveDes = true;

    @BindView(R.id.tran_img)
    ImageView tranImg;

    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;//fragment容器

    AliyunVodPlayerView playerView;//aliplay控件
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;

    @BindView(R.id.player_layout)
    RelativeLayout player_layout;

    @BindView(R.id.player_parent_video_layout)
    RelativeLayout player_parent_video_layout;
    //直播流
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    /**
     * Not bound by ButterKnife, unlike channelRecyclerView. Every use below checks it for null
     * first.
     */
    RecyclerView channelContainer;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    LivingResponse.MainEntity.liveStreamArray currentStream;
    public boolean currentPlayState;

    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    @BindView(R.id.video_play_bg)
    ImageView videoPlayBg;
    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(R.id.video_play_full_bg)
    ImageView videoPlayFullBg;
    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    Bitmap snapshot;


    int playerMode = 0; //0正常模式  1迷你模式
    boolean useBottomChannel = true;
    //直播状态
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    ChannelBottomAdapter channelBottomAdapter;
    boolean isStopped = false;
    boolean isPlayback = false;

    String channelId;
    String displayOrder;

    String defaultText = "";
    /**
     * Passed as-is to detailLivingFragment.switchOrder when the order toggle is tapped.
     */
    public int isDesc = 0;

    private boolean isFollowed = false;
    private String commentText = "";

    private ReminderClickListener clickListener;

    private boolean fromGetui = false;

    private String cachePath;
    LivingResponseEvent livingEvent = null;
    private boolean isPayRequired = false;
    private boolean autoPlay = true;

    private ArrayList<PayCommentBean.ListBean> commentList = new ArrayList<>();

    Pattern pattern;

    boolean channelHidden = false;
    boolean keepChannelVisible = false;

    View contentView;


    private int themeColor4;//tab文字
    private LayerDrawable selectedBackground;
    private LayerDrawable unselectedBackground;

    private int discussClosed;


    @Override
    @OnClick({R.id.see_list_item_detail_back, R.id.see_list_item_detail_tv_pay, R.id.see_list_item_detail_comment, R.id.see_list_item_detail_share, R.id.live_state_text
            , R.id.btn_refresh_start, R.id.alivc_error_back_small, R.id.layout_live_error_frame, R.id.alivc_title_back_small,
            R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_btn_living, R.id.see_list_item_Introduction_btn_living,
            R.id.see_list_item_detail_lay_user, R.id.img_live_desc_show, R.id.ll_live_zoom, R.id.ll_live_order})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.see_list_item_detail_back:
                // A screen opened with fromGetui set leaves through fromGetuiFinish rather than a
                // plain finish().
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }

                break;

            // There is no break here on purpose. After the full-screen lock is cleared, the back
            // handling of the next case runs as well.
            case R.id.alivc_error_back_small:
                if (playerView != null) {
                    playerView.getmControlView().isFullScreenLocked = false;
                }
                // 继续执行返回逻辑
            case R.id.alivc_title_back_small:
                // In full screen, back only drops to small mode. The activity finishes only when
                // the player is already small.
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.applyScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;

            case R.id.layout_live_error_frame:
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",live_refresh:000000");
                layoutError.setVisibility(View.GONE);
                layoutLiveRefresh.setVisibility(View.GONE);

                // Clearing isFollowed before the reload lets loadLivingInfo treat this as a fresh
                // load.
                isFollowed = false;
                loadLivingInfo();
                break;

            case R.id.btn_refresh_start:
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",live_refresh:111111");
                try {
                    // The refresh acts only when the network is reachable. Otherwise the tap does
                    // nothing and the refresh layout stays up.
                    if (NetworkUtils.isNetworkUnavailable(this) == false) {
                        isPayRequired = true;
                        NetworkState.getInstance().isConnected = true;
                        layoutLiveRefresh.setVisibility(View.GONE);
                        // Rebuilds the header from the last cached livingEvent rather than
                        // fetching again.
                        setHeaderInfo(livingEvent);
                        // The player is restarted only for a live stream. Playback and stopped
                        // streams are left alone.
                        if (!isPlayback && !isStopped)
                            initBraviZo(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.see_list_item_detail_tv_pay: {
                if (readApp.isLogins) {
                    // A logged-in account with uType above 0, no mobile number and the bind-phone
                    // flag "1" is sent to bind a phone. Unlike the comment case, there is no
                    // return, so the pay dialog still opens as well.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                            && StringUtils.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                    showPayDialog();
                    // This break ends the logged-in branch. The login redirect below runs only for
                    // users who are not logged in.
                    break;
                }
                Intent intent = new Intent(activity, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                bundle.putBoolean("isRedirectLogin", true);
                intent.putExtras(bundle);
                startActivity(intent);
                ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                break;
            }
            case R.id.see_list_item_detail_lay_user:
                showUserInfo();
                break;
            case R.id.see_list_item_detail_comment: {//回复评论
                Intent intent = new Intent();
                // Without a login, commenting is allowed only when isOpenNotLoggedInCommitComment
                // is true. The return leaves onClick entirely.
                if (readApp.isLogins == false && !activity.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    intent.setClass(this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    return;
                }

                if (getAccountInfo() != null) {
                    // The same bind-phone rule as for paying, but here it stops the comment sheet
                    // from opening.
                    if (getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("isBingPhone", true);
                        bundle2.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle2);
                        intent.setClass(this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                        return;
                    }
                }
                showCommentComit(false);
                mMyBottomSheetDialog.showDialog();
                break;
            }
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            case R.id.see_list_item_Introduction_btn_living:
                discussView.setVisibility(View.GONE);
                // Each tab moves the pager to a fixed position (0, 1 or 2). It then reads the same
                // index of displayOrder to learn which content sits there.
                viewpagerDetailFragmentContent.setCurrentItem(0);
                if (!TextUtils.isEmpty(displayOrder)) {
                    // displayOrder is a comma-separated list with one entry per tab. The
                    // discussing tab reads index 2, so it needs at least three entries. For
                    // example, "1,2,3" gives type "2" on the second tab.
                    String[] order = displayOrder.split("\\,");
                    String type = order[0];

                    seeListItemIntroductionBtnLiving.setSelected(true);
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(false);

                    seeListItemIntroductionBtnLiving.setBackgroundDrawable(selectedBackground);
                    seeListItemDetailBtnLiving.setBackgroundDrawable(unselectedBackground);
                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedBackground);

                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(themeColor4);

                    // Type "2" is the page backed by detailLivingFragment, which is scrolled to
                    // top. Type "3" is the comment list, refreshed only while discussClosed is not
                    // 1.
                    if (type.equals("2")) {
                        if(detailLivingFragment!=null)
                            detailLivingFragment.scrollToTop();
                    } else if (type.equals("3") && discussClosed != 1) {
                        commentListFragment.pullToRefresh();
                    }
                    // The order toggle is shown only while the selected page is of type "2".
                    if (type.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }


                break;
            case R.id.see_list_item_detail_btn_living:
                discussView.setVisibility(View.GONE);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                if (!TextUtils.isEmpty(displayOrder)) {
                    String[] order = displayOrder.split("\\,");
                    String type = order[1];

                    seeListItemIntroductionBtnLiving.setSelected(false);
                    seeListItemDetailBtnLiving.setSelected(true);
                    seeListItemDetailBtnDiscussing.setSelected(false);

                    seeListItemIntroductionBtnLiving.setBackgroundDrawable(unselectedBackground);
                    seeListItemDetailBtnLiving.setBackgroundDrawable(selectedBackground);
                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedBackground);

                    seeListItemDetailBtnLiving.setTextColor(themeColor4);
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));

                    if (type.equals("2")) {
                        if(detailLivingFragment!=null)
                            detailLivingFragment.scrollToTop();
                    } else if (type.equals("3") && discussClosed != 1) {
                        commentListFragment.pullToRefresh();
                    }
                    if (type.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.see_list_item_detail_btn_discussing:
                discussView.setVisibility(View.GONE);
                viewpagerDetailFragmentContent.setCurrentItem(2);
                if (!TextUtils.isEmpty(displayOrder)) {
                    String[] order = displayOrder.split("\\,");
                    String type = order[2];

                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(true);
                    seeListItemIntroductionBtnLiving.setSelected(false);

                    seeListItemDetailBtnLiving.setBackgroundDrawable(unselectedBackground);
                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(selectedBackground);
                    seeListItemIntroductionBtnLiving.setBackgroundDrawable(unselectedBackground);


                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(themeColor4);
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));

                    if (type.equals("2")) {
                        if(detailLivingFragment!=null)
                            detailLivingFragment.scrollToTop();
                    } else if (type.equals("3") && discussClosed != 1) {
                        commentListFragment.pullToRefresh();
                    }
                    if (type.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }

                break;

            case R.id.img_live_desc_show:
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    isClickShowLiveDes = false;
                    // isDestroyed() exists only from API 17 on, so the destroyed check is limited
                    // to those devices. The null animation check applies on every version.
                    if (DeviceUtils.isJellyBeanMr1OrAbove()) {
                        if (LivingListItemDetailActivity.this.isDestroyed()) {
                            return;
                        }
                        if (fadeOutAnimation == null) {
                            return;
                        }
                    } else {
                        if (fadeOutAnimation == null) {
                            return;
                        }
                    }
                    tvLiveDescription.clearAnimation();
                    tvLiveDescription.startAnimation(fadeOutAnimation);

                    // The text and the introduction page are refreshed while the description fades
                    // out, so both hold commentText when it is shown again.
                    tvLiveDescription.setText(commentText);
                    if (introductionFragment != null) {
                        introductionFragment.loadContent(commentText);
                    }

                    img_live_desc_show.setSelected(false);
                    // Set when the description is collapsed and cleared when it is expanded again.
                    DetailLivingFragment.touchReloadPending = true;

                } else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.touchReloadPending = false;
                    isClickShowLiveDes = true;
                    // The fade-in is posted through runOnUiThread. The text is set before the view
                    // becomes visible, so the old text never appears.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (introductionFragment != null) {
                                introductionFragment.loadContent(commentText);
                            }
                            tvLiveDescription.setText(commentText);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });
                    img_live_desc_show.setSelected(true);

                }


                break;
            case R.id.ll_live_zoom:
                // The pause overlay is inflated once and reused across zooms. Only its click
                // listener is replaced on each tap.
                if (contentView == null) {
                    contentView = LayoutInflater.from(activity).inflate(R.layout.aliplay_pause, null);
                }
                ImageView playIcon = (ImageView) contentView.findViewById(R.id.play_video);

                // Tapping the overlay in mini mode toggles pause and play. currentPlayState and
                // the play icon are kept in step with the player.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (playerView.isPlaying()) {
                            playerView.pauseWithIcon(R.drawable.alivc_playstate_play);
                            currentPlayState = false;
                            playIcon.setVisibility(View.VISIBLE);
                        } else {
                            playerView.startPlayback();
                            currentPlayState = true;
                            playIcon.setVisibility(View.GONE);
                        }
                    }
                });
                // The player area is shown unless the current stream's liveLineStatus is 3.
                if (currentStream == null || currentStream.liveLineStatus != 3) {
                    player_layout.setVisibility(View.VISIBLE);
                }

                // Stopped, completed and playing all count as "should play". The player is then
                // started again once the zoom animation reaches its end.
                if (playerView != null) {
                    if (playerView.isStopped()) {
                        currentPlayState = true;
                    } else if (playerView.isCompleted()) {
                        currentPlayState = true;
                    } else if (playerView.isPlaying()) {
                        currentPlayState = true;
                    } else {
                        currentPlayState = false;
                    }
                }

                int screenWidth = DensityUtils.getScreenWidth(activity);
                // The height is 16:9 of the screen width, with integer division first. For
                // example, 1080 px gives 1080/16 = 67, times 9 = 603 px, not 607.
                int liveHeight = screenWidth / 16 * 9;
                if (playerMode == 0) {
                    playerMode = 1;

                    AnimatorSet percentAnimatorSet = new AnimatorSet();
                    // Mini mode: the bottom block's top margin runs from the full video height to
                    // half of it, so 603 to 301 on a 1080 px screen.
                    ValueAnimator percentAnimator = ValueAnimator.ofInt((int) (liveHeight), (int) (liveHeight * 0.5));
                    percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // ofInt animates Integer values, so parsing the string form returns
                            // the same int.
                            int topMargin = Integer.parseInt(animation.getAnimatedValue() + "");

                            RelativeLayout.MarginLayoutParams linearParams = (RelativeLayout.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            int margin = topMargin;
                            linearParams.topMargin = margin;
                            liveBottomLL.setLayoutParams(linearParams);

                            if (useBottomChannel) {
                                if (channelContainer != null && !channelHidden) {
                                    channelContainer.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }

                            // The values fall toward the end, so within 5 px of half height the
                            // placeholder images are swapped for the last snapshot.
                            if (Integer.valueOf(animation.getAnimatedValue() + "") - (int) (liveHeight * 0.5) < 5) {
                                videoPlayBg.setImageBitmap(snapshot);
                                videoPlayBg.setVisibility(View.GONE);
                                videoPlayFullBg.setVisibility(View.GONE);
                                videoLineBg.setVisibility(View.GONE);
                                videoLineBg.setImageBitmap(null);
                                videoLineBg.setImageBitmap(snapshot);
                            }
                            // At or below half height, the mini layout is applied. This may run on
                            // more than one frame, hence the remove-before-add below.
                            if (Integer.valueOf(animation.getAnimatedValue() + "") <= (int) (liveHeight * 0.5)) {
                                videoLineBg.setImageDrawable(activity.getResources().getDrawable(R.drawable.livebg));

                                ivLiveHeader.setVisibility(View.GONE);

                                if (playerView != null) {
                                    // Removing contentView before adding it keeps only one copy in
                                    // the player, even if this branch runs on several frames.
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.removeChildView(contentView);
                                    playerView.addChildView(contentView);
                                    if (currentPlayState == false) {
                                        playIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        playIcon.setVisibility(View.GONE);
                                    }
                                }
                                llLiveZoom.setEnabled(false);
                                player_layout.setVisibility(View.VISIBLE);
                                videoPlayBg.setVisibility(View.GONE);
                                if (currentPlayState == true) {
                                    playerView.startPlayback();
                                }

                                int screenWidthSmall = DensityUtils.getScreenWidth(activity);
                                // The status text width follows the current scale. At half height
                                // scaleF is 0.5, so the text spans half the screen width.
                                float scaleF = (float) Integer.valueOf(animation.getAnimatedValue() + "") / liveHeight;
                                ViewGroup.LayoutParams stateParams = liveStateText.getLayoutParams();
                                stateParams.width = (int) (screenWidthSmall * scaleF);
                                liveStateText.setLayoutParams(stateParams);
                            }


                            llLiveZoom.setEnabled(true);
                            String sizeLog = "" + Integer.valueOf(animation.getAnimatedValue() + "") + "=================>" + (float) Integer.valueOf(animation.getAnimatedValue() + "") / liveHeight * screenWidth;
                        }
                    });


                    // The pivot is the top-right corner, so the player shrinks toward that corner
                    // and not toward its center.
                    player_parent_video_layout.setPivotX(screenWidth);
                    player_parent_video_layout.setPivotY(0);

                    ObjectAnimator rightBottomX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 1f, 0.5f);
                    rightBottomX.setDuration(300);
                    rightBottomX.start();

                    ObjectAnimator rightBottomY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 1f, 0.5f);
                    rightBottomY.setDuration(300);
                    rightBottomY.start();

                    // The set's 300 ms duration and decelerate curve apply to all three animators,
                    // so the margin and the scale move together.
                    percentAnimatorSet.setDuration(300).setInterpolator(new DecelerateInterpolator());
                    percentAnimatorSet.play(percentAnimator).with(rightBottomX).with(rightBottomY);
                    percentAnimatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
                } else {
                    playerMode = 0;
                    AnimatorSet percentAnimatorSet = new AnimatorSet();
                    // Restoring from mini: the margin runs from half the video height back to the
                    // full height, and the scale from 0.5 to 1.
                    ValueAnimator percentAnimator = ValueAnimator.ofInt((int) (liveHeight * 0.5), (int) (liveHeight));
                    percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int topMargin = Integer.parseInt(animation.getAnimatedValue() + "");

                            RelativeLayout.MarginLayoutParams linearParams = (RelativeLayout.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            int margin = topMargin;
                            linearParams.topMargin = margin;
                            liveBottomLL.setLayoutParams(linearParams);

                            // At full height, the player's own controls come back and the pause
                            // overlay is removed. The overlay's listener is cleared so it cannot
                            // toggle playback while detached.
                            if (Integer.valueOf(animation.getAnimatedValue() + "") >= liveHeight) {
                                ivLiveHeader.setVisibility(View.GONE);
                                if (playerView != null) {
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.addChildView(playerView.controlView);
                                    playerView.removeChildView(contentView);
                                    contentView.setOnClickListener(null);
                                }

                                player_layout.setVisibility(View.VISIBLE);
                                llLiveZoom.setEnabled(false);
                                if (currentPlayState == true) {
                                    playerView.startPlayback();
                                }

                                int screenWidthFull = DensityUtils.getScreenWidth(activity);
                                ViewGroup.LayoutParams stateParams = liveStateText.getLayoutParams();
                                // In normal mode the status text is the screen width minus 200 dp.
                                stateParams.width = screenWidthFull - DensityUtils.dip2px(activity, 200);
                                liveStateText.setLayoutParams(stateParams);
                            }
                            llLiveZoom.setEnabled(true);
                            // With at least one stream, the channel list is always shown on
                            // restore. With none, it stays subject to channelHidden or
                            // keepChannelVisible.
                            if (liveStreamArray.size() > 0) {
                                if (useBottomChannel) {
                                    if (channelContainer != null) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (useBottomChannel) {
                                    if (channelContainer != null && !channelHidden) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!keepChannelVisible) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                    });
                    player_parent_video_layout.setPivotX(screenWidth);
                    player_parent_video_layout.setPivotY(0);

                    ObjectAnimator rightBottomX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 0.5f, 1f);
                    rightBottomX.setDuration(300);
                    rightBottomX.start();

                    ObjectAnimator rightBottomY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 0.5f, 1f);
                    rightBottomY.setDuration(300);
                    rightBottomY.start();

                    percentAnimatorSet.setDuration(300).setInterpolator(new DecelerateInterpolator());
                    percentAnimatorSet.play(percentAnimator).with(rightBottomX).with(rightBottomY);
                    percentAnimatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                }

                break;
            case R.id.ll_live_order:
                if (detailLivingFragment != null) {
                    detailLivingFragment.switchOrder(isDesc);
                }
                break;
            default:
                break;
        }
    }


    private String liveTitle;


    /**
     * The pager pages are fragmentList in order. e() returns its size and v(position) returns that
     * entry, so the tab positions 0 to 2 need three fragments in the list.
     */
    private class DetailPagerAdapter extends k {

        public DetailPagerAdapter(androidx.fragment.app.g fm) {
            super(fm);
        }

        @Override
        public int e() {
            return fragmentList.size();
        }

        @Override
        public Fragment v(int position) {
            return fragmentList.get(position);
        }
    }

}
