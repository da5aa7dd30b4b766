/*
 * Shows one web page inside a home tab, using either a Youzan shop browser or the base class's X5
 * web view. readArguments stores the URL, share text, attachment id and a Youzan flag.
 * initViewsAndEvents then picks the browser, adds it to the frame and loads the URL with headers
 * from WebViewUtils. For the X5 view, PageWebViewClient routes custom link schemes (topic
 * discussion, login check, appreciation payment) and decides whether a link loads in place. The
 * two chrome clients drive the loading indicator and the back and close buttons. The flags
 * pageFinished, loadError, suppressLoading and needLoginCheck tie together the error view, the
 * retry click, page-finish handling and onResume.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment3;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.pay.callback.PayResultListener;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPublishActivity;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.CustomYouzanBrowser;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.ScrollWebViewX5;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeWebViewFragment extends BaseFragment3 implements PayResultListener {

    /**
     * Set in initViewsAndEvents from themeData.themeGray: 1 gives the grey color, 0 parses the
     * configured theme color string, and any other value uses the default theme color. It only
     * tints the loading indicator.
     */
    private int themeColor;
    /**
     * Stays null unless the Youzan branch in initViewsAndEvents ran. The Youzan paths in onClick
     * and goBackInWebView use it without a null check and rely on isYouzanPage.
     */
    private CustomYouzanBrowser youzanBrowser;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView proNewslist;

    /**
     * Read from the arguments. It can grow device id and uid query parameters for vote topic
     * pages, and its koudaitong.com host is rewritten to youzan.com before a Youzan load.
     */
    private String url;
    private String parentColumnName;//父栏目名称
    private String description;//新闻描述

    private String currentUrl;
    /**
     * isYouZan comes from the argument JSON. isYouzanPage is set only when the Youzan browser was
     * actually created, and every later branch tests isYouzanPage.
     */
    private boolean isYouZan;

    /**
     * onPageFinished sets pageFinished only while loadError is false. The retry click clears both
     * flags before reloading.
     */
    private boolean pageFinished = false;
    private boolean loadError = false;
    /**
     * Sent to the share dialog as a string, in two argument positions.
     */
    private int attId = 0;

    /**
     * Compared with the progress value the web views report (0 to 100). Only an exact match counts
     * as fully loaded.
     */
    private int maxProgress = 100;
    protected Boolean shouldLoad = true;

    /**
     * Set by the retry click so showLoading keeps the indicator hidden. onPageFinished clears it
     * once a page finishes without a recorded load error.
     */
    private boolean suppressLoading = false;

    private boolean isYouzanPage = false;

    /**
     * The application context is cast to ThemeData while this field initializes. Building the
     * fragment throws ClassCastException if the application does not implement it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    // 是否请求checkUserLogin接口标记
    private boolean needLoginCheck = false;
    /**
     * Like the views below, this is filled only by the second constructor. onPageFinished reads
     * toolbar and position to choose the larger top padding.
     */
    int position = 0;
    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;
    LinearLayout layoutTop, layoutBottom;
    View viewFirst, viewSecond;
    private float downX = 0, downY = 0;
    Toolbar toolbar;
    View toolbarBackground;
    int scrollY = 0;

    /**
     * Leaves toolbar null. Pages hosted this way always get the smaller top padding in
     * onPageFinished.
     */
    public HomeWebViewFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }


    @Override
    protected void readArguments(Bundle data) {
        // The url, column name and description may be null when the argument keys are absent. url
        // is null-checked before the vote-topic rewrite.
        url = data.getString("url");
        parentColumnName = data.getString("theParentColumnName");
        description = data.getString("description");
        // Vote topic pages get the device id and uid from the common headers appended, with ? or &
        // chosen by whether a query already exists. Example: ".../voteTopicDetail?id=5" becomes
        // ".../voteTopicDetail?id=5&xky_deviceid=...&uid=...".
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> headers = ApiUrls.getCommonHeaders();
            if (url.contains("?")) {
                url += "&xky_deviceid=" + headers.get("deviceID") + "&uid=" + headers.get("uid");
            } else {
                url += "?xky_deviceid=" + headers.get("deviceID") + "&uid=" + headers.get("uid");
            }
        }
        attId = data.containsKey("thisAttID") ? data.getInt("thisAttID") : 0;
        // The flag arrives as a JSON string whose isYouZan field must equal 1. A missing argument,
        // bad JSON or a missing field all land in the catch and leave the flag false.
        String isYouZanString = data.getString("isYouZan");
        try {
            JSONObject object = new JSONObject(isYouZanString);
            isYouZan = object.getInt("isYouZan") == 1;
        } catch (Exception e) {
            isYouZan = false;
        }
    }
    /**
     * Stores the host views only when toolbar is non-null. With a null toolbar, every one of these
     * fields, position included, keeps its default.
     */
    public HomeWebViewFragment(Toolbar toolbar,LinearLayout layoutTop,View toolbarBackground,LinearLayout layoutBottom,
                              View viewFirst,int position,View viewSecond){
        if(toolbar != null){
            this.layoutBottom = layoutBottom;
            this.layoutTop = layoutTop;
            this.toolbarBackground = toolbarBackground;
            this.toolbar = toolbar;
            this.viewFirst = viewFirst;
            this.position = position;
            this.viewSecond = viewSecond;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        Logger.i(BaseConstants.TAG, BaseConstants.TAG + "-initViewsAndEvents-m_url:" + url);

        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }


        proNewslist.setIndicatorColor(themeColor);


        // Either host name in the URL, or the argument flag, selects the Youzan browser. The
        // browser starts loading before it is added to the frame, and its progress client is
        // installed after that.
        if ((!StringUtils.isEmpty(url) && url.contains("koudaitong.com")) || (!StringUtils.isEmpty(url) && url.contains("youzan.com")) || isYouZan) {
            url = url.replace("koudaitong.com", "youzan.com");
            youzanBrowser = new CustomYouzanBrowser(context);
            youzanBrowser.loadUrl(url, WebViewUtils.getHeaders(youzanBrowser.getUrl()));
            isYouzanPage = true;
            setupYouzanBrowser();
            flHomeWebview.addView(youzanBrowser);
            youzanBrowser.setWebChromeClient(new YouzanProgressClient());
        } else {
            // Only this branch runs the base class initialization. The non-Youzan block below then
            // works on the webView it leaves in place.
            super.initViewsAndEvents();
        }
        currentUrl = url;


        // webView.getUrl() is read here before the first load, so the headers are computed before
        // any page exists. The page client and chrome client must be set before loadUrl so the
        // first load already reports to them.
        if (!isYouzanPage) {
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new PageWebViewClient());
            webView.setWebChromeClient(new ProgressChromeClient());
            flHomeWebview.addView(webView);
            webView.loadUrl(url,WebViewUtils.getHeaders(webView.getUrl()));
        }
        // When isScroll is true, the frame is pushed down by 46 dp plus the status bar height so
        // it starts below the toolbar. onPageFinished also pads the page body itself.
        if (getResources().getBoolean(R.bool.isScroll)) {
            flHomeWebview.setPadding(0, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), 0, 0);
        }

        // The Youzan listener does nothing, and the X5 listener only logs the vertical offset.
        // Neither drives the toolbar.
        if (youzanBrowser != null) {
            youzanBrowser.setScrollViewListener(new ScrollWebViewX5.OnScrollListener() {
                @Override
                public void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy) {

                }
            });
        }
        if (webView != null) {
            webView.setScrollViewListener(new ScrollWebViewX5.OnScrollListener() {
                @Override
                public void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy) {
                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-ScrollWebView-y-" + y);

                }
            });
        }
        layout_content.setVisibility(View.VISIBLE);


        if (isYouZan || isYouzanPage) {
            img_share.setVisibility(View.GONE);
        } else {
            img_share.setVisibility(View.VISIBLE);
            //底部存在凸起按钮时，让分享图标所在布局向上浮动
            if (activity != null && activity instanceof HomeActivity && ((HomeActivity) activity).bottomHumpIndexs.size() > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_content.getLayoutParams();
                params.bottomMargin = DensityUtils.dp2px(context, 20);
                layout_content.setLayoutParams(params);
            }
        }

    }


    private void setupYouzanBrowser() {
        // 建议：使用此接口禁止掉WebView的滚动条
        youzanBrowser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        youzanBrowser.requestFocus();
    }


    /**
     * Does nothing when no account is logged in. Otherwise it hops to the UI thread to touch the
     * web view, clears needLoginCheck first (so the host check below cannot leave the flag set),
     * then calls the page's postUserInfo script.
     */
    private void postUserInfoToWeb() {
        Account account = getAccountInfo();
        if (account != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needLoginCheck = false;
                    // only a page on the server's own host gets the account
                    if (!WebViewUtils.isServerPage(webView.getUrl())) {
                        return;
                    }
                    // The password value from Account.getAesToMd5Pwd and the account are combined
                    // by Account.getPostUserInfo into the JSON text sent to the page.
                    String aesToMd5Pwd = Account.getAesToMd5Pwd(context);
                    String params = Account.getPostUserInfo(account, aesToMd5Pwd);

                    // the JSON goes into a single-quoted script string: its backslashes and quotes are escaped
                    webView.loadUrl("javascript: postUserInfo('" + WebViewUtils.escapeJsString(params) + "')", WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Only calls getAccountInfo and ignores what it returns.
     */
    private void refreshLoginState() {
        getAccountInfo();
    }

    public YouzanBrowser getYouzanBrowser() {
        return youzanBrowser;
    }

    /**
     * Works on the Youzan browser only. It returns what pageGoBack reports, and when that is false
     * it still calls the browser's goBack.
     */
    public boolean goBackInWebView() {
        boolean isCanGoBack = youzanBrowser.pageGoBack();
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {
            youzanBrowser.goBack();
        }
        return isCanGoBack;
    }


    /**
     * Skips all work once the fragment is detached, removing or not added. Each visibility change
     * is posted with zero delay, so it runs later on the UI thread, in posting order, after the
     * current callback returns.
     */
    public void toggleErrorView(boolean isShowError) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-showError-isShowError-" + isShowError);
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        // Showing the error hides both the web frame and the button row. Hiding it restores both.
        if (isShowError) {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);
            layout_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_content.setVisibility(View.GONE);
                }
            }, 0);
        } else {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);
            layout_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_content.setVisibility(View.VISIBLE);
                }
            }, 0);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void showLoading() {
        // During a retry the indicator stays hidden here. The chrome clients, however, set its
        // visibility directly on every progress change.
        if (!suppressLoading) {
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * Only the indicator is hidden. The error layout is driven separately by toggleErrorView.
     */
    @Override
    public void showError(String msg) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetRetry() {

    }



    /**
     * For request code 16, RESULT_OK refreshes the login state and any other result steps the
     * Youzan browser back. Every other request code goes to the Youzan browser's file-receipt
     * handling when that browser exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-youzan-onActivityResult-0-");
        if (requestCode == 16) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-youzan-onActivityResult-1-");
            if (resultCode == Activity.RESULT_OK) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-youzan-onActivityResult-2-");
                refreshLoginState();
            } else {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-youzan-onActivityResult-3-");
                goBackInWebView();
            }
        } else {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-youzan-onActivityResult-4-");
            if (youzanBrowser != null) {
                youzanBrowser.isReceiveFileForWebView(requestCode, intent);
            }
        }
    }

    @OnClick({R.id.img_close, R.id.layout_error, R.id.img_share, R.id.imgbtn_webview_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // For X5 pages the host BaseActivity destroys the current view, the base init builds a
            // fresh one, and the clients and original URL are applied again, so the new view
            // starts with no history. If the host is not a BaseActivity, nothing happens. Youzan
            // pages just reload the original URL.
            case R.id.img_close:
                if (!isYouzanPage) {
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).onDestroyWebViewX5(flHomeWebview, webView);
                        super.initViewsAndEvents();
                        webView.setWebViewClient(new PageWebViewClient());
                        webView.setWebChromeClient(new ProgressChromeClient());
                        flHomeWebview.addView(webView);
                        webView.loadUrl(url,WebViewUtils.getHeaders(webView.getUrl()));
                    }
                } else {
                    youzanBrowser.loadUrl(url);
                }

                break;
            // Goes back only when history exists. The chrome clients hide this button when there
            // is none.
            case R.id.imgbtn_webview_back:
                if (!isYouzanPage) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                } else {
                    if (youzanBrowser.canGoBack()) {
                        youzanBrowser.goBack();
                    }
                }

                break;
            // Retry. toggleErrorView(false) first posts VISIBLE for the frame, then the post below
            // queues INVISIBLE, so the frame ends invisible. It becomes visible again only when
            // onPageFinished calls toggleErrorView(false).
            case R.id.layout_error:
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                toggleErrorView(false);
                loadError = false;
                pageFinished = false;
                suppressLoading = true;
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.INVISIBLE);
                    }
                }, 0);
                if (!isYouzanPage) {
                    webView.loadUrl(url,WebViewUtils.getHeaders(webView.getUrl()));
                } else {
                    youzanBrowser.loadUrl(url,WebViewUtils.getHeaders(youzanBrowser.getUrl()));
                }

                break;
            case R.id.img_share:
                //直接分享
                String default_share_content = getResources().getString(R.string.link_share_content);
                // When the priority integer is 0, the description is used and the default link
                // text is the fallback. Any other value puts the default text first and falls back
                // to the description.
                String share_content = getResources().getInteger(R.integer.share_abs_content_priority) == 0 ? (!StringUtils.isEmpty(description) ? description : default_share_content) : (!StringUtils.isEmpty(default_share_content) ? default_share_content : description);
                ShareManager.getInstance(context).setShareContent("", "", "0", "3");
                // The dialog opens only when both the column name and the url are non-empty.
                // Otherwise the tap only sets the share content.
                if (!StringUtils.isEmpty(parentColumnName) && !StringUtils.isEmpty(url)) {
                    NewShareAlertDialog shareDialog = new NewShareAlertDialog(context, parentColumnName, activity, parentColumnName, share_content, "0", "-1", attId + "", attId + "", "", null, url, null);
                    shareDialog.setTargetType("4");
                    shareDialog.setCreatePosterEnabled(false);
                    shareDialog.setReportEnabled(false);
                    shareDialog.show();
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before super.onDestroy runs, with null passed for the
        // container.
        destroyWebView(null, webView);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // needLoginCheck is still set after a checkuserlogin link sent the user to the login
        // screen. On return, the account is posted to the page, which does nothing if the user did
        // not log in.
        if (needLoginCheck) {
            postUserInfoToWeb();
            needLoginCheck = false;
        }
        if (webView != null) {
            webView.onResume();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Built with the application context and the host activity. It is recreated whenever the close
     * button rebuilds the web view.
     */
    private class PageWebViewClient extends BaseWebViewClient {
        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWebViewFragment.this.activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            // A finish after a recorded connection failure leaves pageFinished false and shows the
            // error view. Any other finish marks the page done, hides the error view and ends
            // retry suppression.
            if (!pageFinished && !loadError) {
                pageFinished = true;
            }
            if (pageFinished) {
                toggleErrorView(false);
                suppressLoading = false;
            } else {
                toggleErrorView(true);
            }

            // Status bar pixels are converted to dp and used as CSS pixels. Example: a 24 dp
            // status bar gives 24+46+40=110 with a toolbar at position 0 and isShowToolsBarHeader
            // "1", otherwise 24+46=70. "void 0" makes the script yield undefined so the loaded
            // page is not replaced.
            int top = DensityUtils.px2dp(HomeWebViewFragment.this.context, getStatusBarHeight());
            if (getResources().getBoolean(R.bool.isScroll)) {
                if (toolbar != null && position == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    top = top + 46 + 40;
                    webView.loadUrl("javascript:document.body.style.paddingTop=" + "\"" + top + "px\"; void 0");
                } else {
                    top += 46;
                    webView.loadUrl("javascript:document.body.style.paddingTop=" + "\"" + top + "px\"; void 0");
                }

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error view appears for every error. Only the three listed codes set loadError,
            // which keeps onPageFinished from hiding the error view again.
            toggleErrorView(true);
            // -6: 连接失败, -8: 超时, -2: 主机解析失败
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadError = true;

            }
            Logger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-shouldOverrideUrlLoading-url-" + url);
            if (StringUtils.isEmpty(url)) {
                return true;
            }
            // Links whose extension is a supported file type go to an external ACTION_VIEW
            // activity.
            if (!StringUtils.isEmpty(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.toLowerCase().startsWith("jointopicdiscuss")) {
                if (!readApp.isLogins) {
                    Intent intent = new Intent();
                    intent.setClass(HomeWebViewFragment.this.context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.show(HomeWebViewFragment.this.context, HomeWebViewFragment.this.context.getResources().getString(R.string.please_login));
                } else {
                    if (url.contains("topicID")) {
                        Map params = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url);
                        List<String> topicId = (List) params.get("topicID");
                        Intent intent = new Intent();
                        intent.setClass(HomeWebViewFragment.this.context, TopicPublishActivity.class);
                        intent.putExtra("topicid", topicId.get(0).toString());
                        startActivity(intent);
                    }
                }
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                needLoginCheck = true;
                if (getAccountInfo() == null) {//如果未登录，跳转到登录界面
                    Intent intent = new Intent();
                    intent.setClass(HomeWebViewFragment.this.context, NewLoginActivity.class);
                    Bundle bundleReturn = new Bundle();
                    bundleReturn.putBoolean("isdetail", true);
                    intent.putExtras(bundleReturn);
                    startActivity(intent);
                } else {
                    postUserInfoToWeb();
                }
            } else if (url.contains("goappreciate://")) {
                if (FastClickGuard.isFastClick()) {
                    return true;
                }
                Activity hostActivity = HomeWebViewFragment.this.activity;
                AccountHelper accountHelper = new AccountHelper(hostActivity, hostActivity.findViewById(R.id.linkandadvdetail_ll), HomeWebViewFragment.this);
                accountHelper.handleAppreciateUrl(url);
            } else if (StringUtils.isUrl(url)) {
                // xky_newpage=0 forces an in-place load. For other URLs, a missing hit result or
                // UNKNOWN_TYPE also loads in place with headers, and any other hit type returns
                // false.
                if (url.contains("xky_newpage=0")) {
                    webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
                    return true;
                }
                if (!StringUtils.isEmpty(url)) {
                    WebView.HitTestResult hit = view.getHitTestResult();
                    Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-BaseFragment-hit-" + hit);
                    if (hit != null) {
                        int hitType = hit.getType();
                        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-BaseFragment-hitType-" + hitType);
                        if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                            view.loadUrl(url,WebViewUtils.getHeaders(view.getUrl()));
                        } else {
                            return false;
                        }
                    } else {
                        view.loadUrl(url,WebViewUtils.getHeaders(view.getUrl()));
                    }

                }
            } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                webView.loadUrl(url,WebViewUtils.getHeaders(webView.getUrl()));
            }
            return true;
        }
    }

    /**
     * The appreciation payment result goes back to the page's appreciateResult script.
     */
    @Override
    public void payCallback(boolean isSuccess, String data) {
        // Skipped when webView is null. Success or failure is visible to the page only through the
        // data string.
        if (webView != null) {
            webView.loadUrl("javascript: appreciateResult('" + data + "')", WebViewUtils.getHeaders(webView.getUrl()));
        }
    }

    /**
     * The file-chooser behavior comes from its parent, built with this fragment. Progress is
     * ignored once the fragment is detached, removing or has no context.
     */
    private class ProgressChromeClient extends FileChooserChromeClient {
        public ProgressChromeClient() {
            super(HomeWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (isDetached() || isRemoving() || !isAdded() || HomeWebViewFragment.this.context == null) {
                return;
            }

            // At 100, the indicator hides and the back and close buttons appear only if the view
            // has history. Any lower value shows the indicator.
            if (newProgress == maxProgress) {
                proNewslist.setVisibility(View.GONE);
                if (view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }

            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plays the same progress and button role for the Youzan browser, on a plain WebChromeClient.
     */
    private class YouzanProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (isDetached() || isRemoving() || !isAdded() || context == null) {
                return;
            }
            if (newProgress == maxProgress) {
                proNewslist.setVisibility(View.GONE);
                if (view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }

            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }
    }

}
