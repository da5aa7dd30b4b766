/*
 * Makes the web view as soon as the layout is set, so subclass code running after setContentView
 * finds webView ready; BaseFragment3 uses the same settings. The view is not added to any layout
 * here.
 */
package dskb.cn.dskbandroidphone.base;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import dskb.cn.dskbandroidphone.common.WebViewUtils;

/**
 * Base of the screens that show a web page in an X5 web view. The web view is made when the
 * layout is set, so initViews finds it in webView; initWebView makes a fresh one. Back goes back
 * in the page's history first (checkWebviewBack).
 */
public abstract class WebViewBaseActivity extends BaseActivity {

    public WebView webView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A second setContentView keeps the existing web view.
        if (webView == null) {
            initWebView();
        }
    }

    @Override
    protected void initViews() {
    }

    /**
     * The screens show the app's toolbar unless they say otherwise.
     */
    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Makes a new web view with the app's settings: scripts and storage on, the page fitted to
     * the screen, and the app's user agent.
     */
    protected void initWebView() {
        // Always replaces webView, unlike setContentView, which keeps an existing one.
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUserAgentString(settings.getUserAgentString() + " " + WebViewUtils.getUserAgent());
    }

    /**
     * Turns the page shown in the given web view gray, for the app's gray theme (themeGray 1).
     */
    public void js2JavaDocumentOneKeyGray(WebView webView) {
        // Defines oneKeyGray in the page and calls it, which puts a 100% grayscale filter on the
        // html element. The null callback ignores the result, and the change applies only to the
        // page loaded at that moment.
        webView.evaluateJavascript("function oneKeyGray(){"
                + "var curHtml = document.getElementsByTagName('html')[0];"
                + "curHtml.style['-webkit-filter'] = 'grayscale(100%)';"
                + "curHtml.style['filter'] = 'grayscale(100%)';"
                + "}\n"
                + "oneKeyGray();", null);
    }

    /**
     * Goes back one page in the web view, or closes the screen when the page has no history.
     */
    public void checkWebviewBack() {
        // A null webView closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
