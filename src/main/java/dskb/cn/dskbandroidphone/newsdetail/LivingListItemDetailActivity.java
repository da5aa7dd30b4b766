package dskb.cn.dskbandroidphone.newsdetail;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.comment.ui.CommentListFragment;
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelAdapter;
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelBottomAdapter;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.fragments.DetailLivingFragment;
import dskb.cn.dskbandroidphone.newsdetail.fragments.IntroductionFragment;
import dskb.cn.dskbandroidphone.newsdetail.model.LivingResponseEvent;
import dskb.cn.dskbandroidphone.newsdetail.presenter2.LivingDetailPresenter;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.PayCommentBean;
import dskb.cn.dskbandroidphone.pay.presenter.PayPresenter;
import dskb.cn.dskbandroidphone.pay.view.PayCallback;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 直播信息列表详情页面
 */
public class LivingListItemDetailActivity extends CommentBaseActivity
    implements View.OnClickListener, ViewPager.i, PayCallback, LivingView {

  /**
   * Static, so one value is shared by every instance of this activity and survives from one
   * instance to the next within the process.
   */
  public static boolean isClickShowLiveDes = true;

  private boolean isFirstLoading = false;
  private boolean hasLoaded = false;

  public boolean mControlBarCanShow = false;

  /**
   * This list is public and mutable, so code outside this class can change the streams seen here.
   */
  public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
  int playerMode = 0;
  boolean isFirstPlay = true;
  boolean isFullScreen = false;
  boolean isPaused = false;
  boolean isBuffering = false;
  boolean isCompleted = false;
  String shareUrl, sharePic;
  /**
   * Starts as an empty string rather than null, so string calls on it are safe before any channel
   * is known.
   */
  String channelName = "";

  private String liveId;
  public String columnFullName;
  public boolean currentPlayState;
  private int columnId;
  private String channelId;
  int payState;
  @BindView(R.id.see_list_item_detail_comment) TextView seeListItemDetailComment;
  @BindView(R.id.see_list_item_detail_iv_user) ImageView seeListItemDetailIvUser;
  @BindView(R.id.see_list_item_detail_tv_pay) TextView seeListItemDetailTvPay;
  @BindView(R.id.btn_startAlert) TextView btn_startAlert;
  @BindView(R.id.img_live_desc_show) ImageView img_live_desc_show;
  @BindView(R.id.discuss_view) View discussView;
  @BindView(R.id.blank_view) View blank_view;
  @BindView(R.id.blank_view1) View blank_view1;
  @BindView(R.id.v_living_content) View vLivingContent;
  @BindView(R.id.layout_des) LinearLayout layout_des;
  @BindView(R.id.viewpager_detail_fragment_content) ViewPager viewpagerDetailFragmentContent;
  @BindView(R.id.player_parent_layout) RelativeLayout player_parent_layout;
  @BindView(R.id.player_parent_video_layout) RelativeLayout player_parent_video_layout;
  @BindView(R.id.bottom_img_layout) LinearLayout bottomImgLayout;
  @BindView(R.id.player_layout) RelativeLayout player_layout;
  @BindView(R.id.alivc_error_back_small) ImageView alivc_error_back_small;
  @BindView(R.id.alivc_title_back_small) ImageView alivc_title_back_small;
  @BindView(R.id.video_line_bg) ImageView videoLineBg;
  @BindView(R.id.video_play_bg) ImageView videoPlayBg;
  @BindView(R.id.video_play_full_bg) ImageView videoPlayFullBg;
  @BindView(R.id.channel_recyclerView) RecyclerView channelRecyclerView;

  private DetailPagerAdapter pagerAdapter;

  @BindView(R.id.live_bottom_ll) LinearLayout liveBottomLL;
  @BindView(R.id.loading_bar) me.zhanghai.android.materialprogressbar.MaterialProgressBar loading_bar;
  @BindView(R.id.progress_bar) RelativeLayout progress_barLayout;
  @BindView(R.id.live_state_text) TextView liveStateText;
  @BindView(R.id.tv_start_time) TextView tv_start_time;
  @BindView(R.id.layout_live_refresh) RelativeLayout layoutLiveRefresh;
  @BindView(R.id.tv_refresh_alert) TextView tvRefreshAlert;
  @BindView(R.id.layout_live_notstart) RelativeLayout layout_live_notstart;
  @BindView(R.id.btn_refresh_start) TextView btnRefreshStart;
  @BindView(R.id.ll_live_order) LinearLayout llLiveOrder;
  @BindView(R.id.tv_live_order) TextView tvLiveOrder;
  @BindView(R.id.img_live_order) ImageView imgLiveOrder;
  @BindView(R.id.img_refresh_bg) ImageView imgRefreshBg;
  @BindView(R.id.iv_header_top) View ivHeaderTop;
  @BindView(R.id.iv_header_top0) ImageView ivHeaderTop0;

  @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
  ImageView ivLiveHeader;
  @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
  ImageView ivLiveHeader0;
  @BindView(R.id.tran_img) ImageView tranImg;
  @BindView(R.id.rl_live_top_info) RelativeLayout rlLiveTopInfo;
  @BindView(R.id.img_live_top_icon) ImageView ivLiveTopIcon;
  @BindView(R.id.tv_live_top_app_name) TextView tvLiveTopAppName;
  @BindView(R.id.tv_live_top_info_status) TypefaceTextView tvLiveTopInfoStatus;
  @BindView(R.id.see_list_item_detail__living_fragment__header_title)
  TextView tvLiveDescription;
  @BindView(R.id.tv_join_count) TextView tv_join_count;
  @BindView(R.id.ll_live_zoom) LinearLayout llLiveZoom;

  @BindView(R.id.layout_living) public LinearLayout layoutLiving;
  @BindView(R.id.layout_living_content)
  public LinearLayout layoutLivingContent;
  @BindView(R.id.layout_error) public LinearLayout layoutError;
  @BindView(R.id.see_list_item_detail_lay) LinearLayout see_list_item_detail_lay;
  @BindView(R.id.see_list_item_detail_btn_discussing)
  TextView seeListItemDetailBtnDiscussing;
  @BindView(R.id.see_list_item_detail_btn_living) TextView seeListItemDetailBtnLiving;
  @BindView(R.id.see_list_item_Introduction_btn_living)
  TextView seeListItemIntroductionBtnLiving;
  @BindView(R.id.see_list_item_detail_header) RelativeLayout seeListItemDetailHeader;
  @BindView(R.id.see_list_item_detail_footer) LinearLayout seeListItemDetailFooter;
  @BindView(R.id.see_list_item_detail_fragment_content)
  FrameLayout seeListItemDetailFragmentContent;
  @BindView(R.id.fl_viewpager_detail_fragment_content)
  FrameLayout flViewpagerDetailFragmentContent;
  @BindView(R.id.see_list_item_detail_share) ImageView seeListItemDetailShare;
  @BindView(R.id.see_list_item_detail_lay_user) LinearLayout seeListItemDetailLayUser;
  @BindView(R.id.see_list_item_detail_back) ImageView seeListItemDetailBack;
  @BindView(R.id.error_iv) ImageView errorIv;
  @BindView(R.id.view_error_tv) TypefaceTextView view_error_tv;

  @BindView(R.id.content_init_progressbar)
  MaterialProgressBar contentInitProgressbar;

  private String payUrl;
  private String shareId;
  private String shareAuthor;
  private String errorCode, displayOrder, liveStatus;
  private LivingResponse livingResponse;
  View contentView;
  RecyclerView bottomRecyclerView;
  ChannelAdapter channelAdapter;
  ChannelBottomAdapter channelBottomAdapter;
  LivingResponse.MainEntity.liveStreamArray currentStream;
  Pattern pattern;

  private Bundle extras;

  private ArrayList<Fragment> fragmentList = new ArrayList<>();
  private DetailLivingFragment detailLivingFragment;
  private String liveTitle;

  /**
   * Empty rather than null, for the same reason as channelName.
   */
  private String columnName = "";
  private String commentText = "";

  private boolean isLiked = false;

  private String streamingURL;

  private Drawable placeholderDrawable;
  private LayerDrawable selectedBackground;

  private LayerDrawable unselectedBackground;
  private SeeLiving seeLiving;

  private String endTime;
  private int playbackState;
  /**
   * Playback starts automatically unless this is cleared.
   */
  private boolean autoPlay = true;
  private int pageNo = 0;

  private ArrayList<PayCommentBean.ListBean> commentList = new ArrayList<>();

  private int payMode;
  public int isDesc = 0;

  private String documentType;

  LivingResponseEvent livingEvent = null;

  private PayPresenter payPresenter = null;

  private Bitmap coverBitmap;

  private CommentListFragment commentListFragment;

  private boolean fromPush = false;
  @BindView(R.id.zoom_bg) View zoomBg;
  @BindView(R.id.zoom_context) TextView zoomContext;

  private View drawingView;

  private int themeColor;
  private int topOffset;

  private boolean isPayRequired = false;

  private boolean isNotifyEnabled;
  private MediaProjectionManager mediaProjectionManager;

  Bitmap snapshot;

  @BindView(R.id.ratio_framelayout) RatioFrameLayout ratio_framelayout;

  /**
   * Held as text, not a number, so it is never rounded through floating point before being shown
   * or sent.
   */
  private String payAmount = "0.66";
  private String defaultPraiseText = "觉得不错，赞赏一下~！";

  IntroductionFragment introductionFragment;

  private String cachePath;
  private int bottomOffset;
  private boolean hasLiveStream = false;
  private boolean hasSubscribed = false;
  private LivingDetailPresenter livingDetailPresenter;
  private DetailClickListener detailClickListener;

  AlphaAnimation fadeInAnimation, fadeOutAnimation;
  StatPresenter presenter;
  private int errorStatus;
  private boolean isPlaying;
  Timer hideTimer;
  TimerTask hideTask;
  /**
   * True until the first load has run.
   */
  private boolean isFirstLoad = true;

  /**
   * This is read once, when the activity is constructed, so ReaderApplication.applicationContext
   * must already hold a ThemeData. A null context casts to null here, while any other type throws
   * ClassCastException.
   */
  private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
  private int currentIndex = 0;
  boolean isShowingDesc = false;
  boolean canRefresh = true;
  AliyunVodPlayerView playerView;
  boolean isReleased = false;
  int playPosition = 0;
  private boolean isOrdered = false;
  private boolean isZoomed = false;
  boolean isDestroyed = false;

  /**
   * Pages come straight from fragmentList. The adapter keeps no copy, so the page count and
   * contents follow whatever that list holds when the pager asks.
   */
  private class DetailPagerAdapter extends k {

    public DetailPagerAdapter(androidx.fragment.app.g fm) {
      super(fm);
    }
    @Override
    public Fragment v(int position) {
      // Positions must lie in 0..fragmentList.size()-1. Anything else throws
      // IndexOutOfBoundsException.
      return fragmentList.get(position);
    }

    @Override
    public int e() {
      // An empty fragmentList gives a pager with no pages.
      return fragmentList.size();
    }

  }

  /**
   * 释放并移除播放器
   */
  final void releasePlayerView() {
    // Callers may invoke this whether or not a player exists; with no player the method does
    // nothing.
    if (playerView != null) {
      // The surface format and a black background are set while the player still owns the surface,
      // before release.
      playerView.surfaceView.getHolder().setFormat(3);
      playerView.surfaceView
          .setBackgroundColor(android.graphics.Color.parseColor("#000000"));
      // The player is released before its views are detached from player_layout.
      playerView.release();
      // removeAllViewsInLayout removes the views without requesting a layout pass or an
      // invalidate, so the player area is not redrawn by this call itself.
      player_layout.removeAllViewsInLayout();
      // Clearing the field makes a second call a no-op, and lets other code tell from null that no
      // player is attached.
      playerView = null;
    }
  }


}
