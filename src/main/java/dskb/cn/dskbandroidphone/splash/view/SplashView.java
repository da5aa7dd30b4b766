/*
 * Splash screen callbacks: loading and error states, configuration delivery, and closing the app.
 */
package dskb.cn.dskbandroidphone.splash.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;

public interface SplashView extends LoadingView {
    void loadSplashData(ConfigResponse response);

    void showCloseApp();
}
