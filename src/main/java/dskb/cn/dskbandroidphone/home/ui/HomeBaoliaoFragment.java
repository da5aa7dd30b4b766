/*
 * Runs a report submission form: the user fills in topic, content, contact name and phone,
 * attaches images or one video, ticks an agreement and submits. mediaPaths feeds the thumbnail
 * grid, holding marker entries "camera_default" and "video_default" for the add tiles beside real
 * file paths, while selectedImagePaths, selectedVideoPaths and videoThumbnails hold the actual
 * picks. Picker and preview results arrive in onActivityResult, which rebuilds these lists and
 * refreshes the grid. Submission validates, compresses images on a worker or hands large videos to
 * BaoliaoService, and the handler stored in ReminderManager2 then drives postBaoliao and the
 * progress widgets by message code. Drafts persist in the app cache under "baoliao_data".
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.entity.LocalMedia;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activity.VideoBraviZoViewActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.crypto.BaoliaoPresenter;
import dskb.cn.dskbandroidphone.crypto.BaoliaoPresenter2;
import dskb.cn.dskbandroidphone.home.model.BaoliaoBackBean;
import dskb.cn.dskbandroidphone.home.model.BaoliaoPostBean;
import dskb.cn.dskbandroidphone.memberCenter.beans.ValidateCodeResponse;
import dskb.cn.dskbandroidphone.home.model.BaoliaoServiceBean;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussImageShowActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import dskb.cn.dskbandroidphone.util.multiplechoicealbun.image.ImageCompressor;
import dskb.cn.dskbandroidphone.util.multiplechoicealbun.image.ImageSaver;
import dskb.cn.dskbandroidphone.widget.MarQueeTextView;
import dskb.cn.dskbandroidphone.widget.MyGridView;
import dskb.cn.dskbandroidphone.widget.ImageEngine;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadingView, but its four callbacks below do nothing; visible loading and error
 * states go through setProgressVisible and setErrorVisible, which outside code calls.
 */
public class HomeBaoliaoFragment extends BaseFragment implements LoadingView {
    /**
     * headerMode and the view references below are set only by the second constructor. initViews
     * and applyHeaderPadding read toolbar and headerMode to choose between the 86dp and 46dp top
     * padding.
     */
    int headerMode = 0;
    ObjectAnimator leftAnimator = null;
    ObjectAnimator rightAnimator = null;
    private float startX = 0.0f;
    private float startY = 0.0f;
    int scrollOffset = 0;
    LinearLayout headerContainer;
    LinearLayout leftLayout;
    View headerView;
    Toolbar toolbar;
    View extraViewA;
    View extraViewB;
    /**
     * ButterKnife assigns these from the layout named by getLayoutId; as plain fields they stay
     * null until that binding has run, which is why setErrorVisible and setProgressVisible
     * null-check them.
     */
    @BindView(R.id.tv_baoliaoTitle)
    ImageView tvBaoliaoTitle;
    @BindView(R.id.tv_baoliao1)
    ImageView tvBaoliao1;
    @BindView(R.id.tv_baoliao2)
    TypefaceTextView tvBaoliao2;
    @BindView(R.id.tv_baoliao3)
    ImageView tvBaoliao3;
    @BindView(R.id.tv_baoliao4)
    ImageView tvBaoliao4;
    @BindView(R.id.tv_baoliao5)
    ImageView tvBaoliao5;
    @BindView(R.id.et_baoliao_title)
    EditText etBaoliaoTitle;
    @BindView(R.id.et_baoliao_content)
    EditText etBaoliaoContent;
    @BindView(R.id.grid_recycler)
    RecyclerView gridRecycler;
    @BindView(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;
    @BindView(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;
    @BindView(R.id.iv_baoliao_marquee)
    ImageView ivBaoLiaoMarquee;
    @BindView(R.id.tv_baoliao_marquee)
    MarQueeTextView tvBaoLiaoMarquee;
    @BindView(R.id.ll_baoliao_marquee)
    LinearLayout llBaoLiaoMarquee;
    @BindView(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl;
    @BindView(R.id.tv_agreement)
    TypefaceTextView tvAgreement;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;
    @BindView(R.id.progressBar)
    MaterialProgressBar progressBar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.baoliao_layout)
    LinearLayout baoliao_layout;
    @BindView(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;
    @BindView(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;
    @BindView(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;
    @BindView(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;

    /**
     * Attached to the content field in initViews; its hide() is called before opening the image
     * picker and again before validation at submit.
     */
    private SoftInputManager contentWatcher;
    /**
     * Created in initViews and recreated by the error layout's click if null; uploadMedia sends
     * the post and cancelUpload is called on dialog cancel and in onDetach.
     */
    private BaoliaoPresenter presenter;
    /**
     * Read only by request 100 in onActivityResult, where the captured image at this path is
     * decoded at 400x400 and saved as a new file.
     */
    private String cameraImagePath;
    /**
     * Holds "picture", "video", "" or null. submitBaoliao and postBaoliao branch on it
     * case-insensitively, and the preview result (request 200) overwrites it from the returned
     * bundle.
     */
    private String mediaType;
    /**
     * These four snapshots are taken from the text fields by submitBaoliao, saveDraft and onPause;
     * postBaoliao copies them into the post bean, so they must be current before any handler
     * message triggers a post.
     */
    private String contentText;
    private String topicText;
    private String nameText;
    private String phoneText;
    /**
     * Mirrors the agreement checkbox through its listener; validateBaoliaoInput refuses to submit
     * while it is false.
     */
    private boolean agreementChecked;
    /**
     * Restored from saved state. When true, a successful submit or the upload event finishes the
     * host activity instead of resetting the form, and onDetach leaves an upload running if
     * isSubmitting is also set.
     */
    private boolean isHomeLeft;
    /**
     * When true, initViews and applyHeaderPadding add no top padding at all.
     */
    private boolean isActivity;
    /**
     * Progress dialog shown while request 500 writes a video thumbnail; handler codes 3 and 6
     * dismiss it.
     */
    private MaterialDialog thumbnailDialog;
    /**
     * Non-cancelable spinner shown during image compression; onSubmitResult dismisses it and
     * onDetach cancels it.
     */
    public MaterialDialog waitingDialog;
    /**
     * The adapter is built over the same list objects as mediaPaths and videoThumbnails, so
     * in-place edits to those lists appear after notifyDataSetChanged without rebuilding it.
     */
    GridRecyclerAdapter gridAdapter;
    Intent serviceIntent;
    /**
     * Backing list for the grid. Besides real paths it carries the marker entries; submitBaoliao
     * strips "camera_default" before upload, and handler code 1 replaces the whole content with
     * the compressed image paths.
     */
    private ArrayList<String> mediaPaths = new ArrayList<>();
    /**
     * Paths of thumbnail image files for the attached video. compressAndUploadVideo refuses to
     * start while it is empty, and isFormEmpty counts any entry as content.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<>();
    /**
     * File names appended alongside mediaPaths entries; its size is logged at submit and it is
     * cleared on every form reset.
     */
    private ArrayList<String> mediaNames = new ArrayList<>();

    /**
     * Real image paths from the picker or preview; passed to the image preview activity and saved
     * in the draft.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Holds the chosen video path; its first entry is also copied into videoFilePath when a draft
     * is restored.
     */
    private ArrayList<String> selectedVideoPaths = new ArrayList<>();
    /**
     * Resolved once in initViews from themeData.themeGray: 1 gives the grey resource, 0 parses
     * themeData.themeColor, anything else uses the theme color resource.
     */
    private int themeColor;
    /**
     * Set when the user chooses the background-upload button in the video dialog; onDetach then
     * skips cancelUpload for an isHomeLeft host.
     */
    boolean isSubmitting = false;
    private boolean isSubmitRequested = false;
    /**
     * Set true just before BaoliaoService is started and false when starting it throws or the user
     * cancels the video dialog.
     */
    boolean isCompressOk = true;
    private String selectedCategory = "";
    private String[] categoryNames = {"线索", "投诉", "举报", "求助"};
    /**
     * Created with the fragment; initViews registers it for the "BaoliaoReceiver" action and
     * onDetach unregisters it.
     */
    ServiceProgressReceiver progressReceiver = new ServiceProgressReceiver();
    /**
     * Cast of the application context; requires ReaderApplication.applicationContext to implement
     * ThemeData, otherwise construction of this fragment throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) (ReaderApplication.applicationContext);
    /**
     * Restored from saved state; together with the isScroll resource it decides whether initViews
     * pads the form below a top bar.
     */
    boolean isHomeScroll = false;
    /**
     * Draft loaded once in initViews. Its null-ness, and null name or phone inside it, also
     * decides whether account nickname and mobile are prefilled.
     */
    BaoliaoBackBean draftBean;
    /**
     * Video progress dialog built in compressAndUploadVideo; it is also stored as
     * ReminderManager2.progressDialog, and the receiver and handler codes 4 and 5 update its
     * widgets.
     */
    AlertDialog uploadDialog;
    TextView uploadTextView, progressNumView;
    MaterialProgressBar uploadProgressBar;
    TextView videoContentView;
    public static final Object uploadLock = new Object();
    /**
     * Rebuilt by each postBaoliao call from the current text snapshots.
     */
    BaoliaoPostBean postBean;
    /**
     * Image-compression worker started by submitBaoliao; onSubmitResult interrupts it and clears
     * the reference.
     */
    public Thread uploadThread;
    /**
     * Returned by isSubmitInProgress; cleared in onSubmitResult, on video-dialog cancel and in
     * onDetach.
     */
    private boolean isPosting = false;
    /**
     * Source file of the picked video. prepareVideoForUpload checks its existence and size, and
     * preview request 200 sets it to the last returned path.
     */
    private String videoFilePath = "";
    Uri videoUri = null;
    /**
     * LocalMedia selections handed back to the picker through selectionMedia so earlier picks show
     * as checked; created fresh in initViews, so they are not part of a restored draft.
     */
    private ArrayList<LocalMedia> selectedVideos;
    private ArrayList<LocalMedia> selectedPictures;
    /**
     * Upload list used for videos: a copy of mediaPaths followed by compressed thumbnail paths.
     * postBaoliao prefers it over mediaType whenever it is non-empty and then replaces it with an
     * empty list.
     */
    private ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Count of real media entries before the "camera_default" marker is appended.
     */
    private int pictureCount = 0;
    /**
     * When false, a CHOOSE_REQUEST result replaces selectedPictures; when true, the new picks are
     * appended to it.
     */
    private boolean isAppending;//是否在添加
    /**
     * Output path for service compression, always cut_video.mp4 in AppPaths.videoDir, so each
     * compression overwrites the previous output.
     */
    String cutVideoPath;
    private String tempPath = "";

    /**
     * Android re-creates fragments through a public no-argument constructor; with it, all header
     * fields keep their defaults, so toolbar is null and only the 46dp padding case can apply.
     */
    public HomeBaoliaoFragment() {
    }

    public HomeBaoliaoFragment(Toolbar toolbar, LinearLayout leftLayout, View headerView, LinearLayout headerContainer,
                               View extraViewA, int headerMode, View extraViewB) {
        // A null toolbar leaves every header field at its default, including headerMode 0.
        if (toolbar != null) {
            this.headerContainer = headerContainer;
            this.leftLayout = leftLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.extraViewA = extraViewA;
            this.headerMode = headerMode;
            this.extraViewB = extraViewB;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Restores the three flags only when there is saved state; on first creation they stay
        // false. The upload handler is installed in either case.
        if (savedInstanceState != null) {
            isHomeLeft = savedInstanceState.getBoolean("isHomeLeft");
            isActivity = savedInstanceState.getBoolean("isActivity");
            isHomeScroll = savedInstanceState.getBoolean("isHomeScroll");
        }
        // Installs the main-looper handler before views are set up, so a message sent by an
        // earlier upload or by the thumbnail workers finds a receiver.
        initUploadHandler();
    }


    @Override
    protected void initData() {

    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews() {
        // EventBus registration here is undone in VideoUploadMessageEvent and onDetach; the
        // receiver is registered as not exported, so only broadcasts sent within the app reach it.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter("BaoliaoReceiver");
        getActivity().registerReceiver(progressReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        // themeColor must be resolved here, before the tinting calls and the waiting dialog below
        // use it.
        if (themeData.themeGray == 1) {
            GrayFilter.apply(ivBaoLiaoMarquee);
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        //滚动APP时为顶部栏留出空间
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll) && !isActivity) {
            if (toolbar != null && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                baoliao_layout.setPadding(0, DensityUtils.dp2px(context, 86.0f) + getStatusBarHeight(), 0, 0);
            } else {
                baoliao_layout.setPadding(0, DensityUtils.dp2px(context, 46.0f) + getStatusBarHeight(), 0, 0);
            }
        }

        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        ivBaoLiaoMarquee.setColorFilter(themeColor);
        tvBaoliaoTitle.setColorFilter(themeColor);
        tvBaoliao1.setColorFilter(themeColor);
        tvBaoliao3.setColorFilter(themeColor);
        tvBaoliao4.setColorFilter(themeColor);
        tvBaoliao5.setColorFilter(themeColor);
        tvAgreement.setTextColor(themeColor);

        // Rounded background for the submit button filled with the theme color; setCornerRadius
        // takes pixels, so the corner is 15px regardless of density.
        GradientDrawable bgUnselected = new GradientDrawable();
        bgUnselected.setColor(themeColor);
        bgUnselected.setCornerRadius(15.0f);
        btnCommitBl.setBackgroundDrawable(bgUnselected);




        EditTextUtils.setCursorColor(etBaoliaoTitle, themeColor);
        EditTextUtils.setCursorColor(etBaoliaoContent, themeColor);
        EditTextUtils.setCursorColor(etBaoliaoName, themeColor);
        EditTextUtils.setCursorColor(etBaoliaoPhone, themeColor);

        tvAgreement.setText("“" + getResources().getString(R.string.app_name) + "”");

        // Fresh LocalMedia lists on each view creation, so the picker starts without checked items
        // even when a draft restored paths.
        selectedPictures = new ArrayList<LocalMedia>();
        selectedVideos = new ArrayList<LocalMedia>();

        // Built non-cancelable up front; submitBaoliao shows it during image compression and
        // rebuilds one only if this field became null.
        waitingDialog = new MaterialDialog.Builder(getActivity())
                .progress(true, 0)
                .title(getString(R.string.uploadfile_waiting_title))
                .widgetColor(themeColor)
                .cancelable(false)
                .content(getString(R.string.uploadfile_waiting_content))
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .build();
        // The same init call is repeated by the error layout's click handler.
        presenter = new BaoliaoPresenter(this);
        presenter.init();

        //分类
        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The three radio buttons map to the first three entries of categoryNames; any
                // other id leaves selectedCategory unchanged.
                switch (checkedId) {
                    case R.id.radio_btn01_bl:
                        selectedCategory = categoryNames[0];
                        break;
                    case R.id.radio_btn02_bl:
                        selectedCategory = categoryNames[1];
                        break;
                    case R.id.radio_btn03_bl:
                        selectedCategory = categoryNames[2];
                        break;
                    default:
                        break;
                }
            }
        });
        // The checkbox always starts unchecked when views are created, so agreementChecked starts
        // false and the user must tick it before every submission.
        cbAgreement.setChecked(false);
        agreementChecked = cbAgreement.isChecked();
        cbAgreement.setButtonDrawable(getResources().getDrawable(R.drawable.cb_common));
        cbAgreement.setSupportButtonTintList(DrawableUtils.createColorStateList(themeColor,themeColor,themeColor,themeColor));
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;
                cbAgreement.setSupportButtonTintList(DrawableUtils.createColorStateList(themeColor,themeColor,themeColor,themeColor));
                // Stored as the strings "true" or "false" under two cache keys every time the box
                // changes.
                cache.put("cache_private_where_or_not_approve", isChecked ? "true" : "false");
                cache.put("cache_private_where_click", isChecked ? "true" : "false");
                // Agreeing also flags the application and asks the host to initialise its SDKs and
                // check phone-state permission, but only when the host is a BaseActivity.
                if (agreementChecked) {
                    readApp.isAgreePrivacy = true;
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).initSDKMethod();
                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                    }


                } else {
                    readApp.isAgreePrivacy = false;
                }


            }
        });

        // Each draft part is copied only when present and non-empty; name and phone are only
        // null-checked, so a saved empty string is restored as empty and also blocks the account
        // prefill further down.
        draftBean = (BaoliaoBackBean) TemplateManager.getInstance().appCache.getAsObject("baoliao_data");
        if (draftBean != null) {
            ArrayList<String> mImageList = draftBean.mImageList;
            if (mImageList != null && mImageList.size() > 0) {
                mediaPaths.addAll(mImageList);
            }
            ArrayList<String> mVideoList = draftBean.mVideoList;
            if (mVideoList != null && mVideoList.size() > 0) {
                videoThumbnails.addAll(mVideoList);
            }
            String baoliaoContent = draftBean.getBaoliaoContent();
            if (baoliaoContent != null && !baoliaoContent.equals("")) {
                etBaoliaoContent.setText(baoliaoContent);
            }
            String topic = draftBean.getTopic();
            if (topic != null && !topic.equals("")) {
                etBaoliaoTitle.setText(topic);
            }
            ArrayList<String> inselectImgDataList = draftBean.getInselectImgDataList();
            if (inselectImgDataList != null && inselectImgDataList.size() > 0) {
                selectedImagePaths.addAll(inselectImgDataList);
            }
            ArrayList<String> inselectVideoDataList = draftBean.getInselectVideoDataList();
            if (inselectVideoDataList != null && inselectVideoDataList.size() > 0) {
                selectedVideoPaths.addAll(inselectVideoDataList);
                // The first restored video path becomes the file that prepareVideoForUpload will
                // read.
                videoFilePath = selectedVideoPaths.get(0);
            }
            if (draftBean!= null && draftBean.getName()!= null){
                etBaoliaoName.setText(draftBean.getName());
            }
            if (draftBean!= null && draftBean.getPhone()!= null){
                etBaoliaoPhone.setText(draftBean.getPhone());
            }
            if (draftBean!= null && draftBean.getMediaType()!= null){
                mediaType=draftBean.getMediaType();
            }
        }
        // With nothing restored, the grid starts with the two add tiles: one for images, one for
        // video.
        if (mediaPaths.size() <= 0) {
            mediaPaths.add("camera_default");
            mediaPaths.add("video_default");
        }

        EditTextUtils.setCursorColor(etBaoliaoTitle, themeColor);
        EditTextUtils.setCursorColor(etBaoliaoContent, themeColor);
        EditTextUtils.setCursorColor(etBaoliaoName, themeColor);
        EditTextUtils.setCursorColor(etBaoliaoPhone, themeColor);
        contentWatcher = SoftInputManager.attach(etBaoliaoContent);

        // Five columns per row; the adapter is given the live lists, so later in-place edits only
        // need a notify.
        final GridLayoutManager manager = new GridLayoutManager(context, 5);
        gridRecycler.setLayoutManager(manager);
        gridAdapter = new GridRecyclerAdapter(context, mediaPaths, videoThumbnails);
        gridRecycler.setAdapter(gridAdapter);
        gridAdapter.setListener(new GridRecyclerAdapter.OnItemListener() {

            @Override
            public void onItemClick(int position) {

                // While ReminderManager2 reports an upload, taps only show a wait toast.
                if (!ReminderManager2.getInstance().isUploading()) {
                    // Positions past the end of mediaPaths are ignored.
                    if (position <= mediaPaths.size() - 1) {
                        String media = mediaPaths.get(position);
                        // Matching uses contains, so any entry that includes a marker string opens
                        // the matching picker.
                        if (media.contains("camera_default")) {
                            contentWatcher.hide();
                            openImagePicker();
                        } else if (media.contains("video_default")) {
                            openVideoPicker();
                        } else {
                            // Selected images take priority: the preview opens at the tapped
                            // position with deletion enabled and answers as request 200. Only when
                            // no images are selected does a video tap play the first selected
                            // video.
                            if (null != selectedImagePaths && selectedImagePaths.size() > 0) {
                                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                Bundle b = new Bundle();
                                b.putStringArrayList("topic_discuss_images_list", selectedImagePaths);
                                b.putInt("current_image_positon", position);
                                b.putBoolean("isDelete", true);
                                intent.putExtras(b);

                                startActivityForResult(intent, 200);
                            } else if (null != selectedVideoPaths && selectedVideoPaths.size() > 0) {
                                Intent intent = new Intent();
                                intent.setClass(context, VideoBraviZoViewActivity.class);
                                intent.putExtra("url", selectedVideoPaths.get(0));
                                context.startActivity(intent);
                            }
                        }

                    }
                } else {
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }

            @Override
            public void onDelete(int index) {
                if (mediaPaths.size() > 0) {
                    mediaPaths.remove(index);
                    if (selectedPictures.size() > 0) {
                        selectedPictures.remove(index);
                    }
                    if (selectedVideos.size() > 0) {
                        selectedVideos.remove(index);
                    }
                    if (selectedImagePaths.size() > 0) {
                        selectedImagePaths.remove(index);
                    }
                    // With 2 to 8 entries and no camera marker, the marker is appended again.
                    // Example: nine images with no marker, delete one, eight remain, so
                    // "camera_default" is added back as the ninth tile.
                    if (mediaPaths.size() > 1 && mediaPaths.size() < 9) {
                        boolean b = true;//判断是否需要增加相机按钮
                        for (int i = 0; i < mediaPaths.size(); i++) {
                            if (mediaPaths.get(i).equals("camera_default")) {
                                b = false;
                            }
                        }
                        if (b) {
                            mediaPaths.add("camera_default");
                        }
                    }
                    // One or zero entries left means only a marker or nothing remains, so all
                    // media lists and mediaType are cleared and both add tiles return.
                    if (mediaPaths.size() == 1 || mediaPaths.size() == 0) {//只要删除时只剩1个了或者没有了。顶重新添加默认图标
                        selectedImagePaths.clear();
                        selectedVideoPaths.clear();
                        mediaPaths.clear();
                        videoThumbnails.clear();
                        mediaType = "";
                        mediaPaths.add("camera_default");
                        mediaPaths.add("video_default");
                    }
                    // After the first delete, the adapter is replaced with one carrying a nested
                    // listener. That listener refreshes in place on later deletes and plays video
                    // through PictureVideoPlayActivity with a "videoPath" extra.
                    gridAdapter = new GridRecyclerAdapter(context, mediaPaths, videoThumbnails);
                    gridRecycler.setAdapter(gridAdapter);
                    gridAdapter.setListener(new GridRecyclerAdapter.OnItemListener() {

                        @Override
                        public void onItemClick(int position) {

                            if (!ReminderManager2.getInstance().isUploading()) {
                                if (position <= mediaPaths.size() - 1) {
                                    String media = mediaPaths.get(position);
                                    if (media.contains("camera_default")) {
                                        contentWatcher.hide();
                                        openImagePicker();
                                    } else if (media.contains("video_default")) {
                                        openVideoPicker();
                                    } else {
                                        if (null != selectedImagePaths && selectedImagePaths.size() > 0) {
                                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                            Bundle b = new Bundle();
                                            b.putStringArrayList("topic_discuss_images_list", selectedImagePaths);
                                            b.putInt("current_image_positon", position);
                                            b.putBoolean("isDelete", true);
                                            intent.putExtras(b);
                                            startActivityForResult(intent, 200);
                                        } else if (null != selectedVideoPaths && selectedVideoPaths.size() > 0) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, PictureVideoPlayActivity.class);
                                            intent.putExtra("videoPath", selectedVideoPaths.get(0));
                                            context.startActivity(intent);
                                        }
                                    }

                                }
                            } else {
                                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        }

                        @Override
                        public void onDelete(int index) {
                            if (mediaPaths.size() > 0) {
                                mediaPaths.remove(index);
                                if (selectedPictures.size() > 0) {
                                    selectedPictures.remove(index);
                                }
                                if (selectedVideos.size() > 0) {
                                    selectedVideos.remove(index);
                                }
                                if (selectedImagePaths.size() > 0) {
                                    selectedImagePaths.remove(index);
                                }
                                if (mediaPaths.size() > 1 && mediaPaths.size() < 9) {
                                    boolean b = true;//判断是否需要增加相机按钮
                                    for (int i = 0; i < mediaPaths.size(); i++) {
                                        if (mediaPaths.get(i).equals("camera_default")) {
                                            b = false;
                                        }
                                    }
                                    if (b) {
                                        mediaPaths.add("camera_default");
                                    }
                                }
                                if (mediaPaths.size() == 1 || mediaPaths.size() == 0) {//只要删除时只剩1个了或者没有了。顶重新添加默认图标
                                    selectedImagePaths.clear();
                                    selectedVideoPaths.clear();
                                    mediaPaths.clear();
                                    videoThumbnails.clear();
                                    mediaType = "";
                                    mediaPaths.add("camera_default");
                                    mediaPaths.add("video_default");
                                }
                                // The nested delete keeps the current adapter and only notifies it
                                // of the change.
                                if (gridAdapter != null) {
                                    gridAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    });
                }

            }
        });
        btnCommitBl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Submission is refused with a toast while ReminderManager2 reports an upload in
                // progress.
                if (!ReminderManager2.getInstance().isUploading()) {
                    submitBaoliao();
                } else {
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                }

            }
        });

        // 网络异常时的点击
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after a network error recreates the presenter if it is missing and runs
                // its init again.
                if (presenter == null) {
                    presenter = new BaoliaoPresenter(HomeBaoliaoFragment.this);
                }
                presenter.init();
            }
        });


        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent agreement = new Intent(context, HomeServiceWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The agreement page is loaded from the configured base URL plus "/protocol.html",
                // with sharing turned off.
                bundle.putString("url", ReaderApplication.getInstace().configUrl + "/protocol.html");
                bundle.putString("columnName", getResources().getString(R.string.baoliao_user_rule));
                bundle.putBoolean("isShowShare", false);
                agreement.putExtras(bundle);
                startActivity(agreement);
            }
        });


        // Account details fill only the contact fields that the draft did not supply.
        if (getAccountInfo() != null) {
            if (draftBean== null || draftBean.getName()== null){
                etBaoliaoName.setText(getAccountInfo().getNickName());
            }
            if (draftBean== null || draftBean.getPhone()== null){
                etBaoliaoPhone.setText(getAccountInfo().getMobile());
            }
        }
    }

    /**
     * Receives progress broadcasts from the compression service: an integer percent, a float
     * progress and a success flag. It releases any presenter carried in the extras, updates the
     * dialog and notification on the UI thread, and on success swaps in the compressed file and
     * asks the handler to post.
     */
    class ServiceProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent i) {
            // Missing extras default to 0, 0 and false, so a broadcast without a success flag
            // never triggers a post.
            final int servicePress = i.getIntExtra("servicePress", 0);
            final float progress = i.getFloatExtra("serviceProgres", 0);
            boolean serviceSuccess = i.getBooleanExtra("serviceSuccess", false);
            Bundle bundle = i.getExtras();
            if (bundle != null) {
                // A BaoliaoServiceBean in the extras carries a presenter from the service; it is
                // released here whenever present.
                BaoliaoServiceBean baoliaoServiceBean = (BaoliaoServiceBean) bundle.getSerializable("baoliaoPresenter");
                if (baoliaoServiceBean != null) {
                    BaoliaoPresenter2 baoliaoPresenter2 = baoliaoServiceBean.getBaoliaoPresenterIml();
                    if (baoliaoPresenter2 != null) {
                        baoliaoPresenter2.release();
                    }
                }
            }
            // getActivity() must be non-null here; the receiver is unregistered in onDetach, after
            // which no broadcasts arrive.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReminderManager2.getInstance().setMessage("压缩中...");
                    // The dialog's bar and percent text change only while the dialog is showing;
                    // the notification is updated either way.
                    if (uploadDialog != null && uploadDialog.isShowing()) {
                        if (uploadProgressBar != null) {
                            uploadProgressBar.setProgress(servicePress);
                        }
                        if (progressNumView != null) {
                            progressNumView.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressNumView.setText(servicePress + "%");
                                }
                            });
                        }
                    }
                    //通知栏
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //通知栏监听是否处于后台
                            readApp.isRunBackground(HomeBaoliaoFragment.this.context);
                            // The notification is driven by the float progress, the dialog by the
                            // integer percent.
                            ReminderManager2.getInstance().updateProgress("压缩中", progress);
                        }
                    });
                }
            });


            // On a successful compression, entry 0 of pendingPaths (the original video path) is
            // replaced by cutVideoPath, the service's output file. Code 2 then makes whichever
            // handler is installed call postBaoliao.
            if (serviceSuccess) {//是否成功
                // An empty pendingPaths, for example after postBaoliao has already reset it, makes
                // the success flag do nothing.
                if (pendingPaths.size() > 0) {
                    pendingPaths.remove(0);
                    pendingPaths.add(0, cutVideoPath);
                    Message message = new Message();
                    message.arg1 = 2;
                    ReminderManager2.getInstance().handler.sendMessage(message);
                }
            }
        }
    }

    private void initUploadHandler() {
        // Main-looper handler installed as ReminderManager2's shared handler. Codes: 1 replaces
        // mediaPaths with the list in obj and posts; 0 sets the button label; 2 posts; 3 and 6
        // refresh the grid and dismiss the thumbnail dialog; 4 and 5 update the upload dialog
        // widgets. submitBaoliao replaces this handler with a variant that has no case for 6.
        ReminderManager2.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 1 comes from the image-compression worker; obj must be an ArrayList of
                // String, because the cast below is unchecked.
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));

                    mediaPaths.clear();
                    if (msg.obj != null) {
                        mediaPaths.addAll((ArrayList<String>) msg.obj);
                    }
                    postBaoliao();

                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    postBaoliao();
                } else if (msg.arg1 == 3) {
                    // Code 3 follows request 500's thumbnail worker; gridAdapter must already
                    // exist when it arrives.
                    gridAdapter.notifyDataSetChanged();
                    if (thumbnailDialog != null) {
                        thumbnailDialog.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    // In this handler, codes 4 and 5 change the dialog widgets only when the
                    // dialog exists but is not showing; the submit-time handler does so only while
                    // it is showing.
                    if (uploadDialog != null && !uploadDialog.isShowing()) {
                        uploadProgressBar.setVisibility(View.INVISIBLE);
                        progressNumView.setVisibility(View.INVISIBLE);
                        videoContentView.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 5) {
                    if (uploadDialog != null && !uploadDialog.isShowing()) {
                        uploadProgressBar.setProgress(msg.arg2);
                        progressNumView.setText("" + msg.arg2);
                        videoContentView.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 6) {
                    // The refresh for code 6 is guarded, so a failure there still lets the
                    // thumbnail dialog be dismissed.
                    try {
                        gridAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (thumbnailDialog != null) {
                        thumbnailDialog.dismiss();
                    }

                }
            }
        };
    }

    /**
     * 上传爆料
     */
    private void submitBaoliao() {

        // Repeated fast taps return before anything else, including the handler swap. Otherwise
        // submission installs its own handler, snapshots and validates the fields, strips the
        // camera marker and takes one of three routes by mediaType.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        // A Handler built without a looper binds to the calling thread's looper; this runs from
        // the button's click handler on the main thread.
        ReminderManager2.getInstance().handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));

                    // Unlike the handler in initUploadHandler, code 1 here also clears both
                    // LocalMedia selections before loading the compressed paths.
                    mediaPaths.clear();
                    if (selectedPictures != null) {
                        selectedPictures.clear();
                    }
                    if (selectedVideos != null) {
                        selectedVideos.clear();
                    }
                    if (msg.obj != null) {
                        mediaPaths.addAll((ArrayList<String>) msg.obj);
                    }
                    postBaoliao();

                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    postBaoliao();
                } else if (msg.arg1 == 3) {
                    gridAdapter.notifyDataSetChanged();
                    if (thumbnailDialog != null) {
                        thumbnailDialog.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    if (uploadDialog != null && uploadDialog.isShowing()) {
                        uploadProgressBar.setVisibility(View.VISIBLE);
                        progressNumView.setVisibility(View.VISIBLE);
                        videoContentView.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 5) {
                    if (uploadDialog != null && uploadDialog.isShowing()) {
                        uploadProgressBar.setProgress(msg.arg2);
                        progressNumView.setText(msg.arg2 + "%");
                        videoContentView.setText("" + msg.obj);
                    }
                }
            }
        };
        // Snapshots are taken before validation, so postBaoliao later uses these trimmed values.
        topicText = etBaoliaoTitle.getText().toString().trim();
        contentText = etBaoliaoContent.getText().toString().trim();
        nameText = etBaoliaoName.getText().toString().trim();
        phoneText = etBaoliaoPhone.getText().toString().trim();
        Logger.info("AAA", "AAA-mDataList-size-1:" + mediaPaths.size());
        Logger.info("AAA", "AAA-mDataListName-size-1:" + mediaNames.size());


        contentWatcher.hide();
        // The handler has already been replaced when validation fails.
        if (!validateBaoliaoInput()) {
            return;
        }
        // Removing an item shifts later items left while i still advances; with the usual single
        // camera marker at the end, this removes it. "video_default" is not stripped here; the
        // no-media branch of postBaoliao clears the list.
        for (int i = 0; i < mediaPaths.size(); i++) {
            if (mediaPaths.get(i).contains("camera_default")) {
                mediaPaths.remove(i);
            }
        }
        // A fresh list keeps paths from an earlier video attempt from steering postBaoliao into
        // its video branch.
        pendingPaths = new ArrayList<>();
        if ("picture".equalsIgnoreCase(mediaType)) {
            Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-0");
            final List<String> temp = new ArrayList<String>();
            // Compresses images off the main thread: it sends code 0 for the button label, shows
            // the waiting dialog on the UI thread, compresses each path in mediaPaths order into
            // temp, then sends code 1 whose handler replaces mediaPaths and posts.
            uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-0-1");
                    Message message = new Message();
                    message.arg1 = 0;
                    // sendMessage may be called from this worker thread; the shared handler must
                    // not have been cleared by then.
                    ReminderManager2.getInstance().handler.sendMessage(message);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (waitingDialog != null) {
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.show();
                            } else {
                                // Builds a replacement only when the field was set to null; it is
                                // then made non-cancelable before showing.
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                                        .progress(true, 0)
                                        .title(getString(R.string.uploadfile_waiting_title))
                                        .widgetColor(themeColor)
                                        .content(getString(R.string.uploadfile_waiting_content))
                                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                                waitingDialog = builder.build();
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.show();
                            }
                        }
                    });
                    for (String path : mediaPaths) {
                        temp.add(ImageCompressor.compressImage(path));
                    }
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.obj = temp;
                    ReminderManager2.getInstance().handler.sendMessage(msg);
                }
            });
            uploadThread.start();
        } else if ("video".equalsIgnoreCase(mediaType)) {
            Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-1");
            // Videos go through thumbnail compression and possibly the service before posting.
            compressAndUploadVideo();
        } else {
            Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-2");
            // Without media, the post goes out directly.
            postBaoliao();
        }
    }

    /**
     * Checks run in this order, and the first failure shows its toast and returns false: topic,
     * content, name, phone, agreement, then phone length. Only length is tested: "1381234567" has
     * 10 characters and fails, while any 11 or more characters pass.
     */
    private boolean validateBaoliaoInput() {
        if (StringUtils.isEmpty(topicText)) {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_topic_tips));
            return false;
        }

        if (StringUtils.isEmpty(contentText)) {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_content_tips));
            return false;
        }

        if (StringUtils.isEmpty(nameText)) {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_lianxiren_tips));
            return false;
        }

        if (StringUtils.isEmpty(phoneText)) {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_tijiao));
            return false;
        }

        if (!agreementChecked) {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_fuwutiaokuan1) + getString(R.string.app_name) + getString(R.string.baoliao_fuwutiaokuan2));
            return false;
        }

        if ((phoneText != null) && (phoneText.length() >= 11)) {
            return true;
        } else {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_right_tijiao));
            return false;
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * These LoadingView callbacks do nothing in this class.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }

    /**
     * 视频上传
     */
    private void compressAndUploadVideo() {
        // Requires videoThumbnails to be non-empty, otherwise it only toasts. pendingPaths starts
        // as a copy of mediaPaths, whose first entry is the video path set by request 909, and a
        // worker builds the dialog on the UI thread, appends compressed thumbnails and then calls
        // prepareVideoForUpload.
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-getBaoliaoFialMap-" + mediaPaths.toString());
        if (videoThumbnails!= null && videoThumbnails.size()>0){
            pendingPaths = new ArrayList<>(mediaPaths);
            Thread uploadVideoThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Resets the video processor's static cancel flags, which the dialog's
                            // cancel button sets, so a new compression is not stopped at once by
                            // an earlier cancel.
                            com.hw.videoprocessor.util.AudioUtil.isCanceled = false;
                            com.hw.videoprocessor.AudioProcessThread.isRunning = true;
                            com.hw.videoprocessor.VideoDecodeThread.isCanceled = false;
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            final View view = LayoutInflater.from(context).inflate(R.layout.video_dialog, null);
                            uploadTextView = (TextView) view.findViewById(R.id.upload);
                            TextView cancle = (TextView) view.findViewById(R.id.upload_cancle);
                            uploadTextView.setTextColor(themeColor);
                            uploadTextView.setVisibility(View.VISIBLE);
                            videoContentView = (TextView) view.findViewById(R.id.video_content);
                            uploadProgressBar = (MaterialProgressBar) view.findViewById(R.id.progress);
                            uploadProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
                            uploadProgressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
                            progressNumView = (TextView) view.findViewById(R.id.progress_num);
                            progressNumView.setTextColor(themeColor);
                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel stops the video processor through its static flags,
                                    // resets the button, cancels the presenter upload, releases
                                    // and clears the application-wide presenter, clears the
                                    // uploading and posting flags, and dismisses and drops the
                                    // dialog.
                                    isCompressOk = false;
                                    com.hw.videoprocessor.AudioProcessThread.isRunning = false;
                                    com.hw.videoprocessor.util.AudioUtil.isCanceled = true;
                                    com.hw.videoprocessor.VideoDecodeThread.isCanceled = true;
                                    btnCommitBl.setText(getString(R.string.submit));
                                    presenter.cancelUpload();
                                    if (ReaderApplication.getInstace().baoliaoPresenterIml != null) {
                                        ReaderApplication.getInstace().baoliaoPresenterIml.release();
                                        ReaderApplication.getInstace().baoliaoPresenterIml = null;
                                    }
                                    ReminderManager2.getInstance().uploading = false;
                                    isPosting = false;
                                    uploadDialog.dismiss();
                                    uploadDialog = null;
                                }
                            });
                            uploadTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Background upload: the user leaves the dialog while work
                                    // continues. onSubmitResult receives a success result whose
                                    // msg "submitVideoing" makes it skip the success event but
                                    // still reset the form or finish the activity.
                                    isSubmitting = true;
                                    ReminderManager2.getInstance().showNotification(ReminderManager2.getInstance().getNotificationId(), "正在提交", "压缩中");
                                    onSubmitResult("{\"success\":true, \"msg\":\"submitVideoing\"}");
                                    uploadDialog.dismiss();
                                }
                            });
                            builder.setView(view);
                            uploadDialog = builder.create();
                            uploadDialog.setCanceledOnTouchOutside(false);
                            uploadDialog.setCancelable(false);
                            uploadDialog.show();
                            Window dialogWindow = uploadDialog.getWindow();
                            //是用来减小dialog的宽度的
                            dialogWindow.setLayout(DensityUtils.dp2px(context, 300.0f), WindowManager.LayoutParams.WRAP_CONTENT);
                            // Stored in ReminderManager2 so onSubmitResult and onDetach can cancel
                            // the same dialog.
                            ReminderManager2.getInstance().progressDialog = uploadDialog;
                            ReminderManager2.getInstance().progressDialog.setCanceledOnTouchOutside(false);
                            ReminderManager2.getInstance().progressDialog.setCancelable(false);
                            ReminderManager2.getInstance().progressDialog.show();
                            ReminderManager2.getInstance().setMessage("压缩中...");
                        }
                    });
                    //压缩视频缩略图
                    for (String path : videoThumbnails) {
                        pendingPaths.add(ImageCompressor.compressImage(path));
                    }
                    prepareVideoForUpload();
                }
            });
            uploadVideoThread.start();
        }
        else {
            ToastUtil.showToast(context,"请选择视频");
        }


    }

    /**
     * Ensures AppPaths.videoDir exists, then routes by the size of videoFilePath: above 10 * 1024
     * * 1024 = 10,485,760 bytes, BaoliaoService compresses it and reports back through
     * ServiceProgressReceiver; otherwise code 2 posts pendingPaths as they are. Example: a
     * 12,000,000-byte file goes to the service, an 8,000,000-byte file posts directly.
     */
    private void prepareVideoForUpload() {
        File file = new File(AppPaths.videoDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File videoFile = new File(videoFilePath);
        if (videoFile.exists()) {
            // 大于10M的视频交给服务压缩
            if (DeviceUtils.isAndroidQ() ? new File(videoFilePath).length() > 10 * 1024 * 1024 : videoFile.length() > 10 * 1024 * 1024) {
                // Fixed output name; a successful broadcast puts this path at index 0 of
                // pendingPaths.
                cutVideoPath = new File(file, "cut_video" + ".mp4").getAbsolutePath();
                isCompressOk = true;
                try {
                    serviceIntent = new Intent(getActivity(), BaoliaoService.class);
                    serviceIntent.putExtra("videoPath", videoFilePath);
                    serviceIntent.putExtra("filePath", cutVideoPath);
                    serviceIntent.putExtra("contentStr", contentText);
                    serviceIntent.putExtra("nameStr", nameText);
                    serviceIntent.putExtra("phoneStr", phoneText);
                    // pendingPaths at this point is the video path followed by the compressed
                    // thumbnail paths appended in compressAndUploadVideo.
                    serviceIntent.putExtra("dataList", pendingPaths);
                    serviceIntent.putExtra("isOne", true);
                    // Any exception while starting the service is logged and marks compression as
                    // not ok; no post is triggered in that case.
                    getActivity().startService(serviceIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    isCompressOk = false;
                }
            } else {
                Message message = new Message();
                message.arg1 = 2;
                ReminderManager2.getInstance().handler.sendMessage(message);
            }
        } else {
            // A missing source file is reported on the UI thread and the upload dialog is
            // dismissed.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), "文件不存在,请重新选择.");
                    uploadDialog.dismiss();
                }
            });
        }

    }

    /**
     * Looks up the MediaStore mini thumbnail for a video id; the result can be null, and the
     * caller then skips saving it.
     */
    private Bitmap getVideoThumbnail(ContentResolver cr, long videoId) throws Throwable {
        Bitmap bitmap = null;
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, videoId,
                MediaStore.Video.Thumbnails.MINI_KIND, null);
        return bitmap;
    }


    /**
     * 清除草稿
     */
    public void clearDraft(){
        // After removal, the next initViews finds no draft and prefills contact fields from the
        // account.
        TemplateManager.getInstance().appCache.remove("baoliao_data");
    }

    /**
     * 请选择图片的接口
     */
    public void openImagePicker() {
        ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // Runs once storage permission is granted: a multi-select image gallery with 1 to
                // 9 picks, compression on and no camera; selectedPictures is passed back so
                // earlier picks stay checked, and the result arrives as CHOOSE_REQUEST.
                PictureSelector.create(HomeBaoliaoFragment.this)
                        .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .loadImageEngine(ImageEngine.getInstance())
                        .maxSelectNum(9)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .imageFormat(".jpg")
                        .setOutputCameraPath(DeviceUtils.getAppDir(context))
                        .enableCrop(false)
                        .compress(true)
                        .compressSavePath(DeviceUtils.getAppDir(context))
                        .withAspectRatio(3, 2)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(selectedPictures)
                        .isDragFrame(false)
                        .minimumCompressSize(100)
                        .cropWH(400, 400)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onDenied() {
                // The isAuthorityDenied resource chooses between a fixed message and one formatted
                // with the app name; both lead to the settings prompt.
                if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                    ((PermissionActivity) getActivity()).onPermissionsGoSetting(getResources().getString(R.string.permission_picture_selected));
                } else {
                    ((PermissionActivity) getActivity()).onPermissionsGoSetting(String.format(getResources().getString(R.string.permission_picture_selected_1), getResources().getString(R.string.app_name)));
                }

            }
        }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.permission_picture_selected) : String.format(context.getResources().getString(R.string.permission_picture_selected_1), getResources().getString(R.string.app_name)), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * 保存草稿
     */
    public void saveDraft() {
        // Takes fresh snapshots of all four fields before storing the draft.
        topicText = etBaoliaoTitle.getText().toString().trim();
        contentText = etBaoliaoContent.getText().toString().trim();
        nameText = etBaoliaoName.getText().toString().trim();
        phoneText = etBaoliaoPhone.getText().toString().trim();

        BaoliaoBackBean cacheModel = new BaoliaoBackBean();
        // mediaPaths is saved with its marker entries, so initViews restores the add tiles as they
        // were and does not append extra ones.
        cacheModel.setmImageList(mediaPaths);
        cacheModel.setmVideoList(videoThumbnails);
        cacheModel.setBaoliaoContent(contentText);
        cacheModel.setTopic(topicText);
        cacheModel.setInselectImgDataList(selectedImagePaths);
        cacheModel.setInselectVideoDataList(selectedVideoPaths);
        cacheModel.setName(nameText);
        cacheModel.setPhone(phoneText);
        cacheModel.setMediaType(mediaType);
        TemplateManager.getInstance().appCache.put("baoliao_data", cacheModel);

    }

    /**
     * Main-thread EventBus handler that resets the form exactly like a successful non-left submit,
     * then unregisters from EventBus and finishes an isHomeLeft host, both only while the activity
     * is not already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(EventMessages.BoolStringBoolAltEvent event) {
        try {
            selectedImagePaths.clear();
            selectedVideoPaths.clear();
            if (selectedVideos != null) {
                selectedVideos.clear();
            }
            if (selectedPictures != null) {
                selectedPictures.clear();
            }
            mediaPaths.clear();
            videoThumbnails.clear();
            mediaNames.clear();
            // mediaPaths was cleared just above, so both add tiles are always restored here.
            if (mediaPaths != null && mediaPaths.size() == 0) {
                mediaPaths.add("camera_default");
                mediaPaths.add("video_default");
                mediaNames.add("camera_default");
            }
            gridAdapter.notifyDataSetChanged();
            etBaoliaoContent.setText("");
            btnCommitBl.setText(getString(R.string.submit));
            mediaType = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!getActivity().isFinishing()) {
            // After unregistering, this fragment receives no further EventBus events until
            // initViews runs again.
            EventBus.getDefault().unregister(this);
            if (isHomeLeft) {
                getActivity().finish();
            }
        }
    }

    /**
     * 请选择视频的接口
     */
    public void openVideoPicker() {
        ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                if ((9 - pictureCount) != 9) {
                    selectedPictures.size();
                }
                // A single-video gallery limited to the mp4 format with compression off; the
                // result arrives as request 909, where duration and size limits are enforced.
                PictureSelector.create(HomeBaoliaoFragment.this)
                        .openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo())
                        .theme(R.style.picture_default_style)
                        .loadImageEngine(ImageEngine.getInstance())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .querySpecifiedFormatSuffix(com.luck.picture.lib.config.PictureMimeType.ofMP4())
                        .previewImage(true)
                        .previewVideo(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .imageFormat(".jpg")
                        .setOutputCameraPath(DeviceUtils.getAppDir(context))
                        .enableCrop(false)
                        .compress(false)
                        .compressSavePath(DeviceUtils.getAppDir(context))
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

            @Override
            public void onDenied() {
                // Same settings prompt as the image picker, with video-specific messages.
                if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                    ((PermissionActivity) getActivity()).onPermissionsGoSetting(getResources().getString(R.string.permission_video_selected));
                } else {
                    ((PermissionActivity) getActivity()).onPermissionsGoSetting(String.format(getResources().getString(R.string.permission_video_selected_denied), getResources().getString(R.string.app_name)));
                }
            }
        }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.permission_video_selected) : String.format(context.getResources().getString(R.string.permission_video_selected_denied), getResources().getString(R.string.app_name)), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});

    }

    /**
     * Reapplies the top padding in scrolling mode when the toolbar header case holds: 46dp plus
     * status bar when the app is zoomed, 86dp plus status bar otherwise. In all other cases the
     * padding is left as it is.
     */
    @Override
    protected void applyHeaderPadding() {

        // 滚动APP且显示顶部栏时，按缩放状态调整顶部空白
        if (context.getResources().getBoolean(R.bool.isScroll) && !isActivity) {
            if (isHomeScroll && toolbar != null && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (ReaderApplication.getInstace().isZoom) {
                    baoliao_layout.setPadding(0, DensityUtils.dp2px(context, 46.0f) + getStatusBarHeight(), 0, 0);
                } else {
                    baoliao_layout.setPadding(0, DensityUtils.dp2px(context, 86.0f) + getStatusBarHeight(), 0, 0);
                }

            }
        }
    }

    /**
     * An empty or null name hides the marquee row; otherwise the text is set and the row shown.
     */
    public void showMarqueeText(String marqueeName) {
        if (!StringUtils.isEmpty(marqueeName)) {
            tvBaoLiaoMarquee.setText(marqueeName);
            tvBaoLiaoMarquee.setSelected(true);//调用获取焦点方法，才能滚动
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        } else {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }
    }


    /**
     * The null check lets this run before views are bound. In grey theme the error icon is
     * desaturated with a saturation-0 color matrix.
     */
    public void setErrorVisible(boolean show) {
        if (layoutError != null) {
            layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
            if (errorIv != null && show) {
                if (themeData.themeGray == 1) {
                    //设置灰色模式的色调
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter ef = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(ef);
                }
            }
        }
    }

    /**
     * The tint is reapplied on every call, grey or the parsed theme color, and nothing happens
     * once the fragment is detached.
     */
    public void setProgressVisible(boolean show) {
        if (progressBar != null && !isDetached()) {
            if (themeData.themeGray == 1) {
                progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 空列表，返回true
     *
     * @return 是否空
     */
    public boolean isFormEmpty() {

        // Refreshes the topic and content snapshots as a side effect. Name and phone do not count:
        // a form with only a name filled in still returns true.
        topicText = etBaoliaoTitle.getText().toString().trim();
        contentText = etBaoliaoContent.getText().toString().trim();
        if ((topicText != null) && !StringUtils.isEmpty(topicText)) {
            return false;
        }
        if ((contentText != null) && !StringUtils.isEmpty(contentText)) {
            return false;
        }
        if ((selectedImagePaths != null) && (selectedImagePaths.size() >= 1)) {
            return false;
        }
        if ((videoThumbnails != null) && (videoThumbnails.size() > 0)) {
            return false;
        }
        return true;
    }

    /**
     * Reports isPosting, which this class only ever clears.
     */
    public boolean isSubmitInProgress() {
        return isPosting;
    }

    /**
     * Parses the response; a parse failure is treated the same as failure. Both dialogs are
     * dismissed, then success resets the form or finishes an isHomeLeft host, failure restores the
     * button and posts a failure event, and finally the image worker is interrupted.
     */
    public void onSubmitResult(String result) {
        Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-submitBaoliaoResilt-" + result);
        isPosting = false;
        ValidateCodeResponse response = null;
        try {
            response = ValidateCodeResponse.objectFromData(result);
        } catch (Exception e) {
            response = null;
        }
        if (ReminderManager2.getInstance().progressDialog != null) {
            ReminderManager2.getInstance().progressDialog.cancel();
        }
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }

        if (response != null && response.success) {
            // The result sent by the video dialog's background button carries msg
            // "submitVideoing", so no success event is posted for it.
            if ((!StringUtils.isEmpty(response.msg)) && response.msg.equals("submitVideoing")) {
            } else {
                EventBus.getDefault().post(new EventMessages.BoolStringBoolThirdEvent(true, context.getResources().getString(R.string.ask_submint_success), true));
            }
            if (isHomeLeft) {
                getActivity().finish();
            } else {
                selectedImagePaths.clear();
                selectedVideoPaths.clear();
                if (selectedVideos != null) {
                    selectedVideos.clear();
                }
                if (selectedPictures != null) {
                    selectedPictures.clear();
                }
                mediaPaths.clear();
                videoThumbnails.clear();
                mediaNames.clear();
                if (mediaPaths != null && mediaPaths.size() == 0) {
                    mediaPaths.add("camera_default");
                    mediaPaths.add("video_default");
                    mediaNames.add("camera_default");
                }
                gridAdapter.notifyDataSetChanged();
                etBaoliaoContent.setText("");
                btnCommitBl.setText(getString(R.string.submit));
                mediaType = null;
            }
        } else {
            // On failure mediaPaths keeps what was sent, for images the compressed paths; only an
            // empty list gets the camera marker back.
            if (mediaPaths != null && mediaPaths.size() == 0) {
                mediaPaths.add("camera_default");
                mediaNames.add("camera_default");
            }
            btnCommitBl.setText(getString(R.string.submit));
            EventBus.getDefault().post(new EventMessages.BoolStringBoolThirdEvent(true, context.getResources().getString(R.string.base_upload_fail), false));
        }

        try {
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread = null;
            }
            if (ReminderManager2.getInstance() != null) {
                if (ReminderManager2.getInstance().handler != null) {
                    // The shared handler is dropped only when mediaPaths is empty; after a
                    // successful reset it holds the two markers, so the handler stays.
                    if (mediaPaths.size() <= 0) {
                        ReminderManager2.getInstance().handler.removeCallbacks(null);
                        ReminderManager2.getInstance().handler = null;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void postBaoliao() {

        // The bean is rebuilt from the text snapshots each time, so the fields must have been read
        // beforehand.
        postBean = new BaoliaoPostBean();
        postBean.userName = nameText;
        postBean.phone = phoneText;
        postBean.content = contentText;
        postBean.topic = topicText;

        // Non-empty pendingPaths always wins and is sent as "video". Example: a small video's code
        // 2 sends [video path, compressed thumbnail], then the list is emptied so a later post
        // falls through to mediaType.
        if (pendingPaths.size() > 0) {
            presenter.uploadMedia(postBean, pendingPaths, "video");
            pendingPaths = new ArrayList<>();
        } else if ("picture".equalsIgnoreCase(mediaType)) {
            presenter.uploadMedia(postBean, mediaPaths, mediaType);
        } else if ("video".equalsIgnoreCase(mediaType)) {
            presenter.uploadMedia(postBean, mediaPaths, mediaType);
        } else {
            // Without picture or video media, the list is emptied and the upload runs on its own
            // thread with the current mediaType, "" or null.
            mediaPaths.clear();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    presenter.uploadMedia(postBean, mediaPaths, mediaType);
                }
            }).start();
        }
    }

    /**
     * Only RESULT_OK is handled: CHOOSE_REQUEST picked images, 909 picked video, 100 camera capture, 200
     * preview result, 300 item deletion, 500 video Uri in data. The grid is refreshed after every
     * result, including cancelled ones.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case rebuilds the media lists for one kind of result; cancelled results skip the
        // switch but still reach the grid refresh at the end.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Android Q uses getAndroidQToPath, older versions getPath. Example: three picks
                // give [p1, p2, p3, camera_default] and pictureCount 3; nine picks leave no camera
                // tile. "video_default" is not added back, so the video tile is gone after an
                // image pick.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    if (data != null) {
                        if (!isAppending) {
                            selectedPictures = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        } else {
                            selectedPictures.addAll((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                        }

                        mediaType = "picture";

                        if (selectedImagePaths != null) {
                            selectedImagePaths.clear();

                            for (LocalMedia localMedia : selectedPictures) {
                                if (DeviceUtils.isAndroidQ()) {
                                    selectedImagePaths.add(localMedia.getAndroidQToPath());
                                } else {
                                    selectedImagePaths.add(localMedia.getPath());
                                }
                            }

                            mediaPaths.clear();
                            for (int i = 0; i < selectedImagePaths.size(); i++) {
                                String item = selectedImagePaths.get(i);
                                mediaPaths.add(item);
                                mediaNames.add(new File(item).getName());
                            }
                            pictureCount = mediaPaths.size();
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mediaNames.add("camera_default");
                            } else if (mediaPaths.size() > 9) {
                                if (mediaPaths.contains("camera_default")) {
                                    mediaPaths.remove("camera_default");
                                }
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Duration is in milliseconds and integer-divided: 180,999 ms gives 180 and
                // passes, 181,000 ms gives 181 and is rejected. Size above 104,857,600 bytes (100
                // MB) is rejected too. Either rejection reopens the picker and returns before the
                // grid refresh.
                case 909:
                    // 图片、视频、音频选择结果回调
                    if (data != null) {
                        selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        if (DeviceUtils.isAndroidQ()) {
                            videoFilePath = selectedVideos.get(0).getAndroidQToPath();
                        } else {
                            videoFilePath = selectedVideos.get(0).getPath();
                        }
                        if (selectedVideos.get(0).getDuration() / 1000 > 180) {
                            ToastUtil.showMessage(context, "不能上传大于3分钟的视频");
                            openVideoPicker();
                            return;
                        }
                        if (selectedVideos.get(0).getSize() > 100 * 1024 * 1024) {
                            ToastUtil.showMessage(context, "不能上传大于100M的视频");
                            openVideoPicker();
                            return;
                        }
                        mediaType = "video";

                        try {
                            // On Android Q the last path segment is parsed as a MediaStore id; a
                            // non-numeric segment makes Long.valueOf throw, and the catch below
                            // clears all video state.
                            String[] path = selectedVideos.get(0).getPath().split("/");
                            final Bitmap thumbnail;
                            if (DeviceUtils.isAndroidQ()) {
                                long videoId = Long.valueOf(path[path.length - 1]);//获取视频的id
                                thumbnail = getVideoThumbnail(context.getContentResolver(), videoId);
                            } else {
                                thumbnail = ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Images.Thumbnails.MICRO_KIND);
                            }
                            // The timestamp has one-second resolution, so two thumbnails saved
                            // within the same second share a file name.
                            final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());


                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (thumbnail != null) {
                                        DrawableUtils.saveBitmap(thumbnail, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                    }
                                    final String path = AppPaths.imageDir + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                    Logger.info("log", "临时缩略图path : " + path);
                                    // List changes are posted to the main looper so the adapter
                                    // sees them on its own thread, then code 6 refreshes the grid.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            videoThumbnails.clear();
                                            videoThumbnails.add(path);

                                            selectedVideoPaths.clear();

                                            selectedVideoPaths.add(videoFilePath);

                                            if (selectedVideoPaths != null) {
                                                mediaPaths.clear();
                                                for (int i = 0; i < selectedVideoPaths.size(); i++) {
                                                    String item = selectedVideoPaths.get(i);
                                                    mediaPaths.add(item);
                                                    mediaNames.add(new File(item).getName());

                                                    Logger.info("log", "mDataList :" + mediaPaths.get(0));
                                                    Logger.info("log", "mDataListName :" + mediaNames.get(0));
                                                }
                                            }
                                            // The shared handler may have been cleared by
                                            // onSubmitResult, so it is reinstalled before sending.
                                            if (ReminderManager2.getInstance().handler == null) {
                                                initUploadHandler();
                                            }
                                            Message message = new Message();
                                            message.arg1 = 6;
                                            ReminderManager2.getInstance().handler.sendMessage(message);
                                        }
                                    });
                                }
                            }).start();
                        } catch (Throwable e) {
                            e.printStackTrace();

                            selectedVideos.clear();
                            videoThumbnails.clear();
                            selectedVideoPaths.clear();
                            mediaPaths.clear();
                            mediaNames.clear();
                            videoFilePath = "";
                            mediaType = "";
                        }
                    }
                    break;
                // A camera capture is only processed with external storage mounted; otherwise the
                // method returns before the grid refresh.
                case 100:
                    mediaType = "picture";
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {

                        return;
                    }
                    String savedPath = ImageSaver.saveBitmap(ImageCompressor.decodeBitmap(context, cameraImagePath, 400, 400), System.currentTimeMillis() + ".jpg", context);
                    //判断是否最后一个是camera_default，如果存在，则删除掉重新添加一次，保证相机的位置是添加的图片后的最后一个。
                    for (int i = 0; i < mediaPaths.size(); i++) {
                        if (mediaPaths.get(i).contains("camera_default")) {
                            mediaPaths.remove(mediaPaths.size() - 1);
                        }
                    }
                    mediaPaths.add(savedPath);
                    mediaNames.add("CameraName.jpg");
                    pictureCount = mediaPaths.size();
                    if (mediaPaths.size() < 9) {
                        mediaPaths.add("camera_default");
                        mediaNames.add("camera_default");
                    }

                    gridAdapter.notifyDataSetChanged();
                    break;
                // data must be non-null here because its extras are read directly. The preview
                // returns the media kind and the remaining paths, and the lists are rebuilt from
                // them.
                case 200:
                    Bundle mData = data.getExtras();
                    mediaType = mData.getString("mediaType");
                    if ("picture".equals(mediaType)) {
                        selectedImagePaths = (ArrayList<String>) mData.getSerializable("dataList");
                        if (selectedImagePaths != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < selectedImagePaths.size(); i++) {
                                String item = selectedImagePaths.get(i);
                                mediaPaths.add(item);
                                mediaNames.add(new File(item).getName());
                            }
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mediaNames.add("camera_default");
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    } else if ("video".equals(mediaType)) {
                        // The video branch assigns a new videoThumbnails list and sets
                        // videoFilePath to the last returned path, without adding a camera marker.
                        videoThumbnails = (ArrayList<String>) mData.getSerializable("videoThumbnails");
                        selectedImagePaths = (ArrayList<String>) mData.getSerializable("dataList");
                        if (selectedImagePaths != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < selectedImagePaths.size(); i++) {
                                String item = selectedImagePaths.get(i);
                                mediaPaths.add(item);
                                mediaNames.add(new File(item).getName());
                                videoFilePath = item;
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Missing extras or an index of -1 throw inside the try and are only logged.
                // Deleting a picture re-adds the camera marker below nine entries; deleting the
                // video leaves only the camera marker.
                case 300:
                    try {
                        int index = data.getIntExtra("position", -1);
                        String deleteMediaType = data.getStringExtra("mediaType");
                        String deletePath = data.getStringExtra("path");
                        if (deleteMediaType.equals("picture")) {
                            mediaPaths.remove(index);
                            if (DeviceUtils.isAndroidQ()) {
                                for (int i = 0; i < selectedPictures.size(); i++) {
                                    if (selectedPictures.get(i).getAndroidQToPath().equals(deletePath)) {
                                        selectedPictures.remove(i);
                                        break;
                                    }
                                }
                            }
                            pictureCount = mediaPaths.size();
                            if (mediaPaths.size() < 9) {
                                if (!mediaPaths.contains("camera_default")) {
                                    mediaPaths.add(mediaPaths.size(), "camera_default");
                                }
                            }
                        } else if (deleteMediaType.equals("video")) {
                            mediaPaths.clear();
                            selectedVideos.clear();
                            videoThumbnails.clear();
                            mediaPaths.add("camera_default");
                        }
                        gridAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The first frame is read from the returned Uri on the main thread, while the
                // saved path list uses the current videoFilePath. The worker edits the lists and
                // then sends code 3 to refresh and close the dialog.
                case 500:
                    mediaType = "video";
                    if (data.getData() != null) {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(context, data.getData());
                        final Bitmap thumbnail = mmr.getFrameAtTime();

                        //获取当前系统时间
                        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        thumbnailDialog = new MaterialDialog.Builder(getActivity())
                                .progress(true, 0)
                                .title(getString(R.string.uploadfile_waiting_title))
                                .widgetColor(themeColor)
                                .cancelable(false)
                                .content("正在生成缩略图...")
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .build();
                        thumbnailDialog.setCanceledOnTouchOutside(false);
                        thumbnailDialog.setCancelable(false);
                        thumbnailDialog.show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (thumbnail != null) {
                                    DrawableUtils.saveBitmap(thumbnail, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                }
                                String path = AppPaths.imageDir + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                videoThumbnails.add(path);

                                selectedImagePaths.clear();

                                selectedImagePaths.add(videoFilePath);

                                if (selectedImagePaths != null) {
                                    mediaPaths.clear();
                                    for (int i = 0; i < selectedImagePaths.size(); i++) {
                                        String item = selectedImagePaths.get(i);
                                        mediaPaths.add(item);
                                        mediaNames.add(new File(item).getName());
                                    }
                                }
                                Message message = new Message();
                                message.arg1 = 3;
                                ReminderManager2.getInstance().handler.sendMessage(message);
                            }
                        }).start();

                    }
                    break;
            }
        }

        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (progressReceiver != null) {
            getActivity().unregisterReceiver(progressReceiver);
        }
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            if (isHomeLeft == false) {
                presenter.cancelUpload();
            } else {
                if (isHomeLeft && isSubmitting) {

                } else {
                    presenter.cancelUpload();
                }
            }


            if (waitingDialog != null) {
                waitingDialog.cancel();
            }
            if (ReminderManager2.getInstance().progressDialog != null) {
                ReminderManager2.getInstance().progressDialog.cancel();
            }
            isPosting = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        contentText = etBaoliaoContent.getText().toString().trim();
        nameText = etBaoliaoName.getText().toString().trim();
        phoneText = etBaoliaoPhone.getText().toString().trim();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
