/*
 * Serves the preferences screen through an AuthImpl built around this presenter. signout and
 * getProfile pass straight to that model. Of the auth listener methods, only the sign-out and
 * profile outcomes are forwarded to the preferences view. onDestroy unsubscribes the model, then
 * clears the view reference.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.Auth;
import dskb.cn.dskbandroidphone.model.AuthImpl;
import dskb.cn.dskbandroidphone.model.entity.ProfileEntity;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.view.HZNewsPreferencesView;

public class HZNewsPreferencesPresenterImpl implements AuthImpl.AuthOnListener, HZNewsPreferencesPresenter {

    HZNewsPreferencesView preferencesView;
    Auth auth;

    public HZNewsPreferencesPresenterImpl(HZNewsPreferencesView preferencesView) {
        this.preferencesView = preferencesView;
        this.auth = new AuthImpl(this);
    }

    @Override
    public void signout() {
        auth.signout();
    }

    /**
     * The access token is handed to the model as given, and the profile or the error comes back
     * through onLoadProfileSuccess or onLoadProfileFailure.
     */
    @Override
    public void getProfile(String access_token) {
        auth.getProfile(access_token);
    }

    @Override
    public void onDestroy() {
        auth.unsubscribe();
        this.preferencesView = null;
    }

    @Override
    public void onAuthenedSuccess(String username, String password) {

    }

    @Override
    public void onAuthenedFailure(Throwable throwable) {

    }

    @Override
    public void onSignInSuccess(User user) {

    }

    @Override
    public void onSignInFailure(Throwable throwable) {

    }

    @Override
    public void onSignUpSuccess(User user) {

    }

    @Override
    public void onSignUpFailure(Throwable throwable) {

    }

    /**
     * Sign-out results go to the view, while the sign-in, sign-up and authentication callbacks
     * above leave it untouched.
     */
    @Override
    public void onSignOutSuccess() {
        preferencesView.onSignOutSuccess();
    }

    @Override
    public void onSignOutFailure(Throwable throwable) {
        preferencesView.onSignOutFailure(throwable);
    }

    @Override
    public void onLoadProfileSuccess(ProfileEntity profileEntity) {
        preferencesView.onLoadProfileSuccess(profileEntity);
    }

    @Override
    public void onLoadProfileFailure(Throwable throwable) {
        preferencesView.onLoadProfileFailure(throwable);
    }

}
