/*
 * Declares the sign-in, sign-up and WeChat outcomes a caller can report. AuthEventPresenterImpl
 * turns each call into an EventBus event of the matching type.
 */
package dskb.cn.dskbandroidphone.eventbus.presenter;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.model.entity.User;

public interface AuthEventPresenter {

    void signInSuccessEvent (User user);

    void signInFailureEvent (Throwable throwable);

    void signUpSuccessEvent (User user);

    void signUpFailureEvent (Throwable throwable);

    void authWeChatSuccessEvent (User user);

    void authWeChatFailureEvent (Throwable throwable);

    /**
     * The profile is a Gson instance and is passed on as given.
     */
    void authWeChatLoadProfileSuccessEvent (Gson profile);
}
