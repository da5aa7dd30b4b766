/*
 * Posts comment submissions and deletions with signed form parameters. Both methods wait for an
 * app token from RequestManager. They then add deviceID and source from the common headers to the
 * caller's map, store a sign computed over header and form values, and post to getSubmitUrl or
 * getDeleteUrl through a newly created ApiService. Submission results go straight to the
 * CommentView. Deletion results are posted as sticky CommentDeleteMsg events on EventBus, so a
 * subscriber that registers later still receives the latest one.
 */
package dskb.cn.dskbandroidphone.commentdata.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.comment.bean.CommentDeleteMsg;
import dskb.cn.dskbandroidphone.comment.view.CommentView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * @desc描述 评论提交与删除请求
 */
public class CommentSubmitPresenter implements BasePresenter {

    /**
     * Receives submission results only; deleteComment reports through EventBus instead.
     */
    private CommentView view;

    private ApiService api;
    /**
     * Last msg parsed from a server reply. The delete failure paths reuse it, so a network failure
     * can carry the text of an earlier reply, or null if none has arrived yet.
     */
    String message;
    /**
     * Holds only the most recent post; each new request overwrites it.
     */
    Call call;
    private Context context;

    public CommentSubmitPresenter(Context context, CommentView view) {
        this.view = view;
        this.context = context;
    }

    public CommentSubmitPresenter(CommentView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * params must contain userID and commentID, which are signed. The map is changed in place:
     * deviceID, source and sign are added. If the token fetch fails, onFail below is empty and no
     * event is posted.
     */
    public void deleteComment(final HashMap params) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String message) {

            }

            @Override
            public void onSuccess(String token) {
                // One header map supplies both the signed values and the request headers, so
                // tenant, nonce and timeStamp agree between the sign and the headers.
                HashMap<String, String> headMap = ApiUrls.getCommonHeadersWithAid("");
                try {
                    params.put("deviceID", headMap.get("deviceID"));
                    params.put("source", headMap.get("source"));

                    // Signed order: tenant, nonce, timeStamp, version, appVersion, userID,
                    // commentID, deviceID, source; a missing map value enters the string as
                    // "null".
                    String sign = CryptoUtil.sign(token, headMap.get("tenant") + headMap.get("nonce") + headMap.get("timeStamp") + headMap.get("version")
                            + headMap.get("appVersion") + params.get("userID")
                            + params.get("commentID") + headMap.get("deviceID") + headMap.get("source"));
                    params.put("sign", sign);
                    api = ServiceFactory.create(ApiService.class);
                    String url = getDeleteUrl();
                    call = api.post(url, params, headMap.get("tenant"), token, headMap.get("timeStamp"), headMap.get("nonce"), headMap.get("version"), headMap.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // -1 marks that no comment id could be read.
                            CommentDeleteMsg deleteMsg = new CommentDeleteMsg(message, -1, false);
                            EventBus.getDefault().postSticky(deleteMsg);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // An unsuccessful HTTP status posts no event at all.
                            if (response != null && response.isSuccessful()) {
                                String json = response.body().toString();
                                try {
                                    JSONObject object = new JSONObject(json);
                                    boolean success = object.getBoolean("success");
                                    message = object.optString("msg", "");
                                    // getBoolean and getString throw JSONException when their key
                                    // is missing, which sends control to the catch below with id
                                    // -1.
                                    String commentID = object.getString("commentID");
                                    // Both branches carry the parsed commentID; only the success
                                    // flag differs.
                                    if (success) {
                                        CommentDeleteMsg deleteMsg = new CommentDeleteMsg(message, Integer.parseInt(commentID), true);
                                        EventBus.getDefault().postSticky(deleteMsg);
                                    } else {
                                        CommentDeleteMsg deleteMsg = new CommentDeleteMsg(message, Integer.parseInt(commentID), false);
                                        EventBus.getDefault().postSticky(deleteMsg);
                                    }
                                } catch (JSONException e) {
                                    CommentDeleteMsg deleteMsg = new CommentDeleteMsg(message, -1, false);
                                    EventBus.getDefault().postSticky(deleteMsg);
                                }
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * receiveParams must hold topic, userName, userID, rootID, parentID, sourceType and
     * articleType, and topic and userName must be Strings for the casts. The map gains deviceID,
     * source and sign in place.
     */
    public void submitComment(final HashMap receiveParams) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String message) {

            }

            @Override
            public void onSuccess(String token) {
                HashMap<String, String> headMap = ApiUrls.getCommonHeadersWithAid("");
                try {
                    receiveParams.put("deviceID", headMap.get("deviceID"));
                    receiveParams.put("source", headMap.get("source"));

                    String topic = (String) receiveParams.get("topic");
                    // Only the signature uses this encoded form; the map still sends the raw name.
                    // Spaces become %20, and ~ ! ( ) ' * stay literal. Example: "a b(c)" encodes
                    // to "a+b%28c%29", then "a%20b%28c%29", then "a%20b(c)".
                    String userName = URLEncoder.encode((String) receiveParams.get("userName")).replaceAll("\\+", "%20").replaceAll("\\*", "%2A")
                            .replaceAll("%7E", "~").replaceAll("%21", "!").replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%2A", "*")
                            .replaceAll("%27", "'");
                    String mBean = headMap.get("tenant") + headMap.get("nonce") + headMap.get("timeStamp") + headMap.get("version") + receiveParams.get("userID")
                            + userName + receiveParams.get("rootID") + receiveParams.get("parentID") + receiveParams.get("sourceType")
                            + topic + receiveParams.get("articleType") + headMap.get("deviceID") + headMap.get("source");

                    // The sign covers, in order: tenant, nonce, timeStamp, version, appVersion,
                    // userID, encoded userName, rootID, parentID, sourceType, topic, articleType,
                    // deviceID, source.
                    String topic_ = CryptoUtil.sign(token, headMap.get("tenant") + headMap.get("nonce") + headMap.get("timeStamp")
                            + headMap.get("version") + headMap.get("appVersion") + receiveParams.get("userID")
                            + userName + receiveParams.get("rootID")
                            + receiveParams.get("parentID") + receiveParams.get("sourceType")
                            + topic + receiveParams.get("articleType") + headMap.get("deviceID") + headMap.get("source"));

                    receiveParams.put("sign", topic_);
                    api = ServiceFactory.create(ApiService.class);
                    String submitUrl = getSubmitUrl();
                    call = api.post(submitUrl, receiveParams, headMap.get("tenant"), token, headMap.get("timeStamp"), headMap.get("nonce"), headMap.get("version"), headMap.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {

                            // A network failure reports an empty message, false and -1, then ends
                            // the loading state.
                            view.isCommitCommentSucess("", false, -1);
                            view.hideLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) {

                            if (response != null && response.isSuccessful()) {
                                String json = response.body().toString();
                                try {
                                    JSONObject object = new JSONObject(json);
                                    boolean success = object.getBoolean("success");
                                    message = object.optString("msg", "");
                                    // A missing noAudit key throws, and the catch below then
                                    // reports failure with -1 instead.
                                    int noAudit = object.getInt("noAudit");
                                    view.isCommitCommentSucess(message, success, noAudit);
                                } catch (JSONException e) {
                                    view.isCommitCommentSucess(message, false, -1);
                                }
                                // Runs after either a parsed result or a parse error.
                                view.hideLoading();

                            } else {
                                // An unsuccessful HTTP status reports the same values as a network
                                // failure.
                                view.isCommitCommentSucess("", false, -1);
                                view.hideLoading();
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Both URLs end in "?" and are rebuilt from ServerConfig's base URL on every call, so a
     * changed base URL takes effect on the next request.
     */
    public String getSubmitUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/submitCommentDy?";
    }

    public String getDeleteUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/delMyCommentDy?";
    }
}
