/*
 * Loads article detail content for the news detail screen. loadNewsJson serves cached JSON text at
 * once, still requests the article, and refreshes the cache. loadArticleCached and loadArticleFile
 * deliver a downloaded script file kept under the app's private "files" directory, one folder per
 * column. A version flag in the cache marks that version's file as downloaded, and
 * loadArticleCached falls back to loadArticleFile with the OSS URL when its download fails.
 * fetchSignedDetail gets an app token and hands the signed request to SignedDetailCallback, which
 * stores request and api on this singleton.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import android.content.Context;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import com.founder.common.util.Logger;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class NewsDetailModel {

    private static  volatile NewsDetailModel instance;
    /**
     * Public because SignedResponseCallback reads its "cache_config" entry as a fallback.
     */
    public CacheManager cache;
    /**
     * Holds the latest signed detail request set by SignedDetailCallback. Each new signed fetch
     * overwrites it.
     */
    Call request;
    ApiService api;
    /**
     * Cleared by SignedDetailCallback for its one token retry, and set again when that retry fails
     * too.
     */
    boolean canRetry=true;
    /**
     * Uses the application context, so the cache does not hold onto any screen.
     */
    private NewsDetailModel(){
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static NewsDetailModel getInstance(){
        if(instance==null){
            synchronized (NewsDetailModel.class){
                if(instance==null){
                    instance=new NewsDetailModel();

                }
            }
        }
        return instance;
    }

    /**
     * Token failures come back to this method once through SignedDetailCallback.onFail, which
     * reuses the same url and callback.
     */
    public void fetchSignedDetail(final String url, final RequestCallback callback) {
        RequestManager.getInstance().fetchAppToken(new SignedDetailCallback(this, callback, url));
    }

    /**
     * The sid resource text is appended raw straight after "?", so it forms the whole first query
     * item. For example, id 42 gives <base>/api/getArticle?<sid>&aid=42.
     */
    public static String getArticleUrl(int id) {
        String aid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer sb = new StringBuffer()
                .append(ServerConfig.getInstance().getBaseUrl() + "/api").append("/").append("getArticle")
                .append("?").append(aid)
                .append("&").append("aid").append("=").append(id);
        return sb.toString();
    }

    /**
     * Builds the same shape as getArticleUrl but with the getOSSArticle path. loadArticleCached
     * uses it as the fallback download URL.
     */
    public static String getOssArticleUrl(int id) {
        String aid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer sb = new StringBuffer()
                .append(ServerConfig.getInstance().getBaseUrl() + "/api").append("/").append("getOSSArticle")
                .append("?").append(aid)
                .append("&").append("aid").append("=").append(id);
        return sb.toString();
    }


    /**
     * 通过后台已经转换好的JS数据请求新闻详情的JS
     *
     * @param id
     * @param callback
     */
    public Call loadNewsJson(int columnId, int id, RequestCallback callback) {

        if (callback != null) {
            callback.onStart();
        }

        boolean response=false;
        // For example, column 5 and article 42 give news_detail_5_42. The version flags written by
        // the two file loaders use this prefix plus "_<version>".
        String key = "news_detail_" + columnId + "_" + id;
        String value = cache.getAsString(key);

        // A cached value counts only when it is non-empty and not the text "null". A hit is
        // delivered at once, and response records it so the network result below is not delivered
        // a second time. response stays false when callback is null.
        if (value != null && !"".equals(value) && !"null".equalsIgnoreCase(value)) {
            if (callback != null) {
                callback.onSuccess(value);
                response=true;
            }
        }

        // An effectively final copy is needed because the anonymous Callback captures it.
        boolean finalResponse = response;
        // The request is always sent, even after a cache hit, so the cached copy is refreshed for
        // the next open.
        Call call = NewsDetailApi.getInstance().getNewsDetail(getArticleUrl(id));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // Reads the cache again rather than reusing value, because the entry may have been
                // written since the first check.
                String sCache = cache.getAsString(key);
                if (callback != null && sCache != null && sCache.length() > 0 && !finalResponse) {
                    callback.onSuccess(sCache);
                } else {
                    if (callback != null) {
                        if(!finalResponse){
                            callback.onFail("");
                        }

                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // Stored with 604800 (7 × 24 × 60 × 60) as its lifetime. The cache is
                        // written even when a cached copy was already delivered.
                        cache.put(key, response.body().toString(), 60 * 60 * 24 * 7);
                        if (callback != null&&!finalResponse) {
                            callback.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callback != null) {
                            if(!finalResponse){
                                callback.onFail("");
                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        if(!finalResponse){
                            callback.onFail("");
                        }
                    }
                }
            }
        });
        // Returning the Call lets the caller cancel it. Retrofit reports a cancel through
        // onFailure.
        return call;
    }

    public void loadArticleCached(String url, int columnId, int articleId, String version, RequestCallback callback) {

        if (callback != null) {
            callback.onStart();
        }

        // The flag key adds the version. For example, column 5, article 42 and version "3" give
        // news_detail_5_42_3.
        String hasDownThisVersion = cache.getAsString("news_detail_" + columnId + "_" + articleId + "_" + version);
        Logger.info("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion + "");

        // This is the same path loadArticleFile and the download below use: <files
        // dir>/<columnId>/<articleId>_article.js.
        String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/" + articleId + "_article.js";
        Logger.info("=======getNewsJsonFromServer=fileDir=", fileDir);


        final File file = new File(fileDir);
        boolean fileState = file.exists();

        // The file is served from disk only when both the version flag and the file exist. A flag
        // without a file, or a file whose version has no flag, triggers a download.
        if ("true".equalsIgnoreCase(hasDownThisVersion) && fileState) {
            if (callback != null) {
                Logger.info("=======getNewsJsonFromServer=fileCache=", file.getAbsolutePath());
                callback.onSuccess(file.getAbsolutePath());
            }
        } else {
            NewsDetailApi.getInstance().downloadFile(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {
                        String fileName = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/";
                        Logger.info("=======getNewsJsonFromServer=fileFouder=", fileName + "");
                        File file = AppPaths.saveStream(fileName + articleId + "_article.js", response.body().byteStream(), true);
                        // The flag is written only after the saved file is seen on disk, and only
                        // when callback is non-null.
                        if (file.exists() && callback != null) {
                            //存储本地已下载的标识
                            //-news_detail_[columnid]_[articleid]_[contentnumber]
                            cache.put("news_detail_" + columnId + "_" + articleId + "_" + version, "true", 60 * 60 * 24 * 7);
                            Logger.info("=======getNewsJsonFromServer=file.getAbsolutePath()=", file.getAbsolutePath());
                            callback.onSuccess(file.getAbsolutePath());
                        } else {
                            // A failed save goes to onFailure and from there to the OSS fallback,
                            // the same as a network error.
                            onFailure(call, null);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (callback != null) {
                        Logger.info("=======getNewsJsonFromServer=onFailure=", "onFailure");
                        // loadArticleFile calls onStart again on the same callback before its own
                        // download.
                        loadArticleFile(getOssArticleUrl(articleId), columnId, articleId, version, callback);
                    }
                }
            });
        }
    }


    /**
     * 直接通过OSS请求原文详情
     *
     * @param url
     * @param columnId
     * @param articleId
     * @param version
     * @param callback
     */
    public void loadArticleFile(String url, int columnId, int articleId, String version, RequestCallback callback) {

        if (callback != null) {
            callback.onStart();
        }

        // This is the same file path loadArticleCached checks, so a file from either loader is
        // reused by the other.
        String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/" + articleId + "_article.js";

        final File file = new File(fileDir);
        boolean fileState = file.exists();
        boolean response = false;
        // An existing file of any version is delivered at once, before the version flag is
        // checked.
        if (fileState && callback != null) {
            callback.onSuccess(file.getAbsolutePath());
            response = true;
        }
        String update = cache.getAsString("news_detail_" + columnId + "_" + articleId + "_" + version);
        // Returns only when the file was delivered and this version's flag is set. Otherwise it
        // downloads anyway to bring the file up to date.
        if (response && "true".equalsIgnoreCase(update)) {
            return;
        }
        boolean finalResponse = response;
        NewsDetailApi.getInstance().downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    String fileName = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/";
                    File file = AppPaths.saveStream(fileName + articleId + "_article.js", response.body().byteStream(), true);
                    // The text is read back only so it can be logged below.
                    String  articalString = AppPaths.readFileToString(new File(fileName + articleId + "_article.js"));

                    Logger.debug("AAA-article.json", "AAAA-AAAA-0:" +fileName + articleId + "_article.js");
                    Logger.debug("AAA-article.json", "AAAA-AAAA-articalString:" + articalString);

                    // When an older file was already delivered, the new download still replaces it
                    // on disk. This branch then goes to onFailure, which stays silent in that
                    // case, and the version flag is left unset.
                    if (file.exists() && callback != null&&!finalResponse) {
                        //以缓存的形式存储后台是否更新了文章
                        //-news_detail_[columnid]_[articleid]_[contentnumber]
                        cache.put("news_detail_" + columnId + "_" + articleId + "_" + version, "true", 60 * 60 * 24 * 7);
                        callback.onSuccess(file.getAbsolutePath());
                    } else {
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Nothing is reported once a local file has been delivered, so the caller never
                // gets onFail after onSuccess here.
                if (callback != null&&!finalResponse) {
                    callback.onFail("");
                }
            }
        });
    }


}
