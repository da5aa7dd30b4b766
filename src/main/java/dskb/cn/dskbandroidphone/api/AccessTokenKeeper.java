/*
 * Only the token string is written to the private preferences file. A read rebuilds an
 * Oauth2AccessToken from that string alone, so no other value of the saved token survives the
 * round trip. Unlike writeAccessToken, readAccessToken needs a non-null context.
 */
package dskb.cn.dskbandroidphone.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token between shares, in the app's own preferences.
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "weibo_access_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_ACCESS_TOKEN, token.getToken());
        // apply saves to disk in the background, but a read made straight afterwards already sees
        // the new value in memory.
        editor.apply();
    }

    /**
     * Returns null while no token has been saved.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        String token = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_ACCESS_TOKEN, null);
        if (token == null) {
            return null;
        }
        Bundle values = new Bundle();
        // The bundle carries the string under the same access_token key that the preferences use.
        values.putString(KEY_ACCESS_TOKEN, token);
        return Oauth2AccessToken.parseAccessToken(values);
    }
}
