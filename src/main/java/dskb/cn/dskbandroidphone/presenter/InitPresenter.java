/*
 * Startup screen requests: fetch the splash post, then tear down.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface InitPresenter {

    void getSplash();

    void onDestroy();

}
