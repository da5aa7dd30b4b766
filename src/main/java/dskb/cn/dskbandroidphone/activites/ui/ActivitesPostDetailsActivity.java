/*
 * Hosts an activity sign-up form in an X5 WebView and connects it to native media picking and
 * uploading. initData builds the page URL from the server base, the activity file id, the theme
 * and the uid, then registers a JsBridge named "activites_app" and a listener that receives the
 * page's calls. When the page asks for a file, storage permission is checked and the image or
 * video picker opens. onActivityResult passes the chosen paths to OssUploader (compress, then
 * upload) or to VideoUploader, and each finished URL is sent back to the page through
 * setSubmitFile. One MaterialDialog, driven by UiHandler messages, shows progress, and the toolbar
 * button either runs the page's activeSubmit() or, once submitMode is 2, goes back.
 */
package dskb.cn.dskbandroidphone.activites.ui;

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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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
import dskb.cn.dskbandroidphone.activites.helper.ReportWebViewClient;
import dskb.cn.dskbandroidphone.activites.view.ActionCallback;
import dskb.cn.dskbandroidphone.activites.view.WebViewListener;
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

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * As an ImageUploadCallback, the activity receives OssUploader's two phases in order: the compress
 * callbacks (start, progress, end) and then the upload callbacks (start, progress, end).
 */
public class ActivitesPostDetailsActivity extends WebViewBaseActivity implements FileChooserChromeClient.FileChooserCallback, ImageUploadCallback {

	@BindView(R.id.frame_layout)
	FrameLayout frameLayout;
	@BindView(R.id.toorbar_back_lay)
	RelativeLayout toorbar_back_lay;
	@BindView(R.id.img_left_navagation_back)
	ImageView img_left_navagation_back;
	@BindView(R.id.baoliao_save)
	TextView right_submit;
	@BindView(R.id.tv_home_title)
	TextView tv_home_title;
	@BindView(R.id.loadingView)
	AVLoadingIndicatorView loadingView;
	@BindView(R.id.layout_error)
	LinearLayout layoutError;
	@BindView(R.id.view_error_iv)
	ImageView viewErrorIv;
	@BindView(R.id.view_error_tv)
	TypefaceTextView viewErrorTv;
	/**
	 * Stays null until initData calls initActivitesListener, and each JsBridge method does nothing
	 * while it is null.
	 */
	public WebViewListener activitesListener;
	/**
	 * Public so that other code can raise it; onResume resends the account to the page when it is
	 * set, then clears it.
	 */
	public boolean isLoginReturn = false;
	/**
	 * Created at the end of initData and cleared in onDestroy; dimissMdDialog returns early when
	 * it is null.
	 */
	private UiHandler messageHandler;
	private MaterialDialog progressDialog;
	//存放原始地址
	String url;
	public boolean mInited = false;
	public boolean mNetworkError = false;
	/**
	 * themeGray chooses the accent: 1 gives the grey colour, 0 parses themeColor, and any other
	 * value uses the default theme colour.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	int accentColor;
	/**
	 * Only handleIntentExtras writes it, from the saved state; it becomes part of the page URL and
	 * is passed to ReportWebViewClient.
	 */
	private String activityFileId;
	private ArrayList<LocalMedia> selectedImages;
	private ArrayList<LocalMedia> selectedVideos;
	//提交模式 1 用户提交 2 提交成功
	private int submitMode = 1;
	private boolean submitEnabled = true;
	private String defaultText = "";
	/**
	 * Local paths of the latest image pick, rebuilt on each result with request code 188.
	 */
	private ArrayList<String> mImageItemList = new ArrayList<>();
	/**
	 * Holds at most one path, the latest video pick.
	 */
	private ArrayList<String> mVideoItemList = new ArrayList<>();

	/**
	 * fileType and fileId keep the arguments of the page's most recent checkIsHasWritePermissions
	 * call and are returned unchanged in every setSubmitFile payload, so the page can tell which
	 * of its fields a URL belongs to.
	 */
	private String fileType;
	private String fileId;
	private OssUploader imageUploader;
	private VideoUploader videoUploader;
	private boolean imageUploadStarted;

	/**
	 * Its methods are called from page script; each one posts its work to the WebView's queue so
	 * that the listener, which changes views, runs on the UI thread.
	 */
	public class JsBridge {

		@JavascriptInterface
		public void checkIsHasWritePermissions(String type, String fileId) {
			if (activitesListener != null) {
				webView.post(new Runnable() {
					@Override
					public void run() {
						activitesListener.onBridgeCall(type, fileId);
					}
				});
			}
		}

		@JavascriptInterface
		public void setTopTitle(final int type, final String title) {
			if (activitesListener != null) {
				webView.post(new Runnable() {
					@Override
					public void run() {
						activitesListener.onError(webView, type, title);
					}
				});
			}
		}

		@JavascriptInterface
		public void submitSuccess(final boolean success) {
			if (activitesListener != null) {
				webView.post(new Runnable() {
					@Override
					public void run() {
						activitesListener.setLoading(success);
					}
				});
			}
		}
	}


	private void initActivitesListener() {
		activitesListener = new WebViewListener() {
			@Override
			public void onError(WebView view, int type, String title) {
				setTopTitle1(type, title);
			}

			@Override
			public void onPageLoaded(String url) {
			}

			@Override
			public void setLoading(boolean isSuccess) {
				// After a successful submit, submitMode 2 makes the next button click navigate
				// back instead of submitting again.
				if (isSuccess) {
					//submitSuccess
					right_submit.setText("完成");
					tv_home_title.setText("报名详情");
					submitMode = 2;
				}
			}

			@Override
			public void onBridgeCall(String type, final String fileId) {
				// The type and id are stored before the fast-click check, so a call that is
				// dropped still updates them.
				ActivitesPostDetailsActivity.this.fileType = type;
				ActivitesPostDetailsActivity.this.fileId = fileId;
				Logger.info(activityName, "checkIsHasWritePermissions:" + fileType + "  fileId:" + fileId);

				// Repeated calls that come close together are dropped, so one tap cannot open two
				// pickers.
				if (FastClickGuard.isFastClick()) {
					return;
				}
				checkPermissions(new PermissionActivity.PermissionCallback() {
					@Override
					public void onDenied() {
						setmListener(null);
						onPermissionsGoSetting(getString(R.string.permission_picture_selected));
					}

					@Override
					public void onGranted() {
						// Any type containing "video" or "4" opens the single-video picker, for
						// example "video" or "4"; an empty, null or other type such as "image"
						// opens the image picker.
						if (!StringUtils.isEmpty(fileType) && (fileType.contains("video") || fileType.contains("4"))) {
							openVideoPicker();
						} else {
							openImagePicker();
						}
					}
				}, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
			}
		};
	}


	/**
	 * 恢复fileId
	 */
	@Override
	protected void handleIntentExtras(Bundle savedInstanceState) {
		// Only a recreated activity restores the id here, read from the key "activites_fileid".
		if (savedInstanceState != null) {
			activityFileId = savedInstanceState.getString("activites_fileid");
		}
	}

	@Override
	protected String getToolbarTitleText() {
		// Left empty because tv_home_title in the layout shows the visible heading, which initData
		// sets.
		return "";
	}

	@Override
	protected boolean shouldShowToolbar() {
		return true;
	}

	/**
	 * Sends what=2; UiHandler dismisses the dialog only when isForce is true, so false leaves it
	 * showing.
	 */
	public void dimissMdDialog(boolean isForce) {
		if (messageHandler == null) {
			return;
		}
		android.os.Message message = messageHandler.obtainMessage();
		message.what = 2;
		message.obj = isForce;
		messageHandler.sendMessage(message);
	}

	/**
	 * The message is handled on the looper UiHandler was created on, the main thread in initData,
	 * so upload callbacks on other threads can call this directly.
	 */
	public void showUploadingDialog(String msg) {
		if (isDestroyed() || isFinishing()) {
			return;
		}
		android.os.Message message = messageHandler.obtainMessage();
		message.obj = msg;
		message.what = 1;
		messageHandler.sendMessage(message);
	}

	@Override
	public int getThemeResId() {
		return R.style.TopicDetailTheme;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activites_post_details_layout;
	}

	@Override
	protected void initData() {
		// submitMode starts at 1, so the toolbar button submits until the page reports success.
		setSwipeBackEnable(false);
		submitMode = 1;
		if (themeData.themeGray == 1) {
			accentColor = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			accentColor = Color.parseColor(themeData.themeColor);
		} else {
			accentColor = getResources().getColor(R.color.theme_color);
		}

		setTitleColor(Color.parseColor("#FF333333"));
		ScreenUtils.setTranslucentStatus(this);
		setToolbarBackgroundColor(Color.WHITE, true, Color.BLACK);

		mLineV.setBackgroundColor(Color.parseColor("#ededed"));

		//获取状态栏高度
		int statusHeight = ScreenUtils.getStatusBarHeight(this.activity);

		// With the status bar translucent, the toolbar and its back layout are made taller by the
		// status bar height so their content sits below it. For example, a 56px toolbar_height and
		// a 24px status bar give 80px.
		mToolbar.setPadding(0, 0, 0, 0);

		ViewGroup.LayoutParams linearParams = toorbar_back_lay.getLayoutParams();
		ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();

		//控件线性布局一起变换
		linearParams.height = (int) (getResources().getDimension(R.dimen.toolbar_height) + statusHeight);
		layoutParams.height = (int) (getResources().getDimension(R.dimen.toolbar_height) + statusHeight);

		toorbar_back_lay.setLayoutParams(linearParams);
		mToolbar.setLayoutParams(layoutParams);

		loadingView.setIndicatorColor(accentColor);

		//可以点击的提交按钮
		right_submit.setVisibility(View.VISIBLE);
		right_submit.setText(getString(R.string.activites_right_submit));
		right_submit.setTextColor(accentColor);
		right_submit.setBackgroundColor(Color.WHITE);

		tv_home_title.setVisibility(View.VISIBLE);
		tv_home_title.setTextColor(Color.parseColor("#333333"));
		tv_home_title.setText("报名信息");

		// The WebView from the base class is placed in frameLayout, which showError later hides or
		// shows.
		frameLayout.addView(webView);
		//拼接正式url
		url = ServerConfig.getInstance().getBaseUrl() + "/api/";
		url = url.replace("api/", "");
		url += "activeSub/" + activityFileId + "_" + getResources().getString(R.string.post_sid) + ".html";
		String themeColor = themeData.themeColor;
		// substring(1) removes the first character, the '#' that Color.parseColor needs, so
		// #C00000 becomes C00000.
		String theme = StringUtils.isEmpty(themeColor) ? "" : themeColor.substring(1, themeColor.length());
		// The URL built above has no '?', so the query begins with ?themeColor, and the uid below
		// is appended with '&'.
		if (url.contains("?")) {
			url += "&themeColor=" + theme + "&themeGray=" + themeData.themeGray;
		} else {
			url += "?themeColor=" + theme + "&themeGray=" + themeData.themeGray;
		}

		HashMap<String, String> commonHeaders = ApiUrls.getCommonHeaders();
		String uid = commonHeaders.get("uid");

		url += "&uid=" + uid;

		openFileChooserType = 1;

		// App cache stays on only for URLs containing "mediahub"; the activeSub page URL built
		// here does not contain it.
		if (url != null && !url.contains("mediahub")) {
			webView.getSettings().setAppCacheEnabled(false);
		}
		// Scripts from file: URLs may not read other files or other origins.
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

		webView.setWebViewClient(new ReportWebViewClient(this, webView, activity, getAccountInfo(), activityFileId));
		// 设置WebChromeClient类
		webView.setWebChromeClient(new ActivitesChromeClient());
		// The page calls the JsBridge methods under the name activites_app.
		webView.addJavascriptInterface(new JsBridge(), "activites_app");
		// The listener is created before loadUrl so that bridge calls from the loaded page find it
		// non-null.
		initActivitesListener();
		webView.loadUrl(url, WebViewUtils.getHeaders(webView.getUrl()));
		isCheckLeftCanGoBack(true);
		// The toolbar back arrow goes through checkWebviewBack, the same path the button uses in
		// submitMode 2.
		setLeftBackListener(new ActionCallback() {
			@Override
			public void onComplete() {
				checkWebviewBack();
			}
		});
		initOSS();
		// The dialog helpers depend on this handler, so progress can only be shown after this line
		// has run.
		messageHandler = new UiHandler(this);
	}

	@Override
	public void onStartCompressImages() {
		// First compress callback; the dialog shows the compress-start text for images.
		showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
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
	public void onEndCompressImages(LinkedHashMap<String, String> images) {
		// The compressed images start the upload phase on the same OssUploader, which then calls
		// onStartUploadedImages, onUploadImagesProgress and onEndUploadedImages.
		imageUploader.uploadImages(images);
	}

	/**
	 * Holds the activity weakly; what=1 shows the text or updates it, and what=2 dismisses the
	 * dialog. The single progressDialog is reused across uploads.
	 */
	private class UiHandler extends Handler {
		WeakReference<Activity> activityRef = null;

		UiHandler(Activity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null || activity == null)
				return;
			switch (msg.what) {
				case 1:
					String message = (String) msg.obj;
					// The first message builds an indeterminate, non-cancelable dialog tinted with
					// accentColor. Later messages only change its text and show it again if it was
					// dismissed, unless the activity is destroyed.
					if (progressDialog == null) {
						MaterialDialog.Builder builder = new MaterialDialog.Builder(activity).content(message).cancelable(false).widgetColor(accentColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
						progressDialog = builder.show();
						progressDialog.setCancelable(false);
					} else {
						progressDialog.setContent(message);
						if (!progressDialog.isShowing()) {
							if (!isDestroyed()) {
								progressDialog.showIn(activityRef.get());
							}
						}
					}
					break;
				case 2:
					// msg.obj carries the Boolean from dimissMdDialog; false leaves the dialog
					// open.
					boolean isDismiss = (Boolean) msg.obj;
					if (progressDialog != null && isDismiss) {
						progressDialog.dismiss();
					}
					break;
			}
		}
	}

	/**
	 * Allows 1 to 9 images with compression on; the result comes back to onActivityResult with
	 * request code 188.
	 */
	private void openImagePicker() {
		PictureSelector.create(this)
				.openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
				.theme(R.style.picture_default_style)
				.loadImageEngine(ImageEngine.getInstance())
				.maxSelectNum(9)
				.minSelectNum(1)
				.imageSpanCount(4)
				.selectionMode(1)
				.previewImage(true)
				.previewVideo(true)
				.isCamera(true)
				.isZoomAnim(true)
				.imageFormat(".jpg")
				.enableCrop(false)
				.compress(true)
				.compressSavePath(DeviceUtils.getMediaSizeLimit(activity))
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
				.forResult(188);
	}

	/**
	 * Allows exactly one mp4, with camera recording limited to 300 seconds; the result comes back
	 * with request code 909.
	 */
	private void openVideoPicker() {
		PictureSelector.create(this)
				.openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo()).theme(R.style.picture_default_style)
				.loadImageEngine(ImageEngine.getInstance())
				.maxSelectNum(1)
				.minSelectNum(1)
				.imageSpanCount(4)
				.selectionMode(1)
				.querySpecifiedFormatSuffix(com.luck.picture.lib.config.PictureMimeType.ofMP4())
				.previewImage(true)
				.previewVideo(true)
				.isCamera(true)
				.isZoomAnim(true)
				.imageFormat(".jpg")
				.setOutputCameraPath(DeviceUtils.getMediaSizeLimit(activity))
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

	private void submitForm() {
		// Runs the page's own submit function, which reports back through the bridge's
		// submitSuccess.
		webView.loadUrl("javascript:" + "activeSubmit()", WebViewUtils.getHeaders(webView.getUrl()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; a cancelled picker arrives with null data, which both
		// branches skip.
		switch (requestCode) {
			case 188://图片
				if (data != null) {
					selectedImages = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
					mImageItemList.clear();
					for (LocalMedia localMedia : selectedImages) {
						// On Android Q the picker's Android Q copy path is used instead of the
						// original path.
						if (DeviceUtils.isAndroidQ()) {
							mImageItemList.add(localMedia.getAndroidQToPath());
						} else {
							mImageItemList.add(localMedia.getPath());
						}
					}
					uploadImages();
				}
				break;
			case 909://视频
				if (data != null) {
					selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
					if (selectedVideos != null && selectedVideos.size() > 0) {
						mVideoItemList.clear();
						if (DeviceUtils.isAndroidQ()) {
							mVideoItemList.add(selectedVideos.get(0).getAndroidQToPath());
						} else {
							mVideoItemList.add(selectedVideos.get(0).getPath());
						}
						String videoItem = mVideoItemList.get(0);
						// The limit is 100 * 1024 * 1024 = 104,857,600 bytes. It is computed in
						// int, which this value fits, and then widened to long.
						int maxSize = 100;
						long videoSize = maxSize * 1024 * 1024;

						File tempFile = new File(videoItem);
						if (tempFile.exists()) {
							// An oversized file shows a toast and returns, which also skips the
							// super call at the end; a path that does not exist does nothing at
							// all.
							if (tempFile.length() > videoSize) {
								ToastUtil.show(activity, "视频不能大于" + maxSize + "MB,请重新选择");
								return;
							}
							uploadVideo();
						}
					} else {
						ToastUtil.show(activity, "视频选择失败,请重试");
					}
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * type 2 also sets submitMode to 2, so the button then navigates back. Types other than 1 and
	 * 2 are ignored.
	 */
	public void setTopTitle1(int type, String title) {
		if (type == 1) {
			setTitle(title);
		} else if (type == 2) {
			submitMode = type;
			right_submit.setText(title);
		}
	}

	@OnClick({R.id.baoliao_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.baoliao_save:
				// Mode 2 navigates back. Mode 1 submits, but only after a network check, so an
				// offline tap shows a toast and the page is never called.
				if (submitMode == 2) {//返回
					checkWebviewBack();
				} else if (submitMode == 1) {//提交
					if (!NetworkUtils.isNetworkAvailable(activity)) {
						ToastUtil.show(activity.getApplicationContext(), getResources().getString(R.string.network_error));
						return;
					}
					submitForm();
				}
				break;
		}
	}

	public void showError(boolean b) {

		// true shows the error layout, grey-filters its icon under the grey theme and hides the
		// web frame; false reverses this.
		if (b) {
			layoutError.setVisibility(View.VISIBLE);
			if (themeData.themeGray == 1) {
				GrayFilter.applyGray(viewErrorIv);
			}
			frameLayout.setVisibility(View.GONE);
		} else {
			layoutError.setVisibility(View.GONE);
			frameLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//处理登录后跳转到原页面需要回填用户信息
		if (isLoginReturn) {
			//　这一步是将用户信息重新传给H5
			postUserInfoToHtml();
			isLoginReturn = false;
		}
		webView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	protected void onDestroy() {
		// The WebView is torn down before super.onDestroy. Pending uploads are then cancelled and
		// queued dialog messages removed, so none of them reach views after destruction.
		onDestroyWebViewX5(frameLayout, webView);
		super.onDestroy();
		if (imageUploader != null) {
			imageUploader.cancelUploads();
			imageUploader = null;
		}
		if (videoUploader != null) {
			videoUploader.reset();
			videoUploader = null;
		}
		if (messageHandler != null) {
			messageHandler.removeCallbacksAndMessages(null);
			messageHandler = null;
		}
	}

	/**
	 * 上传图片到oss
	 */
	private void uploadImages() {
		imageUploader = new OssUploader(activity, this);
		imageUploadStarted = true;

		HashMap<String, String> paths = new HashMap<>();
		for (int i = 0; i < mImageItemList.size(); i++) {
			// Each path is both key and value, so a path picked twice collapses into one entry and
			// is uploaded once.
			paths.put(mImageItemList.get(i), mImageItemList.get(i));
		}
		imageUploader.compressImagesAsync(paths);
	}

	/**
	 * 上传
	 */
	private void uploadVideo() {
		String videoPath = mVideoItemList.get(0);
		File videoDir = new File(AppPaths.videoDir);
		if (!videoDir.exists()) {
			videoDir.mkdirs();
		}
		// Every video uses the same output file, VID_Activites.mp4 in AppPaths.videoDir, so each
		// upload overwrites the previous one.
		File compressFile = new File(videoDir, "VID_Activites" + ".mp4");
		String tempOutVideoPath = compressFile.getAbsolutePath();

		showUploadingDialog("正在初始化");

		// 每次选择视频都使用新的路径创建上传器
		videoUploader = null;
		if (videoUploader == null) {
			// skipCompress is overridden to return true, and "activites_cache_" is passed as the
			// cache prefix.
			videoUploader = new VideoUploader(activity, videoPath, tempOutVideoPath, "activites_cache_") {
				@Override
				public boolean skipCompress() {
					return true;
				}
			};
			videoUploader.setProgressListener(new VideoUploader.VideoProgressListener() {
				@Override
				public void onProgress(int progress) {
					showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
				}
			});
			videoUploader.setSizeListener(new VideoUploader.VideoSizeListener() {
				@Override
				public void onProgress(long sizeFormat) {
					showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + sizeFormat + "%");
				}
			});
			videoUploader.setResultListener(new VideoUploader.VideoResultListener() {
				@Override
				public void onResult(boolean isSuccess, String result) {
					// The dialog is closed first. A non-empty result URL goes to the page as
					// {type, fileId, url}; an empty result or a failure resets the uploader
					// instead.
					dimissMdDialog(true);
					if (isSuccess) {
						if (!StringUtils.isEmpty(result)) {
							if (webView != null) {
								JSONObject jsonObject = new JSONObject();
								try {
									jsonObject.put("type", fileType);
									jsonObject.put("fileId", fileId);
									jsonObject.put("url", result);
									String json = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
									// DeviceUtils.shouldRunOnUiThread decides whether the script
									// call is posted to the UI thread or run on the current
									// thread.
									if (DeviceUtils.shouldRunOnUiThread()) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												webView.loadUrl(json, WebViewUtils.getHeaders(webView.getUrl()));
											}
										});
									} else {
										webView.loadUrl(json, WebViewUtils.getHeaders(webView.getUrl()));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						} else {
							videoUploader.reset();
						}
					} else {
						videoUploader.reset();
					}
				}
			});
		}
		// prepare must come before start, and both are called on the freshly built uploader.
		videoUploader.prepare();
		videoUploader.start();
	}


	@Override
	public void onUploadImagesProgress(final int progress) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
				// At 100 the dismiss message is queued right after the last text update, so the
				// dialog closes once uploading ends.
				if (progress == 100) {
					dimissMdDialog(true);
				}
			}
		});
	}

	@Override
	public void onEndUploadedImages(HashMap<String, String> images) {
		ArrayList<String> temp = new ArrayList<>();
		for (HashMap.Entry<String, String> entry : images.entrySet()) {
			temp.add(entry.getValue());
			if (webView != null) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", fileType);
					jsonObject.put("fileId", fileId);
					jsonObject.put("url", entry.getValue());
					String json = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
					if (DeviceUtils.shouldRunOnUiThread()) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								webView.loadUrl(json, WebViewUtils.getHeaders(webView.getUrl()));
							}
						});
					} else {
						webView.loadUrl(json, WebViewUtils.getHeaders(webView.getUrl()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		Logger.info(activityName, "oss图片地址：" + temp.toString());
	}

	@Override
	public void onStartUploadedImages() {
		showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
	}

	/**
	 * 自定义WebChromeClient类
	 */
	private class ActivitesChromeClient extends FileChooserChromeClient {
		/*
		 *  WebChromeClient对象的主要作用是辅助WebView处理Javascript的对话框、网站图标、网站标题、加载进程等
		 */

		private ActivitesChromeClient() {
			super(ActivitesPostDetailsActivity.this);
		}

		//1、获取 加载进度信息
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100% the spinner is hidden and, under the grey theme, the page is greyed through
			// script; any lower value shows the spinner again.
			if (newProgress == 100) {
				if (themeData.themeGray == 1) {
					js2JavaDocumentOneKeyGray(webView);
				}
				loadingView.setVisibility(View.GONE);
			} else {
				loadingView.setVisibility(View.VISIBLE);
			}
		}

		//获取网页标题
		@Override
		public void onReceivedTitle(WebView view, String title) {
			Logger.info(activityName, "onReceivedTitle ... 获取到标题: " + title);
			super.onReceivedTitle(view, title);
		}

		/**
		 *上面列出来的是我们最为常用的几个方法。下面列出的是一些网页的事件监听。
		 * 12个
		 */

		@Override
		public void onHideCustomView() {
			Logger.info(activityName, "onHideCustomView ... 通知主程序当前页面已经退出全屏模式。主程序需要隐藏自定义view。 ");
			super.onHideCustomView();
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			Logger.info(activityName, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
			Logger.info(activityName, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
			return super.onShowFileChooser(webView, callback, fileChooserParams);
		}

		@Override
		public void onCloseWindow(WebView webView) {
			Logger.info(activityName, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
			super.onCloseWindow(webView);
		}

		@Override
		public void onRequestFocus(WebView webView) {
			Logger.info(activityName, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
			super.onRequestFocus(webView);
		}

		@Override
		public void onReceivedIcon(WebView webView, Bitmap bitmap) {
			Logger.info(activityName, "onReceivedIcon ... 获取到主界面icon");
			super.onReceivedIcon(webView, bitmap);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			Logger.info(activityName, "onGeolocationPermissionsHidePrompt ... 如果上面那个权限取消会调用这个，因为没有权限，所以相关ui应该被隐藏 ");
			super.onGeolocationPermissionsHidePrompt();
		}

		@Override
		public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
			Logger.info(activityName, "onPermissionRequestCanceled ... 通知主程序权限请求被取消。相关ui应该被隐藏 ");
			super.onPermissionRequestCanceled(permissionRequest);
		}

		@Override
		public void onPermissionRequest(PermissionRequest permissionRequest) {
			Logger.info(activityName, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
			super.onPermissionRequest(permissionRequest);
		}

		@Override
		public View getVideoLoadingProgressView() {
			Logger.info(activityName, "getVideoLoadingProgressView ... 获取在全屏视频正在缓冲的同时显示的视图 ");
			return super.getVideoLoadingProgressView();
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			Logger.info(activityName, "getDefaultVideoPoster ... 当不播放时，视频元素由'poster' 图像表示 ");
			return super.getDefaultVideoPoster();
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			Logger.info(activityName, "onConsoleMessage ... 将JavaScript的调试信息提交给主机应用 ");
			return super.onConsoleMessage(consoleMessage);
		}

		/**
		 * 后四个为 alert, confirm, prompt, 提示的事件。
		 */
		@Override
		public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
			Logger.info(activityName, "onJsAlert ... 对话框事件 1个按钮 ");

			return super.onJsAlert(webView, s, s1, jsResult);
		}

		@Override
		public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
			Logger.info(activityName, "onJsAlert ... 对话框事件 2个按钮 ");
			return super.onJsConfirm(webView, s, s1, jsResult);
		}

		@Override
		public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
			Logger.info(activityName, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
			return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
		}

		@Override
		public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
			Logger.info(activityName, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
			return super.onJsBeforeUnload(webView, s, s1, jsResult);
		}


	}

	public void postUserInfoToHtml() {
		// Nothing is sent when no account is logged in.
		final Account account = getAccountInfo();
		if (account != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					isLoginReturn = false;
					// only a page on the server's own host gets the account
					if (!WebViewUtils.isServerPage(webView.getUrl())) {
						return;
					}
					String pwd = Account.getAesToMd5Pwd(activity);
					String postUserInfo = Account.getPostUserInfo(account, pwd);
					// the JSON goes into a single-quoted script string: its backslashes and quotes are escaped
					String json = "javascript: postUserInfo('" + WebViewUtils.escapeJsString(postUserInfo) + "')";
					// the payload carries password-derived data, so it is not logged
					Logger.debug(activityName, activityName + ",postUserInfo");
					webView.loadUrl(json, WebViewUtils.getHeaders(webView.getUrl()));
				}
			});
		}
	}
}
