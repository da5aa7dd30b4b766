/*
 * Runs a camera-based AR scan screen: it builds a DuMix controller, feeds it camera frames through
 * a GL surface, and starts cloud image recognition (CLOUD_IR) once the controller is set up. Setup
 * follows a fixed order: onCreate inflates the views into a bare FrameLayout, initData creates the
 * controller, GL view and callback, onSurfacesReady wraps the input and output textures, and the
 * first onSurfaceChanged calls controller.setup, whose onSetup loads the CLOUD_IR case. When a
 * case is recognized, the scan timeout is cancelled and the case is downloaded and shown full
 * screen; if nothing is recognized within scanTimeout, a timer shows a not-recognized dialog.
 * Lifecycle callbacks pause and resume the controller, the camera and the speech modules, and Lua
 * messages from loaded cases can open a result page, create the mic module or speak text.
 */
package dskb.cn.dskbandroidphone.ar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ar.ARType;
import com.baidu.ar.DefaultParams;
import com.baidu.ar.DefinedLuaListener;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.DuMixStateListener;
import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;
import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;
import com.baidu.speech.utils.LogUtil;
import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.ar.camera.ArCameraRenderer;
import dskb.cn.dskbandroidphone.ar.download.ArCaseLoader;
import dskb.cn.dskbandroidphone.ar.module.ArModule;
import dskb.cn.dskbandroidphone.ar.module.ArModuleFactory;
import dskb.cn.dskbandroidphone.ar.module.MicModule;
import dskb.cn.dskbandroidphone.ar.module.TtsModule;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.home.ui.ScanActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.util.GlRenderer;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ScanCoverView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ArScanFragment extends BaseFragment implements ArModule.ArModuleListener, GlRenderer.Callback, SurfaceTexture.OnFrameAvailableListener, View.OnClickListener {
    /**
     * True while a loaded case is shown full screen; set when a local case loads, cleared by the
     * back button and resetScan.
     */
    public boolean arFullScreen = false;
    private FrameLayout containerLayout;
    private View arLayout;
    AVLoadingIndicatorView loadingView;
    GLSurfaceView glView;
    TextView tipView;
    ScanCoverView coverView;
    ImageView backButton;
    private int themeColor;
    private ArModule.ArModuleListener moduleListener;
    ContentCloud contentCloud;
    private SurfaceTexture previewTexture; // 相机输入给恒星SDK
    protected DuMixController controller;
    private DuMixCallback controllerCallback;
    private DuMixInput duMixInput; // 相机输入给恒星后的包装类
    private DuMixOutput duMixOutput; // 恒星输出纹理给GlSurfaceview
    private MicModule micModule;
    private TtsModule ttsModule;
    ArCaseLoader caseLoader;
    private ArCameraRenderer cameraRenderer;
    /**
     * The preview size 1280x720 goes to the camera and to DuMixInput; the output is first built
     * with the two values swapped and is then resized to the view on the first onSurfaceChanged.
     */
    private int previewWidth = 1280;
    private int previewHeight = 720;
    /**
     * Makes controller.setup run only once; after it is set, size changes go through
     * changeOutputSize.
     */
    private boolean isSetup = false;
    private boolean frontCamera = false;
    /**
     * Set on recognition and cleared on reset; scheduleScanTimeout schedules nothing while it is
     * true.
     */
    boolean caseRecognized = false;
    /**
     * Delay in milliseconds, as passed to Timer.schedule: 15000 gives a 15 s recognition window.
     */
    int scanTimeout = 15000;
    /**
     * A new Timer is created on each schedule, so cancelScanTimeout cancels only the most recent
     * one.
     */
    Timer timer;
    TimerTask timerTask;
    private boolean isRecording = false;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Resolves the theme colour, replaces the container content with the AR layout, wires the
     * three capture buttons to onClick and caches the views, including backButton, which initData
     * uses later.
     */
    private void initArViews() {
        // A themeGray of 0 with no colour string falls back to mode 2, so the else branch picks
        // the default theme colour and parseColor never sees a blank string.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        containerLayout.removeAllViews();

        arLayout = activity.getLayoutInflater()
                .inflate(R.layout.bdar_layout_arui, null);
        arLayout.findViewById(R.id.takepicture).setOnClickListener(this);
        arLayout.findViewById(R.id.startrecord).setOnClickListener(this);
        arLayout.findViewById(R.id.stoprecord).setOnClickListener(this);
        glView = arLayout.findViewById(R.id.bdar_view);
        tipView = arLayout.findViewById(R.id.scan_ar_tip);
        coverView = arLayout.findViewById(R.id.scan_cover_view);
        backButton = arLayout.findViewById(R.id.bdar_titlebar_back);

        loadingView = arLayout.findViewById(R.id.avi);
        loadingView.setIndicatorColor(themeColor);
        containerLayout.addView(arLayout);
    }

    /**
     * Handles case-defined actions: camera-switch requests are ignored, and onOpenUrl opens the
     * result URL in HomeServiceWebViewActivity with a fixed column title.
     */
    DefinedLuaListener definedLuaListener = new DefinedLuaListener() {

        @Override
        public void onRequireSwitchCamera(int i) {

        }

        /**
         * 打开识别结果页面
         */
        @Override
        public void onOpenUrl(String url, int openType, HashMap<String, Object> map) {
            Logger.info("url =", url);

            Intent intent = new Intent(getContext(), HomeServiceWebViewActivity.class);
            Bundle data = new Bundle();
            data.putString("url", url);
            data.putString("columnName", "识别结果");

            intent.putExtras(data);
            getContext().startActivity(intent);
        }
    };

    /**
     * Subscribes only to the "event_id" key; onLuaMessage dispatches on its value.
     */
    LuaMsgListener luaMsgListener = new LuaMsgListener() {
        @Override
        public List<String> getMsgKeyListened() {
            List<String> mKeyList = new ArrayList<String>();
            mKeyList.add("event_id");//自定义lua事件/
            return mKeyList;
        }

        @Override
        public void onLuaMessage(HashMap<String, Object> msg) {
            // Every message is expected to carry event_id, because its value is dereferenced
            // directly in each branch.
            if (msg.get("event_id").toString().equals("click_me")) {
                Toast.makeText(getActivity(), "click_me", Toast.LENGTH_SHORT).show();

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (msg.get("event_id").toString().equals("show_mic")) {
                // The mic module is created on the first "show_mic" and reused after that; its
                // listener is this fragment, via moduleListener set in initData.
                if (micModule == null) {
                    micModule = new MicModule(getActivity(), controller);
                    micModule.setModuleListener(moduleListener);
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else if (msg.get("event_id").toString().equals("tts")) {
                // The TTS module is also created lazily, then speaks the message's event_text.
                if (ttsModule == null) {
                    ttsModule = new TtsModule(getActivity(), controller);
                    ttsModule.setModuleListener(moduleListener);
                }
                String ttsText = msg.get("event_text").toString();
                ttsModule.speak(msg.get("event_text").toString());
            }
        }
    };

    /**
     * Needs a live controller, so initData calls it after createController.
     */
    private void registerLuaListeners() {
        controller.setDefinedLuaListener(definedLuaListener);
        controller.addLuaMsgListener(luaMsgListener);
    }

    /**
     * 加载模块
     *
     * @param type
     */
    private void loadModule(ARType type) {
        // The factory may return null for a type with no module; a created module reports back
        // through onCaseRecognized and onStatusChanged on this fragment.
        ArModule module = ArModuleFactory.create(type, controller.getARProxyManager());
        if (module != null) {
            module.setModuleListener(this);
        }
    }

    /**
     * 识别结果
     *
     * @param type
     */
    private void onTrackStart(ARType type) {
        if (type == ARType.TRACK_2D) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * 未识别对话框
     */
    private void showNotRecognizedDialog() {
        // Both buttons reschedule the timeout, so scanning continues with a fresh scanTimeout
        // window whichever one is pressed.
        new AlertDialog.Builder(activity)
                .setTitle("未发现识别图")
                .setMessage("请重新扫描\r\n如有疑问请点击右上角帮助")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        scheduleScanTimeout(scanTimeout);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("重新扫描", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        scheduleScanTimeout(scanTimeout);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 识别定时回调
     *
     * @param timeout
     */
    private void scheduleScanTimeout(int timeout) {
        // Builds the timer on the UI thread; the TimerTask runs on the Timer's own thread, so it
        // posts the dialog back to the UI thread. Nothing is scheduled once a case has been
        // recognized.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNotRecognizedDialog();
                            }
                        });
                    }
                };
                if (!caseRecognized) {
                    timer.schedule(timerTask, timeout);
                }
            }
        });

    }

    /**
     * Cancels the current timer on the UI thread, which drops a pending not-recognized dialog.
     */
    private void cancelScanTimeout() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timer.cancel();
            }
        });
    }

    /**
     * Registers the result callback before starting the download. A refused case or one the
     * hardware can't run shows a toast and finishes the activity. A local result hides the scan
     * overlays, switches the host to full screen and loads the case from its path; any other
     * result is logged as a failure.
     */
    private void downloadCase(ARType type, String caseId) {
        caseLoader.setLoadCallback(new ArCaseLoader.LoadCallback() {
            @Override
            public void onProgress(String s, int progress) {
                LogUtil.e("arKey = " + s + "progress = " + progress);
            }

            @Override
            public void onResult(IARCaseInfo caseInfo, boolean isFromLocal) {
                if (caseInfo != null && (caseInfo.isRefused() || !caseInfo.isHardwareSatisfied())) {
                    showUnsupportedDevice();
                    getActivity().finish();
                }
                // Only a result flagged as local is loaded; the path passed to loadCase comes from
                // caseInfo.
                if (isFromLocal && caseInfo != null) {
                    logStatus("开始加载case");
                    onTrackStart(type);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            arFullScreen = true;
                            loadingView.setVisibility(View.GONE);
                            coverView.setVisibility(View.GONE);
                            tipView.setVisibility(View.GONE);
                            ((ScanActivity) getActivity()).arFullScreen(true);
                        }
                    });
                    controller.loadCase(type, caseInfo.getArCasePath(), "");
                } else {
                    logStatus("加载case失败");

                }
            }
        });
        // The loading indicator is shown here and hidden again when the case starts loading.
        loadingView.setVisibility(View.VISIBLE);
        logStatus("开始下载case");
        caseLoader.download(contentCloud, caseId);
    }

    /**
     * 创建恒星Controller
     */
    private void createController() {
        // Gets the controller with default parameters; when the SDK attaches its input
        // SurfaceTexture, that texture is kept and the camera preview starts on it.
        DefaultParams defaultParams = new DefaultParams();

        controller = DuMixController.getInstance(getActivity(), defaultParams);
        controller.setStateListener(new DuMixStateListener() {
            @Override
            public void onInputSurfaceTextureAttach(SurfaceTexture steList) {
                previewTexture = steList;
                startCameraPreview(steList, false);
            }
        });
    }

    private void setupGlView() {
        // Uses a GLES 2 context with render-when-dirty mode, so a frame is drawn only when
        // onFrameAvailable requests one; touches are forwarded to the controller for case
        // interaction.
        glView.setEGLContextClientVersion(2);
        GlRenderer glRenderer = new GlRenderer(this);
        glView.setRenderer(glRenderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (controller != null) {
                    return controller.onTouch(glView, event);
                }
                return false;
            }
        });
    }

    /**
     * 相机通道
     *
     * @param surfaceTexture
     * @param front
     */
    private void startCameraPreview(SurfaceTexture surfaceTexture, boolean front) {
        // The renderer is recreated after each release; makeCurrent runs before the camera opens.
        // It opens camera 0 at the preview size and passes the current display rotation.
        if (cameraRenderer == null) {
            cameraRenderer = new ArCameraRenderer();
        }
        cameraRenderer.makeCurrent();

        int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        cameraRenderer.openCamera(0, previewWidth, previewHeight, orientation);

        cameraRenderer.setSurfaceTexture(surfaceTexture);
        cameraRenderer.startPreview();
    }

    /**
     * Stops and releases the camera renderer and nulls it, so the next startCameraPreview builds a
     * fresh one; used by onPause and onDestroy.
     */
    private void releaseCameraRenderer() {
        if (cameraRenderer != null) {
            cameraRenderer.makeCurrent();

            cameraRenderer.stopPreview();
            cameraRenderer.release();
            cameraRenderer = null;
        }
    }

    @Override
    public void onCaseRecognized(ARType type, String caseId) {
        caseRecognized = true;
        cancelScanTimeout();
        downloadCase(type, caseId);
        loadModule(type);

    }

    @Override
    protected void initData() {
        createController();
        setupGlView();
        setCallback(duMixCallback);
        contentCloud = new ContentCloud(getActivity());
        caseLoader = new ArCaseLoader();
        moduleListener = this;
        registerLuaListeners();
        // Restores the scan UI: clears the current case, reloads cloud recognition, restarts the
        // camera on the last input texture, clears the flag and rearms the timeout.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            arFullScreen = false;
                            ((ScanActivity) getActivity()).arFullScreen(false);
                            coverView.setVisibility(View.VISIBLE);
                            tipView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            if (controller != null) {
                                controller.clearCase();
                            }
                            controller.loadCase(ARType.CLOUD_IR, "", "");
                            startCameraPreview(previewTexture, false);
                            caseRecognized = false;
                            scheduleScanTimeout(scanTimeout);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    /**
     * GlRenderer.Callback
     *
     * @param width
     * @param height
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        try {
            if (!isSetup) {
                duMixOutput.setOutputWidth(width);
                duMixOutput.setOutputHeight(height);
                if (duMixInput != null && duMixOutput != null) {
                    controller.setup(duMixInput, duMixOutput, controllerCallback);
                }

                // Set even when setup was skipped, so setup is never retried here.
                isSetup = true;
            } else {
                // 以控件尺寸为输出尺寸，设置给恒星
                if ((duMixOutput.getOutputWidth() != width
                        || duMixOutput.getOutputHeight() != height)) {
                    controller.changeOutputSize(width, height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(String caseId) {
        logStatus(caseId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startrecord:// 录制10秒视频
                final String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.storage));
                    }

                    @Override
                    public void onGranted() {
                        // Records for up to 10 * 1000 ms = 10 s to a fixed path; isRecording lets
                        // onPause stop an active recording.
                        controller.startRecord(
                                "/sdcard/ardata/record_.mp4",
                                10 * 1000, new RecordCallback() {

                                    @Override
                                    public void onRecorderStart(boolean result) {
                                        isRecording = true;
                                        Toast.makeText(getActivity(), "开始录制",
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    @SuppressLint("StringFormatInvalid")
                                    @Override
                                    public void onRecorderProcess(final int process) {

                                    }

                                    @Override
                                    public void onRecorderComplete(boolean result, String s) {
                                        isRecording = false;
                                        Toast.makeText(getActivity(), s,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }, getString(R.string.storage), permission);
                break;
            case R.id.stoprecord:
                controller.stopRecord();
                break;
            case R.id.takepicture:
                final String[] permission1 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.storage));
                    }

                    @Override
                    public void onGranted() {
                        // Saves the picture to a fixed path; the result message is posted to the
                        // UI thread before it is toasted.
                        controller.takePicture("/sdcard/ardata/picture_.jpg",
                                new PhotoCallback() {

                                    @Override
                                    public void onPictureTake(boolean success,
                                                              final String msg) {
                                        getActivity().runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                Toast.makeText(getActivity(), msg,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }
                                });
                    }
                }, getString(R.string.storage), permission1);
                break;
            default:
                break;
        }
    }

    /**
     * 恒星Controller回调
     */
    private DuMixCallback duMixCallback = new DuMixCallback() {
        @Override
        public void onSetup(boolean isSuccess, DuMixInput input, DuMixOutput output) {
            controller.loadCase(ARType.CLOUD_IR, "", "");
            loadModule(ARType.CLOUD_IR);
        }

        @Override
        public void onCaseCreate(boolean result, String caseId, String info) {

        }

        @Override
        public void onCaseDestroy() {

        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onError(DuMixErrorType type, String errorMsg, String caseId) {
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return containerLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        containerLayout = new android.widget.FrameLayout(activity);
        initArViews();
    }

    /**
     * SurfaceTexture的回调
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // 当有数据上来后会进到这里, 交给GlSurfaceView刷新
        try {
            glView.requestRender();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCameraRenderer();
        if (controller != null) {
            controller.release();
            controller = null;
        }
        if (ttsModule != null) {
            ttsModule.release();
        }
        if (micModule != null) {
            micModule.release();
        }
        if (caseLoader != null) {
            caseLoader.release();
            caseLoader = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isRecording && controller != null) {
            controller.stopRecord();
        }
        cancelScanTimeout();
        if (micModule != null) {
            micModule.pause();
        }
        if (ttsModule != null) {
            ttsModule.pause();
        }
        if (controller != null) {
            controller.pauseScene();
            controller.pause();
        }
        releaseCameraRenderer();
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleScanTimeout(scanTimeout);
        startCameraPreview(previewTexture, false);
        if (controller != null) {
            controller.resumeScene();
            controller.resume();
        }
        if (ttsModule != null) {
            ttsModule.resume();
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    protected void logStatus(final String caseId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Posts the toast to the UI thread, so it can be called from the download callback's thread.
     */
    public void showUnsupportedDevice() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "不支持该机型", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSurfacesReady(SurfaceTexture inputTexture, SurfaceTexture outputTexture) {
        previewTexture = inputTexture;
        duMixInput = new DuMixInput(inputTexture, previewWidth, previewHeight);
        duMixInput.setFrontCamera(frontCamera);
        duMixOutput = new DuMixOutput(
                outputTexture, previewHeight, previewWidth);
        outputTexture.setOnFrameAvailableListener(this);
    }

    /**
     * Must be called before the first onSurfaceChanged, which passes this callback to
     * controller.setup.
     */
    protected void setCallback(DuMixCallback callback) {
        controllerCallback = callback;
    }

    /**
     * Public way back to scanning, with the same steps as the back button except that it does not
     * restart the camera preview.
     */
    public void resetScan() {
        arFullScreen = false;
        ((ScanActivity) getActivity()).arFullScreen(false);
        coverView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (controller != null) {
            controller.clearCase();
        }
        controller.loadCase(ARType.CLOUD_IR, "", "");
        caseRecognized = false;
        scheduleScanTimeout(scanTimeout);
    }
}
