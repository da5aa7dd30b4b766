/*
 * Shows a web page inside a themed activity with a toolbar, and bridges the page to app login,
 * sharing and payment screens. handleIntentExtras reads the entry URL and title. initViews works
 * out the theme and icon colours, adds query parameters to the URL and attaches the WebView to its
 * frame, and initData then loads it. PageWebViewClient routes every navigation through
 * custom-scheme handlers and switches the error layout. ProgressChromeClient drives the loading
 * indicator and greys the page. The pageFinished and pageError flags are shared by the client, the
 * retry click and showError. The refreshUserInfo flag makes onResume push account data to the page
 * once login screens return.
 */
package dskb.cn.dskbandroidphone.home.ui.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.pay.callback.PayResultListener;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPublishActivity;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Implements PayResultListener so that payment results come back through payCallback and are
 * handed to the page's JavaScript.
 */
public class HomeServiceWebViewActivity extends WebViewBaseActivity implements PayResultListener {

    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_left_close)
    ImageView img_left_close;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;

    private String columnName;
    private String newsAbstract;
    /**
     * Entry URL. initViews rewrites it with extra query parameters before initData loads it. It is
     * also the host reference for isSameHostAsEntry and the link passed to the share dialog.
     */
    private String url;
    private String columnId;

    /**
     * pageFinished becomes true only when a load ends with no hard error flagged. pageError is set
     * only for the network failure codes in onReceivedError. Both are reset only by the retry
     * click on the error layout.
     */
    private boolean pageFinished = false;
    private boolean pageError = false;

    // 此标志位用于判断是否需要刷新html页面的用户信息
    private boolean refreshUserInfo = false;

    /**
     * themeGray drives all colour choices here: 0 uses the custom themeColor string, 1 means
     * grayscale mode, and any other value falls back to the theme_color resource.
     */
    private ThemeData themeSettings =  (ThemeData) ReaderApplication.applicationContext;
    private int iconColor;
    private int themeColorInt;
    private boolean showShare = true;

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        columnName = bundle.getString("columnName");
        // newsAbstract defaults to an empty string and showShare defaults to true. columnId stays
        // null unless the bundle carries "columnID".
        newsAbstract = bundle.getString("newsAbstract", "");
        url = bundle.getString("url");
        showShare = bundle.getBoolean("isShowShare",true);
        if (bundle.containsKey("columnID")) {
            columnId = bundle.getString("columnID");
        }
        Logger.d(activityName, activityName + "-m_url-" + url);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Swipe-back is turned off. The matching rightMoveEvent and leftMoveEvent overrides are
        // empty too.
        setSwipeBackEnable(false);
        //状态栏设置
        if (DeviceUtils.supportsSystemBarColor()) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // If themeGray is 0 but no colour string is set, the mode is forced to 2. Without this,
        // Color.parseColor would get a blank string and throw IllegalArgumentException.
        if (themeSettings.themeGray==0&& StringUtils.isBlank(themeSettings.themeColor)) {
            themeSettings.themeGray = 2;
        }
        //主题色，一键变灰时使用灰色
        if (themeSettings.themeGray==1) {
            themeColorInt = getResources().getColor(R.color.one_key_grey);
        } else if (themeSettings.themeGray==0) {
            themeColorInt = Color.parseColor(themeSettings.themeColor);
        } else {
            themeColorInt = getResources().getColor(R.color.theme_color);
        }
        //工具栏图标颜色
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color))
            iconColor = themeColorInt;
        else
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        //图标变灰
        if (themeSettings.themeGray==1) {
            iconColor = getResources().getColor(R.color.white);
        }
        contentInitProgressbar.setIndicatorColor(themeColorInt);

        applyStatusBarColor();

        // By default the right-hand close icon is the only close control. The share branch below
        // hides it and moves the close icon to the left instead.
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));

        img_left_close.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));
        img_right_share.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_share_btn_icon), ColorStateList.valueOf(iconColor)));

        // Share is offered only if the intent allows it, the link_right_share_btn flag is on, and
        // the title differs (ignoring case) from R.string.my_duanhuanquan. In that case the title
        // is laid out right of the left close icon with a 10dp right margin.
        boolean showShareField = getResources().getBoolean(R.bool.link_right_share_btn);
        if (showShare&&showShareField&&!(getString(R.string.my_duanhuanquan).equalsIgnoreCase(columnName))) {
            img_right_share.setVisibility(View.VISIBLE);
            img_left_close.setVisibility(View.VISIBLE);
            imgRightSubmit.setVisibility(View.GONE);
            TextView titleView = getToolbarTitle();
            if (null != titleView) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_left_close);
                layoutParams.addRule(RelativeLayout.END_OF, R.id.img_left_close);
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(activity, 10.0f), 0);
                setTitleParmLayout(layoutParams);
            }
        } else {
            img_right_share.setVisibility(View.INVISIBLE);
            img_left_close.setVisibility(View.GONE);
            imgRightSubmit.setVisibility(View.VISIBLE);
        }

        // Application cache is disabled for any URL that does not contain "newaircloud".
        if (url != null&&!url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Vote topic pages get the device ID and uid from the common headers. The separator
        // depends on whether a query already exists: "...voteTopicDetail?id=5" becomes
        // "...?id=5&xky_deviceid=<device>&uid=<uid>".
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> xkyHeaders = ApiUrls.getCommonHeaders();

            if (url.contains("?")) {
                url = url + "&xky_deviceid=" + xkyHeaders.get("deviceID") + "&uid=" + xkyHeaders.get("uid");
            } else {
                url = url + "?xky_deviceid=" + xkyHeaders.get("deviceID") + "&uid=" + xkyHeaders.get("uid");
            }
        }

        // 不含openid的地址才追加主题色参数
        if ((StringUtils.isBlank(url) || !url.contains("openid")) && !StringUtils.isBlank(url) && url.contains("newaircloud")) {
            String paramName = "themeColor";
            String tempThemeColor = "";
            if (themeSettings!=null){
                 if (themeSettings.themeGray==0) {
                    // Drops the first character, so a value like "#3366CC" is sent as "3366CC".
                    tempThemeColor = themeSettings.themeColor.substring(1, themeSettings.themeColor.length());
                }
            }
            if (!url.contains("?")) {
                paramName = "?" + paramName + "=";
            } else {
                paramName = "&" + paramName + "=";
            }
            url += paramName + tempThemeColor + "&themeGray=" + themeSettings.themeGray;
        }

        // The clients are installed before the view is attached and before initData starts
        // loading, so the first page already passes through the custom URL routing.
        webView.setWebViewClient(new PageWebViewClient(ReaderApplication.getInstace().getApplicationContext()));
        webView.setWebChromeClient(new ProgressChromeClient());
        flHomeWebviewActivity.addView(webView);

        // When toolbar icons are white but the toolbar background differs from the theme colour,
        // the back arrow takes the theme colour. Otherwise it uses iconColor like the other
        // toolbar icons.
        if (getResources().getColor(R.color.toolbar_icon_bg)
                == getResources().getColor(R.color.white)
                && getResources().getColor(R.color.toolbar_bg)
                != getResources().getColor(R.color.theme_color)) {
            img_left_navagation_back.setImageDrawable(DrawableUtils.tintDrawable(
                    getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                    ColorStateList.valueOf(themeColorInt)));
        } else {
            img_left_navagation_back.setImageDrawable(DrawableUtils.tintDrawable(
                    getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                    ColorStateList.valueOf(iconColor)));
        }
    }

    @Override
    protected void initData() {
        // Also called again by the error layout's retry click, so it always reloads the possibly
        // rewritten entry URL rather than the page last shown.
        webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
    }

    @OnClick({R.id.img_left_navagation_back,
            R.id.img_right_finish,
            R.id.img_left_close,
            R.id.img_right_share,
            R.id.layout_error,
            R.id.img_right_submit
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Back first walks the WebView history and only closes the activity when there is
            // nothing to go back to.
            case R.id.img_left_navagation_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_right_share:
                String share_content = newsAbstract;
                String abs = getResources().getString(R.string.link_share_content);
                // If share_abs_content_priority is 0, the page abstract is preferred and the
                // link_share_content text is the fallback when it is blank. Any other value
                // reverses that preference.
                String content = getResources().getInteger(R.integer.share_abs_content_priority) == 0 ?
                        (StringUtils.isBlank(share_content) ? abs : share_content) : (StringUtils.isBlank(abs) ? share_content : abs);
                // The dialog needs both a title and a URL. columnName may have been filled from
                // the page title in onPageFinished.
                if (!StringUtils.isBlank(columnName) && !StringUtils.isBlank(url)) {
                    NewShareAlertDialog shareAlertDialog = new NewShareAlertDialog(activity, columnName,this,columnName,
                            content, "0", "-1", columnId, columnId, "", null,
                            url, null);

                    // Shared as target type "4", with poster creation and reporting turned off.
                    shareAlertDialog.setTargetType("4");

                    shareAlertDialog.setCreatePosterEnabled(false);
                    shareAlertDialog.setReportEnabled(false);
                    shareAlertDialog.show();
                }

                break;
            case R.id.img_right_finish:
            case R.id.img_left_close:
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                // Rapid repeat taps are dropped. The flags are reset before reloading so that
                // onPageFinished can record a clean load and hide the error view again.
                if(FastClickGuard.isFastClick()){
                    return;
                }
                pageError = false;
                pageFinished = false;
                initData();
                showError(false);
                break;
        }
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The X5 WebView is torn down from its frame before the superclass teardown. Afterwards,
        // column-stay tracking is resumed if a restart is pending, and any tracker exception is
        // only printed.
        onDestroyWebViewX5(flHomeWebviewActivity,webView);
        super.onDestroy();
        try {
            if (EventTracker.TrackingState.restartPending) {
                EventTracker.getInstance(readApp).resumeColumnStay("读报");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, the key is consumed after going back. Without history, the activity
        // finishes and false is still returned. No key is passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set when the page asked for a login check. On returning from the login or phone-binding
        // screen, the current account is pushed to the page once.
        if (refreshUserInfo == true) {
            postUserInfoToHtml();
            refreshUserInfo = false;
        }

        webView.onResume();
    }

    public void payCallback(boolean isPaySuccess, String result) {
        // 调用H5页面方法
        Logger.e("newsdetail onWxPayResult:", result);
        if (webView != null) {
            // The raw result is placed inside single quotes as the argument to the page's
            // appreciateResult function. The null check covers callbacks that arrive after the
            // WebView is gone.
            webView.loadUrl("javascript: appreciateResult('" + result + "')", WebViewUtils.getHeaders(webView.getUrl()));
        }
    }

    private class PageWebViewClient extends BaseWebViewClient {

        private PageWebViewClient(Context context) {
            super(context, HomeServiceWebViewActivity.this);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // If a network failure set pageError, pageFinished stays false and the error layout
            // remains after the load ends. Other errors are hidden again here because pageFinished
            // then becomes true.
            if (!pageFinished&&!pageError) {
                pageFinished = true;
            }
            if(pageFinished){
                showError(false);
            }else {
                showError(true);
            }

            // A non-blank, valid page title replaces the toolbar title. It also fills columnName
            // when that is empty, which lets the share button work for untitled entries.
            if (!StringUtils.isBlank(webView.getTitle()) && !StringUtils.isInvalidTitle(webView.getTitle())) {
                if (StringUtils.isBlank(columnName)) {
                    columnName = webView.getTitle();
                }
                setTitle(webView.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Every reported error shows the error layout. Only the codes below also set
            // pageError, which keeps the layout visible through the following onPageFinished.
            showError(true);
            // -6 连接失败，-8 超时，-2 域名解析失败
            if(errorCode==-6
                    ||errorCode==-8
                    ||errorCode==-2){
                pageError = true;
            }
            Logger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.d(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            // 根据URL地址获取资源文件类型，对文件类型进行处理
            if (!StringUtils.isBlank(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }else if(url.contains("goappreciate://")){
                // The fast-click guard stops a double tap from starting two appreciate flows. The
                // AccountHelper gets the activity as its result listener, so the outcome returns
                // through payCallback.
                if (FastClickGuard.isFastClick()) { return true;}
                new AccountHelper(HomeServiceWebViewActivity.this,
                        HomeServiceWebViewActivity.this.findViewById(R.id.homeservice_rl), HomeServiceWebViewActivity.this)
                        .handleAppreciateUrl(url);
            } else  if (!StringUtils.isBlank(url) && (url.startsWith("http") || url.startsWith("https"))) {
                webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
            } else if(url.toLowerCase().startsWith("jointopicdiscuss")){
                // Logged-out users are sent to login with a toast. Logged-in users with a topicID
                // parameter open the topic publish screen with the first topicID value as
                // "topicid".
                if(!readApp.isLogins) {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(activity, NewLoginActivity.class);
                    startActivity(loginIntent);
                    ToastUtil.show(activity, activity.getResources().getString(R.string.please_login));
                }else {
                    if(url.contains("topicID")){
                        List<String> topicIDs = (List) LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url).get("topicID");
                        Intent intentTopicPublish = new Intent();
                        intentTopicPublish.setClass(activity, TopicPublishActivity.class);
                        intentTopicPublish.putExtra("topicid",topicIDs.get(0).toString());
                        startActivity(intentTopicPublish);
                    }
                }
            } else if(url.toLowerCase().startsWith("checkuserlogin")){
                // The flag is set before branching so that onResume refreshes the page's user info
                // after either the login or the phone-binding screen returns.
                refreshUserInfo = true;
                Account account = getAccountInfo();
                if(account == null){
                    Intent login = new Intent();
                    login.setClass(HomeServiceWebViewActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail",true);
                    login.putExtras(bundle);
                    startActivity(login);
                } else if(account != null && account.getuType() > 0
                        &&  StringUtils.isBlank(account.getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")){
                    Intent intent = new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(activity, NewRegisterActivity2.class);
                    startActivity(intent);
                    //提示绑定手机
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }else {
                    // 此处直接刷新html页面的js里面的用户信息
                    postUserInfoToHtml();
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // Shows the indicator at every page start. ProgressChromeClient hides it once progress
            // reaches 100.
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    private class ProgressChromeClient extends FileChooserChromeClient{

        private ProgressChromeClient() {
            super(HomeServiceWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Ignores progress callbacks that arrive while the activity is finishing or destroyed,
            // or before its views and theme are available.
            if (isDestroyed() || isFinishing()||contentInitProgressbar==null||themeSettings==null) {
                return;
            }
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
                // The gray filter is applied to the loaded page's DOM, so it is injected again
                // each time a page reaches full progress.
                if(themeSettings.themeGray==1) applyGrayscale();
            } else {
                if (contentInitProgressbar.getVisibility() != View.VISIBLE) {
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            setTitle(s);
        }
    }

    /**
     * Does nothing without a logged-in account. The WebView work is posted to the UI thread, and
     * the pending refresh flag is cleared there.
     */
    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo = false;
                    // User info is sent only when the current page's host matches the entry URL's
                    // host or the server base URL's host.
                    if (!isSameHostAsEntry(webView.getUrl())) {
                        return;
                    }
                    String pwd = Account.getAesToMd5Pwd(activity);
                    // The account payload, built with the password value from getAesToMd5Pwd, is
                    // escaped for a single-quoted JavaScript string and passed to the page's
                    // postUserInfo function.
                    webView.loadUrl("javascript: postUserInfo('" + WebViewUtils.escapeJsString(Account.getPostUserInfo(account, pwd)) + "')", WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Hosts are compared ignoring case. A blank page URL, or one with no host, gives false. A page
     * that redirected to another host matches only if that host is the server base host.
     */
    private boolean isSameHostAsEntry(String pageUrl) {
        if (StringUtils.isBlank(pageUrl)) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String entryHost = StringUtils.isBlank(url) ? null : Uri.parse(url).getHost();
        String serverHost = Uri.parse(ServerConfig.getInstance().getBaseUrl()).getHost();
        return pageHost != null && (pageHost.equalsIgnoreCase(entryHost) || pageHost.equalsIgnoreCase(serverHost));
    }

    /**
     * 应用全局变灰
     */
    private void applyGrayscale() {
        // From KitKat on, the script runs through evaluateJavascript without a navigation. Older
        // versions run the same script as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("function oneKeyGray(){" +
                    "var curHtml = document.getElementsByTagName('html')[0];" +
                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                    "}\n" +
                    "oneKeyGray();",null);
        } else{
            webView.loadUrl("javascript:" +
                    "function oneKeyGray(){" +
                    "var curHtml = document.getElementsByTagName('html')[0];" +
                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                    "}\n" +
                    "oneKeyGray();",WebViewUtils.getHeaders(mWebView.getUrl()));
        }
    }

    /**
     * The error layout and the WebView frame are shown one at a time, never both. In grayscale
     * mode the error image is greyed as well.
     */
    public void showError(boolean isShowError){
        if(isShowError){
            layoutError.setVisibility(View.VISIBLE);
            if(themeSettings.themeGray==1) GrayFilter.setGray(errorIv);

            flHomeWebviewActivity.setVisibility(View.GONE);
        }else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Connectivity changes get no reaction. Recovery relies on the error layout's retry click.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
