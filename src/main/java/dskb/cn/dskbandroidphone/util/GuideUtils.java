/*
 * Compares a version code stored in private preferences with the app's current one. A mismatch
 * means help is due, and the caller may store the current code so later calls give false until the
 * version code changes.
 */
package dskb.cn.dskbandroidphone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Whether the help pages are due: once for each version of the app.
 */
public class GuideUtils {

    private static final String PREFS = "guide";
    private static final String KEY_SHOWN_VERSION = "help_shown_version";

    /**
     * True when this version has not shown the help pages yet; markShown records that they are
     * shown now.
     */
    public static boolean shouldShowHelp(Context context, boolean markShown) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long version = getVersionCode(context);
        // -1 is the default when nothing is stored, so a first install shows help; stored 41 with
        // current 42 also gives true.
        boolean show = prefs.getLong(KEY_SHOWN_VERSION, -1) != version;
        if (show && markShown) {
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // an immediate second call returns false.
            prefs.edit().putLong(KEY_SHOWN_VERSION, version).apply();
        }
        return show;
    }

    private static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
