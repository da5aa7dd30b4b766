/*
 * Operations a sign-in screen asks of its presenter, plus a teardown call.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface AuthPresenter {

    void signin(String username, String password);

    void signup(String username, String password);

    void signout();

    void onDestroy();
}
