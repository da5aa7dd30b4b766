/*
 * Shows link-type and advertisement-type articles as web pages, and defines a started Service that
 * does nothing but exist while such a page is open. The nested activity turns its intent extras
 * into a page URL built from the server base address, the article id and the theme colour. It
 * loads that URL in a WebView whose clients handle link clicks, login checks, file downloads and
 * appreciation payments. A presenter fetches praise, comment and collect counts and per-article
 * switches, which set up the bottom bar; praise and collect taps post events to the server and
 * update the same buttons. Several flags (first load, login return, load failure) are shared by
 * the WebView callbacks, click handlers and lifecycle methods, and initViews relies on fields that
 * handleIntentExtras fills while loadData relies on the clients initViews installs.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.comment.ui.CommentActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticleStatDyBean;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailEvent;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.newsdetail.presenter.NewsDetailPresenter;
import dskb.cn.dskbandroidphone.newsdetail.view.NewsDetailView;
import dskb.cn.dskbandroidphone.pay.callback.PayResultListener;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.util.ColorUtils;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A bare started service: the detail activity starts it in initViews and stops it in onDestroy, so
 * its lifetime follows an open detail page; it holds no state and serves no clients.
 */
public class LinkAndAdvDetailService extends Service {

    public LinkAndAdvDetailService() {
    }

    /**
     * Binding is not supported; returning null gives any bindService caller no binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Only logs the start id and intent; every start request is otherwise ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("NewsDetailService", "onStartCommand start id " + startId
                + " : " + intent);
        // START_NOT_STICKY means the system does not recreate the service after killing the
        // process, which fits a service with no pending work.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 广告
     */
    public static class LinkNewsDetailActivity extends WebViewBaseActivity
            implements NewsDetailView, View.OnTouchListener, PayResultListener {

        /**
         * Stays 0 unless the "column_id" extra is present; it is passed to the presenter and to
         * every tracking call together with newsId.
         */
        private int columnId;
        public String columnFullName;

        /**
         * Kept as a string; handleIntentExtras replaces a missing, empty or "null" value with "4",
         * and the values "8" and "4" pick the advertisement and link URL patterns for both the
         * page URL and the share URL.
         */
        public String articleType;
        /**
         * Raised when the page asks for a login, so that onResume can push the account into the
         * page once the login screen returns; postUserInfoToHtml and onResume both clear it again.
         */
        public boolean isLoginReturn = false;
        private int discussClosed = 0; //    是否关闭评论:数字0-1,默认值 0
        /**
         * newsId is a string because a non-empty "magic_window_id" extra can replace the numeric
         * "news_id"; the numeric uses parse it back, some inside try blocks.
         */
        private String newsUrl, newsTitle, newsAbstract, leftImageUrl, sharePicUrl, newsId = "0";
        /**
         * Accent colour picked in initViews from themeGray; showCollectBtn, showPriseBtn,
         * setLoading and the counters read it, so they give the intended tint only once initViews
         * has run.
         */
        public int dialogColor;
        /**
         * The application object doubles as the theme holder; handleIntentExtras and initViews
         * write a fallback theme colour into it when it is blank.
         */
        private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;// 返回按钮
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;//图片 分享
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;//图片 未收藏
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;//图片 取消收藏
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;//图片 发表评论
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;//图片 进入评论列表评论列表
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;//图片 未点赞
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;//图片 取消点赞
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;//数字 点赞的数量
        @BindView(R.id.fl_web_view)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        @BindView(R.id.img_error)
        ImageView errorIv;
        @BindView(R.id.progress_bar)
        AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.v_link_and_adv_detail_content)
        public View vLinkAndAdvDetailContent;//状态栏占位view
        private ArrayList<HashMap<String, String>> extraList = new ArrayList<>();
        /**
         * Local praise state shown in the bottom bar; getArticleStatCount replaces both values
         * with the server's, and priseOperator updates them after a praise request.
         */
        private boolean praised = false;
        private int praiseCount = 0;
        private int commentCount = 0;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.collect_parent_layout)
        FrameLayout collect_parent_layout;
        @BindView(R.id.layout_content)
        RelativeLayout layout_content;
        @BindView(R.id.img_close)
        ImageView img_close;
        /**
         * Per-article switches filled in getArticle; a value of 1 hides the share section or the
         * praise section.
         */
        private int shareClosed, thumbsClosed;
        StatPresenter eventReporter;

        /**
         * View start time in whole seconds since the epoch, set in initViews; onDestroy subtracts
         * it from the end time for the page-view report.
         */
        long startTime;
        // 收藏
        private void requestCollect(final String actionType) {
            if (actionType.equals("6")) {
                EventTracker.getInstance(readApp).trackFavorite("" + newsId, "" + columnId, columnFullName, newsTitle, newsUrl);
            } else {
                EventTracker.getInstance(readApp).trackCancelFavorite("" + newsId, "" + columnId, columnFullName, newsTitle, newsUrl);
            }
            // The server event carries the article id and the action type; the two "0" arguments
            // are passed unchanged for every collect action.
            EventModel.getInstance().postEvent("" + newsId, "0", actionType, "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse response) {
                    boolean success = response.isSuccess();
                    // For an add, the button state follows the server's success flag, so a
                    // rejected add leaves the uncollected button showing and toasts the failure
                    // text.
                    if ("6".equalsIgnoreCase(actionType)) {
                        showCollectBtn(success);
                        DataAnalysisManager.getInstance().trackArticleCollected(columnFullName, newsId + "");
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                success ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(actionType)) {
                        showCollectBtn(false);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
                    }

                }

                // A failed request shows the failure toast for both add and removal and leaves the
                // buttons as they were.
                @Override
                public void onFail(EventResponse response) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.collect_fail));
                }
            });
        }

        /**
         * Static weak reference to the most recently created instance, set in onCreate, so other
         * code can close the page without the class keeping a finished activity in memory.
         */
        private static WeakReference<LinkNewsDetailActivity> activityRef;

        /**
         * Does nothing when no instance was created yet or the last one has already been
         * collected.
         */
        public static void finishLinkAdvActivity() {
            if (activityRef == null || activityRef.get() == null)
                return;
            activityRef.get().finish();
        }

        /**
         * Created lazily on the first loadData call; later calls reuse it and only reload the URL.
         */
        private NewsDetailPresenter newsPresenter;

        /**
         * Splits a URL's query into decoded keys, each mapped to all its values in order; for
         * "p?x=1&x=2&y" the result is x=[1, 2] and y=[""], and a URL without "?" gives an empty
         * map.
         */
        public static Map<String, List<String>> getQueryParams(String url) {
            try {
                Map<String, List<String>> params = new HashMap<String, List<String>>();
                // Only the text between the first and second "?" is treated as the query; anything
                // after a second "?" is dropped by taking urlParts[1].
                String[] urlParts = url.split("\\?");
                if (urlParts.length > 1) {
                    String query = urlParts[1];
                    for (String param : query.split("&")) {
                        // A parameter without "=" keeps its key and gets an empty value; for
                        // "a=b=c" only "b" is kept because just pair[1] is read.
                        String[] pair = param.split("=");
                        String key = URLDecoder.decode(pair[0], "UTF-8");
                        String value = "";
                        if (pair.length > 1) {
                            value = URLDecoder.decode(pair[1], "UTF-8");
                        }
                        // Repeated keys collect their values in one list instead of overwriting,
                        // so callers must pick the entry they need.
                        List<String> values = params.get(key);
                        if (values == null) {
                            values = new ArrayList<String>();
                            params.put(key, values);
                        }
                        values.add(value);
                    }
                }
                return params;
            } catch (Exception e) {
                // Any failure, including a null URL or a malformed percent escape that URLDecoder
                // rejects, is rethrown as an AssertionError rather than returned as an empty map.
                throw new AssertionError(e);
            }
        }

        /**
         * Sends the logged-in account to the loaded page by calling its postUserInfo JavaScript
         * function; when no account is stored, nothing is sent and isLoginReturn is left as it
         * was.
         */
        private void postUserInfoToHtml() {
            Account account = getAccountInfo();
            if (account != null) {
                // The page reads userID, so it is filled from the numeric uid before the account
                // is serialised.
                account.userID = account.getUid() + "";
            }
            if (account != null) {
                // The JavaScript call is posted to the UI thread because WebView methods must run
                // there, and this method may be reached from a WebView client callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        // The account is only sent when the current page's host matches the
                        // article URL host or the server base host; on any other page the call is
                        // dropped.
                        if (webView == null || !isTrustedPage(webView.getUrl())) {
                            return;
                        }
                        String postId = Account.getAesToMd5Pwd(activity);
                        Logger.debug("newsdetail runOnUiThread:", "javascript: postUserInfo('"
                                + Account.getPostUserInfo(account, postId) + "')");
                        // The serialised account is escaped before being put inside single quotes,
                        // so quotes in it cannot end the JavaScript string literal early.
                        webView.loadUrl("javascript: postUserInfo('"
                                        + WebViewUtils.escapeJsString(Account.getPostUserInfo(account, postId)) + "')",
                                WebViewUtils.getHeaders(webView.getUrl()));
                    }
                });

            }
        }

        /**
         * Compares hosts case-insensitively: for a page on the same host as newsUrl, or as the
         * configured base URL, the result is true; a blank URL or one without a host gives false.
         */
        private boolean isTrustedPage(String url) {
            if (StringUtils.isBlank(url)) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            if (newsUrl != null && host.equalsIgnoreCase(Uri.parse(newsUrl).getHost())) {
                return true;
            }
            String baseUrl = ServerConfig.getInstance().getBaseUrl();
            return baseUrl != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
        }

        /**
         * Reads the article description from the launching intent and builds newsUrl; with a null
         * bundle nothing is set and newsUrl stays null.
         */
        @Override
        protected void handleIntentExtras(Bundle extras) {
            // A theme colour from the downloaded configuration takes precedence over whatever the
            // theme holder already had.
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
                themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
            }
            if (extras != null) {
                if (extras.containsKey("column_id")) {
                    columnId = extras.getInt("column_id");
                }
                // Missing count extras read as 0, which initData treats as "no comment count to
                // show".
                praiseCount = extras.getInt("countPraise");
                commentCount = extras.getInt("countComment");
                newsTitle = extras.getString("news_title");
                newsAbstract = extras.getString("news_abstract");
                newsId = "" + extras.getInt("news_id");
                leftImageUrl = extras.getString("leftImageUrl");
                sharePicUrl = extras.getString("share_pic", "");
                discussClosed = extras.getInt("discussClosed");
                articleType = extras.getString("article_type");
                columnFullName = extras.getString("columnFullName");
                // Any missing article type is treated as a link article ("4").
                if (articleType == null || "".equals(articleType)
                        || articleType.equalsIgnoreCase("null")) {
                    articleType = String.valueOf(4);
                }
                // A non-empty "magic_window_id" that is not the text "null" replaces the id from
                // "news_id".
                String magic_window_id = extras.getString("magic_window_id");
                if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
                    newsId = magic_window_id;
                }
                newsUrl = extras.getString("newsLink");
                // Advertisement pages load from the server root: base "<base>" becomes
                // "<base>/api/" and removing "api/" leaves "<base>/", so id 123 gives
                // "<base>/adv_detail?newsid=123_" followed by the post_sid string.
                if (8 == Integer.parseInt(articleType)) {
                    newsUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")
                            + "adv_detail?newsid=" + newsId + "_"
                            + getResources().getString(R.string.post_sid);
                } else if (4 == Integer.parseInt(articleType)) {
                    Map<String, String> headers = ApiUrls.getCommonHeaders();
                    newsUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")
                            + "link_detail?newsid=" + newsId + "_"
                            + getResources().getString(R.string.post_sid)
                            + "&xky_deviceid=" + headers.get("deviceID")
                            + "&uid=" + headers.get("uid");
                }
                // Marks the next shouldOverrideUrlLoading call as the first navigation, which gets
                // the credit-page redirect check there.
                firstLoadUrl = true;
                // Falls back to the theme_color resource so the substring below always has a
                // "#"-prefixed colour to trim.
                if (StringUtils.isBlank(themeData.themeColor)) {
                    themeData.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color));
                }
                // The theme is appended with "&" or "?" depending on whether a query already
                // exists; "#1A2B3C" is sent as "themeColor=1A2B3C" with the current themeGray.
                if (newsUrl.contains("?")) {
                    newsUrl = newsUrl + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray;
                } else {
                    newsUrl = newsUrl + "?themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray;
                }
                Logger.info("newsUrl", "" + newsUrl);
                // Pages opened from a push notification close through fromGetuiFinish instead of a
                // plain finish.
                fromGetui = extras.getBoolean("isFromGeTui", false);
            }
        }

        /**
         * Collecting needs a login: logged-in users send action "6" (add) or "7" (remove); others
         * are sent to the login screen with a toast and nothing is posted.
         */
        public void collectOperator(boolean isAdd) {
            if (ReaderApplication.getInstace().isLogins) {
                if (isAdd) {
                    requestCollect("6");
                } else {
                    requestCollect("7");
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, NewLoginActivity.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
            }
        }
        /**
         * Sets up the page after the layout is inflated: records the start time, fills in missing
         * theme configuration, shapes the bottom bar by article type, configures the WebView and
         * its clients, and tints the bottom-bar icons.
         */
        @Override
        protected void initViews() {
            super.initViews();
            startTime=System.currentTimeMillis()/1000;
            setSwipeBackEnable(false);

            // Paired with stopService in onDestroy, so the service runs while this page is open.
            startService(new Intent(this, LinkAndAdvDetailService.class));

            if (this.readApp == null) {
                this.readApp = ReaderApplication.getInstace();
            }
            // A missing configuration is replaced by an empty one so the theme colour lookups
            // below do not fail.
            if (this.readApp.configresponse == null) {
                this.readApp.configresponse = new ConfigResponse();

                if (this.readApp.configresponse.theme == null) {
                    this.readApp.configresponse.theme = new ConfigResponse.ThemeBean();
                }
            }
            if (this.themeData == null) {
                this.themeData = (ThemeData) ReaderApplication.applicationContext;
            }
            // Both the configuration theme and the theme holder get the theme_color resource as a
            // fallback, since later code parses and trims these strings.
            if (StringUtils.isBlank(this.readApp.configresponse.theme.themeColor)) {
                this.readApp.configresponse.theme.themeColor = ColorUtils.toHexString(this.getResources().getColor(R.color.theme_color));
            }
            if (StringUtils.isBlank(this.themeData.themeColor)) {
                this.themeData.themeColor = ColorUtils.toHexString(this.getResources().getColor(R.color.theme_color));
            }
            // discussClosed equal to 1 hides the comment button and count; otherwise the count is
            // shown only when the isShowDiscussCount string resource is "1".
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
            // Advertisements ("8") have no praise, comment or collect actions; the two blank views
            // are shown to fill the space those sections leave in the bar.
            if ("8".equalsIgnoreCase(articleType)) {
                layout_praise.setVisibility(View.GONE);
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
                collect_parent_layout.setVisibility(View.GONE);
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            } else {
                layout_praise.setVisibility(View.VISIBLE);
            }
            // Subscribes getData to NewsDetailEvent; onDestroy unregisters, so the pair must stay
            // balanced.
            EventBus.getDefault().register(this);

            // The mixed-content setting exists only from Lollipop on, so older systems skip the
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(2);
            }
            webView.getSettings().setTextSize(
                    WebSettings.TextSize.NORMAL);
            // Caching is disabled, so every visit fetches the page again.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            WebSettings webSettings = webView.getSettings();
            // JavaScript must be on for the postUserInfo and appreciateResult calls this class
            // makes into the page.
            webSettings.setJavaScriptEnabled(true);
            //使用localStorage则必须打开
            webSettings.setDomStorageEnabled(true);
            // Besides file choosing, this client mirrors page console messages to the debug log
            // and drives the loading indicator and close button from page progress.
            webView.setWebChromeClient(
                    new FileChooserChromeClient(this) {
                        @Override
                        public boolean onConsoleMessage(
                                ConsoleMessage consoleMessage) {
                            Logger.debug("console",
                                    "[" + consoleMessage.messageLevel() + "] "
                                            + consoleMessage.message() + "("
                                            + consoleMessage.sourceId() + ":"
                                            + consoleMessage.lineNumber()
                                            + ")");
                            return super.onConsoleMessage(consoleMessage);
                        }

                        @Override
                        public void onProgressChanged(WebView view,
                                                      int newProgress) {
                            super.onProgressChanged(view,
                                    newProgress);
                            // The int overload changes the status bar colour; the boolean
                            // overloads below toggle the spinner.
                            setLoading(newProgress);
                            // At 100% the spinner hides and the content layout is revealed; every
                            // lower value shows the spinner again.
                            if(newProgress==100){
                                setLoading(false);
                                if(layout_content.getVisibility()!=View.VISIBLE){
                                    layout_content.setVisibility(View.VISIBLE);
                                }
                                   // The close button appears only when there is page history,
                                   // because with no history the back button already closes the
                                   // page.
                                   if(view.canGoBack()){
                                       img_close.setVisibility(View.VISIBLE);
                                   }else{
                                       img_close.setVisibility(View.GONE);
                                   }
                            }else{
                                setLoading(true);
                            }
                        }
                    });

            // Routes page loads: updates the error and content layouts when a page finishes or
            // fails, and decides for each navigation whether to open another screen, load the URL
            // itself or let the WebView continue.
            webView.setWebViewClient(
                    new BaseWebViewClient(
                            ReaderApplication.getInstace()
                                    .getApplicationContext(), this) {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // isLoadingPage turns true on the first finished page unless a
                            // connection error has set loadFailed; once true it stays true until
                            // the error layout is tapped.
                            if (!isLoadingPage
                                    && !loadFailed) {
                                isLoadingPage = true;
                            }
                            // Any exception while switching layouts is swallowed, so the analytics
                            // call below still runs.
                            try {
                                if (isLoadingPage) {
                                    layoutBottom.setVisibility(View.VISIBLE);
                                    layoutError.setVisibility(View.GONE);
                                    webView.setVisibility(View.VISIBLE);
                                    showContentLayout(true);
                                } else {
                                    showError();
                                }
                            } catch (Exception e) {
                            }
                            // Called for every finished page, including later pages reached inside
                            // the WebView.
                            commitDataShowAnalysis(columnFullName, newsId+ "");
                        }

                        @Override
                        public void onReceivedError(WebView webView1,
                                                    int errorCode,
                                                    String description,
                                                    String failingUrl) {
                            super.onReceivedError(webView1, errorCode,
                                    description, failingUrl);
                            // The error layout is shown for every error code; only the three
                            // listed codes also set loadFailed, which keeps the next
                            // onPageFinished from hiding the error again.
                            showError();
                            if (errorCode == -6 || errorCode == -8
                                    || errorCode == -2) {
                                loadFailed = true;
                            }
                            Logger.info("onReceivedError1 ", errorCode + " : "
                                    + failingUrl);
                        }

                        @Override
                        public void onReceivedHttpError(WebView view,
                                                        WebResourceRequest request,
                                                        WebResourceResponse errorResponse) {
                            super.onReceivedHttpError(view, request,
                                    errorResponse);

                        }

                        // Returning true means the WebView does not load the URL itself; nearly
                        // every branch returns true, and false is returned only for hit types
                        // other than 0, 7 and 8 on an http(s) URL.
                        @Override
                        public boolean shouldOverrideUrlLoading(
                                WebView view, String url) {
                            super.shouldOverrideUrlLoading(view, url);
                            Logger.info("shouldOverrideUrlLoading",
                                    "LinkAndAd : " + url);
                            // Only the first navigation after the URL was built, or after a login
                            // check, is tested for "duiba"; such a URL opens CreditActivity
                            // instead, and the flag is cleared either way.
                            if (firstLoadUrl) {//第一次进入，如果跳转地址中包含duiba，就跳转到CreditActivity
                                firstLoadUrl = false;
                                if (url.toLowerCase().contains("duiba")) {
                                    Intent intent = new Intent(activity,
                                            CreditActivity.class);
                                    intent.putExtra("fromLinkAdv", true);
                                    intent.putExtra("url", url);
                                    activity.startActivity(intent);
                                    return true;
                                }
                            }

                            // A blank URL is swallowed without loading anything.
                            if (StringUtils.isBlank(url)) {
                                return true;
                            } else if (!StringUtils.isBlank(url)
                                    && CommonUtils
                                    .isSupportedFileType(
                                            CommonUtils
                                                    .getFileExtension(url))) {
                                // URLs whose extension CommonUtils supports are handed to an
                                // external viewer through ACTION_VIEW instead of being loaded in
                                // the page.
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else if (!StringUtils.isBlank(url)
                                    && (url.startsWith("http") || url
                                    .startsWith("https"))) {
                                if (!firstLoadUrl) {
                                    isLoginReturn = false;

                                    // A URL carrying xky_newpage=0 is loaded in the current
                                    // WebView with the current page's headers instead of opening a
                                    // new screen.
                                    if (url.contains("xky_newpage=0")) {
                                        webView.loadUrl(url,
                                                WebViewUtils.getHeaders(webView.getUrl()));
                                        return true;
                                    }

                                    // The hit test tells what was tapped to cause the navigation:
                                    // types 7 and 8 open the URL in HomeServiceWebViewActivity
                                    // with the article title as column name, type 0 loads it in
                                    // place, and any other type lets the WebView load it.
                                    WebView.HitTestResult hitTestResult =
                                            view.getHitTestResult();
                                    Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-BaseFragment-hit-" + hitTestResult);
                                    if (hitTestResult != null) {
                                        int hitType = hitTestResult.getType();
                                        Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-BaseFragment-hitType-" + hitType);
                                        if (hitType == 7
                                                || hitType == 8) {//点击链接或图片链接：跳转到服务应用页面
                                            if (!StringUtils.isBlank(url)
                                                    && (url.startsWith("http://") || url.startsWith("https://"))) {
                                                //打开新页面
                                                Intent intent = new Intent(LinkNewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", url);
                                                bundle.putString("columnName", newsTitle);
                                                intent.putExtras(bundle);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                            return true;
                                        } else if (hitType == 0) {
                                            view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
                                        return true;
                                    }

                                } else {
                                    Account accountInfo = getAccountInfo();
                                    if (accountInfo != null) {
                                        if (!url.contains("?")) {
                                            url = url + "?";
                                        }
                                        url = url + "&uid=" + accountInfo.getUid();
                                    }
                                    webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
                                }
                            } else if (url.toLowerCase().startsWith(
                                    "checkuserlogin")) {
                                if (getAccountInfo() == null) {
                                    isLoginReturn = true;

                                    Intent intent = new Intent();
                                    intent.setClass(activity, NewLoginActivity.class);

                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                                } else {
                                    // A logged-in account with a user type above 0 but no mobile
                                    // number is sent to bind a phone when the isMustBingPhone
                                    // string resource is "1"; the account is still sent to the
                                    // page afterwards.
                                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                                            && StringUtils.isBlank(getAccountInfo().getMobile())
                                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isBingPhone", true);
                                        bundle.putBoolean("isChangePhone", false);
                                        intent.putExtras(bundle);
                                        intent.setClass(activity, NewRegisterActivity2.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                                    }

                                    // Re-arming firstLoadUrl makes the next navigation go through
                                    // the "duiba" check again.
                                    firstLoadUrl = true;
                                    isLoginReturn = true;
                                    postUserInfoToHtml();
                                }
                                Logger.info("shouldOverrideUrlLoading",
                                        "LinkAndAd -1-: " + url);
                            } else if (url.contains("goappreciate://")) {
                                // Repeated appreciation taps inside the guard's window are
                                // dropped; otherwise AccountHelper handles the payment, and
                                // payCallback later reports the order back to the page.
                                if (FastClickGuard.isFastClick()) {
                                    return true;
                                }
                                AccountHelper helper = new AccountHelper(
                                        LinkNewsDetailActivity.this,
                                        findViewById(R.id.linkandadvdetail_ll),
                                        LinkNewsDetailActivity.this
                                );
                                helper.handleAppreciateUrl(url);

                            }
                            return true;
                        }
                    });
            // The WebView is attached to its container only after both clients are installed, so
            // no navigation escapes them.
            mLayoutNewDetal.addView(webView);

            // A blank theme colour cannot be parsed, so themeGray 0 is moved to 2, which selects
            // the theme_color resource below.
            if (themeData.themeGray == 0) {
                if (StringUtils.isBlank(themeData.themeColor)) {
                    themeData.themeGray = 2;
                }
            }
            // themeGray 1 gives the grey colour, 0 parses the theme colour string, and any other
            // value uses the theme_color resource.
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            // Each icon gets a selector with the plain drawable as its first state and a copy
            // tinted with dialogColor for the other three states.
            Bitmap bitmap_ic_img_detail_bottom_comment_see_nomal = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            bitmap_ic_img_detail_bottom_comment_see_nomal = DrawableUtils.tintBitmap(bitmap_ic_img_detail_bottom_comment_see_nomal, dialogColor);
            BitmapDrawable drawable0 = new BitmapDrawable(bitmap_ic_img_detail_bottom_comment_see_nomal);
            commontBtn.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), drawable0, drawable0, drawable0));
            Bitmap bitmap_ic_img_detail_bottom_share_nomal = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            bitmap_ic_img_detail_bottom_share_nomal = DrawableUtils.tintBitmap(bitmap_ic_img_detail_bottom_share_nomal, dialogColor);
            BitmapDrawable drawable2 = new BitmapDrawable(bitmap_ic_img_detail_bottom_share_nomal);
            shareBtn.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable2, drawable2, drawable2));

        }

        @Override
        public int getThemeResId() {
            return R.style.MyAppThemeDetail;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.activity_ad;
        }

        /**
         * Shows the spinner, fills the counters passed in the intent, records the credit and read
         * state, then starts loading.
         */
        @Override
        protected void initData() {
            setLoading(true);
            // praised is still false here unless it was set before initData, so the text normally
            // shows praiseCount as passed in.
            praiseNumTV
                    .setText(praised ? "" + (praiseCount + 1) : ""
                            + praiseCount);
            // The credit call is skipped for an empty or "null" id, and a non-numeric id is
            // ignored by the catch.
            if (newsId != null&&!newsId.equalsIgnoreCase("null")
                    && !"".equals(newsId)) {
                try {
                    commitJifenUserBehavior(Integer.parseInt(newsId));
                } catch (Exception e) {
                }
            }
            markReadStatus(Integer.parseInt(newsId));
            loadData();
            // A zero comment count leaves the text as the layout defines it; getArticleStatCount
            // replaces it later.
            if (commentCount > 0) {
                commentNumTV.setText(commentCount + "");
            }
        }

        /**
         * On the first call creates the presenter, which requests the stat counts (reported to
         * getArticleStatCount) and the article switches (reported to getArticle); every call then
         * reloads newsUrl, which is how the retry on the error layout works.
         */
        public void loadData() {
            if (newsPresenter == null) {
                newsPresenter = new NewsDetailPresenter();
                newsPresenter.setView(this);
                newsPresenter.loadArticleStatCount(newsId);
                newsPresenter.loadArticle(Integer.valueOf(newsId),
                        columnId);

            }
            // Passes headers derived from the WebView's current URL, which is empty or the
            // previous page on the first load.
            webView.loadUrl(newsUrl, WebViewUtils.getHeaders(webView.getUrl()));
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode,
                                        Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            if (fromGetui) {
                fromGetuiFinish();
            } else {
                finish();
            }
        }

        /**
         * For pushed pages the back key closes through fromGetuiFinish even when there is page
         * history; otherwise it steps back through the page history before the key reaches the
         * base class.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        /**
         * Paired with the call in onResume: false ends and true starts the stay-time period for
         * this article.
         */
        @Override
        protected void onPause() {
            super.onPause();
            EventTracker.getInstance(readApp).trackPageStay(false, "" + newsId, "" + columnId, columnFullName, newsTitle, newsUrl, "");
        }

        /**
         * The account is sent to the page before the WebView resumes, and only once per login
         * round trip because the flag is cleared.
         */
        @Override
        protected void onResume() {
            super.onResume();
            if (isLoginReturn) {
                postUserInfoToHtml();
                isLoginReturn = false;
            }
            webView.onResume();
            EventTracker.getInstance(readApp).trackPageStay(true, "" + newsId, "" + columnId, columnFullName, newsTitle, newsUrl, "");
        }

        /**
         * One handler for all bottom-bar and error-layout taps; each branch except the close
         * button first drops taps that FastClickGuard counts as too fast.
         */
        @OnClick({R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle,
                R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
                R.id.img_detail_praise, R.id.img_detail_praise_cancle,
                R.id.lldetail_back,
                R.id.layout_error,
                R.id.img_close,
        })
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.lldetail_back:
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    // Back order: pushed pages close through fromGetuiFinish, then page history is
                    // stepped back, and only then is the activity finished.
                    if (fromGetui) {
                        fromGetuiFinish();
                        break;
                    }
                    if (webView.canGoBack()) {
                        webView.goBack();
                        break;
                    }
                    finish();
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
                case R.id.img_btn_detail_share:
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    shareShow();
                    break;
                case R.id.img_btn_commont_viewer:
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_comment_publish:
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_detail_praise:
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    // A tap on the praise button is ignored once praised is true; the cancel
                    // button routes to priseOperator(false), which only shows an "already praised"
                    // toast.
                    if (!praised) {
                        priseOperator(true);
                        EventTracker.getInstance(readApp).trackLike("" + newsId, "" + columnId, columnFullName, newsTitle, newsUrl);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    priseOperator(false);
                    break;

                case R.id.layout_error:
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    // Resets the load flags so the next onPageFinished can count the page as
                    // loaded, then reloads through loadData, which reuses the presenter.
                    loadFailed = false;
                    isLoadingPage = false;
                    setLoading(true);
                    errorShown = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case  R.id.img_close :
                    finish();
                    break;
            }
        }

        public static int fontSizeZoomRange = 5;

        @Override
        public void onNetConnected(NetworkUtils.NetType netType) {

        }

        @Override
        public void leftMoveEvent() {

        }

        @Override
        public void rightMoveEvent() {

        }

        @Override
        public void onNetDisConnect() {

        }

        private boolean fromGetui;

        /**
         * Remembers this instance for finishLinkAdvActivity; a newer detail page replaces the
         * reference.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            activityRef = new WeakReference<LinkNewsDetailActivity>(this);
        }


        /**
         * Receives NewsDetailEvent on the main thread while registered (between initViews and
         * onDestroy) and asks accounts with a user type above 0 and no mobile to bind a phone when
         * the isMustBingPhone string resource is "1"; the event's contents are not read.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsDetailEvent message) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                    && StringUtils.isBlank(getAccountInfo().getMobile())
                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(activity, NewRegisterActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            }

        }

        /**
         * Applies the server's counts and states to the bottom bar; a null bean leaves everything
         * as it was.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            if (articalStatCountBean != null) {
                praiseCount = articalStatCountBean.getCountPraise();
                // A nonzero isPraise or isCollect value counts as true, so the server decides the
                // initial praised and collected buttons.
                praised = (articalStatCountBean.getIsPraise() == 0)?false:true;
                showPriseBtn(articalStatCountBean.getIsPraise() == 0 ? false : true);
                showCollectBtn(articalStatCountBean.getIsCollect() == 0 ? false : true);
                // With comments closed, only the comment views are hidden, and none of the praise
                // and count updates below run.
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    if ("1".equals(getResources().getString(R.string.isShowDiscussCount)) && articalStatCountBean.getCountDiscuss() > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                    // When the reader has not praised but others have, the praise button is
                    // redrawn with the icon tinted in dialogColor, marking the count as active.
                    if (praised == false && articalStatCountBean.getCountPraise() > 0) {
                        Bitmap bitmap_ic_img_detail_bottom_dianzan_nomal = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                        bitmap_ic_img_detail_bottom_dianzan_nomal = DrawableUtils.tintBitmap(bitmap_ic_img_detail_bottom_dianzan_nomal, dialogColor);
                        BitmapDrawable drawable5 = new BitmapDrawable(bitmap_ic_img_detail_bottom_dianzan_nomal);
                        praiseBtn.setBackgroundDrawable(DrawableUtils.newSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), drawable5, drawable5, drawable5));
                    }

                    // Advertisements keep their praise and comment counters hidden, so the texts
                    // are only set for other types; counts go through StringUtils.formatCount as
                    // floats.
                    if (!"8".equalsIgnoreCase(articleType)) {
                        praiseNumTV.setVisibility(articalStatCountBean.getCountPraise()>0?View.VISIBLE:View.GONE);
                        commentNumTV.setText(StringUtils.formatCount(Float.valueOf(articalStatCountBean.getCountDiscuss()).floatValue()));
                        praiseNumTV.setText(StringUtils.formatCount(Float.valueOf(articalStatCountBean.getCountPraise()).floatValue()));
                    }
                    // Without a login the server's per-user states are replaced with the ones
                    // stored on the device by CollectModel and PriseModel.
                    if (!readApp.isLogins) {
                        boolean isCollected = CollectModel.getInstance().isCollected("" + newsId);
                        showCollectBtn(isCollected);
                        praised = PriseModel.getInstance().isPrised("" + newsId);
                        showPriseBtn(praised);
                    }
                }
            }
        }

        //文章评论点赞收藏 数量获取
        public void getArticleStatDy(ArticleStatDyBean dataBean) {
        }

        /**
         * Reads the share and praise switches for the article; a missing or empty entry keeps the
         * previous value, and a value of 1 hides the section.
         */
        @Override
        public void getArticle(HashMap map) {
            if (map != null) {
                Object rsShare = map.get("shareClosed");
                Object rsPraise = map.get("thumbsClosed");
                if (rsShare != null && !"".equalsIgnoreCase(rsShare.toString())) {
                    // The map values are cast to Integer, so the presenter must store these
                    // entries as Integer objects.
                    shareClosed = (Integer) map.get("shareClosed");
                }
                if (rsPraise != null && !"".equalsIgnoreCase(rsPraise.toString())) {
                    thumbsClosed = (Integer) map.get("thumbsClosed");
                }
                // count is the number of hidden sections; one hidden section shows blank_view1 and
                // two show both blank views, e.g. shareClosed 1 and thumbsClosed 0 give count 1.
                int count = 0;
                if (shareClosed == 1) {
                    share_parent_layout.setVisibility(View.GONE);
                    count++;
                }
                if (thumbsClosed == 1) {
                    layout_praise.setVisibility(View.GONE);
                    count++;
                }
                if (count == 1) {
                    blank_view1.setVisibility(View.VISIBLE);
                } else if (count == 2) {
                    blank_view1.setVisibility(View.VISIBLE);
                    blank_view2.setVisibility(View.VISIBLE);
                }
            }
        }

        public void onItemClick(View view) {
        }


        /**
         * Opens the comment list (isInput false) or the comment editor (isInput true) when the
         * reader is logged in or the isOpenNotLoggedInCommitComment flag allows it; otherwise
         * opens the login screen with isdetail and isRedirectLogin set.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (readApp.isLogins ||
                    activity.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                // A phone-binding requirement takes precedence: such accounts go to
                // NewRegisterActivity2 instead of the comment screen.
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isBlank(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(activity, NewRegisterActivity2.class);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    intent.setClass(activity, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInput);
                    // An empty, "null" or non-numeric id leaves "newsid" out of the bundle, and a
                    // non-numeric articleType leaves "articleType" out.
                    if (newsId != null&&!newsId.equalsIgnoreCase("null")
                            && !"".equals(newsId)) {
                        try {
                            bundle.putInt("newsid", Integer.parseInt(newsId));
                        } catch (Exception e) {
                        }
                    }
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);  //未设置，为0
                    bundle.putString("columnFullName", columnFullName);
                    try {
                        bundle.putInt("articleType", Integer.parseInt(articleType));
                    } catch (Exception e) {
                    }
                    intent.putExtras(bundle);
                }
            } else {
                intent.setClass(activity, NewLoginActivity.class);

                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                bundle.putBoolean("isRedirectLogin", true);
                intent.putExtras(bundle);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        activity.getResources().getString(R.string.please_login));
            }
            // Every branch sets a target class, so one start call serves all three screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        /**
         * Opens the share dialog for the article; the share URL uses the base address directly,
         * e.g. "<base>/link_detail?newsid=123_" plus the post_sid string.
         */
        public void shareShow() {
            String newsShareUrl = "";
            // Only types "8" and "4" build a share URL; any other type leaves it empty, and the
            // check below then skips the dialog.
            if (8 == Integer.parseInt(articleType)) {//广告
                newsShareUrl = ServerConfig.getInstance().getBaseUrl() + "/adv_detail?newsid=" + newsId + "_"
                        + getResources().getString(R.string.post_sid);
            } else if (4 == Integer.parseInt(articleType)) { //链接
                newsShareUrl = ServerConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_"
                        + getResources().getString(R.string.post_sid);
            }
            // A missing title is taken from the loaded page's title, so sharing still works for
            // pages opened without news_title.
            if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
                newsTitle = webView.getTitle();
            }
            if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(newsShareUrl)) {
                return;
            }
            // The share picture is sharePicUrl when set, otherwise leftImageUrl; poster creation
            // is turned off for these pages.
            NewShareAlertDialog newShareAlertDialog = new NewShareAlertDialog(activity,
                    columnFullName, this, newsTitle, newsAbstract, "0", "-1", newsId + "", newsId + "", StringUtils.isBlank(sharePicUrl) ? leftImageUrl : sharePicUrl, null,
                    newsShareUrl, null);
            newShareAlertDialog.setTargetType(articleType);
            newShareAlertDialog.setCreatePosterEnabled(false);
            newShareAlertDialog.show();
        }

        /**
         * isAdd true posts a praise event (action "2") for the article; false shows the "already
         * praised" toast and sends nothing.
         */
        public void priseOperator(boolean isAdd) {
            if (isAdd) {
                EventModel.getInstance().postEvent("" + newsId, "0", "2", "0",
                        new RequestCallback<EventResponse>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(EventResponse response) {

                                // On success the praise is stored on the device through
                                // PriseModel, and the counter shows the count from the response
                                // rather than a local increment.
                                if (response != null && response.isSuccess()) {
                                    praised = PriseModel.getInstance().savePrise(activity, newsId + "");
                                    showPriseBtn(true);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                                    try {
                                        int count = response.getCountPraise();
                                        praiseNumTV.setText(count + "");
                                        if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                            praiseNumTV.setVisibility(View.VISIBLE);
                                        }
                                        DataAnalysisManager.getInstance().trackArticleLike(columnFullName, newsId + "");
                                    } catch (Exception e) {
                                        onFail(null);
                                    }
                                } else {
                                    onFail(null);
                                }

                            }

                            @Override
                            public void onFail(EventResponse response) {
                                praised = PriseModel.getInstance().savePrise(activity, newsId + "");
                                showPriseBtn(praised);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                                praiseNumTV.setText("" + ++praiseCount);
                            }
                        });
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
            }
        }


        /**
         * 设置收藏状态
         */
        public void showCollectBtn(boolean isCollected) {
            collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
            Bitmap bitmap_ic_img_detail_bottom_press = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            bitmap_ic_img_detail_bottom_press = DrawableUtils.tintBitmap(bitmap_ic_img_detail_bottom_press, dialogColor);
            BitmapDrawable drawable4 = new BitmapDrawable(bitmap_ic_img_detail_bottom_press);
            collectCancleBtn.setBackgroundDrawable(drawable4);

        }

        /**
         * 设置点赞状态
         */
        public void showPriseBtn(boolean isPraised) {
            praiseBtn.setVisibility(isPraised ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPraised ? View.VISIBLE
                    : View.GONE);
            Bitmap bitmap_ic_img_detail_bottom_dianzan_press = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            bitmap_ic_img_detail_bottom_dianzan_press = DrawableUtils.tintBitmap(bitmap_ic_img_detail_bottom_dianzan_press, dialogColor);
            BitmapDrawable drawable6 = new BitmapDrawable(bitmap_ic_img_detail_bottom_dianzan_press);
            praiseCancleBtn.setBackgroundDrawable(drawable6);

        }

        @Override
        public void showToast(String text) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), text);
        }

        protected boolean isTranslucentStatusBar() {
            return true;
        }

        /**
         * The EventBus registration this class needs is done by hand in initViews and removed in
         * onDestroy.
         */
        protected boolean isBindEventBus() {
            return false;
        }

        protected boolean isFullScreenContent() {
            return true;
        }

        @Override
        protected boolean shouldShowToolbar() {
            return false;
        }

        /**
         * The WebView is removed from its container and destroyed before the base class is torn
         * down; the view report, analytics, EventBus and service cleanup follow.
         */
        @Override
        protected void onDestroy() {
            super.onDestroyWebViewX5(mLayoutNewDetal, webView);

            super.onDestroy();

            // With the isOpenForce flag on, a JSON report of the id, start, end and duration in
            // seconds is sent; a page opened at 1000 and closed at 1030 reports a duration of 30.
            if (ReaderApplication.getInstace()
                    .getResources()
                    .getBoolean(R.bool.isOpenForce)) {
                if (eventReporter == null) {
                    eventReporter = new StatPresenter();
                }
                long endTime = System.currentTimeMillis() / 1000;
                long duration = endTime - startTime;
                StringBuffer strBuf = new StringBuffer();
                strBuf.append("{\"news_id\":\"").append(newsId).append("\",")
                        .append("\"news_view_start\":\"").append(startTime)
                        .append("\",")
                        .append("\"news_view_duration_end\":\"").append(endTime)
                        .append("\",")
                        .append("\"news_view_duration\":\"").append(duration)
                        .append("\"}");
                eventReporter.reportEvent("news_page_view", strBuf.toString());
            }

            commitDataBackAnalysis(columnFullName, newsId + "");
            // Must match the register call in initViews, or the bus would keep delivering events
            // to a destroyed activity.
            EventBus.getDefault().unregister(this);

            // Ends the service started in initViews.
            stopService(new Intent(this, LinkAndAdvDetailService.class));
            try {
                // Column stay tracking resumes only when a restart is pending for this same
                // article; a non-numeric newsId throws from Integer.valueOf and is caught and
                // logged.
                if (EventTracker.TrackingState.restartPending
                        && EventTracker.TrackingState.newsId == Integer.valueOf(newsId)) {
                    EventTracker.getInstance(readApp).resumeColumnStay("文章详情页");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The theme must be set before the layout is inflated by super.setContentView to take
         * effect on it.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            // 状态栏透明
            ScreenUtils.setTranslucentStatus(this);
            // 设置状态栏字体色值
            ScreenUtils.setStatusBarDarkText(this);
            // The placeholder view is given the status bar's height so the content starts below
            // the translucent status bar; a zero height leaves the layout's own size.
            int statusBarHeight = getStatusBarHeight() ;
            if (statusBarHeight > 0) {
                DensityUtils.setViewHeight(vLinkAndAdvDetailContent, statusBarHeight);
            }
        }
        @Override
        protected String getToolbarTitleText() {
            return null;
        }

        /**
         * From 10% progress on the status bar turns white; below that only dark status bar text is
         * requested.
         */
        public void setLoading(int mProgress) {
            if (mProgress >= 10) {
                ScreenUtils.setStatusBarColor(
                        this, getResources().getColor(R.color.white));
            } else {
                ScreenUtils.setStatusBarDarkText(this);
            }
        }

        /**
         * Called when an appreciation payment completes; passes the order id to the page's
         * appreciateResult function, and the success flag is not forwarded.
         */
        public void payCallback(boolean success, String orderId) {
            Logger.info("newsdetail onWxPayResult:", orderId);
            if (webView != null) {
                webView.loadUrl("javascript: appreciateResult('" + orderId
                                + "')",
                        WebViewUtils.getHeaders(webView.getUrl()));
            }
        }

        @Override
        public void refreshView(Object data) {

        }
        /**
         * Tints the indicator with dialogColor on every call, so the colour set in initViews is
         * used even on the first progress update.
         */
        @Override
        public void setLoading(boolean loading) {
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);

        }


        /**
         * Toggles only the error layout; unlike showError() it leaves the WebView and its
         * container as they are.
         */
        @Override
        public void showError(boolean isShow, Throwable error) {
            layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        /**
         * Load state shared by the WebView clients and the retry tap: loadFailed marks a
         * connection error, isLoadingPage marks a page shown successfully, and the tap on the
         * error layout resets them all.
         */
        private boolean errorShown = false;
        /**
         * True until the first navigation is checked in shouldOverrideUrlLoading; a touch or that
         * check clears it, and a login check sets it again.
         */
        private boolean firstLoadUrl = true;
        private boolean isLoadingPage = false;
        private boolean loadFailed = false;

        /**
         * Shows the error layout and hides both the WebView and its container; with themeGray 1
         * the error image is drawn at zero saturation, so it appears in greys.
         */
        public void showError() {
            errorShown = true;
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(cf);
            }
            webView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);
        }


        /**
         * A touch-down on a view with this listener marks the next navigation as user-driven by
         * clearing firstLoadUrl; returning false lets the touch reach the view.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (webView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                firstLoadUrl = false;
                Logger.info("onTouch", "isFirstLoadUrl: " + firstLoadUrl);
            }
            return false;
        }
        /**
         * Changes only the container's visibility; onPageFinished shows the WebView separately
         * before calling this.
         */
        @Override
        public void showContentLayout(boolean isShow) {

            mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

    }
}
