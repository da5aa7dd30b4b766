/*
 * Shows the web page of a WeChat campaign item passed in the intent, inside an X5 WebView, and
 * links that page to native login and WeChat subscribe messages. initData builds the page URL from
 * the item URL plus uid, push client id and theme parameters, and PageWebViewClient treats
 * non-http links as commands: login check, subscribe request, invite share page or close. A
 * subscribe request sets subscribePending, and a sticky EventBus event carrying openId, template,
 * extra and scene is posted to the server through ColumnLoader. sendWxSubMsgResult then reports 1
 * or 0 to the page through notifyWXSubMsgSended, while onResume reports 2 when the flow ends with
 * no event. pendingUserInfo carries a login request across the login screen so that onResume can
 * push user info to the page.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.callback.WxSubscribeCallback;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.crypto.ColumnLoader;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.home.model.HomeWxResponse;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ShareUrls;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * wx活动页面
 */
public class HomeWxHuodongActivity extends WebViewBaseActivity implements
        WxSubscribeCallback{
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;
    //右侧关闭按钮
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    /**
     * Starts as the item URL and grows by the appended query parameters. Back handling and
     * isTrustedPage both use it as the reference page.
     */
    private String pageUrl;
    private HomeWxResponse.WxListEntity wxItem;
    /**
     * pageLoaded turns true on the first finished load unless loadFailed was already set. After
     * that, every later finish hides the error layout.
     */
    private boolean pageLoaded = false;
    /**
     * Set only for timeout, host lookup and connect errors, so other error codes still let a later
     * finish count as loaded.
     */
    private boolean loadFailed = false;
    /**
     * Set when the page asks for the login check. It is consumed in onResume and cleared inside
     * the runnables that talk to the page.
     */
    private boolean pendingUserInfo = false;
    private ColumnLoader presenter;
    private Account account;
    /**
     * Derived once in initViews from themeData. It colours the toolbar, both toolbar icons and the
     * loading indicator.
     */
    private int barColor;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * 微信参数相关
     */
    private IWXAPI wxApi;
    /**
     * Filled only by getWxSubmsg, right before postSubmsgToServer reads them.
     */
    private String templateId, sceneValue, openId, submsgExtra;
    /**
     * True from a subscribe request until either the sticky event arrives or onResume reports "no
     * response" to the page.
     */
    private boolean subscribePending = false;

    @Override
    protected String getToolbarTitleText() {

        // An absent item or a blank item title gives an empty toolbar title.
        if (wxItem != null && !StringUtils.isBlank(wxItem.getWxMsgPageTitle())) {
            return wxItem.getWxMsgPageTitle();
        } else {
            return "";
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_huodong;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // Null when the extra is missing. initData then loads no page at all.
        wxItem = (HomeWxResponse.WxListEntity) bundle.getSerializable("wx_activity_key");
    }

    /**
     * 不需要使用提供的标题栏?true：false
     */
    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSwipeBackEnable(false);

        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // LayoutParams.FLAG_TRANSLUCENT_STATUS must be cleared before setting
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Theme rule: themeGray 0 with a blank colour is rewritten to 2 in the shared ThemeData,
        // so later readers see 2 as well. Then 1 means grey, 0 means the custom colour and
        // anything else means the default theme colour.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;//未设置主题色与置灰，使用默认主题色
        }
        if (themeData.themeGray == 1) {
            barColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor accepts strings such as "#E60012" and throws
            // IllegalArgumentException for text it cannot parse.
            barColor = Color.parseColor(themeData.themeColor);
        } else {
            barColor = getResources().getColor(R.color.theme_color);
        }

        imgRightSubmit.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setBackgroundColor(barColor);
        imgLeftNavagationBack.setBackgroundColor(barColor);
        mToolbar.setBackgroundColor(barColor);

        // initWebView must create webView before it is added to the frame and before initData
        // configures it.
        initWebView();
        flWebView.addView(webView);
        // The presenter is created before registering with EventBus. A sticky event already posted
        // is delivered during registration, and its handler calls postSubmsgToServer, which uses
        // the presenter.
        presenter = new ColumnLoader(this, this);
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so an event posted while this page was not registered is still delivered on
     * registration. Removing it after handling stops redelivery to this or a later instance.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getWxSubmsg(EventMessages.FourStringEvent msg) {
        if (msg != null) {
            // Cleared first so that onResume does not also report "no response" for a request that
            // did get a result.
            subscribePending = false;
            openId = msg.first;
            templateId = msg.second;
            submsgExtra = msg.third;
            sceneValue = msg.fourth;
            postSubmsgToServer();
            EventBus.getDefault().removeStickyEvent(msg);
        }
    }

    @Override
    protected void initData() {
        //微信设置
        registerWxApi();

        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());

        // A null item or a blank URL leaves the WebView empty.
        if (wxItem != null && !StringUtils.isBlank(wxItem.getWxMsgUrl())) {
            pageUrl = wxItem.getWxMsgUrl();
            String baseUrlSep = "";

            //根据用户是否登录，拼接参数
            account = getAccountInfo();
            if (pageUrl.contains("?")) {
                baseUrlSep = "&";
            } else {
                baseUrlSep = "?";
            }
            if (account != null) {
                pageUrl += baseUrlSep + "uid=" + account.getUid();
            } else {
                pageUrl += baseUrlSep + "uid=0";
            }
            pageUrl += "&deviceid=" + PushManager.getInstance().getClientid(this) + "&themeColor=" + (StringUtils.isBlank(themeData.themeColor) ? "" : themeData.themeColor.substring(1, themeData.themeColor.length())) + "&themeGray=" + themeData.themeGray;

            webView.getSettings().setAppCacheEnabled(false);
            // 拼接UA
            webView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());

            webView.loadUrl(pageUrl, WebViewUtils.getHeaders(webView.getUrl()));
        }
    }

    @OnClick({R.id.img_left_navagation_back,R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                // Steps back inside the page history first. The page is reloaded when the URL then
                // contains pageUrl, so the campaign page shows fresh state after returning to it.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    if (webView.getUrl().contains(pageUrl)) {
                        webView.reload();
                    }
                } else {
                    // With no history left, normal back handling runs; canBackFinish returns false
                    // for this page.
                    onBackPressed();
                }
                break;
            case R.id.img_right_submit:
                onBackPressed();
                break;
        }
    }

    private class ProgressWebChromeClient extends FileChooserChromeClient {

        private ProgressWebChromeClient() {
            super(HomeWxHuodongActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // The indicator is hidden only at exactly 100. Any lower value shows it again in grey
            // or in barColor, depending on the theme.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(barColor);
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private class PageWebViewClient extends BaseWebViewClient {

        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWxHuodongActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // A connection-level error marks the page as failed, so a finish after such an error
            // keeps the error layout visible.
            if (!pageLoaded && !loadFailed) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }

            if (webView.canGoBack()) {

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // The error layout is shown for every error code. Only the three connection codes
            // below also set loadFailed.
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT) {
                // 连接、超时、域名解析错误
                loadFailed = true;
            }
            Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The method always returns true, so the WebView never navigates on its own. Every
            // link either goes through loadUrl with the app headers or is handled as a command.
            super.shouldOverrideUrlLoading(view, url);
            Logger.d(activityName, activityName + ",url:" + url);
            // Links to supported file types are also handed to an external viewer through
            // ACTION_VIEW. The http(s) branch below still loads them in the WebView.
            if (!StringUtils.isBlank(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }

            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
            } else {
                // Commands are matched case-insensitively by substring, and the first match wins.
                // For example, a URL containing both "checkuserlogin" and "gohomenews" only
                // triggers the login check.
                if (url.toLowerCase().contains("checkuserlogin")) {
                    // When logged out, the login screen opens and pendingUserInfo stays set, so
                    // onResume sends the user info once the user comes back. When logged in, the
                    // info is posted at once and the runnable clears the flag.
                    if (getAccountInfo() == null) {
                        pendingUserInfo = true;
                        Intent intent = new Intent();
                        intent.setClass(HomeWxHuodongActivity.this, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);

                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    } else {
                        pendingUserInfo = true;
                        postUserInfoToHtml();
                    }
                } else if (url.toLowerCase().contains("sendwxsubmsg")) {
                    //请求微信订阅消息
                    requestSubscribeMessage();
                } else if (url.toLowerCase().contains("goshareinvitecode")) {
                    //加载分享邀请码页面
                    webView.loadUrl(ShareUrls.getInviteShareUrl(), WebViewUtils.getHeaders(webView.getUrl()));
                } else if (url.toLowerCase().contains("gohomenews")) {
                    //关闭本页
                    finish();
                }
            }
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down from its container before the base class is destroyed.
        // Unregistering from EventBus stops sticky events from reaching a finished activity.
        onDestroyWebViewX5(flWebView, mWebView);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // postUserInfoToHtml does nothing if the user is still logged out, but the flag is cleared
        // here anyway, so a cancelled login is not retried.
        if (pendingUserInfo) {
            postUserInfoToHtml();
            pendingUserInfo = false;
        }
        webView.onResume();
        // A pending subscribe request with no result event by the time this page resumes is
        // reported to the page as 2, meaning no response. This happens only while AppState's
        // loaded flag is false.
        if (!AppState.getInstance().loaded && subscribePending) {
            notifySubMsgSent(2);
            subscribePending = false;
        }
    }

    //返回键不直接关闭页面
    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    public void showError(boolean error) {
        if (error) {
            layoutError.setVisibility(View.VISIBLE);
            // The greyscale filter on the error image is only ever set, never removed, and only
            // while the theme is grey.
            if (themeData.themeGray == 1){
                ColorMatrix matrix =new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter mf =new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(mf);
            }

            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    private void postUserInfoToHtml() {
        // The account is read before switching threads, and the runnable sends nothing unless it
        // is non-null.
        final Account account = getAccountInfo();
        if (account != null) {
            // The WebView is driven on the UI thread because this method can run from onResume or
            // from WebViewClient callbacks.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingUserInfo = false;
                    // User info goes only to a page whose host matches either the campaign page or
                    // the configured server base URL.
                    if (!isTrustedPage()) {
                        return;
                    }
                    /*javascript 中 单引号 双引号 都可以*/
                    String pwdFromLogin = Account.getAesToMd5Pwd(activity);
                    // The payload is escaped so it fits inside the single-quoted JavaScript string
                    // argument of postUserInfo.
                    String script = "javascript: postUserInfo('" + WebViewUtils.escapeJsString(Account.getPostUserInfo(account, pwdFromLogin)) + "')";
                    Logger.d(activityName, activityName + ",postUserInfo");
                    webView.loadUrl(script, WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    private boolean isTrustedPage() {
        String current = webView.getUrl();
        if (current == null || pageUrl == null) {
            return false;
        }
        String host = Uri.parse(current).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(pageUrl).getHost())
                || host.equalsIgnoreCase(Uri.parse(ServerConfig.getInstance().getBaseUrl()).getHost()));
    }

    private void requestSubscribeMessage() {
        // Set before sending, so a return to this page without a result is reported to the page as
        // 2 in onResume.
        subscribePending = true;
        try {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            // The scene is a random integer from 0 to 9999, and the reserved field is a random
            // 5-character string, URL-encoded.
            req.scene = (int) (Math.random() * 10000);
            req.templateID = getResources().getString(R.string.wxAppTemplateID);
            req.reserved = URLEncoder.encode(StringUtils.randomString(5), "UTF-8");
            boolean result = wxApi.sendReq(req);
            Logger.d(activityName, activityName + ",pullWXAuth-result:" + result);
        } catch (Exception e) {

        }
    }

    //通知H5订阅消息结果：成功/失败/未响应
    private void notifySubMsgSent(final int isOpenSuccess) {
        // Sends nothing to the page while the user is logged out. The argument is 1 for success, 0
        // for failure or 2 for no response.
        if (getAccountInfo() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingUserInfo = false;
                    /*javascript 中 单引号 双引号 都可以*/
                    String script = "javascript: notifyWXSubMsgSended('" + isOpenSuccess + "')";
                    Logger.d(activityName, activityName + ",wxNotifyH5:" + script);
                    webView.loadUrl(script, WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    private void postSubmsgToServer() {
        // Values come from the subscribe event fields, the item id and string resources. deviceid
        // is added only when the push client id is non-blank.
        HashMap reqMap = new HashMap<>();
        // Stays "0" for a logged-out user, matching the uid=0 that initData puts on the page URL.
        String uid = "0";
        Account currentAccount = getAccountInfo();
        if (currentAccount != null) {
            uid = String.valueOf(currentAccount.getUid());
        }
        try {
            reqMap.put("sid", getResources().getString(R.string.post_sid));
            reqMap.put("uid", uid);
            reqMap.put("wxMsgID", String.valueOf(wxItem.getWxMsgID()));
            reqMap.put("openid", openId);
            reqMap.put("template_id", templateId);
            reqMap.put("scene", sceneValue);
            reqMap.put("wx_appid", getResources().getString(R.string.wxAppID));
            reqMap.put("wx_appsecret", getResources().getString(R.string.wxAppSecret));
            if (!StringUtils.isBlank(PushManager.getInstance().getClientid(this))) {
                reqMap.put("deviceid", PushManager.getInstance().getClientid(this));
            }
            // The signature covers the hash of sid, uid and item id concatenated. For example, sid
            // "s", uid 12 and id 7 hash "s127".
            reqMap.put("sign", CryptoUtil.sign("YOUR_SIGN_KEY", StringUtils.hash(getResources().getString(R.string.post_sid) + uid + String.valueOf(wxItem.getWxMsgID()))));
        } catch (Exception e) {
            // Any exception while building the map is only logged, and the request below is still
            // sent with the entries added so far.
            Logger.d(activityName, activityName + e.getMessage());
        }

        presenter.sendWxSubMsg(reqMap);
    }

    private void registerWxApi() {
        // The app id comes from resources and is registered right after the API object is created,
        // before any sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wxAppID), true);
        wxApi.registerApp(getResources().getString(R.string.wxAppID));
    }

    @Override
    public void sendWxSubMsgResult(String result) {
        try {
            JSONObject resultSubmsg = new JSONObject(result);
            Logger.d(activityName, activityName + ",onSuccess-result:" + resultSubmsg.toString());
            // A missing or non-boolean "success" counts as failure, and the server's "msg" text is
            // shown instead. A result that does not parse as JSON sends nothing to the page.
            if (resultSubmsg.optBoolean("success")) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "发送成功");
                notifySubMsgSent(1);
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), resultSubmsg.optString("msg"));
                notifySubMsgSent(0);
            }
        } catch (Exception e) {

        }
    }
}
