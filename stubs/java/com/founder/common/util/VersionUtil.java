// Stand-in for the maker's common library (com.founder.common, not served): VersionUtil, Android Q checks.
package com.founder.common.util;

import android.content.Context;
import android.os.Build;

public class VersionUtil {

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** True when the device runs Android Q or later and the app targets it. */
    public static boolean isTargetQ(Context context) {
        return isAndroidQ() && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
    }
}
