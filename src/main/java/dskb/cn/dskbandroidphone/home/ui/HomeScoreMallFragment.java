/*
 * Shows a points-mall web page inside a home tab and keeps it linked to login, sharing and reload
 * events. The presenter fetches the mall address, and getHomeMallUrl loads it and installs a
 * static CreditActivity listener that handles the page's login, copy-code, refresh and share
 * callbacks. The web client and chrome client switch between the error layout and the page, and
 * drive the loading indicator. A JavaScript bridge lets the page ask for login, and sticky
 * EventBus events either reload the mall or send a pending WebView to a post-login address. When
 * the fragment is built with a toolbar at position 0 in scroll mode, vertical drags slide the
 * toolbar and bottom bar in or out, with the application-wide isZoom flag holding whether they are
 * hidden.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment3;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.ScrollWebViewX5;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页积分商城
 */

public class HomeScoreMallFragment extends BaseFragment3 implements MallView {

    /**
     * ButterKnife binds these views from home_webview_fragment; flHomeWebview holds the web view,
     * and layoutError takes its place while a load has failed.
     */
    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;

    /**
     * Created in initViewsAndEvents; it calls back into getHomeMallUrl and the loading methods of
     * MallView.
     */
    private MallPresenter presenter;
    /**
     * Set by the first finish that has no recorded network error, and cleared only by a tap on the
     * error layout; while it is false, every page finish shows the error layout.
     */
    private boolean pageFinished = false;//页面是否加载完成
    /**
     * Set only for DNS, connect and timeout errors. If one of these comes before the first
     * successful finish, pageFinished can't become true until a retry resets both flags.
     */
    private boolean loadError = false;//是否有错误
    private String url;
    /**
     * Sent to the share dialog as both of its id arguments; 0 when the arguments have no
     * "thisAttID".
     */
    private int attId = 0;
    /**
     * Request code used when a tapped link is opened in CreditActivity.
     */
    private int requestCode = 100;

    protected Boolean loginFlag = true;
    /**
     * The web view that asked for login while the user was logged out; refreshLoginInfo later
     * loads the redirect address into it.
     */
    private android.webkit.WebView pendingWebView;
    /**
     * While true, showLoading leaves the indicator hidden. It is cleared after a successful finish
     * and before each explicit refresh, so the next presenter load shows the indicator again.
     */
    private boolean suppressLoading = false;

    /**
     * With this constructor the toolbar stays null, so the touch handler and animateToolbar do
     * nothing.
     */
    public HomeScoreMallFragment() {
    }

    /**
     * Tracks load success or failure, pushes page content below the toolbar in scroll mode, and
     * sends marked links to CreditActivity.
     */
    private class MallWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            if (!pageFinished && !loadError) {
                pageFinished = true;
            }
            // The status-bar height is turned into dp so it can be added to the dp offsets below.
            // For example, a 24 dp status bar gives 110px of padding with the header row and 70px
            // without it.
            int systemBarHeight = DensityUtils.px2dp(context, getStatusBarHeight());
            if (getResources().getBoolean(R.bool.isScroll)) {
                if (toolbar != null && position == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    // 86 is used when the header row shows at position 0; otherwise 46, the same
                    // 46 dp the toolbar slides by in animateToolbar. The trailing "void 0" keeps
                    // the javascript: URL from replacing the page with the result of the
                    // assignment.
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (systemBarHeight + 86) + "px\"; void 0");
                } else {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (systemBarHeight + 46) + "px\"; void 0");
                }
            }

            // The error layout stays up until some finish has marked the page loaded, so a failed
            // first load keeps showing it even after later finishes.
            if (pageFinished) {
                setErrorVisible(false);
                suppressLoading = false;
            } else {
                setErrorVisible(true);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // Any error shows the error layout, but only the three network codes below also block
            // the page from counting as loaded.
            setErrorVisible(true);
            if (i == WebViewClient.ERROR_HOST_LOOKUP // DNS错误
                    || i == WebViewClient.ERROR_CONNECT // 服务器连接错误
                    || i == ERROR_TIMEOUT // 请求超时错误
            ) {
                loadError = true;
            }
            // Logs the error code together with the failing URL.
            String str1 = i + " : " + s1;
            Logger.e("onReceivedError1 ", str1);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-shouldOverrideUrlLoading-url-" + url);
            // Only strings that StringUtils.isUrl accepts are handled here; everything else
            // returns false so the web view loads it itself.
            if (StringUtils.isUrl(url)) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-shouldOverrideUrlLoading-hit-" + hitTestResult);
                // With no hit-test result the URL is loaded again with the app's headers;
                // returning false then lets the web view go on with the same navigation.
                if (hitTestResult == null) {
                    view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
                    return false;
                }
                int hitType = hitTestResult.getType();
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-BaseFragment-hitType-" + hitType);
                // Taps on links or linked images are always consumed by returning true. Only links
                // that carry the marker open CreditActivity; the rest are not loaded at all.
                if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {// 超级链接
                    // 超级链接的跳转
                    if (url.contains("dbnewopen")) {
                        Intent intent = new Intent();
                        intent.setClass(context, CreditActivity.class);
                        // The marker is swapped before the URL is handed over, for example
                        // "...&dbnewopen" becomes "...&none".
                        intent.putExtra("url", url.replace("dbnewopen", "none"));
                        startActivityForResult(intent, requestCode);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Shows the loading indicator while progress is below 100 and hides it at 100. It colours the
     * indicator grey in the gray theme and in the theme colour otherwise.
     */
    private class ProgressWebChromeClient extends FileChooserChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bound indicator can be null once views are unbound, so progress events that
            // arrive late are ignored.
            if (proNewslist == null) {
                return;
            }
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
            } else {

                if (themeData.themeGray == 1) {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                proNewslist.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Passes the fragment to FileChooserChromeClient so it can handle the page's file
         * choosers.
         */
        private ProgressWebChromeClient() {
            super(HomeScoreMallFragment.this);
        }
    }

    /**
     * Exposed to page script in initViewsAndEvents. Only login has an effect; copyCode and
     * localRefresh only log.
     */
    public class CreditJsBridge {
        @JavascriptInterface
        public void login() {
            Logger.e("CreditJsInterface", "login");

            // Logged-in users are passed to the static listener's onLoginClick with the underlying
            // android WebView and the current URL. Nothing happens if no listener is set yet,
            // which is the case before getHomeMallUrl has loaded a non-empty address.
            if (readApp.isLogins && account != null) {
                if (CreditActivity.creditsListener != null) {
                    //已登录，主动回调
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            CreditActivity.creditsListener.onLoginClick((android.webkit.WebView) webView.getView(), webView.getUrl());
                        }
                    });
                }
            } else {
                // Logged-out users are sent to login with "isdetail" set and shown a please-login
                // toast.
                Intent intent = new Intent();
                intent.setClass(context, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                intent.putExtras(bundle);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
            }
        }

        @JavascriptInterface
        public void copyCode(String code) {
            Logger.e("CreditJsInterface", "copyCode");
        }

        @JavascriptInterface
        public void localRefresh(String link) {
            Logger.e("CreditJsInterface", "localRefresh");
        }
    }

    /**
     * Replaces the static CreditActivity.creditsListener with handlers bound to this fragment.
     * Because the field is static, the most recent call from any instance wins.
     */
    private void setupCreditsListener() {
        //监听 * 兑换码，处理逻辑
        CreditActivity.CreditsListener creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onLocalRefresh(android.webkit.WebView webView, String s) {
                // Shows the points title followed by the value the page passed, then refetches
                // base info so the user's point totals refresh.
                ToastUtil.show(context, getString(R.string.home_jifen_total_title) + s);
                final Account account = getAccountInfo();
                if (account != null) {
                    UserInfoManager.getInstance().fetchUserBaseInfo("" + account.getUid());
                }
            }

            @Override
            public void onCopyCode(android.webkit.WebView webView, String s) {
                // Copies the code, then picks the dialog colour: grey when themeGray is 1, the
                // configured theme colour when it is 0, and R.color.theme_color for any other
                // value. Both dialog buttons only close it.
                copyToClipboard(s, context);
                if (themeData.themeGray == 1) {
                    themeColor = getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    themeColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                }
                new MaterialDialog.Builder(context)
                        .title(getString(R.string.home_quan_title))
                        .content(getString(R.string.home_quan_already_title) + s)
                        .positiveText(getString(R.string.base_yes))
                        .positiveColor(themeColor)
                        .negativeText(getString(R.string.base_no))
                        .negativeColor(themeColor)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
            }


            @Override
            public void onLoginClick(android.webkit.WebView webView, String s) {
                // When logged out, it remembers the calling web view and starts login with
                // "isMallCredit" and the redirect address. refreshLoginInfo later receives that
                // address as a sticky event and loads it into pendingWebView.
                Logger.d("initCreditsListener", "-initCreditsListener-" + s);
                if (!readApp.isLogins) {
                    pendingWebView = webView;
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", s);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                } else {
                    // When logged in, it only acts if the user type is above 0, the mobile number
                    // is empty and the app requires a bound phone. It then opens the phone-binding
                    // screen; in every other case it does nothing.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        //手机号为空，必须绑定
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }

                }
            }

            @Override
            public void onShareClick(android.webkit.WebView webView, String title, String content, String imageUrl, String link) {
                // The shared description is always the app-name text from resources, not content
                // sent by the page.
                String shareContent = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));

                // The share dialog is shown only when both a title and a link are present.
                if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(link)) {
                    NewShareAlertDialog shareAlertDialog = new NewShareAlertDialog(context,
                            "", activity, title, shareContent,
                            "0", "-1", attId + "", attId + "",
                            imageUrl, null, link, null);
                    // Poster creation is turned off for mall shares, so the dialog offers only the
                    // plain share targets.
                    shareAlertDialog.setCreatePosterEnabled(false);
                    shareAlertDialog.show();
                }

            }
        };
        CreditActivity.creditsListener = creditsListener;
    }

    @Override
    protected void readArguments(Bundle arg) {
        url = arg.getString("url");
        isHomeScroll = arg.getBoolean("isHomeScroll", false);
        // For vote-topic URLs the device id and uid from the common headers are appended, using
        // "&" if a query already exists. For example, "voteTopicDetail?id=5" becomes
        // "voteTopicDetail?id=5&xky_deviceid=<id>&uid=<uid>".
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> deviceParams = ApiUrls.getCommonHeaders();

            if (url.contains("?")) {
                url = url + "&xky_deviceid=" + deviceParams.get("deviceID") + "&uid=" + deviceParams.get("uid");
            } else {
                url = url + "?xky_deviceid=" + deviceParams.get("deviceID") + "&uid=" + deviceParams.get("uid");
            }
        }
        attId = arg.containsKey("thisAttID") ? arg.getInt("thisAttID") : 0;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        EventBus.getDefault().register(this);
        webView.setWebViewClient(new MallWebViewClient());
        webView.addJavascriptInterface(new CreditJsBridge(), "duiba_app");

        webView.setWebChromeClient(new ProgressWebChromeClient());
        flHomeWebview.addView(webView);
        presenter = new MallPresenter(this);
        presenter.start();

        // Scroll mode at position 0 with the header row hands drags to animateToolbar. Any other
        // scroll-mode page just pads the container by the 46 dp toolbar plus the status bar, in
        // px.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (position == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Each move event is compared with the previous one, and a step of more
                        // than 20 px vertically with less than 20 px horizontally triggers
                        // animateToolbar. For example, lastY 300 and a move to 270 calls
                        // animateToolbar(0, 270, 300), which hides the bars. Because lastY updates
                        // on every move, a slow drag of 20 px or less per event never triggers it.
                        if (toolbar != null) {
                            float mToolbarTop = event.getY();
                            float toolbarY = toolbar.getTranslationY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    downY = (int) event.getY();
                                    downX = (int) event.getX();
                                    lastEventY = downY;
                                    lastY = downY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    moveRawY = (int) event.getY();
                                    moveRawX = (int) event.getX();
                                    float x_move = lastEventY;
                                    if (Math.abs(moveRawX - lastX) < 20 && Math.abs(moveRawY - lastY) > 20) {
                                        animateToolbar(0, moveRawY, lastY);
                                    }
                                    lastEventY = mToolbarTop;
                                    lastY = moveRawY;
                                    lastX = moveRawX;
                                    break;
                            }
                        }
                        // Returning false leaves the event to the web view, so the page still
                        // scrolls.
                        return false;
                    }
                });
            } else {
                flHomeWebview.setPadding(0, DensityUtils.dp2px(context, 46f) + getStatusBarHeight(), 0, 0);
            }
        }
        refreshMallUrl();

        // Only logs the vertical scroll offset.
        webView.setScrollViewListener(new ScrollWebViewX5.OnScrollListener() {
            @Override
            public void onScrollChanged(WebView webView, int x, int y, int oldx, int oldy) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ScrollWebView-y-" + y);
            }
        });
    }

    /**
     * 拷贝内容到剪切板
     */
    public void copyToClipboard(String content, Context context) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 复制到剪贴板
        clipboard.setText(content.trim());
    }

    /**
     * Refreshes the cached account first, then requests the mall URL with the uid when logged in
     * and an empty uid otherwise; the presenter answers through getHomeMallUrl.
     */
    public void refreshMallUrl() {
        account = getAccountInfo();
        if (readApp.isLogins && account != null) {
            presenter.fetchMallUrl("" + account.getUid(), "");
        } else {
            presenter.fetchMallUrl("", "");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onNetRetry() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Swaps the error layout and the web container. In the gray theme the error image is
     * desaturated with a colour matrix at saturation 0.
     */
    public void setErrorVisible(boolean isErrorVisible) {
        if (isErrorVisible) {
            layoutError.setVisibility(View.VISIBLE);
            if (errorIv != null && themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            flHomeWebview.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Empty addresses are ignored, so the current page and the listener stay as they are.
     * Otherwise the mall URL is loaded with headers built from the current URL.
     */
    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            this.url = url;
            webView.loadUrl(null, WebViewUtils.getHeaders(webView.getUrl()));
            webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));

            //监听 * 兑换码，处理逻辑
            setupCreditsListener();
        }
    }

    /**
     * The indicator uses the same theme colour rule as the chrome client.
     */
    @Override
    public void showLoading() {
        if (!suppressLoading) {
            if (themeData.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * The message is not shown; failures only hide the indicator, and load errors reach the user
     * through the web client's error layout.
     */
    @Override
    public void showError(String errorMsg) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * The back button steps back through web history; with no history it is only made visible. A
     * tap on the error layout is debounced, resets both load flags so the next finish can count as
     * success, and fetches the URL again.
     */
    @OnClick({R.id.imgbtn_webview_back, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_error:
                if (FastClickGuard.isFastClick()) return;
                setErrorVisible(false);
                loadError = false;
                pageFinished = false;
                refreshMallUrl();
                break;
        }
    }


    /**
     * Sticky, so an address posted before this fragment registered is still delivered. It is
     * removed only after being loaded into pendingWebView; without a pending view the event stays
     * sticky for later subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(EventMessages.StringFlagEvent event) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-refreshLoginInfo-" + "0:" + event.value);
        if (!StringUtils.isEmpty(event.value)) {
            if (pendingWebView != null) {
                pendingWebView.loadUrl(event.value, WebViewUtils.getHeaders(pendingWebView.getUrl()));
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    /**
     * 重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void reload(EventMessages.BoolFlagFourthEvent event) {
        // The sticky event is removed whether or not its flag asks for a reload, so each event is
        // handled once.
        if (event.flag) {
            suppressLoading = false;
            refreshMallUrl();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onDestroy() {
        // Cancels any in-flight presenter request and unregisters so no event reaches a destroyed
        // fragment.
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Refreshes the mall when the cache flag asks for it, then calls the page's
        // onDBNewOpenBack if the page defines it. It uses evaluateJavascript where supported and
        // falls back to a javascript: URL.
        super.onResume();
        if (shouldRefreshWebView()) {
            suppressLoading = false;
            refreshMallUrl();
        }
        if (DeviceUtils.supportsEvaluateJavascript()) {
            Logger.d("HomeWebViewFragment", "HomeWebViewFragment-onResume-0");
            webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } else {
            Logger.d("HomeWebViewFragment", "HomeWebViewFragment-onResume-1");
            webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}", WebViewUtils.getHeaders(webView.getUrl()));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 是否需要刷新Web界面.
     */
    private boolean shouldRefreshWebView() {
        // The flag is removed as soon as it is read, so one "1" triggers exactly one refresh; any
        // other value, or none, gives false.
        String isRefresh = cache.getAsString("score_mall_url_refresh");
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ifRefreshWebView-isRefresh-" + isRefresh);
        cache.remove("score_mall_url_refresh");
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");
    }


    ValueAnimator scrollAnimator;
    /**
     * Touch coordinates from the last down and move events, in view pixels.
     */
    int downY, downX, moveRawY, moveRawX;
    boolean isHomeScroll;
    int themeColor;

    LinearLayout layoutTop;

    LinearLayout layoutBottom;

    private float lastEventY = 0, startY = 0;
    /**
     * Position of the previous move event, which the next move is compared against.
     */
    int lastY = 0;
    int lastX = 0;
    ObjectAnimator toolbarAnimator = null, bottomAnimator = null;

    /**
     * Direction comes from oldToolbarT - oldEventY, the current Y minus the previous Y; currentY
     * is not used. A negative value (finger moving up) hides the toolbar by sliding it up 46 dp
     * and moves the bottom bar up 46 dp; otherwise both return to 0.
     */
    private void animateToolbar(int currentY, int oldToolbarT, int oldEventY) {
        if (toolbar != null) {
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            String s = oldToolbarT + "<==========>" + oldEventY;
            // True only when the drag direction differs from the stored isZoom state. For example,
            // with isZoom false, a move from 300 to 270 gives true and the toolbar animates; the
            // next upward move gives false and the toolbar is left alone.
            boolean toolbarStateChanged = (oldToolbarT - oldEventY < 0) != ReaderApplication.getInstace().isZoom;

            if (toolbarAnimator != null && toolbarAnimator.isRunning() && toolbarStateChanged) {
                toolbarAnimator.cancel();
            }
            // The bottom animator is always cancelled and restarted, even when the toolbar state
            // doesn't change.
            if (bottomAnimator != null && bottomAnimator.isRunning()) {
                bottomAnimator.cancel();
            }

            if (scrollAnimator != null && scrollAnimator.isRunning()) {
                scrollAnimator.cancel();
            }
            if (oldToolbarT - oldEventY < 0) {
                //向上 MOVE_UP
                if (!ReaderApplication.getInstace().isZoom) {
                    // Once the toolbar has slid up, viewThird is shown and, where supported, the
                    // status bar switches to dark icons.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46f));
                    viewFirst.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            viewThird.setVisibility(View.VISIBLE);
                            if (DeviceUtils.supportsLightStatusBar()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                //向下 MOVE_DOWN
                viewFirst.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // Once the toolbar is back at 0, viewThird is hidden and the system UI flags
                    // go back to a stable layout.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            viewThird.setVisibility(View.GONE);
                            if (DeviceUtils.canSetSystemUiVisibility()) {

                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // Starts only on a state change; an animator left over from an earlier call is not
            // restarted.
            if (toolbarAnimator != null && toolbarStateChanged) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }


            // isZoom is updated only after the toolbar decision, so the next call compares against
            // the state just applied.
            if (oldToolbarT - oldEventY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomAnimator = ObjectAnimator.ofFloat(layoutBottom, "translationY", layoutBottom.getTranslationY(), -DensityUtils.dp2px(context, 46f));
            } else {
                bottomAnimator = ObjectAnimator.ofFloat(layoutBottom, "translationY", layoutBottom.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (bottomAnimator != null) {
                bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomAnimator.start();
            }
        }
    }

    Toolbar toolbar;
    View viewSecond;
    View viewFirst;
    View viewThird;
    int position = 0;
    /**
     * The application object serves as the theme source for grey mode and the theme colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The views are stored only when a toolbar is given; otherwise every view stays null and
     * position stays 0, which turns off all scroll-linked behaviour.
     */
    public HomeScoreMallFragment(Toolbar toolbar, LinearLayout layoutBottom, View viewFirst,
                                 LinearLayout layoutTop, View viewSecond, int position, View viewThird) {
        if (toolbar != null) {
            this.layoutTop = layoutTop;
            this.layoutBottom = layoutBottom;
            this.viewFirst = viewFirst;
            this.toolbar = toolbar;
            this.viewSecond = viewSecond;
            this.position = position;
            this.viewThird = viewThird;
        }

    }

}
