/*
 * Declares one call, requestData, that starts the splash screen's load.
 */
package dskb.cn.dskbandroidphone.welcome.presenter;

/**
 * Loads what the splash screen shows: the app config with its ads.
 */
public interface SplashPresenter {

    void requestData();
}
