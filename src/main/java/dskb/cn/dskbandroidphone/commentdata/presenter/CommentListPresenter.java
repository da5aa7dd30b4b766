/*
 * Loads the hot and regular comment lists for one root item. Each load first asks RequestManager
 * for an app token. HotCommentsCallback or NormalCommentsCallback then builds a signed URL through
 * buildHotUrl or buildNormalUrl and keeps the Retrofit call in hotCall or normalCall, so cancel
 * can stop it. Those callbacks read and change the view, cache and retryCount fields directly.
 * Clearing view in cancel makes later responses skip view updates wherever they check view for
 * null.
 */
package dskb.cn.dskbandroidphone.commentdata.presenter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.comment.view.CommentListView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * @desc描述  评论列表请求
 */
public class CommentListPresenter implements BasePresenter {
    /**
     * Set to null by cancel; response callbacks test it before most view calls.
     */
    CommentListView view;
    Call hotCall;
    Call normalCall;
    /**
     * Holds the cached "login" JSON read by getAccount and the "app_token" entry that the response
     * callbacks remove when the server rejects the token.
     */
    public CacheManager cache;
    /**
     * Shared by the hot and regular retry paths; each appToken rejection increments it, and only
     * the regular path resets it to 0 once three retries are used.
     */
    public int retryCount = 0;

    public CommentListPresenter(CommentListView view) {
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.view = view;
    }

    /**
     * Returns null when no "login" string is cached or it is blank; otherwise
     * Account.objectFromData parses it.
     */
    public Account getAccount() {
        String result = cache.getAsString("login");
        if (result == null || result.trim().equals(""))
            return null;
        return Account.objectFromData(result);
    }

    /**
     * nonce, tenant and timeStamp come in as arguments rather than from the fresh header map
     * fetched here, so the sign matches the header values the callback sends with the same
     * request.
     */
    public String buildNormalUrl(int rootID, int sourceType, String lastFileID, int rowNumber, String nonce, String tenant, String timeStamp, String appToken) {
        Account account = getAccount();
        HashMap<String, String> headMap = ApiUrls.getCommonHeaders();
        // "-2" stands in the signature and query when no account is cached.
        String uid = "-2";
        if (account != null) {
            uid = account.getUid()+"";
        }

        //拼接签名
        String sign = null;
        // The signed string joins the values in a fixed order with no separators. If signing
        // throws, sign stays null and the URL carries "sign=null".
        try {
            sign = CryptoUtil.sign(appToken, tenant + nonce + timeStamp + headMap.get("version") + headMap.get("appVersion") + uid + rootID + sourceType + lastFileID + rowNumber + headMap.get("deviceID") + headMap.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // Example: with no login, rootID 5, sourceType 0, lastFileID "0" and rowNumber 0, the
        // query holds userID=-2&rootID=5&sourceType=0&lastFileID=0&rowNumber=0 after the sid
        // resource text.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getCommentsDy?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&userID=" + uid +
                "&rootID=" + rootID + "&sourceType=" + sourceType + "&lastFileID=" + lastFileID +
                "&rowNumber=" + rowNumber + "&deviceID=" + headMap.get("deviceID") +
                "&source=" + headMap.get("source") + "&sign=" + sign;
        return url;
    }

    /**
     * Unlike buildNormalUrl, appVersion comes from the appVersion string resource, and the
     * lastFileID and rowNumber slots are fixed at 0. They appear as "00" in the signed string and
     * as lastFileID=0&rowNumber=0 in the query.
     */
    public String buildHotUrl(String rootID, int sourceType, String nonce, String tenant, String timeStamp, String appToken) {
        Account account = getAccount();
        String appVersion = ReaderApplication.getInstace().getResources().getString(R.string.appVersion);
        String uid = "-2";
        if (account != null) {
            uid = account.getUid()+"";
        }
        HashMap<String, String> headMap = ApiUrls.getCommonHeaders();
        //拼接签名
        String sign = null;
        try {
            sign = CryptoUtil.sign(appToken, tenant + nonce + timeStamp + headMap.get("version") + appVersion + uid + rootID + sourceType + "00" + headMap.get("deviceID") + headMap.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getHotCommentsDy?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&userID=" + uid +
                "&rootID=" + rootID + "&sourceType=" + sourceType + "&lastFileID=" + 0 +
                "&rowNumber=" + 0 + "&deviceID=" + headMap.get("deviceID") +
                "&source=" + headMap.get("source") + "&sign=" + sign;
        return url;
    }


    /**
     * Nothing is sent until the token arrives; HotCommentsResponseCallback also calls this again
     * to retry after a token rejection.
     */
    public void loadHotComments(String rootId, int sourceType) {
        RequestManager.getInstance().fetchAppToken(new HotCommentsCallback(this, rootId, sourceType));
    }

    /**
     * rootId must be numeric, because NormalCommentsCallback passes it through Integer.parseInt
     * before building the URL.
     */
    public void loadNormalComments(String rootId, int sourceType, String lastFileID, int rowNumber) {
        RequestManager.getInstance().fetchAppToken(new NormalCommentsCallback(this, rootId, sourceType, lastFileID, rowNumber));
    }

    /**
     * view is cleared before the calls are cancelled. Retrofit reports a cancelled call through
     * onFailure, and those failure handlers then skip the view because it is null.
     */
    public void cancel() {
        if (view != null) {
            view = null;
        }
        if (hotCall != null) {
            hotCall.cancel();
        }
        if (normalCall != null) {
            normalCall.cancel();
        }
    }

    @Override
    public void onDestroy() {

    }
}
