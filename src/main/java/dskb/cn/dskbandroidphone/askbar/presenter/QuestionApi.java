/*
 * Each method builds an askPlusApi URL from the sid string resource and the caller's ids, sends it
 * through RequestManager, and reports to AnswerCallback. The exception is commitQuestion, which
 * reports to the callback passed with it. The two GETs share the call field, so a newer GET
 * replaces an older one as the request detachView cancels; POSTs are never kept. After detachView,
 * replies for answerCallback are ignored, but commitQuestion's callback is still called.
 */
package dskb.cn.dskbandroidphone.askbar.presenter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.askbarPlus.bean.AskBarPlusMainInfoResponse;
import dskb.cn.dskbandroidphone.askbarPlus.bean.AskBarPlusQuestListResponse;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.callback.AnswerCallback;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 问答+详情的请求：详情（主体和第一页问题）、问题分页、关注与取消关注、提问。
 * The calls go to askPlusApi/ at the host root.
 */
public class QuestionApi {
    private AnswerCallback answerCallback;
    private Call call;

    public QuestionApi(AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    private static String askPlusUrl(String path) {
        // String.replace strips every "api/" from the base plus "/api/". When the base holds none
        // of its own, what remains is the base with a single trailing slash.
        return (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "askPlusApi/" + path;
    }

    private static String sid() {
        return ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
    }

    /**
     * 详情：回复带主体信息（model）和第一页问题（list）。
     */
    public void loadAskBarPlusData(String aid, String uid, String pageNum) {
        String url = askPlusUrl("getAskBarPlusDetail") + "?sid=" + sid() + "&aid=" + aid + "&uid=" + uid + "&pageNum=" + pageNum;
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives after detachView finds no callback and is dropped.
                if (answerCallback == null) {
                    return;
                }
                // The same reply text is parsed twice, once as the main info and once as the
                // question list, because it carries both. The main info is handed on even when its
                // parse gives null, while a null question list is skipped.
                AskBarPlusMainInfoResponse mainInfo = AskBarPlusMainInfoResponse.objectFromData(result);
                answerCallback.getAskBarPlusBaseInfo(mainInfo);
                AskBarPlusQuestListResponse questions = AskBarPlusQuestListResponse.objectFromData(result);
                if (questions != null) {
                    answerCallback.getAskBarPlusQuestionListData(questions);
                }
            }

            @Override
            public void onFail(String error) {
                if (answerCallback != null) {
                    answerCallback.showError(error);
                }
            }
        });
    }

    public void loadMoreQuestions(String aid, String uid, String pageNum) {
        String url = askPlusUrl("getAskBarPlusQuestionList") + "?sid=" + sid() + "&aid=" + aid + "&uid=" + uid + "&pageNum=" + pageNum;
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the question list is parsed here. A null parse is dropped without calling
                // showError, so the view hears nothing about that page.
                AskBarPlusQuestListResponse questions = AskBarPlusQuestListResponse.objectFromData(result);
                if (answerCallback != null && questions != null) {
                    answerCallback.getAskBarPlusQuestionListData(questions);
                }
            }

            @Override
            public void onFail(String error) {
                if (answerCallback != null) {
                    answerCallback.showError(error);
                }
            }
        });
    }

    /**
     * type 1 关注，0 取消关注；回复原样交给 followResult。
     */
    public void followAskBar(String uid, String aid, String authorId, final int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", sid());
        params.put("uid", uid);
        params.put("aid", aid);
        // Besides aid, the form carries the author's id as authorID.
        params.put("authorID", authorId);
        params.put("type", String.valueOf(type));
        RequestManager.getInstance().postForm(askPlusUrl("askBarPlusFollow"), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (answerCallback != null) {
                    // Both outcomes reach followResult with their text and the echoed type, so the
                    // receiver must tell success from failure by the text.
                    answerCallback.followResult(result, type);
                }
            }

            @Override
            public void onFail(String error) {
                if (answerCallback != null) {
                    answerCallback.followResult(error, type);
                }
            }
        });
    }

    /**
     * 提问：uid 为提问人，publishStatus 为问答的状态，aid 为问答 id。
     */
    public void commitQuestion(String content, String uid, String publishStatus, String aid, final RequestCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", sid());
        params.put("uid", uid);
        params.put("aid", aid);
        params.put("publishStatus", publishStatus);
        params.put("content", content);
        RequestManager.getInstance().postForm(askPlusUrl("submitAskBarPlusQuestion"), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty reply counts as a failure and is passed on as it is.
                if (StringUtils.isEmpty(result)) {
                    callback.onFail(result);
                    return;
                }
                try {
                    // The reply counts as a success only if it parses as a JSON object. The object
                    // is built just for this check and then thrown away, and the raw text is
                    // passed on.
                    new JSONObject(result);
                    callback.onSuccess(result);
                } catch (Exception e) {
                    callback.onFail(result);
                }
            }

            @Override
            public void onFail(String error) {
                // callback is called with no null check in every path, so callers must always pass
                // one.
                callback.onFail(error);
            }
        });
    }

    public void detachView() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        // Clearing answerCallback ends all later replies silently, including follow replies, but
        // not commitQuestion's own callback.
        answerCallback = null;
    }
}
