/*
 * Connects a sign-in or sign-up view to the authentication model. Requests from the view go
 * straight to the Auth model, which is built with this presenter as its listener. Of the listener
 * methods, only the sign-in and sign-up outcomes are passed on to the view. onDestroy unsubscribes
 * the model first and then drops the view reference, so the callbacks that use the view are
 * expected to run only before that call.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.Auth;
import dskb.cn.dskbandroidphone.model.AuthImpl;
import dskb.cn.dskbandroidphone.model.entity.ProfileEntity;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.view.BaseSignView;

public class AuthPresenterImpl implements AuthImpl.AuthOnListener, AuthPresenter {

    /**
     * Set in the constructor and cleared to null by onDestroy.
     */
    BaseSignView signView;
    Auth auth;

    /**
     * Creates its own AuthImpl with this presenter as the listener, so each presenter owns exactly
     * one model.
     */
    public AuthPresenterImpl(BaseSignView signView) {
        this.signView = signView;
        this.auth = new AuthImpl(this);
    }

    @Override
    public void signin(String username, String password) {
        auth.signin(username, password);
    }

    @Override
    public void signup(String username, String password) {
        auth.signup(username, password);
    }

    @Override
    public void signout() {

    }

    @Override
    public void onDestroy() {
        auth.unsubscribe();
        this.signView = null;
    }

    @Override
    public void onAuthenedSuccess(String username, String password) {

    }

    @Override
    public void onAuthenedFailure(Throwable throwable) {

    }

    @Override
    public void onSignInSuccess(User user) {
        signView.onSignInSuccess(user);
    }

    @Override
    public void onSignInFailure(Throwable throwable) {
        signView.onSignInFailure(throwable);
    }

    @Override
    public void onSignUpSuccess(User user) {
        signView.onSignUpSuccess(user);
    }

    @Override
    public void onSignUpFailure(Throwable throwable) {
        signView.onSignUpFailure(throwable);
    }

    @Override
    public void onSignOutSuccess() {

    }

    @Override
    public void onSignOutFailure(Throwable throwable) {

    }

    @Override
    public void onLoadProfileSuccess(ProfileEntity profileEntity) {

    }

    @Override
    public void onLoadProfileFailure(Throwable throwable) {

    }

}
