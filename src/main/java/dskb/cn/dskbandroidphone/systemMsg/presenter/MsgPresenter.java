/*
 * Fetches one system message and marks it read, both through signedGet. signedGet gets an app
 * token, signs the common headers together with the message id and type, builds the URL from a
 * SignedUrl, and sends a GET carrying the headers. loadDetail hands the parsed message to the view
 * and then calls checkState, ignoring its outcome. Failures of the token fetch, the signing or the
 * request reach the caller's onFail. cancelRequests only detaches the view, so requests already
 * sent still complete.
 */
package dskb.cn.dskbandroidphone.systemMsg.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.activites.bean.MsgListBean;
import dskb.cn.dskbandroidphone.activites.view.MessageDetailView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 一条系统消息：取详情，并把它标为已读。
 */
public class MsgPresenter {
    private MessageDetailView view;

    public MsgPresenter(Context context, MessageDetailView view, ReaderApplication readApp) {
        this.view = view;
    }

    /**
     * Lets each request build its own URL once the headers and sign exist, since both are only
     * known inside the token callback.
     */
    private interface SignedUrl {
        String build(HashMap<String, String> headers, String sign);
    }

    /**
     * signValues is the request-specific part of the signed string, placed between appVersion and
     * deviceID. For msgId "7" and msgType "1" it is "71".
     */
    private void signedGet(final String signValues, final SignedUrl signedUrl, final RequestCallback<String> callback) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                try {
                    // Unlike the list request, this signed string has no uid. Values are joined
                    // without separators.
                    String sign = CryptoUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + signValues + headers.get("deviceID") + headers.get("source"));
                    RequestManager.getInstance().getWithHeaders(signedUrl.build(headers, sign), headers, appToken, callback);
                } catch (Exception e) {
                    // Any exception while signing or sending is reported to the callback as a
                    // failure carrying its message.
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
            }
        });
    }

    /**
     * 标为已读；成功时 callback 收到 "true"。
     */
    public void checkState(final String msgId, final String msgType, final RequestCallback<String> callback) {
        signedGet(msgId + msgType, new SignedUrl() {
            @Override
            public String build(HashMap<String, String> headers, String sign) {
                return ApiUrls.readAppSysMsgUrl(headers.get("sid"), headers.get("uid"), msgId, headers.get("deviceID"), headers.get("source"), msgType, sign);
            }
        }, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // success stays false when the reply is not JSON or lacks the field.
                boolean success = false;
                try {
                    success = new JSONObject(result).optBoolean("success");
                } catch (Exception e) {
                }
                // A reply that parses but reports failure still reaches onSuccess, as "false".
                // onFail only carries token or request failures.
                callback.onSuccess(String.valueOf(success));
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
            }
        });
    }

    public void loadDetail(final String msgId, final String msgType) {
        // showLoading is matched by hideLoading on both the success and the failure path, but only
        // while a view is attached.
        if (view != null) {
            view.showLoading();
        }
        signedGet(msgId + msgType, new SignedUrl() {
            @Override
            public String build(HashMap<String, String> headers, String sign) {
                return ApiUrls.getAppSysMsgInfoUrl(headers.get("sid"), msgId, headers.get("deviceID"), headers.get("source"), msgType, sign);
            }
        }, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MsgListBean bean = null;
                try {
                    // If Gson cannot parse the reply, bean stays null and the view still receives
                    // getMsgDetails(null).
                    bean = new Gson().fromJson(result, MsgListBean.class);
                } catch (Exception e) {
                }
                if (view != null) {
                    view.hideLoading();
                    view.getMsgDetails(bean);
                }
                // The message is marked read only after its detail has arrived. This also runs
                // after cancelRequests, and the empty callback discards the result.
                checkState(msgId, msgType, new RequestCallback<String>() {
                });
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }

    public void cancelRequests() {
        // Only the view is dropped and no request is cancelled. Later callbacks find a null view
        // and skip UI work, while checkState may still be sent.
        view = null;
    }
}
