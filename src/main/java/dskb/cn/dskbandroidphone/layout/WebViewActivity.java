/*
 * Opens a web page inside the app: the "title" and "url" Intent extras set the title and the
 * address, JavaScript and DOM storage are switched on, and link clicks are loaded back into the
 * same WebView instead of leaving the activity.
 */
package dskb.cn.dskbandroidphone.layout;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");
        setTitle(title);

        setContentView(R.layout.activity_web_view);

        WebView webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The progress callback is left empty, so loading progress is not shown anywhere.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean result = true;
                // Both overloads load the clicked address in this view. This one does so only when
                // SDK_INT is above M (23); otherwise it returns true, and the WebView drops the
                // navigation.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    view.loadUrl(request.getUrl().toString());
                    result = false;
                }

                return result;
            }
        });

        String url = getIntent().getStringExtra("url");

        webView.loadUrl(url);
    }
}
