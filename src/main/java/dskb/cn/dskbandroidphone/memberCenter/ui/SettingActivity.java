/*
 * Builds the settings screen, which reads saved switch states from preferences and the cache,
 * shows them, and writes each change back as the user toggles it. It also opens other screens,
 * clears caches, checks for a new version with a signed config request, and logs the user out.
 * Clearing goes through the event bus: the dialog posts a PagedKey and clearCacheEvent does the
 * work on a background thread. initViews computes themeColor and registers this activity on the
 * bus, and initData needs that color to tint the switches, so initViews must run first. onDestroy
 * unregisters from the bus.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.provider.ReaderDbHelper;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.account.PagedKey;
import dskb.cn.dskbandroidphone.home.ui.AccountCancelActivity;
import dskb.cn.dskbandroidphone.home.ui.ScanActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.template.TemplateApi;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.PrefsUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preferences named "readerMsg", opened in initData; loadPreferences reads only
     * "contentViewFontSize" from them.
     */
    protected SharedPreferences readerPrefs;
    /**
     * Preferences named "checkStateMsg" holding "pushState"; setPushEnabled writes it and
     * loadPreferences reads it back.
     */
    private SharedPreferences checkStatePrefs;
    /**
     * Push switch state loaded by loadPreferences; it is true when nothing has been saved yet.
     */
    private boolean pushEnabled;
    /**
     * Do-not-disturb state kept in mCache under "quitepush_cache_" as the strings "true" or
     * "false".
     */
    private boolean quietPushEnabled;
    /**
     * Network switch state kept in mCache under "net_cache_"; it is false when nothing is stored.
     */
    private boolean netCacheEnabled;
    /**
     * Autoplay state parsed with Boolean.valueOf, so a missing value or any text other than "true"
     * (in any case) gives false.
     */
    private boolean autoPlayEnabled;
    /**
     * Formatted size of the image cache folder, recomputed by refreshCacheSize and shown in
     * mysettingClearTv.
     */
    private String cacheSizeText;
    @BindView(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;
    @BindView(R.id.mysetting_clear_tv)
    TypefaceTextView mysettingClearTv;
    @BindView(R.id.btn_setting_feedback)
    RelativeLayout btnSettingFeedback;
    @BindView(R.id.speech_language)
    TypefaceTextView speech_language;
    @BindView(R.id.rl_setting_speech)
    RelativeLayout rl_setting_speech;
    @BindView(R.id.btn_setting_scan)
    RelativeLayout rlScan;
    @BindView(R.id.btn_setting_fontsize)
    RelativeLayout btnSettingFontsize;
    @BindView(R.id.fonstsize)
    TypefaceTextView fonstsize;
    @BindView(R.id.fontsizeset)
    TypefaceTextView fontsizeset;
    @BindView(R.id.btn_setting_update)
    RelativeLayout btnSettingUpdate;
    @BindView(R.id.setting_version_update)
    TextView settingVersionUpdate;
    @BindView(R.id.btn_setting_mine)
    RelativeLayout btnSettingMine;
    @BindView(R.id.btn_setting_privacy)
    RelativeLayout btn_setting_privacy;
    @BindView(R.id.btn_setting_protocol)
    RelativeLayout btn_setting_protocol;
    @BindView(R.id.btn_setting_push)
    RelativeLayout btnSettingPush;
    @BindView(R.id.push_wiperswitch)
    SwitchCompat pushWiperswitch;
    @BindView(R.id.setting_logout_cancellation)
    TypefaceTextViewInCircle setting_logout_cancellation;
    @BindView(R.id.btn_setting_quiet_push)
    RelativeLayout btn_setting_quiet_push;
    @BindView(R.id.quiet_push_wiperswitch)
    SwitchCompat quiet_push_wiperswitch;
    @BindView(R.id.setting_net_ray)
    RelativeLayout rlSettingNet;
    @BindView(R.id.setting_net_sc)
    SwitchCompat scSettingNet;
    @BindView(R.id.setting_isautoplay_ray)
    RelativeLayout setting_isautoplay_ray;
    @BindView(R.id.setting_isautoplay_sc)
    SwitchCompat setting_isautoplay_sc;
    @BindView(R.id.setting_version)
    TextView settingVersion;
    @BindView(R.id.setting_logout_tv)
    TextView tvLogout;
    @BindView(R.id.rl_setting_tts)
    RelativeLayout rlSettingTTS;

    private String TAG = "SettingActivity";
    /**
     * Font labels in dialog order, filled at the end of initData; onSelection looks a label up by
     * the dialog index, so this list needs at least as many items as R.array.preference_values.
     */
    private ArrayList<String> fontSizeOptions = new ArrayList<>();
    /**
     * Holds the stored level 0..3 after initData, but applyFontSize replaces it with a zoom offset
     * built from fontSizeZoomRange.
     */
    private int fontSizeValue = 0;
    /**
     * Label of the chosen size; only a dialog selection changes it, and applyFontSize maps it to
     * an offset.
     */
    String fontSizeLabel = "中";
    /**
     * Position preselected in the font dialog; it is also the value saved under "detailFontSize".
     */
    int fontSizeIndex = 0;

    /**
     * Accent color set in initViews and used to tint dialogs, switches, the logout button and the
     * new-version dot.
     */
    int themeColor;
    /**
     * Application cast to ThemeData; initViews assigns it again from getApplication().
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean hasExitAnimation() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void handleIntentExtras(Bundle intentExtras) {

    }
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @BindView(R.id.view_is_new_version)
    View viewIsNewVersion;

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
    @Override
    protected  String getToolbarTitleText(){
        return getResources().getString(R.string.setting_title);
    }
    @Override
    protected boolean hasEnterAnimation() {
        return true;
    }

    /**
     * 接收语音语言切换
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeSpeechLanguage(EventMessages.StringSecondEvent mMessage) {
        // The subscription is sticky, so a language posted before this screen registered still
        // arrives when it registers. Any value other than "en_us", including null or empty, shows
        // the Chinese label.
        if (!StringUtils.isEmpty(mMessage.value) && mMessage.value.equalsIgnoreCase("zh_cn")) {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        } else if (!StringUtils.isEmpty(mMessage.value) && mMessage.value.equalsIgnoreCase("en_us")) {
            speech_language.setText(getResources().getString(R.string.speech_setting_en));
        } else {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        }
    }

    /**
     * 清除缓存
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(PagedKey event) {
        // Index 1 is the clear-cache request posted by showClearCacheDialog; the toast and size
        // refresh below run for every PagedKey this method receives.
        if (event.index == 1) {
            // This runs on a background thread (ThreadMode.BACKGROUND), which keeps the database
            // wipe, the file deletion and Glide's clearDiskCache off the main thread; Glide
            // requires that disk clearing not run on the main thread.
            ReaderDbHelper databaseHelper = new ReaderDbHelper(getApplicationContext());
            databaseHelper.clearAll(); // 清除
            File shareFilesPath = new File(AppPaths.rootPath + "/share_image/");
            if (shareFilesPath.exists()) {
                AppPaths.deleteDir(shareFilesPath);
            }
            Glide.get(getApplicationContext()).clearDiskCache();

            // The login entry is copied out before the whole cache is cleared and is put back only
            // when the app still counts as logged in and the copy is non-empty, so clearing the
            // cache does not log the user out.
            String loginCache = mCache.getAsString("login");
            mCache.clear();
            if (readApp.isLogins && !StringUtils.isEmpty(loginCache)) {
                mCache.put("login", loginCache);
            }
        }
        // The toast and the text update touch views, so they are posted back to the main thread
        // from the background subscriber.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.setting_clear_cache_success));
                refreshCacheSize();
                if (SettingActivity.this.mysettingClearTv != null) {
                    SettingActivity.this.mysettingClearTv.setText(cacheSizeText);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // 沉浸式状态栏
        Window win = getWindow();
        // The translucent-status flag is set and then cleared again, so the net result is only
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs before it can draw a
        // status-bar color of its own.
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        winParams.flags |= bits;
        win.setAttributes(winParams);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        themeData = (ThemeData) getApplication();
        // themeGray 1 selects grey and 0 parses the configured color string; Color.parseColor
        // throws IllegalArgumentException on a malformed string. Any other value falls back to the
        // default theme color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        applyStatusBarColor();
        // The cast assumes the dot's background in the layout is a shape drawable; any other
        // drawable type throws ClassCastException here.
        GradientDrawable drawableS = (GradientDrawable) viewIsNewVersion.getBackground();
        drawableS.setColor(themeColor);
        // Registering delivers the pending sticky MAIN events at once, so it has to come after the
        // bound views exist that those handlers write to.
        EventBus.getDefault().register(this);

        // The TTS row shows only when this string resource is exactly "1".
        String isShowSpeechTSS = activity.getString(R.string.isShowSpeechTSS);
        if (!StringUtils.isEmpty(isShowSpeechTSS) && isShowSpeechTSS.equals("1")) {
            rlSettingTTS.setVisibility(View.VISIBLE);
        } else {
            rlSettingTTS.setVisibility(View.GONE);
        }

        //扫一扫
        String POST_SID = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        // When the post_sid resource is "syrb", the Scan row takes the place of the About row;
        // every other value shows About and hides Scan.
        if (POST_SID.equals("syrb")) {
            btnSettingMine.setVisibility(View.GONE);
            rlScan.setVisibility(View.VISIBLE);
        } else {
            btnSettingMine.setVisibility(View.VISIBLE);
            rlScan.setVisibility(View.GONE);
        }
        // Logout and account cancellation show only while logged in; loginout applies the same
        // rule again when the login state changes.
        if (readApp.isLogins) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }
        // Radius and stroke width are in pixels; fill and stroke both use themeColor, so the
        // button appears as one solid rounded block.
        GradientDrawable drawableLogout = new GradientDrawable();
        drawableLogout.setCornerRadius(15);
        drawableLogout.setColor(themeColor);
        drawableLogout.setStroke(1, themeColor);
        tvLogout.setBackgroundDrawable(drawableLogout);

        // 语音听写设置
        if (getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            rl_setting_speech.setVisibility(View.VISIBLE);
            //获取设置界面是中文还是英文
            String cacheSpeech = mCache.getAsString("cache_speech_lanauage");
            if (!StringUtils.isEmpty(cacheSpeech) && cacheSpeech.equalsIgnoreCase("zh_cn")) {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            } else if (!StringUtils.isEmpty(cacheSpeech) && cacheSpeech.equalsIgnoreCase("en_us")) {
                speech_language.setText(getResources().getString(R.string.speech_setting_en));
            } else {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            }
        } else {
            rl_setting_speech.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Both preference files must be opened before loadPreferences, which reads from them.
        readerPrefs = getSharedPreferences("readerMsg", MODE_PRIVATE);
        checkStatePrefs = getSharedPreferences("checkStateMsg", MODE_PRIVATE);
        // loadPreferences sets fontSizeValue, but the cached "detailFontSize" read below
        // overwrites it.
        loadPreferences();
        refreshCacheSize();
        initServiceUrls();
        mysettingClearTv.setText(cacheSizeText);

        //加载字体字号
        String fontSizeStr = CacheManager.getInstance(this).getAsString("detailFontSize");
        // A null, empty or literal "null" string means medium (1); anything else goes to parseInt,
        // which throws NumberFormatException if the text is not numeric.
        if (fontSizeStr == null || "".equalsIgnoreCase(fontSizeStr) || "null".equalsIgnoreCase(fontSizeStr)) {
            fontSizeValue = 1;
        } else {
            fontSizeValue = Integer.parseInt(fontSizeStr);
        }
        // Example: a stored "2" shows "大" and preselects index 2. A value outside 0..3 leaves the
        // label as laid out and the index at 0.
        int temp = fontSizeValue;
        if (1 == temp) {
            fonstsize.setText("中");
            fontSizeIndex = 1;
        } else if (temp == 0) {
            fonstsize.setText("小");
            fontSizeIndex = 0;
        } else if (temp == 2) {
            fonstsize.setText("大");
            fontSizeIndex = 2;
        } else if (temp == 3) {
            fonstsize.setText("超大");
            fontSizeIndex = 3;
        }
        // The switches are tinted before setChecked so they first appear in the theme color.
        setSwitchColor(pushWiperswitch, themeColor);
        setSwitchColor(quiet_push_wiperswitch, themeColor);
        setSwitchColor(scSettingNet, themeColor);
        setSwitchColor(setting_isautoplay_sc, themeColor);
        // 设置推送开关
        pushWiperswitch.setChecked(pushEnabled);
        pushWiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean checked) {
                setPushEnabled(checked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.push_setting));
            }
        });

        // 设置免打扰开关
        String cacheQuitPush = mCache.getAsString("quitepush_cache_");
        // A missing value counts as on and is written back, so the next read finds "true".
        if ("true".equals(cacheQuitPush)) {
            quietPushEnabled = true;
        } else if ("false".equals(cacheQuitPush)) {
            quietPushEnabled = false;
        } else {
            quietPushEnabled = true;
            mCache.put("quitepush_cache_", "true");
        }
        quiet_push_wiperswitch.setChecked(quietPushEnabled);
        quiet_push_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean b) {
                saveQuietPush(b);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_no_voice));
            }
        });

        // 设置切换wifi开关
        String cacheNet = mCache.getAsString("net_cache_");
        if ("true".equals(cacheNet)) {
            netCacheEnabled = true;
        } else if ("false".equals(cacheNet)) {
            netCacheEnabled = false;
        } else {
            // With nothing stored, the switch shows off, yet isWiFi on the application is set to
            // true.
            netCacheEnabled = false;
            themeData.isWiFi = true;
        }
        scSettingNet.setChecked(netCacheEnabled);
        scSettingNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The state is saved as the string "true" or "false", the same strings initData
                // compares on the next load.
                mCache.put("net_cache_", "" + b);
                updateWifiState(b);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_net));
            }
        });
        // 设置自动播放开关
        String isautoplayCache = PrefsUtils.getString(activity, "isautoplay_cache_");
        // Example: a stored "TRUE" gives true, while null or "yes" gives false.
        autoPlayEnabled = Boolean.valueOf(isautoplayCache);
        setting_isautoplay_sc.setChecked(autoPlayEnabled);
        setting_isautoplay_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                setAutoPlay(b);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_isautoplay));
            }
        });
        fontSizeOptions.add("小");
        fontSizeOptions.add("中");
        fontSizeOptions.add("大");
        fontSizeOptions.add("超大");
        settingVersionUpdate.setText("V" + readApp.appVersionName);

        // 设置是否有新版本
        String updateisNewVersion = mCache.getAsString("update_is_new_version");
        // The dot shows only when the cached flag equals "true", ignoring case; null or empty
        // hides it.
        viewIsNewVersion.setVisibility(StringUtils.isEmpty(updateisNewVersion) ? View.GONE : "true"
                .equalsIgnoreCase(updateisNewVersion) ? View.VISIBLE : View.GONE);

    }

    /**
     * The subscription is sticky and runs on the main thread; the event's value is ignored and
     * visibility comes only from readApp.isLogins. The logout code below posts this event, so this
     * screen updates itself too.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    //退出登录
    public void loginout(EventMessages.StringSeventhEvent mMessage) {
        if (readApp.isLogins) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }

    }

    @Override
    @OnClick({R.id.btn_setting_clean, R.id.btn_setting_feedback, R.id.btn_setting_fontsize,
            R.id.btn_setting_mine, R.id.btn_setting_privacy, R.id.btn_setting_protocol,
            R.id.rl_setting_tts, R.id.btn_setting_update, R.id.setting_logout_tv, R.id.setting_logout_cancellation,
            R.id.btn_setting_scan, R.id.rl_setting_speech, R.id.btn_setting_push})
    public void onClick(View v) {
        // A second tap within the guard's time window is dropped before any branch runs.
        if (FastClickGuard.isFastClick()) {
            return; // 防止短时间内重复点击
        }
        switch (v.getId()) {
            // protocolUrl and privacyUrl are built by initServiceUrls in initData, and stay empty
            // until that has run.
            case R.id.btn_setting_protocol:
                Intent intent = new Intent(this, HomeServiceWebViewActivity.class);
                intent.putExtra("url", protocolUrl);
                intent.putExtra("columnName", getResources().getString(R.string.user_rule));
                intent.putExtra("isShowShare", false);
                startActivity(intent);
                break;
            case R.id.btn_setting_privacy:
                intent = new Intent(this, HomeServiceWebViewActivity.class);
                intent.putExtra("url", privacyUrl);
                intent.putExtra("columnName", getResources().getString(R.string.privacy_title_nor));
                intent.putExtra("isShowShare", false);
                startActivity(intent);
                break;
            case R.id.btn_setting_feedback:
                // The feedback screen gets an empty extras bundle.
                Intent intent2 = new Intent(this, FeedBackActivity.class);
                Bundle data = new Bundle();
                intent2.putExtras(data);
                startActivity(intent2);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.voice_replay));
                break;
            case R.id.btn_setting_fontsize:
                showFontSizeDialog();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_font_size));
                break;
            case R.id.btn_setting_update:
                checkUpdateFromServer();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.check_update));
                break;
            case R.id.rl_setting_speech:
                intent = new Intent(SettingActivity.this, SpeechSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_setting_clean:
                showClearCacheDialog();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_clear_cache1));
                break;
            case R.id.btn_setting_mine:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                break;
            case R.id.btn_setting_scan:
                // Scanning needs the camera permission; if it is denied, the user is sent to the
                // settings prompt rather than to ScanActivity.
                checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        onPermissionsGoSetting(getString(R.string.camera_can));
                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(SettingActivity.this, ScanActivity.class);
                        startActivity(intent);
                        AnalysisColumnClickCount("left_function", "home_left_select_click",
                                getString(R.string.navigation_left_qrc_scan));
                    }
                }, getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.rl_setting_tts:
                intent = new Intent(SettingActivity.this, TtsSettingActivity.class);
                startActivity(intent);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.tts_text_setting_title));
                break;
            // Logout asks for confirmation. When is_need_login_into_app is "1" a second
            // confirmation follows and the whole app exits; otherwise the user is logged out and
            // only this screen closes.
            case R.id.setting_logout_tv:
                new MaterialDialog.Builder(activity)
                        .content(getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure))
                        .positiveColor(themeColor)
                        .negativeText(getString(R.string.base_cancle))
                        .negativeColor(themeColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(final MaterialDialog dialog,
                                                DialogAction which) {

                                String is_need_login_into_app = activity.getResources().getString(R.string.is_need_login_into_app);
                                boolean isNeed = (!StringUtils.isEmpty(is_need_login_into_app) && is_need_login_into_app.equals("1")) ? true : false;
                                if (isNeed) {// 1需要登录/0不需要登录
                                    new MaterialDialog.Builder(activity)
                                            .content(getResources().getString(R.string.logout_tips))
                                            .positiveText(getString(R.string.base_sure))
                                            .positiveColor(themeColor)
                                            .negativeText(getString(R.string.base_cancle))
                                            .negativeColor(themeColor)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(final MaterialDialog dialog2,
                                                                    DialogAction which2) {
                                                    //退出登录
                                                    boolean isDel = mCache.remove("login");
                                                    Logger.debug(activityName, activityName + "-personal_info_confirm-is delete-" + isDel);
                                                    //退出登录直接退出应用
                                                    EventBus.getDefault().post(new EventMessages.BoolFlagFourthEvent(true));
                                                    readApp.isLogins = false;
                                                    EventBus.getDefault().post(new EventMessages.StringSeventhEvent("LoginOut"));
                                                    //隐私已经同意且开启有赞SDK
                                                    if (readApp.isAgreePrivacy && getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                                        //有赞SDK退出登录
                                                        YouzanSDK.userLogout(activity);
                                                    }
                                                    tvLogout.setVisibility(View.GONE);
                                                    // On this path the whole application exits, not just
                                                    // this screen.
                                                    getBaseApplication().exitApp();
                                                }
                                            })
                                            .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                            .show();

                                } else {
                                    //退出登录
                                    mCache.remove("login");
                                    EventBus.getDefault().post(new EventMessages.BoolFlagFourthEvent(true));
                                    readApp.isLogins = false;
                                    EventBus.getDefault().post(new EventMessages.StringSeventhEvent("LoginOut"));
                                    //隐私已经同意且开启有赞SDK
                                    if (readApp.isAgreePrivacy && getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                        //有赞SDK退出登录
                                        YouzanSDK.userLogout(activity);
                                    }
                                    tvLogout.setVisibility(View.GONE);
                                    // On this path only this screen closes and the app keeps
                                    // running logged out.
                                    finish();
                                }
                            }
                        }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                break;
            case R.id.setting_logout_cancellation:
                intent = new Intent(this, AccountCancelActivity.class);
                Bundle bundle = new Bundle();
                // The cancellation page opens at the server base URL with a "/" appended and is
                // flagged with isAccountCancel.
                bundle.putString("web_url", ServerConfig.getInstance().getBaseUrl() + "/");
                bundle.putString("web_title", "注销账号");
                bundle.putBoolean("isAccountCancel", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks for confirmation; the positive button posts a sticky PagedKey with index 1, which
     * clearCacheEvent handles on a background thread.
     */
    private void showClearCacheDialog() {
        new MaterialDialog.Builder(this).content(
                getResources().getString(R.string.setting_clear_cache))
                .negativeText(getResources().getString(R.string.cancel))
                .negativeColor(themeColor)
                .positiveText(getResources().getString(R.string.base_sure))
                .positiveColor(themeColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog,
                                        DialogAction which) {
                        EventBus.getDefault().postSticky(
                                new PagedKey(1, getResources().getString(R.string.setting_clear_cache1)));// 清除缓存
                    }

                }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    }

    /**
     * Measures only Glide's photo cache folder, so the database and the share images cleared by
     * clearCacheEvent are not part of the figure shown.
     */
    private void refreshCacheSize() {
        cacheSizeText = AppPaths.formatFileSize(AppPaths.getFolderSize(Glide.getPhotoCacheDir(activity)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initViews; without it the bus would keep a reference
        // to this destroyed activity.
        EventBus.getDefault().unregister(this);// 注销EventBus
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // 按右侧边导航退出
        finish();
    }

    // network*************************
    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    /**
     * Built by initServiceUrls from readApp.configUrl.
     */
    private String protocolUrl = "";
    private String privacyUrl = "";

    /**
     * Returns at once while a new version is downloading. Otherwise it fetches an app token, signs
     * the common headers with it, requests the config, caches the body, and uses checkUpdate(true)
     * to decide whether to say that no newer version exists.
     */
    private void checkUpdateFromServer() {
        if (readApp.is_downloading_newversion)
            return;
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String responseBodyarg) {
            }

            @Override
            public void onSuccess(final String receData) {
                // 获取公共请求头信息
                HashMap<String, String> map = ApiUrls.getCommonHeaders();
                String requestSignParam;
                try {
                    // The header values are joined in a fixed order (tenant, nonce, timeStamp,
                    // version, appVersion, deviceID, source) and signed with the token, so
                    // changing that order changes the signature.
                    requestSignParam = CryptoUtil.sign(receData, map.get("tenant") + map.get("nonce")
                            + map.get("timeStamp") + map.get("version")
                            + map.get("appVersion")
                            + map.get("deviceID")
                            + map.get("source"));

                    Call call = ServiceFactory.create(ApiService.class)
                            .fetchConfig(TemplateApi.getApi().buildSignature(map.get("sid"), map.get("uid"), map.get("deviceID"), map.get("source"), requestSignParam)
                                    , map.get("tenant"), receData, map.get("timeStamp")
                                    , map.get("nonce"), map.get("version"), map.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.setting_update_error));
                        }

                        @Override
                        public void onResponse(Call call, Response response) {

                            // A missing or unsuccessful response shows the update-error toast; a
                            // successful body's toString() text is parsed as JSON.
                            if (response != null && response.isSuccessful()) {
                                String body = response.body().toString();
                                boolean isNullRepose = StringUtils.isEmpty(body);
                                if (isNullRepose) {
                                    onFailure(null, null);
                                } else {
                                    try {
                                        JSONObject parserRet = new JSONObject(body);
                                        // A body with both "success" and "msg" is handled as an
                                        // error reply: success false with a msg mentioning
                                        // appToken drops the cached token and runs this whole
                                        // method again to fetch a fresh one. Every other case with
                                        // both keys, including success true, goes to onFailure.
                                        if (parserRet.has("success") && parserRet.has("msg")) {
                                            if (!parserRet.optBoolean("success")) {
                                                String retMsg = parserRet.optString("msg");
                                                if (retMsg.contains("appToken")) {
                                                    // 清理appToken
                                                    mCache.remove("app_token");
                                                    checkUpdateFromServer();
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else
                                                onFailure(null, null);
                                        } else {
                                            // Any body lacking one of those keys is taken as the
                                            // config and stored under "cache_config".
                                            mCache.put("cache_config", response.body().toString());
                                            try {
                                                if (!checkUpdate(true)) {
                                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "没有新版本");
                                                }
                                                // The new-version dot is hidden after any check that
                                                // reaches this point, whatever checkUpdate returned.
                                                viewIsNewVersion.setVisibility(View.GONE);
                                            } catch (Exception ignored) {

                                            }
                                            call.cancel();
                                        }
                                    } catch (Exception e) {
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.setting_update_error));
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
     * Tints the thumb and track with two states. ColorStateList uses the first state set that
     * matches, so the checked entry comes first and the empty set, which matches every state,
     * comes last as the unchecked fallback using fixed colors.
     */
    public void setSwitchColor(SwitchCompat mSwitchCompat, int mSwitchColor) {

        Drawable drawableThumb = mSwitchCompat.getThumbDrawable();
        int mUnCheckThumbColor = 0xFFF1F1F1;
        int mUnCheckTrackColor = 0x4D2F2F2F;
        int[][] states = new int[2][];

        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};

        int[] thumbColors = new int[]{mSwitchColor, mUnCheckThumbColor};
        int[] trackColors = new int[]{mSwitchColor, mUnCheckTrackColor};

        ColorStateList thumbColorStateList = new ColorStateList(states, thumbColors);
        DrawableCompat.setTintList(drawableThumb, thumbColorStateList);

        Drawable drawableTrack = mSwitchCompat.getTrackDrawable();
        ColorStateList trackColorStateList = new ColorStateList(states, trackColors);
        DrawableCompat.setTintList(drawableTrack, trackColorStateList);
    }

    private void initServiceUrls() {
        // Example: a configUrl of C gives C/protocol.html and C/privacy.html.
        String configUrl = readApp.configUrl;
        protocolUrl = configUrl + "/" + "protocol.html";
        privacyUrl = configUrl + "/" + "privacy.html";
    }

    private void loadPreferences() {

        // Defaults to 0 when the key is absent.
        fontSizeValue = readerPrefs.getInt("contentViewFontSize", 0);

        // Push counts as enabled until the user has switched it off.
        pushEnabled = checkStatePrefs.getBoolean("pushState", true);
    }

    private void saveFontSize(int fontSize) {
        // Stored as a decimal string, which initData reads back with parseInt.
        CacheManager.getInstance(this).put("detailFontSize", fontSize + "");// 存储字体大小
    }

    /**
     * Maps the label to a zoom offset using r = fontSizeZoomRange: 小 gives -2r, 中 gives 0, 大 gives
     * 2r, 超大 gives 3r, and any other label falls back to 中. With r = 2 that is -4, 0, 4 and 6.
     * Only fontSizeIndex is saved, so the next initData maps it back to a label; for example a
     * saved 3 shows 超大.
     */
    private void applyFontSize() {
        // The same view that is bound to fonstsize, found again by its id.
        TextView widget = (TextView) findViewById(R.id.fonstsize);
        if ("小".equals(fontSizeLabel)) {
            fontSizeValue = -NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            widget.setText("小");
        } else if ("中".equals(fontSizeLabel)) {
            fontSizeValue = 0;
            widget.setText("中");
        } else if ("大".equals(fontSizeLabel)) {
            fontSizeValue = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            widget.setText("大");
        } else if ("超大".equals(fontSizeLabel)) {
            fontSizeValue = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 3;
            widget.setText("超大");
        } else {
            fontSizeValue = 0;
            widget.setText("中");
        }
        saveFontSize(fontSizeIndex);
    }

    // 设置字体大小
    private void showFontSizeDialog() {

        Logger.info("setFontSize : ", fontSizeOptions.toString() + ":" + fontSizeIndex + fontSizeLabel);
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.setting_font_size))
                .items(R.array.preference_values)
                .widgetColor(themeColor)
                .itemsCallbackSingleChoice(fontSizeIndex, new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog dalog, View view, int which,
                                               CharSequence text) {
                        fontSizeIndex = which;
                        fontSizeLabel = fontSizeOptions.get(which);
                        Logger.debug(activityName, activityName + "-fontsize-" + fontSizeLabel);
                        applyFontSize();
                        return true;
                    }
                })
                .positiveText(getResources().getString(R.string.base_sure))
                .positiveColor(themeColor)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }
    // 设置自动播放
    protected void setAutoPlay(boolean b) {
        // Saved as "true" or "false", the strings initData passes to Boolean.valueOf, and then
        // event code 630 is posted with a message that states the new state.
        PrefsUtils.putString(activity, "isautoplay_cache_", "" + b);
        EventMessages mMessage = null;
        if (b) {
            mMessage = new EventMessages(630, "开启自动播放");
        } else {
            mMessage = new EventMessages(630, "关闭自动播放");
        }
        EventBus.getDefault().post(mMessage);
    }

    /**
     * Either way isWiFi is set to whether the device is on Wi-Fi now: off uses isWifiConnected, on
     * compares the network type with WIFI, and a null type counts as not Wi-Fi.
     */
    protected void updateWifiState(boolean b) {
        if (!b) {
            themeData.isWiFi = NetworkUtils.isWifiConnected(activity);
        } else {
            NetworkUtils.NetType netType = NetworkUtils.getNetworkType(activity);
            if (netType != null && NetworkUtils.NetType.WIFI == netType) {
                themeData.isWiFi = true;
            } else {
                themeData.isWiFi = false;
            }
        }

    }

    /**
     * Writes the same "true"/"false" strings that initData compares when it restores the switch.
     */
    protected void saveQuietPush(boolean b) {
        if (b) {
            mCache.put("quitepush_cache_", "true");
        } else {
            mCache.put("quitepush_cache_", "false");
        }
    }

    /**
     * The preference is always saved first. The push service is only touched when privacy has been
     * accepted and its SDK is initialized, so a change made before then is stored but not applied.
     * Turning push on calls initialize before turnOnPush.
     */
    protected void setPushEnabled(boolean b) {
        // 保存APP的配置信息
        SharedPreferences.Editor editor = checkStatePrefs.edit();
        editor.putBoolean("pushState", b);
        editor.apply();
        if (readApp.isAgreePrivacy && readApp.isInitedSDK_GeTui) {
            if (b) {
                PushManager.getInstance().initialize(getApplicationContext());
                PushManager.getInstance().turnOnPush(getApplicationContext());
            } else {
                PushManager.getInstance().turnOffPush(getApplicationContext());
            }
        }
    }

}
