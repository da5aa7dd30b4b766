/*
 * Posts two signed form requests to the app server, one to set up a token and one to log in, and
 * hands each reply text to a page listener. Each public method builds its parameter map and signs
 * it with CryptoUtil.sign. The signed text is the post_sid string resource followed by the user id
 * (for login only) and the device id. The request goes to a URL built from ServerConfig's base
 * URL. init does nothing, so callers invoke initToken or login directly; the two methods share no
 * state.
 */
package dskb.cn.dskbandroidphone.crypto;

import android.content.Context;

import com.youzan.androidsdk.event.AbsAuthEvent;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.callback.PageNavigationListener;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import com.founder.common.util.Logger;

import java.util.HashMap;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class YouzanLoginPresenter implements BasePresenter {

    private Context context;
    private AbsAuthEvent authEvent;
    private PageNavigationListener view;

    public YouzanLoginPresenter(Context context, AbsAuthEvent authEvent, PageNavigationListener view) {
        this.context = context;
        this.authEvent = authEvent;
        this.view = view;
    }

    @Override
    public void init() {

    }

    /**
     * Both endpoints are built from the current base URL on each call, each ending in "?". The
     * parameters go to postForm as a map rather than being appended here.
     */
    private String loginUrl() {

        return ServerConfig.getInstance().getBaseUrl() + "/api/youzanLogin?";
    }

    private String initTokenUrl(){
        return ServerConfig.getInstance().getBaseUrl() + "/api/youzanInitToken?";
    }


    private HashMap buildLoginParams(String sid, String uid, String deviceId) {
        try {
            // The signature covers the post_sid resource, uid and deviceId concatenated in that
            // order, not the sid argument, which is sent unsigned. For uid "42" and deviceId
            // "abc", the signed text is the post_sid value followed by "42abc". Any exception
            // yields null, which is passed to postForm as is.
            String key = CryptoUtil.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+uid+deviceId);
            HashMap<String, String> loginHashMap = new HashMap<>();
            loginHashMap.put("sid", sid);
            loginHashMap.put("uid", uid);
            loginHashMap.put("deviceid",deviceId);
            loginHashMap.put("sign", key);
            Logger.d("====loginHashMap====", "loginHashMap-hashMap:" + loginHashMap);
            return loginHashMap;
        } catch (Exception e) {
            return null;
        }
    }

    private HashMap buildInitTokenParams(String sid, String deviceID) {
        try {
            // Same scheme without the user id. The map key is spelled deviceID here, but deviceid
            // in the login map.
            String key = CryptoUtil.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+deviceID);
            HashMap<String, String> initTokenHashMap = new HashMap<>();
            initTokenHashMap.put("sid", sid);
            initTokenHashMap.put("deviceID", deviceID);
            initTokenHashMap.put("sign", key);
            Logger.d("====initTokenHashMap====", "initTokenHashMap-hashMap:" + initTokenHashMap);
            return initTokenHashMap;
        } catch (Exception e) {
            return null;
        }
    }

    public void initToken(String sid, String deviceID) {
        RequestManager.getInstance().postForm(initTokenUrl(), buildInitTokenParams(sid, deviceID), new RequestCallback<String>() {

            @Override
            public void onFail(String s) {
                Logger.e("===onFail===", s + "");

                // Failures and non-empty replies both go to onPageSelected, so the listener
                // receives either the error text or the server reply through one method; an empty
                // reply is not forwarded.
                view.onPageSelected(s);
            }

            @Override
            public void onSuccess(String result) {

                if (!StringUtils.isEmpty(result)) {
                    Logger.e("===onSuccess===", result + "");
                    view.onPageSelected(result);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }


    public void login(String sid, String uid, String deviceId) {

        // Same flow as initToken, but it reports through onPageChanged, so the listener can tell
        // login results from token results.
        RequestManager.getInstance().postForm(loginUrl(), buildLoginParams(sid, uid, deviceId), new RequestCallback<String>() {

            @Override
            public void onFail(String s) {
                Logger.e("===onFail===", s + "");

                view.onPageChanged(s);
            }

            @Override
            public void onSuccess(String result) {

                if (!StringUtils.isEmpty(result)) {
                    Logger.e("===onSuccess===", result + "");
                    view.onPageChanged(result);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }


}
