/*
 * Routes every link clicked in the page: the WebView keeps web links, and the rest become Intents,
 * started from the activity when one is given.
 */
package dskb.cn.dskbandroidphone.activites.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.util.StringUtils;

/**
 * 活动报名、爆料、举报等网页表单的 WebViewClient：网页链接在本页打开（带公共请求头），tel: 打开拨号，
 * 其他 scheme 交给能处理它的应用。
 */
public class ReportWebViewClient extends WebViewClient {
    private final Context context;
    private final Context activity;

    public ReportWebViewClient(Context context, WebView webView, Context activity, Account account, String targetId) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView handle an empty or blank link itself.
        if (StringUtils.isBlank(url)) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
            return true;
        }
        Intent intent = new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri.parse(url));
        // The activity is preferred because starting an Activity from a non-Activity context
        // without FLAG_ACTIVITY_NEW_TASK throws.
        Context starter = activity != null ? activity : context;
        if (intent.resolveActivity(starter.getPackageManager()) != null) {
            starter.startActivity(intent);
        }
        // Returns true even when no app can handle the scheme, so the WebView never tries to load
        // it and the click does nothing.
        return true;
    }
}
