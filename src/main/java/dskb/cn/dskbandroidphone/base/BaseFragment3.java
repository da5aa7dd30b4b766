/*
 * Gives web-page fragments an X5 web view with the same settings as WebViewBaseActivity's. It is
 * built in initViewsAndEvents, so it exists before initListeners and initData run. File choosers
 * opened by a page are forwarded to the host activity, and destroyWebView takes a web view out of
 * its layout before destroying it.
 */
package dskb.cn.dskbandroidphone.base;

import android.net.Uri;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.ScrollWebViewX5;

/**
 * Base of the fragments that show a web page (web columns, the points mall). initViewsAndEvents
 * makes a new X5 web view with the app's settings in webView; the subclass adds it to its layout
 * and loads its page. onNetRetry runs when the fragment comes back while the network is up. A
 * page's file picker is run by the host activity, which receives the picked file.
 */
public abstract class BaseFragment3 extends BaseFragment implements FileChooserChromeClient.FileChooserCallback {

    public ScrollWebViewX5 webView;

    @Override
    protected void initViewsAndEvents() {
        // A new view is made each time the init chain runs, which is once per inflated fragment
        // view.
        webView = new ScrollWebViewX5(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The app's marker is added to the end of the default user agent rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " " + WebViewUtils.getUserAgent());
    }

    protected void onNetRetry() {
    }

    /**
     * The host activity must implement FileChooserCallback, or this cast and the one below throw
     * ClassCastException.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        ((FileChooserChromeClient.FileChooserCallback) getActivity()).openFileChooserCallBack(uploadFile, acceptType);
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                   WebChromeClient.FileChooserParams fileChooserParams) {
        return ((FileChooserChromeClient.FileChooserCallback) getActivity())
                .openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after initViewsAndEvents has made the view, and only when the network is up at
        // resume time.
        if (webView != null && NetworkUtils.isNetworkAvailable(context)) {
            onNetRetry();
        }
    }

    /**
     * Takes the web view out of its parent and releases it.
     */
    public void destroyWebView(ViewGroup parent, WebView view) {
        if (view == null) {
            return;
        }
        // Falls back to the view's own parent when no parent is given.
        ViewGroup from = parent != null ? parent : (ViewGroup) view.getParent();
        if (from != null) {
            from.removeView(view);
        }
        // Child views are removed before destroy, and the view must not be used afterwards.
        view.removeAllViews();
        view.destroy();
    }
}
