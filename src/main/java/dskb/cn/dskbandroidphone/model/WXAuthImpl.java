/*
 * Exchanges a WeChat authorization code for a user account on a background thread and reports the
 * outcome to a listener on the main thread. A successful response yields a User that carries
 * values from the session headers. A failed HTTP status becomes a Throwable whose message is the
 * server's error JSON with a fixed code. Transport errors go straight to onAuthorizeFailure, and
 * the stored subscription lets unsubscribe cancel the request.
 */
package dskb.cn.dskbandroidphone.model;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;
import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;
import dskb.cn.dskbandroidphone.model.entity.User;

import java.io.IOException;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class WXAuthImpl extends BaseImpl implements WXAuth {
    private Subscription wxAuthenedSubscription;
    private WXAuthOnListener wxAuthOnListener;

    public WXAuthImpl(WXAuthOnListener wxAuthOnListener) {
        this.wxAuthOnListener = wxAuthOnListener;
    }

    @Override
    public void authorize(String code) {
        wxAuthenedSubscription = ApiManager.authWeChat(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        wxAuthOnListener.onAuthorizeFailure(e);
                    }

                    @Override
                    public void onNext(Response<User> response) {
                        // When response.isSuccessful() is true, the body becomes the user, and two
                        // header values are copied onto it before success is reported.
                        if (response.isSuccessful()) {
                            User user = response.body();
                            // The token is read through response.raw().request().headers(), while
                            // the cookie comes from response.headers().
                            user.setX_csrf_token(response.raw().request().headers().get("X-CSRF-Token"));
                            user.setCookie(response.headers().get("Set-Cookie"));
                            wxAuthOnListener.onAuthorizeSuccess(user);
                        } else {
                            Gson gson = new Gson();
                            ErrorEntity error = null;
                            try {
                                error = gson.fromJson(response.errorBody().string(), ErrorEntity.class);
                                // A parsed error always carries 10099 in place of whatever code
                                // the server sent.
                                error.setCode(10099);
                            } catch (IOException e1) {
                                // If reading the body fails, error stays null and the message
                                // built below becomes Gson's JSON for null, the text null.
                                e1.printStackTrace();
                            }

                            // The listener receives the error as JSON text in the Throwable
                            // message and has to parse it back to read its fields.
                            wxAuthOnListener.onAuthorizeFailure(new Throwable(gson.toJson(error)));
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
