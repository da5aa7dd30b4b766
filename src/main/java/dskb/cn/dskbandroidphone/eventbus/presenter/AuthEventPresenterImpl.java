package dskb.cn.dskbandroidphone.eventbus.presenter;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.eventbus.event.AuthSignInFailureEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignInSuccessEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignUpFailureEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignUpSuccessEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthWeChatFailureEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthWeChatLoadProfileSuccessEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthWeChatSuccessEvent;
import dskb.cn.dskbandroidphone.model.entity.User;

import org.greenrobot.eventbus.EventBus;

/**
 * Every method wraps its argument in the matching event and passes it to EventBus post. Nothing is
 * checked or copied first, so a null user or profile reaches receivers as is. A null throwable
 * fails only when a receiver calls getError, since that calls getMessage on it.
 */
public class AuthEventPresenterImpl implements AuthEventPresenter {

    @Override
    public void signInSuccessEvent(User user) {
        AuthSignInSuccessEvent event = new AuthSignInSuccessEvent(user);
        EventBus.getDefault().post(event);
    }

    @Override
    public void signInFailureEvent(Throwable throwable) {
        // The failure event stores the raw throwable. Parsing its message is deferred to getError,
        // on the receiving side.
        AuthSignInFailureEvent event = new AuthSignInFailureEvent(throwable);
        EventBus.getDefault().post(event);
    }

    @Override
    public void signUpSuccessEvent (User user) {
        AuthSignUpSuccessEvent event = new AuthSignUpSuccessEvent(user);
        EventBus.getDefault().post(event);
    }

    @Override
    public void signUpFailureEvent (Throwable throwable) {
        AuthSignUpFailureEvent event = new AuthSignUpFailureEvent(throwable);
        EventBus.getDefault().post(event);
    }

    @Override
    public void authWeChatSuccessEvent (User user) {
        AuthWeChatSuccessEvent event = new AuthWeChatSuccessEvent(user);
        EventBus.getDefault().post(event);
    }

    @Override
    public void authWeChatFailureEvent (Throwable throwable) {
        AuthWeChatFailureEvent event = new AuthWeChatFailureEvent(throwable);
        EventBus.getDefault().post(event);
    }

    @Override
    public void authWeChatLoadProfileSuccessEvent(Gson profile) {
        AuthWeChatLoadProfileSuccessEvent event = new AuthWeChatLoadProfileSuccessEvent(profile);
        EventBus.getDefault().post(event);
    }
}
