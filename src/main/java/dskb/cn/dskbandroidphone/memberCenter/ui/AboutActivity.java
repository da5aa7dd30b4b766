/*
 * Shows the about page in an X5 WebView placed inside a frame layout. A loading indicator is
 * tinted to the app theme, and in gray mode injected script turns the loaded page grayscale.
 * initViews must pick the theme colour and build, configure and attach webView before initData
 * loads the page URL with the theme parameters. The chrome client hides the indicator after a page
 * reaches full progress. The web client keeps every link inside the same WebView. onDestroy hands
 * the WebView and its container to the base class for teardown.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.common.BaseWebViewClient;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 关于我们
 */

public class AboutActivity extends WebViewBaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fl_about_us)
    FrameLayout flAboutUs;
    @BindView(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * The application context cast to ThemeData. Its themeGray and themeColor values choose the
     * colours used on this screen.
     */
    ThemeData themeData= (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set once in initViews and read by both web clients, so it must be set before any page starts
     * loading.
     */
    int themeColorValue;





    @Override
    protected int getLayoutResId() {
        return R.layout.about;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.member_about_us);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A swipe in this direction closes the screen, while leftMoveEvent does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {

    }


    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void initViews() {

        super.initViews();
        // themeGray 1 picks the gray resource. 0 parses themeColor as a colour string such as
        // "#1E88E5", and Color.parseColor throws IllegalArgumentException on an empty or malformed
        // value. Any other value falls back to the theme colour resource.
        if (themeData.themeGray==1){
            themeColorValue= getResources().getColor(R.color.one_key_grey);
        }else if (themeData.themeGray==0){
            themeColorValue=Color.parseColor(themeData.themeColor);

        }else {
            themeColorValue= getResources().getColor(R.color.theme_color);
        }

        // On API 21 and later, lets the window draw the system bar backgrounds itself.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        // initWebView creates the webView field that the following lines configure, so it must
        // come first.
        initWebView();

        // With no caching, each visit fetches the page afresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (DeviceUtils.isLollipopOrLater()) {
            // Allows HTTP resources to load inside an HTTPS page on API 21 and later.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The WebView only becomes visible once it is added to the layout container.
        flAboutUs.addView(webView);
    }
    @Override
    protected void initData() {

        // substring drops the first character, the leading '#': "#1E88E5" is sent as "1E88E5".
        // A missing colour is sent empty.
        webView.loadUrl(readApp.configUrl + "/aboutus.html?themeColor=" + (StringUtils.isEmpty(themeData.themeColor) ? "" : themeData.themeColor.substring(1, themeData.themeColor.length())) + "&themeGray=" + themeData.themeGray, WebViewUtils.getHeaders(webView.getUrl()));
    }


    @Override
    protected void onDestroy() {
        // Tears the WebView down with its container before the activity's own destruction runs.
        onDestroyWebViewX5(flAboutUs,webView);
        super.onDestroy();
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can still arrive while the activity is closing, so the views are not
            // touched then.
            if (isFinishing() || isDestroyed() || activity==null)
                return;
            // At 100 the DOM exists, so the gray filter can be applied. The Timer fires on its own
            // thread, so the indicator is hidden through runOnUiThread.
            if (newProgress==100){
                if (themeData.themeGray==1){
                    applyGrayscale();
                }
                Timer timer=new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                },700);//700毫秒后隐藏加载指示器

            }else {
                // Below 100, the indicator is recoloured and shown again, which also covers links
                // reloaded by shouldOverrideUrlLoading.
                if (themeData.themeGray==1){
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                }else {
                    avLoadingIndicatorView.setIndicatorColor(themeColorValue);
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * The script defines and calls a function that sets a full grayscale CSS filter on the html
     * element under several vendor-prefixed keys. Each assignment to style['filter'] replaces the
     * previous one, so only the last value stays for that key.
     */
    private void applyGrayscale() {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;

            // API 19 and later run the script through evaluateJavascript, while older versions
            // load it as a javascript: URL.
            if (currentapiVersion >= 19) {
                String js = "function oneKeyGray(){"
                        + "var curHtml = document.getElementsByTagName('html')[0];"
                        + "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" + "" + "" + ""
                        + "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +""+""+""
                        + "curHtml.style['-ms-filter'] = 'grayscale(100%)';" + "" + ""
                        + "curHtml.style['-o-filter'] = 'grayscale(100%)';" + "" + ""
                        + "curHtml.style['filter'] = 'grayscale(100%)';" + ""+ ""
                        + "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}\n"+
                        "oneKeyGray();";

                webView.evaluateJavascript(js, null);
            } else {

                webView.loadUrl("javascript:" +
                        "function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];" +
                        "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" + "" + "" + "" +
                        "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +""+""+"" +
                        "curHtml.style['-ms-filter'] = 'grayscale(100%)';" + "" + "" +
                        "curHtml.style['-o-filter'] = 'grayscale(100%)';" + "" + "" +
                        "curHtml.style['filter'] = 'grayscale(100%)';" + "" + "" +
                        "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}\n" +
                        "oneKeyGray();", WebViewUtils.getHeaders(mWebView.getUrl()));
            }

    }




    /**
     * Shows the tinted indicator when a page starts and keeps navigation inside this WebView.
     */
    private class AboutWebViewClient extends BaseWebViewClient {

        private AboutWebViewClient(){
            // Passes the application context and this activity to the base client.
            super(ReaderApplication.getInstace().getApplicationContext(),AboutActivity.this);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            if (themeData.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(themeColorValue);
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-shouldOverrideUrlLoading-url-" + url);
            // Loads the clicked URL here, with headers built from the current URL. Returning true
            // stops the WebView from loading it a second time by itself.
            AboutActivity.this.webView.loadUrl(url, WebViewUtils.getHeaders(AboutActivity.this.webView.getUrl()));
            return true;
        }



        /**
         * Empty, and the base version is not called, so hiding the indicator is left to
         * ProgressChromeClient.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

        }

    }
}
