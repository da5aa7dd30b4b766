// Stand-in for the maker's common library (com.founder.common, not served): AppStatus, whether the top-activity check can be made.
package com.founder.common.util;

import android.os.Build;

public class AppStatus {

    /** From Lollipop on, the running-task list no longer tells reliably which activity is on top. */
    public static boolean isTopCheckEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
