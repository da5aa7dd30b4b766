/*
 * A lazily created singleton wrapping one ApiService made by ServiceFactory. The two build methods
 * only join the server base URL with query values into signed addresses; the caller computes sign.
 * fetchColumns and downloadTemplate return Retrofit calls that are not yet executed. The caller
 * runs them and can cancel them.
 */
package dskb.cn.dskbandroidphone.template;

import java.util.HashMap;

import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The server calls of TemplateManager and the signed article statistics: the signed config and
 * statistics addresses, the signed columns request and the template download.
 */
public class TemplateApi {

    /**
     * volatile, so the double-checked locking in getApi hands other threads a fully constructed
     * instance.
     */
    private static volatile TemplateApi instance;

    private final ApiService apiService = ServiceFactory.create(ApiService.class);

    private TemplateApi() {
    }

    public static TemplateApi getApi() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (TemplateApi.class) {
                if (instance == null) {
                    instance = new TemplateApi();
                }
            }
        }
        return instance;
    }

    /** The signed getConfig address. */
    public String buildSignature(String sid, String uid, String deviceID, String source, String sign) {
        // Values are appended exactly as given, without URL encoding, so they must already be
        // valid in a query string.
        return ServerConfig.getInstance().getBaseUrl() + "/api/getConfig?sid=" + sid + "&uid=" + uid
                + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    /** The signed getArticleStat address of article aid. */
    public String buildSignedUrl(String sid, String aid, String uid, String deviceID, String source, String sign) {
        return ServerConfig.getInstance().getBaseUrl() + "/api/getArticleStat?sid=" + sid + "&aid=" + aid + "&uid=" + uid
                + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    /** The signed columns request; url already carries the sign, appToken goes in its header. */
    public Call<String> fetchColumns(String url, HashMap<String, String> commonHeaders, String appToken) {
        // Only these header values are passed on, and a missing key passes null. appToken goes in
        // as its own argument.
        return apiService.getWithHeaders(url, commonHeaders.get("tenant"), appToken, commonHeaders.get("timeStamp"),
                commonHeaders.get("nonce"), commonHeaders.get("version"), commonHeaders.get("UserAgent"));
    }

    /** Downloads the template zip named fileName from url. */
    public Call<ResponseBody> downloadTemplate(String url, String fileName) {
        // The download uses the headers from WebViewUtils, not the signed common headers.
        return apiService.download(url, WebViewUtils.getHeaders());
    }
}
