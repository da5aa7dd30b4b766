/*
 * Runs the launch screen. It fetches the remote configuration, copies its theme and app values
 * into the shared application objects, and settles the privacy prompt. It then picks one
 * advertisement and shows it as an image, GIF, cached local video or web page. Timers, an Rx
 * countdown, player callbacks and taps all end the ad by sending message 207 to SplashHandler.
 * SplashHandler routes to login, help or home only while the static flags splashDone, configLoaded
 * and exiting and the instance flag helpChecked allow it. App links and MobLink scenes are read
 * here and passed on in the extras bundle.
 */
package dskb.cn.dskbandroidphone.welcome.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activity.HelpActivity;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.IplbsManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.model.SplashBean;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.splash.view.SplashView;
import dskb.cn.dskbandroidphone.util.ColorUtils;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.GuideUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import dskb.cn.dskbandroidphone.welcome.beans.IPLBSAddressBean;
import dskb.cn.dskbandroidphone.welcome.presenter.SplashPresenter;
import dskb.cn.dskbandroidphone.welcome.presenter.SplashPresenterImpl;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.PrefsUtils;
import dskb.cn.dskbandroidphone.widget.SignatureChecker;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;

public class SplashActivity extends WebViewBaseActivity implements SplashView, SceneRestorable {
    /**
     * Codes carried in Message.arg2 that tell handleSplashMessage which kind of ad to show;
     * typeImage and typeVideo also make it schedule the fixed display timer.
     */
    private final int typeImage = 0x05;
    private final int typeVideo = 0x06;
    private final int typeLocalVideo = 0x07;
    private final int typeWeb = 0x08;
    private final double ratio169 = 1.777777777777778;
    private final double ratio189 = 2.0;
    private final double ratio199 = 2.111111111111111;
    private final double ratio209 = 2.2;
    private ThemeData themeData;
    @BindView(R.id.ivSpash)
    public ImageView ivSpash; // 图片
    @BindView(R.id.ivSpashGif)
    GifImageView ivSpashGif;//动态图
    @BindView(R.id.videoFrameLayout)
    FrameLayout player_layout; // 视频

    @BindView(R.id.btnSplashSkip)
    TextView btnSplashSkip; // 跳过按钮
    @BindView(R.id.flSplashWebview)
    FrameLayout flSplashWebview;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    /**
     * Value from 1 to 4, set in loadSplashData from the screen's height/width ratio and used to
     * pick the matching image URL variant; 1 selects getImgUrl.
     */
    int screenRatioType = 1;
    /**
     * True when the ad's replay state is 1; the completion and position listeners then loop a
     * video that is shorter than pageTime.
     */
    private boolean replayVideo = false;
    /**
     * Seconds of video shown so far across loops, computed in onPositionChanged and compared with
     * pageTime to decide when looping stops.
     */
    private int currentLoop = 1;
    /**
     * Count of finished plays, used to add whole video lengths to currentLoop.
     */
    private int completedLoops = 0;
    /**
     * Video length in milliseconds, read from the player once it is prepared; it stays 0 until
     * then.
     */
    private int videoDuration;
    /**
     * Static, so its value outlives this instance; set true whenever the splash should end and
     * cleared by the 207 handler as it routes, so one end event routes only once.
     */
    private static boolean splashDone;
    /**
     * Static; set once splash data has been requested (requestSplashData or the 0xa8 result), and
     * message 207 routes nothing until it is true.
     */
    private static boolean configLoaded;
    private int pageTime;//广告页展示时间 单位秒
    /**
     * Created in handleSplashMessage for image ads; it sends 207 once the display time passes, and
     * is cancelled on skip, ad tap, back press or when 207 is handled.
     */
    private Timer splashTimer;
    private int pendingAction = -1;
    /**
     * Set by an accepted ad tap so that routeNextScreen hands the ad entity to the next screen.
     */
    private boolean adClicked = false;
    private boolean showHelp = false;
    /**
     * Set just before leaving for login, help or home; any later 207 then does nothing.
     */
    private boolean helpChecked = false;
    private String imageUrl = null;
    private String videoUrl = null;
    private boolean needLogin = false;
    /**
     * The ad chosen by pickAdvEntity, read again when the ad image is tapped and when routing
     * after a tap.
     */
    ConfigResponse.AdvEntity advEntity;
    private SplashPresenter splashPresenter = null;
    private StatPresenter forcePresenter = null;
    /**
     * Starts empty and is replaced by the parsed config on success; requestSplashData reuses it
     * only when its theme is non-null.
     */
    private ConfigResponse configResponse = new ConfigResponse();
    public Scene scene;
    /**
     * Extras of the launching intent; routeNextScreen adds to it and jumpToHome forwards it to
     * HomeActivity.
     */
    private Bundle extrasBundle;
    private AliyunVodPlayerView videoPlayerView;
    /**
     * Carries message 206 (show the chosen ad) and 207 (try to leave the splash); onBackPressed
     * sets it to null.
     */
    private SplashHandler messageHandler = new SplashHandler(this);
    private Bitmap splashBitmap;
    /**
     * Weak, so the static field does not keep a finished activity alive; it lets
     * finishSplashActivity close the current instance from elsewhere.
     */
    private static WeakReference<SplashActivity> instanceRef;
    /**
     * Static; once true (root warning or back press), message 207 no longer routes.
     */
    private static boolean exiting;
    /**
     * Skip-button countdown; while it is still subscribed, startSkipCountdown starts no second
     * one.
     */
    private Subscription countdownSubscription;
    /**
     * App-link data, forwarded to HomeActivity as the "splashBean" extra when present.
     */
    SplashBean splashBean;
    public static final int PAGE_TYPE_PIC = 0;
    public static final int PAGE_TYPE_WEB = 1;

    /**
     * Reads the shared theme holder from the application context; onCreate reads it again if it is
     * still null.
     */
    public SplashActivity() {
        super();
        themeData = (ThemeData) ReaderApplication.applicationContext;

    }

    // 供同包的下载回调读取日志标签
    static String logTag() {
        return activityName;
    }

    /**
     * Closes the live splash instance, if any; it does nothing when the weak reference was never
     * set or has been cleared.
     */
    public static void finishSplashActivity() {
        if (instanceRef != null && instanceRef.get() != null) {
            instanceRef.get().finish();
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.SplashTheme;
    }

    @Override
    protected boolean hasEnterAnimation() {
        return false;
    }

    @Override
    protected boolean hasExitAnimation() {
        return false;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "Splash";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded here so that finishSplashActivity can reach this instance.
        instanceRef = new WeakReference<>(this);
        // 主色调为空时使用默认主题色
        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
            themeData.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color));
        } else if (StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color));
        }
    }

    // 处理注册回调逻辑
    @Override
    public void onReturnSceneData(Scene scene) {
        //返回的Scene对象
        Logger.info("MobLinkScheme", "=========SplashonReturnSceneData===========>");
        // Stored so that jumpToHome can forward it as the "scene" extra.
        this.scene = scene;
        if (scene != null) {
            Logger.info("MobLinkScheme", "homewillRestoreScene --------> " + scene.getParams().toString());
            HashMap<String, Object> param = scene.params;
            String id = (String) param.get("id");
            String aid = (String) param.get("aid");
            String ty = (String) param.get("ty");
            String ti = (String) param.get("ti");
            String contentUrl = (String) param.get("contentUrl");
            String link = (String) param.get("link");
            String key = (String) param.get("key");
            String inviteCode = (String) param.get("inviteCode");

            // A scene is turned into a link intent, and the splash closed, only when the
            // application marks this as a MobLink launch; otherwise a non-null scene leaves the
            // splash running.
            boolean isInstall = ReaderApplication.getInstace().isMoblink;
            if (isInstall) {
                Bundle colarr = new Bundle();
                // Type "220" scenes carry four extra display fields, which are copied into the
                // bundle for initLinkIntent; other types pass an empty bundle.
                if ("220".equalsIgnoreCase(ty)) {
                    colarr.putString("colLifeBg", (String) param.get("colLifeBg"));
                    colarr.putString("countClick", (String) param.get("countClick"));
                    colarr.putString("description", (String) param.get("description"));
                    colarr.putString("total", (String) param.get("total"));
                }
                initLinkIntent(colarr, id, aid, ty, ti, contentUrl, link, key, inviteCode);
                finish();
            }
        } else {
            // A null scene closes the splash outright.
            finish();
        }
    }

    /**
     * 关闭app
     */
    @Override
    public void showCloseApp() {
        Logger.info("CloseApp", "close app");
        showCloseAppDialog();
    }

    @Override
    public void showLoading() {
        Logger.debug(activityName, activityName + "开始加载配置文件");
    }

    @Override
    public void hideLoading() {
        Logger.debug(activityName, activityName + "配置文件加载完成");
    }

    @Override
    public void showError(String msg) {
        Logger.debug(activityName, activityName + "-showError-" + msg);
        // Swaps the content for the error layout, whose tap handler calls fetchConfig again; the
        // message itself is only logged.
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        Logger.debug(activityName, activityName + "-showNetError-");
        showError("");
    }

    /**
     * 显示异常信息
     */
    public void showException(String msg) {
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        Logger.debug(activityName, activityName + "SplashActivity getBundleExtras-extras " + extras);
        // Kept for routing: routeNextScreen adds to it and jumpToHome passes it on.
        this.extrasBundle = extras;
    }


    /**
     * Loads the remote configuration when the network is up and copies its theme and app settings
     * into the application objects. It then either shows the close-app dialog (closeApp equal to
     * "1" in any case, with no ad loaded) or runs checkPrivacy. A missing network, a null or
     * unparsable result, or any exception all end in showError.
     */
    private void fetchConfig() {
        try {
            mCache.getAsString("cache_private_where_or_not_approve");
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // 如果网络可用，则获取配置文件
                TemplateManager.getInstance().requestRetries = 0;
                TemplateManager.getInstance().loadConfig(new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {

                            if (result != null) {
                                // Parsing runs before the empty check; a parse exception reaches
                                // the catch below and becomes onFail.
                                configResponse = ConfigResponse.objectFromData(result);

                                if (StringUtils.isEmpty(result) || configResponse == null) {
                                    Logger.debug("onFail , ConfigResponse", "result:" + result);
                                    onFail("");
                                } else {
                                    ThemeData themeData = (ThemeData) SplashActivity.this.getApplication();
                                    //主色调
                                    if (StringUtils.isEmpty(configResponse.theme.themeColor)) {
                                        themeData.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color));
                                    } else {
                                        themeData.themeColor = configResponse.theme.themeColor;
                                    }
                                    //灰度
                                    themeData.themeGray = configResponse.theme.themeGray;
                                    // A themeGray of 0 with no configured colour becomes 2;
                                    // buildSkipButtonBackground then falls into its last branch
                                    // and uses the theme_color resource.
                                    if (configResponse.theme.themeGray == 0 && StringUtils.isEmpty(configResponse.theme.themeColor))
                                        themeData.themeGray = 2;
                                    //主题样式
                                    themeData.themTopBg = configResponse.theme.themTopBg;
                                    themeData.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
                                    themeData.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;
                                    themeData.placeholderImg = configResponse.theme.placeholderImg;
                                    themeData.placeVoice = configResponse.theme.placeVoice;
                                    themeData.placeVideo = configResponse.theme.placeVideo;
                                    themeData.configResponse = configResponse;
                                    // These are set before checkPrivacy runs, which reads
                                    // readApp.privateUpdateVersion assigned here.
                                    readApp.memberCenterServer = configResponse.getUcUrl();
                                    readApp.mallUrl = configResponse.getMallUrl();
                                    readApp.configUrl = configResponse.getConfigUrl();
                                    readApp.privateTitle = configResponse.privateTitle;
                                    readApp.privateText = configResponse.privateText;
                                    readApp.privateUpdateVersion = configResponse.privateUpdateVersion;
                                    readApp.closeAppContent = configResponse.closeAppContent;
                                    readApp.closeAppTitle = configResponse.closeAppTitle;

                                    // 隐私协议弹框
                                    if ("1".equalsIgnoreCase(configResponse.closeApp)) {
                                        // 关闭app
                                        showCloseApp();
                                    } else {
                                        //该版本是否已经弹过隐私弹框
                                        checkPrivacy();
                                    }
                                }
                            } else {
                                onFail("");
                            }
                        } catch (Exception e) {
                            onFail("");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        Logger.debug("onFail , checkPrivacy", "result:" + result);
                        // 获取配置文件失败
                        showError(activity.getString(R.string.loading_error));
                    }
                });
            } else {
                showError(activity.getString(R.string.loading_error));
            }
        } catch (Exception e) {
            showError(activity.getString(R.string.loading_error));
            Logger.debug(activityName, activityName + "-checkPrivacy-" + e.getMessage());
        }

        // Registered on every call, after the request is started and whatever its outcome; a
        // privacy answer loads the splash data and sets up the SDKs only on agreement.
        setmOnPrivacyClickListener(new OnPrivacyClickListener() {
            @Override
            public void onPrivacyClick(boolean isAgree) {
                // 同意时 初始化sdk
                if (isAgree) {
                    initSDKMethod();
                }
                // 加载数据
                requestSplashData();
            }
        });
    }

    //检查该版本是否已经弹过隐私弹框
    @Override
    public void checkPrivacy() {
        // The prompt is decided by the first-in flag, the click flag, the value read as
        // privateTag2 and the stored privacy version, checked in that order below.
        String privateTag = mCache.getAsString("cache_private_first_in");
        String privateTag2 = mCache.getAsString("cache_private_where_or_not_approve");
        String versionCode = PrefsUtils.getString(activity, "privacy_version_code");//隐私版本号
        // privateChangeTag ends true only when a version was stored before, the config gives one,
        // and the config's number is larger. For example, stored "3" with config "4" gives true,
        // "4" with "4" gives false, and a first run with nothing stored gives false.
        // Integer.valueOf throws on non-numeric text.
        boolean privateChangeTag = (StringUtils.isEmpty(versionCode)) ? false : true;
        //已记录的版本号低于当前隐私更新版本号时再次弹窗
        privateChangeTag = !privateChangeTag ? privateChangeTag : (!StringUtils.isEmpty(readApp.privateUpdateVersion) && Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(versionCode)) ? true : false;
        // The stored version is overwritten before the branches below, so a raised version prompts
        // once; the next launch compares against the new number.
        PrefsUtils.putString(activity, "privacy_version_code", readApp.privateUpdateVersion);
        if (StringUtils.isEmpty(privateTag)) {//首次安装，提示隐私条款
            Logger.info("privacy", "首次安装，提示隐私条款");
            mCache.put("cache_private_first_in", "true");
            showPrivacyDialog();
        } else if (StringUtils.isEmpty(mCache.getAsString("cache_private_where_click"))) {//首次弹框（没有点击），提示
            Logger.info("privacy", "首次弹框，他没有点击，继续提示");
            showPrivacyDialog();
        } else if (privateChangeTag) {//版本更新，再次提示
            Logger.info("privacy", "隐私提示 版本有更新，再次提示");
            showPrivacyDialog();
        } else {
            // With no prompt needed, data loads only if privateTag2 is non-empty, the network is
            // up and this is not a MobLink launch; otherwise nothing here moves the splash on.
            if (!StringUtils.isEmpty(privateTag2) && NetworkUtils.isNetworkAvailable(activity) && !readApp.isMoblink) {
                // 初始化sdk
                initSDKMethod();
                // 加载数据
                requestSplashData();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("MobLinkScheme", "=========onNewIntent===========>");
        // Replaces the intent so that later getIntent calls, including the app-link parsing, see
        // the new data; MobLink gets it only after privacy consent and SDK setup.
        setIntent(intent);
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobLink.updateNewIntent(getIntent(), this);
        }
    }


    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        // 获取是否需要登录
        String needLoginStr = activity.getResources().getString(R.string.is_need_login_into_app);
        // Login is required only when the resource string is exactly "1"; message 207 then goes
        // through goLoginOrRoute instead of routeNextScreen.
        needLogin = !StringUtils.isEmpty(needLoginStr) && needLoginStr.equals("1");
        // Reports an app_launch event when the isOpenForce flag is on; the presenter is created
        // once and reused.
        if (getResources().getBoolean(R.bool.isOpenForce)) {
            if (forcePresenter == null) {
                forcePresenter = new StatPresenter();
            }
            forcePresenter.reportEvent("app_launch", "");
        }

    }

    @Override
    protected void initData() {
        // A resource flag of "1" with no stored "yes" sends the user to PrivacyActivity and closes
        // the splash before any config is loaded.
        String check_user_privacy = mCache.getAsString("check_user_privacy");
        //1.判断是否展示隐私政策对话框。
        if ("1".equals(getResources().getString(R.string.isShowCheckUserPrivacy)) && !"yes".equals(check_user_privacy)) {
            startActivity(new Intent(this, PrivacyActivity.class));
            finish();
        } else {
            // 启动其他组件
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the decor view, so SDK setup runs on a later main-thread pass
                    // after initData has returned.
                    initSDKMethod();

                }
            });
            // On a detected rooted device or emulator, exiting is set so that message 207 never
            // routes, and the only button of the non-cancelable dialog ends the process.
            if (isDeviceRooted()) {
                splashDone = false;
                exiting = true;
                AlertDialog alertDialog = new AlertDialog
                        .Builder(activity)
                        .setTitle("Root和模拟器检测")
                        .setMessage("检测该手机已Root或模拟器，程序将退出。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SplashActivity.this.finish();
                                System.exit(0);
                            }
                        }).create();
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {

                // When signature checking is on and fails, the mismatch dialog is shown and the
                // config is never fetched.
                if (getResources().getBoolean(R.bool.openSignCheck)) {
                    SignatureChecker checker = new SignatureChecker(SplashActivity.this, getResources().getString(R.string.SignSHA1));
                    if (!checker.isValid()) {
                        checker.showMismatchDialog();
                        return;
                    }
                }
                if (layoutError != null) {
                    layoutError.setVisibility(View.GONE);
                }
                //拉取配置文件
                fetchConfig();

            }
        }

    }


    /**
     * loadSplashData
     *
     * @param configResponse
     */
    @Override
    public void loadSplashData(ConfigResponse configResponse) {
        // 获取IPLBS地址
        fetchIplbsAddress();
        // Reports the app start to both analytics services before an ad is chosen.
        DataAnalysisManager.getInstance().onAppStart();
        EventTracker.getInstance(readApp).trackAppStart();

        // 缓存官方图标
        if (configResponse != null && !StringUtils.isEmpty(configResponse.getOfficialIcon())) {
            mCache.put("officialicon", configResponse.getOfficialIcon());
        }

        // 获取广告配置文件，并选取广告
        ConfigResponse.AdvEntity adbcfg = pickAdvEntity(configResponse);

        // 启动广告页面
        if (adbcfg != null) {
            advEntity = adbcfg;
            // Looping is on only when the replay state is exactly 1.
            replayVideo = adbcfg.isReplayVideoState() == 1;
            // 获取广告展示时间和样式
            Message message = messageHandler.obtainMessage(206);
            pageTime = adbcfg.getPageTime();
            int type = adbcfg.getType();
            //本地视频
            if (type == 9 && !StringUtils.isEmpty(adbcfg.getVideoUrl())) {//本地视频
                videoUrl = adbcfg.getVideoUrl();
                // arg1 is left unset for local video; no fixed timer is scheduled for this kind,
                // and the player's listeners end the splash.
                message.arg2 = typeLocalVideo;
                message.sendToTarget();
            } else if (type == 0) {
                //图片
                double screenRatio = (double) readApp.screenHeight / readApp.screenWidth;
                Logger.info(activityName, activityName + "屏幕比例：" + screenRatio);
                // Example: 2340/1080 ≈ 2.17 falls in [2.111, 2.2) and gives type 3, which uses
                // getImgUrl199; 1920/1080 ≈ 1.78 gives type 1, and any ratio from 2.2 upward gives
                // type 4.
                if (screenRatio >= 2.2) {
                    screenRatioType = 4;
                } else if (screenRatio >= 2.0 && screenRatio < 2.111111111111111) {
                    screenRatioType = 2;
                } else if (screenRatio >= 2.111111111111111 && screenRatio < 2.2) {
                    screenRatioType = 3;
                } else {
                    screenRatioType = 1;
                }
                Logger.info(activityName, activityName + "屏幕比例采用：" + screenRatioType);
                switch (screenRatioType) {
                    case 1:
                        imageUrl = adbcfg.getImgUrl();
                        break;
                    case 2:
                        imageUrl = adbcfg.getImgUrl189();
                        break;
                    case 3:
                        imageUrl = adbcfg.getImgUrl199();
                        break;
                    case 4:
                        imageUrl = adbcfg.getImgUrl209();
                        break;
                }
                // A missing size variant falls back to the default image URL.
                if (StringUtils.isEmpty(imageUrl)) {
                    imageUrl = adbcfg.getImgUrl();
                }
                message.arg1 = pageTime;
                message.arg2 = typeImage;
                message.sendToTarget();
            } else if (type == 8 && !StringUtils.isEmpty(adbcfg.getContentUrl())) {
                //h5
                message.arg1 = pageTime;
                message.arg2 = typeWeb;
                message.obj = adbcfg.getContentUrl();
                message.sendToTarget();
            } else { //显示无广告
                finishSplash();
            }
        } else {
            finishSplash();
        }
    }

    /**
     * Main-thread handler that holds the activity weakly; once the activity has been collected,
     * incoming messages are dropped.
     */
    private class SplashHandler extends Handler {

        WeakReference<Activity> activityRef = null;

        SplashHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null)
                return;
            switch (msg.what) {
                case 206:
                    handleSplashMessage(msg);
                    break;
                case 207:
                    // Any pending display timer is cancelled first, whichever path sent 207.
                    if (splashTimer != null) {
                        splashTimer.cancel();
                    }
                    // Routes only when the splash is done, data was requested, no exit is underway
                    // and no route has happened yet; clearing splashDone means a repeated 207
                    // without a new end event does nothing.
                    if (splashDone && !exiting && !helpChecked && configLoaded) {
                        splashDone = false;
                        if (needLogin) {
                            goLoginOrRoute();
                        } else {
                            routeNextScreen();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Common end of the ad: it marks the splash done and asks the handler to route. Repeated calls
     * route only once, because routing sets helpChecked.
     */
    private void finishSplash() {
        splashDone = true;
        messageHandler.obtainMessage(207).sendToTarget();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 0xa8 resumes the same path as requestSplashData: it reuses a config that
        // has a theme, otherwise asks the presenter, then marks the config loaded.
        if (requestCode == 0xa8) {
            Logger.debug(activityName, activityName + "-onActivityResult-1:");
            if (configResponse != null && configResponse.theme != null) {
                loadSplashData(configResponse);
            } else {
                if (splashPresenter == null) {
                    splashPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), SplashActivity.this);
                }
                // 请求数据
                splashPresenter.requestData();
            }
            configLoaded = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动广告页倒计时
     *
     * @param msg
     */
    final void startSkipCountdown(final int msg, final boolean isDisplayNum) {
        Logger.debug(activityName, activityName + ",video-duration:" + msg);
        // Starts only if no countdown is running. With msg 5, interval emits 0, 1, 2 and so on,
        // and map turns these into 5, 4, 3, 2, 1, 0. take(6) stops after the 0, and completion
        // releases any video and ends the splash. The first tick fires immediately, so the whole
        // count lasts msg seconds.
        if (countdownSubscription == null || (countdownSubscription != null && countdownSubscription.isUnsubscribed())) {
            btnSplashSkip.setVisibility(View.VISIBLE);
            countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long time) {
                            return msg - time.intValue();
                        }
                    })
                    .take(msg + 1)
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            releaseVideo();
                            finishSplash();

                        }

                        @Override
                        public void onError(Throwable e) {


                        }

                        @Override
                        public void onNext(Integer seconds) {
                            // With isDisplayNum false, the button shows only its text without the
                            // seconds.
                            btnSplashSkip.setText(getResources().getString(R.string.splashSkipButtonText) + ((isDisplayNum) ? seconds + "s" : ""));
                        }
                    });

        }

    }

    /**
     * Pauses and releases the player, then empties the container; nulling the field lets later
     * calls skip the player, and the completion listener ends the splash instead of replaying.
     */
    private void releaseVideo() {
        if (videoPlayerView != null) {
            videoPlayerView.pausePlayback();
            videoPlayerView.release();
            videoPlayerView = null;
        }
        if (player_layout != null) {
            player_layout.removeAllViews();
        }
    }

    /**
     * Shows the ad kind named in arg2; without a network it ends the splash straight away, even
     * when a local video is cached.
     */
    private void handleSplashMessage(Message msg) {
        // Styles the skip button from the theme's gray mode before any ad is shown.
        if (buildSkipButtonBackground(themeData.themeGray) != null) {
            btnSplashSkip.setBackgroundDrawable(buildSkipButtonBackground(themeData.themeGray));
        }
        // 检查网络状态
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Only image ads (and typeVideo) get a fixed timer: arg1 5 schedules 207 after 5000
            // ms. Web ads end through the countdown, and local videos end through the player.
            if (msg.arg2 == typeImage || msg.arg2 == typeVideo) {
                long showTime = msg.arg1 * 1000L; // 展示时间到后结束闪屏

                splashTimer = new Timer();
                splashTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        splashDone = true;
                        messageHandler.obtainMessage(207).sendToTarget();
                    }
                }, showTime);

            }
            switch (msg.arg2) {
                case typeImage:
                    player_layout.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.VISIBLE);
                    // The last path segment becomes the cache key; ".../ad/start.jpg" gives
                    // "start.jpg".
                    String[] strs = imageUrl.split("/");
                    final String key = strs[strs.length - 1];
                    if (!imageUrl.endsWith(".gif") && !imageUrl.endsWith(".GIF")) {
                        String downImgUrl;
                        //宽度不小于1080且为wifi时从oss上下载1024宽的图，否则下载720宽的图
                        if (readApp.screenWidth >= 1080 && NetworkUtils.isWifiConnected(activity)) {
                            // Screens at least 1080 wide on Wi-Fi request the 1024-wide resize,
                            // and all others the 720-wide one. This branch never has a .gif URL,
                            // so the suffix with the webp format step is appended.
                            downImgUrl = imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,0/format,webp");

                        } else {
                            downImgUrl = imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp");
                        }

                        Logger.debug(activityName, activityName + "-download splash image:" + downImgUrl);
                        showSplashImage(msg.arg1, downImgUrl, key);
                    } else {
                        // GIFs use the unmodified URL and draw into the GIF view, so the
                        // still-image view is hidden.
                        ivSpash.setVisibility(View.GONE);
                        showSplashImage(msg.arg1, imageUrl, key);
                    }
                    break;
                case typeVideo:
                    // This kind hides both views and draws nothing; only the timer set above ends
                    // it.
                    ivSpash.setVisibility(View.GONE);
                    player_layout.setVisibility(View.GONE);
                    break;
                case typeLocalVideo:
                    ivSpash.setVisibility(View.GONE);
                    showSplashVideo(videoUrl);
                    break;

                case typeWeb: {
                    ivSpash.setVisibility(View.GONE);
                    showSplashWebPage((String) msg.obj, msg.arg1);
                    break;
                }
            }


        } else {
            splashDone = true;
            messageHandler.obtainMessage(207).sendToTarget();
        }
    }

    /**
     * Shows the ad as a GIF or a still image and prefers cached copies. A cached GIF path or
     * bitmap is shown at once and starts the countdown; a cache miss downloads first. A failed
     * still-image download ends the splash, while GIF downloads report back through
     * SplashDownloadCallback.
     */
    private void showSplashImage(final int duration, String imgUrl, final String key) {


        //判断是不是gif图片
        Boolean isGif_a = imgUrl.endsWith(".gif");
        Boolean isGif_b = imgUrl.endsWith(".GIF");
        if (isGif_a || isGif_b) {
            ivSpashGif.setScaleType(ImageView.ScaleType.FIT_XY);
            // The GIF's local file path is cached under the key plus "gif" by
            // SplashDownloadCallback.
            String gifLocalPath = mCache.getAsString(key + "gif");
            if (StringUtils.isEmpty(gifLocalPath)) {
                //gif没有缓存，去下载
                RequestManager.getInstance().downloadToPath(imgUrl, key, new SplashDownloadCallback(SplashActivity.this, key, duration));
            } else {
                //显示本地图片
                try {
                    Animation alpha = new AlphaAnimation(0, 1);
                    alpha.setDuration(500);
                    btnSplashSkip.setVisibility(View.VISIBLE);
                    btnSplashSkip.setAnimation(alpha);
                    ivSpashGif.setVisibility(View.VISIBLE);
                    Glide.with(activity).asGif().load(gifLocalPath).into(ivSpashGif);
                    startSkipCountdown(duration, true);
                } catch (Exception e) {
                    // Any exception while showing the cached GIF drops its cached path, so the
                    // next launch downloads the GIF again.
                    mCache.remove(key + "gif");
                }
            }
            //设置黑白
            if (themeData.themeGray == 1) {
                GrayFilter.apply(ivSpashGif);
            }
        } else {
            //判断是否缓存
            splashBitmap = mCache.getAsBitmap(key);
            // A cached bitmap is reused only if it has not been recycled; onDestroy recycles
            // splashBitmap.
            if (splashBitmap != null && !splashBitmap.isRecycled()) {
                Logger.debug(activityName, activityName + "-splashBitmap-mCache-1");
                Animation alpha = new AlphaAnimation(0, 1);
                alpha.setDuration(500);
                ivSpash.setImageBitmap(splashBitmap);
                ivSpash.startAnimation(alpha);
                btnSplashSkip.setVisibility(View.VISIBLE);
                btnSplashSkip.setAnimation(alpha);
                // 开始倒计时广告条显示时间
                startSkipCountdown(duration, true);
            } else {
                Logger.debug(activityName, activityName + "-splashBitmap-mCache-0");
                // The downloaded bitmap is applied on the UI thread. This path starts no
                // countdown, so the splashTimer from handleSplashMessage or a tap ends the splash.
                RequestManager.getInstance().loadBitmap(imgUrl, key, new RequestCallback<Object>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final Object t) {
                        Logger.debug(activityName, activityName + "-downloadSplashImg-onSuccess:");
                        // 更新视图
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                splashBitmap = (Bitmap) t;
                                Animation alpha = new AlphaAnimation(0, 1);
                                alpha.setDuration(500);
                                btnSplashSkip.setVisibility(View.VISIBLE);
                                btnSplashSkip.setAnimation(alpha);
                                ivSpashGif.setVisibility(View.GONE);
                                ivSpash.setImageBitmap(splashBitmap);
                                ivSpash.startAnimation(alpha);
                            }
                        });
                    }

                    @Override
                    public void onFail(Object t) {
                        Logger.debug(activityName, activityName + "-downloadSplashImg-onFail:" + t);
                        finishSplash();
                    }
                });
            }
            //如果是黑白
            if (themeData.themeGray == 1) {
                // A saturation of 0 renders the still image in grayscale when gray mode is 1.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                ivSpash.setColorFilter(cf);
            }
        }


    }

    /**
     * Plays the ad video from a cache file named after the URL's last segment. If the cached file
     * is non-empty, it builds a player whose listeners end the splash. Otherwise it ends the
     * splash now and starts a download whose result is only logged.
     */
    private void showSplashVideo(String videoUrl) {
        File localFile = null;
        boolean isLocalFileExist = false;

        String path = videoUrl;
        String[] strs = path.split("/");
        String key = strs[strs.length - 1];
        localFile = new File(AppPaths.getVideoCacheDir(ReaderApplication.getInstace()), key);//缓存目录下以key为文件名
        try {
            if (!localFile.getParentFile().exists()) {
                localFile.getParentFile().mkdirs();
            }
            // An empty file may be created here, so existence alone does not mean the video is
            // cached; the size check below decides.
            if (!localFile.exists()) {
                localFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // An error while reading the size leaves isLocalFileExist false, which takes the
            // download path.
            isLocalFileExist = (AppPaths.getFileSize(localFile) > 0);
            Logger.debug(activityName, activityName + "，video-path:" + localFile.getPath());
            Logger.debug(activityName, activityName + "，video-exists:" + localFile.exists());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLocalFileExist && localFile.exists()) {//本地存在,直接播放
            //创建播放视图
            videoPlayerView = new AliyunVodPlayerView(activity, SplashActivity.this, Color.parseColor(themeData.themeColor), (themeData.themeGray == 1), "");
            player_layout.removeAllViews();
            player_layout.addView(videoPlayerView);
            videoPlayerView.setKeepScreenOn(true);
            videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            videoPlayerView.setAdvPlayer(true);
            videoPlayerView.setAutoPlay(true);

            videoPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Looping example: a 3000 ms video with pageTime 10 replays. onPositionChanged
                    // adds 3 s per completed loop, and once currentLoop reaches 10 the next
                    // completion ends the splash. Without looping, or with a video at least
                    // pageTime long, completion ends the splash directly.
                    if (replayVideo && videoDuration < (pageTime * 1000)) {
                        completedLoops++;
                        if (currentLoop >= pageTime) {
                            finishSplash();
                        } else {
                            if (videoPlayerView != null) {
                                videoPlayerView.retryPlay();
                            } else {
                                finishSplash();
                            }
                        }
                    } else {
                        finishSplash();
                    }
                }
            });
            videoPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayerInfoListener() {
                @Override
                public void onPositionChanged(long position) {
                    // When the video's whole-second length equals pageTime, completion alone ends
                    // the splash, so nothing is done here.
                    if (videoDuration / 1000 != pageTime) //如果等于视频时间，则用onCompletion来控制
                    {
                        // For a video longer than pageTime, the skip button appears once playback
                        // passes pageTime seconds.
                        if (videoDuration > (pageTime * 1000)) {
                            if (position > (pageTime * 1000)) {
                                btnSplashSkip.setVisibility(View.VISIBLE);
                            }
                        } else if (replayVideo && videoDuration < (pageTime * 1000)) {
                            // Example: in the third play of a 3 s video (completedLoops 2) at
                            // position 1500 ms, currentLoop = 1 + 3 × 2 = 7.
                            currentLoop = (int) (position / 1000);
                            if (completedLoops > 0) {
                                currentLoop = currentLoop + ((videoDuration / 1000) * completedLoops);
                            }
                            if (currentLoop >= pageTime) {
                                btnSplashSkip.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
            videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // Until this runs, videoDuration is 0, so the position listener treats the
                    // video as shorter than pageTime.
                    videoDuration = videoPlayerView.getDuration();
                    ivSpash.setVisibility(View.GONE);
                    layoutContent.setBackgroundColor(getResources().getColor(R.color.black));
                }
            });

            //视频错误时回调
            videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.debug(activityName, activityName + ",errorCode:" + errorInfo.getCode());
                    //发生错误,中断视频，显示正常页面
                    releaseVideo();
                    finishSplash();
                }
            });

            UrlSource urlSource = new UrlSource();
            urlSource.setUri(localFile.getAbsolutePath());

            if (videoPlayerView != null) {
                PlayerConfig playerConfig = videoPlayerView.getPlayerConfig();
                // A 30000 ms network timeout and 5 retries are applied before the local file path
                // is set as the source.
                playerConfig.mNetworkTimeout = 30000;
                playerConfig.mNetworkRetryCount = 5;
                videoPlayerView.setPlayerConfig(playerConfig);
                urlSource.setTitle("");
                videoPlayerView.setUrlSource(urlSource, false);
            }

            player_layout.setVisibility(View.VISIBLE);
        } else { //本地不存在
            // 结束闪屏
            finishSplash();
            //下载视频文件
            RequestManager.getInstance().downloadFile(true, path, key, true, new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object t) {
                    Logger.debug(activityName, activityName + "-downloadSplashImg-onSuccess:" + t);
                }

                @Override
                public void onFail(Object t) {
                    Logger.debug(activityName, activityName + "-downloadSplashImg-onFail:" + t);
                }
            });
        }

    }


    /**
     * Shows a web ad. The base view setup runs when there is no webView yet, and nothing is shown
     * if the container or the webView is still missing.
     */
    private void showSplashWebPage(String url, int duration) {
        // 初始化view
        if (null == webView) {
            super.initViews();
        }
        if (flSplashWebview == null || webView == null) return;
        //显示webview
        flSplashWebview.addView(webView);
        // Configured before loadUrl so that the clients and the countdown are in place for the
        // first page.
        configureWebView(webView, duration);
        webView.loadUrl(url);
    }

    /**
     * Starts the countdown unless the skip button is already visible, so the countdown's
     * completion ends a web ad. Links stay inside this view, and the web container is revealed
     * only when a page reaches full progress.
     */
    protected void configureWebView(WebView web, int duration) {
        // 启动倒计时广告条显示时间
        if (btnSplashSkip.getVisibility() != View.VISIBLE) {
            btnSplashSkip.setVisibility(View.VISIBLE);
            startSkipCountdown(duration, true);
        }

        if (web != null) {
            web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps navigation inside this view; each load carries headers
                    // derived from the current page's URL.
                    view.loadUrl(url, WebViewUtils.getHeaders(view.getUrl()));
                    return true;
                }

            });
            web.setWebChromeClient(new FileChooserChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        // At full load, the fullscreen and translucent-navigation flags are
                        // cleared, and a light status bar is requested where the device supports
                        // it.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        if (DeviceUtils.supportsLightStatusBar()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                        if (flSplashWebview.getVisibility() != View.VISIBLE) {
                            flSplashWebview.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 从有效时间内的广告中按缓存的位置轮流选取一个
     *
     * @param configResponse 配置
     * @return 选中的广告，没有时返回null
     */

    private ConfigResponse.AdvEntity pickAdvEntity(ConfigResponse configResponse) {

        String strNow = DateUtils.getCurrentDateTime();
        if (configResponse == null || configResponse.getAdv() == null || configResponse.getAdv().size() <= 0)
            return null;
        List<ConfigResponse.AdvEntity> filteredList = new ArrayList<ConfigResponse.AdvEntity>();
        for (int i = 0; i < configResponse.getAdv().size(); i++) {
            ConfigResponse.AdvEntity iEntry = configResponse.getAdv().get(i);

            Timestamp startTimestamp = DateUtils.toTimestamp(iEntry.getStartTime());
            Timestamp endTimestamp = DateUtils.toTimestamp(iEntry.getEndTime());
            Timestamp nowTimestamp = DateUtils.toTimestamp(strNow);
            // 当前时间必须在有效时间范围内
            long hourStart = DateUtils.hoursBetween(startTimestamp, nowTimestamp);
            long hourEnd = DateUtils.hoursBetween(nowTimestamp, endTimestamp);
            // 此处停留时间应该大于1秒
            if (hourStart > 0 && hourEnd > 0 && iEntry.getPageTime() > 1) {
                filteredList.add(iEntry);
            }
        }
        // 有符合条件的广告页
        if (filteredList.size() > 0) {
            int cur_pos;//当前广告位置
            String strAdCurStart = mCache.getAsString("current_start_ad");
            int temp;
            // Rotation example with 3 eligible ads: stored 0 shows ad 0 and stores 1, and stored 2
            // shows ad 2 and stores 0. A stored 5 left over from a longer list stores 0 and shows
            // ad 0.
            if (!StringUtils.isEmpty(strAdCurStart)) {
                temp = Integer.valueOf(strAdCurStart);
            } else {
                temp = 0;
            }
            // 方便下次显示完第一个广告重新从头显示
            if (temp >= filteredList.size() - 1) {
                mCache.put("current_start_ad", "0");
            } else {
                mCache.put("current_start_ad", String.valueOf(temp + 1));
            }
            if (temp > filteredList.size() - 1) {
                temp = 0;
            }
            cur_pos = temp;
            Logger.debug(activityName, activityName + "cur-pos:" + cur_pos);
            return filteredList.get(cur_pos);
        }
        return null;
    }

    /**
     * 获取IPLBS地址信息
     */
    private void fetchIplbsAddress() {
        IplbsManager.getInstance().retryCount = 0;
        IplbsManager.getInstance().reset();
        IplbsManager.getInstance().requestAddress(new IplbsManager.IplbsCallback() {

            @Override
            public void onAddressReceived(IPLBSAddressBean result) {
                // A null result leaves the manager running.
                if (result != null) {
                    IplbsManager.getInstance().stop();
                }
            }
        });
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @OnClick({R.id.btnSplashSkip, R.id.ivSpashGif, R.id.ivSpash, R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSplashSkip: //跳过
                // 取消后续操作，直接显示主界面
                btnSplashSkip.setVisibility(View.GONE);
                // Skip stops both the timer and the countdown, so neither sends another end
                // signal, then asks to route.
                if (splashTimer != null) {
                    splashTimer.cancel();
                }
                if (countdownSubscription != null) {
                    countdownSubscription.unsubscribe();
                }
                splashDone = true;
                messageHandler.obtainMessage(207).sendToTarget();
                break;
            case R.id.ivSpash:
            case R.id.ivSpashGif:
                // 广告页只接收跳转到文章和链接，不接收栏目和音视频
                boolean isJumpToArticle = false;
                // Link type 1 counts only with a contentUrl, and type 2 only with non-zero article
                // and link IDs; any other tap is ignored and the ad keeps running.
                if (advEntity != null) {
                    if (advEntity.getAdLinkType() == 1) {
                        isJumpToArticle = StringUtils.isEmpty(advEntity.getContentUrl()) ? false : true;
                    } else if (advEntity.getAdLinkType() == 2) {
                        isJumpToArticle = (advEntity.getArticleID() == 0 || advEntity.getArticleLinkID() == 0) ? false : true;
                    }
                }
                if (isJumpToArticle) {
                    // 取消后续操作，直接显示主界面
                    btnSplashSkip.setVisibility(View.GONE);
                    if (splashTimer != null) {
                        splashTimer.cancel();
                    }
                    // The countdown keeps running; its later completion sends 207 again, which is
                    // ignored because routing has already set helpChecked. adClicked makes
                    // routeNextScreen pass the ad on.
                    splashDone = true;
                    adClicked = true;
                    messageHandler.obtainMessage(207).sendToTarget();
                }
                break;
            case R.id.layout_error:
                // Retry from the error screen: it restores the content and fetches the config
                // again.
                layoutContent.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                //获取配置文件
                fetchConfig();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到首页
     */
    private void jumpToHome(String magic_window_type, String magic_window_id) {
        // Builds the HomeActivity intent from extrasBundle, adds the scene and app-link bean when
        // present, then closes the splash.
        Intent it = new Intent();
        it.setClass(getApplication().getApplicationContext(),
                HomeActivity.class);
        if (extrasBundle == null) {
            extrasBundle = new Bundle();
        }
        // Both values must be non-empty; routeNextScreen passes empty strings, so nothing is added
        // from there.
        if (!"".equals(magic_window_id) && !"".equals(magic_window_type)) {
            extrasBundle.putString("magic_window_id", magic_window_id);
            extrasBundle.putString("magic_window_type", magic_window_type);
            extrasBundle.putBoolean("magic_window_flag", true);
        }
        // A launch flagged isFromManyGeTui is marked isFromGeTui for HomeActivity, together with
        // its getuiData.
        if (extrasBundle.getBoolean("isFromManyGeTui")) {
            extrasBundle.putBoolean("isFromGeTui", true);
            extrasBundle.putString("getuiData", extrasBundle.getString("getuiData"));
        }
        if (scene != null) {
            extrasBundle.putSerializable("scene", scene);
        }
        if (splashBean != null) {
            extrasBundle.putSerializable("splashBean", splashBean);
        }
        it.putExtras(extrasBundle);
        startActivity(it);
        finish();
    }

    /**
     * 闪屏结束后进入帮助页或首页
     */
    private void routeNextScreen() {
        // Set first so that no later 207 can route again.
        helpChecked = true;
        showHelp = GuideUtils.shouldShowHelp(activity, true);
        Logger.debug(activityName, activityName + "-isShowHelp-:" + showHelp);
        // The tap flag and the chosen ad travel in extrasBundle, together with the whole config
        // added below.
        if (adClicked) {
            extrasBundle.putBoolean("isHasAdArticalContent", adClicked);
            extrasBundle.putSerializable("AdArticalContent", advEntity);
        }
        extrasBundle.putSerializable("configresponse", configResponse);
        // The use_help resource can turn the guide off regardless of GuideUtils.
        if (!getResources().getBoolean(R.bool.use_help)) {
            showHelp = false;
        }
        if (showHelp) {
            Intent it = new Intent();
            it.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            if (extrasBundle != null) {
                extrasBundle.putBoolean("isGray", themeData.themeGray == 1);
                it.putExtras(extrasBundle);
            }
            startActivity(it);
            finish();
        } else {
            //applink逻辑
            Uri uri = getIntent().getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                try {
                    // Only the scheme made of the post_sid resource plus "app" counts as an app
                    // link; its query values become splashBean for HomeActivity. A null scheme
                    // throws here and lands in the catch.
                    if (scheme.equals(getResources().getString(R.string.post_sid) + "app")) {
                        String aid = uri.getQueryParameter("aid");
                        String ti = uri.getQueryParameter("ti");
                        String id = uri.getQueryParameter("id");
                        String ty = uri.getQueryParameter("ty");
                        String json = uri.getQueryParameter("contentUrl");
                        String link = uri.getQueryParameter("link");
                        String inviteCode = uri.getQueryParameter("inviteCode");
                        splashBean = new SplashBean();
                        splashBean.setAid(aid);
                        splashBean.setTi(ti);
                        splashBean.setId(id);
                        splashBean.setTy(ty);
                        splashBean.setJson(json);
                        splashBean.setLink(link);
                        splashBean.setInviteCode(inviteCode);
                        readApp.isFirstapplinkOpen = true;
                        Logger.info("appLinkScheme", uri.toString() + "=======splashPage=======>" + aid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jumpToHome("", "");
        }
    }

    /**
     * 需要登录时未登录则先进入登录页
     */
    private void goLoginOrRoute() {
        // Without account info, the user goes to NewLoginActivity with need_login_into_app set,
        // and help or home routing is skipped.
        if (getAccountInfo() == null) {
            helpChecked = true;
            Intent it = new Intent();
            it.setClass(this, NewLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_login_into_app", true);
            it.putExtras(bundle);
            startActivity(it);
            finish();
        } else {
            routeNextScreen();
        }
    }


    /**
     * 隐私条例点击后开始加载
     */
    private void requestSplashData() {
        // A config that has a theme is shown directly; otherwise the presenter is asked for the
        // data.
        if (configResponse != null && configResponse.theme != null) {
            loadSplashData(configResponse);
        } else {
            if (splashPresenter == null) {
                splashPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), SplashActivity.this);
            }
            // 请求数据
            splashPresenter.requestData();
        }
        // Set right after the load is started, so message 207 may route from here on.
        configLoaded = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On an app link whose scheme is post_sid plus "app", the query is decoded into a
        // SplashBean. The bean is posted sticky on EventBus and opened through initappLinkIntent,
        // and the splash is finished.
        if (readApp.isFirstOpen) {
            //applink逻辑
            Uri uri = getIntent().getData();
            Logger.info("appLinkScheme", "=======splashResume=======>");
            if (null != uri) {
                String scheme = uri.getScheme();
                Logger.info("appLinkScheme", "==============onResume>" + uri);
                try {
                    if (scheme.equals(getResources().getString(R.string.post_sid) + "app")) {
                        splashBean = new SplashBean();
                        // aid, id and inviteCode stay null when absent; the other values default
                        // to "", so URLDecoder.decode always receives text.
                        String aid = uri.getQueryParameter("aid") != null ? uri.getQueryParameter("aid") : null;
                        String ti = uri.getQueryParameter("ti") != null ? uri.getQueryParameter("ti") : "";
                        // The one-argument URLDecoder.decode uses the platform default charset and
                        // turns '+' into spaces.
                        String decode_ti = URLDecoder.decode(ti);
                        String id = uri.getQueryParameter("id") != null ? uri.getQueryParameter("id") : null;
                        String ty = uri.getQueryParameter("ty") != null ? uri.getQueryParameter("ty") : "";
                        String decode_ty = URLDecoder.decode(ty);
                        String json = uri.getQueryParameter("contentUrl") != null ? uri.getQueryParameter("contentUrl") : "";
                        String decode_json = URLDecoder.decode(json);
                        String link = uri.getQueryParameter("link") != null ? uri.getQueryParameter("link") : "";
                        String decode_link = URLDecoder.decode(link);
                        String inviteCode = uri.getQueryParameter("inviteCode") != null ? uri.getQueryParameter("inviteCode") : null;
                        if (aid != null) {
                            splashBean.setAid(aid);
                        }
                        if (decode_ti != null) {
                            splashBean.setTi(decode_ti);
                        }
                        if (id != null) {
                            splashBean.setId(id);
                        }
                        if (decode_ty != null) {
                            splashBean.setTy(decode_ty);
                        }
                        if (decode_json != null) {
                            splashBean.setJson(decode_json);
                        }
                        if (decode_link != null) {
                            splashBean.setLink(decode_link);
                        }
                        if (inviteCode != null) {
                            splashBean.setInviteCode(inviteCode);
                        }
                        EventBus.getDefault().postSticky(splashBean);
                        Bundle colarr = new Bundle();
                        if (splashBean != null) {
                            initappLinkIntent(colarr, splashBean.getId(), splashBean.getAid(), splashBean.getTy(), splashBean.getTi(), splashBean.getJson(), splashBean.getLink(), splashBean.getKey(), splashBean.getInviteCode());
                            finish();
                        }
                        Logger.info("appLinkScheme", uri.toString() + "=======splashResume=======>" + uri);

                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
            // A link that routeNextScreen has already opened also closes the splash on resume.
            if (readApp.isFirstapplinkOpen) {
                finish();
            }
            readApp.isFirstOpen = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the splash may still hold: the player, the web view, the countdown, the
        // presenter link and the decoded bitmap.
        releaseVideo();
        if (flSplashWebview != null) {
            onDestroyWebViewX5(flSplashWebview, webView);
        }
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        if (splashPresenter != null) {
            ((SplashPresenterImpl) splashPresenter).detach();
        }
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pending 206 and 207 messages are removed and the handler is dropped, so no ad or routing
        // follows; exiting also blocks 207, and the process is then ended.
        if (messageHandler != null) {
            messageHandler.removeMessages(207);
            messageHandler.removeMessages(206);
            messageHandler = null;
        }
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        splashDone = false;
        exiting = true;
        finish();
        System.exit(0); // 退出应用
    }

    /**
     * Builds the skip button's state background: a rounded, translucent black normal state plus a
     * highlight chosen by gray mode. Mode 1 uses the grey resource, 0 uses the configured
     * themeColor (focus only, with no pressed entry), and any other value uses the theme_color
     * resource. The first matching state entry wins, so order matters.
     */
    private StateListDrawable buildSkipButtonBackground(int themeGray) {
        // 默认背景：半透明黑色圆角
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(Color.parseColor("#50000000"));
        // The radius is in pixels, as GradientDrawable takes it.
        float radius = 8;
        normalDrawable.setCornerRadius(radius);
        StateListDrawable sld = new StateListDrawable();
        if (themeGray == 1) {
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(getResources().getColor(R.color.one_key_grey));
            pressedDrawable.setCornerRadius(radius);
            sld.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            sld.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, normalDrawable);
            sld.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
            sld.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        } else if (themeGray == 0) {
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(Color.parseColor(themeData.themeColor));
            pressedDrawable.setCornerRadius(radius);
            sld.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, normalDrawable);
            sld.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
            sld.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        } else {
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(activity.getResources().getColor(R.color.theme_color));
            pressedDrawable.setCornerRadius(radius);
            sld.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            sld.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, normalDrawable);
            sld.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
            sld.addState(new int[]{-android.R.attr.state_focused}, normalDrawable);
        }
        return sld;
    }
}
