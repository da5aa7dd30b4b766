/*
 * Lets a logged-in member view and edit their profile: nickname, email, address, password and head
 * image, or, for third-party logins, the bound phone number. fillUserFields and
 * refreshAccountViews seed the fields from the cached Account. On confirm, submitModify validates
 * the input with checkInputs, builds a request with buildModifyParams and sends it through
 * ModifyInfoPresenter, whose reply arrives in modifyInfo. A new head image comes back in
 * onActivityResult and then passes through handlePickedImage, uploadHeadWithRetry and
 * uploadHeadImage before the same submit. For password accounts, a successful change triggers a
 * fresh login with the stored encrypted password, and loginComplete saves the returned account and
 * closes the screen. The shared flags loginType, passwordChanged and headUploaded steer these
 * paths.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.youzan.androidsdk.YouzanSDK;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activity.CustomPopupWindow;
import dskb.cn.dskbandroidphone.activity.SelectPictureActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.bean.AuditBean;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.OssUploader;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.presenter.LoginPresenter;
import dskb.cn.dskbandroidphone.presenter.ModifyInfoPresenter;
import dskb.cn.dskbandroidphone.user.view.LoginView;
import dskb.cn.dskbandroidphone.user.view.ModifyInfoView;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.ImageEngine;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.widget.materialdialogs.DialogAction;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ModifyInfoView so the modify request's reply reaches modifyInfo, and LoginView so the
 * re-login started after a password-account change reaches loginComplete.
 */
public class PersonalInfoActivity extends BaseActivity implements ModifyInfoView, LoginView {
   @BindView(R.id.personal_info_head)
    CircleImageView personalInfoHead;
    @BindView(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;


    @BindView(R.id.personal_info_et_adress)
    TypefaceEditText personalInfoEtAdress;

    @BindView(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;
    @BindView(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword;
    @BindView(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword;
    @BindView(R.id.personal_info_confirm)
    TextView personalInfoConfirm;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.layout_password_old)
    LinearLayout layout_password_old;
    @BindView(R.id.layout_password_new)
    LinearLayout layout_password_new;
    @BindView(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;
    @BindView(R.id.tv_others_phone)
    TypefaceTextViewInCircle tvOthersPhone;
    @BindView(R.id.tv_bing_phone_btn)
    TypefaceTextViewInCircle tvOthersPhoneBtn;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;

    @BindView(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;

    @BindView(R.id.layout_phone)
    LinearLayout layout_phone;

    @BindView(R.id.v3)
    View v3;

    @BindView(R.id.v4)
    View v4;

    @BindView(R.id.pwd_hint_parent_layout)
    LinearLayout pwd_hint_parent_layout;
    
    @BindView(R.id.pwd_hint_1)
    TextView pwd_hint_1;
    @BindView(R.id.pwd_hint_2)
    TextView pwd_hint_2;

  //增加审核用户昵称
    @BindView(R.id.auditing_nickname)
    TextView auditing_nickname;
    @BindView(R.id.name_audit_tv)
    TextView name_audit_tv;
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;

    @BindView(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;

    //二级密码显示隐藏
    
    @BindView(R.id.lay_person_pwd_show)
    LinearLayout layPwdShow;
    /**
     * Shows the open-eye or closed-eye icon to match pwdVisible; onClick swaps the icon and the
     * new-password masking together.
     */
    @BindView(R.id.iv_person_pwd_show)
    ImageView ivPwdShow;

    @BindView(R.id.nickname_parent_layout)
    LinearLayout nickname_parent_layout;

    /**
     * Trimmed nickname. fillUserFields seeds it, submitModify overwrites it, checkInputs validates
     * it, and the third-party branch of modifyInfo writes it back into the cached account.
     */
    private String nickName;
    private String email;
    private String address;
    /**
     * Plain new password taken from the field in submitModify. When passwordChanged is set,
     * modifyInfo encrypts it again and stores the result in prefs, so the following re-login uses
     * it.
     */
    private String newPassword;
    /**
     * Head image URL. It starts as the account's URL and uploadHeadImage replaces it with the
     * uploaded URL. The upload failure paths reload the head from it, and the third-party branch
     * of modifyInfo saves it into the account.
     */
    private String faceUrl;
    private String mobile;
    /**
     * Path of the image being handled: the camera output file, the PictureSelector crop path, or
     * the "clip_img" extra from SelectPictureActivity. deleteFileAndDir removes this file after a
     * failed upload.
     */
    protected String cameraImagePath;
    protected String imageTitle;
    private CustomPopupWindow activityHelper;
    private ModifyInfoPresenter modifyPresenter = null;
    private LoginPresenter loginPresenter = null;
    private SharedPreferences userPrefs = null;
    /**
     * Encrypted password read from the "user_info" prefs. checkInputs reloads it before comparing,
     * and buildPasswordParams reloads it before re-login, so both use the latest stored value.
     */
    private String password;
    /**
     * Set only by buildModifyParams when a non-empty new password is sent. modifyInfo reads it to
     * decide whether to persist the new encrypted password, then clears it.
     */
    private boolean passwordChanged = false;
    /**
     * Request codes that keep the result chains apart in onActivityResult: camera capture, system
     * gallery pick, and the SelectPictureActivity crop. Results from PictureSelector come back
     * under PictureConfig.CHOOSE_REQUEST instead.
     */
    protected int requestCodeCamera = 1000;
    protected int requestCodePicker = 1001;
    protected int requestCodeCrop = 1002;
    protected int requestCodeExtra = 9973;
    private String fileType;

    /**
     * Dialog holding the take-photo and pick-photo buttons. headPickerClickListener dismisses it
     * before acting on either button.
     */
    private MaterialDialog headPickerDialog;
    /**
     * Decode options rebuilt on every call to handlePickedImage; they downsample the picked file
     * before it is shown.
     */
    private BitmapFactory.Options decodeOptions;
    /**
     * Current blocking progress dialog. showMdDialog replaces the reference, and dismissLoading
     * closes it only if it is still showing.
     */
    private MaterialDialog loadingDialog;
    private String userId;
    private int themeColor;
    /**
     * selectedNames and selectedPaths each get exactly one entry, after being cleared, when the
     * gallery or camera branch of onActivityResult runs.
     */
    private ArrayList<String> selectedNames = new ArrayList<>();
    private ArrayList<String> selectedPaths = new ArrayList<>();

    public Account account = null;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Last PictureSelector result. The gallery picker receives it back as selectionMedia so the
     * previous choice is preselected; modifyInfo clears it when a head-image submit fails.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Comes from the "isRegistLogin" extra; when true, initData shows a toast on entry.
     */
    private boolean registLogin = false;
//第三方登录
    private String loginType = "";
    /**
     * Counts fetch attempts in uploadHeadWithRetry. handlePickedImage resets it to zero, so each
     * newly picked image gets at most three attempts.
     */
    private int uploadRetryCount = 0;
    /**
     * Tint for the hidden logout icon; initViews works it out from the theme and gray mode.
     */
    private int toolbarIconColor;
    /**
     * True only while the pending submit was sent by uploadHeadImage. modifyInfo uses it to choose
     * between the head-image and info success messages, and to roll the head image back on
     * failure; it is reset after every reply.
     */
    private boolean headUploaded = false;
    /**
     * hasBoundPhone and isRebindPhone are set by refreshAccountViews from whether the account's
     * mobile is empty, and are passed to NewRegisterActivity2 as "isBingPhone" and
     * "isChangePhone".
     */
    private boolean hasBoundPhone = false;
    private boolean isRebindPhone = false;
    /**
     * Whether the new-password field currently shows plain text; each tap on the eye toggles it.
     */
    private boolean pwdVisible = false ;


   
    /**
     * The application context cast to ThemeData. The cast throws ClassCastException if the
     * application object is not a ThemeData. Its themeGray and themeColor drive every themed color
     * on this screen.
     */
    private  ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.login_persion_info);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Runs before initViews, which reads loginType to decide whether the password section or the
     * phone section is shown.
     */
    @Override
    protected void handleIntentExtras(Bundle bundle) {
        registLogin = bundle.getBoolean("isRegistLogin", false);
        final Account accountInfo = getAccountInfo();
        // A third-party account sets loginType to "1"; any other account leaves it as the empty
        // string.
        if (accountInfo != null&&accountInfo.isIsThirdPartyLogin()) {
            loginType = "1";
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_personal_info;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initViews() {

        // For the theme color, gray mode 1 uses one_key_grey, mode 0 parses
        // themeData.themeColor, and any other value uses theme_color. Color.parseColor throws on
        // a malformed color string.
        if(themeData.themeGray == 1 ){
            themeColor = getResources().getColor(R.color.one_key_grey);

        }else if(themeData.themeGray == 0){
            themeColor = Color.parseColor(themeData.themeColor);
        }else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // On Lollipop and above, the window is set to draw the system bar background and the
        // translucent status flag ends up cleared, so the color set by applyStatusBarColor shows.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            //需要设置这个flag才能调用setStatusBarColor来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //取消设置透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        // When the toolbar_icon_bg and theme_color resources resolve to the same value, the icon
        // follows the runtime theme color; otherwise it keeps the fixed resource color. Gray mode
        // then overrides both with white.
        if(getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            toolbarIconColor = themeColor;
        }else{
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        if(themeData.themeGray==1){
            toolbarIconColor= getResources().getColor(R.color.white);
        }

        // Registration is needed to receive the sticky PhoneChangedEvent in updateOtherPhone. A
        // sticky event posted before this call is still delivered at registration. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        
        //修改光标颜色
        EditTextUtils.setCursorColor(this.personalInfoEtNickname, themeColor);
        EditTextUtils.setCursorColor(this.personalInfoEtEmail, themeColor);
        EditTextUtils.setCursorColor(this.personalInfoEtAdress, themeColor);
        EditTextUtils.setCursorColor(this.personalInfoOldpassword, themeColor);
        EditTextUtils.setCursorColor(this.personalInfoEtNewpassword, themeColor);
        EditTextUtils.setCursorColor(this.personalInfoEtRepeatPassword, themeColor);



        // The logout icon is tinted but kept invisible.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.ok), ColorStateList.valueOf(toolbarIconColor)));


        // Third-party accounts have no local password, so the old/new/repeat password rows and
        // their hint are hidden and the phone binding row is shown. Other accounts hide the phone
        // row and color the password hints.
        if ("1".equalsIgnoreCase(loginType)) {
            layout_password_old.setVisibility(View.GONE);
             pwd_hint_parent_layout.setVisibility(View.GONE);
            layout_password_new.setVisibility(View.GONE);
            layout_password_new_repeat.setVisibility(View.GONE);
            layout_phone.setVisibility(View.VISIBLE);
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.VISIBLE);
        }else{
            layout_phone.setVisibility(View.GONE);
             pwd_hint_parent_layout.setVisibility(View.VISIBLE);
            pwd_hint_1.setTextColor(themeColor);
            pwd_hint_2.setTextColor(themeColor);
        }

        // Confirm button background: a theme-colored rounded rectangle with radius 15, combined by
        // DrawableUtils.newSelector with the pressed drawable.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);
        gradientDrawable.setCornerRadius(15f);
        gradientDrawable.setStroke(1,themeColor);

        personalInfoConfirm.setBackgroundDrawable(DrawableUtils.newSelector(this,gradientDrawable,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press,R.drawable.first_quick_customize_ok_press));

        // Phone binding button background: the forgot-password drawable combined with a
        // theme-colored rectangle of radius 32.
        GradientDrawable gradientDrawableOuter = new GradientDrawable();
        gradientDrawableOuter.setColor(themeColor);
        gradientDrawableOuter.setCornerRadius(32f);
        gradientDrawableOuter.setStroke(1,themeColor);
        tvOthersPhoneBtn.setBackgroundDrawable(DrawableUtils.newSelector(this, this.getResources().getDrawable(R.drawable.forgetpwd_nomal), gradientDrawableOuter,
                this.getResources().getDrawable(R.drawable.forgetpwd_nomal), this.getResources().getDrawable(R.drawable.forgetpwd_nomal)));
        EditTextUtils.setCursorColor(this.personalInfoEtRepeatPassword, themeColor);

    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns all of its bytes. The input
     * stream is left open for the caller. Closing a ByteArrayOutputStream does not stop
     * toByteArray from working.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
 
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        byteBuffer.close();

        return byteBuffer.toByteArray();
    }
   
    @Override
    protected void initData() {
        if (registLogin) {
            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_persion_username));
        }
        // "user_info" holds the encrypted "password" that is compared, resubmitted and used for
        // re-login below.
        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);

        // fillUserFields must run before the head image is loaded, because it sets the faceUrl
        // read just below.
        account = getAccountInfo();
        fillUserFields(account);
        // While the head image is under audit, the audit image is shown instead of faceUrl,
        // together with the shadow image and text overlay.
        if (this.readApp.isAuditingPic){
            Glide.with(this.activity).load(this.readApp.AuditingPic)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(this.personalInfoHead);
        }
        else {
            if (faceUrl != null && !faceUrl.equals("")) {
       

                Glide.with(this.activity).load(this.faceUrl)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(this.personalInfoHead);
                // Gray mode applies the gray filter to the loaded head image only when a real URL
                // was loaded, not to the default background.
                if(themeData.themeGray == 1){
                    GrayFilter.setGray(this.personalInfoHead);
                }
            } else {
                this.personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
            }


        }
        if(this.readApp.isAuditingPic ){
            header_shadow_img.setVisibility(View.VISIBLE);
            header_shadow_tv.setVisibility(View.VISIBLE);
        }
        // While the nickname is under audit, a read-only label replaces the editor; submitModify
        // then reads the nickname from that label.
        if(this.readApp.isAuditingName){
            name_audit_tv.setVisibility(View.VISIBLE);
            personalInfoEtNickname.setVisibility(View.GONE);
            auditing_nickname.setVisibility(View.VISIBLE);
        }
        
        // The presenter is created only here, so submitModify and uploadHeadImage depend on
        // initData having run.
        refreshAccountViews();
        modifyPresenter = new ModifyInfoPresenter(this);
        modifyPresenter.start();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, moving focus to the offending
     * field. An empty nickname shows a dialog. A nickname longer than 12 characters fails; for
     * example, 13 characters is rejected. A non-empty email must pass CommonUtils.isEmail.
     * Password checks run only when the new-password field is non-empty, so an empty new password
     * always passes whatever the old field holds.
     */
    private boolean checkInputs() {
        String oldPassword = personalInfoOldpassword.getText().toString().trim();
        String newPasswordInput = personalInfoEtNewpassword.getText().toString().trim();
        String repeatPassword = personalInfoEtRepeatPassword.getText().toString().trim();
       

        if (StringUtils.isEmpty(nickName)) {


            new MaterialDialog.Builder(this.activity)

                    .content(getResources().getString(R.string.login_username_error))
                    .positiveText(this.getString(R.string.base_sure))

                    .positiveColor(themeColor)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog materialDialog, DialogAction dialogAction) {
                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();

            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        } else if (!StringUtils.isEmpty(nickName) && nickName.length() > 12) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_username_error1));
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }else if (!StringUtils.isEmpty(email) && !CommonUtils.isEmail(email)) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_email_error));
            personalInfoEtEmail.requestFocus();
            personalInfoEtEmail.selectAll();
            return false;
        } else if (!StringUtils.isEmpty(newPasswordInput)) {
            // With a new password typed, the old password field must be filled.
            if (StringUtils.isEmpty(oldPassword)) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_notoldpwd_error));
                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            } else {
                // The typed old password is encrypted with the same fixed key used when storing
                // and compared with the stored ciphertext. If encryption throws, the plain text is
                // compared instead. An empty stored password skips the comparison.
                password = userPrefs.getString("password", "");
                String oldPwdMd5 = oldPassword;
                if (!StringUtils.isEmpty(oldPassword)) {
                    
                    try {
                        oldPwdMd5 = CryptoUtil.encrypt("<ENCRYPTION_KEY>", oldPassword);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                }
                if (!(StringUtils.isEmpty(oldPassword) || StringUtils.isEmpty(password) || password.equals(oldPwdMd5))) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.login_oldpwd_error));
                    personalInfoOldpassword.requestFocus();
                    personalInfoOldpassword.selectAll();
                    return false;
                }
            }

            // The new password must pass StringUtils.isValidPassword before the repeat check. On
            // failure a dialog is shown and the repeat field receives focus.
            if(!StringUtils.isValidPassword(newPasswordInput)){
                customEasyDalog(this, themeColor, "", getResources().getString(R.string.login_pwd_error), "确定", true,
                        null, null);
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }
            // The trimmed new password and the trimmed repeat must match exactly.
            if (!newPasswordInput.equals(repeatPassword)) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }
        }
        return true;
    }

    /**
     * 展示图片
     *
     * @param tmpFiles：temp文件
     */
    private void handlePickedImage(HashMap<String, Object> tmpFiles) {
        if (tmpFiles == null || tmpFiles.size() <= 0) {
            return;
        }
        decodeOptions = new BitmapFactory.Options();
        // An inSampleSize of 4 decodes a quarter of the width and height, so a 4000x3000 photo
        // becomes 1000x750 (one sixteenth of the pixels). ARGB_4444 stores 2 bytes per pixel.
        decodeOptions.inSampleSize = 4;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;

        String picturePath = null;
        Bitmap bitmap = null;
        Set<Map.Entry<String, Object>> entrys = tmpFiles.entrySet();
        if (entrys != null) {
            for (Map.Entry<String, Object> entry : entrys) {
                System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());
                String key = entry.getKey();
                Object val = entry.getValue();
                if (key.equals("JPG")) {
                    picturePath = (String) val;
                    Logger.debug("log", "picturePath===" + picturePath);
                    bitmap = BitmapFactory.decodeFile(picturePath, decodeOptions);
                } else if (key.equals("Camera")) {
                    bitmap = (Bitmap) val;
                } else if (key.equals("Video")) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_icon2);
                }
                // A file that cannot be decoded shows an error toast and returns before any upload
                // starts.
                if (bitmap == null) {
                    ToastUtil.show(this, getResources().getString(R.string.login_updateinfo_imgerror));
                    return;
                }
                // For the "Camera" and "Video" keys picturePath is null, so building the
                // ExifInterface throws and is caught, and the rotation stays 0.
                ExifInterface ei = null;
                int degree = 0;
                try {
                    ei = new ExifInterface(picturePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ei != null) {
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                    // Only the 90, 180 and 270 rotation tags are handled; every other tag,
                    // including the mirrored ones, leaves degree at 0.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degree = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degree = 270;
                            break;
                    }
                }
                // For example, orientation ROTATE_90 gives a new bitmap rotated by 90 degrees,
                // with swapped width and height and filtering on.
                if (degree != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                }
                if (this.personalInfoHead != null) {
                    personalInfoHead.setImageBitmap(bitmap);
                    personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The counter is reset before the first attempt, so a fresh pick gets three
                    // fetch attempts even after earlier failures.
                    uploadRetryCount = 0;
                    uploadHeadWithRetry(picturePath);
                }
            }
        }
    }

    /**
     * 删除单个文件和文件夹
     *
     * @param dirPath
     */
    private void deleteFileAndDir(String dirPath) {
        File file = new File(dirPath);
        if (file.exists()) {
            file.delete();
            if (file.getParentFile().exists()) {
                file.getParentFile().delete();
            }
        }
    }

    /**
     * Can be called at any time; it does nothing when no dialog exists or the current one is
     * already gone.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    

    /**
     * Builds the re-login request from the account's country code and mobile and the encrypted
     * password just reread from prefs. modifyInfo stores the new ciphertext before calling this,
     * so a changed password is sent here.
     */
    private HashMap<String, String> buildPasswordParams() {
        password = userPrefs.getString("password", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("countryCode", account.getCountryCode());
        params.put("mobile", account.getMobile());
        params.put("password", password);
        params.put("sid", getResources().getString(R.string.post_sid));

        return params;
    }

    /**
     * @param account  账号信息
     * @param nick     昵称
     * @param userAddr 用户填写的地址
     * @param headUrl  图片地址
     * @param oldPwd   旧的密码
     * @param newPwd   新的密码
     * @return
     */
    private HashMap buildModifyParams(Account account, String nick, String userAddr, String headUrl,
                                                       String oldPwd, String newPwd) {
        Logger.info("getModifyInfo ", account.toString());
        HashMap params = new HashMap();
        params.put("sid", getResources().getString(R.string.post_sid));
        params.put("uid", userId);
        params.put("password", oldPwd);
        params.put("encryptMode","1");
        if (!StringUtils.isEmpty(nick)) {
            params.put("nickName", nick);
        }

        // Both branches send a value equal to userAddr, so address is always present in the
        // request.
        if (!userAddr.equals(account.getAddress())) {
            params.put("address", userAddr);
        } else {
            params.put("address", account.getAddress());
        }
        if (!StringUtils.isEmpty(headUrl) && !headUrl.equals(account.getFaceUrl())) {
            params.put("faceUrl", headUrl);
        }
        // Cleared on every build, so a head-only submit (newPwd null) never leaves a stale
        // password-change flag.
        passwordChanged = false;
        if (!StringUtils.isEmpty(newPwd)) {
            passwordChanged = true;
            try {
                // The new password is sent encrypted with the fixed key, and any space in the
                // encrypted text is turned into '+'.
                newPwd = CryptoUtil.encrypt("<ENCRYPTION_KEY>", newPwd);
                newPwd = newPwd.replaceAll(" ","+");
                params.put("newPassword", newPwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!StringUtils.isEmpty(oldPwd)) {
            params.put("newPassword",oldPwd);
        }
        return params;
    }

    /**
     * Copies the account's id, face URL, mobile and address into fields; a null account leaves all
     * of them untouched.
     */
    private void fillUserFields(Account accountInfo) {
        if (accountInfo != null) {
            userId = "" + accountInfo.getUid();
            faceUrl = accountInfo.getFaceUrl();
            // With no nickname on the account, the default is the app name plus the last six
            // characters of the mobile; for example, 13812345678 gives app name + "345678". This
            // needs a mobile of at least six characters. Otherwise the application's originName is
            // used, not the account's own nickname.
            if (StringUtils.isEmpty(accountInfo.getNickName())) {
                nickName = getResources().getString(R.string.app_name) + accountInfo.getMobile().substring(accountInfo.getMobile().length() - 6, accountInfo.getMobile().length());
            } else {
                nickName = ReaderApplication.getInstace().originName;
            }
            mobile = accountInfo.getMobile();
            address = accountInfo.getAddress();
        }
    }


    /**
     * Fetches upload parameters from OssUploader, then uploads. On failure it calls itself again
     * while uploadRetryCount is below 3. Trace: attempt one raises the count to 1, attempt two to
     * 2, attempt three to 3, and the next failure finds 3, dismisses the dialog and shows the
     * failure toast. A success callback with false only dismisses the dialog, with no toast.
     */
    private void uploadHeadWithRetry(String filePath) {
        if (this.uploadRetryCount < 3) {
            this.uploadRetryCount++;
            // The old dialog is dismissed before a new one is shown, so retries do not stack
            // progress dialogs.
            dismissLoading();
            showMdDialog(getResources().getString(R.string.login_update_header_wait));
            OssUploader.getInstance().fetchUploadParams(new RequestCallback<Boolean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Boolean value) {
                    if (value) {
                        uploadHeadImage(filePath);
                    } else {
                        dismissLoading();
                    }
                }

                @Override
                public void onFail(final Boolean isShow) {
                    uploadHeadWithRetry(filePath);
                }
            });
        } else {
            dismissLoading();
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_header_fail));
        }
    }

    /**
     * Shows an indeterminate, non-cancelable progress dialog in the theme color and keeps it in
     * loadingDialog for dismissLoading.
     */
    private void showMdDialog(String message) {
        this.loadingDialog = new MaterialDialog.Builder(this)
                .content(message)
                .cancelable(false)
                .widgetColor(themeColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    /**
     * Pushes the account into the views. An audited nickname goes to the label; an empty nickname
     * shows the same app-name-plus-last-six default as fillUserFields; otherwise the account's
     * nickname is shown. It does nothing when account is null.
     */
    private void refreshAccountViews() {
        if (account != null) {
            if(readApp.isAuditingName){
                auditing_nickname.setText(readApp.AuditingName);
            } else if (StringUtils.isEmpty(account.getNickName())) {
                personalInfoEtNickname.setText(getResources().getString(R.string.app_name) + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));
            } else {
                personalInfoEtNickname.setText(account.getNickName());
            }

            personalInfoEtAdress.setText(this.account.getAddress());
            tvOthersPhone.setText(this.account.getMobile());
            // An empty mobile shows the bind text and sets hasBoundPhone true and isRebindPhone
            // false; a present mobile shows the rebind text and sets the reverse.
            if (StringUtils.isEmpty(this.account.getMobile())) {
                tvOthersPhoneBtn.setText(this.activity.getResources().getString(R.string.other_bing_phone_text));
                hasBoundPhone = true;
                isRebindPhone = false;
            } else {
                tvOthersPhoneBtn.setText(this.activity.getResources().getString(R.string.other_bing_phone_again_text));
                hasBoundPhone = false;
                isRebindPhone = true;
            }
        }
    }

    /**
     * 提交修改的信息
     */
    private void submitModify() {
        String username = readApp.isAuditingName?auditing_nickname.getText().toString():personalInfoEtNickname.getText().toString();
        nickName = username.trim();

        String strEmail = personalInfoEtEmail.getText().toString().trim();
        email = strEmail;

        String strAddr = personalInfoEtAdress.getText().toString();
        address = strAddr.trim();

        String strNewPwd = personalInfoEtNewpassword.getText().toString();
        newPassword = strNewPwd.trim();
        if (!this.checkInputs()) {
            return;
        }
        // The address limit is checked after checkInputs; for example, a 61-character trimmed
        // address shows the address error and sends nothing.
        if (address != null && address.length() > 60) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_address_error));
            return;
        }
        HashMap params = null;
        // Third-party accounts send the cached "thirdCode" as the password, falling back to
        // account.userID when the cache has none, and send an empty new password, so
        // passwordChanged stays false.
        if ("1".equals(loginType)) {
            String thirdUserId = mCache.getAsString("thirdCode");
            if (StringUtils.isEmpty(thirdUserId)&&account!=null) {
                thirdUserId = account.userID;
            }
            params = buildModifyParams(account,readApp.isAuditingName? readApp.originName: nickName, address, null,  thirdUserId, "");
           
        } else {
            params = buildModifyParams(account,readApp.isAuditingName? readApp.originName: nickName, address, null, userPrefs.getString("password", ""), newPassword);
        }
        if (params != null) {
            // Marks this as an info submit, so modifyInfo shows the info success message rather
            // than the head-image one.
            headUploaded = false;
            showMdDialog(getResources().getString(R.string.login_updateinfo_waiting));
            modifyPresenter.submitModifyInfo(params);
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_updateinfo_not));
        }
    }

    /**
     * 上传头像，成功后提交修改的信息
     */
    private void uploadHeadImage(String filePath) {
        OssUploader.getInstance().uploadFile(1, filePath, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String url) {
                Logger.debug(activityName, activityName + "upLoadUseHead:" + url);
                Logger.debug(activityName, activityName + "-uploadImage-" + url);
                // faceUrl takes the returned value before the empty check, so in the empty-URL
                // branch below it is empty and the default background is set.
                faceUrl = url;
                if (!StringUtils.isEmpty(url)) {
                    // The edit fields are read and the request is sent inside runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Account accountInfo = getAccountInfo();
                            String nick = StringUtils.isEmpty(personalInfoEtNickname.getText().toString().trim())
                                    ? getResources().getString(R.string.app_name) + accountInfo.getMobile().substring(accountInfo.getMobile().length() - 6, accountInfo.getMobile().length())
                                    : personalInfoEtNickname.getText().toString().trim();
                            HashMap params;
                            if ("1".equals(loginType)) {
                                String thirdUserId = mCache.getAsString("thirdCode");
                                String userCode = StringUtils.isEmpty(thirdUserId) && accountInfo != null ? accountInfo.userID : thirdUserId;
                                address = personalInfoEtAdress.getText().toString().trim();
                                params = buildModifyParams(accountInfo, nick, address, url, "" + userCode, null);
                            } else {
                                address = personalInfoEtAdress.getText().toString().trim();
                                params = buildModifyParams(accountInfo, nick, address, url, userPrefs.getString("password", ""), null);
                            }
                            // Set just before submitting, so the reply in modifyInfo is treated as
                            // a head-image update.
                            headUploaded = true;
                            modifyPresenter.submitModifyInfo(params);
                        }
                    });
                } else {
                    if (faceUrl != null && !faceUrl.equals("")) {
                        Glide.with(activity).load(faceUrl)
                                .placeholder(R.drawable.sub_normal_icon11).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(personalInfoHead);
                    } else {
                        personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                    }
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_header_fail));
                    deleteFileAndDir(cameraImagePath);
                    dismissLoading();
                }
            }

            @Override
            public void onFail(String error) {
                // faceUrl still holds the earlier URL on this path, so the previous head image is
                // reloaded.
                if (faceUrl != null && !faceUrl.equals("")) {
                    Glide.with(activity).load(faceUrl)
                            .placeholder(R.drawable.sub_normal_icon11).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(personalInfoHead);
                } else {
                    personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                }
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_header_fail));
                deleteFileAndDir(cameraImagePath);
                dismissLoading();
            }
        });
    }

    /**
     * Dispatches the bound clicks: the password eye, the head picker, confirm, the hidden logout
     * icon and phone binding.
     */
    @OnClick({R.id.img_right_submit, R.id.personal_info_confirm, R.id.personal_info_change_head, R.id.tv_bing_phone_btn, R.id.lay_person_pwd_show})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_person_pwd_show://二级密码是否显示
                // FastClickGuard drops a tap that comes too soon after the previous one, so a
                // double tap does not toggle twice.
                if(FastClickGuard.isFastClick()){
                    return;
                }
                pwdVisible =!pwdVisible;
                if(pwdVisible){
                    Glide.with(this.activity).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivPwdShow);
                    // Only the new-password field switches between plain and masked text; the old
                    // and repeat fields stay as laid out.
                    personalInfoEtNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    Glide.with(this.activity).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.personal_info_change_head:
                // The head image cannot be changed while a previous one is still under audit.
                if(this.readApp.isAuditingPic){
                    return;
                }
                headPickerDialog = new MaterialDialog.Builder(this.activity)
                        .customView(R.layout.view_personal_header, true)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();

                View viewDialog = headPickerDialog.getCustomView();
                LinearLayout btnTakePhoto = (LinearLayout) viewDialog.findViewById(R.id.view_personal_lay1);
                ImageView img1 = (ImageView) viewDialog.findViewById(R.id.view_personal_iv1);
                LinearLayout btnPickPhoto = (LinearLayout) viewDialog.findViewById(R.id.view_personal_lay2);
                ImageView img2 = (ImageView) viewDialog.findViewById(R.id.view_personal_iv2);
                
                // In gray mode the two dialog icons are loaded explicitly and grayed to match the
                // screen.
                if(themeData.themeGray ==1){
                    Glide.with(this.activity).load(R.drawable.icon_person_photo).into(img1);
                    Glide.with(this.activity).load(R.drawable.icon_person_gallery).into(img2);
                    if(themeData.themeGray ==1){
                        GrayFilter.setGray(img2);
                        GrayFilter.setGray(img1);
                    }

                }
                btnTakePhoto.setOnClickListener(headPickerClickListener);
                btnPickPhoto.setOnClickListener(headPickerClickListener);
                break;
            case R.id.personal_info_confirm:
                 //关闭软键盘
                 InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //收起键盘
                 // The keyboard is hidden before submitting so the progress dialog is not covered.
                 inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
     
                 this.submitModify();
                 break;
             // Logout asks for confirmation. When the is_need_login_into_app string is "1", a
             // second confirmation follows and the app exits; otherwise the logout steps run
             // directly and only this screen finishes.
             case R.id.img_right_submit: //退出登录
     
                 new MaterialDialog.Builder(this.activity)
                         .content(getResources().getString(R.string.login_exit))
                         .positiveText(this.getString(R.string.base_sure))
                         .positiveColor(themeColor)
                         .negativeText(this.getString(R.string.base_cancle))
                         .negativeColor(themeColor)
                         .callback(new MaterialDialog.ButtonCallback() {
                             @Override
                             public void onPositive(MaterialDialog materialDialog, DialogAction dialogAction) {
                                 boolean delete;
                                 // 是否需要登陆
                                 boolean isNeedLoginPage = false;
     
                                 String islogin = activity.getResources().getString(R.string.is_need_login_into_app);
                                 if(!StringUtils.isEmpty(islogin) && islogin.equals("1")) {
                                     isNeedLoginPage = true;
                                 }
                                 if (isNeedLoginPage) {
                                     new MaterialDialog.Builder(activity)
                                             .content(getResources().getString(R.string.logout_tips))
                                             .positiveText(PersonalInfoActivity.this.getString(R.string.base_sure))
                                             .positiveColor(themeColor)
                                             .negativeText(PersonalInfoActivity.this.getString(R.string.base_cancle))
                                             .negativeColor(themeColor)
                                             .callback(new MaterialDialog.ButtonCallback() {
                                                 @Override
                                                 public void onPositive(MaterialDialog materialDialog, DialogAction dialogAction) {
                                                     boolean delete;
                                                     // Logout removes the cached "login" entry, posts
                                                     // BoolFlagFourthEvent(true) and the "LoginOut"
                                                     // string event, and clears readApp.isLogins.
                                                     // YouzanSDK logout runs only when privacy was agreed
                                                     // and the youzan_sdk_init_switch resource is on.
                                                     delete = mCache.remove("login");
                                                     Logger.debug(activityName, activityName + "-personal_info_confirm-is delete-" + delete);
                                                     EventBus.getDefault().post(new EventMessages.BoolFlagFourthEvent(true));
                                                     readApp.isLogins = false;
                                                     EventBus.getDefault().post(new EventMessages.StringSeventhEvent("LoginOut"));
                                                     if (readApp.isAgreePrivacy && getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                                         YouzanSDK.userLogout(activity);
                                                     }
                                                     PersonalInfoActivity.this.finish();
                                                     getBaseApplication().exitApp();
                                                 }
                                             })
                                             .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                             .show();
     
                                 } else {
     
                                     delete = mCache.remove("login");
                                     Logger.debug(activityName, activityName + "-personal_info_confirm-is delete-" + delete);
                                     EventBus.getDefault().post(new EventMessages.BoolFlagFourthEvent(true));
                                     readApp.isLogins = false;
                                     EventBus.getDefault().post(new EventMessages.StringSeventhEvent("LoginOut"));
                                     if (readApp.isAgreePrivacy && getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                         YouzanSDK.userLogout(activity);
                                     }
                                     finish();
                                 }
                             }
                         })
                         .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                         .show();
                 break;
             // Opens NewRegisterActivity2 with the bind/rebind flags from refreshAccountViews; a
             // later PhoneChangedEvent is handled by updateOtherPhone.
             case R.id.tv_bing_phone_btn:
     
                 if(FastClickGuard.isFastClick()){
                     return;
                 }
                 Bundle bundle = new Bundle();
                 Intent intent = new Intent(activity, NewRegisterActivity2.class);
                 bundle.putBoolean("isBingPhone", hasBoundPhone);
                 bundle.putBoolean("isChangePhone", isRebindPhone);
                 intent.putExtras(bundle);
                 startActivity(intent);
     
                 break;
             default:
                 break;
         }
     }
 
    /**
     * Called by LoginPresenter after the re-login. A returned account is saved as Gson JSON
     * through updateAccountInfo, marked logged in and broadcast as AccountEvent. A null account
     * shows a failure toast. Either way the screen closes, and the success flag is not consulted.
     */
    @Override
    public void loginComplete(Account accountInfo, boolean success) {
        if (accountInfo != null) {
            String userData = new Gson().toJson(accountInfo);
            updateAccountInfo(userData);
            dismissLoading();
            readApp.isLogins = true;
            //账号修改后的回调

            EventBus.getDefault().post(new EventMessages.AccountEvent(accountInfo));
            PersonalInfoActivity.this.finish();
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_fail));
            PersonalInfoActivity.this.finish();
        }
    }

    /**
     * Handles the update reply. A non-empty auditStatusList records pending audits: type 1 stores
     * the audit face URL and type 2 the audit nickname on readApp. requestSuccess then stays false
     * and strMsg becomes empty. Without an audit list, success and msg are read directly; for
     * example, {"success":true,"msg":"ok"} gives requestSuccess true. A JSON error keeps the
     * defaults: false and the generic failure text.
     */
    @Override
    public void modifyInfo(String response) {

        boolean requestSuccess = false;
        String strMsg = getResources().getString(R.string.login_update_fail);
        ArrayList<AuditBean> list = new ArrayList<AuditBean>(); 
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject jObjt = new JSONObject(response);
              //判断审核状态
                JSONArray auditStatusList = jObjt.optJSONArray("auditStatusList");

                if (auditStatusList != null) {
                    list =(ArrayList<AuditBean>) AuditBean.arrayAuditBeanFromData(auditStatusList.toString());
                }
                if(list != null && list.size()>0){
                    strMsg = "";
                    for(int i = 0;i<list.size();i++)
                    {
                        if(list.get(i).type ==1){
                            this.readApp.AuditingPic  = list.get(i).auditFaceUrl;
                            this.readApp.isAuditingPic = true;
                        }
                        if(list.get(i).type == 2){
                            this.readApp.AuditingName = list.get(i).auditNickName;
                            this.readApp.isAuditingName=true;
                        }
                    }
                }else{
                    requestSuccess = jObjt.optBoolean("success");
                    strMsg = jObjt.optString("msg");
                }

               
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Third-party branch: a toast is shown only on success, but the cached account is always
        // rewritten with faceUrl, nickName, address and userId, saved, broadcast, and the screen
        // finishes.
        if ("1".equals(loginType)) {
            String rtnMsg = "";
            if (requestSuccess) {
                if (StringUtils.isEmpty(rtnMsg)) {
                    if (!headUploaded) {
                        rtnMsg = getResources().getString(R.string.login_update_info_success);
                    } else {
                        rtnMsg = getResources().getString(R.string.login_update_header_success);
                    }
                }
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), rtnMsg);
            }
            dismissLoading();
            account = getAccountInfo();
            account.setFaceUrl(faceUrl);
            account.setNickName(nickName);
            account.setAddress(address);
            account.userID = userId;
            String userData = new Gson().toJson(account);
            updateAccountInfo(userData);
            readApp.isLogins = true;
           //第三方登录账号修改后成功的回调
            EventBus.getDefault().post(new EventMessages.AccountEvent(account));
            finish();
            return;
        } else {
            // Password accounts need both the parsed Account's isSuccess and the JSON success flag
            // before the success path runs.
            Account account = Account.objectFromData(response);
            if (account != null && account.isSuccess()&&requestSuccess) {
                // The new encrypted password is written to prefs before the re-login, because
                // buildPasswordParams reads the password from prefs.
                if (passwordChanged) {
                    String es = null;
                    try {
                        es = CryptoUtil.encrypt("<ENCRYPTION_KEY>", newPassword);
                        userPrefs.edit().putString("password", es).apply();
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    passwordChanged = false;
                }
                String rtnMsg = "";
                if (StringUtils.isEmpty(rtnMsg)) {
                    if (!headUploaded) {
                        rtnMsg = getResources().getString(R.string.login_update_info_success);
                    } else {
                        rtnMsg = getResources().getString(R.string.login_update_header_success);
                    }
                }
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), rtnMsg);
                // The cached login is dropped and isLogins cleared, then a fresh login with the
                // stored credentials is started; its reply arrives in loginComplete.
                boolean delete = mCache.remove("login");
                Logger.debug(activityName, activityName + "-modifyInfo-is delete-" + delete);
                readApp.isLogins = false;

                loginPresenter = new LoginPresenter(this, this);
                loginPresenter.start();
                loginPresenter.loginWithParams(buildPasswordParams());
            } else {
                // An empty strMsg closes the screen with no toast. This is the case after an audit
                // reply, where strMsg was cleared and requestSuccess stayed false. Otherwise the
                // server message is shown and the screen stays open.
                if(StringUtils.isEmpty(strMsg)){
                    PersonalInfoActivity.this.finish();
                }else{
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), strMsg);
                }
                 //非第三方登录
                if (headUploaded) {
                    if(selectedMedia != null){
                        selectedMedia.clear();
                    }
                    
                    if(!StringUtils.isEmpty(readApp.AuditingPic)){
                        //处于头像审核中
                        Glide.with(this.activity).load(readApp.AuditingPic)
                        .error(getResources().getDrawable(R.drawable.sub_normal_icon11))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(this.personalInfoHead);
                    }else{
                        Glide.with(this.activity).load(readApp.originPic)
                        .error(getResources().getDrawable(R.drawable.sub_normal_icon11))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(this.personalInfoHead);
                    }
                   
                }
                
                dismissLoading();
            }
        }
        // Reset on every reply, so the next submit starts as an info update unless uploadHeadImage
        // sets it again.
        headUploaded = false;
    }

    /**
     * The view callbacks from here down to onNetDisConnect are left empty; progress is shown by
     * showMdDialog instead.
     */
    @Override
    public void hideLoading() {

    }

    public void setLayoutErrorShow(boolean isShow) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right-move event closes the screen, while leftMoveEvent does nothing.
     */
    @Override
    public void rightMoveEvent() {
        this.finish();
    }
    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. It returns an
     * empty string when the query gives no cursor or no rows. getColumnIndexOrThrow throws
     * IllegalArgumentException if the column is missing.
     */
    protected String getImagePathFromUri(Uri TempUri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(TempUri, filePathColumn, null, null, null);
        String path="";
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);        //将光标移至开头 ，这个很重要，不小心很容易引起越界
            if(cursor.getCount()>0&&cursor.moveToFirst()) {        //最后根据索引值获取图片路径
                path = cursor.getString(column_index);
            }
        }
        if(cursor!=null) {
            //关闭cursor，如果不关闭系统的内存会流出从而导致app强制停止运行
            cursor.close();
        }
        return path;
    }
    /**
     * 自拍获取后会直接进入到该回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code given at the end of both picker chains. resultCode is not
        // checked here, and get(0) throws on an empty list, so at least one item must come back.
        if(requestCode==PictureConfig.CHOOSE_REQUEST&&data!=null) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            this.selectedMedia = images;
            for ( LocalMedia media : images) {
                Logger.info("onActivityResult","压缩---->" + media.getCompressPath());
                Logger.debug("onActivityResult","原图---->" + media.getPath());
                Logger.debug("onActivityResult","裁剪---->" + media.getCutPath());
            }
            HashMap<String, Object> map = new HashMap<>();
            // Both PictureSelector chains enable cropping, so the cut path of the first item is
            // the file that gets previewed and uploaded.
            this.cameraImagePath = selectedMedia.get(0).getCutPath();
            map.put("JPG",this.cameraImagePath );
            handlePickedImage(map);
            return;
        }
        //从图库回调
        if( requestCode == this.requestCodePicker && resultCode == RESULT_OK && data != null){
            Uri selectedImage = data.getData();//获取系统返回的照片的Uri
            fileType = AppPaths.getFileType(this.getImagePathFromUri(selectedImage));
            String[] filePathColumn = { MediaStore.Images.Media.DATA };//从系统表中查询指定Uri对应的照片
            Cursor cursor = this.getContentResolver().query(selectedImage,filePathColumn, null, null, null);
            String picturePath = "";
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex); //获取照片路径
                cursor.close();
                Logger.debug("log", "从图库中的图片路径===" + picturePath);
                selectedPaths.clear();
                selectedNames.clear();
                int s = picturePath.lastIndexOf("/");
                String picturePath1 = picturePath.substring(s + 1);
                selectedNames.add(picturePath1);
                selectedPaths.add(picturePath);
            }
            //跳转到图片编辑页面
            Intent intentImage = new Intent(this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", picturePath);
            intentImage.putExtras(bundle);
            this.startActivityForResult(intentImage,this.requestCodeCrop);
        }
        //拍照回调
        else if (requestCode==this.requestCodeCamera && resultCode == RESULT_OK) {
                fileType = "jpg";
                if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_updateinfo_notsdcard));
                    return;
                }
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            cameraImagePath, imageTitle, imageTitle);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Logger.debug("log", "从照相机中图片的路径===" + cameraImagePath);
                selectedPaths.clear();
                selectedNames.clear();
                selectedNames.add(imageTitle);
                selectedPaths.add(cameraImagePath);

                //跳转到图片编辑页面
                Intent intent = new Intent(this, SelectPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("picturePath", cameraImagePath);
                intent.putExtras(bundle);
                this.startActivityForResult(intent,this.requestCodeCrop);
        }
        else if(requestCode==this.requestCodeCrop && resultCode == RESULT_OK && data!=null){
            HashMap<String, Object> map = new HashMap<>();
            // The crop screen returns the cropped file path in the "clip_img" extra.
            this.cameraImagePath  = data.getExtras().getString("clip_img");
            map.put("JPG",this.cameraImagePath );
            handlePickedImage(map);
        }
    }

    /**
     * Handles the two head-picker buttons, each matched by two view ids. Both ask for permissions
     * first. The camera branch takes the PictureSelector camera route on Android Q and the system
     * capture intent otherwise; the gallery branch always uses the PictureSelector gallery.
     */
    private View.OnClickListener headPickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activityHelper != null) {
                activityHelper.onClick();
            }
            if (headPickerDialog != null)
                headPickerDialog.dismiss();
            switch (v.getId()) {
                case R.id.modify_userinfo_take_photo: //拍照
                case R.id.view_personal_lay1:
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // On Android Q, the PictureSelector camera with cropping is used, and
                            // its result comes back under CHOOSE_REQUEST, so the MediaStore insert
                            // below is skipped.
                            if(DeviceUtils.isAndroidQ()){
                                PictureSelector.create(PersonalInfoActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .previewImage(true)
                                        .setOutputCameraPath(DeviceUtils.getPictureDir(PersonalInfoActivity.this.activity))
                                        .enableCrop(true)
                                        .withAspectRatio(3,2)
                                        .hideBottomControls(false)
                                        .freeStyleCropEnabled(true)
                                        .showCropFrame(true)
                                        .showCropGrid(true)
                                        .isDragFrame(false)
                                        .minimumCompressSize(100)
                                        .cropWH(400,400)
                                        .rotateEnabled(true)
                                        .scaleEnabled(true)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                return;
                            }
                            //获取时间，用以命名图片
                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            Date date = new Date();
                            String time = format.format(date);
                            String imageName = "IMG_" + time + ".jpg";
                            cameraImagePath = DeviceUtils.getCameraDir(activity) + "/" + imageName;
                            File PHOTO_DIR = new File(cameraImagePath);

                            // A missing file gets its parent folders created; an existing file of
                            // the same name is deleted so the camera writes a fresh one.
                            if(!PHOTO_DIR.exists()){
                                PHOTO_DIR.getParentFile().mkdirs();
                            }else if(PHOTO_DIR.exists()){
                                PHOTO_DIR.delete();
                            }

                            // The target path is registered in external MediaStore images, and the
                            // returned Uri is passed as EXTRA_OUTPUT, so the full photo is written
                            // there. The result returns under requestCodeCamera.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            ContentValues values = new ContentValues(1);
                            values.put(MediaStore.Images.Media.DATA, PHOTO_DIR.getAbsolutePath());
                            Uri uri_temp = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_temp);
                            startActivityForResult(intent, requestCodeCamera);
                        }
                        @Override
                        public void onDenied() {

                            Context activityObj = PersonalInfoActivity.this.activity;

                            // When the isAuthorityDenied resource is true, the plain rationale is
                            // shown; otherwise the denied text formatted with the app name is
                            // shown, followed by the settings prompt.
                            boolean isDenied = getResources().getBoolean(R.bool.isAuthorityDenied);
                            String authorityString = activityObj.getResources().getString(R.string.permission_camera_rationale);

                            String noAuthorityString = String.format(
                                    activityObj.getResources().getString(R.string.permission_camera_rationale_denied),
                                    getResources().getString(R.string.app_name));

                            onPermissionsGoSetting(isDenied ? authorityString : noAuthorityString);

                        }
                    }, getResources().getBoolean(R.bool.isAuthorityDenied) ?
                                    activity.getResources().getString(R.string.permission_camera_rationale) :
                                    String.format(activity.getResources().getString(R.string.permission_camera_rationale_denied),
                                            getResources().getString(R.string.app_name)),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    break;
                case R.id.modify_userinfo_pick_photo: //相册
                case R.id.view_personal_lay2:
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {

                             // Single-image gallery pick (minimum and maximum 1) with a square
                             // crop, no compression, and the previous selection preselected; the
                             // result comes back under CHOOSE_REQUEST.
                             PictureSelector.create(PersonalInfoActivity.this)
                                         .openGallery(PictureMimeType.ofImage())
                                         .theme(R.style.picture_default_style)
                                         .loadImageEngine(ImageEngine.getInstance())
                                         .maxSelectNum(1)
                                         .minSelectNum(1).imageSpanCount(4)
                                         .selectionMode(1)
                                         .previewImage(true)
                                         .enablePreviewAudio(false)
                                         .isCamera(false)
                                         .isZoomAnim(true).imageFormat(".jpg")
                                         .setOutputCameraPath(DeviceUtils.getPictureDir(PersonalInfoActivity.this.activity))
                                         .enableCrop(true)
                                         .compress(false)
                                         .compressSavePath(DeviceUtils.getPictureDir(PersonalInfoActivity.this.activity))
                                         .withAspectRatio(2,2)
                                         .hideBottomControls(false)
                                         .isGif(false)
                                         .freeStyleCropEnabled(true)
                                         .circleDimmedLayer(false)
                                         .showCropFrame(true)
                                         .showCropGrid(true)
                                         .openClickSound(false)
                                         .selectionMedia(selectedMedia)
                                         .isDragFrame(true)
                                         .minimumCompressSize(100)
                                         .cropWH(400,400)
                                         .rotateEnabled(true)
                                         .scaleEnabled(true)
                                         .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                        @Override
                        public void onDenied() {

                            Context activityObj = PersonalInfoActivity.this.activity;

                            boolean isDenied = getResources().getBoolean(R.bool.isAuthorityDenied);
                            String authorityString = activityObj.getResources().getString(R.string.permission_picture_selected);

                            String noAuthorityString = String.format(
                                    activityObj.getResources().getString(R.string.permission_picture_selected_1),
                                    getResources().getString(R.string.app_name));

                            onPermissionsGoSetting(isDenied ? authorityString : noAuthorityString);

                        }
                    },
                            getString(R.string.permission_picture_selected),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Unregisters the EventBus registration made in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
   
    /**
     * Applies a phone change on the main thread. It updates the account's country code and mobile,
     * refreshes the views, and replaces the cached "login" JSON. The sticky event is then removed
     * so it is not delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateOtherPhone(EventMessages.PhoneChangedEvent event) {
        account = getAccountInfo();
        account.setCountryCode(event.countryCode);
        account.setMobile(event.mobile);
        refreshAccountViews();
        mCache.remove("login");
        String userData = new Gson().toJson(account);
        mCache.put("login", userData);
        EventBus.getDefault().removeStickyEvent(event);
    }

}
