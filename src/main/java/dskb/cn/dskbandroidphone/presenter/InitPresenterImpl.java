/*
 * Fetches the splash post at app start through a SplashImpl that reports back to this presenter,
 * and passes the post entity or the error to the init view.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.Splash;
import dskb.cn.dskbandroidphone.model.SplashImpl;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.view.InitView;

public class InitPresenterImpl implements SplashImpl.SplashLoaderOnListener, InitPresenter {

    private InitView initView;
    private Splash splash;

    public InitPresenterImpl(InitView initView) {
        this.initView = initView;
        splash = new SplashImpl(this);
    }

    @Override
    public void getSplash() {
        splash.getImage();
    }

    @Override
    public void onDestroy() {
        splash.unsubscribe();
        this.initView= null;
    }

    @Override
    public void onLoadSuccess(PostEntity splashEntity) {
        initView.onLoadSplashPostSucess(splashEntity);
    }

    @Override
    public void onLoadFailure(Throwable throwable) {
        initView.onLoadSplashPostFailure(throwable);
    }

}
