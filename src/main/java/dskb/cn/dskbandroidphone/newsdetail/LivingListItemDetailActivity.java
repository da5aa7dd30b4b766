/*
 * Drives a live-broadcast detail screen whose item may carry several stream lines, each with its
 * own status and URL. The LivingView callbacks feed it: getLivingData builds the pager pages and
 * line list and calls setHeaderInfo, which picks the cover, not-started, paused, replay or live
 * layout and builds the player through initBraviZo. getLiveExtParamsData reconciles later server
 * line lists with liveStreamArray, moving currentChannelIndex, isStopped, isPlayback and
 * defaultText before reloading. Line taps repeat those status checks, and many paths share
 * hideTimer and hideTask to hide the line list after five seconds. setFullScreen, liveZoom and
 * onClick handle orientation, half-size zoom, sharing, paying, commenting and reminders.
 */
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
import androidx.fragment.app.FragmentStatePagerAdapter;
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
import dskb.cn.dskbandroidphone.pay.adapter.PayUserListAdapter;
import android.app.AlertDialog;
import android.widget.ListView;
import dskb.cn.dskbandroidphone.pay.presenter.ArticlePayUserListPresenter;
import dskb.cn.dskbandroidphone.pay.view.PayCallback;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Display;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import dskb.cn.dskbandroidphone.widget.ScreenBrightnessUtils;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import dskb.cn.dskbandroidphone.comment.ui.dialog.CommentDialog;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import android.text.TextUtils;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.ToastUtil;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import dskb.cn.dskbandroidphone.newsdetail.model.LiveExtParamsBean;
import android.view.animation.Animation;
import dskb.cn.dskbandroidphone.common.reminder.LiveReminderUtils;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import dskb.cn.dskbandroidphone.share.ShareManager2;
import java.nio.ByteBuffer;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import butterknife.OnClick;
import com.founder.common.util.NetworkState;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import android.content.res.Configuration;
import android.view.KeyEvent;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.util.DateUtils;
import java.util.Date;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import com.bravizo.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import dskb.cn.dskbandroidphone.share.MiniProgramShareCallback;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import dskb.cn.dskbandroidphone.common.reminder.ReminderBean;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager;

//播控作品详情页：直播
/**
 * 直播信息列表详情页面
 *
 * Live-item detail screen. setFullScreen switches between the normal and the full-screen layout.
 * useBottomChannel picks a horizontal channel strip in liveBottomLL or a vertical
 * channelRecyclerView list.
 *
 * Detail screen for a live item with several stream lines. It switches the player between lines
 * and shows or hides the line list.
 *
 * Live detail screen with one or more stream lines. liveStreamArray is the local copy that the
 * channel adapters display, and it is reconciled with each server update.
 *
 * Live item detail screen. It hosts up to three swipeable pages (introduction, live detail,
 * comments) in a server-chosen order, with a reminder button and a channel list shown at the top
 * or bottom.
 *
 * Live-item detail screen. It holds the Aliyun player, a header with a collapsible description, a
 * three-tab pager and the pay and comment entry points. Every bound view's taps are routed through
 * onClick below.
 *
 * Detail screen for one living item: a three-tab pager with a video player, comment features from
 * the base class, and page-stay and view-duration reporting.
 *
 * Detail screen for one live item. It shows the header and cover, live times and status, pay
 * views, the description, and the player for the selected line.
 *
 * 视频直播详情界面
 */
public class LivingListItemDetailActivity extends CommentBaseActivity
    implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {

  /**
   * Static, so one value is shared by every instance of this activity and survives from one
   * instance to the next within the process.
   *
     * Static, so the description's shown or hidden state is shared by every instance of this
     * screen and outlives any one activity.
   *
     * This is static, so it is shared by all instances. When true, a flag-1 event fades the
     * description out.
   */
  public static boolean isClickShowLiveDes = true;

  private boolean isFirstLoading = false;
  private boolean hasLoaded = false;

  /**
   * Stays false from each player build until the first frame renders. The control bar's hide/show
   * listener reads it: before that point the vertical line list is hidden unless
   * keepChannelVisible holds, and after it the list follows the control bar.
   */
  public boolean mControlBarCanShow = false;

  /**
   * This list is public and mutable, so code outside this class can change the streams seen here.
   */
//    直播源
    /**
     * Indexed by currentChannelIndex and by adapter positions, so list order must match the order
     * of the line list.
     *
     * Reassigned in several places rather than always edited in place. An object holding an
     * earlier instance sees in-place field edits but not the new list.
     */
    //直播流
  public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    /**
     * Value 1 makes every line switch call removeChildView and addChildView on the player before loading the new URL.
     *
     * When 1, every source switch first detaches controlView and re-adds contentView before
     * loading the URL.
     *
   * 0 means the player is at full height and 1 means half height. liveZoom flips this value after
   * starting each animation.
     */
  int playerMode = 0;
  boolean isFirstPlay = true;
  boolean isFullScreen = false;
  boolean isPaused = false;
  boolean isBuffering = false;
  boolean isCompleted = false;
  /**
   * headerImageUrl is copied from each event's headerImgUrl in setHeaderInfo and loaded, with a
   * 480 by 270 resize query appended, as the dimmed background of the not-on-wifi overlay.
   * sharePic starts from the launch bundle's share_pic, may be replaced by the article's sharePic,
   * and when non-empty wins as the share image.
   */
  String headerImageUrl, sharePic;
  String channelName = "";

  /**
   * Raw end time from the article, parsed with the pattern yyyy-MM-dd HH:mm; the literal text null
   * counts as missing, so no end time is shown or compared.
   */
  private String liveEndTime;
  /**
   * Passed unchanged to the analytics calls, the page-stay tracker, the comment page's arguments
   * and the share dialog.
   */
  public String columnFullName;
  /**
   * Remembers whether the player was running before a zoom animation pauses it. The animation's
   * last frame restarts playback only when this is true, and the pause overlay's tap handler keeps
   * it in step with the user's own play and pause taps.
   */
  public boolean currentPlayState;
  /**
   * Column from the launch bundle's column_id; it stays 0 when the key is absent and is sent with
   * the article request and the page-stay tracking.
   */
  private int columnId;
  /**
   * The article's liveLineStyle string. getLivingData maps 0 and 2 to the vertical list and 1 and
   * 3 to the bottom strip, and the same string is handed to both adapters as their style; any
   * other value keeps whatever useBottomChannel already held.
   */
  private String channelId;
  int payState;
  @BindView(R.id.see_list_item_detail_comment) TextView seeListItemDetailComment;
  @BindView(R.id.see_list_item_detail_iv_user) ImageView seeListItemDetailIvUser;
  @BindView(R.id.see_list_item_detail_tv_pay) TextView seeListItemDetailTvPay;
  @BindView(R.id.btn_startAlert) TextView btn_startAlert;
  @BindView(R.id.img_live_desc_show) ImageView img_live_desc_show;
  /**
   * Underline bar under the first tab. getLivingData widens it to 45 dp for an introduction or
   * live first page and 70 dp for a discussion first page and tints it with themeColor4; any tab
   * tap or page change hides it.
   */
  @BindView(R.id.discuss_view) View discussView;
  @BindView(R.id.blank_view) View blank_view;
  @BindView(R.id.blank_view1) View blank_view1;
  @BindView(R.id.v_living_content) View vLivingContent;
  @BindView(R.id.layout_des) LinearLayout layout_des;
  @BindView(R.id.viewpager_detail_fragment_content) ViewPager viewpagerDetailFragmentContent;
  /**
   * Wrapper whose height liveZoom animates and whose size setHeaderInfo sets: the 16:9 box of the
   * screen width while a line exists, a third of the width while none does.
   */
  @BindView(R.id.player_parent_layout) RelativeLayout player_parent_layout;
  /**
   * Scaled rather than resized by the ll_live_zoom animation: both axes go between 1 and 0.5
   * around a pivot at its top-right corner.
   */
  @BindView(R.id.player_parent_video_layout) RelativeLayout player_parent_video_layout;
  /**
   * Holds channelContainer while the screen is in landscape full screen; setFullScreen moves the
   * strip here and back into liveBottomLL.
   */
  @BindView(R.id.bottom_img_layout) LinearLayout bottomImgLayout;
    /**
     * 直播播放
     */
  @BindView(R.id.player_layout) RelativeLayout player_layout;
  @BindView(R.id.alivc_error_back_small) ImageView alivc_error_back_small;
  @BindView(R.id.alivc_title_back_small) ImageView alivc_title_back_small;
  /**
   * videoLineBg, videoPlayBg and videoPlayFullBg receive the latest player snapshot during the
   * zoom animations, yet each ends the animation hidden; videoLineBg is also sized to half the
   * 16:9 player box.
   */
  @BindView(R.id.video_line_bg) ImageView videoLineBg;
  @BindView(R.id.video_play_bg) ImageView videoPlayBg;
  @BindView(R.id.video_play_full_bg) ImageView videoPlayFullBg;
  /**
   * Vertical line list used when useBottomChannel is false. Its height is the 16:9 player height
   * minus 90 dp in portrait and the screen height minus 60 dp in full screen.
   */
  @BindView(R.id.channel_recyclerView) RecyclerView channelRecyclerView;

  private DetailPagerAdapter pagerAdapter;

  /**
   * Container below the player whose top margin tracks the player's height (the 16:9 box, the
   * third-width cover, or the animated half size) and which hosts channelContainer in portrait
   * bottom-strip mode.
   */
  @BindView(R.id.live_bottom_ll) LinearLayout liveBottomLL;
  /**
   * Spinner over the player, tinted with themeColor4. Each line switch shows it; the first
   * rendered frame, an error, a snapshot, or a paused or stopped line hides it.
   */
  @BindView(R.id.loading_bar) me.zhanghai.android.materialprogressbar.MaterialProgressBar loading_bar;
  @BindView(R.id.progress_bar) RelativeLayout progress_barLayout;
    //直播状态
  @BindView(R.id.live_state_text) TextView liveStateText;
  @BindView(R.id.tv_start_time) TextView tv_start_time;
  /**
   * Overlay used for two cases: the whole stream disabled, with the refresh button hidden, and a
   * non-wifi connection, with the refresh button shown so a tap starts playback.
   */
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

  /**
   * Cover image. Glide fills it from the header image URL, the snapshot listener swaps in the
   * captured frame, and it is hidden once a stream is ready to play.
   */
  @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
  ImageView ivLiveHeader;
  @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
  ImageView ivLiveHeader0;
  /**
   * Zoom toggle icon: live_zoom_bottom while the player is at half size (playerMode 1) and
   * live_zoom_top at full size.
   */
  @BindView(R.id.tran_img) ImageView tranImg;
  @BindView(R.id.rl_live_top_info) RelativeLayout rlLiveTopInfo;
  @BindView(R.id.img_live_top_icon) ImageView ivLiveTopIcon;
  @BindView(R.id.tv_live_top_app_name) TextView tvLiveTopAppName;
  /**
   * Status line beside the app name. setHeaderInfo sets not-started, live or ended text by
   * comparing the current time with the start and end times, and greys it for the grey theme.
   */
  @BindView(R.id.tv_live_top_info_status) TypefaceTextView tvLiveTopInfoStatus;
  /**
   * Stream description. It fades in and out with fadeInAnimation and fadeOutAnimation, and the
   * fade-out's end listener is what actually sets it to GONE.
   */
  @BindView(R.id.see_list_item_detail__living_fragment__header_title)
  TextView tvLiveDescription;
  @BindView(R.id.tv_join_count) TextView tv_join_count;
    //视频封面控件
  @BindView(R.id.ll_live_zoom) LinearLayout llLiveZoom;

  @BindView(R.id.layout_living) public LinearLayout layoutLiving;
  @BindView(R.id.layout_living_content)
  public LinearLayout layoutLivingContent;
    //错误情况显示控件
  @BindView(R.id.layout_error) public LinearLayout layoutError;
  @BindView(R.id.see_list_item_detail_lay) LinearLayout see_list_item_detail_lay;
  /**
   * The three tab labels follow page position, not page type: the first, second and third entries
   * of displayOrder decide which text each shows, and a closed discussion hides the label in
   * whichever slot holds it.
   */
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

    /**
     * 加载条
     */
  @BindView(R.id.content_init_progressbar)
  MaterialProgressBar contentInitProgressbar;

  private String payUrl;
  private String shareId;
  private String miniProgramTitle;
  /**
   * displayOrder is the article's comma-separated page order such as 2,1,3, where 1 is the
   * introduction, 2 the live detail and 3 the comments; tabs, pages and the order toggle all index
   * into its split form. miniProgramPagePath is filled by the share callback and read when the
   * capture is shared.
   */
  private String displayOrder, miniProgramPagePath;
  private LivingResponse livingResponse;
  /**
   * Pause overlay inflated from aliplay_pause on first use. liveZoom and the ll_live_zoom handler
   * share this one view, adding it to the player at half size in place of the control view and
   * removing it at full size; line switches in half mode re-add it.
   */
  View contentView;
  /**
   * Set to the activity in initViews and used to build dialogs, inflate the overlay and show
   * toasts.
   */
  Context context;
  RecyclerView bottomRecyclerView;
  ChannelAdapter channelAdapter;
  ChannelBottomAdapter channelBottomAdapter;
  /**
   * Line that setHeaderInfo picked from livingEvent.liveStreamArray at currentChannelIndex. It
   * becomes null when the list is missing or the index is out of range, and channel taps read it
   * without updating it.
   */
  LivingResponse.MainEntity.liveStreamArray currentStream;
  Pattern pattern;

  /**
   * The launch bundle. getLivingData writes extra keys into this same object and passes it as the
   * comment page's arguments.
   */
  private Bundle extras;

  /**
   * Pages in displayOrder order; DetailPagerAdapter reads this list directly, so its size is the
   * page count.
   */
  private ArrayList<Fragment> fragmentList = new ArrayList<>();
  private DetailLivingFragment detailLivingFragment;
  /**
   * Click count from the article as text, passed to each new player view.
   */
  private String joinCount;

  /**
   * Raw start time, empty until the first article info arrives. ReminderClickListener is built
   * with this initial value in initData, and setHeaderInfo later hands it the real time.
   */
  private String liveStartTime = "";
  /**
   * Plain description text taken from each event's abstractX. It fills the description view and
   * the introduction page and, with HTML removed, becomes the share description.
   */
  private String commentText = "";

  private boolean isLiked = false;

  private String streamingURL;

  /**
   * Cover placeholder: a cached image file when the theme names a placeholder and the file exists,
   * otherwise the holder_31 resource.
   */
  private Drawable placeholderDrawable;
  /**
   * Tab backgrounds built in initData. Both layer a white fill over a base, inset 2 dp at the
   * bottom, so the selected one shows a 2 dp themeColor4 strip under the label and the unselected
   * one stays white.
   */
  private LayerDrawable selectedBackground;

  private LayerDrawable unselectedBackground;
  /**
   * Item being shown. loadCommitData replaces a missing one with an empty SeeLiving and nothing
   * else assigns it, so it is not null afterwards; its fileId and linkID are parsed as integers in
   * many places.
   */
  private SeeLiving seeLiving;

  private String miniProgramDescription;
  /**
   * Holds the article's liveShowOrder when getArticle finds that key.
   */
  private int playbackState;
  private boolean autoPlay = true;
  private int pageNo = 0;

  /**
   * Rewarders shown by showUserInfo; it is cleared and refilled from the pay presenter on every
   * open.
   */
  private ArrayList<PayCommentBean.ListBean> commentList = new ArrayList<>();

  /**
   * Article praiseStatus. At 1 the reward button and rewarder avatar are shown, and setFullScreen
   * hides the reward button in landscape and restores it in portrait.
   */
  private int payMode;
    /**
     * Passed as-is to detailLivingFragment.switchOrder when the order toggle is tapped.
     *
     * 倒序
     */
  public int isDesc = 0;

  private String documentType;

  /**
   * Latest event given to setHeaderInfo. getLiveExtParamsData writes new stream data into it and
   * line switches read its liveTitle, so those paths need setHeaderInfo to have run at least once.
   */
  LivingResponseEvent livingEvent = null;

  /**
   * Created once by checkPayment; it loads the rewarder list and article flags, reloads the list
   * when an event has isRefresh set, and is cancelled in onDestroy.
   */
  private ArticlePayUserListPresenter payPresenter = null;

  /**
   * Drawing-cache screenshot used for sharing on versions before Lollipop; distroyWxBitmap
   * recycles it and drawingView's cache before each new capture.
   */
  private Bitmap coverBitmap;

  private CommentListFragment commentListFragment;

  private boolean fromPush = false;
  @BindView(R.id.zoom_bg) View zoomBg;
  @BindView(R.id.zoom_context) TextView zoomContext;

  private View drawingView;

  private int themeColor;
  private int topOffset;

  /**
   * Set by the refresh button once a network is available; setHeaderInfo then skips the non-wifi
   * overlay and goes straight to loading the line. Nothing shown clears it again.
   */
  private boolean isPayRequired = false;

  /**
   * True only when onPause stopped a playing player, so onResume resumes just the playback it
   * interrupted.
   */
  private boolean isNotifyEnabled;
  /**
   * Obtained when a mini-program share starts on Lollipop or later and used in onActivityResult to
   * turn the capture permission into a MediaProjection.
   */
  private MediaProjectionManager mediaProjectionManager;

  /**
   * Last frame from the player's snapshot callback, drawn into the background images during zoom
   * animations.
   */
  Bitmap snapshot;

  @BindView(R.id.ratio_framelayout) RatioFrameLayout ratio_framelayout;

  /**
   * Reward amount: this default, then the article's praiseAmount, then whatever the user
   * confirmed. showPayDialog parses it with Double.parseDouble, so it must hold a number.
   */
  private String payAmount = "0.66";
  private String defaultPraiseText = "觉得不错，赞赏一下~！";

  IntroductionFragment introductionFragment;

  private String miniProgramThumbPath;
  /**
   * Status bar height saved by setContentView; the share capture is cropped by this many pixels of
   * height.
   */
  private int bottomOffset;
  /**
   * When true, the next live-status pass of setHeaderInfo hides the covers and asks initBraviZo
   * for a new player, then clears it. The photo or no-lines update sets it, and a header with no
   * current line sets it again.
   */
  private boolean hasLiveStream = false;
  private boolean hasSubscribed = false;
  private LivingDetailPresenter livingDetailPresenter;
  private DetailClickListener detailClickListener;

  /**
   * Half-second fades built in initData; fadeOut's end listener clears the toggle's selected state
   * and hides the description.
   */
  AlphaAnimation fadeInAnimation, fadeOutAnimation;
  /**
   * Created on first use in onDestroy to send the view-duration event.
   */
  StatPresenter presenter;
  private int errorStatus;
  /**
   * Copy of the event's isFromFragmentRefresh. In the live case a false value lets setHeaderInfo
   * build a player when none exists and mark isFollowed.
   */
  private boolean isPlaying;
    /**
     * 点击 live_state_text 显示频道列表5s
     *
     * At most one hide timer exists at a time; hideTimer is null when none is pending.
     *
     * These hold at most one pending auto-hide of the channel list. Each task clears both fields
     * after its single run.
     */
  Timer hideTimer;
  TimerTask hideTask;
  private boolean isFirstLoad = true;

  /**
   * This is read once, when the activity is constructed, so ReaderApplication.applicationContext
   * must already hold a ThemeData. A null context casts to null here, while any other type throws
   * ClassCastException.
   *
     * The application context is cast to ThemeData when the activity is constructed.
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
   * Serves fragmentList by position. Because getCount reads the list each time, getArticle only
   * needs notifyDataSetChanged after the list changes.
   */
  private class DetailPagerAdapter extends FragmentStatePagerAdapter {

    public DetailPagerAdapter(FragmentManager fm) {
      super(fm);
    }
    @Override
    public Fragment getItem(int position) {
      return fragmentList.get(position);
    }

    @Override
    public int getCount() {
      return fragmentList.size();
    }

  }

  /**
   * 释放并移除播放器
   */
  final void releasePlayerView() {
    // Sets the surface holder format, paints the surface black, releases the player and empties
    // player_layout. Nulling playerView is what makes later line switches call initBraviZo instead
    // of setLocalUrl; with no player nothing happens.
    if (playerView != null) {
      playerView.getPlayerView().getHolder().setFormat(3);
      playerView.getPlayerView()
          .setBackgroundColor(android.graphics.Color.parseColor("#000000"));
      playerView.release();
      player_layout.removeAllViewsInLayout();
      playerView = null;
    }
  }
    /**
     * Colour that tints spinners, tabs, the reminder button and the underline. initData sets it
     * from themeGray: 1 gives the grey resource, 0 parses themeData24.themeColor, and any other
     * value uses the theme_color resource.
     */
    private int themeColor4;

    /**
     * Created once by loadLivingInfo with the screen size; loadLivingInfo reuses it for retries
     * and onDestroy releases and drops it.
     */
    private LivingDetailPresenter detailPresenter;

    /**
     * At 1 the comment entry becomes invisible and no comment page is created. The launch bundle
     * supplies it, defaulting to 0, and getArticle overwrites it with the article's value.
     */
    private int discussClosed;

    // 频道视图
  //底部显示直播列表
    RecyclerView channelContainer;

    /**
     * Stores the current line's liveLineStatus, set in setHeaderInfo. The player area's touch
     * listener keeps isHeaderHidden true while it is 0 or 1.
     */
    private int channelCount;
    /**
     * Chooses the horizontal strip (channelContainer) over the vertical list
     * (channelRecyclerView). It starts true, and getLivingData sets it from the line style before
     * any list is set up.
     */
    boolean useBottomChannel = true;
    /**
     * isStopped means the selected line has status 4 and isPlayback means status 3; status 2
     * clears both. Taps, server updates, the first-frame callback and the zoom animations read
     * them to choose pause, replay or live handling.
     */
    boolean isStopped = false;

    boolean isPlayback = false;

    /**
     * URL of the selected line. It is set only for status 2 or 3, so any other status keeps the
     * previous line's URL.
     *
     * URL passed to setLocalUri for the selected line.
     */
    String defaultText = "";

    /**
     * Set once the first frame renders.
     */
    private boolean isSubscribed = false;

    //标识入口
    private boolean fromGetui = false;
    /**
     * Second handle on the same application ThemeData; grey mode and the theme colour are read
     * from it.
     */
    private ThemeData themeData24 = (ThemeData) ReaderApplication.applicationContext;
    //是否需要隐藏channel
    boolean channelHidden = false;
    /**
     * When set, timed hides and error handling leave the side line list visible.
     */
    //是否保持显示channel
    boolean keepChannelVisible = false;
    /**
     * When true, onPrepared pauses playback right after the source is prepared.
     */
    boolean autoPlayOnPrepared = false;
    /**
     * Holds the article's shareClosed flag. At 1 the share button is hidden, and together with
     * discussClosed 1 the whole footer is hidden, both in getArticle and after every full-screen
     * switch.
     */
    int errorCode;
    private String share_title = "";
    private boolean canComment = true;
    private int pageIndex;
    /**
     * Raised when a server update drops the selected line or moves it out of range. The next
     * reconcile or tap shows a deleted-line message, and the rebuilt bottom-strip listener clears
     * the flag after showing it.
     */
    boolean isDeleted= false;
    /**
     * Starts at 0, so a first tap on position 0 skips the reload and only runs the channelHidden
     * block.
     *
     * Index into both the local and the server line lists. It is reset to 0 after a full rebuild
     * and after a deletion.
     */
    int currentChannelIndex = 0;
    /**
     * Toggled by touches on the player area; once set it stays set while channelCount is 0 or 1.
     */
    private boolean isHeaderHidden = false;
    private String firstPayUserFaceUrl = "";
    private String miniProgramImageUrl;
    /**
     * Holds the article's closeTheStory flag when getArticle finds that key.
     */
    private int closeTheStoryFlag;
    boolean isLiveRestarted = false;
    /**
     * Set whenever the whole stream is reported disabled. The next enabled update then empties
     * liveStreamArray, and the live and replay cases of setHeaderInfo use it to drop a visible
     * refresh overlay.
     */
    private boolean isControlBarVisible = false;
    /**
     * Reminder toggle bound to btn_startAlert in initData; setHeaderInfo hands it the start time.
     */
    private ReminderClickListener clickListener;
    String selectedValue = "";

  private String miniProgramWebpageUrl;
  private String miniProgramUserName;

    /**
     * Set when a replay or live URL is loaded from setHeaderInfo, and cleared on error retries and
     * when no line is current.
     */
    private boolean isFollowed = false;
    /**
     * Share link built by shareShow; page-stay tracking sends whatever value it holds, which is
     * null until the first share.
     */
    private String liveShareUrl;

    private String fileId;

    String url;

    private Drawable backgroundDrawable;

    private LayerDrawable layerDrawable;

    private int currentPosition;

    private String contentText;


    /**
     * Builds a new player view for the current stream list and wires all of its callbacks. It
     * returns early, with no rebuild, when an existing player view reports true from isPlaying().
     */
    final void initBraviZo(boolean concernedPlayer) {
        // A playing player is kept, so a caller that needs a new URL on a running player must go
        // through setLocalUrl instead; only an idle, paused or missing player is rebuilt.
        if (playerView!=null && playerView.isPlaying()) return;
        Logger.e("living","===initAliPlayer==start");
        // The old view is released and removed first so player_layout never ends up holding two
        // players.
        releasePlayerView();
        Logger.e("living","===initAliPlayer==end");
        // The spinner is tinted and shown for the whole build; onRenderingStart, onSnapShot,
        // onError and, on the first load, onLoadingBegin3 hide it again.
        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
        if (loading_bar.getVisibility() != View.VISIBLE)
            loading_bar.setVisibility(View.VISIBLE);
        // The control bar stays blocked until onRenderingStart enables it, so taps on a loading
        // player bring up no controls.
        mControlBarCanShow = false;
        // The line count passed here, 0 for a null list, tells the player how many lines the
        // screen offers; it is repeated through setOnChannelCount and refreshed by setLineNum
        // after each server update.
        playerView = new AliyunVodPlayerView(activity, this,themeColor4,themeData24.themeGray==1,joinCount,null,liveStreamArray==null?0:liveStreamArray.size());

        player_layout.removeAllViews();
        player_layout.addView(playerView);

        if (this.playerView != null) {
            this.playerView.setOnChannelCount(this.liveStreamArray==null?0:this.liveStreamArray.size());
        }

        if (player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        // concernedPlayer decides whether the player's title row shows; callers pass true for .mp4
        // replay URLs and for live loads that had to create the player from a tap.
        playerView.getmControlView().setTitleVisible(concernedPlayer);
        playerView.setControlBarCanShow(false);

        // In bottom-strip mode the strip is shown unless the screen is in full screen; in list
        // mode the vertical list starts hidden and appears with the control bar.
        if (useBottomChannel) {
            if (this.channelContainer != null) {
                if (!this.channelHidden) {
                    this.channelContainer.setVisibility(View.VISIBLE);
                }
                this.channelContainer.setOnClickListener(null);
            }
        }else{
            this.channelRecyclerView.setVisibility(View.GONE);
            this.channelRecyclerView.setOnClickListener(null);
        }


        // Callbacks are wired only while the activity is still alive; a finishing activity keeps
        // the bare view and no source is set.
        if (playerView == null || isFinishing()||isDestroyed()) {
            return;
        }
        //            播放器设置
        playerView.setShowCover(false);
        playerView.setKeepScreenOn(true);//是否允许屏幕在播放过程中保持常亮状态
        //设置缓存
        String cacheDir = (DeviceUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext())) + "/video_save_cache";
        playerView.applyCacheConfig(true, cacheDir, 60 * 60, 300);
        //设置视频显示模式
        //默认 等比缩放
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Autoplay is off and the player's top bar is hidden, leaving the line list and title row
        // as the only top controls.
        playerView.setAutoPlay(false);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setTopBarVisible(false);
        }
        // The control view flag isChannelCanShow follows the show argument. On hide, the top list stays visible
        // while keepChannelVisible is set, which happens after an error.
        playerView.getmControlView().setOnScreenLineClickListener(new ControlView.OnScreenLineClickListener() {
            @Override
            public void onScreenLineClick(boolean show) {
                // show true reveals whichever list the mode uses and marks isChannelCanShow; show
                // false clears the mark and hides the strip, or the vertical list unless an error
                // is holding it open.
                if (show) {
                    if (useBottomChannel) {
                        if (channelContainer != null)
                            channelContainer.setVisibility(View.VISIBLE);
                        if (playerView!=null)
                            playerView.getmControlView().isChannelCanShow = true;
                    }else{
                        if (channelRecyclerView != null)
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        if (playerView!=null)
                            playerView.getmControlView().isChannelCanShow = true;
                    }
                } else {
                    if (playerView!=null)
                        playerView.getmControlView().isChannelCanShow = false;
                    if (useBottomChannel) {
                        if (channelContainer != null)
                            channelContainer.setVisibility(View.GONE);
                    }else{
                        if (!keepChannelVisible && channelRecyclerView != null)
                            channelRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // setPlaySource hides the video surface when a URL is set; onPrepared is where it becomes
        // visible again.
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.e("living", "===onPrepared==");
                if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility()!=View.VISIBLE){
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                if (autoPlayOnPrepared)
                    playerView.pausePlayback();
            }
        });

        // Hides the spinner on a loading-begin event only while isFirstLoading is true, and clears
        // the flag on every call.
        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingBeginListener() {
            @Override
            public void onLoadingBegin3() {
                if (isFirstLoading) {
                    loading_bar.setVisibility(View.GONE);
                }
                isFirstLoading = false;

            }
        });

//        设置截图显示
        playerView.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int width, int height) {
                snapshot = bitmap;
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                videoLineBg.setImageDrawable(drawable);
                videoLineBg.setVisibility(View.GONE);
                ivLiveHeader.setImageDrawable(drawable);
                ivLiveHeader.setVisibility(View.VISIBLE);
                liveZoom();
                if (loading_bar != null)
                    loading_bar.setVisibility(View.GONE);
            }
        });

//        设置第一帧开始显示
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Logger.e("living", "===onRenderingStart==");
                // Ignored once the activity is destroyed or finishing. Otherwise the first frame
                // unlocks the control bar, releases keepChannelVisible, clears the status text,
                // and pauses at once if the selected line is paused.
                if (isDestroyed()||isFinishing()||activity==null)
                    return;
                isSubscribed = true;
                mControlBarCanShow = true;//设置操作界面是否可以显现
                loading_bar.setVisibility(View.GONE);
                playerView.setControlBarCanShow(true);
                keepChannelVisible = false;
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);
                if (isStopped) {
                    playerView.pausePlayback();
                }
                // zoomBg stays over a replay or paused line only when defaultText is empty; with a
                // URL, or on a live line, it is hidden.
                if (isPlayback || isStopped) {
                    if (defaultText.equals("")) {
                        zoomBg.setVisibility(View.VISIBLE);
                    } else {
                        zoomBg.setVisibility(View.GONE);
                    }
                } else {
                    zoomBg.setVisibility(View.GONE);
                }
            }
        });
        //播放完成事件
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // A finished source is stopped rather than left at its last frame.
                playerView.stopPlayer();
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Errors unlock the control bar and raise keepChannelVisible so timed hides leave
                // the line list up for switching; in list mode at half size (playerMode 1) the
                // vertical list is hidden instead. The spinner, zoomBg and status text are
                // cleared.
                Logger.e("living", "error:" + errorInfo.getCode() +
                        "; msg :" + errorInfo.getMsg());
                playerView.setControlBarCanShow(true);
                keepChannelVisible = true;
                if (useBottomChannel) {
                    if (channelContainer != null)
                        channelContainer.setVisibility(View.VISIBLE);
                } else {
                    if (playerMode == 1) {
                        channelRecyclerView.setVisibility(View.GONE);
                    } else {
                        channelRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                loading_bar.setVisibility(View.GONE);
                zoomBg.setVisibility(View.GONE);
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);
            }
        });

        //设置屏幕亮度监听
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessChangeListener() {
            @Override
            public void onBrightnessChanged(int screenBrightness) {
                // Brightness from the player gesture is applied to the window through
                // ScreenBrightnessUtils and echoed back to the player.
                ScreenBrightnessUtils.setBrightness(screenBrightness, LivingListItemDetailActivity.this);
                if (playerView != null)
                    playerView.setScreenBrightness(screenBrightness);
            }
        });

        //设置声音监听
        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(float volumeScale) {
                // The reported value is divided by 100 before it is applied, so 50 becomes 0.5.
                playerView.setCurrentVolume(volumeScale / 100f);
            }
        });

        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlert() {

            }
        });

        //设置播放进度回调监听
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayerInfoListener() {
            @Override
            public void onPositionChanged(long position) {
            }
        });

        if (playerView != null && playerView.getmControlView() != null)
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean isShow) {
                    // Before the first frame (mControlBarCanShow false) the vertical list is
                    // hidden unless an error holds it, while the bottom strip stays up outside
                    // full screen. After it, the vertical list follows isShow at full size and is
                    // hidden at half size. Any exception falls back to the first rule.
                    Logger.d("living", "OnControlHideShowListener:" + isShow);
                    try {
                        if (mControlBarCanShow) {
                            if (useBottomChannel) {
                                if (channelContainer != null && !channelHidden)
                                    channelContainer.setVisibility(View.VISIBLE);
                            }else{
                                if (playerMode==1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }else{
                                    if (!channelHidden)
                                    channelRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                                }
                            }
                        } else {
                            if (useBottomChannel) {
                                if (channelContainer != null && !channelHidden)
                                    channelContainer.setVisibility(View.VISIBLE);
                            }else{
                                if (!keepChannelVisible)
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (useBottomChannel) {
                            if (channelContainer != null && !channelHidden)
                                channelContainer.setVisibility(View.VISIBLE);
                        }else{
                            if (!keepChannelVisible)
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });

        // Applies only in top-list mode while the control view's channelLayout is visible. The list is hidden
        // in playerMode 1, or when the user hid it and no error is holding it open.
        playerView.getmControlView().setOnChannelClickListener(new ControlView.OnChannelClickListener() {
            @Override
            public void onChannelClick(boolean show) {
                Logger.d("living", "onChannelClick:" + show);
                if (playerView.getmControlView().channelLayout.getVisibility() == View.VISIBLE && !useBottomChannel) {
                    if (playerMode == 1) {
                        channelRecyclerView.setVisibility(View.GONE);
                    }
                    if (channelHidden && !keepChannelVisible) {
                        channelRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });

        playerView.getmControlView().setMarquee(true);
        // Back on the tips overlay and back on the control view behave alike: full screen drops to
        // small mode, and small mode closes the screen, through fromGetuiFinish when fromGetui is
        // set.
        playerView.tipsView.setOnBackClickListener(new TipsView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.applyScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        LivingListItemDetailActivity.this.finish();
                    }
                }
            }
        });

        playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.applyScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        LivingListItemDetailActivity.this.finish();
                    }
                }
            }
        });

        // API 26 and above use the two-argument setPlaySource, which hides the surface and
        // controls until prepared; older versions use setPlaySources, which keeps the surface and
        // shows the title. Both load defaultText with the item title.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            setPlaySource(defaultText, seeLiving.title);
        } else {
            setPlaySources(defaultText, seeLiving.title);
        }
    }

    /**
     * Runs its requests only on the first call, since payPresenter is kept afterwards. It asks for
     * page pageNo of the rewarder list and for the article flags, which come back through
     * getArticalPayUserListView and getArticle; fileId must be numeric or Integer.valueOf throws.
     */
    private void checkPayment() {
        if (payPresenter == null) {
            payPresenter = new ArticlePayUserListPresenter(this);
            // pageNo is never advanced here, so the first page is always requested.
            payPresenter.loadPayUserList(seeLiving.fileId, "" + pageNo);//订阅列表数据
            payPresenter.loadArticle(Integer.valueOf(seeLiving.fileId), columnId);
        }
    }

    /**
     * Creates the presenter once, giving it the screen size from the default display, then resets
     * its retry count, asks for the item in the current isDesc order, and starts its refresh for
     * the same link and file IDs. The error frame's tap calls this again to retry.
     */
    private void loadLivingInfo() {
        // 加载直播列表数据
        if (detailPresenter == null) {
            detailPresenter = new LivingDetailPresenter(this);
            detailPresenter.init();
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            detailPresenter.setScreenSize(size);
        }
        // Each call, including a retry, starts again from zero retries.
        detailPresenter.retryCount = 0;
        detailPresenter.fetchLivingList(seeLiving.linkID, 0, 0, seeLiving.fileId, isDesc);
        detailPresenter.startRefresh(seeLiving.linkID, seeLiving.fileId);
    }

    /**
     * Base-class hook that reads the launch bundle before the views are used. A non-empty
     * magic_window_id extra that is not the text null replaces both linkID and fileId; any
     * exception while reading those extras is printed and the earlier values are kept.
     */
    @Override
    protected void loadCommitData(Bundle bundle) {

        extras = bundle;
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        if (seeLiving == null) {
            seeLiving = new SeeLiving();
        }
        Intent intent = getIntent();
        try {
            // columnId changes only when the key is present, so its default of 0 survives
            // otherwise.
            if (bundle.containsKey("column_id")) {
                columnId = bundle.getInt("column_id");
            }
            String magic_window_id = intent.getStringExtra("magic_window_id");
            if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
                seeLiving.linkID = magic_window_id;
                seeLiving.fileId = magic_window_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isFromGeTui decides whether every close path goes through fromGetuiFinish; discussClosed
        // defaults to 0 and share_pic to an empty string when absent.
        isLiked=bundle.getBoolean("isMyComment");
        fromGetui=bundle.getBoolean("isFromGeTui");
        columnFullName=bundle.getString("columnFullName");
        // defaultText starts as the bundle's liveVidoUrl, so a first player build can have a URL
        // before any line has been selected.
        defaultText=bundle.getString("liveVidoUrl");
        discussClosed=bundle.getInt("discussClosed",0);
        sharePic=bundle.getString("share_pic","");
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.special_living);
    }

    /**
     * The player area starts at the normal 16:9 size; the screen keeps itself as the context its
     * dialogs and views are made with.
     */
    @Override
    protected void initViews() {
        context = this;
        ratio_framelayout.setRatio(1.778F, DensityUtils.px2dp(this, readApp.screenWidth));
    }

    /**
     * Shows who rewarded this live event: the last list the pay presenter loaded.
     */
    private void showUserInfo() {
        // Nothing is shown until the pay presenter has a non-null list, so tapping the avatar row
        // earlier does nothing.
        if (payPresenter == null || payPresenter.getPayComment() == null || payPresenter.getPayComment().getList() == null) {
            return;
        }
        commentList.clear();
        commentList.addAll(payPresenter.getPayComment().getList());
        // The list is shown in a plain dialog whose adapter holds commentList, the copy made just
        // above.
        ListView userList = new ListView(activity);
        userList.setAdapter(new PayUserListAdapter(commentList, activity));
        new AlertDialog.Builder(activity).setView(userList).show();
    }

    /**
     * Builds the list chosen by useBottomChannel. The strip variant inflates
     * live_bottom_recyclerview at the front of liveBottomLL, gives the header a 5 dp top margin
     * and the strip a 10 dp left margin; the list variant gives the header 10 dp and sizes the
     * list. Each ends by creating its adapter over the current liveStreamArray.
     */
    private void setupChannelList() {
        if (useBottomChannel) {
            View view = LayoutInflater.from(activity).inflate(R.layout.live_bottom_recyclerview, null);
            // Index 0 puts the strip ahead of liveBottomLL's other children; setFullScreen uses
            // the same index when moving it back.
            liveBottomLL.addView(view, 0);
            channelContainer = (RecyclerView) view.findViewById(R.id.channel_bottom_recyclerView);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtils.dp2px(activity, 5);
            seeListItemDetailHeader.setLayoutParams(marginLayoutParams);

            LinearLayoutManager hmanager = new LinearLayoutManager(activity);
            hmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
            channelContainer.setLayoutManager(hmanager);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp2px(activity, 10);

            channelContainer.setLayoutParams(layoutParams);

            createBottomChannelAdapter();

        } else {

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtils.dp2px(activity, 10);
            seeListItemDetailHeader.setLayoutParams(marginLayoutParams);


            // In list mode channelContainer is normally still null, so only an existing strip is
            // shown.
            ViewGroup cc = channelContainer;
            if (cc != null) {
                if (!channelHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
            }
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            channelRecyclerView.setLayoutManager(manager);

            ViewGroup.LayoutParams versionLayoutParams = channelRecyclerView.getLayoutParams();
            // With a 1080 px wide screen, 1080 / 16 is 67 in integer division and times 9 gives
            // 603, so at a 3x density the list is 603 minus 270, or 333 px tall.
            versionLayoutParams.height = (DensityUtils.getScreenWidth(activity) / 16) * 9 - DensityUtils.dp2px(activity, 90);

            channelRecyclerView.setLayoutParams(versionLayoutParams);

            createChannelAdapter();

        }

    }

    /**
     * Makes the status text visible and tappable. A tap shows both line lists and, if no hide is
     * pending, schedules one five seconds later that hides them unless keepChannelVisible is set;
     * a tap while a hide is pending only replaces hideTask without scheduling it.
     */
    final void setupLiveStateClick() {
        liveStateText.setVisibility(View.VISIBLE);

        liveStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.VISIBLE);

                }
                if (channelContainer != null) {
                    channelContainer.setVisibility(View.VISIBLE);
                }

                // The task runs on the Timer thread, so the view changes are posted to the UI
                // thread, while the timer and task fields are cancelled and cleared right there.
                hideTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!keepChannelVisible) {
                                    if (channelRecyclerView != null) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                    if (channelContainer != null) {
                                        channelContainer.setVisibility(View.GONE);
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
                    // First run after 5000 ms; the run cancels the timer, so the 5000 ms period
                    // never produces a second run.
                    hideTimer.schedule(hideTask, 5000, 5000);
                }
            }
        });

    }


    /**
     * Asks the platform, through reflection on internal styleable and ActivityInfo members,
     * whether the window theme is translucent or floating. Any reflection failure is printed and
     * reported as false. onCreate calls it only on API 26.
     */
    private boolean isTranslucentActivity() {
        boolean isTranslucent = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] responses = (int[]) windowField.get(null);
            TypedArray typedArray = this.obtainStyledAttributes(responses);
            Method method = ActivityInfo.class.getMethod(
                    "isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            // isTranslucentOrFloating is static, so the receiver passed to invoke is null.
            isTranslucent = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
            return isTranslucent;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTranslucent;
    }

    // Strips script and style blocks, HTML tags, whitespace and "&nbsp;" from the given text
    public static String delHTMLTag(String htmlStr) {
        // Example: <p>Hi&nbsp;<b>all</b></p> with a trailing newline loses its tags to give
        // Hi&nbsp;all plus the newline, the whitespace pattern removes every whitespace character,
        // even between words, and the final replace drops &nbsp; to leave Hiall. A null argument
        // throws, so shareShow passes an empty string instead.
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
        String regEx_space = "\\s*|\t|\r|\n";

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        Pattern p_sapce = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_sapce.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤空格回车标签
        htmlStr = htmlStr.replaceAll("&nbsp;", ""); //去除空格标志
        return htmlStr.trim(); // 返回文本字符串
    }

    /**
     * Opens the comment dialog in comment mode at half the display height and clears canComment
     * first.
     */
    private void showCommentDialog() {
        canComment = false;
        Display display = getWindowManager().getDefaultDisplay();
        // For a 2340 px tall display the dialog is given 1170 px.
        int height = display.getHeight();

        CommentDialog commentDialog = new CommentDialog(this, seeLiving.fileId, height / 2);
        commentDialog.setCommentMode(true);
        commentDialog.show();
    }

    /**
     * Switches between landscape full screen (hidden true) and portrait. It records the mode in
     * channelHidden, moves or resizes the line list, swaps the surrounding panels' visibility and
     * colours, and resizes ratio_framelayout and the window flags; the panel and ratio work runs
     * only when a player exists.
     */
    private void setFullScreen(boolean hidden) {
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        ViewGroup.LayoutParams layoutParams = null;

        // channelHidden mirrors full screen; the line lists, adapters, timers and setHeaderInfo
        // read it to keep the list out of the way in landscape.
        channelHidden = hidden;
        if (hidden) {
            // The small back button appears only in full screen, where the header with the normal
            // back button is hidden.
            alivc_title_back_small.setVisibility(View.VISIBLE);

            if (playerView != null) {
                playerView.tipsView.setFullScreen(true);
            }

            int ww = DensityUtils.getScreenWidth(activity);
            int hh = DensityUtils.getScreenHeight(activity);

            marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // ww / hh is integer division: with 2340 by 1080 px it is 2, so the margin is 4680 px
            // and liveBottomLL sits below the visible area; when ww is smaller than hh the factor
            // is 0 and the margin is 0.
            marginLayoutParams.topMargin = ((DensityUtils.getScreenWidth(activity)) * (ww / hh));
            liveBottomLL.setLayoutParams(marginLayoutParams);
            liveBottomLL.setBackgroundColor(Color.BLACK);

            if (useBottomChannel) {
                // channelContainer is detached from liveBottomLL before joining bottomImgLayout
                // because a view that already has a parent cannot be added to another one.
                if (liveBottomLL != null) {
                    liveBottomLL.removeView(channelContainer);
                }

                if (bottomImgLayout != null) {
                    bottomImgLayout.addView(channelContainer);
                }

                channelContainer.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams mr = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                mr.leftMargin = DensityUtils.dp2px(activity, 60);
                // Full-screen strip items are spaced 40 dp apart and the strip starts 60 dp in;
                // portrait uses 10 dp for both.
                channelBottomAdapter.setItemMargin(DensityUtils.dp2px(activity, 40));
                channelContainer.setLayoutParams(mr);

                if (channelBottomAdapter != null) {
                    channelBottomAdapter.setEnlarged(true);
                }
                // The adapter is redrawn so existing items pick up the new spacing and enlarged
                // size.
                channelBottomAdapter.notifyDataSetChanged();
                if (playerView != null) {
                    playerView.getmControlView().setFullScreen(true);
                }

            } else {
                if (channelRecyclerView != null) {
                    int y = DensityUtils.getScreenHeight(activity);
                    layoutParams = channelRecyclerView.getLayoutParams();
                    layoutParams.height = y - DensityUtils.dp2px(activity, 60);
                    channelRecyclerView.setLayoutParams(layoutParams);
                }
                // The vertical list is stretched to the screen height minus 60 dp and hidden on
                // entering full screen unless an error is holding it open.
                if (!keepChannelVisible) {
                    channelRecyclerView.setVisibility(View.GONE);
                }

                if (channelAdapter != null) {
                    channelAdapter.setLarge(true);
                }
                if (playerView != null) {
                    playerView.getmControlView().setFullScreen(true);
                }
            }
        } else {
            // Both small back buttons go away in portrait, where the header's own back button is
            // visible again.
            alivc_error_back_small.setVisibility(View.GONE);
            alivc_title_back_small.setVisibility(View.GONE);

            if (playerView != null) {
                playerView.tipsView.setFullScreen(false);
            }

            DensityUtils.getScreenWidth(activity);
            DensityUtils.getScreenHeight(activity);

            marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // In portrait liveBottomLL starts at the 16:9 height: 603 px on a 1080 px wide screen.
            marginLayoutParams.topMargin = (DensityUtils.getScreenWidth(activity) / 16) * 9;
            liveBottomLL.setLayoutParams(marginLayoutParams);
            liveBottomLL.setBackgroundColor(Color.BLACK);
            // The later call wins, so the portrait background ends white.
            liveBottomLL.setBackgroundColor(Color.WHITE);


            if (useBottomChannel) {

                // Emptying bottomImgLayout detaches the strip so it can go back to the front of
                // liveBottomLL.
                if (bottomImgLayout != null) {
                    bottomImgLayout.removeAllViews();
                }
                if (liveBottomLL != null) {
                    liveBottomLL.addView(channelContainer, 0);
                }

                ViewGroup.MarginLayoutParams mr = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                mr.leftMargin = DensityUtils.dp2px(activity, 10);
                channelContainer.setLayoutParams(mr);
                channelBottomAdapter.setItemMargin(DensityUtils.dp2px(activity, 10));
                // In portrait the strip is always shown again, whether or not it had lines on
                // screen before.
                channelContainer.setVisibility(View.VISIBLE);

                channelBottomAdapter.notifyDataSetChanged();

                if (channelBottomAdapter != null) {
                    channelBottomAdapter.setEnlarged(false);
                }
                if (playerView != null) {
                    playerView.getmControlView().setFullScreen(false);
                }


            } else {

                if (channelAdapter != null) {
                    channelAdapter.setLarge(false);

                }
                if (playerView != null) {
                    playerView.getmControlView().setFullScreen(false);
                }
                channelRecyclerView.setVisibility(View.VISIBLE);
            }

            if (channelRecyclerView != null) {
                ViewGroup.LayoutParams versionLayoutParams = channelRecyclerView.getLayoutParams();
                versionLayoutParams.height = (DensityUtils.getScreenWidth(activity) / 16) * 9 - DensityUtils.dp2px(activity, 90);
                channelRecyclerView.setLayoutParams(versionLayoutParams);
            }
        }

        // Width is reset to match the parent and height to wrap content, replacing any size
        // liveZoom or setHeaderInfo set.
        RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
        playerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        player_parent_layout.setLayoutParams(playerLayoutParams);


        // Without a player, only the list, margin and back-button work above takes effect; the
        // panels and window flags stay as they were.
        if (playerView != null) {
            if (hidden) {
                //播放时候， 全屏隐藏部分，
                seeListItemDetailFooter.setVisibility(View.GONE);
                seeListItemDetailHeader.setVisibility(View.GONE);
                vLivingContent.setVisibility(View.GONE);
                rlLiveTopInfo.setVisibility(View.GONE);
                layout_des.setVisibility(View.GONE);
                flViewpagerDetailFragmentContent.setVisibility(View.GONE);
                layoutLivingContent.setBackgroundColor(Color.BLACK);
                see_list_item_detail_lay.setBackgroundColor(Color.BLACK);
                player_parent_layout.setBackgroundColor(Color.BLACK);
            } else {
                seeListItemDetailFooter.setVisibility(View.VISIBLE);
                seeListItemDetailHeader.setVisibility(View.VISIBLE);
                vLivingContent.setVisibility(View.VISIBLE);
                rlLiveTopInfo.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.GONE);
                flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);
                layoutLivingContent.setBackgroundColor(Color.WHITE);
                see_list_item_detail_lay.setBackgroundColor(Color.WHITE);
                player_parent_layout.setBackgroundColor(Color.BLACK);
            }
            // In landscape the reward button is hidden only for pay mode 1, and the portrait
            // branch restores it under the same condition.
            if (hidden) {
                //先把它隐藏了
                if (payMode == 1) {
                    if (seeListItemDetailTvPay.getVisibility() == View.VISIBLE) {
                        seeListItemDetailTvPay.setVisibility(View.GONE);
                    }
                }
                // The frame takes swapped portrait dimensions: if readApp holds 1080 by 2340, the
                // ratio is 2340 / 1080, about 2.17, and the frame is laid out 2340 wide and 1080
                // tall.
                int screenHeight = readApp.screenHeight;
                int screenWidth = readApp.screenWidth;
                float aWidth = (float) screenHeight / screenWidth;
                //重新设置比利,来规定播放器的真正的大小
                ratio_framelayout.setRatio(aWidth, screenHeight);
                ViewGroup.LayoutParams rr = ratio_framelayout.getLayoutParams();
                rr.height = readApp.screenWidth;
                rr.width = readApp.screenHeight;
                ratio_framelayout.setLayoutParams(rr);
                // Window fullscreen flags plus hidden system bars give the player the whole
                // landscape screen.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                ScreenUtils.hideSystemUI(getWindow().getDecorView());
            } else {

                if (payMode == 1) {
                    if (seeListItemDetailTvPay.getVisibility() == View.GONE) {
                        seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                    }
                }
                // Back in portrait the 16:9 ratio returns, the fullscreen flag is cleared, the
                // player is told it is small, and the system bars come back.
                ratio_framelayout.setRatio(1.778F, DensityUtils.px2dp(this, readApp.screenWidth));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.applyScreenMode(AliyunScreenMode.Small, false);
                CommonUtils.setFullScreen(this, true);
                ScreenUtils.showSystemUI(getWindow().getDecorView());
            }
            playerView.refreshScreenMode();
        }

        // Closed comments (discussClosed 1) and closed sharing (errorCode 1) keep the footer
        // hidden even after the portrait restore above showed it.
        if (discussClosed == 1 && errorCode == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a new ChannelBottomAdapter to the liveStreamArray object that exists right now, so a
     * later reassignment of the field is not seen by it. The strip is shown and sized to match
     * channelHidden, and the tap listener decides how to load the tapped line.
     */
    public void createBottomChannelAdapter() {
        channelBottomAdapter = new ChannelBottomAdapter(activity, liveStreamArray);
        // The line style string is forwarded as the adapter's layout style.
        channelBottomAdapter.setLayoutStyle(channelId);
        if(channelContainer !=null) {
            channelContainer.setAdapter(channelBottomAdapter);
        }
        if(channelHidden){
            if(channelBottomAdapter !=null) {
                channelBottomAdapter.setEnlarged(true);
            }
        } else{
            if(channelBottomAdapter !=null){
                channelBottomAdapter.setEnlarged(false);
            }
        }

        if(channelContainer !=null) {
            channelContainer.setVisibility(View.VISIBLE);
        }

        channelBottomAdapter.setListener(new ChannelBottomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap on the selected line skips reloading and goes straight to the full-screen
                // visibility block; any other position becomes currentChannelIndex.
                if (position != currentChannelIndex) {
                    currentChannelIndex = position;
                    // defaultText takes the RTMP URL for a live line (status 2) and the replay
                    // URL, or an empty string, for status 3; any other status leaves the previous
                    // URL in place.
                    if (liveStreamArray.get(position).liveLineStatus == 2) {
                        defaultText = liveStreamArray.get(position).getRtmpUrl();
                    } else if (liveStreamArray.get(position).liveLineStatus == 3) {
                        defaultText = liveStreamArray.get(position).getPlaybackUrl() == null ? "" :
                                liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                    }
                    // The adapter highlights the new line before any load starts, so the selection
                    // shows even when the load fails.
                    channelBottomAdapter.setSelectedPosition(currentChannelIndex);
                    //播放器置为等待状态
                    zoomBg.setVisibility(View.VISIBLE);
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }
                    // This always holds because currentChannelIndex was just set to position, so
                    // the flags are always refreshed from the tapped line's status; statuses other
                    // than 2, 3 and 4 leave them unchanged.
                    if (position == currentChannelIndex) {//位置变化时应获取实际位置
                        if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 4) {
                            isStopped = true;
                            isPlayback = false;
                        } else if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 3) {
                            isPlayback = true;
                            isStopped = false;
                        } else if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 2) {
                            isStopped = false;
                            isPlayback = false;
                        }
                    }
                    // A paused line (status 4) stops the player, shows the paused message over
                    // zoomBg and empties the player's sourceUri; no new URL is loaded.
                    if(isStopped){
                        if(playerView != null){
                            playerView.pausePlayback();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换其他线路观看直播");
                        setupLiveStateClick();
                        if(playerView !=null){
                            playerView.sourceUri = "";
                        }
                    } else if(isPlayback){
                        // Replay path. With a player, a status-3 line loads its replay URL, or
                        // shows the play-error message and releases the player when the URL is
                        // empty, and other statuses show the ended message. Without a player, a
                        // non-empty defaultText builds one, and an empty one shows the error and
                        // makes zoomBg reveal the strip for five seconds.
                        if(playerView !=null){
                            playerView.sourceUri = "";
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        if(playerView !=null){
                            playerView.pausePlayback();
                            loading_bar.setVisibility(View.GONE);
                            if(liveStreamArray.get(currentChannelIndex).liveLineStatus == 3){
                                String playbackUrl = liveStreamArray.get(currentChannelIndex).getPlaybackUrl() == null ? "" :
                                        liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                // An empty replay URL releases the player, so the next tap builds
                                // a new one through initBraviZo.
                                if(playbackUrl.equals("")){
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    setBackVS();
                                    releasePlayerView();
                                } else{
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if(loading_bar.getVisibility() != View.VISIBLE){
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if(playerView != null){
                                        // At half size the control view is removed and the pause
                                        // overlay re-added before setLocalUrl, matching the layout
                                        // liveZoom set up.
                                        if(playerMode == 1){
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(contentView);
                                            playerView.addChildView(contentView);
                                        }
                                        // The item's liveTitle from the last header event is used
                                        // as the player title.
                                        playerView.setLocalUrl(playbackUrl, livingEvent.liveTitle);
                                    } else{
                                        // Only ".mp4" playback URLs pass true to initBraviZo.
                                        if(playbackUrl.contains(".mp4")){
                                            initBraviZo(true);
                                        } else{
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            } else{
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                setupLiveStateClick();
                            }
                        } else{
                            // Reached only without a player; defaultText here is whatever the tap
                            // assigned or the previous URL.
                            if(!TextUtils.isEmpty(defaultText)){
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);
                                if(loading_bar.getVisibility() != View.VISIBLE){
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if(playerView != null){
                                    if(playerMode == 1){
                                        playerView.removeChildView(playerView.controlView);
                                        playerView.removeChildView(contentView);
                                        playerView.addChildView(contentView);
                                    }
                                    playerView.setLocalUrl(defaultText, livingEvent.liveTitle);
                                } else{
                                    initBraviZo(true);
                                }
                            } else{
                                loading_bar.setVisibility(View.GONE);
                                liveStateText.setText("播放错误");
                                setupLiveStateClick();
                                setBackVS();
                                releasePlayerView();

                                // After a failure zoomBg becomes the way to bring the strip back:
                                // each tap shows it and schedules a single hide five seconds
                                // later.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                        hideTask = new TimerTask() {
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        channelContainer.setVisibility(View.GONE);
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
                                            hideTimer.schedule(hideTask, 5000L, 5000L);
                                        }
                                    }
                                });
                            }
                        }
                    } else{
                        // Live path. When isDeleted is set, the deleted message names the tapped
                        // line for the first four positions, while other positions keep the old
                        // text, before the URL loads; isDeleted is left as it is.
                        if(isDeleted){
                            if(playerView !=null){
                                zoomBg.setVisibility(View.VISIBLE);
                                if(loading_bar.getVisibility() != View.VISIBLE){
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                playerView.sourceUri = "";
                                // The deleted message picks line one to four by index, so index 0
                                // names line one.
                                if(currentChannelIndex == 0){
                                    liveStateText.setText("当前直播已删除，将自动切换\n到线路一直播");
                                } else if(currentChannelIndex ==1){
                                    liveStateText.setText("当前直播已删除，将自动切换\n到线路二直播");
                                } else if(currentChannelIndex ==2){
                                    liveStateText.setText("当前直播已删除，将自动切换\n到线路三直播");
                                } else if(currentChannelIndex ==3){
                                    liveStateText.setText("当前直播已删除，将自动切换\n到线路四直播");
                                }
                                setupLiveStateClick();
                                playerView.pausePlayback();
                                loading_bar.setVisibility(View.GONE);
                                if(playerMode == 1){
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.removeChildView(contentView);
                                    playerView.addChildView(contentView);
                                }
                                playerView.setLocalUrl(defaultText, livingEvent.liveTitle);
                            } else{
                                initBraviZo(false);
                            }
                        } else{
                            if(loading_bar.getVisibility() != View.VISIBLE){
                                loading_bar.setVisibility(View.VISIBLE);
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                            liveStateText.setText("");
                            liveStateText.setVisibility(View.GONE);
                            liveStateText.setOnClickListener(null);
                            if(playerView != null){
                                if(playerMode == 1){
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.removeChildView(contentView);
                                    playerView.addChildView(contentView);
                                }
                                playerView.setLocalUrl(defaultText, livingEvent.liveTitle);
                            } else{
                                initBraviZo(false);
                            }
                        }
                    }
                    //5秒后更新线路列表的显示状态
                    hideTask = new TimerTask() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if(useBottomChannel) {
                                        if (channelContainer != null) {
                                            if(!channelHidden) {
                                                channelContainer.setVisibility(View.VISIBLE);
                                            }
                                            channelContainer.setOnClickListener(null);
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
                    // Five seconds after any switch the strip is shown again outside full screen,
                    // or the vertical list is hidden unless an error holds it, and both lose their
                    // click listeners; the task is scheduled only when no hide is pending.
                    if (hideTimer == null) {
                        hideTimer = new Timer();
                        hideTimer.schedule(hideTask, 5000L, 5000L);
                    }
                }
                // Full-screen visibility runs on every tap, including one on the selected line. It
                // reads currentStream, which setHeaderInfo set and taps do not change, so it
                // follows the line chosen at the last header refresh, not necessarily the tapped
                // one.
                if(channelHidden){
                    if(currentStream !=null && currentStream.liveLineStatus==3){
                        if(defaultText.equals("")){
                            if(liveStreamArray.size()>1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                        if (channelContainer != null) {
                                    channelContainer.setVisibility(View.VISIBLE);
                        }
                                if(channelRecyclerView!=null) {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if(playerView !=null){
                                    playerView.getmControlView().isChannelCanShow=true;
                                }
                            } else {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelContainer != null) {
                                    channelContainer.setVisibility(View.GONE);
                                }
                                if(channelRecyclerView!=null && !keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                                if(playerView !=null){
                                    playerView.getmControlView().isChannelCanShow=false;
                                }
                            }
                        } else{
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    } else{
                        if (channelContainer != null) {
                            channelContainer.setVisibility(View.GONE);
                        }
                        if(channelRecyclerView!=null && !keepChannelVisible) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if(playerView !=null){
                            playerView.getmControlView().isChannelCanShow=false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Vertical-list twin of createBottomChannelAdapter: it binds a new ChannelAdapter to the
     * current liveStreamArray object, sizes its items to match channelHidden, and installs a tap
     * listener with the same status rules. In the replay branch the player's sourceUri is cleared
     * after any load and zoomBg is left visible.
     */
    public void createChannelAdapter() {
        channelAdapter = new ChannelAdapter(activity, liveStreamArray);
        channelAdapter.setType(channelId);

        if (channelRecyclerView != null) {
            channelRecyclerView.setAdapter(channelAdapter);
        }

        if (channelHidden) {
            if (channelAdapter != null) {
                channelAdapter.setLarge(true);
            }
        } else {
            if (channelAdapter != null) {
                channelAdapter.setLarge(false);
            }
        }

        channelAdapter.setListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (position != currentChannelIndex) {
                    currentChannelIndex = position;

                    if(liveStreamArray.get(position).liveLineStatus == 2){
                        defaultText = liveStreamArray.get(position).getRtmpUrl();
                    }else if(liveStreamArray.get(position).liveLineStatus == 3){
                        // A status-3 line with no replay URL sets defaultText to an empty string,
                        // which the later checks treat as a failed line.
                        defaultText = liveStreamArray.get(position).getPlaybackUrl() == null ? "" : liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                    }

                    // The highlight moves before the load so a failed line still shows as
                    // selected.
                    if (channelAdapter != null) {
                        channelAdapter.setSelectedPosition(currentChannelIndex);
                    }

                    zoomBg.setVisibility(View.VISIBLE);
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }

                    if (position == currentChannelIndex) {
                        if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 4) {
                            isStopped = true;
                            isPlayback = false;
                        } else if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 3) {
                            isPlayback = true;
                            isStopped = false;
                        } else if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 2) {
                            isStopped = false;
                            isPlayback = false;
                        }
                    }

                    // 直播暂停
                    if (isStopped) {
                        if (playerView != null) {
                            playerView.pausePlayback();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        setupLiveStateClick();
                        if (playerView != null) {
                            playerView.sourceUri = "";
                        }
                    } else if (isPlayback) {
                        if (playerView != null) {
                            playerView.pausePlayback();

                            loading_bar.setVisibility(View.GONE);

                            // Inside this branch a status other than 3 means the line ended, so
                            // only the ended message is shown and nothing is loaded.
                            if(liveStreamArray.get(currentChannelIndex).liveLineStatus == 3){
                                String playbackUrl = liveStreamArray.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                if (playbackUrl.equals("")) {
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    setBackVS();
                                    releasePlayerView();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);

                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }

                                    if (playerView != null) {
                                        // In player mode 1, removeChildView and addChildView are applied to the player's
                                        // views before a new URL is loaded.
                                        if (playerMode == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(contentView);
                                            playerView.addChildView(contentView);
                                        }

                                        playerView.setLocalUrl(playbackUrl, livingEvent.liveTitle);
                                    } else {
                                        if (playbackUrl.contains(".mp4")) {
                                            initBraviZo(true);
                                        } else {
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            }else{
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                setupLiveStateClick();
                            }

                            if (playerView != null) {
                                playerView.sourceUri = "";
                            }

                            zoomBg.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(defaultText)) {
                            // Pairs with a missing player: with a URL it builds one with the title
                            // row shown, and without one it shows the play error and lets zoomBg
                            // reveal the list for five seconds.
                            liveStateText.setText("");
                            liveStateText.setVisibility(View.GONE);
                            liveStateText.setOnClickListener(null);

                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                loading_bar.setVisibility(View.VISIBLE);
                            }

                            if (playerView != null) {
                                if (playerMode == 1) {
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.removeChildView(contentView);
                                    playerView.addChildView(contentView);
                                }

                                playerView.setLocalUrl(defaultText, livingEvent.liveTitle);
                            } else {
                                initBraviZo(true);
                            }
                        } else {
                            // The error path releases the player, so the next switch goes through
                            // initBraviZo.
                            loading_bar.setVisibility(View.GONE);
                            liveStateText.setText("播放错误");
                            setBackVS();
                            setupLiveStateClick();
                            releasePlayerView();

                            // 点击后显示频道列表，5秒后隐藏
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
                                                    if (!channelHidden && !keepChannelVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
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
                                        hideTimer.schedule(hideTask, 5000L, 5000L);
                                    }
                                }
                            });
                        }
                    } else {
                        // Live path: sourceUri is emptied first, then the live URL is loaded into
                        // the existing player, or a new player is built with the title row hidden.
                        if (playerView != null) {
                            playerView.sourceUri = "";
                        }

                        if (loading_bar.getVisibility() != View.VISIBLE) {
                            loading_bar.setVisibility(View.VISIBLE);
                        }

                        zoomBg.setVisibility(View.VISIBLE);

                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);

                        if (playerView != null) {
                            if (playerMode == 1) {
                                playerView.removeChildView(playerView.controlView);
                                playerView.removeChildView(contentView);
                                playerView.addChildView(contentView);
                            }

                            playerView.setLocalUrl(defaultText, livingEvent.liveTitle);
                        } else {
                            initBraviZo(false);
                        }
                    }

                    // 5秒后更新频道视图
                    hideTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (useBottomChannel) {
                                        if (channelContainer != null) {
                                            if (!channelHidden) {
                                                channelContainer.setVisibility(View.VISIBLE);
                                            }
                                            channelContainer.setOnClickListener(null);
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
                        hideTimer.schedule(hideTask, 5000L, 5000L);
                    }
                }

                if (channelHidden) {
                    if (currentStream != null && currentStream.liveLineStatus == 3) {
                        // With status 3 and no URL, the line list stays visible only when there is
                        // more than one line to switch to. Control view flag isChannelCanShow follows the same
                        // rule.
                        if (defaultText.equals("")) {
                            if (liveStreamArray.size() > 1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE); //直播，播放出错小屏返回按钮

                                if (channelContainer != null) {
                                    channelContainer.setVisibility(View.VISIBLE);
                                }
                                if (channelRecyclerView != null) {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }

                                if (playerView != null) {
                                    playerView.getmControlView().isChannelCanShow = true;
                                }
                            } else {
                                alivc_error_back_small.setVisibility(View.VISIBLE); //直播，播放出错小屏返回按钮

                                if (channelContainer != null) {
                                    channelContainer.setVisibility(View.GONE);
                                }
                                if (channelRecyclerView != null && !keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }

                                if (playerView != null) {
                                    playerView.getmControlView().isChannelCanShow = false;
                                }
                            }
                        } else {
                            alivc_error_back_small.setVisibility(View.GONE); //直播，播放出错小屏返回按钮
                        }
                    } else {
                        if (channelContainer != null) {
                            channelContainer.setVisibility(View.GONE);
                        }
                        if (channelRecyclerView != null && !keepChannelVisible) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }

                        if (playerView != null) {
                            playerView.getmControlView().isChannelCanShow = false;
                        }
                    }
                }
            }
        });
    }


    /**
     * Returns at once on Lollipop and later, where screen capture is used instead. Earlier
     * versions free the previous drawing-cache bitmap and then show the event's message when it is
     * non-empty; shareShow calls it directly with an empty message before each capture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.BoolStringSecondEvent stringEven) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Nothing is freed until both a drawing view and a captured bitmap exist.
        if (stringEven != null && drawingView != null && coverBitmap != null) {
            drawingView.destroyDrawingCache();
            drawingView.setDrawingCacheEnabled(false);
            if (!coverBitmap.isRecycled()) {
                coverBitmap.recycle();
                coverBitmap = null;
            }
            String stringTemp = stringEven.message;
            if (!StringUtils.isEmpty(stringTemp)) {
                ToastUtil.show(activity, stringEven.message);
            }

        }
    }

    /**
     * Runs once the views are bound: it builds the fades, sends the read and analytics events for
     * fileId, wires the reminder button, computes themeColor4 and the tab backgrounds, registers
     * with EventBus, and finally starts loading through loadLivingInfo. fileId must be numeric, or
     * the Integer.valueOf calls throw.
     */
    @Override
    protected void initData() {
        // Both fades last 500 ms; only the fade-out has a listener, which finishes the hide.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);


        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The toggle shows as unselected once the description has faded away.
                img_live_desc_show.setSelected(false);
                tvLiveDescription.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        EventModel.getInstance().postEvent(seeLiving.fileId + "", "0", "0", "0", null);
        commitDataShowAnalysis(columnFullName, seeLiving.fileId);

        // The listener is created while liveStartTime is still empty; setHeaderInfo later gives it
        // the parsed start time.
        clickListener = new ReminderClickListener(btn_startAlert, liveStartTime, seeLiving.fileId, seeLiving.linkID, seeLiving.title);
        btn_startAlert.setOnClickListener(clickListener);


        // Posted to the decor view, so it runs after initData returns, when themeColor4 already
        // holds the theme colour. It labels the button as set or not set from LiveReminderUtils
        // and replaces the background set synchronously below.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // A reminder already stored for this fileId shows the set label on a grey base;
                // otherwise the unset label on themeColor4.
                if (!LiveReminderUtils.hasReminder(activity, Integer.valueOf(seeLiving.fileId))) {
                    btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(themeColor4);
                    gd.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(DrawableUtils.newSelector(activity,
                            gd,
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                } else {
                    btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(activity.getResources().getColor(R.color.text_color_999));
                    gd.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(DrawableUtils.newSelector(activity,
                            gd,
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }
            }
        });

        setProgressVisible(View.VISIBLE);
        // startTime is stored in whole seconds; onDestroy subtracts it from the end time to report
        // how long the page was viewed.
        startTime = System.currentTimeMillis() / 1000;


        // zoomContext takes half the screen width and liveStateText the width minus 200 dp; the
        // zoom animations later narrow the latter in proportion as the player shrinks.
        int windowWidth = DensityUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams layoutParams = zoomContext.getLayoutParams();
        layoutParams.width = windowWidth / 2;
        zoomContext.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutStatus = liveStateText.getLayoutParams();
        layoutStatus.width = windowWidth - DensityUtils.dp2px(activity, 200);
        liveStateText.setLayoutParams(layoutStatus);

        int themeGray = themeData24.themeGray;
        if (themeGray == 1) {
            // In grey mode the top icon is desaturated as well as recoloured.
            themeColor4 = getResources().getColor(R.color.one_key_grey);
            tvLiveTopInfoStatus.setTextColor(themeColor4);
            GrayFilter.setGray(ivLiveTopIcon);
        } else {
            if (themeGray == 0) {
                themeColor4 = Color.parseColor(themeData24.themeColor);
                tvLiveTopInfoStatus.setTextColor(themeColor4);
            } else {
                themeColor4 = getResources().getColor(R.color.theme_color);
                tvLiveTopInfoStatus.setTextColor(themeColor4);
            }
        }
        tvLiveTopAppName.setTextColor(themeColor4);
        seeListItemIntroductionBtnLiving.setTextColor(themeColor4);
        seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(DrawableUtils.createColorStateList(getResources().getColor(R.color.text_color_999), themeColor4, themeColor4, themeColor4));


        //样式 底层为主题色，上层白色底部留出2dp
        ShapeDrawable sdLine = new ShapeDrawable();
        sdLine.getPaint().setStyle(Paint.Style.FILL);
        sdLine.getPaint().setColor(themeColor4);

        ShapeDrawable sdNone1 = new ShapeDrawable();
        sdNone1.getPaint().setStyle(Paint.Style.FILL);
        sdNone1.getPaint().setColor(getResources().getColor(R.color.white));

        ShapeDrawable sdLine1 = new ShapeDrawable();
        sdLine1.getPaint().setStyle(Paint.Style.FILL);
        sdLine1.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable[] sda = {sdLine, sdLine1};
        Drawable[] nsda = {sdNone1, sdLine1};
        selectedBackground = new LayerDrawable(sda);
        selectedBackground.setLayerInset(0, 0, 0, 0, 0);
        selectedBackground.setLayerInset(1, 0, 0, 0, DensityUtils.dp2px(activity, 2));
        unselectedBackground = new LayerDrawable(nsda);
        unselectedBackground.setLayerInset(0, 0, 0, 0, 0);
        unselectedBackground.setLayerInset(1, 0, 0, 0, DensityUtils.dp2px(activity, 2));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor4);
        gradientDrawable.setCornerRadius(36);
        btn_startAlert.setBackgroundDrawable(DrawableUtils.newSelector(activity, gradientDrawable,
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)));
        // Registering delivers any sticky LivingResponseEvent to setHeaderInfo at once, so
        // livingEvent can be set before the network result arrives; onDestroy unregisters.
        EventBus.getDefault().register(this);
        commitCommentPresenterIml= new CommentSubmitPresenter(this,this);
        // The header stays hidden until setHeaderInfo shows it.
        seeListItemDetailHeader.setVisibility(View.GONE);
        // The touch listener returns false, so the player still receives every touch; it only
        // flips isHeaderHidden.
        ratio_framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isHeaderHidden) {
                    // While channelCount is 0 or 1 the header flag stays true once set.
                    if (channelCount == 0 || channelCount == 1 ){

                    }else {
                        isHeaderHidden = false;
                    }
                } else {
                    isHeaderHidden = true;
                }
                return false;
            }
        });


        String bitPath = AppPaths.imageDir + "/bitmap_md31.png";
        if (themeData24 != null && !StringUtils.isEmpty(themeData24.placeholderImg) && new File(bitPath).exists()) {
            placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(bitPath));
        } else {
            placeholderDrawable = activity.getResources().getDrawable(R.drawable.holder_31);
        }

        // Loading starts last; the callbacks it leads to use themeColor4 and the fade animations
        // set up above.
        loadLivingInfo();
    }

    /**
     * Shows the rewarder row with the first payer's face only when the response succeeded and
     * holds a non-empty list; every other outcome hides the row. In grey mode the filter is
     * applied to imgRefreshBg here.
     */
    @Override
    public void getArticalPayUserListView(PayCommentBean payCommentBean) {
        if (payCommentBean != null) {
            List<PayCommentBean.ListBean> listBean = payCommentBean.getList();
            // isSuccess is checked after the size test, so a failed response with entries still
            // hides the row.
            if (listBean != null && listBean.size() > 0 && payCommentBean.isSuccess()) {
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                PayCommentBean.ListBean listBean1 = payCommentBean.getList().get(0);
                firstPayUserFaceUrl = listBean1.getFaceUrl();
                Glide.with(activity).load(firstPayUserFaceUrl).centerCrop()
                        .placeholder(R.drawable.sub_normal_icon11).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(seeListItemDetailIvUser);
                if (themeData24.themeGray == 1) {
                    GrayFilter.setGray(imgRefreshBg);
                }

            } else seeListItemDetailLayUser.setVisibility(View.GONE);
        } else
            seeListItemDetailLayUser.setVisibility(View.GONE);
    }

    /**
     * Applies the article flags that arrive after checkPayment: each key is read only when
     * present, and its toString must parse as an integer. It then shows or hides share, comment
     * and footer, creates the pager on the first call or refreshes it later, and reloads the
     * introduction text.
     */
    @Override
    public void getArticle(HashMap stringListHashMap) {
        // A flag sent as text such as 1.0 would make Integer.valueOf throw, so these keys must
        // hold whole numbers.
        if (stringListHashMap.get("shareClosed") != null) {
            errorCode = Integer.valueOf(stringListHashMap.get("shareClosed").toString());
        }


        if (stringListHashMap.get("liveShowOrder") != null) {
            playbackState = Integer.valueOf(stringListHashMap.get("liveShowOrder").toString());
        }

        if (stringListHashMap.get("closeTheStory") != null) {
            closeTheStoryFlag = Integer.valueOf(stringListHashMap.get("closeTheStory").toString());

        }

        if (stringListHashMap.get("discussClosed") != null) {
            discussClosed = Integer.valueOf(stringListHashMap.get("discussClosed").toString());
        }
        if (stringListHashMap.get("sharePic") != null) {
            sharePic = stringListHashMap.get("sharePic").toString();
        }
        if (errorCode == 1) {
            seeListItemDetailShare.setVisibility(View.GONE);
        }
        // A closed discussion leaves the comment entry invisible but still taking space.
        seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);
        // 分享和评论都关闭时隐藏底栏
        if (discussClosed == 1 && errorCode == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }


        // checkPayment first runs at the end of getLivingData, after fragmentList is built, so the
        // pager created here sees the pages. An offscreen limit of 2 keeps all three possible
        // pages alive while swiping.
        if (pagerAdapter == null) {
            viewpagerDetailFragmentContent.setOffscreenPageLimit(2);
            viewpagerDetailFragmentContent.addOnPageChangeListener(this);
            pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
            viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // The introduction page reloads with commentText, the description the header last set.
        if (introductionFragment != null) {
            introductionFragment.loadContent(commentText);
        }
    }

    /**
     * Merges a fresh line report from the presenter into livingEvent and liveStreamArray, then
     * reloads the player to match. Three early cases come first: photo or single-stream reports
     * rebuild everything and return, an unstarted stream returns untouched, and a restart while
     * hasLiveStream is set rebuilds and continues. A disabled stream shows the pause overlay and
     * returns; otherwise lines are reconciled by count and the selected line is reloaded.
     */
    @Override
    public void getLiveExtParamsData(LiveExtParamsBean extParamsBean) {

        if (extParamsBean != null) {

            // && binds tighter than ||, so this reads: a photo live, or a non-photo report with
            // isPlayBack 0, or a report whose line list is null or empty, each with liveStream
            // present. A null list is caught by the third test, so the size call in the fourth is
            // reached only for a non-null list.
            if (extParamsBean != null && extParamsBean.liveStream != null && extParamsBean.liveStream.isPhotoLive == 1
                    || extParamsBean != null && extParamsBean.liveStream != null && extParamsBean.liveStream.isPhotoLive == 0
                    && extParamsBean.liveStream.isPlayBack == 0
                    || extParamsBean != null && extParamsBean.liveStream != null && extParamsBean.liveStreamArray == null
                    || extParamsBean != null && extParamsBean.liveStream != null && extParamsBean.liveStreamArray.size() == 0
            ) {
                hasLiveStream = true;
                // The main stream is copied field by field into a new LiveStream that replaces
                // livingEvent's.
                LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                liveStream.rtmpUrl = extParamsBean.liveStream.getRtmpUrl();
                liveStream.hlsUrl = extParamsBean.liveStream.getHlsUrl();
                liveStream.playbackUrl = extParamsBean.liveStream.getPlaybackUrl();
                liveStream.streamID = extParamsBean.liveStream.getStreamID();
                liveStream.title = extParamsBean.liveStream.getTitle();
                liveStream.disabled = extParamsBean.liveStream.isDisabled();
                liveStream.pushUrl = extParamsBean.liveStream.getPushUrl();
                liveStream.liveLineImage = extParamsBean.liveStream.getLiveLineImage();
                livingEvent.liveStream = liveStream;
                ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
                // Each server line becomes a new local line object; the loop guard also tolerates
                // a null server list.
                for (int i = 0; extParamsBean.liveStreamArray != null && i < extParamsBean.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray liveStreamArray1 = new LivingResponse.MainEntity.liveStreamArray();
                    liveStreamArray1.liveLineID = extParamsBean.liveStreamArray.get(i).getLiveLineID();
                    liveStreamArray1.liveLineSort = extParamsBean.liveStreamArray.get(i).getLiveLineSort();
                    liveStreamArray1.liveLineName = extParamsBean.liveStreamArray.get(i).getLiveLineName();
                    liveStreamArray1.playStatus = extParamsBean.liveStreamArray.get(i).getPlayStatus();
                    liveStreamArray1.rtmpUrl = extParamsBean.liveStreamArray.get(i).getRtmpUrl();
                    liveStreamArray1.hlsUrl = extParamsBean.liveStreamArray.get(i).getHlsUrl();
                    liveStreamArray1.playbackUrl = extParamsBean.liveStreamArray.get(i).getPlaybackUrl();
                    liveStreamArray1.converts = extParamsBean.liveStreamArray.get(i).getConverts();
                    liveStreamArray1.defaultConvert = extParamsBean.liveStreamArray.get(i).getDefaultConvert();
                    liveStreamArray1.liveLineStatus = extParamsBean.liveStreamArray.get(i).getLiveLineStatus();
                    liveStreamArray1.disabled = extParamsBean.liveStreamArray.get(i).isDisabled();
                    liveStreamArray1.liveLineImage = extParamsBean.liveStreamArray.get(i).getLiveLineImage();
                    liveStreamArray.add(liveStreamArray1);

                }
                // The line list stays empty for a missing or empty server list, a photo live, or a
                // main stream whose status is 1.
                if (extParamsBean.liveStreamArray == null || extParamsBean.liveStreamArray.size() == 0 || extParamsBean.liveStream.isPhotoLive == 1 ||
                        extParamsBean.liveStream.getLiveLineStatus() == 1) {
                    livingEvent.liveStreamArray = new ArrayList<>();
                } else
                    livingEvent.liveStreamArray = liveStreamArray;

                // The field's list object is emptied and refilled in place, so adapters bound to
                // it see the new lines once they redraw.
                this.liveStreamArray.clear();
                ArrayList<LivingResponse.MainEntity.liveStreamArray> arrayLists = livingEvent.liveStreamArray;
                if (arrayLists != null)
                    this.liveStreamArray.addAll(arrayLists);
                setHeaderInfo(livingEvent);
                currentChannelIndex = 0;
                // This path returns before setLineNum, so the player's line count is not refreshed
                // here.
                return;
            } else if (extParamsBean != null && extParamsBean.liveStream != null && extParamsBean.liveStream.isStartLive == 0) {// 未推送

                // A stream that has not started (isStartLive 0) changes nothing at all.
                return;
            } else if (extParamsBean != null && extParamsBean.liveStream != null
                    && hasLiveStream && extParamsBean.liveStream.isStartLive == 1) {

                // A restart rebuilds the stream and lines like the first branch, marks
                // isLiveRestarted, and carries on to the checks below.
                LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                liveStream.rtmpUrl = extParamsBean.liveStream.getRtmpUrl();
                liveStream.hlsUrl = extParamsBean.liveStream.getHlsUrl();
                liveStream.playbackUrl = extParamsBean.liveStream.getPlaybackUrl();
                liveStream.streamID = extParamsBean.liveStream.getStreamID();
                liveStream.title = extParamsBean.liveStream.getTitle();
                liveStream.disabled = extParamsBean.liveStream.isDisabled();
                liveStream.pushUrl = extParamsBean.liveStream.getPushUrl();
                liveStream.liveLineImage = extParamsBean.liveStream.getLiveLineImage();
                livingEvent.liveStream = liveStream;
                ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
                for (int i = 0; i < extParamsBean.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray liveStreamArray1 = new LivingResponse.MainEntity.liveStreamArray();
                    liveStreamArray1.liveLineID = extParamsBean.liveStreamArray.get(i).getLiveLineID();
                    liveStreamArray1.liveLineSort = extParamsBean.liveStreamArray.get(i).getLiveLineSort();
                    liveStreamArray1.liveLineName = extParamsBean.liveStreamArray.get(i).getLiveLineName();
                    liveStreamArray1.playStatus = extParamsBean.liveStreamArray.get(i).getPlayStatus();
                    liveStreamArray1.rtmpUrl = extParamsBean.liveStreamArray.get(i).getRtmpUrl();
                    liveStreamArray1.hlsUrl = extParamsBean.liveStreamArray.get(i).getHlsUrl();
                    liveStreamArray1.playbackUrl = extParamsBean.liveStreamArray.get(i).getPlaybackUrl();
                    liveStreamArray1.converts = extParamsBean.liveStreamArray.get(i).getConverts();
                    liveStreamArray1.defaultConvert = extParamsBean.liveStreamArray.get(i).getDefaultConvert();
                    liveStreamArray1.liveLineStatus = extParamsBean.liveStreamArray.get(i).getLiveLineStatus();
                    liveStreamArray1.disabled = extParamsBean.liveStreamArray.get(i).isDisabled();
                    liveStreamArray1.liveLineImage = extParamsBean.liveStreamArray.get(i).getLiveLineImage();
                    liveStreamArray.add(liveStreamArray1);

                }
                if (extParamsBean.liveStreamArray == null || extParamsBean.liveStreamArray.size() == 0 || extParamsBean.liveStream.isPhotoLive == 1 ||
                        extParamsBean.liveStream.getLiveLineStatus() == 1) {
                    livingEvent.liveStreamArray = new ArrayList<>();
                } else livingEvent.liveStreamArray = liveStreamArray;
                this.liveStreamArray.clear();
                ArrayList<LivingResponse.MainEntity.liveStreamArray> arrayLists = livingEvent.liveStreamArray;
                if (arrayLists != null)
                    this.liveStreamArray.addAll(arrayLists);
                setHeaderInfo(livingEvent);
                currentChannelIndex = 0;

                isLiveRestarted = true;
            }

            // From here on the covers are hidden because a stream report exists.
            if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                ivLiveHeader.setVisibility(View.GONE);
            }
            if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                ivLiveHeader0.setVisibility(View.GONE);
            }
            // A disabled stream pauses the player, shows the pause notice without a refresh
            // button, hides the player and stops; the next enabled report takes the branch below.
            if (extParamsBean.liveStream.disabled) {
                isControlBarVisible = true;
                if (playerView != null) {
                    playerView.pausePlayback();
                }
                btnRefreshStart.setVisibility(View.GONE);
                // The refresh button text is set even though the button stays hidden in this case.
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                if (player_layout.getVisibility() != View.INVISIBLE)
                    player_layout.setVisibility(View.INVISIBLE);
                hasLoaded = true;
                return;
            } else {
                // After a disabled period the local list is emptied, so the count comparison below
                // treats every server line as added and rebuilds the list and adapter from
                // scratch.
                if (isControlBarVisible) {
                    liveStreamArray.clear();
                }
                // If the refresh overlay is up in portrait, it is hidden and setHeaderInfo re-runs
                // on the same event to rebuild the layout; otherwise only the overlay is hidden
                // and the player shown again.
                if (layoutLiveRefresh.getVisibility() == View.VISIBLE && !channelHidden) {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.isFromFragmentRefresh = false;
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.liveStream.disabled = false;
                    setHeaderInfo(livingEvent);
                } else {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.liveStream.disabled = false;
                    if (player_layout.getVisibility() == View.INVISIBLE)
                        player_layout.setVisibility(View.VISIBLE);
                }
                // The player learns the new line count before any comparison, even when nothing
                // differs.
                List<LiveExtParamsBean.LiveStreamArrayBean> liveStreamArrayBeans = extParamsBean.getLiveStreamArray();
                if (playerView != null) {
                    playerView.setOnChannelCount(liveStreamArrayBeans == null ? 0 : liveStreamArrayBeans.size());
                }
                // isEquals compares line images position by position, and only when both lists
                // have the same length.
                Boolean isEquals = true;
                if (liveStreamArray.size() == liveStreamArrayBeans.size()) {
                    for (int i = 0; i < liveStreamArray.size(); i++) {
                        LivingResponse.MainEntity.liveStreamArray arrayBeans = liveStreamArray.get(i); // 本地
                        LiveExtParamsBean.LiveStreamArrayBean streamArrayBeans = liveStreamArrayBeans.get(i); // 服务器
                        // A null local image would make equals throw, so each local line needs an
                        // image value here.
                        if (!arrayBeans.liveLineImage.equals(streamArrayBeans.liveLineImage)) {
                            isEquals = false;
                        }
                    }
                }
                // The first size test is always true, so only a non-empty server list is
                // reconciled. The || chain short-circuits: the get calls on currentChannelIndex
                // run only when counts match, so the index is used on two lists of equal length.
                // Only the selected line's status, URLs, play status and sort are compared.
                if (liveStreamArray.size() >= 0 && liveStreamArrayBeans.size() > 0) {
                    if (
                            !isEquals || liveStreamArray.size() != liveStreamArrayBeans.size()
                                    || liveStreamArray.get(currentChannelIndex).playStatus != liveStreamArrayBeans.get(currentChannelIndex).playStatus
                                    || !liveStreamArrayBeans.get(currentChannelIndex).getRtmpUrl().equals(liveStreamArray.get(currentChannelIndex).getRtmpUrl())
                                    || !(liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl()).equals(liveStreamArray.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(currentChannelIndex).getPlaybackUrl())
                                    || liveStreamArray.get(currentChannelIndex).getLiveLineStatus() != liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus()
                                    || liveStreamArray.get(currentChannelIndex).getLiveLineSort() != liveStreamArrayBeans.get(currentChannelIndex).getLiveLineSort()
                    ) {
                        ivHeaderTop0.setVisibility(View.GONE);
                        ivHeaderTop.setVisibility(View.GONE);
                        ArrayList<LivingResponse.MainEntity.liveStreamArray> localLines;
                        // Same count: each local line is updated in place. A line ID mismatch at
                        // the selected index moves the selection to the next line, wrapping to 0
                        // from the last; with three lines and index 2, the next index is 0.
                        if (liveStreamArray.size() == liveStreamArrayBeans.size()) {
                            localLines = liveStreamArray;
                            for (int i = 0; i < liveStreamArrayBeans.size(); i++) {
                                LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArrayBeans.get(i);
                                // Local IDs are strings and server IDs are turned into strings by
                                // appending an empty string before comparing.
                                if (localLines.get(i).getLiveLineID().equals(liveStreamArrayBean.getLiveLineID() + "")) {
                                    localLines.get(i).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                    localLines.get(i).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                    localLines.get(i).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                    localLines.get(i).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                    localLines.get(i).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                    localLines.get(i).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                    // These flags change for every line in the loop; the block
                                    // after the loop resets them from the selected line.
                                    if (localLines.get(i).getLiveLineStatus() == 4) {
                                        isStopped = true;
                                    } else if (localLines.get(i).getLiveLineStatus() == 3) {
                                        isPlayback = true;
                                    } else if (localLines.get(i).getLiveLineStatus() == 2) {
                                        isStopped = false;
                                        isPlayback = false;
                                    }
                                } else {
                                    LiveExtParamsBean.LiveStreamArrayBean streamArrayBean = liveStreamArrayBeans.get(i);
                                    localLines.get(i).setLiveLineName(streamArrayBean.getLiveLineName());
                                    localLines.get(i).setRtmpUrl(streamArrayBean.getRtmpUrl());
                                    localLines.get(i).setPlaybackUrl(streamArrayBean.getPlaybackUrl() == null ? "" : streamArrayBean.getPlaybackUrl());
                                    localLines.get(i).setLiveLineStatus(streamArrayBean.getLiveLineStatus());
                                    localLines.get(i).setLiveLineID(streamArrayBean.getLiveLineID() + "");
                                    localLines.get(i).setLiveLineImage(streamArrayBean.getLiveLineImage());
                                    // The move can cascade: with index 0 and IDs changed at 0 and
                                    // 1, the index becomes 1 at the first line and 2 at the
                                    // second.
                                    if (currentChannelIndex == i) {
                                        if (currentChannelIndex == liveStreamArrayBeans.size() - 1) {
                                            currentChannelIndex = 0;
                                        } else {
                                            currentChannelIndex++;
                                        }
                                    }
                                }
                            }
                            // The flags and defaultText are taken from the server's line at the
                            // final index, matching the selected line after any move.
                            if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 4) {
                                isStopped = true;
                                isPlayback = false;
                            } else if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 3) {
                                isPlayback = true;
                                isStopped = false;
                            } else if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 2) {
                                isStopped = false;
                                isPlayback = false;
                            }
                            // As in the tap handlers, a status other than 2 or 3 keeps the
                            // previous defaultText.
                            if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 2) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getRtmpUrl();
                            } else if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 3) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl();
                            }
                            // This branch replaces the liveStreamArray instance but does not
                            // rebuild the adapters. They keep the previous list object, which
                            // localLines edited in place, so they still show the new field values.
                            liveStreamArray = new ArrayList<>();
                            liveStreamArray.addAll(localLines);
                            // Both adapters, when they exist, are told the selection so the
                            // highlight follows any move.
                            if (channelAdapter != null) {
                                channelAdapter.setSelectedPosition(currentChannelIndex);
                            }
                            if (channelBottomAdapter != null) {
                                channelBottomAdapter.setSelectedPosition(currentChannelIndex);
                            }
                            // In the same-count case the strip is shown outside full screen, and
                            // the vertical list hidden unless an error holds it.
                            if (useBottomChannel) {
                                if (channelContainer != null) {
                                    if (!channelHidden) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }

                        } else if (liveStreamArray.size() > liveStreamArrayBeans.size()) { // 删除
                            // Fewer server lines: the first ones are updated in place and curPo
                            // records an ID mismatch at the selected index.
                            localLines = liveStreamArray;
                            int curPo = -1;
                            for (int i = 0; i < liveStreamArrayBeans.size(); i++) {
                                LiveExtParamsBean.LiveStreamArrayBean newStreamBean = liveStreamArrayBeans.get(i);
                                if (localLines.get(i).getLiveLineID().equals(newStreamBean.getLiveLineID() + "")) {
                                    localLines.get(i).setLiveLineName(newStreamBean.getLiveLineName());
                                    localLines.get(i).setRtmpUrl(newStreamBean.getRtmpUrl());
                                    localLines.get(i).setPlaybackUrl(newStreamBean.getPlaybackUrl() == null ? "" : newStreamBean.getPlaybackUrl());
                                    localLines.get(i).setLiveLineStatus(newStreamBean.getLiveLineStatus());
                                    localLines.get(i).setLiveLineID(newStreamBean.getLiveLineID() + "");
                                    localLines.get(i).setLiveLineImage(newStreamBean.getLiveLineImage());
                                } else {
                                    if (currentChannelIndex == i) {
                                        curPo = i;
                                    }
                                    LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArrayBeans.get(i);
                                    localLines.get(i).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                    localLines.get(i).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                    localLines.get(i).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                    localLines.get(i).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                    localLines.get(i).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                    localLines.get(i).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                }
                                if (i == 0) {
                                    if (localLines.get(i).getLiveLineStatus() == 4) {
                                        isStopped = true;
                                        isPlayback = false;
                                    } else if (localLines.get(i).getLiveLineStatus() == 3) {
                                        isPlayback = true;
                                        isStopped = false;
                                    } else if (localLines.get(i).getLiveLineStatus() == 2) {
                                        isStopped = false;
                                        isPlayback = false;
                                    }
                                }
                            }
                            if (currentChannelIndex >= liveStreamArrayBeans.size()) {
                                isDeleted = true;
                            } else if (curPo != -1) {
                                isDeleted = true;
                            }
                            currentChannelIndex = 0;
                            // 去掉多出来的线路
                            int current = liveStreamArray.size() - liveStreamArrayBeans.size();
                            // The count is taken before the loop because localLines is the same
                            // object as liveStreamArray, so every removal also shrinks
                            // liveStreamArray. Removing at index liveStreamArrayBeans.size() each
                            // time trims the tail. Example: 5 local lines and 3 from the server
                            // give current = 2, and index 3 is removed twice.
                            for (int i = 0; i < current; i++) {
                                localLines.remove(liveStreamArrayBeans.size());
                            }

                            if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 2) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getRtmpUrl();
                            } else if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 3) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl();
                            }
                            liveStreamArray = new ArrayList<>();
                            liveStreamArray.addAll(localLines);
                            if (useBottomChannel) {
                                // New adapters are built because lines were removed and the field
                                // now points at a new list; their listeners repeat the tap rules
                                // with deleted-line handling added.
                                channelBottomAdapter = new ChannelBottomAdapter(activity, liveStreamArray);
                                channelBottomAdapter.setLayoutStyle(channelId);
                                channelContainer.setAdapter(channelBottomAdapter);
                                // Sizes follow the current mode: a 60 dp margin and 40 dp item
                                // spacing in full screen, 10 dp for both in portrait, as
                                // setFullScreen uses.
                                if (channelHidden) {
                                    channelBottomAdapter.setEnlarged(true);
                                    ViewGroup.MarginLayoutParams params =
                                            (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                                    params.leftMargin = DensityUtils.dp2px(activity, 60.0F);
                                    channelContainer.setLayoutParams(params);
                                    channelBottomAdapter.setItemMargin(DensityUtils.dp2px(activity, 40.0F));
                                } else {
                                    channelBottomAdapter.setEnlarged(false);
                                    ViewGroup.MarginLayoutParams params =
                                            (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                                    params.leftMargin = DensityUtils.dp2px(activity, 10.0F);
                                    channelContainer.setLayoutParams(params);
                                    channelBottomAdapter.setItemMargin(DensityUtils.dp2px(activity, 10.0F));
                                }
                                // Rebuilt strip listener: same status rules as
                                // createBottomChannelAdapter, with a deleted-line step first and a
                                // different live path that pauses before loading.
                                channelBottomAdapter.setListener(new ChannelBottomAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final int position) {
                                        if (position != currentChannelIndex) {
                                            currentChannelIndex = position;
                                            if (liveStreamArray.get(position).liveLineStatus == 2) {
                                                defaultText = liveStreamArray.get(position).getRtmpUrl();
                                            } else if (liveStreamArray.get(position).liveLineStatus == 3) {
                                                defaultText = liveStreamArray.get(position).getPlaybackUrl() == null ? "" :
                                                        liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                            }
                                            if (channelBottomAdapter != null) {
                                                channelBottomAdapter.setSelectedPosition(currentChannelIndex);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (position == currentChannelIndex) {
                                                if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 4) {
                                                    isStopped = true;
                                                    isPlayback = false;
                                                } else if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 3) {
                                                    isPlayback = true;
                                                    isStopped = false;
                                                } else if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 2) {
                                                    isStopped = false;
                                                    isPlayback = false;
                                                }
                                            }
                                            // The deleted-line notice is set and then cleared in
                                            // the same tap, with isDeleted reset, before the
                                            // chosen branch runs; at half size the overlay is
                                            // re-attached.
                                            if (isDeleted) {
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    playerView.sourceUri = "";
                                                }
                                                liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                                setupLiveStateClick();
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                loading_bar.setVisibility(View.GONE);
                                                if (playerMode == 1 && playerView != null) {
                                                    playerView.removeChildView(playerView.controlView);
                                                    playerView.removeChildView(contentView);
                                                    playerView.addChildView(contentView);
                                                }
                                                isDeleted = false;
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                            }

                                            // A paused line after the deleted step still stops
                                            // playback and shows the paused message.
                                            if (isStopped) {
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                loading_bar.setVisibility(View.GONE);
                                                if (playerView != null) {
                                                    playerView.sourceUri = "";
                                                }
                                                liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                                setupLiveStateClick();
                                            } else if (isPlayback) {
                                                // Replay with a player: pause first, then load the
                                                // status-3 replay URL, show the play error for an
                                                // empty one, or show the ended message for any other
                                                // status.
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                    loading_bar.setVisibility(View.GONE);
                                                    if (liveStreamArray.get(currentChannelIndex).liveLineStatus == 3) {
                                                        String curUrl = liveStreamArray.get(currentChannelIndex).getPlaybackUrl() == null ? ""
                                                                : liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                                        if (curUrl.equals("")) {
                                                            liveStateText.setText("播放错误");
                                                            setBackVS();
                                                            setupLiveStateClick();
                                                            releasePlayerView();
                                                        } else {
                                                            liveStateText.setText("");
                                                            liveStateText.setVisibility(View.GONE);
                                                            liveStateText.setOnClickListener(null);
                                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                                loading_bar.setVisibility(View.VISIBLE);
                                                            }

                                                            if (playerView != null) {

                                                                if (playerMode == 1) {
                                                                    playerView.removeChildView(playerView.controlView);
                                                                    playerView.removeChildView(contentView);
                                                                    playerView.addChildView(contentView);
                                                                }
                                                                playerView.setLocalUrl(curUrl, livingEvent.liveTitle);
                                                            } else {
                                                                // With no player yet, true is passed to
                                                                // initBraviZo when the URL contains ".mp4", and
                                                                // false otherwise.
                                                                if (curUrl.contains(".mp4")) {
                                                                    initBraviZo(true);
                                                                } else {
                                                                    initBraviZo(false);
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                        setBackVS();
                                                        setupLiveStateClick();
                                                    }
                                                    playerView.sourceUri = "";
                                                    zoomBg.setVisibility(View.VISIBLE);
                                                } else {
                                                    if (!TextUtils.isEmpty(defaultText)) {
                                                        liveStateText.setText("");
                                                        liveStateText.setVisibility(View.GONE);
                                                        liveStateText.setOnClickListener(null);
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }

                                                        if (playerView != null) {

                                                            if (playerMode == 1) {
                                                                playerView.removeChildView(playerView.controlView);
                                                                playerView.removeChildView(contentView);
                                                                playerView.addChildView(contentView);
                                                            }
                                                            playerView.setLocalUrl(defaultText, livingEvent.liveTitle);
                                                        } else {
                                                            initBraviZo(true);
                                                        }
                                                    } else {
                                                        loading_bar.setVisibility(View.GONE);
                                                        liveStateText.setText("播放错误");
                                                        setBackVS();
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
                                                                                if (!keepChannelVisible
                                                                                        && !channelHidden) {
                                                                                    channelRecyclerView.setVisibility(View.GONE);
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
                                                    }
                                                }
                                            } else {
                                                // Live tap: the player is paused, the list restored
                                                // to its resting state, and defaultText loaded, or a
                                                // player built when none exists.
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (useBottomChannel) {
                                                    if (channelContainer != null) {
                                                        if (!channelHidden) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                } else {
                                                    if (!keepChannelVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);

                                                if (playerView != null) {
                                                    if (playerMode == 1) {
                                                        playerView.removeChildView(playerView.controlView);
                                                        playerView.removeChildView(contentView);
                                                        playerView.addChildView(contentView);
                                                    }
                                                    playerView.setLocalUrl(defaultText, livingEvent.liveTitle);
                                                } else {
                                                    initBraviZo(false);
                                                }
                                            }
                                        }
                                        // The line count here comes from the server report
                                        // captured when this listener was built, not from
                                        // liveStreamArray at tap time.
                                        if (channelHidden) {
                                            if (currentStream != null && currentStream.liveLineStatus == 3) {
                                                if (defaultText.equals("")) {
                                                    if (liveStreamArrayBeans.size() > 1) {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (channelContainer != null) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                        if (channelRecyclerView != null) {
                                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null) {
                                                            playerView.getmControlView().isChannelCanShow = true;
                                                        }
                                                    } else {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (channelContainer != null) {
                                                            channelContainer.setVisibility(View.GONE);
                                                        }
                                                        if (!keepChannelVisible) {
                                                            if (channelRecyclerView != null) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                        if (playerView != null) {
                                                            playerView.getmControlView().isChannelCanShow = false;
                                                        }
                                                    }
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.GONE);

                                                }
                                            } else {

                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.GONE);
                                                }
                                                if (!keepChannelVisible) {
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                if (playerView != null) {
                                                    playerView.getmControlView().isChannelCanShow =
                                                            false;
                                                }
                                            }
                                        }
                                    }
                                });
                                if (channelBottomAdapter != null) {
                                    channelBottomAdapter.setSelectedPosition(currentChannelIndex);
                                }
                            } else {
                                // Vertical-list rebuild. Unlike the strip listener above, this one
                                // checks isDeleted after the paused and replay cases, and in the
                                // deleted and live cases it loads only into an existing player,
                                // building none.
                                channelAdapter = new ChannelAdapter(activity, liveStreamArray);
                                channelAdapter.setType(channelId);
                                channelRecyclerView.setAdapter(channelAdapter);
                                if (channelHidden) {
                                    channelAdapter.setLarge(true);
                                } else {
                                    channelAdapter.setLarge(false);
                                }
                                channelAdapter.setListener(new ChannelAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final int position) {

                                        // Taps on the selected line skip straight to the
                                        // full-screen block, as in the other listeners.
                                        if (position != currentChannelIndex) {
                                            currentChannelIndex = position;
                                            if (liveStreamArray.get(position).liveLineStatus == 2) {
                                                defaultText = liveStreamArray.get(position).getRtmpUrl();
                                            } else if (liveStreamArray.get(position).liveLineStatus == 3) {
                                                defaultText = liveStreamArray.get(position).getPlaybackUrl() == null ? "" :
                                                        liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                            }
                                            if (channelAdapter != null) {
                                                channelAdapter.setSelectedPosition(currentChannelIndex);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (position == currentChannelIndex) {
                                                if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 4) {
                                                    isStopped = true;
                                                    isPlayback = false;
                                                } else if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 3) {
                                                    isPlayback = true;
                                                    isStopped = false;
                                                } else if (liveStreamArray.get(currentChannelIndex).getLiveLineStatus() == 2) {
                                                    isStopped = false;
                                                    isPlayback = false;
                                                }
                                            }
                                            // Paused line: playback stops, sourceUri is cleared
                                            // and the paused message offers the list.
                                            if (isStopped) {
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                loading_bar.setVisibility(View.GONE);
                                                if (playerView != null) {
                                                    playerView.sourceUri = "";
                                                }
                                                liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                                setupLiveStateClick();
                                            } else if (isPlayback) {
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                loading_bar.setVisibility(View.GONE);
                                                if (liveStreamArray.get(currentChannelIndex).liveLineStatus == 3) {
                                                    String curUrl = liveStreamArray.get(currentChannelIndex).getPlaybackUrl() == null ? ""
                                                            : liveStreamArray.get(currentChannelIndex).getPlaybackUrl();
                                                    if (curUrl.equals("")) {
                                                        liveStateText.setText("播放错误");
                                                        setBackVS();
                                                        setupLiveStateClick();
                                                        releasePlayerView();
                                                    } else {
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null) {
                                                            if (playerMode == 1) {
                                                                playerView.removeChildView(playerView.controlView);
                                                                playerView.removeChildView(contentView);
                                                                playerView.addChildView(contentView);
                                                            }
                                                            playerView.setLocalUrl(curUrl, livingEvent.liveTitle);
                                                        } else {
                                                            if (curUrl.contains(".mp4")) {
                                                                initBraviZo(true);
                                                            } else {
                                                                initBraviZo(false);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                    setupLiveStateClick();
                                                }
                                                if (playerView != null) {
                                                    playerView.sourceUri = "";
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                            } else if (isDeleted) {
                                                // Deleted line: the notice that playback moves to
                                                // line one is shown, the player paused, and
                                                // defaultText loaded into the existing player.
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    playerView.sourceUri = "";
                                                }
                                                liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                                setupLiveStateClick();
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                loading_bar.setVisibility(View.GONE);
                                                if (playerMode == 1) {
                                                    if (playerView != null) {
                                                        playerView.removeChildView(playerView.controlView);
                                                        playerView.removeChildView(contentView);
                                                        playerView.addChildView(contentView);
                                                    }
                                                }
                                                if (playerView != null) {
                                                    playerView.setLocalUrl(defaultText, livingEvent.liveTitle);
                                                }

                                            } else {

                                                // Plain live tap: the spinner and zoomBg are shown
                                                // and defaultText is loaded into the existing
                                                // player, re-attaching the overlay at half size.
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (useBottomChannel) {
                                                    if (channelContainer != null) {
                                                        if (!channelHidden) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                } else {
                                                    if (!keepChannelVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                                if (playerMode == 1) {
                                                    if (playerView != null) {
                                                        playerView.removeChildView(playerView.controlView);
                                                        playerView.removeChildView(contentView);
                                                        playerView.addChildView(contentView);
                                                    }
                                                }

                                                if (playerView != null) {
                                                    playerView.setLocalUrl(defaultText, livingEvent.liveTitle);
                                                }
                                            }
                                        }
                                        // Full-screen visibility again follows currentStream from
                                        // the last header refresh and the captured server line
                                        // count.
                                        if (channelHidden) {
                                            if (currentStream != null && currentStream.liveLineStatus == 3) {
                                                if (defaultText.equals("")) {
                                                    if (liveStreamArrayBeans.size() > 1) {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (channelContainer != null) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                        if (channelRecyclerView != null) {
                                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null) {
                                                            playerView.getmControlView().isChannelCanShow = true;
                                                        }
                                                    } else {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (channelContainer != null) {
                                                            channelContainer.setVisibility(View.GONE);
                                                        }
                                                        if (!keepChannelVisible) {
                                                            if (channelRecyclerView != null) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                        if (playerView != null) {
                                                            playerView.getmControlView().isChannelCanShow = false;
                                                        }
                                                    }
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.GONE);

                                                }
                                            } else {

                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.GONE);
                                                }
                                                if (!keepChannelVisible) {
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                if (playerView != null) {
                                                    playerView.getmControlView().isChannelCanShow = false;
                                                }
                                            }
                                        }
                                    }
                                });
                                if (channelAdapter != null) {
                                    channelAdapter.setSelectedPosition(currentChannelIndex);
                                }
                            }
                            if (useBottomChannel) {
                                if (channelContainer != null) {
                                    if (!channelHidden) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }

                        } else if (liveStreamArray.size() < liveStreamArrayBeans.size()) { // 新增
                            // More server lines: matching positions are updated, extra ones
                            // appended as new line objects, and the flags taken from the line at
                            // the unchanged selected index.
                            localLines = liveStreamArray;
                            for (int i = 0; i < liveStreamArrayBeans.size(); i++) {
                                LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArrayBeans.get(i);
                                // Positions that exist locally are overwritten whether or not
                                // their IDs match; only the tail is appended.
                                if (localLines.size() - 1 >= i) {
                                    if (localLines.get(i).getLiveLineID().equals(liveStreamArrayBean.getLiveLineID() + "")) {
                                        localLines.get(i).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                        localLines.get(i).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                        localLines.get(i).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                        localLines.get(i).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                        localLines.get(i).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                        localLines.get(i).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                    } else {
                                        LiveExtParamsBean.LiveStreamArrayBean streamArrayBean = liveStreamArrayBeans.get(i);
                                        localLines.get(i).setLiveLineName(streamArrayBean.getLiveLineName());
                                        localLines.get(i).setRtmpUrl(streamArrayBean.getRtmpUrl());
                                        localLines.get(i).setPlaybackUrl(streamArrayBean.getPlaybackUrl() == null ? "" : streamArrayBean.getPlaybackUrl());
                                        localLines.get(i).setLiveLineStatus(streamArrayBean.getLiveLineStatus());
                                        localLines.get(i).setLiveLineID(streamArrayBean.getLiveLineID() + "");
                                        localLines.get(i).setLiveLineImage(streamArrayBean.getLiveLineImage());
                                    }
                                } else {
                                    // New lines are built with setters from the server values, a
                                    // null replay URL stored as an empty string.
                                    LivingResponse.MainEntity.liveStreamArray stream = new LivingResponse.MainEntity.liveStreamArray();
                                    stream.setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                    stream.setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                    stream.setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                    stream.setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                    stream.setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                    stream.setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                    localLines.add(stream);
                                }
                                // The flags follow only the selected position, which is kept in
                                // this case.
                                if (i == currentChannelIndex) {
                                    if (localLines.get(i).getLiveLineStatus() == 4) {
                                        isStopped = true;
                                        isPlayback = false;
                                    } else if (localLines.get(i).getLiveLineStatus() == 3) {
                                        isPlayback = true;
                                        isStopped = false;
                                    } else if (localLines.get(i).getLiveLineStatus() == 2) {
                                        isStopped = false;
                                        isPlayback = false;
                                    }
                                }
                            }
                            // defaultText follows the server's line at the kept index, status 2
                            // live and status 3 replay.
                            if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 2) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getRtmpUrl();
                            } else if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 3) {
                                defaultText = liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl();
                            }
                            // The field is reassigned before the adapters are rebuilt because
                            // createBottomChannelAdapter and createChannelAdapter bind to whatever
                            // list the field holds when they run.
                            liveStreamArray = new ArrayList<>();
                            liveStreamArray.addAll(localLines);
                            if (useBottomChannel) {
                                createBottomChannelAdapter();
                            } else {
                                createChannelAdapter();
                            }
                            // After rebuilding, the strip is shown outside full screen and the
                            // vertical list hidden unless an error holds it.
                            if (useBottomChannel) {
                                if (channelContainer != null) {
                                    if (!channelHidden) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                        // After any reconcile a tap on zoomBg reveals the line list, the vertical
                        // one only at full size, and schedules the usual five-second hide.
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
                                // This task keeps the strip visible outside full screen when it
                                // runs and hides the vertical list unless an error holds it.
                                hideTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (useBottomChannel) {
                                                    if (channelContainer != null) {
                                                        if (!channelHidden) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                        channelContainer.setOnClickListener(null);
                                                    }
                                                } else {
                                                    if (!keepChannelVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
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

                        // Deleted selection: the notice is shown, the player paused with its
                        // sourceUri cleared, and hideTask becomes a StreamStatusTask over the
                        // server lines, run on a 3000 ms schedule if no timer is pending.
                        if (isDeleted) {
                            loading_bar.setVisibility(View.GONE);
                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                            setupLiveStateClick();
                            if (playerView != null) {
                                playerView.pausePlayback();
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                            if (playerView != null) {
                                playerView.sourceUri = "";
                            }
                            // The server line list captured here is handed to the task as it
                            // stands.
                            hideTask = new StreamStatusTask(LivingListItemDetailActivity.this, liveStreamArrayBeans);
                            if (hideTimer == null) {
                                hideTimer = new Timer();
                                hideTimer.schedule(hideTask, 3000, 3000);
                            }
                        } else if (isStopped) {
                            loading_bar.setVisibility(View.GONE);
                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                            setupLiveStateClick();

                            if (playerView != null) {
                                playerView.pausePlayback();
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                            if (playerView != null) {
                                playerView.sourceUri = "";
                            }
                        } else if (isPlayback) {
                            // Replay: a status-3 line with a URL is loaded, or a player built, an
                            // empty URL shows the error and releases the player, and other
                            // statuses show the ended notice. Afterwards any remaining player is
                            // paused and its sourceUri cleared, with zoomBg left up.
                            loading_bar.setVisibility(View.GONE);
                            if (liveStreamArrayBeans.get(currentChannelIndex).getLiveLineStatus() == 3) {

                                String curUrl = liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArrayBeans.get(currentChannelIndex).getPlaybackUrl();
                                if (curUrl.equals("")) {
                                    liveStateText.setText("播放错误");
                                    setBackVS();
                                    setupLiveStateClick();
                                    releasePlayerView();
                                } else {
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (playerView != null) {

                                        if (playerMode == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(contentView);
                                            playerView.addChildView(contentView);
                                        }
                                        playerView.setLocalUrl(curUrl, livingEvent.liveTitle);
                                    } else {
                                        if (curUrl.contains(".mp4")) {
                                            initBraviZo(true);
                                        } else {
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            } else {
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                setupLiveStateClick();
                            }

                            // The pause and clearing apply after the load call, whichever branch
                            // ran.
                            if (playerView != null) {
                                playerView.pausePlayback();
                                playerView.sourceUri = "";
                            }
                            zoomBg.setVisibility(View.VISIBLE);

                        } else {
                            // Live path: the state text is cleared, the spinner is tinted with
                            // themeColor4, zoomBg is hidden and the selected URL is loaded.
                            // Without a player, initBraviZo(false) creates one.
                            liveStateText.setText("");
                            liveStateText.setVisibility(View.GONE);
                            liveStateText.setOnClickListener(null);
                            if (playerView != null) {
                                loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor4));
                                loading_bar.setVisibility(View.VISIBLE);
                                if (playerMode == 1) {
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.removeChildView(contentView);
                                    playerView.addChildView(contentView);
                                }
                                zoomBg.setVisibility(View.GONE);
                                if (defaultText != null) {
                                    playerView.setLocalUrl(defaultText, livingEvent.liveTitle);
                                }
                            } else {
                                initBraviZo(false);
                            }
                        }
                    }
                }
            }
        }
        // Every path that reaches the end tells the player the current line count, 0 when the list
        // is null.
        AliyunVodPlayerView aliyunVodPlayerView = playerView;
        if (aliyunVodPlayerView != null) {
            ArrayList<LivingResponse.MainEntity.liveStreamArray> list = liveStreamArray;
            aliyunVodPlayerView.setLineNum(list != null ? list.size() : 0);
        }
    }

    /**
     * Handles the detail response: it reveals the content, picks the line-list style, builds pages
     * and tab labels from displayOrder, copies the lines into liveStreamArray, wraps everything in
     * a LivingResponseEvent, starts the pay requests and passes the event to setHeaderInfo. A
     * response without main data produces a flag -1 event, which setHeaderInfo shows as the error
     * view.
     */
    @Override
    public void getLivingData(LivingResponse livingResponse) {

        layoutLivingContent.setVisibility(View.VISIBLE);
        layoutLiving.setVisibility(View.VISIBLE);
        progress_barLayout.setVisibility(View.GONE);

        if (livingResponse != null) {
            LivingResponse.MainEntity mainEntity = livingResponse.getMain();
            if (mainEntity != null) {
                LivingResponse.MainEntity.ArticleInfo articleInfo = mainEntity.articleInfo;
                if (articleInfo != null) {
                    // line styles 1 and 3 use the bottom channel list
                    channelId = articleInfo.liveLineStyle;
                    // channelId must be non-null here, since equals is called on it.
                    if (channelId.equals("0")) {
                        useBottomChannel = false;
                    } else if (channelId.equals("1")) {
                        useBottomChannel = true;
                    } else if (channelId.equals("2")) {
                        useBottomChannel = false;
                    } else if (channelId.equals("3")) {
                        useBottomChannel = true;
                    }
                    // The list views are created only now, after useBottomChannel is known; the
                    // adapter is filled by the copy into liveStreamArray further down.
                    setupChannelList();
                    displayOrder = mainEntity.articleInfo.liveSetDisplayOrder;

                    if (!TextUtils.isEmpty(displayOrder)) {
                        // Each entry builds one page: 1 the introduction, 2 the live detail with
                        // its own bundle, 3 the comment list only when discussClosed is not 1. On
                        // the first call that is the launch value, since getArticle has not yet
                        // updated it. A skipped comment page leaves fragmentList one shorter than
                        // displayOrder.
                        String[] displayOrderArr = displayOrder.split("\\,");
                        fragmentList.clear();
                        // fragmentList is cleared first so a repeated response rebuilds the pages
                        // rather than appending to them.
                        for (int i = 0; i < displayOrderArr.length; i++) {
                            if (displayOrderArr[i].equals("1")) {
                                introductionFragment = new IntroductionFragment();

                                fragmentList.add(introductionFragment);
                            } else if (displayOrderArr[i].equals("2")) {
                                detailLivingFragment = new DetailLivingFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("seeLiving", seeLiving);
                                bundle.putSerializable("livingResponse", livingResponse);
                                bundle.putString("aid", seeLiving.fileId);
                                // linkID must be numeric here, or Integer.valueOf throws.
                                extras.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                extras.putInt("sourceType", 1);
                                extras.putInt("articleType", 6);
                                extras.putString("topic", seeLiving.title);//话题
                                detailLivingFragment.setArguments(bundle);
                                fragmentList.add(detailLivingFragment);

                            } else if (displayOrderArr[i].equals("3")) {
                                // The comment page gets the launch bundle itself, with its submit
                                // frame on, replies off, and the live article type.
                                if (discussClosed != 1) {
                                    commentListFragment = new CommentListFragment();
                                    extras.putBoolean("showSubmitFrame", true);
                                    extras.putBoolean("isLivingPage", true);
                                    extras.putBoolean("canReply", false);
                                    extras.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    extras.putString("livingaid", seeLiving.fileId);
                                    extras.putInt("sourceType", 1);
                                    extras.putInt("articleType", 6);
                                    extras.putString("topic", seeLiving.title);//话题
                                    extras.putString("columnFullName", columnFullName);
                                    extras.putBoolean("isLive", true);
                                    commentListFragment.setArguments(extras);
                                    fragmentList.add(commentListFragment);
                                }
                            }

                            // Tab labels depend on the position i, not the page type: slot 0 is
                            // seeListItemIntroductionBtnLiving, slot 1 seeListItemDetailBtnLiving,
                            // slot 2 seeListItemDetailBtnDiscussing. The first slot also sizes
                            // discussView and shows the order toggle when it holds the live page.
                            if (i == 0) {
                                blank_view.setVisibility(View.VISIBLE);
                                seeListItemIntroductionBtnLiving.setVisibility(View.VISIBLE);
                                llLiveOrder.setVisibility(View.GONE);
                                // A first introduction or live page keeps the underline at 45 dp;
                                // a first discussion page widens both the label and the underline
                                // to 70 dp.
                                if (displayOrderArr[i].equals("1")) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                    ViewGroup.LayoutParams layoutParams = discussView.getLayoutParams();
                                    layoutParams.width = DensityUtils.dp2px(activity, 45);
                                    discussView.setLayoutParams(layoutParams);

                                } else if (displayOrderArr[i].equals("2")) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_living));

                                    llLiveOrder.setVisibility(View.VISIBLE);
                                    ViewGroup.LayoutParams layoutParams = discussView.getLayoutParams();
                                    layoutParams.width = DensityUtils.dp2px(activity, 45);
                                    discussView.setLayoutParams(layoutParams);

                                } else if (displayOrderArr[i].equals("3")) {

                                    ViewGroup.LayoutParams layoutParams = seeListItemIntroductionBtnLiving.getLayoutParams();
                                    layoutParams.width = DensityUtils.dp2px(activity, 70);
                                    seeListItemIntroductionBtnLiving.setLayoutParams(layoutParams);
                                    ViewGroup.LayoutParams layoutParams1 = discussView.getLayoutParams();
                                    layoutParams1.width = DensityUtils.dp2px(activity, 70);
                                    discussView.setLayoutParams(layoutParams1);

                                    // A closed discussion in the first slot hides its label and
                                    // spacer.
                                    if (discussClosed != 1) {
                                        seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        blank_view.setVisibility(View.GONE);
                                        seeListItemIntroductionBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                                discussView.setVisibility(View.VISIBLE);
                                discussView.setBackgroundColor(themeColor4);
                            } else if (i == 1) {
                                // The second slot's spacer and label are shown, then hidden again
                                // when that slot is a closed discussion.
                                blank_view1.setVisibility(View.VISIBLE);
                                seeListItemDetailBtnLiving.setVisibility(View.VISIBLE);
                                if (displayOrderArr[i].equals("1")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                } else if (displayOrderArr[i].equals("2")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_living));
                                } else if (displayOrderArr[i].equals("3")) {
                                    if (discussClosed != 1) {
                                        seeListItemDetailBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        blank_view1.setVisibility(View.GONE);
                                        seeListItemDetailBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                            } else if (i == 2) {
                                // The third slot has no spacer; a closed discussion there only
                                // hides the label.
                                seeListItemDetailBtnDiscussing.setVisibility(View.VISIBLE);
                                if (displayOrderArr[i].equals("1")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_introduction));
                                } else if (displayOrderArr[i].equals("2")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_living));
                                } else if (displayOrderArr[i].equals("3")) {

                                    if (discussClosed != 1) {
                                        seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        seeListItemDetailBtnDiscussing.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            this.livingResponse = livingResponse;
            LivingResponseEvent event = new LivingResponseEvent();
            if (livingResponse.getMain() != null) {
                // flag 0 marks a normal result, which setHeaderInfo lays out fully.
                event.flag = 0;
                event.liveStatus = livingResponse.getMain().getLiveStatus();
                event.isRefresh = false;
                if (livingResponse.getMain() != null) {
                    event.liveStream = livingResponse.getMain().getLiveStream();
                    event.articleInfo = livingResponse.getMain().articleInfo;
                    event.liveStreamArray = livingResponse.getMain().liveStreamArray;
                    // Copied in place so the adapter created just above, which holds this list
                    // object, can be notified of the new lines.
                    liveStreamArray.clear();
                    if (livingResponse.getMain().liveStreamArray != null) {
                        liveStreamArray.addAll(livingResponse.getMain().liveStreamArray);
                    }
                    // Only the adapter for the current mode exists, so only that one is notified.
                    if (useBottomChannel == false) {
                        if (channelAdapter != null) {
                            channelAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (channelBottomAdapter != null) {
                            channelBottomAdapter.notifyDataSetChanged();
                        }
                    }

                }
                event.liveTitle = livingResponse.getMain().getContent();
                event.abstractX = livingResponse.getMain().articleInfo.abstractX;

                // The first attached picture becomes the header image; a null or empty URL is
                // stored as an empty string, and no pictures leave headerImgUrl unset.
                if (livingResponse.getMain().getAttachments() != null) {
                    if (livingResponse.getMain().getAttachments().getPics() != null && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                        String headerImgUrl = livingResponse.getMain().getAttachments().getPics().get(0);
                        if (headerImgUrl == null || headerImgUrl.equals("")) {
                            event.headerImgUrl = "";
                        } else {
                            event.headerImgUrl = headerImgUrl;
                        }
                    }
                }
            } else {
                // No main data: the event carries the no-submission title, publish 0 and flag -1,
                // so setHeaderInfo stops at the error view.
                event.liveTitle = getResources().getString(R.string.live_no_submit);
                event.publish = 0;
                event.isRefresh = false;
                event.flag = -1;
            }
            checkPayment();
            setHeaderInfo(event);
        }

    }

  /**
   * Animates the player between full and half size from the snapshot callback. It pauses the
   * player, remembers in currentPlayState whether it was playing, hides player_layout during the
   * 300 ms height animation on player_parent_layout, and at the end swaps the overlay in or the
   * control view back before resuming. playerMode flips as soon as the animation starts, not when
   * it ends.
   */
  public void liveZoom() {
    if (contentView == null) {
      // The overlay is inflated once and shared with the ll_live_zoom handler.
      contentView = LayoutInflater.from(context).inflate(R.layout.aliplay_pause, null);
    }

    final ImageView playIcon = (ImageView) contentView.findViewById(R.id.play_video);
    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the overlay toggles play and pause, showing the play icon while paused.
        if (playerView.isPlaying()) {
          playerView.pauseWithIcon(R.drawable.alivc_playstate_play);

          currentPlayState=false;
          playIcon.setVisibility(View.VISIBLE);
        } else {
          playerView.startPlayback();

          currentPlayState=true;
          playIcon.setVisibility(View.GONE);
        }
      }
    });

    zoomBg.setVisibility(View.GONE);
    // The player is hidden while the size changes and shown again at the final frame.
    player_layout.setVisibility(View.GONE);

    if (playerView != null) {
      // Without a player currentPlayState keeps its last value.
      if (playerView.isPlaying()) {
        currentPlayState=true;
      } else {
        currentPlayState=false;
      }
    }

    if (playerView != null) {
      // Pausing before the animation keeps frames from playing into a resizing surface; the final
      // frame restarts only if it had been playing.
      playerView.pausePlayback();
    }

    final int screenWidth = DensityUtils.getScreenWidth(context);
    // Worked numbers: with a 1080 px wide screen, playheight is 1080 / 16 = 67, times 9 = 603, and
    // half size is 301; videoLineBg is sized 540 by 301.
    final int playheight = screenWidth / 16 * 9;

    ViewGroup.LayoutParams lp = videoLineBg.getLayoutParams();

    //最小宽高
    lp.height = (int) (playheight * 0.5);
    lp.width = (int) (screenWidth * 0.5);
    videoLineBg.setLayoutParams(lp);

    if (playerMode == 0) {

      // Shrink branch, taken when playerMode is 0.
      ValueAnimator animator = ValueAnimator.ofInt(playheight, (int) (playheight * 0.5));
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

          // Every frame keeps the strip visible outside full screen and the vertical list hidden.
          if (useBottomChannel) {

            if (channelContainer != null) {

              if (!channelHidden) {

                channelContainer.setVisibility(View.VISIBLE);

              }
            }
          } else {
            channelRecyclerView.setVisibility(View.GONE);

          }

          int currentHeight = Integer.valueOf("" + animation.getAnimatedValue());

          // Within 5 px of the half size, at most 305 px in the example, the snapshot is loaded
          // into videoPlayBg and videoLineBg, both left hidden.
          if (currentHeight - (int) (playheight * 0.5) < 5) {

            videoPlayBg.setImageBitmap(snapshot);
            videoPlayBg.setVisibility(View.GONE);

            videoPlayFullBg.setVisibility(View.GONE);

            videoLineBg.setVisibility(View.GONE);

            videoLineBg.setImageBitmap(null);
            videoLineBg.setImageBitmap(snapshot);
          }

          // At the half size the overlay replaces the control view, the play icon follows the
          // saved state, zoomBg stays up only for replay or paused lines, and playback resumes if
          // it was running. The status text narrows to the player's share of the width: 301 of 603
          // on a 1080 px screen gives about 539 px.
          if (currentHeight <= (int) (playheight * 0.5)) {

            videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
            ivLiveHeader.setVisibility(View.GONE);

            if (playerView != null) {


              // The control view and any earlier overlay are removed before adding the overlay, so
              // it is attached once.
              playerView.removeChildView(playerView.controlView);
              playerView.removeChildView(contentView);

              playerView.addChildView(contentView);
              if (playerView.isPlaying()) {

                playIcon.setVisibility(View.VISIBLE);
              } else {

                playIcon.setVisibility(View.GONE);

              }
              // A paused state always shows the play icon, whatever isPlaying reported.
              if (!currentPlayState) {

                playIcon.setVisibility(View.VISIBLE);
              }
            }

            // The zoom button is disabled at the final frame and re-enabled right after on every
            // frame, so it ends enabled.
            llLiveZoom.setEnabled(false);

            if (isPlayback || isStopped) {
              zoomBg.setVisibility(View.VISIBLE);
            } else {
              zoomBg.setVisibility(View.GONE);
            }
            player_layout.setVisibility(View.VISIBLE);
            videoPlayBg.setVisibility(View.GONE);
            // Playback restarts only when it was running before the zoom began.
            if (currentPlayState) {
              playerView.startPlayback();
            }
            int width = DensityUtils.getScreenWidth(context);
            ViewGroup.LayoutParams lp = liveStateText.getLayoutParams();
            lp.width = (int) (currentHeight / (float) playheight * width);
            liveStateText.setLayoutParams(lp);
          }
          llLiveZoom.setEnabled(true);
          String ss = currentHeight + "=================>" + (currentHeight / (float) playheight) * screenWidth;

          // Each shrink frame sets only the wrapper height; the expand branch also scales its
          // width.
          ViewGroup.LayoutParams lp1 = player_parent_layout.getLayoutParams();

          lp1.height = currentHeight;

          player_parent_layout.setLayoutParams(lp1);

        }
      });
      // The animator only reports values; the update listener applies them to
      // player_parent_layout.
      animator.setTarget(player_parent_layout);
      animator.setDuration(300);
      animator.start();


      tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
      // Set right after start, so while the 300 ms animation runs the field already reads half
      // size.
      playerMode = 1;

    } else {

      // Expand branch: from 301 to 603 px in the example.
      final ValueAnimator animator = ValueAnimator.ofInt((int) (playheight * 0.5), playheight);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

          int currentHeight = Integer.valueOf("" + animation.getAnimatedValue());

          // Within 5 px of full height the snapshot is loaded into videoPlayFullBg and
          // videoLineBg, both left hidden.
          if (playheight - currentHeight < 5) {
            videoPlayBg.setVisibility(View.GONE);
            videoPlayFullBg.setImageBitmap(snapshot);
            videoPlayFullBg.setVisibility(View.GONE);

            videoLineBg.setVisibility(View.GONE);

            videoLineBg.setImageBitmap(null);

            videoLineBg.setImageBitmap(snapshot);
          }

          // At full height the control view is re-added, the overlay removed with its click
          // listener, and the status text widened back to the screen width minus 200 dp.
          if (currentHeight >= playheight) {
            ivLiveHeader.setVisibility(View.GONE);
            if (playerView != null) {

              // Removing before adding keeps a single control view attached.
              playerView.removeChildView(playerView.controlView);
              playerView.addChildView(playerView.controlView);
              playerView.removeChildView(contentView);
              contentView.setOnClickListener(null);
              if (playerView.isPlaying()) {

                playIcon.setVisibility(View.VISIBLE);
              } else {
                playIcon.setVisibility(View.GONE);

              }
            }
            /** 预约直播 回放 正在直播  播放状态特殊处理
             *
             * */
            if (isPlayback || isStopped) {
              zoomBg.setVisibility(View.VISIBLE);
            } else {
              zoomBg.setVisibility(View.GONE);
            }

            // The line background returns to the livebg drawable once the player is full size.
            videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
            player_layout.setVisibility(View.VISIBLE);
            llLiveZoom.setEnabled(false);
            videoPlayFullBg.setVisibility(View.GONE);
            if (currentPlayState) {

              playerView.startPlayback();
            }

            int width = DensityUtils.getScreenWidth(context);
            ViewGroup.LayoutParams lp = liveStateText.getLayoutParams();

            lp.width = width - DensityUtils.dp2px(context, 200.0F);
            liveStateText.setLayoutParams(lp);

          }
          llLiveZoom.setEnabled(true);
          ViewGroup.LayoutParams lp = player_parent_layout.getLayoutParams();

          lp.height = currentHeight;
          // Width grows with height: 452 of 603 on a 1080 px screen gives about 809 px.
          lp.width = (int) ((currentHeight / (float) playheight) * screenWidth);
          player_parent_layout.setLayoutParams(lp);

          // With lines the list is shown on every frame; without lines the strip shows outside
          // full screen and the vertical list is hidden.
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
              if (channelContainer != null) {

                if (!channelHidden) {

                  channelContainer.setVisibility(View.VISIBLE);
                }
              }
            } else {
              channelRecyclerView.setVisibility(View.GONE);

            }
          }
        }
      });
      animator.setTarget(player_parent_layout);
      animator.setDuration(300);
      animator.start();
      // playerMode returns to full size as the expand starts.
      playerMode = 0;
      tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));

    }
  }

  /**
   * Handles the screen-capture permission asked for by shareShow with request code 221. Granted
   * and supported: a mirrored virtual display draws into an ImageReader, and the latest frame is
   * taken 300 ms later, cropped and shared. Denied: the app icon, or new_share_icon when
   * configured, is shared instead.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    //分享时截屏的录屏授权结果
    if (requestCode == 221) {

      // The toast announces the capture only when it can go ahead.
      if (resultCode == RESULT_OK) {
        if (DeviceUtils.isScreenCaptureSupported()) {
          ToastUtil.show(context, "正在截屏分享，请稍后");
        } else {

          // Unsupported capture returns without sharing and without creating the display.
          return;
        }

        // Two RGBA_8888 buffers sized to readApp's screen receive the mirrored frames.
        ImageReader imageReader = ImageReader.newInstance(readApp.screenWidth, readApp.screenHeight, PixelFormat.RGBA_8888, 2);
        // The result code and data from the permission screen become the projection.
        MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
        VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture", readApp.screenWidth, readApp.screenHeight, getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);

        // Waiting 300 ms gives the virtual display time to draw a frame; with no frame the
        // display, projection and reader are released and nothing is shared.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {

            Image snapshopt = null;
            if (DeviceUtils.isImageReaderSupported()) {
              // acquireLatestImage skips older buffered frames and returns the newest, or null
              // when none has arrived.
              snapshopt = imageReader.acquireLatestImage();
            }
            if (snapshopt == null) {
              virtualDisplay.release();
              mediaProjection.stop();
              imageReader.close();
              return;
            }

            if (DeviceUtils.isImageReaderSupported()) {
              int width = snapshopt.getWidth();
              int height = snapshopt.getHeight();
              Image.Plane[] planes = snapshopt.getPlanes();
              ByteBuffer buffer = planes[0].getBuffer();
              int pixelStride = planes[0].getPixelStride();
              int rowStride = planes[0].getRowStride();
              // Rows may be padded: with width 1080, pixel stride 4 and row stride 4352, padding
              // is 32 bytes, so the bitmap is made 1088 wide, filled from the buffer and then cut
              // back to 1080.
              int rowPadding = rowStride - pixelStride * width;
              Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
              bitmap.copyPixelsFromBuffer(buffer);
              // The copy drops the padding columns before the image is closed and shared.
              Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, width, height);

              snapshopt.close();
              if (bit != null) {
                // cropBitmap receives the height minus bottomOffset, and the result is compressed
                // and shared with the mini-program details the share callback saved.
                ShareManager2.shareToWeChat(context,
                    miniProgramUserName,
                    miniProgramPagePath,
                    miniProgramImageUrl,
                    miniProgramThumbPath, miniProgramWebpageUrl, DrawableUtils.compressImage(DrawableUtils.cropBitmap(bit, height - bottomOffset, true)), miniProgramTitle, miniProgramDescription);
              }
            }
            // The display, projection and reader are released after every capture that got a
            // frame.
            virtualDisplay.release();
            mediaProjection.stop();
            imageReader.close();

          }
        }, 300);

      } else {
        Logger.log("share", "拒绝了权限,传默认logo");
        // The fallback image is chosen by the isShareImageUseNewShareIcon resource flag.
        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        if (getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
          defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_share_icon);
        }

        ShareManager2.shareToWeChat(context, miniProgramUserName, miniProgramPagePath, miniProgramImageUrl, miniProgramThumbPath, miniProgramWebpageUrl, DrawableUtils.compressImage(defaultBitmap), miniProgramTitle, miniProgramDescription);
      }
    }
  }


    @Override
    @OnClick({R.id.see_list_item_detail_back, R.id.see_list_item_detail_tv_pay, R.id.see_list_item_detail_comment, R.id.see_list_item_detail_share, R.id.live_state_text
            , R.id.btn_refresh_start, R.id.alivc_error_back_small, R.id.layout_live_error_frame, R.id.alivc_title_back_small,
            R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_btn_living, R.id.see_list_item_Introduction_btn_living,
            R.id.see_list_item_detail_lay_user, R.id.img_live_desc_show, R.id.ll_live_zoom, R.id.ll_live_order})
    public void onClick(View v) {
        // Single dispatcher for every bound view listed in @OnClick, keyed on the view id.
        switch (v.getId()) {

            case R.id.see_list_item_detail_back:
                // fromGetui launches close through fromGetuiFinish; all others simply finish.
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }

                break;

            // The error back button first unlocks the player's full-screen lock and then falls
            // through into the title back button's logic.
            case R.id.alivc_error_back_small:
                if (playerView != null) {
                    playerView.getmControlView().isFullScreenLocked = false;
                }
                // 继续执行返回逻辑
            case R.id.alivc_title_back_small:
                // In full screen, back only drops to small mode. The activity finishes only when
                // the player is already small or no player exists.
                if (playerView != null && playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.applyScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView == null || playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;

            // Retry after an error: both overlays are hidden, isFollowed cleared, and loading
            // starts again.
            case R.id.layout_live_error_frame:
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",live_refresh:000000");
                layoutError.setVisibility(View.GONE);
                layoutLiveRefresh.setVisibility(View.GONE);

                isFollowed = false;
                loadLivingInfo();
                break;

            // With a network, the refresh button stops further non-wifi prompts through
            // isPayRequired, hides the overlay and re-runs setHeaderInfo; a player is built only
            // for a live line. Exceptions are printed.
            case R.id.btn_refresh_start:
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",live_refresh:111111");
                try {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // NetworkState is marked connected before the header is laid out again.
                        isPayRequired = true;
                        NetworkState.getInstance().isConnected = true;
                        layoutLiveRefresh.setVisibility(View.GONE);
                        setHeaderInfo(livingEvent);
                        if (!isPlayback && !isStopped)
                            initBraviZo(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.see_list_item_detail_tv_pay: {
                // A logged-in user who must bind a phone is sent to the binding screen, and the
                // dialog still opens afterwards; a guest is sent to login with a toast.
                if (readApp.isLogins) {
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
                    // break here keeps logged-in users out of the login code below.
                    showPayDialog();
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
            // Guests are sent to login unless the app allows guest comments; accounts that must
            // bind a phone go to binding; otherwise the base class's comment sheet opens.
            case R.id.see_list_item_detail_comment: {//回复评论
                Intent intent = new Intent();
                if (readApp.isLogins == false && !activity.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    intent.setClass(this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    return;
                }

                if (getAccountInfo() != null) {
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
                // showCommentComit prepares the base class's sheet before it is shown.
                showCommentComit(false);
                mMyBottomSheetDialog.show();
                break;
            }
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            // The tab at page 0 styles itself as selected and then acts on the page type in
            // displayOrder's first entry: a live page scrolls to the top and an open comment page
            // refreshes. The order toggle shows only for the live page.
            case R.id.see_list_item_Introduction_btn_living:
                discussView.setVisibility(View.GONE);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                if (!TextUtils.isEmpty(displayOrder)) {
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

                    // commentListFragment exists only when the discussion is open, which the
                    // discussClosed test guards.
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
            case R.id.see_list_item_detail_btn_living:
                discussView.setVisibility(View.GONE);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                // Reading order[1] requires displayOrder to hold at least two entries.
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
                // Reading order[2] requires displayOrder to hold three entries.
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

            // Hiding the description sets isClickShowLiveDes false and touchReloadPending true;
            // the latter keeps setHeaderInfo from re-showing it when no start time is set. Showing
            // clears both and fades it back in.
            case R.id.img_live_desc_show:
                // Nothing happens when the activity is destroyed or the fades were never built.
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    isClickShowLiveDes = false;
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
                    // The fade-out's end listener hides the view; the text and introduction page
                    // are refreshed meanwhile.
                    tvLiveDescription.clearAnimation();
                    tvLiveDescription.startAnimation(fadeOutAnimation);

                    tvLiveDescription.setText(commentText);
                    if (introductionFragment != null) {
                        introductionFragment.loadContent(commentText);
                    }

                    img_live_desc_show.setSelected(false);
                    DetailLivingFragment.touchReloadPending = true;

                } else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.touchReloadPending = false;
                    isClickShowLiveDes = true;
                    // The show runs through runOnUiThread, setting text, starting the fade and
                    // making the view visible in one step.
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
            // The manual zoom mirrors liveZoom with a different animation: it flips playerMode
            // before animating, moves liveBottomLL's top margin with the height, and scales
            // player_parent_video_layout toward its top-right corner instead of resizing
            // player_parent_layout.
            case R.id.ll_live_zoom:
                if (contentView == null) {
                    contentView = LayoutInflater.from(activity).inflate(R.layout.aliplay_pause, null);
                }
                ImageView playIcon = (ImageView) contentView.findViewById(R.id.play_video);

                // The shared overlay's tap handler is replaced here with one that toggles playback
                // and currentPlayState.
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
                // The player is shown unless the current line is a replay line.
                if (currentStream == null || currentStream.liveLineStatus != 3) {
                    player_layout.setVisibility(View.VISIBLE);
                }

                // currentPlayState counts stopped and completed players as running, so they are
                // started again when the animation ends.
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
                int liveHeight = screenWidth / 16 * 9;
                if (playerMode == 0) {
                    // playerMode is set to half size before the animation starts.
                    playerMode = 1;

                    AnimatorSet percentAnimatorSet = new AnimatorSet();
                    // Same numbers as liveZoom: 603 px down to 301 px on a 1080 px wide screen,
                    // over 300 ms with deceleration.
                    ValueAnimator percentAnimator = ValueAnimator.ofInt((int) (liveHeight), (int) (liveHeight * 0.5));
                    percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int topMargin = Integer.parseInt(animation.getAnimatedValue() + "");

                            // liveBottomLL's top margin takes each animated height, so the panel
                            // below rises with the player.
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

                            // Within 5 px of the half size the snapshot is put into the hidden
                            // background images.
                            if (Integer.valueOf(animation.getAnimatedValue() + "") - (int) (liveHeight * 0.5) < 5) {
                                videoPlayBg.setImageBitmap(snapshot);
                                videoPlayBg.setVisibility(View.GONE);
                                videoPlayFullBg.setVisibility(View.GONE);
                                videoLineBg.setVisibility(View.GONE);
                                videoLineBg.setImageBitmap(null);
                                videoLineBg.setImageBitmap(snapshot);
                            }
                            if (Integer.valueOf(animation.getAnimatedValue() + "") <= (int) (liveHeight * 0.5)) {
                                videoLineBg.setImageDrawable(activity.getResources().getDrawable(R.drawable.livebg));

                                ivLiveHeader.setVisibility(View.GONE);

                                if (playerView != null) {
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.removeChildView(contentView);
                                    playerView.addChildView(contentView);
                                    if (currentPlayState == false) {
                                        playIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        playIcon.setVisibility(View.GONE);
                                    }
                                }
                                // The zoom button is disabled at the final frame and re-enabled
                                // right after, as in liveZoom.
                                llLiveZoom.setEnabled(false);
                                player_layout.setVisibility(View.VISIBLE);
                                videoPlayBg.setVisibility(View.GONE);
                                if (currentPlayState == true) {
                                    playerView.startPlayback();
                                }

                                int screenWidthSmall = DensityUtils.getScreenWidth(activity);
                                float scaleF = (float) Integer.valueOf(animation.getAnimatedValue() + "") / liveHeight;
                                ViewGroup.LayoutParams stateParams = liveStateText.getLayoutParams();
                                stateParams.width = (int) (screenWidthSmall * scaleF);
                                liveStateText.setLayoutParams(stateParams);
                            }


                            llLiveZoom.setEnabled(true);
                            String sizeLog = "" + Integer.valueOf(animation.getAnimatedValue() + "") + "=================>" + (float) Integer.valueOf(animation.getAnimatedValue() + "") / liveHeight * screenWidth;
                        }
                    });


                    // A pivot at the right edge and top gives the shrink toward the top-right
                    // corner.
                    player_parent_video_layout.setPivotX(screenWidth);
                    player_parent_video_layout.setPivotY(0);

                    ObjectAnimator rightBottomX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 1f, 0.5f);
                    // Each scale animator is started here and also played in the set.
                    rightBottomX.setDuration(300);
                    rightBottomX.start();

                    ObjectAnimator rightBottomY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 1f, 0.5f);
                    rightBottomY.setDuration(300);
                    rightBottomY.start();

                    // The set shares the 300 ms duration and decelerating interpolator across the
                    // margin and both scales.
                    percentAnimatorSet.setDuration(300).setInterpolator(new DecelerateInterpolator());
                    percentAnimatorSet.play(percentAnimator).with(rightBottomX).with(rightBottomY);
                    percentAnimatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
                } else {
                    // Expand: playerMode returns to full size before the animation.
                    playerMode = 0;
                    AnimatorSet percentAnimatorSet = new AnimatorSet();
                    ValueAnimator percentAnimator = ValueAnimator.ofInt((int) (liveHeight * 0.5), (int) (liveHeight));
                    percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int topMargin = Integer.parseInt(animation.getAnimatedValue() + "");

                            RelativeLayout.MarginLayoutParams linearParams = (RelativeLayout.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            int margin = topMargin;
                            linearParams.topMargin = margin;
                            liveBottomLL.setLayoutParams(linearParams);

                            // On reaching full height the control view returns, the overlay is
                            // removed with its handler, and playback restarts if it had been
                            // running.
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
                                stateParams.width = screenWidthFull - DensityUtils.dp2px(activity, 200);
                                liveStateText.setLayoutParams(stateParams);
                            }
                            llLiveZoom.setEnabled(true);
                            // With lines the list is shown on every frame; without lines it
                            // follows the resting rules.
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
                    // The same top-right pivot scales back up from 0.5 to 1.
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
            // The live page receives the current isDesc and handles the order switch itself.
            case R.id.ll_live_order:
                if (detailLivingFragment != null) {
                    detailLivingFragment.switchOrder(isDesc);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The order toggle follows the page being scrolled: visible over the live page, entry 2, and
     * hidden elsewhere. position indexes displayOrder's split entries.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(!TextUtils.isEmpty(displayOrder)){
            String[] orders=displayOrder.split("\\,");
            if(orders[position].equals("2")){
                llLiveOrder.setVisibility(View.VISIBLE);
            }else {
                llLiveOrder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles the tab at the selected position as selected and the other two as unselected,
     * matching the tab click handlers.
     */
    @Override
    public void onPageSelected(int position) {
        discussView.setVisibility(View.GONE);
        if (position == 0) {
            seeListItemIntroductionBtnLiving.setSelected(true);
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(false);
            seeListItemIntroductionBtnLiving.setBackgroundDrawable(selectedBackground);
            seeListItemDetailBtnLiving.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(themeColor4);

        } else if (position == 1) {
            seeListItemIntroductionBtnLiving.setSelected(false);
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
            seeListItemIntroductionBtnLiving.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnLiving.setBackgroundDrawable(selectedBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnLiving.setTextColor(themeColor4);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        } else if (position == 2) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemIntroductionBtnLiving.setSelected(false);
            seeListItemDetailBtnLiving.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(selectedBackground);
            seeListItemIntroductionBtnLiving.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(themeColor4);
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        }
    }

    /**
     * Pauses only a playing player and records that it did so; page-stay tracking marks the page
     * as left.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playerView!=null){
            if (playerView.isPlaying()) {
                playerView.pausePlayback();
                isNotifyEnabled = true;
            }
        }
        EventTracker.getInstance(readApp).trackPageStay(false,
                "" + seeLiving.fileId, "" + columnId, columnFullName, seeLiving.title, liveShareUrl, "");
    }

    /**
     * Playback resumes only if onPause stopped it and the network is wifi or mobile playback is
     * allowed; tracking marks the page as entered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isNotifyEnabled) {
            isNotifyEnabled = false;
            // The flag is cleared first, so a resume on mobile data without permission leaves the
            // player paused for good.
            if (NetworkUtils.isWifiConnected(activity) || NetworkState.getInstance().mobileNetworkAllowed) {
                if (playerView!=null){
                    if (!playerView.isPlaying()) {
                        playerView.startPlayback();
                    }
                }
            }
        }
        EventTracker.getInstance(readApp).trackPageStay(true,
                "" + seeLiving.fileId, "" + columnId, columnFullName, seeLiving.title, liveShareUrl, "");
    }

    /**
     * A swipe from the base class closes the screen the same way the back button does.
     */
    @Override
    public void rightMoveEvent() {
        if(fromGetui)
            fromGetuiFinish();
        else
            finish();
    }

    /**
     * When isOpenForce is set, reports a news_page_view event with start, end and duration in
     * seconds: opened at 1000 and closed at 1060 gives a duration of 60. It then unregisters from
     * EventBus, releases the player, cancels and drops both presenters, and resumes column stay
     * tracking when it is pending for this item.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Report how long the page was viewed
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
            if (presenter==null)
                presenter=new StatPresenter();
            String dataString="";
            String news_id=seeLiving!=null?seeLiving.fileId:"0";
            long endTime=System.currentTimeMillis()/1000;
            // The JSON is built by concatenation, so fileId is inserted as it stands; 0 is used
            // when seeLiving is null.
            dataString="{\"news_id\":\""+news_id +"\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+endTime+"\",\"news_view_duration\":\""+(endTime-startTime)+"\"}";
            presenter.reportEvent("news_page_view" ,dataString);
        }
        // Unregistering stops the sticky setHeaderInfo subscription for this instance.
        EventBus.getDefault().unregister(this);
        commitDataBackAnalysis(columnFullName, "" + seeLiving.fileId);

        if (playerView!=null){
            playerView.release();
        }
        if (payPresenter!=null){
            payPresenter.cancelRequests();
            payPresenter=null;
        }
        if (detailPresenter!=null){
            detailPresenter.release();
            detailPresenter=null;
        }
        try {
            // The comparison needs a numeric fileId; any exception is printed and ignored.
            if (EventTracker.TrackingState.restartPending && EventTracker.TrackingState.newsId == Integer.valueOf(seeLiving.fileId)) {
                EventTracker.getInstance(readApp).resumeColumnStay("文章详情页");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press in landscape only requests portrait and consumes the event.
        // Launched with fromGetui, back finishes through fromGetuiFinish; otherwise the base class
        // handles it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            // Orientation is read from the current configuration, not from the player's screen
            // mode.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            if(fromGetui&&keyCode== KeyEvent.KEYCODE_BACK){
                fromGetuiFinish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape enters full screen and any other orientation restores portrait.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate. On API 26 a translucent or floating
        // window gets an unspecified orientation; everything else is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Only in full screen: shows the small error back button and whichever line list is in use.
     */
    public void setBackVS() {
        if(channelHidden){
            alivc_error_back_small.setVisibility(View.VISIBLE);
            if(useBottomChannel) {
                if(channelHidden&&null!=channelContainer)
                    channelContainer.setVisibility(View.VISIBLE);
            }else {
                if(channelHidden&&null!=channelRecyclerView)
                    channelRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // After the layout is set, the status bar is made translucent with dark text and
        // vLivingContent takes the bar's height so content starts below it; the same height is
        // kept as bottomOffset.
        super.setContentView(layoutResID);
        ScreenUtils.setTranslucentStatus(this);
        ScreenUtils.setStatusBarDarkText(this);
        // A zero height leaves bottomOffset at 0 and vLivingContent unchanged.
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight>0){
            bottomOffset = statusBarHeight;
            DensityUtils.setViewHeight(vLivingContent, statusBarHeight);
        }
    }

    /**
     * Lays out the screen for an event, delivered either as a sticky EventBus event or by a direct
     * call. The event is stored in livingEvent, then flag, publish, the current line and the start
     * and end times decide between the error view, a description fade, the no-live view, a cover
     * layout, and a player layout driven by the line's status.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHeaderInfo(LivingResponseEvent livingEvent) {
        // The sticky copy is removed so later registrations do not receive it again.
        EventBus.getDefault().removeStickyEvent(livingEvent);
        //判断是否自动播放
        this.livingEvent = livingEvent;
        isPlaying = livingEvent.isFromFragmentRefresh;
        // The header hidden in initData becomes visible with the first event.
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        // The zoom caption always carries the item title.
        zoomContext.setText(seeLiving.title);
        Logger.info("setHeaderInfo", isClickShowLiveDes + " : " + livingEvent.toString());
        // flag -1 shows the no-data error and hides the content; anything else restores the
        // content.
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
        // flag 1 only fades the description out, when the user last showed it, and changes nothing
        // else.
        if (livingEvent.flag == 1) {
            if (isClickShowLiveDes) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
        // publish 0 means nothing is live: covers and the no-submission text are shown and nothing
        // else is laid out.
        if (livingEvent.publish == 0) {//暂无直播
            ivLiveHeader.setVisibility(View.VISIBLE);
            ivLiveHeader0.setVisibility(View.VISIBLE);
            ivHeaderTop.setVisibility(View.GONE);
            ivHeaderTop0.setVisibility(View.GONE);
            tvLiveDescription.setVisibility(View.VISIBLE);
            // The collapsed description area stays hidden while the full text is shown.
            layout_des.setVisibility(View.GONE);

            if (introductionFragment != null) {
                introductionFragment.loadContent(getResources().getString(R.string.live_no_submit));
            }
            tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
            return;
        }

        if (livingEvent.liveStreamArray != null) {
            try {
                // The current line is picked by currentChannelIndex; an out-of-range index or a
                // null replay URL raises an exception that is printed and leaves currentStream
                // null. A replay line with an empty URL shows the play error and releases the
                // player.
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
        // headerImageUrl keeps the event's image for the non-wifi overlay background.
        headerImageUrl = livingEvent.headerImgUrl;
        if (livingEvent.articleInfo != null) {

            payMode = livingEvent.articleInfo.praiseStatus;
            if (payMode == 1) {
                seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                // The reward amount becomes the text form of praiseAmount, later parsed by the pay
                // dialog.
                payAmount = livingEvent.articleInfo.praiseAmount + "";
            } else {
                seeListItemDetailTvPay.setVisibility(View.GONE);
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
            // Concatenating with an empty string turns a missing count into the text null, which
            // the join-count check skips.
            joinCount = livingEvent.articleInfo.countClick + "";
            liveStartTime = livingEvent.articleInfo.直播开始时间;
            // The reminder listener takes this start time only while its own is still missing.
            if (clickListener != null && clickListener.startTime == null) {
                clickListener.setStartTime(liveStartTime);
            }
            liveEndTime = livingEvent.articleInfo.直播结束时间;
            //设置参与人数
            if (tv_join_count != null && joinCount != null && joinCount.length() > 0 && !joinCount.equalsIgnoreCase("null"))
                tv_join_count.setText(String.format(getResources().getString(R.string.live_join_count), joinCount));
            // Times are parsed with yyyy-MM-dd HH:mm and the text null is treated as absent;
            // currentTime is the current time at minute precision in the same format.
            Date startTime = null;
            Date endTime = null;
            Date currentTime = null;
            String startTimeStr = null;
            String endTimeStr = null;
            if (liveStartTime != null && !liveStartTime.equalsIgnoreCase("null")) {
                startTime = DateUtils.parseDate(liveStartTime, "yyyy-MM-dd HH:mm");
                if (startTime != null)
                    startTimeStr = DateUtils.formatDateTime(startTime);
            }
            currentTime = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
            if (liveEndTime != null && !liveEndTime.equalsIgnoreCase("null")) {
                endTime = DateUtils.parseDate(liveEndTime, "yyyy-MM-dd HH:mm");
                if (endTime != null)
                    endTimeStr = DateUtils.formatTime(endTime);
            }

            // The top info row is shown only outside full screen.
            if (!channelHidden)
                rlLiveTopInfo.setVisibility(View.VISIBLE);
            else
                rlLiveTopInfo.setVisibility(View.GONE);
            seeListItemDetailHeader.setVisibility(View.VISIBLE);
            seeListItemDetailFooter.setVisibility(View.VISIBLE);
            flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);
            // Status text is chosen only when both times parse and the end follows the start:
            // before the start, between them, after the end, or the special-living label when the
            // current time equals the start or end to the minute.
            if (startTime != null && endTime != null && endTime.after(startTime)) {
                if (currentTime.before(startTime)) {
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare)); //"直播未开始");
                } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going)); //"直播中");
                } else if (currentTime.after(endTime)) {
                    // Every after-end case shows the same ended label, whether or not a replay URL
                    // exists.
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
                // Grey mode overrides the status colour after the text is chosen.
                if (themeData24.themeGray == 1) {
                    tvLiveTopInfoStatus.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }
            // Refresh events reload the rewarder list; payPresenter must already exist, as
            // checkPayment creates it.
            if (livingEvent.isRefresh) {
                payPresenter.loadPayUserList(seeLiving.fileId, pageNo + "");
            }
            // The schedule shows the start and, when an end time exists, appends either the end's
            // time of day for a same-day end or its full date and time otherwise.
            if (tv_start_time != null && startTimeStr != null && startTimeStr.length() > 0 && !startTimeStr.equalsIgnoreCase("null")) {
                int startYear = startTime.getYear();
                int startMonth = startTime.getMonth();
                int startDate = startTime.getDate();
                // 结束时间可能缺失
                int endYear = endTime != null ? endTime.getYear() : -1;
                int endMonth = endTime != null ? endTime.getMonth() : -1;
                int endDate = endTime != null ? endTime.getDate() : -1;
                // The live_alert_time resource wraps the formatted start before the end part is
                // appended.
                String timeStr = String.format(getResources().getString(R.string.live_alert_time), startTimeStr);
                if (endTimeStr != null && !endTimeStr.equalsIgnoreCase("null")) {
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
            // No current line: the screen shows the cover instead of a player. The zoom button and
            // line lists are hidden, the player paused, hasLiveStream set so a later live line
            // rebuilds the player, and the half-size mode reset.
            llLiveZoom.setVisibility(View.GONE);
            isFollowed = false;
            hasLiveStream = true;
            layoutLiveRefresh.setVisibility(View.GONE);
            if (channelRecyclerView != null)
                channelRecyclerView.setVisibility(View.GONE);
            if (channelContainer != null)
                channelContainer.setVisibility(View.GONE);
            // A running player is paused but not released here.
            if (playerView != null) {
                playerView.pausePlayback();
            }
            // In full screen the ratio and margin use integer division of width by height, and the
            // footer and liveBottomLL are hidden.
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
                    // In portrait liveBottomLL starts a third of the width down, less 1 dp: 360
                    // minus 3 px on a 1080 px screen at 3x density.
                    ratio_framelayout.setRatioCusCode(1920f / 640f);//3.0
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                layoutParams.topMargin = DensityUtils.getScreenWidth(activity) / 3 - DensityUtils.dp2px(activity, 1.0f);
                liveBottomLL.setLayoutParams(layoutParams);
            }
            int screenW = DensityUtils.getScreenWidth(activity);

            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
            // The wrapper becomes a third of the width tall: 0.333 of 1080 px is 359 px.
            layoutParam.height = (int) (screenW * 0.333);
            layoutParam.width = screenW;
            player_parent_layout.setLayoutParams(layoutParam);
            // A half-size player is reset to full size, with the icon and playerMode updated
            // together.
            if (playerMode == 1) {
                tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                playerMode = 0;
            }
            //显示图片
            String description = "";
            // The description already on screen is kept to compare with the new text below.
            if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                description = tvLiveDescription.getText().toString();
            }
            String imgUrl = livingEvent.headerImgUrl;
            // The cover is loaded into both header views with an image-processing query that
            // resizes to 480 by 160 and, except for .gif or .GIF, converts to webp; a null URL or
            // the text null skips loading.
            if (imgUrl != null && !imgUrl.equalsIgnoreCase("null")) {
                if (activity == null)
                    activity = this;
                Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-headerImgUrl-" + livingEvent.headerImgUrl);
                Glide.with(activity).load(imgUrl + (!imgUrl.endsWith(".gif")
                        && !imgUrl.endsWith(".GIF") ?
                        "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"
                        : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable).into(ivLiveHeader);
                Glide.with(activity).load(imgUrl + (!imgUrl.endsWith(".gif")
                        && !imgUrl.endsWith(".GIF") ?
                        "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"
                        : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable).into(ivLiveHeader0);

                if (themeData24.themeGray == 1) {
                    GrayFilter.applyGray(ivLiveHeader);
                    GrayFilter.applyGray(ivLiveHeader0);
                }

            }
            // Start time decides the cover layout: before it, the not-started panel; with none,
            // the description alone; otherwise the flag decides.
            Date currentDate = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
            Date dateStartTime = null;
            if (liveStartTime != null && liveStartTime.length() > 0)
                dateStartTime = DateUtils.parseDate(liveStartTime, "yyyy-MM-dd HH:mm");
            // Before the start time the not-started panel, reminder button, player area, covers
            // and description are shown.
            boolean isLiveNotStart = (dateStartTime != null && currentDate.before(dateStartTime));
            if (isLiveNotStart) {//直播未开始，显示直播未开始的UI
                layout_live_notstart.setVisibility(View.VISIBLE);
                btn_startAlert.setVisibility(View.VISIBLE);
                if (livingEvent.abstractX != null) {
                    commentText = livingEvent.abstractX;
                }
                if (commentText != null && !commentText.equalsIgnoreCase("null") && tvLiveDescription != null
                        && commentText.length() > 0) {
                    // The description fades in only for non-empty text other than null.
                    tvLiveDescription.startAnimation(fadeInAnimation);
                    tvLiveDescription.setVisibility(View.VISIBLE);
                    layout_des.setVisibility(View.GONE);
                    img_live_desc_show.setSelected(true);
                    tvLiveDescription.setText(commentText);
                    if (introductionFragment != null) {
                        introductionFragment.loadContent(commentText);
                    }
                }
                // ivHeaderTop is shown only in the not-started layout.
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
                    // Without a start time the description is shown only if the user has not
                    // hidden it (touchReloadPending false) and the view is empty; the player area
                    // is hidden.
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

                    // With a past start time, flag 1 fades the description out and returns, while
                    // flag 0 hides the player area and shows new description text, fading the view
                    // out when the text is empty and the user last showed it.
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
                            // flag 0 hides the player area because no line is current.
                            player_layout.setVisibility(View.GONE);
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
                            // Empty text fades the description away only when the user had last
                            // shown it.
                            if ((commentText == null || commentText.length() <= 0) && isClickShowLiveDes) {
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
            // A current line exists: the zoom button returns, the 16:9 ratio is restored outside
            // full screen, and at full size the wrapper and liveBottomLL use the 16:9 height, 603
            // px on a 1080 px screen.
            llLiveZoom.setVisibility(View.VISIBLE);
            if (!channelHidden)
                ratio_framelayout.setRatioCusCode(1.778f);
            // The strip is shown outside full screen and its click listener cleared.
            if (useBottomChannel && channelContainer != null) {
                if (!channelHidden)
                    channelContainer.setVisibility(View.VISIBLE);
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
            commentText = livingEvent.abstractX;
            // New description text fades in only when it differs from what is shown, ignoring
            // case.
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
                // A disabled stream pauses and releases the player, shows the pause overlay and
                // stops. A disabled or paused (status 4) current line instead pauses, shows the
                // paused message and schedules the usual five-second list update, then continues.
                if (livingEvent.liveStream.disabled) {
                    isControlBarVisible = true;
                    if (playerView != null)
                        playerView.pausePlayback();
                    // Releasing means the enabled case later rebuilds the player from scratch.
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

                    // The scheduled update keeps the strip up outside full screen and hides the
                    // vertical list unless an error holds it.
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
                    liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                    setupLiveStateClick();
                }

                // Off wifi, unless the refresh button has been pressed, the refresh overlay asks
                // the user to start playback and clears NetworkState's autoPlay flag; its
                // background is the header image at half opacity.
                if (!NetworkUtils.isWifiConnected(LivingListItemDetailActivity.this) && !isPayRequired) {
                    btnRefreshStart.setVisibility(View.VISIBLE);
                    tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                    layoutLiveRefresh.setVisibility(View.VISIBLE);
                    NetworkState.getInstance().autoPlay = false;//用户需手动点击开始播放
                    Glide.with(activity).load(headerImageUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop()
                            .into(imgRefreshBg);
                    if (themeData24.themeGray == 1) {
                        GrayFilter.applyGray(imgRefreshBg);
                    }
                    // Half opacity dims the background under the refresh prompt.
                    imgRefreshBg.setAlpha(0.5f);
                } else {
                    // The player area is shown before the status decides what loads into it.
                    player_layout.setVisibility(View.VISIBLE);
                    // Status 3 replays the current line, 0 and 1 show the not-started panel, 2
                    // plays the live RTMP URL, and 4 only wires zoomBg to reveal the line list.
                    channelCount = currentStream.liveLineStatus;
                    switch (channelCount) {
                        case 3://直播结束
                            // A refresh overlay left from a disabled period is dropped.
                            int visibility3 = layoutLiveRefresh.getVisibility();
                            if (isControlBarVisible && visibility3 == View.VISIBLE) {
                                layoutLiveRefresh.setVisibility(View.GONE);
                            }
                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);
                            // defaultText is read from liveStreamArray, which must have an entry
                            // at currentChannelIndex here.
                            defaultText = liveStreamArray.get(currentChannelIndex).playbackUrl == null ? ""
                                    : liveStreamArray.get(currentChannelIndex).playbackUrl;
                            layout_live_notstart.setVisibility(View.GONE);
                            String playbackUrlText = defaultText;
                            // A non-empty replay URL hides both covers, clears hasLiveStream and
                            // builds the player.
                            if (playbackUrlText != null && playbackUrlText.length() > 0) {
                                isFollowed = true;
                                try {
                                    if (ivLiveHeader.getVisibility() == View.VISIBLE)
                                        ivLiveHeader.setVisibility(View.GONE); //隐藏添加的直播封面  “old”
                                    if (ivLiveHeader0.getVisibility() == View.VISIBLE)
                                        ivLiveHeader0.setVisibility(View.GONE); //隐藏添加的直播封面  “old0”
                                    hasLiveStream = false;
                                    // An .mp4 replay URL builds the player with its title row
                                    // shown; any other URL builds it without.
                                    if (playbackUrlText.contains(".mp4")) {//是点播视频
                                        initBraviZo(true);
                                    } else {
                                        initBraviZo(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // An empty replay URL shows the play error and releases the
                                // player; with a single line, tapping zoomBg also shows the
                                // vertical list for five seconds.
                                if (liveStreamArray != null && liveStreamArray.size() == 1) {
                                    zoomBg.setVisibility(View.VISIBLE);
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    releasePlayerView();
                                    // The handler shows the vertical list and schedules its hide
                                    // unless an error holds it open.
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
                                    // With several lines the error is shown and the player
                                    // released, leaving the line list as the way to switch.
                                    zoomBg.setVisibility(View.VISIBLE);
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    releasePlayerView();
                                }
                            }
                            break;
                        case 0:
                        case 1:
                            // Statuses 0 and 1 show the not-started panel over the player area.
                            layout_live_notstart.setVisibility(View.VISIBLE);
                            break;
                        case 2://直播进行中
                            // A refresh overlay left from a disabled period is dropped before the
                            // live URL loads.
                            int visibility = layoutLiveRefresh.getVisibility();
                            if (isControlBarVisible && visibility == View.VISIBLE) {
                                layoutLiveRefresh.setVisibility(View.GONE);
                            }
                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);
                            // The live URL comes from the current line's RTMP URL whenever the
                            // local list has lines.
                            if (liveStreamArray != null && liveStreamArray.size() > 0)
                                defaultText = liveStreamArray.get(currentChannelIndex).rtmpUrl;
                            layout_live_notstart.setVisibility(View.GONE);
                            if (defaultText != null && defaultText.length() > 0) {
                                // hasLiveStream asks initBraviZo for a fresh player after a period
                                // without lines; otherwise a player is built only when none exists
                                // and the event did not come from a fragment refresh.
                                if (hasLiveStream) {
                                    if (ivLiveHeader.getVisibility() == View.VISIBLE)
                                        ivLiveHeader.setVisibility(View.GONE); //隐藏添加的直播封面  “old”
                                    if (ivLiveHeader0.getVisibility() == View.VISIBLE)
                                        ivLiveHeader0.setVisibility(View.GONE); //隐藏添加的直播封面  “old0”
                                    hasLiveStream = false;
                                    initBraviZo(false);
                                }
                                if (!isPlaying) {
                                    if (playerView == null)
                                        initBraviZo(false);
                                    isFollowed = true;
                                }
                            } else {
                                // A live line without a URL releases the player and builds a new
                                // one.
                                releasePlayerView();
                                if (playerView == null)
                                    initBraviZo(false);
                            }
                            break;
                        case 4:
                            // Paused lines get a zoomBg handler that reveals the list, the
                            // vertical one only at full size, and schedules the five-second
                            // update.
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
     * Loads a URL with a blank title, a 30 second network timeout and 5 retries, then hides the
     * surface and controls until onPrepared shows the surface; the line list is set to its resting
     * state.
     */
    public void setPlaySource(String url) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (null != playerView) {
            PlayerConfig config = playerView.getPlayerConfig();
            // 30 * 1000 is 30000 ms.
            config.mNetworkTimeout = 30 * 1000;// 超时时间
            config.mNetworkRetryCount = 5;//重试次数
            playerView.setPlayerConfig(config);
            urlSource.setTitle("");
            playerView.setUrlSource(urlSource,false);
        }
        if (null != playerView && null != playerView.getPlayerView() && null!=playerView.getmControlView()) {
            playerView.getPlayerView().setVisibility(View.GONE);
            // Hiding the surface here is undone by the onPrepared listener set in initBraviZo.
            playerView.getmControlView().hide(ViewAction.HideType.Normal);

            if (useBottomChannel) {
                if (null != channelContainer && !channelHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (!keepChannelVisible) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Path used by initBraviZo below API 26: the same timeout and retries, but the surface stays
     * visible and the control view shows the title.
     */
    public void setPlaySources(String url,String title) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (null != playerView) {
            PlayerConfig config = playerView.getPlayerConfig();
            config.mNetworkTimeout = 30 * 1000;// 超时时间
            config.mNetworkRetryCount = 5;//重试次数
            playerView.setPlayerConfig(config);
            urlSource.setTitle(title);
            playerView.setUrlSource(urlSource,false);
            // The title row is forced visible here, overriding the concernedPlayer choice made in
            // initBraviZo.
            playerView.getmControlView().setTitleVisible(true);
            playerView.getmControlView().setTitleTxt(title);
        }
    }

    /**
     * The progress bar is tinted grey or with the theme colour; when themeData or its colour is
     * missing, the requested visibility is not applied either.
     */
    public void setProgressVisible(int visible) {
        if (themeData != null && themeData.themeColor != null) {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }

            contentInitProgressbar.setVisibility(visible);
        }
    }

    public void shareShow() {
        // The share link joins the server base URL, fileId and the post_sid string with an
        // underscore.
        liveShareUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId+"_"+getResources().getString(R.string.post_sid);

        // The description always ends as commentText with its HTML removed; the values picked
        // first are replaced.
        String desc = "";
        if (detailLivingFragment != null) {
            // getContent's result is not kept; desc is reassigned below.
            detailLivingFragment.getContent();
        } else {
            desc = seeLiving.content;
        }

        desc = delHTMLTag(commentText == null ? "" : commentText);
        String imgUrl = null;
        // Image preference: sharePic, then the live page's header image, then seeLiving.content.
        if (!StringUtils.isEmpty(sharePic)) {
            imgUrl = sharePic;
        } else {
            if (detailLivingFragment != null) {
                imgUrl = detailLivingFragment.getHeaderImgUrl();
            } else {
                imgUrl = seeLiving.content;
            }
        }

        // The dialog is built once and reused, so its title, description, image and link are those
        // of the first share.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialog(
                    context, columnFullName,
                    this, seeLiving.title,
                    desc, "0", "10", seeLiving.fileId, seeLiving.linkID, imgUrl,
                    null, liveShareUrl, new MiniProgramShareCallback() {
                @Override
                public void onShareMiniProgram(String userName, String pagePath, String imageUrl, String thumbPath,
                                String webpageUrl, String title, String description) {
                    miniProgramUserName = userName;
                    miniProgramPagePath = pagePath;
                    miniProgramImageUrl = imageUrl;
                    miniProgramThumbPath = thumbPath;
                    miniProgramWebpageUrl = webpageUrl;
                    miniProgramTitle = title;
                    miniProgramDescription = description;

                    //判断手机并捕捉屏幕
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //判断是android5.0以上的系统
                        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        // Lollipop and later ask for screen-capture permission and finish the
                        // share in onActivityResult with request code 221.
                        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 221);
                    } else {
                        // Older versions free the previous capture, copy the root view's drawing
                        // cache, and share it at once.
                        distroyWxBitmap(new EventMessages.BoolStringSecondEvent(false, ""));

                        int width = getWindow().getDecorView().getRootView().getWidth();
                        int height = getWindow().getDecorView().getRootView().getHeight();
                        // The bitmap created here is replaced by the drawing cache two steps
                        // later.
                        coverBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        drawingView = getWindow().getDecorView().getRootView();
                        drawingView.setDrawingCacheEnabled(true);
                        drawingView.buildDrawingCache();
                        coverBitmap = drawingView.getDrawingCache();
                        ShareManager2.shareToWeChat(context, miniProgramUserName, miniProgramPagePath, miniProgramImageUrl, miniProgramThumbPath, miniProgramWebpageUrl, DrawableUtils.compressImage(coverBitmap), miniProgramTitle, miniProgramDescription);
                    }
                }
            });
            shareAlertDialog.setCreatePosterEnabled(context.getResources().getBoolean(R.bool.isShowNewsPoster));
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    @Override
    public void showError(String msg) {
        Logger.debug("living","showError"+msg);
        // The error view replaces the content; the message itself is only logged.
        layoutLivingContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the non-cancelable reward dialog. The amount field starts at payAmount rounded half-up
     * to two places, so 0.66 stays 0.66 and 5 becomes 5.00, and an input filter limits what can be
     * typed. Confirming validates the amount; close and cancel only dismiss.
     */
    public void showPayDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.home_pay_view2, false)
                .cancelable(false).
                        typeface(ReaderApplication.getInstace().getTypeface(),
                                ReaderApplication.getInstace().getTypeface())
                .show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View mPayView = dialog.getCustomView();
        if (null != mPayView) {
            ImageView payIv = (ImageView) mPayView.findViewById(R.id.pay_view_iv);
            EditText amountTv2 = (EditText) mPayView.findViewById(R.id.pay_view_amount_tv2);
            EditText amountTv = (EditText) mPayView.findViewById(R.id.pay_view_amount_tv);
            Double b = Double.parseDouble(payAmount);
            // BigDecimal is built from the double, so the rounding works on its exact binary value
            // before the two-place scale.
            amountTv.setText(""+new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP));  //2：四舍五入，保留两位小数
            amountTv.setFilters(new InputFilter[]{new InputFilter() {
                //限制输入数字
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // The filter returns the text to insert. It accepts only digits and dots,
                    // keeps the value at most 10000 and the total length at most 10, and allows
                    // two decimals. Example: with 12.3 in the field, typing 4 at the end gives
                    // 12.34, and a further 5 is rejected because two decimals already exist.
                    String sourceStr = source.toString();
                    String destStr =  dest.toString();
                    if (TextUtils.isEmpty(sourceStr)){
                        return "";
                    }

                    // The pattern allows any run of digits and dots, so only other characters fail
                    // the match.
                    pattern = Pattern.compile("([0-9]|\\.)*");
                    Matcher matcher = pattern.matcher(source);
                    if (destStr.contains(".")){

                        if(!matcher.matches()){
                            return "";
                        }else {
                            if ("." .equals(source)){
                                return "";
                            }
                        }
                        //大于10000不可以
                        double d = Double.parseDouble(destStr + sourceStr);
                        // With a dot present, a value over 10000 is refused by returning the
                        // replaced span.
                        if (d > 10000){
                            return dest.subSequence(dstart, dend);
                        }

                        // length counts the characters after the existing dot up to the edit end.
                        int index = destStr.indexOf(".");
                        //有小数点
                        int length = dend - index;//小数位数
                        if (dest.toString()!=null&&dest.toString().length()>0){
                            if (dest.toString().contains(".")){
                                String ss[] = dest.toString().split("\\.");
                                if (dstart > dest.toString().indexOf(".")){
                                    if (ss.length > 1) {
                                        String text1 = ss[ss.length - 1];
                                        if (text1.length() >= 2) {
                                            return "";
                                        }
                                    }
                                }else {
                                    if (dend>0){
                                        String text1 = ss[0];
                                        // An insertion before the dot is checked by rebuilding the
                                        // whole-number part with the new text placed inside it.
                                        double b = Double.parseDouble(text1.substring(0,dend-1)+sourceStr+ss[0].substring(dend-1,ss[0].length()));
                                        if (b > 10000){
                                            return "";
                                        }
                                    }
                                }
                            }
                        }

                        // More than 10 characters after the dot are refused.
                        if (length > 10){
                            return dest.subSequence(dstart, dend);
                        }

                    }else {
                        //没有小数点
                        if (source.equals(".")  && dest.toString().length()==0){
                            // A dot typed into an empty field is inserted as 0 followed by a dot.
                            return "0.";
                        }

                        //如果超过10000，不允许再输入
                        if (dest.toString()!=null&&dest.toString().length()>0){
                            // Without a dot, a field already over 10000 accepts nothing more.
                            double b = Double.parseDouble(dest.toString());
                            if (b > 10000){
                                return "";
                            }
                        }
                        //限制输入小数
                        if (dest.toString().contains(".")) {
                            String ss[] = dest.toString().split("\\.");
                            if (dstart > dest.toString().indexOf(".")) {
                                if (ss.length > 1) {
                                    String text1 = ss[ss.length - 1];
                                    if (text1.length() >= 2) {
                                        return "";
                                    }
                                }
                            }else {
                                if (dest.toString()!=null&&dest.toString().length()>0){
                                    double b = Double.parseDouble(dest.toString());
                                    if (b > 10000){
                                        return dest.subSequence(dstart, dend);
                                    }
                                }
                            }
                        }else {
                            // A dot is refused when more than two characters would follow it.
                            if (source.equals(".")){
                                if (dest.toString().length() - dstart > 2){
                                    return "";
                                }
                            }
                        }
                    }

                    //总计是否大于10位
                    if ((destStr + sourceStr).length() > 10){
                        // The field may hold at most 10 characters in total.
                        return dest.subSequence(dstart, dend);
                    }

                    //大于10000不可以
                    double aD = Double.parseDouble(destStr + sourceStr);
                    // Any result above 10000 is refused.
                    if (aD > 10000){
                        return dest.subSequence(dstart, dend);
                    }
                    // For a plain insertion dstart equals dend, so this returns just the typed
                    // text.
                    return dest.subSequence(dstart, dend) + sourceStr;
                }
            }});
            ImageView close = (ImageView) mPayView.findViewById(R.id.pay_view_close_iv);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView sureView = (TextView) mPayView.findViewById(R.id.pay_view_sure_tv);
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commas are removed by splitting and joining; the amount must be above 0 and
                    // at most 9999.99. A valid amount closes the dialog and, with no account,
                    // opens login; amounts above 9999.99 do nothing.
                    payAmount = amountTv.getText().toString().trim();
                    if (!StringUtils.isEmpty(payAmount)) {
                        // Example: 1,234.5 splits into 1 and 234.5 and joins to 1234.5.
                        if (payAmount.contains(",")){
                            payAmount.replaceAll("\\,","");
                            String ss[] = payAmount.split("\\,");
                            payAmount = "";
                            for (int i = 0; i < ss.length; i++) {
                                payAmount += ss[i];
                            }
                        }
                        // Double.valueOf throws on text that is not a number, such as a lone dot.
                        double aD = Double.valueOf(payAmount);
                        if (aD <= 0){
                            ToastUtil.show(context, context.getResources().getString(R.string.pay_no_amount_tip));
                        } else if ((aD > 0) && (aD <= 9999.99)){
                            dialog.dismiss();
                            // With an account the dialog only closes here.
                            if (getAccountInfo() == null) {
                                Intent intent = new Intent(context, NewLoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                        context.getResources().getString(R.string.please_login));
                            }
                        }
                    } else {
                        ToastUtil.show(context, context.getResources().getString(R.string.pay_no_amount_tip));
                    }
                }
            });

            TextView cancelView = (TextView) mPayView.findViewById(R.id.pay_view_cancel_tv);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The grey theme desaturates the icon and greys the texts; otherwise the two buttons
            // take the theme colour.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                payIv.setColorFilter(new ColorMatrixColorFilter(cm));
                amountTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                amountTv2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                cancelView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                sureView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                cancelView.setTextColor(Color.parseColor(themeData.themeColor));
                sureView.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }

        // The key listener returns false for every key, leaving back presses to the dialog, which
        // was built non-cancelable.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        if (event.getRepeatCount() == 0) {

                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Stores the order used by later requests and the order toggle, clears the label, and picks
     * ic_live_order for 0 and ic_live_order_flashbook for any other value.
     */
    public void updateLiveOrderInfo(final int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText("");

        // Only 0 counts as ascending; every other value gets the second icon.
        if (isDesc == 0) {

            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order));

        } else {

            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order_flashbook));
        }
        tvLiveOrder.setTextColor(DrawableUtils.createColorStateList(getResources().getColor(R.color.text_color_999), themeColor4, themeColor4, themeColor4));

    }








    /**
     * Path used by initBraviZo on API 26 and above: the player gets a 30000 ms timeout, 5 retries
     * and the title, the control view is activated, and the surface and controls stay hidden until
     * onPrepared shows the surface.
     */
    public void setPlaySource(String urlSource, String title) {
        UrlSource urlSitation = new UrlSource();
        urlSitation.setUri(urlSource);

        if (playerView != null) {
            PlayerConfig playConfigs = playerView.getPlayerConfig();
            playConfigs.mNetworkTimeout = 30000;
            playConfigs.mNetworkRetryCount = 5;
            playerView.setPlayerConfig(playConfigs);

            urlSitation.setTitle(title);
            playerView.setUrlSource(urlSitation, false);
            // setActive(true) is called on the control view before the title is set.
            playerView.getmControlView().setActive(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        if (playerView != null&&playerView.getPlayerView()!=null&&playerView.getmControlView()!=null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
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




    /**
     * The LivingView hooks for errors, loading and network changes do nothing on this screen.
     */
    @Override
    public void showException(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }


    /**
     * Left swipes are ignored.
     */
    @Override
    public void leftMoveEvent() {

    }


    @Override
    public int getThemeResId() {
        // The screen uses TopicDetailTheme, no toolbar, the living_list_item_detail_activity_land
        // layout, and a visible navigation bar.
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.living_list_item_detail_activity_land;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }




    /**
     * 直播预约提醒的点击处理
     */
    public class ReminderClickListener implements View.OnClickListener {

        /**
         * Holds the button text to update and the item identity; the start time is parsed with
         * yyyy-MM-dd HH:mm and can be null until setStartTime supplies one.
         */
        TextView statusText;
        public Date startTime;
        String fileIdText;
        String linkIdText;
        String titleText;

        /**
         * fileIdText and linkIdText must be numeric by the time of a tap, since onClick converts
         * them with Integer.valueOf.
         */
        public ReminderClickListener(TextView statusText, String startTimeText, String fileIdText, String linkIdText, String titleText) {
            this.statusText = statusText;
            this.startTime = DateUtils.parseDate(startTimeText, "yyyy-MM-dd HH:mm");
            this.fileIdText = fileIdText;
            this.linkIdText = linkIdText;
            this.titleText = titleText;
        }

        /**
         * Replaces the parsed start; setHeaderInfo calls this once the article's start time is
         * known.
         */
        public void setStartTime(String startTimeText) {
            this.startTime = DateUtils.parseDate(startTimeText, "yyyy-MM-dd HH:mm");
        }


        @Override
        public void onClick(View v) {
            // Each tap builds a reminder for the start time and toggles it: if no reminder exists
            // for seeLiving.fileId it is added and the button turns grey, otherwise it is removed
            // and cancelled and the button returns to themeColor4. Without a start time only a
            // toast appears.
            ReminderBean reminderBean = new ReminderBean();
            reminderBean.setFileId(Integer.valueOf(fileIdText));
            reminderBean.setLinkID(Integer.valueOf(linkIdText));
            reminderBean.setTitle(titleText);
            // The alarm time is the start in epoch milliseconds.
            if (startTime != null) {
                reminderBean.setAlarm(startTime.getTime());
                //未预约则添加提醒，已预约则取消提醒
                if (!LiveReminderUtils.hasReminder(activity, Integer.valueOf(seeLiving.fileId))) {
                    // Adding goes through ReminderManager, while removal also cancels through
                    // LiveReminderUtils.
                    ReminderManager.getInstance().addReminder(reminderBean);
                    statusText.setText(getResources().getString(R.string.live_started_alert));

                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_started_alert));

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(activity.getResources().getColor(R.color.text_color_999));
                    drawable.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(DrawableUtils.newSelector(activity, drawable, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));

                } else {
                    // Removing uses a newly built bean with the same file, link, title and alarm
                    // values.
                    ReminderManager.getInstance().removeReminder(reminderBean);
                    LiveReminderUtils.cancelReminder(activity, reminderBean);
                    statusText.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_cancle_alert));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(themeColor4);
                    drawable.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(DrawableUtils.newSelector(activity, drawable, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }
            } else {
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_alert_start_no));
            }

        }
    }


}
