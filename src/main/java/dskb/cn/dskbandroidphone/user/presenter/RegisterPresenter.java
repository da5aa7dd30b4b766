/*
 * Connects the register screen's RegisterView to AccountService and to the invite-code endpoint.
 * Each public method starts one request and hands its outcome, a success flag and a text, to a
 * single view callback. The four AccountService calls first set the singleton's shared retryCount
 * to 0. The invite code goes straight through RequestManager as a form post.
 */
package dskb.cn.dskbandroidphone.user.presenter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.account.AccountService;
import dskb.cn.dskbandroidphone.account.UserApi;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.user.view.RegisterView;

import java.util.HashMap;

/**
 * The register screen's calls: the SMS and voice codes, registering, a new password and the
 * inviter's code. Each result goes to the matching RegisterView callback.
 */
public class RegisterPresenter {

    private final RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    public void requestSmsCode(HashMap<String, String> params) {
        // The counter sits on the AccountService singleton and is shared by its requests, so it is
        // reset before each call.
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().sendVerifyCode(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(boolean success, String result) {
                // The service's own success flag is not used: onSuccess always reports true and
                // onFail always reports false.
                view.loadvalidateCode(true, result);
            }

            @Override
            public void onFail(boolean success, String msg) {
                view.loadvalidateCode(false, msg);
            }
        });
    }

    public void requestVoiceCode(HashMap<String, String> params) {
        AccountService.getInstance().retryCount = 0;
        // Same flow as the SMS code, but through resendVerifyCode and reported through
        // loadVoiceCode.
        AccountService.getInstance().resendVerifyCode(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(boolean success, String result) {
                view.loadVoiceCode(true, result);
            }

            @Override
            public void onFail(boolean success, String msg) {
                view.loadVoiceCode(false, msg);
            }
        });
    }

    public void register(HashMap<String, String> params) {
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().register(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(boolean success, String userInfo) {
                // A reply that does not parse into an Account counts as a failure and becomes the
                // message itself; a parsed Account comes with an empty message.
                Account account = Account.objectFromData(userInfo);
                view.registComplete(account != null, account, account != null ? "" : userInfo);
            }

            @Override
            public void onFail(boolean success, String msg) {
                view.registComplete(false, null, msg);
            }
        });
    }

    public void modifyPassword(HashMap<String, String> params) {
        AccountService.getInstance().retryCount = 0;
        // The forgot-password request is what sets the new password.
        AccountService.getInstance().forgetPassword(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(boolean success, String result) {
                view.forgetPwd(true, result);
            }

            @Override
            public void onFail(boolean success, String msg) {
                view.forgetPwd(false, msg);
            }
        });
    }

    /** Activates the inviter's code for the new user uid. */
    public void submitInviteCode(String uid, String inviteCode) {
        HashMap<String, String> params = new HashMap<>();
        // sid comes from the post_sid string resource.
        params.put("sid", ReaderApplication.getInstace().getString(R.string.post_sid));
        params.put("uid", uid);
        params.put("inviteCode", inviteCode);
        RequestManager.getInstance().postForm(UserApi.getInstance().getActivateInviteUrl(), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.registInvitedCode(true, result);
            }

            @Override
            public void onFail(String error) {
                // The error text is dropped; the view learns only that activation failed.
                view.registInvitedCode(false, "");
            }
        });
    }
}
