/*
 * Holds the account fields from sign-in plus the token, cookie and profile that are set later. id,
 * uid, email and name have getters only, while the token and cookie have setters only.
 */
package dskb.cn.dskbandroidphone.model.entity;

/**
 * The signed-in account as the server's sign-in reply gives it. The CSRF token and the session
 * cookie are copied onto it from the reply headers, and the profile is loaded afterwards.
 */
public class User {
    private int id;
    private String uid;
    private String email;
    private String name;
    private String x_csrf_token;
    private String cookie;
    /**
     * null until setProfile is called.
     */
    private ProfileEntity profile;

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public void setX_csrf_token(String x_csrf_token) {
        this.x_csrf_token = x_csrf_token;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public ProfileEntity getProfile() {
        return profile;
    }

    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }
}
