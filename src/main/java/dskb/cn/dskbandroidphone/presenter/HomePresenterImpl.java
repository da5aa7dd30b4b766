/*
 * Drives the home screen from three models, each constructed with this presenter as its listener:
 * HeadlineListImpl for paged headlines, EpaperImpl for the epaper post and AuthImpl for sign-out
 * and the authentication check. Requests from the view go to the matching model. Each listener
 * method sends its result to the matching HomeView method. onDestroy unsubscribes all three models
 * before clearing the view.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.Auth;
import dskb.cn.dskbandroidphone.model.AuthImpl;
import dskb.cn.dskbandroidphone.model.Epaper;
import dskb.cn.dskbandroidphone.model.EpaperImpl;
import dskb.cn.dskbandroidphone.model.HeadlineList;
import dskb.cn.dskbandroidphone.model.HeadlineListImpl;
import dskb.cn.dskbandroidphone.model.entity.HeadlineListEntity;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.model.entity.ProfileEntity;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.view.HomeView;

public class HomePresenterImpl implements AuthImpl.AuthOnListener, EpaperImpl.EpaperLoaderOnListener, HeadlineListImpl.HeadlineListLoaderOnListener, HomePresenter {

    Auth auth;
    HeadlineList headlines;
    Epaper epaper;
    HomeView homeView;

    /**
     * All three models receive the same listener, so this one object gets every callback from
     * headlines, epaper and auth.
     */
    public HomePresenterImpl(HomeView homeView) {
        this.homeView = homeView;
        this.headlines = new HeadlineListImpl(this);
        this.epaper = new EpaperImpl(this);
        this.auth = new AuthImpl(this);
    }

    @Override
    public void loadHeadlines(int page) {
        headlines.loadHeadlines(page);
    }

    @Override
    public void loadEpaper() {
        epaper.loadEpaper();
    }

    @Override
    public void onDestroy() {
        headlines.unsubscribe();
        epaper.unsubscribe();
        auth.unsubscribe();
        this.homeView = null;
    }

    @Override
    public void signout() {
        auth.signout();
    }

    @Override
    public void authenticated() {
        // Asks the model about the current authentication. A success reaches the view as
        // onAuthenedSuccess, carrying the username and password the model supplies.
        auth.authenticated();
    }

    /**
     * onLoadSuccess and onLoadFailure belong to the epaper listener, which is why they route to
     * the epaper view methods.
     */
    @Override
    public void onLoadSuccess(PostEntity news) {
        homeView.onLoadEpaperSuccess(news);
    }

    @Override
    public void onLoadFailure(Throwable throwable) {
        homeView.onLoadEpaperFailure(throwable);
    }

    @Override
    public void onLoadHeadlineListSuccess(HeadlineListEntity headlineListEntity) {
        homeView.onLoadHeadlinesSuccess(headlineListEntity);
    }

    /**
     * The null check drops a headline failure that arrives after onDestroy has cleared the view.
     */
    @Override
    public void onLoadHeadlineListFailure(Throwable throwable) {
        if (homeView != null) {
            homeView.onLoadHeadlineFailure(throwable);
        }
    }

    @Override
    public void onAuthenedSuccess(String username, String password) {
        homeView.onAuthenedSuccess(username, password);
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

    @Override
    public void onSignOutSuccess() {
        homeView.onSignOutSuccess();
    }

    @Override
    public void onSignOutFailure(Throwable throwable) {
        homeView.onSignOutFailure(throwable);
    }

    @Override
    public void onLoadProfileSuccess(ProfileEntity profileEntity) {

    }

    @Override
    public void onLoadProfileFailure(Throwable throwable) {

    }

}
