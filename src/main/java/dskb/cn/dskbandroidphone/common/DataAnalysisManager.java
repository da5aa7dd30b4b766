/*
 * Sends analytics events to a DataAnalysisService: app start and exit, column clicks, article
 * views, likes, shares, comments, collections and media playback. Every public tracker takes one
 * path: require the resource switch and the user's privacy consent, build the SDK through initSdk
 * if it is still null, require the enabled flag, read the logged-in uid from the cache, then call
 * the SDK. All trackers except app exit make that call on a new thread. initSdk writes the app id,
 * server URL, send interval and context into the service's static fields before creating the
 * instance. SDK exceptions are logged and never rethrown.
 */
package dskb.cn.dskbandroidphone.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.founder.common.util.Logger;
import com.founder.sdk.DataAnalysisService;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;

//数据分析
public class DataAnalysisManager {
    /**
     * Used both as the log tag and as the prefix of every log message.
     */
    protected static String tag = "dskb.cn.dskbandroidphone.common.e";
    private static volatile DataAnalysisManager instance;
    /**
     * Source of the cached config (key cache_config) and login (key login) JSON strings.
     */
    private CacheManager cache;
    /**
     * Falls back to "0" when no config is cached or its app id is empty; initSdk pushes it into
     * DataAnalysisService.appId.
     */
    private String appId;//数据分析应用ID
    /**
     * Null when the config is missing; initSdk overrides the service's server URL only when this
     * is non-empty.
     */
    private String sdkUrl;//数据上报地址
    /**
     * Receives the same version name as versionName in initSdk; appStart sends both.
     */
    private String appVersion;
    private String versionName;//版本号
    /**
     * Stays null until initSdk runs with the switch on and consent given, which is why every
     * tracker retries initSdk first.
     */
    private DataAnalysisService sdk;
    /**
     * Each tracker overwrites this on the caller's thread; the worker runnables read the field
     * when they run, not a captured copy.
     */
    private String userId;//登陆的用户ID
    /**
     * Passed to most SDK calls, but not to appStart, appExit or mediaPlay.
     */
    private String separator = "~";//分隔符
    /**
     * Nothing in this class assigns it, so list item clicks always report an empty column name.
     */
    private String columnName = "";//栏目名称
    /**
     * Set by initSdk from whether appId is empty; every tracker checks it before sending.
     */
    private boolean enabled = false;

    private DataAnalysisManager() {
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
        // Parses the cached config; when it is absent or lacks an app id, the fallback values
        // below apply.
        ConfigResponse configResponse = ConfigResponse.objectFromData(cache.getAsString("cache_config"));
        if (configResponse == null || StringUtils.isEmpty(configResponse.getFounderBDAppID())) {
            appId = "0";
            sdkUrl = null;
        } else {
            appId = configResponse.getFounderBDAppID();
            sdkUrl = configResponse.getFounderBDUrl();
        }
        // Does nothing yet if the switch is off or consent has not been given; the trackers call
        // it again later.
        initSdk();

    }

    /**
     * Double-checked locking on a volatile field builds one instance per process; the constructor
     * reads the cache and may initialise the SDK.
     */
    public static DataAnalysisManager getInstance() {
        if (instance == null) {
            synchronized (DataAnalysisManager.class) {
                if (instance == null) {
                    instance = new DataAnalysisManager();
                }
            }
        }
        return instance;
    }

    //获取应用的版本名
    private String getVersionName(Context context) {
        // Any failure, such as the package not being found, returns a string resource instead of
        // the version name.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return context.getString(R.string.can_not_find_version_name);
        }
    }

    /**
     * Returns the cached account's uid as text, or an empty string when nothing is cached, the
     * value is blank or parsing yields null; for example, uid 1024 gives "1024".
     */
    private String getLoginUid() {
        Account account;
        String uid = "";
        String loginString = cache.getAsString("login");
        Logger.d(tag, tag + "-baseActivity-get-" + loginString);
        if (loginString == null || loginString.trim().equals("")) {
            account = null;
        } else {
            account = Account.objectFromData(loginString);
        }

        if (account != null) {
            uid = account.getUid() + "";
        }
        return uid;
    }

    //应用退出
    public void onAppExit() {
        // Unlike the other trackers, this one calls the SDK synchronously on the caller's thread.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null) {
                if(enabled){
                    userId = getLoginUid();
                    try {
                        sdk.appExit(userId);
                    } catch (Exception e) {
                        Logger.d(tag, tag + "-APPExit-" + e);
                    }
                }

            }
        }

    }

    /**
     * Reports app start with the uid and version fields on a background thread.
     */
    public void onAppStart() {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null) {
                if(enabled){
                    Logger.d(tag, tag + "-AppStart-");
                    userId = getLoginUid();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The same version name is sent twice, once as the app version and
                                // once as the version name.
                                sdk.appStart(userId, appVersion, versionName);
                            } catch (Exception e) {
                                Logger.d(tag, tag + "-AppStart-" + e);
                            }
                        }
                    }).start();
                }

            }
        }

    }

    /**
     * Reports a column click; the result string the SDK returns is logged.
     */
    public void trackColumnClick(final String columnId) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null) {
                if(enabled){
                    userId = getLoginUid();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String result = sdk.columnClick(userId, columnId, separator);
                                Logger.d(tag, tag + "-DMColumnClickEvent-result-" + result);
                            } catch (Exception e) {
                                Logger.d(tag, tag + "-DMColumnClickEvent-" + e);
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Reports that an article was collected, with its id and title.
     */
    public void trackArticleCollected(final String id, final String title) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null ) {
                if(enabled){
                    userId = getLoginUid();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sdk.articleCollected(userId, id, title, separator);
                            } catch (Exception e) {
                                Logger.d(tag, tag + "-ArticalCollectedEvent-" + e);
                            }
                        }
                    }).start();
                }

            }
        }

    }

    /**
     * Reports a comment on an article, with its id and title.
     */
    public void trackArticleComment(final String id, final String title) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null) {
                if(enabled){
                    userId = getLoginUid();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sdk.articleComment(userId, id, title, separator);
                            } catch (Exception e) {
                                Logger.d(tag, tag + "-ArticalCommentEvent-" + e);
                            }
                        }
                    }).start();

                }
            }
        }

    }

    /**
     * Reports leaving an article detail page.
     */
    public void trackArticleDetailBack(final String id, final String title) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null) {
                if(enabled){
                    userId = getLoginUid();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sdk.articleDetailBack(userId, id, title, separator);
                            } catch (Exception e) {
                                Logger.d(tag, tag + "-ArticalDetailBackEvent-" + e);

                            }
                        }
                    }).start();

                }
            }
        }

    }

    /**
     * Reports showing an article detail page.
     */
    public void trackArticleDetailShow(final String id, final String title) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null) {
                if(enabled){
                    userId = getLoginUid();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sdk.articleDetailShow(userId, id, title, separator);
                            } catch (Exception e) {
                                Logger.d(tag, tag + "-ArticalDetailShowEvent-" + e);
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Reports a click on an article list item.
     */
    public void trackArticleListClick(final String id, final String title) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null) {
                if(enabled){
                    userId = getLoginUid();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Adds the always-empty columnName and the fixed source "online"
                                // to the usual id, title and separator.
                                sdk.articleListItemClick(userId, id, title, columnName, "online", separator);
                            } catch (Exception e) {
                                Logger.d(tag, tag + "-ArticalListItemClickEvent-" + e);
                            }
                        }
                    }).start();

                }
            }
        }
    }

    //新闻分享，title:分享的新闻的标题，plantform：分享平台的名称
    public void trackArticleShare(final String id, final String title, final String plantform) {
        // In this SDK call the platform name comes after the separator, unlike this method's
        // parameter order.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null) {
                if(enabled){
                    userId = getLoginUid();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sdk.articleShare(userId, id, title, separator, plantform);
                            } catch (Exception e) {
                                Logger.d(tag, tag + "-ArticalShareEvent-" + e);
                            }
                        }
                    }).start();

                }
            }
        }
    }

    /**
     * Reports a like on an article.
     */
    public void trackArticleLike(final String id, final String title) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null) {
                if(enabled){
                    userId = getLoginUid();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sdk.articleLike(userId, id, title, separator);
                            } catch (Exception e) {
                                Logger.d(tag, tag + "-ArticlelikeEvent-" + e);
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Reports a media playback with column, page, source, time range and area fields, all passed
     * through as strings unchanged.
     */
    public void trackMediaPlay(final String id, final String title, final String columnId, final String pageType, final String source
            , final String startTime, final String endTime, final String areaId, final String areaPosition) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            if(sdk ==null){
                initSdk();
            }
            if (sdk != null) {
                if(enabled){
                    userId = getLoginUid();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The SDK takes the title before the id, the reverse of this
                                // method's parameter order.
                                sdk.mediaPlay(userId, title, id, columnId,
                                        pageType, source, startTime, endTime, areaId, areaPosition);
                            } catch (Exception e) {
                                Logger.d(tag, tag + "-MediaPlayDateAnalyEvent-" + e);
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Configures DataAnalysisService's static fields and creates a new SDK instance, but only with
     * the switch on and consent given; otherwise sdk and enabled keep their values. Each
     * qualifying call replaces any existing instance.
     */
    public void initSdk() {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch) && ReaderApplication.getInstace().isAgreePrivacy) {
            // Recomputed on each call, so enabled follows the appId present at init time.
            enabled = !StringUtils.isEmpty(appId);
            DataAnalysisService.context = ReaderApplication.getInstace().getApplicationContext();
            DataAnalysisService.appId = appId;//数据分析应用ID
            // A null or empty URL leaves the service's existing server URL in place.
            if (!StringUtils.isEmpty(sdkUrl)){
                DataAnalysisService.serverUrl = sdkUrl;//数据上报地址
            }
            //多久发送一次数据
            DataAnalysisService.sendInterval = ReaderApplication.getInstace().getApplicationContext().getResources().getString(R.string.bigDataLoopSendTime);
            // Both version fields get the package version name or its fallback string.
            appVersion=versionName = getVersionName(ReaderApplication.getInstace().getApplicationContext());//应用版本号
            sdk = new DataAnalysisService();

            String message = tag + "-DataAnalysisService-data-init-";
            Logger.d(tag, message);
        }
    }
}
