/*
 * Sends the follow form (sid, uid, topicID, type) to topicApi/followTopic with
 * RequestManager.postForm and reports back through FollowView. Success and failure both go to
 * followResult, so the view has to tell a reply from an error text by its content.
 */
package dskb.cn.dskbandroidphone.network.upload;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.callback.FollowView;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;

import java.util.HashMap;

/**
 * 关注（type 1）或取消关注（type 0）一个话题；结果原样交给界面，同时带回 type。
 */
public class FollowPresenter {
    private FollowView followView;

    public FollowPresenter(FollowView followView) {
        this.followView = followView;
    }

    public void followTopic(String uid, String topicId, final int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("uid", uid);
        params.put("topicID", topicId);
        params.put("type", String.valueOf(type));
        String url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "topicApi/followTopic";
        RequestManager.getInstance().postForm(url, params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (followView != null) {
                    followView.followResult(result, type);
                }
            }

            @Override
            public void onFail(String error) {
                if (followView != null) {
                    followView.followResult(error, type);
                }
            }
        });
    }

    /**
     * No request is kept, so nothing is cancelled. A reply that arrives later finds followView
     * null and is dropped.
     */
    public void detachView() {
        followView = null;
    }
}
