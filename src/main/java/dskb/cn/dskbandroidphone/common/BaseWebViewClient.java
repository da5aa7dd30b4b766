/*
 * Routes link taps in the app's X5 web views. shouldOverrideUrlLoading keeps http and https loads
 * in the same view and adds a Referer built from the current page by WebViewUtils.getHeaders.
 * Every other scheme goes to the system as an ACTION_VIEW intent.
 */
package dskb.cn.dskbandroidphone.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's client of its X5 web views: web links load in the same view with the app's headers,
 * other links (tel:, mailto:, app schemes) go to the app that handles them.
 */
public class BaseWebViewClient extends WebViewClient {

    private final Context context;
    private final Activity activity;

    public BaseWebViewClient(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view handle a null address itself.
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK, or Android refuses to start it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // no app takes the link: the page stays as it is
        }
        // The method returns true even when no app took the link, so the web view never tries to
        // load a non-web scheme itself.
        return true;
    }
}
