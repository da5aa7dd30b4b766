/*
 * Loads system messages page by page. Each load fetches an app token, signs the common headers
 * plus the paging values with it, and sends a GET carrying those headers. Every outcome reaches
 * the view through deliver, which calls hideLoading: a parsed list, an unparsable reply, a failed
 * request, a failed token fetch or an exception while signing. The fresh flag chooses whether the
 * list replaces the shown one (getNewData) or extends it (getNextData). cancelRequests cancels the
 * latest call and drops the view, after which results are discarded.
 */
package dskb.cn.dskbandroidphone.systemMsg.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.activites.bean.MsgListBean;
import dskb.cn.dskbandroidphone.activites.view.MessageListView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 系统消息列表：refresh 取第一页（交给 getNewData），loadMore 从 lastFileID 往后取（交给 getNextData）。
 * rowNumber is how many messages the list shows already, 0 for the first page.
 */
public class MsgListPresenter {
    /**
     * Set to null by cancelRequests, and deliver checks it, so replies that arrive afterwards are
     * dropped.
     */
    private MessageListView view;
    /**
     * Holds only the latest request, because each load overwrites it.
     */
    private Call call;

    public MsgListPresenter(Context context, MessageListView view, ReaderApplication readApp) {
        this.view = view;
    }

    /**
     * Loads the first page without calling showLoading. reload does the same after showing the
     * loading state.
     */
    public void refresh() {
        load(0, 0, true);
    }

    public void reload() {
        if (view != null) {
            view.showLoading();
        }
        load(0, 0, true);
    }

    /**
     * itemCount becomes rowNumber in both the signed string and the URL.
     */
    public void loadMore(int lastFileId, int itemCount) {
        load(lastFileId, itemCount, false);
    }

    private void load(final int lastFileId, final int rowNumber, final boolean fresh) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                try {
                    // Header and paging values are joined in a fixed order with no separators, and
                    // the sign is computed over that string with appToken. For lastFileId 120 and
                    // rowNumber 20, the part after uid reads "12020".
                    String sign = CryptoUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + headers.get("uid") + lastFileId + rowNumber
                            + headers.get("deviceID") + headers.get("source"));
                    // The sign travels as a URL parameter next to the values it covers.
                    String url = ApiUrls.getAppSysMsgListUrl(headers.get("sid"), rowNumber, lastFileId, headers.get("uid"),
                            headers.get("deviceID"), headers.get("source"), sign);
                    // getWithHeaders returns an array, and its first element is kept so
                    // cancelRequests can cancel it.
                    call = RequestManager.getInstance().getWithHeaders(url, headers, appToken, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            ArrayList<MsgListBean> list = new ArrayList<>();
                            try {
                                // Any exception while reading or parsing the "list" field leaves
                                // an empty list, which is still delivered.
                                list = MsgListBean.arrayListFromData(new JSONObject(result).optString("list"));
                            } catch (Exception e) {
                                list = new ArrayList<>();
                            }
                            deliver(list, fresh);
                        }

                        @Override
                        public void onFail(String error) {
                            // A failed request still delivers an empty list, so the view leaves
                            // its loading state.
                            deliver(new ArrayList<MsgListBean>(), fresh);
                        }
                    })[0];
                } catch (Exception e) {
                    // Exceptions while signing or building the request also end in an empty
                    // delivery.
                    deliver(new ArrayList<MsgListBean>(), fresh);
                }
            }

            @Override
            public void onFail(String error) {
                deliver(new ArrayList<MsgListBean>(), fresh);
            }
        });
    }

    private void deliver(ArrayList<MsgListBean> list, boolean fresh) {
        if (view == null) {
            return;
        }
        // Runs for every delivery, whether the list is empty or not.
        view.hideLoading();
        if (fresh) {
            view.getNewData(list);
        } else {
            view.getNextData(list);
        }
    }

    public void cancelRequests() {
        if (call != null) {
            // Cancelling the call and clearing the view together means a reply already under way
            // finds no view and is ignored.
            call.cancel();
            call = null;
        }
        view = null;
    }
}
