// Stand-in for the maker's common library (com.founder.common, not served): SystemUtils, the status bar checks of DeviceUtils.
package com.founder.common.util;

public class SystemUtils {

    public static boolean supportsLightStatusBar() {
        return DeviceUtils.supportsLightStatusBar();
    }

    public static boolean supportsStableLayout() {
        return DeviceUtils.supportsStableLayout();
    }
}
