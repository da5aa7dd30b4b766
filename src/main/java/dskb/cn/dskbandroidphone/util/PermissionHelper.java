/*
 * Keeps the Activity given to its constructor in a final field.
 */
package dskb.cn.dskbandroidphone.util;

import android.app.Activity;

/**
 * Holds the screen whose permissions are asked for.
 */
public class PermissionHelper {

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }
}
