/*
 * Sets up the app process: it reads a stored privacy-consent flag, starts third-party SDKs
 * according to it, and keeps app-wide state in public fields reached through the static
 * applicationContext. Only with consent does onCreate start analytics, the X5 browser core, deep
 * links, the shop SDK, location and tracking. Without consent, UMeng is only pre-initialized,
 * QbSdk's sensitive APIs are disabled, and the two foreground checks answer false. Either way it
 * registers the network receiver, picks the app font, pre-warms a Flutter engine and reports
 * foreground and background switches.
 */
package dskb.cn.dskbandroidphone;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.founder.common.util.Logger;
import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobApplication;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.shuwen.analytics.ShuwenAnalytics;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;
import com.zzhoujay.richtext.RichText;

import dskb.cn.dskbandroidphone.crypto.BaoliaoPresenter2;
import dskb.cn.dskbandroidphone.base.ActivityStack;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.core.cache.ColumnCache;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.NetStateReceiver;
import dskb.cn.dskbandroidphone.newsdetail.service.AudioService;
import dskb.cn.dskbandroidphone.network.upload.OssUploader;
import dskb.cn.dskbandroidphone.util.CityUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import dskb.cn.dskbandroidphone.welcome.beans.IPLBSAddressBean;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.welcome.ui.SplashActivity;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReaderApplication extends MobApplication {

    public HashMap<String, Boolean> advMap = new HashMap();
    public List<AlertDialog> AdvalertDialog = new ArrayList<>();
    public List<Integer> AdvalertDialogCid = new ArrayList<>();
    public static volatile IPLBSAddressBean iplbsAddressBean;
    public FlutterEngine flutterEngine;
    public AudioService.AudioBinder audioBinder;

    public CityUtils locationUtil;

    /**
     * Runs before onCreate, so secondary dex files are installed before any code that onCreate
     * reaches.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //多分包
        MultiDex.install(this);
    }

    public String province, city, district, nation;

    /**
     * Column-stay tracking is ended while activities still exist; then every stacked activity is
     * finished and System.exit(0) ends the process. This relies on getInstace() already returning
     * this instance.
     */
    public void exitApp() {
        EventTracker.getInstance(getInstace()).endColumnStay(false, EventTracker.currentColumn);
        ActivityStack.getInstance().finishAll();
        System.exit(0);
    }

    public boolean isMoblink = false;
    public int isMoblinkSplash = 0;

    public boolean isOpenWebView = false;
    public String configUrl;
    public int thisColumnID = 0;
    public String mallUrl;
    public String memberCenterServer;

    public boolean isLogins = false;
    public boolean isLoginOthers = false;
    /**
     * Lets the first onForeground call pass without logging or a report; onForeground clears it
     * after that first call.
     */
    private boolean skipFirstBackground = true;
    public boolean isZoom;
    public volatile boolean isDarkMode = false;
    public volatile boolean isMonitorTimerFinished = false;
    public volatile boolean isMonitorTimerFronmBackground = false;
    public volatile boolean isExistsHome = false;

    public volatile boolean is_downloading_newversion = false;//是否正在下载新版本  true：正在下载  false:未下载
    public boolean isSavedInstanceStateData = false;
    public boolean isFirstOpen = false;
    public boolean isFirstapplinkOpen = false;
    /**
     * Read from resources in onCreate: the value "0" selects the bold default typeface, and any
     * other value selects the regular one.
     */
    private String allTextBoldFlag = "1";
    private static String TAG = "ReaderApplication";

    public static int siteid = 1;

    public static int homeCurrentLocationId;
    public static ColumnClassifyResponse.ColumnBean homeLocationColumn;
    public static boolean isManualFlush;

    public ConfigResponse configresponse;

    public int currentFlutterID;

    public String currentTopAcvitiyName = "";

    public boolean isAuditingPic = false;
    public String AuditingPic = "";
    public String originPic = "";

    public boolean isAuditingName = false;
    public String AuditingName = "";
    public String originName = "";

    public FlutterView flutterView;

    public String closeAppTitle;
    public String closeAppContent;
    public HashMap<String, String> audioMapData = null;

    public boolean isRegisterNetworkFlag = false;
    public boolean isAgreePrivacy = false;
    public boolean isInitedSDK = false;
    /**
     * Raw cached consent string; only "true" counts as consent.
     */
    public String isPprove;
    public boolean isInitedSDK_GeTui = false;
    public boolean isUpdate;
    public String privateUpdateVersion;
    public String privateTitle;
    public String privateText;
    public String appVersionName;
    public String deviceIDSource;
    public String inviteCode;
    public int screenHeight;
    public int screenWidth;
    private Typeface typeface;

    /**
     * Matches the current pid against the running process list. Returns null for a null context,
     * when no entry matches, or when an exception (for example from a null list) is thrown and
     * printed.
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * From Android 9 on, a process whose name differs from the package name gets its own WebView
     * data directory suffix, while the main process keeps the default. The suffix only takes
     * effect if it is set before WebView is first used in that process.
     */
    private void setWebViewProcessSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {// android 9
            String myProcessName = getProcessName(context);
            if (!(context.getPackageName().equals(myProcessName))) {
                WebView.setDataDirectorySuffix(myProcessName);
            }
        }
    }

    /**
     * Logs each restore callback; willRestoreScene always returns SplashActivity, so any restored
     * link scene opens the splash screen first.
     */
    class MobLinkRestoreListener implements RestoreSceneListener {
        @Override
        public void completeRestore(Scene scene) {
            Logger.debug("MobLinkScheme", "willRestoreScene ----application----> " + scene.getParams().toString());
            Logger.debug("MobLinkScheme", "=========completeRestorecompleteRestore===========>" + scene.getPath());
        }

        @Override
        public void notFoundScene(Scene scene) {
            Logger.debug("MobLinkScheme", "willRestoreScene ----application----> " + scene.getParams().toString());
            Logger.debug("MobLinkScheme", "=========notFoundScenenotFoundScene===========>" + scene.getPath());
        }

        @Override
        public Class<? extends Activity> willRestoreScene(Scene scene) {
            Logger.debug("MobLinkScheme", "=========SplashonReturnSceneData===========>" + scene.getPath());
            return SplashActivity.class;
        }
    }

    /**
     * Called only on the consent branch of onCreate, after submitPolicyGrantResult has passed on
     * the consent result.
     */
    public void initMobSDK() {
        MobSDK.init(this);
        MobLink.setRestoreSceneListener(new MobLinkRestoreListener());
    }

    /**
     * After consent this runs the full init plus legacy automatic page collection; otherwise only
     * preInit runs.
     */
    public void initUMengSDK() {
        if (isAgreePrivacy) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        } else {
            UMConfigure.preInit(this, null, null);
        }
    }

    public void initShuWenSDK() {
        // Starts only when both resource flags are true.
        if (getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                ShuwenAnalytics.init(this);
            }
        }
    }

    public void initXunfeiSDK() {

        // Needs consent and an isShowSpeechTSS string equal to "1" in any case; the utility gets a
        // parameter string of the form appid=<app_id resource>.
        if (isAgreePrivacy) {
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSpeechTSS))) {
                StringBuffer param = new StringBuffer();
                param.append("appid=" + getString(R.string.app_id));
                SpeechUtility.createUtility(ReaderApplication.this, param.toString());
            }
        }
    }

    public void initYouzanSDK() {
        if (getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
            YouzanSDK.init(this, getResources().getString(R.string.youzanClientId), new YouZanSDKX5Adapter());
        }
    }

    /**
     * The settings reach QbSdk before initX5Environment, and the download listener is also set
     * first, so core-download callbacks started by the init are logged.
     */
    public void initTbsSdk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5内核初始化完成的回调
                Logger.debug("app", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //设置TBS内核下载监听
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                //下载内核完成回调
                Logger.info("app", "onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                Logger.info("app", "onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                Logger.info("app", "onDownloadProgress:" + i);
                //下载内核百分比回调
            }
        });
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    @Override
    public void onCreate() {
        // Set first so getInstace() works for everything started below; the check after
        // super.onCreate sets it again if it is still null.
        applicationContext = (ReaderApplication) getApplicationContext();
        mCache = CacheManager.getInstance(this);
        // Consent comes from this cache entry: exactly "true" sets both flags, while null, empty
        // or any other value clears them.
        isPprove = mCache.getAsString("cache_private_where_or_not_approve");
        if (!StringUtils.isEmpty(isPprove)) {
            if ("true".equals(isPprove)) {
                isAgreePrivacy = true;
                isInitedSDK = true;
            } else {
                isAgreePrivacy = false;
                isInitedSDK = false;
            }
        } else {
            isAgreePrivacy = false;
            isInitedSDK = false;
        }
        // UMeng, RichText and Xunfei are set up before super.onCreate, so they run ahead of the
        // MobApplication start-up. UMeng runs in both consent states, Xunfei only with consent.
        initUMengSDK();
        RichText.initCacheDir(this);
        RichText.debugMode = false;
        initXunfeiSDK();
        super.onCreate();
        if (applicationContext == null) {
            applicationContext = (ReaderApplication) getApplicationContext();
        }
        // The consent result goes to MobSDK on every launch, before initMobSDK can run.
        MobSDK.submitPolicyGrantResult(isAgreePrivacy, null);
        if (isAgreePrivacy) {
            initShuWenSDK();
            initTbsSdk();
            initMobSDK();
            initYouzanSDK();
            setWebViewProcessSuffix(this);//非主进程的WebView使用单独的数据目录（android 9及以上）

            // locationUtil stays null unless this resource flag is on.
            if (this.getResources().getBoolean(R.bool.open_location_permission)) {
                locationUtil = new CityUtils(this);
                locationUtil.startLocation();
            }

            if (this.getResources().getBoolean(R.bool.use_news_analytics_hbjt)) {

                GsConfig.setDebugEnable(true);
                GsManager.getInstance().init(this);
                GsConfig.setSessionTimoutMillis(60L);
            }
        } else {
            // Without consent, X5's sensitive APIs are turned off instead of the core being
            // initialized.
            QbSdk.disableSensitiveApi();
        }

        // Registered in both consent states.
        NetStateReceiver.register(this);
        allTextBoldFlag = this.getResources().getString(R.string.isAllTextBold);
        // An empty font_name selects a system typeface. Otherwise fonts/<font_name> is loaded from
        // assets (a name a.ttf gives fonts/a.ttf), and a failed load falls back to the same
        // bold-or-regular choice.
        if (StringUtils.isEmpty(this.getResources().getString(R.string.font_name))) {
            if (allTextBoldFlag != null && allTextBoldFlag.equals("0")) {
                typeface = Typeface.DEFAULT_BOLD;//加粗
            } else {
                typeface = Typeface.DEFAULT;//不加粗
            }
        } else {
            try {
                typeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/" + this.getResources().getString(R.string.font_name));
            } catch (Exception e) {
                if (allTextBoldFlag != null && allTextBoldFlag.equals("0")) {
                    typeface = Typeface.DEFAULT_BOLD;//加粗
                } else {
                    typeface = Typeface.DEFAULT;//不加粗
                }
            }
        }

        mCacheColumns = ColumnCache.getInstance(this);
        initFlutterEngine();


        Logger.verbose(TAG, TAG + "-onCreate-");

        // Going to the background sets AppState loaded to true and reports app_background when
        // isOpenForce is on. Coming to the foreground sets it back to false and reports
        // app_foreground, except on the first call.
        AppForegroundMonitor.getInstance(this).setListener(new AppForegroundMonitor.ForegroundListener() {
            @Override
            public void onBackground() {
                Logger.info(applicationContext.getPackageName(), "切换到后台");
                AppState.getInstance().loaded = true;
                if (getResources().getBoolean(R.bool.isOpenForce)) {
                    StatPresenter statPresenter = new StatPresenter();
                    statPresenter.reportEvent("app_background", "");
                }
            }

            @Override
            public void onForeground() {
                // 首次进入前台时不上报
                if (!skipFirstBackground) {
                    Logger.info(applicationContext.getPackageName(), "切换到前台");

                    AppState.getInstance().loaded = false;
                    if (getResources().getBoolean(R.bool.isOpenForce)) {
                        StatPresenter statPresenter = new StatPresenter();
                        statPresenter.reportEvent("app_foreground", "");
                    }
                }
                skipFirstBackground = false;
            }
        });
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);

        // appVersionName stays null if the package lookup fails.
        try {
            String pkName = getPackageName();            //应用的包名
            String versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            appVersionName = versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化FlutterEngine、并且开始执行DartEntrypoint
     */
    private void initFlutterEngine() {
        try {
            // Created only once; a failure is printed and leaves flutterEngine null.
            if (flutterEngine == null) {
                flutterEngine = new FlutterEngine(this);
                // Start executing Dart code to pre-warm the FlutterEngine.
                flutterEngine.getDartExecutor().executeDartEntrypoint(
                        DartExecutor.DartEntrypoint.createDefault());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the cached login data: null or blank data gives null. A parsed account without a sid
     * is removed from the cache and also gives null, so callers only get accounts that have a sid.
     */
    public Account getAccountInfo() {
        Account account;
        String accountData = mCache.getAsString("login");
        if (accountData == null || accountData.trim().equals("")) {
            account = null;
        } else {
            account = Account.objectFromData(accountData);
        }
        if (account != null) {
            if (account.getSid() == null) {
                mCache.remove("login");
                account = null;
            }
        }
        return account;
    }

    public static ReaderApplication applicationContext;
    public OssUploader compressUploadImagesPresenterIml;
    public BaoliaoPresenter2 baoliaoPresenterIml;
    public CacheManager mCache;
    public ColumnCache mCacheColumns;

    /**
     * Returns null until onCreate has run.
     */
    public static ReaderApplication getInstace() {
        return applicationContext;
    }

    /**
     * A low-memory signal ends the process at once instead of freeing caches.
     */
    @Override
    public void onLowMemory() {

        Logger.verbose(TAG, TAG + "-onLowMemory-");
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onLowMemory();
    }


    /**
     * False without consent; otherwise true only when the top activity of the most recent task
     * belongs to this package.
     */
    public boolean isAppOnForeground(Context context) {
        if (!isAgreePrivacy) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks.size() > 0) {
            String packageName = runningTasks.get(0).topActivity.getPackageName();
            if (StringUtils.isEmpty(packageName) || TextUtils.isEmpty(packageName) || !packageName.equals(getPackageName())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * False without consent, or when no process is named after the package. Otherwise true only
     * for IMPORTANCE_BACKGROUND, so other importance levels such as cached also give false.
     */
    public boolean isRunBackground(Context context) {
        if (!isAgreePrivacy) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Null until onCreate has picked the font.
     */
    public Typeface getTypeface() {
        return typeface;
    }
}
