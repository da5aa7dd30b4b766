/*
 * Pages through one column's episodes with an app token and a signed request, and reports each
 * result to AudioColumnDetailView. refreshData asks for the first page with last id 0 and row 0.
 * loadMore continues from the file id of the last item and the count loaded so far, and both
 * values are updated in onPageLoaded. Every path ends in getNewData for the first page or
 * getNextData for a later one: success, a signing error or a network failure, with an empty list
 * on failure. After release, late callbacks return without touching the view.
 */
package dskb.cn.dskbandroidphone.audiomodule.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audiocolumn.view.AudioColumnDetailView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the episodes of one audio column (audio/getAudoList) page by page, in the order chosen:
 * sortOrder is sent as isAsc.
 */
public class AudioListPresenter {
    private static final int ROW_NUMBER_START = 0;
    private AudioColumnDetailView view;
    private int sortOrder;
    private String columnId;
    /**
     * These two fields are the cursor for the next page: the items received since the last first
     * page, and the file id of the last one. A failed page leaves both unchanged, so loadMore
     * repeats the same request.
     */
    private int loadedCount = 0;
    private int lastFileId = 0;
    private boolean released = false;

    public AudioListPresenter(Context context, AudioColumnDetailView view, int sortOrder, String columnId, ReaderApplication app) {
        this.view = view;
        this.sortOrder = sortOrder;
        this.columnId = columnId;
    }

    public void start() {
        refreshData(sortOrder);
    }

    /**
     * The first page again, in the given order.
     */
    public void refreshData(int sortOrder) {
        // The cursor is not cleared here; loadedCount is reset only when the first page arrives,
        // and lastFileId keeps its old value if that page is empty.
        this.sortOrder = sortOrder;
        load(0, ROW_NUMBER_START, true);
    }

    /**
     * The sortOrder given here replaces the stored one while the cursor stays, so changing it
     * between pages changes the order partway through the list.
     */
    public void loadMore(int sortOrder) {
        this.sortOrder = sortOrder;
        load(lastFileId, loadedCount, false);
    }

    private void load(final int lastId, final int rowNumber, final boolean firstPage) {
        // A token is fetched for every page, and the sign below is made with it.
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                String sign;
                try {
                    // The signed text is the header values and columnId joined with no separator
                    // in this fixed order; reordering them changes the sign.
                    sign = CryptoUtil.sign(token, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + columnId + headers.get("deviceID")
                            + headers.get("source"));
                } catch (Exception e) {
                    // A signing error is reported the same way as a network failure.
                    onPageFailed(firstPage);
                    return;
                }
                // sortOrder is read when the token arrives, not when load was called, so a refresh
                // made meanwhile can change it for an earlier request.
                String url = ApiUrls.getAudioListUrl(headers.get("sid"), columnId, sortOrder, lastId, rowNumber,
                        headers.get("deviceID"), headers.get("source"), sign);
                RequestManager.getInstance().getWithHeaders(url, headers, token, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        onPageLoaded(AudioColumnsBean.objectFromData(response), firstPage);
                    }

                    @Override
                    public void onFail(String error) {
                        onPageFailed(firstPage);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                onPageFailed(firstPage);
            }
        });
    }

    private void onPageLoaded(AudioColumnsBean page, boolean firstPage) {
        // Results that arrive after release are dropped.
        if (released || view == null) {
            return;
        }
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> items = new ArrayList<>();
        // A null reply or a null list counts as an empty page, so the view still gets its call.
        if (page != null && page.list != null) {
            items.addAll(page.list);
        }
        // The count is reset before it is added to: a first page of 20 gives loadedCount 20 and
        // the 20th item's file id; a next page of 20 gives 40.
        if (firstPage) {
            loadedCount = 0;
            if (page != null && page.getColumn() != null) {
                view.getColumnsDetailsData(page.getColumn());
            }
        }
        loadedCount += items.size();
        if (!items.isEmpty()) {
            // An empty page leaves lastFileId as it was.
            lastFileId = items.get(items.size() - 1).getFileID();
        }
        if (firstPage) {
            view.getNewData(items);
        } else {
            view.getNextData(items);
        }
    }

    private void onPageFailed(boolean firstPage) {
        if (released || view == null) {
            return;
        }
        // A first-page failure shows the error and then an empty list; a later-page failure only
        // delivers an empty list.
        if (firstPage) {
            view.showNetError();
            view.getNewData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
        } else {
            view.getNextData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
        }
    }

    public void release() {
        released = true;
        view = null;
    }
}
