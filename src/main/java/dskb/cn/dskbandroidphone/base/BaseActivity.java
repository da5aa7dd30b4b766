/*
 * Gives every screen of the app one shared abstract activity. It themes the toolbar and status bar
 * from the shared ThemeData. It checks the cached server config for a newer app version, then
 * downloads and installs it. It gates third-party SDK start-up and push set-up on the
 * privacy-consent flag, and routes numeric link types to detail screens. It also answers web-page
 * file chooser requests with a picker or a camera capture. The update flow runs in a set order:
 * checkUpdate shows a dialog or goes straight on, and each dialog button leads to
 * checkReadPhoneStatusPermissions and then parseManifests. State is shared through string keys in
 * mCache, flags on the application object readApp, and the fields a dialog reads again in a later
 * permission or activity result.
 */
package dskb.cn.dskbandroidphone.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.igexin.sdk.PushManager;
import com.mob.MobSDK;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.view.ActionCallback;
import dskb.cn.dskbandroidphone.activites.ui.ActivitesDetailsActivity;
import dskb.cn.dskbandroidphone.adv.bean.UpdateAdvBean;
import dskb.cn.dskbandroidphone.advert.ColumnAdPresenter;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.audio.ui.AudioContentActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.bean.QRCodeBean;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.DeviceIdUtils;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.FileChooserChromeClient;
import dskb.cn.dskbandroidphone.common.PermissionUtil;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.OssUploader;
import dskb.cn.dskbandroidphone.common.ReadStatusHelper;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.common.checkRoot.RootChecker;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.adapter.QRCodeAdapter;
import dskb.cn.dskbandroidphone.home.model.SplashBean;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.NetStateListener;
import dskb.cn.dskbandroidphone.network.NetStateReceiver;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.political.ui.LinkPoliticalDetailActivity;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.updateVersion.DownloadNewVersionReceiver;
import dskb.cn.dskbandroidphone.updateVersion.DownloadNewVersionService;
import dskb.cn.dskbandroidphone.util.ColorUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.NoUnderlineSpan;
import dskb.cn.dskbandroidphone.widget.PosterAlertDialog;
import dskb.cn.dskbandroidphone.widget.PrefsUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;
import dskb.cn.dskbandroidphone.widget.monitor.ReturnHomeTimer;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Subclasses must say whether a toolbar is used and give its title, and must react to network
 * changes. Implementing FileChooserCallback lets a web chrome client hand its file-pick requests
 * to this activity.
 */
public abstract class BaseActivity extends PermissionActivity
		implements FileChooserChromeClient.FileChooserCallback {
	/**
	 * Process-wide string cache. Keys such as "login", "cache_config", "ignore_version",
	 * "update_dialog_clicked" and "update_local_version" are read and written here and elsewhere,
	 * so renaming a key breaks the other readers.
	 */
	public CacheManager mCache = CacheManager.getInstance(ReaderApplication.applicationContext);
	/**
	 * mToolbar, mLineV and the title views are looked up in setContentView, so they stay null
	 * until a subclass calls it, and remain null when the layout lacks those ids.
	 */
	public Toolbar mToolbar;
	public View mLineV;
	public TextView tv_title;
	public TextView mRightTv;
	public ImageView img_right_share;
	/**
	 * 是否强制更新
	 */
	public int forceUpdate = 0;
	/**
	 * Set only when shouldShowToolbar() returns true at setContentView time.
	 * setToolbarBackgroundColor checks it for null for that reason.
	 */
	private ImageView imgBack;

	private ImageView imgRightSubmit;
	private ImageView imgLeftClose;
	/**
	 * Holds whichever MaterialDialog was built last: the update prompt, the close-app notice, or
	 * the dialog downloadNewVersion shows. Both showCloseAppDialog and downloadNewVersion reuse it
	 * when it is non-null.
	 */
	private MaterialDialog updateDialog;
	/**
	 * Obtained lazily by trackVelocity and released by recycleVelocityTracker, so it is non-null
	 * only between a touch event and the next release.
	 */
	private VelocityTracker velocityTracker;
	/**
	 * Request code passed to startActivityForResult in openChooserFile. onActivityResult and
	 * onActivityResultAboveL only deliver file results when the code matches.
	 */
	public final static int FILE_CHOOSER_RESULT_CODE = 10000;
	/**
	 * 文件选择器类型，为 1 时不打开文件选择器
	 */
	public int openFileChooserType = 0;
	public String acceptType;
	/**
	 * At most one of these two callbacks is pending at a time. Each is set to null right after it
	 * receives a value.
	 */
	private ValueCallback<Uri> fileChooserCallback;
	private ValueCallback<Uri[]> fileChooserCallbackAboveL;
	/**
	 * Absolute path the camera was told to write to. onActivityResultAboveL reads it when the
	 * result intent carries no Uri, then clears it.
	 */
	private String cameraFilePath;

	/**
	 * The application object cast to ThemeData. themeGray 1 means grey (simple) mode, 0 means the
	 * colour in themeColor, and any other value means the theme_color resource.
	 */
	private ThemeData themeData;
	/**
	 * 从网络上获取主题的颜色 灰色 为简洁模式
	 */
	private int themeColorValue;
	/**
	 * Set to true by onSaveInstanceState and onRestoreInstanceState, and never reset here, so
	 * subclasses can tell that the activity went through a save or restore.
	 */
	public boolean isFromSaveInstance = false;
	public boolean isFromonRestoreInstanceState = false;

	/**
	 * Kept so the result for request code 124 can finish saving or sharing the poster once storage
	 * access is granted. Both are set back to null afterwards.
	 */
	public PosterAlertDialog posterAlertDialog;
	public NewShareAlertDialog shareAlertDialog;
	/**
	 * 设置是否检测返回按钮
	 */
	private boolean canCheckLeftGoBack = false;
	/**
	 * Used only when canCheckLeftGoBack is true. The toolbar back button then calls it instead of
	 * finishing.
	 */
	private ActionCallback leftBackListener;

	/**
	 * Uses DeviceIdUtils' device id whenever the telephony id cannot be used: the platform
	 * restricts it, privacy consent is missing, READ_PHONE_STATE is not granted, or the read comes
	 * back empty.
	 */
	public static String getIMEI(Context context) {
		// Starts empty, so any path that does not assign a value falls through to the device-id
		// fallback below.
		String imei = "";
		// Where telephony ids are restricted, the telephony service is not queried at all.
		if (DeviceUtils.isImeiRestricted()) {
			imei = new DeviceIdUtils(context).getDeviceId2();
		} else {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The telephony id is read only after the user agreed to the privacy terms and
			// READ_PHONE_STATE is granted. Otherwise imei stays empty.
			if (ReaderApplication.getInstace().isAgreePrivacy) {
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					imei = telephonyManager.getDeviceId();
				}
			}
			// Covers missing consent, a missing permission, and a null or empty telephony id
			// alike.
			if (StringUtils.isEmpty(imei)) {

				imei = new DeviceIdUtils(context).getDeviceId2();
			}
		}
		return imei;
	}

	/**
	 * Gesture state rewritten by dispatchTouchEvent. The deltas are in raw screen pixels relative
	 * to the last ACTION_DOWN.
	 */
	int moveDeltaX = 0;
	int moveDeltaY = 0;
	int flingVelocity = 0;
	/**
	 * 返回首页的监听
	 */
	private ReturnHomeTimer returnHomeTimer;
	/**
	 * Built in onCreate and unregistered in onDestroy. Subclasses receive its events through
	 * onNetConnected and onNetDisConnect.
	 */
	protected NetStateListener netStateListener;

	/**
	 * Raw screen coordinates and wall-clock times of the last down and up events.
	 * dispatchTouchEvent uses them to classify a left swipe.
	 */
	private float downRawX, downRawY;
	private float upRawX, upRawY;
	private long downTime;
	private long upTime;

	private float moveRawX, moveRawY;
	/**
	 * Told whether the user accepted the privacy dialog. It is also called with false when there
	 * is no privacy text to show.
	 */
	private OnPrivacyClickListener privacyClickListener = null;
	/**
	 * A non-null value makes showPrivacyDialog return early, so the dialog is built at most once
	 * per activity instance.
	 */
	public MaterialDialog materialPrivacyDialog;

	/**
	 * Filled by checkUpdate. downloadNewVersion reads version, URL and description from it, so
	 * checkUpdate must run before any download starts.
	 */
	private ConfigResponse configData;
	/**
	 * Holds the checkUpdate argument, so the storage permission result for code 125 passes the
	 * same flag to downloadNewVersion.
	 */
	private boolean isManualCheck;

	/**
	 * Colour used in the column-link URL, derived from themeGray in the same way as
	 * themeColorValue.
	 */
	int linkThemeColor;
	/**
	 * Set through setVideoListCollectParm and read by reportNewsClick after the storage permission
	 * result for code 126.
	 */
	private boolean isVideoListCollect = false;
	private String collectTitle = "";
	private String collectColumnId = "";
	private String collectColumnName = "";
	/**
	 * Tint for the back arrow, computed in setContentView only when a toolbar exists. Otherwise it
	 * stays 0 when backFinishActivity tints the icon.
	 */
	private int toolbarIconColor;
	/**
	 * Recreated and its cache initialised at the end of each setContentView call.
	 */
	public ColumnAdPresenter advPresenter;
	/**
	 * When true, dispatchTouchEvent consumes every touch before tracking or delivering it, so
	 * nothing in the window reacts.
	 */
	public boolean ForbidScrollFlag = false;

	/**
	 * Plain video capture with no output location. The picked result must therefore come back in
	 * the result intent.
	 */
	private Intent createVideoCaptureIntent() {
		Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		return videoIntent;
	}

	/**
	 * Builds a photo capture intent that writes to a file, and records that file's path in
	 * cameraFilePath.
	 */
	private Intent createImageCaptureIntent() {
		Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 根据时间生成图片的名称
		SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		// The name is "IMG_" plus a timestamp down to the second, plus ".jpg". Two captures within
		// the same second get the same name.
		String fileName = "IMG_" + timestampFormat.format(new Date()) + ".jpg";
		// The file lives under the storage root in DCIM/Camera, for example
		// <root>/DCIM/Camera/IMG_<timestamp>.jpg.
		cameraFilePath = DeviceUtils.getStorageRootPath(ReaderApplication.getInstace().getApplicationContext()) + "/" + Environment.DIRECTORY_DCIM + "/Camera/" + fileName;

		System.out.println("mcamerafilepath:" + this.cameraFilePath);
		File mcameraFile = new File(cameraFilePath);
		// A missing file gets its parent folders created. A leftover file with the same name is
		// deleted so the camera writes a fresh one.
		if (!mcameraFile.exists()) {
			File mcameraDir = mcameraFile.getParentFile();
			mcameraDir.mkdirs();
		} else if (mcameraFile.exists()) {
			mcameraFile.delete();
		}
		// Since the camera writes to this file Uri, the result intent may carry no data.
		// onActivityResultAboveL then falls back to cameraFilePath.
		imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFilePath)));
		return imageIntent;
	}

	/**
	 * Wraps the capture intents as extra entries of a system chooser. The caller must still add
	 * EXTRA_INTENT for the main pick action.
	 */
	private Intent createChooserIntent(Intent... intents) {
		Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
		chooserIntent.putExtra(Intent.EXTRA_TITLE, "文件选择");
		return chooserIntent;
	}

	/**
	 * Alternative picker without capture entries. An accept type containing "video" targets the
	 * video store and anything else the image store. For example, "video/mp4" uses
	 * MediaStore.Video.
	 */
	public Intent createDefaultOpenableIntentNoFileChoosr() {
		String mAcceptType = "*/*";
		if (!StringUtils.isEmpty(acceptType)) {
			mAcceptType = acceptType;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, mAcceptType.contains("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType(mAcceptType);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}

	/**
	 * 获取文件选择器Intent，附带拍照、摄像或录音
	 */
	private Intent createOpenableIntent() {
		// ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a
		// stream.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		String mAcceptType = "*/*";
		if (!StringUtils.isEmpty(acceptType)) {
			mAcceptType = acceptType;
		}
		intent.setType(mAcceptType);
		Intent chooserIntent = null;

		if (mAcceptType.contains("video")) {
			chooserIntent = createChooserIntent(createVideoCaptureIntent());
		} else if (mAcceptType.contains("image")) {
			chooserIntent = createChooserIntent(createImageCaptureIntent());
		} else {
			chooserIntent = createChooserIntent(createRecordSoundIntent());
		}
		// The pick intent becomes the chooser's main target, with the capture intent listed
		// alongside it.
		chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
		return chooserIntent;
	}

	private Intent createRecordSoundIntent() {
		Intent recordIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
		return recordIntent;
	}

	/**
	 * Creates the shared web view on first use, with the application context rather than this
	 * activity. The second null check inside the lock keeps two racing callers from both creating
	 * one.
	 */
	public WebView getWebViewInstance() {
		if (mWebView == null) {
			synchronized (WebView.class) {
				if (mWebView == null) {
					mWebView = new WebView(ReaderApplication.getInstace().getApplicationContext());
				}
			}
		}
		return mWebView;
	}

	public WebView mWebView;

	/**
	 * Lazily obtains a tracker and feeds it each event, so computeYVelocity always has samples
	 * from the current gesture.
	 */
	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	/**
	 * 1000 asks for pixels per second. The sign is dropped, so upward and downward flings give the
	 * same value.
	 */
	private int computeYVelocity() {
		velocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) velocityTracker.getYVelocity());
	}

	/**
	 * 安装新版本
	 */
	private void installApk(String file) {
		// ACTION_VIEW with the APK MIME type hands the file to the system package installer.
		Intent i = new Intent(Intent.ACTION_VIEW);
		Uri uri;
		int currentapiVersion = Build.VERSION.SDK_INT;
		// Before API 24 a plain file Uri is enough. From API 24 the file must be shared through
		// the FileProvider authority with read permission granted.
		if (currentapiVersion < Build.VERSION_CODES.N) {// 小于版本24
			uri = Uri.fromFile(new File(file));
			i.setDataAndType(uri, "application/vnd.android.package-archive");
		} else {
			File file1 = new File(file);
			// The authority string must match the provider declared in the manifest, or
			// getUriForFile throws.
			uri = FileProvider.getUriForFile(activity, "dskb.cn.dskbandroidphone.fileprovider", file1);
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			i.setDataAndType(uri, "application/vnd.android.package-archive");
			// From API 26 the app needs the user's permission to install packages. Without it, the
			// settings screen opens with request code 10001, and onActivityResult retries the
			// install from the cached download path.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				boolean canInstall = getPackageManager().canRequestPackageInstalls();
				if (!canInstall) {
					openUnknownSourcesSettings();
					return;
				}
			}

		}
		// NEW_TASK is needed because the intent is started from the base context rather than from
		// the activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getBaseContext().startActivity(i);
	}

	/**
	 * 开始下载新版本
	 */
	private void downloadNewVersion(boolean clicked) {

		// Receives the isCheckAutomatic flag from its callers. When that flag is false, the dialog
		// is marked as clicked, which suppresses repeat prompts for the same version in
		// checkUpdate.
		if (!clicked) {
			mCache.put("update_dialog_clicked", "1");
		}

		// The close-app layout is built only when no dialog exists yet. Either way the dialog is
		// dismissed straight after.
		if (updateDialog == null) {
			updateDialog = new MaterialDialog.Builder(this).customView(R.layout.close_app_custom_view, false).canceledOnTouchOutside(false).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
		} else {
			updateDialog.show();
		}
		updateDialog.dismiss();
		// 将之前的更新版本标示清除
		mCache.remove("ignore_version");
		mCache.remove("update_is_new_version");

		// The service gets the new version code and URL. The receiver also carries whether the
		// update is forced and the description text.
		Intent intent = new Intent(activity, DownloadNewVersionService.class);
		intent.putExtra("new_version_code", configData.getAndroidVer());
		intent.putExtra("new_version_url", configData.getAndroidUrl());
		intent.putExtra("receiver", new DownloadNewVersionReceiver(BaseActivity.this, new Handler(), forceUpdate == 1, configData.getAndroidDes()));
		activity.startService(intent);
	}

	/**
	 * 检测更新
	 */
	public boolean checkUpdate(boolean isCheckAutomatic) throws Exception {
		// The flag is also read by the button listeners below, which capture the parameter itself.
		this.isManualCheck = isCheckAutomatic;
		// Only versionName takes part in the comparison. versionCode is read but not compared.
		PackageInfo info = this.getPackageManager().getPackageInfo(getPackageName(), 0);
		int currentVersionCode = info.versionCode;
		String currentVersion = info.versionName;
		String configJson = mCache.getAsString("cache_config");
		String ignoreVersion = mCache.getAsString("ignore_version");

		// The config already held in ThemeData wins. Otherwise the JSON cached under
		// "cache_config" is parsed.
		if (themeData.configResponse != null) {
			configData = themeData.configResponse;
		} else {
			configData = ConfigResponse.objectFromData(configJson);
		}
		// newVersion is used before the emptiness check below, so a config without a version
		// string fails in the equals calls that follow.
		String newVersion = configData.getAndroidVer();
		this.forceUpdate = configData.getForceUpdate();

		boolean isNewVersion = false;
		if (!isCheckAutomatic) {
			if (!StringUtils.isEmpty(ignoreVersion)) {
				if (newVersion.equals(ignoreVersion)) {
					if (ignoreVersion.equals(newVersion)) {
					}
					if (forceUpdate != 1) {
					}
				}
			}
		}

		// Without both a version string and a download URL there is nothing to offer. Control
		// jumps to the permission flow at the end and false is returned.
		if (!StringUtils.isEmpty(newVersion) && !StringUtils.isEmpty(configData.getAndroidUrl())) {
			// Running the version that was offered clears any earlier ignore mark.
			if (newVersion.equals(currentVersion)) {
				mCache.remove("ignore_version");
			}
			// Versions are compared segment by segment on their dotted parts. For example, current
			// "1.5.1" and new "1.6.0" are equal at index 0 and differ at index 1, where 6 > 5
			// makes it new.
			String[] currentNums = currentVersion.split("\\.");
			String[] newNums = newVersion.split("\\.");
			Logger.d(activityName, activityName + ",currentVersion:" + Arrays.asList(currentNums) + ",size:" + currentNums.length + ",newVersion:" + Arrays.asList(newNums) + ",size:" + newNums.length);
			// Only the shared prefix is compared. For "2.1" against "2.1.0" the loop runs twice.
			int size = currentNums.length >= newNums.length ? newNums.length : currentNums.length;
			for (int i = 0; i < size; i++) {
				// An empty segment, as in "1..2", counts as a newer version at once.
				if (StringUtils.isEmpty(currentNums[i]) || StringUtils.isEmpty(newNums[i])) {
					isNewVersion = true;
					break;
				}

				// The first differing segment decides. A lower new segment, for example new
				// "1.4.9" against current "1.5.0", ends the loop with false.
				try {
					int currentVersionInt = Integer.valueOf(currentNums[i]);
					int newVersionInt = Integer.valueOf(newNums[i]);
					Logger.d(activityName, activityName + ",currentVersionInt:" + currentVersionInt + ",newVersionInt:" + newVersionInt);
					if (newVersionInt < currentVersionInt) {
						isNewVersion = false;
						break;
					}
					if (newVersionInt > currentVersionInt) {
						isNewVersion = true;
						break;
					}
				} catch (Exception e) {
					Logger.d(activityName, activityName + "-checkUpdate-Integer.valueOf:" + e.getMessage());
					isNewVersion = false;
					break;
				}

			}
			// 向下兼容，例如current:1.5.1  new:1.5.1.1
			if (!isNewVersion && currentNums.length != newNums.length) {
				if (newNums.length > currentNums.length) {
					isNewVersion = true;
				}
			}

			// Decides whether to show the prompt. It defaults to showing.
			boolean isFirstShowDialog = true;
			String updateClicked = mCache.getAsString("update_dialog_clicked");
			if (!isCheckAutomatic) {
				// When the flag passed in is false and the dialog was already clicked, the prompt
				// is skipped unless a different, newer version than the stored
				// "update_local_version" appears.
				if (!StringUtils.isEmpty(updateClicked) && "1".equalsIgnoreCase(updateClicked)) {
					String localVersion = mCache.getAsString("update_local_version");
					if (StringUtils.isEmpty(localVersion) || !isNewVersion || newVersion.equalsIgnoreCase(localVersion)) {
						isFirstShowDialog = false;
					}
				}
			}

			// A forced update ignores any earlier click and always shows the prompt.
			if (forceUpdate == 1) {
				isFirstShowDialog = true;
			}
			// Stored as the text "true" or "false" for other screens to read.
			mCache.put("update_is_new_version", isNewVersion + "");
			// Records the offered version so the same version is not prompted again. It also posts
			// UpdateAdvBean(true) on EventBus so listeners know an update dialog is showing.
			if (isNewVersion && isFirstShowDialog) {
				mCache.put("update_local_version", newVersion);
				EventBus.getDefault().post(new UpdateAdvBean(true));
				updateDialog = new MaterialDialog.Builder(BaseActivity.this).customView(R.layout.home_update_custom_view, false).canceledOnTouchOutside(false).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
				// A transparent window background lets the rounded custom layout show its own
				// corners.
				if (updateDialog.getWindow() != null) {
					updateDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
				}
				View updateView = updateDialog.getCustomView();
				if (updateView != null) {
					TextView tv_update_content;
					TextView tv_update_ok;
					TextView tv_update_cancel;
					ImageView iv_update, img_update_close;
					iv_update = updateView.findViewById(R.id.iv_update);
					img_update_close = updateView.findViewById(R.id.img_update_close);
					tv_update_content = updateView.findViewById(R.id.tv_update_content);
					tv_update_ok = updateView.findViewById(R.id.tv_update_ok);
					tv_update_cancel = updateView.findViewById(R.id.tv_update_cancel);

					// Scrolling movement lets a long release note scroll inside the fixed dialog
					// area.
					tv_update_content.setMovementMethod(new ScrollingMovementMethod());
					if (!StringUtils.isEmpty(configData.getAndroidDes())) {
						tv_update_content.setText(configData.getAndroidDes());
					}
					// Closing posts UpdateAdvBean(false). A forced update then exits the whole
					// process. A normal one continues to the phone-state permission step.
					img_update_close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							EventBus.getDefault().post(new UpdateAdvBean(false));
							if (!isCheckAutomatic) {
								mCache.put("update_dialog_clicked", "1");
							}
							updateDialog.dismiss();
							if (forceUpdate == 1) {
								BaseActivity.this.finish();
								getBaseApplication().exitApp();
								System.exit(0);
							} else {
								checkReadPhoneStatusPermissions();
							}
						}
					});
					// Downloading needs storage access. Without it the permission is requested
					// with code 125, and onRequestPermissionsResult starts the download once it is
					// granted.
					tv_update_ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (PermissionUtil.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								downloadNewVersion(isCheckAutomatic);
							} else {
								PermissionUtil.requestPermissions(BaseActivity.this, getResources().getBoolean(R.bool.isAuthorityDenied) ? activity.getResources().getString(R.string.storage) : String.format(activity.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)), 125, Manifest.permission.WRITE_EXTERNAL_STORAGE);
							}
						}
					});
					// Same outcome as the close icon, with the click recorded before the event is
					// posted.
					tv_update_cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!isCheckAutomatic) {
								mCache.put("update_dialog_clicked", "1");
							}
							EventBus.getDefault().post(new UpdateAdvBean(false));
							updateDialog.dismiss();
							if (forceUpdate == 1) {
								BaseActivity.this.finish();
								getBaseApplication().exitApp();
								System.exit(0);
							} else {
								checkReadPhoneStatusPermissions();
							}

						}
					});


					/** 自定义dialog 根据主题色来设置 */
					if (themeData.themeGray == 1) {
						themeColorValue = getResources().getColor(R.color.one_key_grey);
					} else if (themeData.themeGray == 0) {
						themeColorValue = Color.parseColor(themeData.themeColor);
					} else {
						themeColorValue = getResources().getColor(R.color.theme_color);
					}

					// Radii are four x/y pairs, in the order top-left, top-right, bottom-right,
					// bottom-left. The left button rounds only its bottom-left corner and the
					// right button only its bottom-right one, each by 12 px.
					GradientDrawable gdLeft = new GradientDrawable();
					gdLeft.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 12, 12});
					GradientDrawable gdRight = new GradientDrawable();
					gdRight.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 0, 0});

					// Zero saturation turns the header image grey to match grey mode.
					if (themeData.themeGray == 1) {
						ColorMatrix cm = new ColorMatrix();
						cm.setSaturation(0);
						ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
						iv_update.setColorFilter(colorMatrixColorFilter);
					}
					// Both buttons get the same state list built from the theme colour and white
					// by DrawableUtils.
					ColorStateList csl_ok = DrawableUtils.createColorStateList(themeColorValue, getResources().getColor(R.color.white), getResources().getColor(R.color.white),
							getResources().getColor(R.color.white));
					tv_update_ok.setTextColor(csl_ok);

					ColorStateList csl_canel = DrawableUtils.createColorStateList(themeColorValue, getResources().getColor(R.color.white), getResources().getColor(R.color.white),
							getResources().getColor(R.color.white));
					tv_update_cancel.setTextColor(csl_canel);

					gdLeft.setColor(themeColorValue);
					gdRight.setColor(themeColorValue);

					Drawable backDrawableLeft = getResources().getDrawable(R.drawable.shape_left_bottom_nomal);
					Drawable drawableLeft = DrawableUtils.newSelector(this, backDrawableLeft, gdLeft, gdLeft, gdLeft);

					Drawable backDrawableRight = getResources().getDrawable(R.drawable.shape_right_bottom_nomal);
					Drawable drawableRight = DrawableUtils.newSelector(this, backDrawableRight, gdRight, gdRight, gdRight);

					tv_update_cancel.setBackgroundDrawable(drawableLeft);
					tv_update_ok.setBackgroundDrawable(drawableRight);


				}

				// The back key is handled on its first press only. Returning false below lets the
				// dialog still process the key itself.
				updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// getRepeatCount() == 0 ignores the auto-repeat events of a held key.
						if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
							Logger.d(activityName, activityName + "-onKeyDown-update-" + forceUpdate);
							if (forceUpdate == 1) {
								DataAnalysisManager.getInstance().onAppExit();
								BaseActivity.this.finish();
								getBaseApplication().exitApp();
								System.exit(0);
							} else {
								checkReadPhoneStatusPermissions();
							}
						}
						return false;
					}

				});

				// true tells the caller a prompt is up. The permission flow then continues from
				// the dialog's buttons or the back key instead of here.
				return true;
			}
			// No prompt is needed, so the flow moves on to phone-state permission and push set-up
			// at once.
			checkReadPhoneStatusPermissions();
			return false;
		}
		checkReadPhoneStatusPermissions();
		return false;
	}

	/**
	 * Second step after checkUpdate. It does nothing until the user has agreed to the privacy
	 * terms.
	 */
	public void checkReadPhoneStatusPermissions() {
		if (readApp.isAgreePrivacy) {
			// An empty "cache_permissions_first_in" means the explanation dialog has never been
			// shown on this install.
			String isFirstStartInto = mCache.getAsString("cache_permissions_first_in");
			if (StringUtils.isEmpty(isFirstStartInto)) {
				customEasyDalog(BaseActivity.this, getResources().getColor(R.color.theme_color), "电话状态权限申请说明", "为了保证推送功能的正常使用，请您同意权限", "确定", true, null, new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Runtime permission requests exist only from Android 6. Earlier versions
						// mark the flag and go straight to push set-up.
						if (DeviceUtils.isMarshmallowOrAbove()) {
							mCache.put("cache_permissions_first_in", "1");
							// Push set-up runs whether the permission is granted or denied, so a
							// refusal never blocks the flow.
							checkPermissions(new PermissionActivity.PermissionCallback() {
								@Override
								public void onGranted() {
									Logger.d(activityName, activityName + "-superPermission-");
									parseManifests();
								}

								@Override
								public void onDenied() {
									Logger.d(activityName, activityName + "-onPermissionsDenied-");
									parseManifests();
								}
							}, getResources().getBoolean(R.bool.isAuthorityDenied) ? activity.getResources().getString(R.string.phone) : String.format(activity.getResources().getString(R.string.phone_denied), getResources().getString(R.string.app_name)), new String[]{Manifest.permission.READ_PHONE_STATE});
						} else {
							mCache.put("cache_permissions_first_in", "1");
							parseManifests();
						}

					}
				});
			} else {
				parseManifests();
			}
		}
	}

	/**
	 * Third step of the start-up flow: initialises the push SDK once per process when the user has
	 * push enabled and privacy consent.
	 */
	public void parseManifests() {
		// "pushState" defaults to true, so push is on until the user turns it off.
		SharedPreferences checkState = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
		if (checkState != null) {
			boolean isClickPush = checkState.getBoolean("pushState", true);
			if (isClickPush && readApp.isAgreePrivacy) {
				// The guard flag on readApp is set only after the application meta-data is read
				// successfully. If the meta-data is null, initialize runs again on the next call.
				if (!readApp.isInitedSDK_GeTui) {
					// getui 推送初始化
					PushManager.getInstance().initialize(getApplicationContext());
					String packageName = getApplicationContext().getPackageName();
					if (!StringUtils.isEmpty(packageName)) {
						ApplicationInfo appInfo;
						try {
							appInfo = getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
							if (appInfo.metaData != null) {
								readApp.isInitedSDK_GeTui = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			}
		}

	}

	/**
	 * 销毁首页的提示
	 */
	public void cancelAction() {
		// Resolves the theme colour the way every dialog here does. Grey mode uses one_key_grey, 0
		// parses themeColor as a colour string (which throws on a malformed value), and any other
		// value uses the theme_color resource.
		if (themeData.themeGray == 1) {
			themeColorValue = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			themeColorValue = Color.parseColor(themeData.themeColor);
		} else {
			themeColorValue = getResources().getColor(R.color.theme_color);
		}
		// Confirm-to-leave dialog. Only the positive button finishes the activity. The negative
		// button just closes the dialog.
		new MaterialDialog.Builder(this).content(getString(R.string.base_activity_dialog_title)).positiveText(getString(R.string.base_sure)).positiveColor(themeColorValue).negativeText(getString(R.string.base_cancle)).negativeColor(themeColorValue).onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
				finish();
			}
		}).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
	}

	/**
	 * Watches every touch before the views see it: drives the idle return-home timer and spots a
	 * quick left swipe.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The return-home timer exists only when the resource flag enables it. Its timeout comes
		// from an integer resource and it ticks every 1000 ms.
		boolean isOpean = getResources().getBoolean(R.bool.isOpeanMonitorReturnHome);
		if (isOpean) {
			int monitorTime = getResources().getInteger(R.integer.MonitorReturnHomePageTime);
			returnHomeTimer = ReturnHomeTimer.getInstance(monitorTime, 1000);
		}

		// A blocked window returns before the velocity tracker is fed.
		if (this.ForbidScrollFlag) return true;

		trackVelocity(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isOpean) {
					// Stopping on down and starting on up makes the idle timeout count from the
					// moment the finger lifts.
					returnHomeTimer.stop();
				}
				// Every new gesture resets the deltas and fling speed so values from an earlier
				// gesture cannot leak in.
				moveDeltaX = 0;
				moveDeltaY = 0;
				flingVelocity = 0; // 惯性速度
				downRawX = event.getRawX();
				downRawY = event.getRawY();
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				moveRawX = event.getRawX();
				moveRawY = event.getRawY();
				moveDeltaX = (int) (moveRawX - downRawX);
				moveDeltaY = (int) (moveRawY - downRawY);
				// Vertical fling speed in pixels per second, refreshed on each move.
				flingVelocity = computeYVelocity();
				// 右移
				if (moveDeltaX > 300) {
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isOpean) {
					returnHomeTimer.start();
				}
				upRawX = event.getRawX();
				upRawY = event.getRawY();
				upTime = System.currentTimeMillis();
				moveDeltaX = (int) (upRawX - downRawX);
				moveDeltaY = (int) (upRawY - downRawY);
				// Gesture length in milliseconds, measured between the down and up events.
				long timeDiff = upTime - downTime;

				// A left swipe needs more than 220 px of leftward travel, less than 300 px of
				// vertical drift either way, and 100 to 300 ms between down and up. For example,
				// down at x=600 and up at x=350 after 180 ms with 40 px drift gives -moveDeltaX =
				// 250, which triggers leftMoveEvent.
				if ((-moveDeltaX) > 220 && moveDeltaY < 300 && moveDeltaY > -300 && timeDiff >= 100 && timeDiff <= 300) {
					// FastClickGuard drops a swipe that follows another too quickly, so a burst of
					// swipes fires leftMoveEvent once.
					if (!FastClickGuard.isFastClick()) {
						leftMoveEvent();
						recycleVelocityTracker();
					}
				} else {
					recycleVelocityTracker();
				}
				break;
		}
		// The event always continues to the normal dispatch, so swipe detection never takes
		// touches from child views.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 右滑事件，子类可复写
	 */
	public void rightMoveEvent() {

	}

	/**
	 * 左滑事件，子类可复写
	 */
	public void leftMoveEvent() {

	}

	/**
	 * The next trackVelocity call obtains a fresh tracker.
	 */
	private void recycleVelocityTracker() {
		velocityTracker.recycle();
		velocityTracker = null;
	}

	/**
	 * The transition is overridden only after super.finish(), so audio dialog screens leave with
	 * their own exit animation.
	 */
	@Override
	public void finish() {
		super.finish();
		if (this instanceof AudioDialogActivity) {
			overridePendingTransition(R.anim.audio_dialog_enter2, R.anim.audio_dialog_exit2);
		}
	}

	/**
	 * The action-bar home item finishes the screen, and the menu item still reaches the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 推送跳转的主页面
	 */
	public void fromGetuiFinish() {
		// When a push notification opened this screen and no home screen exists yet, home is
		// started before finishing so the user does not land outside the app.
		if (!readApp.isExistsHome) {
			Intent mStartActivity = new Intent();
			mStartActivity.setClass(this, HomeActivity.class);
			this.startActivity(mStartActivity);
		}
		this.finish();
	}

	/**
	 * 检测设备是否已 root
	 */
	protected boolean isDeviceRooted() {
		// Any one of the three checks reporting true counts as rooted.
		RootChecker rootChecker = new RootChecker(activity);
		boolean hasSuBinary = rootChecker.hasSuBinary();
		boolean hasRootFiles = rootChecker.hasRootFiles();
		boolean hasRootApps = rootChecker.hasRootApps(activity);
		Logger.i("root", "root检测，r1:" + hasSuBinary + "  r2:" + hasRootFiles + "  r3:" + hasRootApps);
		return hasSuBinary || hasRootFiles || hasRootApps;
	}

	/**
	 * Starts the analytics, voice, web engine, sharing and shop SDKs together. It runs at most
	 * once per process and only after privacy consent.
	 */
	public void initSDKMethod() {
		boolean isAgreePrivacy = readApp.isAgreePrivacy;
		if (isAgreePrivacy && !readApp.isInitedSDK) {
			// Passes the consent result to MobSDK before the SDKs are initialised.
			MobSDK.submitPolicyGrantResult(isAgreePrivacy, null);
			this.readApp.initUMengSDK();
			this.readApp.initXunfeiSDK();
			this.readApp.initShuWenSDK();
			this.readApp.initTbsSdk();
			this.readApp.initMobSDK();
			this.readApp.initYouzanSDK();
			this.readApp.isInitedSDK = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the application reference when the superclass has not set it yet.
		if (readApp == null) {
			readApp = ReaderApplication.getInstace();
		}
		// Guarantees a config and a theme object, so the restore code and setContentView can read
		// theme fields without null checks.
		if (readApp.configresponse == null) {
			readApp.configresponse = new ConfigResponse();
		}
		if (readApp.configresponse.theme == null) {
			readApp.configresponse.theme = new ConfigResponse.ThemeBean();
		}
		// ThemeData is the application object itself, so theme changes made here are seen by every
		// activity.
		if (null == themeData) {
			themeData = (ThemeData) ReaderApplication.applicationContext;
		}

		// A non-null bundle means the activity is being recreated. The theme colour and login data
		// are restored from it.
		if (savedInstanceState != null) {
			if (StringUtils.isEmpty(readApp.configresponse.theme.themeColor)) {
				readApp.configresponse.theme.themeColor = savedInstanceState.getString("themeColor");
			}
			// isSavedInstanceStateData makes the login restore happen once per process, even when
			// several activities are recreated.
			if (!readApp.isSavedInstanceStateData) {
				// 当前用户信息
				String loginjson = savedInstanceState.getString("login");
				if (!StringUtils.isEmpty(loginjson)) {

					updateAccountInfo(loginjson);
					readApp.isLogins = true;
					readApp.isSavedInstanceStateData = true;
				}
				if (null != themeData) {
					themeData.themeColor = savedInstanceState.getString("themeColor");
				}
			}
			// Tells the audio player it is coming back from a restore.
			AudioPlayerManager.setRestoreState(true);
		}
		// Falls back to the theme_color resource as a hex string, so later Color.parseColor calls
		// get a valid value.
		if (StringUtils.isEmpty(themeData.themeColor)) {
			themeData.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color));
		}
		// Records the class name of the newest created activity on the application object.
		readApp.currentTopAcvitiyName = getClass().getName();
		if (this instanceof AudioDialogActivity) {
			overridePendingTransition(R.anim.audio_dialog_enter1, R.anim.audio_dialog_exit1);
		}
		// Disconnection pauses audio that is playing. Both events are also forwarded to the
		// abstract hooks.
		netStateListener = new NetStateListener() {
			@Override
			public void onDisConnect() {
				Logger.i("network", "onNetDisConnect :");
				BaseActivity.this.onNetDisConnect();
				if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
					AudioPlayerManager.getInstance().pause();
				}
			}

			@Override
			public void onConnected(NetworkUtils.NetType type) {
				Logger.i("network", "onNetConnected :" + type);
				BaseActivity.this.onNetConnected(type);
			}
		};
		// Registered on every create and removed in onDestroy. A subclass that overrides onDestroy
		// must call super to avoid keeping this activity alive.
		NetStateReceiver.registerObserver(netStateListener);
	}


	/**
	 * Network connected.
	 *
	 * @param type the type
	 */
	public abstract void onNetConnected(NetworkUtils.NetType type);

	/**
	 * Network disconnected.
	 */
	public abstract void onNetDisConnect();

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Reads the "isLogins" flag that onSaveInstanceState wrote, and copies it onto the
		// application.
		isFromonRestoreInstanceState = true;
		setmListener(null);
		// 当前用户信息
		boolean isLogin = savedInstanceState.getBoolean("isLogins");

		// Overwrites the process-wide login flag with the saved value.
		readApp.isLogins = isLogin;
		setmListener(null);
		Logger.i("onRestoreInstanceState", "onRestoreInstanceState:" + isLogin);
	}

	/**
	 * Controls whether setContentView looks up the title and button views and wires the back
	 * button.
	 */
	protected abstract boolean shouldShowToolbar();

	/**
	 * A null or empty title leaves whatever text the layout defines.
	 */
	protected abstract String getToolbarTitleText();

	/**
	 * 强制改变颜色，但不是简洁模式，只是不同样式
	 *
	 * @param type=1正常状态 2、主题色 3、白色 4 黑色
	 */
	protected void applyStatusBarColorByType(int type) {
		// Starts at 0, so an unknown type passes 0 to setStatusBarColor unless grey mode sets a
		// colour.
		int color = 0;
		if (themeData.themeGray == 1) {
			themeColorValue = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			themeColorValue = Color.parseColor(themeData.themeColor);
		} else {
			themeColorValue = getResources().getColor(R.color.theme_color);
		}

		// Type 1 uses toolbar_status_color, or the live theme colour when that resource equals
		// theme_color. Type 2 uses the theme_color resource, 3 white and 4 black. Types 2 and 4
		// also let the layout extend under the status bar.
		if (type == 1) {
			color = getResources().getColor(R.color.toolbar_status_color);
			if (color == getResources().getColor(R.color.theme_color)) {
				color = themeColorValue;
			}
		} else if (type == 2) {
			color = getResources().getColor(R.color.theme_color);
			if (DeviceUtils.isLollipopOrAbove()) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}

		} else if (type == 3) {
			color = getResources().getColor(R.color.white);
		} else if (type == 4) {
			color = getResources().getColor(R.color.black);
			if (DeviceUtils.isLollipopOrAbove()) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
		}
// 白色
		if (color == getResources().getColor(R.color.white)) {
			// Dark status-bar icons on a white bar need API 23.
			if (DeviceUtils.isMarshmallowOrAbove()) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}

		// Grey mode overrides the colour. setSystemUiVisibility replaces the flags set above, so a
		// white bar in grey mode loses the light-icon flag.
		if (themeData.themeGray == 1) {
			if (DeviceUtils.isJellyBeanOrAbove()) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			color = themeColorValue;
		}
// 如果黑色 还原
		if (type == 4) {
			color = getResources().getColor(R.color.black);
			if (DeviceUtils.isLollipopOrAbove()) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
		}
		// Colouring the status bar needs API 21. Older devices keep the system default.
		if (DeviceUtils.isLollipopOrAbove()) {
			getWindow().setStatusBarColor(color);
		}

	}

	/**
	 * Uses themeColorValue as last computed, for example in setContentView, without recomputing
	 * it. Calling this earlier gives colour 0 for a theme-coloured bar.
	 */
	protected void applyStatusBarColor() {
		final ThemeData themeData = this.themeData;
		int color = getResources().getColor(R.color.toolbar_status_color);
		// A resource equal to theme_color stands for the live theme colour.
		if (color == getResources().getColor(R.color.theme_color)) {
			color = themeColorValue;
		}
// 白色
		if (color == getResources().getColor(R.color.white)) {
			if (DeviceUtils.isMarshmallowOrAbove()) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}
// 简洁模式
		if (themeData.themeGray == 1) {
			// Grey mode resets the flags to LAYOUT_STABLE, which also clears the light-icon flag
			// set just above.
			if (DeviceUtils.isJellyBeanOrAbove()) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			color = themeColorValue;
		}
		// Status bar colouring is skipped below API 21.
		if (DeviceUtils.isLollipopOrAbove()) {
			getWindow().setStatusBarColor(color);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Undoes the registration made in onCreate.
		if (null != netStateListener) {
			NetStateReceiver.removeObserver(netStateListener);
		}
		// Removes this activity from the app's activity stack.
		ActivityStack.getInstance().remove(this);
	}

	public void onDestroyWebView(FrameLayout layout, android.webkit.WebView webView) {
		// Detaches the web view from its parent before tearing it down.
		if (layout != null) {
			layout.removeView(webView);
		}
		if (webView != null) {
			// Loading a blank page first stops the current page. The clears then release cache,
			// form data, history and child views before destroy.
			webView.loadUrl("about:blank", WebViewUtils.getHeaders(webView.getUrl()));
			webView.removeAllViews();
			webView.clearCache(true);
			webView.clearFormData();
			webView.clearSslPreferences();
			webView.clearDisappearingChildren();
			webView.clearHistory();
			webView.clearAnimation();
			webView.freeMemory();
			webView.clearMatches();
			// destroy() must come last, since no other call is valid on a destroyed web view.
			webView.destroy();
		}
	}

	/**
	 * Same teardown as onDestroyWebView, for the X5 web view type.
	 */
	public void onDestroyWebViewX5(FrameLayout layout, WebView webView) {
		if (layout != null) {
			layout.removeView(webView);
		}
		if (webView != null) {
			webView.loadUrl("about:blank", WebViewUtils.getHeaders(webView.getUrl()));
			webView.removeAllViews();
			webView.clearCache(true);
			webView.clearFormData();
			webView.clearSslPreferences();
			webView.clearDisappearingChildren();
			webView.clearHistory();
			webView.clearAnimation();
			webView.freeMemory();
			webView.clearMatches();
			webView.destroy();
		}
	}

	/**
	 * 初始化toolbar各种设置
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Runs after the layout is inflated, so every lookup below can find views in the new
		// content.
		super.setContentView(layoutResID);
// 禁止截屏
		if (getResources().getBoolean(R.bool.forbidScreenShot)) {
			// FLAG_SECURE blocks screenshots and screen recording of this window when the resource
			// flag asks for it.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
		Logger.v("zzz", "当前类的类名：" + activityName);
		// The toolbar and its bottom line are optional. When the toolbar is missing, the colouring
		// block is skipped.
		mToolbar = findViewById(R.id.toolbar);
		mLineV = findViewById(R.id.view_toolbar_bottom_line);

		if (null == themeData) {
			themeData = (ThemeData) ReaderApplication.applicationContext;
		}

		// Copies theme fields from the server config only while no theme colour is set yet.
		if (null != themeData && null == themeData.themeColor) {
			if (null == readApp.configresponse) {
				themeData.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color));
			} else {
				// themeGray 0 means colour and 1 means grey.
				if (null != readApp.configresponse.theme) {
					// themeGray 0是彩色，1灰色
					themeData.themeGray = readApp.configresponse.theme.themeGray;
					themeData.themeColor = readApp.configresponse.theme.themeColor;
					themeData.themTopBg = readApp.configresponse.theme.themTopBg;
					themeData.isHideAllReadCount = readApp.configresponse.theme.isHideAllReadCount;
					themeData.isHideAllPublishDate = readApp.configresponse.theme.isHideAllPublishDate;
					themeData.placeVoice = readApp.configresponse.theme.placeVoice;
					themeData.placeholderImg = readApp.configresponse.theme.placeholderImg;
				}
			}
		}
		// The toolbar becomes the action bar with its built-in title hidden. Title text goes to
		// the custom tv_title view.
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
			if (getSupportActionBar() != null) {
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
			// Colour mode with no colour string is switched to the default mode (2), so the parse
			// below never sees an empty string.
			if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
				themeData.themeGray = 2;
			}
			// Caches the resolved theme colour in themeColorValue for the rest of setContentView
			// and for later applyStatusBarColor calls.
			if (themeData.themeGray == 1) {
				themeColorValue = getResources().getColor(R.color.one_key_grey);
			} else if (themeData.themeGray == 0) {
				themeColorValue = Color.parseColor(themeData.themeColor);
			} else {
				themeColorValue = getResources().getColor(R.color.theme_color);
			}

			// Resource colours equal to theme_color act as placeholders for the live theme colour.
			// The same test is used for the icon, background, line and title.
			if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
				toolbarIconColor = themeColorValue;
			} else {
				toolbarIconColor = (getResources().getColor(R.color.toolbar_icon_bg));
			}
			// Grey mode always draws white icons.
			if (themeData.themeGray == 1) {
				toolbarIconColor = (getResources().getColor(R.color.white));
			}

// 改变背景
			if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
				// In grey mode the toolbar takes the grey colour no matter what the resources say.
				mToolbar.setBackgroundColor(themeColorValue);
			} else {
				mToolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
				if (themeData.themeGray == 1) {
					mToolbar.setBackgroundColor(themeColorValue);
				}
			}
// 下划线
			if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
				// Assumes the layout has the bottom-line view whenever it has a toolbar.
				mLineV.setBackgroundColor(themeColorValue);
			} else {
				mLineV.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
				if (themeData.themeGray == 1) {
					mLineV.setBackgroundColor(themeColorValue);
				}
			}
		}

		// Views and listeners below exist only on screens that show a toolbar.
		if (shouldShowToolbar()) {
			// Wired before the title lookups. It uses toolbarIconColor, which the block above has
			// already computed.
			backFinishActivity(canBackFinish());
			tv_title = findViewById(R.id.tv_home_title);
			mRightTv = findViewById(R.id.img_right_galley);
//    返回按钮
			imgBack = findViewById(R.id.img_left_return);
			imgRightSubmit = findViewById(R.id.img_right_submit);
			img_right_share = findViewById(R.id.img_right_share);
			imgLeftClose = findViewById(R.id.img_left_close);

			if (tv_title != null) {
				tv_title.setVisibility(View.VISIBLE);
				// Only a non-empty title replaces the layout's text.
				if (getToolbarTitleText()!=null&&!getToolbarTitleText().equals("")){
					tv_title.setText(getToolbarTitleText());
				}
				// 改变文字区域
				if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
					tv_title.setTextColor(themeColorValue);
					if (null != mRightTv) {
						mRightTv.setTextColor(themeColorValue);
					}
				} else {
					// White text is used when the font colour differs from the toolbar background
					// and that background is not white. Otherwise the theme colour is used. For
					// example, a dark red toolbar with black font text gets white text.
					tv_title.setTextColor((getResources().getColor(R.color.toolbar_font_bg)) != (getResources().getColor(R.color.toolbar_bg)) && getResources().getColor(R.color.toolbar_bg) != getResources().getColor(R.color.white) ? getResources().getColor(R.color.white) : themeColorValue);
					if (null != mRightTv) {
						mRightTv.setTextColor((getResources().getColor(R.color.toolbar_font_bg)) != (getResources().getColor(R.color.toolbar_bg)) && getResources().getColor(R.color.toolbar_bg) != getResources().getColor(R.color.white) ? getResources().getColor(R.color.white) : themeColorValue);
					}
				}
				// Grey mode always uses white title text.
				if (themeData.themeGray == 1) {
					tv_title.setTextColor((getResources().getColor(R.color.white)));
					if (null != mRightTv) {
						mRightTv.setTextColor((getResources().getColor(R.color.white)));
					}
				}
			}
			// gdR is the normal background, matching the toolbar. gdC is the pressed colour,
			// shared by the icon buttons.
			GradientDrawable gdR = new GradientDrawable();
			GradientDrawable gdC = new GradientDrawable();
// 背景
			if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
				gdR.setColor(themeColorValue);
			} else {
				gdR.setColor(getResources().getColor(R.color.toolbar_bg));
				if (themeData.themeGray == 1) {
					gdR.setColor(themeColorValue);
				}
			}
			// The pressed-state colour comes from icon_selector_press in every mode.
			gdC.setColor(getResources().getColor(R.color.icon_selector_press));
			if (themeData.themeGray == 1) {
				// Grey mode gives every present button the same normal/pressed selector.
				if (imgBack != null) imgBack.setBackgroundDrawable(DrawableUtils.newSelector(this, gdR, gdC, gdC, gdC));
				if (imgRightSubmit != null)
					imgRightSubmit.setBackgroundDrawable(DrawableUtils.newSelector(this, gdR, gdC, gdC, gdC));
				if (null != img_right_share)
					img_right_share.setBackgroundDrawable(DrawableUtils.newSelector(this, gdR, gdC, gdC, gdC));
				if (null != imgLeftClose)
					imgLeftClose.setBackgroundDrawable(DrawableUtils.newSelector(this, gdR, gdC, gdC, gdC));
				if (null != mRightTv) {
					mRightTv.setBackgroundDrawable(DrawableUtils.newSelector(this, gdR, gdC, gdC, gdC));
				}
			} else {
// 返回
				if (imgBack != null) {

					imgBack.setBackgroundDrawable(DrawableUtils.newSelector(this, gdR, gdC, gdC, gdC));
					// A white toolbar would hide a white back arrow, so the arrow is tinted with
					// the theme colour.
					if ((getResources().getColor(R.color.toolbar_bg)) == getResources().getColor(R.color.white)) {
						Drawable drawable = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
						imgBack.setImageDrawable(DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColorValue)));
					}
				}
				if (imgRightSubmit != null)
					imgRightSubmit.setBackgroundDrawable(DrawableUtils.newSelector(this, gdR, gdC, gdC, gdC));
				if (null != img_right_share)
					img_right_share.setBackgroundDrawable(DrawableUtils.newSelector(this, gdR, gdC, gdC, gdC));
				if (null != imgLeftClose)
					imgLeftClose.setBackgroundDrawable(DrawableUtils.newSelector(this, gdR, gdC, gdC, gdC));
				if (null != mRightTv) {
					mRightTv.setBackgroundDrawable(DrawableUtils.newSelector(this, gdR, gdC, gdC, gdC));
				}
			}
		}
		// A new ad presenter is created on each setContentView call.
		advPresenter = new ColumnAdPresenter();
		advPresenter.initCache();
	}

	/**
	 * Subclasses return false to leave the back button without the finish listener.
	 */
	public boolean canBackFinish() {
		return true;
	}

	/**
	 * May return null before setContentView or when the toolbar is hidden.
	 */
	public TextView getToolbarTitle() {
		return tv_title;
	}

	/**
	 * Ignored until the title view exists.
	 */
	@Override
	public void setTitleColor(int color) {
		if (tv_title != null) {
			tv_title.setTextColor(color);
		}
	}

	public void setTitleParmLayout(RelativeLayout.LayoutParams params) {
		if (tv_title != null)
			tv_title.setLayoutParams(params);
	}

	/**
	 * Empty titles are skipped. A non-empty one requires tv_title to have been found in
	 * setContentView.
	 */
	public void setTitle(String title) {
		if (!StringUtils.isEmpty(title)) {
			tv_title.setText(title);
		}
	}

	/**
	 * 左边的返回 点击事件 子类可以复写 返回事件
	 */
	public void backFinishActivity(boolean canFinish) {
		// Tints the back arrow with toolbarIconColor and wires its click.
		if (shouldShowToolbar() && canFinish) {
			final ImageView imgBack = findViewById(R.id.img_left_return);
			if (imgBack != null) {
				imgBack.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(toolbarIconColor)));
				imgBack.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener is consulted only when isCheckLeftCanGoBack(true) was
						// called. Otherwise the screen finishes.
						if (canCheckLeftGoBack && leftBackListener != null) {
							leftBackListener.onComplete();
						} else {
							finish();
						}
					}
				});
			}
		}
	}

	/**
	 * Recolours the toolbar, the back, submit and share buttons and the bottom line with one
	 * colour. The icons are tinted only when isFilter is true. The close button and right text are
	 * left as they are.
	 */
	public void setToolbarBackgroundColor(int color, boolean isFilter, int iconResColor) {
		if (mToolbar != null) {
			mToolbar.setBackgroundColor(color);
		}
		if (imgBack != null) {
			imgBack.setBackgroundColor(color);
			if (isFilter) {
				imgBack.setColorFilter(iconResColor);
			}
		}
		if (imgRightSubmit != null) {
			imgRightSubmit.setBackgroundColor(color);
			if (isFilter) {
				imgRightSubmit.setColorFilter(iconResColor);
			}
		}
		if (img_right_share != null) {
			img_right_share.setBackgroundColor(color);
			if (isFilter) {
				img_right_share.setColorFilter(iconResColor);
			}
		}
		if (mLineV != null) {
			mLineV.setBackgroundColor(color);
		}
	}

	/**
	 * 开启或关闭透明状态栏
	 *
	 * @param on 是否开启
	 */
	public void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// FLAG_TRANSLUCENT_STATUS is toggled on its own, so the other window flags stay as they
		// were.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			// Clearing uses a bitwise AND with the inverted bit.
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Takes effect only together with isCheckLeftCanGoBack(true).
	 */
	public void setLeftBackListener(ActionCallback l) {
		this.leftBackListener = l;
	}

	/**
	 * Read by the back-button listener at click time, so it can change after setContentView.
	 */
	public void isCheckLeftCanGoBack(boolean isCanGoBack) {
		this.canCheckLeftGoBack = isCanGoBack;
	}

	/**
	 * 将当前newsID标记为已读
	 */
	public void markReadStatus(int newsID) {
		// Writes only when the id is not yet marked, so repeated calls are cheap.
		if (!ReadStatusHelper.isNewsRead(activity, newsID)) {
			ReadStatusHelper.markNewsRead(activity, newsID);
			// Reads the mark back just for the log line.
			boolean isRead = ReadStatusHelper.isNewsRead(activity, newsID);
			Logger.d(activityName, activityName + "--isRead--" + isRead);
		}
	}

	/**
	 * 动态防御调试器
	 */
	public boolean checkDebuggerConnected() {
		// Shows a blocking exit dialog when debugging is possible and returns true. It returns
		// false when nothing is found or a check throws.
		try {
			// Reads the global USB debugging setting, with 0 when it is absent.
			boolean adbEnabled = Settings.Secure.getInt(getContentResolver(), "adb_enabled", 0) > 0;
			// Either a debugger already connected or USB debugging switched on counts.
			if (Debug.isDebuggerConnected() || adbEnabled) {
				final AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("动态调试风险检测").setMessage("该手机可能已开启开发者模式，存在动态调试、动态注入风险，程序将退出。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						finish();
						System.exit(0);
					}
				}).create();
				// A non-cancelable dialog can only be left through its button, which exits the
				// process.
				alertDialog.setCancelable(false);
				alertDialog.show();
				return true;
			}
			// Also checks whether another process is tracing this one.
			if (isDebuggerAttached()) {
				final AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("动态调试风险检测").setMessage("该手机可能已开启开发者模式，存在动态调试、动态注入风险，程序将退出。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						finish();
						System.exit(0);
					}
				}).create();
				alertDialog.setCancelable(false);
				alertDialog.show();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Looks for a tracer in the kernel's status file for this process.
	 */
	private boolean isDebuggerAttached() {
		try {
			// Builds "/proc/<pid>/status" for the current process id.
			String status = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
			@SuppressWarnings("resource") BufferedReader reader = new BufferedReader(new FileReader(new File(status)));
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				}
				// The line looks like "TracerPid:\t0". Split on ':', the trimmed second part is
				// the tracer's process id, and any non-zero value means a tracer is attached.
				if (line.contains("TracerPid")) {
					final String[] arr = line.split(":");
					// A line that does not split into exactly two parts is skipped.
					if (arr.length == 2 && Integer.parseInt(arr[1].trim()) != 0) {
						return true;
					}
				}
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Simple alert with one positive button. callback gets onSuccess(true) only on that button,
	 * while onDismissCallback runs however the dialog closes.
	 */
	public void customEasyDalog(Activity context, int pointBgColor, String title, String msg, String sure, boolean isCancelable, final RequestCallback callback, DialogInterface.OnDismissListener onDismissCallback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(sure, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (callback != null) {
					callback.onSuccess(true);
				}
			}
		});
		AlertDialog dialog = builder.create();
		// A cancelable dialog can be closed with the back key, which still fires the dismiss
		// listener.
		dialog.setCancelable(isCancelable);
		final AlertDialog finalDialog = dialog;
		// The positive button exists only once the dialog is shown, so its colour is set in
		// onShow.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				Button btnPositive = finalDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(pointBgColor);
			}
		});
		// Passing null for onDismissCallback leaves the dialog without a dismiss listener.
		if (onDismissCallback != null) {
			dialog.setOnDismissListener(onDismissCallback);
		}
		dialog.show();
	}

	/**
	 * Decides whether to show the privacy dialog. It shows on first install, again until the user
	 * has pressed a button, and again when the server's privacy version goes up.
	 */
	public void checkPrivacy() {
		String isFirstIn = mCache.getAsString("cache_private_first_in");
		String version = PrefsUtils.getString(activity, "privacy_version_code");
		boolean isUpdateVersion = false;
		// Compares the stored and current privacy versions as integers. For example, stored "3"
		// and current "4" mark an update. A non-numeric value makes Integer.valueOf throw out of
		// this method.
		if (!StringUtils.isEmpty(version) && !StringUtils.isEmpty(readApp.privateUpdateVersion)) {
			if (Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(version)) {
				isUpdateVersion = true;
			}

		}
		// The current version is stored each time, so a raised version prompts only once.
		PrefsUtils.putString(activity, "privacy_version_code", readApp.privateUpdateVersion);
		// An empty "cache_private_first_in" marks a first run.
		if (StringUtils.isEmpty(isFirstIn)) {
			Logger.i("privacy", "首次安装，提示隐私条款");
			mCache.put("cache_private_first_in", "true");
			showPrivacyDialog();
		} else {
			// An empty "cache_private_where_click" means neither privacy button was pressed, so
			// the dialog is shown again.
			String where_do_click = mCache.getAsString("cache_private_where_click");
			if (StringUtils.isEmpty(where_do_click)) {
				Logger.i("privacy", "首次弹框，他没有点击，继续提示");
				showPrivacyDialog();
			} else {
				if (isUpdateVersion) {
					Logger.i("privacy", "隐私提示 版本有更新，再次提示");
					showPrivacyDialog();
				}
			}
		}
	}

	/**
	 * 显示隐私条款的dialog
	 */
	public void showPrivacyDialog() {
		// With neither text nor title there is nothing to show, and the listener is told the terms
		// were not accepted.
		if (StringUtils.isEmpty(readApp.privateText) && StringUtils.isEmpty(readApp.privateTitle)) {
			if (null != privacyClickListener) {
				privacyClickListener.onPrivacyClick(false);
			}
			return;
		}

		// A dialog already built for this activity is not built again.
		if (null != materialPrivacyDialog) return;

		materialPrivacyDialog = new MaterialDialog.Builder(this).customView(R.layout.check_privacy_custom_view, false).canceledOnTouchOutside(false).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
		// Not cancelable, so the user must press one of the two buttons.
		materialPrivacyDialog.setCancelable(false);
		if (materialPrivacyDialog.getWindow() != null) {
			materialPrivacyDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
		}
		View privacyView = materialPrivacyDialog.getCustomView();
		if (null != privacyView) {
			// Resolves the theme colour for the buttons, and for the link colour used by
			// getClickableHtml below.
			if (themeData.themeGray == 1) {
				themeColorValue = getResources().getColor(R.color.one_key_grey);
			} else if (themeData.themeGray == 0) {
				themeColorValue = Color.parseColor(themeData.themeColor);
			} else {
				themeColorValue = getResources().getColor(R.color.theme_color);
			}

			TextView tv_privacy_cancel, tv_privacy_ok;
			TextView tv_privacy_title = (TypefaceTextView) privacyView.findViewById(R.id.tv_privacy_title);
			TextView tv_privacy_content;
			tv_privacy_content = (TypefaceTextView) privacyView.findViewById(R.id.tv_privacy_content);

			tv_privacy_cancel = (TypefaceTextView) privacyView.findViewById(R.id.tv_privacy_cancel);
			tv_privacy_ok = (TypefaceTextView) privacyView.findViewById(R.id.tv_privacy_ok);

			tv_privacy_cancel.setTextColor(themeColorValue);
			tv_privacy_ok.setTextColor(themeColorValue);

			String titleHtml;
			// An empty server title falls back to the privacy_title_nor string resource.
			if (StringUtils.isEmpty(readApp.privateTitle)) {
				titleHtml = getResources().getString(R.string.privacy_title_nor);
			} else {
				titleHtml = readApp.privateTitle;
			}
			tv_privacy_title.setText(titleHtml);

// 这里支持html代码
			Spanned titleSpanned;
			// A null text becomes an empty string so fromHtml always receives a value.
			String privacyText = readApp.privateText == null ? "" : readApp.privateText;
			if (DeviceUtils.isNougatOrAbove()) {
				titleSpanned = Html.fromHtml(privacyText, Html.FROM_HTML_MODE_COMPACT);
			} else {
				titleSpanned = Html.fromHtml(privacyText);
			}
			titleSpanned = Html.fromHtml(privacyText);

			// Caps the content at a third of the screen height. Longer text scrolls through the
			// link movement method.
			tv_privacy_content.setMaxHeight(ScreenUtils.getScreenHeight(activity) / 3);
			// Links in the HTML become clickable spans that open in-app pages.
			CharSequence charSequence = getClickableHtml(titleSpanned);
			tv_privacy_content.setText(charSequence);
			tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
			// Runs after setText, since it styles the text held by the view.
			removeHyperLinkUnderline(tv_privacy_content);
			// Refusing stores "false" and marks that a button was pressed, so checkPrivacy stops
			// re-prompting until the version changes.
			tv_privacy_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// These cache values survive restarts, while isAgreePrivacy only lives for
					// this process.
					mCache.put("cache_private_where_or_not_approve", "false");
					mCache.put("cache_private_where_click", "true");
					readApp.isAgreePrivacy = false;
					if (null != materialPrivacyDialog) {
						materialPrivacyDialog.dismiss();
					}
					if (null != privacyClickListener) {
						privacyClickListener.onPrivacyClick(false);
					}

				}
			});
			// Accepting turns on isAgreePrivacy, which enables SDK start-up, push set-up and
			// analytics.
			tv_privacy_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mCache.put("cache_private_where_or_not_approve", "true");
					mCache.put("cache_private_where_click", "true");
					readApp.isAgreePrivacy = true;
					if (null != materialPrivacyDialog) {
						materialPrivacyDialog.dismiss();
					}
					if (null != privacyClickListener) {
						privacyClickListener.onPrivacyClick(true);
					}
				}
			});
		}

		// While the privacy dialog is up, the back key on the update dialog is consumed.
		if (this.updateDialog != null) {
			updateDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						Logger.d(activityName, activityName + "-onKeyDown-update-" + forceUpdate);
						// Returning true marks the back key as handled.
						return true;
					}
					return false;
				}

			});
		}

	}

	/**
	 * Lays one NoUnderlineSpan over the whole text. Text that is not Spannable is left unchanged.
	 */
	public void removeHyperLinkUnderline(TextView tv) {
		CharSequence text = tv.getText();
		// getText() must return a Spannable for setSpan to work.
		if (text instanceof Spannable) {
			Spannable s = (Spannable) tv.getText();
			s.setSpan(new NoUnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Copies the HTML spans into a builder. Each URLSpan gets an in-app click handler and the
	 * theme colour over the same range.
	 */
	public CharSequence getClickableHtml(Spanned html) {
		SpannableStringBuilder builder = new SpannableStringBuilder(html);
		final URLSpan[] urlSpans = builder.getSpans(0, html.length(), URLSpan.class);
		// Each link keeps its original URLSpan. The added spans cover the same start and end.
		for (final URLSpan urlSpan : urlSpans) {
			addClickableUrlSpan(builder, urlSpan);
		}
		return builder;
	}

	/**
	 * Start, end and flags are captured now, so the click handler later knows which text was
	 * tapped.
	 */
	private void addClickableUrlSpan(final SpannableStringBuilder builder, final URLSpan urlSpan) {
		final int start = builder.getSpanStart(urlSpan);
		final int end = builder.getSpanEnd(urlSpan);
		final int flags = builder.getSpanFlags(urlSpan);
		builder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View view) {
				String url = urlSpan.getURL();
				Logger.i("privacy", "url ：" + url);
				String titleColumnName = "";
				// The link text becomes the page title. For example, a link over the words "User
				// Agreement" opens a page titled with those words.
				String columnName = builder.toString();
				if (!StringUtils.isEmpty(columnName)) {
					// The length check keeps substring from throwing when the text is shorter than
					// the stored end.
					if (columnName.length() >= end) {
						titleColumnName = columnName.substring(start, end);
					}
				}
				Intent mIntent = new Intent(BaseActivity.this, HomeServiceWebViewActivity.class);
				Bundle bundles = new Bundle();
				bundles.putString("url", url);
				// An empty link text falls back to the user_rule string resource.
				if (StringUtils.isEmpty(titleColumnName)) {
					titleColumnName = getResources().getString(R.string.user_rule);
				}
				bundles.putString("columnName", titleColumnName);
				bundles.putBoolean("isShowShare", false);
				mIntent.putExtras(bundles);
				BaseActivity.this.startActivity(mIntent);
			}

		}, start, end, flags);
		// Uses themeColorValue as it is when the span is built.
		builder.setSpan(new ForegroundColorSpan(themeColorValue), start, end, flags);
	}

	public void setmOnPrivacyClickListener(OnPrivacyClickListener privacyClickListener) {
		this.privacyClickListener = privacyClickListener;
	}

	/**
	 * Shows a notice whose only action closes the app. Title and HTML content come from
	 * closeAppTitle and closeAppContent on the application.
	 */
	public void showCloseAppDialog() {
		// Reuses updateDialog when it exists and builds the close-app layout otherwise.
		if (updateDialog == null) {
			updateDialog = new MaterialDialog.Builder(this).customView(R.layout.close_app_custom_view, false).canceledOnTouchOutside(false).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
		} else {
			updateDialog.show();
		}
		if (updateDialog.getWindow() != null) {
			updateDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
		}

		View updateView = updateDialog.getCustomView();
		if (updateView != null) {
			TextView tv_title, tv_content, tv_ok;
			int closeDialogColor;
			if (themeData.themeGray == 1) {
				closeDialogColor = getResources().getColor(R.color.one_key_grey);
			} else if (themeData.themeGray == 0) {
				closeDialogColor = Color.parseColor(themeData.themeColor);
			} else {
				closeDialogColor = getResources().getColor(R.color.theme_color);
			}
			tv_title = (TypefaceTextView) updateView.findViewById(R.id.tv_title);
			tv_content = (TypefaceTextView) updateView.findViewById(R.id.tv_content);
			tv_ok = (TypefaceTextView) updateView.findViewById(R.id.tv_ok);

			// Title text comes straight from the application.
			tv_title.setText(this.readApp.closeAppTitle);
			Spanned titleSpanned;
			// FROM_HTML_MODE_COMPACT is available from API 24. Older versions use the one-argument
			// fromHtml.
			if (DeviceUtils.isNougatOrAbove()) {
				titleSpanned = Html.fromHtml(this.readApp.closeAppContent, Html.FROM_HTML_MODE_COMPACT);
			} else {
				titleSpanned = Html.fromHtml(this.readApp.closeAppContent);
			}
			CharSequence charSequence = getClickableHtml(titleSpanned);
			tv_content.setText(charSequence);
			tv_content.setMovementMethod(LinkMovementMethod.getInstance());
			removeHyperLinkUnderline(tv_content);
			// The OK button ends the activity, tells the application to exit, and kills the
			// process.
			tv_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
					getBaseApplication().exitApp();
					System.exit(0);
				}
			});
		}


		// Every back press is consumed, so the notice cannot be dismissed with the back key.
		this.updateDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
// 拦截返回键
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					// Returning true consumes the back key.
					return true;
				}
				return false;
			}

		});
	}

	/**
	 * Callback for the privacy dialog result. false is also sent when there was no text to show.
	 */
	public interface OnPrivacyClickListener {
		void onPrivacyClick(boolean isAgree);
	}

	/**
	 * Stores what reportNewsClick will add or remove once the storage permission result for code
	 * 126 arrives.
	 */
	public void setVideoListCollectParm(boolean isVideo, String collectTitle, String columnId, String columnName) {
		this.isVideoListCollect = isVideo;
		this.collectTitle = collectTitle;
		this.collectColumnId = columnId;
		this.collectColumnName = columnName;
	}


	/**
	 * Adds the column to the collection when the video-list flag is set, and removes it by column
	 * id otherwise.
	 */
	private void reportNewsClick() {
		if (isVideoListCollect) {
			// The type argument is the text "6".
			CollectModel.getInstance().addCollect(activity, collectColumnName, collectTitle, collectColumnId, "6", "");
		} else {
			CollectModel.getInstance().removeCollect(collectColumnId);
		}
	}

	//  打开权限设置界面
	private void openUnknownSourcesSettings() {
		// Opens the system page where the user lets this app install packages.
		Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 10001 makes onActivityResult retry the install.
		startActivityForResult(intent, 10001);
	}

	/**
	 * Resumes work that paused for a storage permission request, told apart by the request code.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 124: the poster inside the share dialog takes priority. shareMode 0 saves it to the
		// gallery and 1 retries the chosen share. Otherwise the standalone poster dialog is saved.
		if (requestCode == 124) {
			if (PermissionUtil.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				boolean isShare = false;
				// Only a share dialog that already has a poster dialog counts as a share.
				if (null != shareAlertDialog) {
					PosterAlertDialog tempPosterDialog = shareAlertDialog.getPosterDialog();
					if (null != tempPosterDialog) {
						isShare = true;
						// shareMode values other than 0 and 1 do nothing, but the share dialog
						// reference is still cleared.
						if (tempPosterDialog.shareMode == 0) {
							tempPosterDialog.saveImageToGallery();
						} else if (tempPosterDialog.shareMode == 1) {
							tempPosterDialog.retrySelectedShare();
						}
						shareAlertDialog = null;
					}
				}
				if (!isShare) {
					if (null != posterAlertDialog) {
						posterAlertDialog.saveImageToGallery();
						posterAlertDialog = null;
					}
				}
			} else {
				// When denied, the user is pointed to settings and both dialog references are
				// dropped.
				onPermissionsGoSetting(getString(R.string.permission_download));
				if (null != shareAlertDialog) {
					shareAlertDialog = null;
				}
				if (posterAlertDialog != null) {
					posterAlertDialog = null;
				}
			}

		} else if (requestCode == 125) { // 版本更新
			// Code 125 comes from the update dialog's OK button and downloads with the remembered
			// check flag.
			if (PermissionUtil.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				downloadNewVersion(isManualCheck);
			} else {
				onPermissionsGoSetting("拒绝存储权限之后无法使用版本更新功能");
			}
		} else if (requestCode == 126) {
			// Code 126 updates the collection whether or not the permission was granted.
			if (PermissionUtil.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				reportNewsClick();
			} else {
				// A denial also shows the settings hint.
				reportNewsClick();
				onPermissionsGoSetting(getResources().getBoolean(R.bool.isAuthorityDenied) ? activity.getResources().getString(R.string.storage_1) : String.format(activity.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)));
			}
		}
	}

	public void initappLink(Uri uri, SplashBean mSplash) {

	}

	/**
	 * Every branch forwards to initLinkTyIntent with the same arguments. A null or empty linkTy
	 * does nothing, and a non-numeric one throws in parseInt and opens HomeActivity.
	 */
	public void initappLinkIntent(Bundle bundle, String linkId, String aid, String linkTy, String linkTi, String json, String link, String activity_sharepic, String inviteCode) {
		try {
			if (linkTy != null && !linkTy.equals("")) {
				if (!linkTy.equals("")) {
					// Link types 107, 108 and 4 and all other values take the same path.
					int linkt = Integer.parseInt(linkTy);
					if (linkt == 108 || linkt == 107) {/*跳转外链*/
						initLinkTyIntent(bundle, linkId, aid, linkTy, linkTi, json, link, activity_sharepic, inviteCode);
					} else if (linkt == 4) {/*跳转外链*/
						initLinkTyIntent(bundle, linkId, aid, linkTy, linkTi, json, link, activity_sharepic, inviteCode);
					} else {/*app 内部 专题 栏目等*/
						initLinkTyIntent(bundle, linkId, aid, linkTy, linkTi, json, link, activity_sharepic, inviteCode);
					}
				} else {
					initLinkTyIntent(bundle, linkId, aid, linkTy, linkTi, json, link, activity_sharepic, inviteCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Falls back to the home screen on any failure.
			this.startActivity(new Intent(this, HomeActivity.class));
		}

	}

	/**
	 * Same behaviour as initappLinkIntent.
	 */
	public void initLinkIntent(Bundle bundle, String linkId, String aid, String linkTy, String linkTi, String json, String link, String activity_sharepic, String inviteCode) {
		try {
			if (linkTy != null && !linkTy.equals("")) {
				if (!linkTy.equals("")) {
					int linkt = Integer.parseInt(linkTy);
					if (linkt == 108 || linkt == 107) {/*跳转外链*/
						initLinkTyIntent(bundle, linkId, aid, linkTy, linkTi, json, link, activity_sharepic, inviteCode);
					} else if (linkt == 4) {/*跳转外链*/
						initLinkTyIntent(bundle, linkId, aid, linkTy, linkTi, json, link, activity_sharepic, inviteCode);
					} else {/*app 内部 专题 栏目等*/
						initLinkTyIntent(bundle, linkId, aid, linkTy, linkTi, json, link, activity_sharepic, inviteCode);
					}
				} else {
					initLinkTyIntent(bundle, linkId, aid, linkTy, linkTi, json, link, activity_sharepic, inviteCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.startActivity(new Intent(this, HomeActivity.class));
		}

	}

	/**
	 * Copies the non-empty link fields into the caller's bundle as "id", "ti", "ty", "aid",
	 * "link", "json" and "inviteCode", then starts the activity chosen by getActivityFromLinkType.
	 */
	public void initLinkTyIntent(Bundle bundle, String linkId, String aid, String linkTy, String linkTi, String json, String link, String activity_sharepic, String inviteCode) {
		try {
			// A non-empty link wins. id, ty and aid are parsed as integers, so a non-numeric value
			// throws and sends the user home.
			if (null != link && !link.equals("")) {
				if (null != linkId && !linkId.equals("")) {
					bundle.putInt("id", Integer.parseInt(linkId));
				}
				if (null != linkTi && !linkTi.equals("")) {/*新闻标题*/
					bundle.putString("ti", linkTi);
				}
				if (null != linkTy && !linkTy.equals("")) {/*类型*/
					bundle.putInt("ty", Integer.parseInt(linkTy));
				}
				if (null != aid && !aid.equals("")) {/*文件ID或者 issue*/
					bundle.putInt("aid", Integer.parseInt(aid));
				}
				bundle.putString("link", link);
				if (null != json) {
					bundle.putString("json", json);
				}
				if (null != inviteCode) {
					bundle.putString("inviteCode", inviteCode);
				}
				Intent mActivity = getActivityFromLinkType(bundle);
				this.startActivity(mActivity);

			} else {
				// Without a link, a non-empty news id is enough to route. The link is copied only
				// when non-null.
				if (null != linkId && !linkId.equals("")) {/*新闻id*/
					if (!linkId.equals("")) {
						bundle.putInt("id", Integer.parseInt(linkId));
					}

					if (null != linkTi && !linkTi.equals("")) {/*新闻标题*/
						bundle.putString("ti", linkTi);
					}
					if (null != linkTy && !linkTy.equals("")) {/*类型*/
						bundle.putInt("ty", Integer.parseInt(linkTy));
					}
					if (null != aid && !aid.equals("")) {/*文件ID或者 issue*/
						bundle.putInt("aid", Integer.parseInt(aid));
					}
					if (link != null) {/*链接地址*/
						bundle.putString("link", link);
					}
					if (null != json) {
						bundle.putString("json", json);
					}
					if (null != inviteCode) {
						bundle.putString("inviteCode", inviteCode);
					}
					Intent mActivity = getActivityFromLinkType(bundle);
					this.startActivity(mActivity);
				} else {
					// Without a link or id, an invite code alone still routes, which is how type
					// 109 invite pages open.
					if (null != inviteCode && !inviteCode.equals("")) {
						if (null != linkId && !linkId.equals("")) {
							bundle.putInt("id", Integer.parseInt(linkId));
						}
						if (null != linkTi && !linkTi.equals("")) {/*新闻标题*/
							bundle.putString("ti", linkTi);
						}
						if (null != linkTy && !linkTy.equals("")) {/*类型*/
							bundle.putInt("ty", Integer.parseInt(linkTy));
						}
						if (null != aid && !aid.equals("")) {/*文件ID或者 issue*/
							bundle.putInt("aid", Integer.parseInt(aid));
						}
						if (link != null) {/*链接地址*/
							bundle.putString("link", link);
						}
						if (null != json) {
							bundle.putString("json", json);
						}
						if (null != inviteCode) {
							bundle.putString("inviteCode", inviteCode);
						}
						Intent mActivity = getActivityFromLinkType(bundle);
						this.startActivity(mActivity);
					} else {
						// With nothing else to route on, a non-null (so empty) id opens home. A
						// null id does nothing.
						if (null != linkId) {/*新闻id*/
							startActivity(new Intent(this, HomeActivity.class));
						}
					}
				}
			}
		} catch (Exception e) {
			// Any parse or start failure falls back to the home screen.
			e.printStackTrace();
			this.startActivity(new Intent(this, HomeActivity.class));
		}

	}

	/**
	 * Maps the bundle's "ty" value to a destination activity and fills a fresh extras bundle. A
	 * missing "ty" reads as 0 and ends in the news detail default.
	 */
	public Intent getActivityFromLinkType(Bundle bundle) {
		Intent activityFromLinkType = null;
		Bundle data = new Bundle();
		try {
			// getInt returns 0 for a missing key. The same holds for "id" and "aid" below.
			int tempLinkType = bundle.getInt("ty");
			// -1 opens the home screen with no extras.
			if (tempLinkType == -1) {/*跳到首页*/
				activityFromLinkType = new Intent(this, HomeActivity.class);
			} else {
				// Type 4 builds a column-link page URL instead of using the bundle's link.
				if (tempLinkType == 4) {/*外链*/
					if (themeData.themeGray == 1) {
						linkThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
					} else if (themeData.themeGray == 0) {
						linkThemeColor = Color.parseColor(themeData.themeColor);
					} else {
						linkThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
					}

					Account acc = ReaderApplication.getInstace().getAccountInfo();
					String uid = "";
					if (null != acc) {
						uid = acc.getUid() + "";
					} else {
						uid = "0";
					}
					// Appending "/api/" and then removing "api/" leaves the base URL plus a single
					// trailing slash.
					String linkUrl = ServerConfig.getInstance().getBaseUrl() + "/api/";
					// replace removes every "api/" in the string, including one inside the base
					// URL.
					String jsonUrl = linkUrl.replace("api/", "");
					// The query carries the id joined to post_sid with an underscore, the device
					// id header, the theme colour, the grey flag and the uid, which is 0 when
					// logged out. linkThemeColor is an int, so the colour is sent in signed
					// decimal form, for example -65536 for opaque red.
					String postUrl = jsonUrl + "columnLink_detail" + "?" + "newsid=" + bundle.getInt("id") + "_" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&xky_deviceid=" + (String) ApiUrls.getCommonHeaders().get("deviceID") + "&themeColor=" + String.valueOf(linkThemeColor).replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;
					activityFromLinkType = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
					data.putInt("news_id", bundle.getInt("id"));
					data.putString("news_title", bundle.getString("ti"));
					data.putString("article_type", String.valueOf(4));
					data.putString("newsLink", postUrl);
				} else if (tempLinkType == 1) {/*图集新闻*/
					activityFromLinkType = new Intent(this, ImageViewActivity.class);
					data.putInt("news_id", bundle.getInt("id"));
					data.putInt("column_id", 0);
					data.putInt("countPraise", 0);
					data.putString("news_title", bundle.getString("ti"));
				} else if (tempLinkType == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {/*原创视频*/
					// Video detail is used only when the isUseNewOriginalVideDetails flag is on.
					// Otherwise type 2 falls through to the news detail default.
					activityFromLinkType = new Intent(this, VideoDetailsActivity.class);
					data.putInt("countPraise", 0);
					data.putInt("news_id", bundle.getInt("id"));
					data.putInt("column_id", 0);
					data.putString("news_title", bundle.getString("ti"));
					data.putString("article_type", String.valueOf(2));
				} else if (tempLinkType == 3) {/*专题入口*/
					activityFromLinkType = new Intent(this, NewsSpecialActivity.class);
					data.putString("specialTitle", bundle.getString("ti"));
					data.putString("linkID", bundle.getInt("id") + "");
					data.putString("fileID", bundle.getInt("aid") + "");
				} else if (tempLinkType == 6) {/*直播*/
					// The isLivingShowVideo string picks the screen: "0" opens the picture list,
					// anything else the video list.
					if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
						activityFromLinkType = new Intent(BaseActivity.this, LivingPicListItemDetailActivity.class);
					} else {
						activityFromLinkType = new Intent(BaseActivity.this, LivingListItemDetailActivity.class);
					}
					SeeLiving seeLiving = new SeeLiving();
					int aid = bundle.getInt("aid");
					// The live file id prefers aid and falls back to id when aid is 0.
					if (aid != 0) {
						seeLiving.fileId = aid + "";
					} else {
						seeLiving.fileId = bundle.getInt("id") + "";
					}
					seeLiving.linkID = bundle.getInt("id") + "";
					seeLiving.title = bundle.getString("ti");
					data.putSerializable("seeLiving", seeLiving);
					data.putString("aid", aid + "");
				} else if (tempLinkType == 7) {/*新闻*/
					activityFromLinkType = new Intent(BaseActivity.this, NewsDetailService.NewsDetailActivity.class);
					data.putInt("countPraise", 0);
					data.putInt("news_id", bundle.getInt("id"));
					data.putInt("column_id", 0);
					data.putString("news_title", bundle.getString("ti"));
				} else if (tempLinkType == 8) {/*栏目*/
					if (themeData.themeGray == 1) {
						linkThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
					} else if (themeData.themeGray == 0) {
						linkThemeColor = Color.parseColor(themeData.themeColor);
					} else {
						linkThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
					}

					Account acc = ReaderApplication.getInstace().getAccountInfo();
					String uid = "";
					if (null != acc) {
						uid = acc.getUid() + "";
					} else {
						uid = "0";
					}
					String linkUrl = ServerConfig.getInstance().getBaseUrl() + "/api/";
					String jsonUrl = linkUrl.replace("api/", "");
					String postUrl = jsonUrl + "columnLink_detail" + "?" + "newsid=" + bundle.getInt("id") + "_" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&xky_deviceid=" + (String) ApiUrls.getCommonHeaders().get("deviceID") + "&themeColor=" + String.valueOf(linkThemeColor).replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;
					activityFromLinkType = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
					data.putInt("news_id", bundle.getInt("id"));
					data.putString("news_title", bundle.getString("ti"));
					data.putString("newsLink", postUrl);
				} else if (tempLinkType == 9) {
					activityFromLinkType = new Intent(this, HomeActivity.class);
				} else if (tempLinkType == 10) {
					activityFromLinkType = new Intent(this, HomeActivity.class);
				} else if (tempLinkType == 16) {/*政务 */
					activityFromLinkType = new Intent(BaseActivity.this, LinkPoliticalDetailActivity.class);
					data.putInt("news_id", bundle.getInt("id"));
					data.putInt("column_id", bundle.getInt("id"));
					data.putString("news_title", bundle.getString("ti"));
					data.putString("news_abstract", bundle.getString("ti"));
					data.putBoolean("isMyPolitical", true);
				} else if (tempLinkType == 21) {/*视频小视频*/
					// The small-video player starts with an empty list and position 0. Only the id
					// is passed on, as "aid".
					activityFromLinkType = new Intent(this, SmallVideoListPlayerActivity.class);
					data.putSerializable("dataMapList", new ArrayList<HashMap<String, String>>());
					data.putInt("currentPostion", 0);
					data.putString("aid", bundle.getInt("id") + "");
					data.putString("columnID", "0");
					data.putSerializable("currentColumn", null);
				} else if (tempLinkType == 23) {/*爆料*/
					activityFromLinkType = new Intent(BaseActivity.this, LinkBaoliaoDetailActivity.class);
					data.putInt("news_id", bundle.getInt("id"));
					data.putInt("column_id", bundle.getInt("id"));
					data.putString("news_title", bundle.getString("ti"));
					data.putString("news_abstract", bundle.getString("ti"));
				} else if (tempLinkType == 102) {
					activityFromLinkType = new Intent(BaseActivity.this, AskBarPlusDetailActivity.class);
					data.putString("news_title", bundle.getString("ti"));
					data.putInt("isAskPlus", 1);
					// Types 102 and 104 take the news id from "aid", not "id".
					data.putInt("news_id", bundle.getInt("aid"));
					data.putString("article_type", String.valueOf(101));
				} else if (tempLinkType == 103) {
					activityFromLinkType = new Intent(this, HomeActivity.class);
				} else if (tempLinkType == 104) {/*topic*/
					activityFromLinkType = new Intent(BaseActivity.this, TopicDetailActivity.class);
					data.putString("news_title", bundle.getString("ti"));
					data.putInt("isAskPlus", 1);
					data.putInt("news_id", bundle.getInt("aid"));
					data.putString("article_type", String.valueOf(102));
				} else if (tempLinkType == 105) {/*帖子*/
					activityFromLinkType = new Intent(BaseActivity.this, TopicDiscussDetailFragmentActivity.class);
					data.putString("topicID", bundle.getInt("aid") + "");
					data.putString("topicTitle", bundle.getString("ti"));
					data.putInt("discussID", bundle.getInt("aid"));
					data.putString("newsTitle", bundle.getString("ti"));
					data.putString("columnFullName", bundle.getString("ti"));
					data.putBoolean("isFromTopicDetail", true);
				} else if (tempLinkType == 106) {
					int styles = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
					if (styles == 0) {
						Logger.v("zzz", "SubDetailActivityK得到订阅的样式值：" + styles);
						activityFromLinkType = new Intent(this, SubDetailActivityK.class);
					} else {
						Logger.v("zzz", "NewSubDetailActivityK得到订阅的样式值：" + styles);
						activityFromLinkType = new Intent(this, NewSubDetailActivityK.class);
					}
					data.putString("cid", bundle.getInt("id") + "");
					data.putString("news_title", bundle.getString("ti"));
					data.putString("columnFullName", bundle.getString("ti"));
					data.putString("click_from", "service_h5");
				} else if (tempLinkType == 107) {
					activityFromLinkType = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
					data.putInt("news_id", bundle.getInt("id"));
					data.putString("news_title", bundle.getString("ti"));
					data.putString("article_type", String.valueOf(4));
					data.putString("newsLink", bundle.getString("link"));
				} else if (tempLinkType == 108) {
					activityFromLinkType = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
					data.putInt("news_id", bundle.getInt("id"));
					data.putString("news_title", bundle.getString("ti"));
					data.putString("article_type", String.valueOf(4));
					data.putString("newsLink", bundle.getString("link"));
				} else if (tempLinkType == 109) {/*邀请码*/
					// The invite page URL uses the logged-in user's uid, code and invite count.
					// When logged out they are 0, an empty string and 0.
					Account accountInfo = getAccountInfo();
					int uid = 0;
					String userCode = "";
					int inviteNum = 0;
					if (null != accountInfo) {
						uid = accountInfo.getUid();
						inviteNum = accountInfo.getInviteNum();
						userCode = accountInfo.inviteCode;
					}
					String addr = ServerConfig.getInstance().getBaseUrl() + "/invitecode";
					String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
					// Built as query parameters on the base URL's "/invitecode" path.
					String url = addr + "?" + "sid=" + sid + "&uid=" + uid + "&code=" + userCode + "&inviteNum=" + inviteNum;
					try {
						String deraGESHI_deviceID = "";
						PushManager mPushManager = PushManager.getInstance();
						// The device id is the push client id. It stays empty when the client id
						// is empty.
						String deviceID = mPushManager.getClientid(ReaderApplication.applicationContext);
						if (!StringUtils.isEmpty(deviceID)) {
							Random mRandom = new Random();
							int i = mRandom.nextInt(100);
							deraGESHI_deviceID = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
						}
						String getuiid = deraGESHI_deviceID;
						// Signs the device id with CryptoUtil. The URL below carries both.
						String sign = CryptoUtil.sign("YOUR_SIGN_KEY", getuiid);
						Logger.d("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + getuiid);
						// The parameters are appended only when the URL does not already hold
						// them.
						if (!(url.contains("xky_deviceid") || url.contains("xky_sign"))) {
							url = url + "&xky_deviceid=" + getuiid + "&xky_sign=" + sign;
						}
						// A non-empty invite code is URI-encoded into the URL and also kept on the
						// application for later screens.
						if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
							url = url + "&inviteCode=" + Uri.encode(bundle.getString("inviteCode"));
							readApp.inviteCode = bundle.getString("inviteCode");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Any failure above leaves url as built so far. The page still opens.
					activityFromLinkType = new Intent(this, HomeInviteCodeWebViewActivity.class);
					data.putString("url", url);
					if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
						data.putString("inviteCode", bundle.getString("inviteCode"));
					}
					data.putString("columnName", getResources().getString(R.string.share_invite_code));
					data.putString("isInviteCode", "1");
				} else if (tempLinkType == 99) {/*报刊*/
					activityFromLinkType = new Intent(this, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
					data.putInt("news_id", bundle.getInt("id"));
					// Newspaper articles get a fixed column id. The "json" value, when present, is
					// passed as the column URL.
					data.putInt("column_id", 999999999);
					data.putString("news_title", bundle.getString("ti"));
					if (null != bundle.getString("json") && !bundle.getString("json").equals("")) {
						data.putString("column_url", bundle.getString("json"));
					}
					data.putString("news_abstract", "");
				} else if (tempLinkType == 20) {/*活动*/
					activityFromLinkType = new Intent(BaseActivity.this, ActivitesDetailsActivity.class);
					data.putString("activites_fileid", bundle.getInt("aid") + "");
					// Keys like "sharePic", "ratio", "colLifeBg", "countClick", "total",
					// "description" and "allowShare" are never written by initLinkTyIntent. They
					// are present only when the caller's bundle already had them, and otherwise
					// read as null or 0.
					data.putString("activites_sharePic", bundle.getString("sharePic"));
				} else if (tempLinkType == 221 || tempLinkType == 22) {/*音频*/
					activityFromLinkType = new Intent(this, AudioDialogActivity.class);
					data.putBoolean("isLinkInto", true);
					data.putString("columnID", bundle.getInt("id") + "");
// 需要播放的音频ID
					data.putInt("playingID", bundle.getInt("aid"));
					data.putString("activites_sharePic", bundle.getString("sharePic"));
				} else if (tempLinkType == 220) {/*音频栏目*/
					activityFromLinkType = new Intent(this, AudioContentActivity.class);
					data.putString("topTitle", bundle.getString("ti"));
					data.putString("columnName", bundle.getString("ti"));
					data.putString("columnID", bundle.getInt("aid") + "");
					data.putString("parentColumnID", bundle.getInt("id") + "");
					// A missing ratio or allowShare arrives as 0.
					data.putInt("ratio", bundle.getInt("ratio"));
					data.putString("colLifeBg", bundle.getString("colLifeBg"));
					// An empty click count becomes "0".
					if (!StringUtils.isEmpty(bundle.getString("countClick"))) {
						data.putString("clickCount", bundle.getString("countClick"));
					} else {
						data.putString("clickCount", "0");
					}
					data.putString("total", bundle.getString("total"));
					data.putString("description", bundle.getString("description"));
					data.putInt("allowShare", bundle.getInt("allowShare"));
					data.putString("activites_sharePic", bundle.getString("sharePic"));
				} else {
					activityFromLinkType = new Intent(BaseActivity.this, NewsDetailService.NewsDetailActivity.class);
					data.putInt("countPraise", 0);
					data.putInt("news_id", bundle.getInt("id"));
					data.putInt("column_id", 0);
					data.putString("news_title", bundle.getString("ti"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception in any branch drops the partial extras and opens home.
			activityFromLinkType = new Intent(this, HomeActivity.class);
		}

		// NEW_TASK is always added, so the returned intent can also be started from a non-activity
		// context.
		activityFromLinkType.putExtras(data);
		activityFromLinkType.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return activityFromLinkType;
	}

	//获取apPcheck的json转换成对象
	public List<QRCodeBean.ListBean> getScanQrJson2Str(String stssss) {
		List<QRCodeBean.ListBean> urlLists = new ArrayList<>();
		QRCodeBean qrCodeBean = QRCodeBean.objectFromData(stssss);
		// Returns whatever list the parsed bean holds.
		urlLists = qrCodeBean.getList();
		return urlLists;
	}

	//扫码二维码 调用接口 获取最终URL
	public void ScanQrUrlData(String sid, String xky_app_id, String url, RequestCallback callback) {
/*sid	是	站点码
		xky_app_id	是	站点下APP id
		url	是	要检测的 URL*/
		RequestManager.getInstance().simpleGet(ApiUrls.checkQRCodeUrl(sid, xky_app_id, url), callback);

	}

	/*点击扫描二维码 左边网页或原生显示到界面上*/
	public void showScanDialog(Context context, List<QRCodeBean.ListBean> urlLists, final OnQrUrlSelectListener listener) {
		// Bottom sheet listing the URLs found for a scanned QR code. The listener gets the chosen
		// URL.
		Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
		// The back key cannot close the sheet, but a touch outside it can, because of the call
		// just below.
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getLayoutInflater().inflate(R.layout.view_dialog_layout, null);
		dialog.setContentView(view);
		// Outside touches still close the sheet.
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		final TextView cancle = (TypefaceTextView) view.findViewById(R.id.dialog_cancel);
		final ListView qrCode_list = view.findViewById(R.id.qrCode_list);
		QRCodeAdapter myAdapter = new QRCodeAdapter(activity, urlLists);
		qrCode_list.setAdapter(myAdapter);
		// Runs after layout, so the list has its real size. More than five entries caps the height
		// at 250 dp and the rest scrolls. For example, eight URLs show a 250 dp scrolling list.
		qrCode_list.post(new Runnable() {
			@Override
			public void run() {
				int height = qrCode_list.getHeight();
				// Five entries or fewer keep the layout's own height.
				if (urlLists.size() > 5) {
					ViewGroup.LayoutParams layoutParams = qrCode_list.getLayoutParams();
					layoutParams.height = DensityUtils.dp2px(activity, 250);
					Logger.i("xuuuuuuuuxxxxxxx", "============>" + DensityUtils.dp2px(activity, 250));
					qrCode_list.setLayoutParams(layoutParams);
				}
			}
		});
		// Choosing an entry closes the sheet before handing its URL to the listener.
		qrCode_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The sheet is dismissed before the listener runs, so the listener may open a new
				// screen at once.
				dialog.dismiss();
//获取url 做处理 跳app  和h5
				String url = urlLists.get(position).getUrl();
				if (null != listener) {
					listener.onUrlSelected(url);
				}
			}
		});
		// Cancel fires any cancel listener and closes the sheet.
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Receives the URL of the QR entry the user picked.
	 */
	public interface OnQrUrlSelectListener {
		void onUrlSelected(String url);
	}

	/**
	 * Requests upload parameters for the OSS uploader. Success and failure are only logged.
	 */
	public void initOSS() {
		OssUploader.getInstance().fetchUploadParams(new RequestCallback<Boolean>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFail(Boolean o) {
				Logger.d(activityName, activityName + "-UploadOSSService-initialized-onFail-" + o);
			}

			@Override
			public void onSuccess(Boolean o) {
				Logger.d(activityName, activityName + "-UploadOSSService-initialized-onSuccess-" + o);
			}
		});
	}

	/**
	 * Forwards article show and back events to DataAnalysisManager with the page name.
	 */
	public void commitDataShowAnalysis(String showEventID, String pageName) {
		DataAnalysisManager.getInstance().trackArticleDetailShow(showEventID, pageName);
	}

	public void commitDataBackAnalysis(String backEventID, String pageName) {
		DataAnalysisManager.getInstance().trackArticleDetailBack(backEventID, pageName);
	}

	/**
	 * Sends a column click to MobclickAgent only after consent and SDK start-up. The map holds one
	 * entry keyed by column id, for example {"12": "Sports"}.
	 */
	public void AnalysisColumnClickCount(String eventID, String columnID, String columnName) {
		if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
			HashMap<String, String> map = new HashMap<>();
			// The column id is the key and the column name the value.
			map.put(columnID, columnName);
			Logger.d(activityName, activityName + ",eventID=" + eventID + ",hashMap=" + map.toString());
			// Passes the event id with the one-entry map.
			MobclickAgent.onEvent(activity, eventID, map);

		}
	}

	/**
	 * 用户行为统计
	 */
	public void commitJifenUserBehavior(int jifenID) {
		// Reports a user behaviour only for logged-in users, for ids not yet marked read, and when
		// a stored account exists.
		if (ReaderApplication.getInstace().isLogins) {
			// The read mark is only checked here. Nothing is written, so the same id can be
			// reported again.
			if (!ReadStatusHelper.isNewsRead(activity, jifenID)) {
				Account accountInfo = getAccountInfo();
				if (null != accountInfo) {
					// The behaviour type is sent as the text "5" with the id as a string.
					UserInfoManager.getInstance().commitUserBehavior("5", jifenID + "");
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
// 音频和小视频界面不显示悬浮窗
		if (com.imuxuan.floatingview.FloatingView.get().isAdded() && !(this instanceof AudioDialogActivity) && !(this instanceof SmallVideoListPlayerActivity)) {
			// Re-attaches the floating view after 500 ms when it was added but is not showing.
			// Audio and small-video screens are skipped.
			getWindow().getDecorView().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Checks again at run time, because the activity may have finished during the
					// delay.
					if (!com.imuxuan.floatingview.FloatingView.get().isShowing() && !(BaseActivity.this instanceof AudioDialogActivity) && !(BaseActivity.this instanceof SmallVideoListPlayerActivity) && !BaseActivity.this.isDestroyed() && !BaseActivity.this.isFinishing()) {
						com.imuxuan.floatingview.FloatingView.get().attach(BaseActivity.this);
					}
				}
			}, 500);
		}
// 友盟统计
		if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
			// Page tracking and the "cololn" event are sent only when consent was given and the
			// SDKs are up.
			MobclickAgent.onResume(this);
			MobclickAgent.onEvent(this, "cololn");
		}
		// When the idle return-home timer fired while in the background, a sticky "refresh" event
		// is posted on EventBus.
		if (readApp.isMonitorTimerFronmBackground) {
			if (getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
				// A sticky post reaches subscribers even when they register later.
				EventBus.getDefault().postSticky(new EventMessages.StringAltEvent("refresh"));
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
// 友盟统计
		if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
			// Pairs with the onResume call, under the same consent and start-up check.
			MobclickAgent.onPause(this);
		}
	}

	// ============================= 下面是关于文件选择器的 =============================

	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> filePathCallback, String acceptType) {
		// Older web views pass a single-file callback and an accept type.
		this.fileChooserCallback = filePathCallback;
		this.acceptType = acceptType;
		openChooserFile();
	}

	/**
	 * Newer web views pass a multi-file callback. Returning true tells the web view the request is
	 * handled here.
	 */
	@Override
	public boolean openFileChooserCallBackAndroid5(
			WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		this.fileChooserCallbackAboveL = filePathCallback;
		// Only the first accept type is kept.
		this.acceptType = fileChooserParams.getAcceptTypes()[0];
		openChooserFile();
		// The callback must later receive a value, possibly null, which onActivityResultAboveL
		// always sends.
		return true;
	}

	/**
	 * Opens the picker after storage and camera permissions are granted.
	 */
	public void openChooserFile() {
		// openFileChooserType 1 returns before asking for anything.
		if (openFileChooserType == 1) { // 禁止文件选择器
			return;
		}
		// Both permissions are requested together. The camera one is needed for the capture
		// entries in createOpenableIntent.
		checkPermissions(new PermissionActivity.PermissionCallback() {
			@Override
			public void onGranted() {
				Logger.d(activityName, activityName + "-superPermission-");
				Logger.d(activityName, activityName + "-openChooserFile-acceptType:" + acceptType);
				Intent intent = createOpenableIntent();
				startActivityForResult(Intent.createChooser(intent, "文件选择"), FILE_CHOOSER_RESULT_CODE);
			}

			@Override
			public void onDenied() {
				// A denial only logs. The stored callback keeps its value until the next result.
				Logger.d(activityName, activityName + "-onPermissionsDenied-");
			}
		}, getResources().getBoolean(R.bool.isAuthorityDenied) ? activity.getResources().getString(R.string.storage) : String.format(activity.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
	}

	/**
	 * Handles the file chooser, the unknown-sources settings return (10001) and request code 168,
	 * which resumes the phone-state permission flow.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// File results are dropped when no callback is waiting.
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			// Returns early so a stray result cannot deliver to a callback that was already
			// answered.
			if (fileChooserCallback == null && fileChooserCallbackAboveL == null) {
				return;
			}
			// A cancelled pick or missing intent gives null, which tells the web page nothing was
			// chosen.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			// The multi-file callback takes priority and is answered by onActivityResultAboveL.
			if (fileChooserCallbackAboveL != null) { // 交给 onActivityResultAboveL 处理
				onActivityResultAboveL(requestCode, resultCode, intent);
			} else if (fileChooserCallback != null) {
				Logger.d(activityName, activityName + "-onActivityResult:" + result);
				fileChooserCallback.onReceiveValue(result);
				fileChooserCallback = null;
				// Both fields are reset, so the next request starts clean.
				cameraFilePath = null;
			}
		} else if (requestCode == 10001) {
			// Retries the install only when a downloaded APK path was cached.
			if (!StringUtils.isEmpty(mCache.getAsString("download_new_version_path"))) {
				installApk(mCache.getAsString("download_new_version_path"));
			}
		} else if (requestCode == 168) {
			Logger.d(activityName, activityName + "-onActivityResult-1:");
			// Resumes the start-up flow after returning from the screen opened with code 168.
			checkReadPhoneStatusPermissions();
		}
	}

	/**
	 * 本方法是处理从文件选择器返回的数据
	 * 例如：- 返回单张图片
	 * - 返回多张图片（对应webView的multiple属性）
	 * - 单个文件（文档等等）
	 * <p>
	 * 拍照返回时使用 cameraFilePath 对应的图片
	 */
	public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		// Does nothing for other request codes or when the callback was already answered.
		if (requestCode != FILE_CHOOSER_RESULT_CODE || fileChooserCallbackAboveL == null) {
			return;
		}

		Uri[] results = null;
		// Gathers Uris only for a successful result that has an intent.
		if (resultCode == Activity.RESULT_OK && intent != null) {
			String dataString = intent.getDataString();
			ClipData clipData = null;
			try {
				// getClipData needs API 16 and carries several items when the page allowed
				// multiple files.
				clipData = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? intent.getClipData() : null;
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A single data Uri, when present, replaces the clip list. For example, one picked
			// photo gives a one-element array.
			if (dataString != null)
				results = new Uri[]{Uri.parse(dataString)};
		}

		// Order of preference: picked Uris, then the camera file if it exists, then null.
		if (results != null) {
			fileChooserCallbackAboveL.onReceiveValue(results);
		} else if (!StringUtils.isEmpty(cameraFilePath) && new File(cameraFilePath).exists()) { // 使用拍照的图片
			// The camera wrote to cameraFilePath, so a file Uri to it is sent.
			results = new Uri[]{Uri.fromFile(new File(cameraFilePath))};
			fileChooserCallbackAboveL.onReceiveValue(results);
		} else {
			// null tells the web view the pick was cancelled, so the page can ask again.
			fileChooserCallbackAboveL.onReceiveValue(null);
		}
		Logger.d(activityName, activityName + "-onActivityResultAboveL:" + Arrays.toString(results));
		if (!StringUtils.isEmpty(cameraFilePath))
			Logger.d(activityName, activityName + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty() + "," + new File(cameraFilePath).exists());
		// Both are cleared after answering, so a repeated result is ignored by the guard above.
		fileChooserCallbackAboveL = null;
		cameraFilePath = null;
	}

	/**
	 * Saves the login flag and theme colour so onCreate and onRestoreInstanceState can restore
	 * them after recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets subclasses see that state was saved.
		isFromSaveInstance = true;
		readApp.isLogins = readApp.isLogins;
		// Stored under "isLogins", which onRestoreInstanceState reads back.
		outState.putBoolean("isLogins", readApp.isLogins);
		setmListener(null);
		if (mCache != null && readApp.isLogins) {
			mCache.put("login", mCache.getAsString("login"));
		}
		// An empty colour is not saved, so onCreate falls back to the resource colour.
		if (null != this.themeData && !StringUtils.isEmpty(this.themeData.themeColor)) {
			outState.putString("themeColor", themeData.themeColor);
		}
		Logger.i("onSaveInstanceState", "base onSaveInstanceState ：isLogins:" + readApp.isLogins);
	}

	/**
	 * Attaches the app-wide floating view on start and detaches it on stop. Audio dialog and
	 * small-video screens are skipped.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Uses the same exclusions as onResume.
		if (!(this instanceof AudioDialogActivity) && !(this instanceof SmallVideoListPlayerActivity)) {
			com.imuxuan.floatingview.FloatingView.get().attach(this);
		}
	}

	@Override
	protected void onStop() {
		// Detaches in pair with the onStart attach.
		super.onStop();
		if (!(this instanceof AudioDialogActivity) && !(this instanceof SmallVideoListPlayerActivity)) {
			com.imuxuan.floatingview.FloatingView.get().detach(this);
		}
	}

	/**
	 * Clamps a non-positive height to 0, so layout maths never gets a negative value.
	 */
	public int getStatusBarHeight() {
		int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
		// Zero and negative heights both become 0.
		if (statusBarHeight <= 0) {
			statusBarHeight = 0;
		}
		return statusBarHeight;
	}

	/**
	 * Reads the account from the cached "login" JSON and returns null when it is missing or blank.
	 */
	public Account getAccountInfo() {
		String loginjson = mCache.getAsString("login");

		Logger.d(activityName, activityName + "-baseActivity-get-" + loginjson);
		Account acc = null;
		// Whitespace-only JSON counts as missing.
		if (null != loginjson && !loginjson.trim().equals("")) {
			acc = Account.objectFromData(loginjson);
		}
		// An account without a sid is treated as invalid. The cached login is removed, so later
		// calls also return null.
		if (acc != null && acc.getSid() == null) {
			mCache.remove("login");
			acc = null;
		}
		return acc;
	}

	/**
	 * Stores the raw JSON as-is under "login". getAccountInfo parses it on each call.
	 */
	public void updateAccountInfo(String jsonData) {
		Logger.d(activityName, activityName + "-baseActivity-update-" + jsonData);
		mCache.put("login", jsonData);
	}

}
