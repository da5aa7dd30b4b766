/*
 * Loads the app config and per-key column lists from the server and installs a template package,
 * all through one process-wide instance. Config and column loads first ask RequestManager for an
 * app token. They then sign a string built from the common headers with it and send the request.
 * Retrofit callbacks check the reply, cache it and answer the caller's RequestCallback. A reply
 * whose msg mentions appToken drops the cached token and restarts the load, and all such restarts
 * share requestRetries. Column replies are also compared with the cached list to store a change
 * flag for their key, and template download unpacks a bundled zip before fetching and unpacking
 * the named package on a worker thread.
 */
package dskb.cn.dskbandroidphone.template;

import android.content.res.AssetManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.core.cache.ColumnCache;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.founder.common.util.Logger;

/**
 * Single shared instance; the callback classes below are inner classes, so they read and write
 * this instance's fields (apiService, configCall, columnsCall, requestRetries) directly.
 */
public class TemplateManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile TemplateManager instance;
    /**
     * Shared by config and column loads; this class only increments it and never resets it, so
     * retries used by one load reduce those left for the other.
     */
    public  int    requestRetries = 0;
    public  CacheManager appCache;
    public  ColumnCache columnCache;
    /**
     * Replaced by a fresh service on every config load in ConfigCallback.onSuccess.
     */
    ApiService apiService;
    /**
     * Hold only the most recent in-flight requests; a newer load overwrites the reference, and
     * only the referenced call can be cancelled by cancelRequests.
     */
    Call configCall;
    Call columnsCall;

    /**
     * Uses whatever ReaderApplication.applicationContext holds at the first getInstance call;
     * later changes to it are not seen by the caches.
     */
    private TemplateManager(){
        appCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        columnCache = ColumnCache.getInstance(ReaderApplication.applicationContext);
        apiService = ServiceFactory.create(ApiService.class);
    }

    /**
     * The unsynchronized first check skips locking once the instance exists; the second check
     * inside the lock stops two threads that both saw null from building two instances.
     */
    public static TemplateManager getInstance(){
        if(instance==null){
            synchronized (TemplateManager.class){
                if(instance==null){
                    instance = new TemplateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nulling the fields makes a repeated call a no-op. A Retrofit call cancelled after enqueue
     * reports onFailure, so a cancelled config load can still answer the caller with the cached
     * config, while a cancelled columns load reports onFail unless it was silent. The token fetch
     * that precedes each request is not cancelled here.
     */
    public void cancelRequests(){
        if(configCall!=null){
            configCall.cancel();
            configCall = null;
        }
        if(columnsCall!=null){
            columnsCall.cancel();
            columnsCall = null;
        }
    }

    /**
     * The request itself is built only after the token arrives, in ConfigCallback.onSuccess.
     */
    public void loadConfig(final RequestCallback callback) {
        RequestManager.getInstance().fetchAppToken(new ConfigCallback(this,callback));
    }

    /**
     * With cacheFirst true and columns cached for columnKey, the caller is answered from the cache
     * before the network reply; see ColumnsCallback.onSuccess.
     */
    public void loadColumns(boolean cacheFirst,String columnKey,RequestCallback callback) {
        RequestManager.getInstance().fetchAppToken(new ColumnsCallback(this,columnKey,callback,cacheFirst));
    }


    /**
     * Returns the enqueued download call, or null when the named template is already installed.
     * The caller's onStart always comes first, and onSuccess(null) or onFail("") follows, from the
     * download callbacks when a download is made.
     */
    public Call downloadTemplate(String url, RequestCallback callback){
        if (callback != null)
            callback.onStart();
        String cacheTemplate = "";
        if(url!=null){
            cacheTemplate = (String)url.subSequence(url.lastIndexOf("/") + 1, url.length());

        }
        Call call = null;
        // An installed match answers synchronously and skips both the asset copy and the download.
        boolean cached = isTemplateCached(cacheTemplate);
        if(cached){
            if (callback != null)
                callback.onSuccess(null);
        }else{
            InputStream open = null;
            FileOutputStream fos = null;
            // Before downloading, the bundled template zip from assets is copied to
            // localTemplate.zip in the cache directory and unpacked into the template directory,
            // with no font stream.
            AssetManager assets  = ReaderApplication.getInstace().getAssets();
            try {
                open = assets.open("template/localClientTemplate.zip");
                File localTemplate = new File(AppPaths.cacheDir, "localTemplate.zip");
                fos = new FileOutputStream(localTemplate);
                //从asset里面读取zip模版包
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = open.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                AppPaths.unzip(ReaderApplication.getInstace(),AppPaths.getTemplateDir(),0,null);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        // Flushing again before close is harmless after the earlier flush and
                        // covers the path where an exception skipped it.
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (open != null) {
                    try {
                        open.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The call is not stored in a field, so cancelRequests cannot cancel it; the returned
            // Call is the only handle.
            call = TemplateApi.getApi().downloadTemplate(url,cacheTemplate);
            call.enqueue(new TemplateDownloadCallback(this,callback,cacheTemplate));
        }
        return call;
    }

    /**
     * The argument is compared to the package name that TemplateExtractTask stores under
     * "cache_Template_Name_" after a download. Both the name must match exactly and the template
     * directory must exist; a match with a deleted directory counts as not cached.
     */
    public boolean isTemplateCached(String url){

        String temple = appCache.getAsString("cache_Template_Name_");
        File templateDir = AppPaths.resolveFile(null, "FounderReader", "localClientTemplate", AppPaths.rootPath);
        if(temple!=null&&temple.equals(url)&&templateDir.exists()){
            return true;
        }else{
            return false;
        }

    }
    
    /**
     * Receives the app token for a config load and sends the signed config request.
     */
    class ConfigCallback implements RequestCallback<String> {

        final TemplateManager templateManager;
        final RequestCallback callback;

        ConfigCallback(TemplateManager manager,RequestCallback callback1){
            templateManager = manager;
            callback = callback1;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String appToken) {
            // The caller's onStart comes only once the token has arrived, and again on every
            // restart of the load.
            if (callback != null)
                callback.onStart();
            HashMap<String, String> commonHeaders = ApiUrls.getCommonHeaders();

            try {
                // The signed text is tenant, nonce, timeStamp, version, appVersion, deviceID and
                // source joined with no separator, in that order, so the order here must stay as
                // it is.
                String sign = CryptoUtil.sign(appToken,commonHeaders.get("tenant")+commonHeaders.get("nonce")+
                        commonHeaders.get("timeStamp")+commonHeaders.get("version")+
                        commonHeaders.get("appVersion")+commonHeaders.get("deviceID")+
                        commonHeaders.get("source"));
                // configCall is kept on the outer instance so cancelRequests can cancel it.
                apiService = ServiceFactory.create(ApiService.class);
                configCall = apiService.fetchConfig(
                        TemplateApi.getApi().buildSignature(commonHeaders.get("sid"),commonHeaders.get("uid"),
                                commonHeaders.get("deviceID"),commonHeaders.get("source"),sign),
                        commonHeaders.get("tenant"),
                        appToken,
                        commonHeaders.get("timeStamp"),
                        commonHeaders.get("nonce"),
                        commonHeaders.get("version"),
                        commonHeaders.get("UserAgent")
                        );
                // Both ConfigResponseCallback constructions in this class pass false, so config
                // replies always reach the caller.
                configCall.enqueue(new ConfigResponseCallback(this,false));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String reason) {
            // The counter starts at 0 and is checked before it is incremented, so at most three
            // retries happen (at 0, 1 and 2). It is shared with the appToken-expired retries below
            // and in the columns load, and only those places increment it. Once they are used up,
            // the caller is answered as for a failed config response.
            if (templateManager.requestRetries < 3) {
                Logger.i("log", "第一次失败，再次请求一次.");
                templateManager.loadConfig(callback);
                templateManager.requestRetries++;
            } else {
                new ConfigResponseCallback(this,false).onFailure(null,null);
            }

        }
        /**
         * Turns the config reply into exactly one caller answer unless silent or restarted: fresh
         * config, cached config, or onFail("").
         */
        class ConfigResponseCallback implements  Callback<String>{
            final boolean silent;
            final ConfigCallback configCallback;
            ConfigResponseCallback(ConfigCallback callback,boolean silentMode) {
                configCallback = callback;
                silent = silentMode;
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Transport errors, non-2xx codes, a null body and an empty body all end in
                // onFailure, which may still answer with the cached config.
                if (response == null || !response.isSuccessful()) {
                    onFailure(null,null);
                } else {
                    if (response.body() == null) {
                        onFailure(null,null);
                        return;
                    }
                    String text = response.body().toString();
                    if (StringUtils.isEmpty(text)) {
                        onFailure(null,null);
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        // A body holding both "success" and "msg" is treated as an error envelope:
                        // with success true it still goes to onFailure, and with success false
                        // only a msg mentioning appToken leads to a restart. Any other body is
                        // taken as the config itself.
                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                            if (jsonObject.optBoolean("success")) {
                                onFailure(null,null);
                            } else {
                                if (jsonObject.optString("msg").contains("appToken")) {
                                    // The stale token is removed so the restarted load's token
                                    // fetch does not reuse it. Restarting answers nothing now; the
                                    // new load sends onStart again.
                                    configCallback.templateManager.appCache.remove("app_token");
                                    if (configCallback.templateManager.requestRetries < 3) {
                                        Logger.i("log", "第一次失败，再次请求一次.");
                                        configCallback.templateManager.loadConfig(callback);
                                        configCallback.templateManager.requestRetries++;
                                    } else {
                                        onFailure(null,null);
                                    }
                                } else {
                                    onFailure(null,null);
                                }
                            }

                        } else {
                            //缓存请求到的config
                            configCallback.templateManager.appCache.put("cache_config",text);
                            // The reply is cached before delivery, so a later failed load can fall
                            // back to it in onFailure.
                            if (!silent&&callback!=null) {
                                callback.onSuccess(text);
                            }
                        }
                    } catch (Exception e) {
                        onFailure(null,null);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!silent&&configCallback.callback!=null) {
                    String config = configCallback.templateManager.appCache.getAsString("cache_config");
                    // A cached value of the literal text "null" counts as no cache. The caller
                    // gets onFail only when no usable config was ever stored.
                    if (config != null&&!"null".equalsIgnoreCase(config)&&config.length()>0) {
                        configCallback.callback.onSuccess(config);
                    } else {
                        configCallback.callback.onFail("");
                    }
                }
            }
        }
    }

    /**
     * Receives the app token for a column load of one key, optionally answers from cache first,
     * then sends the signed columns request.
     */
    class ColumnsCallback implements RequestCallback<String>{
        final boolean useCache;
        final String columnsKey;
        final RequestCallback callback;
        final TemplateManager templateManager;

        ColumnsCallback(TemplateManager manager,String columnskey1,RequestCallback callback1,boolean cache){
            useCache = cache;
            columnsKey = columnskey1;
            callback = callback1;
            templateManager = manager;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String appToken) {

            HashMap<String, String> commonHeaders = ApiUrls.getCommonHeaders();
            try {
                // Same signing order as the config load, with columnsKey inserted between
                // appVersion and deviceID.
                String sign = CryptoUtil.sign(appToken,
                        commonHeaders.get("tenant")+commonHeaders.get("nonce")+
                        commonHeaders.get("timeStamp")+commonHeaders.get("version")+
                        commonHeaders.get("appVersion")+columnsKey+
                        commonHeaders.get("deviceID")+ commonHeaders.get("source"));

                String url = ApiUrls.getColumnsVersionUrl(commonHeaders.get("sid"),columnsKey,
                        commonHeaders.get("deviceID"),
                        ReaderApplication.getInstace().getResources().getString(R.string.version),
                        commonHeaders.get("uid"),
                        commonHeaders.get("source"),sign
                );
                // onStart comes after the signature and url are built, so a signing error produces
                // no onStart and no answer at all.
                if (callback != null)
                    callback.onStart();

                boolean silentMode = false;
                // The cache key holds both the column key and the app version name, so after an
                // app update the old cache is not found. For key "news" it is
                // "cache_allColumns_news_" followed by the version name.
                String columns = templateManager.columnCache.getAsString("cache_allColumns_"
                        +columnsKey+"_"+ReaderApplication.getInstace().appVersionName);

                if (columns != null && columns.length() > 0) {
                    if (useCache) {
                        // With cached columns and cacheFirst set, the caller is answered from the
                        // cache right away. The network response then only refreshes the cache and
                        // the change flag. The caller gets neither a second onSuccess nor an
                        // onFail.
                        silentMode = true;
                        if (callback != null) {
                            Logger.debug("BBB", "BBB:----8----" + columnsKey);
                            callback.onSuccess(columns);
                        }
                    }

                }

                // The network request is sent even when the caller was already answered from
                // cache, so the cache and change flag stay current.
                columnsCall = TemplateApi.getApi().fetchColumns(
                        url,
                        commonHeaders,
                        appToken);
                columnsCall.enqueue(new ColumnsResponseCallback(this,silentMode));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        /**
         * A failed token fetch is passed on to the caller's onFail, without onStart.
         */
        @Override
        public void onFail(String reason) {
            if (callback != null) {
                callback.onFail(reason);
            }
        }

        /**
         * Checks the column reply, restarts on an expired token, updates the change flag and
         * cache, and answers the caller unless silent.
         */
        class ColumnsResponseCallback implements Callback<String>{

            final boolean silent;
            final ColumnsCallback columnsCallback;
            ColumnsResponseCallback(ColumnsCallback callback,boolean silentMode){
                silent = silentMode;
                columnsCallback = callback;
            }
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Each invalid reply goes to onFailure, which in silent mode tells the caller
                // nothing.
                if (response == null || !response.isSuccessful()) {
                    onFailure(null,null);
                } else {
                    if (response.body() == null || response.body().toString() == null) {
                        onFailure(null,null);
                        return;
                    }
                    String text = response.body().toString();
                    if (StringUtils.isEmpty(text)) {
                        onFailure(null,null);
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                            if (jsonObject.optBoolean("success")) {
                                onFailure(null,null);
                            } else {
                                if (jsonObject.optString("msg").contains("appToken")) {
                                    //appToken 失效，清除后重新请求
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // The stale token is removed before the whole columns load
                                    // restarts. The shared retry counter limits these restarts.
                                    if (templateManager.requestRetries < 3) {
                                        // The restart re-runs ColumnsCallback.onSuccess, so the
                                        // caller gets onStart again and, with cache-first and a
                                        // cached list, a second onSuccess from the cache.
                                        templateManager.loadColumns(useCache, columnsKey,callback);
                                        templateManager.requestRetries++;
                                    } else {
                                        onFailure(null,null);
                                    }
                                } else {
                                    onFailure(null,null);
                                }
                            }
                        } else {
                            //对之前的栏目服务器栏目变更的逻辑
                            String cacheColumn = columnsCallback.templateManager.columnCache.getAsString("cache_allColumns_"
                                    + columnsCallback.columnsKey + "_" + ReaderApplication.getInstace().appVersionName);
                            Logger.debug("BBB", "loadColumns:----9--0--" + columnsCallback.columnsKey);
                            Logger.debug("BBB", "loadColumns:----9--1--" + cacheColumn);
                            // With no cached list, no change flag is written for this key; the
                            // reply is just cached and delivered.
                            if (!StringUtils.isEmpty(cacheColumn)) {
                                // Both strings go through the same parser; if either gives null,
                                // or either column list is null, the flag is left as it was.
                                ColumnsResponse cacheModel = ColumnsResponse.objectFromData(cacheColumn);
                                ColumnsResponse serverCleol = ColumnsResponse.objectFromData(response.body().toString());
                                if (cacheModel != null && serverCleol != null) {
                                    if (cacheModel.columns != null && serverCleol.columns != null) {//缓存数据和服务器数据对比

                                        // Columns are compared by position, so a reordering counts
                                        // as a change: cached [id 1, id 2] against server [id 2,
                                        // id 1] fails the columnID test at index 0 and writes "1".
                                        if (cacheModel.columns.size() == serverCleol.columns.size()) {//栏目个数是否相等
                                            int i = 0;
                                            for (i = 0; i < cacheModel.columns.size(); i++) {
                                                NewColumn oldColumn = cacheModel.columns.get(i);
                                                NewColumn newColumn = serverCleol.columns.get(i);
                                                // 第一步：判断大版本号是否不一致
                                                if (!StringUtils.isEmpty(oldColumn.version) && !StringUtils.isEmpty(newColumn.version)) {//两个版本都不为空
                                                    if (!oldColumn.version.equals(newColumn.version)) {//两个版本不一致
                                                        Logger.debug("loadColumns", "BBB:----1----" + columnsCallback.columnsKey);
                                                        columnsCallback.templateManager.columnCache.put("serverColumnChange_" + columnsCallback.columnsKey,
                                                                "1");
                                                        break;
                                                    }
                                                }
                                                // Step 2: 两个版本是一样的或者没有版本号，下面判断每一个栏目数据是不是都一样
                                                if (oldColumn.columnName.equalsIgnoreCase(newColumn.columnName) && oldColumn.columnID == newColumn.columnID
                                                        && oldColumn.defaultSwitchPostion == newColumn.defaultSwitchPostion
                                                        && oldColumn.fixedPosition == newColumn.fixedPosition) {
                                                    // The empty branch means the keywords match: both
                                                    // empty, or both non-empty and equal. Cached ""
                                                    // against server "sports", or "a" against "b", lands
                                                    // in the else branch and writes "1".
                                                    if (!(StringUtils.isEmpty(oldColumn.keyword) && !StringUtils.isEmpty(newColumn.keyword))//老的keyword为空 新的不为空
                                                            && !(!StringUtils.isEmpty(oldColumn.keyword) && StringUtils.isEmpty(newColumn.keyword))//老的keyword不为空 新的为空
                                                            && !(!StringUtils.isEmpty(oldColumn.keyword) && !StringUtils.isEmpty(newColumn.keyword) && !oldColumn.keyword.equals(newColumn.keyword))//老的keyword不为空 新的不为空  两个不相等
                                                            ) {
                                                    } else {//只要有一个keyword不匹配，则标记栏目变化
                                                        Logger.debug("loadColumns", "BBB:----2----" + columnsCallback.columnsKey);
                                                        columnsCallback.templateManager.columnCache.put("serverColumnChange_" + columnsCallback.columnsKey,
                                                                "1");
                                                        break;
                                                    }
                                                } else {//只要有一个字段不匹配 立刻停止比对
                                                    // Any difference in name (ignoring case), columnID,
                                                    // defaultSwitchPostion or fixedPosition stops the
                                                    // loop and marks the key changed.
                                                    Logger.debug("loadColumns", "BBB:----2----" + columnsCallback.columnsKey);
                                                    columnsCallback.templateManager.columnCache.put("serverColumnChange_" + columnsCallback.columnsKey, "1");
                                                    break;
                                                }
                                            }
                                            // 全部比对完时记录的是最后一个栏目的下标
                                            if (i >= cacheModel.columns.size() && i > 0) {
                                                i--;
                                            }
                                            Logger.i("onResponse", i + " : " + cacheModel.columns.size());
                                            // "0" is written only when the stored flag is not
                                            // already "1". A "1" left by an earlier reply
                                            // therefore stays "1" even when this comparison finds
                                            // no difference, since this class never clears it.
                                            if (!"1".equals(TemplateManager.getInstance().columnCache.getAsString("serverColumnChange_" + columnsCallback.columnsKey))) {//以上都不满足 说明没有更新 写0
                                                Logger.debug("loadColumns", "BBB:----3----" + columnsCallback.columnsKey);
                                                columnsCallback.templateManager.columnCache.put("serverColumnChange_" + columnsCallback.columnsKey,
                                                        "0");
                                            }
                                        } else {//个数不一致说明有变化
                                            // A different column count is a change, with no
                                            // per-column check.
                                            Logger.i("onResponse", "数据变化 size 不相等");
                                            Logger.debug("loadColumns", "BBB:----0----" + columnsCallback.columnsKey);
                                            columnsCallback.templateManager.columnCache.put("serverColumnChange_" + columnsCallback.columnsKey,
                                                    "1");
                                        }
                                    } else {
                                        // Neither this branch nor the one below writes a flag, so
                                        // the previous value of serverColumnChange_ for this key
                                        // stays.
                                        Logger.debug("loadColumns", "BBB:----6----" + columnsCallback.columnsKey);
                                    }
                                } else {
                                    Logger.debug("loadColumns", "BBB:----5----" + columnsCallback.columnsKey);
                                }
                            } else {
                                Logger.debug("loadColumns", "没有本地栏目缓存 " + columnsCallback.columnsKey);
                            }

                            // The new reply replaces the cached list whether or not a change was
                            // found, so the next reply is compared against this one.
                            columnsCallback.templateManager.columnCache.put("cache_allColumns_"
                                    + columnsCallback.columnsKey + "_" + ReaderApplication.getInstace().appVersionName, response.body().toString());

                            // In silent mode the caller was already answered from cache and gets
                            // nothing more here.
                            if (!silent&&columnsCallback.callback!=null) {
                                columnsCallback.callback.onSuccess(response.body().toString());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, from JSON parsing or from the column comparison, skips
                        // the cache write and goes to onFailure.
                        Logger.debug("JSON", "JSON:" + e.getMessage());
                        onFailure(null,null);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Unlike the config load, there is no fallback to cached columns; a non-silent
                // failure is reported as onFail("").
                if (!silent&&columnsCallback.callback!=null) {
                    columnsCallback.callback.onFail("");
                }
            }
        }
    }

    /**
     * Handles the template package download and hands a usable body to a worker thread for saving
     * and unpacking.
     */
    class TemplateDownloadCallback implements Callback<ResponseBody>{
        final RequestCallback callback;
        final String fileName;
        final TemplateManager templateManager;
        TemplateDownloadCallback(TemplateManager manager,RequestCallback response,String file){
            callback = response;
            fileName = file;
            templateManager = manager;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // A missing response, body or body stream is reported as onFail("") right away, with
            // no thread started.
            if (response == null || response.body() == null || response.body().byteStream() == null) {
                if (callback != null) {
                    callback.onFail("");
                }
                return;
            }
            Logger.debug("downloadTemplateFile", "downloadTemplateFile-onResponse-" + response.body().byteStream());

            // Saving and unzipping run on a separate thread, off Retrofit's callback thread. As a
            // result, the caller's onSuccess and onFail arrive from that worker thread.
            new Thread(new TemplateExtractTask(this,response)).start();


        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Network errors and cancellation both end here.
            if (callback != null) {
                callback.onFail("");
            }
        }

        /**
         * Saves the downloaded zip, records its package name and unpacks it, then answers the
         * caller from this worker thread.
         */
        class TemplateExtractTask implements Runnable {

            final Response<ResponseBody> response;
            final TemplateDownloadCallback downloadCallback;

            TemplateExtractTask(TemplateDownloadCallback callback,Response<ResponseBody> response1) {
                response = response1;
                downloadCallback = callback;
            }

            @Override
            public void run() {
                // Saved under the same file name as the bundled copy made in downloadTemplate; the
                // target directory is chosen by saveStream.
                File file = AppPaths.saveStream("localTemplate.zip", response.body().byteStream(), true);
                if (file != null && file.exists()) {
                    // Recording the name and unpacking happen only when the caller gave a
                    // callback; with a null callback the zip is saved but not unpacked.
                    if (downloadCallback.callback != null) {
                        TemplateManager.getInstance().appCache.getAsString("newsTemplateDown");

                        // The name is recorded before unpacking, so isTemplateCached also depends
                        // on the template directory existing when an unzip fails.
                        downloadCallback.templateManager.appCache.put("cache_Template_Name_",fileName);
                        AssetManager  assets = ReaderApplication.getInstace().getAssets();
                        int position;
                        InputStream fontInput = null;
                        try {
                            // The font file name comes from the font_name string resource. If the
                            // asset cannot be opened, the stream stays null and unzip is called
                            // without a font, as in downloadTemplate.
                            fontInput = assets.open("fonts/" + ReaderApplication.getInstace().getResources().getString(R.string.font_name));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }



                        // unzip reports failure with -1; any other value is taken as success.
                        position = AppPaths.unzip(ReaderApplication.getInstace(), AppPaths.getTemplateDir(), 0, fontInput);
                        // The font stream is closed here after unzip returns.
                        if (fontInput != null) {
                            try {
                                fontInput.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }


                        if (position != -1) {
                            downloadCallback.callback.onSuccess(null);
                        } else {
                            if (downloadCallback.callback != null) {
                                downloadCallback.callback.onFail("");
                            }
                        }


                    }
                } else {
                    // A null or missing saved file is reported as onFail("").
                    if (downloadCallback.callback != null) {
                        downloadCallback.callback.onFail("");
                    }
                }
            }
        }
    }

}
