package dskb.cn.dskbandroidphone.common;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * Headers and user agent of the app's requests and web pages, and what the app hands to a page.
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
        String version = ReaderApplication.applicationContext == null ? ""
                : ReaderApplication.applicationContext.getResources().getString(R.string.appVersion);
        return (agent == null ? "Android" : agent) + " dskbandroidphone/" + version;
    }

    /**
     * Whether a page's address is on the server's host (case ignored): only such a page gets the
     * account or the app token. An address without a host is not.
     */
    public static boolean isServerPage(String url) {
        String host = Uri.parse(String.valueOf(url)).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(ServerConfig.getInstance().getBaseUrl()).getHost());
    }

    /**
     * The text escaped for a single-quoted script string: backslashes first, then single quotes.
     */
    public static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
