/*
 * Drives the search screen: it loads the hot-search word and topic lists and starts keyword
 * searches, handing the results back to the attached view. Each request first gets an app token
 * through RequestManager, signs a concatenation of common header values with that token, and sends
 * the request through an ApiService that is created lazily and shared with SearchTask. Keyword
 * searches are handed to a SearchTask, which reads and writes this presenter's fields and calls
 * parseList and buildSearchUrl. On an appToken rejection, the cached token is dropped and the
 * request is repeated, with tokenRetryCount shared by both kinds of request.
 */
package dskb.cn.dskbandroidphone.search.impl;

import android.content.Context;

import com.founder.common.util.Logger;

import com.youth.banner.util.LogUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.search.bean.SearchHotBean;
import dskb.cn.dskbandroidphone.search.view.SearchView;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * 搜索逻辑类
 *
 */

public class SearchPresenter implements BasePresenter, RequestCallback<String> {

    /**
     * Used by SearchTask to show the busy toast.
     */
    Context context;
    /**
     * Receives all results. release sets it to null, and every use checks it for null first, so
     * results that arrive after release are dropped.
     */
    SearchView view;

    /**
     * Only the keyword-search call is stored here, so release can cancel it; hot-search calls are
     * not kept.
     */
    Call searchCall = null;
    /**
     * Created on first use by either request path and reused after that.
     */
    ApiService searchApi = null;
    /**
     * SearchTask sets this when it sends a request and clears it when a result or failure reaches
     * an attached view; while it is set, a new search only shows a toast.
     */
    boolean isSearching = false;
    /**
     * Counts retries after token rejections. Hot search and keyword search share it, and it is
     * reset to 0 only in the branch where the retry limit has been reached.
     */
    public int tokenRetryCount = 0;
    public SearchPresenter(Context context, SearchView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onDetach() {

    }

    /**
     * As a RequestCallback, this presenter reports a failure by hiding the loading indicator and
     * showing the input-key error message.
     */
    @Override public void onFail(String error) {
        if(view != null) {
            view.hideLoading();
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }
    }

    @Override
    public void onSuccess(String reformationToken) {

    }

    /**
     * The view is detached first so that callbacks from calls still in flight find it null; then
     * the pending keyword search is cancelled.
     */
    public void release(){
        if(view != null) {
            view = null;
        }
        if (searchCall != null){
            searchCall.cancel();
        }
    }

    @Override public void onStart() {
        if(view != null) {
            view.showLoading();
        }
    }

    /**
     * Gets a token, then requests the hot-search data. Unlike search, it shows no loading
     * indicator, and each failure path ends in loadHotSearchData(null), so the view must accept
     * null.
     */
    public void loadHotSearch(){
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override public void onFail(String error) {
                Logger.debug("search:", error);
                if(view != null){
                    view.loadHotSearchData(null);
                }
            }

            @Override public void onSuccess(String reformationToken) {
                // Header values are read once and used for both the signature and the request, so
                // the signed values and the sent values match.
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                try {
                    String tenant = headers.get("tenant");
                    String nonce = headers.get("nonce");
                    String deviceID = headers.get("deviceID");
                    String timeStamp = headers.get("timeStamp");
                    String version = headers.get("version");
                    String appVersion = headers.get("appVersion");
                    String source = headers.get("source");
                    // The text to sign is the plain concatenation, in this fixed order, of tenant,
                    // nonce, timeStamp, version, appVersion, deviceID and source. A missing header
                    // is appended as the text "null", and any reordering changes the sign.
                    StringBuilder prepareSign = new StringBuilder().append(tenant).append(nonce).append(timeStamp).append(version)
                            .append(appVersion).append(deviceID).append(source);

                    // CryptoUtil.sign can throw GeneralSecurityException, which the catch below
                    // reports as a failure.
                    String sign = CryptoUtil.sign(reformationToken, prepareSign.toString());
                    if (searchApi == null) {
                        searchApi = ServiceFactory.create(ApiService.class);
                    }
                    // The URL carries sid, deviceID, uid, source and the sign; tenant, the token,
                    // timeStamp, nonce, version and UserAgent are passed as separate arguments.
                    searchApi.getWithHeaders(
                            ApiUrls.getHotSearchUrl(headers.get("sid"),headers.get("deviceID"),headers.get("uid"),
                                    headers.get("source"),sign), tenant, reformationToken, timeStamp,nonce, version,
                            headers.get("UserAgent"))
                            .enqueue(new Callback() {
                                @Override public void onFailure(Call call, Throwable t) {
                                    Logger.debug("search:", "result is failure!");
                                    // Resolves to the enclosing token callback's onFail, so the
                                    // view receives null.
                                    onFail("");
                                }

                                @Override public void onResponse(Call call, Response response) {
                                    if (response != null && response.isSuccessful()) {
                                        // The body is converted to text with toString and then
                                        // parsed as JSON.
                                        String result = response.body().toString();
                                        if (!StringUtils.isBlank(result)) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                // A body that has both success and msg is a status
                                                // envelope; a body without them is read directly as
                                                // data in the else branch below.
                                                if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                    if (jsonObject.optBoolean("success")) {
                                                        if (view != null){
                                                            // info holds a JSON string whose wordList and
                                                            // topicList fields are each parsed into their own
                                                            // bean list.
                                                            String jsonobjInfo = jsonObject.optString("info");
                                                            JSONObject newAll = new JSONObject(jsonobjInfo);
                                                            String wordlist = newAll.optString("wordList");
                                                            String topiclist = newAll.optString("topicList");
                                                            List<SearchHotBean.WordListBean> newswordListBean = SearchHotBean.jsonObjDataWordList(wordlist);
                                                            List<SearchHotBean.TopicListBean> newsalltopicListBean = SearchHotBean.jsonObjDataTopicList(topiclist);
                                                            SearchHotBean searchHotBean = new SearchHotBean();
                                                            searchHotBean.setWordList(newswordListBean);
                                                            searchHotBean.setTopicList(newsalltopicListBean);
                                                            view.loadHotSearchData(searchHotBean);
                                                        }
                                                    } else {
                                                        String msg = jsonObject.optString("msg");
                                                        // A rejected token is removed from the cache so the
                                                        // next fetch obtains a new one. From the third retry
                                                        // on, the count starts over and the view gets null.
                                                        if (msg.contains("appToken")) {
                                                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                            // Worked count: with the count at 0, 1 and 2 a retry
                                                            // is made and the count goes up, so three retries
                                                            // are possible; a fourth rejection in a row finds 3.
                                                            // The count is raised after loadHotSearch has been
                                                            // called.
                                                            if (tokenRetryCount < 3) {
                                                                loadHotSearch();
                                                                tokenRetryCount++;
                                                            } else {
                                                                tokenRetryCount = 0;
                                                                onFailure(null, null);
                                                            }
                                                        } else {
                                                            // Any other server error goes through onFailure to
                                                            // onFail, giving the view null.
                                                            onFailure(null, null);
                                                        }
                                                    }
                                                } else {
                                                    // Same parsing as the success branch, applied to a
                                                    // body with no envelope.
                                                    if (view != null){
                                                        String jsonobjInfo = jsonObject.optString("info");
                                                        JSONObject newAll = new JSONObject(jsonobjInfo);
                                                        String wordlist = newAll.optString("wordList");
                                                        String topiclist = newAll.optString("topicList");
                                                        List<SearchHotBean.WordListBean> newswordListBean = SearchHotBean.jsonObjDataWordList(wordlist);
                                                        List<SearchHotBean.TopicListBean> newsalltopicListBean = SearchHotBean.jsonObjDataTopicList(topiclist);
                                                        SearchHotBean searchHotBean = new SearchHotBean();
                                                        searchHotBean.setWordList(newswordListBean);
                                                        searchHotBean.setTopicList(newsalltopicListBean);
                                                        view.loadHotSearchData(searchHotBean);
                                                    }

                                                }

                                            } catch (Exception e) {
                                                // Malformed JSON, a missing info object (optString
                                                // gives "", which JSONObject cannot parse) and
                                                // exceptions thrown by the view all land here and
                                                // are reported like a network failure.
                                                Logger.error("JSON", "JSON:" + e.getMessage());
                                                onFailure(null, null);
                                            }
                                        } else {
                                            // A blank body also counts as a failure.
                                            Logger.debug("search:", "result is blank!");
                                            onFailure(null, null);
                                        }
                                    } else {
                                        // A non-successful HTTP status ends in
                                        // loadHotSearchData(null) as well.
                                        Logger.debug("search:", "result is failure!");
                                        onFailure(null, null);
                                    }
                                }
                            });
                } catch (GeneralSecurityException e) {
                    // A signing error means no request is sent, and the view receives null.
                    onFail("");
                    e.printStackTrace();
                }
            }
            @Override public void onStart() {

            }
        });
    }
/**
 * Sets the type value that SearchTask sends: true gives "1" and false gives "0".
 */
public boolean useColumnStyle;
public void setColumnStyle(boolean flag) {
        useColumnStyle = flag;
    }

    /**
     * page is sent as rowNumber, and page 0 marks a new search, which is the only page
     * EventTracker records. Tracking happens before the blank check, so a blank keyword on page 0
     * is still tracked.
     */
    public void search(String keyword, int page,boolean hasPaper,String colStyle) {
        LogUtils.d("start:" + page);
        if (page == 0) {
            EventTracker.getInstance(ReaderApplication.getInstace())
                    .trackSearch(keyword);
        }
        // The keyword is trimmed before the check, so a keyword of only spaces is rejected with
        // the input_key message and no request is made.
        if(keyword.trim().equals("")) {
            if(view != null) {
                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            }
            return;
        }

        if(view != null) {
            view.showLoading();
        }
        // The SearchTask keeps these arguments so that a token retry can repeat the same search.
        RequestManager.getInstance().fetchAppToken(new SearchTask(this, keyword, page,hasPaper,colStyle));

    }




    /**
     * Turns each object in the "list" array into a map from its keys to their toString values, so
     * nested objects come out as JSON text and JSON null as "null". A null input gives an empty
     * list. A missing list array or an element that is not an object throws inside the try; the
     * trace is printed and the maps built so far are returned, which is an empty list when the
     * array is missing.
     */
    final ArrayList<HashMap<String, String>> parseList(JSONObject jsonObject) {
        ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
        try {
            if (jsonObject == null || jsonObject.equals("")) {
                newsList.clear();
            } else {

                JSONArray array = jsonObject.optJSONArray("list");

                for (int i = 0; i < array.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject object = (JSONObject) array.get(i);

                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        map.put(key, object.get(key).toString());
                    }
                    newsList.add(map);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsList;
    }

    /**
     * Builds the URL by plain concatenation, so keyword must already be URL-encoded, and
     * SearchTask passes the encoded form. Example: page 2, hasPaper true and type "1" give
     * ...&rowNumber=2&...&hasPaper=1&...&type=1&sign=.... Here sid comes from resources, whereas
     * hot search takes it from the header map.
     */
    final String buildSearchUrl(String keyword, int page, String uid, String deviceID, String source, boolean hasPaper, String type, String sign,String colStyle) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.getInstance().getBaseUrl() + "/api/searchAllDy?").append("sid=").append(sid).append("&uid=").append(uid).append("&keyword=").append(keyword)
                .append("&rowNumber=").append(page).append("&colStyle=").append(colStyle)
                .append("&hasPaper=").append(hasPaper ? 1 : 0)
                .append("&deviceID=").append(deviceID).append("&source=").append(source).append("&type=").append(type)
                .append("&sign=").append(sign);
        return sb.toString();
    }
}
