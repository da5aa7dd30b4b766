/*
 * Entry screen requests: authorize with a code, then tear down.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface WXEntryPresenter {

    void authorize(String code);

    void onDestory();

}
