package dskb.cn.dskbandroidphone.model;

import com.google.gson.e;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;
import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;
import dskb.cn.dskbandroidphone.model.entity.User;

import java.io.IOException;

import retrofit2.l;

import rx.a.b.a_2;
import rx.e_2;
import rx.k;

/**
 * Exchanges a code for a User and passes either the user or an error to the listener.
 */
public class WXAuthImpl extends BaseImpl implements WXAuth {
    private k wxAuthenedSubscription;
    private WXAuthOnListener wxAuthOnListener;

    public WXAuthImpl(WXAuthOnListener wxAuthOnListener) {
        this.wxAuthOnListener = wxAuthOnListener;
    }

    @Override
    public void authorize(String code) {
        wxAuthenedSubscription = ApiManager.authWeChat(code)
                .b(rx.f.a_2.b())
                .a(a_2.a())
                .a(new e_2<l<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        wxAuthOnListener.onAuthorizeFailure(e);
                    }

                    @Override
                    public void onNext(l<User> response) {
                        // When response.e() is true, the body becomes the user, and two header
                        // values are copied onto it before success is reported.
                        if (response.e()) {
                            User user = response.f();
                            // The token is read through response.a().a().c(), while the cookie
                            // comes from response.d().
                            user.setX_csrf_token(response.a().a().c().a("X-CSRF-Token"));
                            user.setCookie(response.d().a("Set-Cookie"));
                            wxAuthOnListener.onAuthorizeSuccess(user);
                        } else {
                            e gson = new e();
                            ErrorEntity error = null;
                            try {
                                // Otherwise the error body is parsed into ErrorEntity and stamped
                                // with the fixed code 10099.
                                error = gson.a(response.g().d(), ErrorEntity.class);
                                error.setCode(10099);
                            } catch (IOException e1) {
                                // On IOException, error stays null and is still serialized into
                                // the failure message.
                                e1.printStackTrace();
                            }

                            // The error reaches the listener only as the message text of a plain
                            // Throwable.
                            wxAuthOnListener.onAuthorizeFailure(new Throwable(gson.a(error)));
                        }
                    }
                });
    }

    @Override
    public void unsubscribe() {
        doUnsubscribe(wxAuthenedSubscription);
    }

    public interface WXAuthOnListener {
        void onAuthorizeSuccess(User user);

        void onAuthorizeFailure(Throwable e);
    }
}
