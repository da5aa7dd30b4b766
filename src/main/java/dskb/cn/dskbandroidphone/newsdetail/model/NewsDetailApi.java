/*
 * A lazily created singleton holding one ApiService from ServiceFactory. Each method returns a
 * Retrofit Call for the given url with WebViewUtils' headers attached, and nothing is sent until
 * the caller runs execute or enqueue on it.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The article detail calls: an article's JSON, and the download of its article file.
 */
public class NewsDetailApi {

    private static volatile NewsDetailApi instance;
    private final ApiService api;

    private NewsDetailApi() {
        api = ServiceFactory.create(ApiService.class);
    }

    public static NewsDetailApi getInstance() {
        if (instance == null) {
            synchronized (NewsDetailApi.class) {
                if (instance == null) {
                    instance = new NewsDetailApi();
                }
            }
        }
        return instance;
    }

    public Call<String> getNewsDetail(String url) {
        return api.get(url, WebViewUtils.getHeaders());
    }

    /**
     * The caller owns the returned ResponseBody and must close it after reading, or the connection
     * stays held.
     */
    public Call<ResponseBody> downloadFile(String url) {
        return api.download(url, WebViewUtils.getHeaders());
    }
}
