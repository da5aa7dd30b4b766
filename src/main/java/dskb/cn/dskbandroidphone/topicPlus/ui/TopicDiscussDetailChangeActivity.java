/*
 * Lets the user edit a topic discussion they already posted: its text and up to nine pictures. The
 * screen is filled from the passed "discussBean". Pictures are then added through the album
 * screen, previewed or deleted, and a "show_add_new_image_btn" entry is kept at the end of the
 * picture list whenever fewer than nine are shown. On submit, local pictures are compressed and
 * uploaded through OssUploader, whose ImageUploadCallback methods here drive one shared progress
 * dialog. The returned URLs then go to TopicDiscussModel.modifyDiscuss. The fields content, uid,
 * discussId and topicId carry the submission across the asynchronous upload steps.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.common.multiplechoicealbun.AlbumActivity;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.callback.ImageUploadCallback;
import dskb.cn.dskbandroidphone.network.callback.TopicPageView;
import dskb.cn.dskbandroidphone.network.upload.OssUploader;
import dskb.cn.dskbandroidphone.network.upload.TopicDiscussModel;
import dskb.cn.dskbandroidphone.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailDiscussListResponse;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.DividerItemDecoration;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own picture adapter click and delete listener, upload callback and page view, so all
 * picture-list changes and upload progress are handled in this one class.
 */
public class TopicDiscussDetailChangeActivity extends BaseActivity implements TopicDiscussCommitImagesAdapter.ItemClickListener, TopicDiscussCommitImagesAdapter.DeleteListener, ImageUploadCallback, TopicPageView{
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView detailUrlRv;
    @BindView(R.id.discuss_change_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.discuss_change_content_et)
    EditText detailContentTv;
    @BindView(R.id.discuss_change_name_rb)
    RadioButton detailNameRb;
    @BindView(R.id.discuss_change_url_iv)
    ImageView detailUrlIv;
    @BindView(R.id.discuss_change_lines_v)
    View detailLineV;
    @BindView(R.id.tv_home_title)
    TextView detailHomeTitleTv;
    @BindView(R.id.img_right_galley)
    TextView detailSureTv;
    @BindView(R.id.imgview_left)
    ImageView detailBackIv;
    /**
     * The discussion being edited, taken from the intent extras; when it is null, initData leaves
     * the screen empty.
     */
    private TopicDetailDiscussListResponse.ListEntity discussEntity;
    private TopicDiscussCommitImagesAdapter imagesAdapter;
    /**
     * Current picture list shown by the adapter: existing URLs or paths picked in the album,
     * optionally followed by the "show_add_new_image_btn" placeholder that the adapter presents as
     * the add tile.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Tracks the radio button's state by hand, because a RadioButton only checks itself on click
     * and cannot be unchecked that way.
     */
    private boolean nameChecked = false;
    /**
     * Scratch copy of imagePaths without the placeholder, rebuilt on each preview so the preview
     * screen only gets real pictures.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Single progress dialog reused by every compress, upload and submit stage; created lazily by
     * showMdDialog.
     */
    private MaterialDialog dialog;
    private SoftInputManager inputHelper;
    private TopicDiscussModel discussModel;
    private OssUploader uploadManager;
    public  CacheManager mCache;
    private ThemeData themeData;
    int themeColor;
    /**
     * content, uid, discussId and topicId are saved by submitContent so onEndUploadedImages can
     * finish the submission after the upload callbacks return.
     */
    private String content;
    private String uid;
    private String discussId;
    private String topicId;

    public TopicDiscussDetailChangeActivity() {
        mCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        // The cast only succeeds if the application object is a ThemeData; initViews reads its
        // theme fields.
        this.themeData = (ThemeData)ReaderApplication.applicationContext;
    }

    /**
     * Saves the submission values in fields and then takes one of two paths. If the list holds at
     * least one real picture, every entry except the placeholder is keyed by its own path and sent
     * for compression; commitDiscuss then runs later from onEndUploadedImages. Otherwise it
     * commits right away. For example, [a, b, placeholder] compresses {a, b}. A list of only
     * [placeholder] commits with null pictures, and an empty or null list commits with that list
     * as given.
     */
    private void submitContent(String content, String uid, String discussId, String topicId, ArrayList<String> imgArray) {
        this.content = content;
        this.uid = uid;
        this.discussId = discussId;
        this.topicId = topicId;
        if (imgArray != null && imgArray.size() > 0) {
            // LinkedHashMap keeps the pictures in the order the user arranged them while they pass
            // through compression and upload.
            LinkedHashMap<String, String> imagesMap = new LinkedHashMap<>();
            Iterator<String> iterator = imgArray.iterator();

            while(iterator.hasNext()) {
                String path = iterator.next();
                if (!path.equals("show_add_new_image_btn")) {
                    imagesMap.put(path, path);
                }
            }

            if (imagesMap.size() > 0) {
                uploadManager.compressLinkedImagesAsync(imagesMap);
            }else {
                this.commitDiscuss(content, uid, discussId, topicId, null);
            }
        } else {
            this.commitDiscuss(content, uid, discussId, topicId, imgArray);
        }

    }

    /**
     * Sends the edit through TopicDiscussModel. On success the response must be a JSON object
     * whose "success" is true. Only then does it show a toast, return to MyTopicPlusActivity and
     * finish this screen. A blank reply, a false flag or a parse error leaves the user here. In
     * every case the progress dialog is dismissed afterwards.
     */
    private void commitDiscuss(String content, String uid, String discussId, String topicId, ArrayList<String> imgUrlss) {
        this.discussModel.modifyDiscuss(content, uid, discussId, topicId, imgUrlss, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String object) {
                if (!StringUtils.isEmpty(object)) {
                    try {
                        JSONObject jsonObject = new JSONObject(object);
                        if (jsonObject.optBoolean("success")) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容已经提交，请等待审核");
                            Intent intent = new Intent();
                            intent.setClass(TopicDiscussDetailChangeActivity.this.activity, MyTopicPlusActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP makes an existing MyTopicPlusActivity in the
                            // back stack come to the front, and the screens above it are removed
                            // rather than a second copy being stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            TopicDiscussDetailChangeActivity.this.startActivity(intent);
                            TopicDiscussDetailChangeActivity.this.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                TopicDiscussDetailChangeActivity.this.dimissMdDialog(true);
            }

            @Override
            public void onFail(String msg) {
                TopicDiscussDetailChangeActivity.this.dimissMdDialog(true);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容提交失败，请稍后等待");
            }
        });
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Reads the edited discussion from the "discussBean" extra; getSerializable returns null
        // when the key is absent.
        this.discussEntity = (TopicDetailDiscussListResponse.ListEntity)extras.getSerializable("discussBean");
    }

    /**
     * Hides the shared progress dialog only when it exists, is showing and the caller allows it,
     * so calling it with no dialog open does nothing.
     */
    public void dimissMdDialog(boolean canDismiss) {
        if (this.dialog != null && this.dialog.isShowing() && canDismiss) {
            this.dialog.dismiss();
        }
    }

    @Override
    protected void initViews() {
        // Chooses the accent color: themeGray 1 uses the grey resource, 0 parses the configured
        // theme color string, and any other value falls back to the default theme color. The
        // result tints the cursor, the confirm button, dialogs and the back button.
        ThemeData theme = this.themeData;
        int themeGray = theme.themeGray;
        if (themeGray == 1) {
            this.themeColor = this.getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            this.themeColor = Color.parseColor(theme.themeColor);
        } else {
            this.themeColor = this.getResources().getColor(R.color.theme_color);
        }

        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = this.getWindow();
            window.addFlags(67108864);
            window.clearFlags(67108864);
            window.addFlags(-2147483648);
        }

        this.applyStatusBarColor();
        EditTextUtils.setCursorColor(this.detailContentTv, this.themeColor);
        this.setSwipeBackEnable(false);
        this.detailHomeTitleTv.setVisibility(View.GONE);
        this.detailSureTv.setVisibility(View.VISIBLE);
        this.detailSureTv.setText("完成");
        this.detailSureTv.setBackgroundColor(this.themeColor);
        // The back button background is a selector built from the theme color and the pressed
        // color, set only if that view is bound.
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        GradientDrawable greaMbottomnDrawable = new GradientDrawable();
        gradientDrawable2.setColor(this.themeColor);
        greaMbottomnDrawable.setColor(this.getResources().getColor(R.color.icon_selector_press));
        if (this.detailBackIv != null) {
            this.detailBackIv.setBackgroundDrawable(DrawableUtils.newSelector(this, gradientDrawable2, greaMbottomnDrawable, greaMbottomnDrawable, greaMbottomnDrawable));
        }

        // The uploader, model and adapter are created here; initData and the submit flow use them,
        // so these steps have to run before either one.
        this.uploadManager = new OssUploader(this.activity, this);
        this.discussModel = new TopicDiscussModel(this);
        // The adapter gets the current imagePaths list object. Code that replaces that list later
        // must call setData so the adapter sees the new list.
        this.imagesAdapter = new TopicDiscussCommitImagesAdapter(this.activity, this.imagePaths, this, this);
        this.detailUrlRv.addItemDecoration(new DividerItemDecoration(this.activity, this.activity.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        this.detailUrlRv.setAdapter(this.imagesAdapter);
        this.imagesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // initOSS is called before the screen is filled, ahead of any picture upload.
        this.initOSS();
        if (this.discussEntity != null) {
            this.content = this.discussEntity.getContent();
            // Topic and discussion IDs are kept as strings because modifyDiscuss takes them in
            // that form.
            this.topicId = this.discussEntity.getTopicID()+"";
            this.discussId = this.discussEntity.getDiscussID()+"";
            this.detailTitleTv.setText(this.discussEntity.getTitle());
            this.detailContentTv.setText(this.content);
            this.detailContentTv.requestFocus();
            // Puts the cursor after the existing text; this needs content to be non-null.
            this.detailContentTv.setSelection(this.content.length());
            // The soft-input helper is only attached here, when an entity exists; the submit path
            // calls its hide method.
            this.inputHelper = SoftInputManager.attach(this.detailContentTv);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            this.detailUrlRv.setLayoutManager(manager);
            manager.setOrientation(0);
            if (this.discussEntity.getAttUrls() != null && this.discussEntity.getAttUrls().getPics() != null && this.discussEntity.getAttUrls().getPics().size() > 0) {
                this.detailLineV.setVisibility(View.VISIBLE);
                // Clears any earlier entries so repeated calls do not add the same pictures twice.
                if (this.imagePaths != null && this.imagePaths.size() > 0) {
                    this.imagePaths.clear();
                }

                for(int i = 0; i < this.discussEntity.getAttUrls().getPics().size(); ++i) {
                    this.imagePaths.add(((TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity)this.discussEntity.getAttUrls().getPics().get(i)).getUrl());
                }

                this.detailLineV.setVisibility(this.imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                this.detailUrlRv.setVisibility(this.imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                // Adds the add-tile placeholder only when there are fewer than nine pictures and
                // none is present yet. For example, three pictures become four entries, while nine
                // pictures stay at nine with no add tile.
                if (this.imagePaths.size() > 0 && this.imagePaths.size() < 9 && !this.imagePaths.contains("show_add_new_image_btn")) {
                    this.imagePaths.add("show_add_new_image_btn");
                }

                this.imagesAdapter.notifyDataSetChanged();
            } else {
                this.detailLineV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only closes the progress dialog; no other state changes.
     */
    public void modifyTopicDiscuss() {
        this.dimissMdDialog(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is used both for the album and for the image preview, so both results
        // arrive in this branch.
        if (requestCode == 200) {
            if (data != null) {
                // Replaces the list with the one returned under "dataList"; a missing key yields
                // null here.
                this.imagePaths = (ArrayList)data.getExtras().getSerializable("dataList");
                if (this.imagePaths != null && this.imagePaths.size() > 0) {
                    this.detailLineV.setVisibility(View.VISIBLE);
                    // Appends the placeholder when fewer than nine entries are returned and the
                    // last one is not already the placeholder. For example, three picked pictures
                    // become four entries, and nine picked pictures get none.
                    if (this.imagePaths.size() < 9 && !this.imagePaths.get(this.imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                        this.imagePaths.add("show_add_new_image_btn");
                    }
                } else {
                    this.detailLineV.setVisibility(View.GONE);
                }

                // These visibility settings take effect over the ones set just above; INVISIBLE
                // keeps the divider's space in the layout.
                this.detailLineV.setVisibility(this.imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                this.detailUrlRv.setVisibility(this.imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                // setData is needed because imagePaths now points to a new list that the adapter
                // does not hold yet.
                this.imagesAdapter.setData(this.imagePaths);
                this.imagesAdapter.notifyDataSetChanged();
            } else {
                // No result data, e.g. the album was cancelled. onItemClick removed the
                // placeholder before opening the album, so it is restored here: [a, b] becomes [a,
                // b, placeholder].
                if (this.imagePaths.size() > 0 && this.imagePaths.size() < 9 && !this.imagePaths.get(this.imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                    this.imagePaths.add("show_add_new_image_btn");
                }
                this.imagesAdapter.notifyDataSetChanged();
                this.detailLineV.setVisibility(this.imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }

    }

    @OnClick({R.id.discuss_change_name_rb, R.id.discuss_change_url_iv, R.id.img_right_galley, R.id.imgview_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discuss_change_name_rb:
                // Flips the stored state and pushes it to the button, so each tap alternates
                // between checked and unchecked.
                this.nameChecked = !this.nameChecked;
                this.detailNameRb.setChecked(this.nameChecked);
                break;
            case R.id.discuss_change_url_iv:
                // The separate picture icon only opens the album while the list is empty; after
                // that the adapter's add tile is used.
                if (this.imagePaths.size() == 0) {
                    this.checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent albumIntent = new Intent(TopicDiscussDetailChangeActivity.this.activity, AlbumActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("dataList", TopicDiscussDetailChangeActivity.this.imagePaths);
                            bundle.putString("activityType", "LivingAddContentActivity");
                            bundle.putString("whoCalled", "picture");
                            bundle.putInt("modifyPosition", -1);
                            // Passes nine as the most pictures the album may return, matching the
                            // nine-entry limit used for the placeholder.
                            bundle.putInt("selectedImgNum", 9);
                            bundle.putBoolean("isAddChangeSingleImage", false);
                            albumIntent.putExtras(bundle);
                            TopicDiscussDetailChangeActivity.this.startActivityForResult(albumIntent, 200);
                        }

                        @Override
                        public void onDenied() {
                            // The message depends on the isAuthorityDenied resource: either the
                            // plain camera rationale, or the denied-rationale text formatted with
                            // the app name.
                            TopicDiscussDetailChangeActivity.this.onPermissionsGoSetting(TopicDiscussDetailChangeActivity.this.getResources().getBoolean(R.bool.isAuthorityDenied) ? TopicDiscussDetailChangeActivity.this.activity.getResources().getString(R.string.permission_camera_rationale) : String.format(TopicDiscussDetailChangeActivity.this.activity.getResources().getString(R.string.permission_camera_rationale_denied), TopicDiscussDetailChangeActivity.this.getResources().getString(R.string.app_name)));
                        }
                    }, this.getResources().getBoolean(R.bool.isAuthorityDenied) ? this.activity.getResources().getString(R.string.permission_camera_rationale) : String.format(this.activity.getResources().getString(R.string.permission_camera_rationale_denied), this.getResources().getString(R.string.app_name)), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                }
                break;
            // Back asks for confirmation in a non-cancelable dialog; only the positive button
            // finishes the screen and drops the edits.
            case R.id.imgview_left:
                (new MaterialDialog.Builder(this.activity)).title(this.getString(R.string.topic_discuss_commit_cancel_commit)).cancelable(false).positiveText(this.getString(R.string.topic_discuss_commit_cancel_commit_ok)).positiveColor(this.themeColor).negativeText(this.getString(R.string.topic_discuss_commit_cancel_commit_cancel)).negativeColor(this.themeColor).onPositive(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        TopicDiscussDetailChangeActivity.this.finish();
                    }
                }).onNegative(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                break;
            case R.id.img_right_galley:
                // Submission needs non-blank text or a non-empty picture list. The placeholder
                // alone counts as non-empty here, and submitContent then commits with no pictures.
                if (!this.detailContentTv.getText().toString().trim().equals("") || this.imagePaths != null && this.imagePaths.size() > 0) {
                    if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), this.activity.getResources().getString(R.string.network_error));
                    } else {
                        // Hides the keyboard before any dialog opens. This needs inputHelper,
                        // which initData only sets when a discussion was passed in.
                        this.inputHelper.hide();
                        // With pictures to send and no Wi-Fi, the user must confirm before
                        // uploading; otherwise submitContent runs at once.
                        if (this.imagePaths != null && this.imagePaths.size() > 0 && !NetworkUtils.isWifiConnected(this.activity)) {
                            (new MaterialDialog.Builder(this.activity)).title(this.getString(R.string.topic_discuss_commit_content)).cancelable(false).positiveText(this.getString(R.string.topic_discuss_commit_ok)).positiveColor(this.themeColor).negativeText(this.getString(R.string.topic_discuss_commit_cancel)).negativeColor(this.themeColor).onPositive(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The user ID comes from the account info and is turned into a
                                    // string before it is passed along.
                                    TopicDiscussDetailChangeActivity.this.submitContent(TopicDiscussDetailChangeActivity.this.detailContentTv.getText().toString().trim(), TopicDiscussDetailChangeActivity.this.getAccountInfo().getUid()+"", TopicDiscussDetailChangeActivity.this.discussId, TopicDiscussDetailChangeActivity.this.topicId, TopicDiscussDetailChangeActivity.this.imagePaths);
                                }
                            }).onNegative(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        } else {
                            this.submitContent(this.detailContentTv.getText().toString().trim(), this.getAccountInfo().getUid()+"", this.discussId, this.topicId, this.imagePaths);
                        }
                    }
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), this.activity.getResources().getString(R.string.please_input_discuss_content));
                }
        }

    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        Logger.d("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopicDiscussDetailChangeActivity.this.showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onDiscussDelete(int position) {
        // Removes the deleted entry. If the list is then under nine and the placeholder is not
        // last, it is appended. For example, deleting one of nine pictures leaves eight plus the
        // placeholder, nine entries in all.
        this.imagePaths.remove(position);
        if (this.imagePaths.size() < 9 && !this.imagePaths.get(this.imagePaths.size() - 1).equals("show_add_new_image_btn")) {
            this.imagePaths.add("show_add_new_image_btn");
        }

        // The adapter is given the list again and refreshed so the deletion shows at once.
        this.imagesAdapter.setData(this.imagePaths);
        this.imagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> imagesMap) {
        Logger.d("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + imagesMap);
        this.uploadManager.uploadImages(imagesMap);

    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> imageMap) {
        this.dimissMdDialog(true);
        Logger.d("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + imageMap);
        ArrayList<String> imgUrlss = new ArrayList<>();
        Iterator<Map.Entry<String, String>> iterator = imageMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            imgUrlss.add(entry.getValue());
        }

        // The dialog is reopened on the UI thread to show the submit stage while the modify
        // request runs.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopicDiscussDetailChangeActivity.this.showMdDialog("正在提交话题内容");
            }
        });
        this.commitDiscuss(this.content, this.uid, this.discussId, this.topicId, imgUrlss);
    }

    @Override
    public void onItemClick(final int position) {
        final String imagePath = (String)this.imagePaths.get(position);
        if (!StringUtils.isEmpty(imagePath)) {
            this.checkPermissions(new PermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Tapping the add tile removes the trailing placeholder, then opens the album
                    // with the remaining real pictures. If the album is cancelled,
                    // onActivityResult puts the placeholder back.
                    if (imagePath.contains("show_add_new_image_btn") && TopicDiscussDetailChangeActivity.this.imagePaths.contains("show_add_new_image_btn")) {
                        TopicDiscussDetailChangeActivity.this.imagePaths.remove(TopicDiscussDetailChangeActivity.this.imagePaths.size() - 1);
                        Intent albumIntent = new Intent(TopicDiscussDetailChangeActivity.this.activity, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("dataList", TopicDiscussDetailChangeActivity.this.imagePaths);
                        bundle.putString("activityType", "LivingAddContentActivity");
                        bundle.putString("whoCalled", "picture");
                        bundle.putInt("modifyPosition", -1);
                        bundle.putInt("selectedImgNum", 9);
                        bundle.putBoolean("isAddChangeSingleImage", false);
                        albumIntent.putExtras(bundle);
                        TopicDiscussDetailChangeActivity.this.startActivityForResult(albumIntent, 200);
                    } else {
                        if (TopicDiscussDetailChangeActivity.this.selectedImagePaths != null) {
                            TopicDiscussDetailChangeActivity.this.selectedImagePaths.clear();
                        }

                        int i;
                        if (TopicDiscussDetailChangeActivity.this.imagePaths != null && TopicDiscussDetailChangeActivity.this.imagePaths.size() > 0) {
                            // Copies the real pictures into selectedImagePaths, leaving out a
                            // trailing placeholder. Because the placeholder is always last, the
                            // tapped position still points to the same picture in the copy.
                            if (!((String)TopicDiscussDetailChangeActivity.this.imagePaths.get(TopicDiscussDetailChangeActivity.this.imagePaths.size() - 1)).equals("show_add_new_image_btn")) {
                                for(i = 0; i < TopicDiscussDetailChangeActivity.this.imagePaths.size(); ++i) {
                                    TopicDiscussDetailChangeActivity.this.selectedImagePaths.add(TopicDiscussDetailChangeActivity.this.imagePaths.get(i));
                                }
                            } else {
                                for(i = 0; i < TopicDiscussDetailChangeActivity.this.imagePaths.size() - 1; ++i) {
                                    TopicDiscussDetailChangeActivity.this.selectedImagePaths.add(TopicDiscussDetailChangeActivity.this.imagePaths.get(i));
                                }
                            }
                        }

                        Intent showIntent = new Intent(TopicDiscussDetailChangeActivity.this.activity, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", TopicDiscussDetailChangeActivity.this.selectedImagePaths);
                        bundle.putInt("current_image_positon", position);
                        // The preview opens with deletion enabled, and its result comes back
                        // through the same request code 200 branch of onActivityResult.
                        bundle.putBoolean("isDelete", true);
                        showIntent.putExtras(bundle);
                        TopicDiscussDetailChangeActivity.this.startActivityForResult(showIntent, 200);
                    }

                }

                @Override
                public void onDenied() {
                    TopicDiscussDetailChangeActivity.this.onPermissionsGoSetting(TopicDiscussDetailChangeActivity.this.getResources().getBoolean(R.bool.isAuthorityDenied) ? TopicDiscussDetailChangeActivity.this.activity.getResources().getString(R.string.permission_camera_rationale) : String.format(TopicDiscussDetailChangeActivity.this.activity.getResources().getString(R.string.permission_camera_rationale_denied), TopicDiscussDetailChangeActivity.this.getResources().getString(R.string.app_name)));
                }
            }, this.getResources().getBoolean(R.bool.isAuthorityDenied) ? this.activity.getResources().getString(R.string.permission_camera_rationale) : String.format(this.activity.getResources().getString(R.string.permission_camera_rationale_denied), this.getResources().getString(R.string.app_name)), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }

    }

    @Override
    public void onStartCompressImages() {
        this.showMdDialog("准备压缩图片");
        Logger.d("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onStartUploadedImages() {
        this.showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopicDiscussDetailChangeActivity.this.showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    /**
     * Creates the non-cancelable progress dialog on first use with the given message and the theme
     * color. Later calls change its text and show it again, so every upload stage shares one
     * dialog.
     */
    public void showMdDialog(String msg) {
        if (this.dialog == null) {
            this.dialog = (new MaterialDialog.Builder(this.activity)).content(msg).cancelable(false).widgetColor(this.themeColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        } else {
            this.dialog.setContent(msg);
            this.dialog.show();
        }

    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_topic_discuss_change;
    }

    /**
     * The TopicPageView loading, error and network hooks do nothing here; progress and failures
     * are shown through showMdDialog and toasts instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    public void showException(String errorMsg) {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void showError(String errorMsg) {
    }
}
