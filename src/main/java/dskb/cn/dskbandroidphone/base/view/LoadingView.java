/*
 * Callbacks a screen implements to show loading, network-failure and error states.
 */
package dskb.cn.dskbandroidphone.base.view;

/**
 * 说明：加载界面
 */
public interface LoadingView {
    void showLoading();
    void hideLoading();
    void showNetError();
    void showError(String msg);
}
