/*
 * Runs a keyword search for a SearchView. search rejects a blank keyword, shows loading, and asks
 * RequestManager for an app token, passing a SearchRequest that holds the search parameters. The
 * presenter holds state that SearchRequest and SearchResponseCallback read and write directly: the
 * searching flag that blocks overlapping calls, the lazily created ApiService, the current Call
 * and the count of token retries. parseList turns a response's "list" array into maps of strings,
 * and buildSearchUrl assembles the query URL that SearchRequest sends.
 */
package dskb.cn.dskbandroidphone.search.impl;

import android.content.Context;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.search.view.SearchView;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class SearchPresenter2 implements BasePresenter, ResultCallback<String> {
    /**
     * Set true when a call is enqueued and cleared on the completion paths that reach the view;
     * while it is true, SearchRequest sends no further call.
     */
    boolean searching;
    Call call;
    SearchView view;
    Context context;
    /**
     * Created by SearchRequest on first use and reused after that.
     */
    ApiService searchApi;
    /**
     * Counts searches restarted after an appToken rejection; SearchResponseCallback stops
     * restarting once it reaches 3.
     */
    public int retryCount;
    /**
     * Sent as the type query value, "1" when true and "0" otherwise.
     */
    public boolean typeEnabled;

    public SearchPresenter2(Context context, SearchView view) {
        this.call = null;
        this.searchApi = null;
        this.searching = false;
        this.retryCount = 0;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onStart() {
        if (this.view != null) {
            this.view.showLoading();
        }

    }

    @Override
    public void onSuccess(String result) {
    }

    /**
     * Shows the input_key_error message. Failures on the search path go to SearchRequest.onFail
     * instead.
     */
    @Override
    public void onFail(String error) {
        if (this.view != null) {
            this.view.hideLoading();
            this.view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }

    }

    /**
     * A keyword that is empty after trimming shows the input_key prompt and sends nothing.
     * Otherwise work continues in SearchRequest.onSuccess once the token arrives. keyword must not
     * be null, since trim is called on it.
     */
    public void search(String keyword, String colID, int rowNumber, boolean hasPaper, String colStyle) {
        if (!keyword.trim().equals("")) {
            if (this.view != null) {
                this.view.showLoading();
            }

            RequestManager.getInstance().fetchAppToken(new SearchRequest(this, keyword, rowNumber, hasPaper, colID, colStyle));
        } else {
            if (this.view != null) {
                this.view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            }

        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Each object in the "list" array becomes one map, and every value goes through toString, so
     * nested objects end up as JSON text. If "list" is absent, optJSONArray returns null and the
     * resulting exception is caught, giving an empty list. Any other exception returns the maps
     * collected so far.
     */
    final ArrayList<HashMap<String, String>> parseList(JSONObject json) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();

        try {
            if (json != null && !json.equals("")) {
                JSONArray jso = json.optJSONArray("list");

                for(int i = 0; i < jso.length(); ++i) {
                    HashMap<String, String> map = new HashMap<>();
                    JSONObject obj = (JSONObject)jso.get(i);

                    Iterator iterator = obj.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        map.put(key, obj.get(key).toString());
                    }

                    list.add(map);
                }
            } else {
                list.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Values are concatenated exactly as given, so keyword must arrive URL-encoded, as
     * SearchRequest supplies it. The sid resource string goes straight after the "?", and hasPaper
     * becomes 1 or 0.
     */
    final String buildSearchUrl(String keyword, String colID, int rowNumber, String uid, String deviceID, String source, boolean hasPaper, String type, String sign, String colStyle) {
        return ServerConfig.getInstance().getBaseUrl() + "/api/searchAllDy?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&uid=" + uid + "&keyword=" + keyword + "&colID=" + colID + "&rowNumber=" + rowNumber + "&colStyle=" + colStyle + "&hasPaper=" + (hasPaper ? 1 : 0) + "&deviceID=" + deviceID + "&source=" + source + "&type=" + type + "&sign=" + sign;
    }
}
