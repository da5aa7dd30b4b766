/*
 * Shows a camera QR scanner whose frame is tinted from the app theme, and handles both live scan
 * results and decode requests for a picture path posted as a sticky EventBus event. Both routes
 * end in showScanResult, which vibrates and then either opens a URL in HomeServiceWebViewActivity,
 * with uid, device id and signature appended for server pages, or shows the text in a Snackbar
 * that can copy it. onResume registers with EventBus and starts camera and spotting, onPause stops
 * spotting and unregisters, onStop stops the camera, and onDestroy releases the scanner view.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.google.android.material.snackbar.Snackbar;
import com.igexin.sdk.PushManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeFragment extends BaseFragment implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;

    /**
     * Stays at its default 0 when status bar tinting is unsupported, since it is only assigned
     * inside that branch.
     */
    int scanColor;//扫描框颜色
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private int previewWidth = 1280, previewHeight = 720;
    private boolean flashEnabled = false;
    private int requestCode = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    @Override
    protected void initPresenter() {}

    @Override
    protected void initViews() {
        if (DeviceUtils.isStatusBarTintSupported()) {
            Window window = activity.getWindow();
            //一定要设置Flag标识位，标识可扩展到statusbar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 确保ContentView区域不扩展到状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 gives the grey resource, 0 parses themeColor as a color string
            // (parseColor throws on a malformed string), and any other value falls back to the
            // theme_color resource.
            if (themeData.themeGray == 1) {
                scanColor = getResources().getColor(R.color.one_key_grey);
            } else {
                if (themeData.themeGray == 0) {
                    scanColor = Color.parseColor(themeData.themeColor);
                }else{
                    scanColor = getResources().getColor(R.color.theme_color);
                }
            }
        }
        // The same color paints the scan line and the frame corners.
        mQRCodeView.getScanBoxView().setScanLineColor(scanColor);
        mQRCodeView.getScanBoxView().setCornerColor(scanColor);
        // Registers this fragment to receive onScanQRCodeSuccess and onScanQRCodeOpenCameraError.
        mQRCodeView.setDelegate(this);
    }

    @Override public void showLoading() { }
    @Override public void hideLoading() { }
    @Override public void showError(String msg) { }
    @Override public void showNetError() { }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() { }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "result:" + result);
        showScanResult(result);
    }

    /**
     * 解码事件中的二维码图片
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void syncDecodeQRCode(EventMessages.BoolStringSixthEvent event) {
        // The event's message is taken as the path of a picture to decode; a failed or blank event
        // skips decoding.
        if (event.success && !StringUtils.isBlank(event.message)) {
            // Subscribed with ASYNC mode, so this runs off the main thread and view calls must be
            // posted to the UI thread.
            activity.runOnUiThread(() -> mQRCodeView.showScanRect());

            // Decoding runs synchronously on this background thread and may yield null when no
            // code is found, which showScanResult reports as not found.
            final String decodedText = QRCodeDecoder.syncDecodeQRCode(event.message);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showScanResult(decodedText);
                }
            });
        }
        // Removed whether or not decoding ran, so the sticky event is not delivered again when
        // onResume registers next time.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * 显示扫描结果
     *
     * @param content 扫描结果
     */
    private void showScanResult(String content) {
        // Vibrates for every result, including an empty one.
        vibrate();
        if (StringUtils.isBlank(content)) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.arcode_no_find));
            // Spotting is restarted here and after the Snackbar closes, but not after opening a
            // URL; onResume restarts it on return.
            mQRCodeView.startSpot();
        } else {
            if (!StringUtils.isBlank(content) && StringUtils.isUrl(content)) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-startRrcodeResult-");
                appendDeviceParams(content);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", getResources().getString(R.string.arcode_title));
                // 详情处理
                bundle.putString("url", appendDeviceParams(content));
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceWebViewActivity.class);
                startActivity(intent);
            } else {
                String hint = content;
                Snackbar.make(mQRCodeView, hint, Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringUtils.copyToClipboard(context.getApplicationContext(), content);
                    }
                }).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        super.onDismissed(transientBottomBar, event);
                        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-SnackBar-onDismissed");
                        // Dismissal by timeout, swipe or the copy action all resume scanning.
                        mQRCodeView.startSpot();
                    }

                    @Override
                    public void onShown(Snackbar transientBottomBar) {
                        super.onShown(transientBottomBar);
                        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-SnackBar-onShown");
                    }
                }).show();
            }
        }
    }

    /**
     * 设置url拼接参数,增加公共参数（uid,设备id,签名）
     */
    private String appendDeviceParams(String url) {
        // uid falls back to 0 when there is no account info.
        int uid = getAccountInfo() != null ? getAccountInfo().getUid() : 0;
        try {
            // Stays empty when the push client id is blank, and the signature is then computed
            // over the empty string.
            String deviceId = "";
            if (!StringUtils.isBlank(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            }
            String sign = CryptoUtil.sign("YOUR_SIGN_KEY", deviceId);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-xky_deviceid-" + deviceId);
            // url已含有xky_deviceid或xky_sign、或不是本服务器的链接则不追加
            if (WebViewUtils.isServerPage(url) && !url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                StringBuilder sb = new StringBuilder(url);
                sb.append(url.contains("?") ? "&uid=" : "?uid=");
                sb.append(uid);

                sb.append("&");
                sb.append("xky_deviceid");
                sb.append("=");
                sb.append(deviceId);
                sb.append("&");
                sb.append("xky_sign");
                sb.append("=");
                sb.append(sign);
                return sb.toString();
            }
        } catch (Exception e) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-verifyQRCodeResult-" + e.getMessage());
        }
        return url;
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // 200 milliseconds.
        vibrator.vibrate(200);
    }



    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e(BaseConstants.TAG, BaseConstants.TAG + "打开相机出错");
    }

    @Override
    public void onDestroy() {
        // Null check guards lifecycle calls when the view binding is absent.
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQRCodeView != null) {
            mQRCodeView.stopSpot();
        }
        // Unregistering here pairs with registering in onResume; EventBus throws if a subscriber
        // is registered twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Registered before the camera starts so a pending sticky decode event is delivered as
        // soon as the fragment resumes.
        EventBus.getDefault().register(this);
        super.onResume();
        if (mQRCodeView != null) {
            // Camera is started, then the frame shown, then continuous spotting begun; stopping is
            // split between onPause (spotting) and onStop (camera).
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onStop() {
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    protected void initEvent() {

    }
}
