/*
 * Drives two login paths for a LoginView: parameter login through AccountService.login and
 * third-party login through loginWithOthers. For a third-party login with a valid photo URL, the
 * photo is first downloaded to a local file. Upload parameters are then fetched with up to three
 * attempts, and OssUploader uploads the file. The returned URL is added to the login parameters as
 * faceUrl before logging in. The thirdPartyLogin flag and the loginParams map are set by the entry
 * methods and read by the asynchronous callbacks. When the isOpenForce resource is true, a failed
 * direct login also reports a stat event.
 */
package dskb.cn.dskbandroidphone.presenter;

import android.app.Activity;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.account.AccountService;
import dskb.cn.dskbandroidphone.common.OssUploader;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.user.view.LoginView;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;

import com.founder.common.util.Logger;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录
 */
public class LoginPresenter implements BasePresenter, RequestCallback<String> {

    private static final String TAG = "a";
    private LoginView loginView;
    private Activity activity;
    /**
     * Set by the entry methods before any request starts; every loginComplete call passes it so
     * the view knows which path finished.
     */
    private boolean thirdPartyLogin = false;
    /**
     * Replaced by loginThirdParty and extended with faceUrl after an upload; loginWithParams sends
     * its own argument instead.
     */
    private HashMap loginParams = new HashMap();
    /**
     * Counts attempts at fetching upload parameters for the current photo; it is reset to 0 after
     * each non-empty download.
     */
    private int retryCount = 0;

    public LoginPresenter(Activity activity, LoginView loginView) {
        this.activity = activity;
        this.loginView = loginView;
    }

    @Override
    public void init() {

    }


    /**
     * 将传入的图片地址上传OSS 服务器，上传之后获得一个URL，使用这个URL 登录服务器
     *
     * @param userPhotoPath 下载之后的图片存放地址
     */
    private void uploadAndLogin(final String userPhotoPath) {
        Logger.d(TAG, TAG + "start loging other:result-0:" + userPhotoPath);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OssUploader.getInstance().uploadFile(0, userPhotoPath, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String data) {

                        // An upload failure ends the third-party login with a null account.
                        loginView.loginComplete(null, thirdPartyLogin);
                    }

                    @Override
                    public void onSuccess(String data) {
                        loginParams.put("faceUrl", data);
                        Logger.d(TAG, TAG + "start login other:result-1:" + loginParams.toString());
                        // AccountService's retryCount is zeroed before each login request made
                        // from this presenter.
                        AccountService.getInstance().retryCount = 0;
                        AccountService.getInstance().loginWithOthers(loginParams, new RequestCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFail(String data) {

                                loginView.loginComplete(null, thirdPartyLogin);
                            }

                            @Override
                            public void onSuccess(String data) {
                                // Mirrors onSuccess below: a third-party result needs a non-null
                                // account reporting isSuccess, otherwise loginComplete receives
                                // null.
                                Account account = Account.objectFromData(data);
                                if (thirdPartyLogin) {
                                    if (account != null && account.isSuccess()) {
                                        account.setIsThirdPartyLogin(true);
                                        loginView.loginComplete(account, thirdPartyLogin);
                                    } else {
                                        loginView.loginComplete(null, thirdPartyLogin);
                                    }
                                } else {
                                    if (account != null) {
                                        account.setIsThirdPartyLogin(false);
                                        loginView.loginComplete(account, thirdPartyLogin);
                                    }
                                }
                                loginView.hideLoading();
                            }
                        });
                    }
                });

            }

        });
    }

    /**
     * Downloads the given photo URL to a file named userphoto.png. A non-empty local path starts
     * the upload-parameter attempts from a fresh count, and a failure or empty path ends the login
     * with null.
     */
    public void downloadUserPhoto(String filePath) {
        RequestManager.getInstance().downloadFile(false, filePath, "userphoto.png", true, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String data) {
                Logger.d(TAG, TAG + "-downloadLoginOthersUserPhoto-onFail-" + data);
                loginView.loginComplete(null, thirdPartyLogin);
            }

            @Override
            public void onSuccess(String data) {
                if (data == null || data.equals("")) {
                    loginView.loginComplete(null, thirdPartyLogin);
                    return;
                }

                final String userPhotoFile = data;
                Logger.d(TAG, TAG + "-userPhotoFile-path-" + data);
                retryCount = 0;
                retryUpload(userPhotoFile);
            }

        });
    }

    // fetches the upload parameters, retrying up to three times before uploading
    private void retryUpload(final String filePath) {
        // For example, the first call with retryCount 0 makes attempt 1, and onFail recurses to
        // attempts 2 and 3. The fourth entry sees 3 and ends with a null account. A successful
        // fetch returning false ends the login at once without retrying.
        if (retryCount < 3) {
            retryCount++;
            OssUploader.getInstance().fetchUploadParams(new RequestCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFail(Boolean data) {
                    retryUpload(filePath);
                }

                @Override
                public void onSuccess(Boolean data) {
                    if (data) {
                        uploadAndLogin(filePath);
                    } else {
                        loginView.loginComplete(null, thirdPartyLogin);
                    }
                }
            });
        } else {
            loginView.loginComplete(null, thirdPartyLogin);
        }
    }

    /**
     * The map passed here is sent as is, and the stored loginParams is left untouched.
     */
    public void loginWithParams(HashMap loginParams) {
        thirdPartyLogin = false;
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().login(loginParams, this);
    }

    public void loginThirdParty(HashMap loginParams, String userPhotoUrl) {
        thirdPartyLogin = true;
        this.loginParams = loginParams;
        // The photo path is used only when the URL is non-empty and passes isUrl; otherwise the
        // login proceeds without faceUrl, with this presenter as callback.
        if (!StringUtils.isEmpty(userPhotoUrl) && StringUtils.isUrl(userPhotoUrl)) {
            Logger.d(TAG, TAG + "-loginOthers-0-");
            downloadUserPhoto(userPhotoUrl);
        } else {
            Logger.d(TAG, TAG + "-loginOthers-1-");
            AccountService.getInstance().retryCount = 0;
            AccountService.getInstance().loginWithOthers(this.loginParams, this);
        }
    }


    @Override
    public void onStart() {
        loginView.showLoading();
    }

    @Override
    public void onFail(String data) {
        Logger.d(TAG, TAG + "-login-onFail-" + data);
        // An empty message is replaced by the localised login-failure string for both the shown
        // error and the reported event.
        loginView.showError(!StringUtils.isEmpty(data) ? data : activity.getString(R.string.login_fail_try_again));
        loginView.hideLoading();
        if (StringUtils.isEmpty(data)) {
            data = activity.getString(R.string.login_fail_try_again);
        }
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            // JSONObject.quote escapes the reason and wraps it in quotes, so a reason containing a
            // quote or newline still yields valid JSON.
            new StatPresenter().reportEvent("login_app", "{\"login_type\":\"手机号密码登录\"," +
                    "\"fail_reason\":" + JSONObject.quote(data) + "}");
        }
    }

    @Override
    public void onSuccess(String data) {

        // For a third-party login the account must be non-null and report isSuccess; for a
        // parameter login any non-null account is passed on with the third-party flag cleared.
        Account account = Account.objectFromData(data);
        if (thirdPartyLogin) {
            if (account != null && account.isSuccess()) {
                account.setIsThirdPartyLogin(true);
                loginView.loginComplete(account, thirdPartyLogin);
            } else {
                loginView.loginComplete(null, thirdPartyLogin);
            }
        } else {
            if (account != null) {
                account.setIsThirdPartyLogin(false);
                loginView.loginComplete(account, thirdPartyLogin);
            }
        }
        // Loading is hidden whichever branch ran.
        loginView.hideLoading();
    }
}
