/*
 * Shows a themed web page inside a WebView and turns special navigation URLs from that page into
 * native actions: sharing an invite code, logging in, saving or activating an invite code, opening
 * the points mall or its rules. handleIntentExtras must run before initViews, because it builds
 * webUrl and creates the mallPresenter that initViews uses. initViews then adds theme parameters
 * to the URL, picks one of three bottom-bar layouts and installs the WebView and chrome clients;
 * initData starts the load. The page gets account data back through javascript: calls from
 * loadUserInfoToWeb and notifyInviteResult. Those calls are triggered by the login check URL and
 * by EventBus events. Article stats, praise, collect, comment and share actions run through
 * presenters and models, and onDestroy reports viewing time and releases the WebView, the
 * subscription and pending requests.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.comment.ui.CommentActivity;
import dskb.cn.dskbandroidphone.comment.view.CommentView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.contract.ArticleStatView;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailEvent;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.share.ShareManager2;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.net.URLEncoder;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as MallView for mall URLs and article stats (getHomeMallUrl, getArticleStatCount) and as
 * CommentView for the result of the question-answer comment submit (isCommitCommentSucess).
 */
public class HomeInviteCodeWebViewActivity extends WebViewBaseActivity implements MallView, CommentView,ArticleStatView {
    private String columnName;
    /**
     * URL that initData loads. handleIntentExtras builds or adjusts it, and initViews then appends
     * the themeColor and themeGray query parameters.
     */
    private String webUrl;

    /**
     * Copy of webUrl taken before the device and theme parameters are appended. isTrustedPage
     * compares its host with the host of the page that is currently shown.
     */
    private String originalUrl;
    /**
     * Created and started in handleIntentExtras, so every later use relies on that call having
     * run. onDestroy cancels its requests.
     */
    private MallPresenter mallPresenter;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.content_botom)
    LinearLayout content_botom;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    /**
     * Shared theme state held by the application object. From the branches in initViews, themeGray
     * 1 means the gray theme, 0 means the custom themeColor string, and any other value means the
     * default theme color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Resolved once in initViews and then reused for text, icons, the progress bar and dialog
     * buttons.
     */
    int themeColorValue;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;

    /**
     * Invite code most recently sent to the page. It is written before the UI-thread runnables
     * read it, and a null or "null" value becomes an empty string.
     */
    String inviteCode;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;

    public String columnFullName;
    /**
     * Invite code from the launch extras. If it is non-empty, it is passed on to the login screen
     * when the page asks for a login check.
     */
    public String inviteUserCode;
    private String newsAbstract;
    private String leftImageUrl;
    /**
     * Created only in the question-answer (isAskPlus) layout, which is also the only layout where
     * the submit button that uses it can appear.
     */
    public CommentSubmitPresenter commitCommentPresenterIml;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.ll_detail_bottom)
    View llDetailBottom;

    @BindView(R.id.layout_ask_plus_detail_bottom)
    View layoutAskPlusDetailBottom;

    /**
     * Tint for the toolbar close and back icons. initViews derives it from the resource colors and
     * the gray-theme flag.
     */
    private int toolbarIconColor;
    private String sharePicUrl;

    /**
     * When true, every exit path calls fromGetuiFinish instead of finish.
     */
    private boolean isFromGetui;

    //是否已经点赞
    private boolean prised = false;
    private int praiseCount = 0;
    /**
     * Server-reported praise flag taken from the article stats.
     */
    private boolean isPraised = false;
    /**
     * Created lazily in onDestroy, and only when the isOpenForce switch is on.
     */
    StatPresenter analyticsPresenter;
    /**
     * Start time in seconds, recorded in initViews. onDestroy subtracts it from the end time to
     * get the viewing duration.
     */
    long viewStartTime;
    /**
     * pageLoaded and loadFailed together decide the error view. A main-frame error sets
     * loadFailed, so the next onPageFinished leaves pageLoaded false and shows the error layout. A
     * tap on the error layout resets both flags before reloading.
     */
    private boolean pageLoaded = false;
    private boolean loadFailed = false;
    private boolean isMall = false;
    /**
     * The value "1" shows the service toolbar and hides the article bottom bar. Any other value,
     * including null when the extra is missing, does the opposite.
     */
    private String isInviteCode = "0";

    /**
     * The value 1 hides the comment button and the comment count. Any other value shows the
     * button.
     */
    private int discussClosed = 0;
    private int commentCount = 0;

    /**
     * Kept as a string from the extras and parsed to an int only when a comment is opened or
     * submitted.
     */
    String articleType;
    @BindView(R.id.edit_askplus_detail_comment)
    EditText editAskPlusDetailComment;
    @BindView(R.id.img_askplus_detail_commit_comment)
    ImageView imgAskPlusDetailCommitComment;
    @BindView(R.id.img_askplus_detail_back)
    ImageView imgAskPlusDetailBack;
    @BindView(R.id.img_askplus_detail_share)
    ImageView imgAskPlusDetailShare;

    /**
     * Taken from "news_id", then replaced by "magic_window_id" when that extra is a non-empty
     * value other than "null".
     */
    int newsId;

    String newsTitle;
    private int isAsk;
    private int isAskPlus;
    /**
     * Question id for question-answer comments. onPageFinished sets it from the "qid=" part of an
     * askPlusColumnInfo page URL, and it falls back to 0 on any other page.
     */
    private int askPlusQid;
    /**
     * Last URL finished in the question-answer layout. It is reloaded after a comment is submitted
     * successfully, so the new comment appears.
     */
    private String currentUrl=null;

    /**
     * Attached only in the question-answer layout. commitAskPlusComment uses it to hide the
     * keyboard.
     */
    private SoftInputManager askInputHelper;

    @BindView(R.id.home_service_activity_toobar)
    RelativeLayout home_service_activity_toobar;

    @Override
    protected void initViews() {
        super.initViews();
        // Stored in seconds to match the end time that onDestroy computes.
        viewStartTime = System.currentTimeMillis() / 1000;
        readApp.isOpenWebView = true;
        // The stats result comes back asynchronously through getArticleStatCount, which sets the
        // counts and the praise and collect buttons.
        mallPresenter.setArticleStatView(this);
        mallPresenter.fetchArticleStat(String.valueOf(newsId));

        // A custom theme (themeGray 0) with no color string could not be parsed by
        // Color.parseColor, so it is switched to the default-color mode 2. This also keeps the
        // parse in ProgressChromeClient on a non-empty color.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        // Example: themeGray 1 gives the one_key_grey resource, 0 with themeColor "#3366CC" gives
        // that parsed color, and 2 gives the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        // The title is tinted with the theme color only when the toolbar background resource is
        // white, so the title stays readable on a light bar.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.white)) {
            TypefaceTextView title = findViewById(R.id.tv_home_title);
            title.setTextColor(themeColorValue);
        }
        // If the icon color resource is the theme color, the icons use the runtime theme color
        // instead, so a custom or gray theme also reaches the icons.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor = themeColorValue;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor = themeColorValue;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        // The gray theme always forces white toolbar icons, overriding the choice above.
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }
        // Drops the first character of the stored color, which is the "#" in the form
        // Color.parseColor accepts. An empty color sends an empty themeColor value.
        String themeColorParam = StringUtils.isEmpty(themeData.themeColor) ? "" : themeData.themeColor.substring(1, themeData.themeColor.length());
        // Appends to an existing query or starts a new one. For example, "page?id=5" becomes
        // "page?id=5&themeColor=3366CC&themeGray=0", and "page" becomes
        // "page?themeColor=3366CC&themeGray=0".
        if(webUrl.contains("?")){
            webUrl = webUrl + "&themeColor=" + themeColorParam
                    + "&themeGray=" + themeData.themeGray;
        }else{
            webUrl = webUrl + "?themeColor=" + themeColorParam
                    + "&themeGray=" + themeData.themeGray;  //跳转传色值和黑白白
        }
        // Seeds currentUrl with the final themed URL. In the question-answer layout onPageFinished
        // overwrites it later.
        currentUrl = webUrl;
        Logger.info("HomeInviteCodeWebViewActivity ", originalUrl + "");
        Logger.info("HomeInviteCodeWebViewActivity ", "m_url:" + webUrl);
        // After these three calls the translucent-status flag is cleared and the window draws the
        // system bar backgrounds itself.
        if (DeviceUtils.isTranslucentStatusSupported()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // The client and chrome client installed below are set on the WebView this call prepares.
        initWebView();
        // Because "1" is the receiver of equalsIgnoreCase, a null isInviteCode falls to the else
        // branch without throwing.
        if("1".equalsIgnoreCase(isInviteCode)){
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        }else{
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }
        //是否执行评论按钮的显示状态，0评论数显示，1评论数隐藏
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            // Even when comments are open, the count is shown only if the isShowDiscussCount
            // string resource is "1".
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        imgRightSubmit.setVisibility(View.VISIBLE);
        // The right-hand close icon is always shown and tinted with toolbarIconColor.
        imgRightSubmit.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(toolbarIconColor)));

        // Three bottom-bar modes. isAsk wins if both flags are 1, isAskPlus selects the
        // comment-box layout, and any other case falls back to the standard article bar.
        if(isAsk == 1){
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }else if(isAskPlus == 1){
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.GONE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
            }
            if (editAskPlusDetailComment != null) {
                // The comment box starts hidden. onPageFinished shows it only after the user has
                // navigated past the first page.
                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            }
            commitCommentPresenterIml = new CommentSubmitPresenter(this, this);
            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);

            askInputHelper = SoftInputManager.attach(editAskPlusDetailComment);
        }else{
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }
        // 注册EventBus
        EventBus.getDefault().register(this);

        // Installs the WebView client that handles the progress bar, the error view, question-id
        // tracking and every intercepted URL.
        webView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace()
                .getApplicationContext(), this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 根据灰色主题设置进度条的颜色
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setSupportIndeterminateTintList(
                            ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else {
                    contentInitProgressbar.setSupportIndeterminateTintList(
                            ColorStateList.valueOf(themeColorValue));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.info("onPageFinished11111111111",url);
                if(isAskPlus == 1){
                    // Back history means the user has opened a question page from the column list,
                    // so the comment box replaces the share button.
                    if(webView.canGoBack()){
                        editAskPlusDetailComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailShare.setVisibility(View.GONE);
                        if(!StringUtils.isEmpty(url) && url.contains("askPlusColumnInfo?")){
                            // Takes everything after "qid=". For example,
                            // "askPlusColumnInfo?qid=42" gives "42" and askPlusQid 42. For
                            // "qid=42&x=1" the parse throws and askPlusQid becomes 0.
                            String param = url.substring(url.indexOf("qid=")+4,url.length());
                            if(!StringUtils.isEmpty(param)){
                                try {
                                    askPlusQid = Integer.valueOf(param);
                                }catch (Exception e){
                                    askPlusQid = 0;
                                }

                            }
                        }else{
                            askPlusQid = 0;
                        }
                    }else{
                        askPlusQid = 0;
                        editAskPlusDetailComment.setVisibility(View.INVISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                        imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                    }
                    currentUrl = url;
                    Logger.debug(activityName, activityName + "-qid:" + askPlusQid);
                }
                // pageLoaded becomes true only if no main-frame error was recorded since the last
                // reset. Once it is true, later finishes keep the error view hidden.
                if (!pageLoaded && !loadFailed) {
                    pageLoaded = true;
                }
                if (pageLoaded) {
                    showError(false);
                } else {
                    showError(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.debug(activityName, activityName + "-onReceivedError-");
                // Errors from sub-resources such as images or scripts are ignored, so only a
                // failed main document shows the error view.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }
                showError(true);
                loadFailed = true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Logger.info("shouldOverrideUrlLoading11111111111",url);
                int isAskPlus = HomeInviteCodeWebViewActivity.this.isAskPlus;
                // Marker checks use contains on the whole URL and run in the order shown, so a URL
                // that matches several markers takes the first branch that matches.
                if (url.contains("userShare")) {
                    // For example, "userShare?type=2&code=AB12&imgUrl=pic" stores "AB12" in the
                    // saved account and opens the share panel with target 2 and image "pic".
                    HashMap<String,String> paramsMap = StringUtils.parseUrlParams(url);
                    String type = MapUtils.getString(paramsMap,"type");
                    String code = MapUtils.getString(paramsMap,"code");
                    String imgUrl = MapUtils.getString(paramsMap,"imgUrl");
                    Account account = getAccountInfo();
                    if (account != null) {
                        account.inviteCode = code;
                        updateAccountInfo(new Gson().toJson(account));
                    }

                    Logger.info("contains-inviteImgUrl",imgUrl);
                    Logger.info("contains", url + type);
                    // A missing, empty or literal "null" type saves the code but skips the share
                    // panel. Otherwise type must parse as an int for parseInt below.
                    if(type!=null && !"".equals(type) && !type.equalsIgnoreCase("null")) {

                        String topic = String.format(ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc),
                                getResources().getString(R.string.app_name),code);
                        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

                        // The shared link is the base URL plus
                        // "/invitecode_share?code=<code>&sid=<post_sid>&sc=<post_sid>&app=1". The
                        // same post_sid resource fills both sid and sc.
                        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/invitecode_share?" +
                                "code=" + code
                                + "&sid=" + sid
                                + "&sc=" + getResources().getString(R.string.post_sid)
                                + "&app=1";

                        ShareManager2.getInstance(HomeInviteCodeWebViewActivity.this).showShareForTbsWebView("", topic, "", imgUrl, shareUrl, Integer.parseInt(type), webView);
                    }
                    return true;
                }
                if(url.contains("checkUserLogin") || url.contains("checkuserlogin")){
                    // A logged-out user goes to the login screen. A later login event calls
                    // loadUserInfoToWeb, which answers the page. A logged-in user is answered at
                    // once.
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        Intent intent = new Intent();
                        intent.setClass(HomeInviteCodeWebViewActivity.this, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        if (inviteUserCode != null && !inviteUserCode.equals("")) {
                            bundle.putString("inviteCode", inviteUserCode);
                        }
                        bundle.putBoolean("isdetail",true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                activity.getResources().getString(R.string.please_login));
                    } else {
                        loadUserInfoToWeb();
                    }
                    return true;
                }else if (url.contains("webjifen")) {
                    getMalllUrlInfo();
                }else if (url.contains("jifenrule")) { //积分规则
                    Intent intent;
                    Bundle bundle;
                    intent = new Intent();
                    bundle = new Bundle();
                    // The rules page is the base URL plus "/uc/ruleDefine?sc=<post_sid>", opened
                    // in HomeServiceWebViewActivity with the rule title.
                    bundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                    bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                    intent.putExtras(bundle);
                    intent.setClass(HomeInviteCodeWebViewActivity.this, HomeServiceWebViewActivity.class);
                    HomeInviteCodeWebViewActivity.this.startActivity(intent);
                }else if(url.contains("sendCode")){
                    // Stores the code parameter in the saved account only when it is non-empty,
                    // and does not reload the page.
                    HashMap<String,String> paramsMap = StringUtils.parseUrlParams(url);
                    String code = MapUtils.getString(paramsMap, "code");
                    if(code != null && code.length() > 0){
                        Account account = getAccountInfo();
                        if (account != null) {
                            account.inviteCode = code;
                            updateAccountInfo(new Gson().toJson(account));
                        }
                    }
                    return true;
                }
                else if(url.contains("activateInvite")){//激活成功
                    // After an activation the user base info is fetched again, so local account
                    // data reflects the result.
                    Account account = getAccountInfo();
                    if (account != null) {
                        UserInfoManager.getInstance()
                                .fetchUserBaseInfo("" + account.getUid());
                    }
                } else {
                    // Plain navigation is loaded manually, with headers built from the URL of the
                    // page currently shown.
                    WebView webView = HomeInviteCodeWebViewActivity.this.webView;
                    webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
                }

                return true;
            }
        });

        // The chrome client hides the progress bar at 100% and copies the page title into the
        // toolbar.
        webView.setWebChromeClient(new ProgressChromeClient());
        // This container is the view that showError hides or shows opposite the error layout.
        flHomeWebviewActivity.addView(webView);
        ImageView imgBack = (ImageView) this.findViewById(R.id.img_left_navigation_back);
        imgBack.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(toolbarIconColor)));

        // This second tint replaces the first. When the toolbar background and icon color
        // resources are equal, it uses themeColorValue so the back icon stays visible.
        imgBack.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.toolbar_icon_bg) ? themeColorValue : toolbarIconColor)));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow first walks the WebView history and closes the screen only when
                // there is nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });

        commentNumTV.setTextColor(themeColorValue);
        praiseNumTV.setTextColor(themeColorValue);

        // Builds a selector from the plain comment icon and a copy tinted with the theme color.
        // The share icon below is built the same way.
        Bitmap btm = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        Bitmap new_btm = DrawableUtils.tintBitmap(btm, themeColorValue);
        BitmapDrawable bd = new BitmapDrawable(new_btm);
        Drawable dw = DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bd, bd, bd);
        commontBtn.setBackgroundDrawable(dw);

        Bitmap btm1 = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        Bitmap new_btm1 = DrawableUtils.tintBitmap(btm1, themeColorValue);
        BitmapDrawable bd1 = new BitmapDrawable(new_btm1);
        Drawable dw1 = DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bd1, bd1, bd1);
        shareBtn.setBackgroundDrawable(dw1);
    }

    @Override
    public void rightMoveEvent() {
        if (isFromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_invite_code;
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // A theme color from the app config overrides themeData before initViews reads it.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        }

        columnName = extras.getString("columnName");
        webUrl = extras.getString("url");
        originalUrl = webUrl;
        isMall = extras.getBoolean("isMall");
        // Created here, not in initViews, because initViews calls it right away to fetch article
        // stats.
        mallPresenter = new MallPresenter(this);
        mallPresenter.start();

        //调评论页面的参数
        newsTitle = extras.getString("news_title");
        newsId = extras.getInt("news_id");
        articleType = extras.getString("article_type");
        isAsk = extras.getInt("isAsk");
        isAskPlus = extras.getInt("isAskPlus");
        String magicId = extras.getString("magic_window_id");
        //如果稿件id不为空，是原有的文章id
        if (magicId != null && !magicId.equalsIgnoreCase("null") && magicId.length() > 0) {
            newsId = Integer.parseInt(magicId);
        }
        if (isAsk == 1){
            // Appending "/api/" and then removing every "api/" leaves the base URL with a trailing
            // slash. A base "B" gives "B/link_detail?newsid=123_<post_sid>".
            webUrl = new StringBuilder().append((ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")).append("link_detail?newsid=").append(newsId)
                    .append("_").append(getResources().getString(R.string.post_sid)).toString();
            originalUrl = webUrl;
        } else if(isAskPlus == 1){
            // The question-answer column page uses the same form and adds "&uid=<uid>" only when
            // an account is saved.
            webUrl = new StringBuilder().append((ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")).append("askPlusColumn?newsid=").append(newsId)
                    .append("_").append(getResources().getString(R.string.post_sid)).append(getAccountInfo() != null ? "&uid=" + getAccountInfo().getUid() : "").toString();
            originalUrl = webUrl;
        }else{
            if(originalUrl == null || originalUrl.equals("")){
                webUrl = new StringBuilder().append((ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")).append("link_detail?newsid=").append(newsId)
                        .append("_").append(getResources().getString(R.string.post_sid)).toString();
                originalUrl = webUrl;
            }
        }

        // Vote topic pages also get the device id and uid from the common request headers, joined
        // with "&" or "?" depending on whether the URL already has a query.
        if(webUrl != null && webUrl.contains("voteTopicDetail")){
            HashMap map = ApiUrls.getCommonHeaders();
            if(webUrl.contains("?")){
                webUrl = webUrl  +  "&xky_deviceid=" + map.get("deviceID")+ "&uid=" + map.get("uid");
            }else{
                webUrl = webUrl  +  "?xky_deviceid=" + map.get("deviceID")+ "&uid=" + map.get("uid");
            }
        }


        newsAbstract = extras.getString("news_abstract");
        leftImageUrl = extras.getString("leftImageUrl");
        sharePicUrl = extras.getString("share_pic", "");
        isInviteCode = extras.getString("isInviteCode");
        discussClosed = extras.getInt("discussClosed");
        commentCount = extras.getInt("countComment");
        praiseCount = extras.getInt("countPraise");
        columnFullName = extras.getString("columnFullName");
        // Defaults to false when the extra is absent, so exits call finish.
        isFromGetui = extras.getBoolean("isFromGeTui", false);

        inviteUserCode = extras.getString("inviteCode");
    }

    /**
     * Sends the saved account to the page through two javascript: calls run in order.
     * userCodeFromClient(uid, inviteCode) always runs, and postUserInfo runs only while the
     * current page passes isTrustedPage. It reads getAccountInfo without a null check, unlike the
     * checkUserLogin branch, which checks the account before calling it.
     */
    private void loadUserInfoToWeb() {
        Account account = getAccountInfo();
        account.userID = "" + account.getUid();
        Logger.info("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + account);
        Logger.info("newsdetail loadHtmlActiveAlertDialog:", "" + account.toString());
        final int uid = account.getUid();
        inviteCode = account.inviteCode;
        // For example, a saved inviteCode of "null" or null is sent as '' so the page receives an
        // empty code.
        if (inviteCode == null || "null".equalsIgnoreCase(inviteCode)) inviteCode = "";
        // Both loads go through runOnUiThread because the WebView must be driven from the UI
        // thread. When called on the main thread, as the event handlers are, they run at once and
        // in order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info("newsdetail runOnUiThread:", inviteCode + " : " + uid);

                webView.loadUrl("javascript: userCodeFromClient('" + uid + "','" + inviteCode + "')",
                        WebViewUtils.getHeaders(webView.getUrl()));
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info("newsdetail runOnUiThread:", inviteCode + " : " + uid);
                // Host check on the page shown at run time. The user data is not posted when the
                // WebView has moved to a page on another host.
                if (!isTrustedPage(webView.getUrl())) {
                    return;
                }
                String md5Pwd = Account.getAesToMd5Pwd(activity);

                // The JSON from getPostUserInfo is escaped with escapeJsString before being placed
                // inside the single-quoted script argument.
                webView.loadUrl("javascript: postUserInfo('" + WebViewUtils.escapeJsString(Account.getPostUserInfo(account, md5Pwd)) + "')",
                        WebViewUtils.getHeaders(webView.getUrl()));
            }
        });
    }

    private boolean isTrustedPage(String url) {
        // Returns true only when the URL's host equals, ignoring case, the host of originalUrl or
        // the host of the configured base URL. An empty URL or a URL without a host returns false.
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // String.valueOf turns a null originalUrl into "null", which has no host, so only the
        // base-URL host can then match.
        return host != null && (host.equalsIgnoreCase(Uri.parse(String.valueOf(originalUrl)).getHost())
                || host.equalsIgnoreCase(Uri.parse(ServerConfig.getInstance().getBaseUrl()).getHost()));
    }

    private void notifyInviteResult(final boolean success, final String text) {
        // Reports an invite activation result to the page and then resends the user data. It
        // queues inviteSuccess, userCodeFromClient and the host-gated postUserInfo in that order.
        // Like loadUserInfoToWeb, it reads the account without a null check.
        Account account = getAccountInfo();
        account.userID = "" + account.getUid();
        Logger.info("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + account);
        Logger.info("newsdetail loadHtmlActiveAlertDialog:", "" + account.toString());
        final int uid = account.getUid();
        inviteCode = account.inviteCode;
        if (inviteCode == null || "null".equalsIgnoreCase(inviteCode)) inviteCode = "";
        final Account thisAccount = account;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info("newsdetail loadHtmlRegistActiveAlertDialog", "" + success);
                // On success, inviteSuccess gets a fixed message plus the event text. On failure
                // it is called with no arguments.
                if (success) {
                    webView.loadUrl("javascript: inviteSuccess('" + "\"邀请码激活成功 \"" + "','" + text + "')",
                            WebViewUtils.getHeaders(webView.getUrl()));
                } else {
                    webView.loadUrl("javascript: inviteSuccess()",
                            WebViewUtils.getHeaders(webView.getUrl()));
                }
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info("newsdetail runOnUiThread:", inviteCode + " : " + uid);
                webView.loadUrl("javascript: userCodeFromClient('" + uid + "','" + inviteCode + "')",
                        WebViewUtils.getHeaders(webView.getUrl()));
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info("newsdetail runOnUiThread:", inviteCode + " : " + uid);
                if (!isTrustedPage(webView.getUrl())) {
                    return;
                }
                String md5Pwd = Account.getAesToMd5Pwd(activity);
                webView.loadUrl("javascript: postUserInfo('" + WebViewUtils.escapeJsString(Account.getPostUserInfo(thisAccount, md5Pwd)) + "')",
                        WebViewUtils.getHeaders(webView.getUrl()));
            }
        });
    }


    /**
     * Sticky subscriptions also deliver events posted before this screen registered. Removing each
     * event after handling stops it being delivered again to a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.LoginRedirectEvent event) {
        loadUserInfoToWeb();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(EventMessages.AccountEvent event) {
        loadUserInfoToWeb();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Overload for invite results. The flag and text go directly to notifyInviteResult.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.InviteResultEvent event) {
        notifyInviteResult(event.flag, event.text);
        EventBus.getDefault().removeStickyEvent(event);
    }
    /**
     * Sends the user to one of three screens: login when logged out and logged-out commenting is
     * disabled, phone binding when binding is required and the account has no mobile number, or
     * CommentActivity with the article details.
     */
    public void gotoCommentActivity(boolean isInput) {
        Intent intent = new Intent();
        if (!readApp.isLogins && !activity.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    activity.getResources().getString(R.string.please_login));
            intent.setClass(activity, NewLoginActivity.class);
        } else {
            // The phone-binding rule applies only to accounts with a uType above 0, an empty
            // mobile number, and the isMustBingPhone string resource set to "1".
            if(getAccountInfo() != null
                    && getAccountInfo().getuType() > 0
                    && StringUtils.isEmpty(getAccountInfo().getMobile())
                    && getResources().getString(R.string.isMustBingPhone).equals("1")){
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(activity, NewRegisterActivity2.class);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.please_bing_phone_msg));
            }else {
                intent.setClass(activity, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", isInput);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType", 0);
                try{
                    // If articleType is not numeric, the key is left out of the bundle and the
                    // comment screen still opens.
                    bundle.putInt("articleType", Integer.parseInt(articleType));
                }catch (Exception e){

                }
                intent.putExtras(bundle);

            }
        }
        startActivity(intent);
    }


    /**
     * Non-sticky, so only events posted while this screen is registered arrive. needsRefresh
     * resends the user data, and other events only apply the phone-binding rule.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(NewsDetailEvent event) {
        if (event != null && event.needsRefresh) {
            loadUserInfoToWeb();
        }else{
            if(getAccountInfo() != null
                    && getAccountInfo().getuType() > 0
                    && StringUtils.isEmpty(getAccountInfo().getMobile())
                    && getResources().getString(R.string.isMustBingPhone).equals("1")){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(activity, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.please_bing_phone_msg));
            }
        }
    }

    @Override
    protected void initData() {
        // The count from the extras is shown only when it is above 0. The stats fetch may
        // overwrite it later.
        if (commentCount > 0) {
            commentNumTV.setText("" + commentCount);
        }
        WebView webView = HomeInviteCodeWebViewActivity.this.webView;
        // Starts the first load of the fully built webUrl, with headers based on whatever URL the
        // WebView reports at this point.
        webView.loadUrl(webUrl, WebViewUtils.getHeaders(webView.getUrl()));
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

    public void showError(boolean show) {
        // true shows the error layout and hides the web container, and false does the reverse. In
        // the gray theme the error image is desaturated, because saturation 0 turns it to
        // grayscale.
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                // 灰色主题设置加载webView失败时背景为灰色
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    public boolean isOpenCache() {
        return false;
    }

    /**
     * Chrome client that keeps the progress bar tint in step with the theme and feeds page titles
     * to the toolbar.
     */
    private class ProgressChromeClient extends FileChooserChromeClient {

        private ProgressChromeClient() {
            super(HomeInviteCodeWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setSupportIndeterminateTintList(
                        ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData.themeGray == 0) {
                contentInitProgressbar.setSupportIndeterminateTintList(
                        ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {

            if (!StringUtils.isBlank(title)) { // 判断获取到的标题不为空时设置标题
                // Titles that contain "http" are skipped, so a page without a real title does not
                // show its URL as the toolbar title.
                if (!title.contains("http")) {
                    setTitle(title);
                }
            }
        }
    }

    public void collectOperator(boolean isChecked) {
        // Event type "6" collects and "7" cancels a collect. A logged-out user is sent to the
        // login screen instead.
        if (ReaderApplication.getInstace().isLogins) {
            if (isChecked) {
                collectArticle("6");
            } else {
                collectArticle("7");
            }

        } else {
            Intent intent = new Intent();
            intent.setClass(activity, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    activity.getResources().getString(R.string.please_login));
        }
    }

    // 点赞操作
    public void priseOperator(boolean isChecked) {
        // Praise uses event type "2" and only fires when isChecked is true. On success it swaps
        // the button, shows the server count and records analytics. A false argument only shows
        // the already-praised toast, and failures are silent because onFail is empty.
        if (isChecked) {
            EventModel.getInstance().postEvent(newsId + "", "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {}
                @Override
                public void onSuccess(EventResponse response) {
                    if(response != null && response.isSuccess()) {
                        showPriseBtn(true);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.prise_sucess));
                        try{
                            int praiseCount = response.getCountPraise();
                            praiseNumTV.setText("" + praiseCount);

                            DataAnalysisManager.getInstance().trackArticleLike(columnFullName,newsId+"");
                        }catch (Exception e){
                            onFail(null);
                        }
                    }else{
                        onFail(null);
                    }
                }
                @Override
                public void onFail(EventResponse response) {}
            });

        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.had_prise));
        }
    }

    public void showPriseBtn(boolean isChecked) {
        // true hides the normal praise button and shows the pressed one, tinted with the theme
        // color. showCollectBtn below does the same for the collect pair.
        praiseBtn.setVisibility(isChecked?View.GONE:View.VISIBLE);
        praiseCancleBtn.setVisibility(isChecked?View.VISIBLE:View.GONE);
        Bitmap btm = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        Bitmap new_btm = DrawableUtils.tintBitmap(btm, themeColorValue);
        BitmapDrawable bd = new BitmapDrawable(new_btm);
        praiseCancleBtn.setBackgroundDrawable(bd);
    }

    public void showCollectBtn(boolean isChecked) {
        collectBtn.setVisibility(isChecked?View.GONE:View.VISIBLE);
        collectCancleBtn.setVisibility(isChecked?View.VISIBLE:View.GONE);
        Bitmap btm = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        Bitmap new_btm = DrawableUtils.tintBitmap(btm, themeColorValue);
        BitmapDrawable bd = new BitmapDrawable(new_btm);
        collectCancleBtn.setBackgroundDrawable(bd);
    }

    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @Override
    public void leftMoveEvent() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack(); //多级页面时，点击返回按钮返回上一级页面
                return true;
            }

            return true;
        }

        if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }


    @Override
    public void getArticleStatCount(ArticalStatCountBean countBean) {
        if (countBean != null) {
            commentNumTV.setText(String.valueOf(countBean.getCountDiscuss()));
            praiseNumTV.setText(String.valueOf(countBean.getCountPraise()));
            isPraised = countBean.getIsPraise() != 0;
            showPriseBtn(countBean.getIsPraise() != 0);
            showCollectBtn(countBean.getIsCollect() != 0);

            if (!readApp.isLogins) {
                prised = PriseModel.getInstance().isPrised(newsId + "");
                boolean collected = CollectModel.getInstance().isCollected(newsId + "");
                showPriseBtn(prised);
                showCollectBtn(collected);

            }
        }
    }


    protected boolean isImmersiveTheme() {
        return true;
    }

    private void collectArticle(final String type) {
        // The result of "6" depends on response.isSuccess. "7" always resets the button and shows
        // the cancelled toast once the request succeeds. A request failure shows the
        // collect-failed toast for both types.
        if (ReaderApplication.getInstace().isLogins) {
            EventModel.getInstance().postEvent(newsId + "", "0", type, "0", new RequestCallback<EventResponse>() {
                @Override

                public void onStart() {
                }

                @Override
                public void onSuccess(final EventResponse response) {
                    final boolean isCollect = response.isSuccess();
                    if ("6".equalsIgnoreCase(type)) {
                        showCollectBtn(isCollect);
                        DataAnalysisManager.getInstance().trackArticleCollected(columnFullName,newsId+"");
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                isCollect ? getResources().getString(R.string.collect_success):getResources().getString(R.string.collect_fail));
                    }else if ("7".equalsIgnoreCase(type)) {
                        showCollectBtn(false);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.collect_cancle));
                    }
                }

                @Override
                public void onFail(EventResponse errorResponse) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.collect_fail));
                }
            });
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    activity.getResources().getString(R.string.please_login));
        }
    }

    //分享
    public void shareShow() {
        // Shares the link page for newsId. A missing or "null" title falls back to the WebView's
        // page title, and the dialog is not shown if the title is still empty.
        Logger.info("LinkAdnAdvShareShow", newsTitle + originalUrl);
        String url = ServerConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) newsTitle = webView.getTitle();
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(url)) {
            return;
        }
        NewShareAlertDialog newShareAlertDialog = new NewShareAlertDialog(activity, columnFullName, this, newsTitle, newsAbstract, "0", "-1",
                String.valueOf(newsId), newsId + "",
                StringUtils.isEmpty(sharePicUrl) ? leftImageUrl : sharePicUrl, null,url, null);
        newShareAlertDialog.setTargetType("4");
        newShareAlertDialog.setCreatePosterEnabled(false);
        newShareAlertDialog.show();
    }

    //分享
    public void shareShowAskPlus() {
        // Shares the question-answer column link for newsId. Unlike shareShow it has no page-title
        // fallback, so a missing newsTitle shows nothing.
        Logger.info("LinkAdnAdvShareShow", newsTitle + originalUrl);
        String url = ServerConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(url)) {
            return;
        }
        NewShareAlertDialog newShareAlertDialog = new NewShareAlertDialog(activity, columnFullName, this, newsTitle, newsAbstract, "0", "-1",
                String.valueOf(newsId), newsId + "",
                StringUtils.isEmpty(sharePicUrl) ? leftImageUrl : sharePicUrl, null,url, null);
        newShareAlertDialog.setTargetType("4");
        newShareAlertDialog.setCreatePosterEnabled(false);
        newShareAlertDialog.show();
    }

    /**
     * FastClickGuard drops rapid repeat taps on most buttons. The close button and the
     * question-answer submit button skip that guard.
     */
    @OnClick({R.id.img_right_submit, R.id.layout_error,
            R.id.img_btn_commont_viewer, R.id.img_btn_comment_publish, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share, R.id.img_detail_praise,
            R.id.img_detail_praise_cancle, R.id.lldetail_back,R.id.img_askplus_detail_back,
            R.id.img_askplus_detail_commit_comment,R.id.img_askplus_detail_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_askplus_detail_back:
                if (FastClickGuard.isFastClick()) return;
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_askplus_detail_commit_comment:
                commitAskPlusComment();
                break;
            case R.id.lldetail_back:
                if (FastClickGuard.isFastClick()) return;
                // The bottom-bar back button walks the WebView history before closing, like the
                // toolbar back arrow.
                if (webView.canGoBack()) {
                    webView.goBack();
                    break;
                }
                if (!webView.canGoBack()) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.img_right_submit:
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_askplus_detail_share:
                if (FastClickGuard.isFastClick()) return;
                shareShowAskPlus();
                break;
            case R.id.layout_error:
                // Retry clears both load flags before reloading, so the next onPageFinished can
                // mark the page as loaded again.
                if (FastClickGuard.isFastClick()) return;
                loadFailed = false;
                pageLoaded = false;
                initData();
                showError(false);
                break;
            case R.id.img_btn_commont_viewer:
                if (FastClickGuard.isFastClick()) return;
                gotoCommentActivity(false);
                break;
            case R.id.img_btn_comment_publish:
                if (FastClickGuard.isFastClick()) return;
                gotoCommentActivity(true);
                break;
            case R.id.img_btn_detail_collect:
                if (FastClickGuard.isFastClick()) return;
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (FastClickGuard.isFastClick()) return;
                collectOperator(false);
                break;
            case R.id.img_btn_detail_share:
                if (FastClickGuard.isFastClick()) return;
                shareShow();
                break;
            case R.id.img_detail_praise:
                if (FastClickGuard.isFastClick()) return;
                // prised is set only from local state for logged-out users, so the check blocks
                // repeat praise taps only for them.
                if (!prised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if (FastClickGuard.isFastClick()) return;
                priseOperator(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        readApp.isOpenWebView = false;
        if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){//针对开关打开后的数据统计
            if(analyticsPresenter == null){
                analyticsPresenter = new StatPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            analyticsPresenter.reportEvent("news_page_view",
                    "{\"news_id\":\""+newsId+"\",\"news_view_start\":\""+ viewStartTime +"\",\"news_view_duration_end\":\""+ viewEndTime +"\",\"news_view_duration\":\""+(viewEndTime- viewStartTime)+"\"}");
        }
        onDestroyWebViewX5(flHomeWebviewActivity, webView);
        super.onDestroy();

        commitDataBackAnalysis(columnFullName,newsId+"");
        EventBus.getDefault().unregister(this);
        if (mallPresenter != null) {
            mallPresenter.cancelRequest();
        }

    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Sends the uid only when the user is logged in and an account is saved. Otherwise the mall
     * URL is requested with an empty uid.
     */
    public void getMalllUrlInfo() {
        Account account = getAccountInfo();
        if (readApp.isLogins && account != null) {
            mallPresenter.fetchMallUrl("" + account.getUid(), "");
        } else {
            mallPresenter.fetchMallUrl("", "");
        }
    }
    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            registerCreditsListener();
        }
    }

    private void registerCreditsListener() {
        // CreditActivity keeps a single static listener, so each opening of the mall replaces it
        // with one bound to this activity.
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            // 积分变化
            @Override
            public void onLocalRefresh(android.webkit.WebView view, String message) {
                // Shows the new points total from the mall and refreshes the user base info so
                // local account data follows.
                ToastUtil.show(activity,
                        getString(R.string.home_jifen_total_title) + message);
                Account account = getAccountInfo();
                if (account != null) {
                    UserInfoManager.getInstance()
                            .fetchUserBaseInfo("" + account.getUid());
                }
            }

            // 领券
            @Override
            public void onCopyCode(android.webkit.WebView view, String message) {
                // Copies the coupon code to the clipboard, then confirms it in a dialog whose
                // buttons use the theme color.
                copy(message, activity);
                new MaterialDialog.Builder(activity).title(getString(R.string.home_quan_title))
                        .content(getString(R.string.home_quan_already_title) +
                                message)
                        .positiveText(getString(R.string.base_yes))
                        .positiveColor(themeColorValue)
                        .negativeText(getString(R.string.base_no))
                        .negativeColor(themeColorValue)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
            }

            // 登录过期
            @Override
            public void onLoginClick(android.webkit.WebView view, String message) {
                // A logged-out user goes to login with isMallCredit and the mall's redirect value.
                // A logged-in user is sent to phone binding only under the same uType, mobile and
                // isMustBingPhone rule used elsewhere.
                Logger.debug("initCreditsListener", "-initCreditsListener-" + message);
                if (!readApp.isLogins) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            activity.getResources().getString(R.string.please_login));
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", message);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (getAccountInfo() != null
                            && getAccountInfo().getuType() > 0
                            && StringUtils.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.please_bing_phone_msg));
                    }
                }
            }

            // 分享
            @Override
            public void onShareClick(android.webkit.WebView view, String title, String desc, String imgUrl,
                                         String shareUrl) {
                // The description always comes from the jfmall_share_desc template with the app
                // name. An empty title or share URL cancels the share.
                String topic = String.format(ReaderApplication.getInstace().getResources()
                        .getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));

                if (StringUtils.isEmpty(title) || StringUtils.isEmpty(shareUrl))
                    return;
                NewShareAlertDialog newShareAlertDialog = new NewShareAlertDialog(activity,
                        columnFullName, HomeInviteCodeWebViewActivity.this, title,
                        topic, "0", "-1",
                        String.valueOf(newsId), newsId + "",
                        imgUrl, null, shareUrl, null);
                newShareAlertDialog.setCreatePosterEnabled(false);
                newShareAlertDialog.show();
            }
        };
    }

    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The content is trimmed before copying, so leading and trailing whitespace in the coupon
        // code is not placed on the clipboard.
        cmb.setText(content.trim());
    }

    /**
     * Builds the form fields for a comment submit. rootID carries the parent id, which is the
     * question id for question-answer comments.
     */
    public HashMap getCommintCommentMap(int rootId, String topic, String comment,
                                        int sourceType, int articleType, String userId, String userName) {
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", rootId + "");
        map.put("content", comment);

        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType + "");
        // Turns URLEncoder's form encoding into plain percent-encoding. Spaces become %20, and ~ !
        // ( ) ' are left unencoded. For example, "Q & A (1)" becomes "Q%20%26%20A%20(1)". The "*"
        // replacements cancel each other out, so "*" stays literal.
        map.put("topic", URLEncoder.encode(topic).replaceAll("\\+", "%20")
                .replaceAll("\\*", "%2A").replaceAll("%7E", "~").replaceAll("%21", "!")
                .replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%2A", "*").replaceAll("%27", "'"));
        map.put("userID", userId);
        map.put("userName", userName);
        return map;
    }

    private void commitAskPlusComment() {
        // Needs non-empty text and a question id above 0. askPlusQid is set only after the user
        // opens an askPlusColumnInfo page. Without an account it submits as user "-1" with the
        // base_mobile_user name, and source type 4.
        String content = editAskPlusDetailComment.getText().toString().trim();
        if(!StringUtils.isEmpty(content)){
            if(askPlusQid > 0){
                String userID;
                String userNmae;
                if (getAccountInfo() != null) {
                    userID = "" + getAccountInfo().getUid();
                    userNmae = ReaderApplication.getInstace().originName;
                } else {
                    userNmae = getString(R.string.base_mobile_user);
                    userID = "-1";
                }
                // 静默提交
                HomeInviteCodeWebViewActivity.this.askInputHelper.hide();
                HashMap commitCommentMap = getCommintCommentMap(
                        askPlusQid,
                        newsTitle,
                        content,
                        4,
                        Integer.valueOf(articleType),
                        userID,
                        userNmae
                );
                commitCommentPresenterIml.submitComment(commitCommentMap);
            }else{
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.askplus_error));
            }
        }else{
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.no_comment));
        }
    }

    /**
     * 提交评论成功
     */
    @Override
    public void isCommitCommentSucess(String text, boolean success, int auditState) {
        // Only a success gives feedback. auditState 1 picks the no-audit message. currentUrl is
        // then reloaded so the new comment shows, and the input is cleared.
        if (success) {//成功才提示，失败不提示
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    (auditState != -1 && auditState == 1) ? getResources().getString(R.string.commit_success_noAudit)
                            : getResources().getString(R.string.commit_success));
            webView.loadUrl(currentUrl ,WebViewUtils.getHeaders(webView.getUrl()));
            editAskPlusDetailComment.setText("");
        }
    }


}
