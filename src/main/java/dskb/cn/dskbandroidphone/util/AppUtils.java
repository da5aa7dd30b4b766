/*
 * Tells whether a package is installed by asking the PackageManager for its info.
 */
package dskb.cn.dskbandroidphone.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Which other apps (WeChat, QQ, Alipay) are installed.
 */
public class AppUtils {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // A NameNotFoundException means the package is not installed; a null context or name
            // also gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, ALIPAY_PACKAGE);
    }
}
