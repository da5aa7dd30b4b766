/*
 * Each load first fetches an app token, signs the common headers together with uid and
 * historyType, builds the URL and enqueues a Retrofit call. Every outcome ends in showPage:
 * success, HTTP error, network failure, token failure or signing failure. showPage turns the JSON
 * list into article rows, delivers them as a fresh or an appended page, and reports the paging
 * state.
 */
package dskb.cn.dskbandroidphone.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.ArticleListBuilder;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.user.view.PagedDataView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's own article list (getMyArticlesStat, signed): the articles collected, or praised with
 * historyType "2", page by page. A page is asked for by the rows listed so far (pageNo) and the
 * last article's fileID (pageMark), which setPageInfo hands the view and the view hands back to
 * loadList.
 */
public class NewsListPresenter {

    /**
     * Fixed at construction, so every page uses the same column, history type and request type.
     */
    private final int columnId;
    private final String historyType;
    private final String reqType;
    private PagedDataView view;
    private Call call;

    public NewsListPresenter(Context context, int columnId, String historyType, String reqType, PagedDataView view) {
        this.columnId = columnId;
        this.historyType = historyType;
        this.reqType = reqType;
        this.view = view;
    }

    /**
     * The spinner is shown only for this first load; refresh and later pages do not show it,
     * though showPage always hides it.
     */
    public void start() {
        if (view != null) {
            view.showLoading();
        }
        refresh();
    }

    public void refresh() {
        // Page number 0 and mark 0 request the first page, and pageNo 0 makes showPage replace the
        // list instead of appending to it.
        loadList(0, 0, 0);
    }

    public void loadList(final int pageNo, final int pageSize, final int pageMark) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                try {
                    // Besides the common values, only uid and historyType are signed; column,
                    // paging and reqType go in the URL unsigned.
                    String sign = CryptoUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + headers.get("uid") + historyType
                            + headers.get("deviceID") + headers.get("source"));
                    String url = ApiUrls.getMyArticlesStatUrl(headers.get("sid"), columnId, pageMark, pageNo, headers.get("deviceID"),
                            historyType, reqType, 0, headers.get("uid"), headers.get("source"), sign);
                    // The token is passed as a header argument, together with tenant, timeStamp,
                    // nonce, version and user agent from the same map that was signed.
                    call = ServiceFactory.create(ApiService.class).getWithHeaders(url, headers.get("tenant"), appToken,
                            headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // A non-2xx response is handled like a failure by passing null.
                            showPage(response.isSuccessful() ? response.body() : null, pageNo);
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            showPage(null, pageNo);
                        }
                    });
                } catch (GeneralSecurityException e) {
                    showPage(null, pageNo);
                }
            }

            @Override
            public void onFail(String error) {
                showPage(null, pageNo);
            }
        });
    }

    /**
     * A null result makes new JSONObject throw, so every failure path lands in the catch with zero
     * rows.
     */
    private void showPage(String result, int pageNo) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        int count = 0;
        int lastFileId = 0;
        try {
            // A body without a list array also lands in the catch.
            JSONArray list = new JSONObject(result).getJSONArray("list");
            count = list.length();
            if (count > 0) {
                // The last row's fileID becomes the mark for the next page, or 0 when it is
                // absent.
                lastFileId = list.getJSONObject(count - 1).optInt("fileID");
                // Wrapped in the map shape ArticleListBuilder reads: version "0", hasMore true and
                // the raw article array as text.
                HashMap<String, Object> map = new HashMap<>();
                map.put("version", "0");
                map.put("hasMore", true);
                map.put("articles", list.toString());
                rows = ArticleListBuilder.buildArticleList(map, 0);
            }
        } catch (Exception noList) {
            // An error is shown only for the first page; a failed later page just delivers no
            // rows.
            if (pageNo == 0) {
                view.showError("");
            }
        }
        if (pageNo == 0) {
            view.getNewData(rows);
        } else {
            view.getNextData(rows);
        }
        // Example: a first page of 20 rows ending at fileID 1234 gives setPageInfo(true, 20, 20,
        // 1234); an empty page gives (false, pageNo, 0, 0).
        view.setPageInfo(count > 0, pageNo + count, count, lastFileId);
        // The first argument says whether a body arrived, and the second whether this page had
        // rows.
        view.setLoadMoreState(result != null, count > 0);
    }

    /**
     * The view is dropped first, so a reply that still arrives is discarded by showPage.
     */
    public void detach() {
        view = null;
        if (call != null) {
            call.cancel();
        }
    }
}
