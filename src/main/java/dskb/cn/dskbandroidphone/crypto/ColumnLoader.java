/*
 * Requests the WeChat message list and posts subscriptions through RequestManager, then parses or
 * forwards each reply to the view the constructor was given. Each instance serves one view: the
 * list constructor leaves subscribeView null and the subscribe constructor leaves activityView
 * null, so results of the other method are dropped. The latest request is kept in call. detachView
 * clears both views before cancelling it, so a reply that still arrives finds no view to reach.
 */
package dskb.cn.dskbandroidphone.crypto;

import android.content.Context;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.callback.WxSubscribeCallback;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.model.HomeWxResponse;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The home screen's WeChat account messages: loads the message list (getWxMsgList) for the home
 * screen, and sends a user's subscription to a message (sendWxSubMsg) for its page.
 */
public class ColumnLoader {

    private final Context context;
    private WxActivityCallback activityView;
    private WxSubscribeCallback subscribeView;
    /**
     * Holds only the most recent request; a second call to either method replaces it, and
     * detachView cancels just that one.
     */
    private Call call;

    public ColumnLoader(Context context, WxActivityCallback view) {
        this.context = context;
        this.activityView = view;
    }

    public ColumnLoader(Context context, WxSubscribeCallback view) {
        this.context = context;
        this.subscribeView = view;
    }

    /** view.getWxActivityData gets the message list, or null when it can't be had. */
    public void loadColumns() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // Without a signed-in account the uid sent is 0; the sid comes from the post_sid string
        // resource.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getWxMsgList?sid="
                + context.getResources().getString(R.string.post_sid) + "&uid=" + (account != null ? account.getUid() : 0);
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HomeWxResponse response = null;
                try {
                    // A malformed reply becomes null rather than an exception, so the view sees
                    // the same null as on a failed request.
                    response = new Gson().fromJson(result, HomeWxResponse.class);
                } catch (Exception e) {
                    response = null;
                }
                if (activityView != null) {
                    activityView.getWxActivityData(response);
                }
            }

            @Override
            public void onFail(String error) {
                if (activityView != null) {
                    activityView.getWxActivityData(null);
                }
            }
        });
    }

    /** Posts params; view.sendWxSubMsgResult gets the reply, or "" when it failed. */
    public void sendWxSubMsg(HashMap<String, String> params) {
        call = RequestManager.getInstance().postForm(ServerConfig.getInstance().getBaseUrl() + "/api/sendWxSubMsg", params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (subscribeView != null) {
                    subscribeView.sendWxSubMsgResult(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (subscribeView != null) {
                    // Failure is reported as an empty string, so the view must treat "" as a
                    // failure, not as a reply.
                    subscribeView.sendWxSubMsgResult("");
                }
            }
        });
    }

    public void detachView() {
        activityView = null;
        subscribeView = null;
        if (call != null) {
            call.cancel();
        }
    }
}
