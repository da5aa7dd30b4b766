/*
 * Lets a signed-in user write a discussion post for one topic, attach either up to nine images or
 * a single video, and submit it. initViews themes the bars and seeds the grid list with the two
 * picker placeholders. initData wires a five-column grid whose adapter shares mDataList and
 * videoThumbnails, so every change is made in those lists and then shown with
 * notifyDataSetChanged. Picker results arrive in onActivityResult under request codes 188 and 909
 * and set mediaType, which the submit button uses to choose a path. Images are compressed and
 * uploaded through CompressUploadImagesPresenter, whose callbacks drive one progress dialog and
 * finally call insertTopicDiscussContent; a video instead goes to compressVideo, with a dialog
 * shared on ReminderManager2. handleIntentExtras must have stored topicID before any submit,
 * because every submit path dereferences it with !!.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager

import com.founder.common.util.LogUtil
import com.founder.common.util.ToastUtil
import com.founder.common.util.VersionUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureVideoPlayActivity
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.base.PermissionActivity
import dskb.cn.dskbandroidphone.common.AppPaths
import dskb.cn.dskbandroidphone.common.EventMessages
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2
import dskb.cn.dskbandroidphone.digital.callback.HttpCallback
import dskb.cn.dskbandroidphone.mvp.presenter.CompressUploadImagesPresenter
import dskb.cn.dskbandroidphone.mvp.presenter.TopicPublishPresenter
import dskb.cn.dskbandroidphone.mvp.view.DialogStateListener
import dskb.cn.dskbandroidphone.mvp.view.ImageUploadView
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity
import dskb.cn.dskbandroidphone.util.DensityUtils
import dskb.cn.dskbandroidphone.util.SoftInputManager
import dskb.cn.dskbandroidphone.util.DrawableUtils
import dskb.cn.dskbandroidphone.util.NetworkUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.util.multiplechoicealbun.adpter.GridRecyclerAdapter
import dskb.cn.dskbandroidphone.common.multiplechoicealbun.util.PathHelper
import dskb.cn.dskbandroidphone.widget.DividerItemDecoration
import dskb.cn.dskbandroidphone.widget.ImageEngine
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog

import kotlinx.android.synthetic.main.activity_my_topic_discuss_change.*
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The activity passes itself to TopicPublishPresenter and CompressUploadImagesPresenter in
 * initData, so the ImageUploadView overrides below receive their compression and upload callbacks.
 */
class TopicPublishActivityK : BaseActivity(), ImageUploadView, DialogStateListener {
    /**
     * Picks dialogColor from themeGray: 1 uses the grey resource, 0 parses the runtime themeColor
     * string (for example "#D32F2F" becomes that ARGB int), and any other value falls back to the
     * theme_color resource. iconColor and the button backgrounds are then derived from
     * dialogColor, so this order must be kept.
     */
    override fun initViews() {
        setSwipeBackEnable(false)
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //主题颜色
        when (themeData.themeGray) {
            1 -> dialogColor = resources.getColor(R.color.one_key_grey)
            0 -> dialogColor = Color.parseColor(themeData.themeColor)
            else -> dialogColor = resources.getColor(R.color.theme_color)
        }

        // The icon follows the runtime color only when the toolbar icon resource equals the theme
        // color resource. Otherwise the fixed icon resource is used.
        if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
            iconColor = dialogColor
        } else {
            iconColor = resources.getColor(R.color.toolbar_icon_bg)
        }
        // Grey mode overrides both choices above with white.
        if (themeData.themeGray == 1) {//白天黑夜包含灰色模式
            iconColor = resources.getColor(R.color.white)
        }
        applyStatusBarColor()
        // Seeds the two sentinel strings only when the list is empty. onItemClick matches these
        // sentinels to open the pickers, and onDelete restores them when the grid empties.
        if (mDataList.size <= 0) {
            mDataList.add("camera_default")
            mDataList.add("video_default")
        }
        // gradientDrawable holds the resting background and gradientDrawable1 the pressed color.
        // Each selector below takes the first as its first argument and the second for the
        // remaining three.
        val gradientDrawable = GradientDrawable()
        val gradientDrawable1 = GradientDrawable()
        if (resources.getColor(R.color.toolbar_bg) == resources.getColor(R.color.theme_color)) {
            gradientDrawable.setColor(dialogColor)
        } else {
            gradientDrawable.setColor(resources.getColor(R.color.toolbar_bg));
            if (themeData.themeGray == 1) {//白天黑夜包含灰色模式
                gradientDrawable.setColor(dialogColor);
            }
        }
        gradientDrawable1.setColor(resources.getColor(R.color.selector_press))
        // img_right_galley is labelled with the finish string and serves as the submit button; its
        // click handler is set in initData.
        val imgRightGalley = img_right_galley
        imgRightGalley.visibility = View.VISIBLE
        val submitting = tv_home_title
        submitting.text = resources.getString(R.string.topic_detail_i_take)
        val tvRightOne = img_right_galley
        tvRightOne.text = resources.getString(R.string.ssdk_oks_finish)
        img_left_navagation_back.setBackgroundDrawable(DrawableUtils.newSelector(this, gradientDrawable, gradientDrawable1, gradientDrawable1, gradientDrawable1))
        img_right_galley.setTextColor(iconColor)
        img_right_galley.setBackgroundDrawable(DrawableUtils.newSelector(this, gradientDrawable, gradientDrawable1, gradientDrawable1, gradientDrawable1))
        img_left_navagation_back.setImageDrawable(DrawableUtils.tintDrawable(resources.getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)))
        val tv_title = discuss_change_title_tv
        tv_title.text = resources.getString(R.string.topic_publish_title)

    }

    var dialog: MaterialDialog? = null
    /**
     * upload, progressNum, videoContent and progress are views of the video dialog. They are
     * looked up again each time a video is submitted.
     */
    var upload: TextView? = null
    var progressNum: TextView? = null
    var videoContent: TextView? = null
    /**
     * This holds the video compression dialog. The same instance is stored on ReminderManager2 as
     * its progressDialog, and the cancel button clears it.
     */
    var alertDialog: AlertDialog? = null
    /**
     * When false, each image pick replaces selectPicList with the picker's result; when true, the
     * result is appended to it.
     */
    private var appendSelection: Boolean = false
    var progress: MaterialProgressBar? = null
    /**
     * Set by compressVideo to the absolute path of the compressed output file.
     */
    var filePath: String? = null

    var intentService: Intent? = null
    /**
     * Installs the handler on the ReminderManager2 singleton. It is bound to the main looper, so
     * adapter refreshes run on the UI thread even when the message is sent from a worker thread.
     * The handler captures this activity.
     */
    private fun initBaoliaoHandler() {
        ReminderManager2.getInstance().handler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Only arg1 values 1, 3 and 6 do anything. Value 1 replaces mDataList without
                // refreshing the grid, so a later 3 or 6 is needed to show the new list.
                when (msg.arg1) {
                    1 -> {
                        mDataList.clear()
                        if (msg.obj != null) {
                            // msg.obj must be a Collection of strings; any other non-null type
                            // throws ClassCastException on this cast.
                            mDataList.addAll(msg.obj as Collection<String>)
                        }
                    }
                    0 -> {
                    }
                    2 -> {
                    }
                    3 -> gridRecyclerAdapter!!.notifyDataSetChanged()//刷新
                    4 -> {
                    }
                    5 -> {
                    }
                    6 -> gridRecyclerAdapter!!.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * 跳转到相册界面，设置相册界面的参数
     */
    fun PictureSelectorImg() {
        // On denial, settings are suggested with a message chosen by the isAuthorityDenied flag.
        // Without the flag, the message is formatted with the app name.
        val myListener = object : PermissionActivity.PermissionCallback {
            override fun onDenied() {
                if (resources.getBoolean(R.bool.isAuthorityDenied)) {
                    onPermissionsGoSetting(resources.getString(R.string.permission_picture_selected))
                } else {
                    val size = String.format(resources.getString(R.string.permission_picture_selected_1), resources.getString(R.string.app_name));
                    onPermissionsGoSetting(size)
                }
            }

            // Opens an images-only gallery allowing 1 to 9 picks in four columns, with compression
            // on and cropping off. The result arrives in onActivityResult under request code 188.
            override fun onGranted() {
                val picture = PictureSelector.create(this@TopicPublishActivityK)
                        .openGallery(PictureMimeType.ofImage())
                picture.theme(R.style.picture_default_style)
                picture.loadImageEngine(ImageEngine.getInstance())
                picture.maxSelectNum(9)
                picture.minSelectNum(1)
                picture.imageSpanCount(4)
                picture.selectionMode(2)
                picture.previewImage(true)
                picture.previewVideo(true)
                picture.isCamera(false)
                picture.isZoomAnim(true)
                picture.imageFormat(".jpg")
                picture.setOutputCameraPath(VersionUtil.isTargetQ(activity))
                picture.enableCrop(false)
                picture.compress(true)
                picture.compressSavePath(VersionUtil.isTargetQ(activity))
                picture.withAspectRatio(3, 2)
                picture.hideBottomControls(false)
                picture.isGif(false)
                picture.freeStyleCropEnabled(true)
                picture.circleDimmedLayer(false)
                picture.showCropFrame(true)
                picture.showCropGrid(true)
                picture.openClickSound(false)
                // Passing the current selection lets earlier picks appear already checked. Because
                // the non-append branch replaces selectPicList with the result, unchecking an
                // image there drops it.
                picture.selectionMedia(selectPicList)
                picture.isDragFrame(false)
                picture.minimumCompressSize(100)
                picture.cropWH(400, 400);
                picture.rotateEnabled(true)
                picture.scaleEnabled(true)
                picture.forResult(188)
            }

        }
        // The denial text is built the same way as in onDenied. checkPermissions gets it along
        // with the storage permission and then calls back into myListener.
        var errorText = ""
        if (resources.getBoolean(R.bool.isAuthorityDenied)) {
            errorText = activity.resources.getString(R.string.permission_picture_selected)
        } else {
            errorText = String.format(activity.resources.getString(R.string.permission_picture_selected_1), resources.getString(R.string.app_name))
        }
        checkPermissions(myListener, errorText, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    var softInputManager: SoftInputManager? = null
    var gridRecyclerAdapter: GridRecyclerAdapter? = null
    var compressUploadImagesPresenterIml: CompressUploadImagesPresenter? = null
    var topicPublishImlK: TopicPublishPresenter? = null
    /**
     * Works like PictureSelectorImg, but for video. It allows exactly one pick with compression
     * off, preselects selectVideoList and answers with request code 909.
     */
    fun PictureSelectorVideo() {
        val myListener = object : PermissionActivity.PermissionCallback {
            override fun onDenied() {
                if (resources.getBoolean(R.bool.isAuthorityDenied)) {
                    onPermissionsGoSetting(resources.getString(R.string.permission_picture_selected))
                } else {
                    val size = String.format(resources.getString(R.string.permission_video_selected_denied), resources.getString(R.string.app_name));
                    onPermissionsGoSetting(size)
                }
            }

            override fun onGranted() {
                if (9 - currentPicSizeQ != 9) {
                    selectPicList.size
                }
                // The picker result is checked for duration and size in onActivityResult, which
                // reopens this picker when either check fails.
                val picture = PictureSelector.create(this@TopicPublishActivityK)
                        .openGallery(PictureMimeType.ofVideo())
                picture.theme(R.style.picture_default_style)
                picture.loadImageEngine(ImageEngine.getInstance())
                picture.maxSelectNum(1)
                picture.minSelectNum(1)
                picture.imageSpanCount(4)
                picture.selectionMode(2)
                picture.previewImage(true)
                picture.previewVideo(true)
                picture.isCamera(false)
                picture.isZoomAnim(true)
                picture.imageFormat(".jpg")
                picture.setOutputCameraPath(VersionUtil.isTargetQ(activity))
                picture.enableCrop(false)
                picture.compress(false)
                picture.compressSavePath(VersionUtil.isTargetQ(activity))
                picture.withAspectRatio(3, 2)
                picture.hideBottomControls(false)
                picture.isGif(false)
                picture.freeStyleCropEnabled(true)
                picture.circleDimmedLayer(false)
                picture.showCropFrame(true)
                picture.showCropGrid(true)
                picture.openClickSound(false)
                picture.selectionMedia(selectVideoList)
                picture.isDragFrame(false)
                picture.minimumCompressSize(100)
                picture.cropWH(400, 400)
                picture.rotateEnabled(true)
                picture.scaleEnabled(true)
                picture.forResult(909)
            }

        }
        var errorText = ""
        if (resources.getBoolean(R.bool.isAuthorityDenied)) {
            errorText = activity.resources.getString(R.string.permission_video_selected)
        } else {
            errorText = String.format(activity.resources.getString(R.string.permission_video_selected_denied), resources.getString(R.string.app_name))
        }
        checkPermissions(myListener, errorText, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    var materialDialog: MaterialDialog? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_my_topic_discuss_change
    }

    /**
     * The bundle must be non-null, or the !! throws. If the "topicid" key is absent, topicID stays
     * null and the later topicID!! on submit throws.
     */
    override fun handleIntentExtras(bundle: Bundle?) {
        if (bundle!!.containsKey("topicid")) {
            topicID = bundle.getString("topicid")
        }
    }

    override fun getThemeResId(): Int {
        return R.style.MyAppTheme
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun getToolbarTitleText(): String? {
        return null
    }

    /**
     * Both presenters are created first, since the adapter callbacks and the submit button use
     * them.
     */
    override fun initData() {
        initOSS()
        topicPublishImlK = TopicPublishPresenter(this)
        compressUploadImagesPresenterIml = CompressUploadImagesPresenter(activity, this)
        softInputManager = SoftInputManager.attach(discuss_change_content_et)
        val gridLayoutManager = GridLayoutManager(activity, 5)
        discuss_change_url_rv.layoutManager = gridLayoutManager
        // The adapter keeps references to mDataList and videoThumbnails themselves. Code elsewhere
        // therefore mutates these two lists in place and then notifies the adapter, rather than
        // assigning new lists.
        gridRecyclerAdapter = GridRecyclerAdapter(activity, mDataList, videoThumbnails)
        discuss_change_url_rv.addItemDecoration(DividerItemDecoration(activity,
                resources.getDrawable(R.drawable.topic_discuss_comment_image_show_divider)))
        discuss_change_url_rv.adapter = gridRecyclerAdapter
        gridRecyclerAdapter!!.setListener(object : GridRecyclerAdapter.OnItemListener {
            // Removes the same index from every non-empty parallel list, so entry i of mDataList
            // must match entry i of the selection and path lists. Example: with images
            // [a,b,c,camera_default], deleting 1 leaves [a,c,camera_default] and removes b's
            // entries too.
            override fun onDelete(position: Int) {
                if (mDataList.size > 0) {
                    mDataList.removeAt(position)
                    if (selectPicList.size > 0) {
                        selectPicList.removeAt(position)
                    }
                    if (inComingDataList.size > 0) {
                        inComingDataList.removeAt(position)
                    }
                    if (selectVideoList.size > 0) {
                        selectVideoList.removeAt(position)
                    }
                    // 不足9项时补回添加按钮
                    if (mDataList.size > 1 && mDataList.size < 9) {
                        // With 2 to 8 items left and no camera placeholder, one is appended.
                        // Example: a full grid of 9 images loses one, leaving 8, and
                        // camera_default is added back as the ninth cell.
                        var needCamera = true
                        for (i in 0 until mDataList.size) {
                            if (mDataList[i] == "camera_default") {
                                needCamera = false
                            }
                        }
                        if (needCamera) {
                            mDataList.add("camera_default")
                        }
                    }
                    // With one item or none left (for example [a,camera_default] after deleting a,
                    // or a lone video path after deleting it), all lists are reset. mediaType is
                    // cleared, so the next pick may be either images or a video.
                    if (mDataList.size == 1 || mDataList.size == 0) {
                        inComingDataList.clear()
                        inComingVideoDataList.clear()
                        mDataList.clear()
                        videoThumbnails.clear()
                        mediaType = ""
                        mDataList.add("camera_default")
                        mDataList.add("video_default")
                    }
                    if (gridRecyclerAdapter != null) {
                        gridRecyclerAdapter!!.notifyDataSetChanged()
                    }
                }
            }

            override fun onItemClick(position: Int) {
                // Taps are ignored while ReminderManager2 reports an upload in progress, so the
                // selection cannot change mid-upload.
                if (!ReminderManager2.getInstance().isUploading()) {
                    // The bounds check ignores positions past the end, for example a tap delivered
                    // after a deletion shrank the list.
                    if (position <= mDataList.size - 1) {
                        val item = mDataList[position]
                        // The match uses contains, so any item whose text includes a sentinel
                        // opens that picker. The soft keyboard is hidden before the image picker
                        // opens.
                        if (item.contains("camera_default")) {
                            softInputManager?.hide()
                            PictureSelectorImg()
                        } else if (item.contains("video_default")) {
                            PictureSelectorVideo()
                        } else if (inComingDataList.size > 0) {
                            val intent = Intent(activity, TopicDiscussImageShowActivity::class.java)
                            val bundle = Bundle()
                            bundle.putStringArrayList("topic_discuss_images_list", inComingDataList)
                            bundle.putInt("current_image_positon", position)
                            bundle.putBoolean("isDelete", true)
                            intent.putExtras(bundle)
                            startActivityForResult(intent, 200)
                        } else if (inComingVideoDataList.size > 0) {
                            val intent = Intent(activity, PictureVideoPlayActivity::class.java)
                            intent.putExtra("videoPath", inComingVideoDataList[0])
                            activity.startActivity(intent)
                        }
                    }
                } else {
                    ToastUtil.showShortToast(ReaderApplication.getInstace().applicationContext,
                            resources.getString(R.string.baoliao_uploading_waiting))
                }
            }
        })
        discuss_change_url_rv.visibility = View.VISIBLE
        discuss_change_lines_v.visibility = View.GONE
        // Empty text only shows a toast. A signed-out user is sent to login. With no network,
        // nothing happens. Otherwise mediaType chooses the path: picture, video, or neither, which
        // means text only.
        img_right_galley.setOnClickListener {
            if (!StringUtils.isEmpty(discuss_change_content_et.text.toString())) {
                // This check reads readApp.isLogins, but insertTopicDiscussContent later takes its
                // uid from accountInfo, falling back to an empty string.
                if (!readApp.isLogins) {
                    val intent = Intent()
                    intent.setClass(this, NewLoginActivity::class.java)
                    startActivity(intent)
                    ToastUtil.showShortToast(applicationContext, activity.resources.getString(R.string.please_login))
                } else if (NetworkUtils.isNetworkAvailable(activity)) {
                    softInputManager?.hide()
                    // mediaType is compared ignoring case. Null or "" (the state after a reset)
                    // reaches the final else branch, where an empty inComingDataList results in a
                    // text-only submit.
                    if (PICTURE_TYPE.equals(mediaType, true)) {
                        insertTopicDiscuss(inComingDataList)
                    } else if (VIDEO_TYPE.equals(mediaType, true)) {
                        if (videoThumbnails.size > 0) {
                            // These static flags of the video processor are the ones the cancel
                            // button below sets. They are reset here so that a new compression
                            // does not start in the cancelled state.
                            com.hw.videoprocessor.util.AudioUtil.isCanceled = false
                            com.hw.videoprocessor.AudioProcessThread.isRunning = true
                            com.hw.videoprocessor.VideoDecodeThread.isCanceled = false
                            val builder = AlertDialog.Builder(activity)
                            val dialogView = LayoutInflater.from(activity).inflate(R.layout.video_dialog, null)
                            upload = dialogView.findViewById<View>(R.id.upload) as TextView
                            val uploadCancel = dialogView.findViewById<View>(R.id.upload_cancle) as TextView
                            upload?.setTextColor(dialogColor)
                            upload?.visibility = View.VISIBLE
                            videoContent = dialogView.findViewById<View>(R.id.video_content) as TextView
                            progress = dialogView.findViewById<View>(R.id.progress) as MaterialProgressBar
                            progress?.supportIndeterminateTintList = ColorStateList.valueOf(dialogColor)
                            progress?.progressTintList = ColorStateList.valueOf(dialogColor)
                            progressNum = dialogView.findViewById<View>(R.id.progress_num) as TextView
                            progressNum?.setTextColor(dialogColor)
                            // Cancel clears the upload presenter held on ReaderApplication and
                            // resets ReminderManager2.uploading, so a later submit starts fresh.
                            uploadCancel.setOnClickListener {
                                com.hw.videoprocessor.AudioProcessThread.isRunning = false
                                com.hw.videoprocessor.util.AudioUtil.isCanceled = true
                                com.hw.videoprocessor.VideoDecodeThread.isCanceled = true
                                if (ReaderApplication.getInstace().baoliaoPresenterIml != null) {
                                    ReaderApplication.getInstace().baoliaoPresenterIml.cancelUpload()
                                    ReaderApplication.getInstace().baoliaoPresenterIml = null
                                }
                                ReminderManager2.getInstance().uploading = false
                                alertDialog?.dismiss()
                                alertDialog = null
                            }
                            // The upload button moves progress to a notification and only hides
                            // the dialog. compressVideo is still called right after this setup, so
                            // compression continues.
                            upload?.setOnClickListener {
                                ReminderManager2.getInstance().showNotification(ReminderManager2.getInstance().getNotificationId(), "正在提交", "压缩中")
                                alertDialog?.dismiss()
                            }
                            builder.setView(dialogView)
                            alertDialog = builder.create()
                            alertDialog?.setCanceledOnTouchOutside(false)
                            alertDialog?.setCancelable(false)
                            alertDialog?.show()
                            // The 300 dp width is applied after show(), once the dialog has its
                            // window.
                            alertDialog?.window?.setLayout(DensityUtils.dp2px(activity, 300f), ViewGroup.LayoutParams.WRAP_CONTENT)
                            // The same dialog is stored on ReminderManager2, whose setMessage
                            // and updateProgress calls drive the notification text while compressing.
                            ReminderManager2.getInstance().progressDialog = alertDialog
                            ReminderManager2.getInstance().progressDialog.setCanceledOnTouchOutside(false)
                            ReminderManager2.getInstance().progressDialog.setCancelable(false)
                            ReminderManager2.getInstance().progressDialog.show()
                            ReminderManager2.getInstance().setMessage("压缩中...")
                            // mDataList already holds the video path, so after this loop it holds
                            // the video path followed by the converted thumbnail path.
                            for (path in videoThumbnails) {
                                mDataList.add(PathHelper.convertPath(path))
                            }
                            // compressVideo reads the videoPath set in onActivityResult. It
                            // reports progress through the companion listener to ReminderManager2.
                            compressVideo()
                        }
                    } else {
                        insertTopicDiscuss(inComingDataList)
                    }
                }
            } else {
                ToastUtil.showShortToast(applicationContext, resources.getString(R.string.please_input_discuss_content))
            }
        }
        img_left_navagation_back.setOnClickListener {
            checkBack()
        }
    }

    var uid: String? = null
    var dialogColor: Int = 0
    var iconColor: Int = 0
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * mDataList is the list the grid shows: real image or video paths plus the camera_default and
     * video_default sentinels. It is final so the adapter's reference stays valid.
     */
    val mDataList: ArrayList<String> = ArrayList()
    var selectList: ArrayList<LocalMedia> = java.util.ArrayList()
    /**
     * Holds at most one path, the thumbnail of the chosen video, because every new thumbnail
     * clears the list before it is added.
     */
    var videoThumbnails: ArrayList<String> = java.util.ArrayList();
    /**
     * The chosen video's path, taken from the Android Q accessor when running on Q and from the
     * plain path otherwise. compressVideo opens it.
     */
    private var videoPath: String = ""
    /**
     * File names are appended here next to mDataList entries; on image picks the list is not
     * cleared first.
     */
    private val mDataListName: java.util.ArrayList<String> = java.util.ArrayList()
    /**
     * Holds only real image paths, in selection order and without sentinels. It is the source for
     * the preview screen and for the upload map in insertTopicDiscuss.
     */
    private var inComingDataList: java.util.ArrayList<String> = java.util.ArrayList()
    /**
     * Holds the single chosen video path that the play tap uses.
     */
    private val inComingVideoDataList: java.util.ArrayList<String> = java.util.ArrayList()
    var selectPicList: java.util.ArrayList<LocalMedia> = java.util.ArrayList()
    var selectVideoList: java.util.ArrayList<LocalMedia> = java.util.ArrayList()
    var scanList: ArrayList<String> = java.util.ArrayList()
    private val PICTURE_TYPE = "picture";
    private val VIDEO_TYPE = "video";
    /**
     * The value is null before any pick, "" after a reset or a failed video pick, and otherwise
     * PICTURE_TYPE or VIDEO_TYPE.
     */
    private var mediaType: String? = null
    /**
     * Counts the images in the last pick, not including the camera placeholder.
     */
    private var currentPicSizeQ: Int = 0
    /**
     * Only RESULT_OK results are processed. Every path ends in the adapter refresh at the bottom,
     * except the early returns for a video that is too long or too large.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK ->
                when (requestCode) {
                    188 //图片选择
                    -> when (requestCode) {
                        188 -> {
                            if (data != null) {
                                // obtainMultipleResult is cast to ArrayList, so its result must be
                                // one, or the cast throws.
                                if (!appendSelection) {
                                    selectPicList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                                } else {
                                    selectPicList.addAll(PictureSelector.obtainMultipleResult(data))
                                }

                                // The image list and the grid are rebuilt from selectPicList after
                                // every pick. The video placeholder is therefore dropped, and the
                                // grid then offers only more images.
                                mediaType = PICTURE_TYPE
                                inComingDataList.clear()
                                for (localMedia in selectPicList) {
                                    if (VersionUtil.isAndroidQ()) {
                                        inComingDataList.add(localMedia.getAndroidQToPath());
                                    } else {
                                        inComingDataList.add(localMedia.getPath());

                                    }
                                }
                                mDataList.clear()
                                for (address in inComingDataList) {
                                    mDataList.add(address)
                                    mDataListName.add(java.io.File(address).name)
                                }
                                /**
                                 * 最多传9张
                                 */
                                currentPicSizeQ = mDataList.size
                                // Example: picking 3 images gives [p1,p2,p3,camera_default] with
                                // currentPicSizeQ = 3. Picking 9 gives no placeholder, since 9 is
                                // the cap.
                                if (mDataList.size < 9) {
                                    mDataList.add("camera_default");
                                    mDataListName.add("camera_default");
                                } else if (mDataList.size > 9) {
                                    if (mDataList.contains("camera_default")) {
                                        mDataList.remove("camera_default");
                                    }
                                }
                                gridRecyclerAdapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                    909 //视频选择
                    -> when (requestCode) {
                        909 -> if (data != null) {
                            // Only the first selected LocalMedia is used; the picker was limited
                            // to one video.
                            selectVideoList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                            if (VersionUtil.isAndroidQ()) {
                                videoPath = selectVideoList!![0].getAndroidQToPath().toString()
                            } else {
                                videoPath = selectVideoList!![0].getPath().toString()
                            }
                            val duration = selectVideoList!![0].getDuration()
                            // Duration is in milliseconds and is divided down to whole seconds.
                            // Example: 185000 ms gives 185, which is over the 180-second limit, so
                            // a toast is shown and the picker reopens.
                            val time = duration!! / 1000
                            if (time > 180) {
                                ToastUtil.showToast(activity, "不能上传大于3分钟的视频")
                                PictureSelectorVideo()
                                return
                            }
                            // The limit 104857600 is 100 × 1024 × 1024 bytes. A larger file is
                            // rejected in the same way as a long video.
                            val size = selectVideoList!![0].getSize()!!
                            if (size > 104857600) {
                                ToastUtil.showToast(activity, "不能上传大于100M的视频")
                                PictureSelectorVideo()
                                return
                            }
                            mediaType = VIDEO_TYPE
                            try {
                                val uri = selectVideoList!![0].getPath()
                                val sourcePath = uri.toString()
                                // On Android Q the last path segment is parsed as the MediaStore
                                // id for the thumbnail lookup. A non-numeric segment throws
                                // NumberFormatException, which the catch below turns into a full
                                // reset of the video state.
                                val pathParts = sourcePath.split("/").toTypedArray()
                                var fileId: Long = 0
                                var bitmap: Bitmap?
                                if (VersionUtil.isAndroidQ()) {
                                    fileId = java.lang.Long.valueOf(pathParts[pathParts.size - 1])
                                    val cr = activity.contentResolver
                                    bitmap = getThumbnail(cr, fileId)
                                } else {
                                    bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND)
                                }
                                // One timestamp names the thumbnail both when it is saved and when
                                // its path is recorded. The recorded path must match the file that
                                // DrawableUtils.saveBitmap writes under AppPaths.imageDir.
                                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                                val mBitmap = bitmap
                                // The bitmap is saved off the main thread, and the lists are
                                // updated back on the UI thread because the adapter reads them. If
                                // no bitmap was produced, nothing is saved, but the path is still
                                // recorded.
                                Thread(Runnable {
                                    if (mBitmap != null) {
                                        DrawableUtils.saveBitmap(mBitmap,
                                                "tempVideoThumbnail" + timeStamp + ".jpg", 80)
                                    }
                                    runOnUiThread {
                                        val file = AppPaths.imageDir + "/tempVideoThumbnail" + timeStamp + ".jpg"
                                        LogUtil.debug("log", "临时缩略图path : $file")
                                        videoThumbnails.clear()
                                        videoThumbnails.add(file)
                                        inComingVideoDataList.clear()
                                        inComingVideoDataList.add(videoPath)
                                        if (inComingVideoDataList != null) {
                                            mDataList.clear()
                                            for (i in inComingVideoDataList.indices) {
                                                val address = inComingVideoDataList[i]
                                                mDataList.add(address)
                                                mDataListName.add(java.io.File(address).name)
                                                LogUtil.debug("log", "mDataList :" + mDataList[0])
                                                LogUtil.debug("log", "mDataListName :" + mDataListName[0])
                                            }
                                        }
                                        // Installs this activity's main-looper handler on
                                        // ReminderManager before posting.
                                        initBaoliaoHandler()
                                        val message = Message()
                                        message.arg1 = 6
                                        ReminderManager2.getInstance().handler.sendMessage(message)
                                    }
                                }).start()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                selectVideoList.clear()
                                videoThumbnails.clear()
                                inComingVideoDataList.clear()
                                mDataList.clear()
                                mDataListName.clear()
                                videoPath = ""
                                mediaType = ""
                            }
                        }
                    }
                }
        }
        // The refresh covers every branch above, including a result code other than RESULT_OK.
        gridRecyclerAdapter!!.notifyDataSetChanged()

    }

    /**
     * The dialog was created by the submit handler before this call. The else branch relies on
     * that, because it dismisses alertDialog with !!.
     */
    private fun compressVideo() {
        // 创建视频缓存文件夹
        val mediaStorageDir = File(AppPaths.videoDir)
        if (!mediaStorageDir.exists()) {
            // 创建文件夹
            mediaStorageDir.mkdirs()
        }
        val inputFile = File(videoPath)
        if (inputFile.exists()) {
            // The output file name is fixed, so each compression overwrites the previous output in
            // AppPaths.videoDir.
            val outputFile = File(mediaStorageDir,
                    "TopicPublish_video" + ".mp4")
            filePath = outputFile.absolutePath
            // The listener is the companion object, which holds no reference to this activity. It
            // forwards every percentage to ReminderManager2.updateProgress.
            com.hw.videoprocessor.VideoProcessor.setProgressListener(VideoCompressProgressListener)
            val videoUri = Uri.parse(videoPath)
            ToastUtil.showToast(this, "错误了")
            try {
                com.hw.videoprocessor.VideoProcessor.scaleVideo(this, videoUri, filePath, 0, 0)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {//视频文件无效
            // When the chosen video file no longer exists, a toast asks the user to choose again
            // and the compression dialog is closed.
            runOnUiThread {
                val app = ReaderApplication.getInstace()
                ToastUtil.showShortToast(app.applicationContext, "文件不存在,请重新选择.")
                alertDialog!!.dismiss()
            }
        }
    }


    /**
     * Collects the uploaded URLs from the map's values in its iteration order. A null map gives an
     * empty list, which still leads to a submit with no images.
     */
    override fun onEndUploadedImages(visitUrlsMap: HashMap<String, String>?) {
        dimissMdDialog(true)
        //Map 转list
        val imagecontentUrlsList: ArrayList<String> = java.util.ArrayList()
        if (visitUrlsMap != null) {
            val entry = visitUrlsMap.entries
            val item = entry.iterator()
            while (item.hasNext()) {
                val map = item.next()
                imagecontentUrlsList.add(map.value)
            }
        }
        // The dialog update is posted to the UI thread, as in the progress callbacks.
        runOnUiThread() {
            showMdDialog("正在提交内容")
        }
        // With no account, uid becomes "". That value is non-null, so insertTopicDiscussContent
        // still sends the request rather than showing the login toast.
        if (accountInfo == null) {
            uid = ""
        } else {
            uid = accountInfo!!.uid.toString()
        }
        insertTopicDiscussContent(topicID!!, uid!!, discuss_change_content_et.text.toString(), "0", imagecontentUrlsList)

    }

    override fun showException(s: String?) {
    }

    /**
     * Each of these callbacks calls showMdDialog, which reuses one dialog, so successive stages
     * only change its text.
     */
    override fun onStartCompressImages() {
        showMdDialog("准备压缩图片")
        LogUtil.info("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages")
    }

    /**
     * Example: progress 40 changes the dialog text to end with "40%".
     */
    override fun onCompressImagesProgress(progress: Int) {
        LogUtil.info("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress)
        runOnUiThread() {
            showMdDialog("正在压缩图片,压缩进度:" + progress + "%")
        }

    }


    override fun onStartUploadedImages() {
        showMdDialog("开始上传图片")
    }

    override fun onUploadImagesProgress(progress: Int) {
        runOnUiThread() {
            showMdDialog("正在上传图片,上传进度:" + progress + "%")
        }

    }

    /**
     * Passes the compressed path map straight to uploadImages. A null map is passed through as is.
     */
    override fun onEndCompressImages(imagesHashMap: LinkedHashMap<String, String>?) {
        LogUtil.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + imagesHashMap)
        compressUploadImagesPresenterIml?.uploadImages(imagesHashMap)
    }

    var topicID: String? = null
    /**
     * Only the publish presenter is detached here.
     */
    override fun onDestroy() {
        super.onDestroy()
        topicPublishImlK?.detachView()
    }

    /**
     * The activity finishes without a prompt only when the text is empty and mDataList is empty.
     * Because initViews and onDelete keep the two placeholders in the list, the prompt usually
     * appears, and the direct finish happens after the video-error reset.
     */
    fun checkBack() {
        if (StringUtils.isEmpty(discuss_change_content_et.text.toString()) && mDataList.size <= 0) {
            this.finish()
        } else {
            MaterialDialog.Builder(activity)
                    .content(this.resources.getString(R.string.topic_discuss_commit_cancel_commit))
                    .cancelable(false)
                    .positiveText(this.resources.getString(R.string.topic_discuss_commit_cancel_commit_ok))
                    .positiveColor(dialogColor)
                    .negativeText(this.resources.getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                    .negativeColor(dialogColor)
                    .onPositive { dialog, which ->
                        dialog.dismiss()
                        finish()
                    }
                    .onNegative(DismissClickListener)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show()
        }
    }

    /**
     * A stateless object, so one shared instance serves every confirmation dialog; it only
     * dismisses.
     */
    private object DismissClickListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            dialog.dismiss()
        }
    }

    /**
     * The back key is consumed and routed to the same confirmation as the toolbar back button.
     * Other keys use the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //响应某个按键,KEYCODE_BACK
            checkBack();
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sends mDataList with the thumbnail paths appended as the media list, with publish status
     * "0".
     */
    fun insertTopicVideoDiscuss() {
        if (accountInfo == null) {
            uid = ""
        } else {
            uid = accountInfo!!.uid.toString()
        }
        for (path in videoThumbnails) {
            mDataList.add(PathHelper.convertPath(path))
        }
        compressUploadImagesPresenterIml?.uploadVideoDiscuss(topicID!!, uid, discuss_change_content_et.text.toString(), "0", mDataList)
    }

    /**
     * Closes the shared progress dialog, if it is showing.
     */
    override fun insertDiscuss() {
        dimissMdDialog(true)
    }

    /**
     * The parameter shadows the field of the same name. The submit button passes the field itself,
     * so the clear() below empties the activity's own list.
     */
    fun insertTopicDiscuss(inComingDataList: ArrayList<String>) {
        if (accountInfo == null) {
            uid = ""
        } else {
            uid = accountInfo!!.uid.toString()
        }
        //图片上传
        if (inComingDataList.size > 0) {
            val mapcontent: HashMap<String, String> = java.util.HashMap<String, String>()
            for (conten in inComingDataList) {
                // Sentinels are skipped, and path-to-path pairs go into a HashMap, so duplicate
                // paths collapse into one entry. Example: [a.jpg, b.jpg] gives two entries and
                // starts compression.
                if ("camera_default" != conten) {
                    mapcontent.put(conten, conten)
                }
            }
            // A non-empty map continues asynchronously through the compression and upload
            // callbacks. Otherwise the text is submitted at once with an empty image list.
            if (mapcontent.size > 0) {
                compressUploadImagesPresenterIml?.compressImages(mapcontent)
            } else {
                inComingDataList.clear()
                insertTopicDiscussContent(topicID!!, uid, discuss_change_content_et.text.toString(), "0", inComingDataList)
            }
        } else {
            insertTopicDiscussContent(topicID!!, uid, discuss_change_content_et.text.toString(), "0", inComingDataList)
        }

    }

    /**
     * publishstatus is always "0" from the callers in this activity. A null uid only shows the
     * login toast and sends nothing.
     */
    fun insertTopicDiscussContent(topicID: String, uid: String?, content: String, publishstatus: String, discussImagesList: ArrayList<String>) {
        if (uid != null) {
            topicPublishImlK?.submitTopicDiscuss(topicID, uid, content, publishstatus, discussImagesList, object : HttpCallback<String>() {
                override fun onStart() {
                }

                // The response must be JSON with "success" and "msg". When success is true, msg is
                // shown and the activity finishes. Empty data, unparsable data or success=false
                // leave the activity open.
                override fun onSuccess(data: String?) {
                    if (StringUtils.isEmpty(data)) {
                    } else {
                        try {
                            val jsonObj = JSONObject(data)
                            val issuccess = jsonObj.optBoolean("success")
                            val msg = jsonObj.optString("msg")
                            if (issuccess) {
                                ToastUtil.showShortToast(applicationContext, msg)
                                finish()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The dialog is dismissed and the event for topicID is posted on every
                    // onSuccess, including responses whose success flag is false.
                    dimissMdDialog(true)
                    EventBus.getDefault().post(EventMessages.BoolStringFifthEvent(true, topicID))
                }

                // A failed request only closes the dialog and shows a toast, so the entered text
                // and media stay on screen for a retry.
                override fun onFail(strMsg: String?) {
                    dimissMdDialog(true)
                    ToastUtil.showShortToast(applicationContext, "您新建的话题内容提交失败，请稍后等待")
                }

            })
        } else {
            // Reached only when uid is null.
            ToastUtil.showShortToast(applicationContext, resources.getString(R.string.please_login))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun showNetError() {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {

    }

    override fun showError(errorMsg: String?) {
    }

    /**
     * The dialog is built once, as an indeterminate progress dialog whose first text is set as its
     * title. Later calls change only the content line and show the same instance again.
     */
    fun showMdDialog(content: String) {
        if (materialDialog == null) {
            materialDialog = MaterialDialog.Builder(activity)
                    .title(content)
                    .cancelable(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show()
        } else {
            // The title set at creation stays visible above the new content.
            materialDialog?.setContent(content)
            materialDialog?.show()
        }
    }

    /**
     * The dialog is dismissed only when it is showing and needDialog is true. The instance is
     * kept, so showMdDialog can reuse it.
     */
    fun dimissMdDialog(needDialog: Boolean) {
        if (materialDialog != null) {
            if (materialDialog!!.isShowing && needDialog) {
                materialDialog?.dismiss()
            }
        }
    }

    /**
     * Looks up the MediaStore thumbnail by video id at MINI_KIND. A failed lookup propagates to
     * the caller's catch.
     */
    @Throws(Throwable::class)
    private fun getThumbnail(cr: ContentResolver, videoId: Long): Bitmap? {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, videoId,
                MediaStore.Video.Thumbnails.MINI_KIND, null)
    }

    companion object {
        /**
         * The listener is a single shared object. It depends on the ReminderManager2 singleton
         * holding the current progress dialog.
         */
        private object VideoCompressProgressListener : com.hw.videoprocessor.VideoProcessor.ProgressListener {

            override fun onProgress(id: Int, percentage: Float) {
                ReminderManager2.getInstance().updateProgress("压缩中", percentage)
                if (id == 100) {
                    com.hw.videoprocessor.VideoDecodeThread.isCanceled
                }
            }
        }
    }
}
