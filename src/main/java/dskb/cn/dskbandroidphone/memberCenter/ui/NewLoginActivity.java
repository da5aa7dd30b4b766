/*
 * Runs two login paths that meet in loginComplete. The phone path is login(), which validates the
 * form, then buildLoginParams encrypts the password, then LoginPresenter.loginWithParams. The
 * third-party path starts with a platform button, then ShareSDK showUser, then onComplete, which
 * maps the platform to a uType and calls loginThirdParty with isThirdParty true. The password
 * field carries the typed text from login() to loginComplete, where it is saved again in encrypted
 * form. A single loadingDialog is shared by both paths: showLoading replaces it, and every end of
 * the flow dismisses it. The screen closes either in loginComplete or, for the points mall, in
 * getHomeMallUrl.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.founder.common.util.ToastUtil;
import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.presenter.LoginPresenter;
import dskb.cn.dskbandroidphone.user.view.LoginView;
import dskb.cn.dskbandroidphone.util.CityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录. Every log-in gate opens this screen. It logs in by phone and password through
 * LoginPresenter, or through a third-party platform (ShareSDK) whose user is then logged in with
 * loginByOtherDy. On success the account is kept in the cache key "login", AccountEvent tells the
 * waiting screens, and the screen closes. Extras: need_login_into_app (go on to the home screen),
 * isMallCredit with redirect (the points mall page to reload with the logged-in user).
 */
public class NewLoginActivity extends BaseActivity implements LoginView, PlatformActionListener, MallView {

    /**
     * Bound in initViews before any listener can read them.
     */
    TypefaceEditText editPhone;
    TypefaceEditText editPassword;
    Button btnLogin;

    private LoginPresenter loginPresenter;
    private MaterialDialog loadingDialog;
    private boolean needLoginIntoApp;
    private boolean isMallCredit;
    private String redirect;
    /**
     * Set in login() and read in loginComplete; the third-party path never sets it, and the save
     * step runs only when isThirdParty is false.
     */
    private String password;
    /**
     * The same key NewRegisterActivity2 encrypts passwords with, so both log in alike.
     */
    private String secretKey = "<ENCRYPTION_KEY>";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_login;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.signin);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Missing extras default to false, false and "".
        needLoginIntoApp = extras.getBoolean("need_login_into_app", false);
        isMallCredit = extras.getBoolean("isMallCredit", false);
        redirect = extras.getString("redirect", "");
    }

    @Override
    protected void initViews() {
        editPhone = (TypefaceEditText) findViewById(R.id.edit_login_phone);
        editPassword = (TypefaceEditText) findViewById(R.id.edit_login_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tv_login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegister(0);
            }
        });
        findViewById(R.id.tv_login_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegister(2);
            }
        });
        // Wechat, QQ (through QZone), Sina Weibo and Facebook each get a button driven by its own
        // switch string.
        setupPlatform(R.id.img_login_wechat, R.string.isShowWeiXinLogin, Wechat.NAME);
        setupPlatform(R.id.img_login_qq, R.string.isShowQQLogin, QZone.NAME);
        setupPlatform(R.id.img_login_sina, R.string.isShowWeiBoLogin, SinaWeibo.NAME);
        setupPlatform(R.id.img_login_facebook, R.string.isShowFacebook, Facebook.NAME);
        loginPresenter = new LoginPresenter(this, this);
        // Created and started once here; both login paths call back into this activity through
        // LoginView.
        loginPresenter.start();
    }

    @Override
    protected void initData() {
    }

    /**
     * A platform's button shows only when its switch string is "1".
     */
    private void setupPlatform(int viewId, int switchId, final String platformName) {
        ImageView button = (ImageView) findViewById(viewId);
        button.setVisibility("1".equals(getString(switchId)) ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are dropped, and without privacy consent the dialog is shown and
                // no authorisation starts.
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                    return;
                }
                // The dialog stays up until onError, onCancel or loginComplete dismisses it.
                showLoading(getString(R.string.login_shouquanzhong));
                Platform platform = ShareSDK.getPlatform(platformName);
                // Clears any authorisation the platform already holds, so every tap authorises
                // again and showUser returns fresh data.
                platform.removeAccount(true);
                platform.setPlatformActionListener(NewLoginActivity.this);
                platform.SSOSetting(false);
                // With null, showUser fetches the authorised user's own profile; the result
                // arrives in onComplete.
                platform.showUser(null);
            }
        });
    }

    /**
     * 0 registers, 2 sets a new password (forgotten password); the phone typed here is handed on.
     * Where the app can only be entered logged in, a new user first verifies an identity
     * (UserInfoVerifyActivity), which then opens the register screen with it.
     */
    private void openRegister(int actionType) {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        // For example, register with needLoginIntoApp set goes to UserInfoVerifyActivity, while a
        // forgotten password (2) always goes to NewRegisterActivity2.
        Intent intent = new Intent(this, actionType == 0 && needLoginIntoApp
                ? UserInfoVerifyActivity.class : NewRegisterActivity2.class);
        Bundle bundle = new Bundle();
        // isForgetOrRegist passes actionType on so the next screen picks its mode.
        bundle.putInt("isForgetOrRegist", actionType);
        bundle.putString("forgetPhone", editPhone.getText().toString().trim());
        bundle.putBoolean("need_login_into_app", needLoginIntoApp);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void login() {
        if (FastClickGuard.isFastClick()) {
            return;
        }
        String phone = editPhone.getText().toString().trim();
        password = editPassword.getText().toString().trim();
        // Checks run in order: empty phone, phone longer than 11 characters, empty password, then
        // privacy consent. For example, "123456789012" (12 characters) gets login_phone_error;
        // only the length is checked.
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.login_input_mobile));
        } else if (phone.length() > 11) {
            ToastUtil.show(this, getString(R.string.login_phone_error));
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.show(this, getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
        } else if (!readApp.isAgreePrivacy) {
            showPrivacyDialog();
        } else {
            // The password here is the trimmed text of the field.
            loginPresenter.loginWithParams(buildLoginParams(phone, password));
        }
    }

    /**
     * The password goes encrypted, as NewRegisterActivity2 sends it.
     */
    private HashMap<String, String> buildLoginParams(String phone, String pwd) {
        HashMap<String, String> params = new HashMap<>();
        try {
            // If encryption throws, the trace is printed and the map carries only mobile and sid.
            params.put("password", CryptoUtil.encrypt(secretKey, pwd));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        params.put("mobile", phone);
        params.put("sid", getString(R.string.post_sid));
        return params;
    }

    @Override
    public void loginComplete(Account account, boolean isThirdParty) {
        hideLoading();
        // A null or unsuccessful account ends the flow and shows the server's msg, or the generic
        // failure text when msg is empty.
        if (account == null || !account.isSuccess()) {
            readApp.isLogins = false;
            ToastUtil.show(this, account != null && !StringUtils.isEmpty(account.getMsg()) ? account.getMsg()
                    : getString(R.string.login_fail));
            return;
        }
        // Replaces whatever session was stored before with this account's JSON.
        mCache.remove("login");
        mCache.put("login", new Gson().toJson(account));
        readApp.isLogins = true;
        readApp.isLoginOthers = isThirdParty;
        if (!isThirdParty) {
            try {
                // The value stored here is the one Account.getAesToMd5Pwd reads back.
                getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                        .putString("password", CryptoUtil.encrypt(secretKey, password)).apply();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }
        UserInfoManager.getInstance().commitUserBehavior(account.isFirstRegister ? "1" : "2", "0");
        // The events go out before any navigation or finish, so screens that are waiting update
        // first.
        EventBus.getDefault().post(new EventMessages.AccountEvent(account));
        EventBus.getDefault().post(new EventMessages.BoolFlagFourthEvent(true));
        ToastUtil.show(this, getString(R.string.login_success));
        if (needLoginIntoApp) {
            // The home screen is started, but this activity still finishes below unless the mall
            // branch runs.
            startActivity(new Intent(this, HomeActivity.class));
        }
        // A third-party account without a phone binds one first where that is required.
        if (account.getuType() > 0 && StringUtils.isEmpty(account.getMobile())
                && getString(R.string.isMustBingPhone).equals("1")) {
            Intent intent = new Intent(this, NewRegisterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            intent.putExtras(bundle);
            startActivity(intent);
            ToastUtil.show(this, getString(R.string.please_bing_phone_msg));
        }
        if (isMallCredit) {
            // The mall page is reloaded for this user once its address comes (getHomeMallUrl).
            new MallPresenter(this).fetchMallUrl("" + account.getUid(), redirect);
        } else {
            // Without the mall redirect the screen closes here; on the mall path, getHomeMallUrl
            // closes it.
            finish();
        }
    }

    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            // Posted as sticky so a screen that subscribes later still receives the URL; an empty
            // URL is not posted, but the screen closes either way.
            EventBus.getDefault().postSticky(new EventMessages.StringFlagEvent(url));
        }
        finish();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // uType 1 Sina, 2 QZone, 3 Wechat, 4 facebook, as the user centre sends them.
        String userType, nickName, photo;
        // Stays empty for every platform except Wechat, and is sent only when uType is "3".
        String unionid = "";
        if (SinaWeibo.NAME.equals(platform.getName())) {
            userType = "1";
            nickName = MapUtils.getString(res, "name");
            photo = MapUtils.getString(res, "avatar_large");
        } else if (QZone.NAME.equals(platform.getName())) {
            userType = "2";
            nickName = MapUtils.getString(res, "nickname");
            photo = MapUtils.getString(res, "figureurl_qq_2");
        } else if (Wechat.NAME.equals(platform.getName())) {
            userType = "3";
            nickName = MapUtils.getString(res, "nickname");
            photo = MapUtils.getString(res, "headimgurl");
            unionid = MapUtils.getString(res, "unionid");
        } else {
            // Any platform not matched above, Facebook included, becomes uType "4" with
            // Wechat-style keys.
            userType = "4";
            nickName = MapUtils.getString(res, "nickname");
            photo = MapUtils.getString(res, "headimgurl");
        }
        // The platform's id for this user goes under two cache keys and is sent as code.
        String userId = platform.getDb().getUserId();
        mCache.put("thirdCode", userId);
        mCache.put("thirdPartyUserId", userId);
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", getString(R.string.post_sid));
        params.put("code", userId);
        params.put("uType", userType);
        params.put("nickName", nickName);
        params.put("owncity", CityUtils.getCity());
        if (userType.equals("3")) {
            params.put("unionid", unionid);
        }
        // The photo goes to the presenter apart from the params map.
        loginPresenter.loginThirdParty(params, photo);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Authorisation failure and cancel only close the dialog and explain; no login request is
        // sent.
        hideLoading();
        ToastUtil.show(this, getString(R.string.auth_error));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        hideLoading();
        ToastUtil.show(this, getString(R.string.auth_cancel));
    }

    private void showLoading(String message) {
        // Dismisses any earlier dialog first, so only one is ever showing.
        hideLoading();
        // Not cancelable, so the user cannot dismiss it while a request is pending; progress(true,
        // 0) makes it indeterminate.
        loadingDialog = new MaterialDialog.Builder(this).content(message).cancelable(false)
                .progress(true, 0).typeface(readApp.getTypeface(), readApp.getTypeface()).show();
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.login_waiting));
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog exists or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showNetError() {
        ToastUtil.show(this, getString(R.string.base_check_net_error));
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
