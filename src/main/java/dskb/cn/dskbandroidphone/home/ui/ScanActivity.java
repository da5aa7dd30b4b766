/*
 * Hosts a scanner screen that switches between a QR-code fragment and an AR fragment, each placed
 * in its own FrameLayout, and lets the user pick a gallery image on the QR side. initViews works
 * out the theme and icon colours, shows QR mode first and installs a QrCodeFragment. onClick then
 * flips currentMode, the tab tints, the toolbar buttons and the fragment, and it lets the user
 * enter AR only after privacy consent. A picked image comes back through onActivityResult and is
 * handed on as an EventBus event carrying its file path. currentMode and arFragment are shared
 * with onBackPressed, which lets a full-screen AR view reset instead of closing the activity.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ar.bean.DuMixARConfig;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.ar.ArScanFragment;
import dskb.cn.dskbandroidphone.ar.ScanHelpActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.PermissionHelper;
import dskb.cn.dskbandroidphone.widget.ImageEngine;

import java.util.ArrayList;

/**
 * 扫码主页
 */
public class ScanActivity extends BaseActivity {
    @BindView(R.id.img_right_galley)
    TextView imgRightGalley;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.scan_qrcode)
    FrameLayout scanQrCode;
    @BindView(R.id.scan_ar)
    FrameLayout scanAr;
    @BindView(R.id.ar_button)
    RelativeLayout arButton;
    @BindView(R.id.qrcode_button)
    RelativeLayout qrCodeButton;
    @BindView(R.id.ar_icon)
    ImageView arIcon;
    @BindView(R.id.ar_txt)
    TextView arTxt;
    @BindView(R.id.qrcode_icon)
    ImageView qrCodeIcon;
    @BindView(R.id.qrcode_txt)
    TextView qrCodeTxt;
    @BindView(R.id.scan_bottom)
    LinearLayout scanBottom;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;

    private int maxCount = 9973;
    /**
     * Filled from the picker result in onActivityResult, and each handled result replaces it.
     */
    private ArrayList<LocalMedia> selectedMedia;
    /**
     * Reused across results: it is cleared before each new result is copied in, so it holds only
     * the latest pick.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * The application context cast to ThemeData; its themeGray and themeColor drive the colour
     * choice in initViews.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Tint for the selected tab, set in initViews and read by both tab branches of onClick.
     */
    int themeColor;
    private PermissionHelper permissionHelper;
    /**
     * Replaced on each switch to AR and by ar(), and read by onBackPressed; it stays null until
     * the user first enters AR.
     */
    private ArScanFragment arFragment;
    /**
     * Installed in initViews and recreated each time the user switches back from AR.
     */
    private QrCodeFragment qrCodeFragment;

    /**
     * Tint for the toolbar help icon and gallery text; it is derived in initViews after
     * themeColor, which it may copy.
     */
    private int iconColor;

    /**
     * Set to 1 again in initViews; onClick compares against it, so tapping the tab that is already
     * active does nothing.
     */
    private int currentMode = 1;//模式切换 1 为二维码 2为ar

    // 打开相册选择图片，结果在 onActivityResult 中处理
    private void openPictureSelector() {
        // The request code at the end of this chain is the one onActivityResult checks for,
        // so change both together.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(ImageEngine.getInstance())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".jpg")
                .enableCrop(false)
                .compress(true)
                .compressFocusAlpha(DeviceUtils.isCameraEnabled(activity) ? true : false)
                .withAspectRatio(3, 2)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .isDragFrame(false)
                .minimumCompressSize(100)
                .cropWH(400, 400)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.arcode_title);
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan;
    }

    /**
     * Order matters here: themeColor is set before iconColor, the tab tints and the gallery text
     * colour, all of which read it. The privacy listener is registered before the first fragment
     * is installed.
     */
    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar colour that
            // applyStatusBarColor sets just below.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        // A themeGray of 1 gives grey, 0 uses the configured colour string, and any other value
        // falls back to the theme_color resource. Color.parseColor throws IllegalArgumentException
        // when the string is not a valid colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        applyStatusBarColor();
        // This compares resolved colour values, not resource ids. When toolbar_icon_bg has the
        // same colour as theme_color, the icons follow the runtime themeColor. Example: both
        // resources are the same red and themeGray is 0 with a blue string, so iconColor becomes
        // blue.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        // Grey mode overrides either result above with white.
        if (themeData.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        // The toolbar, its bottom line and the three toolbar buttons all get the scan colour,
        // which matches the status bar colour set in applyStatusBarColor.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.scan_color));
        viewToolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.scan_color));
        //UI展示的方式是二维码优先
        imgRightSubmit.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightGalley.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgLeftNavagationBack.setBackgroundColor(getResources().getColor(R.color.scan_color));
        scanQrCode.setVisibility(View.VISIBLE);
        scanAr.setVisibility(View.GONE);

        //读取配置文件 设置为true添加ar的按钮
        if (getResources().getBoolean(R.bool.use_ar)) {
            scanBottom.setVisibility(View.VISIBLE);
        } else {
            scanBottom.setVisibility(View.GONE);
        }

        permissionHelper = new PermissionHelper(this);
        // QR is the selected tab at start, so AR is tinted white and QR uses themeColor; onClick
        // swaps these tints whenever the mode changes.
        arIcon.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        qrCodeIcon.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColor)));

        arTxt.setTextColor(getResources().getColor(R.color.white));
        qrCodeTxt.setTextColor(themeColor);

        // INVISIBLE rather than GONE keeps the help icon's layout space in QR mode, where the
        // gallery text is shown instead.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
        imgRightGalley.setVisibility(View.VISIBLE);
        imgRightGalley.setTextColor(iconColor);
        // When the user agrees, the listener runs SDK initialisation and the phone-state
        // permission check. It does not switch to AR, so the user has to tap the AR tab again.
        // When the user refuses, it only drops the dialog reference.
        setmOnPrivacyClickListener(new OnPrivacyClickListener() {
            @Override
            public void onPrivacyClick(boolean b) {
                Logger.log("privacy", "listener :" + b);
                if (b) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    materialPrivacyDialog = null;
                }
            }
        });
        // Sets mode 1 and puts a new QrCodeFragment into scan_qrcode. The fragment's arguments are
        // the launching intent's extras, which are null when the intent carries none.
        if (scanQrCode != null) {
            currentMode = 1;

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragTransaction = fragmentManager
                    .beginTransaction();

            qrCodeFragment = new QrCodeFragment();
            Bundle booksBundle = getIntent().getExtras();
            qrCodeFragment.setArguments(booksBundle);

            mFragTransaction.replace(R.id.scan_qrcode,
                    qrCodeFragment);
            // commit() throws IllegalStateException if the activity state has already been saved;
            // the later mode switches and ar() use commitAllowingStateLoss instead.
            mFragTransaction.commit();
        }
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    /**
     * A single handler serves all four bound views. Each tab branch does nothing when its mode is
     * already active, so repeated taps do not rebuild fragments.
     */
    @OnClick({R.id.img_right_submit, R.id.img_right_galley, R.id.ar_button, R.id.qrcode_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ar_button:
                if (currentMode != 2) {
                    // The user can enter AR only after privacy consent. Without it the dialog is
                    // shown and currentMode stays unchanged.
                    if (readApp.isAgreePrivacy) {
                        currentMode = 2;
                        //鉴权认证参数
                        DuMixARConfig.setAppId(getResources().getString(R.string.dumixar_app_id));
                        DuMixARConfig.setAPIKey(getResources().getString(R.string.dumixar_api_key));
                        DuMixARConfig.setSecretKey(getResources().getString(R.string.dumixar_secret_key));
                        scanAr.setVisibility(View.VISIBLE);
                        scanQrCode.setVisibility(View.GONE);
                        arIcon.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(themeColor)));
                        qrCodeIcon.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));

                        arTxt.setTextColor(themeColor);
                        qrCodeTxt.setTextColor(getResources().getColor(R.color.white));

                        // In AR mode the help icon is shown and the gallery text is removed; the
                        // QR branch reverses this.
                        imgRightSubmit.setVisibility(View.VISIBLE);
                        imgRightGalley.setVisibility(View.GONE);

                        if (scanAr != null) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction mFragTransaction = fragmentManager
                                    .beginTransaction();
                            // The old QrCodeFragment is removed in the same transaction that
                            // installs the new ArScanFragment, so only one scanner fragment is
                            // attached at a time.
                            mFragTransaction.remove(qrCodeFragment);
                            arFragment = new ArScanFragment();
                            Bundle booksBundle = getIntent().getExtras();
                            arFragment.setArguments(booksBundle);

                            mFragTransaction.replace(R.id.scan_ar,
                                    arFragment);
                            mFragTransaction.commit();

                        }
                    } else {
                        showPrivacyDialog();
                        return;
                    }
                }
                break;
            case R.id.qrcode_button:
                // This mirrors the AR branch without a privacy check, restoring the initial tints
                // and toolbar buttons. currentMode can only be 2 here after the AR branch has set
                // arFragment, so the remove below has a fragment to act on.
                if (currentMode != 1) {
                    currentMode = 1;
                    scanAr.setVisibility(View.GONE);
                    scanQrCode.setVisibility(View.VISIBLE);
                    arIcon.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    qrCodeIcon.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColor)));

                    arTxt.setTextColor(getResources().getColor(R.color.white));
                    qrCodeTxt.setTextColor(themeColor);

                    imgRightSubmit.setVisibility(View.INVISIBLE);
                    // The help icon is re-tinted with iconColor even though it becomes invisible,
                    // which restores the state it had after initViews.
                    imgRightSubmit.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
                    imgRightGalley.setVisibility(View.VISIBLE);
                    if (scanQrCode != null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction mFragTransaction = fragmentManager
                                .beginTransaction();
                        mFragTransaction.remove(arFragment);
                        qrCodeFragment = new QrCodeFragment();
                        Bundle booksBundle = getIntent().getExtras();
                        qrCodeFragment.setArguments(booksBundle);

                        mFragTransaction.replace(R.id.scan_qrcode,
                                qrCodeFragment);
                        // commitAllowingStateLoss does not throw after the state is saved, but the
                        // change may then be missing when the activity is restored.
                        mFragTransaction.commitAllowingStateLoss();
                    }
                }
                break;
            case R.id.img_right_submit:
                // The help icon is visible only in AR mode, so this branch is reachable only
                // there.
                startActivity(new Intent(this, ScanHelpActivity.class));
                break;
            case R.id.img_right_galley:
                // Asks for storage write permission first, and the picker opens only in onGranted.
                // On denial the listener is cleared and the user is sent towards settings with a
                // message about picking pictures.
                checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openPictureSelector();
                    }

                    @Override
                    public void onDenied() {
                        setmListener(null);
                        onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                    }
                }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result carrying request code CHOOSE_REQUEST and non-null data is parsed.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            try {
                selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                selectedPaths.clear();
                for (LocalMedia media : selectedMedia) {
                    // The path field depends on the OS level: Android Q and above reads the
                    // Q-specific path, and older versions read the plain path.
                    if (DeviceUtils.isAndroidQOrAbove()) {
                        selectedPaths.add(media.getAndroidQToPath());
                    } else {
                        selectedPaths.add(media.getPath());
                    }
                }
                // Only the first path is posted, as a BoolStringSixthEvent with flag true. The
                // picker is set to single selection, so there is at most one path, and nothing is
                // posted when the list is empty.
                if (selectedPaths.size() > 0) {
                    EventBus.getDefault().post(new EventMessages.BoolStringSixthEvent(true, selectedPaths.get(0)));
                }
            } catch (Exception e) {
                // An exception while reading the result is printed and swallowed; if it happens
                // before the post, no event is sent.
                e.printStackTrace();
            }
        }
        // The base class still receives every result, including picker results handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void applyStatusBarColor() {
        // Called from initViews. The status bar always uses the scan colour, whatever themeColor
        // is, so it matches the toolbar.
        if (DeviceUtils.supportsSystemUiFlags()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.scan_color));
        }
    }

    /**
     * Hides or shows the toolbar and the bottom tab bar together.
     */
    public void arFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            mToolbar.setVisibility(View.GONE);
            scanBottom.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            scanBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新加载AR扫描页面
     */
    public void ar() {
        // Swaps in a new ArScanFragment carrying the intent extras, without touching currentMode,
        // the tints or container visibility. It uses commitAllowingStateLoss, so it does not throw
        // after the state is saved.
        if (scanAr != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragTransaction = fragmentManager
                    .beginTransaction();
            mFragTransaction.remove(arFragment);
            arFragment = new ArScanFragment();
            Bundle booksBundle = getIntent().getExtras();
            arFragment.setArguments(booksBundle);

            mFragTransaction.replace(R.id.scan_ar,
                    arFragment);
            mFragTransaction.commitAllowingStateLoss();

        }
    }

    @Override
    public void onBackPressed() {
        // Back needs special handling only in AR mode. While the AR fragment reports full screen,
        // back calls resetScan and the activity stays open; otherwise the normal back handling
        // runs.
        if (arFragment != null && currentMode == 2) {
            if (!arFragment.arFullScreen) {
                super.onBackPressed();
            } else {
                arFragment.resetScan();
            }
        } else {
            super.onBackPressed();
        }
    }
}
