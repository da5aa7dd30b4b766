/*
 * Loads a TV-cast column's content in two ways, each first obtaining an app token, then signing
 * the request and issuing a GET with the common headers. restart and fetchProgramList fetch the
 * programme list for the constructor's columnId and hand parsed TvcastProgrammeBean objects to the
 * view. loadPrograms fetches the sva list for a given column through ColumnLoadCallback and its
 * nested CacheSaveCallback. Raw list bodies are written to ColumnCache before parsing, JSON-object
 * bodies are read as success/msg envelopes, and an "appToken" message drops the cached token and
 * retries up to a limit. Pending calls are kept so cancelRequests can abort them and detach the
 * view.
 */
package dskb.cn.dskbandroidphone.tvcast.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.core.cache.ColumnCache;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.tvcast.bean.TvcastProgrammeBean;
import dskb.cn.dskbandroidphone.tvcast.view.TvcastProgrammeView;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class TvcastProgrammePresenter implements BasePresenter {
    /**
     * Used only to read the no-programme-data string when request setup fails.
     */
    private Context context;
    /**
     * Set to null by cancelRequests; most callbacks check it before touching the UI.
     */
    TvcastProgrammeView view;
    ReaderApplication app = null;
    /**
     * Column id used by fetchProgramList; loadPrograms takes its own id instead.
     */
    private int columnId;
    /**
     * Its "app_token" entry is removed whenever a response message mentions appToken.
     */
    CacheManager tokenCache;
    /**
     * Stores raw list bodies under "cache_allColumns_" + column id + "_" + app.appVersionName;
     * both load paths build the same key shape, so the two lists for one column id overwrite each
     * other.
     */
    ColumnCache responseCache;
    /**
     * Calls returned for the loadPrograms request; cancelRequests cancels only element 0.
     */
    Call[] retryCalls;
    /**
     * Token-rejection retry counter for fetchProgramList; reset by restart and again once the
     * limit is reached.
     */
    public int retryCount = 0;
    /**
     * Calls for the fetchProgramList request, kept so cancelRequests can abort them.
     */
    private Call[] programCalls;
    /**
     * Token-rejection retry counter for the loadPrograms path, reset only when loadPrograms is
     * called.
     */
    private int loadRetryCount = 0;
    /**
     * Both caches come from the application-wide context rather than the context passed in.
     */
    public TvcastProgrammePresenter(Context context,TvcastProgrammeView view,int columnId,ReaderApplication app){
        this.context = context;
        this.view = view;
        this.columnId = columnId;
        this.app = app;
        this.tokenCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.responseCache = ColumnCache.getInstance(ReaderApplication.applicationContext);
    }
    @Override
    public void restart() {
        this.retryCount=0;
        fetchProgramList();
    }

    /**
     * Cancels only the first call of each array, and clears an array only when that call exists.
     * The view is then dropped; since view is set only in the constructor, the presenter reaches
     * no view after this.
     */
    public void cancelRequests() {
        if (programCalls!=null&&programCalls.length>0){
            if (programCalls[0]!=null) {
                programCalls[0].cancel();
                programCalls = null;
            }
        }
        if (retryCalls!=null&&retryCalls.length>0){
            if (retryCalls[0]!=null) {
                retryCalls[0].cancel();
                retryCalls = null;
            }
        }

        if (view!=null){
            view = null;
        }
    }
    /**
     * Starts the token fetch with a fresh retry budget; ColumnLoadCallback carries columnId as its
     * type and sends the signed request.
     */
    public void loadPrograms(int columnId) {
        loadRetryCount = 0;
        RequestManager.getInstance().fetchAppToken(new ColumnLoadCallback(this,columnId));
    }
    /**
     * The programme request is sent only from the token success callback, so each call, retries
     * included, fetches a token first.
     */
    public void fetchProgramList() {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {

            @Override
            public void onSuccess(String token) {
                HashMap<String, String> commonHeaders = ApiUrls.getCommonHeaders();
                try {
                    // The signed string joins header values and the column id with no separator in
                    // this order: tenant, nonce, timeStamp, version, appVersion, columnId,
                    // deviceID, source; for column 12, "12" sits between appVersion and deviceID.
                    String sign = CryptoUtil.sign(token,
                            commonHeaders.get("tenant") +
                                    commonHeaders.get("nonce") +
                                    commonHeaders.get("timeStamp") +
                                    commonHeaders.get("version") +
                                    commonHeaders.get("appVersion") +
                                    columnId +
                                    commonHeaders.get("deviceID") +
                                    commonHeaders.get("source"));

                    // The URL repeats sid, the column id, deviceID, uid and source alongside the
                    // signature.
                    String programUrl = ApiUrls.getSvaProListUrl(
                            commonHeaders.get("sid"),
                            columnId + "",
                            commonHeaders.get("deviceID"),
                            commonHeaders.get("uid"),
                            commonHeaders.get("source"),
                            sign
                    );
                    // Keeping the returned calls lets cancelRequests abort this request.
                    programCalls = RequestManager.getInstance().getWithHeaders(programUrl, commonHeaders, token, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String response) {

                            if (view!=null){
                                // Loading is hidden before the body is checked, so each path below
                                // either shows data, shows an error, or leaves the view with
                                // nothing new.
                                view.hideLoading();
                            }
                            if (!StringUtils.isEmpty(response)){

                                try{
                                    JSONObject jsonObject =null;
                                    // The first character picks the shape: a body starting with
                                    // "{" is an envelope, and anything else is taken as list data.
                                    if (response.substring(0,1).equalsIgnoreCase("{")){
                                        jsonObject = new JSONObject(response);
                                        // An object lacking either key triggers no view call.
                                        if(jsonObject.has("success")&&jsonObject.has("msg")){
                                            if (!jsonObject.optBoolean("success")){
                                                String errorMsg = jsonObject.optString("msg");
                                                // The rejected token is dropped so fetchAppToken
                                                // gets a new one. Retries run while retryCount is 0,
                                                // 1 or 2; after that it is reset and the error shown.
                                                if(errorMsg.contains("appToken")) {
                                                    tokenCache.remove("app_token");//清掉不合法的token
                                                    if (retryCount < 3) {
                                                        fetchProgramList();
                                                        retryCount++;
                                                    } else {
                                                        retryCount = 0;
                                                        onFail(errorMsg);
                                                    }
                                                }else {
                                                    onFail(errorMsg);
                                                }
                                            }else {
                                                // An object that reports success is still not
                                                // programme data here, so it is shown as an error
                                                // with an empty message.
                                                onFail("");
                                            }
                                        }
                                    }else {
                                        // The raw body is cached before parsing, so a body that
                                        // later fails to parse remains in the cache.
                                        responseCache.put("cache_allColumns_" + columnId + "_" + app.appVersionName, response);
                                        if (!false){
                                            try{
                                                // A parse failure ends in onFail with an empty
                                                // message.
                                                ArrayList<TvcastProgrammeBean> programs = TvcastProgrammeBean.objectFromData2(response);
                                                view.showProgrammeList(programs);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                onFail("");
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    onFail("");
                                    e.printStackTrace();
                                }
                            }else {
                                onFail("");
                            }


                        }

                        @Override
                        public void onFail(String errorMsg) {
                            if (view!=null){
                                view.showError(errorMsg);
                            }
                        }
                        @Override
                        public void onStart() {
                            // Fired when the request starts, before any response handling.
                            if (view!=null){
                                view.showLoading();
                            }
                        }
                    });

                }catch (Exception e){
                    // Reached when signing, building the URL or starting the request throws; the
                    // column's cache entry is cleared and a fixed resource message is shown.
                    e.printStackTrace();
                    if (view!=null) {
                        responseCache.remove("cache_allColumns_" + columnId + "_" + app.appVersionName);//清掉不合法的数据。
                        view.showError(context.getResources().getString(R.string.no_program_data_content));
                    }
                }


            }

            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * Token callback for loadPrograms: type holds the column id, and presenter is the owning
     * instance whose fields the nested callback reads and updates.
     */
    class ColumnLoadCallback implements RequestCallback<String> {
        final int type;
        final TvcastProgrammePresenter presenter;

        ColumnLoadCallback(TvcastProgrammePresenter presenter, int type) {
            this.presenter = presenter;
            this.type = type;
        }

        @Override
        public void onSuccess(String token) {
            HashMap<String, String> commonHeaders = ApiUrls.getCommonHeaders();

            try {
                String sign = CryptoUtil.sign(token,
                        commonHeaders.get("tenant") +
                                commonHeaders.get("nonce") +
                                commonHeaders.get("timeStamp") +
                                commonHeaders.get("version") +
                                commonHeaders.get("appVersion") +
                                type +
                                commonHeaders.get("deviceID") +
                                commonHeaders.get("source"));

                String updateUrl = ApiUrls.getSvaListUrl(
                        commonHeaders.get("sid"),
                        type + "",
                        commonHeaders.get("deviceID"),
                        commonHeaders.get("uid"),
                        commonHeaders.get("source"),
                        sign
                );
                // Stored in retryCalls so cancelRequests can abort it; cacheOnly false means the
                // body is parsed and shown as well as cached.
                presenter.retryCalls = RequestManager.getInstance().getWithHeaders(updateUrl, commonHeaders, token, new CacheSaveCallback(this, false));
            } catch (Exception e) {
                // A signing or URL failure is only logged, and the view keeps whatever state it
                // had.
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String errorMsg) {
            // A token failure on this path shows the empty state.
            if (presenter.view != null) {
                presenter.view. showEmpty();
            }
        }

        @Override
        public void onStart() {

        }

        /**
         * Handles the sva list body: one starting with "[" is cached and, unless cacheOnly is set,
         * parsed into SvaListBean entries; any other body is read as a success/msg envelope.
         */
        class CacheSaveCallback implements RequestCallback<String> {
            final ColumnLoadCallback loader;
            final boolean cacheOnly;

            CacheSaveCallback(ColumnLoadCallback loader, boolean cacheOnly) {
                this.loader = loader;
                this.cacheOnly = cacheOnly;
            }

            @Override
            public void onSuccess(String json) {
                // Null and empty bodies both go to onFail, which shows the empty state.
                if (json!=null){
                    if (!StringUtils.isEmpty(json)){
                        JSONObject jsonObject;
                        if (json.substring(0,1).equalsIgnoreCase("[")){
                            try{
                                // For type 12 the key is "cache_allColumns_12_" followed by
                                // app.appVersionName; this write happens even when cacheOnly is
                                // true.
                                loader.presenter.responseCache.put("cache_allColumns_" + loader.type + "_" + loader.presenter.app.appVersionName, json);
                                if (!cacheOnly) {
                                    ArrayList<TvcastProgrammeBean.SvaListBean> programsList = TvcastProgrammeBean.SvaListBean.arrayTvcastListBeanFromData(json);

                                    if (loader.presenter.view != null) {
                                        // An empty array produces the empty state instead of an
                                        // empty list.
                                        if (programsList.size()>0) {
                                            loader.presenter.view.showSvaPrograms(programsList);
                                        }else {
                                            loader.presenter.view.showEmpty();
                                        }
                                    }
                                }
                            }catch (Exception e){
                                onFail("");
                                e.printStackTrace();
                            }
                        }else {
                            try {
                                jsonObject = new JSONObject(json);
                                // An object without both keys produces no view call.
                                if (jsonObject.has("success") && jsonObject.has("msg")) {
                                    if (!jsonObject.optBoolean("success")) {
                                        String errorMsg = jsonObject.optString("msg");
                                        // A token rejection drops the cached token and repeats the
                                        // whole load with a freshly fetched token, at most three
                                        // times per loadPrograms call.
                                        if (errorMsg.contains("appToken")) {
                                            loader.presenter.tokenCache.remove("app_token");//清掉不合法的token
                                            // With loadRetryCount at 0, the first three rejections
                                            // retry as it rises to 1, 2 and 3; the fourth
                                            // rejection reaches onFail.
                                            if (loader.presenter.loadRetryCount < 3) {
                                                loader.presenter.loadRetryCount++;
                                                // A new ColumnLoadCallback for the same presenter
                                                // and column means the retried response arrives
                                                // through a fresh CacheSaveCallback with cacheOnly
                                                // false.
                                                RequestManager.getInstance().fetchAppToken(loader.presenter.new ColumnLoadCallback(loader.presenter, loader.type));
                                            } else {
                                                onFail(errorMsg);
                                            }
                                        } else {
                                            onFail(errorMsg);
                                        }
                                    } else {
                                        // A successful envelope carries no list here, so it is
                                        // treated as empty.
                                        onFail("");
                                    }
                                }
                            } catch (Exception e) {
                                onFail("");
                                e.printStackTrace();
                            }
                        }
                    }else {
                        onFail("");
                    }
                }else {
                    onFail("");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (loader.presenter.view != null) {
                   loader.presenter.view.showEmpty();
                }
            }

            @Override
            public void onStart() {

            }
        }
    }
}
