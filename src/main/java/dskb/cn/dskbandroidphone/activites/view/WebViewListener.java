/*
 * Events reported from a Tencent SDK WebView: load errors, loading changes, page titles, and
 * bridge calls with callback ids.
 */
package dskb.cn.dskbandroidphone.activites.view;

import com.tencent.smtt.sdk.WebView;

public interface WebViewListener {
    void onError(WebView view, int errorCode, String description);
    void setLoading(boolean isLoading);
    void onPageLoaded(String title);
    void onBridgeCall(String string, String callBackId);
}
