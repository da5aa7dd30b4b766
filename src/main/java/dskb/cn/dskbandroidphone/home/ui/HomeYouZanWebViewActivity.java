/*
 * Shows a web mall page inside an embedded YouzanBrowser. initData takes the mall URL from the
 * app-wide config: it uses the in-memory ThemeData.configResponse if present, otherwise it parses
 * the JSON cached under "cache_config". It then loads that URL and attaches a WebViewClient that
 * tracks the current URL, plus a chrome client that drives the loading indicator. Both system back
 * and the toolbar back button step back through browser history before leaving the screen.
 * onActivityResult sends login results either to an account reload or to a page-back step, and
 * passes every other request code to the browser.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;

public class HomeYouZanWebViewActivity extends BaseActivity {

    // 有赞商城url
    private String youZanUrl;
    /**
     * Created in initData even when no URL is configured. onBackPressed, onWebViewBackPressed and
     * onActivityResult call it directly, so they rely on initData having run first.
     */
    private YouzanBrowser youzanBrowser;
    /**
     * Casts the application context to ThemeData. The config, themeGray and themeColor read below
     * all come from this shared object.
     */
    private ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.fl_left_youzan)
    FrameLayout flLeftYouzan;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.youZanLeftName);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {

        String configString = mCache.getAsString("cache_config");
        // Null, empty and the literal text "null" all count as no cached config. In those cases
        // youZanUrl stays null, the browser is never added to the layout, and nothing loads.
        if (configString != null && !"null".equalsIgnoreCase(configString) && configString.length() > 0) {
            // The in-memory configResponse takes priority and the cached JSON is parsed only when
            // it is null. Even so, a non-empty cache string is still required to reach this line.
            ConfigResponse configResponse = appTheme.configResponse!=null?appTheme.configResponse:ConfigResponse.objectFromData(configString);
            if (configResponse != null) {
                youZanUrl = configResponse.youZanMallUrl;
            }
        }

        youzanBrowser = new YouzanBrowser(activity);
        if (!StringUtils.isEmpty(youZanUrl)) {
            // The headers come from the browser's current URL, which is read before this first
            // load starts.
            youzanBrowser.loadUrl(youZanUrl, WebViewUtils.getHeaders(youzanBrowser.getUrl()));
            // The WebViewClient, the layout insertion and the chrome client are all applied only
            // when a URL exists.
            configureWebViewClient();
            flLeftYouzan.addView(youzanBrowser);
            youzanBrowser.setWebChromeClient(new ProgressChromeClient());

        }
    }

    private void configureWebViewClient() {

        youzanBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After the first page finishes, youZanUrl holds the last finished page rather
                // than the configured start URL.
                youZanUrl = url;
                Logger.d(activityName,activityName + "-youZanWebViewBrowser-onPageFinished-url-" + url);
                Logger.d(activityName,activityName + "-youZanWebViewBrowser-shouldOverrideUrlLoading-url-" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Records the URL about to load, then returns the default decision from the
                // superclass.
                youZanUrl = url;
                return super.shouldOverrideUrlLoading(view, url);
            }


        });
    }

    /**
     * Hides the indicator at progress 100 and shows it for any lower value. The indicator is grey
     * when themeGray is 1. Otherwise themeColor is passed to Color.parseColor, so it must be a
     * color string that method accepts, such as "#RRGGBB".
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                avloadingprogressbar.setVisibility(View.GONE);
            } else {
                if (appTheme.themeGray == 1) {
                    avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                }else {
                    avloadingprogressbar.setIndicatorColor(Color.parseColor(appTheme.themeColor));
                }
                avloadingprogressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Request code that onActivityResult treats as the login screen's result. Any other code goes
     * to the browser's file handling.
     */
    public static final int REQUEST_LOGIN = 16;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Logger.d(activityName,activityName + "-youzan-onActivityResult-0-");

        // 回调用户登录获取相关信息
        if (requestCode == REQUEST_LOGIN) {
            Logger.d(activityName,activityName + "-youzan-onActivityResult-1-");
                // RESULT_OK reloads account info. Any other result code, including cancel, steps
                // the web page back once.
                if (resultCode == Activity.RESULT_OK) {
                    Logger.d(activityName,activityName + "-youzan-onActivityResult-2-");
                    reloadAccountInfo();
                }else{
                    Logger.d(activityName,activityName + "-youzan-onActivityResult-3-");
                    onWebViewBackPressed();
                }
              } else {
            Logger.d(activityName,activityName + "-youzan-onActivityResult-4-");
            youzanBrowser.isReceiveFileForWebView(requestCode, intent);
        }
    }

    private void reloadAccountInfo() {
        // Delegates to getAccountInfo, which this class inherits.
        getAccountInfo();
    }



    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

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

    @Override
    protected void handleIntentExtras(Bundle bundle) {

    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_youzan_webview;
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling, which can close the screen, runs only when pageGoBack
        // returns false.
        if(!youzanBrowser.pageGoBack()){
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back_button})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_button:
                onBackPressed();
                break;
        }
    }

    /**
     * Returns pageGoBack's result. When that result is false, goBack is also called on the
     * browser.
     */
    public boolean onWebViewBackPressed() {
        boolean isCanGoBack = false;
        isCanGoBack = youzanBrowser.pageGoBack();
        Logger.d(activityName,activityName + "-onWebViewBackPressed-youzan-isCanGoBack-"+isCanGoBack);
        if(!isCanGoBack){
            youzanBrowser.goBack();
        }
        return isCanGoBack;
    }
}
