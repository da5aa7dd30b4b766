/*
 * Drives paging for one column. start first fetches the column and its sub-columns when the column
 * has any, then always calls refreshData, which asks for page zero. loadNextData sends a recommend
 * column through loadRecommendPage and any other column through requestArticles. loadRecommendPage
 * first fetches an app token, signs the cursor fields with it and then enqueues a Retrofit call.
 * Both kinds of reply reach showPage, which parses the list, ad and notice and has
 * ArticleListBuilder build the rows. showPage then finds the last numeric fileID as the next
 * cursor and, depending on the refresh flag, either replaces or extends the view's list.
 * detachView drops the view, after which replies are ignored, and cancels the pending calls.
 */
package dskb.cn.dskbandroidphone.crypto;

import android.content.Context;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.callback.ColumnsPageView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.ArticleListBuilder;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.provider.ArticleCacheDb;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a column's article list page by page (getArticlesDy, signed) for a ColumnsPageView, and
 * the column's sub-columns when it has them. A page is asked for by its cursor: the last article's
 * fileID and the number of articles already listed (0 and 0 for the first page), which
 * showPageState hands the view and the view hands back to loadNextData. The recommend column's
 * pages carry isRec and the push client id, and each of its first pages is kept in ArticleCacheDb.
 */
public class ColumnDataLoader implements BasePresenter {

    private final Context context;
    private ColumnsPageView view;
    private final Column column;
    private final boolean isRecommend;
    private final String clientId;
    private final String userId;
    /**
     * Passed to ArticleListBuilder with every page; starts as the column's own top count.
     */
    private int topCount;
    /**
     * True until a page has been shown. Any request for row 0 sets it again, so the next reply
     * shown replaces the list.
     */
    private boolean refresh = true;
    /**
     * Holds what requestArticles returns; detachView cancels only its first element.
     */
    private Call[] pageCalls;
    /**
     * The latest recommend call; each new recommend page replaces it.
     */
    private Call recCall;

    public ColumnDataLoader(Context context, ColumnsPageView view, Column column, ReaderApplication app) {
        // The short form builds a plain column loader with no client id or user id.
        this(context, view, column, false, "", "", app);
    }

    public ColumnDataLoader(Context context, ColumnsPageView view, Column column, boolean isRecommend,
                            String clientId, String userId, ReaderApplication app) {
        this.context = context;
        this.view = view;
        this.column = column;
        this.isRecommend = isRecommend;
        this.clientId = clientId;
        this.userId = userId;
        // A null column gives 0 top rows, and loadNextData does nothing for a null column.
        this.topCount = column != null ? column.getTopCount() : 0;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /** Whether the next page delivered replaces the list (showNextPage) rather than extends it. */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /** The first load: the sub-columns when the column has them, then the first page. */
    @Override
    public void start() {
        if (view != null) {
            view.showLoading();
        }
        // Whatever this request yields, the first page loads after it, so on success the view gets
        // the sub-columns before the articles.
        if (column != null && column.hasSubColumn > 0) {
            RequestManager.getInstance().requestUserInfo(String.valueOf(column.columnId), "", new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ColumnsResponse response = ColumnsResponse.objectFromData(result);
                    if (view != null && response != null) {
                        // closeApp "1" shows the close-app state instead of the sub-columns.
                        if ("1".equals(response.closeApp)) {
                            view.showCloseApp();
                        } else if (response.column != null && response.columns != null) {
                            view.showColumnWithSubColumns(response.column, new ArrayList<NewColumn>(response.columns));
                        }
                    }
                    refreshData(false);
                }

                @Override
                public void onFail(String error) {
                    refreshData(false);
                }
            });
        } else {
            refreshData(false);
        }
    }

    /** Loads the first page again; showLoading shows the view's loading state meanwhile. */
    public void refreshData(boolean showLoading) {
        if (showLoading && view != null) {
            view.showLoading();
        }
        refresh = true;
        // All cursors are zero, which asks for the first page.
        loadNextData(true, 0, 0, 0, 0);
    }

    /**
     * Loads the page after lastFileId (rowNumber articles listed so far); recLastId and adLastId
     * are the recommend column's own cursors. rowNumber 0 is the first page.
     */
    public void loadNextData(boolean more, final int lastFileId, final int rowNumber, final int recLastId, final int adLastId) {
        // more false means the view has nothing more to ask for, and a null column cannot be
        // paged.
        if (!more || column == null) {
            return;
        }
        if (rowNumber == 0) {
            refresh = true;
        }
        // Resets RequestManager's retryCount before each page request.
        RequestManager.getInstance().retryCount = 0;
        final RequestCallback<String> pageCallback = new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                showPage(result, rowNumber, recLastId, adLastId);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    // The refresh state is stopped with the second argument false, just as when a
                    // page comes back empty.
                    view.showError(error);
                    view.setRefreshState(false, false);
                }
            }
        };
        if (isRecommend) {
            loadRecommendPage(lastFileId, rowNumber, recLastId, adLastId, pageCallback);
        } else {
            // requestArticles receives recLastId as its first argument for a plain column too.
            pageCalls = RequestManager.getInstance().requestArticles(recLastId, String.valueOf(column.columnId), lastFileId, rowNumber, pageCallback);
        }
    }

    private void loadRecommendPage(final int lastFileId, final int rowNumber, final int recLastId, final int adLastId,
                                   final RequestCallback<String> callback) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                // A non-empty clientId or userId given at construction replaces the header's
                // deviceID or uid.
                String deviceID = StringUtils.isEmpty(clientId) ? headers.get("deviceID") : clientId;
                String uid = StringUtils.isEmpty(userId) ? headers.get("uid") : userId;
                try {
                    // The signed text joins tenant, nonce, timeStamp, version, appVersion, column
                    // id, lastFileId, rowNumber, deviceID and source in this order, with no
                    // separator. The same header values then go into the URL and the request
                    // headers, so the nonce and timestamp that are signed are the ones sent.
                    String sign = CryptoUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + column.columnId + lastFileId + rowNumber
                            + deviceID + headers.get("source"));
                    String url = ApiUrls.getRecArticlesUrl(recLastId, headers.get("sid"), column.columnId, lastFileId, rowNumber, deviceID,
                            context.getString(R.string.version), adLastId, uid, true, headers.get("source"), sign);
                    recCall = ServiceFactory.create(ApiService.class).getWithHeaders(url, headers.get("tenant"), appToken,
                            headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
                    recCall.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // An HTTP error or an empty body is reported as onFail(""), so the
                            // view shows an empty error text.
                            if (response.isSuccessful() && response.body() != null) {
                                callback.onSuccess(response.body());
                            } else {
                                callback.onFail("");
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            callback.onFail("");
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure is reported the same way, as an empty error.
                    callback.onFail("");
                }
            }

            @Override
            public void onFail(String error) {
                // A token failure passes the token request's own error through.
                callback.onFail(error);
            }
        });
    }

    private void showPage(String result, int rowNumber, int recLastId, int adLastId) {
        // After detachView the reply is dropped.
        if (view == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        int articleCount = 0;
        String articles = null;
        try {
            JSONObject json = new JSONObject(result);
            // Only an explicit success false stops here; a reply without a success field is
            // treated as a page.
            if (json.has("success") && !json.optBoolean("success")) {
                view.hideLoading();
                view.showError(json.optString("msg"));
                return;
            }
            // closeApp does not stop processing, so the page is still shown.
            if ("1".equals(json.optString("closeApp"))) {
                view.showCloseApp();
            }
            JSONArray list = json.optJSONArray("list");
            // Without a list, the map gets no article keys and articleCount stays 0, so
            // showPageState tells the view there is no more.
            if (list != null) {
                articles = list.toString();
                articleCount = list.length();
                map.put("version", "0");
                // hasMore is true for any non-empty page; an empty list ends paging.
                map.put("hasMore", articleCount > 0);
                map.put("articles", articles);
                map.put("rownum", rowNumber);
            }
            if (json.has("adv")) {
                map.put("adv", json.getString("adv"));
            }
            if (json.has("notice")) {
                map.put("notice", json.getString("notice"));
            }
            // Cursors from the server replace the request's cursors, and missing keys keep the old
            // ones.
            recLastId = json.optInt("recLastID", recLastId);
            adLastId = json.optInt("adLastID", adLastId);
        } catch (Exception e) {
            // A parse error is only logged. The rest still runs, so the view's loading is hidden
            // and its page state updated with whatever the map holds.
            Logger.e("ColumnDataLoader", "bad articles reply: " + e.getMessage());
        }
        ArrayList<HashMap<String, String>> articleList = ArticleListBuilder.buildArticleList(map, topCount);
        int lastFileId = 0;
        // Scans from the bottom for the last row whose fileID parses as an int. For example,
        // fileIDs "101", "102", "ad" give 102; if no row parses, the cursor is 0.
        for (int i = articleList.size() - 1; i >= 0; i--) {
            HashMap<String, String> row = articleList.get(i);
            if (row != null && row.containsKey("fileID")) {
                try {
                    lastFileId = Integer.parseInt(row.get("fileID"));
                    break;
                } catch (NumberFormatException notAnArticle) {
                    // an ad or notice row: look further up
                }
            }
        }
        view.hideLoading();
        // The first page after a refresh replaces the list and clears the flag, so later pages
        // append through getNextData.
        if (refresh) {
            refresh = false;
            // Only recommend first pages that hold articles are stored.
            if (isRecommend && articles != null && articleCount > 0) {
                new ArticleCacheDb(context).addPage(articles);
            }
            String keyword = column.keyword;
            // Read counts are hidden when showColRead is "1" or the keyword is JSON with
            // hideReadCount 1, for example {"hideReadCount":1}. Publish times are shown unless
            // showColPubTime is "1".
            boolean hideReadCount = "1".equals(column.showColRead);
            try {
                hideReadCount = hideReadCount || (!StringUtils.isEmpty(keyword) && new JSONObject(keyword).optInt("hideReadCount") == 1);
            } catch (Exception notJson) {
                // a plain keyword: the column's own setting stands
            }
            view.showNextPage(articleList, true, !hideReadCount, !"1".equals(column.showColPubTime));
        } else {
            view.getNextData(articleList);
        }
        // The next cursor counts every article so far: 20 already listed plus 20 new gives 40.
        view.showPageState(articleCount > 0, lastFileId, rowNumber + articleCount, recLastId, adLastId);
        view.setRefreshState(false, articleCount > 0);
    }

    public void detachView() {
        // The view is cleared first, so any reply that still arrives after the cancels finds no
        // view and is ignored.
        view = null;
        if (pageCalls != null && pageCalls.length > 0 && pageCalls[0] != null) {
            pageCalls[0].cancel();
        }
        if (recCall != null) {
            recCall.cancel();
        }
    }
}
