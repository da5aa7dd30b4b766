/*
 * Hosts a web page in the Tencent X5 WebView inside a native screen with back, close and share
 * controls, an error layout and an optional custom title bar. Intent extras are read first, then
 * initViews picks the theme color, sets up the toolbar, adjusts the URL and installs the two
 * clients, and initData loads the page with WebViewUtils headers. The page client intercepts file
 * links, login checks and appreciation payment links. The login and payment results go back to the
 * page through script calls. In the gray theme, both the page and the error image are shown
 * desaturated.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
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
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.pay.callback.PayResultListener;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;

import java.util.HashMap;

public class LinkWebViewActivity extends WebViewBaseActivity implements  PayResultListener{
    private String TAG="LinkWebViewActivity";
    private String url;
    private boolean fromH5LocationUrl;
    private String shareDisabledFlag;
    private String title;
    private String newsAbstract;
    private String imageUrl;
    /**
     * Passed twice to the share dialog as its id arguments, so it must be filled in the extras for
     * shared links to carry an id.
     */
    private int fileId;

    //定制顶部标题
    private boolean isCustomTopToolbar=false;
    //定制顶部标题背景是否能用主题色
    private boolean topToolbarUseThemeColor=false;

    private boolean isShowShare = true;

    /**
     * themeGray selects the palette: 1 means gray, 0 means the themeColor string from the
     * application, and any other value means the packaged theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * pageLoaded is set on the first clean onPageFinished and stays true until the retry click
     * resets both flags. loadError marks a failure that should keep the error layout visible.
     */
    private boolean pageLoaded = false, loadError = false;

    /**
     * Resolved once in initViews and reused by the toolbar and the progress indicator.
     */
    private int themeColor;
    //登录或绑定手机后需要把用户信息传给网页
    private boolean needPostUserInfo = false;

    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;

    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;

    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    @BindView(R.id.layout_content)
    RelativeLayout layout_content;

    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    /**
     * Runs after each load reaches 100% progress in gray mode. It sets CSS grayscale filters on
     * the html element, using evaluateJavascript on KitKat and later and a javascript: URL before
     * that.
     */
    private void applyGrayFilter() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("function oneKeyGray(){" +
                    "var curHtml = document.getElementsByTagName('html')[0];" +
                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                    "}\n" + "oneKeyGray();", null);
        } else {
            webView.loadUrl("javascript:" +
                    "function oneKeyGray(){" +
                    "var curHtml = document.getElementsByTagName('html')[0];" +
                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                    "}\n" + "oneKeyGray();", WebViewUtils.getHeaders(mWebView.getUrl()));
        }
    }

    /**
     * Does nothing when no account is stored, so a cancelled login sends nothing. The WebView is
     * touched only inside runOnUiThread because it must be driven from the UI thread. The page
     * must define a global postUserInfo function to receive the JSON.
     */
    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared before the host check, so a page on another host also consumes the
                    // pending request.
                    needPostUserInfo = false;
                    // only a page on the server's own host gets the account
                    if (!WebViewUtils.isServerPage(webView.getUrl())) {
                        return;
                    }
                    String md5pwd = Account.getAesToMd5Pwd(activity);
                    String json = Account.getPostUserInfo(account, md5pwd);
                    // the JSON goes into a single-quoted script string: its backslashes and quotes are escaped
                    String sendScript = "javascript: postUserInfo('" + WebViewUtils.escapeJsString(json) + "')";
                    Logger.d(activityName, activityName + ",postUserInfo");
                    webView.loadUrl(sendScript, WebViewUtils.getHeaders(webView.getUrl()));
                }
            });

        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.link_webview_activity;
    }

    @Override//读取外部的Bundle
    protected void handleIntentExtras(Bundle extras) {
        url = extras.getString("url");
        fromH5LocationUrl=extras.getBoolean("isFromH5LocationUrl");
        title = extras.getString("title");
        // getBoolean defaults to false, so when the caller omits isShowShare the share button is
        // hidden, even though the field starts as true.
        isShowShare = extras.getBoolean("isShowShare");
        fileId = extras.getInt("fileId");
        imageUrl = extras.getString("imageUrl");
        newsAbstract = extras.getString("newsAbstract");
        isCustomTopToolbar = extras.getBoolean("isCustomTopToolbar",false);
        topToolbarUseThemeColor=  extras.getBoolean("topToolbarUseThemeColor",false);
    }

    protected boolean needsLogin() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSwipeBackEnable(false);//设置滑动返回

        // For example, themeGray 0 with a themeColor of "#D81B60" gives that parsed color, while
        // themeGray 1 ignores the string entirely.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        }else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // The custom bar and the default layout_content header are mutually exclusive: exactly one
        // is visible.
        toorbar_back_lay.setVisibility(isCustomTopToolbar?View.VISIBLE:View.GONE);
        if (isCustomTopToolbar){
            layout_content.setVisibility(View.GONE);
            tv_home_title.setText(title);
            // A theme-colored bar gets white text. Otherwise the bar is white and the line, back
            // icon and title are tinted black so they remain visible.
            if (topToolbarUseThemeColor){
                applyStatusBarColorByType(1);
                mToolbar.setBackgroundColor(themeColor);
                img_left_navagation_back.setBackgroundColor(themeColor);
                tv_home_title.setTextColor(Color.WHITE);
            }else{
                applyStatusBarColorByType(3);
                mToolbar.setBackgroundColor(Color.WHITE);
                mLineV.setBackgroundColor(Color.BLACK);
                img_left_navagation_back.setColorFilter(Color.BLACK);
                img_left_navagation_back.setBackgroundColor(Color.WHITE);
                tv_home_title.setTextColor(Color.BLACK);
            }
        }else {
            applyStatusBarColorByType(3);
            layout_content.setVisibility(View.VISIBLE);
        }
        if (shareDisabledFlag == null) {
            imgShare.setVisibility(View.VISIBLE);
        } else if (shareDisabledFlag.equals("false")) {
            imgShare.setVisibility(View.GONE);
        } else {
            imgShare.setVisibility(View.VISIBLE);
        }
        imgShare.setVisibility(isShowShare ? View.VISIBLE : View.GONE);

        // The WebView instance comes from the base activity and must sit in the container before
        // loading. onDestroy hands the same container back so it can be detached.
        flWebView.addView(webView);

        // App cache is switched off for every URL that does not contain "newaircloud". Those URLs
        // keep the base settings.
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        //投票跳转拼接参数
        if (url != null && url.contains("voteTopicDetail")){
            HashMap<String,String> map = ApiUrls.getCommonHeaders();
            if (url.contains("?")) {
                url = url + "&xky_deviceid=" + map.get("deviceID") + "&uid=" + map.get("uid");
            } else {
                url = url + "?xky_deviceid=" + map.get("deviceID") + "&uid=" + map.get("uid");
            }
        }

        // The clients are installed after the URL is finalized and before initData issues the
        // first load.
        webView.setWebViewClient(new PageWebViewClient());

        webView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initData() {
        Logger.d(TAG, TAG + "-url-:" + url);
        // Also called by the error-layout retry after the flags are reset, which reloads the
        // original (possibly vote-extended) URL.
        webView.loadUrl(url,WebViewUtils.getHeaders(webView.getUrl()));
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy so the container and the activity are
        // still intact while it is released.
        onDestroyWebViewX5(flWebView, webView);
        super.onDestroy();
        System.gc();
    }

    /**
     * 处理页面加载结果、加载错误以及链接跳转
     */
    private class PageWebViewClient extends BaseWebViewClient {
        public PageWebViewClient() {
            // The base client receives the application context together with this activity.
            super(ReaderApplication.getInstace().getApplicationContext(), LinkWebViewActivity.this);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // Trace: a first load that reports a non-tracked error keeps loadError false, so
            // pageLoaded becomes true and the error layout is hidden again. A tracked error before
            // the first finish keeps pageLoaded false, so the error stays visible.
            if (!pageLoaded && !loadError) {
                pageLoaded = true;
            }
            if (pageLoaded){
                showError(false);
            }else {
                showError(true);
            }
            webView.canGoBack();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // Only these three codes set loadError. Any other error shows the error layout only
            // until the next onPageFinished. Once pageLoaded is true, even these codes are hidden
            // again by the next finish.
            if(errorCode == -6||errorCode == -8||errorCode == -2){
                loadError=true;
            }
            Logger.log("onReceivedError1 ",errorCode+" : "+failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // The base result is ignored. This method alone decides whether the navigation is
            // consumed.
            super.shouldOverrideUrlLoading(view,url);
            Logger.d("=========shouldOverrideUrlLoading======",activityName + "-shouldOverrideUrlLoading-url-" + url);

            if(!StringUtils.isEmpty(url)){
                String fileExtension = CommonUtils.getFileExtension(url);
                // Supported documents are handed to whatever app handles ACTION_VIEW. The link is
                // consumed even when no app exists, and in that case only a log entry is written.
                if(CommonUtils.isSupportedFileType(fileExtension)){
                    //android自带打开文件方式
                    Uri path = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.e(TAG, TAG + "-no activity for file-" + url);
                    }
                    return true;
                }
            }
            // When DeviceUtils allows it, the load is issued manually so the request carries the
            // custom headers. Returning false otherwise lets the WebView follow the link itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (DeviceUtils.shouldLoadInWebView()) {
                    webView.loadUrl(url,WebViewUtils.getHeaders(webView.getUrl()));
                    return true;
                } else {
                    return false;
                }
            }else if (url.startsWith("http://") || url.startsWith("https://")) {
                    return true;
            }
            else if (url.toLowerCase().contains("checkuserlogin")) {
                boolean isLogined = getAccountInfo() != null;
                //需要去登录，而且已经登录了，不需要重复登录
                if (!isLogined) {
                    needPostUserInfo = true;
                    Intent inte = new Intent();
                    inte.setClass(LinkWebViewActivity.this, NewLoginActivity.class);
                    //检测用户登录状态。否则需要登录
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    inte.putExtras(bundle);
                    startActivity(inte);
                } else if (isLogined && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(activity, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    needPostUserInfo = true;
                } else {
                    postUserInfoToHtml();
                }
                return true;
            }else if(url.contains("goappreciate://")){//打赏
                boolean fastClick = FastClickGuard.isFastClick();
                if (fastClick){
                    return true;
                }
                new AccountHelper(LinkWebViewActivity.this, findViewById(R.id.linkweb_ll), LinkWebViewActivity.this).handleAppreciateUrl(url);
            }
            // Every other scheme falls through to here and is consumed without loading.
            return true;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&!webView.canGoBack()) {
            finish();
        }
        return false;
    }

    /**
     * WebChromeClient 主要辅助WebView处理Javascript的对话框,网站图标,网站Title,加载进度等
     */
    private class ProgressChromeClient extends FileChooserChromeClient {
        private ProgressChromeClient() {
            super(LinkWebViewActivity.this);
        }

        @Override//显示网页加载进度
        public void onProgressChanged(WebView webView, int progress) {
            if (progress == 100) {
                if (themeData.themeGray == 1) {
                    applyGrayFilter();
                }
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (themeData.themeGray == 1) {
                    // The indicator uses the gray resource directly rather than themeColor,
                    // although both resolve to the same color in gray mode.
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else  {
                    contentInitProgressbar.setIndicatorColor(themeColor);
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Back and the custom-bar back arrow share the history-first behavior of the hardware back
     * key. Close always finishes, even with history.
     */
    @OnClick({R.id.img_back, R.id.img_close, R.id.img_share, R.id.layout_error, R.id.img_left_navagation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_left_navagation_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_share:
                shareShow();
                break;
            case R.id.layout_error:
                if(FastClickGuard.isFastClick()) return;
                // Both flags must be reset, otherwise a pageLoaded left true from earlier would
                // let onPageFinished hide the error even when the reload fails.
                loadError = false;
                pageLoaded = false;
                initData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when returning from the login or phone-binding screen. The flag is cleared here
        // too, so a user who backs out without logging in is not prompted again until the page
        // asks again.
        if (needPostUserInfo) {
            postUserInfoToHtml();
            needPostUserInfo = false;
        }
        imgShare.setClickable(true);
        // Pairs with the webView.onPause call in onPause so page timers and media resume together
        // with the activity.
        webView.onResume();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void payCallback(boolean isWxPay, String payStatus) {
        Logger.log("newsdetail onWxPayResult:",payStatus);
        if (webView != null) {
            webView.loadUrl("javascript: appreciateResult('" + payStatus + "')",WebViewUtils.getHeaders(webView.getUrl()));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * 分享显示
     */
    public void shareShow() {
        // Sharing needs both a title and a URL. Without them the tap does nothing, and no dialog
        // or message is shown.
        if (title==null || title.equals("") || url==null || url.equals("")) {
            return;
        }
        ShareManager shareManager = ShareManager.getInstance(this);
        shareManager.setShareContent("", "", "0", "3");
        String shareUrl = url;
        String desc = newsAbstract;
        //分享链接的时候需要判断下title以及url是否为空
        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(shareUrl)) {
            NewShareAlertDialog mAlertDialog = new NewShareAlertDialog(activity, "", this,
                    this.title, desc, "0", "-1", fileId + "",
                    fileId + "", imageUrl, null, shareUrl, null);
            // Poster creation is disabled, so the dialog offers plain link sharing only.
            mAlertDialog.setTargetType("4");
            mAlertDialog.setCreatePosterEnabled(false);
            mAlertDialog.show();
        }
    }

    /**
     * The error layout and the web container are always toggled in opposite directions, so only
     * one of them is visible at a time.
     */
    public void showError(boolean isShow) {
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                // Saturation 0 turns the error image gray to match the grayscale page. The filter
                // is not removed afterwards, which is harmless because themeGray does not change
                // while the screen is open.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorFilter);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
