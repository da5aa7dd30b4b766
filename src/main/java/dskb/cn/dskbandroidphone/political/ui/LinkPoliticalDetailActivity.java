/*
 * Shows one political item, keyed by newsId, as a server-rendered page inside an SDK WebView, with
 * a native bottom bar for praise, collect, comment and share, and a strip for audio playback.
 * handleIntentExtras fills the item fields from the incoming bundle. initViews builds the page
 * URL, sets up the WebView clients and works out the theme tint. initData reads the local praise
 * and collect state and calls loadData, which starts the presenter's stat and detail requests and
 * loads the page. The WebViewClient turns page link taps into native actions, and the presenter,
 * EventBus and audio-service callbacks update the shared fields and views. onDestroy tears down
 * the WebView, the audio binding and the EventBus registration.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activity.VideoBraviZoViewActivity;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.comment.ui.CommentHelper;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.bean.NewsDetailResponse;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.newsdetail.model.AudioInfo;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailEvent;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.newsdetail.service.AudioService;
import dskb.cn.dskbandroidphone.political.model.PoliticalBean;
import dskb.cn.dskbandroidphone.political.model.PoliticalCatalogResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalColumnsResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalDetailsResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalStatResponse;
import dskb.cn.dskbandroidphone.politics.presenter.PoliticalColumnsPresenter;
import dskb.cn.dskbandroidphone.contract.ArticleStatView;
import dskb.cn.dskbandroidphone.contract.PoliticalView;
import dskb.cn.dskbandroidphone.share.ShareManager2;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussImageShowActivity;
import dskb.cn.dskbandroidphone.util.AppUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class LinkPoliticalDetailActivity extends WebViewBaseActivity implements View.OnTouchListener, PoliticalView,
        NewsDetailCallback, ArticleStatView {

    /**
     * Null means no audio binding exists. The first audio link creates and binds it, and the video
     * branch unbinds it and sets it back to null, so the next audio link starts and binds the
     * service again.
     */
    private ServiceConnection audioConnection;
    /**
     * Set only in onServiceConnected, so it stays null until the bind completes. Until then the
     * audio controls in onClick and repeat audio links do nothing.
     */
    private AudioService.AudioBinder audioBinder;

    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;

    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;

    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;

    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;

    //点赞按钮布局
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;

    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;

    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;

    public int columnID;
    public String columnFullName;
    private String newsUrl;

    private boolean isMyPolitical;
    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;
    //错误
    @BindView(R.id.errorIv)
    ImageView errorIv;

    /**
     * handleIntentExtras sets this to "16" whenever a bundle is present. initViews treats "8"
     * specially, and CommentHelper receives it through Integer.valueOf, so it must hold a decimal
     * number.
     */
    public String articleType;
    private String leftImageUrl;
    /**
     * Tint shared by the count texts, the pressed button icons, the share dialog and the loading
     * indicator. initViews derives it from ThemeData.
     */
    public int dialogColor;
    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;

    /*语音*/
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;

    @BindView(R.id.layout_error)
    public LinearLayout layoutError;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView nfProgressBar;
    /**
     * When true, onResume pushes the account to the page once and then clears it.
     */
    public boolean isLoginReturn = false;
    /**
     * Display labels kept in step with fontSizeCodes. The index is the cached detailFontSize
     * value, from 0 to 3, and the chosen label is appended to the font size toast.
     */
    private String[] fontSizeLabels = {"\u5c0f", "\u4e2d", "\u5927", "\u8d85\u5927"};
    /**
     * Codes handed to the page's zoomFont script. Index 1 ("md") is the default when no size is
     * cached.
     */
    private String[] fontSizeCodes = {"sm", "md", "lg", "hg"};
    private String newsTitle;
    private String newsAbstract;
    public static int fontSizeZoomRange = 5;
    private PoliticalColumnsPresenter politicalPresenter;
    /**
     * Kept as a string, but Integer.parseInt and Integer.valueOf are applied to it in several
     * places, so it must hold a decimal integer. A bundle without news_id turns it into "-1".
     */
    private String newsId = "0";
    /**
     * A value of 1 hides the comment button and count. Any other value shows the button, and the
     * count then follows the isShowDiscussCount resource.
     */
    private int discussClosed = 0;
    private ArrayList<HashMap<String, String>> audioList = new ArrayList<>();
    /**
     * Casts the application context to ThemeData. The themeColor and themeGray values held here
     * drive the page URL parameters and dialogColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Article id parsed from the last in-page article link. A value of 0 stops the article lookup.
     */
    private int newsIdInt;

    /**
     * 增加头部View
     */
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;

    /**
     * Builds the page URL and sets up the WebView, its chrome and page clients, and the bottom-bar
     * visibility and tint. The URL and visibility choices read newsUrl, newsId, discussClosed and
     * articleType, so those fields must already be filled from the extras.
     */
    @Override
    protected void initViews() {
        super.initViews();
        //记录开始阅读时间
        viewStartTime = System.currentTimeMillis() / 1000;
        //关闭滑动关闭
        setSwipeBackEnable(false);
        // The common headers supply the deviceID value placed in the query string.
        HashMap<String, String> headers = ApiUrls.getCommonHeaders();
        // Copies the configured theme color into the shared ThemeData before the URL and
        // dialogColor read it.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = readApp.configresponse.theme.themeColor;
        }
        //检测微信和QQ是否安装
        String thirdTypes = AppUtils.isAppInstalled(activity, "com.tencent.mm") ? "1" : "0";
        thirdTypes += "," + (AppUtils.isAppInstalled(activity, "com.tencent.mobileqq") ? "1" : "0");
        // The default URL is built only when the extras carried no newsUrl. A passed-in URL is
        // kept as is, apart from the uid and vote parameters appended below.
        if (newsUrl == null || newsUrl.equals("")) {
            // Appending "/api/" and then deleting every "api/" leaves the base URL followed by one
            // slash. replace also removes any "api/" that occurs inside the base itself.
            String newDetailUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "");
            // The result is the base, then "politicsDetail/", newsId, "_", the post_sid resource
            // and ".html", followed by deviceID, thirdType, themeColor and themeGray. substring(1)
            // drops the first character of the color, so "#C4161C" is sent as "C4161C". An empty
            // color is sent as an empty value.
            newsUrl = newDetailUrl + "politicsDetail/" + newsId + "_" + getResources().getString(R.string.post_sid) + ".html" +
                    "?deviceID=" + headers.get("deviceID") + "&thirdType=" + thirdTypes
                    + "&themeColor=" + (StringUtils.isEmpty(themeData.themeColor) ? "" : themeData.themeColor.substring(1, themeData.themeColor.length()))
                    + "&themeGray=" + themeData.themeGray;
        }
        // Joined with "&". The default URL above already carries a query string, so the separator
        // fits it.
        if (readApp.isLogins && readApp.getAccountInfo() != null) {
            newsUrl += "&uid=" + readApp.getAccountInfo().getUid();
        }
        //票选详情加deviceId参数
        if (newsUrl != null && newsUrl.contains("voteTopicDetail")) {
            HashMap voteHeaders = ApiUrls.getCommonHeaders();
            boolean hasParm = newsUrl.contains("?");
            if (hasParm) {
                newsUrl += "&xky_deviceid=" + voteHeaders.get("deviceID") + "&uid=" + voteHeaders.get("uid");
            } else {
                newsUrl += "?xky_deviceid=" + voteHeaders.get("deviceID") + "&uid=" + voteHeaders.get("uid");
            }
        }
        // Set again on each initViews call. onTouch clears it on the first finger press.
        isFirstLoadUrl = true;
        Logger.info("newsUrl", newsUrl + "");
        // After this, the base-class mWebView and the local webView name the same view, and later
        // code uses both names.
        mWebView = webView;
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false); //滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        // The extension object is checked for null, and scrollbar fading is turned off on it only
        // when it is present.
        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        // INVISIBLE keeps the layout slot, so the bar does not shift. GONE removes the count's
        // space entirely.
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        // Type "8" hides praise entirely and also hides the comment controls. This block runs
        // after the discussClosed block, so it overrides that block's result.
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }
        // Registered so that getData receives NewsDetailEvent. onDestroy unregisters.
        EventBus.getDefault().register(this);

        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // LOAD_NO_CACHE makes every load of the page go to the network instead of the WebView
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The chrome client drives the status bar and the loading indicator from page progress. At
        // 100 the indicator is hidden, and at any other value it is shown.
        webView.setWebChromeClient(new FileChooserChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // setLoading(int) makes the status bar white at 10 or more and switches to dark
                // text below that. The boolean call right after also sets the status bar, so its
                // choice is the one that stays.
                setLoading(newProgress);
                if (newProgress == 100) {
                    setLoading(false);
                } else {
                    setLoading(true);
                }
            }
        });

        // Every path of shouldOverrideUrlLoading returns true, so the WebView never follows a link
        // by itself. Only xky_newpage=0 links are reloaded here, explicitly through loadUrl.
        webView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext(), this) {
            // Kept so that the video branch can stop the same service that the audio branch
            // started.
            private Intent audioIntent;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page counts as finished only if no connect, lookup or timeout failure was
                // recorded. Once true, it stays true until the retry tap on the error layout
                // clears it.
                if (!pageFinished && !loadFailed) {
                    pageFinished = true;
                }
                // Exceptions from the view updates are swallowed, so the analytics call below
                // still runs.
                try {
                    if (pageFinished) {
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        showContentLayout(true);
                    } else {
                        showError();
                    }
                } catch (Exception ignore) {
                }
                // Runs on every onPageFinished, including after failed loads and in-page reloads.
                commitDataShowAnalysis(columnFullName, newsId + "");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error layout is shown for any error code. Only connect, host-lookup and
                // timeout errors set loadFailed, which then stops onPageFinished from marking the
                // page finished.
                showError();
                if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient
                        .ERROR_TIMEOUT) {
                    loadFailed = true;
                }
                Logger.info("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Logger.info("shouldOverrideUrlLoading", "political : " + url);
                // Image viewer link. For a URL ending "image?index=2&data=[...]", splitting on "="
                // gives three pieces. The second piece, cut at "&", yields the index "2", and the
                // third piece is the attachment JSON.
                if (url.contains("image") && url.contains("index")) {
                    // Repeated taps are dropped. Returning true still blocks the navigation.
                    if (FastClickGuard.isFastClick()) {
                        return true;
                    }
                    int position = 0;
                    String[] params = url.split("=");
                    // Fewer than three pieces means there is no index or JSON, and the viewer is
                    // skipped.
                    if (params != null && params.length >= 3) {
                        String index = params[1];
                        String tmpStr = params[1];
                        String[] paramArr = tmpStr.split("&");
                        if (paramArr.length > 0) {
                            index = paramArr[0];
                        }
                        // Only the text between the second and third "=" is taken as the JSON.
                        String json = params[2];
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> attachArrayList =
                                PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(json);
                        ArrayList<String> imageData = new ArrayList<String>();
                        // Positions start at 1 for the first attachment. The ImagearrayBean is
                        // built only to read back its imageUrl.
                        for (int i = 0; i < attachArrayList.size(); i++) {
                            PoliticalDetailsResponse.AttachmentBean attachBean = attachArrayList.get(i);
                            NewsDetailResponse.ImagesBean.ImagearrayBean imageBean = new NewsDetailResponse.ImagesBean.ImagearrayBean("", "",
                                    "", "", attachBean.getUrl(), ++position);
                            imageData.add(imageBean.imageUrl);
                        }
                        Intent intent = new Intent(activity, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", imageData);
                        // The link's index is used as the starting page. Integer.valueOf throws
                        // NumberFormatException if it is not numeric.
                        bundle.putInt("current_image_positon", Integer.valueOf(index));
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if (url.contains("clientplayaudio") && url.contains("url=")) {
                    String[] params = url.split("=");
                    if (params != null && params.length >= 2) {
                        final String audioUrl = params[1];
                        // On the first audio link the service is both started and bound. A started
                        // service keeps running after an unbind until stopService is called.
                        if (audioConnection == null) {
                            audioIntent = new Intent(activity, AudioService.class);
                            startService(audioIntent);
                            audioConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    audioBinder = (AudioService.AudioBinder) service;
                                    audioBinder.getService().addListener(LinkPoliticalDetailActivity.this);
                                    // The AudioInfo is keyed by newsId, so later taps can tell
                                    // whether the service is still playing this item.
                                    AudioInfo audioInfo = new AudioInfo(String.valueOf(newsId), newsTitle, audioUrl);
                                    audioBinder.getService().play(audioInfo);
                                    audioBinder.getService().setCurrentNewsId(String.valueOf(newsId));
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {
                                }
                            };
                            bindService(audioIntent, audioConnection, Context.BIND_AUTO_CREATE);
                        } else {
                            // Already bound: a tap on the same item toggles pause, while a
                            // different item, or none, starts this one. If the bind has not
                            // completed yet, audioBinder is null and the tap is ignored.
                            if (audioBinder != null) {
                                if (audioBinder.getService().getAudioModel() != null &&
                                        audioBinder.getService().getAudioModel().getId().equals(String.valueOf(newsId))) {
                                    audioBinder.getService().togglePlayPause();
                                } else {
                                    AudioInfo audioInfo = new AudioInfo(String.valueOf(newsId), newsTitle, audioUrl);
                                    audioBinder.getService().play(audioInfo);
                                    audioBinder.getService().setCurrentNewsId(String.valueOf(newsId));
                                }
                            }
                        }
                    }
                } else if (url.contains("video") && url.contains("url=")) {
                    if (FastClickGuard.isFastClick()) {
                        return true;
                    }
                    // Teardown happens only when the service is reachable. Clearing
                    // audioConnection makes the next audio link start and bind the service again.
                    if (audioConnection != null) {
                        if (audioBinder != null && audioBinder.getService() != null) {
                            audioBinder.getService().pause();
                            audioBinder.getService().removeListener(LinkPoliticalDetailActivity.this);
                            audioBinder.getService().stop();
                            audioBinder = null;
                            if (audioIntent != null) {
                                stopService(audioIntent);
                            }
                            unbindService(audioConnection);
                            audioConnection = null;
                        }
                    }
                    String[] params = url.split("=");
                    if (params != null && params.length >= 2) {
                        // The video URL is the text between the first and second "=".
                        String vUrl = params[1];
                        Logger.info("video", vUrl);
                        // Logs from the first "http". Math.max keeps the start at 0 when indexOf
                        // returns -1.
                        Logger.info("video", vUrl.substring(Math.max(0, vUrl.indexOf("http"))));
                        Intent intent = new Intent();
                        intent.setClass(activity, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", vUrl);
                        startActivity(intent);
                    }
                } else if (url.contains("checkUserLogin") && url.contains("url=")) {
                    if (!readApp.isLogins) {
                        Intent intent = new Intent(activity, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R
                                .string.please_login));
                    } else {
                        if (getAccountInfo() != null) {
                            if (getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources()
                                    .getString(R.string.isMustBingPhone).equals("1")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(activity, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                                        .please_bing_phone_msg));
                            }
                        }
                    }
                    // Runs on both paths. sendAccountToHtml sends nothing unless the current page
                    // is on the server host and an account exists.
                    sendAccountToHtml();
                } else if (url.contains("downfile")) {
                    if (FastClickGuard.isFastClick()) {
                        return true;
                    }
                    // Splitting on "http:" finds plain http links. An https link contains no
                    // "http:", because "s" sits before its colon, so it falls through to the else
                    // branch. The text after the marker is re-prefixed with the scheme to rebuild
                    // the file URL, which is then handed to ACTION_VIEW.
                    String[] params = url.split("http:");
                    if (params != null && params.length >= 2) {
                        Logger.info("downfile", "downfile：" + params[1]);
                        // Failures to start a viewer, such as no app handling the URI, are
                        // swallowed.
                        try {
                            Uri content_url = Uri.parse("http:" + params[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        String[] params2 = url.split("https:");
                        if (params2 != null && params2.length >= 2) {
                            Logger.info("downfile", "downfile：" + params2[1]);
                            try {
                                Uri content_url = Uri.parse("https:" + params2[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                                startActivity(intent);
                            } catch (Exception ex) {
                            }
                        }
                    }
                    // Returning true keeps the WebView on the current page.
                    return true;
                } else if (url.contains("showCommentPage")) {
                    // The first argument false opens the comment list for viewing. onClick passes
                    // true for publishing.
                    CommentHelper.openCommentPage(false, readApp,
                            activity, getAccountInfo(),
                            newsId, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                } else {
                    // Remaining links. Query parameters are parsed once and reused by the branches
                    // below.
                    if (FastClickGuard.isFastClick()) {
                        return true;
                    }
                    HashMap<String, String> hashMap = StringUtils.parseUrlParams(url);
                    Logger.debug(activityName, activityName + "-0000000-");
                    // Article links. The id comes from aid, or else from the part of newsid before
                    // the first "_", so "123_4" gives 123. A non-numeric newsid gives 0.
                    if (url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail") || url.contains
                            ("link_detail")) {

                        if (!StringUtils.isEmpty(hashMap.get("aid"))) {
                            newsIdInt = MapUtils.getInt(hashMap, "aid");
                        } else if (!StringUtils.isEmpty(hashMap.get("newsid"))) {
                            try {
                                String newsid = MapUtils.getString(hashMap, "newsid");
                                String[] arrs = newsid.split("_");
                                newsIdInt = Integer.valueOf(arrs[0]);
                            } catch (Exception e) {
                                newsIdInt = 0;
                            }
                        }
                        // A zero id means the link carried no usable id, and it is consumed
                        // without action.
                        if (newsIdInt == 0) {
                            return true;
                        }
                        // The article JSON is fetched asynchronously to learn its articleType. The
                        // link kind, read from the captured url, then decides which
                        // ArticleNavigator call or activity opens it.
                        RequestManager.getInstance().simpleGet(NewsDetailService.buildArticleUrl(newsIdInt),
                                new RequestCallback<String>() {
                                    @Override
                                    public void onStart() {
                                        Logger.debug("mazt", "获取文章类型Start");
                                    }

                                    @Override
                                    public void onSuccess(String resultJson) {
                                        Logger.debug("mazt", "-newsID-" + newsId);
                                        HashMap<String, Object> map = JSON.parseObject(resultJson, HashMap.class);

                                        if (map != null) {
                                            if (map.containsKey("articleType")) {
                                                String type = MapUtils.getString(map, "articleType");
                                                // For news_detail, types "2" and "1" use two
                                                // different ArticleNavigator overloads. Any other
                                                // type opens NewsDetailActivity with newsIdInt and
                                                // this screen's columnID.
                                                if (url.contains("news_detail")) {
                                                    if (type.equalsIgnoreCase("2")) {
                                                        ArticleNavigator.openArticle(activity, map);
                                                    } else if (type.equalsIgnoreCase("1")) {
                                                        ArticleNavigator.openArticle(activity, map, 0);
                                                    } else {
                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        intent.setClass(LinkPoliticalDetailActivity.this,
                                                                NewsDetailService.NewsDetailActivity.class);
                                                        bundle.putInt("news_id", newsIdInt);
                                                        bundle.putInt("column_id", columnID);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }
                                                } else if (url.contains("special_detail")) {
                                                    ArticleNavigator.openArticle(activity, map);
                                                } else if (url.contains("link_detail")) {
                                                    // For link_detail, the type string is passed on to
                                                    // the navigator.
                                                    ArticleNavigator.openArticle(activity, map, type);
                                                } else if (url.contains("live_detail")) {
                                                    ArticleNavigator.openArticle(activity, map);
                                                }
                                            }

                                        }
                                    }

                                    @Override
                                    public void onFail(String errMsg) {
                                        Logger.debug("mazt", "获取文章类型onFail");
                                    }
                                });
                    } else if (url.contains("adv_detail")) {
                        // These assignments replace this screen's own newsId, leftImageUrl and
                        // newsTitle, and the new values stay. Later shares, comment pages and
                        // retries use the advertisement's values.
                        newsId = MapUtils.getInt(hashMap, "aid") + "";
                        leftImageUrl = MapUtils.getString(hashMap, "imgUrl");
                        newsTitle = MapUtils.getString(hashMap, "title");
                        openAdvDetail();
                    } else if (url.contains("xkyapp://appShare?")) {

                    } else {
                        Logger.debug(activityName, activityName + "-2222222-");
                        //以http或者https开头的地址才处理
                        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                            //xky_newpage=0 时在当前webView直接打开
                            if (url.contains("xky_newpage=0")) {
                                // Loads the link in the current WebView, with headers worked out
                                // from the current URL.
                                mWebView.loadUrl(url, WebViewUtils.getHeaders(mWebView.getUrl()));
                                return true;
                            }
                            Logger.debug(activityName, activityName + "-3333333-");
                            // Other web links open in a separate screen. fileId is parsed from
                            // newsId, so a non-numeric newsId throws here.
                            Intent intent = new Intent(LinkPoliticalDetailActivity.this, HomeServiceWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", newsTitle);
                            bundle.putInt("fileId", Integer.valueOf(newsId));
                            bundle.putBoolean("isShowShare", true);
                            bundle.putString("imageUrl", leftImageUrl);
                            bundle.putString("newsAbstract", newsAbstract);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }

                return true;
            }

        });
        // The WebView joins the layout only after both clients are set.
        mLayoutNewDetal.addView(webView);
        //设置灰度
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Mode 1 uses the gray color, mode 0 parses the configured color, and any other mode uses
        // the app theme_color resource.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = getResources().getColor(R.color.theme_color);
        }
        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);
        //评论
        Bitmap commentBitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        Bitmap commentTintBitmap = DrawableUtils.tintBitmap(commentBitmap, dialogColor);
        BitmapDrawable commentPressed = new BitmapDrawable(commentTintBitmap);
        commontBtn.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable
                .ic_img_detail_bottom_comment_see_nomal), commentPressed, commentPressed, commentPressed));
        //分享
        Bitmap shareBitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        Bitmap shareTintBitmap = DrawableUtils.tintBitmap(shareBitmap, dialogColor);
        BitmapDrawable sharePressed = new BitmapDrawable(shareTintBitmap);
        shareBtn.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable
                .ic_img_detail_bottom_share_nomal), sharePressed, sharePressed, sharePressed));
    }

    /**
     * Records the error in hasLoadError, shows the error layout, and hides both the WebView and
     * its frame. A retry tap on layoutError calls loadData again.
     */
    public void showError() {
        hasLoadError = true;
        layoutError.setVisibility(View.VISIBLE);
        //设置出错的图层变成灰色的
        if (themeData.themeGray == 1) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            errorIv.setColorFilter(filter);
        }
        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }

    /**
     * Posted to the UI thread so that WebView callbacks on other threads can call it.
     */
    public void showContentLayout(final boolean hasContent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutNewDetal.setVisibility(hasContent ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Distance in pixels between the two fingers when the pinch starts and when it ends.
     */
    private double startSpacing = 0, endSpacing = 0;

    /**
     * Detects a two-finger pinch and steps the page font one size up or down. The event is always
     * passed on to super, so the WebView still scrolls and receives touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        int eventAction = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (eventAction) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 2) {
                    startSpacing = getFingerDistance(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // On POINTER_UP the count still includes the lifting finger, so 2 means a
                // two-finger pinch is ending.
                if (ev.getPointerCount() == 2) {
                    endSpacing = getFingerDistance(ev);
                    Logger.info("ACTION_POINTER_UP", startSpacing + " : " + endSpacing + " :" + (endSpacing - startSpacing));
                    String fontSize = mCache.getAsString("detailFontSize");
                    // A missing cache entry counts as 1. For example, with "1" cached and the
                    // fingers spread by 150 pixels, currentSize becomes 2, zoomFont3("lg") runs,
                    // the toast shows label 2, and "2" is cached.
                    int currentSize = Integer.parseInt(StringUtils.isNotEmpty(fontSize) ? fontSize : "1");
                    // A change in distance of more than 100 pixels either way is needed. Smaller
                    // movements change nothing.
                    if ((endSpacing - startSpacing) > 100) {
                        //放大
                        if (currentSize < 3) {
                            zoomFont3(fontSizeCodes[++currentSize]);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                                    .detail_cur_fontsize) + fontSizeLabels[currentSize]);
                            mCache.put("detailFontSize", currentSize + "");
                        } else if (currentSize == 3) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                                    .detail_cur_fontsize_big));
                        }
                    } else if ((endSpacing - startSpacing) < -100) {
                        //缩小
                        if (currentSize > 0) {
                            zoomFont3(fontSizeCodes[--currentSize]);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                                    .detail_cur_fontsize) + fontSizeLabels[currentSize]);
                            mCache.put("detailFontSize", currentSize + "");
                        } else if (currentSize == 0) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                                    .detail_cur_fontsize_smaill));
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Euclidean distance between pointers 0 and 1. With dx 30 and dy 40 it returns 50. The caller
     * must make sure two pointers exist.
     */
    private double getFingerDistance(MotionEvent ev) {
        float x = ev.getX(0) - ev.getX(1);
        float y = ev.getY(0) - ev.getY(1);
        //这里得到sqrt(x*x+y*y)就是两点间的距离了
        return Math.sqrt(x * x + y * y);
    }

    //====字体大小代码====
    //sm
    //md
    //lg
    //hg
    private void zoomFont3(String code) {
        // A javascript: URL runs the page's zoomFont function, for example zoomFont('lg'). Nothing
        // happens before mWebView is assigned in initViews.
        String jsString = "javascript:zoomFont('" + code + "')";
        if (mWebView != null) {
            mWebView.loadUrl(jsString, WebViewUtils.getHeaders(webView.getUrl()));
        }
    }

    /**
     * The first finger press clears isFirstLoadUrl. Returning false leaves the event unconsumed,
     * so normal handling continues.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (webView != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isFirstLoadUrl = false;
                Logger.info("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
            }
        }
        return false;
    }

    // 发送用户信息给网页
    private void sendAccountToHtml() {
        // Sends the logged-in account to the page through two script calls. Nothing is sent if the
        // current page is not on the server host or no account exists.
        Account account = getAccountInfo();
        // only a page on the server's own host gets the account
        if (!WebViewUtils.isServerPage(mWebView.getUrl())) {
            return;
        }
        if (account != null) {
            // A missing full name is sent as an empty string. The name is escaped so that quotes
            // cannot break the script literal.
            String userName = StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName();
            final String displayName = WebViewUtils.escapeJsString(userName);
            final String mobile = account.getMobile();
            final int uid = account.getUid();
            // The two runnables run in the order they were posted, so clientCallHtml reaches the
            // page before postUserInfo.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.info("newsdetail runOnUiThread:", displayName + " : " + mobile + " : " + uid);
                    mWebView.loadUrl("javascript: clientCallHtml('" + displayName + "','" + mobile + "','" + uid + "')", WebViewUtils
                            .getHeaders(mWebView.getUrl()));
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String pwd = Account.getAesToMd5Pwd(activity);
                    mWebView.loadUrl("javascript: postUserInfo('" + WebViewUtils.escapeJsString(Account.getPostUserInfo(account, pwd)) + "')", WebViewUtils
                            .getHeaders(mWebView.getUrl()));
                }
            });
        }
    }

    /**
     * Called from onResume after a login. It fills account.userID from the uid before serializing,
     * then posts the account to the page on the UI thread.
     */
    private void postUserInfoToHtml() {
        Account account = getAccountInfo();
        if (account != null) {
            account.userID = account.getUid() + "";
        }
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared before the host check, so a page on another host does not cause a
                    // retry on the next resume.
                    isLoginReturn = false;
                    // only a page on the server's own host gets the account
                    if (!WebViewUtils.isServerPage(webView.getUrl())) {
                        return;
                    }
                    String pwd = Account.getAesToMd5Pwd(activity);
                    Logger.debug("newsdetail runOnUiThread:", "javascript: postUserInfo('" + Account.getPostUserInfo(account, pwd) +
                            "')");
                    webView.loadUrl("javascript: postUserInfo('" + WebViewUtils.escapeJsString(Account.getPostUserInfo(account, pwd)) + "')", WebViewUtils.getHeaders
                            (webView.getUrl()));
                }
            });
        }
    }

    /**
     * Starts the three presenter requests for newsId and loads newsUrl. Each call, the first one
     * and every retry, creates and attaches a new presenter.
     */
    public void loadData() {
        politicalPresenter = new PoliticalColumnsPresenter(activity, this);
        politicalPresenter.attachView(this);
        politicalPresenter.loadArticleStatCount(newsId);
        politicalPresenter.loadPoliticalDetails(newsId);
        politicalPresenter.loadPoliticalStat(newsId);
        // Headers are worked out from the WebView's current URL, which is still empty on the first
        // load.
        webView.loadUrl(newsUrl, WebViewUtils.getHeaders(webView.getUrl()));
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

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
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse response) {

    }

    //政治响应数据
    private String createTime;

    /**
     * Replaces newsTitle with the server title used by sharing, comments and audio, and keeps the
     * creation time and status.
     */
    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse response) {
        if (response != null) {
            createTime = response.getCreateTime();
            newsTitle = response.getTitle();
            currentStatus = response.getCurrentStatus();
        }
    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean response) {
    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> response) {

    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> response) {

    }

    /**
     * Shows the loader, restores the collect and praise buttons from local records, reports
     * reading behavior, sets the share context and then loads the data.
     */
    @Override
    protected void initData() {
        setLoading(true);
        showCollectBtn(CollectModel.getInstance().isCollected("" + newsId));
        isPraised = PriseModel.getInstance().isPrised("" + newsId);
        showPriseBtn(isPraised);
        // Behavior is reported only for a non-empty id that is not the text "null". Parse failures
        // are ignored.
        if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
            try {
                commitJifenUserBehavior(Integer.parseInt(newsId));
            } catch (Exception ignore) {
            }
        }
        markReadStatus(Integer.parseInt(newsId));
        // "9" is the same article type used by the event posts and the comment page.
        ShareManager2.getInstance(activity).setArticleInfo(newsId, "9", "3");
        loadData();
        // At this point commentCount holds the value from the extras. getPoliticalStat later
        // overwrites it with the server count.
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
            commentNumTV.setVisibility(View.VISIBLE);
        } else {
            commentNumTV.setVisibility(View.GONE);
        }
    }

    private int currentStatus;
    /**
     * 文章点赞数量
     */
    private int praiseCount = 0;
    /**
     * 文章评论数量
     */
    private int commentCount = 0;
    //是否已经点赞
    private boolean isPraised = false;

    /**
     * Stores the server counts and refreshes the comment and praise badges. The comment count
     * shows only when comments are open, isShowDiscussCount is "1" and the count is above 0. The
     * praise count shows only when above 0.
     */
    @Override
    public void getPoliticalStat(PoliticalStatResponse response) {
        if (response != null) {
            praiseCount = response.getCountPraise();
            commentCount = response.getCountDiscuss();
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    if (response.getCountDiscuss() > 0) {
                        commentNumTV.setText(StringUtils.formatCount(Float.valueOf(response.getCountDiscuss())));
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            if (response.getCountPraise() > 0) {
                praiseNumTV.setText(StringUtils.formatCount(Float.valueOf(response.getCountPraise())));
                praiseNumTV.setVisibility(View.VISIBLE);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {

    }

    /**
     * 需要绑定手机号时跳转绑定页面
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(NewsDetailEvent event) {
        // Same phone-binding check as the checkUserLogin link: uType above 0, empty mobile and
        // isMustBingPhone set to "1" open the binding screen.
        if (getAccountInfo() != null) {
            if (getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string
                    .isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(activity, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                        .please_bing_phone_msg));
            }
        }
    }

    /**
     * Bottom-bar, error-layout and audio-strip taps. Every branch except the three audio controls
     * drops repeated taps through FastClickGuard.
     */
    @OnClick({R.id.layout_error, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.lldetail_back, R.id
            .voice_layout_controller_play_pause, R.id.icon_iv_voice, R.id.voice_layout_controller, R.id.img_btn_detail_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lldetail_back:
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.img_btn_comment_publish:
                //进入评论列表发布评论
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                CommentHelper.openCommentPage(true, readApp,
                        activity, getAccountInfo(),
                        newsId, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.img_btn_commont_viewer:
                //进入评论列表
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                CommentHelper.openCommentPage(false, readApp,
                        activity, getAccountInfo(),
                        newsId, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.img_btn_detail_collect:
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(false);
                break;
            case R.id.img_detail_praise:
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                // Praise is sent only when not yet praised. The cancel button, which is visible
                // once praised, calls priseOperator(false), which only shows a toast.
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                priseOperator(false);
                break;
            case R.id.img_btn_detail_share:
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                shareShow();
                break;
            // Clears all the load flags so that the next onPageFinished can mark the page finished
            // again, then reloads.
            case R.id.layout_error:
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                loadFailed = false;
                pageFinished = false;
                setLoading(true);
                hasLoadError = false;
                layoutError.setVisibility(View.GONE);
                loadData();
                break;
            // The audio controls do nothing until the service bind has set audioBinder.
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().pause();
                }
                break;
        }
    }

    /**
     * A praise request posts event type "2" for item type "9". On success the server's count is
     * shown.
     */
    public void priseOperator(boolean isPrise) {
        if (isPrise) {
            EventTracker.getInstance(readApp).trackLike("" + newsId, "" + columnID, columnFullName, newsTitle, newsUrl);
            EventModel.getInstance().postEvent("" + newsId, "9", "2", "0", new
                    RequestCallback<EventResponse>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(EventResponse resultJson) {
                            if (resultJson != null && resultJson.isSuccess()) {
                                isPraised = PriseModel.getInstance().savePrise(activity, "" + newsId);
                                showPriseBtn(isPraised);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                                        .prise_sucess));
                                try {
                                    // The displayed count comes from the server reply, not from
                                    // the local praiseCount.
                                    int count = resultJson.getCountPraise();
                                    praiseNumTV.setText(count + "");
                                    if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                        praiseNumTV.setVisibility(View.VISIBLE);
                                    }
                                    DataAnalysisManager.getInstance().trackArticleLike(columnFullName, newsId + "");
                                } catch (Exception ex) {
                                    // Reached when reading the count throws, so the fallback path
                                    // below runs.
                                    onFail(null);
                                }
                            } else {
                                onFail(null);
                            }
                        }

                        @Override
                        public void onFail(EventResponse response) {
                            // Reached from a failed request or from onSuccess. It still stores the
                            // praise locally and shows the cached praiseCount plus one, so 4
                            // becomes 5.
                            isPraised = PriseModel.getInstance().savePrise(activity, "" + newsId);
                            showPriseBtn(isPraised);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                                    .prise_sucess));
                            praiseNumTV.setText((++praiseCount) + "");
                            if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                praiseNumTV.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }
    }

    /**
     * Guests are sent to the login screen. A logged-in user posts "6" to collect or "7" to
     * uncollect.
     */
    public void collectOperator(boolean isCollect) {
        if (ReaderApplication.getInstace().isLogins) {
            if (isCollect) {
                doCollect("6");
            } else {
                doCollect("7");
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string
                    .please_login));
        }
    }

    //"6"为收藏，"7"为取消收藏
    private void doCollect(final String subEventType) {
        if (subEventType.equals("6")) {
            EventTracker.getInstance(readApp).trackFavorite("" + newsId, "" + columnID, columnFullName, newsTitle, newsUrl);
        } else {
            EventTracker.getInstance(readApp).trackCancelFavorite("" + newsId, "" + columnID, columnFullName, newsTitle, newsUrl);
        }
        EventModel.getInstance().postEvent("" + newsId, "9", subEventType, "0", new
                RequestCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse resultJson) {
                        boolean isSucess = resultJson.isSuccess();
                        // For "6", the button state follows the server's success flag.
                        if ("6".equalsIgnoreCase(subEventType)) {
                            showCollectBtn(isSucess);
                            DataAnalysisManager.getInstance().trackArticleCollected(columnFullName, newsId + "");
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), isSucess ? getResources()
                                    .getString(R.string.collect_success) : getResources().getString(R.string
                                    .collect_fail));
                        } else if ("7".equalsIgnoreCase(subEventType)) {
                            // For "7", the button always returns to the uncollected state.
                            showCollectBtn(false);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                                    .collect_cancle));
                        }
                    }

                    @Override
                    public void onFail(EventResponse errMsg) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string
                                .collect_fail));
                    }
                });
    }

    /**
     * Shows exactly one of the two collect buttons. The collected one gets the pressed icon tinted
     * with dialogColor.
     */
    public void showCollectBtn(boolean isCollection) {
        collectBtn.setVisibility(isCollection ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollection ? View.VISIBLE : View.GONE);
        Bitmap collectPressBitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable
                .ic_img_detail_bottom_collect_press));
        Bitmap collectTintBitmap = DrawableUtils.tintBitmap(collectPressBitmap, dialogColor);
        BitmapDrawable drawablePressed = new BitmapDrawable(collectTintBitmap);
        collectCancleBtn.setBackgroundDrawable(drawablePressed);
    }

    /**
     * Same swap for the praise buttons, with the praise icon tinted with dialogColor.
     */
    public void showPriseBtn(boolean isPriseed) {
        praiseBtn.setVisibility(isPriseed ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isPriseed ? View.VISIBLE : View.GONE);
        Bitmap praisePressBitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable
                .ic_img_detail_bottom_dianzan_press));
        Bitmap praiseTintBitmap = DrawableUtils.tintBitmap(praisePressBitmap, dialogColor);
        BitmapDrawable drawablePressed = new BitmapDrawable(praiseTintBitmap);
        praiseCancleBtn.setBackgroundDrawable(drawablePressed);
    }

    /**
     * Falls back to the WebView's page title when newsTitle is null, empty or the text "null". No
     * dialog opens while the title or URL is still empty.
     */
    public void shareShow() {
        //如果新闻标题空自动从webview获取
        if (this.newsTitle == null || "".equals(this.newsTitle) || this.newsTitle.equalsIgnoreCase("null")) {
            this.newsTitle = webView.getTitle();
        }
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(newsUrl)) {
            if (!(StringUtils.isEmpty(this.newsTitle) || StringUtils.isEmpty(newsUrl))) {
                NewShareAlertDialog share = new NewShareAlertDialog(activity, columnFullName, this, this.newsTitle, this.newsAbstract,
                        "9", "-1", newsId + "", newsId + "", StringUtils.isEmpty(sharePic) ? leftImageUrl
                        : sharePic, null, newsUrl, null);
                // Shared as type "16", with poster creation turned off.
                share.setTargetType("16");
                share.setCreatePosterEnabled(false);
                share.show();
            }
        }
    }

    //是否首次加载链接
    private boolean isFirstLoadUrl = true;
    //判断网页是否加载完成
    private boolean pageFinished = false;
    //判断网页是否加载失败
    private boolean loadFailed = false;
    //是否加载出错
    private boolean hasLoadError = false;


    /**
     * finish() after super also closes the screen when super did not finish it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 阅读开始时间
     */
    long viewStartTime;

    /**
     * Destroys the WebView before super, optionally reports the view duration, releases the audio
     * binding and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        onDestroyWebViewX5(mLayoutNewDetal, webView);
        super.onDestroy();
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statPresenter == null) {
                statPresenter = new StatPresenter();
            }
            // For example, a start of 1000 and an end of 1075 give news_view_duration "75". Every
            // value is written as a quoted string inside the hand-built JSON.
            long viewEndTime = System.currentTimeMillis() / 1000;
            statPresenter.reportEvent("news_page_view", "{" + "\"news_id\":" + "\"" + newsId + "\"," + "\"news_view_start\":" + "\"" +
                    viewStartTime + "\"," + "\"news_view_duration_end\":" + "\"" + viewEndTime + "\"," + "\"news_view_duration\":" + "\"" +
                    (viewEndTime - viewStartTime) + "\"" + "}");
        }
        // Runs only when a binding exists and the service is reachable. The started service is not
        // stopped here.
        if (audioConnection != null) {
            if (audioBinder != null && audioBinder.getService() != null) {
                unbindService(audioConnection);
                audioBinder.getService().pause();
                audioBinder.getService().removeListener(this);
                audioBinder = null;
            }
        }
        commitDataBackAnalysis(columnFullName, newsId + "");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created lazily in onDestroy, and only when isOpenForce is set.
     */
    StatPresenter statPresenter;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Progress of 10 or more gives a white status bar. Lower progress switches the status bar to
     * dark text.
     */
    public void setLoading(final int progress) {
        if (progress >= 10) {
            ScreenUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        } else {
            ScreenUtils.setStatusBarDarkText(this);
        }
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * The status bar update runs on the calling thread. The indicator is shown or hidden on the UI
     * thread, tinted with dialogColor.
     */
    public void setLoading(final boolean loading) {
        if (!loading) {
            ScreenUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        } else {
            ScreenUtils.setStatusBarDarkText(this);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initAudioList(boolean isManual, ArrayList<HashMap<String, String>> audioList) {

    }

    AnimationDrawable voiceAnimation;

    /**
     * 隐藏音频播放条
     */
    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }

    /**
     * true starts the icon animation and shows the pause image, false stops it and shows the play
     * image. The cast needs iconVoice to hold an AnimationDrawable.
     */
    @Override
    public void setPlayerPause(boolean isPause) {
        if (isPause) {
            //播放状态
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            //暂停状态
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }


    /**
     * 展示音频播放条
     */
    @Override
    public void showAudio(String title) {
        voiceArticleTitle.setText(title);
        if (iconVoice != null) {
            if (themeData.themeGray == 1) {
                GrayFilter.apply(iconVoice);
            }
        }
        layoutVoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAudioProgressBar(int progress) {
        audioProgressBar.setProgress(progress);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    /**
     * 设置显示
     */
    @Override
    public void setContentView(int id) {
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(id);
        ScreenUtils.setTranslucentStatus(this);
        ScreenUtils.setStatusBarDarkText(this);
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight > 0) {
            DensityUtils.setViewHeight(vLinkAndAdvDetailContent, statusBarHeight);
        }
    }

    /**
     * Opens the link/advertisement detail screen as type "8", with comments open. newsId must be
     * numeric for Integer.valueOf.
     */
    private void openAdvDetail() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", newsTitle);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", Integer.valueOf(newsId));
        bundle.putString("leftImageUrl", leftImageUrl);
        bundle.putString("share_pic", leftImageUrl);
        bundle.putInt("discussClosed", 0);
        intent.putExtras(bundle);
        intent.setClass(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set when a login flow returns here. The flag is cleared so that the account is pushed
        // only once.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        webView.onResume();
    }

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            columnID = savedInstanceState.getInt("column_id", -1);
            praiseCount = savedInstanceState.getInt("countPraise");
            commentCount = savedInstanceState.getInt("countComment");
            newsTitle = savedInstanceState.getString("news_title");
            newsAbstract = savedInstanceState.getString("news_abstract");
            // A missing news_id becomes the string "-1".
            newsId = savedInstanceState.getInt("news_id", -1) + "";
            leftImageUrl = savedInstanceState.getString("leftImageUrl");
            discussClosed = savedInstanceState.getInt("discussClosed");
            articleType = "16";
            columnFullName = savedInstanceState.getString("columnFullName");
            isMyPolitical = savedInstanceState.getBoolean("isMyPolitical", false);
            // A URL passed here skips building the default URL in initViews.
            newsUrl = savedInstanceState.getString("newsUrl");
            sharePic = savedInstanceState.getString("share_pic", "");
        }
    }

    protected boolean isTransparentStatusBar() {
        return true;//顶部是否出现空白
    }

    protected boolean isFullScreenContent() {
        return true;//内容是否全屏 顶部是否出现状态栏
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;//是否显示toolbar
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_political;
    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void evaluatePolitical(boolean isSucess) {

    }

    /**
     * Share image from the extras, with an empty default. shareShow uses leftImageUrl when it is
     * empty.
     */
    private String sharePic;
}
