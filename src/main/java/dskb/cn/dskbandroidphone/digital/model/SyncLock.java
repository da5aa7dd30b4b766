/*
 * Sends the e-paper requests and turns each text reply into a typed result for the caller. Every
 * load builds its address with url, adds URL-encoded parameters, calls RequestManager.simpleGet
 * and parses the reply. A parsed reply with the expected list goes to onSuccess, anything else to
 * onFail. Only the paper list is kept, and it changes only on a successful loadPapers.
 */
package dskb.cn.dskbandroidphone.digital.model;

import java.net.URLEncoder;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.epaper.bean.EPaperLayoutResponse;
import dskb.cn.dskbandroidphone.digital.epaperhistory.bean.EPaperResponse;
import dskb.cn.dskbandroidphone.digital.epaperhistory.bean.PerEpaperResponse;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * The e-paper's data: the papers (kept once loaded, so every e-paper screen starts from them),
 * the dates of one paper's issues, and the pages of one issue. The account code also locks on this
 * class.
 */
public class SyncLock {

    /**
     * volatile, so a thread that passes the unlocked null check in getInstance sees a fully built
     * object.
     */
    private static volatile SyncLock instance;
    /**
     * Written on whatever thread the request callback runs on and read from the UI; volatile makes
     * the new list visible to other threads.
     */
    private volatile EPaperResponse papers;

    private SyncLock() {
    }

    public static SyncLock getInstance() {
        // Checked once without the lock for the common case and again inside it, so two first
        // callers cannot build two instances.
        if (instance == null) {
            synchronized (SyncLock.class) {
                if (instance == null) {
                    instance = new SyncLock();
                }
            }
        }
        return instance;
    }

    /**
     * The papers of the last successful loadPapers, or null.
     */
    public EPaperResponse getPapers() {
        return papers;
    }

    /**
     * Loads the papers and keeps them; callback gets them back with tag.
     */
    public void loadPapers(final RequestCallback<EPaperResponse> callback, final String tag) {
        RequestManager.getInstance().simpleGet(url("getPapers"), new RequestCallback<String>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String result) {
                EPaperResponse response = EPaperResponse.objectFromData(result);
                // A failed parse, or a reply without a papers list, leaves the kept list as it
                // was; onFail never receives null here.
                if (response == null || response.papers == null) {
                    callback.onFail(response != null ? response : new EPaperResponse(), tag);
                    return;
                }
                papers = response;
                callback.onSuccess(response, tag);
            }

            @Override
            public void onFail(String error) {
                // Network errors also give an empty EPaperResponse and never null.
                callback.onFail(new EPaperResponse(), tag);
            }
        });
    }

    /**
     * Loads the dates on which paperId came out, newest first.
     */
    public void loadPaperDates(String paperId, final RequestCallback<PerEpaperResponse> callback) {
        RequestManager.getInstance().simpleGet(url("getPaperDates") + "&id=" + encode(paperId), new RequestCallback<String>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String result) {
                PerEpaperResponse response = PerEpaperResponse.objectFromData(result);
                // An empty date list counts as failure, so onSuccess always gets at least one
                // date.
                if (response == null || response.dates == null || response.dates.isEmpty()) {
                    callback.onFail(response);
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(String error) {
                // Unlike loadPapers, failures here and in loadLayouts may pass null.
                callback.onFail(null);
            }
        });
    }

    /**
     * Loads the pages of paperId's issue of date; an empty date means its latest issue.
     */
    public void loadLayouts(String paperId, String date, final RequestCallback<EPaperLayoutResponse> callback) {
        // A null date is sent as an empty one, so the request always carries a date parameter.
        String params = "&id=" + encode(paperId) + "&date=" + encode(date == null ? "" : date);
        RequestManager.getInstance().simpleGet(url("getPaperLayouts") + params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String result) {
                EPaperLayoutResponse response = EPaperLayoutResponse.objectFromData(result);
                // Only a missing layouts list fails; an empty one is passed on as success.
                if (response == null || response.layouts == null) {
                    callback.onFail(response);
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(String error) {
                callback.onFail(null);
            }
        });
    }

    private static String url(String method) {
        // The sid string sits right after "?", so every parameter added later must start with "&",
        // as in url("getPapers") + "&id=7".
        return ServerConfig.getInstance().getBaseUrl() + "/api/" + method + "?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            // On any encoding error the raw value is used unchanged.
            return value;
        }
    }
}
