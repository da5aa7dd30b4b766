/*
 * Supplies the request headers and user agent used by the app. The getHeaders without arguments
 * delegates to ApiUrls for server calls. The one-argument form builds only a Referer for web view
 * loads, as BaseWebViewClient does with the current page address.
 */
package dskb.cn.dskbandroidphone.common;

import java.util.HashMap;
import java.util.Map;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;

/**
 * Headers and user agent of the app's requests and web pages.
 */
public class WebViewUtils {

    /**
     * Headers of the app's own requests to the server.
     */
    public static Map<String, String> getHeaders() {
        return ApiUrls.getCommonHeaders();
    }

    /**
     * Extra headers of a page load in a web view: the page it is opened from goes as Referer,
     * which payment and mall pages check.
     */
    public static Map<String, String> getHeaders(String referer) {
        HashMap<String, String> headers = new HashMap<>();
        // Local or blank pages such as about:blank give no Referer, and the map is then empty.
        if (referer != null && (referer.startsWith("http://") || referer.startsWith("https://"))) {
            headers.put("Referer", referer);
        }
        return headers;
    }

    /**
     * The system's HTTP agent with the app's name and version appended.
     */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // Before the application context is set, the version part is empty, so the result ends in
        // "dskbandroidphone/" with nothing after it.
        String version = ReaderApplication.applicationContext == null ? ""
                : ReaderApplication.applicationContext.getResources().getString(R.string.appVersion);
        return (agent == null ? "Android" : agent) + " dskbandroidphone/" + version;
    }
}
