// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, not served): Oauth2AccessToken, read from a sign-in reply.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {

    private String token = "";

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null && values.getString("access_token") != null) {
            // Only access_token is read here; the real SDK also reads uid and expires_in.
            accessToken.token = values.getString("access_token");
        }
        return accessToken;
    }

    public String getToken() {
        return token;
    }
}
