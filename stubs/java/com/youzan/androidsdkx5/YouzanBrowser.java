// Stand-in for the Youzan shop SDK (com.youzan, not served): YouzanBrowser, a web view that loads the shop pages; with no Youzan page bridge, the subscribed events never fire.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

public class YouzanBrowser extends WebView {

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(Event event) {
    }

    /**
     * The token is ignored here; the SDK's sync signs the shop pages in with it.
     */
    public void sync(YouzanToken token) {
    }

    /** Goes back one page when there is one; false when there is none. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** No file chooser is ever opened for a shop page, so no result is taken. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        return false;
    }
}
