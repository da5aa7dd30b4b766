/*
 * Hosts a web report form in a WebView and connects it to native media picking and uploading.
 * initData builds the report page address from the intent extras, the server base and the theme.
 * It then wires the web clients and the "report_app" JavaScript bridge, and loads the page. The
 * page calls the bridge to open a picker, to change the title or submit button, and to signal a
 * finished submit; each call is posted to the UI thread and routed through activitesListener.
 * Picked images go through OssUploader's compress-then-upload callbacks and picked videos through
 * VideoUploader, and each resulting address is handed back to the page with setSubmitFile, while
 * one shared MaterialDialog shows progress through messages to DialogHandler.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.presenter.VideoUploader;
import dskb.cn.dskbandroidphone.activites.view.ActionCallback;
import dskb.cn.dskbandroidphone.activites.view.WebViewListener;
import dskb.cn.dskbandroidphone.activites.helper.ReportWebViewClient;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.base.WebViewBaseActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.callback.ImageUploadCallback;
import dskb.cn.dskbandroidphone.network.upload.OssUploader;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ImageEngine;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * 举报内容
 */

public class ReportActivity extends WebViewBaseActivity implements FileChooserChromeClient.FileChooserCallback,
        ImageUploadCallback {

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.baoliao_save)
    TextView right_submit;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    /**
     * Address of the report page, assembled in initData from the base URL, the intent extras and
     * the theme query parameters.
     */
    String reportUrl;
    private String targetName;
    private String targetId;
    private String targetType;
    /**
     * Serves both as the intent extra key for the title and as the query parameter name in the
     * page address.
     */
    public static final String articleTitleStr = "reportTitle";
    /**
     * Intent extra key for the column id; a missing value reads as "0".
     */
    public static final String columnIDStr = "columnID";
    private String reportTitle;
    private String columnId;
    /**
     * Set by initListener; the bridge methods drop calls while it is null.
     */
    public WebViewListener activitesListener;
    /**
     * When true, the next onResume sends the account to the page once and clears the flag.
     */
    public boolean isLoginReturn = false;
    public boolean mInited = false;
    public boolean mNetworkError = false;
    /**
     * Application context cast to ThemeData; themeGray and themeColor pick the toolbar colour and
     * are also passed to the page.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Chosen in initData from themeGray; used for the loading indicator, the upload dialog and the
     * submit text in mode 3.
     */
    int toolbarColor;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView( R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    @BindView( R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;

    /**
     * Single progress dialog, created lazily and changed only inside DialogHandler, so text
     * updates and dismissal run on its looper in send order.
     */
    private MaterialDialog dialog;

    private OssUploader imageUploader;

    private VideoUploader videoUploader;

    /**
     * Created at the end of initData; before that, dimissMdDialog does nothing.
     */
    private DialogHandler dialogHandler;

    private boolean uploadingImages;

    /**
     * Starts at 1, in which tapping the button does nothing; setTopTitle1 and a successful submit
     * move it to 2 or 3.
     */
    private int submitMode = 1;//2 返回，3 提交

    /**
     * Type and id from the latest bridge request; they are echoed back to the page with every
     * uploaded file's address.
     */
    private String fileType,fileId;

    private ArrayList<LocalMedia> selectedImages,selectedVideos;

    /**
     * Local paths of the latest picked images, refilled on each image picker result.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Holds at most one path: the latest picked video.
     */
    private ArrayList<String> videoPaths = new ArrayList<>();

    /**
     * Builds the listener that receives bridge calls once they are posted to the UI thread.
     * onError carries title and button changes, onBridgeCall opens a picker after the storage
     * permission check, and setLoading reacts to the page's submit result.
     */
    private void initListener() {
        activitesListener = new WebViewListener() {
            @Override
            public void onError(WebView view, int type, String msg) {
                setTopTitle1(type, msg);
            }

            @Override
            public void onPageLoaded(String url)  {

            }

            @Override
            public void onBridgeCall(String type,String id) {
                // Stored here because the picker result arrives later, in onActivityResult, and
                // the upload callbacks read these fields only then.
                fileType = type;
                fileId = id;
                Logger.info(activityName, "checkIsHasWritePermissions:" + fileType + "  fileId:" + id);
                // Calls the guard reports as too fast are dropped, so a burst of taps opens only
                // one permission flow.
                if(FastClickGuard.isFastClick())return;
                checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // A type containing "video" or "4" opens the video picker, e.g. "video",
                        // "4" or "14". Anything else, including an empty or null type, opens the
                        // image picker.
                        if (!StringUtils.isEmpty(fileType)&&(fileType.contains("video")||fileType.contains("4"))) {
                            openVideoPicker();
                        } else {
                            openImagePicker();
                        }
                    }

                    @Override
                    public void onDenied() {
                        setmListener(null);
                        onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                    }
                }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }

            @Override
            public void setLoading(boolean submitSuccess) {
                // Only a true result changes state: the title becomes "举报", the submit button is
                // hidden and mode 2 makes a later tap go back. A false result leaves the form as
                // it is.
                if (submitSuccess) {
                    tv_home_title.setText("举报");
                    right_submit.setVisibility(View.INVISIBLE);
                    submitMode = 2;
                }
            }
        };
    }

    /**
     * 选择图片，结果以请求码PictureConfig.CHOOSE_REQUEST返回
     */
    private void openImagePicker(){
        // The request code at the end of this chain must match the image case in
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(ImageEngine.getInstance())
                .maxSelectNum(9)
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
                .compressSavePath(DeviceUtils.getMediaCachePath(activity))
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

    /**
     * 选择视频，结果以请求码909返回
     */
    private void openVideoPicker(){
        // The request code 909 at the end must match the video case in onActivityResult. At most
        // one clip, recording capped at 300 seconds, and only MP4 files are listed.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .loadImageEngine(ImageEngine.getInstance())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .querySpecifiedFormatSuffix(com.luck.picture.lib.config.PictureMimeType.ofMP4())
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".jpg")
                .setOutputCameraPath(DeviceUtils.getMediaCachePath(activity))
                .enableCrop(false)
                .compress(true)
                .videoQuality(1)
                .recordVideoSecond(300)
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
                .forResult(909);
    }

    /**
     * 执行资讯提交的Js方法
     */
    private void callSubmitScript() {
        // Runs the page's own reportSubmit() by loading a javascript: URL; nothing is returned to
        // Java from this call.
        String url = "javascript:" + "reportSubmit()";
        webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
    }

    /**
     * 图片上传
     */
    private void uploadImages(){
        // A fresh uploader is made for every batch with this activity as its ImageUploadCallback,
        // so compression and upload progress come back through the image callback methods below.
        imageUploader=new OssUploader(activity,this);
        uploadingImages=true;
        // Each path is both key and value; the same path picked twice collapses to one entry.
        HashMap<String,String> imageMaps=new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            imageMaps.put(imagePaths.get(i),imagePaths.get(i));
        }
        // Starts the chain: onStartCompressImages, compression progress, onEndCompressImages,
        // which then starts the upload.
        imageUploader.compressImagesAsync(imageMaps);
    }

    /**
     * 视频上传
     */
    private void uploadVideo(){
        // Only the first stored path is used; onActivityResult has already checked that it exists
        // and is at most 100 MB.
        String path=videoPaths.get(0);
        File file = new File(AppPaths.videoDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Fixed name, so every upload uses the same destination file in the video folder.
        String fileName="VID_Activites"+".mp4";
        String destPath = new File(file,fileName).getAbsolutePath();
        showUploadingDialog("正在初始化");
        // The uploader and its listeners are built for each picked video. The listeners read fileType
        // and fileId when the result arrives, so the values from the latest bridge call are sent.
        videoUploader=null;
        if (videoUploader==null) {
            // isUploadEnabled always returns true for this uploader.
            videoUploader=new VideoUploader(activity, path,destPath,"activites_cache_") {
                @Override
                public boolean isUploadEnabled() {
                    return true;
                }
            };
            videoUploader.setProgressListener(new VideoUploader.VideoProgressListener() {
                @Override
                public void onProgress(final int progress) {
                    // Each progress tick rewrites the dialog text with the number and a percent
                    // sign appended.
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
                }
            });
            videoUploader.setSizeListener(new VideoUploader.VideoSizeListener() {
                @Override
                public void onProgress(final long compressSize) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + compressSize + "%");
                }
            });
            videoUploader.setResultListener(new VideoUploader.VideoResultListener() {
                @Override
                public void onResult(boolean isSuccess, String filePath) {
                    // The dialog is closed on both outcomes before the result is handled.
                    dimissMdDialog(true);
                    if (isSuccess) {
                        // A success with an empty address is handled like a failure and resets the
                        // uploader.
                        if(!StringUtils.isEmpty(filePath)){
                            if(webView!=null){
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("type", fileType);
                                    jsonObject.put("fileId", fileId);
                                    jsonObject.put("url", filePath);
                                    // JSONObject.toString quotes and escapes the values, so the
                                    // object is inserted into the script as a JavaScript literal
                                    // argument.
                                    final String script = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                                    // The result listener may run off the UI thread; WebView calls
                                    // then have to be posted with runOnUiThread.
                                    if (DeviceUtils.needPostToUiThread()){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.loadUrl(script, WebViewUtils.getHeaders(webView.getUrl()));
                                            }
                                        });
                                    }else{
                                        webView.loadUrl(script, WebViewUtils.getHeaders(webView.getUrl()));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }else{
                            videoUploader.reset();//上传失败
                        }
                    } else {
                        videoUploader.reset();//上传失败
                    }
                }
            });
        }
        // prepare runs before start on the newly built uploader.
        videoUploader.prepare();
        videoUploader.start();
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // A null bundle leaves all these fields unset. With a bundle, a missing title reads as
        // empty and a missing column id as "0", which selects the first address form in initData.
        if (null != bundle) {
            targetName = bundle.getString("target");
            targetId = bundle.getString("targetID");
            targetType = bundle.getString("targetType");
            reportTitle = bundle.getString(articleTitleStr,"");
            columnId = bundle.getString(columnIDStr, "0");
        }
    }

    /**
     * Queues a dismiss request; only a true isDone closes the dialog, and it is handled after any
     * text updates queued before it.
     */
    public void dimissMdDialog(boolean isDone){
        if (dialogHandler == null) {
            return;
        }
        Message msg = dialogHandler.obtainMessage();
        msg.what = 2;
        msg.obj = isDone;
        dialogHandler.sendMessage(msg);
    }

    public MaterialDialog getDialog() {
        return dialog;
    }

    @Override
    protected void initData() {
        // Swipe-back is turned off and the button starts in mode 1 each time initData runs.
        setSwipeBackEnable(false);
        submitMode = 1;
        // themeGray 1 gives the grey colour, 0 parses themeColor such as "#1A2B3C", and any other
        // value uses the app theme colour.
        if (themeData.themeGray == 1) {
            toolbarColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            toolbarColor = Color.parseColor(themeData.themeColor);

        } else {
            toolbarColor = getResources().getColor(R.color.theme_color);
        }

        setTitleColor(Color.parseColor("#FF333333"));
        // The status bar is translucent, so the toolbar and back area get the status bar height
        // added to toolbar_height and lose their padding. E.g. a 24 px status bar and a 48 px
        // toolbar give 72 px.
        ScreenUtils.setTranslucentStatus(this);
        setToolbarBackgroundColor(Color.WHITE, true, Color.BLACK);
        mLineV.setBackgroundColor(Color.parseColor("#ededed"));
        img_left_navagation_back.setImageDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back));
        img_left_navagation_back.setColorFilter(Color.BLACK);
        int sDeviceState = ScreenUtils.getStatusBarHeight(activity);
        mToolbar.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams LayoutParams = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams LayoutParamsToolbar = mToolbar.getLayoutParams();
        LayoutParams.height = (int) (sDeviceState + getResources().getDimension(R.dimen.toolbar_height));
        LayoutParamsToolbar.height = (int) (sDeviceState + getResources().getDimension(R.dimen.toolbar_height));
        toorbar_back_lay.setLayoutParams(LayoutParams);
        mToolbar.setLayoutParams(LayoutParamsToolbar);

        loadingView.setIndicatorColor(toolbarColor);
        right_submit.setVisibility(View.VISIBLE);
        right_submit.setText(getString(R.string.activites_right_submit));
        right_submit.setTextColor(Color.parseColor("#A1A1A1"));
        right_submit.setBackgroundColor(Color.WHITE);
        tv_home_title.setVisibility(View.VISIBLE);
        tv_home_title.setTextColor(Color.parseColor("#333333"));
        tv_home_title.setText(getResources().getString(R.string.navigation_left_jubao)+"内容");

        // The WebView comes from the base class and is placed in the frame before the clients are
        // attached and the page is loaded.
        frameLayout.addView(webView);
        // Adding "/api/" and then removing every "api/" leaves the base URL with one trailing
        // slash. The path is post_sid, uid, target name, an id part and the target type joined by
        // underscores.
        Map<String,String> commonHeaders = ApiUrls.getCommonHeaders();
        // Without a column (empty or "0") the id part is targetId. Types "220", "221" and "106"
        // use columnId alone. Any other type joins both, e.g. targetId "12", columnId "5", type
        // "1" gives "..._12-5_1".
        if (StringUtils.isEmpty(columnId) || "0".equals(columnId)) {
            reportUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "reportSubmitInfo/" + getResources().getString(R.string.post_sid) + "_" + commonHeaders.get("uid") + "_" + targetName + "_" + targetId + "_" + targetType;
        } else if ("220".equals(targetType) || "221".equals(targetType)) {
            reportUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "reportSubmitInfo/" + getResources().getString(R.string.post_sid) + "_" + commonHeaders.get("uid") + "_" + targetName + "_" + columnId + "_" + targetType;
        } else {
            if ("106".equals(targetType)) {
                reportUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "reportSubmitInfo/" + getResources().getString(R.string.post_sid) + "_" + commonHeaders.get("uid") + "_" + targetName + "_" + columnId + "_" + targetType;
            } else {
                reportUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "reportSubmitInfo/" + getResources().getString(R.string.post_sid) + "_" + commonHeaders.get("uid") + "_" + targetName + "_" + targetId + "-" + columnId + "_" + targetType;
            }
        }

        String themeColor = themeData.themeColor;
        // Drops the leading '#', e.g. "#1A2B3C" becomes "1A2B3C". A missing colour is sent empty.
        themeColor = StringUtils.isEmpty(themeColor) ? "" : themeColor.substring(1, themeColor.length());
        // The title is percent-encoded with spaces as %20 while ~ ! ( ) ' * stay literal, e.g. "a
        // b" becomes "a%20b". An empty title is appended as it is.
        if(!StringUtils.isEmpty(reportTitle)) {
            reportTitle = URLEncoder.encode(reportTitle).replaceAll("\\+", "%20").replaceAll("\\*", "%2A").replaceAll("%7E", "~").replaceAll("%21", "!").replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%2A", "*").replaceAll("%27", "'");
        }
        reportUrl += "?" + articleTitleStr + "=" + reportTitle;
        // The page receives the theme colour without '#' and the gray flag, e.g.
        // "&themeColor=1A2B3C&themeGray=0".
        reportUrl += "&" + "themeColor" + "=" + themeColor + "&" + "themeGray" + "=" + themeData.themeGray;
        openFileChooserType = 1;

        // App cache stays on only for page addresses that contain "mediahub".
        if (reportUrl != null && !reportUrl.contains("mediahub")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Pages loaded from file URLs may not read other file URLs or content from any other
        // origin.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new ReportWebViewClient(this,webView,activity,getAccountInfo() ,targetId));
        webView.setWebChromeClient(new ReportChromeClient());
        // The bridge is registered as report_app before loadUrl, and initListener runs before the
        // load too, so the page's first bridge calls already find a listener.
        webView.addJavascriptInterface(new ReportJsBridge(), "report_app");
        initListener();
        webView.loadUrl(reportUrl, WebViewUtils.getHeaders(webView.getUrl()));
        // The back arrow goes through checkWebviewBack, the same call the submit button makes in
        // mode 2.
        isCheckLeftCanGoBack(true);
        setLeftBackListener(new ActionCallback() {
            @Override
            public void onComplete() {
                checkWebviewBack();
            }
        });

        initOSS();

        dialogHandler = new DialogHandler(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图片、视频选择结果回调
        switch (requestCode) {
            // Null data, as when the picker is closed, does nothing. On Android Q or above
            // getAndroidQToPath is used instead of getPath.
            case PictureConfig.CHOOSE_REQUEST://图片选择结果回调
                if(data != null){
                    selectedImages = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    for (LocalMedia media : selectedImages) {
                        if (DeviceUtils.isAndroidQOrAbove()){
                            imagePaths.add(media.getAndroidQToPath());
                        }else {
                            imagePaths.add(media.getPath());
                        }
                    }
                    // All picked images are uploaded in one batch; the page later gets one
                    // setSubmitFile call per uploaded address.
                    uploadImages();
                }
                break;
            case 909://视频选择结果回调
                if(data != null){
                    selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    // A null or empty selection shows a retry toast instead.
                    if(selectedVideos!=null&&selectedVideos.size()>0){
                        videoPaths.clear();
                        if (DeviceUtils.isAndroidQOrAbove()){
                            videoPaths.add(selectedVideos.get(0).getAndroidQToPath());
                        }else {
                            videoPaths.add(selectedVideos.get(0).getPath());
                        }
                        String path=videoPaths.get(0);
                        File file = new File(path);
                        if (file.exists()) {
                            long size=file.length();
                            // The limit is 100 * 1024 * 1024 = 104857600 bytes. A larger file
                            // shows a toast and returns early, which also skips
                            // super.onActivityResult; a path that does not exist is ignored with
                            // no message.
                            long maxSize=100*1024*1024;
                            if (size > maxSize) {
                                ToastUtil.show(activity,"视频不能大于" + 100 + "MB,请重新选择");
                                return;
                            }
                            uploadVideo();
                        }
                    }else{
                        ToastUtil.show(activity,"视频选择失败,请重试");
                    }
                }
                break;

        }
        // Reached for every other request code, for image results and for accepted or missing
        // videos.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The X5 WebView is torn down and removed from its frame before super.onDestroy. Pending
        // uploads are cancelled and queued dialog messages dropped, so no later callback reaches
        // the dialog through the handler.
        onDestroyWebViewX5(frameLayout, webView);
        super.onDestroy();
        if(imageUploader!=null) {
            imageUploader.cancelUploads();
            imageUploader=null;
        }
        if(dialogHandler!=null) {
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler=null;
        }
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> imageResult) {
        // Compression results go straight to the upload step on the same uploader; the
        // LinkedHashMap keeps the order in which they were added.
        imageUploader.uploadImages(imageResult);
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> imageResult) {
        // Each uploaded address goes to the page in its own setSubmitFile call, all tagged with
        // the current fileType and fileId; the collected list is only logged.
        List<String> endResult=new ArrayList<>();
        Set<Map.Entry<String,String>> entrySet = imageResult.entrySet();
        for (Iterator<Map.Entry<String,String>> it = entrySet.iterator(); it.hasNext();) {
            Map.Entry<String, String> e = it.next();
            endResult.add(e.getValue());
            if (webView != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", fileType);
                    jsonObject.put("fileId", fileId);
                    jsonObject.put("url", e.getValue());
                    final String script = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                    if (DeviceUtils.needPostToUiThread()){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(script, WebViewUtils.getHeaders(webView.getUrl()));
                            }
                        });
                    }else{
                        webView.loadUrl(script, WebViewUtils.getHeaders(webView.getUrl()));
                    }
                } catch (JSONException mE) {
                    mE.printStackTrace();
                }
            }
        }
        Logger.info(activityName, "oss图片地址：" + endResult.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent once per login return; the flag is cleared here and again inside
        // postUserInfoToHtml.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        // The WebView is paused and resumed together with the activity.
        webView.onResume();
    }

    @Override
    public void onStartCompressImages() {
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                // Reaching 100 closes the dialog; the page is updated afterwards in
                // onEndUploadedImages.
                if (progress==100){
                    dimissMdDialog(true);
                }
            }
        });
    }

    @OnClick({R.id.baoliao_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baoliao_save:
                // Mode 2 navigates back, mode 3 runs the page's submit only when a network is
                // available, and mode 1 ignores the tap.
                if (submitMode == 2) {
                    checkWebviewBack();
                } else if (submitMode == 3) {
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        callSubmitScript();
                    } else {
                        ToastUtil.show(activity.getApplicationContext(), getResources().getString(R.string.network_error));
                    }
                }
                break;
        }
    }

    public void postUserInfoToHtml() {
        // Nothing is sent while there is no account.
        final Account accountInfo = getAccountInfo();
        if (accountInfo != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    // only a page on the server's own host gets the account
                    if (!WebViewUtils.isServerPage(webView.getUrl())) {
                        return;
                    }
                    // The key from getAesToMd5Pwd is passed to getPostUserInfo to build the string
                    // handed to the page's postUserInfo.
                    String aesKey = Account.getAesToMd5Pwd(activity);
                    String accountInfoStr = Account.getPostUserInfo(accountInfo, aesKey);
                    // the JSON goes into a single-quoted script string: its backslashes and quotes are escaped
                    String script = "javascript: postUserInfo('" + WebViewUtils.escapeJsString(accountInfoStr) + "')";
                    Logger.debug(activityName, activityName + ",postUserInfo");
                    webView.loadUrl(script, WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }


    public void setTopTitle1(int type, String msg) {
        // Type 1 sets the title, 2 switches to back mode and shows msg on the button, 3 switches
        // to submit mode and colours the button without changing its text; any other type is
        // ignored.
        if (type == 1) {
            setTitle(msg);
        } else if (type == 2) {
            submitMode = type;
            right_submit.setText(msg);
        } else if (type == 3) {
            submitMode = type;
            right_submit.setTextColor(toolbarColor);
        }
    }

    public void showError(boolean show) {
        // The error layout and the WebView frame are shown one at a time; in gray mode the error
        // image is greyed too.
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if(themeData.themeGray == 1) {
                GrayFilter.apply(viewErrorIv);
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
        }
    }

    public void showUploadingDialog(String text) {
        // Skipped once the activity is finishing or destroyed; the text travels in a message with
        // what set to 1.
        if(!isDestroyed()&&!isFinishing()) {
            Message msg = dialogHandler.obtainMessage();
            msg.obj = text;
            msg.what = 1;
            dialogHandler.sendMessage(msg);
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.report_activity_layout;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * runs initData, and all dialog changes happen there in send order. A what of 1 shows or
     * updates the text, 2 dismisses.
     */
    private class DialogHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        DialogHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Both the weak reference and the base class's activity field must still be set.
            if (activity == null || ReportActivity.this.activity==null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String text = (String) msg.obj;
                    // The first message builds a non-cancelable, indeterminate dialog in the
                    // toolbar colour; later ones change only the text and show it again if a
                    // dismiss hid it.
                    if (dialog == null) {
                        dialog = new MaterialDialog.Builder(ReportActivity.this.activity)
                                .content(text)
                                .cancelable(false)
                                .widgetColor(toolbarColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        dialog.setCancelable(false);
                    } else {
                        dialog.setContent(text);
                        if (!dialog.isShowing()&&!isDestroyed()) {
                            dialog.showIn(activityRef.get());
                        }
                    }
                    break;
                case 2:
                    boolean isDone = (boolean) msg.obj;
                    // A false isDone leaves the dialog as it is.
                    if (dialog != null && isDone) {
                        dialog.dismiss();
                    }
                    break;
            }

        }
    }

    /**
     * Registered as report_app. WebView calls these methods on its own background thread, so each
     * posts its work to the view's UI thread, and each drops the call while activitesListener is
     * null.
     */
    public class ReportJsBridge {
        @JavascriptInterface
        public void checkIsHasWritePermissions(String fileType,String fileId) {
            if (ReportActivity.this.activitesListener != null)
                ReportActivity.this.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        ReportActivity.this.activitesListener.onBridgeCall(fileType,fileId);
                    }
                });
        }

        @JavascriptInterface
        public void setTopTitle(final int type, final String title) {
            if (ReportActivity.this.activitesListener != null)
                ReportActivity.this.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        ReportActivity.this.activitesListener.onError(ReportActivity.this.webView, type, title);
                    }
                });
        }

        @JavascriptInterface
        public void submitSuccess(final boolean submitSuccess) {
            if (ReportActivity.this.activitesListener != null)
                ReportActivity.this.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        ReportActivity.this.activitesListener.setLoading(submitSuccess);
                    }
                });
        }
    }

    /**
     * Logs each WebView event and delegates to FileChooserChromeClient, which is built with this
     * activity; only onProgressChanged adds behaviour of its own.
     */
    private class ReportChromeClient extends FileChooserChromeClient {
        private ReportChromeClient() {
            super(ReportActivity.this);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            Logger.info(activityName, "getDefaultVideoPoster ... 当不播放时，视频元素由'poster' 图像表示 ");
            return super.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            Logger.info(activityName, "getVideoLoadingProgressView ... 获取在全屏视频正在缓冲的同时显示的视图 ");
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onCloseWindow(WebView window) {
            Logger.info(activityName, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
            super.onCloseWindow(window);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.info(activityName, "onConsoleMessage ... 将JavaScript的调试信息提交给主机应用 ");
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            Logger.info(activityName, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            Logger.info(activityName, "onGeolocationPermissionsHidePrompt ... 如果上面那个权限取消会调用这个，因为没有权限，所以相关ui应该被隐藏 ");
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onHideCustomView() {
            Logger.info(activityName, "onHideCustomView ... 通知主程序当前页面已经退出全屏模式。主程序需要隐藏自定义view。 ");
            super.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            Logger.info(activityName, "onJsAlert ... 对话框事件 1个按钮 ");
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url,
                                        String message, JsResult result) {
            Logger.info(activityName, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            Logger.info(activityName, "onJsAlert ... 对话框事件 2个按钮 ");
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            Logger.info(activityName, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Logger.info(activityName, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            Logger.info(activityName, "onPermissionRequestCanceled ... 通知主程序权限请求被取消。相关ui应该被隐藏 ");
            super.onPermissionRequestCanceled(request);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the loading spinner hides and, in gray mode, the page is greyed by script;
            // any lower value shows the spinner. The base class is not called here.
            if (newProgress == 100) {
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(webView);
                }
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            Logger.info(activityName, "onReceivedIcon ... 获取到主界面icon");
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.info(activityName, "onReceivedTitle ... 获取到标题: " + title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onRequestFocus(WebView view) {
            Logger.info(activityName, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
            super.onRequestFocus(view);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Logger.info(activityName, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
            return super.onShowFileChooser(view, filePathCallback, fileChooserParams);
        }
    }
}
