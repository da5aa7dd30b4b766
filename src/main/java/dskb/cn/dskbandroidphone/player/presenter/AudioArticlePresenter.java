/*
 * Fetches an audio column page for one columnId and pushes it to an AudioColumnsView. Each request
 * first obtains an app token, signs the common header values together with the columnId, and then
 * issues the GET. The first page resets a cursor made of loadedCount and lastColumnId. Each later
 * page advances the cursor and asks for the sub-columns after it. detachView nulls the view, and
 * every callback checks for that before touching the screen.
 */
package dskb.cn.dskbandroidphone.player.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audiocolumn.view.AudioColumnsView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;

import java.util.HashMap;

/**
 * Loads an audio column page (audio/getAudios): the column with its top items and its
 * sub-columns, then further sub-columns page by page. The first page is kept in the cache and
 * shown from there when the network fails.
 */
public class AudioArticlePresenter {
    private Context context;
    private AudioColumnsView view;
    private String columnId;
    private int pageSize;
    private CacheManager cache;
    /**
     * The paging cursor, sent as rowNumber and lastFileId. Both are 0 for the first page.
     */
    private int loadedCount = 0;
    private int lastColumnId = 0;

    /**
     * pageSize is the number of items each sub-column brings.
     */
    public AudioArticlePresenter(Context context, AudioColumnsView view, String columnId, int pageSize, CacheManager cache) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
        this.pageSize = pageSize;
        this.cache = cache;
    }

    /**
     * One cache entry per column id, so different columns never overwrite each other's first page.
     */
    private String cacheKey() {
        return "audio_columns_" + columnId;
    }

    public void loadColumnsData() {
        load(0, 0, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                AudioColumnsBean bean = AudioColumnsBean.objectFromData(response);
                // Only a response that parses is cached. This happens before the view check, so a
                // response that arrives after detachView is still stored.
                if (bean != null && cache != null) {
                    cache.put(cacheKey(), response);
                }
                showFirstPage(bean);
            }

            @Override
            public void onFail(String error) {
                // On network failure the cached first page is shown, if one exists. With no cache,
                // the view gets showNetError followed by getColumnsData(null).
                String cached = cache != null ? cache.getAsString(cacheKey()) : null;
                if (cached != null) {
                    // A cached string that no longer parses reaches the view as null.
                    showFirstPage(AudioColumnsBean.objectFromData(cached));
                } else if (view != null) {
                    view.showNetError();
                    view.getColumnsData(null);
                }
            }
        });
    }

    private void showFirstPage(AudioColumnsBean bean) {
        if (view == null) {
            return;
        }
        // Reloading the first page restarts paging from zero, whatever pages were shown before.
        loadedCount = 0;
        lastColumnId = 0;
        if (bean != null) {
            remember(bean);
        }
        view.getColumnsData(bean);
    }

    /**
     * Advances the cursor by one page. For example, a first page with 10 sub-columns, the last of
     * id 345, makes the next request send lastFileId 345 and rowNumber 10, and a second page of 5
     * moves rowNumber to 15.
     */
    private void remember(AudioColumnsBean bean) {
        if (bean.getColumns() != null && !bean.getColumns().isEmpty()) {
            loadedCount += bean.getColumns().size();
            lastColumnId = bean.getColumns().get(bean.getColumns().size() - 1).columnID;
        }
    }

    /**
     * The sub-columns after those already shown; an empty list when there are no more.
     */
    public void loadNextData() {
        load(lastColumnId, loadedCount, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                AudioColumnsBean bean = AudioColumnsBean.objectFromData(response);
                if (view == null) {
                    return;
                }
                // A response that does not parse, or that has no columns, is treated as an empty
                // page. remember ignores a null or empty list, so the cursor stays put.
                if (bean == null || bean.getColumns() == null) {
                    bean = new AudioColumnsBean();
                }
                remember(bean);
                view.getNextData(bean.getColumns());
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    // A failed next page leaves the cursor unchanged, so calling loadNextData
                    // again asks for the same page.
                    view.getNextData(new AudioColumnsBean().getColumns());
                }
            }
        });
    }

    /**
     * The chain is to fetch a token, sign, build the URL and GET. A failure at any step goes to
     * the caller's onFail, so loadColumnsData's cache fallback also covers token and signing
     * failures.
     */
    private void load(final int lastFileId, final int rowNumber, final RequestCallback<String> callback) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                String sign;
                try {
                    // The signed text joins the header values and the columnId in this fixed
                    // order. Changing the order or the members changes the signature.
                    sign = CryptoUtil.sign(token, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + columnId + headers.get("deviceID")
                            + headers.get("source"));
                } catch (Exception e) {
                    callback.onFail(e.getMessage());
                    return;
                }
                // lastFileId and rowNumber come from the cursor, and pageSize is the number of
                // items each sub-column brings.
                String url = ApiUrls.getAudiosUrl(headers.get("sid"), columnId, pageSize, lastFileId, rowNumber,
                        headers.get("deviceID"), headers.get("source"), sign);
                RequestManager.getInstance().getWithHeaders(url, headers, token, callback);
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
            }
        });
    }

    /**
     * After this, responses still in flight are dropped before they reach the screen.
     */
    public void detachView() {
        view = null;
    }
}
