/*
 * Builds account endpoint URLs by appending fixed paths to the base URL from ServerConfig, which
 * is read on every call, so a changed base URL applies to the next URL built. A lazily created
 * singleton also holds the Retrofit ApiService used to request the user's comments.
 */
package dskb.cn.dskbandroidphone.account;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import com.founder.common.util.Logger;

import retrofit2.Call;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * 用户相关
 */

public class UserApi {
    private static final String TAG = "a";

    /**
     * volatile so the first unsynchronised null check sees a fully constructed instance.
     */
    private static volatile UserApi instance = null;

    /**
     * Created together with the instance; getMyComment replaces it with a fresh service on every
     * call.
     */
    private static ApiService service = null;

    private UserApi() {
    }

    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                    service = ServiceFactory.create(ApiService.class);
                }
            }
        }
        return instance;
    }

    /**
     * For example, userID "7" and page 2 give base + "/api/getMyComment?" + sid +
     * "&userID=7&rowNumber=2". The sid string resource is inserted raw right after the question
     * mark with no key of its own, and page is sent as rowNumber.
     */
    public String getMyCommentUrl(String userID, int page) {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getMyComment?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&userID=" + userID
                + "&rowNumber=" + page;
        Logger.d(TAG, TAG + "-loadingData-" + url);
        return url;
    }

    public Call getMyComment(String userID) {
        service = ServiceFactory.create(ApiService.class);
        // userID is handed to ApiService.get as its first argument, together with the WebView
        // headers.
        return service.get(userID, WebViewUtils.getHeaders());


    }


    /**
     * @return 忘记密码 URL
     */
    public String getForgetPasswordUrl() {
        // Each URL here ends in "?", so callers append their query parameters directly.
        return ServerConfig.getInstance().getBaseUrl() + "/api/forgetPasswordDy?";
    }


    /**
     * @return 第三方登录 URL
     */
    public String getLoginByOtherUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/loginByOtherDy?";
    }

    /**
     * @return 登录 URL
     */
    public String getLoginUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/loginDy?";
    }

    /**
     * @return 修改个人信息(包括密码) URL
     */
    public String getModifyUserInfoUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/modifyUserInfoDy?";
    }

    /**
     * @return 与邀请码相关（绑定邀请码） URL
     */
    public String getActivateInviteUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/activateInviteEx?";
    }

    /**
     * @return 注册 URL
     */
    public String getRegisterUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/registerDy?";
    }

    /**
     * @return 获得短信验证码 URL
     */
    public String getSmsVerifyCodeUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/getSMSVerifyCodeAfs?";
    }

}
