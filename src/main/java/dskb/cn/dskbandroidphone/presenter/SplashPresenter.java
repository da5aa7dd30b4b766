/*
 * Splash screen countdown control: start with a duration, cancel, and tear down.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface SplashPresenter {

    void countDownStart(int time);

    void countDownCancel();

    void onDestroy();
}
