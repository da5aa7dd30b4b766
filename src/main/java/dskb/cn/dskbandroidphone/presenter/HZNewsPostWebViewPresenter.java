/*
 * Likes a post from the web view screen, plus teardown.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface HZNewsPostWebViewPresenter {

    void like(int postId);

    void onDestory();

}
