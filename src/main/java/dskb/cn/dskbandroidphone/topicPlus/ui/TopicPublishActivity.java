/*
 * Lets a user write a text reply to a topic, attach up to nine pictures or a single video, and
 * submit it. The grid adapter is backed by dataList, where the marker entries "camera_default" and
 * "video_default" open the picture or video picker when tapped. Picker and preview results in
 * onActivityResult rebuild dataList, inComingDataList, videoThumbnails and mediaType. Picture
 * posts run through the OssUploader callbacks (compress, upload, then insertTopicDiscussContent
 * with the uploaded values). Video posts start TopicService, whose broadcasts reach
 * PublishReceiver; on success it posts message 2 to the handler from initBaoliaoHandler, which
 * uploads through insertTopicVideoDiscuss. Unsent drafts can be saved to and restored from the app
 * cache under "topic_data".
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activity.VideoBraviZoViewActivity;
import dskb.cn.dskbandroidphone.crypto.BaoliaoPresenter2;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.multiplechoicealbun.util.PathHelper;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.model.BaoliaoBackBean;
import dskb.cn.dskbandroidphone.home.model.BaoliaoServiceBean;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.network.callback.ImageUploadCallback;
import dskb.cn.dskbandroidphone.network.callback.TopicActionView;
import dskb.cn.dskbandroidphone.network.callback.UploadSuccessCallback;
import dskb.cn.dskbandroidphone.network.upload.OssUploader;
import dskb.cn.dskbandroidphone.network.upload.TopicPublishPresenter;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailDiscussListResponse;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import dskb.cn.dskbandroidphone.util.multiplechoicealbun.image.ImageCompressor;
import dskb.cn.dskbandroidphone.util.multiplechoicealbun.image.ImageSaver;
import dskb.cn.dskbandroidphone.view.TopicDiscussAddPicsLines;
import dskb.cn.dskbandroidphone.widget.ImageEngine;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the image-upload, topic-action and upload-success callback interfaces, so the
 * OssUploader and TopicPublishPresenter created in initData report back to this screen.
 */
public class TopicPublishActivity extends BaseActivity implements ImageUploadCallback, TopicActionView, UploadSuccessCallback {
    /**
     * Created with the activity, registered for the "TopicReceiver" action in initViews and
     * unregistered in onDestroy; it carries TopicService progress for video posts.
     */
    PublishReceiver receiver = new PublishReceiver();

    /**
     * Sent with every submission. It comes from the "topicid" extra, or is overwritten from
     * discussBean when an existing discussion is being edited.
     */
    String topicId = "";
    /**
     * Used as the screen title when it is not empty; otherwise initViews falls back to a default
     * title string.
     */
    private String hintWord;
    private String talkAbout;
    @BindView(R.id.discuss_change_title_tv)
    TextView discuss_change_title_tv;
    @BindView(R.id.discuss_change_content_et)
    EditText discuss_change_content_et;
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView discuss_change_url_rv;

    @BindView(R.id.discuss_change_lines_v)
    TopicDiscussAddPicsLines discuss_change_lines_v;

    TopicPublishPresenter uploadPresenter = null;
    ArrayList<String> unusedPathList = new ArrayList<>();

    /**
     * Non-null only when the intent carried a "discussBean" extra. In that case initViews fills
     * the screen from it instead of from the cached draft.
     */
    private TopicDetailDiscussListResponse.ListEntity discussBean;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.img_right_galley)
    TypefaceTextViewInCircle img_right_galley;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;

    /**
     * Attached to the content field in initData. It is hidden before the picture picker opens and
     * before a submission starts, so the keyboard does not cover the dialogs.
     */
    SoftInputManager keyboardHelper = null;

    /**
     * Created in initData over dataList and videoThumbnails, so any change to those lists needs a
     * notifyDataSetChanged to show in the grid.
     */
    GridRecyclerAdapter adapter = null;

    /**
     * Does the picture compress-and-upload chain and the video file upload, and cancelUploads
     * stops it from the video dialog's cancel button.
     */
    OssUploader compressPresenter = null;
    /**
     * A single progress dialog that showMdDialog creates lazily and later only retitles.
     * dimissMdDialog hides it but keeps the instance for reuse.
     */
    MaterialDialog mdDialog = null;
    /**
     * Recomputed before each submission: the account uid as text, or "" when getAccountInfo
     * returns null.
     */
    String uid = null;
    /**
     * Set in initViews and again in cancelAction. themeGray 1 gives the grey resource, 0 parses
     * themeData.themeColor, and any other value gives the theme_color resource.
     */
    int themeColor = 0;
    int toolbarIconColor8 = 0;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Backing list of the grid. It holds local paths, remote URLs and marker entries. During a
     * video submission it also holds the video path at index 0, later swapped for the compressed
     * file, followed by converted thumbnail paths.
     */
    ArrayList<String> dataList = new ArrayList<>();
    ArrayList<LocalMedia> unusedMediaList = new ArrayList<>();
    /**
     * Thumbnail paths of the chosen video, passed to the adapter as its second list. A non-empty
     * list is what lets the finish button take the video route.
     */
    ArrayList<String> videoThumbnails = new ArrayList<String>();
    /**
     * File names appended as entries are added to dataList, marker names included. In this class
     * it is only logged, and it is cleared after a failed video pick.
     */
    public ArrayList<String> mDataListName = new ArrayList<String>();
    /**
     * Picture paths or URLs without markers. This list, not dataList, is what a picture submission
     * sends and what the preview screen receives.
     */
    public ArrayList<String> inComingDataList = new ArrayList<String>();
    /**
     * Selected or restored video path. Its first element is played when a video tile is tapped and
     * is restored into videoPath from a draft.
     */
    public ArrayList<String> inComingVideoDataList = new ArrayList<String>();
    /**
     * When true, picker results are appended to selectedPics; when false they replace it.
     */
    public boolean isTakePhoto = false;
    /**
     * Passed back to the picker through selectionMedia so that earlier choices show as already
     * selected. onDelete removes entries from it by grid position.
     */
    ArrayList<LocalMedia> selectedPics = new ArrayList<LocalMedia>();
    ArrayList<LocalMedia> selectedVideos = new ArrayList<LocalMedia>();
    public String TYPE_PICTURE = "picture";
    public String TYPE_VIDEO = "video";
    /**
     * Decides the submission route in the finish button: TYPE_PICTURE or TYPE_VIDEO. Null or ""
     * falls through to the picture route, which sends text only when there are no pictures.
     */
    public String mediaType = null;
    /**
     * dataList size right after a picture result, counted before the camera marker is appended.
     * For example, three picked pictures give 3.
     */
    public int currentPicSizeQ = 0;
    /**
     * Local path of the chosen video. compressVideo checks that this file exists before starting
     * the service.
     */
    public String videoPath = "";
    /**
     * File decoded for request code 100, the camera result.
     */
    public String cameraFilePath = null;
    MaterialDialog unusedDialog = null;
    /**
     * Views of the video upload dialog, assigned when that dialog is built. Until then they are
     * null, which is why PublishReceiver checks them before updating.
     */
    TextView uploadTextView = null;
    TextView progressNumView = null;
    TextView videoContentView = null;
    /**
     * Shared by the draft dialog in cancelAction and the video upload dialog, so building one
     * replaces the other. The cancel button sets it to null so that later progress updates are
     * skipped.
     */
    AlertDialog progressDialog = null;
    MaterialProgressBar progressBar = null;

    /**
     * Always VID_Topic.mp4 under AppPaths.videoDir, so every compression targets the same file.
     * PublishReceiver puts this path into dataList slot 0 on success.
     */
    String compressedVideoPath = null;

    Intent serviceIntent = null;

/**
 * The picture picker needs WRITE_EXTERNAL_STORAGE. Its result comes back in onActivityResult with
 * request code PictureConfig.CHOOSE_REQUEST. The denial text depends on the isAuthorityDenied flag.
 */
public void PictureSelectorImg() {
    checkPermissions(new PermissionActivity.PermissionCallback() {
                         @Override
                         public void onDenied() {
                             if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                                 onPermissionsGoSetting(getResources().getString(R.string.permission_picture_selected));
                             } else {
                                 onPermissionsGoSetting(String.format(getResources().getString(R.string.permission_picture_selected_1), getResources().getString(R.string.app_name)));
                             }
                         }

                         @Override
                         public void onGranted() {
                             // Opens the gallery for images only, in multiple-selection mode, with
                             // at most 9 items. Selections are compressed into the
                             // DeviceUtils.getPickerSize directory, and cropping and the in-picker
                             // camera are disabled.
                             PictureSelector.create(TopicPublishActivity.this)
                                     .openGallery(PictureMimeType.ofImage())
                                     .theme(R.style.picture_default_style)
                                     .loadImageEngine(ImageEngine.getInstance())
                                     .maxSelectNum(9)
                                     .minSelectNum(1)
                                     .maxVideoSelectNum(5)
                                     .imageSpanCount(4)
                                     .selectionMode(2)
                                     .previewImage(true).previewVideo(true)
                                     .isCamera(false)
                                     .isZoomAnim(true)
                                     .imageFormat(".jpg")
                                     .setOutputCameraPath(DeviceUtils.getPickerSize(activity))
                                     .enableCrop(false)
                                     .isCompress(true)
                                     .compressSavePath(DeviceUtils.getPickerSize(activity))
                                     .withAspectRatio(3, 2)
                                     .hideBottomControls(false)
                                     .isGif(false)
                                     .freeStyleCropEnabled(true)
                                     .circleDimmedLayer(false)
                                     .showCropFrame(true)
                                     .showCropGrid(true)
                                     .openClickSound(false)
                                     .selectionMedia(selectedPics)
                                     .isDragFrame(false)
                                     .minimumCompressSize(100)
                                     .cropWH(400, 400)
                                     .rotateEnabled(true)
                                     .scaleEnabled(true)
                                     .forResult(PictureConfig.CHOOSE_REQUEST);
                         }
                     }
            , getResources().getBoolean(R.bool.isAuthorityDenied) ? activity.getResources().getString(R.string.permission_picture_selected) : String.format(activity.getResources().getString(R.string.permission_picture_selected_1), getResources().getString(R.string.app_name)),
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

}

/**
 * Opens the video picker after the storage permission check; denial handling mirrors the picture
 * picker but uses the video permission strings.
 */
public void PictureSelectorVideo() {
    checkPermissions(new PermissionActivity.PermissionCallback() {

                         @Override
                         public void onDenied() {
                             if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                                 onPermissionsGoSetting(getResources().getString(R.string.permission_video_selected));
                             } else {
                                 onPermissionsGoSetting(String.format(getResources().getString(R.string.permission_video_selected_denied), getResources().getString(R.string.app_name)));
                             }

                         }

                         @Override
                         public void onGranted() {
                             int selectedSize = 9 - currentPicSizeQ;
                             if (selectedSize != 9) {
                                 selectedSize = 9 - selectedPics.size();
                             }
                             // Video-only gallery limited to MP4 files and one selection, without
                             // compression. The result returns with request code 909, and
                             // selectedVideos keeps the previous pick marked.
                             PictureSelector.create(TopicPublishActivity.this)
                                     .openGallery(PictureMimeType.ofVideo())
                                     .theme(R.style.picture_default_style)
                                     .loadImageEngine(ImageEngine.getInstance())
                                     .maxSelectNum(1)
                                     .minSelectNum(1)
                                     .imageSpanCount(4)
                                     .selectionMode(2)
                                     .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                                     .previewImage(true).previewVideo(true).isCamera(false).isZoomAnim(true)
                                     .imageFormat(".jpg")
                                     .setOutputCameraPath(DeviceUtils.getPickerSize(activity))
                                     .enableCrop(false)
                                     .compress(false)
                                     .compressSavePath(DeviceUtils.getPickerSize(activity))
                                     .withAspectRatio(3, 2)
                                     .hideBottomControls(false)
                                     .isGif(false)
                                     .freeStyleCropEnabled(true)
                                     .circleDimmedLayer(false)
                                     .showCropFrame(true)
                                     .showCropGrid(true)
                                     .openClickSound(false)
                                     .selectionMedia(selectedVideos)
                                     .isDragFrame(false)
                                     .minimumCompressSize(100)
                                     .cropWH(400, 400)
                                     .rotateEnabled(true)
                                     .scaleEnabled(true)
                                     .forResult(909);
                         }
                     }
            , getResources().getBoolean(R.bool.isAuthorityDenied) ? activity.getResources().getString(R.string.permission_video_selected) : String.format(activity.getResources().getString(R.string.permission_video_selected_denied), getResources().getString(R.string.app_name)),
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

}

/**
 * Any BoolStringBoolEvent delivered on the main thread closes the screen. It arrives only while
 * registered, which is from initViews to onDestroy.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void VideoUploadMessageEvent(EventMessages.BoolStringBoolEvent
                                            boolStringBoolEvent) {
    finish();
}

/**
 * Each key is optional. getSerializable returns null when "discussBean" is absent, which leaves
 * discussBean null and makes initViews restore the cached draft.
 */
@Override
protected void handleIntentExtras(Bundle b) {
    if (b.containsKey("topicid")) {
        topicId = b.getString("topicid");
    }
    if (b.containsKey("hintWord")) {
        hintWord = b.getString("hintWord", "");
    }
    if (b.containsKey("talkAbout")) {
        talkAbout = b.getString("talkAbout", "");
    }
    discussBean = (TopicDetailDiscussListResponse.ListEntity) b.getSerializable("discussBean");
}

/**
 * Offers to save the draft or discard it; both choices close the screen. The dialog is stored in
 * progressDialog, the same field the video upload dialog uses, so it replaces whatever that field
 * held. The dialog wraps its content in height and is 300 dp wide.
 */
@Override
public void cancelAction() {
    // Recomputes the same three-way theme colour as initViews, so the dialog text matches even if
    // the theme changed meanwhile.
    if (themeData.themeGray == 1) {
        themeColor = getResources().getColor(R.color.one_key_grey);
    } else if (themeData.themeGray == 0) {
        themeColor = Color.parseColor(themeData.themeColor);
    } else {
        themeColor = getResources().getColor(R.color.theme_color);
    }
    View v = LayoutInflater.from(activity).inflate(R.layout.video_edit_dialog, null);
    TextView edit_cotent_tv = (TextView) v.findViewById(R.id.edit_content);
    edit_cotent_tv.setTextColor(themeColor);
    TextView edit_save_tv = (TextView) v.findViewById(R.id.edit_save);
    edit_save_tv.setTextColor(themeColor);
    TextView edit_cancle_tv = (TextView) v.findViewById(R.id.edit_cancle);
    edit_save_tv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stores the draft before finishing so that the next opening of this screen, with no
            // discussBean, restores it in initViews.
            saveData();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            finish();
        }
    });
    edit_cancle_tv.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Removes the cached draft, so the next opening starts from the two-marker empty grid.
            clearData();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            finish();
        }
    });
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setView(v);
    progressDialog = builder.create();
    progressDialog.show();
    Window dialogWindow = progressDialog.getWindow();
    // Sized after show(), once the window exists. It is 300 dp wide and as tall as its content.
    dialogWindow.setLayout(DensityUtils.dp2px(activity, 300f), WindowManager.LayoutParams.WRAP_CONTENT);
}

/**
 * Closes immediately when there is no text and dataList has no entries at all. Otherwise it asks
 * for confirmation, where the positive button closes without touching the cache and the negative
 * button only dismisses.
 */
public void checkBack() {
    if (StringUtils.isEmpty(discuss_change_content_et.getText().toString())
            && dataList.size() <= 0) {
        finish();
    } else {
        new MaterialDialog.Builder(activity)
                .title(getResources().getString(R.string.topic_discuss_commit_cancel_commit))
                .cancelable(false)
                .positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok))
                .positiveColor(themeColor)
                .negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel)).negativeColor(themeColor)
                .onPositive(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog MDdialog, DialogAction which) {
                        MDdialog.dismiss();
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog MDdialog, DialogAction which) {
                        MDdialog.dismiss();
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }
}

/**
 * Drops the saved draft under the same "topic_data" key that saveData writes and initViews reads.
 */
public void clearData() {
    TemplateManager.getInstance().appCache.remove("topic_data");
}

/**
 * Does not compress in this process. It prepares the output path and hands the work to
 * TopicService, whose broadcasts drive PublishReceiver. A missing source file shows a toast and
 * closes the upload dialog instead.
 */
public void compressVideo() {
    final File mainFile = new File(AppPaths.videoDir);
    if (!mainFile.exists()) {
        //目录不存在则自动创建目录
        mainFile.mkdirs();
    }
    final File file = new File(videoPath);
    if (file.exists()) {
        // A fixed name, so a new run overwrites the target of the previous one rather than
        // creating another file.
        compressedVideoPath = new File(mainFile, "VID_Topic" + ".mp4").getAbsolutePath();
        try {
            // "" is sent when no account is available; otherwise the numeric uid is sent as text.
            if (getAccountInfo() == null) {
                uid = "";
            } else {
                uid = "" + getAccountInfo().getUid();
            }
            // compression and upload run in TopicService; progress comes back through PublishReceiver
            serviceIntent = new Intent(this, TopicService.class);
            serviceIntent.putExtra("videoPath", videoPath);
            serviceIntent.putExtra("filePath", compressedVideoPath);
            // At this point dataList holds the video path followed by the converted thumbnail
            // paths that the finish button appended just before this call.
            serviceIntent.putExtra("dataList", dataList);
            serviceIntent.putExtra("topicID", topicId);
            serviceIntent.putExtra("uid", uid);
            serviceIntent.putExtra("isOne", true);
            serviceIntent.putExtra("content", discuss_change_content_et.getText().toString());
            startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    } else {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(ReaderApplication.getInstace().applicationContext, "文件不存在,请重新选择.");
                progressDialog.dismiss();
            }
        });
    }
}

/**
 * Dismisses only when a dialog exists, is showing and the flag is true. The instance is kept so
 * showMdDialog can reuse it.
 */
public void dimissMdDialog(Boolean dimiss) {
    if (mdDialog != null) {
        if (mdDialog.isShowing()) {
            if (dimiss)
                mdDialog.dismiss();
        }
    }
}

@Override
protected void initViews() {
    setSwipeBackEnable(false);
    // Registration happens first so that events and service broadcasts arriving while the screen
    // is open are received. Both are undone in onDestroy.
    EventBus.getDefault().register(this);
    IntentFilter intent = new IntentFilter("TopicReceiver");
    // With RECEIVER_NOT_EXPORTED, only broadcasts from this app with action "TopicReceiver" reach
    // PublishReceiver.
    registerReceiver(receiver, intent, Context.RECEIVER_NOT_EXPORTED);
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    //取消状态栏明显
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    // let the window draw the system bar backgrounds
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // Same theme rule as cancelAction. Color.parseColor throws IllegalArgumentException if
    // themeData.themeColor is not a valid colour string.
    if (themeData.themeGray == 1) {
        themeColor = getResources().getColor(R.color.one_key_grey);
    } else if (themeData.themeGray == 0) {
        themeColor = Color.parseColor(themeData.themeColor);
    } else {
        themeColor = getResources().getColor(R.color.theme_color);
    }

    // Toolbar icons follow the theme colour only when the toolbar_icon_bg resource equals
    // theme_color, and grey mode forces them to white.
    if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
        toolbarIconColor8 = themeColor;
    } else {
        toolbarIconColor8 = getResources().getColor(R.color.toolbar_icon_bg);
    }
    if (themeData.themeGray == 1) {

        toolbarIconColor8 = getResources().getColor(R.color.white);
    }

    applyStatusBarColor();
    // Editing an existing discussion: pictures take precedence, and videos with their thumbnails
    // are loaded only when there are no pictures. Remote URLs go into both the incoming list and
    // dataList, so no markers are added later because dataList is then non-empty.
    if (discussBean != null) {
        discuss_change_content_et.setText(discussBean.getContent());
        topicId = "" + discussBean.getTopicID();
        TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity mSavedAttUrlsEntity = discussBean.getAttUrls();
        if (mSavedAttUrlsEntity.getPics() != null && mSavedAttUrlsEntity.getPics().size() > 0) {
            ArrayList<String> fpics = new ArrayList<>();
            for (int i = 0; i < mSavedAttUrlsEntity.getPics().size(); i++) {
                fpics.add(mSavedAttUrlsEntity.getPics().get(i).getUrl());
            }
            inComingDataList.addAll(fpics);
            dataList.addAll(fpics);
        } else if (mSavedAttUrlsEntity.getVideos() != null && mSavedAttUrlsEntity.getVideos().size() > 0) {
            ArrayList<String> videos = new ArrayList<>();
            for (int i = 0; i < mSavedAttUrlsEntity.getVideos().size(); i++) {
                videos.add(mSavedAttUrlsEntity.getVideos().get(i).getUrl());
            }
            if (mSavedAttUrlsEntity.getVideoPics() != null && mSavedAttUrlsEntity.getVideoPics().size() > 0) {
                ArrayList<String> vthumbs = new ArrayList<>();
                for (int i = 0; i < mSavedAttUrlsEntity.getVideoPics().size(); i++) {
                    vthumbs.add(mSavedAttUrlsEntity.getVideoPics().get(i).getUrl());
                }
                videoThumbnails.addAll(vthumbs);
            }
            inComingVideoDataList.addAll(videos);
            dataList.addAll(videos);
        }
    } else {
        // Restoring a draft: mImageList is the saved dataList, markers included, so it goes
        // straight back into dataList. videoPath is restored from the first saved video entry.
        BaoliaoBackBean baoliaoBackBean2 = (BaoliaoBackBean) TemplateManager.getInstance().appCache.getAsObject("topic_data");
        if (baoliaoBackBean2 != null) {
            ArrayList<String> snapList = baoliaoBackBean2.mImageList;
            if (snapList != null && snapList.size() > 0) {
                dataList.addAll(snapList);
            }
            ArrayList<String> videoList = baoliaoBackBean2.mVideoList;
            if (videoList != null && videoList.size() > 0) {
                videoThumbnails.addAll(videoList);
            }

            String baoliaoContent = baoliaoBackBean2.getBaoliaoContent();
            if (baoliaoContent != null && !baoliaoContent.equals("")) {
                discuss_change_content_et.setText(baoliaoContent);
            }
            ArrayList<String> mDataList2 = baoliaoBackBean2.getInselectImgDataList();
            if (mDataList2 != null && mDataList2.size() > 0) {
                inComingDataList.addAll(mDataList2);
            }
            ArrayList<String> inselectVideoDataList = baoliaoBackBean2.getInselectVideoDataList();

            if (inselectVideoDataList != null && inselectVideoDataList.size() > 0) {
                inComingVideoDataList.addAll(inselectVideoDataList);
                videoPath = inComingVideoDataList.get(0);
            }

            if (baoliaoBackBean2.getMediaType() != null) {
                mediaType = baoliaoBackBean2.getMediaType();
            }

        }
    }

    // An empty grid gets both markers. For a fresh post dataList becomes ["camera_default",
    // "video_default"], so both picker tiles appear.
    if (dataList.size() <= 0) {
        dataList.add("camera_default");
        dataList.add("video_default");
    }
    // bgold takes the toolbar colour, or the theme colour when toolbar_bg equals theme_color or in
    // grey mode. bgnew takes selector_press, and both feed the selector backgrounds of the two
    // toolbar buttons.
    GradientDrawable bgold = new GradientDrawable();
    GradientDrawable bgnew = new GradientDrawable();
    if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
        bgold.setColor(themeColor);
    } else {
        bgold.setColor(getResources().getColor(R.color.toolbar_bg));
        if (themeData.themeGray == 1) {
            bgold.setColor(themeColor);
        }
    }
    bgnew.setColor(getResources().getColor(R.color.selector_press));
    img_right_galley.setVisibility(View.VISIBLE);
    tv_home_title.setText(!StringUtils.isEmpty(hintWord) ? hintWord : getResources().getString(R.string.topic_detail_i_take));
    img_right_galley.setText(getResources().getString(R.string.ssdk_oks_finish));

    img_left_navagation_back.setBackgroundDrawable
            (DrawableUtils.newSelector(this, bgold, bgnew, bgnew, bgnew));
    img_right_galley.setTextColor(toolbarIconColor8);
    img_right_galley.setBackgroundDrawable
            (DrawableUtils.newSelector(this, bgold, bgnew, bgnew, bgnew));

    // Tints the back arrow with the same colour as the finish text, so both toolbar controls
    // match.
    Drawable block_header_back_btn = DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(toolbarIconColor8));
    img_left_navagation_back.setImageDrawable(block_header_back_btn);


    discuss_change_title_tv.setText(getResources().getString(R.string.topic_publish_title));


}

/**
 * Fetches the MediaStore mini thumbnail for a video id. Request 909 uses it on Android Q, where a
 * numeric id is taken from the picked path.
 */
public Bitmap getThumbnail(ContentResolver cr, long id) throws Throwable {
    return MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
}

/**
 * Replaces ReminderManager2's shared handler with one on the main looper that acts on this
 * activity's fields. arg1 values: 1 replaces dataList with msg.obj, 2 starts the video upload, 3
 * and 6 refresh the grid, 4 reveals the progress views and sets the text, 5 sets progress from
 * arg2 with a percent label, and 0 does nothing. Each call replaces the previous handler, so
 * messages reach the screen that called it last.
 */
public void initBaoliaoHandler() {
    ReminderManager2.getInstance().handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int type = msg.arg1;
            if (type == 0) {

            } else if (type == 1) {
                dataList.clear();
                if (msg.obj != null) {
                    // msg.obj must be an ArrayList of String; the cast is unchecked.
                    ArrayList<String> paths = (ArrayList<String>) msg.obj;
                    dataList.addAll(paths);
                }
            } else if (type == 2) {
                insertTopicVideoDiscuss();

            } else if (type == 3) {
                adapter.notifyDataSetChanged();
            } else if (type == 4) {
                // Types 4 and 5 touch the video dialog's views, so they apply only while that
                // dialog exists and is showing.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressNumView.setVisibility(View.VISIBLE);
                        videoContentView.setText(msg.obj + "");
                    }
                }
            } else if (type == 5) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressBar.setProgress(msg.arg2);
                        progressNumView.setText(msg.arg2 + "%");
                        videoContentView.setText(msg.obj + "");
                    }
                }
            } else if (type == 6) {
                adapter.notifyDataSetChanged();
            }
        }
    };

}

@Override
protected void initData() {

    // The OSS setup runs before the uploader and presenter are created, so they can use it.
    initOSS();
    uploadPresenter = new TopicPublishPresenter(this);
    compressPresenter = new OssUploader(activity, this);


    keyboardHelper = SoftInputManager.attach(discuss_change_content_et);


    // Five tiles per row. For example, 9 pictures plus the camera marker fill two rows.
    GridLayoutManager glm = new GridLayoutManager(activity, 5);
    discuss_change_url_rv.setLayoutManager(glm);


    adapter = new GridRecyclerAdapter(activity, dataList, videoThumbnails);
    discuss_change_url_rv.setAdapter(adapter);
    adapter.setListener(new GridRecyclerAdapter.OnItemListener() {
        @Override
        public void onDelete(int position) {
            // Removes the same index from dataList and, when non-empty, from selectedPics,
            // inComingDataList and selectedVideos, which treats all of them as aligned by grid
            // position.
            String message = "=============>" + position;
            if (dataList.size() > 0) {
                dataList.remove(position);
                if (selectedPics.size() > 0) {
                    selectedPics.remove(position);
                }

                if (inComingDataList.size() > 0) {
                    inComingDataList.remove(position);
                }
                if (selectedVideos.size() > 0) {
                    selectedVideos.remove(position);
                }

                // Puts the camera marker back when 2 to 8 entries remain and none is present. For
                // example, deleting one of 9 pictures leaves 8 entries, so the marker is appended
                // and the size returns to 9.
                if (dataList.size() > 1 && dataList.size() < 9) {
                    boolean isAdded = true;
                    for (int m = 0; m < dataList.size(); m++) {
                        if ("camera_default".equals(dataList.get(m))) {
                            isAdded = false;
                        }
                    }
                    if (isAdded) {
                        dataList.add("camera_default");
                    }
                }
                //全部移除
                if (dataList.size() == 1 || dataList.size() == 0) {
                    inComingDataList.clear();
                    inComingVideoDataList.clear();
                    dataList.clear();
                    videoThumbnails.clear();
                    mediaType = "";
                    dataList.add("camera_default");
                    dataList.add("video_default");
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        }

        // Taps are ignored, with a toast, while ReminderManager2 reports an upload. Marker tiles
        // are matched with contains, so any entry whose text includes a marker name also opens a
        // picker.
        @Override
        public void onItemClick(int position) {

            if (!ReminderManager2.getInstance().isUploading()) {
                if (position <= dataList.size() - 1) {
                    String actualPath = dataList.get(position);
                    if (actualPath.contains("camera_default")) {
                        keyboardHelper.hide();
                        PictureSelectorImg();
                    } else if (actualPath.contains("video_default")) {
                        //视频选择器
                        PictureSelectorVideo();
                    } else {
                        // Pictures open the preview screen with request code 200 and deletion
                        // enabled, starting at the tapped position. Without pictures, the first
                        // video is played instead.
                        if (inComingDataList != null && inComingDataList.size() > 0) {
                            Intent intent = new Intent(activity, TopicDiscussImageShowActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                            mBundle.putInt("current_image_positon", position);
                            mBundle.putBoolean("isDelete", true);
                            intent.putExtras(mBundle);
                            startActivityForResult(intent, 200);
                        } else if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(activity, VideoBraviZoViewActivity.class);
                            intent.putExtra("url", inComingVideoDataList.get(0));
                            activity.startActivity(intent);
                        }
                    }
                }
            } else {
                ToastUtil.showToast(ReaderApplication.getInstace().applicationContext, getResources().getString(R.string.baoliao_uploading_waiting));

            }
        }
    });

    discuss_change_url_rv.setVisibility(View.VISIBLE);
    discuss_change_lines_v.setVisibility(View.GONE);

    // Submission requires non-empty text and a login; without a login it opens the login screen.
    // When the network is unavailable nothing happens. Otherwise mediaType picks the route: the
    // picture chain, the video service, or a text-only post through the picture route.
    img_right_galley.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!StringUtils.isEmpty(discuss_change_content_et.getText().toString())) {
                if (!readApp.isLogins) {
                    Intent intent = new Intent();
                    intent.setClass(TopicPublishActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showToast(TopicPublishActivity.this, activity.getResources().getString(R.string.please_login));
                } else {
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        keyboardHelper.hide();
                        if (TYPE_PICTURE.equals(mediaType)) {
                            insertTopicDiscuss(inComingDataList);
                        } else if (TYPE_VIDEO.equals(mediaType)) {
                            if (videoThumbnails != null && videoThumbnails.size() > 0) {
                                // Clears the cancel flags that this dialog's cancel button sets on
                                // the video-processing classes, so a previously cancelled run does
                                // not stop this one.
                                com.hw.videoprocessor.util.AudioUtil.isCanceled = false;
                                com.hw.videoprocessor.AudioProcessThread.isRunning = true;
                                com.hw.videoprocessor.VideoDecodeThread.isCanceled = false;

                                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                                final View dialogView = LayoutInflater.from(activity).inflate(R.layout.video_dialog, null);
                                uploadTextView = (TextView) dialogView.findViewById(R.id.upload);

                                TextView cancleTextView = (TextView) dialogView.findViewById(R.id.upload_cancle);
                                uploadTextView.setTextColor(themeColor);
                                uploadTextView.setVisibility(View.VISIBLE);

                                videoContentView = (TextView) dialogView.findViewById(R.id.video_content);
                                progressBar = (MaterialProgressBar) dialogView.findViewById(R.id.progress);
                                progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
                                progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
                                progressNumView = (TextView) dialogView.findViewById(R.id.progress_num);
                                progressNumView.setTextColor(themeColor);

                                // Sets those flags to cancel, stops both uploaders and clears the
                                // uploading state. It then drops progressDialog so PublishReceiver
                                // and the handler skip further UI updates.
                                cancleTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        com.hw.videoprocessor.AudioProcessThread.isRunning = false;
                                        com.hw.videoprocessor.util.AudioUtil.isCanceled = true;
                                        com.hw.videoprocessor.VideoDecodeThread.isCanceled = true;

                                        compressPresenter.cancelUploads();
                                        if (ReaderApplication.getInstace().compressUploadImagesPresenterIml != null) {
                                            ReaderApplication.getInstace().compressUploadImagesPresenterIml.cancelUploads();
                                            ReaderApplication.getInstace().compressUploadImagesPresenterIml = null;
                                        }
                                        ReminderManager2.getInstance().uploading = false;
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                });
                                // Leaves the service running, shows a notification instead, and
                                // closes the screen. PublishReceiver is unregistered by onDestroy,
                                // so on-screen progress stops.
                                uploadTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ReminderManager2.getInstance().showNotification(ReminderManager2.getInstance().getNotificationId(), "正在提交", "压缩中");
                                        progressDialog.dismiss();
                                        finish();
                                    }
                                });

                                builder.setView(dialogView);
                                progressDialog = builder.create();
                                // Neither an outside touch nor Back dismisses the dialog; only its
                                // two buttons do.
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                Window dialogWindow = progressDialog.getWindow();
                                dialogWindow.setLayout(DensityUtils.dp2px(activity, 300f), WindowManager.LayoutParams.WRAP_CONTENT);
                                // The same dialog is handed to ReminderManager2, and its message
                                // is set there to the compressing text.
                                ReminderManager2.getInstance().progressDialog = progressDialog;
                                ReminderManager2.getInstance().progressDialog.setCanceledOnTouchOutside(false);
                                ReminderManager2.getInstance().progressDialog.setCancelable(false);
                                ReminderManager2.getInstance().progressDialog.show();
                                ReminderManager2.getInstance().setMessage("压缩中...");

                                // Appends each thumbnail through PathHelper.convertPath before the
                                // service starts. For example, ["/v.mp4"] with thumbnail "t.jpg"
                                // becomes ["/v.mp4", convertPath("t.jpg")], and
                                // insertTopicVideoDiscuss later skips entries already present.
                                for (int i = 0; i < videoThumbnails.size(); i++) {
                                    String s = videoThumbnails.get(i);
                                    dataList.add(PathHelper.convertPath(s));
                                }

                                compressVideo();

                            }
                        } else {
                            insertTopicDiscuss(inComingDataList);
                        }


                    }
                }
            } else {
                ToastUtil.showToast(TopicPublishActivity.this, getResources().getString(R.string.please_input_discuss_content));
            }


        }
    });
    // The toolbar back arrow behaves like the hardware Back key in onKeyDown: it shows the draft
    // dialog when there is content and closes otherwise.
    img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!isBack()) {
                cancelAction();
            } else {
                finish();
            }

        }
    });
}

/**
 * Only hides the progress dialog; it sends nothing.
 */
public void insertDiscuss() {
    dimissMdDialog(true);

}

/**
 * Builds the upload set from real paths. Only "camera_default" is skipped, and the LinkedHashMap
 * drops duplicates while keeping the order. For example, ["a.jpg", "camera_default", "a.jpg"]
 * gives {a.jpg=a.jpg}.
 */
public void insertTopicDiscuss(final ArrayList<String> dataList3) {
    if (getAccountInfo() == null) {
        uid = "";
    } else {
        uid = getAccountInfo().getUid() + "";
    }


    for (int i = 0; i < dataList3.size(); i++) {

        String message = "===================camera_default>" + dataList3.get(i);
    }

    if (dataList3.size() > 0) {
        final LinkedHashMap<String, String> datas = new LinkedHashMap<String, String>();
        for (String path : dataList3) {
            if (!path.equals("camera_default")) {
                String message = "===================>" + path;
                datas.put(path, path);
            }
        }


        String message = "===================>" + datas.toString();
        // Paths present: compression runs asynchronously and continues through
        // onStartCompressImages, onEndCompressImages, uploadImages and onEndUploadedImages, then
        // insertTopicDiscussContent. Only markers present: the list is cleared and the text is
        // posted with no attachments.
        if (datas.size() > 0) {
            compressPresenter.compressLinkedImagesAsync(datas);
        } else {
            dataList3.clear();
            insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", dataList3);
        }
    } else {
        insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", dataList3);
    }


}

/**
 * In this class, callers always pass a non-null uid ("" when logged out), so the login toast is
 * reached only by other callers. The screen closes only when the JSON "success" field is true. The
 * progress dialog is dismissed and the second event is posted whatever the result. A parse error
 * is printed and otherwise ignored, and onFail dismisses the dialog and shows the message.
 */
public void insertTopicDiscussContent(String topicId, final String uid, final String conten, final String commentid, ArrayList<String> photos) {

    if (uid != null) {
        // "0" is passed as the comment id by every caller in this class.
        uploadPresenter.insertDiscuss(topicId, uid, conten, commentid, photos, new RequestCallback<String>() {
            @Override
            public void onSuccess(String responseInfo) {
                if (!StringUtils.isEmpty(responseInfo.toString())) {
                    try {
                        JSONObject json = new JSONObject(responseInfo);
                        // optBoolean returns false when "success" is missing, so an unexpected
                        // body counts as failure and leaves the screen open.
                        boolean success = json.optBoolean("success");
                        String msg = json.optString("msg");
                        if (success) {
                            // Posted sticky so that a subscriber registering after this screen
                            // closes still receives the success notice.
                            EventBus.getDefault().postSticky(new EventMessages.BoolStringBoolThirdEvent(true, activity.getResources().getString(R.string.topic_submint_success), true));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                dimissMdDialog(true);

                // The discussion-changed event with topicId is posted after every response,
                // successful or not.
                EventBus.getDefault().post(new EventMessages.BoolStringFifthEvent(true, topicId));


            }

            @Override
            public void onFail(String msg) {
                dimissMdDialog(true);
                ToastUtil.showToast(TopicPublishActivity.this, msg);
            }

            @Override
            public void onStart() {

            }
        });
    } else {
        ToastUtil.showToast(this, getResources().getString(R.string.please_login));
    }


}

/**
 * Reached through handler message 2 after the service reports success. It appends any converted
 * thumbnail paths that dataList does not already hold before uploading.
 */
public void insertTopicVideoDiscuss() {

    if (getAccountInfo() == null) {
        uid = "";
    } else {
        uid = getAccountInfo().getUid() + "";
    }

    for (int i = 0; i < videoThumbnails.size(); i++) {
        String s = videoThumbnails.get(i);
        String converted = PathHelper.convertPath(s);
        if (!dataList.contains(converted)) {
            dataList.add(converted);
        }
    }
    // dataList starts with compressedVideoPath here, because PublishReceiver swapped it in before
    // sending message 2. The uploader's onUploadSuccess then closes the screen.
    compressPresenter.uploadTopicFiles(topicId, uid, discuss_change_content_et.getText().toString(), "0", dataList);

}


/**
 * Returns true only when the trimmed text is empty and there are no picture paths and no video
 * thumbnails. Markers in dataList do not count, because dataList is not checked.
 */
public boolean isBack() {

    String disString = discuss_change_content_et.getText().toString().trim();
    if (disString != null && !StringUtils.isEmpty(disString)) {
        return false;
    } else if (inComingDataList != null && inComingDataList.size() >= 1) {

        return false;
    } else if (videoThumbnails != null && videoThumbnails.size() > 0) {
        return false;
    }
    return true;
}

/**
 * Checks that a content URI can be opened for reading. A FileNotFoundException or a null
 * descriptor gives false, and an error while closing the descriptor is ignored.
 */
public boolean isContentUriExists(Context context, Uri uri) {
    if (context == null)
        return false;
    ContentResolver cr = context.getContentResolver();
    AssetFileDescriptor afd;
    try {
        afd = cr.openAssetFileDescriptor(uri, "r");
    } catch (FileNotFoundException e) {
        afd = null;
    }
    if (afd == null) {
        return false;
    } else {
        try {
            afd.close();
        } catch (IOException e) {
        }
    }

    return true;
}

/**
 * Request codes: 100 is the camera file at cameraFilePath, 200 is the picture preview, CHOOSE_REQUEST is
 * the picture picker, and 909 is the video picker. Results other than RESULT_OK only refresh the grid.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK) {

        switch (requestCode) {
            // The camera image is decoded down to at most 400 by 400 and saved under a millisecond
            // timestamp name. The marker is then moved to the end. For example, [a,
            // camera_default] becomes [a, new, camera_default] and currentPicSizeQ becomes 2.
            case 100:

                mediaType = TYPE_PICTURE;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Bitmap bitmap = ImageCompressor.decodeBitmap(activity,
                            cameraFilePath, 400, 400);
                    String filepathStr = ImageSaver.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg", activity);

                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).contains("camera_default")) {
                            dataList.remove(dataList.size() - 1);
                        }
                    }
                    dataList.add(filepathStr);
                    mDataListName.add("CameraName.jpg");
                    //加上"+"号
                    currentPicSizeQ = dataList.size();
                    if (dataList.size() < 9) {
                        dataList.add("camera_default");
                        mDataListName.add("camera_default");
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // Returning here skips the grid refresh at the end of the method when external
                    // storage is not mounted.
                    return;
                }

                break;
            // Result of the preview screen, which may have deleted items. Its returned lists
            // replace the current ones, so only what survived the preview stays.
            case 200:
                Bundle b = data.getExtras();
                mediaType = b.getString("mediaType");
                if (TYPE_PICTURE.equals(mediaType)) {
                    inComingDataList = (ArrayList<String>) b.getSerializable("dataList");
                    if (inComingDataList != null) {
                        dataList.clear();

                        for (int i = 0; i < inComingDataList.size(); i++) {
                            String path = inComingDataList.get(i);
                            dataList.add(path);
                            mDataListName.add(new File(path).getName());
                        }

                        // The camera marker is appended only below 9 entries. For example, 9
                        // returned pictures leave no marker, so no further picture can be added
                        // from the grid.
                        if (dataList.size() < 9) {
                            dataList.add("camera_default");
                            mDataListName.add("camera_default");
                        }
                        adapter.notifyDataSetChanged();

                    }
                } else if (TYPE_VIDEO.equals(mediaType)) {
                    // The list object is replaced, and videoPath ends up as the last returned
                    // path. No marker is added, so a video post shows only its own tile.
                    videoThumbnails = (ArrayList<String>) b.getSerializable("videoThumbnails");
                    inComingDataList = (ArrayList<String>) b.getSerializable("dataList");
                    if (inComingDataList != null) {
                        dataList.clear();

                        for (int i = 0; i < inComingDataList.size(); i++) {
                            String path = inComingDataList.get(i);
                            dataList.add(path);
                            mDataListName.add(new File(path).getName());
                            videoPath = path;
                        }

                        adapter.notifyDataSetChanged();

                    }
                }

                break;
            case PictureConfig.CHOOSE_REQUEST:
                if (data != null) {
                    // With isTakePhoto false, the picker result replaces selectedPics, which
                    // already includes earlier picks because they were passed back through
                    // selectionMedia.
                    if (!isTakePhoto) {
                        selectedPics = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    } else {
                        ArrayList<LocalMedia> temp = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        selectedPics.addAll(temp);
                    }
                    mediaType = TYPE_PICTURE;
                    if (inComingDataList != null) {
                        inComingDataList.clear();
                        for (LocalMedia localMedia : selectedPics) {
                            // Android Q uses the picker's Q-specific path accessor; older versions
                            // use the plain path.
                            if (DeviceUtils.isAndroidQ()) {
                                inComingDataList.add(localMedia.getAndroidQToPath());
                            } else {
                                inComingDataList.add(localMedia.getPath());
                            }

                        }
                        dataList.clear();

                        for (int i = 0; i < inComingDataList.size(); i++) {
                            String path = inComingDataList.get(i);
                            dataList.add(path);
                            mDataListName.add(new File(path).getName());
                        }
                        // Counted before the marker is appended. For example, 3 picks give
                        // currentPicSizeQ 3 and dataList [p1, p2, p3, camera_default].
                        currentPicSizeQ = dataList.size();
                        if (dataList.size() < 9) {
                            dataList.add("camera_default");
                            mDataListName.add("camera_default");
                        } else {
                            if (dataList.size() > 9) {
                                if (dataList.contains("camera_default")) {
                                    dataList.remove("camera_default");
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();

                    }
                }
                break;
            case 909:

                if (data != null) {
                    // Only the first selected video is used. The limits below reopen the picker
                    // and return before the final grid refresh.
                    selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);

                    if (DeviceUtils.isAndroidQ()) {
                        videoPath = selectedVideos.get(0).getAndroidQToPath();
                    } else {
                        videoPath = selectedVideos.get(0).getPath();
                    }
                    long videoDuration = selectedVideos.get(0).getDuration();
                    // videos longer than 3 minutes are rejected
                    if (videoDuration / 1000 > 180) {
                        ToastUtil.showMessage(activity, "不能上传大于3分钟的视频");
                        PictureSelectorVideo();
                        return;
                    }

                    // videos larger than 100 MB are rejected
                    if (selectedVideos.get(0).getSize() > 1024 * 1024 * 100) {
                        ToastUtil.showMessage(activity, "不能上传大于100M的视频");
                        PictureSelectorVideo();
                        return;
                    }

                    mediaType = TYPE_VIDEO;

                    try {
                        // On Android Q the last '/'-separated segment of the picked path is parsed
                        // as a numeric MediaStore id. A non-numeric segment throws and lands in
                        // the catch below, which clears all video state.
                        String[] sa = selectedVideos.get(0).getPath().split("/");
                        Bitmap thumbnail;
                        if (DeviceUtils.isAndroidQ()) {
                            long vidoeId = Long.valueOf(sa[sa.length - 1]);
                            thumbnail = getThumbnail(activity.getContentResolver(), vidoeId);
                        } else {
                            thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                        }
                        // A timestamp to the second keeps thumbnail file names apart between
                        // picks.
                        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        final Bitmap
                                finalThumbnail = thumbnail;
                        // The bitmap is written off the UI thread, and the lists and grid are then
                        // updated back on the UI thread. thumbPath is built from AppPaths.imageDir
                        // and the same file name passed to saveBitmap.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalThumbnail != null) {
                                    DrawableUtils.saveBitmap(finalThumbnail, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                }
                                final String thumbPath = AppPaths.imageDir + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                Logger.info("log", "临时缩略图path : " + thumbPath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After this step dataList holds only the video path, with
                                        // no markers, and videoThumbnails holds only the new
                                        // thumbnail path.
                                        videoThumbnails.clear();
                                        videoThumbnails.add(thumbPath);

                                        inComingVideoDataList.clear();
                                        inComingVideoDataList.add(videoPath);

                                        if (inComingVideoDataList != null) {

                                            dataList.clear();

                                            for (int i = 0; i < inComingVideoDataList.size(); i++) {
                                                String path = inComingVideoDataList.get(i);
                                                dataList.add(path);
                                                mDataListName.add(new File(path).getName());
                                                Logger.info("log", "mDataList :" + dataList.get(0));
                                                Logger.info("log", "mDataListName :" + mDataListName.get(0));
                                            }
                                        }

                                        // Installs this screen's handler first, so that message 6
                                        // refreshes this screen's grid.
                                        initBaoliaoHandler();
                                        Message msg = new Message();
                                        msg.arg1 = 6;
                                        ReminderManager2.getInstance().handler.sendMessage(msg);
                                    }
                                });
                            }
                        }).start();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        selectedVideos.clear();
                        videoThumbnails.clear();
                        inComingVideoDataList.clear();
                        dataList.clear();
                        mDataListName.clear();
                        videoPath = "";
                        mediaType = "";
                    }
                }


                break;
        }
    }

    // Runs for every result, cancelled ones included. The two early returns above skip it.
    adapter.notifyDataSetChanged();

}

@Override
public void onCompressImagesProgress(int progress) {
    // Logs the progress value the uploader reports during image compression.
    Logger.debug("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
    final int finalProgress = progress;
    // Uploader callbacks may arrive off the UI thread, so dialog updates are posted to it.
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            showMdDialog("正在压缩图片,压缩进度:" + finalProgress + "%");

        }
    });

}

@Override
public void onDestroy() {
    super.onDestroy();
    // Undoes the two registrations from initViews. The receiver field is set at construction, so
    // the null check always passes.
    EventBus.getDefault().unregister(this);
    if (receiver != null)
        unregisterReceiver(receiver);

    // Detaches this screen from TopicPublishPresenter as the screen is destroyed.
    uploadPresenter.detachView();

}

@Override
public void onEndCompressImages(LinkedHashMap<String, String> datas) {
    Logger.debug("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + datas);
    compressPresenter.uploadImages(datas);
}

/**
 * Last link of the picture chain. Map values are collected in the map's iteration order, which
 * keeps the picking order only when the runtime map is a LinkedHashMap. The same mdDialog is then
 * retitled for the submit step.
 */
@Override
public void onEndUploadedImages(final HashMap<String, String> datas) {
    dimissMdDialog(true);

    final ArrayList<String> list = new ArrayList<String>();
    if (datas != null && datas.size() > 0) {
        Iterator<String> ite = datas.keySet().iterator();
        while (ite.hasNext()) {
            String key = ite.next();
            list.add(datas.get(key));
        }
    }
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            showMdDialog("正在提交内容");
        }
    });
    // The uid is recomputed here because the compress and upload chain may have taken a while.
    if (getAccountInfo() == null) {
        uid = "";
    } else {
        uid = getAccountInfo().getUid() + "";
    }

    insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", list);


}

/**
 * Back is always consumed, so the default finish never runs. It either closes directly or shows
 * the save/discard dialog, the same as the toolbar arrow.
 */
@Override

public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (!isBack()) {
            cancelAction();
        } else {
            finish();
        }

        return true;
    }
    return super.onKeyDown(keyCode, event);
}

@Override
public void onResume() {
    // Only the base resume runs; the screen reloads nothing here.
    super.onResume();

}

@Override
public void onStartCompressImages() {
    showMdDialog("准备压缩图片");

    Logger.debug("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
}

@Override
public void onStartUploadedImages() {
    // Called when image uploading begins; it retitles the same dialog.
    showMdDialog("开始上传图片");
}

@Override
public void onUploadImagesProgress(int progress) {
    final int finalProgress = progress;
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            showMdDialog("正在上传图片,上传进度:" + finalProgress + "%");
        }
    });
}

@Override
public void onUploadSuccess() {
    finish();

}


/**
 * Saves the live lists, so mImageList carries the markers as they are, for example [p,
 * camera_default] with inselect [p]. initViews restores mImageList directly into dataList.
 */
public void saveData() {

    String baoliao = discuss_change_content_et.getText().toString();
    //设置保存数据
    BaoliaoBackBean baoliaoBackBean = new BaoliaoBackBean();
    baoliaoBackBean.setmImageList(dataList);
    baoliaoBackBean.setmVideoList(videoThumbnails);
    baoliaoBackBean.setBaoliaoContent(baoliao);
    baoliaoBackBean.setInselectImgDataList(inComingDataList);
    baoliaoBackBean.setInselectVideoDataList(inComingVideoDataList);
    baoliaoBackBean.setMediaType(mediaType);
    TemplateManager.getInstance().appCache.put("topic_data", baoliaoBackBean);
}

/**
 * The first call builds a non-cancelable, indeterminate progress dialog. Later calls only change
 * its text and show it again. It must run on the UI thread, which is why the progress callbacks
 * post to it.
 */
public void showMdDialog(String content) {
    if (mdDialog == null) {
        mdDialog = new MaterialDialog.Builder(activity)
                .content(content)
                .cancelable(false)
                .widgetColor(themeColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();

    } else {
        mdDialog.setContent(content);
        mdDialog.show();
    }
}

@Override
public int getThemeResId() {
    return R.style.MyAppTheme;
}

@Override
protected int getLayoutResId() {
    return R.layout.activity_my_topic_discuss_change;
}

@Override
public void showLoading() {

}

@Override
public void hideLoading() {

}

@Override
public void showError(String content) {


}

public void showException(String content) {

}

@Override
public void showNetError() {

}

@Override
public void onNetConnected(NetworkUtils.NetType type) {


}

@Override
public void onNetDisConnect() {


}

@Override
protected String getToolbarTitleText() {
    return null;
}

@Override
protected boolean shouldShowToolbar() {
    return false;
}

/**
 * Handles TopicService broadcasts: an int percent, a float progress and a success flag. It
 * releases any BaoliaoPresenter2 carried in the extras, then updates the dialog and the
 * notification.
 */
class PublishReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The int percent defaults to 0 and the float progress to 0f when the extras are missing,
        // and success defaults to false.
        int press = intent.getIntExtra("servicePress", 0);
        float progres = intent.getFloatExtra("serviceProgres", 0f);
        final float progress = progres;
        boolean success = intent.getBooleanExtra("serviceSuccess", false);
        final boolean isSuccess = success;
        boolean yswc = intent.getBooleanExtra("serviceYSWC", false);
        final int finalPress = press;
        Bundle b = intent.getExtras();
        // A presenter sent inside a BaoliaoServiceBean is released as soon as the broadcast
        // arrives.
        if (b != null) {
            BaoliaoServiceBean baoliaoServiceBean = (BaoliaoServiceBean) b.getSerializable("baoliaoPresenter");
            if (baoliaoServiceBean != null) {
                BaoliaoPresenter2 presenter = baoliaoServiceBean.getBaoliaoPresenterIml();
                if (presenter != null)
                    presenter.release();
            }
        }

        // The dialog bar and label are updated only while the upload dialog still exists and is
        // showing. After a cancel or a close only the notification progress changes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReminderManager2.getInstance().setMessage("压缩中...");
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        // The progress views are null until the video upload dialog has been
                        // built.
                        if (progressBar != null) {
                            progressBar.setProgress(finalPress);
                        }
                        if (progressNumView != null) {
                            progressNumView.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressNumView.setText(finalPress + "%");
                                }
                            });
                        }

                    }
                }
                TopicPublishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The float progress goes to ReminderManager2's notification, so progress
                        // stays visible after the screen has been left.
                        readApp.isRunBackground(activity);
                        ReminderManager2.getInstance().updateProgress("压缩中", progress);
                    }
                });

            }
        });

        // Success is reported once the service has finished compressing. Slot 0 of dataList is
        // then taken to be the source video, which is why the existing comment can swap it for
        // compressedVideoPath. Message arg1 = 2 then makes the shared handler call
        // insertTopicVideoDiscuss. That handler is installed by initBaoliaoHandler just before
        // sending, so it belongs to this screen.
        if (isSuccess) {

            // Without any entry there is nothing to swap, and no upload message is sent.
            if (dataList.size() > 0) {
                dataList.remove(0);
                // replace the original video with the compressed one before submitting
                dataList.add(0, compressedVideoPath);
                Message msg = new Message();
                msg.arg1 = 2;
                initBaoliaoHandler();
                ReminderManager2.getInstance().handler.sendMessage(msg);
            }


        }


    }
}
}
