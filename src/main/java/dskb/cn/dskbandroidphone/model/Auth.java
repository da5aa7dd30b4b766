/*
 * Contract for authentication calls: status check, sign-in, sign-up, sign-out, profile lookup and
 * cancelling them.
 */
package dskb.cn.dskbandroidphone.model;

public interface Auth {

    void authenticated();
    void signin(String email, String password);
    void signup(String email, String password);
    void signout();
    void getProfile(String id);

    void unsubscribe();

}
