package dskb.cn.dskbandroidphone.model;

import com.google.gson.e;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;
import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;
import dskb.cn.dskbandroidphone.model.entity.ProfileEntity;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.model.entity.UserAuthenticatedResult;

import java.io.IOException;

import okhttp3.ad;

import retrofit2.l;

import rx.a.b.a_2;
import rx.e_2;
import rx.k;

/**
 * Runs the account requests and turns each reply into listener calls. Each request keeps its own
 * subscription handle, so unsubscribe can drop all of them.
 */
public class AuthImpl extends BaseImpl implements Auth {

    private k signInSubscription;
    private k signUpSubscription;
    private k signOutSubscription;
    private k isAuthenedSubscription;
    private k profileSubscription;
    private AuthOnListener authOnListener;

    public AuthImpl(AuthOnListener onLoginListener) {
        this.authOnListener = onLoginListener;
    }

    /**
     * The listener is told of success only when the reply's authenticated flag is true. It then
     * gets the X-CSRF-Token and Set-Cookie values from that reply. If the flag is false, no
     * listener method is called.
     */
    @Override
    public void authenticated() {
        isAuthenedSubscription = ApiManager.getUserAuthenticatedRx()
                .b(rx.f.a_2.b())
                .a(a_2.a())
                .a(new e_2<l<UserAuthenticatedResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        authOnListener.onAuthenedFailure(e);
                    }

                    @Override
                    public void onNext(l<UserAuthenticatedResult> res) {
                        UserAuthenticatedResult result = res.f();
                        if(res.e()) {
                            if (result.getAuthenticated()) {
                                String xCsrfToken = res.d().a("X-CSRF-Token");
                                String cookie = res.d().a("Set-Cookie");
                                authOnListener.onAuthenedSuccess(xCsrfToken, cookie);
                            }
                        }else {
                            e gson = new e();
                            ErrorEntity errorEntity = null;
                            try {
                                // Unlike the other calls, this one wraps the raw body text as the
                                // message of a new entity with code 10099 instead of parsing the
                                // body as an entity.
                                errorEntity = new ErrorEntity(10099, res.g().d());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            authOnListener.onSignInFailure(new Throwable(gson.a(errorEntity)));
                        }
                    }
                });
    }

    /**
     * On a successful reply, the X-CSRF-Token and Set-Cookie values are written onto the user
     * before the listener sees it, so the listener gets a user that already carries both.
     */
    @Override
    public void signin(final String email, String password) {
        signInSubscription = ApiManager.signinUserRx(email, password)
                .b(rx.f.a_2.b())
                .a(a_2.a())
                .a(new e_2<l<User>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        authOnListener.onSignInFailure(e);
                    }

                    @Override
                    public void onNext(l<User> userResponse) {
                        if(userResponse.e()) {
                            User user = userResponse.f();
                            user.setX_csrf_token(userResponse.a().a().c().a("X-CSRF-Token"));
                            user.setCookie(userResponse.d().a("Set-Cookie"));
                            authOnListener.onSignInSuccess(user);
                        }else {
                            e gson = new e();
                            ErrorEntity errorEntity = null;
                            try {
                                errorEntity = new e().a(userResponse.g().d(), ErrorEntity.class);
                                errorEntity.setCode(10099);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            authOnListener.onSignInFailure(new Throwable(gson.a(errorEntity)));
                        }
                    }
                });
    }

    /**
     * Handles replies the same way as signin, but results go to the sign-up callbacks.
     */
    @Override
    public void signup(final String email, String password) {
        signUpSubscription = ApiManager.signUpAndInUser(email, password)
                .b(rx.f.a_2.b())
                .a(a_2.a())
                .a(new e_2<l<User>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        authOnListener.onSignUpFailure(e);
                    }
                    @Override
                    public void onNext(l<User> userResponse) {
                        if(userResponse.e()) {
                            User user = userResponse.f();
                            user.setX_csrf_token(userResponse.a().a().c().a("X-CSRF-Token"));
                            user.setCookie(userResponse.d().a("Set-Cookie"));
                            authOnListener.onSignUpSuccess(user);
                        }else {
                            e gson = new e();
                            ErrorEntity errorEntity = null;
                            try {
                                errorEntity = new e().a(userResponse.g().d(), ErrorEntity.class);
                                errorEntity.setCode(10099);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            authOnListener.onSignUpFailure(new Throwable(gson.a(errorEntity)));
                        }
                    }
                });
    }

    /**
     * Any emitted body counts as success; its content is never read.
     */
    @Override
    public void signout() {
        signOutSubscription = ApiManager.signoutUserRx()
                .b(rx.f.a_2.b())
                .a(a_2.a())
                .a(new e_2<ad>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        authOnListener.onSignOutFailure(e);
                    }
                    @Override
                    public void onNext(ad body) {
                        authOnListener.onSignOutSuccess();
                    }
                });
    }

    /**
     * Nickname and avatar come from user.wechat_profile in the body, with the avatar taken from
     * headimgurl. When that object is null, the listener receives a null entity.
     */
    @Override
    public void getProfile(String socialId) {
        profileSubscription = ApiManager.getUserProfile(socialId)
                .b(rx.f.a_2.b())
                .a(a_2.a())
                .a(new e_2<l<ad>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        authOnListener.onLoadProfileFailure(e);
                    }
                    @Override
                    public void onNext(l<ad> userResponse) {
                        if(userResponse.e()) {
                            ProfileEntity profileEntity = null;
                            try {
                                // Walks the path user, then wechat_profile inside it. Each step
                                // must be an object for the walk to continue.
                                com.google.gson.k wechatProfile = new com.google.gson.l().a(userResponse.f().d())
                                        .k()
                                        .a("user")
                                        .k()
                                        .a("wechat_profile")
                                        .k();
                                if(wechatProfile != null) {
                                    String nickname = wechatProfile.a("nickname").b();
                                    String avatarurl = wechatProfile.a("headimgurl").b();
                                    profileEntity = ProfileEntity.builder().nickname(nickname).avatarurl(avatarurl).build();
                                }
                            }catch (Exception e) {
                                authOnListener.onLoadProfileFailure(new Throwable(e));
                            }
                            authOnListener.onLoadProfileSuccess(profileEntity);
                        }else {
                            e gson = new e();
                            ErrorEntity errorEntity = null;
                            try {
                                errorEntity = new e().a(userResponse.g().d(), ErrorEntity.class);
                                errorEntity.setCode(10099);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            authOnListener.onLoadProfileFailure(new Throwable(gson.a(errorEntity)));
                        }
                    }
                });
    }

    /**
     * Covers all five requests. Handles for calls never made are still null when they are passed.
     */
    @Override
    public void unsubscribe() {
        doUnsubscribe(signInSubscription);
        doUnsubscribe(signUpSubscription);
        doUnsubscribe(signOutSubscription);
        doUnsubscribe(isAuthenedSubscription);
        doUnsubscribe(profileSubscription);
    }

    /**
     * Results of the account requests, with one success and failure pair per operation.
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
