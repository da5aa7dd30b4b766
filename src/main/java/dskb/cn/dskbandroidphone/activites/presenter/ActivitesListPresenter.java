/*
 * Fetches pages of the user's activities and hands them to an ActivityListView. Each load first
 * obtains an app token, signs the request fields with it, builds the URL for the list type and
 * sends the request. The parsed list goes to deliver, which advances the paging cursor and chooses
 * getNewData or getNextData. Every failure along the way (token, signing, network or parsing)
 * delivers an empty list, so the loading state always ends.
 */
package dskb.cn.dskbandroidphone.activites.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesListBean;
import dskb.cn.dskbandroidphone.activites.view.ActivityListView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.model.NewsListRepository;
import dskb.cn.dskbandroidphone.network.request.RequestManager;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的活动：listType 1 为我报名的活动（activity/getActiveList，mine=1），0 为我收藏的（activity/getCollectList）。
 * lastFileId and loadedCount are the paging cursor; the caller zeroes them before a refresh.
 */
public class ActivitesListPresenter {
    /**
     * Set to null by detachView, after which deliver does nothing, so late responses cannot reach
     * a view that is gone.
     */
    private ActivityListView view;
    private final int attId;
    private int listType;
    public int lastFileId = 0;
    public int loadedCount = 0;
    private Call call;

    public ActivitesListPresenter(Context context, ActivityListView view, int attId, ReaderApplication readApp) {
        this.view = view;
        this.attId = attId;
    }

    public void loadFirstData(int listType) {
        // Stored for load, which reads it when building the URL; until loadFirstData runs,
        // listType stays 0 and the collect list is used.
        this.listType = listType;
        if (view != null) {
            view.showLoading();
        }
        // First page: fileId 0 and, since it is fresh, rowNumber 0.
        load(0, true);
    }

    public void refreshData() {
        // Uses the stored lastFileId with rowNumber 0; the result replaces the list through
        // getNewData.
        load(lastFileId, true);
    }

    public void loadMoreData(int lastFileId, int itemCount) {
        // The caller's cursor overwrites the stored one before the request, so rowNumber becomes
        // itemCount.
        this.lastFileId = lastFileId;
        this.loadedCount = itemCount;
        load(lastFileId, false);
    }

    private void load(final int fileId, final boolean fresh) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                // rowNumber is how many rows the list already holds
                int rowNumber = fresh ? 0 : loadedCount;
                try {
                    // The signed text is the header values with rowNumber and fileId in a fixed
                    // order; changing the order or any value changes the signature.
                    String sign = CryptoUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + rowNumber + fileId + headers.get("deviceID") + headers.get("source"));
                    // Type 1 also filters by attId; any other type uses the collect URL, which
                    // takes no attId.
                    String url = listType == 1
                            ? ApiUrls.getActiveListUrl(headers.get("sid"), rowNumber, 1, headers.get("uid"), attId, fileId, headers.get("deviceID"), headers.get("source"), sign)
                            : ApiUrls.getCollectListUrl(headers.get("sid"), rowNumber, fileId, headers.get("uid"), headers.get("deviceID"), headers.get("source"), sign);
                    call = NewsListRepository.getInstance().getNewsList(url, headers, appToken);
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            ArrayList<ActivitesListBean> list = new ArrayList<>();
                            try {
                                // A missing body or non-JSON text throws and is caught, so the
                                // page is just empty; success false also gives an empty page.
                                JSONObject json = new JSONObject(response.body().toString());
                                if (json.optBoolean("success")) {
                                    list = ActivitesListBean.arrayListFromData(json.optString("list"));
                                }
                            } catch (Exception e) {
                                list = new ArrayList<>();
                            }
                            deliver(list, fresh);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            deliver(new ArrayList<ActivitesListBean>(), fresh);
                        }
                    });
                } catch (GeneralSecurityException e) {
                    deliver(new ArrayList<ActivitesListBean>(), fresh);
                }
            }

            @Override
            public void onFail(String error) {
                deliver(new ArrayList<ActivitesListBean>(), fresh);
            }
        });
    }

    private void deliver(ArrayList<ActivitesListBean> list, boolean fresh) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // The cursor advances for fresh and next pages alike: 20 loaded plus a 10-item page whose
        // last fileID is 345 gives loadedCount 30 and lastFileId 345. An empty page leaves
        // lastFileId as it was.
        loadedCount += list.size();
        if (!list.isEmpty()) {
            lastFileId = list.get(list.size() - 1).getFileID();
        }
        if (fresh) {
            view.getNewData(list);
        } else {
            view.getNextData(list);
        }
    }

    public void detachView() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        view = null;
    }
}
