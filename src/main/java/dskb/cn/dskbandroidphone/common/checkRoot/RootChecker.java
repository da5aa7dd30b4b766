/*
 * Three independent checks that a caller combines as it needs. Two look for known file paths left
 * by su binaries and root tools. The third asks the PackageManager whether any known root manager
 * package is installed. Each check returns at its first hit, and none runs a command.
 */
package dskb.cn.dskbandroidphone.common.checkRoot;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Signs that the device is rooted: a su binary, the files root tools leave behind, or an
 * installed root manager.
 */
public class RootChecker {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    private static final String[] ROOT_FILES = {
            "/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/system/etc/init.d/99SuperSUDaemon",
            "/system/xbin/daemonsu", "/sbin/.magisk", "/data/adb/magisk"
    };

    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su"
    };

    /**
     * Supplies the PackageManager when hasRootApps is given null.
     */
    private final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    public boolean hasSuBinary() {
        return anyExists(SU_PATHS);
    }

    public boolean hasRootFiles() {
        return anyExists(ROOT_FILES);
    }

    public boolean hasRootApps(Context context) {
        // The argument takes priority; the stored context is used only when the argument is null.
        PackageManager manager = (context != null ? context : this.context).getPackageManager();
        for (String name : ROOT_PACKAGES) {
            try {
                // getPackageInfo throws for a package that is not installed, so reaching the
                // return means one of the packages is present.
                manager.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            // File.exists can also return false when a path exists but the app may not read its
            // folder, so a miss does not prove the file is absent.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
