/*
 * Runs each authentication request from ApiManager on an io thread and delivers the outcome to one
 * AuthOnListener on the Android main thread. Each operation keeps its own Subscription field,
 * which is overwritten on every call, and unsubscribe passes the latest of each to doUnsubscribe
 * from BaseImpl. For the four calls that observe a Retrofit Response, a non-2xx status has its
 * error body put into an ErrorEntity with code 10099, and that entity is serialized to JSON by
 * Gson and used as the message of a new Throwable. Errors from the stream itself reach the failure
 * callback unchanged.
 */
package dskb.cn.dskbandroidphone.model;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;
import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;
import dskb.cn.dskbandroidphone.model.entity.ProfileEntity;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.model.entity.UserAuthenticatedResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class AuthImpl extends BaseImpl implements Auth {

    private Subscription signInSubscription;
    private Subscription signUpSubscription;
    private Subscription signOutSubscription;
    private Subscription isAuthenedSubscription;
    private Subscription profileSubscription;
    /**
     * Receives every result; it is set once in the constructor, and observeOn makes all its
     * callbacks run on the main thread.
     */
    private AuthOnListener authOnListener;

    public AuthImpl(AuthOnListener onLoginListener) {
        this.authOnListener = onLoginListener;
    }

    @Override
    public void authenticated() {
        isAuthenedSubscription = ApiManager.getUserAuthenticatedRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserAuthenticatedResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        authOnListener.onAuthenedFailure(e);
                    }

                    @Override
                    public void onNext(Response<UserAuthenticatedResult> res) {
                        // body() is read before the status check; for a non-2xx response it is
                        // null, and only errorBody is used below.
                        UserAuthenticatedResult result = res.body();
                        if(res.isSuccessful()) {
                            // A successful response whose body reports not authenticated triggers
                            // neither callback, so the listener hears nothing in that case.
                            if (result.getAuthenticated()) {
                                // Both the CSRF token and the cookie come from this response's
                                // headers; headers().get yields one value, so only one Set-Cookie
                                // line is passed on.
                                String xCsrfToken = res.headers().get("X-CSRF-Token");
                                String cookie = res.headers().get("Set-Cookie");
                                authOnListener.onAuthenedSuccess(xCsrfToken, cookie);
                            }
                        }else {
                            Gson gson = new Gson();
                            ErrorEntity errorEntity = null;
                            try {
                                // Unlike the other calls, this one passes the raw error body text
                                // straight to the ErrorEntity constructor together with 10099,
                                // instead of parsing it as JSON.
                                errorEntity = new ErrorEntity(10099, res.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // If reading the error body throws, errorEntity stays null, and Gson
                            // serializes it as the text null, which still goes to the listener.
                            authOnListener.onAuthenedFailure(new Throwable(gson.toJson(errorEntity)));
                        }
                    }
                });
    }

    @Override
    public void signin(final String email, String password) {
        signInSubscription = ApiManager.signinUserRx(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        authOnListener.onSignInFailure(e);
                    }

                    @Override
                    public void onNext(Response<User> userResponse) {
                        if(userResponse.isSuccessful()) {
                            User user = userResponse.body();
                            // The CSRF token is read from the headers of the request that was sent
                            // (raw().request()), not from the response, while the cookie on the
                            // next line comes from the response's Set-Cookie.
                            user.setX_csrf_token(userResponse.raw().request().headers().get("X-CSRF-Token"));
                            user.setCookie(userResponse.headers().get("Set-Cookie"));
                            authOnListener.onSignInSuccess(user);
                        }else {
                            Gson gson = new Gson();
                            ErrorEntity errorEntity = null;
                            try {
                                // The error body is parsed as JSON into ErrorEntity, and its code
                                // is then overwritten with 10099 whatever the server sent.
                                errorEntity = new Gson().fromJson(userResponse.errorBody().string(), ErrorEntity.class);
                                errorEntity.setCode(10099);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A fresh Gson re-serializes the entity, so the Throwable message is
                            // the entity's JSON form.
                            authOnListener.onSignInFailure(new Throwable(gson.toJson(errorEntity)));
                        }
                    }
                });
    }

    @Override
    public void signup(final String email, String password) {
        // Calls ApiManager.signUpAndInUser; the response is then handled the same way as in
        // sign-in, but through the sign-up callbacks.
        signUpSubscription = ApiManager.signUpAndInUser(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        authOnListener.onSignUpFailure(e);
                    }
                    @Override
                    public void onNext(Response<User> userResponse) {
                        if(userResponse.isSuccessful()) {
                            User user = userResponse.body();
                            user.setX_csrf_token(userResponse.raw().request().headers().get("X-CSRF-Token"));
                            user.setCookie(userResponse.headers().get("Set-Cookie"));
                            authOnListener.onSignUpSuccess(user);
                        }else {
                            Gson gson = new Gson();
                            ErrorEntity errorEntity = null;
                            try {
                                errorEntity = new Gson().fromJson(userResponse.errorBody().string(), ErrorEntity.class);
                                errorEntity.setCode(10099);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            authOnListener.onSignUpFailure(new Throwable(gson.toJson(errorEntity)));
                        }
                    }
                });
    }

    @Override
    public void signout() {
        // Any emitted body counts as success and its content is not inspected; failures arrive
        // only through onError.
        signOutSubscription = ApiManager.signoutUserRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        authOnListener.onSignOutFailure(e);
                    }
                    @Override
                    public void onNext(ResponseBody body) {
                        authOnListener.onSignOutSuccess();
                    }
                });
    }

    /**
     * Nickname and avatar come from user.wechat_profile in the body, with the avatar taken from
     * headimgurl. When that object is missing or null, the listener receives a null entity; a body
     * that can't be read gets the failure alone.
     */
    @Override
    public void getProfile(String socialId) {
        profileSubscription = ApiManager.getUserProfile(socialId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        authOnListener.onLoadProfileFailure(e);
                    }
                    @Override
                    public void onNext(Response<ResponseBody> userResponse) {
                        if(userResponse.isSuccessful()) {
                            ProfileEntity profileEntity = null;
                            try {
                                // Walks the path user, then wechat_profile inside it. user must
                                // be an object; a missing or null wechat_profile gives no entity.
                                com.google.gson.JsonElement wechatProfile = new com.google.gson.JsonParser().parse(userResponse.body().string())
                                        .getAsJsonObject()
                                        .get("user")
                                        .getAsJsonObject()
                                        .get("wechat_profile");
                                // isJsonObject also rejects a wechat_profile that is a string,
                                // number or array, which likewise leaves profileEntity null.
                                if(wechatProfile != null && wechatProfile.isJsonObject()) {
                                    // A missing nickname or headimgurl, or a JSON null in either
                                    // one, throws here and is reported through the catch below.
                                    String nickname = wechatProfile.getAsJsonObject().get("nickname").getAsString();
                                    String avatarurl = wechatProfile.getAsJsonObject().get("headimgurl").getAsString();
                                    profileEntity = ProfileEntity.builder().nickname(nickname).avatarurl(avatarurl).build();
                                }
                            }catch (Exception e) {
                                // The broad catch also covers a body that is not a JSON object and
                                // a user field that is missing or not an object; each of these
                                // gives only this failure call.
                                authOnListener.onLoadProfileFailure(new Throwable(e));
                                return;
                            }
                            // Reached on success with either a built entity or null, so the
                            // listener's success callback must accept null.
                            authOnListener.onLoadProfileSuccess(profileEntity);
                        }else {
                            Gson gson = new Gson();
                            ErrorEntity errorEntity = null;
                            try {
                                errorEntity = new Gson().fromJson(userResponse.errorBody().string(), ErrorEntity.class);
                                errorEntity.setCode(10099);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            authOnListener.onLoadProfileFailure(new Throwable(gson.toJson(errorEntity)));
                        }
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Each of the five operations is cancelled in turn; a field for an operation that never
        // started is still null when passed to doUnsubscribe.
        doUnsubscribe(signInSubscription);
        doUnsubscribe(signUpSubscription);
        doUnsubscribe(signOutSubscription);
        doUnsubscribe(isAuthenedSubscription);
        doUnsubscribe(profileSubscription);
    }

    /**
     * Callbacks come in success and failure pairs, one pair per operation, and all of them are
     * invoked on the main thread.
     */
    public interface AuthOnListener {
        void onAuthenedSuccess(String xCsrfToken, String cookie);
        void onAuthenedFailure(Throwable throwable);
        void onSignInSuccess(User user);
        void onSignInFailure(Throwable throwable);
        void onSignUpSuccess(User user);
        void onSignUpFailure(Throwable throwable);
        void onSignOutSuccess();
        void onSignOutFailure(Throwable throwable);
        void onLoadProfileSuccess(ProfileEntity profileEntity);
        void onLoadProfileFailure(Throwable throwable);
    }
}
