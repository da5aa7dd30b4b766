/*
 * Builds topicApi addresses with the sid from resources and sends them through
 * RequestManager.simpleGet. It checks each reply with successful() and passes the parsed object to
 * whichever callback the constructor set. One instance serves either a TopicDetailView (topic
 * detail and discussion pages) or a TopicDiscussContentCallback (one discussion). Calls meant for
 * the other side are still sent, but their results are dropped. detachView cancels the latest
 * request and drops both callbacks.
 */
package dskb.cn.dskbandroidphone.network.upload;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.callback.TopicDetailView;
import dskb.cn.dskbandroidphone.network.callback.TopicDiscussContentCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailDiscussListResponse;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailMainInfoResponse;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDiscussContentResponse;
import dskb.cn.dskbandroidphone.util.StringUtils;

import com.founder.common.util.Logger;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 话题与讨论：话题详情（主体信息和第一页讨论）、讨论分页列表、单条讨论详情。
 * The calls go to topicApi/ at the host root, like topicApi/insertDiscuss.
 */
public class DiscussPresenter {
    private TopicDetailView topicDetailView;
    private TopicDiscussContentCallback contentCallback;
    /**
     * Holds only the latest request, because each new load replaces it. detachView cancels that
     * one, and replies to older requests find the callbacks null.
     */
    private Call call;

    public DiscussPresenter(TopicDetailView topicDetailView) {
        this.topicDetailView = topicDetailView;
    }

    public DiscussPresenter(TopicDiscussContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    private static String topicApiUrl(String path) {
        return (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "topicApi/" + path
                + "?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
    }

    /**
     * 话题详情：回复同时带话题主体信息和第一页讨论（list）。
     */
    public void loadTopicDetail(String topicId, String uid, String pageNum) {
        if (topicDetailView != null) {
            topicDetailView.showLoading();
        }
        String url = topicApiUrl("getTopicDetail") + "&topicID=" + topicId + "&uid=" + uid + "&pageNum=" + pageNum;
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (topicDetailView == null) {
                    return;
                }
                // Loading is hidden before parsing, so the indicator goes away even when the reply
                // is a failure.
                topicDetailView.hideLoading();
                // A failed reply still reaches the view, as null main info.
                TopicDetailMainInfoResponse mainInfo = successful(result) ? TopicDetailMainInfoResponse.objectFromData(result) : null;
                topicDetailView.setTopicDetailBaseInfo(mainInfo);
                // The same reply text is parsed again for the discussion list, but only when the
                // main info was read. A null list is not passed on.
                TopicDetailDiscussListResponse discussList = mainInfo == null ? null : TopicDetailDiscussListResponse.objectFromData(result);
                if (discussList != null) {
                    topicDetailView.setTopicDetailDiscussListData(discussList);
                }
            }

            @Override
            public void onFail(String error) {
                Logger.debug("DiscussPresenter", "loadTopicDetail fail: " + error);
                if (topicDetailView != null) {
                    topicDetailView.hideLoading();
                    topicDetailView.showError(error);
                }
            }
        });
    }

    /**
     * 讨论列表的一页。
     */
    public void loadDiscussList(String topicId, String uid, String pageNum) {
        String url = topicApiUrl("getDiscussList") + "&topicID=" + topicId + "&uid=" + uid + "&pageNum=" + pageNum;
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (topicDetailView == null) {
                    return;
                }
                // Unlike loadTopicDetail, a failed reply goes to showError as the raw reply text.
                TopicDetailDiscussListResponse discussList = successful(result) ? TopicDetailDiscussListResponse.objectFromData(result) : null;
                if (discussList != null) {
                    topicDetailView.setTopicDetailDiscussListData(discussList);
                } else {
                    topicDetailView.showError(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (topicDetailView != null) {
                    topicDetailView.showError(error);
                }
            }
        });
    }

    /**
     * 单条讨论的详情；失败时交给界面 null。
     */
    public void requestDetail(String discussId) {
        String url = topicApiUrl("getDiscussDetail") + "&discussID=" + discussId;
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (contentCallback != null) {
                    // Both a failed reply and onFail hand the callback null, so it cannot tell the
                    // two apart.
                    contentCallback.setTopicDiscussContent(successful(result) ? TopicDiscussContentResponse.objectFromData(result) : null);
                }
            }

            @Override
            public void onFail(String error) {
                if (contentCallback != null) {
                    contentCallback.setTopicDiscussContent(null);
                }
            }
        });
    }

    /**
     * A reply that is not JSON, or says success false, is a failure.
     */
    static boolean successful(String result) {
        // Examples: "" gives false, "abc" gives false, "{}" gives true, {"success":false} gives
        // false, and a JSON array gives false because JSONObject rejects it.
        if (StringUtils.isEmpty(result)) {
            return false;
        }
        try {
            return new JSONObject(result).optBoolean("success", true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A second call does nothing more to the request, since call is set to null here.
     */
    public void detachView() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        topicDetailView = null;
        contentCallback = null;
    }
}
