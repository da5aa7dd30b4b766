/*
 * Shows one reported item as a web page inside an X5 WebView, with a bottom bar for comments,
 * collecting, praise and sharing, and turns clicks on special links in that page into native
 * screens. handleIntentExtras fills the item fields that initViews then uses to build the page URL
 * and to set up the WebView clients, so extras must be read before views are set up; initData then
 * loads local collect and praise state, and loadData starts the presenter requests and the page
 * load. The presenter reports back through getPoliticalDetailsData and getPoliticalStat. Page
 * events move isPageLoaded, hasLoadFailed and the error layout between states. A shared
 * AudioService binding is created by the first audio link and released by a video link or
 * onDestroy.
 */
package dskb.cn.dskbandroidphone.baoliao.ui;

import android.content.ComponentName;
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
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.founder.common.util.ToastUtil;
import com.founder.common.util.Logger;
import com.founder.common.util.GrayFilter;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activity.VideoBraviZoViewActivity;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.comment.ui.CommentHelper;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.contract.PoliticalView;
import dskb.cn.dskbandroidphone.contract.ArticleStatView;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.politics.presenter.PoliticalColumnsPresenter;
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
import dskb.cn.dskbandroidphone.share.ShareManager2;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussImageShowActivity;
import dskb.cn.dskbandroidphone.util.CommonUtils;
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
import dskb.cn.dskbandroidphone.base.BaseConstants;

/**
 * Many of the callbacks this class must supply have empty bodies; only the detail, stat and audio
 * callbacks and the touch listener do work here.
 */
public class LinkBaoliaoDetailActivity extends WebViewBaseActivity implements View.OnTouchListener, PoliticalView, NewsDetailCallback, ArticleStatView {
    public static int fontSizeZoomRange = 5;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;
    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;
    @BindView(R.id.iv_article_webview_error)
    ImageView errorIv;
    @BindView(R.id.pb_web_progress_bar)
    AVLoadingIndicatorView nfProgressBar;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(R.id.fullVieoLayout)
    RelativeLayout fullVieoLayout;
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;
    /**
     * Created lazily in onDestroy and used only to report the page-view duration event.
     */
    StatPresenter presenter;
    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;
    @BindView(R.id.comment_publish_layout)
    LinearLayout comment_publish_layout;
    @BindView(R.id.content_botom)
    LinearLayout content_botom;
    @BindView(R.id.praise_layout)
    LinearLayout praise_layout;
    /**
     * Rebuilt on every loadData call, including each retry from the error layout, so earlier
     * instances are dropped.
     */
    private PoliticalColumnsPresenter detailPresenter;
    @BindView(R.id.collect_parent_layout)
    FrameLayout collect_parent_layout;
    /**
     * Kept as a decimal string because it is concatenated into URLs and events; it is parsed back
     * with Integer.parseInt or Integer.valueOf, so it must stay numeric. handleIntentExtras sets
     * it to "-1" when the extra is missing, and the adv_detail link branch overwrites it.
     */
    private String newsId = "0";
    private String newsTitle;
    private String newsAbstract;
    private String newsUrl;
    private boolean isPraised = false;
    public int dialogColor;
    /**
     * Pinch state in pixels: lastTouchSpan is the finger distance when the second finger goes
     * down, and currentTouchSpan is the distance when one finger lifts.
     */
    private boolean isZooming = false;
    private double lastTouchSpan = 0.0D;
    private double currentTouchSpan = 0.0D;
    private boolean isMyPolitical;
    /**
     * Parallel to fontSizeKeys: index i is the label shown in the toast for the key passed to the
     * page at the same index, and valid indexes are 0 to 3.
     */
    private String[] fontSizeLabels = new String[]{"小", "中", "大", "超大"};
    private String[] fontSizeKeys = new String[]{"sm", "md", "lg", "hg"};
    public String columnFullName;
    private ArrayList<HashMap<String, String>> detailItems = new ArrayList<>();
    /**
     * Set true by the first onPageFinished that is not preceded by a failure recorded in
     * hasLoadFailed; the retry click resets both flags to false.
     */
    private boolean isPageLoaded = false;
    private int countPraise = 0;
    private int countComment = 0;
    /**
     * Empty until initViews builds it from the server base URL, news id and post_sid resource. It
     * is the link handed to the share dialog, and it has none of the query parameters that newsUrl
     * gets.
     */
    String tipOffUrl = "";
    /**
     * A value of 1 hides the comment button and comment count in initViews and getPraiseStat
     * handling.
     */
    private int discussClosed = 0;
    private boolean hasError = false;
    private boolean isFirstLoadUrl = true;
    /**
     * When true at onResume, the account is pushed into the page through postUserInfo and the flag
     * is cleared.
     */
    public boolean isLoginReturn = false;
    /**
     * Set only for three specific receive-error codes, so that a later onPageFinished does not
     * mark the page loaded and shows the error layout instead.
     */
    private boolean hasLoadFailed = false;
    private String createTime;
    /**
     * Holds the view the WebView passes to onShowCustomView while a video is full screen; it is
     * non-null only between onShowCustomView and onHideCustomView.
     */
    View fullScreenView;
    boolean isFullScreen;
    public int columnID;
    public String articleType;
    /**
     * Seconds since the epoch, taken in initViews; onDestroy subtracts it from the end time to
     * report the view duration.
     */
    long startTime;
    /**
     * Share button is shown only when this is non-zero; it defaults to 0 when the extra is
     * missing.
     */
    int stopShare;
    AnimationDrawable loadingAnimation;
    /**
     * The application object doubles as the theme holder; initViews may overwrite its themeColor
     * and themeGray fields.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Non-null from the first audio link until a video link or onDestroy releases it; a non-null
     * value means the service was already started and bound.
     */
    private ServiceConnection audioServiceConnection;
    private String sharePic;
    private String leftImageUrl;
    /**
     * Set only once onServiceConnected runs, so it can stay null for a short time after
     * audioServiceConnection is set.
     */
    private AudioService.AudioBinder audioBinder;
    /**
     * Article id taken from the last detail link; it is not cleared between link clicks.
     */
    private int linkedNewsId;
    private int currentStatus;

    /**
     * Pushes the signed-in account to the page by calling its postUserInfo function. userID is
     * filled from the uid first so the serialized account carries it. The call runs on the UI
     * thread and is skipped unless the WebView's current URL has the same host as newsUrl, so the
     * account never goes to pages from other hosts.
     */
    private void postUserInfoToHtml() {
        final Account account = this.getAccountInfo();
        if (null != account) {
            account.userID = "" + account.getUid();
        }

        if (null != account) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinkBaoliaoDetailActivity.this.isLoginReturn = false;
                    if (!LinkBaoliaoDetailActivity.this.isArticleHost(LinkBaoliaoDetailActivity.this.webView.getUrl())) {
                        return;
                    }
                    String aesPwdEnc = Account.getAesToMd5Pwd(LinkBaoliaoDetailActivity.this.activity);
                    Logger.d("newsdetail runOnUiThread:", "javascript: postUserInfo('" + Account.getPostUserInfo(account, aesPwdEnc) + "')");
                    // The serialized account is escaped before being placed inside the
                    // single-quoted JavaScript string, so a quote in any field cannot end the
                    // string early.
                    LinkBaoliaoDetailActivity.this.webView.loadUrl("javascript: postUserInfo('" + WebViewUtils.escapeJsString(Account.getPostUserInfo(account, aesPwdEnc)) + "')", WebViewUtils.getHeaders(LinkBaoliaoDetailActivity.this.webView.getUrl()));
                }
            });
        }

    }

    /**
     * Returns true only when both URLs are non-null and their hosts match, ignoring letter case.
     * For example, a page on the same host as newsUrl but with another path passes, while a page
     * on any other host, or a URL without a host, returns false.
     */
    private boolean isArticleHost(String url) {
        if (url == null || this.newsUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String articleHost = Uri.parse(this.newsUrl).getHost();
        return host != null && host.equalsIgnoreCase(articleHost);
    }

    /**
     * Asks the page to rescale its text by calling its zoomFont function with one of the
     * fontSizeKeys. Nothing happens when mWebView is null.
     */
    private void setFontSize(String key) {
        String url = "javascript:zoomFont('" + key + "')";
        WebView zoomWebView = this.mWebView;
        if (zoomWebView != null) {
            zoomWebView.loadUrl(url, WebViewUtils.getHeaders(this.webView.getUrl()));
        }

    }

    /**
     * 0 hides the share button and any other value shows it.
     */
    private void updateShareVisibility() {
        if (this.stopShare == 0) {
            this.share_parent_layout.setVisibility(View.GONE);
        } else {
            this.share_parent_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posts a collect event for this item. Operation "6" shows the collected state only when the
     * server reports success, and then records analytics and shows a success or failure toast.
     * Operation "7" switches back to the uncollected button on any successful callback. A network
     * failure shows the collect-fail toast for both.
     */
    private void collectArticle(final String operation) {
        EventModel.getInstance().postEvent("" + this.newsId, "9", operation, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onFail(EventResponse result) {
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), LinkBaoliaoDetailActivity.this.getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onSuccess(EventResponse result) {
                boolean isSuccess = result.isSuccess();
                if ("6".equalsIgnoreCase(operation)) {
                    LinkBaoliaoDetailActivity.this.showCollectBtn(isSuccess);
                    DataAnalysisManager.getInstance().trackArticleCollected(LinkBaoliaoDetailActivity.this.columnFullName, "" + LinkBaoliaoDetailActivity.this.newsId);
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), isSuccess ? LinkBaoliaoDetailActivity.this.getResources().getString(R.string.collect_success) : LinkBaoliaoDetailActivity.this.getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(operation)) {
                    LinkBaoliaoDetailActivity.this.showCollectBtn(false);
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), LinkBaoliaoDetailActivity.this.getResources().getString(R.string.collect_cancle));
                }

            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Straight-line distance between the first two pointers, for example pointers at (0, 0) and
     * (300, 400) give 500. Callers check that exactly two pointers are down, since getX(1) needs a
     * second pointer.
     */
    private double getPointerDistance(MotionEvent event) {
        float xspan = event.getX(0) - event.getX(1);
        float yspan = event.getY(0) - event.getY(1);
        return Math.sqrt(xspan * xspan + yspan * yspan);
    }

    /**
     * Sends the signed-in account to the page in two queued UI-thread steps, first clientCallHtml
     * with name, mobile and uid, then postUserInfo with the serialized account. Each step checks
     * the host again with isArticleHost. An empty full name is sent as an empty string, and only
     * the name is escaped for the JavaScript string. Nothing is queued when there is no account.
     */
    private void syncAccountToWeb() {
        final Account account = this.getAccountInfo();
        if (null != account) {
            String userName = StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName();
            final String mobile = account.getMobile();
            final int userId = account.getUid();
            final String name = WebViewUtils.escapeJsString(userName);
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!LinkBaoliaoDetailActivity.this.isArticleHost(LinkBaoliaoDetailActivity.this.mWebView.getUrl())) {
                        return;
                    }
                    Logger.info("newsdetail runOnUiThread:", name + " : " + mobile + " : " + userId);
                    LinkBaoliaoDetailActivity.this.mWebView.loadUrl("javascript: clientCallHtml('" + name + "','" + mobile + "','" + userId + "')", WebViewUtils.getHeaders(LinkBaoliaoDetailActivity.this.mWebView.getUrl()));
                }
            });
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!LinkBaoliaoDetailActivity.this.isArticleHost(LinkBaoliaoDetailActivity.this.mWebView.getUrl())) {
                        return;
                    }
                    String aesPwdEnc = Account.getAesToMd5Pwd(LinkBaoliaoDetailActivity.this.activity);
                    LinkBaoliaoDetailActivity.this.mWebView.loadUrl("javascript: postUserInfo('" + WebViewUtils.escapeJsString(Account.getPostUserInfo(account, aesPwdEnc)) + "')", WebViewUtils.getHeaders(LinkBaoliaoDetailActivity.this.mWebView.getUrl()));
                }
            });
        }

    }

    /**
     * Opens the linked item's own detail screen using the id, title and image that the adv_detail
     * link branch has just written into this activity's fields. Integer.valueOf throws if newsId
     * is not numeric.
     */
    private void openLinkNewsDetail() {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", this.newsTitle);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", Integer.valueOf(this.newsId));
        bundle.putString("leftImageUrl", this.leftImageUrl);
        bundle.putString("share_pic", this.leftImageUrl);
        bundle.putInt("discussClosed", 0);
        i.putExtras(bundle);
        i.setClass(this.activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        this.activity.startActivity(i);
    }

    /**
     * Copies the launch extras into fields. Missing ints fall back to their defaults: newsId
     * becomes "-1" and columnID becomes -1. articleType is always "16" whatever the extras say,
     * and later code passes it to Integer.valueOf.
     */
    @Override
    protected void handleIntentExtras(Bundle bundle) {
        if (bundle != null) {
            this.stopShare = bundle.getInt("stopShare", 0);
            this.columnID = bundle.getInt("column_id", -1);
            this.countPraise = bundle.getInt("countPraise");
            this.countComment = bundle.getInt("countComment");
            this.newsTitle = bundle.getString("news_title");
            this.newsAbstract = bundle.getString("news_abstract");
            this.newsId = "" + bundle.getInt("news_id", -1);
            this.leftImageUrl = bundle.getString("leftImageUrl");
            this.discussClosed = bundle.getInt("discussClosed");
            this.articleType = "16";
            this.columnFullName = bundle.getString("columnFullName");
            this.isMyPolitical = bundle.getBoolean("isMyPolitical", false);
            this.newsUrl = bundle.getString("newsUrl");
            this.sharePic = bundle.getString("share_pic", "");
        }

    }

    /**
     * Collecting needs a login: a signed-in user posts "6" to collect or "7" to cancel, and anyone
     * else is sent to the login screen with a toast and nothing is posted.
     */
    public void collectOperator(boolean postEvent) {
        if (ReaderApplication.getInstace().isLogins) {
            if (postEvent) {
                this.collectArticle("6");
            } else {
                this.collectArticle("7");
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this.activity, NewLoginActivity.class);
            this.startActivity(intent);
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), this.activity.getResources().getString(R.string.please_login));
        }

    }

    /**
     * Looks at touches before the WebView does and still passes every event on through super, so
     * page scrolling and clicks keep working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A pinch, second pointer down then pointer up, changes the article font size
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pointer count at ACTION_POINTER_DOWN already includes the new finger, so 2
                // means the second finger has just landed.
                if (ev.getPointerCount() == 2) {
                    this.lastTouchSpan = this.getPointerDistance(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // At ACTION_POINTER_UP the lifting finger is still counted, so 2 means one of
                // exactly two fingers is lifting.
                if (ev.getPointerCount() == 2) {
                    this.currentTouchSpan = this.getPointerDistance(ev);
                    Logger.info("ACTION_POINTER_UP", this.lastTouchSpan + " : " + this.currentTouchSpan + " :" + (this.currentTouchSpan - this.lastTouchSpan));
                    String fontSize = this.mCache.getAsString("detailFontSize");
                    // The cached index defaults to 1 when nothing is stored.
                    int index = Integer.parseInt(!StringUtils.isNotEmpty(fontSize) ? "1" : fontSize);
                    // The threshold is a change of 100 pixels. Example: a start span of 200 and an
                    // end span of 350 give +150, so index 1 becomes 2, the page gets the third
                    // key, and 2 is cached. Changes between -100 and +100 do nothing.
                    if (this.currentTouchSpan - this.lastTouchSpan > 100) {
                        if (index < 3) {
                            ++index;
                            this.setFontSize(this.fontSizeKeys[index]);
                            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.detail_cur_fontsize) + this.fontSizeLabels[index]);
                            this.mCache.put("detailFontSize", "" + index);
                        } else if (index == 3) {
                            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.detail_cur_fontsize_big));
                        }
                    } else if (this.currentTouchSpan - this.lastTouchSpan < -100) {
                        if (index > 0) {
                            --index;
                            this.setFontSize(this.fontSizeKeys[index]);
                            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.detail_cur_fontsize) + this.fontSizeLabels[index]);
                            this.mCache.put("detailFontSize", "" + index);
                        } else if (index == 0) {
                            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.detail_cur_fontsize_smaill));
                        }
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets up the screen once the extras are in fields. It hides the comment, praise and collect
     * areas, builds newsUrl and tipOffUrl when they were not supplied, and installs the chrome and
     * page clients before adding the WebView to its container. It then picks the accent color used
     * by the bottom bar, the progress indicator and the tinted icons.
     */
    @Override
    protected void initViews() {
        super.initViews();
        this.comment_publish_layout.setVisibility(View.GONE);
        this.praise_layout.setVisibility(View.GONE);
        this.collect_parent_layout.setVisibility(View.GONE);
        // Start of the viewing period, in seconds, for the duration event sent from onDestroy.
        this.startTime = System.currentTimeMillis() / 1000;
        this.updateShareVisibility();
        this.setSwipeBackEnable(false);

        HashMap<String, String> headPara = ApiUrls.getCommonHeaders();
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            this.themeData.themeColor = this.readApp.configresponse.theme.themeColor;
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Two flags joined by a comma, first for the WeChat client and then for QQ; "1" means the
        // client is installed and valid. For example "1,0" means only the WeChat client is usable.
        String thirdType = (wechat != null && wechat.isClientValid() ? "1" : "0") + "," + (qq != null && qq.isClientValid() ? "1" : "0");
        if (this.tipOffUrl == null || this.tipOffUrl.equals("")) {
            // Appending "/api/" and then removing "api/" leaves the base URL followed by a single
            // slash when the base itself has no "api/" in it. The page path is
            // tipOff_detail/<newsId>_<post_sid>.html.
            this.tipOffUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "tipOff_detail/" + this.newsId + "_" + this.getResources().getString(R.string.post_sid) + ".html";
        }

        if (this.newsUrl == null || this.newsUrl.equals("")) {
            String themeColor = this.themeData.themeColor;
            // Same page path as tipOffUrl, plus query parameters for device, installed share
            // clients, theme color and gray mode. substring(1) drops the first character of the
            // theme color, so "#112233" is sent as "112233"; an empty color is sent empty.
            this.newsUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "tipOff_detail/" + this.newsId + "_" + this.getResources().getString(R.string.post_sid) + ".html?deviceID=" + headPara.get("deviceID") + "&thirdType=" + thirdType + "&themeColor=" + (StringUtils.isEmpty(themeColor) ? "" : themeColor.substring(1, themeColor.length())) + "&themeGray=" + this.themeData.themeGray;
        }

        if (this.readApp.isLogins && this.readApp.getAccountInfo() != null) {
            // Runs for any newsUrl, built or passed in, and appends the uid with "&".
            this.newsUrl = this.newsUrl + "&uid=" + this.readApp.getAccountInfo().getUid();
        }

        // Vote-topic pages also get the device id and uid under other parameter names, joined with
        // "&" when the URL already has a query and "?" otherwise.
        if (this.newsUrl != null && this.newsUrl.contains("voteTopicDetail")) {
            HashMap<String, String> p = ApiUrls.getCommonHeaders();
            if (this.newsUrl.contains("?")) {
                this.newsUrl = this.newsUrl + "&xky_deviceid=" + p.get("deviceID") + "&uid=" + p.get("uid");
            } else {
                this.newsUrl = this.newsUrl + "?xky_deviceid=" + p.get("deviceID") + "&uid=" + p.get("uid");
            }
        }

        this.isFirstLoadUrl = true;
        Logger.info("newsUrl", "" + this.newsUrl);
        // mWebView and webView refer to the same view from here on, and later code uses either
        // name.
        this.mWebView = this.webView;
        this.mWebView.setScrollbarFadingEnabled(false);
        this.mWebView.setVerticalScrollBarEnabled(false);
        this.mWebView.setHorizontalScrollBarEnabled(false);
        if (this.mWebView.getX5WebViewExtension() != null) {
            this.mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }

        // A closed discussion hides the comment button and count but keeps their layout space
        // (INVISIBLE). Otherwise the count is shown only when the isShowDiscussCount resource is
        // "1".
        if (this.discussClosed == 1) {
            this.commontBtn.setVisibility(View.INVISIBLE);
            this.commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            this.commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(this.getResources().getString(R.string.isShowDiscussCount))) {
                this.commentNumTV.setVisibility(View.VISIBLE);
            } else {
                this.commentNumTV.setVisibility(View.GONE);
            }
        }

        // Type "8" hides praise and the comment controls. articleType is set to "16" in
        // handleIntentExtras, so the else branch shows praise here.
        if ("8".equalsIgnoreCase(this.articleType)) {
            this.layoutPraise.setVisibility(View.GONE);
            this.commontBtn.setVisibility(View.INVISIBLE);
            this.commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            this.layoutPraise.setVisibility(View.VISIBLE);
        }

        // Registration is needed for the getData subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // NORMAL text size lets font changes come only from the page's zoomFont calls.
        // LOAD_NO_CACHE makes each load go to the network instead of the WebView cache.
        this.webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Chrome client for full-screen video: it moves the page's video view into fullVieoLayout
        // and back, and forwards load progress to the loading indicator.
        this.webView.setWebChromeClient(new FileChooserChromeClient(this) {
            @Override
            public View getVideoLoadingProgressView() {
                return super.getVideoLoadingProgressView();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Undoes onShowCustomView in reverse: it removes the video view, shows the page
                // chrome again, clears the full-screen window flag and restores the status bar. It
                // only runs when a full-screen view was recorded.
                if (LinkBaoliaoDetailActivity.this.isFullScreen) {
                    LinkBaoliaoDetailActivity.this.setSwipeBackEnable(true);
                    if (LinkBaoliaoDetailActivity.this.fullScreenView == null) {
                        return;
                    }

                    LinkBaoliaoDetailActivity.this.fullScreenView.setVisibility(View.GONE);
                    LinkBaoliaoDetailActivity.this.fullVieoLayout.removeView(LinkBaoliaoDetailActivity.this.fullScreenView);
                    LinkBaoliaoDetailActivity.this.fullScreenView = null;
                    LinkBaoliaoDetailActivity.this.fullVieoLayout.setVisibility(View.GONE);
                    LinkBaoliaoDetailActivity.this.content_botom.setVisibility(View.VISIBLE);
                    LinkBaoliaoDetailActivity.this.vLinkAndAdvDetailContent.setVisibility(View.VISIBLE);
                    LinkBaoliaoDetailActivity.this.isFullScreen = false;
                    LinkBaoliaoDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    CommonUtils.setFullScreen(LinkBaoliaoDetailActivity.this, true);
                    ScreenUtils.setStatusBarDarkText(LinkBaoliaoDetailActivity.this);
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // setLoading(int) sets the status bar first, and setLoading(boolean) then sets it
                // again. Only 100 hides the indicator, so for example at 40 the indicator stays
                // visible with dark status text.
                LinkBaoliaoDetailActivity.this.setLoading(newProgress);
                if (newProgress == 100) {
                    LinkBaoliaoDetailActivity.this.setLoading(false);
                } else {
                    LinkBaoliaoDetailActivity.this.setLoading(true);
                }

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // If a video is already full screen, the new one is refused by telling its
                // callback that it was hidden.
                if (LinkBaoliaoDetailActivity.this.fullScreenView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                LinkBaoliaoDetailActivity.this.setSwipeBackEnable(false);
                if (LinkBaoliaoDetailActivity.this.fullVieoLayout.getVisibility() == View.GONE) {
                    LinkBaoliaoDetailActivity.this.fullVieoLayout.setVisibility(View.VISIBLE);
                }

                LinkBaoliaoDetailActivity.this.fullVieoLayout.addView(view);
                LinkBaoliaoDetailActivity.this.fullScreenView = view;
                LinkBaoliaoDetailActivity.this.fullVieoLayout.setVisibility(View.VISIBLE);
                LinkBaoliaoDetailActivity.this.content_botom.setVisibility(View.GONE);
                LinkBaoliaoDetailActivity.this.vLinkAndAdvDetailContent.setVisibility(View.GONE);
                LinkBaoliaoDetailActivity.this.isFullScreen = true;
                // Lays the content out under the status bar and hides it while the video plays.
                // onHideCustomView clears the window flag again.
                LinkBaoliaoDetailActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                LinkBaoliaoDetailActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
        // Page client: it tracks load success or failure and takes over every link the page tries
        // to open.
        this.webView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext(), this) {
            private Intent serviceIntent;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page counts as loaded only on the first finish without a recorded failure.
                // Once isPageLoaded is true, later finishes keep the content shown.
                if (!LinkBaoliaoDetailActivity.this.isPageLoaded && !LinkBaoliaoDetailActivity.this.hasLoadFailed) {
                    LinkBaoliaoDetailActivity.this.isPageLoaded = true;
                }

                // Exceptions from the view updates are caught and dropped so the analytics call
                // below still runs.
                try {
                    if (LinkBaoliaoDetailActivity.this.isPageLoaded) {
                        LinkBaoliaoDetailActivity.this.layoutBottom.setVisibility(View.VISIBLE);
                        LinkBaoliaoDetailActivity.this.layoutError.setVisibility(View.GONE);
                        LinkBaoliaoDetailActivity.this.webView.setVisibility(View.VISIBLE);
                        LinkBaoliaoDetailActivity.this.showContentLayout(true);
                    } else {
                        LinkBaoliaoDetailActivity.this.showError();
                    }
                } catch (Exception e) {
                }

                // Runs on every finish, including each page navigated to in place.
                LinkBaoliaoDetailActivity.this.commitDataShowAnalysis(LinkBaoliaoDetailActivity.this.columnFullName, "" + LinkBaoliaoDetailActivity.this.newsId);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Every error shows the error layout, but only these three codes also set
                // hasLoadFailed. With any other code the next onPageFinished sets isPageLoaded and
                // shows the content again.
                LinkBaoliaoDetailActivity.this.showError();
                if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                    LinkBaoliaoDetailActivity.this.hasLoadFailed = true;
                }
                Logger.info("onReceivedError1 ", "" + errorCode + " : " + failingUrl);
            }

            // Every path returns true, so the WebView never follows a link by itself. Links are
            // matched by substrings in this order: image viewer, audio, video, login check,
            // download, comment list, then article and web links. A later rule is reached only
            // when the earlier markers are absent.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                super.shouldOverrideUrlLoading(view, url);
                Logger.info("shouldOverrideUrlLoading", "political : " + url);
                // Image links carry the tapped index and attachment data as parameter values.
                // Splitting on "=" turns "...index=2&list=X" into three parts: the index is the
                // text of the second part before "&" ("2"), and the attachments come from the
                // third part ("X"). Links with fewer than three parts are ignored.
                if (url.contains("image") && url.contains("index")) {
                    if (FastClickGuard.isFastClick()) {
                        return true;
                    }

                    String[] parts = url.split("=");
                    if (parts != null && parts.length >= 3) {
                        String index = parts[1];
                        String[] indexParts = parts[1].split("&");
                        if (indexParts.length > 0) {
                            index = indexParts[0];
                        }

                        ArrayList<PoliticalDetailsResponse.AttachmentBean> imageList = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(parts[2]);
                        ArrayList<String> picUrlList = new ArrayList<>();
                        int position = 0;
                        // The image position is incremented inside the constructor call, so the
                        // beans are numbered from 1 while the loop index walks the list from 0.
                        // Only the image URLs are passed to the viewer.
                        while (position < imageList.size()) {
                            PoliticalDetailsResponse.AttachmentBean attachment = imageList.get(position);
                            picUrlList.add(new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", attachment.getUrl(), ++position).imageUrl);
                        }

                        Intent intent = new Intent(LinkBaoliaoDetailActivity.this.activity, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", picUrlList);
                        bundle.putInt("current_image_positon", Integer.valueOf(index));
                        intent.putExtras(bundle);
                        LinkBaoliaoDetailActivity.this.activity.startActivity(intent);
                    }
                } else if (url.contains("clientplayaudio") && url.contains("url=")) {
                    // The audio URL is the text between the first and second "=" in the link.
                    String[] parts = url.split("=");
                    if (parts != null && parts.length >= 2) {
                        final String audioUrl = parts[1];
                        // First audio link: start and bind AudioService (flag 1 is
                        // BIND_AUTO_CREATE). Playback starts only in onServiceConnected, where
                        // this activity is added as the service listener for progress and
                        // play-state callbacks.
                        if (LinkBaoliaoDetailActivity.this.audioServiceConnection == null) {
                            this.serviceIntent = new Intent(LinkBaoliaoDetailActivity.this.activity, AudioService.class);
                            LinkBaoliaoDetailActivity.this.startService(this.serviceIntent);
                            LinkBaoliaoDetailActivity.this.audioServiceConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    LinkBaoliaoDetailActivity.this.audioBinder = (AudioService.AudioBinder) service;
                                    LinkBaoliaoDetailActivity.this.audioBinder.getService().addListener(LinkBaoliaoDetailActivity.this);
                                    AudioInfo info = new AudioInfo(String.valueOf(LinkBaoliaoDetailActivity.this.newsId), LinkBaoliaoDetailActivity.this.newsTitle, audioUrl);
                                    LinkBaoliaoDetailActivity.this.audioBinder.getService().play(info);
                                    LinkBaoliaoDetailActivity.this.audioBinder.getService().setCurrentNewsId(String.valueOf(LinkBaoliaoDetailActivity.this.newsId));
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {
                                }
                            };
                            LinkBaoliaoDetailActivity.this.bindService(this.serviceIntent, LinkBaoliaoDetailActivity.this.audioServiceConnection, 1);
                        } else if (LinkBaoliaoDetailActivity.this.audioBinder != null) {
                            if (LinkBaoliaoDetailActivity.this.audioBinder.getService().getAudioModel() != null && LinkBaoliaoDetailActivity.this.audioBinder.getService().getAudioModel().getId().equals(String.valueOf(LinkBaoliaoDetailActivity.this.newsId))) {
                                LinkBaoliaoDetailActivity.this.audioBinder.getService().pause();
                            } else {
                                AudioInfo info = new AudioInfo(String.valueOf(LinkBaoliaoDetailActivity.this.newsId), LinkBaoliaoDetailActivity.this.newsTitle, audioUrl);
                                LinkBaoliaoDetailActivity.this.audioBinder.getService().play(info);
                                LinkBaoliaoDetailActivity.this.audioBinder.getService().setCurrentNewsId(String.valueOf(LinkBaoliaoDetailActivity.this.newsId));
                            }
                        }
                    }
                } else if (url.contains("video") && url.contains("url=")) {
                    if (FastClickGuard.isFastClick()) {
                        return true;
                    }

                    // Before a video opens, any bound audio is stopped, released and unbound, and
                    // both audio fields are cleared, so the next audio link binds a new service.
                    if (LinkBaoliaoDetailActivity.this.audioServiceConnection != null && LinkBaoliaoDetailActivity.this.audioBinder != null && LinkBaoliaoDetailActivity.this.audioBinder.getService() != null) {
                        LinkBaoliaoDetailActivity.this.audioBinder.getService().stop();
                        LinkBaoliaoDetailActivity.this.audioBinder.getService().removeListener(LinkBaoliaoDetailActivity.this);
                        LinkBaoliaoDetailActivity.this.audioBinder.getService().release();
                        LinkBaoliaoDetailActivity.this.audioBinder = null;
                        if (this.serviceIntent != null) {
                            LinkBaoliaoDetailActivity.this.stopService(this.serviceIntent);
                        }

                        LinkBaoliaoDetailActivity.this.unbindService(LinkBaoliaoDetailActivity.this.audioServiceConnection);
                        LinkBaoliaoDetailActivity.this.audioServiceConnection = null;
                    }

                    String[] parts = url.split("=");
                    if (parts != null && parts.length >= 2) {
                        String videoUrl = parts[1];
                        Logger.info("video", videoUrl);
                        Logger.info("video", videoUrl.substring(Math.max(0, videoUrl.indexOf("http"))));
                        Intent intent = new Intent();
                        intent.setClass(LinkBaoliaoDetailActivity.this.activity, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        LinkBaoliaoDetailActivity.this.startActivity(intent);
                    }
                } else if (url.contains("checkUserLogin") && url.contains("url=")) {
                    // Not signed in: the login screen opens with isdetail set. Signed in with
                    // uType above 0, no mobile and the isMustBingPhone resource set to "1": the
                    // phone-binding screen opens. In every case the account is then sent to the
                    // page, and syncAccountToWeb does nothing when there is no account.
                    if (!LinkBaoliaoDetailActivity.this.readApp.isLogins) {
                        Intent intent = new Intent(LinkBaoliaoDetailActivity.this.activity, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        LinkBaoliaoDetailActivity.this.startActivity(intent);
                        ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), LinkBaoliaoDetailActivity.this.activity.getResources().getString(R.string.please_login));
                    } else if (LinkBaoliaoDetailActivity.this.getAccountInfo() != null
                            && LinkBaoliaoDetailActivity.this.getAccountInfo().getuType() > 0
                            && StringUtils.isEmpty(LinkBaoliaoDetailActivity.this.getAccountInfo().getMobile())
                            && LinkBaoliaoDetailActivity.this.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(LinkBaoliaoDetailActivity.this.activity, NewRegisterActivity2.class);
                        LinkBaoliaoDetailActivity.this.startActivity(intent);
                        ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), LinkBaoliaoDetailActivity.this.getResources().getString(R.string.please_bing_phone_msg));
                    }

                    LinkBaoliaoDetailActivity.this.syncAccountToWeb();
                } else {
                    // Download links are handed to the system as an ACTION_VIEW intent for the
                    // address embedded in them. The link is first split on "http:", and only when
                    // that finds nothing is it split on "https:". The text after the first match
                    // is put back after the scheme. Failures to start the intent are caught and
                    // dropped.
                    if (url.contains("downfile")) {
                        if (FastClickGuard.isFastClick()) {
                            return true;
                        }

                        String[] httpParts = url.split("http:");
                        if (httpParts != null && httpParts.length >= 2) {
                            Logger.info("downfile", "downfile：" + httpParts[1]);

                            try {
                                Uri uri = Uri.parse("http:" + httpParts[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                LinkBaoliaoDetailActivity.this.startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            // An https link with no embedded "http:" reaches this branch, so its
                            // own address after the first "https:" is what gets opened.
                            String[] httpsParts = url.split("https:");
                            if (httpsParts != null && httpsParts.length >= 2) {
                                Logger.info("downfile", "downfile：" + httpsParts[1]);

                                try {
                                    Uri uri = Uri.parse("https:" + httpsParts[1]);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    LinkBaoliaoDetailActivity.this.startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        }

                        return true;
                    }

                    if (url.contains("showCommentPage")) {
                        CommentHelper.openCommentPage(false, LinkBaoliaoDetailActivity.this.readApp, LinkBaoliaoDetailActivity.this.activity, LinkBaoliaoDetailActivity.this.getAccountInfo(), LinkBaoliaoDetailActivity.this.newsId, LinkBaoliaoDetailActivity.this.newsTitle, LinkBaoliaoDetailActivity.this.columnFullName, Integer.valueOf(LinkBaoliaoDetailActivity.this.articleType), 9);
                    } else {
                        if (FastClickGuard.isFastClick()) {
                            return true;
                        }

                        // Query parameters of the clicked link, read below by name (aid, newsid,
                        // imgUrl, title).
                        HashMap params = StringUtils.parseUrlParams(url);
                        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-0000000-");
                        // Links without any of the four detail markers are either ad links or
                        // plain web pages. Links whose scheme is not http or https, and share
                        // links, are consumed without any action.
                        if (!url.contains("news_detail") && !url.contains("special_detail") && !url.contains("live_detail") && !url.contains("link_detail")) {
                            if (url.contains("adv_detail")) {
                                // An ad link replaces this activity's newsId, image and title with
                                // the link's values before opening the linked item's screen, so
                                // later actions on this screen use the new id.
                                LinkBaoliaoDetailActivity.this.newsId = "" + MapUtils.getInt(params, "aid");
                                LinkBaoliaoDetailActivity.this.leftImageUrl = MapUtils.getString(params, "imgUrl");
                                LinkBaoliaoDetailActivity.this.newsTitle = MapUtils.getString(params, "title");
                                LinkBaoliaoDetailActivity.this.openLinkNewsDetail();
                            } else if (!url.contains("xkyapp://appShare?")) {
                                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-2222222-");
                                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                    // xky_newpage=0 keeps the page in this WebView. Any other http
                                    // or https link opens in a separate web screen that carries
                                    // this item's title, id, image and abstract for sharing.
                                    if (url.contains("xky_newpage=0")) {
                                        WebView currentWebView = LinkBaoliaoDetailActivity.this.mWebView;
                                        currentWebView.loadUrl(url, WebViewUtils.getHeaders(currentWebView.getUrl()));
                                        return true;
                                    }

                                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-3333333-");
                                    Intent intent = new Intent(LinkBaoliaoDetailActivity.this, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", LinkBaoliaoDetailActivity.this.newsTitle);
                                    bundle.putInt("fileId", Integer.valueOf(LinkBaoliaoDetailActivity.this.newsId));
                                    bundle.putBoolean("isShowShare", true);
                                    bundle.putString("imageUrl", LinkBaoliaoDetailActivity.this.leftImageUrl);
                                    bundle.putString("newsAbstract", LinkBaoliaoDetailActivity.this.newsAbstract);
                                    intent.putExtras(bundle);
                                    LinkBaoliaoDetailActivity.this.startActivity(intent);
                                }
                            }
                        } else {
                            // aid is used first; otherwise newsid is read up to its first "_", so
                            // "123_4" gives 123. A newsid that cannot be parsed gives 0, and 0
                            // stops the handling.
                            if (!StringUtils.isEmpty((String) params.get("aid"))) {
                                LinkBaoliaoDetailActivity.this.linkedNewsId = MapUtils.getInt(params, "aid");
                            } else if (!StringUtils.isEmpty((String) params.get("newsid"))) {
                                try {
                                    String[] idParts = MapUtils.getString(params, "newsid").split("_");
                                    LinkBaoliaoDetailActivity.this.linkedNewsId = Integer.valueOf(idParts[0]);
                                } catch (Exception e) {
                                    LinkBaoliaoDetailActivity.this.linkedNewsId = 0;
                                }
                            }

                            if (LinkBaoliaoDetailActivity.this.linkedNewsId == 0) {
                                return true;
                            }

                            // Fetches the linked article to learn its articleType, then opens the
                            // matching screen according to the link marker. For news_detail, type
                            // "2" and type "1" go through ArticleNavigator with different
                            // arguments, and any other type opens the news detail screen with this
                            // screen's column id. A response without articleType opens nothing.
                            RequestManager.getInstance().simpleGet(NewsDetailService.buildArticleUrl(LinkBaoliaoDetailActivity.this.linkedNewsId), new RequestCallback<String>() {
                                @Override
                                public void onFail(String msg) {
                                    Logger.d("mazt", "获取文章类型onFail");
                                }

                                @Override
                                public void onSuccess(String s) {
                                    Logger.d("mazt", "-newsID-" + LinkBaoliaoDetailActivity.this.newsId);
                                    HashMap map = JSON.parseObject(s, HashMap.class);
                                    if (map != null && map.containsKey("articleType")) {
                                        String articleType = MapUtils.getString(map, "articleType");
                                        if (url.contains("news_detail")) {
                                            if (articleType.equalsIgnoreCase("2")) {
                                                ArticleNavigator.openArticle(LinkBaoliaoDetailActivity.this.activity, map);
                                            } else if (articleType.equalsIgnoreCase("1")) {
                                                ArticleNavigator.openArticle(LinkBaoliaoDetailActivity.this.activity, map, 0);
                                            } else {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(LinkBaoliaoDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                                bundle.putInt("news_id", LinkBaoliaoDetailActivity.this.linkedNewsId);
                                                bundle.putInt("column_id", LinkBaoliaoDetailActivity.this.columnID);
                                                intent.putExtras(bundle);
                                                LinkBaoliaoDetailActivity.this.startActivity(intent);
                                            }
                                        } else if (url.contains("special_detail")) {
                                            ArticleNavigator.openArticle(LinkBaoliaoDetailActivity.this.activity, map);
                                        } else if (url.contains("link_detail")) {
                                            ArticleNavigator.openArticle(LinkBaoliaoDetailActivity.this.activity, map, articleType);
                                        } else if (url.contains("live_detail")) {
                                            ArticleNavigator.openArticle(LinkBaoliaoDetailActivity.this.activity, map);
                                        }
                                    }
                                }

                                @Override
                                public void onStart() {
                                    Logger.d("mazt", "获取文章类型Start");
                                }
                            });
                        }
                    }
                }

                return true;
            }
        });
        this.mLayoutNewDetal.addView(this.webView);
        // Gray mode 0 with no theme color falls back to mode 2, which selects the default
        // theme_color resource below. Mode 1 uses a grey, and mode 0 parses the configured color.
        if (this.themeData.themeGray == 0 && StringUtils.isEmpty(this.themeData.themeColor)) {
            this.themeData.themeGray = 2;
        }

        if (this.themeData.themeGray == 1) {
            this.dialogColor = this.getResources().getColor(R.color.one_key_grey);
        } else if (this.themeData.themeGray == 0) {
            this.dialogColor = Color.parseColor(this.themeData.themeColor);
        } else {
            this.dialogColor = this.getResources().getColor(R.color.theme_color);
        }

        this.commentNumTV.setTextColor(this.dialogColor);
        this.praiseNumTV.setTextColor(this.dialogColor);
        // The comment and share buttons get a selector whose pressed-style states use the icon
        // tinted with dialogColor, while the normal state keeps the untinted icon.
        Bitmap bitmapComment = DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), this.dialogColor);
        BitmapDrawable bCommentNomal = new BitmapDrawable(bitmapComment);
        this.commontBtn.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bCommentNomal, bCommentNomal, bCommentNomal));
        Bitmap shareBitmap = DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), this.dialogColor);
        BitmapDrawable shareStateDrawable = new BitmapDrawable(shareBitmap);
        this.shareBtn.setBackgroundDrawable(DrawableUtils.newSelector(this.activity, this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), shareStateDrawable, shareStateDrawable, shareStateDrawable));
    }

    /**
     * Runs on the main thread for each NewsDetailEvent posted on the default bus. It sends a
     * signed-in user who has uType above 0 and no mobile to phone binding when the isMustBingPhone
     * resource is "1".
     */
    @Subscribe(
            sticky = false,
            threadMode = ThreadMode.MAIN
    )
    public void getData(NewsDetailEvent event) {
        if (this.getAccountInfo() != null && this.getAccountInfo().getuType() > 0
                && StringUtils.isEmpty(this.getAccountInfo().getMobile())
                && this.getResources().getString(R.string.isMustBingPhone).equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            intent.putExtras(bundle);
            intent.setClass(this.activity, NewRegisterActivity2.class);
            this.startActivity(intent);
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.please_bing_phone_msg));
        }

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse response) {
    }

    /**
     * Presenter callback: stores the item's creation time, title and status. The new title is what
     * shareShow uses later.
     */
    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse response) {
        if (response != null) {
            this.createTime = response.getCreateTime();
            this.newsTitle = response.getTitle();
            this.currentStatus = response.getCurrentStatus();
        }

    }

    /**
     * Presenter callback with the live counts; it replaces the counts passed in the extras. Zero
     * counts hide their labels, and the comment count also follows the discussClosed and
     * isShowDiscussCount rules used in initViews.
     */
    @Override
    public void getPoliticalStat(PoliticalStatResponse response) {
        if (response != null) {
            this.countPraise = response.getCountPraise();
            this.countComment = response.getCountDiscuss();
            if (this.discussClosed == 1) {
                this.commontBtn.setVisibility(View.INVISIBLE);
                this.commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                this.commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(this.getResources().getString(R.string.isShowDiscussCount))) {
                    if (response.getCountDiscuss() > 0) {
                        this.commentNumTV.setText(StringUtils.formatCount(response.getCountDiscuss()));
                        this.commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        this.commentNumTV.setVisibility(View.GONE);
                    }
                } else {
                    this.commentNumTV.setVisibility(View.GONE);
                }
            }

            if (response.getCountPraise() > 0) {
                this.praiseNumTV.setText(StringUtils.formatCount(response.getCountPraise()));
                this.praiseNumTV.setVisibility(View.VISIBLE);
            } else {
                this.praiseNumTV.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> list) {
    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean list) {
    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> list) {
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean response) {
    }

    /**
     * Local state first: collect and praise buttons reflect what CollectModel and PriseModel have
     * stored for this id. Then the item is marked read, share info is set, and loadData starts the
     * network work. Integer.parseInt needs newsId to be numeric, including "-1".
     */
    @Override
    protected void initData() {
        this.setLoading(true);
        this.showCollectBtn(CollectModel.getInstance().isCollected("" + this.newsId));
        this.isPraised = PriseModel.getInstance().isPrised("" + this.newsId);
        this.showPriseBtn(this.isPraised);
        this.markReadStatus(Integer.parseInt(this.newsId));
        ShareManager2.getInstance(this.activity).setArticleInfo(this.newsId, "9", "3");
        this.loadData();
        // Shows the comment count from the extras until getPoliticalStat replaces it.
        if (this.countComment > 0) {
            this.commentNumTV.setText("" + this.countComment);
            this.commentNumTV.setVisibility(View.VISIBLE);
        } else {
            this.commentNumTV.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the three presenter requests, whose results come back through the view callbacks, and
     * then loads newsUrl. Headers are built from the WebView's current URL, which on the first
     * load is whatever the view held before.
     */
    public void loadData() {
        this.detailPresenter = new PoliticalColumnsPresenter(this.activity, this);
        this.detailPresenter.attachView(this);
        this.detailPresenter.loadArticleStatCount(this.newsId);
        this.detailPresenter.loadPoliticalDetails(this.newsId);
        this.detailPresenter.loadPoliticalStat(this.newsId);
        WebView currentWebView = this.webView;
        currentWebView.loadUrl(this.newsUrl, WebViewUtils.getHeaders(currentWebView.getUrl()));
    }

    public void evaluatePolitical(boolean flag) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * One handler for every bottom-bar and voice-bar button. Most actions are dropped when
     * FastClickGuard reports a fast repeat click. The voice controls skip that check and act only
     * when audio is bound.
     */
    @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.voice_layout_controller, R.id.icon_iv_voice, R.id.voice_layout_controller_play_pause})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                // Both flags are reset before reloading so the next onPageFinished can mark the
                // page loaded again.
                this.hasLoadFailed = false;
                this.isPageLoaded = false;
                this.setLoading(true);
                this.hasError = false;
                this.layoutError.setVisibility(View.GONE);
                this.loadData();
                break;
            case R.id.icon_iv_voice:
                if (this.audioBinder != null) {
                    this.audioBinder.getService().pause();
                }
                break;
            case R.id.img_btn_comment_publish:
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                CommentHelper.openCommentPage(true, this.readApp, this.activity, this.getAccountInfo(), this.newsId, this.newsTitle, this.columnFullName, Integer.valueOf(this.articleType), 9);
                break;
            case R.id.img_btn_commont_viewer:
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                CommentHelper.openCommentPage(false, this.readApp, this.activity, this.getAccountInfo(), this.newsId, this.newsTitle, this.columnFullName, Integer.valueOf(this.articleType), 9);
                break;
            case R.id.img_btn_detail_collect:
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                this.collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                this.collectOperator(false);
                break;
            case R.id.img_btn_detail_share:
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                this.shareShow();
                break;
            case R.id.img_detail_praise:
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                // Praise is sent only when the item is not yet praised.
                if (!this.isPraised) {
                    this.priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                this.priseOperator(false);
                break;
            case R.id.lldetail_back:
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                this.finish();
                break;
            // The voice bar itself stops playback, and its play/pause button pauses.
            case R.id.voice_layout_controller:
                if (this.audioBinder != null) {
                    this.audioBinder.getService().stop();
                }
                break;
            case R.id.voice_layout_controller_play_pause:
                if (this.audioBinder != null) {
                    this.audioBinder.getService().pause();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Destroys the WebView first so page callbacks stop before the rest is torn down. When the
     * isOpenForce setting is on, it reports the viewing time in seconds: a start of 1000 and an
     * end of 1045 give a duration of 45. It then unbinds audio, records the exit for analytics,
     * and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        this.onDestroyWebViewX5(this.mLayoutNewDetal, this.webView);
        super.onDestroy();
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (this.presenter == null) {
                this.presenter = new StatPresenter();
            }

            long endTime = System.currentTimeMillis() / 1000;
            this.presenter.reportEvent("news_page_view", "{\"news_id\":\"" + this.newsId + "\",\"news_view_start\":\"" + this.startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - this.startTime) + "\"}");
        }

        // All three checks are needed, because the connection exists before the binder arrives.
        // Unbinding here does not stop the service started with startService; the playback itself
        // is stopped.
        if (this.audioServiceConnection != null && this.audioBinder != null && this.audioBinder.getService() != null) {
            this.unbindService(this.audioServiceConnection);
            this.audioBinder.getService().stop();
            this.audioBinder.getService().removeListener(this);
            this.audioBinder = null;
        }

        this.commitDataBackAnalysis(this.columnFullName, "" + this.newsId);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.isLoginReturn) {
            this.postUserInfoToHtml();
            this.isLoginReturn = false;
        }

        this.webView.onResume();
    }

    /**
     * Only records that the user has touched the page. Returning false leaves the event to the
     * view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.webView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            this.isFirstLoadUrl = false;
            Logger.info("onTouch", "isFirstLoadUrl: " + this.isFirstLoadUrl);
        }

        return false;
    }

    /**
     * Praise is add-only: true posts event "2" and false only shows a toast. On success the
     * response's count replaces the label text, the stored praise marks the button, and the like
     * is tracked. A response that is not successful, or an exception while reading it, goes to
     * onFail(null).
     */
    public void priseOperator(final boolean flag) {
        if (flag) {
            EventModel.getInstance().postEvent("" + this.newsId, "9", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onFail(EventResponse result) {
                    LinkBaoliaoDetailActivity.this.isPraised = PriseModel.getInstance().savePrise(LinkBaoliaoDetailActivity.this.activity, "" + LinkBaoliaoDetailActivity.this.newsId);
                    LinkBaoliaoDetailActivity.this.showPriseBtn(LinkBaoliaoDetailActivity.this.isPraised);
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), LinkBaoliaoDetailActivity.this.getResources().getString(R.string.prise_sucess));
                    LinkBaoliaoDetailActivity.this.praiseNumTV.setText("" + ++LinkBaoliaoDetailActivity.this.countPraise);
                    if (LinkBaoliaoDetailActivity.this.praiseNumTV.getVisibility() != View.VISIBLE && LinkBaoliaoDetailActivity.this.discussClosed != 1) {
                        LinkBaoliaoDetailActivity.this.praiseNumTV.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onSuccess(EventResponse baseResponse) {
                    if (baseResponse != null && baseResponse.isSuccess()) {
                        LinkBaoliaoDetailActivity.this.isPraised = PriseModel.getInstance().savePrise(LinkBaoliaoDetailActivity.this.activity, "" + LinkBaoliaoDetailActivity.this.newsId);
                        LinkBaoliaoDetailActivity.this.showPriseBtn(LinkBaoliaoDetailActivity.this.isPraised);
                        ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), LinkBaoliaoDetailActivity.this.getResources().getString(R.string.prise_sucess));

                        try {
                            int nums = baseResponse.getCountPraise();
                            LinkBaoliaoDetailActivity.this.praiseNumTV.setText("" + nums);
                            if (LinkBaoliaoDetailActivity.this.praiseNumTV.getVisibility() != View.VISIBLE && LinkBaoliaoDetailActivity.this.discussClosed != 1) {
                                LinkBaoliaoDetailActivity.this.praiseNumTV.setVisibility(View.VISIBLE);
                            }

                            DataAnalysisManager.getInstance().trackArticleLike(LinkBaoliaoDetailActivity.this.columnFullName, "" + LinkBaoliaoDetailActivity.this.newsId);
                        } catch (Exception e) {
                            this.onFail(null);
                        }
                    } else {
                        this.onFail(null);
                    }

                }

                @Override
                public void onStart() {
                }
            });
        } else {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }

    }

    /**
     * Audio service callbacks: the progress bar mirrors the current track position against its
     * maximum.
     */
    @Override
    public void setAudioProgressBar(int progress) {
        this.audioProgressBar.setProgress(progress);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        this.audioProgressBar.setMax(max);
    }

    /**
     * The theme must be set before super.setContentView for it to apply to the inflated layout.
     * vLinkAndAdvDetailContent is then sized to the status bar height, so with a translucent
     * status bar the content starts below it.
     */
    @Override
    public void setContentView(int layoutResID) {
        this.setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
        ScreenUtils.setTranslucentStatus(this);
        ScreenUtils.setStatusBarDarkText(this);
        int statusHeight = this.getStatusBarHeight();
        if (statusHeight > 0) {
            DensityUtils.setViewHeight(this.vLinkAndAdvDetailContent, statusHeight);
        }

    }

    /**
     * Progress of 10 or more sets a white status bar, and anything lower sets dark status text. In
     * onProgressChanged it is always followed by setLoading(boolean), which sets the status bar
     * again.
     */
    public void setLoading(int mNewProgress) {
        if (mNewProgress >= 10) {
            ScreenUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        } else {
            ScreenUtils.setStatusBarDarkText(this);
        }

    }

    /**
     * The voice icon's drawable must be an AnimationDrawable for these casts. Playing runs the
     * animation and shows the pause icon, and paused stops it and shows the play icon.
     */
    @Override
    public void setPlayerPause(boolean isPlaying) {
        if (isPlaying) {
            this.loadingAnimation = (AnimationDrawable) this.iconVoice.getDrawable();
            this.loadingAnimation.start();
            this.voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            this.loadingAnimation = (AnimationDrawable) this.iconVoice.getDrawable();
            this.loadingAnimation.stop();
            this.voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }

    }

    /**
     * Falls back to the WebView's page title when the title is null, empty or the text "null". The
     * dialog opens only when both the title and newsUrl are non-empty. It shares tipOffUrl, and
     * uses sharePic as the image when set and leftImageUrl otherwise. Poster creation and
     * reporting are turned off.
     */
    public void shareShow() {
        String title = this.newsTitle;
        if (title == null || "".equals(title) || this.newsTitle.equalsIgnoreCase("null")) {
            this.newsTitle = this.webView.getTitle();
        }

        if (!StringUtils.isEmpty(this.newsTitle) && !StringUtils.isEmpty(this.newsUrl) && !StringUtils.isEmpty(this.newsTitle) && !StringUtils.isEmpty(this.newsUrl)) {
            NewShareAlertDialog newShareAlertDialog = new NewShareAlertDialog(this.activity, this.columnFullName, this, this.newsTitle, this.newsAbstract, "9", "-1", "" + this.newsId, "" + this.newsId, !StringUtils.isEmpty(this.sharePic) ? this.sharePic : this.leftImageUrl, null, this.tipOffUrl, null);
            newShareAlertDialog.setTargetType("0");
            newShareAlertDialog.setCreatePosterEnabled(false);
            newShareAlertDialog.setReportEnabled(false);
            newShareAlertDialog.show();
        }

    }

    /**
     * Shows the voice bar with the track title, and grays the icon when gray mode is 1.
     */
    @Override
    public void showAudio(String title) {
        this.voiceArticleTitle.setText(title);
        ImageView voiceIcon = this.iconVoice;
        if (voiceIcon != null && this.themeData.themeGray == 1) {
            GrayFilter.apply(voiceIcon);
        }

        this.layoutVoice.setVisibility(View.VISIBLE);
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the collect and cancel buttons
     * shows. The cancel button gets the pressed icon tinted with dialogColor, so dialogColor must
     * be set before this runs.
     */
    public void showCollectBtn(boolean flag) {
        this.collectBtn.setVisibility(!flag ? 0 : 8);
        this.collectCancleBtn.setVisibility(flag ? 0 : 8);
        Bitmap bitmapcollect = DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), this.dialogColor);
        BitmapDrawable bCollectPress = new BitmapDrawable(bitmapcollect);
        this.collectCancleBtn.setBackgroundDrawable(bCollectPress);
    }

    /**
     * Posted to the UI thread so it can be called from other threads; 0 shows the WebView
     * container and 8 removes it.
     */
    public void showContentLayout(final boolean isContent) {
      runOnUiThread(new Runnable() {
          @Override
          public void run() {
              final boolean hasContent = isContent;
              LinkBaoliaoDetailActivity.this.mLayoutNewDetal.setVisibility(hasContent ? 0 : 8);
          }
      });
    }

    /**
     * Marks the error and shows the error layout in place of the WebView and its container. In
     * gray mode the error image is fully desaturated through a zero-saturation color matrix.
     */
    public void showError() {
        this.hasError = true;
        this.layoutError.setVisibility(View.VISIBLE);
        if (this.themeData.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0F);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            this.errorIv.setColorFilter(filter);
        }

        this.webView.setVisibility(View.GONE);
        this.mLayoutNewDetal.setVisibility(View.GONE);
    }

    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    /**
     * flag ^ true is the negation of flag, so exactly one of the praise and praised buttons shows,
     * with the praised one tinted like the collect button.
     */
    public void showPriseBtn(boolean flag) {
        this.praiseBtn.setVisibility(flag ^ true ? 0 : 8);
        this.praiseCancleBtn.setVisibility(flag ? 0 : 8);

        Bitmap bitmapPrise = DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), this.dialogColor);
        BitmapDrawable bPrisePress = new BitmapDrawable(bitmapPrise);
        this.praiseCancleBtn.setBackgroundDrawable(bPrisePress);
    }

    /**
     * Audio service callback: only hides the voice bar, and the binding is left in place.
     */
    @Override
    public void stopandKillAudio() {
        this.layoutVoice.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void initAudioList(boolean hasAudioList, ArrayList<HashMap<String, String>> list) {

    }

    /**
     * Hiding the indicator sets a white status bar and showing it sets dark text. The indicator
     * itself is colored with dialogColor and toggled on the UI thread.
     */
    public void setLoading(final boolean isShow) {
        if (!isShow) {
            ScreenUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        } else {
            ScreenUtils.setStatusBarDarkText(this);
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final boolean isShowed = isShow;
                LinkBaoliaoDetailActivity.this.nfProgressBar.setIndicatorColor(LinkBaoliaoDetailActivity.this.dialogColor);
                LinkBaoliaoDetailActivity.this.nfProgressBar.setVisibility(isShowed ? 0 : 8);
            }
        });
    }

    /**
     * Fixed screen settings read by the base class: theme, enter and exit animations, layout, no
     * toolbar, a visible navigation bar and no toolbar title.
     */
    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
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
    protected int getLayoutResId() {
        return R.layout.activity_political;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    /**
     * Swipe callbacks with no action on this screen.
     */
    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }
}
