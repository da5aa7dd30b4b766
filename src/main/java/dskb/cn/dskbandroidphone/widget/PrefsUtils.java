/*
 * Thin static wrappers over one private SharedPreferences file named app_prefs. Each call looks
 * the file up again through the Context, so callers share no state but the file itself.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the app's default SharedPreferences file: the privacy version that was
 * shown, the auto-play switch, the audio play order.
 */
public class PrefsUtils {

    private static final String PREFS_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app; any Context of the app reaches the same file.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, or null when nothing was stored under key. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background, and a read right after it already sees the new
        // value in memory.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // defaultValue is returned when the key was never stored.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
