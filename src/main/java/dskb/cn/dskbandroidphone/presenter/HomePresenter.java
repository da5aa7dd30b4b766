/*
 * Home screen requests: headlines by page, the epaper, sign-out and the authentication check.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface HomePresenter {

    void loadHeadlines(int page);

    void loadEpaper();

    void signout();

    void authenticated();

    void onDestroy();

}
