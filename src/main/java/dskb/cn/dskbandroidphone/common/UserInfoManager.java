/*
 * Sends user-behaviour score commits and fetches the user's base profile, turning both replies
 * into EventBus posts. commitUserBehavior asks RequestManager for an app token.
 * ScoreCommitCallback signs header fields plus id and uType with it and posts to the score
 * endpoint. ScoreResponseCallback reads the reply and, when the failure message mentions appToken,
 * clears the cached token and restarts the chain. A success with a positive score shows a toast,
 * posts the earned score, flags the score mall for refresh and calls fetchUserBaseInfo. That
 * method updates profile and audit state on ReaderApplication, then posts a UserScoresEvent, or an
 * AccountEvent with a null account.
 */
package dskb.cn.dskbandroidphone.common;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.memberCenter.beans.AccountBaseInfo;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class UserInfoManager {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile UserInfoManager instance;
    /**
     * Package-private so ScoreResponseCallback can write the score mall refresh flag through the
     * manager.
     */
    CacheManager cache;

    private UserInfoManager() {
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    /**
     * The unlocked check skips locking once the instance exists. The locked recheck stops two
     * threads that both saw null from building two managers. The lock object is EventModel.class,
     * so this monitor is shared with any other code that locks on that class.
     */
    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (EventModel.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * The map keys are what the server reads. HashMap keeps no key order.
     */
    final HashMap buildParams(String sid, String id, String uid, String uType, String deviceID, String source, String mySign) {
        HashMap map = new HashMap();
        map.put("sid", sid);
        map.put("id", id);
        map.put("uid", uid);
        map.put("uType", uType);
        map.put("source", source);
        map.put("deviceID", deviceID);
        // mySign arrives null here when signing threw in ScoreCommitCallback.
        map.put("sign", mySign);
        return map;
    }

    /**
     * Inner callback that holds the id and uType from commitUserBehavior until RequestManager
     * hands over the app token, then sends the signed commit.
     */
    class ScoreCommitCallback implements RequestCallback<String> {
        final UserInfoManager manager;
        final String id;
        final String uType;

        ScoreCommitCallback(UserInfoManager manager, String id, String uType) {
            this.manager = manager;
            this.id = id;
            this.uType = uType;
        }

        public void onStart() {
        }

        /**
         * appToken is the value delivered by fetchAppToken. It is used both as the signing input and as
         * the extra argument to postWithHeaders.
         */
        public void onSuccess(String appToken) {
            // All header values come from this one map. The signature, the posted params and the
            // sent headers therefore use the same sid, uid, nonce and timestamp.
            HashMap<String, String> commonHeaders = ApiUrls.getCommonHeaders();
            String mySign = null;
            try {
                // Signing input order is tenant, nonce, timeStamp, version, appVersion, then id
                // and uType, then uid, deviceID and source, joined with no separator. With id "12"
                // and uType "3" the middle reads "<appVersion>123<uid>". A key missing from the
                // map contributes the text "null".
                mySign = CryptoUtil.sign(appToken, commonHeaders.get("tenant") + commonHeaders.get("nonce") + commonHeaders.get("timeStamp") + commonHeaders.get("version") + commonHeaders.get("appVersion") + this.id + this.uType + commonHeaders.get("uid") + commonHeaders.get("deviceID") + commonHeaders.get("source"));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            // If signing threw, mySign is still null and the request is sent with a null sign.
            RequestManager.getInstance().postWithHeaders(ApiUrls.scoreEventUrl(), manager.buildParams(commonHeaders.get("sid"), this.id, commonHeaders.get("uid"), this.uType, commonHeaders.get("deviceID"), commonHeaders.get("source"), mySign), commonHeaders, appToken, new ScoreResponseCallback(this, commonHeaders));
        }

        /**
         * A failed token fetch is only logged; no event is posted and nothing is retried here.
         */
        public void onFail(String err) {
            Logger.d("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior2-onFail:" + err);

        }

        /**
         * headers is the same commonHeaders map used for the request, not the posted body. The uid
         * read later comes from the headers.
         */
        class ScoreResponseCallback implements RequestCallback<String> {
            /**
             * Back-reference used to reach the manager, id and uType when the commit is restarted
             * or the profile refreshed.
             */
            final ScoreCommitCallback commitCallback;
            final HashMap headers;

            ScoreResponseCallback(ScoreCommitCallback commitCallback, HashMap headers) {
                this.commitCallback = commitCallback;
                this.headers = headers;
            }

            public void onStart() {
            }

            public void onSuccess(String result) {

                Logger.d("-CommitJiFenUserBehavior-", "-CommitJiFenUserBehavior-onSuccess-" + result);
                // An empty reply is dropped after the log line above, with no event.
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject inObj = new JSONObject(result);
                        if (inObj.has("success")) {
                            boolean success = inObj.optBoolean("success");
                            if (!success) {
                                String msg = inObj.optString("msg", "");
                                // Each such reply starts a full new round from fetchAppToken with
                                // the original uType and id.
                                if (msg.contains("appToken")) {
                                    //清除appToken，重新获取
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");

                                    commitCallback.manager.commitUserBehavior(commitCallback.uType, commitCallback.id);
                                } else {
                                    // Other failures go to this callback's onFail, which only
                                    // logs.
                                    onFail(msg);
                                }
                            } else {
                                // The reply is parsed a second time into JiFenResponse; a null
                                // result or a false isSuccess does nothing.
                                JiFenResponse response = JiFenResponse.objectFromData(result);
                                if (response != null && response.isSuccess()) {
                                    // A success worth 0 points or fewer ends here with no toast,
                                    // event or profile refresh.
                                    if (response.getScore() > 0) {
                                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), response.getMsg());
                                        // Only scoreFromClick is set; score and inviteNum are 0
                                        // and the interaction entity is null.
                                        EventBus.getDefault().post(new EventMessages.UserScoresEvent(0, response.getScore(), 0, null));


                                        // uid comes from the request headers captured at send
                                        // time, not from the reply.
                                        commitCallback.manager.fetchUserBaseInfo((String) this.headers.get("uid"));
                                        //标记积分商城页面需要刷新
                                        commitCallback.manager.cache.put("score_mall_url_refresh", "1", 240);

                                    }
                                }
                            }
                        }else {
                            // A reply without a success key, or one that fails to parse, is
                            // treated as a failure with an empty message.
                            onFail("");
                        }
                    } catch (Exception e) {
                        Logger.d("JSON", "JSON:" + e.getMessage());
                        onFail("");
                    }

                }
            }

            public void onFail(String err) {
                Logger.d("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior1-onFail:" + err);

            }
        }
    }

    /**
     * userId is appended as the uid query value exactly as given, with no encoding.
     */
    private String buildUserInfoUrl(String userId) {
        String requestURL = ServerConfig.getInstance().getBaseUrl() + "/api/getUserBaseInfoDy?" + "uid=" + userId;
        return requestURL;
    }

    /**
     * Starts a commit by requesting an app token, and all later work happens in
     * ScoreCommitCallback. The lock is on this manager, and the restart from ScoreResponseCallback
     * enters this same method again.
     */
    public synchronized void commitUserBehavior(String uType, String id) {
        RequestManager.getInstance().fetchAppToken(new ScoreCommitCallback(this, id, uType));
    }


    /*
     * 获取用户基本信息
     * */
    public void fetchUserBaseInfo(String userId) {
        // Resets the shared RequestManager retryCount to 0 before each profile request, so the
        // count starts fresh for this call.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedRequest(buildUserInfoUrl(userId), userId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String err) {
                // Failure posts BoolStringAltEvent with false and the error text.
                EventBus.getDefault().post(new EventMessages.BoolStringAltEvent(false,err));

            }

            @Override
            public void onSuccess(String response) {
                AccountBaseInfo account = AccountBaseInfo.objectFromData(response);
                // A null parse result posts AccountEvent with a null account instead of a score
                // event.
                if (account != null) {
                    Logger.d(DataAnalysisManager.tag, DataAnalysisManager.tag + "-getUserBaseInfo-0-" + response);
                    // originName and originPic take the server's current values before any
                    // pending-review values overwrite the account below.
                    ReaderApplication.getInstace().originName = account.getNickName();
                    ReaderApplication.getInstace().originPic = account.getFaceUrl();
                    // With no pending reviews both auditing flags are cleared, while AuditingPic
                    // and AuditingName keep whatever they held before.
                    if (account.getAuditStatusList() == null || account.getAuditStatusList().size() <= 0) {
                        //没有待审核信息
                        ReaderApplication.getInstace().isAuditingName = false;
                        ReaderApplication.getInstace().isAuditingPic = false;
                    } else {
                        boolean isAuditingPic = false;
                        boolean isAuditingName = false;

                        // Type 1 entries carry a pending face URL and type 2 a pending nickname,
                        // and each replaces the account's own value, so the posted event shows the
                        // pending one. For a list of a type 1 entry with face A and a type 2 entry
                        // with name B, the event carries face A and name B, and both flags end
                        // true. If a type repeats, the last entry wins.
                        for (int i = 0; i < account.getAuditStatusList().size(); i++) {
                            if (account.getAuditStatusList().get(i).type == 1) {
                                ReaderApplication.getInstace().AuditingPic = account.getAuditStatusList().get(i).auditFaceUrl;
                                ReaderApplication.getInstace().isAuditingPic = true;
                                account.setFaceUrl(account.getAuditStatusList().get(i).auditFaceUrl);
                                isAuditingPic = true;
                            }
                            if (account.getAuditStatusList().get(i).type == 2) {
                                ReaderApplication.getInstace().AuditingName = account.getAuditStatusList().get(i).auditNickName;
                                ReaderApplication.getInstace().isAuditingName = true;
                                account.setNickName(account.getAuditStatusList().get(i).auditNickName);
                                isAuditingName = true;
                            }
                        }
                        // A list holding only one kind of entry clears the other kind's stored
                        // value to "" and its flag to false.
                        if (!isAuditingPic) {
                            ReaderApplication.getInstace().AuditingPic = "";
                            ReaderApplication.getInstace().isAuditingPic = false;
                            account.setFaceUrl(account.getFaceUrl());
                        }
                        if (!isAuditingName) {
                            ReaderApplication.getInstace().AuditingName = "";
                            ReaderApplication.getInstace().isAuditingName = false;
                            account.setNickName(account.getNickName());
                        }
                    }

                    // score holds the account total and scoreFromClick is 0, the reverse of the
                    // post in ScoreResponseCallback.
                    EventBus.getDefault().post(new EventMessages.UserScoresEvent(account.getScores(),
                            0, account.getInviteNum(),
                            account.getInteraction(), account.getNickName(), account.getAddress(), account.getFaceUrl()));
                } else {
                    EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                }

            }
        });
    }

    public int commitCount = 0;

}
