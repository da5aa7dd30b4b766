/*
 * Builds request URLs and a shared header map for the app's server API. Each URL method joins its
 * arguments into a query string on one of two roots. One is BASE_URL, the configured server
 * address plus "/api/". The other is baseUrl(), the same address without that segment, which the
 * politics/, subscribe/ and activity/ paths and audio/columnStatEvent use. Callers pass in
 * signatures, device ids and source values, except in removeInteractionStatusUrl, which computes
 * its own sign. getCommonHeaders and getCommonHeadersWithAid build per-request headers from string
 * resources, a device id, the current account, a fresh nonce and a timestamp from getTimeStamp.
 */
package dskb.cn.dskbandroidphone.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.igexin.sdk.PushManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.util.TextTransform;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class ApiUrls {

    /**
     * Set once when the class is initialised, from the ServerConfig singleton. A base URL that
     * changes in ServerConfig afterwards is not seen by any method here until the process
     * restarts.
     */
    private static final String BASE_URL = ServerConfig.getInstance().getBaseUrl() + "/api/";

    // Host root without the trailing "api/" segment
    private static String baseUrl() {
        String baseUrl = BASE_URL;
        // String.replace removes every "api/" occurrence, not just the suffix. For a server
        // address X, BASE_URL is "X/api/" and the result is "X/", so endpoints built on it sit
        // beside "api/" rather than under it.
        baseUrl = baseUrl.replace("api/", "");
        return baseUrl;
    }


    /**
     * Like every builder in this class, values are appended as given, with no URL encoding.
     * Callers must pass values that are already valid inside a query string.
     */
    public static String getCatalogUrl(String sid, String deviceId, String source, String sign) {
        return baseUrl()+"politics/getCatalogList?sid=" + sid + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;
    }

    public static String getColumnsInfoUrl(String sid) {
        return baseUrl()+"politics/getColumnsInfo?sid=" + sid;

    }

    public static String getPoliticsInfoUrl(String sid, String aid, String deviceId, String source, String sign) {
        return baseUrl()+"politics/getPoliticsInfo?sid=" + sid + "&aid=" + aid + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;

    }

    /**
     * Uses the "/api/" root, while the other political endpoints use the host root; the two roots
     * are not interchangeable. The int cid is appended in decimal form.
     */
    public static String getPoliticalListDyUrl(String sid, int cid, String uid, String type) {
        return BASE_URL+"getPoliticalListDy?&sid=" + sid + "&cid=" + cid + "&uid=" + uid + "&type=" + type;

    }

    public static String getPoliticsSearchUrl() {
        return baseUrl()+"politics/search?";
    }

    public static String getPoliticalStatUrl(String sid, String aid) {
        return baseUrl()+"politics/getPoliticalStat?sid=" + sid + "&aid=" + aid;
    }

    public static String submitPoliticalUrl() {
        return baseUrl()+"politics/submitPolitical?";
    }

    /**
     * Returns one of two query shapes: a non-empty columnId selects the column form, which sends
     * columnID and drops replyType. An empty or null columnId selects the replyType form instead.
     * All other parameters are the same in both.
     */
    public static String getPoliticalListUrl(String columnId, String mine, String replyType, String sid, int lastFileId, int rowNumber, String deviceId, String source, String sign) {
        if (!StringUtils.isEmpty(columnId)) {
            return baseUrl()+"politics/getPoliticalList?sid=" + sid + "&columnID=" + columnId + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber + "&mine=" + mine + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;
        }
        return baseUrl()+"politics/getPoliticalList?" + "sid=" + sid + "&replyType=" + replyType + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber + "&mine=" + mine + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;

    }

    public static String getRecSubRankListUrl(String sid, int cid, String uid, String subRecType,
                                              String deviceId, String source, String sign) {
        return baseUrl()+"subscribe/getRecSubRankList?sid=" + sid +"&cid=" + cid + "&uid=" + uid + "&subRecType=" + subRecType +
                "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;

    }

    /**
     * Builds a new map on every call, because timeStamp and nonce must differ per request. Do not
     * cache the result and reuse it across requests.
     */
    public static HashMap<String, String> getCommonHeaders() {
        String userAgent = WebViewUtils.getUserAgent();
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        // tenant is the sid run twice through TextTransform.encode; both passes are part of the
        // value the server receives.
        String tenant = TextTransform.encode(TextTransform.encode(sid));
        String timeStamp = getTimeStamp();
        // A random UUID per call gives each request a distinct nonce.
        String nonce = UUID.randomUUID().toString();
        String version = ReaderApplication.getInstace().getResources().getString(R.string.app_token_version);
        String appVersion = ReaderApplication.getInstace().getResources().getString(R.string.appVersion);
        String source = ReaderApplication.getInstace().getResources().getString(R.string.app_source);

        //get device id
        SharedPreferences sharedPreferences = ReaderApplication.getInstace().
                getApplicationContext().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        // Device id lookup order: the value cached in "device_id.xml", then the push SDK client
        // id, then DeviceIdUtils.getDeviceId2().
        String device_id = sharedPreferences.getString("device_id", null);
        if (StringUtils.isEmpty(device_id)) {
            device_id = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            if (StringUtils.isEmpty(device_id)) {
                DeviceIdUtils deviceIdUtils = new DeviceIdUtils(ReaderApplication.getInstace().getApplicationContext());
                // This fallback id is not written to preferences, so it is recomputed on each call
                // until a push client id becomes available.
                device_id = deviceIdUtils.getDeviceId2();
            } else {
                // Only a non-empty push client id is cached. apply() writes asynchronously, but
                // the in-memory preferences see the value at once, so the next call reads it from
                // the cache.
                sharedPreferences.edit().putString("device_id", device_id).apply();
            }
        }

        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        // "0" stands for no signed-in account; otherwise the account's uid is sent as a decimal
        // string.
        String uid = "0";
        if (accountInfo != null)
            uid = String.valueOf(accountInfo.getUid());

        // Header keys are case-sensitive map keys, including the "UserAgent" spelling; renaming
        // one changes what the server receives.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("UserAgent", userAgent);
        headers.put("sid", sid);
        headers.put("tenant", tenant);
        headers.put("timeStamp", timeStamp);
        headers.put("nonce", nonce);
        headers.put("version", version);
        headers.put("source", source);
        headers.put("deviceID", device_id);
        headers.put("uid", uid);
        headers.put("appVersion", appVersion);
        return headers;
    }

    /**
     * Repeats getCommonHeaders step for step, with the same device id lookup and caching; the only
     * extra entry is "aid". Any change to the shared header set has to be made in both methods.
     */
    public static HashMap<String, String> getCommonHeadersWithAid(String aid) {
        String userAgent = WebViewUtils.getUserAgent();
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        String tenant = TextTransform.encode(TextTransform.encode(sid));
        String timeStamp = getTimeStamp();
        String nonce = UUID.randomUUID().toString();
        String version = ReaderApplication.getInstace().getResources().getString(R.string.app_token_version);
        String appVersion = ReaderApplication.getInstace().getResources().getString(R.string.appVersion);
        String source = ReaderApplication.getInstace().getResources().getString(R.string.app_source);

        //get device id
        SharedPreferences sharedPreferences = ReaderApplication.getInstace().
                getApplicationContext().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        String device_id = sharedPreferences.getString("device_id", null);
        if (StringUtils.isEmpty(device_id)) {
            device_id = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            if (StringUtils.isEmpty(device_id)) {
                DeviceIdUtils deviceIdUtils = new DeviceIdUtils(ReaderApplication.getInstace().getApplicationContext());
                device_id = deviceIdUtils.getDeviceId2();
            } else {
                sharedPreferences.edit().putString("device_id", device_id).apply();
            }
        }

        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        String uid = "0";
        if (accountInfo != null)
            uid = String.valueOf(accountInfo.getUid());

        HashMap<String, String> headers = new HashMap<>();
        headers.put("UserAgent", userAgent);
        headers.put("sid", sid);
        // aid is stored as passed; a null aid becomes a null map value.
        headers.put("aid", aid);
        headers.put("tenant", tenant);
        headers.put("timeStamp", timeStamp);
        headers.put("nonce", nonce);
        headers.put("version", version);
        headers.put("source", source);
        headers.put("deviceID", device_id);
        headers.put("uid", uid);
        headers.put("appVersion", appVersion);
        return headers;
    }

    /**
     * The image value goes straight into the query string, so it must already be URL-safe text.
     */
    public static String checkQRCodeUrl(String sid, String image, String imageType) {
        return BASE_URL+"checkQRCodeDy?sid=" + sid + "&image=" + image + "&image_type=" + imageType;
    }

    /**
     * The acticleType argument is sent under the key "articleType", and layout_index, paper_id and
     * paper_date as layoutIndex, paperId and paperDate.
     */
    public static String sharePosterUrl(String sid, String aid, String acticleType, String layout_index,
                                        String paper_id, String paper_date) {
        return BASE_URL+"sharePoster?sid=" + sid + "&aid=" + aid + "&articleType=" + acticleType +
                "&layoutIndex=" + layout_index + "&paperId=" + paper_id + "&paperDate=" + paper_date;
    }

    public static String getSubRankListUrl(String sid, String rankType, String rankId, String uid,
                                           String deviceId, String source, String sign) {
        return baseUrl()+"subscribe/getSubRankList?sid=" + sid + "&rankID=" + rankId + "&rankType=" + rankType + "&uid=" + uid +
                "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;

    }

    public static String getSubRankPhaseListUrl(String sid, String uid, String rankRange, String uuid,
                                                String deviceId, String source, String sign) {
        return baseUrl()+"subscribe/getSubRankPhaseList?sid=" + sid + "&uid=" + uid + "&rankRange=" + rankRange +
                "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;

    }

    /**
     * Parameter order in the query is sid, cid, deviceID, uid, source, sign; the order of the Java
     * arguments differs, since uid comes after deviceId.
     */
    public static String getSunColumnsUrl(String sid, String cid, String deviceId, String uid, String source, String sign) {
        return BASE_URL+"getSunColumnsDy?sid=" + sid + "&cid=" + cid + "&deviceID=" + deviceId + "&uid=" + uid
                + "&source=" + source + "&sign=" + sign;

    }

    public static String getSvaListUrl(String sid, String linkId, String deviceId, String uid, String source, String sign) {

        return BASE_URL+"getSvaListDy?&sid=" + sid + "&linkId=" + linkId + "&deviceID=" + deviceId + "&uid=" + uid +
                "&source=" + source + "&sign=" + sign;
    }

    public static String getSvaProListUrl(String sid, String cid, String deviceId, String uid, String source, String sign) {
        return BASE_URL+"getSvaProListDy?&sid=" + sid + "&cid=" + cid + "&deviceID=" + deviceId + "&uid=" + uid +
                "&source=" + source + "&sign=" + sign;
    }

    public static String getAppSysMsgUnReadUrl(String sid, String userId, String deviceId, String source, String sign) {
        return BASE_URL+"getAppSysMsgUnRead?&sid=" + sid + "&userID=" + userId + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;
    }

    // Current time shifted to UTC, in ISO-8601 form
    public static String getTimeStamp() {
        // Calendar.getInstance(Locale) uses the default time zone; the locale only affects
        // calendar rules such as week start, not the offset subtracted next.
        Calendar currentTime = Calendar.getInstance(Locale.CHINA);
        // Subtracts the zone and daylight-saving offsets so the calendar fields read as UTC. On a
        // device at UTC+8 with no DST, local 10:30:00 minus 28,800,000 ms gives fields of
        // 02:30:00.
        currentTime.add(Calendar.MILLISECOND, -(currentTime.get(Calendar.ZONE_OFFSET) + currentTime.get(Calendar.DST_OFFSET)));
        // The trailing 'Z' is quoted literal text, so it is only correct because of the shift
        // above. The string is rebuilt on each call and carries no milliseconds.
        return DateFormat.format("yyyy'-'MM'-'dd'T'kk':'mm':'ss'Z'", currentTime).toString();
    }

    //取消活动
    public static String cancelActiveUrl(String sid, String aid, String userId, String deviceId, String source, String sign) {

        // The path segment "cancleActive" is part of the server endpoint name and must stay as
        // written.
        return baseUrl()+"activity/cancleActive?sid=" + sid + "&aid=" + aid + "&userID=" + userId + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;
    }

    public static String columnStatEventUrl() {
        return baseUrl()+"audio/columnStatEvent";
    }

    public static String getActiveInfoUrl(String sid, String aid, String userId, String deviceId, String source, String sign) {
        return baseUrl()+"activity/getActiveInfo?sid=" + sid + "&aid=" + aid + "&userID=" + userId + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;
    }

    public static String getActiveGroupUrl(String deviceId, String source, String sid, String sign) {
        return baseUrl()+"activity/getGroup?deviceID=" + deviceId + "&source=" + source + "&sid=" + sid + "&sign=" + sign;
    }

    //活动列表
    public static String getActiveListUrl(String sid, int rowNumber, int mine, String userId, int columnId,
                                          int fileId, String deviceId, String source, String sign) {
        // A negative columnId leaves out the columnID parameter. Zero or positive ids are sent, so
        // 0 counts as a real column here.
        if (columnId < 0) {
            return baseUrl()+"activity/getActiveList?rowNumber=" + rowNumber + "&mine=" + mine +
                    "&userID=" + userId + "&lastFileID=" + fileId + "&deviceID=" + deviceId + "&source=" + source +
                    "&sid=" + sid + "&sign=" + sign;
        } else
            return baseUrl()+"activity/getActiveList?rowNumber=" + rowNumber + "&mine=" + mine +
                    "&userID=" + userId + "&columnID=" + columnId + "&lastFileID=" + fileId + "&deviceID=" + deviceId + "&source=" + source +
                    "&sid=" + sid + "&sign=" + sign;

    }

    public static String getActiveStatUrl(String sid, String aid, String userId, String deviceId, String source, String sign) {
        return baseUrl()+"activity/getActiveSata?sid=" + sid + "&aid=" + aid + "&userID=" + userId + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;
    }

    /**
     * cid is included only when greater than 0, so both 0 and negative values give the form
     * without cid. For aid=5, cid=0 the query is "getArticle?aid=5&sid=" followed by the sid.
     */
    public static String getArticleUrl(int aid, int cid, String sid) {
        if (cid > 0)
            return BASE_URL+"getArticle?aid=" + aid + "&cid=" + cid + "&sid=" + sid;
        else
            return BASE_URL+"getArticle?aid=" + aid + "&sid=" + sid;

    }

    /**
     * Reads the sortRule string resource on every call, so the value follows the app's resources
     * rather than any argument.
     */
    public static String getArticlesUrl(int recLastId, String sid, String cid, int lastFileId, int rowNumber,
                                        String deviceId, String uid, String source, String sign) {
        return BASE_URL+"getArticlesDy?&sid=" + sid + "&cid=" + cid
                + "&sortRule=" + ReaderApplication.getInstace().getResources().getString(R.string.sortRule)
                + "&recLastID=" + recLastId + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceId + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    /**
     * Uses BASE_URL, so the path is ".../api/audio/getAudios". columnStatEventUrl puts "audio/" on
     * the host root instead; the two audio endpoints differ in prefix.
     */
    public static String getAudiosUrl(String sid, String cid, int pageSize, int lastFileID, int rowNumber, String devid,String source, String sign) {
            return BASE_URL+"audio/getAudios?sid=" + sid + "&cid=" + cid + "&lastFileID=" + lastFileID +
                    "&pageSize=" + pageSize + "&rowNumber=" + rowNumber +
                    "&deviceID=" + devid +"&source=" + source + "&sign=" + sign;

    }
    /**
     * 获取音频列表
     */
    public static String getAudioListUrl(String sid, String cid, int isAsc,
                                           int lastFileID, int rowNumber,
                                           String deviceID, String source, String sign){
        // The path segment "getAudoList" is the endpoint name as the server receives it. isAsc is
        // sent as an int, not a boolean.
        return BASE_URL+"audio/getAudoList?sid=" + sid + "&cid=" + cid + "&lastFileID=" + lastFileID +
                "&rowNumber=" + rowNumber + "&isAsc=" + isAsc +
                "&deviceID=" + deviceID +"&source=" + source + "&sign=" + sign;
    }

    /**
     * Unlike the other builders, this one computes its own sign from a fixed key string and the
     * concatenation uid + key, in that order.
     */
    public static String removeInteractionStatusUrl(String key, String uid) {
        try {
            // uid is placed before key in the query, matching the order used for the signed text.
            return BASE_URL+"removeInteractionStatus?&uid=" + uid + "&key=" + key + "&sign=" +
                    CryptoUtil.sign("<SIGN_SECRET>", uid + key);
        } catch (Exception e) {
            // Any exception from CryptoUtil.sign makes the whole method return null instead of a
            // URL, so callers must check for null before using the result.
            return null;
        }
    }

    public static String readAppSysMsgUrl(String sid, String userId, String msgId, String deviceId, String source,
                                          String msgType, String sign) {
        return BASE_URL+"readAppSysMsg?&sid=" + sid + "&userID=" + userId + "&msgID=" + msgId + "&deviceID=" + deviceId +
                "&source=" + source + "&msgType=" + msgType + "&sign=" + sign;

    }

    public static String getColumnUrl(String sid, int cid, String uid) {
        return BASE_URL+"getColumnDy?&sid=" + sid + "&cid=" + cid + "&uid=" + uid;
    }

    /**
     * Same endpoint as getColumnsVersionUrl; this form sends no version parameter.
     */
    public static String getColumnsUrl(String sid, String cid, String deviceId, String uid, String source, String sign) {
        return BASE_URL+"getColumnsDy?&sid=" + sid + "&cid=" + cid + "&deviceID=" + deviceId + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    /**
     * Adds a version parameter between deviceID and uid; otherwise the query matches
     * getColumnsUrl.
     */
    public static String getColumnsVersionUrl(String sid, String cid, String deviceId, String version,
                                              String uid, String source, String sign) {
        return BASE_URL+"getColumnsDy?&sid=" + sid + "&cid=" + cid + "&deviceID=" + deviceId
                + "&version=" + version + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getHotSearchUrl(String sid, String deviceId, String uid, String source, String sign) {
        return BASE_URL+"getHotSearch?sid=" + sid + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;
    }

    public static String getAppSysMsgInfoUrl(String sid, String msgId, String deviceId, String source, String msgType, String sign) {
        return BASE_URL+"getAppSysMsgInfo?&sid=" + sid + "&msgID=" + msgId + "&deviceID=" + deviceId + "&source=" + source
                + "&msgType=" + msgType + "&sign=" + sign;
    }

    /**
     * Uses the host root under activity/, unlike the other list builders that sit under "/api/".
     */
    public static String getCollectListUrl(String sid, int rowNumber, int lastFileID, String userId,
                                           String deviceId, String source, String sign) {
        return baseUrl()+"activity/getCollectList?userID=" + userId +
                "&deviceID=" + deviceId + "&rowNumber=" + rowNumber +
                "&lastFileID=" + lastFileID + "&source=" + source + "&sid=" + sid + "&sign=" + sign;

    }

    /**
     * historyType and reqType are passed through as strings, while cid, lastFileID and adLastID
     * are ints appended in decimal.
     */
    public static String getMyArticlesStatUrl(String sid, int cid, int lastFileID, int rowNumber, String deviceId, String historyType,
                                              String reqType, int adLastID, String uid, String source, String sign) {
        return BASE_URL+"getMyArticlesStat?sid=" + sid + "&cid=" + cid + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber +
                "&deviceID=" + deviceId + "&historyType=" + historyType +
                "&reqType=" + reqType + "&adLastID=" + adLastID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;

    }

    public static String getAppSysMsgListUrl(String sid, int rowNumber, int lastFileID, String userId, String deviceId, String source, String sign) {
        return BASE_URL+"getAppSysMsgList?userID=" + userId + "&deviceID=" + deviceId + "&rowNumber=" + rowNumber +
                "&lastFileID=" + lastFileID + "&source=" + source + "&sid=" + sid + "&sign=" + sign;
    }

    public static String getPoliticalListByUidUrl(String mine, String sid, String uid, int lastFileId,
                                                  int rowNumber, String deviceId, String source, String sign) {
        return baseUrl()+"politics/getPoliticalList?sid=" + sid + "&uid=" + uid + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber
                + "&mine=" + mine + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;
    }

    public static String getMyTipOffsUrl(String sid, String uid, int lastFileID,
                                         int rowNumber, String deviceID, String source, String sign, int replyType) {
        return BASE_URL+"getMyTipOffsDy?sid=" + sid + "&uid=" + uid + "&replyType=" + replyType + "&lastFileID=" + lastFileID +
                "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;

    }

    /**
     * isRec is appended through string concatenation, so it appears as "true" or "false". Like
     * getArticlesUrl, it reads sortRule from resources on each call.
     */
    public static String getRecArticlesUrl(int recLastId, String sid, int cid, int lastFileId, int rowNumber,
                                           String deviceId, String version, int adLastId, String uid, boolean isRec, String source, String sign) {
        return BASE_URL+"getArticlesDy?&sid=" + sid + "&cid=" + cid
                + "&sortRule=" + ReaderApplication.getInstace().getResources().getString(R.string.sortRule)
                + "&recLastID=" + recLastId + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber
                + "&deviceID=" + deviceId + "&version=" + version + "&adLastID=" + adLastId + "&uid="
                + uid + "&isRec=" + isRec + "&source=" + source + "&sign=" + sign;

    }

    /**
     * Returns a bare endpoint with no query string; parameters for this call are supplied by the
     * caller.
     */
    public static String scoreEventUrl() {
        return BASE_URL+"scoreEventDy";
    }


    /**
     * Bare endpoint on the "/api/" root with no query string, like scoreEventUrl and logoutUrl.
     */
    public static String eventUrl() {
        return BASE_URL+"eventDy";
    }

    public static String logoutUrl() {
        return BASE_URL+"logout";
    }

}
