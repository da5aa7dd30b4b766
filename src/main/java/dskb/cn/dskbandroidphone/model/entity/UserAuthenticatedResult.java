/*
 * Holds one flag. A new instance reports false until the field is filled.
 */
package dskb.cn.dskbandroidphone.model.entity;

/**
 * Body of GET /users/sign_in: whether the session is signed in.
 */
public class UserAuthenticatedResult {
    private boolean authenticated;

    public boolean getAuthenticated() {
        return authenticated;
    }
}
