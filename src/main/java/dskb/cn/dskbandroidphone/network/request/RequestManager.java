/*
 * Central entry point for the app's HTTP traffic, built on one Retrofit ApiService and one
 * CacheManager held by a lazily created singleton. Plain requests (simpleGet, simplePost, postForm
 * and similar) enqueue a call and turn the reply into onSuccess with the body text, or into
 * onFail. Token-gated requests first go through fetchAppToken, which answers from the "app_token"
 * cache entry or fetches and caches a new token. Helper callbacks then sign and send the request;
 * on a token rejection they clear the cache and resend, counting attempts in the shared
 * retryCount. Downloads and bitmap loads hand the body to a new worker thread before writing or
 * decoding it.
 */
package dskb.cn.dskbandroidphone.network.request;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * The constructor is private, so the only instance is the one from getInstance. The helper
 * callbacks in this package read and write apiService, pendingCalls and retryCount directly.
 */
public class RequestManager {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a reference to a
     * half-built manager.
     */
    private volatile static RequestManager instance;
    /**
     * Calls keyed by their final URL; a second request to the same URL replaces the earlier entry.
     * Only simpleGet, simpleGetStatus, simplePost, getWithHeaders, signedRequest and the article
     * and user info callbacks add to it.
     */
    HashMap<String, Call> pendingCalls = new HashMap();
    private WeakReference<HashMap<String, Call>> pendingCallsRef;
    /**
     * Shared by every article, user info and signed request, not kept per request. Token-expiry
     * retries in ArticlesResponseCallback, UserInfoResponseCallback and SignedResponseCallback
     * only happen while this is below 3.
     */
    public int retryCount = 0;

    /**
     * Built in the constructor. Most request methods rebuild it if it is null, while downloadFile,
     * downloadToPath and loadBitmap use it directly.
     */
    ApiService apiService;
    /**
     * Holds the app token under "app_token" and the decoded bitmaps stored by BitmapRunnable.
     */
    public CacheManager cacheManager;

    private RequestManager() {
        pendingCallsRef = new WeakReference<>(pendingCalls);
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        apiService = ServiceFactory.create(ApiService.class);
    }

    /**
     * The unsynchronized check keeps the common path lock-free. The second check inside the lock
     * stops two threads that both saw null from building two managers.
     */
    public static RequestManager getInstance() {
        if (null == instance) {
            synchronized (RequestManager.class) {
                if (null == instance) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * overwrite tells AppPaths.saveStream whether an existing file is replaced or the download
     * goes beside it under a numbered name. callback must be non-null, because DownloadCallback and
     * DownloadRunnable call it without checking. The write and the result callback both happen on
     * a new thread.
     */
    public void downloadFile(final boolean overwrite, String url, final String path, final boolean unique, final RequestCallback callback) {

        // The request carries WebViewUtils headers rather than the token headers used by the
        // article and user info calls.
        apiService.download(url, WebViewUtils.getHeaders()).enqueue(new DownloadCallback(this, overwrite, path, unique, callback));

    }

    /**
     * Saves the download to path. When AppPaths.canDownload() is false, no request is made and
     * only a toast is shown, so callback gets neither onSuccess nor onFail.
     */
    public void downloadToPath(String url, final String path, final RequestCallback callback) {
        if (AppPaths.canDownload()) {
            // Each use of callback on this path is null-checked, so unlike downloadFile a null
            // callback is allowed.
            apiService.download(url, WebViewUtils.getHeaders()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // A missing body goes through onFailure, so the caller gets the same
                    // onFail("") as for a transport failure.
                    if (response == null || response.body() == null) {
                        onFailure(null, null);
                        return;
                    }
                    Logger.debug("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                    // The stream is written on a separate thread rather than on the thread that
                    // delivered the response. onSuccess and onFail are therefore called from that
                    // worker thread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Two-argument saveStream, so whether an existing file at path is
                            // replaced is left to AppPaths.
                            File destFile = AppPaths.saveStream(path,
                                    response.body().byteStream());

                            // With a null callback the file is still written; only the report is
                            // skipped.
                            if (callback != null) {
                                if (destFile != null && destFile.exists()) {
                                    Logger.debug("downloadFile", "-downloadFile-0"
                                            + destFile.getAbsolutePath());
                                    callback.onSuccess(destFile.getPath());
                                } else {
                                    Logger.debug("downloadFile", "-downloadFile-1");
                                    callback.onFail("");
                                }
                            }
                        }
                    }).start();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (callback != null)
                        callback.onFail("");
                }
            });

        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.down_fail));
        }
    }

    /**
     * Always downloads urlParams. The cache is written by BitmapRunnable after a successful decode
     * but is not read on this path. callback must be non-null, since BitmapCallback and
     * BitmapRunnable call it without checking.
     */
    public void loadBitmap(String urlParams, final String cacheKey, final RequestCallback callback) {
        apiService.download(urlParams, WebViewUtils.getHeaders()).enqueue(new BitmapCallback(this, cacheKey, callback));
    }



    /**
     * onStart is called first. With a non-blank cached "app_token", the token goes to onSuccess
     * before this method returns. Otherwise a token is requested from the server, and onSuccess or
     * onFail comes later from the Retrofit callback.
     */
    public void fetchAppToken(final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }


        // An entry removed by the response callbacks after a token rejection reads as blank here,
        // which leads to a fresh fetch.
        String token = cacheManager.getAsString("app_token");
        if (StringUtils.isBlank(token)) {
            HashMap<String, String> commonHeaders = ApiUrls
                    .getCommonHeaders();
            String sign = null;
            try {
                // The token-gated requests pass the token as the first argument of
                // CryptoUtil.sign; this request passes deviceID there instead. The signed text
                // joins tenant, nonce, timeStamp, version, appVersion, deviceID and source with no
                // separator.
                sign = CryptoUtil.sign(commonHeaders.get("deviceID"), commonHeaders.get("tenant")
                        + commonHeaders.get("nonce") + commonHeaders.get("timeStamp")
                        + commonHeaders.get("version") + commonHeaders.get("appVersion")
                        + commonHeaders.get("deviceID") + commonHeaders.get("source"));
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("sid", commonHeaders.get("sid"));
                params.put("deviceID", commonHeaders.get("deviceID"));
                params.put("source", commonHeaders.get("source"));
                params.put("sign", sign);

                if (null == apiService) {
                    apiService = ServiceFactory.create(ApiService.class);
                }
                // The endpoint is built from ServerConfig's base URL. sid, deviceID, source and
                // sign travel in the params map, and tenant, timeStamp, nonce, version and
                // UserAgent go as separate arguments.
                Call call = apiService.requestAppToken(ServerConfig.getInstance().getBaseUrl() + "/api/getAppToken?", params,
                        commonHeaders.get("tenant"), commonHeaders.get("timeStamp"),
                        commonHeaders.get("nonce"), commonHeaders.get("version"),
                        commonHeaders.get("UserAgent"));
                call.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Logger.error("AppTokenMsg:", "result is failure!");
                        Logger.error("AppTokenMsg:", "result is failure! msg：" + t.getMessage());
                        if (callback != null) {
                            // When t has no message, "" + null gives the text "null", so callback
                            // receives "null" rather than an empty string.
                            callback.onFail("" + t.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    // A reply that is not a JSON object throws here and ends in
                                    // the catch below as onFail("").
                                    JSONObject jsonObj = new JSONObject(result);
                                    // optBoolean gives false when "success" is missing or not
                                    // readable as a boolean, so such a reply takes the failure
                                    // branch.
                                    boolean success = jsonObj.optBoolean("success");
                                    if (success) {
                                        // optString yields "" for a missing authtoken, and that
                                        // empty string is cached and passed to onSuccess as it
                                        // stands.
                                        String token = jsonObj.optString("authtoken");
                                        int expires_in = jsonObj.optInt("expires_in");
                                        // cache slightly shorter than the server-side lifetime
                                        expires_in = (int) (expires_in * 0.98d);
                                        // The token is cached before onSuccess, so a callback that
                                        // starts another token-gated request already finds it in
                                        // the cache.
                                        cacheManager.put("app_token", token,
                                                expires_in);

                                        Logger.debug("AppTokenMsg:", "result is successful!");
                                        if (callback != null) {
                                            callback.onSuccess(token);
                                        }
                                    } else {
                                        // The server's msg is only logged; callback gets
                                        // onFail("").
                                        String msg = jsonObj.optString("msg");
                                        Logger.error("AppTokenMsg:", msg);
                                        if (callback != null) {
                                            callback.onFail("");
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.error("AppTokenMsg:", e.getMessage());
                                    if (callback != null) {
                                        callback.onFail("");
                                    }
                                }
                            } else {
                                Logger.error("AppTokenMsg:", "result is blank!");
                                if (callback != null) {
                                    callback.onFail("");
                                }
                            }
                        } else {
                            Logger.error("AppTokenMsg:", "result is failure! onFail");
                            Logger.error("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());
                            if (callback != null) {
                                // A non-2xx reply passes the HTTP reason phrase from
                                // response.message() to onFail, unlike the parse and blank-body
                                // paths, which pass "".
                                callback.onFail(response.message());
                            }
                        }
                    }
                });
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                if (callback != null) {
                    Logger.error("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                    callback.onFail("");
                }
            }
        } else {
            if (callback != null) {
                callback.onSuccess(token);
                Logger.debug("AppTokenMsg:", "result cache!");
            }
        }
    }

    /**
     * Uses the same cache key, endpoint, signing and expiry rule as fetchAppToken, but reports
     * through ResultCallback. Success is onSuccess(true, token); each failure path is
     * onFail(false, message).
     */
    public void fetchAppTokenStatus(final ResultCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        String token = cacheManager.getAsString("app_token");
        if (StringUtils.isBlank(token)) {
            HashMap<String, String> commonHeaders = ApiUrls
                    .getCommonHeaders();
            String sign = null;
            try {
                sign = CryptoUtil.sign(commonHeaders.get("deviceID"), commonHeaders.get("tenant")
                        + commonHeaders.get("nonce") + commonHeaders.get("timeStamp")
                        + commonHeaders.get("version") + commonHeaders.get("appVersion")
                        + commonHeaders.get("deviceID") + commonHeaders.get("source"));
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("sid", commonHeaders.get("sid"));
                params.put("deviceID", commonHeaders.get("deviceID"));
                params.put("source", commonHeaders.get("source"));
                params.put("sign", sign);

                if (null == apiService) {
                    apiService = ServiceFactory.create(ApiService.class);
                }
                Call call = apiService.requestAppToken(ServerConfig.getInstance().getBaseUrl() + "/api/getAppToken?", params,
                        commonHeaders.get("tenant"), commonHeaders.get("timeStamp"),
                        commonHeaders.get("nonce"), commonHeaders.get("version"),
                        commonHeaders.get("UserAgent"));
                call.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Logger.error("AppTokenMsg:", "result is failure!");
                        Logger.error("AppTokenMsg:", "result is failure! msg：" + t.getMessage());
                        if (callback != null) {
                            callback.onFail(false, "" + t.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    JSONObject jsonObj = new JSONObject(result);
                                    boolean success = jsonObj.optBoolean("success");
                                    if (success) {
                                        String token = jsonObj.optString("authtoken");
                                        int expires_in = jsonObj.optInt("expires_in");
                                        // cache slightly shorter than the server-side lifetime
                                        expires_in = (int) (expires_in * 0.98d);
                                        cacheManager.put("app_token", token,
                                                expires_in);

                                        Logger.debug("AppTokenMsg:", "result is successful!");
                                        if (callback != null) {
                                            callback.onSuccess(true, token);
                                        }
                                    } else {
                                        String msg = jsonObj.optString("msg");
                                        Logger.error("AppTokenMsg:", msg);
                                        if (callback != null) {
                                            callback.onFail(false, "");
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.error("AppTokenMsg:", e.getMessage());
                                    if (callback != null) {
                                        callback.onFail(false, "");
                                    }
                                }
                            } else {
                                Logger.error("AppTokenMsg:", "result is blank!");
                                if (callback != null) {
                                    callback.onFail(false, "");
                                }
                            }
                        } else {
                            Logger.error("AppTokenMsg:", "result is failure! onFail");
                            Logger.error("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());
                            if (callback != null) {
                                callback.onFail(false, response.message());
                            }
                        }
                    }
                });
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                if (callback != null) {
                    Logger.error("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                    callback.onFail(false, "");
                }
            }
        } else {
            if (callback != null) {
                callback.onSuccess(true, token);
                Logger.debug("AppTokenMsg:", "result cache!");
            }
        }
    }

    /**
     * ArticlesCallback does the signing and sending once the token is known. Slot 0 of the
     * returned array is the enqueued Call. It is set before this method returns only when the
     * token was cached; otherwise it is filled later, or stays null if the token fetch fails.
     */
    public Call[] requestArticles(final int type, final String columnId, final int offset,
                          final int count, final RequestCallback callback) {
        final Call[] calls = new Call[1];
        getInstance().fetchAppToken(new ArticlesCallback(this, columnId, offset, count, type, callback, calls));
        return calls;
    }

    /**
     * Same pattern as requestArticles, with UserInfoCallback choosing between the columns URL with
     * and without version.
     */
    public Call[] requestUserInfo(final String columnType, final String version,
                           final RequestCallback callback) {
        final Call[] calls = new Call[1];
        getInstance().fetchAppToken(new UserInfoCallback(this, columnType, version, callback, calls));
        return calls;
    }

    /**
     * No token or signature is used; the request carries WebViewUtils headers. callback.onStart is
     * called before the call is enqueued, and the Call is returned and also stored in pendingCalls
     * under urlParams.
     */
    public Call simpleGet(String urlParams, final RequestCallback callback) {

        Logger.debug("simpleGetRequest urlParams ", urlParams);

        if (callback != null) {
            callback.onStart();
        }

        // Recreated on demand with the same ServiceFactory.create call the constructor makes.
        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.get(urlParams, WebViewUtils.getHeaders());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status is reported exactly like a transport failure, as onFail("").
                if (response == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                // A 2xx reply with a null body is reported as "no return value : ". This differs
                // from the onFail("") of a failed or non-2xx call.
                if (response.body() == null || response.body().toString() == null) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                String result = response.body().toString();
                if (callback != null)
                    callback.onSuccess(result);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
        // The call is stored after enqueue, so a reply can arrive before the map holds it.
        pendingCalls.put(urlParams, call);
        return call;
    }

    /**
     * Same as simpleGet but through ResultCallback, with true on success and false on each
     * failure.
     */
    public Call simpleGetStatus(String urlParams, final ResultCallback callback) {

        Logger.debug("simpleGetRequest urlParams ", urlParams);

        if (callback != null) {
            callback.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.get(urlParams, WebViewUtils.getHeaders());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    if (callback != null)
                        callback.onFail(false, "no return value : ");
                    return;
                }
                String result = response.body().toString();
                if (callback != null)
                    callback.onSuccess(true, result);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail(false, "");
            }
        });
        pendingCalls.put(urlParams, call);
        return call;
    }



    /**
     * POST counterpart of simpleGet, with the same callbacks and the same pendingCalls entry.
     */
    public Call simplePost(String urlParams, final RequestCallback callback) {

        Logger.debug("simpleGetRequest urlParams ", urlParams);

        if (callback != null) {
            callback.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.post(urlParams, WebViewUtils.getHeaders());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                String result = response.body().toString();
                if (callback != null)
                    callback.onSuccess(result);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
        pendingCalls.put(urlParams, call);
        return call;
    }

    /**
     * SignedRequestCallback does the token, signing and send. pendingCalls gets calls[0] as it
     * stands right after fetchAppToken returns. That is the enqueued Call when the token was
     * cached, because the whole chain then runs synchronously; otherwise it is null.
     */
    public Call[] signedRequest(String url, String signParams, final RequestCallback callback) {
        final Call[] calls = new Call[1];
        getInstance().fetchAppToken(new SignedRequestCallback(this, url, signParams, callback, calls));
        pendingCalls.put(url, calls[0]);
        return calls;
    }

    /**
     * Sends a request the caller has already signed. commonHeaders supplies tenant, timeStamp,
     * nonce, version and UserAgent, and sign fills the header slot that the token-gated calls fill
     * with the app token. Unlike requestArticles, the returned array is already filled.
     */
    public Call[] getWithHeaders(String url, HashMap<String, String> commonHeaders, String sign, final RequestCallback callback) {
        final Call[] calls = new Call[1];

        Logger.error("simpleGetRequest urlParams ", url);

        if (callback != null) {
            callback.onStart();
        }

        if (null == apiService) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        final Call call = apiService.getWithHeaders(url,
                commonHeaders.get("tenant"), sign,
                commonHeaders.get("timeStamp"),
                commonHeaders.get("nonce"), commonHeaders.get("version"),
                commonHeaders.get("UserAgent"));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                String result = response.body().toString();
                if (callback != null)
                    callback.onSuccess(result);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
        // Stored under url; the array returned below holds the same Call.
        pendingCalls.put(url, call);
        calls[0] = call;
        return calls;
    }

    /**
     * Form POST with WebViewUtils headers. A non-2xx reply gives onFail("no return value : "), the
     * same as an empty body, and the Call is returned but not put in pendingCalls.
     */
    public Call postForm(String url, HashMap params, final RequestCallback callback) {

        if (callback != null) {
            callback.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }

        Call call = apiService.postForm(url, params, WebViewUtils.getHeaders());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                String result = response.body().toString();
                if (callback != null)
                    callback.onSuccess(result);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
        return call;

    }

    /**
     * JSON counterpart of postForm with the same reply handling; how params is encoded is left to
     * ApiService.postJson.
     */
    public Call postJson(String url, HashMap params, final RequestCallback callback) {

        if (callback != null) {
            callback.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }

        Call call = apiService.postJson(url, params, WebViewUtils.getHeaders());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                String result = response.body().toString();
                if (callback != null)
                    callback.onSuccess(result);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
        return call;

    }

    /**
     * GET that hands params to ApiService.getWithParams; the reply is handled as in postForm.
     */
    public Call getWithParams(String url, HashMap params, final RequestCallback callback) {

        if (callback != null) {
            callback.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }

        Call call = apiService.getWithParams(url, params, WebViewUtils.getHeaders());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                String result = response.body().toString();
                if (callback != null)
                    callback.onSuccess(result);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
        return call;

    }

    /**
     * POST whose headers come from commonHeaders, with a caller-made sign in the token slot as in
     * getWithHeaders. Replies are handled as in postForm, and the Call is not put in pendingCalls.
     */
    public Call postWithHeaders(String url, HashMap params, HashMap<String, String> commonHeaders, String sign, final RequestCallback callback) {

        if (callback != null) {
            callback.onStart();
        }

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }

        Call call = apiService.post(url, params,
                commonHeaders.get("tenant"), sign,
                commonHeaders.get("timeStamp"),
                commonHeaders.get("nonce"), commonHeaders.get("version"),
                commonHeaders.get("UserAgent"));

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    if (callback != null)
                        callback.onFail("no return value : ");
                    return;
                }
                String result = response.body().toString();
                if (callback != null)
                    callback.onSuccess(result);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
        return call;
    }
}
