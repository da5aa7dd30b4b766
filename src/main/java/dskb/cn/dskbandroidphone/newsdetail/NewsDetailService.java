/*
 * Shows one news article in a WebView and carries the native features around it: comments,
 * favourites, praise, sharing, read-aloud and audio playback. The outer Service has no behaviour
 * of its own; the nested activity starts it when it builds its views and stops it when it is
 * destroyed. The activity reads its launch extras, builds the WebView with its chrome and page
 * clients, then has NewsDetailPresenter fetch the template, the stat counts and the article. The
 * presenter answers through refreshView, which loads the local HTML template, and through
 * getArticle and getArticleStatCount, which set up the bottom bar. Read-aloud and audio share the
 * isAudioMode, isSpeaking and isTtsPlaying flags, which click handlers, lifecycle methods and page
 * JavaScript callbacks all read and change.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.PadUtils;
import com.founder.common.util.ToastUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.util.LogUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activity.VideoBraviZoViewActivity;
import dskb.cn.dskbandroidphone.analytics.AnalyticsUtils;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bean.QRCodeBean;
import dskb.cn.dskbandroidphone.comment.ui.CommentActivity;
import dskb.cn.dskbandroidphone.common.AppWebViewClient;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.getuigs.GSWebView;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticleStatDyBean;
import dskb.cn.dskbandroidphone.newsdetail.bean.NewsDetailResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.NewsSimpleDetail;
import dskb.cn.dskbandroidphone.newsdetail.bean.TtsSentenceBean;
import dskb.cn.dskbandroidphone.newsdetail.model.AudioDurationEvent;
import dskb.cn.dskbandroidphone.newsdetail.model.AudioItem;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailEvent;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.newsdetail.presenter.NewsDetailPresenter;
import dskb.cn.dskbandroidphone.newsdetail.service.AudioService;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.newsdetail.view.NewsDetailView;
import dskb.cn.dskbandroidphone.pay.callback.PayResultListener;
import dskb.cn.dskbandroidphone.pay.ui.PayPopupWindow;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.share.ShareManager2;
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailActivity;
import dskb.cn.dskbandroidphone.util.AppUtils;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻详情
 */
public class NewsDetailService extends Service {
    /**
     * Builds the article lookup URL as base URL + "/api/getArticle?" + the sid string resource +
     * "&aid=" + id. For id 123 the result ends in "&aid=123". The URL router below fetches this
     * JSON to learn a linked article's type before choosing which screen opens it.
     */
    public static String buildArticleUrl(int articleId) {
        String base = ServerConfig.getInstance().getBaseUrl() + "/api/getArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        String url = new StringBuffer()
                .append(base)
                .append("&aid=").append(articleId)
                .toString();
        return url;
    }
    /**
     * The lifecycle overrides only delegate to Service; the service keeps no state, and its
     * lifetime follows the startService and stopService calls made by the activity.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    /**
     * Only logs the start request. START_NOT_STICKY tells the system not to restart the service on
     * its own after killing it, so it exists only while an activity has started it and not yet
     * stopped it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
    /**
     * Returning null refuses every bind request, so the service can only be started and stopped,
     * never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Article detail screen: it drives the WebView page, routes the URLs the page navigates to,
     * and mirrors presenter, audio service and read-aloud state in the bottom bar and the floating
     * player bar.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements NewsDetailView, View.OnTouchListener, PayResultListener, NewsDetailCallback {
        /**
         * Static, so all instances of this activity share it; each refreshView overwrites it with
         * the template URL it is about to load.
         */
        private static String templateUrl = "";
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;
        /**
         * Screenshot of the window used as the share image when the mini-program share option is
         * on; rootView keeps the view whose drawing cache backs it so both can be released
         * together.
         */
        private Bitmap shareBitmap;
        private View rootView;
        /**
         * Created lazily in onDestroy and used only there, to report the page-view event when the
         * force-report flag is set.
         */
        StatPresenter analyticsPresenter;
        /**
         * True when the launch extras carry isFromGeTui; the back button, back key and right swipe
         * then call fromGetuiFinish instead of finish.
         */
        private boolean fromGetui;
        public static int fontSizeZoomRange = 5;
        public int columnID;
        private String columnUrl;
        private String columnLink;
        private int newsId;
        private String newsTitle;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        public RelativeLayout layout_firsttips;
        public GSWebView mWebView;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        // 正文区域
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        @BindView(R.id.view_error_iv)
        ImageView errorIv;
        private NewsSimpleDetail newsSimpleDetail;
        private NewsDetailPresenter newsDetailPresenter;
        private NewsDetailResponse newsDetailResponse;
        /**
         * Theme colour set once in initViews from themeGray; it tints the comment, share, praise
         * and collect icons, the count labels, the loading indicator and the pay dialog buttons.
         */
        public int dialogColor;
        /**
         * 文章为音频的音频封面图比例
         */
        private int audioRatio;
        /**
         * Set once onPageFinished runs; shareShow refuses to take a screenshot before this, so the
         * share image never shows an unfinished page.
         */
        private boolean isPageFinished;
        /**
         * Largest vertical scroll offset reached so far; the scroll listener only raises it, and
         * onPause turns it into the reading-progress ratio.
         */
        private int scrollY;
        public String columnFullName;
        private AudioService.AudioBinder audioBinder;
        private ServiceConnection audioConnection;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        private String newsAbstract; //摘要
        private String leftImageUrl;//左图
        private String articleVersion = "";//版本号
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @BindView(R.id.avloadingprogressbar)
        AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        private ArrayList<HashMap<String, String>> articleItems = new ArrayList<>();
        private int praiseCount = 0;
        private int commentCount = 0;
        /**
         * 1 hides the comment button and count. It starts from the launch extras and refreshView
         * overwrites it with the server value.
         */
        private int discussClosed = 0; //是否关闭评论
        private boolean isPraised = false;
        boolean isFullScreen;
        View fullScreenView;
        AnimationDrawable animationDrawable;
        /**
         * Set when a load error is shown and cleared on retry; nothing else reads it.
         */
        private boolean loadFailed = false;
        private boolean initialized = false;
        /**
         * Finger spread measured when the second finger goes down and when one of the two lifts;
         * their difference decides a font-size step in dispatchTouchEvent.
         */
        private double touchStartDistance = 0;
        private double touchEndDistance = 0;
        /**
         * Parallel arrays indexed 0 to 3: the key goes to the page's zoomFont function and the
         * label goes into the toast. The chosen index is stored in the cache under
         * "detailFontSize".
         */
        private String[] fontSizeLabels = {"小", "中", "大", "超大"};
        private String[] fontSizeKeys = {"sm", "md", "lg", "hg"};
        /**
         * Filled by getArticle from the server map; a value of 1 hides the praise block or the
         * share block.
         */
        private int thumbsClosed;
        private int shareClosed;
        /**
         * 是否为音频文件
         */
        private boolean isAudio;
        /**
         * True when the screen was opened from audio details; shareShow then turns off poster
         * creation.
         */
        private boolean isAudioDetailsInto;
        private String sharePic;
        /**
         * Passed through to AudioService.play together with audioDataList, so the service can play
         * the article as part of a list.
         */
        private boolean isAudioListState;
        ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();
        /**
         * True while the floating player bar controls AudioService audio and false while it
         * controls read-aloud; every play, pause and close handler branches on it.
         */
        private boolean isAudioMode;
        private String audioUrl;
        private String logoUrl = "";
        private int isActive = 0;
        /**
         * Set while the page's read-aloud button has started playback. While true,
         * onProgressChanged does not re-apply the font size; every path that pushes JavaScript
         * into the page clears it.
         */
        private boolean webBusy = false;
        /**
         * ttsPlayController does nothing until initTtsView has set this after a page finishes
         * loading.
         */
        private boolean ttsInitialized;

        private boolean isPlayerActive = true;
        private HashMap<String, String> audioInfoMap;
        /**
         * Runs hideTipsRunnable two seconds after the first page finish; hideFirstTips removes the
         * pending post.
         */
        private Handler uiHandler = new Handler();
        Runnable hideTipsRunnable;
        /**
         * Article id taken from a tapped in-page link. It is a field, so when a link carries
         * neither aid nor newsid the previous value is reused.
         */
        private int linkedNewsId;
        /**
         * Computed in onPause as "1" or a four-decimal ratio and reported with the page-stay
         * event.
         */
        private String readingProgress;
        Pattern spacePattern;

        /**
         * Created in initViews when read-aloud is enabled, or later once the user accepts the
         * privacy dialog; destroyed in onDestroy.
         */
        private SpeechSynthesizer speechSynthesizer;
        private SharedPreferences ttsPrefs;
        /**
         * Comes from the isShowSpeechTSS string resource ("1" enables it). It controls whether the
         * synthesizer is created up front and whether page text is fetched.
         */
        private boolean ttsEnabled = false;
        /**
         * isSpeaking is true while a sentence chain is under way; isTtsPlaying tells playing from
         * paused inside that chain. The synthesizer callbacks and the pause and resume helpers
         * keep both in step.
         */
        private boolean isTtsPlaying = false;
        /**
         * Set when the page asks for a pause, so pauseForPlayerSwitch pauses even when the flags
         * do not say that speech is playing; it is cleared once honoured.
         */
        private boolean pendingTtsPause = false;
        /**
         * Default voice; initViews replaces it with the tts_voice_name resource, and
         * configTtsParams lets the saved preference override that.
         */
        private String ttsVoiceName = "vixm";
        private int ttsProgress = 0;
        private int ttsPercent = 0;
        private String ttsEngine = "cloud";
        private List<String> ttsContentList = new ArrayList<>();
        /**
         * Sentences spoken one after another by index ttsIndex. The JavaScript bridge appends to
         * the list and speakNextSentence reads from it.
         */
        private List<String> ttsSentenceList = new ArrayList<>();
        private List<TtsSentenceBean> ttsSentenceBeans = new ArrayList<>();
        private String currentTtsText = null;
        private int ttsIndex = 0;
        private int ttsSentenceIndex = 0;
        private int ttsStartOffset = 0;
        private int ttsCharOffset = 0;
        private int ttsSpeakLength = 0;
        private boolean isSpeaking;
        private boolean isTtsStarted = false;
        private int ttsWordIndex = 0;
        /**
         * Decimal string of the server's article type set by getArticle; refreshView uses it to
         * pick a template and shareShow uses it as the share target type.
         */
        public String articleType;
        private int ttsMaxPercent = 100;
        private int ttsTotalLength = 0;
        private String[] ttsTexts;

        /**
         * Defaults for the appreciation dialog; refreshView replaces both with the article
         * response values.
         */
        private String praiseAmount = "0.66";//默认值
        private String praiseDescription = "觉得不错，赞赏一下~！";//默认值
        /**
         * Cleared while the pay popup is open and restored on dismiss, so repeated page links
         * cannot stack popups.
         */
        private boolean canShowPayPopup = true;
        /**
         * Epoch seconds when the views are built; onDestroy subtracts it from the end time to get
         * the view duration.
         */
        long startTimeSec;
        private boolean pendingFlag = false;
        private boolean debugFlag = false;
        /**
         * The application object cast to ThemeData. themeGray 1 means grey theme, 0 means use
         * themeColor, and any other value means the default theme colour.
         */
        private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

        //TTS文章内容播放区域
        private InitListener ttsInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Logger.error(activityName, "InitListener init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_init_error) + code);
                }
            }
        };


        /**
         * 合成回调监听。
         */
        private SynthesizerListener ttsListener = new SynthesizerListener() {

            @Override
            public void onSpeakBegin() {
                Logger.debug(activityName, activityName + "--tts - start - play-mTtsListener");
                // Both flags go up when a sentence starts, so the player bar's click handlers
                // treat a touch as pause rather than start.
                isSpeaking = true;
                isTtsPlaying = true;
                setPlayButtonText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakPaused() {
                Logger.debug(activityName, activityName + "--tts - start - pause-mTtsListener");
                isTtsPlaying = false;
                setPlayButtonText(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger.debug(activityName, activityName + "--tts - start - resume-mTtsListener");
                isTtsPlaying = true;
                setPlayButtonText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // Only the percentage is kept; the begin and end positions are logged.
                ttsPercent = percent;
                Logger.debug(activityName, activityName + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                ttsProgress = percent;
            }

            @Override
            public void onCompleted(SpeechError error) {
                // On success ttsIndex advances and the next sentence starts, so a whole article is
                // read one sentence per synthesizer call. With three sentences, finishing index 2
                // makes ttsIndex 3, which is past the last index, so the counters reset, the bar
                // hides and stopTts runs. An error only shows its text and does not advance.
                if (error == null) {
                    Logger.debug(activityName, activityName + ",onCompleted-currentIndexP:" + ttsIndex + " ,sum: " + (ttsContentList.size() - 1));

                    ttsIndex++;
                    if (ttsIndex <= (ttsSentenceList.size() - 1)) {
                        speakNextSentence();
                    } else {
                        isSpeaking = false;
                        ttsCharOffset = 0;
                        ttsSpeakLength = 0;
                        setPlayButtonText(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                } else {
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                // This runs even when the next sentence was just queued; that sentence's
                // onSpeakBegin sets isSpeaking back to true.
                isSpeaking = false;
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };
        private String ttsLogTag = "NewsDetailActivity";
        boolean isAudioListStateFlag = false;
        Handler mainHandler = new Handler();
        /**
         * Map key checked in onClickArticleTitle; a non-empty value under it sends type "4"
         * entries down a separate branch.
         */
        private String commentTimeKey = "提问开始时间";

        @Override
        protected void handleIntentExtras(Bundle extras) {
            // Copies the launch extras into fields; missing ints read as 0, except audioRatio,
            // which defaults to 1, and share_pic, which defaults to an empty string. A missing
            // dataList extra leaves audioDataList null.
            if (null != extras) {
                columnID = extras.getInt("column_id");
                columnUrl = extras.getString("column_url");
                columnLink = extras.getString("column_url");
                newsId = extras.getInt("news_id");
                newsTitle = extras.getString("news_title");
                newsAbstract = extras.getString("news_abstract");
                leftImageUrl = extras.getString("leftImageUrl");
                praiseCount = extras.getInt("countPraise");
                commentCount = extras.getInt("countComment");
                discussClosed = extras.getInt("discussClosed");
                articleVersion = extras.getString("article_version");
                isActive = extras.getInt("isactive");
                audioUrl = extras.getString("article_audiourl");
                columnFullName = extras.getString("columnFullName");
                logoUrl = extras.getString("logourl");
                fromGetui = extras.getBoolean("isFromGeTui", false);
                isAudioListState = extras.getBoolean("audioListState");
                audioDataList = (ArrayList<HashMap<String, String>>) extras.getSerializable("dataList");
                sharePic = extras.getString("share_pic", "");
                isAudio = extras.getBoolean("isAudio");
                audioRatio = extras.getInt("audioRatio", 1);
                isAudioDetailsInto = extras.getBoolean("isAudioDetailsInto", false);
            }
            // A magic_window_id extra that is present, non-empty and not the text "null" replaces
            // the news id. A value that is not a number is caught, so the id from the extras
            // stays.
            try {
                Intent linkIntent = getIntent();
                String magicId = linkIntent.getStringExtra("magic_window_id");
                if (null != magicId && !magicId.equalsIgnoreCase("null") && magicId.length() > 0) {
                    newsId = Integer.parseInt(magicId);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Releases the share screenshot and turns the root view's drawing cache off. Besides
         * receiving the event, this runs from shareShow with an empty message before each new
         * capture, so an old bitmap is recycled first; a toast appears only for a non-empty
         * message.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(EventMessages.BoolStringSecondEvent boolStringEvent) {
            if (boolStringEvent != null && null != rootView && null != shareBitmap) {
                rootView.destroyDrawingCache();
                rootView.setDrawingCacheEnabled(false);
                if (!shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                if (!StringUtils.isEmpty(boolStringEvent.message)) {
                    ToastUtil.showToast(activity, boolStringEvent.message);
                }

            }
        }

        @Override
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        protected void initViews() {
            // Start of the page-view timer that onDestroy reports.
            startTimeSec = System.currentTimeMillis() / 1000L;
            startTimeSec = System.currentTimeMillis() / 1000L;

            // Paired with the stopService call at the end of onDestroy.
            Intent newsDetailServeice = new Intent(this, NewsDetailService.class);
            startService(newsDetailServeice);
            // Applies the launch value of discussClosed; getArticleStatCount applies it again once
            // the server counts arrive.
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                commentNumTV.setVisibility(getResources().getString(R.string.isShowDiscussCount).equals("1") ? View.VISIBLE : View.GONE);
            }

            String isShowSpeech = activity.getString(R.string.isShowSpeechTSS);
            if (!StringUtils.isEmpty(isShowSpeech) && isShowSpeech.equals("1")) {
                ttsEnabled = true;
            } else {
                ttsEnabled = false;
            }

            layoutVoice.setVisibility(View.GONE);
            // Registered before the WebView exists. A sticky StringBoolEvent delivered at
            // registration therefore finds mWebView null and is skipped by subFreshH5.
            EventBus.getDefault().register(this);

            // GSWebView subclass whose QR hook sends the decoded text to ScanQrUrlData with the
            // post_sid resource. A non-empty result list opens a chooser, and the chosen URL opens
            // in HomeServiceWebViewActivity without a share button; failures are only logged.
            mWebView = new GSWebView(this) {
                @Override
                public void onQrCodeDetected(String totalText, String filterText) {
                    String sid = NewsDetailActivity.this.activity.getResources().getString(R.string.post_sid);
                    NewsDetailActivity.this.ScanQrUrlData(sid, totalText, filterText, new RequestCallback<String>() {
                        @Override
                        public void onFail(String message) {
                            Logger.info("qrcode", "onFail：" + message);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(final String data) {
                            List<QRCodeBean.ListBean> qrUrlData = NewsDetailActivity.this.getScanQrJson2Str(data);
                            if (qrUrlData != null && qrUrlData.size() > 0) {
                                NewsDetailActivity.this.showScanDialog(NewsDetailActivity.this.activity, qrUrlData, new OnQrUrlSelectListener() {
                                    @Override
                                    public void onUrlSelected(String url) {
                                        Logger.info("qrcode", "ScanQrResult data:" + url);
                                        if (!StringUtils.isEmpty(url)) {
                                            Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("title", "");
                                            bundle.putBoolean("isShowShare", false);
                                            intent.putExtras(bundle);
                                            NewsDetailActivity.this.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            };
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);

            // onTouch returns false, so the listener never takes touches away from the page.
            mWebView.setOnTouchListener(this);
            // Maps screen density to a default zoom: low density uses CLOSE, high density (240
            // dpi) uses FAR, and every other density keeps MEDIUM.
            int dens = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (dens) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }
            WebSettings webSettings = mWebView.getSettings();
            // The template and the activity talk only through javascript: URLs and the tts_text
            // interface, so the page needs JavaScript.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultZoom(zoomDensity);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // Cached copies are used whenever present, even if expired; the network is used only
            // when nothing is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setDatabaseEnabled(true);
            // Web database and app cache both go under the app's files directory in "webcache".
            String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
            Logger.debug("cachePath", cacheDirPath);
            mWebView.getSettings().setDatabasePath(cacheDirPath);
            mWebView.getSettings().setAppCachePath(cacheDirPath);
            mWebView.getSettings().setAppCacheEnabled(true);
            mWebView.getSettings().getUserAgentString();
            mWebView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());

            Logger.debug(activityName, activityName + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Logger.debug("databasepath", mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);
            // From Lollipop up, http resources load inside https pages instead of being blocked.
            if (DeviceUtils.isLollipopOrAbove()) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            //（安全问题）禁止保存密码，移除系统默认注入的JS接口
            mWebView.getSettings().setSavePassword(false);
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            //使用宽屏
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);

            //处理文件下载的问题
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }
            });
            mWebView.setOnScrollChangeListener(new GSWebView.OnScrollChangeListener() {
                @Override
                public void onScrollChanged(WebView webView, int scrollX, int scrollYNew, int oldScrollX, int oldScrollY) {
                    // Keeps only the deepest offset. The logged ratio is offset divided by
                    // (content height × scale − view height); content 2000 at scale 1 in an 800 px
                    // view, scrolled to 600, logs 600/1200 = 0.5000.
                    if (scrollYNew > scrollY) {
                        scrollY = scrollYNew;
                        LogUtils.d("当前阅读量：" + new DecimalFormat("0.0000").format(scrollYNew / (mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight())));
                    }
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // When the page is fully loaded, network images are unblocked and the saved
                    // font size is applied. A stored index above 3 is clamped to 3, so "5" becomes
                    // "hg"; a missing or non-numeric value applies "md" and stores "1".
                    if (newProgress == 100) {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        Logger.debug(activityName, activityName + "-onProgressChanged-");
                        String curFontSize = mCache.getAsString("detailFontSize");
                        Logger.info("init data ", "" + curFontSize);
                        //首次设置字体大小默认为中号
                        if (!webBusy) {
                            if (StringUtils.isInteger(curFontSize)) {
                                int curFontSizeInt = Integer.parseInt(curFontSize);
                                if (curFontSizeInt >= fontSizeKeys.length) {
                                    curFontSizeInt = fontSizeKeys.length - 1;
                                }
                                zoomFont(fontSizeKeys[curFontSizeInt]);
                            } else {
                                zoomFont(fontSizeKeys[1]);
                                mCache.put("detailFontSize", "1");
                            }
                        }
                    }
                }

                //显示自定义视图
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // A page video going full screen first pauses the native player: in audio mode
                    // it toggles AudioService, otherwise it pauses read-aloud.
                    super.onShowCustomView(view, callback);
                    if (isAudioMode) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        pauseForPlayerSwitch();
                    }

                    AudioPlayerManager.setPlaying(false);
                    // If a full-screen view is already showing, the new one is refused at once
                    // through its callback.
                    if (fullScreenView != null) {
                        // 如果一个视图已经存在，那么立刻终止
                        callback.onCustomViewHidden();
                        return;
                    }
                    // The video view goes into fullVieoLayout and the article, bottom bar and
                    // status spacer are hidden; swipe-back is turned off so a swipe cannot close
                    // the screen mid-video.
                    setSwipeBackEnable(false);
                    if (fullVieoLayout.getVisibility() == View.GONE) {
                        fullVieoLayout.setVisibility(View.VISIBLE);
                    }
                    fullVieoLayout.addView(view);
                    fullScreenView = view;
                    fullVieoLayout.setVisibility(View.VISIBLE);
                    content_botom.setVisibility(View.GONE);
                    vNewsDetailContent.setVisibility(View.GONE);
                    isFullScreen = true;
                    // Tablets hide the system UI and set the full-screen window flag. On devices
                    // that need it, the navigation bar is painted black 500 ms later if the screen
                    // is then in landscape.
                    if (PadUtils.isPad(NewsDetailActivity.this)) {
                        //平板处理
                        ScreenUtils.hideSystemUI(getWindow().getDecorView());
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if (DeviceUtils.needsFullScreenDelay()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        //横屏全屏
                                        com.luck.picture.lib.immersive.NavBarUtils.setNavBarColor(NewsDetailActivity.this, Color.BLACK);
                                    }
                                }
                            }, 500L);
                        }

                    } else {
                        //手机处理
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }

                @Override
                public View getVideoLoadingProgressView() {
                    return super.getVideoLoadingProgressView();
                }

                //隐藏自定义视图
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    // Undoes onShowCustomView only when this activity entered full screen and
                    // still holds the view: it removes the view, shows the article and bottom bar
                    // again, clears the full-screen flag and re-applies the app's normal status
                    // bar style.
                    if (isFullScreen) {
                        setSwipeBackEnable(true);
                        if (null == fullScreenView) {
                            return;
                        } else {
                            fullScreenView.setVisibility(View.GONE);
                            fullVieoLayout.removeView(fullScreenView);
                            fullScreenView = null;
                            fullVieoLayout.setVisibility(View.GONE);
                            content_botom.setVisibility(View.VISIBLE);
                            vNewsDetailContent.setVisibility(View.VISIBLE);
                            isFullScreen = false;
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            CommonUtils.setFullScreen(NewsDetailActivity.this, true);
                            ScreenUtils.setStatusBarDarkText(NewsDetailActivity.this);
                        }
                    }
                }
            });

            mWebView.setWebViewClient(new AppWebViewClient(ReaderApplication.getInstace()
                    .getApplicationContext(), this) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    isPageFinished = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);
                    Logger.debug(activityName, activityName + "-onPageFinished-url-" + url);
                    commitDataShowAnalysis(columnFullName, "" + columnID);

                    initTtsView();

                    // The first-use tip, inflated in initViews under the same cache check, hides
                    // itself after 2000 ms unless the user taps it first.
                    String isFirst = mCache.getAsString("1");
                    if (!"1".equals(isFirst)) {
                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        uiHandler.postDelayed(hideTipsRunnable, 2000L);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.debug(activityName, activityName + "-onReceivedError-errorCode:" + errorCode);
                    Logger.debug(activityName, activityName + "-onReceivedError-description:" + description);
                    Logger.debug(activityName, activityName + "-onReceivedError-failingUrl:" + failingUrl);
                    // Any error other than ERROR_UNKNOWN replaces the article with the error
                    // layout, greyed in the grey theme; tapping that layout retries through
                    // loadData. ERROR_UNKNOWN goes to the base client.
                    if (errorCode != ERROR_UNKNOWN) {
                        loadFailed = true;
                        layoutError.setVisibility(View.VISIBLE);
                        int themeGray = themeData.themeGray;
                        if (themeGray == 1) {
                            GrayFilter.applyGrayscale(errorIv);
                        }

                        mWebView.setVisibility(View.GONE);
                        mLayoutNewDetal.setVisibility(View.GONE);
                    } else {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String targetUrl = url;
                    super.shouldOverrideUrlLoading(view, url);
                    Logger.info(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url.toString());

                    if (url.contains("image") && url.contains("index")) {
                        if (FastClickGuard.isFastClick()) {
                            return true;
                        }
                        //需要跳转图片
                        String[] params = url.split("=");
                        if (null != params && params.length >= 2) {
                            String value = params[1];
                            Intent intent = new Intent();
                            EventBus.getDefault().postSticky(new NewsDetailEvent(newsId, columnID, "from_event", newsTitle, Integer.parseInt(value), null));
                            intent.setClass(activity, ImageViewActivity.class);
                            activity.startActivity(intent);
                        }

                    } else if (url.contains("video") && url.contains("url=")) {
                        if (FastClickGuard.isFastClick()) {
                            return true;
                        }
                        //视频播放跳转
                        String[] params = url.split("=");
                        if (null != params && params.length >= 2) {
                            String value = params[1];

                            Logger.info("video", value);
                            Logger.info("video", value.substring(Math.max(0, value.indexOf("http"))));
                            Intent intent = new Intent();
                            intent.setClass(activity, VideoBraviZoViewActivity.class);
                            intent.putExtra("url", value);
                            startActivity(intent);
                        }

                    } else if (url.toLowerCase().contains("checkuserlogin")) {
                        //未登录
                        if (!readApp.isLogins) {
                            Intent intent = new Intent(activity, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                        } else {
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(activity, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            }
                        }
                        //把账号信息同步给页面
                        syncAccountToWeb();
                    } else if (url.contains("downfile")) {//下载操作
                        if (FastClickGuard.isFastClick()) {
                            return true;
                        }

                        String[] params = url.split("http:");
                        if (null != params && params.length >= 2) {
                            Logger.info("downfile", "downfile：" + params[1]);
                            String underLineStr = params[1];
                            try {
                                Uri uri = Uri.parse("http:" + underLineStr);
                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(i);
                            } catch (Exception e) {

                            }

                        } else {
                            params = url.split("https:");
                            if (null != params && params.length >= 2) {
                                Logger.info("downfile", "downfile：" + params[1]);
                                String underLineStr = params[1];
                                try {
                                    Uri uri = Uri.parse("https:" + underLineStr);
                                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(i);
                                } catch (Exception e) {

                                }

                            }

                        }
                        return true;
                    } else if (url.contains("clientplayvoice")) {
                        if (FastClickGuard.isFastClick()) {
                            return true;
                        }

                        //未同意隐私协议时先弹出隐私协议
                        if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                            showPrivacyDialog();
                            setmOnPrivacyClickListener(new OnPrivacyClickListener() {
                                @Override
                                public void onPrivacyClick(boolean agreed) {
                                    if (agreed) {
                                        //初始化TTS文字转语音SDK
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();
                                        speechSynthesizer = SpeechSynthesizer.createSynthesizer(activity, ttsInitListener);
                                        configTtsParams();
                                    } else {
                                        materialPrivacyDialog = null;
                                    }
                                }
                            });
                            return true;
                        } else {
                            // Switches the player bar to read-aloud: page media is paused, the bar
                            // shows the title with a running animation, and the audio progress bar
                            // is hidden because speech has no seek position.
                            AudioPlayerManager.setPlaying(false);
                            Logger.info("clientplayvoice", "clientplayvoice");
                            isAudioMode = false;
                            webBusy = true;
                            playVideoInWeb();
                            animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                            animationDrawable.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            voiceArticleTitle.setText(newsTitle);
                            layoutVoice.setVisibility(View.VISIBLE);
                            try {
                                audioProgressBar.setMax(0);
                                audioProgressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // When nothing is playing, isSpeaking is forced to false before
                            // ttsPlayController, so reading starts again from the first sentence
                            // even if an earlier run was paused midway.
                            if (!isTtsPlaying) {
                                isSpeaking = false;
                                if (audioBinder != null) {
                                    audioBinder.getService().pause();
                                }
                                webBusy = true;
                                ttsPlayController();
                            }
                        }

                    } else if (url.contains("clientplayaudio")) {
                        // The page's audio icon. Read-aloud is stopped, audio mode takes over, and
                        // the progress bar is shown, with a grey drawable in the grey theme.
                        AudioPlayerManager.setPlaying(false);
                        stopTts();
                        //点击音频播放icon
                        isAudioMode = true;
                        playVideoInWeb();
                        audioProgressBar.setVisibility(View.VISIBLE);
                        int themeGray = themeData.themeGray;
                        if (themeGray == 1) {
                            audioProgressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
                        }
                        // On first use, AudioService is started and bound; once connected, the
                        // activity registers as a listener and plays this article's 音频标题 and 音频文件
                        // from newsDetailResponse, so refreshView must already have run.
                        if (audioConnection == null) {
                            Intent audioIntent = new Intent(activity, AudioService.class);
                            AudioService.startAudioService(activity, audioIntent);
                            audioConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    audioBinder = (AudioService.AudioBinder) service;
                                    audioBinder.getService().addListener(NewsDetailActivity.this);
                                    AudioItem audioModel = new AudioItem(String.valueOf(newsId), newsDetailResponse.音频标题, newsDetailResponse.音频文件);
                                    audioBinder.getService().setAudioModel(audioModel);
                                    audioBinder.getService().play(String.valueOf(newsId), isAudioListState, audioDataList);
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {

                                }
                            };
                            bindService(audioIntent, audioConnection, BIND_AUTO_CREATE);
                        } else {
                            // Once bound, a tap on the article that is already loaded toggles play
                            // and pause; any other article replaces the service's model and starts
                            // playing.
                            if (null != audioBinder) {
                                if (audioBinder.getService().getAudioModel() != null
                                        && audioBinder.getService().getAudioModel().getId().equals(String.valueOf(newsId))) {
                                    audioBinder.getService().togglePlayPause();
                                } else {
                                    AudioItem audioModel = new AudioItem(String.valueOf(newsId), newsDetailResponse.音频标题, newsDetailResponse.音频文件);
                                    audioBinder.getService().setAudioModel(audioModel);
                                    audioBinder.getService().play(String.valueOf(newsId), isAudioListState, audioDataList);
                                }
                            }
                        }
                    } else if (url.contains("goappreciate://")) {
                        if (FastClickGuard.isFastClick()) {
                            return true;
                        }

                        // Appreciation links are handed to AccountHelper together with the
                        // screen's root layout.
                        AccountHelper helper = new AccountHelper(NewsDetailActivity.this,
                                findViewById(R.id.newsdetail_rl), NewsDetailActivity.this);
                        helper.handleAppreciateUrl(url);
                    } else if (url.contains("apppayment://")) {
                        if (FastClickGuard.isFastClick()) {
                            return true;
                        }

                        //检测是否登录
                        if (readApp.isLogins) {
                            if (null != getAccountInfo() && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(activity, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            }
                            showPayDialog();
                        } else {
                            Intent intent = new Intent(activity, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            bundle.putBoolean("isRedirectLogin", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));

                        }

                    } else if (url.contains("apparticalpaylist://")) {
                        if (FastClickGuard.isFastClick()) {
                            return true;
                        }

                        // Opens the paid-article popup only when none is open.
                        if (canShowPayPopup)
                            showPayPopup();
                    } else if (url.contains("showCommentPage")) {//跳转评论页面
                        gotoCommentActivity(false);
                    } else if (url.contains("openSubColumnDetail".toLowerCase())) {
                        //订阅号详情
                        Intent subIntent = null;
                        if (activity.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                            subIntent = new Intent(activity, SubDetailActivityK.class);
                        } else {
                            subIntent = new Intent(activity, NewSubDetailActivityK.class);
                        }
                        subIntent.putExtra("click_from", "service_h5");
                        subIntent.putExtra("cid", "" + newsDetailResponse.columnID);
                        subIntent.putExtra("logourl", logoUrl);
                        startActivity(subIntent);
                    } else {
                        if (FastClickGuard.isFastClick()) {
                            return true;
                        }
                        // Every other URL is parsed into its query parameters for the branches
                        // below.
                        final HashMap<String, String> maps = StringUtils.parseUrlParams(url);
                        Logger.debug(activityName, activityName + "-0000000-");
                        if (url.contains("audioInfo") || url.contains("detailsvd") || url.contains("activeInfo")
                                || url.contains("news_detail") || url.contains("special_detail")
                                || url.contains("live_detail") || url.contains("link_detail")) {

                            // The id is the text between "activeInfo/" (11 characters) and the
                            // next "_". For ".../activeInfo/57_x.html" it is "57"; a non-number
                            // becomes "0".
                            if (url.contains("activeInfo")) {
                                int start = url.indexOf("activeInfo/") + 11;
                                String activeId = url.substring(start, url.indexOf("_", start));
                                if (!StringUtils.isInteger(activeId)) {
                                    activeId = "0";
                                }
                                ArticleNavigator.openActivity(activity, -1, activeId, "2", columnFullName, sharePic);
                                return true;
                            }
                            //语音
                            if (url.contains("audioInfo")) {
                                Bundle audioBundle = new Bundle();
                                int start = url.indexOf("audioInfo/") + 10;
                                int end = url.indexOf("_" + getResources().getString(R.string.post_sid), start);
                                String audioIdStr = url.substring(start, end);
                                String[] audioIds = audioIdStr.split("_");
                                int audioNewsId = 0;
                                int audioID = 0;
                                if (audioIds.length >= 3) {
                                    audioNewsId = StringUtils.isInteger(audioIds[0]) ? Integer.valueOf(audioIds[0]) : 0;
                                    audioID = StringUtils.isInteger(audioIds[1]) ? Integer.valueOf(audioIds[1]) : 0;
                                }
                                audioBundle.putInt("ty", 22);
                                audioBundle.putInt("id", audioID);
                                audioBundle.putInt("aid", audioNewsId);
                                Intent audio = getActivityFromLinkType(audioBundle);
                                if (null != audio)
                                    startActivity(audio);
                                return true;
                            }
                            //视频
                            if (url.contains("detailsvd")) {
                                Bundle videoBundle = new Bundle();
                                int start = url.indexOf("detailsvd/") + 10;
                                int end = url.indexOf("_" + getResources().getString(R.string.post_sid), start);
                                String audioIdStr = url.substring(start, end);
                                String[] audioIds = audioIdStr.split("_");
                                int audioNewsId = 0;
                                int audioID = 0;
                                if (audioIds.length >= 2) {
                                    audioNewsId = StringUtils.isInteger(audioIds[0]) ? Integer.valueOf(audioIds[0]) : 0;
                                    audioID = StringUtils.isInteger(audioIds[1]) ? Integer.valueOf(audioIds[1]) : 0;
                                }
                                videoBundle.putInt("ty", 21);
                                videoBundle.putInt("id", audioNewsId);
                                Intent audio = getActivityFromLinkType(videoBundle);
                                if (null != audio)
                                    startActivity(audio);
                                return true;
                            }

                            //判断URL封装格式
                            if (!StringUtils.isEmpty(maps.get("aid"))) {
                                linkedNewsId = MapUtils.getInt(maps, "aid");
                            } else if (!StringUtils.isEmpty(maps.get("newsid"))) {
                                try {
                                    String newsIdStr = MapUtils.getString(maps, "newsid");
                                    String[] ss = newsIdStr.split("_");
                                    linkedNewsId = Integer.valueOf(ss[0]);
                                } catch (Exception e) {
                                    linkedNewsId = 0;
                                }
                            }
                            if (linkedNewsId == 0) {
                                return true;
                            }

                            // The linked article's JSON is fetched to learn its type. For
                            // news_detail links, type "2" and type "1" go to ArticleNavigator, and
                            // every other type opens a new instance of this activity with the
                            // linked id and the current column. Special, live and link detail
                            // pages go straight to ArticleNavigator.
                            RequestManager.getInstance().simpleGet(buildArticleUrl(linkedNewsId), new RequestCallback<String>() {
                                @Override
                                public void onFail(String message) {
                                    Logger.debug("dev_tag", "获取文章类型onFail");
                                }

                                @Override
                                public void onStart() {
                                    Logger.debug("dev_tag", "获取文章类型Start");
                                }

                                @Override
                                public void onSuccess(String data) {
                                    Logger.debug("dev_tag", "-newsID-" + newsId);
                                    HashMap maps = JSON.parseObject(data, HashMap.class);
                                    if (maps != null && maps.containsKey("articleType")) {
                                        String articleType = MapUtils.getString(maps, "articleType");
                                        if (url.contains("news_detail")) {
                                            if (articleType.equalsIgnoreCase("2")) {//图集
                                                ArticleNavigator.openArticle(activity, maps);
                                            } else if (articleType.equalsIgnoreCase("1")) {
                                                ArticleNavigator.openArticle(activity, maps, 0);
                                            } else {
                                                // The current presenter's key and id are also
                                                // pointed at the linked article before the new
                                                // screen opens.
                                                newsDetailPresenter.sourceKey = "";
                                                newsDetailPresenter.newsId = linkedNewsId;
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);
                                                bundle.putInt("news_id", linkedNewsId);
                                                bundle.putInt("column_id", columnID);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }

                                        } else if (url.contains("special_detail")) {
                                            ArticleNavigator.openArticle(activity, maps);
                                        } else if (url.contains("link_detail")) {
                                            ArticleNavigator.openArticle(activity, maps, articleType);
                                        } else if (url.contains("live_detail")) {
                                            ArticleNavigator.openArticle(activity, maps);
                                        }

                                    }
                                }
                            });

                            return true;
                        }

                        //广告详情
                        if (url.contains("adv_detail")) {
                            // adLinkType 1 overwrites this screen's newsId, leftImageUrl and
                            // newsTitle with the ad's values and opens the link detail screen
                            // built from them.
                            int adLinkType = MapUtils.getInt(maps, "adLinkType");
                            if (adLinkType == 1) {
                                newsId = MapUtils.getInt(maps, "aid");
                                leftImageUrl = MapUtils.getString(maps, "imgUrl");
                                newsTitle = MapUtils.getString(maps, "title");

                                openLinkDetailFromAd();
                            } else if (adLinkType == 2) {
                                // For adLinkType 2, types 6 and 3 use articleLinkID as the id and
                                // type 20 uses it as the aid; otherwise articleID fills both. With
                                // articleID 10 and articleLinkID 20, type 6 gives id 20 and aid
                                // 10, and type 20 gives id 10 and aid 20.
                                final int adArticleType = MapUtils.getInt(maps, "adArticleType");
                                int articleID = MapUtils.getInt(maps, "articleID");
                                int articleLinkID = MapUtils.getInt(maps, "articleLinkID");
                                int linkId = 0;
                                if (adArticleType == 6 || adArticleType == 3) {
                                    linkId = articleLinkID;
                                } else {
                                    linkId = articleID;
                                }

                                int aid = 0;
                                if (adArticleType == 20) {
                                    aid = articleLinkID;
                                } else {
                                    aid = articleID;
                                }

                                Bundle bundle = new Bundle();
                                bundle.putInt("id", linkId);
                                bundle.putInt("aid", aid);
                                bundle.putString("ti", MapUtils.getString(maps, "title"));
                                bundle.putInt("ty", adArticleType);
                                bundle.putString("link", url);
                                Intent intent = getActivityFromLinkType(bundle);
                                if (null != intent) {
                                    startActivity(intent);
                                }
                            }
                        } else if (url.contains("duiba")) {
                            Account account = ReaderApplication.getInstace().getAccountInfo();

                            // Mall links containing "detail" first ask MallPresenter for the real
                            // mall URL, passing the uid only when logged in; other mall links get
                            // "&uid=" appended whenever an account exists. Both open
                            // CreditActivity and install the static credit listener.
                            if (url.toLowerCase().contains("detail")) {
                                final Context context = activity;
                                final MallPresenter mallPresenter = new MallPresenter(new MallView() {
                                    @Override
                                    public void getHomeMallUrl(String mallUrl) {
                                        if (!StringUtils.isEmpty(mallUrl)) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, CreditActivity.class);
                                            intent.putExtra("url", mallUrl);
                                            context.startActivity(intent);
                                            initCreditActivity(context, NewsDetailActivity.this, "" + newsId);
                                        }
                                    }
                                });

                                if (ReaderApplication.getInstace().isLogins && null != account) {
                                    mallPresenter.fetchMallUrl("" + account.getUid(), url);
                                } else {
                                    mallPresenter.fetchMallUrl("", url);
                                }

                            } else {
                                if (null != account) {
                                    targetUrl = url + "&uid=" + account.getUid();
                                }
                                Intent intent = new Intent();
                                intent.putExtra("url", targetUrl);
                                Logger.info("duiba url", targetUrl);
                                intent.setClass(activity, CreditActivity.class);
                                initCreditActivity(activity, NewsDetailActivity.this, "" + newsId);
                                activity.startActivity(intent);
                            }

                        } else if (url.contains("xkyapp://appShare?")) {

                        } else {
                            Logger.debug(activityName, activityName + "-2222222-");
                            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {

                                // "xky_newpage=0" asks for the link to load in this same WebView
                                // rather than in a new screen.
                                if (url.contains("xky_newpage=0")) {
                                    webBusy = false;
                                    mWebView.loadUrl(url, WebViewUtils
                                            .getHeaders(mWebView.getUrl()));
                                    return true;
                                }

                                // Links whose file extension CommonUtils supports are handed to
                                // the system viewer.
                                if (!StringUtils.isEmpty(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                                    Uri uri = Uri.parse(url);
                                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(i);
                                } else if (activity.getResources().getBoolean(R.bool.isOpenIntentActivity)) {
                                    //判断是否是问答吧问题跳转
                                    if (url.contains("askPlusColumn")) {
                                        try {
                                            String resultstr = url.split("askPlusColumn\\?")[1];
                                            String id = resultstr.replace("newsid=", "");
                                            String newsId = id.split("_")[0];
                                            //跳转问答吧问答详情页
                                            Intent intent = new Intent(activity, AskBarPlusDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("news_id", Integer.parseInt(newsId));
                                            bundle.putString("news_title", "问答");
                                            intent.putExtras(bundle);
                                            activity.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logger.debug(activityName, activityName + "-3333333-");
                                            Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("columnName", newsTitle);
                                            bundle.putInt("fileId", newsId);
                                            bundle.putBoolean("isShowShare", true);
                                            bundle.putString("imageUrl", leftImageUrl);
                                            bundle.putString("newsAbstract", newsAbstract);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    } else if (url.contains("topicColumn")) {
                                        //新话题:跳转新话题详情页
                                        String urlNew2 = url.replace("?", "");

                                        try {
                                            String[] topicResults = urlNew2.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                                            String keywordJson = "{";
                                            String disscussId = "";
                                            String topicId = "";
                                            if (topicResults.length >= 3) {
                                                for (int i = 0; i < topicResults.length; i++) {
                                                    if (i == 1) {
                                                        int topicID = Integer.parseInt(topicResults[1]);
                                                        topicId = topicResults[1];
                                                        keywordJson = keywordJson + "topicDetailID:" + topicResults[1];
                                                    } else if (i == 2) {
                                                        int disscussTopicId = Integer.parseInt(topicResults[2]);
                                                        disscussId = topicResults[2];
                                                        keywordJson = keywordJson + "," + "discussID:" + topicResults[2] + "}";
                                                    }
                                                }
                                            } else {
                                                for (int i = 0; i < topicResults.length; i++) {
                                                    if (i == 1) {
                                                        int topicID = Integer.parseInt(topicResults[1]);
                                                        topicId = topicResults[1];
                                                        keywordJson = keywordJson + "topicDetailID:" + topicResults[1] + "}";
                                                    }
                                                }
                                            }

                                            NewColumn column = new NewColumn();
                                            column.keyword = keywordJson;

                                            if (topicResults.length >= 3) {
                                                Intent intentToPlus = new Intent(activity, TopicDiscussDetailFragmentActivity.class);
                                                Bundle bundleToPlus = new Bundle();
                                                bundleToPlus.putString("topicTitle", "话题");
                                                bundleToPlus.putString("topicID", topicId);
                                                bundleToPlus.putInt("discussID", Integer.parseInt(disscussId));
                                                bundleToPlus.putString("newsTitle", "话题");
                                                bundleToPlus.putString("columnFullName", "话题");
                                                bundleToPlus.putBoolean("isFromTopicDetail", true);
                                                intentToPlus.putExtras(bundleToPlus);
                                                activity.startActivity(intentToPlus);
                                            } else {
                                                column.linkUrl = urlNew2;
                                                column.columnID = columnID;
                                                Intent intentToPlus = new Intent(activity, TopicPlusColumnDetailActivity.class);
                                                Bundle bundleToPlus = new Bundle();
                                                bundleToPlus.putSerializable("column", column);
                                                bundleToPlus.putString("topicTitle", "话题");
                                                intentToPlus.putExtras(bundleToPlus);
                                                activity.startActivity(intentToPlus);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logger.debug(activityName, activityName + "-3333333-");
                                            Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", urlNew2);
                                            bundle.putString("columnName", newsTitle);
                                            bundle.putInt("fileId", newsId);
                                            bundle.putBoolean("isShowShare", true);
                                            bundle.putString("imageUrl", leftImageUrl);
                                            bundle.putString("newsAbstract", newsAbstract);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }

                                    } else {
                                        Logger.debug(activityName, activityName + "-3333333-");
                                        Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("columnName", newsTitle);
                                        bundle.putInt("fileId", newsId);
                                        bundle.putBoolean("isShowShare", true);
                                        bundle.putString("imageUrl", leftImageUrl);
                                        bundle.putString("newsAbstract", newsAbstract);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", newsTitle);
                                    bundle.putInt("fileId", newsId);
                                    bundle.putBoolean("isShowShare", true);
                                    bundle.putString("imageUrl", leftImageUrl);
                                    bundle.putString("newsAbstract", newsAbstract);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                    return true;
                }
            });

            // The first-use tip is inflated only until its flag is stored; tapping it hides it and
            // stores the flag, and hideFirstTips does the same after the delay.
            String isFirst = mCache.getAsString("1");
            if (!"1".equals(isFirst)) {
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }

            //TTS 设置
            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            ttsVoiceName = getResources().getString(R.string.tts_voice_name);
            // With read-aloud on, the synthesizer is created and configured up front, and the play
            // button is dimmed to 0.8 alpha.
            if (ttsEnabled) {
                this.tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                speechSynthesizer = SpeechSynthesizer.createSynthesizer(activity, ttsInitListener);
                configTtsParams();
            }

            //TTS 播放 添加JS接口回调
            mWebView.addJavascriptInterface(new TtsJsBridge(), "tts_text");

            flNewsDetailWebViewContaner.addView(mWebView);

            // A theme colour from the server config replaces the one held in themeData.
            if (null != ReaderApplication.getInstace().configresponse.theme.themeColor) {
                themeData.themeColor = readApp.configresponse.theme.themeColor;
            }

            // themeGray 0 with no colour is turned into 2, so the default theme colour branch
            // below is used instead of parsing an empty colour.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            int themeGray = themeData.themeGray;
            //底部色系
            if (themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
                GrayFilter.applyGrayscale(iconVoice);
            } else if (themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }

            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            //评论
            Bitmap original_bitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            Bitmap tintBitmap = DrawableUtils.tintBitmap(original_bitmap, dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(tintBitmap);
            commontBtn.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bitmapDrawable, bitmapDrawable, bitmapDrawable));
            //分享
            Bitmap original_bitmap_share = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap tintBitmap_share = DrawableUtils.tintBitmap(original_bitmap_share, dialogColor);
            BitmapDrawable bitmapDrawable_share = new BitmapDrawable(tintBitmap_share);
            shareBtn.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bitmapDrawable_share, bitmapDrawable_share, bitmapDrawable_share));
        }


        private void openLinkDetailFromAd() {
            // Opens the link detail screen with the fields that the ad branch just overwrote, as
            // article type "8" with comments open.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activity.startActivity(intent);
        }

        /**
         * Expects layout_firsttips to have been inflated by initViews under the same first-use
         * check. It also cancels a pending delayed hide, so a manual call and the timer do not
         * both run.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            uiHandler.removeCallbacks(hideTipsRunnable);
        }

        @Override
        protected void initData() {
            // The spinner shows and the content hides until onPageFinished reverses both.
            setLoading(true);
            showContentLayout(false);
            if (commentCount > 0) {
                commentNumTV.setText("" + commentCount);

            }

            // The comment count is shown only when it is above 0 and the isShowDiscussCount
            // resource is "1".
            commentNumTV.setVisibility((commentCount <= 0 || !"1".equals(getResources().getString(R.string.isShowDiscussCount)))
                    ? View.GONE : View.VISIBLE);
            // The points behaviour report is skipped for audio articles; the read mark and share
            // info are set for every article before loading.
            if (!isAudio) {
                commitJifenUserBehavior(newsId);
            }

            markReadStatus(newsId);
            ShareManager2.getInstance(activity).setArticleInfo("" + newsId, "0", "3");

            loadData();

        }

        @Override
        public void leftMoveEvent() {
            // A left swipe opens the comment list unless comments are closed.
            if (discussClosed != 1) {
                gotoCommentActivity(false);
            }
        }

        /**
         * The presenter is created on first load and reused on retry; each call asks again for the
         * template, the stat counts and the article.
         */
        public void loadData() {
            if (newsDetailPresenter == null) {
                newsDetailPresenter = new NewsDetailPresenter(columnID, newsId, columnUrl, articleVersion);
                newsDetailPresenter.setView(this);
            }
            newsDetailPresenter.checkTemplate();
            newsDetailPresenter.loadArticleStatCount(String.valueOf(newsId));
            newsDetailPresenter.loadArticle(newsId, columnID);
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            String separator = File.separator;
            // Leaving by the back key deletes article.js from the local template folder; a failed
            // delete is ignored.
            String filePath = String.valueOf(ReaderApplication.getInstace().getFilesDir()) + separator + "FounderReader" + separator + "localClientTemplate/android";
            Logger.info("folderName: ", filePath + "/article.js");
            try {
                File fileC = new File(filePath + "/article.js");
                boolean del = fileC.delete();
                Logger.info("delete", "" + del);
            } catch (Exception e) {
            }
            finish();
        }

        @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise,
                R.id.img_detail_praise_cancle, R.id.tv_detail_tts_play_pause_resume, R.id.icon_iv_voice, R.id.voice_layout_controller,
                R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle})
        public void onClick(View v) {
            // Taps that FastClickGuard reports as too close together are dropped for every button
            // in this handler.
            if (FastClickGuard.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                // 点击底部发布评论按钮
                case R.id.img_btn_comment_publish:
                    gotoCommentActivity(true);
                    break;
                // 查看评论
                case R.id.img_btn_commont_viewer:
                    gotoCommentActivity(false);
                    break;
                // 收藏
                case R.id.img_btn_detail_collect:
                    collectOperator(true);
                    break;
                // 取消收藏
                case R.id.img_btn_detail_collect_cancle:
                    collectOperator(false);
                    break;
                // 点击分享
                case R.id.img_btn_detail_share:
                    shareShow();
                    break;
                // 点赞
                case R.id.img_detail_praise:
                    // Praise posts only while not already praised; the cancel button sends false,
                    // which only shows the already-praised toast.
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    priseOperator(false);
                    break;
                // 加载失败后点击重新加载
                case R.id.layout_error:
                    // Retry after a load error: the spinner returns, the error hides and all three
                    // requests run again.
                    setLoading(true);
                    loadFailed = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.lldetail_back:
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                    break;
                // The dedicated read-aloud button shows the player bar before toggling.
                case R.id.tv_detail_tts_play_pause_resume:
                    layoutVoice.setVisibility(View.VISIBLE);
                    ttsPlayController();
                    break;
                case R.id.icon_iv_voice:
                    // In audio mode the tap toggles the service. In read-aloud mode the icon is
                    // switched first while speech is under way (playing shows the play icon and
                    // stops the animation), then ttsPlayController pauses, resumes or starts.
                    if (isAudioMode) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        if (newsDetailResponse != null && ttsInitialized && isSpeaking) {
                            if (isTtsPlaying) {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }
                    break;
                case R.id.voice_tv_acticletitle:
                    // Tapping the title does nothing when the service is already playing this
                    // article. Otherwise the map is built once from AudioService.currentAudio and
                    // kept, so later taps reuse it.
                    if (audioBinder != null && (audioBinder.getService().getAudioModel() != null) && (audioBinder.getService().getAudioModel() != null) && (audioBinder.getService().getAudioModel().getId().equals("" + newsId))) {
                        return;
                    }
                    Logger.info("voiceArticleClick ", "" + newsId);
                    if (audioInfoMap == null && AudioService.currentAudio != null) {
                        audioInfoMap = new HashMap<String, String>();
                        audioInfoMap.put("countPraise", "" + AudioService.currentAudio.countPraise);
                        audioInfoMap.put("fileID", "" + AudioService.currentAudio.fileId);
                        audioInfoMap.put("title", "" + AudioService.currentAudio.title);
                        audioInfoMap.put("abstract", "" + AudioService.currentAudio.attAbstract);
                        audioInfoMap.put("version", "" + AudioService.currentAudio.version);
                        audioInfoMap.put("countPraise", "" + AudioService.currentAudio.countPraise);
                        audioInfoMap.put("countPraise", "" + AudioService.currentAudio.countPraise);
                        audioInfoMap.put("音频文件", "" + AudioService.currentAudio.音频文件);
                        audioInfoMap.put("voiceTitle", "" + AudioService.currentAudio.音频标题);
                        if (AudioService.currentAudio.getRelated() != null) {
                            audioInfoMap.put("articleType", "0");
                        }
                    }
                    onClickArticleTitle(audioInfoMap);
                    break;
                // 播放暂停
                case R.id.voice_layout_controller_play_pause:
                    // Page media is paused before the bar's play or pause toggle so both never
                    // sound at once.
                    playVideoInWeb();
                    if (isAudioMode) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        if (newsDetailResponse != null && ttsInitialized && isSpeaking) {
                            if (isTtsPlaying) {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }
                    break;
                // 关闭播放条
                case R.id.voice_layout_controller:
                    // Closing the bar dismisses the audio service in audio mode, or hides the bar
                    // and stops read-aloud otherwise.
                    if (isAudioMode) {
                        if (audioBinder != null) {
                            audioBinder.getService().dismiss();
                        }
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                    break;
                default:
                    break;
            }
        }

        private void playVideoInWeb() {
            // Calls the page's videoAudioPlayOne(1). It runs whenever native audio or read-aloud
            // starts or toggles, so page media and native playback do not overlap.
            if (mWebView != null) {
                mWebView.loadUrl("javascript: videoAudioPlayOne(1)", WebViewUtils
                        .getHeaders(mWebView.getUrl()));
            }
        }

        public void onClickArticleTitle(HashMap<String, String> map) {
            // Chooses the ArticleNavigator overload by type. Types 0, 1 and 7 pass the column id,
            // types 2, 3 and 6 pass only the map, and types 4 and 8 pass the type string. A type 4
            // entry with a non-empty value under commentTimeKey goes to the map-only call. Any
            // other type does nothing.
            String articleType = MapUtils.getString(map, "articleType");
            if (map == null) return;
            int colID = columnID;
            String commentTitle = map.get(commentTimeKey);
            if (articleType.equalsIgnoreCase("4") && (commentTitle != null && !"null".equalsIgnoreCase(commentTitle)
                    && commentTitle.length() > 0)) {
                ArticleNavigator.openArticle(activity, map);
            } else if (articleType.equalsIgnoreCase("0")) {
                ArticleNavigator.openArticle(activity, map, colID);
            } else if (articleType.equalsIgnoreCase("2")) {
                ArticleNavigator.openArticle(activity, map);
            } else if (articleType.equalsIgnoreCase("1")) {
                ArticleNavigator.openArticle(activity, map, colID);
            } else if (articleType.equalsIgnoreCase("3")) {
                ArticleNavigator.openArticle(activity, map);
            } else if (articleType.equalsIgnoreCase("4")) {
                ArticleNavigator.openArticle(activity, map, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                ArticleNavigator.openArticle(activity, map);
            } else if (articleType.equals("7")) {
                ArticleNavigator.openArticle(activity, map, colID);
            } else if (articleType.equals("8")) {
                ArticleNavigator.openArticle(activity, map, articleType);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            // Orientation changes have no handling here beyond the base class.
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE://横屏
                    break;
                case Configuration.ORIENTATION_PORTRAIT://竖屏
                    break;
            }
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            Logger.info("newsDetailService", "newsDetailService:" + debugFlag);
            try {
                // When the tracker is waiting to restart and was tracking this article, column
                // stay timing resumes.
                if (EventTracker.TrackingState.restartPending && EventTracker.TrackingState.newsId == newsId) {
                    EventTracker.getInstance(readApp).resumeColumnStay("文章详情页");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With isOpenForce on, a news_page_view event is sent as JSON. Start 1000 and end 1090
            // report a duration of 90 seconds.
            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                if (analyticsPresenter == null) {
                    analyticsPresenter = new StatPresenter();
                }
                long endTimeSec = System.currentTimeMillis() / 1000L;
                String msg = "{\"news_id\":\"" + newsId +
                        "\",\"news_view_start\":\"" + startTimeSec +
                        "\",\"news_view_duration_end\":\"" + endTimeSec +
                        "\",\"news_view_duration\":\"" + (endTimeSec - startTimeSec) + "\"}";
                final String eventType = "news_page_view";
                analyticsPresenter.reportEvent(eventType, msg);
            }
            if (null != newsDetailPresenter) {
                newsDetailPresenter.cancelRequests();
            }
            // The app-wide audio data is cleared only when this screen was not in audio mode.
            if (!isAudioMode) {
                readApp.audioMapData = null;
            }

            // Teardown order: destroy the WebView, stop and destroy the synthesizer, report the
            // back event, drop the audio listener and unbind, unregister from EventBus, and stop
            // the service started in initViews.
            onDestroyWebView(flNewsDetailWebViewContaner, mWebView);
            if (null != speechSynthesizer) {
                stopTts();
                try {
                    speechSynthesizer.stopSpeaking();
                    speechSynthesizer.destroy();
                } catch (Exception e) {
                }
            }
            commitDataBackAnalysis(columnFullName, "" + columnID);

            if (null != audioConnection) {
                if (audioBinder != null) {
                    audioBinder.getService().removeListener(this);
                }
                audioBinder = null;
                unbindService(audioConnection);
            }

            EventBus.getDefault().unregister(this);
            //停止服务
            Intent newsDetailService = new Intent(this, NewsDetailService.class);
            stopService(newsDetailService);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // When fromGetui is true the back key is consumed and routed to fromGetuiFinish.
            if ((fromGetui) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                fromGetuiFinish();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        @OnTouch(R.id.voice_layout_touch)
        public boolean onTouchEvent(View view) {
            return true;
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Speech is paused whenever the screen leaves the foreground.
            pauseForPlayerSwitch();
            try {
                // Reading progress is "1" when the page scrolls less than 10 px or the reader is
                // within 10 px of the bottom; otherwise it is scrollY over the scrollable height.
                // With content 3000 at scale 1 in a 1000 px view, a scroll of 500 gives "0.2500"
                // and a scroll of 1995 gives "1".
                if ((int) (mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight()) < 10
                        || (int) (mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight() - scrollY) < 10) {
                    readingProgress = "1";
                } else {
                    readingProgress = new DecimalFormat("0.0000").format(scrollY / (mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight()));
                }
                EventTracker.getInstance(readApp).trackPageStay(false, "" + newsId, "" + columnID, columnFullName, newsTitle, columnLink, "" + readingProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Speech that is under way but paused is resumed, which picks up the pause made by
            // onPause.
            if (isSpeaking && !isTtsPlaying) {
                resumeTts();
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
            // When no speech is under way, the screen binds to AudioService once. If the service
            // holds a model with a non-empty title, audio mode turns on and restoreState brings
            // back its player state.
            if (!isSpeaking) {
                if (null == audioConnection) {
                    Intent audioIntent = new Intent(activity, AudioService.class);
                    AudioService.startAudioService(activity, audioIntent);
                    audioConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {

                            audioBinder = (AudioService.AudioBinder) service;
                            audioBinder.getService().addListener(NewsDetailActivity.this);
                            if (audioBinder.getService().getAudioModel() != null
                                    && !"".equalsIgnoreCase(audioBinder.getService().getAudioModel().getTitle())) {
                                Logger.info("layoutVoice visible", "onPageFinished" + audioBinder.getService().getAudioModel().getTitle() + "A");
                                isAudioMode = true;
                                audioBinder.getService().restoreState();
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                        }
                    };
                    bindService(audioIntent, audioConnection, BIND_AUTO_CREATE);
                } else {
                    if (audioBinder != null && audioBinder.getService().getAudioModel() != null
                            && !"".equalsIgnoreCase(audioBinder.getService().getAudioModel().getTitle())) {
                        Logger.info("layoutVoice visible", "onPageFinished" + audioBinder.getService().getAudioModel().getTitle() + "A");
                        isAudioMode = true;
                        audioBinder.getService().restoreState();
                    }
                }
            }


            EventTracker.getInstance(readApp).trackPageStay(true, "" + newsId, "" + columnID, columnFullName, newsTitle, columnLink, "");
        }

        public void gotoCommentActivity(boolean saveInput) {
            Intent intent = new Intent();
            // Logged-out users go to login unless anonymous comments are allowed. Accounts with
            // uType above 0 and no mobile go to phone binding when binding is required. All others
            // open comments, where saveInput becomes isInput so the input opens directly.
            if (!readApp.isLogins && !activity.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                intent.setClass(activity, NewLoginActivity.class);
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
            } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(activity, NewRegisterActivity2.class);
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                intent.setClass(activity, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", saveInput);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType", 0);
                bundle.putInt("articleType", 0);
                bundle.putString("columnFullName", columnFullName);
                intent.putExtras(bundle);
            }

            startActivity(intent);
        }

        @Override
        public void refreshView(Object data) {
            // A presenter callback with the article response. The appreciation defaults and
            // discussClosed are taken from it.
            if (null != data) {
                newsDetailResponse = (NewsDetailResponse) data;
                praiseAmount = newsDetailResponse.praiseAmount;
                praiseDescription = newsDetailResponse.praiseDescription;
                discussClosed = newsDetailResponse.discussClosed;
            }
            // Only when the launch carried no abstract does the response fill the abstract,
            // falling back to share text built from string resources, and the title is replaced as
            // well.
            if (StringUtils.isEmpty(newsAbstract) && null != newsDetailResponse) {
                newsAbstract = newsDetailResponse.attAbstract;
                if (newsAbstract == null || newsAbstract.toString().equals("")) {
                    newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
                }
                newsTitle = newsDetailResponse.title;
                Logger.info("refreshView 1 newsTitle ", newsTitle);
            }


            String filePath = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            //特殊处理指定文章类型
            if (!StringUtils.isEmpty(articleType) && articleType.equals("65")) {
                templateUrl = filePath + "food_template.html";
            } else if (!StringUtils.isEmpty(articleType) && articleType.equals("70")) {
                templateUrl = filePath + "content_template_gift.html";
            } else {
                Account account = getAccountInfo();
                String userInfoStr = "";
                if (null != account) {
                    // With an account, uid and uname (empty when there is no full name) are added
                    // to the query.
                    userInfoStr = "&uid=" + account.getUid() + "&uname=" + (StringUtils.isEmpty(account
                            .getFullName()) ? "" : account.getFullName());
                }
                String netWorkStatus = "no";
                if (NetworkUtils.isWifiConnected(activity)) {
                    netWorkStatus = "WIFI";
                }
                // The leading character of themeColor is dropped, so "#FF3300" is sent as
                // "FF3300".
                String placeVoiceThemeColor = "";
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    placeVoiceThemeColor = themeData.themeColor.substring(1, themeData.themeColor.length());
                }
                String resultStr = activity.getString(R.string.isShowSpeechTSS);
                boolean isInstalledWeixin = AppUtils.isAppInstalled(activity, "com.tencent.mm");
                boolean isInstalledQQ = AppUtils.isAppInstalled(activity, "com.tencent.mobileqq");

                // Two install flags joined by a comma, so "1,0" means only the first app is
                // installed.
                String thirdType = (isInstalledWeixin ? "1" : "0") + "," + (isInstalledQQ ? "1" : "0");
                String bUrl = URLEncoder.encode((ServerConfig.getInstance().getBaseUrl() + "/api/").replace("/api/", ""));
                templateUrl = filePath + "news_detail.html?" + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                        + "&cid=" + columnID + "&isactive=" + isActive + "&showvoice=" + resultStr + "&netStatus=" + netWorkStatus
                        + userInfoStr + "&deviceID=" + PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext())
                        + "&themeColor="
                        + placeVoiceThemeColor
                        + "&themeGray=" + themeData.themeGray
                        + "&placeVoice=" + themeData.placeVoice + (StringUtils.isEmpty(getResources().getString(R.string.font_name)) ? ""
                        : "&fontName=" + getResources().getString(R.string.font_name)) + "&thirdType=" +
                        thirdType + "&baseUrl=" +
                        bUrl;
            }
            if (isAudio) {
                // Audio articles also pass the cover ratio read from the launch extras.
                templateUrl += "&audioImageScale=" + audioRatio;
            }
            Logger.info("TEMPLATE_URL", "" + templateUrl);

            mWebView.loadUrl(templateUrl, WebViewUtils.getHeaders(mWebView.getUrl()));

        }

        @Override
        public void rightMoveEvent() {
            // A right swipe closes the screen, through fromGetuiFinish when fromGetui is true.
            if (fromGetui) {
                fromGetuiFinish();
            } else {
                finish();
            }
        }

        public void setNewsSimpleDetail(NewsSimpleDetail newsSimpleDetail) {
            // Copies title, image, id and column from the summary; a null summary is stored and
            // nothing else changes.
            this.newsSimpleDetail = newsSimpleDetail;
            if (newsSimpleDetail != null) {
                this.newsTitle = newsSimpleDetail.title;
                this.leftImageUrl = newsSimpleDetail.pic1;
                this.newsId = newsSimpleDetail.fileID;
                this.columnID = newsSimpleDetail.columnID;
            }
        }


        @Override
        public void setAudioProgressBar(int percent) {
            // Progress from the audio service is shown only in audio mode, so read-aloud never
            // moves the bar.
            if (isAudioMode) {
                audioProgressBar.setProgress(percent);
            }
        }

        @Override
        public void setAudioProgressBarMax(int max) {
            audioProgressBar.setMax(max);
        }

        @Override
        public void setPlayerPause(boolean isPlay) {
            // Audio playback state from the service always forces audio mode. The page receives an
            // AudioDurationEvent with flag 1. When playing, isCurPlaying is true and the duration
            // is AudioService.duration only if the service's model is this article. When paused,
            // isCurPlaying is false and the duration is "0" for this article. Both branches expect
            // the service's model to be set.
            isAudioMode = true;
            if (isPlay) {
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.start();
                isPlayerActive = true;
                AudioDurationEvent event = new AudioDurationEvent();
                event.flag = 1;
                if (audioBinder != null && !audioBinder.getService().getAudioModel().getId().equals("" + newsId)) {
                    event.isCurPlaying = false;
                    event.duration = "0";
                } else {
                    event.isCurPlaying = true;
                    event.duration = AudioService.duration;
                }
                updateAudioTime(event);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else {
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.stop();
                isPlayerActive = false;
                AudioDurationEvent event = new AudioDurationEvent();
                event.flag = 1;
                event.isCurPlaying = false;

                if (audioBinder != null && audioBinder.getService().getAudioModel().getId().equals("" + newsId)) {
                    event.duration = "0";
                } else {
                    event.duration = AudioService.duration;
                }
                updateAudioTime(event);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        /**
         * 把音频播放状态同步给页面
         */
        private void updateAudioTime(final AudioDurationEvent event) {
            // Posts to the UI thread and calls the page's audioContrl with the serialized event.
            // It skips when there is no WebView or URL and, from Jelly Bean MR1 up, when the
            // activity is already destroyed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.info("loadHtmlAudioTime", "load start");
                    if (mWebView != null && mWebView.getUrl() != null) {
                        if (DeviceUtils.isJellyBeanMr1OrAbove()) {
                            if (!isDestroyed()) {
                                webBusy = false;
                                mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(event) + "')",
                                        WebViewUtils.getHeaders(mWebView.getUrl()));
                                Logger.info("loadHtmlAudioTime", "load end");
                            }
                        } else {
                            webBusy = false;
                            mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(event) + "')",
                                    WebViewUtils.getHeaders(mWebView.getUrl()));
                            Logger.info("loadHtmlAudioTime", "load end");
                        }
                    }
                }
            });
        }

        /**
         * 把登录账号信息同步给页面
         */
        private void syncAccountToWeb() {
            // Pushes the account to the page in two calls: clientCallHtml with name, mobile and
            // uid, then postUserInfo with the encoded user record. Each call first checks
            // isTemplatePage, so only the local template receives account data; with no account
            // nothing is sent.
            final Account account = getAccountInfo();
            if (account != null) {
                final String fullName = StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName();
                final String mobile = account.getMobile();
                final int uid = account.getUid();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTemplatePage()) {
                            return;
                        }
                        webBusy = false;
                        Logger.info("newsdetail runOnUiThread:", fullName + " : " + mobile + " : " + uid);
                        // Name and mobile are escaped for single-quoted script strings; a null
                        // value appears in the script as the word null.
                        mWebView.loadUrl("javascript: clientCallHtml('" + escapeJsString(fullName) + "','" + escapeJsString(mobile) + "','"
                                + uid + "')", WebViewUtils.getHeaders(mWebView.getUrl()));
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTemplatePage()) {
                            return;
                        }
                        webBusy = false;
                        String aesToMd5Pwd = Account.getAesToMd5Pwd(activity);
                        mWebView.loadUrl("javascript: postUserInfo('" + escapeJsString(Account.getPostUserInfo(account, aesToMd5Pwd)) + "')",
                                WebViewUtils.getHeaders(mWebView.getUrl()));
                    }
                });
            }
        }

        /**
         * 当前页面是否为本地文章模板
         */
        private boolean isTemplatePage() {
            String currentUrl = mWebView != null ? mWebView.getUrl() : null;
            String templateBase = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            return currentUrl != null && currentUrl.startsWith(templateBase);
        }

        /**
         * 转义放入JS单引号字符串的内容
         */
        private static String escapeJsString(String value) {
            // Returns null for null and otherwise defers to WebViewUtils.escapeJsString.
            if (value == null) {
                return null;
            }
            return WebViewUtils.escapeJsString(value);
        }

        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsDetailEvent event) {
            // An event asking for account sync pushes the account to the page. Any other event,
            // including null, checks whether the logged-in account still needs phone binding and
            // opens that screen if so.
            if (null != event && event.syncAccount) {
                syncAccountToWeb();
            } else {
                Account account = getAccountInfo();
                if (account != null && account.getuType() > 0) {
                    Intent intent = new Intent();
                    if (getResources().getString(R.string.isMustBingPhone).equals("1") && StringUtils.isEmpty(account.getMobile())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                }
            }
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subFreshH5(EventMessages.StringBoolEvent event) {
            // A sticky event is also delivered at registration with the last one posted. A true
            // flag asks the page to run subChangeTog.
            if (event.flag && (null != mWebView)) {
                webBusy = false;
                mWebView.loadUrl("javascript: subChangeTog()", WebViewUtils.getHeaders(mWebView.getUrl()));
            }
        }

        @Override
        public void getArticle(HashMap map) {
            // Presenter callback with the raw article map. Non-empty shareClosed, thumbsClosed and
            // articleType values are read as Integer. Each closed block is hidden and counted: one
            // hidden block shows the first spacer, two show both, so the remaining buttons keep
            // their spacing.
            if (null != map) {
                Object shareClosedObj = map.get("shareClosed");
                Object thumbsClosedObj = map.get("thumbsClosed");
                Object articleTypeObj = map.get("articleType");
                if (null != shareClosedObj && !"".equalsIgnoreCase((shareClosedObj).toString())) {
                    shareClosed = (Integer) map.get("shareClosed");
                }
                if (null != thumbsClosedObj && !"".equalsIgnoreCase((thumbsClosedObj).toString())) {
                    thumbsClosed = (Integer) map.get("thumbsClosed");
                }

                if (null != articleTypeObj && !"".equalsIgnoreCase((articleTypeObj).toString())) {
                    articleType = "" + ((Integer) articleTypeObj).intValue();
                }
                int flag = 0;
                if (shareClosed == 1) {
                    flag++;
                    share_parent_layout.setVisibility(View.GONE);
                }
                if (thumbsClosed == 1) {
                    flag++;
                    layout_praise.setVisibility(View.GONE);
                }
                if (1 == flag) {
                    blank_view1.setVisibility(View.VISIBLE);
                } else if (2 == flag) {
                    blank_view1.setVisibility(View.VISIBLE);
                    blank_view2.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void showAudio(String title) {
            // Shows the player bar in audio mode with the given title.
            isAudioMode = true;
            voiceArticleTitle.setText(title);
            layoutVoice.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Never consumes touches, so the WebView handles them normally.
            return false;
        }

        /**
         * Methods the page calls through the tts_text name. JavascriptInterface calls arrive on a
         * WebView background thread, so each method posts to the UI thread before touching the
         * sentence lists.
         */
        public class TtsJsBridge {

            /**
             * JS回调接口,获取文章在web中显示的内容,无格式，使用"&&"分隔
             */
            @JavascriptInterface
            public void getTTSText(final String s) {
                // Splits the text on "&&" into paragraphs, then each paragraph on the punctuation
                // class, and re-attaches the marks in the order they were found. "A。B？C" gives
                // "A。", "B？" and "C". Trimmed non-empty sentences are appended to ttsSentenceList
                // with their paragraph index, and non-empty paragraphs to ttsContentList.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug(activityName, activityName + "-get Js TTS Text-" + s);
                        String regEx = "[;。？！?!]";
                        Pattern p = Pattern.compile(regEx);
                        //以&&为单位分段
                        ttsTexts = s.split("&&");
                        for (int i = 0; i < ttsTexts.length; i++) {
                            String str = ttsTexts[i];
                            //split和matcher重新组装语句数组
                            Logger.debug(activityName, activityName + "-str---------tts:" + str);
                            Matcher m = p.matcher(str);
                            String[] array = p.split(str);
                            if (array.length > 0) {
                                for (int j = 0; j < array.length; j++) {
                                    if (m.find()) {
                                        array[j] = array[j] + m.group();
                                    }
                                }
                            }

                            for (int singleIndex = 0; singleIndex < array.length; singleIndex++) {
                                String strttsSingle = null;
                                if (array[singleIndex] != null) {
                                    strttsSingle = array[singleIndex].trim();
                                }
                                if (strttsSingle != null && !StringUtils.isEmpty(strttsSingle.trim())) {
                                    Logger.debug(activityName, activityName + "-strttsSingle------:" + strttsSingle);
                                    TtsSentenceBean ttsSentenceBean = new TtsSentenceBean("" + i, strttsSingle);
                                    ttsSentenceList.add(strttsSingle);
                                    ttsSentenceBeans.add(ttsSentenceBean);
                                }
                            }

                            if (!StringUtils.isEmpty(str)) {
                                Logger.debug(activityName, activityName + "-strtts:" + str);
                                ttsContentList.add(str);
                            }
                        }
                        for (String content : ttsContentList) {
                            Logger.debug(activityName, activityName + "-tts-content:" + content);
                        }
                    }
                });
            }


            /**
             * JS回调接口,获取文章在web中显示的内容,无格式
             */
            @JavascriptInterface
            public void getTTSTextNew(final String[] s) {
                // Appends each array element as-is to both lists without trimming; blank entries
                // are skipped later by speakNextSentence. A null or empty array adds nothing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug(activityName, activityName + "-get Js TTS Text-" + s);
                        if (s != null && s.length > 0) {
                            for (int index = 0; index < s.length; index++) {
                                ttsContentList.add(s[index]);
                                ttsSentenceList.add(s[index]);
                            }
                        }
                    }
                });
            }

            /**
             * JS控制播放器暂停
             */
            @JavascriptInterface
            public void pauseTtsPlay() {
                // The page asks the native player to stop. pendingTtsPause forces
                // pauseForPlayerSwitch to pause speech; in audio mode the service is toggled
                // instead.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AudioPlayerManager.setPlaying(false);
                        pendingTtsPause = true;
                        if (isAudioMode) {
                            if (audioBinder != null) {
                                audioBinder.getService().togglePlayPause();
                            }
                        } else {
                            pauseForPlayerSwitch();
                        }
                    }
                });
            }
        }

        private void loadTtsText() {
            // The injected script waits 2000 ms, copies #doc-content-div without its video boxes,
            // splits the text at each ideographic full stop and passes the pieces to
            // getTTSTextNew, or null on error. KitKat and above use evaluateJavascript, and older
            // versions load it as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript("function doGetTTSTextNew() {\n    try {\n        setTimeout(function () {\n            var wer = $('#doc-content-div').clone().find('.new-detail-video-box').remove().end().text().split('\u3002');\n            tts_text.getTTSTextNew(wer || null);\n        }, 2000)\n    } catch (e) {\n        tts_text.getTTSTextNew(null)\n    }\n}\ndoGetTTSTextNew();",
                        null);
            } else {
                webBusy = false;
                String js = "javascript:" +
                        "function doGetTTSTextNew() {\n    try {\n        setTimeout(function () {\n            var wer = $('#doc-content-div').clone().find('.new-detail-video-box').remove().end().text().split('\u3002');\n            tts_text.getTTSTextNew(wer || null);\n        }, 2000)\n    } catch (e) {\n        tts_text.getTTSTextNew(null)\n    }\n}\ndoGetTTSTextNew();";
                mWebView.loadUrl(js, WebViewUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * 初始化tts view以及页面内容
         */
        private void initTtsView() {
            // The read-aloud button stays hidden in both branches, and text is requested only when
            // read-aloud is enabled. ttsInitialized ends up true either way, and this runs again
            // on every page finish.
            ttsInitialized = false;
            if (ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);
                loadTtsText();
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            ttsInitialized = true;
        }

        /**
         * 控制TTS播放/暂停
         */
        public void ttsPlayController() {
            // Does nothing before the article response and page text are ready. While speaking it
            // pauses or resumes; otherwise it starts from the first sentence if any exist, and
            // with no sentences it hides the bar, stops and tells the user there is nothing to
            // read.
            if (newsDetailResponse != null && ttsInitialized) {
                if (isSpeaking) {
                    if (isTtsPlaying) {
                        Logger.debug(activityName, activityName + "--tts - pause");
                        pauseTts();
                    } else {
                        Logger.debug(activityName, activityName + "--tts - resume");
                        resumeTts();
                    }
                } else {
                    Logger.debug(activityName, activityName + "--tts - start paly");
                    ttsIndex = 0;
                    if (ttsIndex >= 0 && ttsIndex <= (ttsSentenceList.size()) && ttsSentenceList.size() > 0) {
                        Logger.debug(activityName, activityName + ",currentTTSContent:" + currentTtsText);
                        speakNextSentence();
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                        ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                    }
                }
            }
        }

        private void pauseForPlayerSwitch() {
            try {

                // Pauses only when speech is actually playing or the page asked for a pause, then
                // shows the play icon. Errors such as the icon drawable not being an animation are
                // caught and logged.
                if ((isSpeaking && isTtsPlaying) || pendingTtsPause) {
                    pendingTtsPause = false;
                    pauseTts();
                    animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                    animationDrawable.stop();
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void resumeTts() {
            // isTtsPlaying is set right away rather than waiting for the synthesizer's resume
            // callback.
            if (null != speechSynthesizer) {
                speechSynthesizer.resumeSpeaking();
                isTtsPlaying = true;
                setPlayButtonText(getResources().getString(R.string.detail_pause));
            }
        }

        private void setPlayButtonText(final String text) {
            // Posted to the UI thread so synthesizer callbacks and other callers can update the
            // label.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }

        private void stopTts() {
            // Resets the reading position to the first sentence. When an audio service is bound
            // its playback stops too, so stopping read-aloud also silences audio started from the
            // page.
            isSpeaking = false;
            ttsIndex = 0;
            ttsSentenceIndex = 0;
            ttsCharOffset = 0;
            ttsSpeakLength = 0;
            if (null != speechSynthesizer) {
                speechSynthesizer.stopSpeaking();
                isTtsPlaying = false;
                setPlayButtonText(getResources().getString(R.string.detail_playing));
            }
            if (audioBinder != null) {
                audioBinder.getService().stop();
            }
        }

        private void pauseTts() {
            if (null != speechSynthesizer) {
                speechSynthesizer.pauseSpeaking();
                isTtsPlaying = false;
                setPlayButtonText(getResources().getString(R.string.detail_going));
            }
        }

        private void speakNextSentence() {
            // Blank sentences are skipped by recursion: with "A", "  ", "B" and ttsIndex 1, index
            // 2 is reached and "B" is spoken. Past the end the bar hides, speech stops and a
            // no-content toast appears.
            if (ttsIndex <= (ttsSentenceList.size() - 1)) {
                currentTtsText = ttsSentenceList.get(ttsIndex);
                if (currentTtsText != null && StringUtils.isEmpty(currentTtsText.trim())) {
                    ttsIndex++;
                    speakNextSentence();
                } else {
                    Logger.debug(activityName, activityName + "-TTS-Play-Text:" + currentTtsText);
                    startTts(currentTtsText);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        private void startTts(String ttsCentent) {
            if (null != speechSynthesizer) {
                // HTML markup is stripped before speaking; without a synthesizer the user only
                // sees a failure toast.
                ttsCentent = Html.fromHtml(ttsCentent).toString();
                speechSynthesizer.startSpeaking(ttsCentent, ttsListener);
            } else {
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }

        private void configTtsParams() {
            // Clears earlier parameters, then for the cloud engine applies voice, speed, pitch and
            // volume from the tts_setting preferences, each defaulting to "50". The stream type
            // defaults to "3", audio focus is requested, and synthesized audio is saved as wav
            // under msc/tts.wav on external storage.
            if (speechSynthesizer != null) {
                //清空参数
                speechSynthesizer.setParameter("params", null);
                // 云端
                if (ttsEngine.equals("cloud")) {
                    speechSynthesizer.setParameter("engine_type", "cloud");
                    ttsVoiceName = ttsPrefs.getString("voice_name_preference", ttsVoiceName);
                    Logger.debug(activityName, activityName + "-voicer:" + ttsVoiceName);
                    speechSynthesizer.setParameter("voice_name", ttsVoiceName);
                    speechSynthesizer.setParameter("speed", ttsPrefs.getString("speed_preference", "50"));
                    speechSynthesizer.setParameter("pitch", ttsPrefs.getString("pitch_preference", "50"));
                    speechSynthesizer.setParameter("volume", ttsPrefs.getString("volume_preference", "50"));
                } else {
                    speechSynthesizer.setParameter("engine_type", "local");
                    speechSynthesizer.setParameter("voice_name", "");
                }

                // 设置播放器音频流类型
                speechSynthesizer.setParameter("stream_type", ttsPrefs.getString("stream_preference", "3"));
                speechSynthesizer.setParameter("request_audio_focus", "true");
                // 设置音频保存格式与路径
                speechSynthesizer.setParameter("audio_format", "wav");
                speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
            }
        }

        private void showPayPopup() {
            // The popup takes the full display height, sits at the bottom of the root layout, and
            // sets canShowPayPopup again when dismissed.
            canShowPayPopup = false;
            int popHeight = getWindowManager().getDefaultDisplay().getHeight();

            String newsIdStr = "" + newsId;
            PopupWindow payWindow = new PayPopupWindow(this, popHeight, newsIdStr);
            payWindow.showAtLocation((View) findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    canShowPayPopup = true;
                }
            });
        }

        public void showPayDialog() {
            // The dialog cannot be cancelled by touch or back, so only its close, cancel and sure
            // buttons end it. It reads praiseAmount from the article response, so refreshView must
            // already have run.
            final MaterialDialog payDialog = new MaterialDialog.Builder(activity)
                    .customView(R.layout.home_pay_view2, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            praiseAmount = newsDetailResponse.praiseAmount;
            if (payDialog.getWindow() != null) {
                payDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
            View v = payDialog.getCustomView();
            if (v != null) {
                ImageView payAmountIv = (ImageView) v.findViewById(R.id.pay_view_iv);

                final EditText dollarTv = (EditText) v.findViewById(R.id.pay_view_amount_tv2);
                final EditText payAmountTv = (EditText) v.findViewById(R.id.pay_view_amount_tv);
                double praiseAmountInt = Double.parseDouble(praiseAmount);

                // The amount is shown rounded half-up to two decimals, so "0.666" shows as 0.67.
                payAmountTv.setText("" + new BigDecimal(praiseAmountInt).setScale(2, BigDecimal.ROUND_HALF_UP));
                // Filters typing in the amount field: the value is capped at 10000, the whole text
                // at 10 characters, and the decimals at two. Typing "4" after "12.3" yields
                // "12.34", while a further "5" is rejected because two decimals are already
                // present. A first "." in an empty field becomes "0.".
                payAmountTv.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int spanstart, int end, Spanned dest, int dst, int dend) {
                        String sourceStr = source.toString();
                        String destStr = dest.toString();
                        //没有输入直接返回空
                        if (TextUtils.isEmpty(sourceStr)) {
                            return "";
                        }
                        //匹配输入的字符
                        spacePattern = Pattern.compile("([0-9]|\\.)*");
                        Matcher matcher = spacePattern.matcher(source);
                        if (destStr.contains(".")) {
                            if (!matcher.matches()) {
                                return "";
                            } else {
                                if (".".equals(source)) {
                                    return "";
                                }
                                double doubleIntCurr = Double.parseDouble(destStr + sourceStr);
                                if (doubleIntCurr > 10000) {
                                    return dest.subSequence(dst, dend);
                                }

                                //已输入小数位数
                                int len = dend - destStr.indexOf(".");
                                if (dest.toString() != null && dest.toString().length() > 0) {
                                    if (dest.toString().contains(".")) {
                                        String[] aStringList = dest.toString().split("\\.");
                                        if (dst <= dest.toString().indexOf(".")) {
                                            if (dend > 0) {
                                                String strNew = aStringList[0].substring(0, (dend - 1)) + sourceStr + aStringList[0].substring((dend - 1), aStringList[0].length());
                                                double doubleInt = Double.parseDouble(strNew);
                                                if (doubleInt > 10000) {
                                                    return "";
                                                }
                                            }
                                        } else {
                                            if (aStringList.length > 1 && aStringList[aStringList.length - 1].length() >= 2) {
                                                return "";
                                            }
                                        }
                                    }
                                }
                                if (len > 10) {
                                    return dest.subSequence(dst, dend);
                                }
                            }
                        } else {
                            //未输入"."且第一次输入"."
                            if (source.equals(".") && dest.toString().length() == 0) {
                                return "0.";
                            }
                            if (dest.toString() != null && dest.toString().length() > 0) {
                                double doubleInt = Double.parseDouble(dest.toString());
                                if (doubleInt > 10000) {
                                    return "";
                                }
                            }
                            if (dest.toString().contains(".")) {
                                String[] aStringList = dest.toString().split("\\.");
                                if (dst <= dest.toString().indexOf(".")) {
                                    if (dest.toString() != null && dest.toString().length() > 0) {
                                        double doubleInt = Double.parseDouble(dest.toString());
                                        if (doubleInt > 10000) {
                                            return dest.subSequence(dst, dend);
                                        }
                                    }
                                } else {
                                    if (aStringList.length > 1 && aStringList[aStringList.length - 1].length() >= 2) {
                                        return "";
                                    }
                                }
                            }
                            //输入"."之后只能再输入两位小数
                            if (source.equals(".")) {
                                int len = dest.toString().length() - dst;
                                if (len > 2) {
                                    return "";
                                }
                            }
                        }
                        //控制总位数
                        if ((destStr + sourceStr).length() > 10) {
                            return dest.subSequence(dst, dend);
                        }
                        double doubleInt = Double.parseDouble(destStr + sourceStr);
                        if (doubleInt > 10000) {
                            return dest.subSequence(dst, dend);
                        }
                        return dest.subSequence(dst, dend) + sourceStr;
                    }
                }});

                ImageView colseBtn = (ImageView) v.findViewById(R.id.pay_view_close_iv);
                colseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                    }
                });

                final TextView sureTv = (TextView) v.findViewById(R.id.pay_view_sure_tv);
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commas are stripped before parsing. An amount of 0 or less shows the
                        // no-amount tip. An amount from above 0 up to 9999.99 closes the dialog,
                        // and with no account the user is sent to login. Larger amounts leave the
                        // dialog open.
                        praiseAmount = payAmountTv.getText().toString().trim();
                        if (!StringUtils.isEmpty(praiseAmount)) {
                            if (praiseAmount.contains(",")) {
                                String ampuntStr = praiseAmount.replaceAll("\\,", "");
                                String ampuntStrArry[] = praiseAmount.split("\\,");
                                String ampuntStrDe = "";
                                for (String string : ampuntStrArry) {
                                    ampuntStrDe += string;
                                }
                                praiseAmount = ampuntStrDe;
                            }
                            double praise = Double.valueOf(praiseAmount);
                            if (praise <= 0) {
                                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.pay_no_amount_tip));
                            } else if ((praise > 0) && (praise <= 9999.99)) {
                                payDialog.dismiss();
                                //检测是否登录
                                if (getAccountInfo() == null) {
                                    Intent intent = new Intent(activity, NewLoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    bundle.putBoolean("isRedirectLogin", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                                }
                            }
                        } else {
                            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.pay_no_amount_tip));
                        }
                    }
                });

                final TextView cancelTv = (TextView) v.findViewById(R.id.pay_view_cancel_tv);
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                    }
                });


                // In the grey theme the dialog icon is desaturated and the amount text is greyed.
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    payAmountIv.setColorFilter(f);
                    payAmountTv.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
                    dollarTv.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
                }
                cancelTv.setTextColor(dialogColor);
                sureTv.setTextColor(dialogColor);
            }

            payDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning false leaves key handling to the dialog, which was built
                    // non-cancelable.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        event.getRepeatCount();
                    }
                    return false;
                }
            });
        }

        public void payCallback(boolean isSuccess, String data) {
            // Forwards the payment result data to the page's appreciateResult inside single
            // quotes; isSuccess is not passed on.
            Logger.info(activityName, "payCallback:" + data);
            if (mWebView != null) {
                webBusy = false;
                mWebView.loadUrl("javascript: appreciateResult('" + data + "')", WebViewUtils.getHeaders(mWebView.getUrl()));
            }
        }

        public static void initCreditActivity(final Context context, final Activity activity, final String articleId) {
            // Installs a static listener on CreditActivity that belongs to whichever caller ran
            // this last. Share opens a share dialog without poster creation, and only when both
            // link and title are non-empty. Login opens the login screen with the redirect URL
            // only for logged-out users. The copy and refresh callbacks do nothing.
            CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
                @Override
                public void onShareClick(WebView webView, String title, String content, String icon, String link) {
                    String desc = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace()
                            .getResources().getString(R.string.app_name));
                    if (!StringUtils.isEmpty(link) && !StringUtils.isEmpty(title)) {
                        NewShareAlertDialog newShareAlertDialog = new NewShareAlertDialog(context, "", activity, title, desc, "0", "-1", articleId, articleId, icon, null, link, null);
                        newShareAlertDialog.setCreatePosterEnabled(false);
                        newShareAlertDialog.show();
                    }
                }

                @Override
                public void onLoginClick(WebView webView, String redirectUrl) {
                    if (!ReaderApplication.getInstace().isLogins) {
                        Intent intent = new Intent(context, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMallCredit", true);
                        bundle.putString("redirect", redirectUrl);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    }
                }

                @Override
                public void onCopyCode(WebView webView, String data) {

                }

                @Override
                public void onLocalRefresh(WebView webView, String data) {

                }
            };
        }

        @Override
        public void setContentView(int layoutResID) {
            // The edge-effect theme is applied before inflation so the layout is built with it.
            // The status spacer is then set to the status bar height, so content starts below a
            // translucent bar.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            if (themeData == null) {
                themeData = (ThemeData) (ReaderApplication.applicationContext);
            }
            ScreenUtils.setTranslucentStatus(this);
            ScreenUtils.setStatusBarDarkText(this);
            int marginMarTop = getStatusBarHeight();
            if (marginMarTop > 0) {
                DensityUtils.setViewHeight(vNewsDetailContent, marginMarTop);
            }
        }


        @Override
        public void setLoading(final boolean pullToRefresh) {
            // Finished loading turns the status bar white, while loading keeps dark status text.
            // The spinner is tinted and toggled on the UI thread because presenter callbacks may
            // come from elsewhere.
            if (!pullToRefresh) {
                ScreenUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
            } else {
                ScreenUtils.setStatusBarDarkText(this);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nfProgressBar.setIndicatorColor(dialogColor);
                    nfProgressBar.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);
                }
            });

        }

        @Override
        public void showContentLayout(final boolean isContentLayout) {
            // Shows or hides the article area on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(isContentLayout ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void stopandKillAudio() {
            // Leaves audio mode and hides the player bar.
            isAudioMode = false;
            layoutVoice.setVisibility(View.GONE);
        }

        @Override
        public void showError(final boolean isShow, Throwable e) {
            // In the grey theme the error image is desaturated when shown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    if (isShow && themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(f);
                    }
                }
            });
        }

        @Override
        public void showToast(final String str) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), str);
                }
            });
        }

        @Override
        public void initAudioList(boolean hasMore, ArrayList<HashMap<String, String>> list) {
        }

        public void onItemClick(View view) {
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType networkType) {
        }

        @Override
        public void onNetDisConnect() {
        }

        @Override
        protected boolean hasEnterAnimation() {
            return true;
        }

        @Override
        protected boolean hasExitAnimation() {
            return true;
        }

        @Override
        protected boolean shouldShowToolbar() {
            return false;
        }

        @Override
        protected String getToolbarTitleText() {
            return null;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.activity_newdetail;
        }

        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        @Override
        public int getThemeResId() {
            return R.style.TopicDetailTheme;
        }

        public void collectOperator(boolean isCollect) {
            // Logged-in users send opttag "6" to collect or "7" to cancel; others are sent to
            // login.
            if (ReaderApplication.getInstace().isLogins) {
                if (isCollect) {
                    collectArticle("6");
                } else {
                    collectArticle("7");
                }
            } else {
                //未登录
                Intent intent = new Intent();
                intent.setClass(activity, NewLoginActivity.class);
                startActivity(intent);
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
            }
        }

        private void collectArticle(final String opttag) {
            if (opttag.equals("6")) {
                // The tracker event is sent before the request, whether or not the request later
                // succeeds.
                EventTracker.getInstance(readApp).trackFavorite("" + newsId, "" + columnID, columnFullName, newsTitle, columnUrl);
            } else {
                EventTracker.getInstance(readApp).trackCancelFavorite("" + newsId, "" + columnID, columnFullName, newsTitle, columnLink);
            }

            EventModel.getInstance().postEvent("" + newsId, "0", opttag, "0", new RequestCallback<EventResponse>() {
                                                   @Override
                                                   public void onStart() {

                                                   }

                                                   /**
                                                    * 收藏及取消收藏 操作后，更新页面按钮状态
                                                    */
                                                   @Override
                                                   public void onSuccess(EventResponse collectionModel) {
                                                       // A collect shows the collected state only if the
                                                       // server reports success and toasts either way. A
                                                       // cancel shows the uncollected state without
                                                       // checking the result.
                                                       boolean isSuccess = collectionModel.isSuccess();
                                                       if ("6".equalsIgnoreCase(opttag)) {
                                                           showCollectBtn(isSuccess);
                                                           DataAnalysisManager.getInstance().trackArticleCollected(columnFullName, "" + newsId);
                                                           ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), isSuccess ? getResources()
                                                                   .getString(R.string.collect_success) : getResources().getString(R.string
                                                                   .collect_fail));
                                                       } else if ("7".equalsIgnoreCase(opttag)) {
                                                           //取消收藏后
                                                           showCollectBtn(false);
                                                           ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R
                                                                   .string
                                                                   .collect_cancle));
                                                       }

                                                   }

                                                   @Override
                                                   public void onFail(EventResponse message) {
                                                       ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                                                               .collect_fail));
                                                   }
                                               }
            );
        }

        private double pinchDistance(MotionEvent event) {
            // Distance between the first two pointers; fingers at (0,0) and (300,400) are 500 px
            // apart.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getAction();
            // The action mask removes the pointer index, so second-finger down and up events match
            // the cases below.
            action = action & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() == 2) {
                        touchStartDistance = pinchDistance(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // A spread of more than 100 px moves one size up, to at most index 3, and a
                    // pinch of more than 100 px moves one size down, to at least 0. Start 200 and
                    // end 350 gives +150 and one step up. A stored value that is not a number
                    // counts as 1, and each new size is saved.
                    if (event.getPointerCount() == 2) {
                        touchEndDistance = pinchDistance(event);
                        Logger.info("ACTION_POINTER_UP", touchStartDistance + " : " + touchEndDistance + " :" + (touchEndDistance - touchStartDistance));
                        String curFontSize = mCache.getAsString("detailFontSize");
                        int curFontSizeInt = Integer.parseInt(StringUtils.isInteger(curFontSize) ? curFontSize : "1");
                        if ((touchEndDistance - touchStartDistance) > 100) {
                            if (curFontSizeInt < 3) {
                                curFontSizeInt = curFontSizeInt + 1;
                                zoomFont(fontSizeKeys[curFontSizeInt]);
                                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[curFontSizeInt]);
                                mCache.put("detailFontSize", "" + curFontSizeInt);
                            } else if (curFontSizeInt == 3) {
                                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_big));
                            }
                        } else if ((touchEndDistance - touchStartDistance) < -100) {
                            if (curFontSizeInt > 0) {
                                curFontSizeInt = curFontSizeInt - 1;
                                zoomFont(fontSizeKeys[curFontSizeInt]);
                                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[curFontSizeInt]);
                                mCache.put("detailFontSize", "" + curFontSizeInt);
                            } else if (curFontSizeInt == 0) {
                                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }
                        }
                    }
                    break;
            }
            // The event always reaches the window afterwards, so the page still gets its gestures.
            return super.dispatchTouchEvent(event);
        }

        private void zoomFont(String font) {
            // Calls the page's zoomFont with one of the fontSizeKeys values.
            String script = "javascript:zoomFont('" + font + "')";
            if (mWebView != null) {
                mWebView.loadUrl(script, WebViewUtils
                        .getHeaders(mWebView.getUrl()));
            }
        }

        public void shareShow() {
            // Requires a title. With the mini-program option on, it waits for the page to finish,
            // releases any old screenshot and captures the window's drawing cache as the share
            // image.
            if (null != newsTitle && !newsTitle.equals("")) {
                if (getResources().getBoolean(R.bool.isShowWxMinProgram)) {
                    if (!isPageFinished) {
                        return;
                    }
                    distroyWxBitmap(new EventMessages.BoolStringSecondEvent(false, ""));
                    shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView()
                            .getHeight(), Bitmap.Config.ARGB_8888);
                    rootView = getWindow().getDecorView().getRootView();
                    rootView.setDrawingCacheEnabled(true);
                    rootView.buildDrawingCache();
                    shareBitmap = rootView.getDrawingCache();
                }
                Logger.info("NewsDetailShareShow", newsTitle + columnLink);
                String url;
                if (isAudio) {
                    int linkType = 1;
                    //音频海报规格由线上配置决定
                    if (getResources().getString(R.string.listThreeArticalImageShowNormalRatio).contains("1.3")) {
                        linkType = 1;
                    } else {
                        linkType = 2;
                    }
                    url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "audioInfo/" + newsId + "_" + columnID + "_" + linkType + "_" + getResources().getString(R.string.post_sid) +
                            ".html";
                } else {
                    url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_"
                            + getResources().getString(R.string.post_sid);
                }
                // The dialog is built once and then reused, so a later share shows the image and
                // link from the first call. The share picture falls back to leftImageUrl, and the
                // screenshot is cropped by the status bar height.
                if (shareAlertDialog == null) {
                    shareAlertDialog = new NewShareAlertDialog(activity, columnFullName, this,
                            newsTitle, newsAbstract, "0", "0",
                            "" + newsId, "" + newsId, !StringUtils.isEmpty(sharePic) ? (sharePic) : (leftImageUrl),
                            DrawableUtils.compressImage(DrawableUtils.cropBitmap(shareBitmap, shareBitmap != null ? (shareBitmap.getHeight() - getStatusBarHeight()) : 0, true)), url, null);
                    //isShowNewsPoster 是否显示海报
                    boolean isShowNewsPoster = isAudioDetailsInto ? false : activity.getResources().getBoolean(R.bool.isShowNewsPoster);
                    ((NewShareAlertDialog) shareAlertDialog).setCreatePosterEnabled(isShowNewsPoster);
                    ((NewShareAlertDialog) shareAlertDialog).setTargetType(isAudio ? "22" : articleType);
                    shareAlertDialog.show();
                } else {
                    shareAlertDialog.show();
                }
            }
        }

        public void showCollectBtn(boolean isShow) {
            // Swaps the collect and collected buttons; the collected one gets the pressed icon
            // tinted with dialogColor.
            collectBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
            Bitmap original_bitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            Bitmap tintBitmap = DrawableUtils.tintBitmap(original_bitmap, dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(tintBitmap);
            collectCancleBtn.setBackgroundDrawable(bitmapDrawable);
        }

        public void priseOperator(boolean isPrise) {
            // Praise posts event "2". On success the praise is stored locally, the server's count
            // is shown and the button switches to its praised state. Failures are silent. When
            // use_news_analytics is on, the praise is also sent with the user id (empty when
            // logged out) and the article URL.
            if (isPrise) {
                EventTracker.getInstance(readApp).trackLike("" + newsId, "" + columnID, columnFullName, newsTitle, columnLink);
                EventModel.getInstance().postEvent("" + newsId, "0", "2", "0", new RequestCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    /**
                     * 点赞后  刷新点赞数 以及 点赞按钮
                     */
                    @Override
                    public void onSuccess(EventResponse response) {
                        isPraised = PriseModel.getInstance().savePrise(activity, "" + newsId);
                        ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText("" + response.getCountPraise());
                        showPriseBtn(true);
                        DataAnalysisManager.getInstance().trackArticleLike(columnFullName, "" + newsId);
                    }

                    @Override
                    public void onFail(EventResponse message) {

                    }

                });
                DataAnalysisManager.getInstance().trackArticleLike(columnFullName, "" + newsId);
                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                    Account account = getAccountInfo();
                    String userId = "";
                    if (readApp.isLogins && account != null) {
                        userId = String.valueOf(account.getUid());
                    }
                    String newsUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_"
                            + getResources().getString(R.string.post_sid);
                    AnalyticsUtils analyticsUtils = AnalyticsUtils.getInstance(activity);
                    analyticsUtils.setUserInfo(userId, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(newsUrl) ? "" : newsUrl, getResources().getString(R.string
                            .news_analytics_organization_id));
                    analyticsUtils.sendPraise();
                }
            } else {
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
            }
        }

        /**
         * 展示点赞按钮
         */
        public void showPriseBtn(boolean isShow) {
            // The count label reappears unless praise is closed, then the praise buttons swap and
            // the praised one is tinted.
            if (praiseNumTV.getVisibility() != View.VISIBLE && thumbsClosed != 1) {
                praiseNumTV.setVisibility(View.VISIBLE);
            }
            praiseBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
            Bitmap original_bitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            Bitmap tintBitmap = DrawableUtils.tintBitmap(original_bitmap, dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(tintBitmap);
            praiseCancleBtn.setBackgroundDrawable(bitmapDrawable);
        }

        public void getArticleStatDy(ArticleStatDyBean response) {

        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean response) {
            // Server flags of 1 mark praise and collect as done. The comment count follows
            // discussClosed and the isShowDiscussCount flag and is shown only above 0.
            if (null != response) {
                //1点赞 0未赞
                praiseCount = response.getCountPraise();
                isPraised = response.getIsPraise() == 0 ? false : true;
                showPriseBtn(response.getIsPraise() == 0 ? false : true);
                showCollectBtn(response.getIsCollect() == 0 ? false : true);
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    commentNumTV.setVisibility("1".equals(getResources().getString(R.string.isShowDiscussCount)) && response.getCountDiscuss() > 0 ? View.VISIBLE : View
                            .GONE);
                    commentNumTV.setText(StringUtils.formatCount((float) response.getCountDiscuss()));
                }
                // A not-yet-praised article with a count above 0 gets a tinted selector on its
                // praise button.
                if (!isPraised) {
                    if (praiseCount > 0) {
                        Bitmap original_bitmap_praise = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                        Bitmap tintBitmap = DrawableUtils.tintBitmap(original_bitmap_praise, dialogColor);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(tintBitmap);
                        praiseBtn.setImageDrawable(null);
                        praiseBtn.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable
                                        .ic_img_detail_bottom_dianzan_nomal),
                                bitmapDrawable, bitmapDrawable, bitmapDrawable));
                    }
                }

                praiseNumTV.setVisibility(praiseCount > 0 ? View.VISIBLE : View.GONE);
                praiseNumTV.setText(StringUtils.formatCount((float) praiseCount));
                // For logged-out users the locally stored collect and praise state replaces the
                // server flags.
                if (!readApp.isLogins) {
                    boolean isCollectOrLike = CollectModel.getInstance().isCollected("" + newsId);
                    showCollectBtn(isCollectOrLike);
                    boolean isPrise = PriseModel.getInstance().isPrised("" + newsId);
                    isPraised = isPrise;
                    showPriseBtn(isPrise);
                    praiseNumTV.setVisibility(praiseCount > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

}
