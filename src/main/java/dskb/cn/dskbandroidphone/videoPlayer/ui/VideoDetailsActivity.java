/*
 * Shows one video article. It loads the article's detail, statistics and comments through
 * presenters, plays the video in an embedded player view, and renders the title, counts, HTML
 * body, related videos and a rotating ad strip. Control runs from initData to loadVideoDetail,
 * whose presenter callbacks getVideoDetailsData, getArticleStatCount and getNomalCommentsData fill
 * the page. getVideoDetailsData must build editorText before initCommentFragment and
 * bindVideoDetail read it, and bindVideoDetail creates the player through setPlaySource and
 * initPlayer. Like, collect and share actions post events to the server and update buttons from
 * the replies, while EventBus messages coordinate scrolling, sharing and pausing with the comment
 * fragment and other screens.
 */
package dskb.cn.dskbandroidphone.videoPlayer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.NetworkState;
import com.founder.common.util.ToastUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.analytics.AnalyticsUtils;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.bean.AdvBean;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.comment.bean.NewsComment;
import dskb.cn.dskbandroidphone.comment.ui.CommentListFragment;
import dskb.cn.dskbandroidphone.comment.view.CommentListView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.ReadStatusHelper;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentListPresenter;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.adapter.RelatedAdapter;
import dskb.cn.dskbandroidphone.videoPlayer.bean.VideoDetailResponse;
import dskb.cn.dskbandroidphone.videodetail.presenter.VideoDetailPresenter;
import dskb.cn.dskbandroidphone.videodetail.view.VideoDetailView;
import dskb.cn.dskbandroidphone.view.NonScrollListView;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.PosterAlertDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.widget.monitor.ReturnHomeTimer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;
import android.content.res.ColorStateList;

/**
 * Acts as VideoDetailView for the detail presenter and CommentListView for the comment presenter;
 * several callbacks of those interfaces are left empty because this screen does nothing on them.
 */
public class VideoDetailsActivity extends CommentBaseActivity implements VideoDetailView, CommentListView {

    /**
     * Playback position passed in the launch extras as a string. When it is non-empty, onPrepared
     * parses it with Integer.valueOf and seeks there, so it must hold a whole number.
     */
    private String currentPos = "";
    @BindView(R.id.video_top_bg)
    ImageView video_top_bg;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_great_nor)
    ImageView img_great_nor;
    @BindView(R.id.img_cancel_great)
    ImageView img_cancel_great;
    @BindView(R.id.wechat_img)
    ImageView wechat_img;
    @BindView(R.id.sina_img)
    ImageView sina_img;
    @BindView(R.id.qq_img)
    ImageView qq_img;
    @BindView(R.id.wechatmoments_img)
    ImageView wechatmoments_img;
    @BindView(R.id.videoplayer_eye)
    ImageView videoplayer_eye;
    /**
     * Application object cast to ThemeData. A themeGray of 1 turns on gray styling, 0 uses
     * themeColor parsed from the config, and any other value falls back to the theme_color
     * resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.videoplayer_title)
    TypefaceTextView videoplayer_title;
    @BindView(R.id.see_count)
    TypefaceTextView see_count;
    @BindView(R.id.videoplayer_editor)
    TypefaceTextView videoplayer_editor;
    @BindView(R.id.related_tv)
    TypefaceTextView related_tv;
    @BindView(R.id.commit_tv)
    TypefaceTextView commit_tv;
    @BindView(R.id.like_count)
    TypefaceTextView like_count;
    @BindView(R.id.related_tv_nodata)
    TypefaceTextView related_tv_nodata;
    @BindView(R.id.v_comment_content)
    View vCommentContent;


    /*
     * WebView
     */
    @BindView(R.id.webviewFrameLayout)
    FrameLayout webviewFrameLayout;

    /**
     * 正文转换后的纯文本摘要
     */
    private String abstractText;

    /**
     * 为 true 时隐藏文章阅读数
     */
    private boolean isShowReadCount;

    /**
     * 记者、作者、编辑信息
     */
    private StringBuilder editorText;

    private RelatedAdapter relatedAdapter;
    /**
     * Decor root view whose drawing cache supplies shareBitmap; it is kept so distroyWxBitmap can
     * release that cache later.
     */
    private View rootView;
    private int columnId;
    @BindView(R.id.listview_related)
    NonScrollListView listview_related;

    public String columnFullName, titleName;
    /**
     * liveVideoUrl may arrive in the launch extras; when it is empty, bindVideoDetail takes the
     * first video URL from the response, and reportPlayEvent derives the file extension from it.
     */
    private String liveVideoUrl, pic1, articleType;

    /**
     * Both presenters are created in initData before the first load; detailPresenter is detached
     * and cleared in onDestroy.
     */
    private VideoDetailPresenter detailPresenter = null;
    private CommentListPresenter interactPresenter = null;

    /**
     * Set by initCommentFragment; publishVideoInfo updates it directly when it exists and
     * otherwise relies on the EventBus post alone.
     */
    public CommentListFragment commentListFragment;

    /**
     * Last accepted detail response. It stays null until getVideoDetailsData gets a valid one, so
     * share buttons, the share dialog and the web link handler check it before reading abstract or
     * cover.
     */
    private VideoDetailResponse videoDetail;
    /**
     * 底部操作栏
     */
    @BindView(R.id.comment_list_layout)
    LinearLayout comment_list_layout;

    /**
     * 底部分割线
     */
    @BindView(R.id.splite_line_big2)
    View splite_line_big2;

    /**
     * 视频内容和相关 分割线
     */
    @BindView(R.id.splite_line_big)
    View splite_line_big;
    /**
     * 评论提示文本
     */
    @BindView(R.id.tv_detailed_comment_num)
    TypefaceTextView tv_detailed_comment_num;
    @BindView(R.id.btn_share_wechatmoments)
    LinearLayout btnShareWechatmoments;
    @BindView(R.id.btn_share_wechat)
    LinearLayout btnShareWechat;
    @BindView(R.id.btn_share_qq)
    LinearLayout btnShareQq;
    @BindView(R.id.btn_share_sina)
    LinearLayout btnShareSina;
    @BindView(R.id.img_btn_comment_publish)
    RelativeLayout imgBtnCommentPublish;
    /**
     * 分享按钮
     */
    @BindView(R.id.img_btn_detail_share)
    LinearLayout imgBtnDetailShare;
    /**
     * 评论查看
     */
    @BindView(R.id.img_btn_commont_viewer)
    FrameLayout imgBtnCommontViewer;
    /**
     * 收藏按钮
     */
    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    /**
     * 取消收藏按钮
     */
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    @BindView(R.id.collect_layout)
    FrameLayout collectLayout;
    @BindView(R.id.share_line_layout)
    LinearLayout share_line_layout;
    @BindView(R.id.share_btn_layout)
    LinearLayout share_btn_layout;
    /**
     * 点赞
     */
    @BindView(R.id.great_layout)
    RelativeLayout great_layout;
    /**
     * Seconds since the epoch when initViews ran; onDestroy subtracts it from the end time to
     * report how long the page was viewed.
     */
    long startTime;
    /**
     * 分割线
     */
    @BindView(R.id.splite_line)
    View splite_line;
    /**
     * 评论列表容器
     */
    @BindView(R.id.comment_fragment_container)
    FrameLayout comment_fragment_container;
    @BindView(R.id.dianzan_tv)
    TypefaceTextViewInCircle dianzan_tv;

    /**
     * Closure flags from the detail response where a value of 1 hides the comment, like or share
     * controls; they are also copied into the comment fragment's arguments.
     */
    private int discussClosed, thumbsClosed, shareClosed;

    /**
     * Share image from the launch extras, empty by default; share actions use the cover image
     * instead whenever it is empty.
     */
    private String sharePic;

    /**
     * Captured once by initScreenSize during initViews. The height includes the navigation bar,
     * and switchFullScreen derives both aspect ratios from these values, so they reflect the
     * orientation at start.
     */
    private int screenWidth;
    private int screenHeight;

    @BindView(R.id.img_news_item_image)
    ImageView img_news_item_image;
    @BindView(R.id.news_list_ad_par_lay)
    LinearLayout news_list_ad_par_lay;
    @BindView(R.id.splite_line_big1)
    View splite_line_big1;
    @BindView(R.id.tv_news_item_title_ad)
    TypefaceTextView tv_news_item_title_ad;
    @BindView(R.id.tv_news_item_title)
    TypefaceTextViewInCircle tv_news_item_title;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * On-screen x and y of splite_line_big2, captured whenever the window gains focus;
     * scrollToComments uses index 1 as its scroll target.
     */
    private int[] windowLocation;

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    /**
     * Ads carried in the detail response; showAdItem and onAdClick both index into it with
     * adIndex.
     */
    private List<AdvBean> advList;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodata_layout;
    @BindView(R.id.not_data_layout)
    FrameLayout not_data_layout;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.loading_bg)
    RelativeLayout loading_bg;
    @BindView(R.id.nf_progressbar)
    AVLoadingIndicatorView nfProgressBar;
    @BindView(R.id.related_framelayout)
    FrameLayout related_framelayout;
    /**
     * 全屏以及小屏幕播放进度条
     */
    @BindView(R.id.bottom_progress_bar)
    SeekBar bottom_progress_bar;


    @BindView(R.id.rl_loading_error)
    LinearLayout layoutError;
    @BindView(R.id.iv_loading_error)
    ImageView errorIv;

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.video_item_flag)
    TypefaceTextView video_item_flag;

    /**
     * Screenshot taken from the decor view's drawing cache by shareShow when isShowWxMinProgram is
     * set; distroyWxBitmap recycles it and clears the field.
     */
    private Bitmap shareBitmap;

    /**
     * 播放器
     */
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    /**
     * 视频封面层
     */
    @BindView(R.id.video_top_layout)
    RelativeLayout video_top_layout;

    @BindView(R.id.tv_no_data)
    TypefaceTextView tv_no_data;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @BindView(R.id.controller_stop_play2)
    ImageButton controller_stop_play2;

    @BindView(R.id.video_create_time)
    TypefaceTextView video_create_time;
    /**
     * Created by initPlayer and added to player_layout. Many callbacks check it for null because
     * it only exists after the detail has been bound.
     */
    private AliyunVodPlayerView playerView;
    private ShareManager shareManager;
    private int themeColor;

    /**
     * String counters from the launch extras, replaced by the detail response and the stat count;
     * initCommentFragment sends "0" for any that are blank.
     */
    private String countClick, publishTime, countPraise;

    /**
     * Set to true as soon as a like is requested, so a second tap on the like icon only shows the
     * already-liked toast.
     */
    private boolean isPraised = false;

    StatPresenter statsPresenter;

    /**
     * 是否带有续播位置
     */
    private boolean hasCurrentPos = false;
    /**
     * 页面是否处于暂停状态
     */
    private boolean isVideoDetailPaused = false;

    public Account account = null;

    /**
     * Fixed arguments for loadNormalComments and the comment fragment; nothing in this class
     * changes them from 0 and "0".
     */
    private int sourceType = 0;
    private String sourceId = "0";
    private int sourceFlag = 0;
    /**
     * True once the comment presenter returns at least one comment or a refresh event arrives. It
     * decides whether scrollToComments delegates to the fragment and whether the scroll view or
     * the fragment container is shown.
     */
    private boolean hasComments = false;

    /**
     * 是否是从推送打开的页面
     */
    private boolean isFromGeTui;
    private int newsId;

    /**
     * Set in onDestroy so that a late onPrepared callback releases the player instead of showing
     * it.
     */
    boolean isActivityDestroyed = false;

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3)
                scrollToComments();
        }
    };

    /**
     * Binds the related list and makes each item open its article. Items of article type 2 reopen
     * this screen with article_type "2" when isUseNewOriginalVideDetails is set; all others open
     * NewsDetailActivity.
     */
    private void showRelatedVideos(final List<VideoDetailResponse.RelatedEntity> related) {
        relatedAdapter = new RelatedAdapter(activity, related);
        listview_related.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener(new RelatedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoDetailResponse.RelatedEntity entity) {
                 {
                    Intent i = new Intent();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("news_title", entity.getTitle());
                    bundle2.putInt("news_id", entity.getRelId());
                    bundle2.putInt("column_id", entity.getColumnID());
                    //判断新的原生原创视频的显示
                    if (entity.getArticleType()==2&& getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)){
                        bundle2.putString("article_type",String.valueOf(2));
                        i.setClass(activity, VideoDetailsActivity.class);
                    }else {
                        i.setClass(activity, NewsDetailService.NewsDetailActivity.class);
                    }
                    i.putExtras(bundle2);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Fills the page from a valid detail response. It picks the play URL and sets up the player,
     * loads the cover, pushes video info to the comment fragment, then sets counts, title, tag,
     * read count, publish time, HTML body, editor line, comment count and related list, and hides
     * the loading overlay. editorText must already be built when it runs.
     */
    private void bindVideoDetail(final VideoDetailResponse response) {
        // A URL from the launch extras wins; otherwise the first entry of getVideos is used. With
        // no videos only a toast is shown and the rest of the page is still bound.
        if (StringUtils.isEmpty(liveVideoUrl)) {
            if (response != null && response.getVideos() != null && response.getVideos().size() != 0) {
                liveVideoUrl = response.getVideos().get(0).getVideoUrl();
                setPlaySource(liveVideoUrl, response.getTitle());
                // On Wi-Fi the play button is clicked programmatically, which runs the
                // controller_stop_play2 branch of onViewClicked: retryPlay, then hiding the cover
                // and the button.
                if (NetworkState.getInstance().isWifi) controller_stop_play2.performClick();
            } else {
                // 提示无视频播放
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "播放失败");
            }
        } else {
            setPlaySource(liveVideoUrl, response.getTitle());
            if (NetworkState.getInstance().isWifi) controller_stop_play2.performClick();
        }

        String liveVidoPic = response.getPic1();
        // Drops one trailing newline from the cover URL so the query string appended below joins a
        // clean URL.
        if (liveVidoPic.endsWith("\n")) {
            liveVidoPic = liveVidoPic.substring(0, liveVidoPic.length() - 1);
        }
        if (activity != null && !isFinishing() && !isDestroyed()) {
            // The guard avoids starting a load on a finishing or destroyed activity. A resize
            // query asking for a 720 by 405 fill is appended, with an extra format suffix for GIF
            // URLs, and the loaded drawable is set into video_top_bg through a target.
            Glide.with(activity)
                    .load(liveVidoPic + (liveVidoPic != null && (liveVidoPic.endsWith(".gif") || liveVidoPic.endsWith(".GIF"))
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"))
                    .priority(Priority.IMMEDIATE)
                    .placeholder(dskb.cn.dskbandroidphone.R.drawable.holder_big_169)
                    .dontAnimate()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            video_top_bg.setImageDrawable(resource);
                        }
                    });
            // Gray theme turns the cover image gray right after its load starts.
            if (themeData.themeGray == 1) {
                GrayFilter.applyGray(video_top_bg);
            }
        }
        // Keeps the response counters so initCommentFragment, which ran just before, is not the
        // only holder; abstractText is the body with HTML stripped and is reused as the share text
        // fallback.
        countClick = response.getCountClick();
        publishTime = response.getpublishtime();
        countPraise = response.getCountPraise();
        abstractText = StringUtils.stripHtml(response.getContent());
        // Hands the column, keywords, cover, related list, ads, click count and plain text to the
        // comment fragment and to EventBus subscribers.
        publishVideoInfo(columnFullName, response.getKeywords(), response.getPic1(),
                response.getRelated(), advList,
                response.getCountClick() + "", abstractText);

        //点赞数
        String strPraise = response.getCountPraise();
        // The praise count is parsed as a float before formatting, so a non-numeric count throws
        // NumberFormatException here.
        like_count.setText(StringUtils.formatCount(Float.valueOf(strPraise)));
        // Closed likes hide the number; otherwise it is hidden only when the count is exactly "0".
        // INVISIBLE keeps the layout space for it.
        if (thumbsClosed == 1) {
            like_count.setVisibility(View.INVISIBLE);
        } else {
            if ("0".equalsIgnoreCase(response.getCountPraise())) {
                like_count.setVisibility(View.INVISIBLE);
            } else {
                like_count.setVisibility(View.VISIBLE);
            }
        }

        videoplayer_title.setText(response.getTitle());

        // The title font is loaded from assets only when the font_name resource is non-empty; a
        // missing font file is caught and the default typeface stays.
        if (!StringUtils.isEmpty(getResources().getString(R.string.font_name))) {
            try {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/xky_font_title.ttf");
                videoplayer_title.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (StringUtils.isEmpty(response.getTag())) {
            video_item_flag.setVisibility(View.GONE);
        } else {
            video_item_flag.setText(response.getTag());
            video_item_flag.setVisibility(View.VISIBLE);
        }

        // The read count shows only when the config string is "1", the count is not "0" and
        // isShowReadCount is false; for example config "1", count "35" and flag false show the eye
        // icon with 35.
        if (getResources().getString(R.string.isShowVideoReadCount).equals("1")) {
            if ("0".equalsIgnoreCase(response.getCountClick())) {
                see_count.setVisibility(View.GONE);
                videoplayer_eye.setVisibility(View.GONE);
            } else {
                if (isShowReadCount) {
                    videoplayer_eye.setVisibility(View.GONE);
                    see_count.setVisibility(View.GONE);
                } else {
                    videoplayer_eye.setVisibility(View.VISIBLE);
                    see_count.setVisibility(View.VISIBLE);
                    see_count.setText(response.getCountClick());
                }
            }
        } else {
            see_count.setVisibility(View.GONE);
            videoplayer_eye.setVisibility(View.GONE);
        }
        // Publish time appears only when isShowVideoPublishTime is "1", using the raw string from
        // the response.
        if (getResources().getString(R.string.isShowVideoPublishTime).equals("1")) {
            video_create_time.setVisibility(View.VISIBLE);
            video_create_time.setText(response.getpublishtime());
        } else {
            video_create_time.setVisibility(View.GONE);
        }
        // A blank HTML body hides the container; otherwise a fresh WebView replaces any earlier
        // one, loads the content with an empty base URL and JavaScript on, and the container fades
        // in over 500 ms.
        if (StringUtils.isBlank(response.getContent())) {
            webviewFrameLayout.setVisibility(View.GONE);
        } else {
            webviewFrameLayout.removeAllViews();
            WebView mWebView = new WebView(activity);
            WebSettings ws = mWebView.getSettings();
            ws.setJavaScriptEnabled(true);
            // The WebView takes the full width and its content height.
            mWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mWebView.loadDataWithBaseURL("", response.getContent(), "text/html", "utf-8", null);
            webviewFrameLayout.addView(mWebView);
            webviewFrameLayout.setAlpha(0);
            webviewFrameLayout.animate().alpha(1).setDuration(500).setListener(null);
            mWebView.setWebViewClient(new WebViewClient() {
                // After the page finishes, waits 150 ms, then on the next global layout pins the
                // WebView's layout height to its measured height; the listener removes itself so
                // this runs once per finished page.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    webviewFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webviewFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    webviewFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    webviewFrameLayout.getHeight();
                                    int height2 = view.getHeight();
                                    ViewGroup.LayoutParams params = view.getLayoutParams();
                                    params.height = height2;
                                    view.setLayoutParams(params);
                                }
                            });
                        }
                    }, 150);
                }

                // Takes over every http or https link and returns true; other schemes go to
                // default handling. Links with xky_newpage=0 load in this WebView with headers
                // from WebViewUtils, links to supported file types open through ACTION_VIEW, and
                // all others open HomeServiceWebViewActivity with cover and abstract from
                // videoDetail when present.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                        if (url.contains("xky_newpage=0")) {
                            WebView pageWebView = view;
                            pageWebView.loadUrl(url, WebViewUtils.getHeaders(pageWebView.getUrl()));
                        } else {
                            if (!StringUtils.isEmpty(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } else {
                                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-3333333-");
                                Intent intent_web = new Intent(VideoDetailsActivity.this, HomeServiceWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", titleName);
                                bundle.putInt("fileId", newsId);
                                bundle.putBoolean("isShowShare", true);
                                bundle.putString("imageUrl", videoDetail != null ? videoDetail.getPic1() : "");
                                bundle.putString("newsAbstract", videoDetail != null ? videoDetail.getAbstractX() : "");
                                intent_web.putExtras(bundle);
                                startActivity(intent_web);
                            }
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
        // The author line is shown only when at least one role was present in the response.
        if (!StringUtils.isEmpty(editorText.toString())) {
            videoplayer_editor.setText(editorText.toString());
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }
        tv_detailed_comment_num.setVisibility(View.VISIBLE);
        tv_detailed_comment_num.setTextColor(themeColor);

        // A comment count of "0" hides the label but keeps its space; any other value is parsed as
        // a float and formatted.
        if ("0".equalsIgnoreCase(response.getCountDiscuss())) {
            tv_detailed_comment_num.setVisibility(View.INVISIBLE);
        } else {
            tv_detailed_comment_num.setText(StringUtils.formatCount(Float.valueOf(response.getCountDiscuss())));
        }

        // getRelated must not be null here; an empty list hides the related header, divider and
        // frame.
        if (response.getRelated().size() > 0) {
            showRelatedVideos(response.getRelated());
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.VISIBLE);
            related_tv.setVisibility(View.VISIBLE);
            related_framelayout.setVisibility(View.VISIBLE);
        } else {
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
            related_tv.setVisibility(View.GONE);
            related_framelayout.setVisibility(View.GONE);
        }
        setLoading(false);
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness
     */
    private void applyScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    /**
     * 底部评论发表
     */
    private void onCommentPublishClick() {
        Intent intent = new Intent();
        if (readApp.isLogins
                || activity.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
            if (getAccountInfo() != null &&
                    getAccountInfo().getuType() > 0 &&
                    StringUtils.isEmpty(getAccountInfo().getMobile())
                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle b = new Bundle();
                b.putBoolean("isBingPhone", true);
                b.putBoolean("isChangePhone", false);
                intent.putExtras(b);
                intent.setClass(activity, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                showCommentComit(false);
                mMyBottomSheetDialog.show();
            }
        } else {
            intent.setClass(activity, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
        }
    }

    /**
     * @param visible true 表示正常评论 false 表示没有数据精彩评论
     */
    private void showCommentsView(boolean visible) {
        if (visible) {
            scrollview.setVisibility(View.GONE);
            comment_fragment_container.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            hasComments = true;
            if (adTimer != null) {
                adTimer.cancel();
                adTimer = null;
            }
        } else {
            scrollview.setVisibility(View.VISIBLE);
            comment_fragment_container.setVisibility(View.GONE);
            tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));
            iv_no_data.setImageResource(R.drawable.no_data_img_video);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            hasComments = false;
        }

    }

    /**
     * Does nothing until the player exists. It is driven by onConfigurationChanged, with landscape
     * meaning full screen.
     */
    private void switchFullScreen(boolean isFullScreen) {
        if (null != playerView) {
            bottom_layout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            if (isFullScreen) {
                vCommentContent.setVisibility(View.GONE);
                //全屏
                float rp = (float) this.screenHeight / this.screenWidth;
                ratio_framelayout.setRatio(rp, DensityUtils.px2dp(this, this.screenHeight));
                ScreenUtils.hideSystemUI(getWindow().getDecorView());
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //平板横屏全屏时状态栏设为黑色
                if (DeviceUtils.isPad()) {
                    // On tablets the navigation bar is turned black 500 ms later, and only if the
                    // device is still landscape by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getResources().getConfiguration().orientation ==
                                    Configuration.ORIENTATION_LANDSCAPE) {
                                com.luck.picture.lib.immersive.NavBarUtils.setNavBarColor(VideoDetailsActivity.this, Color.BLACK);
                            }
                        }
                    }, 500);
                }
                // Reports a "fullscreen" play event with the current position and duration.
                reportPlayEvent("fullscreen");
            } else {
                // Leaving full screen restores the 1.778 ratio, about 16:9, from the screen width
                // in dp, brings back system UI with a black status bar, whitens a tablet
                // navigation bar and puts the player into Small mode.
                ratio_framelayout.setRatio(1.778f, DensityUtils.px2dp(this, this.screenWidth));
                ScreenUtils.showSystemUI(getWindow().getDecorView());
                ScreenUtils.setStatusBarColor(this,Color.BLACK);
                if (DeviceUtils.isPad()) {
                    com.luck.picture.lib.immersive.NavBarUtils.setNavBarColor(this, Color.WHITE);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.applyScreenMode(AliyunScreenMode.Small, false);
            }

            img_back.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);

            // Lets the player relayout for whichever mode was just chosen.
            playerView.refreshScreenMode();
        }
    }

    /**
     * 同步播放器的状态
     */
    private void syncPlayerState() {
        if (playerView != null) {
            if (isVideoDetailPaused) {
                playerView.setPlayerState(3);//暂停视频播放
                playerView.pausePlayback();
            } else {
                if (!PosterAlertDialog.active) {
                    playerView.setPlayerState(4);
                    playerView.startPlayback();
                }
            }
        }
    }

    @OnClick({R.id.img_btn_detail_share, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
            R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_cancel_great,
            R.id.img_great_nor, R.id.img_back, R.id.btn_share_wechatmoments,
            R.id.btn_share_wechat, R.id.btn_share_qq, R.id.btn_share_sina, R.id.like_count, R.id.rl_loading_error,
            R.id.controller_stop_play2, R.id.news_list_ad_par_lay})
    public void onViewClicked(View view) {
        if (FastClickGuard.isFastClick()) {
            return;
        }

        if (view.getId() == R.id.btn_share_wechatmoments || view.getId() == R.id.btn_share_wechat || view.getId() == R.id.btn_share_qq
                || view.getId() == R.id.btn_share_sina || view.getId() == R.id.img_btn_detail_share) {
            // Any share action shows the privacy dialog and stops when the user has neither agreed
            // to the privacy terms nor had the SDK initialized; the listener set in initViews
            // initializes the SDK once the user agrees.
            if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                showPrivacyDialog();
                return;
            }
        }

        switch (view.getId()) {
            case R.id.img_btn_commont_viewer:
                scrollToComments();
                break;
            case R.id.img_btn_comment_publish:
                // Scrolls to the comments first, then opens the comment input or the login or
                // bind-phone screen.
                scrollToComments();
                onCommentPublishClick();
                break;
            case R.id.img_btn_detail_share:
                shareShow();
                break;
            case R.id.img_btn_detail_collect://收藏
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle://取消收藏
                collectOperator(false);
                break;
            // Tapping the already-liked icon calls priseOperator(false), which only shows the
            // already-liked toast, so a like cannot be taken back.
            case R.id.img_cancel_great:
                priseOperator(false);
                break;
            case R.id.img_great_nor:
                if (!isPraised) {
                    priseOperator(true);
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
                }
                break;
            case R.id.img_back:
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_share_wechatmoments:
                // Each platform button shares the response abstract, or the stripped body when
                // that is empty, with the share picture falling back to the cover and the URL
                // built from newsId; nothing happens before the detail has loaded.
                if (videoDetail != null)
                    shareManager.shareToPlatform(StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName
                            , "", StringUtils.isEmpty(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.buildNewsShareUrl(newsId,activity), ShareSDK.getPlatform(WechatMoments.NAME));
                break;
            case R.id.btn_share_wechat:
                if (videoDetail != null)
                    shareManager.shareToPlatform(StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName
                            , "", StringUtils.isEmpty(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.buildNewsShareUrl(newsId,activity), ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.btn_share_qq:
                if (videoDetail != null)
                    shareManager.shareToPlatform(StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName
                            , "", StringUtils.isEmpty(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.buildNewsShareUrl(newsId, activity), ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.btn_share_sina:
                if (videoDetail != null)
                    shareManager.shareToPlatform(StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName
                            , "", StringUtils.isEmpty(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.buildNewsShareUrl(newsId,activity), ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.rl_loading_error:
                // Retrying runs the whole load again, including stat counts and comments.
                loadVideoDetail();
                break;
            case R.id.controller_stop_play2:
                // Starts playback through retryPlay and removes the cover and play button; before
                // the player exists the tap does nothing.
                if (playerView != null) {
                    playerView.retryPlay();
                    video_top_layout.setVisibility(View.GONE);
                    controller_stop_play2.setVisibility(View.GONE);
                }
                break;
            case R.id.news_list_ad_par_lay:
                onAdClick();
                break;
        }
    }

    /**
     * Logged-out users go to the login screen with a toast; otherwise code "6" is sent for
     * collecting and "7" for cancelling.
     */
    public void collectOperator(boolean isCollect) {
        if (ReaderApplication.getInstace().isLogins) {
            if (isCollect) {
                updateCollectState("6");
            } else {
                updateCollectState("7");
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
        }
    }

    /**
     * True means like and false only shows the already-liked toast. On true, isPraised is set
     * before the server replies so a second tap is refused, tracking and optional news analytics
     * fire, and a type "2" event is posted; success shows the server's count, and the result of
     * storing the like locally becomes the new isPraised.
     */
    public void priseOperator(boolean isCancelPrise) {
        if (isCancelPrise) {
            isPraised = true;
            DataAnalysisManager.getInstance().trackArticleLike(this.columnFullName, newsId + "");

            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account account = getAccountInfo();
//                  得到自己网站后台返回的用户ID
                String user_id = "";
                if (readApp.isLogins && account != null) {
                    user_id = String.valueOf(account.getUid());
                }
                // The analytics page URL joins the server base URL, the news id and the post_sid
                // resource with an underscore.
                String wapUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                AnalyticsUtils analyticsUtils = AnalyticsUtils.getInstance(this.activity);
                analyticsUtils.setUserInfo(user_id, "", "", "", newsId + "", StringUtils.isEmpty(wapUrl) ? "" : wapUrl,
                        getResources().getString(R.string.news_analytics_organization_id));
                analyticsUtils.sendPraise();
            }
            EventTracker.getInstance(readApp).trackLike(newsId + "", columnId + "", columnFullName, titleName, shareManager.buildNewsShareUrl(newsId, activity));
            //点赞
            EventModel.getInstance().postEvent(newsId + "", "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse response) {

                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    like_count.setText(response.getCountPraise() + "");
                    isPraised = PriseModel.getInstance().savePrise(activity, newsId + "");
                    showPriseBtn(isPraised);
                    if (like_count.getVisibility() != View.VISIBLE && discussClosed != 1) {
                        like_count.setVisibility(View.VISIBLE);
                    }
                    DataAnalysisManager.getInstance().trackArticleLike(columnFullName, newsId + "");

                }

                @Override
                public void onFail(EventResponse error) {
                    if (videoDetail != null)
                        like_count.setText(videoDetail.getCountPraise() + "1");
                }
            });


        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Shows exactly one of the collect and cancel buttons, and repaints the cancel button's
     * background as the theme-tinted bitmap of the gray or normal icon; the tint is rebuilt on
     * each call.
     */
    public void showCollectBtn(boolean isCollected) {
        imgBtnDetailCollect.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isCollected ? View.VISIBLE : View.GONE);
        Drawable unCancelDrawable = getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.collect_img_cancle_gray : R.drawable.btn_collect_nor_new);
        Bitmap sourceImage = DrawableUtils.drawableToBitmap(unCancelDrawable);
        Bitmap destImage = DrawableUtils.tintBitmap(sourceImage, themeColor);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(destImage);
        imgBtnDetailCollectCancle.setBackgroundDrawable(bitmapDrawable);
    }

    /**
     * Shows exactly one of the like and liked icons; the liked icon is tinted with the theme
     * color, picking the gray asset when gray theme is on.
     */
    public void showPriseBtn(boolean isCancelPrise) {
        img_great_nor.setVisibility(isCancelPrise ? View.GONE : View.VISIBLE);
        img_cancel_great.setVisibility(isCancelPrise ? View.VISIBLE : View.GONE);
        if (isCancelPrise) {//已经点赞过了 不可取消点赞
            Drawable unCancelDrawable = activity.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button);
            unCancelDrawable = DrawableUtils.tintDrawable(unCancelDrawable, ColorStateList.valueOf(themeColor));
            img_cancel_great.setImageDrawable(unCancelDrawable);
        }
    }

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        newsId = savedInstanceState.getInt("news_id");
        columnId = savedInstanceState.getInt("column_id");
        columnFullName = savedInstanceState.getString("columnFullName");
        articleType = savedInstanceState.getString("article_type");
        titleName = savedInstanceState.getString("news_title");
        liveVideoUrl = savedInstanceState.getString("liveVidoUrl");
        pic1 = savedInstanceState.getString("pic1");
        sharePic = savedInstanceState.getString("share_pic", "");
        savedInstanceState.putBoolean("isVideoDeatils", true);
        savedInstanceState.putInt("articleType", Integer.parseInt(articleType));
        savedInstanceState.putString("topic", titleName);
        savedInstanceState.putInt("newsid", newsId);
        countClick = savedInstanceState.getString("countClick");
        publishTime = savedInstanceState.getString("publishTime");
        countPraise = savedInstanceState.getString("countPraise");
        currentPos = savedInstanceState.getString("currentPos");
        String isShowRead = savedInstanceState.getString("isShowReadCount", "false");
        if (!StringUtils.isEmpty(currentPos)) {
            hasCurrentPos = true;
        } else {
            hasCurrentPos = false;
        }
        if (isShowRead.equalsIgnoreCase("true")) {
            isShowReadCount = true;
        } else {
            isShowReadCount = false;
        }
        this.commitBundle = savedInstanceState;
        isFromGeTui = savedInstanceState.getBoolean("isFromGeTui", false);
    }

    @Override
    protected void loadCommitData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCommitResult(boolean hasPublishSucess, int publishType) {

    }

    @Override
    public void showLoading() {
        bottom_layout.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        ratio_framelayout.setVisibility(View.GONE);
        setLoading(true);
    }

    @Override
    public void showException(String error) {

    }


    @Override
    public void hideLoading() {
        ratio_framelayout.setVisibility(View.VISIBLE);
        bottom_layout.setVisibility(View.VISIBLE);
        setLoading(false);
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void showError(String error) {
        layoutError.setVisibility(View.VISIBLE);
        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            errorIv.setColorFilter(colorFilter);
        }
    }

    @Override
    public void showNetError() {

    }


    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
        if (articalStatCountBean == null) return;
        countClick = String.valueOf(articalStatCountBean.getCountClick());
        countPraise = String.valueOf(articalStatCountBean.getCountPraise());
        if (!readApp.isLogins) {
            isPraised = PriseModel.getInstance().isPrised(newsId + "");
            showPriseBtn(isPraised);
            //设置收藏
            boolean isCollected = CollectModel.getInstance().isCollected(newsId + "");
            showCollectBtn(isCollected);
        } else {
            isPraised = articalStatCountBean.getIsPraise() != 0;
            showCollectBtn(articalStatCountBean.getIsCollect() != 0);
            showPriseBtn(isPraised);
        }
    }

    @Override
    protected void initViews() {
        startTime = System.currentTimeMillis() / 1000;
        if (readApp == null) {
            readApp = ReaderApplication.getInstace();
        }
        // When no config was loaded, an empty config with an empty theme is created so the theme
        // lookups below have something to read.
        if (readApp.configresponse == null) {
            readApp.configresponse = new ConfigResponse();
            if (readApp.configresponse.theme == null) {
                readApp.configresponse.theme = new ConfigResponse.ThemeBean();
            }
        }
        if (this.themeData == null) {
            this.themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        if (readApp.configresponse.theme.themeColor != null) {
            themeData.themeColor = readApp.configresponse.theme.themeColor;
        }
        // Theme mode 0 needs a color string for parseColor, so an empty color moves the mode to 2;
        // for example themeGray 0 with themeColor "" ends up using R.color.theme_color.
        if (this.themeData.themeGray == 0 && StringUtils.isEmpty(this.themeData.themeColor)) {
            this.themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
            bottom_progress_bar.setProgressDrawable(getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        initScreenSize();
        EventBus.getDefault().register(this);
        //设置黑白
        if (themeData.themeGray == 1) {
            GrayFilter.applyGray(wechat_img);
            GrayFilter.applyGray(wechatmoments_img);
            GrayFilter.applyGray(sina_img);
            GrayFilter.applyGray(qq_img);
        }
        // Declining privacy drops the dialog so it can be built again; agreeing initializes the
        // SDK and checks the phone-state permission.
        setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
            @Override
            public void onPrivacyClick(boolean agreePrivacy) {
                if (!agreePrivacy) {
                    materialPrivacyDialog =  null;
                    return;
                }
                initSDKMethod();
                checkReadPhoneStatusPermissions();
            }
        });


        // The share manager is shared by the app, so its content is reset here with this article's
        // column and id.
        shareManager = ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareManager.setShareContent(columnFullName, "" + newsId, "0", "3");
    }

    /**
     * Uses the default display size and adds the navigation bar height to the height, so the
     * full-screen ratio covers the whole panel.
     */
    private void initScreenSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();//获取当前activity的显示模式
        Point outSize = new Point();
        defaultDisplay.getSize(outSize);
        this.screenWidth = outSize.x;
        this.screenHeight = outSize.y + ScreenUtils.getNavigationBarHeight(activity);
    }

    @Override
    protected void initData() {
        if (newsId > 0){
            try {
                if (!ReadStatusHelper.isNewsRead(activity,newsId)) {
                    EventModel.getInstance().postEvent(newsId + "", "0", "0", "0", null);
                }
                commitJifenUserBehavior(newsId);
                clearReadRecord();
            }catch (Exception e){}
        }
        detailPresenter = new VideoDetailPresenter(this);
        interactPresenter = new CommentListPresenter(this);
        loadVideoDetail();
    }

    /**
     * 加载视频详情、文章统计数据及评论
     */
    private void loadVideoDetail() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            interactPresenter.init();
            HashMap<String, String> params = ApiUrls.getCommonHeaders();
            detailPresenter.setRequestUrl(ApiUrls.getArticleUrl(newsId, columnId, params.get("sid")));
            detailPresenter.loadData(this);
            detailPresenter.loadArticleStatCount(String.valueOf(newsId));
            commentListPresenterLoad();
        } else {
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            setLoading(false);
        }
    }

    /**
     * 广告点击跳转
     */
    private void onAdClick() {
        if (advList != null && advList.size() > 0) {
            int index;
            if (adIndex < advList.size()) {
                index = adIndex;
            } else {
                index = 0;
            }
            int adLinkType = advList.get(index).adLinkType;
            if (adLinkType == 1) {
                if (advList.get(index).contentUrl.toLowerCase().contains("duiba")) {
                    Account accountInfo = getAccountInfo();
                    String contentUrl = advList.get(index).contentUrl;
                    String url = accountInfo != null ? contentUrl + "&uid=" + accountInfo.getUid() : contentUrl;
                    Intent intent = new Intent(activity, CreditActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", titleName);
                    bundle.putString("article_type", String.valueOf(8));
                    bundle.putInt("news_id", newsId);
                    bundle.putString("leftImageUrl", advList.get(index).imgUrl);
                    bundle.putString("share_pic", advList.get(index).sharePic);
                    bundle.putInt("discussClosed", 0);
                    intent.putExtras(bundle);
                    intent.setClass(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    startActivity(intent);
                }
            } else if (adLinkType == 2) {
                int adArticleType = advList.get(index).adArticleType;
                int articleLinkID = advList.get(index).articleLinkID;
                int articleID = advList.get(index).articleID;
                String title = advList.get(index).title;
                String contentUrl = advList.get(index).contentUrl;
                Bundle bundle = new Bundle();
                // For article types 6 and 3 the id is the linked article id, otherwise the article
                // id; aid uses the linked id only for type 20. For example, type 3 with articleID
                // 10 and articleLinkID 20 gives id 20 and aid 10.
                bundle.putInt("id", adArticleType != 6 && adArticleType != 3 ? articleID : articleLinkID);
                bundle.putInt("aid", adArticleType != 20 ? articleID : articleLinkID);
                bundle.putString("ti", title);
                bundle.putInt("ty", adArticleType);
                bundle.putString("link", contentUrl);
                Intent linkIntent = getActivityFromLinkType(bundle);
                if (linkIntent != null) {
                    activity.startActivity(linkIntent);
                }
            }
        }
    }



    @Override
    public void getVideoDetailsData(VideoDetailResponse newsContent) {
        if (!isFinishing() && !isDestroyed() && newsContent != null && newsContent.getFileID() != 0) {
            videoDetail = newsContent;
            shareClosed = videoDetail.getShareClosed();
            thumbsClosed = videoDetail.getThumbsClosed();
            discussClosed = videoDetail.getDiscussClosed();
            discussClosed = videoDetail.getDiscussClosed();
            // Closed comments hide the publish button, comment bar and comment hints; closed
            // sharing and likes hide their controls the same way.
            if (discussClosed == 1) {
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                comment_list_layout.setVisibility(View.INVISIBLE);
                not_data_layout.setVisibility(View.GONE);
                commit_tv.setVisibility(View.GONE);
            }
            if (shareClosed == 1) {
                imgBtnDetailShare.setVisibility(View.GONE);
                share_line_layout.setVisibility(View.GONE);
                share_btn_layout.setVisibility(View.GONE);
            }
            if (thumbsClosed == 1) {
                great_layout.setVisibility(View.GONE);
                like_count.setVisibility(View.GONE);
            }

            advList = videoDetail.adv;
            columnFullName = videoDetail.getColumnName();
            titleName = videoDetail.getTitle();
            String reporter = videoDetail.getReporter();
            String author = videoDetail.getAuthor();
            String editor = videoDetail.getEditor();
            String liability = videoDetail.getLiability();
            // Built fresh before initCommentFragment and bindVideoDetail, which both call
            // editorText.toString(). Each non-empty role adds a labelled segment with a leading
            // space, so only an editor named Li gives " 【编辑】Li".
            editorText = new StringBuilder("");
            if (!StringUtils.isEmpty(reporter)) {
                editorText.append(" 【记者】" + reporter);
            }
            if (!StringUtils.isEmpty(author)) {
                editorText.append(" 【作者】" + author);
            }
            if (!StringUtils.isEmpty(editor)) {
                editorText.append(" 【编辑】" + editor);
            }
            if (!StringUtils.isEmpty(liability)) {
                editorText.append(" 【责任编辑】" + liability);
            }
            initCommentFragment();
            layoutError.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
            bindVideoDetail(videoDetail);
            // Ads are hidden when isShowVideoAdv is "0". One ad is shown statically, and two or
            // more start the three-second carousel.
            if (!"0".equals(getResources().getString(R.string.isShowVideoAdv))) {
                if (advList != null && advList.size() != 0) {
                    if (advList.size() == 1) {
                        showAdItem(0);
                        news_list_ad_par_lay.setVisibility(View.VISIBLE);
                        splite_line_big1.setVisibility(View.VISIBLE);
                        tv_news_item_title_ad.setTextColor(themeColor);
                    } else {
                        tv_news_item_title_ad.setTextColor(themeColor);
                        startAdCarousel();
                        news_list_ad_par_lay.setVisibility(View.VISIBLE);
                        splite_line_big1.setVisibility(View.VISIBLE);
                    }
                } else {
                    news_list_ad_par_lay.setVisibility(View.GONE);
                    splite_line_big1.setVisibility(View.GONE);
                }
            } else {
                news_list_ad_par_lay.setVisibility(View.GONE);
                splite_line_big1.setVisibility(View.GONE);
            }
        } else {
            if (newsContent != null && newsContent.getFileID() == 0) {
                view_error_tv.setText("该稿件已被删除");

            }
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            nfProgressBar.setVisibility(View.GONE);
        }
        commitDataShowAnalysis(columnFullName, newsId + "");
    }

    /**
     * 需要时将该文章标记为已读
     */
    private void clearReadRecord() {
        // isMarkReadEnabled decides per article id; initData calls this after the read event has
        // been posted.
        if (ReadStatusHelper.isMarkReadEnabled(activity, newsId + "")) {
            ReadStatusHelper.markNewsRead(activity, newsId);
        }
    }

    /**
     * 播放器埋点
     */
    private void reportPlayEvent(String event) {
        try {
            int d = playerView.getCurrentMediaInfo().getDuration();
            String[] sp = liveVideoUrl.split("\\.");
            String t = "mp4";
            if (sp.length > 0)
                t = sp[sp.length - 1];
            if (videoDetail != null) {
                String pTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .parse(videoDetail.getpublishtime()).getTime() + "";
                DataAnalysisManager.getInstance().trackMediaPlay(videoDetail.getTitle(), "" + newsId, liveVideoUrl, t,
                        videoDetail.getPic1(), pTime, event, (Math.round(playerView.currentPosition * 0.001)) + "", Math.round(d * 0.001) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        AudioPlayerManager.setPlaying(false);
        playerView = new AliyunVodPlayerView(activity, VideoDetailsActivity.this, themeColor, themeData.themeGray == 1, "");
        player_layout.addView(playerView);
        if (playerView == null) return;

        //隐藏封面
        playerView.setShowCover(false);
        // 保持屏幕处于唤醒状态
        playerView.setKeepScreenOn(true);

        // Video cache lives in its own folder under the app's cache path.
        String dir = DeviceUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";

        playerView.applyCacheConfig(true, dir, 3600, 300);

        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        playerView.setAutoPlay(true);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setTopBarVisible(false);
        }
        if (activity.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
            ReturnHomeTimer.paused = false;
            ReturnHomeTimer.getInstance(activity.getResources()
                    .getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
        }
        // Each pause and start from the controls sends a play event, and starting also stops the
        // separate audio player.
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlaybackControl() {
            @Override
            public void pause() {
                reportPlayEvent("pause");
            }

            @Override
            public void start() {
                //关闭普通音乐播放
                AudioPlayerManager.setPlaying(false);
                reportPlayEvent("play");
            }
        });
        //设置网络播放提示监听
        playerView.setAgreement4GPlayListener(new AliyunVodPlayerView.Agreement4GListener() {
            @Override
            public void onAgreementAccepted() {
            }
        });
        //设置播放准备监听
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // 页面已销毁时释放播放器
                if (isActivityDestroyed) {
                    if (playerView != null) {
                        playerView.release();
                    }
                }
                if (isFinishing() || isDestroyed() || activity == null) return;
                Logger.debug("video", "===onPrepared==");
                if (playerView.getPlayerView() != null &&
                        playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                if (hasCurrentPos)
                    playerView.seekTo(Integer.valueOf(currentPos));
            }
        });

        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if( isDestroyed() || playerView == null) return;
                if (isFinishing() || activity == null)return;
                if (video_top_layout != null) video_top_layout.setVisibility(View.GONE);
                int d = playerView.getCurrentMediaInfo().getDuration();
                bottom_progress_bar.setMax(d);
                reportPlayEvent("play");
            }
        });
        //设置播放完成监听
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playerView.showPausedState();
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.VISIBLE);
                    controller_stop_play2.setVisibility(View.VISIBLE);
                }
                if (activity.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                    ReturnHomeTimer.paused = true;
                    ReturnHomeTimer.getInstance(activity.getResources().getInteger(R.integer.MonitorReturnHomePageTime),
                            1000L).stop();
                }

                //上报埋点
                reportPlayEvent("ended");

            }
        });
        //设置播放错误监听
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {

            @Override
            public void onError(ErrorInfo errorInfo) {
                //播放错误回调方法
                Logger.debug("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                controller_stop_play2.setVisibility(View.GONE);
                reportPlayEvent("error");

            }
        });

        //播放器亮度调节回调
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessChangeListener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                applyScreenBrightness(brightness);
                //记录用户亮度设置
                if (playerView != null)
                    playerView.setScreenBrightness(brightness);
            }
        });

        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeChangeListener() {

            @Override
            public void onVolumeChanged(float volume) {
                playerView.setCurrentVolume(volume / 100);
            }

        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlert() {
                if (video_top_layout != null)
                    video_top_layout.setVisibility(View.GONE);

            }
        });


        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayerInfoListener() {
            //设置播放进度变化监听
            @Override
            public void onPositionChanged(long position) {
                // 获取播放进度
                int p = (int) position;
                // 更新播放进度
                if(p > playerView.getCurrentMediaInfo().getDuration()){
                    return ;
                }
                bottom_progress_bar.setProgress(p);
            }

        });
        // 是否显示顶部栏隐藏和显示监听器
        if (playerView != null) {
            if (playerView.getmControlView() != null) {
                playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                    @Override
                    public void onControlHideShow(boolean isHide) {
                        if (video_top_layout.getVisibility() == View.VISIBLE) return;
                        bottom_progress_bar.setVisibility(isHide ? View.GONE : View.VISIBLE);
                    }
                });
            }
        }

        // Back in full screen only returns to Small mode. In Small mode the current progress is
        // posted with code 6190 before the page closes, with push-opened pages closed through
        // fromGetuiFinish.
        playerView.getmControlView().setOnBackClickListener(() -> {
            if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                playerView.applyScreenMode(AliyunScreenMode.Small, false);
            } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                EventBus.getDefault().post(new EventMessages(6190,
                        bottom_progress_bar.getProgress() + ""));
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final boolean isLand = newConfig.orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
        switchFullScreen(isLand);
    }

    /**
     * adTimer ticks on its own thread and posts to adCarouselHandler, which advances adIndex and
     * updates the ad on the handler's thread; adTimerWhat tags those messages.
     */
    private Handler adCarouselHandler;
    private int adTimerWhat = 1;
    private int adIndex = 0;
    private Timer adTimer = null;

    /**
     * The first tick runs at once and advances before showing, so the first ad displayed by the
     * carousel is index 1; with three ads the order is 1, 2, 0, 1 every 3000 ms. showCommentsView
     * and onDestroy cancel the timer.
     */
    private void startAdCarousel() {
        adCarouselHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == adTimerWhat) {
                    adIndex = adIndex + 1;
                    if (adIndex > advList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdItem(adIndex);
                }
                return false;
            }
        });
        adTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = adTimerWhat;
                adCarouselHandler.sendMessage(message);
            }
        };
        adTimer.schedule(task, 0, 3000);
    }

    /**
     * Shows the title, subscript and image of one ad. The image URL gets a 720 by 240 fill resize
     * query, the resource is disk-cached, and gray theme grays the view.
     */
    private void showAdItem(int index) {
        AdvBean bean = advList.get(index);
        tv_news_item_title.setText(bean.title);
        tv_news_item_title_ad.setText(bean.adSubscript);
        if (activity != null && !isFinishing() && !isDestroyed()) {
            Glide.with(activity).load(bean.imgUrl + (bean.imgUrl != null && (bean.imgUrl.endsWith(".gif") || bean.imgUrl.endsWith(".GIF"))
                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.holder_31)
                    .into(img_news_item_image);
        }
        if (themeData.themeGray == 1) {
            GrayFilter.applyGray(img_news_item_image);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ScreenUtils.setTranslucentStatus(this);
        int statusbarHeight = getStatusBarHeight();
        if (statusbarHeight > 0) {
            DensityUtils.setViewHeight(vCommentContent, statusbarHeight);
        }
        vCommentContent.setBackgroundColor(Color.parseColor("#000000"));
    }


    @Override
    protected void onResume() {
        super.onResume();
        isVideoDetailPaused = false;
        syncPlayerState();
        EventTracker.getInstance(ReaderApplication.getInstace()).trackPageStay(true, newsId + "", columnId + "",
                columnFullName, titleName, shareManager.buildNewsShareUrl(newsId, activity), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVideoDetailPaused = true;
        syncPlayerState();
        EventTracker.getInstance(ReaderApplication.getInstace()).trackPageStay(false, newsId + "", columnId + "",
                columnFullName, titleName, shareManager.buildNewsShareUrl(newsId, activity), "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityDestroyed = true;
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statsPresenter == null) {
                statsPresenter = new StatPresenter();
            }
            long endTime = System.currentTimeMillis() / 1000;
            // The JSON carries id, start, end and their difference in seconds; start 1000 and end
            // 1090 report a duration of 90.
            statsPresenter.reportEvent("news_page_view",
                    "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":" +
                            "\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
        Logger.debug("video", "onDestroy :" + isActivityDestroyed);
        //强制释放
        if (player_layout != null) player_layout.removeAllViews();
        if (playerView != null)
            playerView.release();
        if (detailPresenter != null) {
            detailPresenter.detach();
            detailPresenter = null;
        }
        commentListFragment = null;
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        if (adCarouselHandler != null) {
            adCarouselHandler.removeCallbacksAndMessages(null);
            adCarouselHandler = null;
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }

        EventBus.getDefault().unregister(this);
        try {
            // Column stay tracking resumes only when a restart is pending for this same article
            // id; a failure here is only printed.
            if (EventTracker.TrackingState.restartPending && EventTracker.TrackingState.newsId == Integer.valueOf(newsId)) {
                EventTracker.getInstance(readApp).resumeColumnStay("文章详情页");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回键：横屏时切回竖屏，否则退出页面
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final boolean isLand = getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE;
            // In landscape the key only asks for portrait and is consumed; the resulting change
            // reaches onConfigurationChanged, which leaves full screen.
            if(isLand){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            if (isFromGeTui) {
                fromGetuiFinish();
            } else {
                // The current progress is posted with code 6190 before the page closes.
                EventBus.getDefault().post(new EventMessages(6190,
                        bottom_progress_bar.getProgress() + ""));
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(EventMessages event) {
        //生成评论的话
        if (event.code == 2001 && event.message.equals("刷新") && !hasComments) {
            showCommentsView(true);
            if (discussClosed != 1) {
                tv_detailed_comment_num.setText("1");
                tv_detailed_comment_num.setVisibility(View.VISIBLE);
            }
        } else if (event.code == 2001 && event.message.equals("刷新")) {
            Message message = refreshHandler.obtainMessage(3);
            refreshHandler.sendMessageDelayed(message, 1000);
        }
    }

    private void commentListPresenterLoad() {
        // Uses the fixed source arguments; the result arrives in getNomalCommentsData.
        interactPresenter.loadNormalComments(newsId + "", sourceType, sourceId, sourceFlag);
    }

    private void initCommentFragment() {
        // Reuses a fragment already in the container, for example after recreation, and only a new
        // one gets arguments and a CommentSubmitPresenter. commitAllowingStateLoss lets the commit
        // run from a network callback even after state has been saved.
        FragmentManager fm = getSupportFragmentManager();
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", false);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", titleName);
            bundle.putString("editor", (StringUtils.isEmpty(editorText.toString())) ? "" : editorText.toString());
            bundle.putInt("sourceType", sourceType);
            bundle.putString("abstractX", videoDetail != null ? videoDetail.getContent() : abstractText);
            bundle.putString("articleType", articleType);
            bundle.putInt("shareClosed", shareClosed);
            bundle.putInt("discussClosed", discussClosed);
            bundle.putBoolean("isVideoDeatils", true);
            // Blank counters are sent as "0" so the fragment always receives a number string.
            bundle.putString("countClick", StringUtils.isBlank(countClick) ? "0" : countClick);
            bundle.putString("publishTime", StringUtils.isBlank(publishTime) ? "0" : publishTime);
            bundle.putString("countPraise", StringUtils.isBlank(countPraise) ? "0" : countPraise);
            commentListFragment.setArguments(bundle);
            fm.beginTransaction().replace(R.id.comment_fragment_container, commentListFragment).commitAllowingStateLoss();
            commitCommentPresenterIml = new CommentSubmitPresenter(this, this);
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> listData) {
        if (listData != null && listData.size() > 0) hasComments = true;
        else hasComments = false;
        showCommentsView(hasComments);
    }


    /**
     * 分享方法
     */
    public void shareShow() {
        if (playerView != null) {
            if (playerView.isPlaying()) {
                playerView.pausePlayback();

            }
        }
        String url = shareManager.buildNewsShareUrl(newsId, activity);
        Logger.debug("NewsDetailShareShow", titleName + url);
        if (titleName == null || titleName.equals("") || url == null
                || url.equals("")) {
        } else {
            if (getResources().getBoolean(R.bool.isShowWxMinProgram)) {
                // The previous screenshot is recycled first; an empty message keeps
                // distroyWxBitmap from showing a toast.
                distroyWxBitmap(new EventMessages.BoolStringSecondEvent(false, ""));
                shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                rootView = getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                rootView.buildDrawingCache();
                shareBitmap = rootView.getDrawingCache();
            }
            if (StringUtils.isEmpty(titleName) || StringUtils.isEmpty(url)) return;

            if (shareAlertDialog == null && videoDetail!= null) {
                shareAlertDialog = new NewShareAlertDialog(activity, columnFullName, this, titleName, StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(),
                        "0", "0", "" + newsId, newsId + "", StringUtils.isEmpty(sharePic) ? pic1 : sharePic,
                        DrawableUtils.compressImage(DrawableUtils.cropBitmap(shareBitmap, shareBitmap == null ? 0 : shareBitmap.getHeight() - getStatusBarHeight(), true)), url, null);
                shareAlertDialog.setTargetType("2");
                shareAlertDialog.setCreatePosterEnabled(activity.getResources().getBoolean(R.bool.isShowNewsPoster));
                shareAlertDialog.show();
                shareAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //继续播放图像
                        if (playerView != null) {
                            if (!playerView.isPlaying() && !AppState.getInstance().loaded) {
                                playerView.startPlayback();
                                shareAlertDialog = null;
                            }
                        }
                    }
                });

            } else if (shareAlertDialog != null) {
                shareAlertDialog.show();
            }
            // Forward analytics are sent on each share once the checks above pass, with the user
            // id only when logged in.
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account account = getAccountInfo();
//                  得到自己网站后台返回的用户ID
                String user_id = "";
                if (readApp.isLogins && account != null) {
                    user_id = String.valueOf(account.getUid());
                }
                AnalyticsUtils analyticsUtils = AnalyticsUtils.getInstance(this.activity);
                analyticsUtils.setUserInfo(user_id, "",
                        "", "", newsId + "", StringUtils.isEmpty(url) ? "" : url,
                        getResources().getString(R.string.news_analytics_organization_id));
                analyticsUtils.sendForward();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.BoolStringSecondEvent event) {
        if (event != null) {
            if (rootView != null) {
                if (this.shareBitmap != null) {
                    rootView.destroyDrawingCache();
                    rootView.setDrawingCacheEnabled(false);
                    if (!shareBitmap.isRecycled()) {
                        shareBitmap.recycle();
                        shareBitmap = null;
                    }
                    if (!StringUtils.isEmpty(event.message)) {
                        ToastUtil.show(activity, event.message);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerShareClick(EventMessages.IntStringPairEvent event) {
        if (event != null && event.code == 1000) {
            if (playerView != null) {
                playerView.setPlayerState(3);//暂停视频播放
                playerView.pausePlayback();
                return;
            }
        }

        if (event != null && event.code == 1001) {
            if (playerView != null) {
                playerView.setPlayerState(4);//恢复视频播放
                playerView.startPlayback();

            }
        }
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> listData) {

    }

    @Override
    public void setHasMoretData(boolean availableToLoadNextPage, String commentExtend1) {
    }

    public void setLoading(final boolean loading) {
        // Posts to the UI thread so presenter callbacks on other threads can call it; the spinner
        // is recolored with the theme color each time.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(themeColor);
                nfProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                loading_bg.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setPlaySource(String playUrl, String title) {
        // Creates the player, hides its surface and controls on API levels above N_MR1 until
        // onPrepared shows them again, then sets a URL source with the title, a 30000 ms network
        // timeout and 5 retries; without a player config no source is set.
        initPlayer();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
                playerView.getPlayerView().setVisibility(View.GONE);
                playerView.getmControlView().hide(ViewAction.HideType.Normal);
            }
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playUrl);
        if (playerView != null) {
            PlayerConfig mPlayerConfig = playerView.getPlayerConfig();
            if (mPlayerConfig != null) {
                mPlayerConfig.mNetworkTimeout = 30000;
                mPlayerConfig.mNetworkRetryCount = 5;
                playerView.setPlayerConfig(mPlayerConfig);
                urlSource.setTitle(title);
                playerView.setUrlSource(urlSource, false);
            }
        }
    }

    /**
     * With comments the fragment scrolls itself on event 2003. Otherwise the scroll view moves to
     * the divider's saved y, which windowLocation must already hold from a focus change.
     */
    private void scrollToComments() {
        if (hasComments) {
            EventBus.getDefault().post(new EventMessages(2003, "滑动"));
        } else {
            // A saved y of 0 means the position was not measured yet, so it is read again before
            // scrolling.
            if (windowLocation[1] == 0) {
                View listLine = splite_line_big2;
                listLine.getLocationOnScreen(windowLocation);
                scrollview.smoothScrollTo(0, windowLocation[1]);
            } else {
                // A divider below the screen is not reachable by its y alone, so after the next
                // layout the view scrolls fully to the bottom.
                if (windowLocation[1] > ScreenUtils.getScreenHeight(activity)) {
                    scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            scrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            scrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                    });
                } else {
                    scrollview.smoothScrollTo(0, windowLocation[1]);
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            windowLocation = new int[2];
            View listLine = splite_line_big2;
            listLine.getLocationOnScreen(windowLocation);
        }
    }

    private void publishVideoInfo(String columnName, String keywords, String picUrl, List<VideoDetailResponse.RelatedEntity> related, List<AdvBean> advList, String countClick, String abstractText) {
        // The fragment gets the data directly when it exists, and the same values are also posted
        // on EventBus for other subscribers.
        if (commentListFragment != null) {
            commentListFragment.updateVideoInfo(new EventMessages.VideoDetailEvent(columnName, keywords, picUrl, related, advList, countClick, abstractText));
        }
        EventBus.getDefault().post(new EventMessages.VideoDetailEvent(columnName, keywords, picUrl, related, advList,countClick, abstractText));
    }

    private void updateCollectState(String update) {
        // Tracks the favorite or its cancellation, then posts the code to the server. For "6" the
        // button shows collected only when the reply reports success; for "7" it shows uncollected
        // on any reply. A failed request only shows a toast.
        if (update.equals("6")) {
            EventTracker.getInstance(readApp).trackFavorite(newsId + "", columnId + "", columnFullName, titleName, shareManager.buildNewsShareUrl(newsId, activity));
        } else {
            EventTracker.getInstance(readApp).trackCancelFavorite(newsId + "", columnId + "", columnFullName, titleName, shareManager.buildNewsShareUrl(newsId, activity));
        }
        //收藏
        EventModel.getInstance().postEvent(newsId + "", "0", update, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse response) {
                boolean isSuccess = response.isSuccess();
                if ("6".equalsIgnoreCase(update)) {
                    showCollectBtn(isSuccess);
                    DataAnalysisManager.getInstance().trackArticleCollected(columnFullName, newsId + "");
                    Context context = ReaderApplication.getInstace().getApplicationContext();
                    String collectSucess = getResources().getString(R.string.collect_success);
                    String collectFail = getResources().getString(R.string.collect_fail);
                    ToastUtil.show(context, isSuccess ? collectSucess : collectFail);
                } else if ("7".equalsIgnoreCase(update)) {
                    showCollectBtn(false);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
                }
            }

            @Override
            public void onFail(EventResponse error) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_fail));
            }
        });
    }


    /**
     * 返回页面使用的主题
     */
    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    /**
     * 是否使用布局文件中的 Toolbar
     */
    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * 返回工具栏标题
     */
    @Override
    protected String getToolbarTitleText() {
        // An empty toolbar title leaves the video title to videoplayer_title.
        return "";
    }

}
