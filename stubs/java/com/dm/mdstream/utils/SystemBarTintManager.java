// Stand-in for the MdStream news-feed SDK (com.dm.mdstream, not served): SystemBarTintManager, the status bar tint of KitKat; the platform colours the status bar itself from Lollipop on.
package com.dm.mdstream.utils;

import android.app.Activity;

public class SystemBarTintManager {

    /**
     * All methods here are empty, while the library tints the status bar on KitKat.
     */
    public SystemBarTintManager(Activity activity) {
    }

    public void setStatusBarTintEnabled(boolean enabled) {
    }

    public void setStatusBarTintResource(int resId) {
    }

    public void setStatusBarTintColor(int color) {
    }
}
